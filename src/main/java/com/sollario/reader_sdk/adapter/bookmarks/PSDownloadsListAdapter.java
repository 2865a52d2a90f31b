/*
 * Binds downloaded items into a RecyclerView list, using the same BookmarkVH rows as the bookmarks
 * list. Any non-null item gets view type 1 and the normal bookmark layout; a null item or a
 * failure gets 100 and the simple text layout. onBindViewHolder fills in the title and a thumbnail
 * for both whole editions and single pages, and getViewHolder applies the configured text colour
 * and font once per holder. Exceptions are reported through ReaderManager.reportError rather than
 * thrown.
 */
package com.sollario.reader_sdk.adapter.bookmarks;

import android.graphics.Color;
import android.view.View;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.viewholders.BookmarkVH;

public class PSDownloadsListAdapter extends BaseRecyclerViewAdapter<IContent, BookmarkVH> {
    private static final String TAG = "PS_" + PSDownloadsListAdapter.class.getSimpleName();

    public PSDownloadsListAdapter(View.OnClickListener clickListener, View.OnLongClickListener onLongClickListener) {
        super(clickListener, onLongClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        try {
            if (mList.get(position) != null) {
                return 1;
            }
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

        return 100;
    }

    @Override
    public int getLayout(int typeId) {
        if (typeId == 1) {
            return R.layout.bookmarks_normal_item;
        }

        return R.layout.view_simple_text;
    }

    @Override
    public void onBindViewHolder(BookmarkVH holder, int position) {
        try {
            IContent content = mList.get(position);

            // A row is only bound when the item exists and the layout has a title view; the
            // selection background below is still set either way.
            if (content != null && holder.mTitle != null) {
                holder.mTitle.setText(content.getDisplayName());

                if (holder.mImageView != null) {
                    IContentManager.IContentListener listener = new IContentManager.IContentListener<ByteContent>() {
                        @Override
                        public void deliverContent(ByteContent content) {
                        }

                        @Override
                        public void failed(ContentException ce) {
                        }
                    };

                    ImageOptions opts = new ImageOptions();
                    opts.placeholderResource = R.drawable.cover_placeholder;

                    // By default the item is treated as an edition and its first page is shown,
                    // with the item's own id used as the edition id; a BaseReaderPage replaces
                    // both with its page number and edition guid. For example, an edition item
                    // with id E asks for page 1 of E, while page 7 of edition G asks for page 7 of
                    // G.
                    int pageNum = 1;
                    String editionId = content.getId();
                    if (content instanceof BaseReaderPage) {
                        BaseReaderPage page = (BaseReaderPage)content;
                        pageNum = page.getPageNum();
                        editionId = page.getEditionGuid();
                    }

                    String imageUrl = mReaderManager.getEndpointManager().getImageByPnumEndpoint(editionId, String.valueOf(pageNum), "400").toString();

                    // The ImageView is tagged with the URL before loading, and the position and
                    // item are later stored on the row view.
                    holder.mImageView.setTag(R.id.tag_imageUrl, imageUrl);
                    mReaderManager.getImageManager().loadImage(holder.mImageView, imageUrl, opts, listener);
                }

                holder.itemView.setTag(R.id.tag_metaPosition, position);
                holder.itemView.setTag(R.id.tag_metaItem, content);
            }

            // Set on every bind, selected or not, so a recycled row drops a stale highlight.
            if (mSelectedItems.get(position)) {
                holder.itemView.setBackgroundColor(mSelectionColour);
            } else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    protected BookmarkVH getViewHolder(View view, int typeId) {
        BookmarkVH vh = new BookmarkVH(view, mItemClickListener);

        try {
            // A colour value of 0 counts as unset and leaves the layout's own text colour in
            // place.
            if (mTextColour != 0) {
                vh.mTitle.setTextColor(mTextColour);
            }

            //Set fonts
            if (mPrimaryFont != null) {
                vh.mTitle.setTypeface(mPrimaryFont);
            }
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

        return vh;
    }
}
