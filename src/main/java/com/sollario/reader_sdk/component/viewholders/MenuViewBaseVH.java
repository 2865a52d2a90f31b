/*
 * Base for the menu's RecyclerView holders that style each row from a PSConfigItemState. Binding
 * applies height, background and border in that order, then stores the state object on the item
 * view under a tag, which recycling clears. Subclasses extend the three apply steps and keep the
 * menu settings and screen density for their own use.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;
import com.sollario.reader_sdk.component.object.content.ContentException;

public class MenuViewBaseVH extends BaseRecyclerViewVH {

    private static final String TAG = "MenuViewBaseVH";

    /**
     * Menu-wide settings handed in by the caller, stored as given and possibly null.
     */
    protected PSConfigMenuSettings mSettings;
    /**
     * Display density in pixels per dp; for example, 2.0 turns 16dp into 32 pixels. It is 0 if the
     * lookup threw.
     */
    protected float mScreenDensity;

    /**
     * This form passes no click listener, so the base onClick does nothing for rows built this
     * way.
     */
    public MenuViewBaseVH(View itemView, PSConfigMenuSettings settings) {
        super(itemView);

        try {
            mSettings = settings;
            mScreenDensity = itemView.getContext().getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    public MenuViewBaseVH(View itemView, View.OnClickListener clickListener, PSConfigMenuSettings settings) {
        super(itemView, clickListener);

        try {
            mSettings = settings;
            mScreenDensity = itemView.getContext().getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void bindDataToViewHolder(Object object, int position) {
        try {
            // Objects of any other type are ignored, and the row keeps its previous styling.
            if (object instanceof PSConfigItemState) {
                PSConfigItemState stateItem = (PSConfigItemState) object;
                applyHeight(stateItem);
                applyBackground(stateItem);
                applyBorder(stateItem);

                // Stored last, so code that later reads the tag from the view sees the state this
                // row was styled with. recycleViewHolder removes it.
                itemView.setTag(R.id.tag_itemConfig, stateItem);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void recycleViewHolder() {
        // Clears only the tag. It does not call the base hook, which is empty, and does not undo
        // the background or height.
        try {
            itemView.setTag(R.id.tag_itemConfig, null);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Apply background color the outer most container
     * @param config item state holding the background color
     */
    protected void applyBackground(PSConfigItemState config) {
        try {
            // backgroundColor is passed as a packed color int, so a value of 0 makes the row fully
            // transparent.
            if (config != null)
                itemView.setBackgroundColor(config.backgroundColor);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Re-apply the current layout params to the outermost container
     * @param config item state (not used)
     */
    protected void applyHeight(PSConfigItemState config) {
        try {
            // Setting the same params back triggers a new layout pass for the row. The cast fails
            // with ClassCastException for params that are not RecyclerView params, and
            // setLayoutParams rejects null. Both failures are caught and reported.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            itemView.setLayoutParams(lp);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Hook for sub-classes to apply a border; does nothing by default.
     * @param config item state
     */
    protected void applyBorder(PSConfigItemState config) {
    }
}
