/*
 * Binds bookmarked pages into a RecyclerView list, picking a row layout from each page's type.
 * getItemViewType reads the page type of each BaseReaderPage, and getLayout turns that type into a
 * layout. getViewHolder builds a BookmarkVH with the shared item click listener and primary font,
 * and onBindViewHolder fills in the title, thumbnail, tags and selection background. Each step
 * reports exceptions through ReaderManager.reportError instead of throwing, so a bad item still
 * gets a row, either the fallback layout or a partly bound one.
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
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.viewholders.BookmarkVH;

public class PSBookmarksListAdapter extends BaseRecyclerViewAdapter<IContent, BookmarkVH> {
    private static final String TAG = "PS_" + PSBookmarksListAdapter.class.getSimpleName();

    /**
     * View type ids returned by getItemViewType and matched in getLayout; every other case returns
     * 100.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_POPUP = 2;

    public PSBookmarksListAdapter(View.OnClickListener clickListener, View.OnLongClickListener onLongClickListener) {
        super(clickListener, onLongClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        try {
            IContent content = mList.get(position);
            if (content instanceof BaseReaderPage) {
                BaseReaderPage page = (BaseReaderPage)content;
                // Page type strings are compared exactly, so "Normal" does not match; a null type
                // throws here, is reported, and the method returns 100.
                if (page.getPageType().equals("normal")){
                    return TYPE_NORMAL;
                }

                if (page.getPageType().equals("popup")){
                    return TYPE_POPUP;
                }
            }
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

        // Fallback type for non-page items, unknown page types and failures; getLayout maps it to
        // view_simple_text.
        return 100;
    }

    @Override
    public int getLayout(int typeId) {
        if (typeId == TYPE_NORMAL) {
            return R.layout.bookmarks_normal_item;
        } else if (typeId == TYPE_POPUP) {
            return R.layout.bookmarks_popup_item;
        }

        return R.layout.view_simple_text;
    }

    @Override
    public void onBindViewHolder(BookmarkVH holder, int position) {
        try {
            IContent content = mList.get(position);

            // Only ReaderPage items get a title, thumbnail and tags; other items keep whatever the
            // recycled row last showed, apart from the background set below.
            if (content instanceof ReaderPage) {
                ReaderPage page = (ReaderPage) content;
                holder.mTitle.setText(page.getDisplayName());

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

                    // The thumbnail URL comes from the endpoint manager, built from the page's
                    // edition guid, its page number as a string and the fixed "400" argument.
                    String imageUrl = mReaderManager.getEndpointManager().getImageByPnumEndpoint(page.getEditionGuid(), String.valueOf(page.getPageNum()), "400").toString();

                    // The URL is stored on the ImageView as a tag before loading starts, and the
                    // row view later gets its position and page as tags.
                    holder.mImageView.setTag(R.id.tag_imageUrl, imageUrl);
                    mReaderManager.getImageManager().loadImage(holder.mImageView, imageUrl, opts, listener);
                }

                holder.itemView.setTag(R.id.tag_metaPosition, position);
                holder.itemView.setTag(R.id.tag_metaItem, page);
            }

            // Runs for every item so a recycled row never keeps a previous row's highlight:
            // selected positions get mSelectionColour, the rest transparent.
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
        // The title typeface is applied once per holder here, not on every bind.
        BookmarkVH vh = new BookmarkVH(view, mItemClickListener);

        try {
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
