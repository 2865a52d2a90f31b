/*
 * Shows articles as swipeable cards in a ViewPager, each with an image, a title, an optional
 * byline, a live-blog label and play, share and bookmark buttons. instantiateItem inflates a card,
 * fills it through bindViews and adds it to the container. It returns the card itself as the page
 * key that isViewFromObject compares and destroyItem removes. Card taps either post a
 * CardClickedEvent on the application event bus or open a web view, depending on the URL, while
 * share and bookmark taps go to Utils helpers.
 */
package com.ap.philly.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.CardClickedEvent;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.databinding.ItemTopStoryBinding;
import com.ap.philly.model.ContentElements.GalleriesElement;
import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.FeaturedItems;
import com.ap.philly.model.feedItems.Article;
import com.bumptech.glide.Glide;
import com.squareup.otto.Bus;

import java.util.List;

public class TopStoryCarouselAdapter extends PagerAdapter {

    private List<Article> mArticles;
    /**
     * Taken from the container each time a page is created, so bindViews and every click listener
     * use the context of the most recent container.
     */
    private Context mContext;
    /**
     * The shared application bus, read once at construction, which card taps post their events on.
     */
    private Bus communicationBus;

    public TopStoryCarouselAdapter(List<Article> items) {
        this.mArticles = items;
        communicationBus = PhillyApplication.eventBus;
    }

    @Override
    public int getCount() {
        return mArticles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mContext = container.getContext();
        ItemTopStoryBinding topStoryBinding = ItemTopStoryBinding.inflate(LayoutInflater.from(mContext), container, false);
        // The root is a CardView, so the FrameLayout cast in destroyItem holds for these pages.
        CardView topStoryLayout = topStoryBinding.getRoot();

        bindViews(topStoryBinding, mArticles.get(position), position);

        container.addView(topStoryLayout);

        return topStoryLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it adds.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((FrameLayout) object);
    }

    public void updateList(List<Article> articles) {
        // Pages are rebuilt from the new list only after notifyDataSetChanged, which with
        // POSITION_NONE from getItemPosition discards every existing page.
        mArticles = articles;
    }

    /**
     * Fills one card from its article, reading the whole list size to size the bottom space. The
     * image URL is chosen in priority order: a YouTube thumbnail, then a featured video or gallery
     * image, then promo thumbnail URLs, then plain thumbnail URLs. With neither thumbnail URL set,
     * the image view gets a solid color and nothing is loaded.
     */
    private void bindViews(final ItemTopStoryBinding topStoryBinding, final Article article, final int position) {
        //a single article gets a small bottom space, several articles get room for the dot indicator
        if (mArticles.size() <= 1)
            topStoryBinding.bottomDotSpace.getLayoutParams().height = (int) Utils.convertDpToPx(20);
        else
            topStoryBinding.bottomDotSpace.getLayoutParams().height = (int) Utils.convertDpToPx(48);
        //if article is a video show play button if not hide it
        boolean isVideoArticle = TextUtils.equals("video", article.getType());
        topStoryBinding.btnPlayVideo.setVisibility(isVideoArticle ? View.VISIBLE : View.GONE);
        // Both labels need the "subtype-live" subtype, and the "endliveblog" tag separates them. A
        // live article carrying that tag shows the as-it-happened label with black text, and one
        // without it shows live updates with white text.
        boolean isAsItHappened = TextUtils.equals("subtype-live", article.getSubtype()) && article.getArticleTags().contains("endliveblog");
        boolean isLiveUpdate = TextUtils.equals("subtype-live", article.getSubtype()) && !article.getArticleTags().contains("endliveblog");
        //show as it happened label if eligible
        if (isAsItHappened) {
            topStoryBinding.liveBlogTag.setVisibility(View.VISIBLE);
            topStoryBinding.liveBlogTag.setBackground(mContext.getResources().getDrawable(R.drawable.as_it_happened_background_top_story));
            topStoryBinding.liveBlogText.setText(mContext.getString(R.string.as_it_happened_carousel).toUpperCase());
            topStoryBinding.liveBlogText.setTextColor(mContext.getResources().getColor(R.color.black));
            //show live updates label if eligible
        } else if (isLiveUpdate) {
            topStoryBinding.liveBlogTag.setVisibility(View.VISIBLE);
            topStoryBinding.liveBlogTag.setBackground(mContext.getResources().getDrawable(R.drawable.live_update_background_top_story));
            topStoryBinding.liveBlogText.setText(mContext.getString(R.string.live_updates_top_carousel).toUpperCase());
            topStoryBinding.liveBlogText.setTextColor(mContext.getResources().getColor(R.color.white));
        } else
            topStoryBinding.liveBlogTag.setVisibility(View.GONE);
        //video titles get fewer lines
        topStoryBinding.tvTopStoryTitle.setMaxLines(isVideoArticle ? 2 : 5);
        topStoryBinding.tvTopStoryTitle.setText((article.getTitle()));
        topStoryBinding.tvTopStoryTitle.setContentDescription("Article " + article.getTitle() + " Link");
        // The byline is hidden whenever Utils.isNonAuthor returns true for the article title.
        if (Utils.isNonAuthor(article.getTitle()))
            topStoryBinding.tvTopStoryByline.setVisibility(View.GONE);
        else {
            topStoryBinding.tvTopStoryByline.setText((article.getByline()));
            topStoryBinding.tvTopStoryByline.setVisibility(View.VISIBLE);
        }

        //Pick an image from the featured items, fall back to thumbnail urls
        // or choose a solid color when there is none.
        String imageUrl = "";

        if (article.getFeaturedItems() != null && article.getFeaturedItems().getYoutube() != null) {
            imageUrl = article.getFeaturedItems().getYoutube().getThumbnailUrl(mContext);
        } else if (article.getFeaturedItems() != null && (article.getFeaturedItems().getVideo() != null || article.getFeaturedItems().getGallery() != null)) {
            FeaturedItems featuredItems = article.getFeaturedItems();
            if (featuredItems.getVideo() != null) {
                VideoElement videoElement = featuredItems.getVideo();
                // A video with a non-empty video URL uses its promo image, and one without falls
                // back to its own image URL. If both are empty, imageUrl stays empty and no image
                // is loaded.
                if (!TextUtils.isEmpty(videoElement.getVideoURL()))
                    imageUrl = videoElement.getPromoImage().getUrl();
                else if (!TextUtils.isEmpty(videoElement.getImageUrl()))
                    imageUrl = videoElement.getImageUrl();
            } else if (featuredItems.getGallery() != null) {
                GalleriesElement galleriesElement = featuredItems.getGallery();
                // A gallery only contributes when its feature image has a non-empty URL.
                if (galleriesElement.getFeatureGalleryImage() != null && !TextUtils.isEmpty(galleriesElement.getFeatureGalleryImage().getUrl()))
                    imageUrl = galleriesElement.getFeatureGalleryImage().getUrl();
            }
        } else if (TextUtils.isEmpty(article.getPromoThumbnailUrls().getResizedUrl())
                && TextUtils.isEmpty(article.getThumbnailURLs().getResizedUrl()))
            topStoryBinding.imvTopStory.setBackgroundColor(PhillyApplication.getInstance().getResources().getColor(R.color.black_11));
        else {
            topStoryBinding.imvTopStory.setContentDescription(article.getImageCaption() + " " + "Image");
            // The width is the whole display's width in pixels, compared with the values
            // Utils.convertDpToPx gives for 600 and 900.
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            if (!TextUtils.isEmpty(article.getPromoThumbnailUrls().getResizedUrl())) {
                // Below the 600 threshold the 1x1 URL is preferred, at or above 900 the flex-ratio
                // URL, and in between the 3x2 URL. For example, a width between the two thresholds
                // with an empty 3x2 URL falls back to the plain resized URL.
                if (screenWidth < Utils.convertDpToPx(600) || screenWidth >= Utils.convertDpToPx(900)) {
                    if (screenWidth >= Utils.convertDpToPx(900) && !TextUtils.isEmpty(article.getPromoThumbnailUrls().getResizedUrlFlexRatio())) {
                        imageUrl = article.getPromoThumbnailUrls().getResizedUrlFlexRatio();
                    } else if (screenWidth < Utils.convertDpToPx(600) && !TextUtils.isEmpty(article.getPromoThumbnailUrls().getResizedUrlRatio1x1())) {
                        imageUrl = article.getPromoThumbnailUrls().getResizedUrlRatio1x1();
                    } else {
                        imageUrl = article.getPromoThumbnailUrls().getResizedUrl();
                    }
                } else if (!TextUtils.isEmpty(article.getPromoThumbnailUrls().getResizedUrlRatio3x2())) {
                    imageUrl = article.getPromoThumbnailUrls().getResizedUrlRatio3x2();
                } else {
                    imageUrl = article.getPromoThumbnailUrls().getResizedUrl();
                }
            } else if (!TextUtils.isEmpty(article.getThumbnailURLs().getResizedUrl())) {
                // Same width rules as for the promo URLs, applied to the plain thumbnail URLs.
                if (screenWidth < Utils.convertDpToPx(600) || screenWidth >= Utils.convertDpToPx(900)) {
                    if (screenWidth >= Utils.convertDpToPx(900) && !TextUtils.isEmpty(article.getThumbnailURLs().getResizedUrlFlexRatio())) {
                        imageUrl = article.getThumbnailURLs().getResizedUrlFlexRatio();
                    } else if (screenWidth < Utils.convertDpToPx(600) && !TextUtils.isEmpty(article.getThumbnailURLs().getResizedUrlRatio1x1())) {
                        imageUrl = article.getThumbnailURLs().getResizedUrlRatio1x1();
                    } else {
                        imageUrl = article.getThumbnailURLs().getResizedUrl();
                    }
                } else if (!TextUtils.isEmpty(article.getThumbnailURLs().getResizedUrlRatio3x2())) {
                    imageUrl = article.getThumbnailURLs().getResizedUrlRatio3x2();
                } else {
                    imageUrl = article.getThumbnailURLs().getResizedUrl();
                }
            }

        }

        // An empty URL, as from a video or gallery with no usable image, skips the Glide load.
        if (!TextUtils.isEmpty(imageUrl))
            Glide.with(mContext).load(imageUrl).dontAnimate().centerCrop().into(topStoryBinding.imvTopStory);

        // Bookmark icon reflects the current state
        topStoryBinding.ivBookmark.setImageResource(article.isBookmarked() ?
                R.drawable.ic_bookmark_solid_24
                : R.drawable.ic_bookmark_24dp);

        topStoryBinding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URLs accepted by Utils.isInquirerURL stay in the app: the card's id, position
                // and campaign value "homefeed_inapp" go into a CardClickedEvent for the bus. Any
                // other URL opens in Utils.openInternalWebView.
                String href = article.getItemUrl();
                if (Utils.isInquirerURL(href)) {
                    CardClickedEvent clickedEvent;
                    CardClickInfo clickInfo = new CardClickInfo();
                    clickInfo.setItemID(article.getItemId());
                    // Set id and position of card to its related info
                    clickInfo.setFromTopStories(true);
                    clickInfo.setFeedPosition(position);
                    clickInfo.setUtmCampain("homefeed_inapp");
                    clickedEvent = new CardClickedEvent(clickInfo);
                    // The article is passed to DataModelController before the event is posted, so
                    // that update comes first.
                    DataModelController.getInstance().updateSingleArticle(article);
                    communicationBus.post(clickedEvent);
                } else {
                    Utils.openInternalWebView(mContext, href, false);
                }
            }
        });

        // Share button
        topStoryBinding.ivShare.setImageResource(R.drawable.ic_share_24dp);
        topStoryBinding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share article on share button click
                String itemUrl = article.getItemUrl();
                // The shared link carries the value "homefeed_share", and the share is also
                // recorded through FAEventManager.
                itemUrl = Utils.checkAndAddUtmFieldToUrl(itemUrl, article.getItemId(), "homefeed_share", "", false);
                Utils.shareArticleCustomIntent(mContext, article.getTitle(), itemUrl, article.getSynopsis(), false);
                FAEventManager.getInstance().recordCarouselTopStoryArticleShare(article);
            }
        });

        topStoryBinding.ivBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the article's flag are flipped here first, then
                // Utils.handleBookMark receives the article with its new state.
                if (article.isBookmarked()) {
                    topStoryBinding.ivBookmark.setImageResource(R.drawable.ic_bookmark_24dp);
                    article.setIsBookMarked(false);
                } else {
                    topStoryBinding.ivBookmark.setImageResource(R.drawable.ic_bookmark_solid_24);
                    article.setIsBookMarked(true);
                }
                notifyMainViewPresenterOfClick(article);
            }
        });
    }

    private void notifyMainViewPresenterOfClick(Article article) {
        Utils.handleBookMark(mContext, article);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes ViewPager treat every page as gone on
        // notifyDataSetChanged, so all pages are destroyed and rebuilt from the current list.
        return POSITION_NONE;
    }
}
