/*
 * Binds a list of pages to recycler items that show a thumbnail, an optional "page" or "article"
 * label and, in popup mode, a headline. Binding sets the label at once, but loading the image and
 * fitting the headline are wrapped in a Runnable posted on the base adapter's handler, with an
 * optional 250 ms delay. Each runnable is stored per holder so recycling can remove it. Recycling
 * also cancels the content request for the URL kept in the image view's tag and restores the
 * placeholder. Popup mode, page numbers, display names and the selected page are shared by all
 * items; setPopup and setShowPageNumbers do not notify, so a change shows only when items are next
 * bound.
 */
package com.sollario.reader_sdk.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PageBrowserPage;
import com.sollario.reader_sdk.component.viewholders.BaseRecyclerViewVH;
import com.sollario.reader_sdk.util.PSLanguageTranslations;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.HashMap;

public class ImageCarouselAdapter extends BaseRecyclerViewAdapter<PageBrowserPage, ImageCarouselAdapter.ImageViewHolder> {
    private static final String TAG = ImageCarouselAdapter.class.getSimpleName();

    /**
     * Base options shared by all items; each bind copies them before setting the per-page
     * encryption flag, so this instance is not changed per page.
     */
    private ImageOptions mImageOptions;
    private boolean mShowPageNumbers = false;
    private boolean mUsePageDisplayName = false;

    private boolean mIsPopup = false;

    /**
     * Position whose label is drawn bold; -1 means no page is selected.
     */
    private int mSelectedPage = -1;
    /**
     * When true, each bind posts its image load 250 ms later instead of with zero delay.
     */
    public boolean mAddDelay;
    /**
     * Pending load per holder, looked up in onViewRecycled so the runnable can be removed from the
     * handler before the holder is reused.
     */
    private HashMap<ImageViewHolder, Runnable> mRunnables = new HashMap<>();

    public ImageCarouselAdapter(ImageOptions imageOptions) {
        // A null imageOptions falls back to the default options with the cover placeholder. The
        // click listener is not passed to super.
        initImageOptions(imageOptions);
    }

    public ImageCarouselAdapter(ImageOptions imageOptions, View.OnClickListener itemClickListener) {
        super(itemClickListener);
        initImageOptions(imageOptions);
    }

    protected void initImageOptions(ImageOptions imageOptions) {
        if (imageOptions == null) {
            mImageOptions = new ImageOptions();
            mImageOptions.placeholderResource = R.drawable.cover_placeholder;
        } else {
            mImageOptions = imageOptions;
        }
    }

    // view type 2 is the popup item, 1 the default image item
    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so switching popup mode changes the layout of all
        // items together.
        return mIsPopup ? 2 : 1;
    }

    @Override
    protected ImageViewHolder getViewHolder(View viewGroup, int viewType) {
        // PopupImageVH extends ImageViewHolder, so both kinds fit the adapter's holder type.
        if (viewType == 2) {
            return new PopupImageVH(viewGroup, mItemClickListener);
        }
        return new ImageViewHolder(viewGroup, mItemClickListener);
    }

    @Override
    public int getLayout(int viewType) {
        int layout = R.layout.item_image;
        if (viewType == 2) {
            layout = R.layout.item_popup;
        }
        return layout;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        try {
            // - get element from your dataset at this position
            if (mList != null) {
                final PageBrowserPage page = mList.get(position);
                PSLanguageTranslations translations = PSLanguageTranslations.getInstance();

                // pageNumber is null when the inflated layout has no view with that id.
                if (holder.pageNumber != null) {
                    if (mShowPageNumbers) {
                        String pageTxt = holder.imageView.getContext().getResources().getString(R.string.Page);
                        if (mIsPopup) {
                            pageTxt = holder.imageView.getContext().getResources().getString(R.string.Article);
                        }
                        // Translations override the resource strings. In popup mode a valid
                        // article translation wins. If only the page translation is valid, a popup
                        // item shows the page translation instead of the Article resource.
                        if (translations != null) {
                            if(PSUtils.isValidString(translations.page))
                                pageTxt = translations.page;
                            if(mIsPopup && PSUtils.isValidString(translations.article))
                                pageTxt = translations.article;
                        }
                        String displayName = "";
                        if(mUsePageDisplayName) {
                            displayName = page.displayName;
                        }
                        // Also covers a null display name. The fallback is the 1-based position
                        // padded to two digits: position 0 gives "01", position 8 gives "09",
                        // position 9 gives "10", and position 120 gives "121".
                        if(TextUtils.isEmpty(displayName)){
                            displayName = Integer.toString(position + 1);
                            if (position < 9)
                                displayName = "0" + displayName;
                        }
                        holder.pageNumber.setText(pageTxt + " " + displayName);

                        // Only the item at mSelectedPage is bold; setSelectedPage rebinds the old
                        // and new positions so the style moves.
                        if (mSelectedPage == position) {
                            holder.pageNumber.setTypeface(mSecondaryFont, Typeface.BOLD);
                        } else {
                            holder.pageNumber.setTypeface(mSecondaryFont, Typeface.NORMAL);
                        }
                    } else if(holder.pageNumber.getVisibility() != View.GONE){
                        holder.pageNumber.setVisibility(View.GONE);
                    }
                }
                // The runnable captures the holder and page from this bind. It does the view work
                // that can wait: the image load and, for popups, the headline.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        String url = page.url;

                        if (holder.imageView != null) {
                            // Copying keeps isEncrypted from leaking into the shared options or
                            // into other pages.
                            ImageOptions imageOptions = new ImageOptions(mImageOptions);
                            imageOptions.isEncrypted = page.isEncrypted;
                            loadImage(holder.imageView, url, imageOptions);
                        }
                        if (holder instanceof PopupImageVH) {
                            final PopupImageVH viewHolder = (PopupImageVH) holder;
                            final String headlineText = page.name;
                            if (!TextUtils.isEmpty(headlineText)) {
                                // After layout, the usable height is the view height minus top and
                                // bottom padding, divided by the line height to get the whole
                                // lines that fit. For example, height 100, padding 10 + 10 and
                                // line height 30 gives 80 / 30 = 2, so max lines becomes 2. Three
                                // or more lines leave the limit at the 3 that recycling restores.
                                // The text is set after this listener is added, so the next layout
                                // pass sees it.
                                viewHolder.headline.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    public void onGlobalLayout() {
                                        try {
                                            if (viewHolder.headline != null && !TextUtils.isEmpty(viewHolder.headline.getText())) {
                                                int textViewHeight = viewHolder.headline.getHeight();
                                                int lineHeight = viewHolder.headline.getLineHeight();
                                                int topPadding = viewHolder.headline.getPaddingTop();
                                                int bottomPadding = viewHolder.headline.getPaddingBottom();

                                                textViewHeight = textViewHeight - (topPadding + bottomPadding);

                                                int lineCount = textViewHeight / lineHeight;
                                                if (lineCount < 3) {
                                                    viewHolder.headline.setMaxLines(lineCount);
                                                }
                                            }
                                        }
                                        catch (Exception exception) {
                                            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            ex.setInternalException(exception);
                                            ReaderManager.reportError(ex);

                                        }
                                        // The listener removes itself so the measuring runs once
                                        // per registration, not on every later layout.
                                        try {
                                            viewHolder.headline.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }
                                        catch (Exception exception) {
                                            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            ex.setInternalException(exception);
                                            ReaderManager.reportError(ex);
                                        }

                                    }
                                });
                                // - replace the contents of the view with that element
                                viewHolder.headline.setText(headlineText);
                            }
                        }
                    }
                };
                // Stored before posting so a recycle that happens before the runnable runs can
                // still find and remove it.
                mRunnables.put(holder, runnable);
                int delay = 0;
                if (mAddDelay) {
                    delay = 250;
                }
                // Even with a zero delay the runnable runs later from the handler's queue, not
                // inside this bind call.
                mHandler.postDelayed(runnable, delay);
            }
        } catch (Exception exception) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(exception);
            ReaderManager.reportError(ex);

        }
    }

    /**
     * Does nothing when the URL fails PSUtils.isValidUrl or the view is null; errors are reported,
     * not thrown.
     */
    public void loadImage(ImageView imageView, String url, ImageOptions imageOptions) {
        try {
            if (PSUtils.isValidUrl(url) && imageView != null) {
                // The tag records which URL this view is loading, so recycleViewHolder can cancel
                // that request.
                imageView.setTag(R.id.tag_imageUrl, url);
                mReaderManager.getImageManager().loadImage(imageView, url, imageOptions);
            }

        }  catch (Exception exception) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(exception);
            ReaderManager.reportError(ex);

        }
    }

    @Override
    public void onViewRecycled(ImageViewHolder holder) {
        super.onViewRecycled(holder);
        (holder).recycleViewHolder();
        // Recycling the holder first clears the image and cancels its request. Removing the
        // runnable then stops a queued load from filling the view again. The map entry is kept
        // when no runnable is found or the handler is null.
        Runnable runnable = mRunnables.get(holder);
        if (runnable != null && mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mRunnables.remove(holder);
        }
    }

    public boolean isPopup() {
        return mIsPopup;
    }

    public void setPopup(boolean popup) {
        this.mIsPopup = popup;
    }

    public boolean isShowPageNumbers() {
        return mShowPageNumbers;
    }

    public void setShowPageNumbers(boolean value) {
        this.mShowPageNumbers = value;
    }

    /**
     * Notifies both the old and the new position so only those two items rebind to swap bold and
     * normal. Passing -1 clears the selection and only refreshes the old item.
     */
    public void setSelectedPage(int selectedPage) {
        try {
            int prevPage = mSelectedPage;
            mSelectedPage = selectedPage;
            if (prevPage != -1) {
                notifyItemChanged(prevPage);
            }
            if (mSelectedPage != -1) {
                notifyItemChanged(mSelectedPage);
            }

        }  catch (Exception exception) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(exception);
            ReaderManager.reportError(ex);

        }
    }

    /**
     * Lookups may return null because the item and popup layouts hold different views; every later
     * use checks for null first.
     */
    public class ImageViewHolder extends BaseRecyclerViewVH {
        public ImageView imageView;
        public TextView pageNumber;
        public CardView cardView;

        public ImageViewHolder(View itemView, View.OnClickListener itemClickListener) {
            super(itemView, itemClickListener);
            try {
                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                pageNumber = (TextView) itemView.findViewById(R.id.pageNumber);

                // The base font is set once at creation; binding sets it again with a bold or
                // normal style.
                if (null != pageNumber && mSecondaryFont != null) {
                    pageNumber.setTypeface(mSecondaryFont);
                }
                cardView = itemView.findViewById(R.id.cardView);
                // With flat design enabled in the reader settings, cards lose their rounded
                // corners.
                if (cardView != null && isFlatDesign()) {
                    cardView.setRadius(0);
                }

            }  catch (Exception exception) {
                ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ex.setInternalException(exception);
                ReaderManager.reportError(ex);

            }
        }

        public void recycleViewHolder() {
            super.recycleViewHolder();

            try {
                if (imageView != null) {
                    // Clearing the resource, drawable and bitmap in turn leaves no image from the
                    // earlier page on screen.
                    imageView.setImageResource(0);
                    imageView.setImageDrawable(null);
                    imageView.setImageBitmap(null);
                    String url = (String) imageView.getTag(R.id.tag_imageUrl);
                    if (url != null) {
                        // An empty tag is cleared without calling cancel.
                        if (!url.isEmpty()) {
                            mReaderManager.getContentManager().cancel(url);
                        }
                        imageView.setTag(R.id.tag_imageUrl, null);
                    }
                    if (mImageOptions != null && mImageOptions.placeholderScaleType != null) {
                        imageView.setScaleType(mImageOptions.placeholderScaleType);
                    }
                    // A placeholder drawable takes precedence over the resource id; with no
                    // options at all the cover placeholder is used.
                    if (mImageOptions != null) {
                        if (mImageOptions.placeholder != null) {
                            imageView.setImageDrawable(mImageOptions.placeholder);
                        } else {
                            imageView.setImageResource(mImageOptions.placeholderResource);
                        }
                    } else {
                        imageView.setImageResource(R.drawable.cover_placeholder);
                    }
                }
                // The text and style are reset only while page numbers are shown; otherwise the
                // label keeps its text but stays hidden.
                if (null != pageNumber && mShowPageNumbers) {
                    pageNumber.setText("");
                    pageNumber.setTypeface(null, Typeface.NORMAL);
                }

            }  catch (Exception exception) {
                ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ex.setInternalException(exception);
                ReaderManager.reportError(ex);

            }
        }


        /**
         * Returns false when the manager, config, reader or settings is missing, or when reading
         * them throws.
         */
        protected boolean isFlatDesign(){
            try {
                if(mReaderManager != null){
                    PSConfig config = mReaderManager.getConfigManager().getConfig();
                    if(config != null && config.getReader() != null && config.getReader().getSettings() != null){
                        return config.getReader().getSettings().isFlatDesign;
                    }
                }
            }  catch (Exception exception) {
                ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ex.setInternalException(exception);
                ReaderManager.reportError(ex);

            }
            return false;
        }

    }

    /**
     * Holder for popup mode, adding a headline whose line limit is fitted to its height after
     * layout.
     */
    public class PopupImageVH extends ImageViewHolder {
        public TextView headline;

        public PopupImageVH(View itemView, View.OnClickListener itemClickListener) {
            super(itemView, itemClickListener);
            try {
                headline = (TextView) itemView.findViewById(R.id.headline);

                if (null != headline && mSecondaryFont != null) {
                    headline.setTypeface(mSecondaryFont);
                }

            }  catch (Exception exception) {
                ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ex.setInternalException(exception);
                ReaderManager.reportError(ex);

            }
        }

        @Override
        public void recycleViewHolder() {
            super.recycleViewHolder();
            try {
                if (headline != null) {
                    headline.setText("");
                    // Restoring 3 matters because the layout listener only ever lowers the limit
                    // when fewer than 3 lines fit.
                    headline.setMaxLines(3);
                }

            }  catch (Exception exception) {
                ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ex.setInternalException(exception);
                ReaderManager.reportError(ex);

            }
        }
    }

    /**
     * Replaces the shared options and rebinds every item so new loads use them; recycling falls
     * back to the cover placeholder if null is passed.
     */
    public void setImageOptions(ImageOptions imageOptions){
        this.mImageOptions = imageOptions;
        notifyDataSetChanged();
    }

    /**
     * When enabled, labels use each page's displayName and fall back to the padded position number
     * if it is empty; all items are rebound.
     */
    public void setUsePageDisplayName(boolean usePageDisplayName) {
        this.mUsePageDisplayName = usePageDisplayName;
        notifyDataSetChanged();
    }
}
