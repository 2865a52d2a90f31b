/*
 * Drives one article detail screen: it decides whether the article is drawn natively, in an
 * article web view or in a plain web view, then pushes headline, images, body, related feed,
 * scoreboard and ads to the ArticleDetailView returned by view(). When the model has no content
 * elements, articleVisible fetches the story over GraphQL and calls itself again with the result;
 * edition articles that fail that fetch fall back to a JSON body read from the network or from
 * local storage. Scroll callbacks turn the visible position into depth thresholds that drive
 * analytics, the most-read counter and the bottom view. Text size comes from a shared preference
 * and from bus events, applied to registered TextViews against the base sizes stored for them.
 * Otto bus events, the shared DataModelController and the Piano Composer meter connect it to other
 * screens, and setContext must run before registerTextViews or articleVisible, since both read
 * fragmentContext.
 */
package com.ap.philly.Presenters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.preference.PreferenceManager;

import com.ap.philly.Events.ArticleBMStatusEvent;
import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.CardClickedEvent;
import com.ap.philly.Events.ChangeMenuIconEvent;
import com.ap.philly.Events.DetailTouchEvent;
import com.ap.philly.Events.DisplayLoadingDialogEvent;
import com.ap.philly.Events.NormalScrollEvent;
import com.ap.philly.Events.TextSizeChangeEvent;
import com.ap.philly.Events.TopOfPageEvent;
import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.ApolloClientController;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailView;
import com.ap.philly.model.CacheUtils;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.MostReadSections;
import com.ap.philly.model.feedItems.ApolloFeedItemFactory;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.Author;
import com.ap.philly.model.feedItems.EditionArticle;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.scoreboard.ScoreBoard;
import com.ap.philly.model.scoreboard.ScoreBoards;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.app.philly.GetStoryQuery;
import com.chartbeat.ChartBeatTracker;
import com.google.android.gms.ads.AdSize;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.sollario.utilities.MiscUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.piano.android.composer.Composer;
import io.piano.android.composer.MeterActiveListener;
import io.piano.android.composer.MeterExpiredListener;
import io.piano.android.composer.ShowLoginListener;
import io.piano.android.composer.ShowTemplateListener;
import io.piano.android.composer.model.MeterActive;
import io.piano.android.composer.model.MeterExpired;
import io.piano.android.composer.model.ShowLogin;
import io.piano.android.composer.model.ShowTemplate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for a single article; it is also the scroll listener of the detail NestedScrollView,
 * so scroll tracking and lazy view checks run from onScrollChange.
 */
public class ArticleDetailPresenter extends
        BasePresenter<Article, ArticleDetailView> implements NestedScrollView.OnScrollChangeListener {

    /**
     * Receives the article that replaces the model after a successful GraphQL story fetch, so the
     * owner can keep its own copy in step.
     */
    private UpdateModelListener updateModelListener;

    /**
     * Content height of the scroll child, measured on each scroll while the article is visible;
     * zero means no scroll has been measured yet, which triggers the initial 0% depth report.
     */
    private int totalViewHeight = 0;
    /**
     * Next depth threshold to report, moving 0 → 25 → 50 → 75 → 100 → 125; after 100 is reported
     * no further report happens unless the percentage reaches 125.
     */
    private int currentArticleDeepScroll = 0;
    /**
     * Last computed percentage of the content that has been on screen, as returned by
     * getScrollPercentage.
     */
    private int scrollPercent = 0;

    /**
     * Lets unRegisterCommunicationBus skip the call when not registered, because Otto rejects
     * unregistering an object it does not hold.
     */
    private boolean isCommunicationBusRegistered = false;
    /**
     * Makes displayBottomView set up the author sign-off and ad only once per presenter, even
     * though depth tracking calls it on every report from 50 on.
     */
    private boolean isBottomViewDisplayed = false;
    private boolean isFromArticleFeed, isFromSearchResult;
    private boolean isHideArticleBody, isWebView, isArticleWebView;
    /**
     * Stays -1 unless setFeedPosition is called; it is passed to the feed visit and top-story
     * carousel analytics.
     */
    private int feedPosition = -1;
    /**
     * Count of ads already placed; the bottom ad uses position adsCount + 1.
     */
    private int adsCount;
    /**
     * Set in articleVisible once the article can be shown; scroll depth is only tracked while it
     * is true.
     */
    private boolean isArticleVisible = false;

    private Bus communicationBus = PhillyApplication.eventBus;
    /**
     * Parallel to fontSize: index i of both lists describes the same registered TextView.
     */
    private ArrayList<TextView> viewIds = new ArrayList<>();
    /**
     * Base text sizes in density-independent units, captured at registration and scaled on every
     * text size change.
     */
    private ArrayList<Float> fontSize = new ArrayList<>();

    private CategoryItem currentCategory;
    private String previousArticleUrl;
    private FAEventManager faEventManager = FAEventManager.getInstance();
    private Article mNextRead;
    private DataModelController mDataModelController = DataModelController.getInstance();
    private Context fragmentContext;
    /**
     * Read counter updated in the background once the reader passes the 75% threshold.
     */
    private MostReadSections mMostReadSections;

    public ArticleDetailPresenter(CategoryItem currentCategory) {
        this.currentCategory = currentCategory;
        mMostReadSections = new MostReadSections();
    }

    public void setUpdateModelListener(UpdateModelListener updateModelListener) {
        this.updateModelListener = updateModelListener;
    }

    /**
     * True in either web mode; most native-only work (featured images, scoreboard, bottom view,
     * text sizing) checks this first.
     */
    public boolean isCustomWebShowing() {
        return isArticleWebView || isWebView;
    }

    public boolean isWebView() {
        return isWebView;
    }

    public boolean isArticleWebView() {
        return isArticleWebView;
    }

    /**
     * Picks one of three modes from the article, example: an in-house URL whose subtype/type opens
     * in the custom web view with a non-empty id gives article web view; an in-house URL with an
     * empty id gives plain web view; any other case gives native rendering.
     */
    public void setCustomWebShowing(Article article) {
        if (Utils.isInquirerURL(article.getItemUrl())) {
            if (Utils.isOpenInCustomWebView(article.getSubtype(), article.getType()) && !TextUtils.isEmpty(article.getItemId())) {
                isArticleWebView = true;
                isWebView = false;
            } else if (TextUtils.isEmpty(article.getItemId())) {
                isArticleWebView = false;
                isWebView = true;
            } else {
                isArticleWebView = false;
                isWebView = false;
            }
        } else {
            isArticleWebView = false;
            isWebView = false;
        }
    }

    public void setHideArticleBody(boolean isHideArticleBody) {
        this.isHideArticleBody = isHideArticleBody;
    }

    public void setFromSearchResult(boolean isFromSearchResult) {
        this.isFromSearchResult = isFromSearchResult;
    }

    public void setFromArticleFeed(boolean isFromArticleFeed) {
        this.isFromArticleFeed = isFromArticleFeed;
    }

    public void setPreviousArticleUrl(String previousArticleUrl) {
        this.previousArticleUrl = previousArticleUrl;
    }

    public String getPreviousArticleUrl() {
        return previousArticleUrl;
    }

    public boolean isFromArticleFeed() {
        return isFromArticleFeed;
    }

    public Article getNextRead() {
        return mNextRead;
    }

    public int getFeedPosition() {
        return feedPosition;
    }

    public void setNextRead(Article nextRead) {
        this.mNextRead = nextRead;
    }

    public boolean isArticleVisible() {
        return isArticleVisible;
    }

    public int getScrollPercentage() {
        return scrollPercent;
    }

    public CategoryItem getCurrentCategory() {
        return currentCategory;
    }

    /**
     * Only swaps the model; the screen changes only when articleVisible or updateView runs
     * afterwards.
     */
    @Override
    public void setModel(Article model) {
        this.model = model;

    }

    public void setFeedPosition(int feedPosition) {
        this.feedPosition = feedPosition;
    }

    public void setAdsCount(int adsCount) {
        this.adsCount = adsCount;
    }

    /**
     * Reads the display density from fragmentContext, so setContext must come first; a view
     * already in the list is skipped so its base size is stored once.
     */
    public void registerTextViews(List<TextView> textViews) {
        if (viewIds == null)
            viewIds = new ArrayList<>();
        for (TextView textView : textViews) {
            if (!viewIds.contains(textView)) {
                viewIds.add(textView);
                // Stores the size divided by density, example: 48 px on a 3.0 density screen is
                // stored as 16, the value later scaled by percentage.
                fontSize.add(textView.getTextSize() / fragmentContext.getResources().getDisplayMetrics().density);
            }
        }
    }

    public void unregisterTextViews() {
        viewIds.clear();
    }

    public void setContext(Context ctx) {
        this.fragmentContext = ctx;
    }

    /**
     * Posts on the application-wide bus so subscribers outside this presenter can react to a touch
     * on the detail content.
     */
    public void fragmentTouched() {
        this.communicationBus.post(new DetailTouchEvent());
    }

    public void registerCommunicationBus() {
        this.communicationBus.register(this);
        this.isCommunicationBusRegistered = true;
    }

    public void unRegisterCommunicationBus() {
        if (this.isCommunicationBusRegistered) {
            this.communicationBus.unregister(this);
            this.isCommunicationBusRegistered = false;
        }
    }

    /**
     * Delivered by Otto only while registered; one percentage is applied to the web zoom, to each
     * registered TextView from its stored base size, and to the related feed, then shown as a
     * toast such as "120 %".
     */
    @Subscribe
    public void receiveTextChangeRequests(TextSizeChangeEvent textSizeChangeEvent) {
        int percentage = textSizeChangeEvent.getSizeDifference();
        view().changeTextZoom(percentage);
        for (int i = 0; i < viewIds.size(); i++) {
            TextView textView = viewIds.get(i);
            float size = Utils.calculateTextSize(fontSize.get(i), percentage);
            view().changeTextViewSize(textView.getId(), size);
        }
        view().changeArticleFeedTextViewSize(percentage);
        String msg = percentage + " %";
        view().showToastMessage(msg, Toast.LENGTH_LONG);
    }

    /**
     * Scroll tracking runs only while the article is visible; the top-of-page or normal-scroll
     * event and the lazy checks for ads, feed and gallery run on every callback.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
            int oldScrollY) {
        if (v == null) {
            return;
        }

        if (isArticleVisible) {
            // The first measured scroll reports the 0% threshold before the height is known.
            if (totalViewHeight == 0) {
                recordArticleDeepScroll(0);
            }
            totalViewHeight = v.getChildAt(0).getMeasuredHeight();
            // Percentage of content whose end has been reached by the bottom of the viewport,
            // example: scrollY 1000, viewport 1000, content 4000 gives (1000 + 1000) * 100 / 4000
            // = 50.
            scrollPercent = (scrollY + v.getMeasuredHeight()) * 100 / totalViewHeight;
            // Only downward movement reports depth, so scrolling back up never moves thresholds.
            if (scrollY - oldScrollY > 0) {
                recordArticleDeepScroll(scrollPercent);
            }
        }

        // Subscribers receive the top-of-page event only at exact offset zero; any other offset
        // posts a normal-scroll event.
        if (scrollY == 0) {
            communicationBus.post(new TopOfPageEvent());
        } else {
            communicationBus.post(new NormalScrollEvent());
        }

        if (view() != null) {
            view().checkIsAdsInView();
            view().checkIsArticleFeedInView();
            view().checkIsGalleryInView();
        }
    }

    /**
     * Posts the current bookmark flag so the toolbar icon matches the article.
     */
    public void updateBookmarkStatus() {
        communicationBus.post(new ArticleBMStatusEvent(model.isBookmarked()));
    }

    //------------------------------------------------------------------
    //
    //                  Article update
    //
    //------------------------------------------------------------------
    public void articleVisible(final boolean phillyScoreBoard, boolean autoPlayVideo) {
        // Casts fragmentContext to ArticleDetailActivity, so this method needs that activity as
        // context; it also registers this presenter with the shared DataModelController before any
        // data request.
        Utils.hideSoftKeyboard((ArticleDetailActivity) fragmentContext, null);
        mDataModelController.registerArticleDetailPresenter(this);
        setCustomWebShowing(model);
        // Shows the article right away when a web mode applies and it was not opened from search,
        // when the caller forces it, or when content elements already exist; otherwise it fetches
        // the story and re-enters with the flag set to true, so the second pass always takes this
        // branch.
        if (((!isFromSearchResult && isCustomWebShowing()) || phillyScoreBoard || (model.getContentElementList() != null && model.getContentElementList().size() > 0))) {
            isArticleVisible = true;
            // Plain web pages get no bookmark state.
            if (!isWebView()) {
                updateBookmarkStatus();
            }
            // Edition articles stop after the bookmark update; their HTML is loaded by the JSON
            // tasks instead.
            if (model.isEditionArticle()) {
                return;
            }
            faEventManager.setCurrentArticleTitle(model.getTitle());
            faEventManager.recordManualScreenView(Constants.ScreenId.ARTICLE_DETAIL, model.getGoogleAnalytics());
            faEventManager.recordViewItem(model);
            // The first-article event is recorded once, guarded by a stored preference flag.
            SharedPreferencesManager prefsManager = SharedPreferencesManager.getInstance();
            if (!prefsManager.getFirstOpenArticle()) {
                prefsManager.setFirstOpenArticle();
                faEventManager.recordFirstViewArticle(model);
            }
            faEventManager
                    .recordFeedArticleVisit(model, feedPosition, isFromSearchResult, isFromArticleFeed);

            if (model.isTopStory()) {
                faEventManager.recordCarouselTopStoryArticleOpen(model, feedPosition);
            }

            // View work is skipped if the view is detached; analytics above and Chartbeat below
            // still run.
            if (view() != null) {
                view().retrieveArticle(model);
                if (isWebView) {
                    view().displaySubscriberButton(false);
                }
                if (!isArticleWebView && !isWebView) {
                    showFeaturedItems();
                }
                // The scoreboard request only makes sense for native rendering; displayScoreBoard
                // checks the mode again when results arrive.
                if (!isCustomWebShowing()) {
                    mDataModelController.requestScoreBoard(model.getPrimarySectionId(), true);
                }
                showArticleBody();
                view().playFeatureVideo(autoPlayVideo);
            }
            setChartbeatTracker();

        } else {
            // The top-story flag is saved before the model is rebuilt from the response and put
            // back on the new model further down.
            final boolean isTopStory = model != null ? model.isTopStory() : false;
            ApolloClientController.getInstance()
                    .requestStory("stories/graphql", model.getItemId(), new ApolloCall.Callback<GetStoryQuery.Data>() {
                        @Override
                        public void onResponse(final Response<GetStoryQuery.Data> response) {
                            if (response.data() != null && response.data().getStory() != null && response.data().getStory()
                                    .article() != null) {
                                final GetStoryQuery.Article resultArticle = response.data().getStory()
                                        .article();
                                // A story whose id differs from the current model is treated as
                                // invalid and goes to onFailure.
                                if (resultArticle != null && TextUtils.equals(model.getItemId(), resultArticle.id())) {
                                    ApolloFeedItemFactory factory = new ApolloFeedItemFactory();
                                    model = factory.createArticle(resultArticle);
                                    // Rebuilds the model from the response and then restores the
                                    // saved bookmark state on it.
                                    model = Utils.checkBookMarkItem(model);
                                    if (updateModelListener != null) {
                                        updateModelListener.updateModel(model);
                                    }
                                    model.setTopStory(isTopStory);
                                    ((Activity) fragmentContext).runOnUiThread(() -> {

                                        // With still no content elements, the bottom view and
                                        // progress bar are settled here because no scroll may ever
                                        // trigger them.
                                        if (model.getContentElementList().size() == 0) {
                                            displayBottomView();
                                            disableProgressBar();
                                        }
                                        // Re-enters with true so the first branch runs with the
                                        // new model, then refreshes headline and metadata.
                                        articleVisible(true, autoPlayVideo);
                                        updateView();
                                    });
                                    return;
                                }

                            }
                            // A reply without a matching story goes through the same fallback as a
                            // network failure.
                            onFailure(new ApolloException("Response came back a success but was invalid"));
                        }

                        @Override
                        public void onFailure(ApolloException e) {
                            ((Activity) fragmentContext).runOnUiThread(() -> {
                                // Edition articles fall back to the JSON body: online from the
                                // item URL, offline from contentDir plus fileName; other articles
                                // just show the bottom view and drop the spinner.
                                if (model.isEditionArticle()) {
                                    if (!SharedPreferencesManager.getInstance().isOfflineMode()) {
                                        new JsonTask().execute(model.getItemUrl());
                                    } else {
                                        new JsonOfflineArticleTask()
                                                .execute(model.getContentDir() + model.getFileName());
                                    }
                                } else {
                                    displayBottomView();
                                    disableProgressBar();
                                }

                            });
                        }
                    });
        }
    }

    /**
     * Reads a stored edition article JSON file on a background thread, then loads its "body" field
     * as offline HTML on the main thread.
     */
    private class JsonOfflineArticleTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The path comes from contentDir + fileName built in the failure callback.
            File file = new File(params[0]);
            StringBuilder text = new StringBuilder();

            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;

                while ((line = br.readLine()) != null) {
                    text.append(line);
                    // Line breaks removed by readLine are added back so the JSON text keeps its
                    // shape.
                    text.append('\n');
                }
                br.close();
            } catch (IOException e) {
                Log.e("Philly", e.getLocalizedMessage());
                // A null result makes onPostExecute stop after hiding the progress bar.
                return null;
            }
            return text.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner is hidden before parsing, so it goes away even when the file is empty or
            // not JSON.
            disableProgressBar();
            if (TextUtils.isEmpty(result)) {
                return;
            }

            JSONObject obj = null;
            try {
                obj = new JSONObject(result);
                // JSON without a "body" key loads nothing and leaves the screen as it is.
                if (obj.has("body")) {
                    loadEditionArticle(obj.getString("body"), true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires the model to be an EditionArticle because of the cast below; offline, image URLs in
     * the HTML are swapped for local files before the HTML is stored on the model and handed to
     * the view.
     */
    private void loadEditionArticle(String htmlBody, boolean offlineMode) {
        if (view() != null) {
            // Posted only while a view is attached, before the HTML is loaded.
            communicationBus.post(new ChangeMenuIconEvent());
            if (offlineMode) {
                List<String> urls = extractUrls(htmlBody);
                for (String thumbnailUrl : urls) {
                    // Only URLs containing jpg or png are looked up; other URLs stay remote.
                    if (thumbnailUrl.contains("jpg") || thumbnailUrl.contains("png")) {
                        byte[] thUrlByte = thumbnailUrl.getBytes();
                        // The local file name is the SHA-1 hash of the URL bytes, so a URL is
                        // rewritten only when a file with that hash exists in contentDir.
                        String hash = MiscUtils.toSHA1(thUrlByte);
                        File f = new File(model.getContentDir() + hash);
                        if (f.exists()) {
                            // String.replace swaps every occurrence, so duplicate URLs from
                            // extractUrls change nothing more.
                            htmlBody = htmlBody
                                    .replace(thumbnailUrl, "file://" + f.getAbsolutePath());
                        }
                    }
                }
            }
            ((EditionArticle) model).setEditionHtmlData(htmlBody);
            view().loadEditionData(htmlBody, offlineMode);
        }
    }

    /**
     * Returns every URL-like match in order of appearance, duplicates included; an input with no
     * match gives an empty list.
     */
    private List<String> extractUrls(String input) {
        List<String> result = new ArrayList<>();
        // A scheme, a colon, one or more "//" or backslash pairs, then a run of URL characters.
        String regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(input);
        while (m.find()) {
            result.add(input.substring(m.start(0), m.end(0)));
        }
        return result;
    }

    public void setChartbeatTracker() {
        // Reports the view of the current model to Chartbeat with the fragment context.
        ChartBeatTracker.getInstance().trackView(fragmentContext, model);
    }

    // Load Images
    private void showFeaturedItems() {
        if (view() != null) {
            if (model.getFeaturedItems() != null) {
                view().showFeatureItems(model.getFeaturedItems(), model.getItemId());
            } else {
                if (model.getThumbnailURLs() != null && !TextUtils.isEmpty(model.getThumbnailURLs().getResizedUrl()))
                    view().showArticleImage(model.getThumbnailURLs(), model.getImageCaption(),
                            model.getImageCredit(), model.getImageWidth(), model.getImageHeight());
            }
        }
    }

    // Load Article Body
    private void showArticleBody() {
        // Web modes load the page in the custom web view; native mode renders body elements; both
        // then check the Piano meter.
        if (view() != null) {
            if (isCustomWebShowing()) {
                view().loadCustomWebViewArticle(model);
            } else {
                view().showArticleBody(model);
            }

            // init Piano subscription features
            checkToInitPiano();
        }
    }

    public void displayBottomView() {
        // Only native, non-edition articles whose body is not hidden get the sign-off and ad, and
        // isBottomViewDisplayed limits this to once.
        if ((!isCustomWebShowing() && !model.isEditionArticle()) && !isHideArticleBody) {
            if (view() != null && !isBottomViewDisplayed) {
                isBottomViewDisplayed = true;
                view().showAuthorSignOff(true);
                // A debug preference controls whether article ads load at all.
                if (PrefsDebugModeManager.getInstance().isEnableArticleAds()) {
                    if (fragmentContext != null) {
                        // Ad unit and prebid store id come from the primary section and slot
                        // adsCount + 1, example: with two ads already placed the request is for
                        // slot 3.
                        view()
                                .loadAd(AdSize.MEDIUM_RECTANGLE,
                                        Utils.getAdUnit(fragmentContext,
                                                model.getPrimarySection(), false, adsCount + 1),
                                        Utils.getPrebidStoreId(fragmentContext,
                                                model.getPrimarySection(), false, adsCount + 1),
                                        model.getArticleTags());
                    } else {
                        view()
                                .loadAd(AdSize.MEDIUM_RECTANGLE,
                                        Utils.addAdsPosition(
                                                "/4495/Apps/INQ_App/INQ_App_HomeFeed_unknown",
                                                adsCount + 1), Utils.addAdsPosition(
                                        fragmentContext.getResources()
                                                .getString(R.string.store_id_homefeed_unknown),
                                        adsCount + 1), model.getArticleTags());
                    }
                }
                // Text sizing and the bottom logo follow the bottom view even when ads are
                // disabled.
                contentDoneLoading();
            }
        }
    }

    public void disableProgressBar() {
        if (view() != null) {
            view().hideProgressBar();
        }
    }

    /**
     * Applies the stored text size with web zoom included, then shows the bottom logo; skipped for
     * web modes.
     */
    public void contentDoneLoading() {
        if (view() != null && !isCustomWebShowing()) {
            updateTextSize(true);
            view().showBottomLogo();
        }
    }

    @Override
    public void updateView() {
        // Needs a non-empty item id; the mode is recomputed because the model may have been
        // swapped since articleVisible.
        if (view() != null && !TextUtils.isEmpty(model.getItemId())) {
            setCustomWebShowing(model);
            if ((!isArticleWebView && !isWebView) && !model.isEditionArticle()) {
                view().showHeadline(model.getTitle());
                view().showArticleSection(model.getEyeBrow(fragmentContext));
                view().showArticleDate(model.getReferenceTime(), model.isUpdated());

                if (!TextUtils.isEmpty(model.getByline())) {
                    view().showArticleByLine(model.getByline());
                } else {
                    view().hideArticleByLine();
                }

                // Authors with empty names are dropped, so a list with only nameless authors shows
                // no sign-off.
                List<Author> authors = new ArrayList<>();
                if (model.getAuthors() != null) {
                    for (Author author : model.getAuthors()) {
                        if (!TextUtils.isEmpty(author.getName())) {
                            authors.add(author);
                        }
                    }
                }
                if (authors.size() > 0) {
                    view()
                            .showAuthorSignOff(authors, model.getPrimarySectionId(),
                                    model.getDistributor().getName(), model.getReferenceTime(),
                                    model.isUpdated());
                    // For videos with named authors, the sign-off replaces the byline and date at
                    // the top.
                    if (TextUtils.equals(model.getType(), "video")) {
                        view().hideArticleByLine();
                        view().hideArticleDate();
                    }
                }

                // Related items come from the article's section feed and only when it has entries.
                if (!isCustomWebShowing() && model.getSectionFeeds() != null) {
                    if (model.getSectionFeeds().getFeedItemList().size() > 0) {
                        retrieveArticleFeedItems(model.getSectionFeeds().getFeedItemList());
                    }
                }

                if (isWebView) {
                    view().displaySubscriberButton(false);
                }
            }
            // Runs in every mode with a valid id; false here leaves the web zoom as it is.
            updateTextSize(false);
        }
    }

    /**
     * The stored percentage defaults to 100, example: at 120 each registered TextView is scaled
     * from its base size, while at 100 they are left alone; the related feed always gets the
     * value. view() must not be null, which callers check.
     */
    public void updateTextSize(boolean isStartup) {
        int unitOfPercents = PreferenceManager.getDefaultSharedPreferences(fragmentContext)
                .getInt("webViewFontSize", 100);
        if (isStartup) {
            // Web zoom is only set at startup so a later call does not reset a zoom set by the
            // user in the web view.
            view().changeTextZoom(unitOfPercents);
        }
        for (int i = 0; i < viewIds.size(); i++) {
            TextView textView = viewIds.get(i);
            if (unitOfPercents != 100) {
                float size = Utils.calculateTextSize(fontSize.get(i), unitOfPercents);
                view().changeTextViewSize(textView.getId(), size);
            }
        }
        view().changeArticleFeedTextViewSize(unitOfPercents);
    }

    /**
     * Reports the current threshold, not the raw percentage, and advances one step per call,
     * example: 60% with threshold 25 reports 25 and moves to 50, and 50 is reported on the next
     * downward scroll.
     */
    private void recordArticleDeepScroll(int percentage) {
        if (percentage >= currentArticleDeepScroll) {
            Log.d("Philly", "Feed deep scroll: " + currentArticleDeepScroll);
            // Logged and recorded before the switch advances it, so each threshold is reported
            // once.
            faEventManager.recordScrollDepthArticle(currentArticleDeepScroll, model);
            switch (currentArticleDeepScroll) {
                case 0:
                    currentArticleDeepScroll = 25;
                    break;
                case 25:
                    currentArticleDeepScroll = 50;
                    break;
                case 50:
                    currentArticleDeepScroll = 75;
                    break;
                case 75:
                    // The most-read count is updated off the main thread when 75% is reached.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            mMostReadSections.updatedNumberOfReadSection(model);
                        }
                    });
                    currentArticleDeepScroll = 100;
                    break;
                case 100:
                    currentArticleDeepScroll = 125;
                    break;
                default:
                    currentArticleDeepScroll = 125;
            }

            // After the 25% report the threshold becomes 50, so the bottom view appears once a
            // quarter of the content has been seen.
            if (currentArticleDeepScroll >= 50) {
                displayBottomView();
            }
        }
    }

    public void manualTrackScreen(Activity activity, String screenName) {
        // Passes the screen name and activity straight to the analytics manager.
        faEventManager.manualTrackScreen(activity, screenName);
    }

    public void notifyArticleCanonicalUrlNotValid(boolean isCustomWebViewScreen, String articleUrl) {
        if (view() != null) {
            // The loading dialog is closed before the alternate article from the shared controller
            // is opened in the app.
            communicationBus.post(new DisplayLoadingDialogEvent(false));
            Article newArticle = mDataModelController.getAltStoryformArticle();
            view().openInAppArticle(isCustomWebViewScreen, newArticle, true, false,
                    articleUrl);
        }
    }

    public void openNewArticleDetailsPage(boolean isCustomWebViewScreen, String itemUrl) {
        if (view() != null) {
            // Opens the single article held by the shared controller, choosing web view or native
            // from that article's subtype and type.
            Article article = mDataModelController.getSingleArticle();
            view().openInAppArticle(isCustomWebViewScreen, article,
                    Utils.isOpenInCustomWebView(article.getSubtype(), article.getType()), false,
                    itemUrl);
        }
    }

    //------------------------------------------------------------------
    //
    //                 Piano Subscription SDK
    //
    //------------------------------------------------------------------
    public void checkToInitPiano() {
        // Only non-subscribers on pages other than plain web views run the Piano Composer;
        // otherwise the body is shown at once.
        if (!SharedPreferencesManager.getInstance().isSubscriber() && !isWebView()) {
            String loggedIn;
            if (Utils.isLogin()) {
                loggedIn = "Logged In";
            } else {
                loggedIn = "Logged Out";
            }

            // The article is captured so listener callbacks can check that the screen still shows
            // it when the reply arrives.
            final Article article = model;
            final Map<String, String> customVariables = new HashMap<>();
            // The login state is sent both as a custom variable and as the first tag, followed by
            // any story tags.
            customVariables.put("userState", loggedIn);
            customVariables.put("item_url", article.getItemUrl());

            List<String> tags = new ArrayList<>();
            tags.add(loggedIn);
            List<String> storyTags = article.getGoogleAnalytics().getStoryTags();
            if (storyTags != null && storyTags.size() > 0) {
                tags.addAll(storyTags);
            }

            // Builds the Composer request for the article zone with the canonical URL of the item.
            new Composer(fragmentContext, "PIANO_AID_PLACEHOLDER", false)
                    .customVariables(customVariables)
                    .zone("article")
                    .tags(tags)
                    .url(Utils.getCanonicalUrl(article.getItemUrl()))
                    .debug(false)

                    // show login prompt
                    .addListener(new ShowLoginListener() {
                        @Override
                        public void onExecuted(ShowLogin showLogin) {
                            // Opens login only for logged-out users, and isFasterTap drops
                            // repeated prompts in quick succession.
                            if (!Utils.isLogin() && view() != null) {
                                if (Utils.isFasterTap()) {
                                    return;
                                }
                                view().openLoginScreen();
                            }
                        }
                    })

                    .addListener(new MeterActiveListener() {
                        @Override
                        public void onExecuted(MeterActive meterActive) {
                            FAEventManager.getInstance().recordMeterStatus(meterActive, true);

                            // keep track of the meter value
                            SharedPreferencesManager
                                    .getInstance().setViewArticlesLeft(meterActive.viewsLeft);

                            // The body is unhidden only if the article is still the current model.
                            if (view() != null && TextUtils
                                    .equals(article.getItemId(), getModel().getItemId())) {
                                view().hideArticleBody(false, false);
                            }
                        }
                    })

                    .addListener(new MeterExpiredListener() {
                        @Override
                        public void onExecuted(MeterExpired meterExpired) {
                            FAEventManager.getInstance().recordMeterStatus(meterExpired, true);
                        }
                    })

                    // show paywall
                    .addListener(new ShowTemplateListener() {
                        @Override
                        public void onExecuted(ShowTemplate showTemplate) {
                            // The paywall template is applied only if the captured article is
                            // still the current model.
                            if (view() != null && TextUtils
                                    .equals(article.getItemId(), getModel().getItemId())) {
                                // update paywall
                                view().showPianoTemplate(showTemplate);

                                // The second flag is true only for the experience id given as a
                                // literal here.
                                view().hideArticleBody(true, TextUtils.equals("EX5MQ8WR4OYN",
                                        showTemplate.eventExecutionContext.experienceId));
                            }
                        }
                    })

                    .execute();
        } else {
            // Subscribers and plain web pages never go through the meter, so the body is unhidden
            // directly.
            view().hideArticleBody(false, false);
        }
    }

    //------------------------------------------------------------------
    //
    //                 Load Article Feed Of Items
    //
    //------------------------------------------------------------------
    public void retrieveArticleFeedItems(List<FeedItem> feedItems) {
        // Edition articles show no related feed; the current article is removed from the list,
        // cached bookmarks are marked on the rest, scoreboards are kept and any other item type is
        // dropped.
        if (model.isEditionArticle()) {
            return;
        }
        List<FeedItem> articles = new ArrayList<>();
        if (feedItems.size() > 0) {
            for (FeedItem feedItem : feedItems) {
                if (feedItem instanceof Article) {
                    Article article = (Article) feedItem;
                    if (!TextUtils.equals(article.getItemId(), model.getItemId())) {
                        // Bookmark state comes from the cached bookmark list, loaded again for
                        // each article and matched with contains.
                        if (CacheUtils.getInstance().loadArticlesFromCache().contains(article)) {
                            article.setIsBookMarked(true);
                        }
                        articles.add(article);
                    }
                } else if (feedItem instanceof ScoreBoard) {
                    articles.add(feedItem);
                }
            }
        }
        // Nothing is displayed when filtering leaves an empty list.
        if (articles.size() > 0 && view() != null) {
            view().displayArticleFeed(articles);
        }
    }

    /**
     * The bus is shared, so only clicks from this article's feed are handled; the card's source id
     * must equal the current model id.
     */
    @Subscribe
    public void articleFeedCardClicked(CardClickedEvent cardClickedEvent) {
        CardClickInfo cardClickInfo = cardClickedEvent.getClickInfo();
        if (!TextUtils.isEmpty(model.getItemId()) && TextUtils
                .equals(model.getItemId(), cardClickInfo.getFromArticleFeedCard())) {
            DataModelController mDataModelController = DataModelController.getInstance();
            // A click without a URL opens the article already held by the controller, if any.
            if (TextUtils.isEmpty(cardClickInfo.getItemUrl()) && mDataModelController
                    .getSingleArticle() != null) {
                Article article = mDataModelController.getSingleArticle();
                view().clickArticleFeedCard(article, cardClickInfo.isPlayingVideo());
            } else if (!TextUtils.isEmpty(cardClickedEvent.getClickInfo().getItemUrl())) {
                // With a URL, a loading dialog is shown and the controller fetches the article,
                // passing the scoreboard and campaign details from the click.
                communicationBus.post(new DisplayLoadingDialogEvent(true));
                mDataModelController.requestSingleArticle(view().getViewContext().getApplicationContext(),
                        Uri.parse(cardClickInfo.getItemUrl()),
                        null,
                        false,
                        !TextUtils.isEmpty(cardClickInfo.getFromArticleFeedCard()),
                        "",
                        cardClickInfo.isScoreBoardLink(),
                        cardClickInfo.getUtmCampain());
            }
        }
    }

    /**
     * Scoreboards are shown only in native mode and when the primary section has scoreboards
     * configured.
     */
    public void displayScoreBoard(ScoreBoards sboards) {
        if (!isCustomWebShowing()) {
            if (view() != null) {
                if (!TextUtils.isEmpty(model.getPrimarySectionId()) && Utils
                        .isDisplayScoreBoards(model.getPrimarySectionId()).size() > 0) {
                    view().showScoreBoard(sboards);
                }
            }
        }
    }

    /**
     * Implemented by the owner of this presenter to receive the rebuilt article after a GraphQL
     * fetch.
     */
    public interface UpdateModelListener {

        void updateModel(Article model);
    }

    /**
     * Downloads edition article JSON from its item URL in the background, then loads its "body"
     * field as online HTML on the main thread.
     */
    private class JsonTask extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(params[0]);
                // Firebase Performance wraps the connection so the request shows up in its network
                // metrics.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();

                InputStream stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));
                StringBuffer buffer = new StringBuffer();

                String line = "";
                while ((line = reader.readLine()) != null) {
                    buffer.append(line + "\n");
                }

                // Returned before finally runs, which still disconnects and closes the reader.
                return buffer.toString();
            } catch (IOException e) {
                Log.e("Philly", e.getLocalizedMessage());
                // A null result makes onPostExecute stop after hiding the progress bar.
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner is hidden before parsing, so it goes away whatever the response holds.
            disableProgressBar();
            if (TextUtils.isEmpty(result)) {
                return;
            }

            JSONObject obj = null;
            try {
                obj = new JSONObject(result);
                // A response without a "body" key loads nothing.
                if (obj.has("body")) {
                    loadEditionArticle(obj.getString("body"), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
