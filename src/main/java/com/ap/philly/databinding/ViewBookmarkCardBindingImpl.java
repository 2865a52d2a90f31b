/*
 * Implements the bookmark card binding. A static table of view ids fixes where each view lands in
 * the bindings array. The constructor casts those array slots into the typed fields and then marks
 * everything dirty. mDirtyFlags, guarded by this object's lock, is set by invalidateAll and
 * cleared by executeBindings. hasPendingBindings reads it. The article variable is stored but
 * drives no view.
 */
package com.ap.philly.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.ap.philly.R;
import com.ap.philly.model.feedItems.Article;

public class ViewBookmarkCardBindingImpl extends ViewBookmarkCardBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not listed. It holds the root, which the constructor uses as cardViewBookmark.
        sViewsWithIds = new SparseIntArray();
        // view id -> index in the bindings array
        sViewsWithIds.put(R.id.bookmark_action_ic, 1);
        sViewsWithIds.put(R.id.bookmark_checkbox, 2);
        sViewsWithIds.put(R.id.bookmark_title, 3);
        sViewsWithIds.put(R.id.bookmark_date, 4);
    }

    /**
     * Starts with every bit set. invalidateAll in the constructor then replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    public ViewBookmarkCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, one for the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewBookmarkCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not the slot numbers. The date
        // field takes slot 4 and the title takes slot 3, matching bookmark_date -> 4 and
        // bookmark_title -> 3.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (AppCompatCheckBox) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (CardView) bindings[0]
            );
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.cardViewBookmark.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Holding the lock keeps this write from interleaving with the clear in
                // executeBindings or the read in hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a bind pass is still due. It stays non-zero from
            // invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the itemData variable
        if (1 == variableId) {
            setItemData((Article) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable Article ItemData) {
        // Only stores the article for getItemData. No dirty bit is set and no rebind is requested.
        this.mItemData = ItemData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding is built with a local field count of 0, so there is no observed field whose
        // change could need handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
