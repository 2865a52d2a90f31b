/*
 * Shows search hits in a RecyclerView, one row per SearchResult with its snippet, display name,
 * page label and a page thumbnail. Rows are inflated from one layout and their views are looked up
 * by DemoSearchViewHolder.init. They are recoloured once in getViewHolder and then filled in
 * onBindViewHolder. Every bind and every recycle first runs clearView, so a reused row never keeps
 * the previous result's thumbnail or URL tag. Each step catches its own exceptions and reports
 * them through ReaderManager.reportError, wrapped in a ContentException tagged with the class
 * name.
 */
package com.sollario.psreadersdk.adapter.search;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollario.psreadersdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.component.downloads2.IEndpointManager;
import com.sollario.reader_sdk.component.images.IImageManager;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.component.object.content.SearchResults;
import com.sollario.reader_sdk.component.viewholders.BaseRecyclerViewVH;

import java.util.List;

public class PSSearchAdapter extends BaseRecyclerViewAdapter<SearchResult, PSSearchAdapter.DemoSearchViewHolder> {

    private static final String TAG = "PSSearchAdapter";

    private String mImageHeight;
    private String mPageStr;
    private IImageManager mImageManager;
    private IEndpointManager mEndpointManager;
    /**
     * Colour applied to the row's text views, where 0 keeps the layout's colours; it is read only
     * when a holder is created, so a later change reaches only rows created afterwards.
     */
    public int mTextColour = 0;
    private ImageOptions mOptions;

    public PSSearchAdapter(View.OnClickListener itemClickListener, IImageManager aImageManager, IEndpointManager aEndpointManager, String aImageHeight, String aPageStr){
        super(itemClickListener);
        mImageManager = aImageManager;
        mEndpointManager = aEndpointManager;
        mImageHeight = aImageHeight;
        mPageStr = aPageStr;

        // Shared options for every thumbnail load, naming the cover placeholder drawable.
        mOptions = new ImageOptions();
        mOptions.placeholderResource = R.drawable.cover_placeholder;

    }
    public PSSearchAdapter(View.OnClickListener itemClickListener, SearchResults searchResults){
        super(itemClickListener);
        mList = searchResults.results;
    }

    /**
     * Every row reports view type 1, so getLayout always returns item_demo_search and the
     * view_simple_text branch is not reached through this adapter.
     */
    @Override
    public int getItemViewType(int position) { return 1; }

    @Override
    public int getLayout(int viewType) {
        if (viewType == 1) {
            return R.layout.item_demo_search;
        } else{

            return R.layout.view_simple_text;
        }
    }

    @Override
    protected DemoSearchViewHolder getViewHolder(View v, int viewType) {

        DemoSearchViewHolder vh = new DemoSearchViewHolder(v, mItemClickListener);

        try {
            // findViewById gives null for a view the layout lacks, hence the null check before
            // each recolour.
            if (mTextColour != 0) {
                if (vh.mName != null) {
                    vh.mName.setTextColor(mTextColour);
                }
                if (vh.pnum != null) {
                    vh.pnum.setTextColor(mTextColour);
                }
                if (vh.text != null) {
                    vh.text.setTextColor(mTextColour);
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(DemoSearchViewHolder holder, int position) {
        try {
            // The old image is cleared first, so a row skipped by the empty-list check shows no
            // stale thumbnail.
            clearView(holder);
            if (mList != null && mList.size() > 0) {
                SearchResult result = mList.get(position);

                // Snippet text may carry HTML markup, so it is trimmed and then rendered as styled
                // text.
                holder.text.setText(Html.fromHtml(result.getText().trim()));
                holder.mName.setText(result.getDisplayName());
                // The page label joins the supplied prefix and the number with a space, e.g.
                // "Page" and 12 give "Page 12".
                holder.pnum.setText(mPageStr + " " + result.getPageNum());
                // The endpoint manager builds the thumbnail URL from the result id, the page
                // number as a string and the configured image height.
                String thumbnail = mEndpointManager.getImageByPnumEndpoint(result.getId(), Integer.toString(result.getPageNum()), mImageHeight).toString();
                // Stores the URL on the image view before loading; clearView resets it to null.
                holder.mImageView.setTag(R.id.tag_imageUrl, thumbnail);
                mImageManager.loadImage(holder.mImageView, thumbnail, mOptions);
                // Puts the bound SearchResult on the row view, so code holding the clicked view
                // can read the result from its tag.
                holder.itemView.setTag(result);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void onViewRecycled(DemoSearchViewHolder holder) {
        super.onViewRecycled(holder);
        clearView(holder);
    }

    public void clearView(DemoSearchViewHolder holder) {
        try {
                // Drops the URL tag and replaces the shown image, the last call setting a null
                // bitmap, so nothing from the previous result stays visible.
                holder.mImageView.setTag(R.id.tag_imageUrl, null);
                holder.mImageView.setImageDrawable(null);
                holder.mImageView.setImageResource(holder.mPlaceholder);
                holder.mImageView.setImageBitmap(null);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }


    public void setSearchResults(List<SearchResult> results) {
        // Either branch hands the argument to setItems unchanged, null included.
        if (results != null) {
            setItems(results);
        }
        else {
            setItems(null);
        }
    }

    /**
     * Holds the views of one search row; both constructors run init after the base constructor.
     */
    public static class DemoSearchViewHolder extends BaseRecyclerViewVH {

        private static final String TAG = "DemoSearchViewHolder";

        public TextView text, mName, pnum;
        public ImageView mImageView;
        public int mPlaceholder;

        public DemoSearchViewHolder(View itemView){
            super(itemView);

            init(itemView);
        }

        public DemoSearchViewHolder(View itemView, View.OnClickListener itemClickListener){
            super(itemView, itemClickListener);

            init(itemView);
        }

        @Override
        protected void init(View v) {
            super.init(v);

            try {

                mName = (TextView) v.findViewById(R.id.name);
                mImageView = (ImageView) v.findViewById(R.id.imageView);
                text = (TextView) v.findViewById(R.id.textView);
                // The base holder's primary font is applied to the snippet only when both the font
                // and the view exist.
                if(text != null && mPrimaryFont != null){
                    text.setTypeface(mPrimaryFont);
                }
                pnum = (TextView) v.findViewById(R.id.pnumView);
                mPlaceholder = R.drawable.cover_placeholder;
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }
}
