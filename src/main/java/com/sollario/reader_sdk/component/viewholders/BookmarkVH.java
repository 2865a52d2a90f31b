/*
 * Holder for a bookmark row with a title in the primary font and a cover image that has a
 * placeholder drawable. It reuses the base click forwarding and clears the cover when recycled.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

public class BookmarkVH extends BaseRecyclerViewVH {

    private static final String TAG = "BookmarkVH";

    public TextView mTitle;
    public ImageView mImageView;

    /**
     * Drawable resource id loaded into the cover during recycling.
     */
    public int mPlaceholder;

    /**
     * The base constructor already runs this class's init, so these constructors run it a second
     * time. Both passes only look views up and set the same values.
     */
    public BookmarkVH(View itemView) {
        super(itemView);
        init(itemView);
    }

    public BookmarkVH(View itemView, View.OnClickListener clickListener) {
        super(itemView, clickListener);
        init(itemView);
    }

    @Override
    protected void init(View itemView) {
        super.init(itemView);
        try {
            mTitle = itemView.findViewById(R.id.textView);
            if (mTitle != null && mPrimaryFont != null) {
                mTitle.setTypeface(mPrimaryFont);
            }
            mImageView = itemView.findViewById(R.id.imageView);
            mPlaceholder = R.drawable.cover_placeholder;
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void recycleViewHolder() {
        super.recycleViewHolder();

        try {
            // Clearing the image URL tag drops the previous binding's URL from the reused view.
            // The drawable, resource and bitmap calls then run in order, and the last one decides
            // what the view is left showing.
            if (mImageView != null) {
                mImageView.setTag(R.id.tag_imageUrl, null);
                mImageView.setImageDrawable(null);
                mImageView.setImageResource(mPlaceholder);
                mImageView.setImageBitmap(null);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }
}
