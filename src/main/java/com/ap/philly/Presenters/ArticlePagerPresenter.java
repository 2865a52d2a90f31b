/*
 * Drives the article detail pager screen. It picks the article to show from the constructor
 * inputs: an edition page, an article the DataModelController already holds, or none. When no
 * article is held at bindView, it requests one by id and starts a nine-second countdown that
 * alerts the view if nothing arrives. While bound, it listens on the shared Otto bus for scroll,
 * touch, bookmark, image and dialog events and turns them into toolbar and navigation calls on the
 * view. It also handles sharing (turning an edition article's HTML into a PDF through
 * PdfConverter), text zoom in steps of ten between 70 and 150, bookmark toggling and printing, and
 * records shares, bookmarks, zoom changes and edition views through FAEventManager.
 */
package com.ap.philly.Presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.print.PdfConverter;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ap.philly.Events.ArticleBMStatusEvent;
import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.ChangeMenuIconEvent;
import com.ap.philly.Events.DetailTouchEvent;
import com.ap.philly.Events.DisplayLoadingDialogEvent;
import com.ap.philly.Events.NormalScrollEvent;
import com.ap.philly.Events.SingleImageClick;
import com.ap.philly.Events.StartActEvent;
import com.ap.philly.Events.TextSizeChangeEvent;
import com.ap.philly.Events.TopOfPageEvent;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleSliderView;
import com.ap.philly.model.CacheUtils;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.ListTopics;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.EditionArticle;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.PopupPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ArticlePagerPresenter extends BasePresenter<Article, ArticleSliderView>
                                implements PdfConverter.OnPDFCreated
{
    /**
     * Step added to or taken from the stored text zoom on each button press; with the bounds
     * checked in the size methods, the zoom moves through 70, 80, ... 150.
     */
    private int ZOOM_PERCENTAGE_INCREMENT = 10;

    /**
     * Id of the article to open; bindView uses it to request the article when none is held, and
     * notifyArticleNotExist passes it to the failure analytics.
     */
    private String mStartingArticle;
    /**
     * Topic the pager was opened from, null on the deep-link path; it is copied into image clicks
     * and compared with the bookmarks feed in updateView.
     */
    private CategoryItem mPagerTopic;

    //used to keep track whether the article viewed is from top stories.
    private boolean isFromTopStories = false;
    /**
     * Set only when no edition and no single-article input is given and the id or topic is
     * missing.
     */
    private boolean isFromDeepLink = false;

    private DataModelController mDataModelController;

    /**
     * Created once in the constructor, started by bindView only while no article is held, and
     * cancelled on unbind.
     */
    private CountDownTimer countDownTimer;

    //bus registration with outside sources for communication
    private Bus communicationBus;
    /**
     * Used for zoom preferences, bookmarks and analytics even while no view is bound.
     */
    private Context viewContext;

    private FAEventManager faEventManager;

    /**
     * toolbarElevated mirrors the last elevation set by the scroll handlers; tToolVisibile is what
     * the view last reported; the two button states remember what the view was last told, so
     * determineButtonStates only calls it on changes.
     */
    private boolean toolbarElevated, tToolVisibile, decreaseSizeButtonState, increaseSizeButtonState;

    /**
     * Non-null only for replica edition articles; it selects the EditionArticle path in the
     * constructor and is passed to the edition analytics.
     */
    private ReaderEdition mEdition;

    /**
     * The id/topic check picks the case: with both present, the article comes from
     * DataModelController. With either missing, an edition builds an EditionArticle from its page
     * list, a single-article input reads the controller, and anything else is treated as a deep
     * link with no topic.
     */
    public ArticlePagerPresenter(Context viewContext,
                                 String mStartingArticleId,
                                 CategoryItem topic,
                                 boolean isFromTopStories,
                                 boolean isSingleArticleInput,
                                 boolean isFromNotificationStoryType,
                                 ReaderEdition readerEdition,
                                 ContentOptions contentOptions)
    {
        // Runs before any view is bound, so the zoom button check inside returns early and changes
        // nothing.
        setViewContext(viewContext);
        this.mEdition = readerEdition;
        // Registers this presenter so onPDFCreated receives the file path after a conversion.
        PdfConverter.getInstance().SetOnPDFCreatedListener(this);
        // Nine seconds in total with one-second ticks; only onFinish does any work.
        countDownTimer = new MyCountDownTimer(9000, 1000);

        mStartingArticle = mStartingArticleId;
        mDataModelController = DataModelController.getInstance();
        communicationBus = PhillyApplication.eventBus;

        faEventManager = FAEventManager.getInstance();

        int elaborationCode = whatInputIsThis(mStartingArticleId, topic);

        this.isFromTopStories = isFromTopStories;

        switch(elaborationCode)
        {
            //article id or topic missing
            case 1:
            {
                //Check to see if this is an Edition article or not.
                //If so enter EditionArticle flow
                if(mEdition != null)
                {
                    // The edition's flat page list; contentOptions.pageNum counts from 1, so page
                    // 3 is read from index 2 below.
                    List<BaseReaderPage> mReaderPages = mEdition.getArticles().getPageList();
                    List<ReaderSection> mSections = mEdition.getSections();

                    if(mSections != null) {
                        // Sorts the sections in place by ascending startPage before
                        // Utils.getSection maps the page's parent page to a section.
                        Collections.sort(mSections, new Comparator<ReaderSection>() {
                            @Override
                            public int compare(ReaderSection lhs, ReaderSection rhs) {
                                return lhs.startPage - rhs.startPage;
                            }
                        });
                    }

                    // The page is cast to PopupPage for its unique id, so the page at this
                    // position must be a popup page.
                    BaseReaderPage mPage = mReaderPages.get(contentOptions.pageNum - 1);
                    model = new EditionArticle();
                    ((EditionArticle)model).setItemId(((PopupPage) mPage).getCustomUniqueId());
                    ((EditionArticle)model).setEditionArticle(true);
                    ((EditionArticle)model).setSection(Utils.getSection(mSections, mPage.getParentPage()));
                    ((EditionArticle)model).setTitle(mPage.getDisplayName());
                    ((EditionArticle)model).setItemUrl(mPage.getUrl());
                    ((EditionArticle)model).setParentPage(mPage.getParentPage());
                    ((EditionArticle)model).setContentDir(mPage.getContentDir());
                    ((EditionArticle)model).setFileName(mPage.getFileName());

                    // The edition article open is recorded as soon as the model is built.
                    FAEventManager.getInstance().recordEditionPopUp(viewContext,
                                                        "sollario_replica_article_click",
                                                        ReaderManager.getInstance(),
                                                        mEdition, ((EditionArticle)model));
                }
                else if(isSingleArticleInput)
                {
                    // Notification story types read the controller's alternate-story article
                    // instead of the single article.
                    if(isFromNotificationStoryType){
                        model = mDataModelController.getAltStoryformArticle();
                    }
                    else {
                        model = mDataModelController.getSingleArticle();
                    }
                }
                else {
                    // The model stays null, so bindView fetches the article by id; the topic is
                    // dropped, so mPagerTopic ends up null.
                    isFromDeepLink = true;
                    topic = null;
                }
                break;
            }
            //both article id and topic given
            case 0:
            {
                // Same source choice as on the single-article input path.
                if(isFromNotificationStoryType){
                    model = mDataModelController.getAltStoryformArticle();
                }
                else {
                    model = mDataModelController.getSingleArticle();
                }
                break;
            }
            default:
            {
                break;
            }
        }

        // The text tool starts hidden and the toolbar flat; both zoom buttons are assumed enabled,
        // so the first real check can only disable them.
        toolbarElevated =false;
        tToolVisibile = false;
        decreaseSizeButtonState = true;
        increaseSizeButtonState = true;

        // Assigned after the switch so that the deep-link case stores null.
        mPagerTopic = topic;
    }

    //returns 0 when both an article id and a topic are given, 1 otherwise
    private int whatInputIsThis(String mStartingArticleId, CategoryItem topic)
    {
        int elaboration = 0;
        if(mStartingArticleId == null || topic == null)
        {
            elaboration = 1;
        }
        return elaboration;
    }

    /**
     * The base call refreshes the view when an article is already held. Registration with the
     * controller and the bus follows, so model callbacks and bus events reach this presenter while
     * it is bound.
     */
    @Override
    public void bindView(ArticleSliderView view)
    {
        super.bindView(view);

        mDataModelController.registerArticlePresenter(this);
        communicationBus.register(this);

        // No article yet: start the timeout and ask the controller for the article by id;
        // articleRetrieved reads it from the controller once called.
        if(model == null)
        {
            countDownTimer.start();
            DataModelController.getInstance().requestSingleArticle(view().getViewContext(), null, mStartingArticle, false, false, "", false, "");
        }
    }

    /**
     * Reverses bindView: bus events and controller callbacks stop, and the pending timeout is
     * cancelled so onFinish does not fire after unbinding.
     */
    @Override
    public void unbindView()
    {
        super.unbindView();

        mDataModelController.unregisterArticlePresenter();
        communicationBus.unregister(this);

        cancelCountDown();
    }

    /**
     * Timeout for the article request started in bindView.
     */
    public class MyCountDownTimer extends CountDownTimer
    {
        private MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Fires nine seconds after start unless unbindView or cancelCountDown cancels it
            // first.
            view().notifyCountdownTimer();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //empty method.
        }
    }

    /**
     * Also re-checks the zoom buttons against the stored zoom, which only has an effect when a
     * view is bound.
     */
    public void setViewContext(Context viewContext)
    {
        this.viewContext = viewContext;

        int textZoom = Utils.getCurrentTextZoom(viewContext);
        determineButtonStates(textZoom);
    }

    /**
     * Returns an empty string rather than null while no article is loaded.
     */
    public String getCurrentArticleID()
    {
        String id = "";

        if(model != null)
        {
            id = model.getItemId();
        }

        return id;
    }

    public Article getCurrentArticle()
    {
        return model;
    }
    public boolean isFromDeepLink() { return isFromDeepLink; }

    /**
     * Returns the index of the first article whose id matches; with no match it returns
     * articles.size(), for example 3 for a three-item list.
     */
    private int findArticlePosition(String id, ArrayList<Article> articles)
    {
        int articlePosition = 0;

        for(int x = 0; x < articles.size(); x++)
        {
            String articleId = articles.get(x).getItemId();

            if(TextUtils.equals(id, articleId))
            {
                break;
            }

            articlePosition++;
        }

        return articlePosition;
    }

    /**
     * Does nothing without a bound view and an article. The shared URL is the article URL with
     * tracking fields added by Utils; analytics record a share, plus a carousel share for top
     * stories.
     */
    public void requestToShareArticle()
    {
        if(view() == null || model == null) return;

        String articleUrl = "",
                checkedURL = model.getItemUrl();

        //adds the tracking fields to the url.
        checkedURL = Utils.checkAndAddUtmFieldToUrl(checkedURL, model.getItemId(), "article_share", "", false);
        articleUrl = checkedURL;

        view().shareCurrentArticle(model.getTitle(), articleUrl, model.getSynopsis());

        //record that the user has shared an article.
        faEventManager.recordShareArticle(model);

        if(model.isTopStory())
        {
            faEventManager.recordCarouselTopStoryArticleShare(model);
        }
    }

    /**
     * Treats the current model as an EditionArticle. With no HTML loaded it only hides the loading
     * dialog; otherwise it converts the HTML to a PDF file named after the title, and sharing
     * continues in onPDFCreated.
     */
    public void requestToShareEditionArticle(Context context) {
        EditionArticle mArticle = (EditionArticle) model;

        if (TextUtils.isEmpty(mArticle.getEditionHtmlData())) {
            view().displayLoadingDialog(false);
            return;
        }

        PdfConverter.getInstance().convert(context,
                                    mArticle.getEditionHtmlData(),
                                    Utils.getFile(context, mArticle.getTitle()),
                                    mArticle.getTitle());

        // The share is recorded when conversion starts, not when the PDF is ready.
        FAEventManager.getInstance().recordEditionPopUp(viewContext,
                                            "sollario_replica_share",
                                            ReaderManager.getInstance(),
                                            mEdition, mArticle);
    }

    /**
     * Toggles the text tool based on the visibility the view last reported through
     * textToolVisible; hiding passes the elevation state so the toolbar can keep its shadow after
     * a scroll.
     */
    public void textToolClicked() {
        if(view() == null) return;

        if(!tToolVisibile)
            view().showTextTool();
        else
            view().hideTextTool(toolbarElevated);

    }

    /**
     * The only writer of tToolVisibile, so the view must call it whenever the tool shows or hides.
     */
    public void textToolVisible(boolean visible){
        tToolVisibile = visible;
    }


    /************************************************
     **************** text resizing *****************
     ************************************************/

    public void increaseTextSizeClicked(){

        // Reads the saved zoom rather than a field, so every call starts from the persisted value.
        int currentZoom = Utils.getCurrentTextZoom(viewContext);

        // Steps only from 140 or below, so 140 becomes 150 and 150 stays put.
        if(currentZoom <= 140) {

            currentZoom = currentZoom + ZOOM_PERCENTAGE_INCREMENT;

            // The value is saved first, then broadcast as a TextSizeChangeEvent, then the button
            // states are refreshed for it.
            Utils.saveCurrentTextZoom(viewContext, currentZoom);

            notifyArticlePresentersOfSizeChange(currentZoom);

            determineButtonStates(currentZoom);

            faEventManager.recordArticleTextIncrease();
        }
    }

    public void decreaseTextSizeClicked(){

        int currentZoom = Utils.getCurrentTextZoom(viewContext);

        // Steps only from 80 or above, so 80 becomes 70 and 70 stays put.
        if(currentZoom >= 80) {

            currentZoom = currentZoom - ZOOM_PERCENTAGE_INCREMENT;

            Utils.saveCurrentTextZoom(viewContext, currentZoom);

            notifyArticlePresentersOfSizeChange(currentZoom);

            determineButtonStates(currentZoom);

            faEventManager.recordArticleTextDecrease();
        }
    }

    /**
     * Maps the zoom to which buttons should be enabled and calls the view only when that differs
     * from the remembered state. For example, going from 140 to 150 disables maximize once, and
     * going from 150 back to 140 enables it again.
     */
    private void determineButtonStates(int currentZoom)
    {
        // Without a view, the remembered states are left unchanged.
        if(view() == null) return;

        boolean increaseSizeTemp = true;
        boolean decreaseSizeTemp = true;

        switch(currentZoom)
        {
            case 150:{
                //can only decrease
                increaseSizeTemp = false;
                break;
            }
            case 70:{
                //can only increase
                decreaseSizeTemp = false;
                break;
            }
            case 80: case 90: case 100: case 110: case 120: case 130: case 140:
            {
                //can either increase or decrease size
                break;
            }
            //this should never be possible.
            default:{
                // Any value off the 70–150 grid of tens, such as 105, disables both buttons.
                increaseSizeTemp = false;
                decreaseSizeTemp = false;
                break;
            }
        }

        //increase size of text
        if(increaseSizeButtonState && !increaseSizeTemp){
            view().disableMaximizeButton();
        }
        if(!increaseSizeButtonState && increaseSizeTemp){
            view().enableMaximizeButton();
        }

        //decrease size of text
        if(decreaseSizeButtonState && !decreaseSizeTemp){
            view().disableMinimizeButton();
        }
        if(!decreaseSizeButtonState && decreaseSizeTemp){
            view().enableMinimizeButton();
        }

        // Stored after the view calls, so the next comparison uses what the view now shows.
        decreaseSizeButtonState = decreaseSizeTemp;
        increaseSizeButtonState = increaseSizeTemp;
    }

    /**
     * Posted on the shared application bus for any subscriber of TextSizeChangeEvent.
     */
    private void notifyArticlePresentersOfSizeChange(int zoom)
    {
        communicationBus.post(new TextSizeChangeEvent(zoom));
    }

    /************************************************
     **************** otto messaging ****************
     ************************************************/

    @Subscribe
    public void touchEvent(DetailTouchEvent event){
        // A touch in the article closes the text tool when it is open; otherwise the touch is
        // ignored.
        if(tToolVisibile)
            textToolClicked();
    }

    @Subscribe
    public void fragmentAtTopOfPage(TopOfPageEvent event)
    {
        if(!tToolVisibile)// keep the elevation while the text tool is shown
            view().setToolbarElevation(0);
        // Cleared even when the elevation is kept, so a later hide of the text tool can drop the
        // shadow.
        toolbarElevated = false;
    }

    @Subscribe
    public void fragmentScroll(NormalScrollEvent event)
    {
        // Any scroll raises the toolbar to elevation 4.
        view().setToolbarElevation(4);
        toolbarElevated = true;
    }

    @Subscribe
    public void articleBookmarkUpdate(ArticleBMStatusEvent event)
    {
        // The status carried by the event sets the icon, then the icon is shown.
        updateBookmarkIcon(event.hasBookmark());
        view().showBookmarkIcon();
    }

    @Subscribe
    public void imageClickedInArticle(SingleImageClick click)
    {
        // Adds the pager topic and the current article id to the click info before starting the
        // image activity; an article must be loaded here.
        CardClickInfo info = click.getClickInfo();
        info.setTopic(mPagerTopic);
        info.setItemID(model.getItemId());
        view().startActivity(info.getCardInfo(), info.getActivityClassName());
    }

    @Subscribe
    public void acceptIntentMessage(StartActEvent event)
    {
        if(view() == null) return;

        CardClickInfo info = event.getClickInfo();
        view().startActivity(info.getCardInfo(), info.getActivityClassName());
    }

    @Subscribe
    public void displayLoadingDialog(DisplayLoadingDialogEvent event) {
        if (view() != null) {
            view().displayLoadingDialog(event.isDisplaying());
        }
    }

    /**
     * Updates the Menu Item under toolbar
     * //for now, used just for edition articles to add the print icon
     * @param event
     */
    @Subscribe
    public void updateMenuEditionItem(ChangeMenuIconEvent event) {
        if (view() != null) {
            // Edition articles reuse the bookmark slot for a print icon.
            view().changeBookmarkIcon(R.drawable.ic_print_black_24dp);
            view().showBookmarkIcon();
        }

        // Only edition articles record the replica view analytics.
        if(getCurrentArticle() instanceof EditionArticle){
            EditionArticle mArticle = (EditionArticle)getCurrentArticle();

            FAEventManager.getInstance().recordEditionPopUp(viewContext,
                                                "sollario_replica_article_view",
                                                ReaderManager.getInstance(),
                                                mEdition, mArticle);
        }
    }

    /**************************************
     **************** bookmark ************
     * ***********************************/

    public void updateBookmarkIcon(){

        // Bookmark icons apply only to articles that are not edition articles.
        if(getCurrentArticle() != null &&
            getCurrentArticle() != null && !getCurrentArticle().isEditionArticle()){
            boolean hasBookmark = getCurrentArticle().isBookmarked();
            updateBookmarkIcon(hasBookmark);
        }
    }

    private void updateBookmarkIcon(boolean hasBookmark){

        // Checks both for a missing view and for edition articles, whose print icon shares this
        // slot.
        if(view() != null && getCurrentArticle() != null && !model.isEditionArticle()) {

            if (hasBookmark){
                view().changeBookmarkIcon(R.drawable.ic_turned_in_black_24dp);
            }
            else {
                view().changeBookmarkIcon(R.drawable.ic_turned_in_not_black_24dp);
            }
        }
    }


    /**
     * Flips the current article's bookmark: it updates the temporary cache and the controller,
     * sets the article's flag, refreshes the icon and records the analytics.
     */
    public void bookMarkToggleClicked(int position)
    {
        if(model == null) return;

        if(!model.isBookmarked())
        {
            // Added to the temporary cache before the save is requested.
            CacheUtils.getInstance().addTemporaryBookmarkedArticles(model);

            DataModelController.getInstance().saveBookmark(viewContext.getApplicationContext(), model);
            model.setIsBookMarked(true);
            updateBookmarkIcon(true);
            faEventManager.recordBookmarkCreate(model);
        }
        else
        {
            // Removal wraps the article in a one-item list, the form the cache and controller
            // calls take.
            List<Article> temporarilyUnBookmarkedArticles = new ArrayList<Article>();
            temporarilyUnBookmarkedArticles.add(model);
            CacheUtils.getInstance().addTemporaryUnBookmarkedArticles(temporarilyUnBookmarkedArticles);

            // Concatenation yields a String id for the remove call.
            String id = model.getItemId() + "";
            DataModelController.getInstance().removeBookmarks(viewContext.getApplicationContext(), id, temporarilyUnBookmarkedArticles);
            model.setIsBookMarked(false);
            updateBookmarkIcon(false);

            faEventManager.recordBookmarkDelete(model);
        }
    }

    /**
     * Any model message ends the loading dialog; only non-empty messages become a toast.
     */
    public void receiveMessageFromModel(String message)
    {
        if(view() != null)
        {
            view().displayLoadingDialog(false);

            if(!TextUtils.isEmpty(message))
            {
                view().showToastMessage(message);
            }
        }
    }

    public void thereWasABookmarkFailure()
    {
        // Re-renders the view from the current model.
        updateView();
    }

    /**************************************
     **************** notification ********
     **************************************/
    public void articleRetrieved()
    {
        // Only fills the model when it is still empty, so an article chosen at construction is not
        // replaced; the fill is recorded as a notification open.
        if(model == null)
        {
            model = mDataModelController.getSingleArticle();
            faEventManager.recordNotificationOpen(model);

            if(view() != null)
            {
                updateView();
            }
        }
    }

    public void notifyArticleNotExist()
    {
        // The failure is recorded every time; the view is told only when no article is shown.
        faEventManager.recordNotificationOpenFailure(mStartingArticle);
        if(view() != null && getCurrentArticle() == null)
        {
            view().notifyArticleNotExist();
        }
    }


    @Override
    protected void updateView()
    {
        // Nothing to show until an article is set.
        if(model == null) return;

        // The bookmarks feed topic is looked up fresh to compare with the pager topic.
        CategoryItem bookmarkTopic = new ListTopics().getCategoryItemList().get(ListTopics.BOOKMARKS_FEED);

        if(model != null)
        {
            view().showArticle();
        }

        // Opened from the bookmarks feed: the bookmark icon is hidden and the text tool gets the
        // margin meant for a toolbar without it.
        if(mPagerTopic != null && mPagerTopic.equals(bookmarkTopic))
        {
            view().hideBookmarkIcon();
            view().setTextToolMargin((int)view().getViewContext().getResources().getDimension(R.dimen.text_tool_margin_no_bookmarks));
        }
    }


    @Override
    public void onPDFCreated(String path)
    {
        // Replaces the VM policy with one that detects nothing, so passing a file path to the
        // share intent is not flagged by StrictMode.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        Utils.shareArticleCustomIntent(viewContext, path, "", "", true);

        // Hides the loading dialog through the same handler the bus uses.
        displayLoadingDialog(new DisplayLoadingDialogEvent(false));
    }


    public void createWebPrintJob(Activity activity, WebView webView, String printTitle) {

        // Without an activity nothing is printed.
        if (activity == null) return;

        //printing is only done on Android 5.0+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The WebView's own print adapter renders the content, and default print attributes
            // are used.
            PrintManager printManager = (PrintManager)activity
                    .getSystemService(Context.PRINT_SERVICE);

            PrintDocumentAdapter printAdapter =
                    webView.createPrintDocumentAdapter(printTitle);

            printManager.print(printTitle, printAdapter,
                    new PrintAttributes.Builder().build());
        }
    }

    /**
     * Can be called when no timer is running; the null check covers a missing timer.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Unlike the base version, only stores the article and does not call updateView, so the caller
     * must refresh the view.
     */
    @Override
    public void setModel(Article model) {
        this.model = model;
    }
}
