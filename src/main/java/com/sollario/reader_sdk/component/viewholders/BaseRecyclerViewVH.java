/*
 * Common base for the SDK's RecyclerView holders. It loads the styling manager's two fonts and
 * forwards clicks to an optional listener, passing the adapter position when the listener accepts
 * one. Subclasses get empty bind and recycle hooks to override.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.listener.OnClickedIndexListener;
import com.sollario.reader_sdk.component.object.content.ContentException;

public class BaseRecyclerViewVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "BaseRecyclerViewVH";

    /**
     * Either font may be null when the styling manager has none or the lookup throws, so
     * subclasses check them before use.
     */
    protected Typeface mPrimaryFont, mSecondaryFont;

    private View.OnClickListener mClickListener;

    /**
     * init is overridable and is called here, so a subclass override runs before that subclass's
     * own constructor body and field initializers.
     */
    public BaseRecyclerViewVH(View itemView) {
        super(itemView);
        init(itemView);
    }

    public BaseRecyclerViewVH(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        init(itemView);
        // Set after init, so init overrides cannot see the listener yet.
        mClickListener = clickListener;
    }

    protected void init(View itemView) {
        try {
            //Set fonts
            mPrimaryFont = ReaderManager.getInstance().getStylingManager().getPrimaryFont();
            mSecondaryFont = ReaderManager.getInstance().getStylingManager().getSecondaryFont();
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Bind content based on what this view holder handles
     * @param object data item to bind
     * @param position adapter position of the item
     */
    public void bindDataToViewHolder(Object object, int position) {
        //Implemented by sub-class
    }

    /**
     * Nothing in this class registers the holder as a click listener. onClick runs only where
     * another class attaches it to a view.
     */
    @Override
    public void onClick(View view) {
        try {
            // A listener that also implements OnClickedIndexListener receives the adapter
            // position, which is RecyclerView.NO_POSITION (-1) when the position cannot be
            // determined. Any other non-null listener gets the plain view callback.
            if (mClickListener instanceof OnClickedIndexListener) {
                ((OnClickedIndexListener) mClickListener).onClick(view, this.getAdapterPosition());
            } else if (mClickListener != null) {
                mClickListener.onClick(view);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Reset the view holder elements (set imageview's to null, images to null, etc)
     */
    public void recycleViewHolder() {
        //Implemented by sub-class
    }
}
