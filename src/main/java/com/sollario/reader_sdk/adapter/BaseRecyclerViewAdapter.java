/*
 * Base RecyclerView adapter that holds the item list, a set of selected positions, item click and
 * long-click listeners, and fonts and colours for subclasses. onCreateViewHolder inflates the
 * subclass's layout for the view type, builds the holder through getViewHolder, then attaches
 * listeners once per holder. A long click toggles selection of the position stored in the view's
 * tag_metaPosition tag and then forwards to the external long-click listener. setItems replaces
 * the list and clears the selection, getSelection maps the selected positions back to items, and
 * onAdapterDestroyed stops the main-thread handler.
 */
package com.sollario.reader_sdk.adapter;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.viewholders.BaseRecyclerViewVH;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract class to provide basic RecyclerViewAdapter functionality and managed boilerplate
 * implementations.
 *
 * @param <ViewHolder>
 */
public abstract class BaseRecyclerViewAdapter<T, ViewHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<ViewHolder> {

    private final static String TAG = BaseRecyclerViewAdapter.class.getSimpleName();

    protected ReaderManager mReaderManager;

    protected List<T> mList;

    public boolean mIsVisible = true;

    protected View.OnClickListener mItemClickListener;
    protected View.OnLongClickListener mItemLongClickListener;

    /**
     * Only set by the two-listener constructor. With the other constructors it stays null, so
     * setListeners installs no long-click behaviour.
     */
    protected View.OnLongClickListener mInternalLongClickListener;

    /**
     * Bound to the main looper, so posted work runs on the UI thread. It becomes null after
     * onAdapterDestroyed.
     */
    protected Handler mHandler;
    protected Typeface mPrimaryFont;
    protected Typeface mSecondaryFont;
    protected int mTextColour = 0;
    protected int mSelectionColour;
    /**
     * Keyed by adapter position. Only true entries are ever stored, because deselecting deletes
     * the key.
     */
    protected SparseBooleanArray mSelectedItems;

    /**
     * Constructor
     */
    public BaseRecyclerViewAdapter() {
        // The fields are set up here without the try/catch used by the other constructors.
        init();
    }

    /**
     * Constructor
     * @param itemClickListener
     */
    public BaseRecyclerViewAdapter(View.OnClickListener itemClickListener) {
        try {
            mItemClickListener = itemClickListener;
            init();
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Constructor
     * @param itemClickListener
     * @param itemLongClickListener
     */
    public BaseRecyclerViewAdapter(View.OnClickListener itemClickListener, View.OnLongClickListener itemLongClickListener) {
        try {
            mItemClickListener = itemClickListener;
            // The lambda reads mItemLongClickListener when the click happens, not when it is
            // created, so assigning that field afterwards still takes effect. The view must carry
            // an Integer in tag_metaPosition, otherwise no selection toggles.
            mInternalLongClickListener = view -> {
                Object tag = view.getTag(R.id.tag_metaPosition);
                if(tag instanceof Integer) {
                    int position = (int) tag;
                    selectItem(position);
                }
                if (mItemLongClickListener != null) {
                    return mItemLongClickListener.onLongClick(view);
                }
                return false;
            };
            mItemLongClickListener = itemLongClickListener;
            init();
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Initialisation of objects.
     */
    private void init() {
        // The handler and selection array are created before the fonts are looked up, so a styling
        // failure still leaves them usable.
        mReaderManager = ReaderManager.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
        mSelectedItems = new SparseBooleanArray();
        try {
            mPrimaryFont = mReaderManager.getStylingManager().getPrimaryFont();
            mSecondaryFont = mReaderManager.getStylingManager().getSecondaryFont();
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Remove any item selections
     */
    public void cancelSelections() {
        try {
            // A full refresh is needed because any number of rows may lose their selected state.
            mSelectedItems.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when the list is null.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Get a list of selected items
     * @return List<T>
     */
    public List<T> getSelection() {
        // Returns null, not an empty list, when the list is empty or nothing is selected. Items
        // come back in ascending position order because SparseBooleanArray keeps keys sorted.
        // Example: selecting 5 then 2 yields [item at 2, item at 5].
        if (mList != null && mList.size() > 0) {
            int size = mSelectedItems.size();
            if (size > 0) {
                List<T> selection = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    selection.add(mList.get(mSelectedItems.keyAt(i)));
                }
                return selection;
            }
        }
        return null;
    }

    /**
     * Clean up on adapter destroy.
     */
    public void onAdapterDestroyed() {
        try {
            // After this call mHandler is null, so subclasses posting work later must check it
            // first.
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself, while the
        // parent still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(viewType), parent, false);
        ViewHolder viewHolder = getViewHolder(view, viewType);
        // Listeners are attached at creation, not on every bind, so a recycled holder keeps them.
        setListeners(viewHolder);
        return viewHolder;
    }

    /**
     * Fire recycle view holder code in BaseRecyclerViewVH extensions.
     * @param holder
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // The superclass callback runs first, then the holder's own recycle hook, and only for
        // BaseRecyclerViewVH holders.
        super.onViewRecycled(holder);
        try {
            if (holder instanceof BaseRecyclerViewVH) {
                ((BaseRecyclerViewVH) holder).recycleViewHolder();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Toggle the selection state of the item at the given position.
     * @param position
     */
    public void selectItem(int position) {
        try {
            // Toggles the state. Example: position 3 unselected becomes selected, and a second
            // call removes it. notifyItemChanged rebinds just that row.
            if (mSelectedItems.get(position)) {
                mSelectedItems.delete(position);
            } else {
                mSelectedItems.put(position, true);
            }
            notifyItemChanged(position);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Get the list of objects of the adapters type.
     * @return List<T>
     */
    public List<T> getItems() {
        return mList;
    }

    /**
     * Set the list of available objects of the adapters type.
     * @param newList
     */
    public void setItems(List<T> newList) {
        try {
            // Positions in the old selection no longer match the new list, so it is cleared. No
            // change is notified here, so the caller must refresh the adapter.
            mList = newList;
            mSelectedItems.clear();
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Attach the holder's click listener (if it is one) and the internal long click listener to the item view.
     * @param holder
     */
    public void setListeners(ViewHolder holder) {
        // A holder that implements OnClickListener handles its own clicks. mItemClickListener is
        // not attached here and is left for subclasses to use.
        if (holder instanceof View.OnClickListener) {
            holder.itemView.setOnClickListener((View.OnClickListener) holder);
        }
        holder.itemView.setOnLongClickListener(mInternalLongClickListener);
    }

    /**
     * Only stores the value. Rows bound earlier keep the old colour until they are rebound.
     */
    public void setSelectionColour(int selectionColour) {
        mSelectionColour = selectionColour;
    }

    /**
     * mTextColour defaults to 0 until this is called, and existing rows are not refreshed.
     */
    public void setTextColour(int textColour) {
        mTextColour = textColour;
    }

    /**
     * Set the item click listener implementation to receive click events.
     * @param itemClickListener
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        // Replaces the stored listener without touching holders already created.
        mItemClickListener = itemClickListener;
    }

    /**
     * Abstract method for creating ViewHolders for RecyclerViews.
     * @param view
     * @return ViewHolder
     */
    protected abstract ViewHolder getViewHolder(View view, int viewType);

    /**
     * Abstract method providing the layout reference for the given view type.
     * @param viewType
     * @return int
     */
    public abstract int getLayout(int viewType);


    /**
     * Abstract method to be defined by the class type.
     * @param position
     * @return int
     */
    @Override
    public abstract int getItemViewType(int position);
}
