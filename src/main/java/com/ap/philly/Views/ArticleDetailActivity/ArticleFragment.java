package com.ap.philly.Views.ArticleDetailActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.CardClickedEvent;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.ArticleDetailPresenter;
import com.ap.philly.R;
import com.ap.philly.Views.ContentElements.CustomVideoPlayerView;
import com.ap.philly.Views.ContentElements.NewsletterSignup;
import com.ap.philly.Views.Login.LoginActivity;
import com.ap.philly.Views.iap.MeterLimitPage;
import com.ap.philly.adapters.ArticleFeedItemAdapter;
import com.ap.philly.adapters.AuthorSignOffAdapter;
import com.ap.philly.databinding.FragmentArticleItemBinding;
import com.ap.philly.detailActivity.WebContentCreator;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.ContentElements.CorrectionElement;
import com.ap.philly.model.ContentElements.DividerElement;
import com.ap.philly.model.ContentElements.EndorsementElement;
import com.ap.philly.model.ContentElements.GalleriesElement;
import com.ap.philly.model.ContentElements.ImageElement;
import com.ap.philly.model.ContentElements.InterstitialLinkElement;
import com.ap.philly.model.ContentElements.LinkListElement;
import com.ap.philly.model.ContentElements.ListElement;
import com.ap.philly.model.ContentElements.NumericRatingElement;
import com.ap.philly.model.ContentElements.OembedResponseElement;
import com.ap.philly.model.ContentElements.QuoteElement;
import com.ap.philly.model.ContentElements.RawHtmlElement;
import com.ap.philly.model.ContentElements.StoryContentElement;
import com.ap.philly.model.ContentElements.Table;
import com.ap.philly.model.ContentElements.TextElement;
import com.ap.philly.model.ContentElements.ThumbnailUrls;
import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.FeaturedItems;
import com.ap.philly.model.NewsletterSaveState;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.Author;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.scoreboard.ScoreBoards;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;
import java.util.List;

import io.piano.android.composer.model.ShowTemplate;

/**
 * One article: headline, section, date and byline, the featured media, the body, the authors'
 * sign-off and the related stories. Readers past the meter see the meter page instead of the
 * body.
 */
public class ArticleFragment extends Fragment implements ArticleDetailView {

    private FragmentArticleItemBinding binding;
    private ArticleDetailPresenter presenter;
    private Article article;
    private CategoryItem topic;
    private boolean autoPlayVideo;
    private CustomVideoPlayerView featureVideo;
    private ArticleFeedItemAdapter feedAdapter;
    private AuthorSignOffAdapter authorAdapter;
    /** The story's elements, placed below the header and the featured media. */
    private LinearLayout body;
    /** What the reader typed or got back in the newsletter form, kept when the body is rebuilt. */
    private NewsletterSaveState newsletterState;

    /** The article shown, the feed it was opened from, and whether its video starts by itself. */
    public void setArticle(Article article, CategoryItem topic, boolean autoPlayVideo) {
        this.article = article;
        this.topic = topic;
        this.autoPlayVideo = autoPlayVideo;
    }

    public ArticleDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentArticleItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (article == null) return;
        presenter = new ArticleDetailPresenter(topic);
        presenter.setContext(requireActivity());
        presenter.setModel(article);
        presenter.setUpdateModelListener(model -> article = model);
        presenter.bindView(this);
        presenter.registerCommunicationBus();
        binding.articleScroll.setOnScrollChangeListener(presenter);
        binding.articleScroll.setOnTouchListener((v, event) -> {
            presenter.fragmentTouched();
            return false;
        });
        List<TextView> textViews = new ArrayList<>();
        textViews.add(binding.detailHeadline);
        textViews.add(binding.detailSection);
        textViews.add(binding.detailDate);
        textViews.add(binding.detailByLine);
        presenter.registerTextViews(textViews);
        presenter.updateView();
        presenter.articleVisible(false, autoPlayVideo);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void retrieveArticle(Article article) {
        this.article = article;
    }

    @Override
    public void showHeadline(String headline) {
        binding.detailHeadline.setText(Html.fromHtml(headline == null ? "" : headline));
    }

    @Override
    public void showArticleSection(String section) {
        binding.detailSection.setText(section);
        binding.sectionLayout.setVisibility(TextUtils.isEmpty(section) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showArticleDate(long referenceTime, boolean isUpdated) {
        binding.detailDate.setVisibility(View.VISIBLE);
        binding.detailDate.setText((isUpdated ? "Updated " : "") + Utils.formatDisplayDate(referenceTime));
    }

    @Override
    public void hideArticleDate() {
        binding.detailDate.setVisibility(View.GONE);
    }

    @Override
    public void showArticleByLine(String byline) {
        binding.detailByLine.setVisibility(View.VISIBLE);
        binding.detailByLine.setText(byline);
    }

    @Override
    public void hideArticleByLine() {
        binding.detailByLine.setVisibility(View.GONE);
    }

    @Override
    public void showFeatureItems(FeaturedItems featuredItems, String itemId) {
        clearFeature();
        if (featuredItems.getVideo() != null) {
            // The player is kept per key (position, story, stream), as the feed cards key theirs.
            featuredItems.getVideo().setKey(0, itemId, featuredItems.getVideo().getVideoURL(), "");
            featureVideo = new CustomVideoPlayerView(requireActivity(), featuredItems.getVideo());
            binding.featureContainer.addView(featureVideo.onCreateView(false), 0);
            getViewLifecycleOwner().getLifecycle().addObserver(featureVideo);
        } else if (featuredItems.getGallery() != null) {
            CustomGalleryView gallery = new CustomGalleryView(requireActivity());
            gallery.generateImageContent(requireActivity(), featuredItems.getGallery(), 0, true);
            binding.featureContainer.addView(gallery, 0);
        }
    }

    @Override
    public void showArticleImage(ThumbnailUrls thumbnailUrls, String caption, String credit, Integer width, Integer height) {
        CustomImageView image = new CustomImageView(requireActivity());
        image.setCoverImage(requireActivity(), thumbnailUrls, caption, credit,
                width == null ? 0 : width, height == null ? 0 : height);
        clearFeature();
        binding.featureContainer.addView(image, 0);
    }

    /** Removes the previous featured media; the paywall's gradient stays on top. */
    private void clearFeature() {
        for (int i = binding.featureContainer.getChildCount() - 1; i >= 0; i--) {
            if (binding.featureContainer.getChildAt(i) != binding.gradientLayout) binding.featureContainer.removeViewAt(i);
        }
    }

    @Override
    public void playFeatureVideo(boolean autoPlay) {
        if (autoPlay && featureVideo != null) {
            featureVideo.playVideo();
        }
    }

    @Override
    public void showArticleBody(Article article) {
        Activity activity = requireActivity();
        if (body == null) {
            body = new LinearLayout(activity);
            body.setOrientation(LinearLayout.VERTICAL);
            // The same side inset as the header's (detailInfo's 16dp).
            body.setPaddingRelative(Utils.dpToPx(activity, 16), 0, Utils.dpToPx(activity, 16), 0);
            binding.articleDetail.addView(body, binding.articleDetail.indexOfChild(binding.cardLayout),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        body.removeAllViews();
        binding.customWebView.setVisibility(View.GONE);
        List<ImageElement> images = new ArrayList<>();
        for (StoryContentElement element : article.getContentElementList()) {
            if (element instanceof ImageElement) images.add((ImageElement) element);
        }
        List<TextView> paragraphs = new ArrayList<>();
        for (StoryContentElement element : article.getContentElementList()) {
            View view = null;
            // An endorsement and a numeric rating are shown as their text, as a paragraph is.
            NumericRatingElement rating = element instanceof NumericRatingElement ? (NumericRatingElement) element : null;
            String text = element instanceof TextElement ? ((TextElement) element).getContent()
                    : element instanceof EndorsementElement ? ((EndorsementElement) element).getEndorsement()
                    : rating != null ? rating.getNumericRating() + "/" + rating.getMax() + " " + rating.getUnits() : null;
            String html;
            if (element instanceof TextElement || text != null) {
                TextView paragraph = new TextView(activity);
                paragraph.setText(Html.fromHtml(text == null ? "" : text));
                paragraph.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                paragraph.setMovementMethod(LinkMovementMethod.getInstance());
                paragraph.setId(View.generateViewId());
                paragraphs.add(paragraph);
                view = paragraph;
            } else if (element instanceof ImageElement) {
                CustomImageView image = new CustomImageView(activity);
                image.generateImageContent(activity, (ImageElement) element, images);
                view = image;
            } else if (element instanceof Table) {
                CustomTableView table = new CustomTableView(activity);
                table.generateTableContent(activity, (Table) element);
                view = table;
            } else if (element instanceof VideoElement) {
                ((VideoElement) element).setKey(body.getChildCount() + 1, article.getItemId(), ((VideoElement) element).getVideoURL(), "");
                CustomVideoPlayerView video = new CustomVideoPlayerView(activity, (VideoElement) element);
                view = video.onCreateView(false);
                getViewLifecycleOwner().getLifecycle().addObserver(video);
            } else if ((html = htmlOf(element)) != null) {
                view = linkView(element, html);
            } else if (element instanceof DividerElement) {
                View line = new View(activity);
                line.setBackgroundResource(R.color.toolbar_border);
                body.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(activity, 1)));
            } else if (element instanceof GalleriesElement) {
                CustomGalleryView gallery = new CustomGalleryView(activity);
                gallery.generateImageContent(activity, (GalleriesElement) element, 0, true);
                view = gallery;
            }
            if (view != null) {
                body.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // The story's newsletter sign-up form goes in at the remote-config position (or at the end).
        if (article.getNewslettersElement() != null) {
            if (newsletterState == null) newsletterState = new NewsletterSaveState();
            body.addView(new NewsletterSignup(activity, article.getNewslettersElement(), newsletterState).onCreateView(false),
                    Math.min(FeatureFlagService.getInstance().newsLetterSignUpPosition(), body.getChildCount()));
        }
        presenter.registerTextViews(paragraphs);
        if (article.getContentElementList().isEmpty()) {
            presenter.displayBottomView();
        }
        presenter.disableProgressBar();
    }

    /**
     * The HTML of an interstitial link, a link list (deets box) or another element the factory
     * prepares as HTML (list, quote, raw HTML or code, embedded post, correction); null for others.
     */
    private static String htmlOf(StoryContentElement element) {
        WebContentCreator creator = new WebContentCreator();
        return element instanceof LinkListElement ? creator.getDeetsBoxContent((LinkListElement) element)
                : element instanceof ListElement ? ((ListElement) element).getContent()
                : element instanceof QuoteElement ? ((QuoteElement) element).getContent()
                : element instanceof RawHtmlElement ? ((RawHtmlElement) element).getContent()
                : element instanceof OembedResponseElement ? ((OembedResponseElement) element).getRawOembeds().getContent()
                : element instanceof CorrectionElement ? ((CorrectionElement) element).getTextContent()
                : element instanceof InterstitialLinkElement ? creator.prepareDataForIntiLink((InterstitialLinkElement) element) : null;
    }

    /**
     * The element's HTML as a small page. The deets box's entries call back through
     * deetsboxCallBack themselves (the page's own navigation is held back, so they open once); any
     * other page's links are plain links, opened the same way.
     */
    private WebView linkView(StoryContentElement element, String html) {
        boolean linkList = element instanceof LinkListElement;
        DeetsBoxCallBack callBack = new DeetsBoxCallBack();
        WebView web = new WebView(requireActivity());
        web.getSettings().setJavaScriptEnabled(true);
        web.addJavascriptInterface(callBack, "deetsboxCallBack");
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (!linkList) callBack.fireEvent(request.getUrl().toString());
                return true;
            }
        });
        web.loadDataWithBaseURL("file:///android_asset/", new WebContentCreator().getHeaderSections(Utils.isDarkMode()) + html,
                "text/html", "UTF-8", null);
        return web;
    }

    /**
     * The page's deetsboxCallBack: an own-site story opens in the app as a card of this article's
     * feed opens it, any other address in the in-app browser.
     */
    class DeetsBoxCallBack {
        @JavascriptInterface
        public void fireEvent(String url) {
            onUi(() -> {
                if (!Utils.isInquirerURL(url)) {
                    Utils.openInternalWebView(getActivity(), url, false);
                    return;
                }
                CardClickInfo info = new CardClickInfo();
                info.setItemURL(url);
                info.setFromArticleFeedCard(article.getItemId());
                presenter.articleFeedCardClicked(new CardClickedEvent(info));
            });
        }
    }

    @Override
    public void loadCustomWebViewArticle(Article article) {
        binding.detailInfo.setVisibility(View.GONE);
        binding.customWebView.setVisibility(View.VISIBLE);
        binding.customWebView.getSettings().setJavaScriptEnabled(true);
        binding.customWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (binding != null) hideProgressBar();
            }
        });
        binding.customWebView.loadUrl(article.getItemUrl());
    }

    @Override
    public void loadEditionData(String htmlBody, boolean offlineMode) {
        binding.customWebView.setVisibility(View.VISIBLE);
        String page = new WebContentCreator().getHeaderSections(Utils.isDarkMode()) + htmlBody;
        binding.customWebView.loadDataWithBaseURL(offlineMode ? "file:///" : null, page, "text/html", "UTF-8", null);
    }

    @Override
    public void hideArticleBody(boolean hide, boolean isSpecialOffer) {
        // Past the meter only the top of the article stays visible.
        if (body != null) body.setVisibility(hide ? View.GONE : View.VISIBLE);
        binding.gradientLayout.setVisibility(hide ? View.VISIBLE : View.GONE);
        binding.articleFeedGroupLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showPianoTemplate(ShowTemplate showTemplate) {
        if (getParentFragmentManager().findFragmentByTag(MeterLimitPage.TAG) != null) return;
        MeterLimitPage meterLimitPage = new MeterLimitPage();
        meterLimitPage.setOfferLocation("article");
        meterLimitPage.show(getParentFragmentManager(), MeterLimitPage.TAG);
    }

    @Override
    public void openLoginScreen() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void displaySubscriberButton(boolean display) {
        if (getActivity() instanceof ArticleDetailActivity) {
            ((ArticleDetailActivity) getActivity()).displaySubscribeButton(display);
        }
    }

    @Override
    public void showAuthorSignOff(boolean display) {
        onUi(() -> {
            binding.authorSignOffInfo.getRoot().setVisibility(display && authorAdapter != null ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void showAuthorSignOff(List<Author> authors, String sectionId, String distributor, long referenceTime, boolean isUpdated) {
        authorAdapter = new AuthorSignOffAdapter(requireContext());
        binding.authorSignOffInfo.authorInfoRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.authorSignOffInfo.authorInfoRv.setAdapter(authorAdapter);
        authorAdapter.updateList(authors, true, distributor, false);
        binding.authorSignOffInfo.published.setText(Utils.formatDisplayDate(referenceTime));
        binding.authorSignOffInfo.publishedText.setText(isUpdated ? "Updated" : "Published");
    }

    @Override
    public void loadAd(AdSize adSize, String adUnit, String storeId, ArrayList<String> tags) {
        onUi(() -> {
            AdManagerAdView adView = new AdManagerAdView(requireContext());
            adView.setAdUnitId(adUnit);
            adView.setAdSizes(adSize);
            binding.linearLayoutViewAd.removeAllViews();
            binding.linearLayoutViewAd.addView(adView);
            AdManagerAdRequest.Builder request = new AdManagerAdRequest.Builder();
            if (tags != null && !tags.isEmpty()) request.addCustomTargeting("tags", TextUtils.join(",", tags));
            adView.loadAd(request.build());
        });
    }

    @Override
    public void hideProgressBar() {
        onUi(() -> {
            binding.pbProcessing.setVisibility(View.GONE);
        });
    }

    @Override
    public void showBottomLogo() {
        onUi(() -> {
            binding.bottomLogo.setVisibility(View.VISIBLE);
            binding.logoBg.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void changeTextZoom(int percentage) {
        binding.customWebView.getSettings().setTextZoom(percentage);
    }

    @Override
    public void changeTextViewSize(int viewId, float size) {
        View view = binding.getRoot().findViewById(viewId);
        if (view instanceof TextView) ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @Override
    public void changeArticleFeedTextViewSize(int percentage) {
        if (feedAdapter != null) feedAdapter.setTextSizeChange(percentage);
        if (authorAdapter != null) authorAdapter.setTextSizeChange(percentage);
    }

    @Override
    public void showToastMessage(String message, int duration) {
        Toast.makeText(getActivity(), message, duration).show();
    }

    @Override
    public void checkIsAdsInView() {
    }

    @Override
    public void checkIsArticleFeedInView() {
    }

    @Override
    public void checkIsGalleryInView() {
    }

    @Override
    public void displayArticleFeed(List<FeedItem> feedItems) {
        onUi(() -> {
            if (feedAdapter == null) {
                feedAdapter = new ArticleFeedItemAdapter(requireActivity());
                feedAdapter.setFromArticle(article.getItemId());
                binding.articleItemFeedCard.articleFeedList.setLayoutManager(new LinearLayoutManager(requireContext()));
                binding.articleItemFeedCard.articleFeedList.setAdapter(feedAdapter);
            }
            feedAdapter.updateFeed(feedItems);
            binding.articleFeedGroupLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void clickArticleFeedCard(Article article, boolean isPlayingVideo) {
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        intent.putExtra("itemID", article.getItemId());
        intent.putExtra("isPlayingVideo", isPlayingVideo);
        intent.putExtra(ArticleDetailActivity.EXTRA_SINGLE_ARTICLE, true);
        startActivity(intent);
    }

    @Override
    public void openInAppArticle(boolean isCustomWebViewScreen, Article article, boolean isCustomWebView, boolean isFromNotification, String utmCampaignTags) {
        onUi(() -> {
            Intent intent = new Intent(getActivity(), ArticleDeeplinkActivity.class);
            intent.putExtra("isFromInAppLink", true);
            intent.putExtra("is_custom_web_view", isCustomWebView);
            intent.putExtra("utm_campaign_tags", utmCampaignTags);
            startActivity(intent);
        });
    }

    @Override
    public void showScoreBoard(ScoreBoards scoreBoards) {
        onUi(() -> {
            List<FeedItem> items = new ArrayList<>();
            items.add(scoreBoards);
            displayArticleFeed(items);
        });
    }

    /** Model callbacks can come from the data request's thread; views change on the UI thread. */
    private void onUi(Runnable change) {
        Activity activity = getActivity();
        if (activity != null) activity.runOnUiThread(() -> {
            if (binding != null) change.run();
        });
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.unRegisterCommunicationBus();
            presenter.unregisterTextViews();
            presenter.unbindView();
        }
        binding = null;
        super.onDestroyView();
    }

    // Link results (DataModelController) go to the article in front, also after coming back to it,
    // never to one behind or closed (a story closing after the return no longer clears the registration).
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) DataModelController.getInstance().registerArticleDetailPresenter(presenter);
    }

    @Override
    public void onPause() {
        if (presenter != null) DataModelController.getInstance().unregisterArticleDetailPresenter();
        super.onPause();
    }
}
