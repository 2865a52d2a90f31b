package com.ap.philly.Views.ArticleDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.ArticlePagerPresenter;
import com.ap.philly.R;
import com.ap.philly.Views.BaseAuth0Activity;
import com.ap.philly.Views.iap.SubscriptionDialog;
import com.ap.philly.databinding.ActivityFeedSliderBinding;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.feedItems.EditionArticle;

import com.sollario.reader_sdk.component.content.PSDataHolder;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

import org.parceler.Parcels;

/**
 * The article screen: toolbar with text size, bookmark and share, and the article page below.
 * It is opened from feed cards, search results, in-app links, deep links and notifications.
 */
public class ArticleDetailActivity extends BaseAuth0Activity implements ArticleSliderView, View.OnClickListener {

    /** The article was stored as the data controller's single article before this screen opened. */
    public static final String EXTRA_SINGLE_ARTICLE = "isSingleArticle";
    private static final String ARTICLE_TAG = "Article";

    private ActivityFeedSliderBinding binding;
    private ArticlePagerPresenter presenter;
    private CategoryItem topic;
    private int bookmarkIcon = R.drawable.ic_turned_in_not_black_24dp;
    private boolean bookmarkVisible = true;
    private String articleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedSliderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        leftSwipeContainer = binding.leftEdgeSwipeLayout.getRoot();
        setSupportActionBar(binding.detailToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        binding.textTool.bigA.setOnClickListener(this);
        binding.textTool.littleA.setOnClickListener(this);
        binding.subscribeToolbar.setOnClickListener(this);
        binding.textToolLayout.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Parcelable wrappedTopic = extras.getParcelable("topicKey");
        topic = wrappedTopic != null ? Parcels.unwrap(wrappedTopic) : null;
        articleId = extras.containsKey("itemID") ? extras.getString("itemID") : extras.getString("articleID");
        boolean singleArticle = extras.getBoolean(EXTRA_SINGLE_ARTICLE, false) || extras.getBoolean("isFromInAppLink", false);
        presenter = new ArticlePagerPresenter(this, articleId, topic, extras.getBoolean("fromTopStories", false),
                // An in-app link's page (a story, or a web page that is none) is the alt storyform article.
                singleArticle, extras.getBoolean("isFromInAppLink", false),
                // An e-edition article pop-up: the reader hands on its edition by courier id and the article's place in its options.
                (ReaderEdition) PSDataHolder.getInstance().getData(extras.getString("arg_courier_id")), extras.getParcelable("arg_content_options"));
        displaySubscribeButton(!SharedPreferencesManager.getInstance().isSubscriber());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.bindView(this);
        presenter.updateBookmarkIcon();
    }

    @Override
    public void onPause() {
        presenter.unbindView();
        NestedScrollView scroll = findViewById(R.id.articleScroll);
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        if (scroll != null) {
            prefs.setLastOpenedArticleScrollPosition(new int[]{scroll.getScrollX(), scroll.getScrollY()});
        }
        // Leaving the article ends it; going to the background keeps it for the restore on return.
        prefs.setIsInArticle(!isFinishing());
        super.onPause();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showArticle() {
        // The article can arrive on the data request's thread.
        runOnUiThread(this::addArticlePage);
    }

    private void addArticlePage() {
        if (isFinishing() || getSupportFragmentManager().findFragmentByTag(ARTICLE_TAG) != null || presenter.getCurrentArticle() == null) return;
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        prefs.setLastOpenedArticleId(presenter.getCurrentArticleID());
        prefs.setIsInArticle(true);
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArticle(presenter.getCurrentArticle(), topic, getIntent().getBooleanExtra("isPlayingVideo", false));
        getSupportFragmentManager().beginTransaction().replace(R.id.details_content, fragment, ARTICLE_TAG).commitNowAllowingStateLoss();
        int[] position = getIntent().getIntArrayExtra("article_position_state");
        if (position != null && position.length == 2) {
            binding.detailsContent.post(() -> {
                NestedScrollView scroll = findViewById(R.id.articleScroll);
                if (scroll != null) scroll.scrollTo(position[0], position[1]);
            });
        }
    }

    void displaySubscribeButton(boolean display) {
        binding.subscribeToolbar.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyArticleNotExist() {
        runOnUiThread(() -> {
            presenter.cancelCountDown();
            Toast.makeText(this, getString(R.string.unable_to_find_article, articleId), Toast.LENGTH_LONG).show();
            finish();
        });
    }

    @Override
    public void notifyCountdownTimer() {
        // The article did not arrive in time.
        if (presenter.getCurrentArticle() == null) notifyArticleNotExist();
    }

    @Override
    public void shareCurrentArticle(String title, String articleUrl, String synopsis) {
        Utils.shareArticleCustomIntent(this, title, articleUrl, synopsis, false);
    }

    @Override
    public void displayLoadingDialog(boolean isDisplaying) {
        if (isDisplaying) showLoadingIndicator();
        else hideLoadingIndicator();
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTextTool() {
        binding.textToolLayout.setVisibility(View.VISIBLE);
        setToolbarElevation(4);
        presenter.textToolVisible(true);
    }

    @Override
    public void hideTextTool(boolean toolbarElevated) {
        binding.textToolLayout.setVisibility(View.GONE);
        setToolbarElevation(toolbarElevated ? 4 : 0);
        presenter.textToolVisible(false);
    }

    @Override
    public void setTextToolMargin(int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.textToolLayout.getLayoutParams();
        params.rightMargin = margin;
        binding.textToolLayout.setLayoutParams(params);
    }

    @Override
    public void enableMaximizeButton() {
        binding.textTool.bigA.setEnabled(true);
    }

    @Override
    public void disableMaximizeButton() {
        binding.textTool.bigA.setEnabled(false);
    }

    @Override
    public void enableMinimizeButton() {
        binding.textTool.littleA.setEnabled(true);
    }

    @Override
    public void disableMinimizeButton() {
        binding.textTool.littleA.setEnabled(false);
    }

    @Override
    public void setToolbarElevation(int elevation) {
        binding.appBarLayout.setElevation(Utils.convertDpToPx(elevation));
    }

    @Override
    public void changeBookmarkIcon(int resource) {
        bookmarkIcon = resource;
        invalidateOptionsMenu();
    }

    @Override
    public void showBookmarkIcon() {
        bookmarkVisible = true;
        invalidateOptionsMenu();
    }

    @Override
    public void hideBookmarkIcon() {
        bookmarkVisible = false;
        invalidateOptionsMenu();
    }

    @Override
    public void startActivity(Bundle extras, String classToLaunch) {
        Intent intent = new Intent();
        intent.setClassName(this, classToLaunch);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.text_tool, 0, "Aa").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, R.id.bookmark, 1, R.string.bookmark).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, R.id.share, 2, R.string.share).setIcon(R.drawable.ic_share_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem bookmark = menu.findItem(R.id.bookmark);
        if (bookmark != null) {
            bookmark.setIcon(bookmarkIcon);
            bookmark.setVisible(bookmarkVisible);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (Utils.isFasterTap()) return true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.text_tool) {
            presenter.textToolClicked();
        } else if (id == R.id.share) {
            if (presenter.getCurrentArticle() instanceof EditionArticle) {
                displayLoadingDialog(true);
                presenter.requestToShareEditionArticle(this);
            } else {
                presenter.requestToShareArticle();
            }
        } else if (id == R.id.bookmark) {
            // Edition articles use this slot for printing.
            ArticleFragment fragment = (ArticleFragment) getSupportFragmentManager().findFragmentByTag(ARTICLE_TAG);
            if (presenter.getCurrentArticle() instanceof EditionArticle) {
                if (fragment != null && fragment.getView() != null) {
                    presenter.createWebPrintJob(this, (WebView) fragment.getView().findViewById(R.id.customWebView), presenter.getCurrentArticle().getTitle());
                }
            } else {
                presenter.bookMarkToggleClicked(0);
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.big_a) {
            presenter.increaseTextSizeClicked();
        } else if (v.getId() == R.id.little_a) {
            presenter.decreaseTextSizeClicked();
        } else if (v.getId() == R.id.subscribeToolbar) {
            new SubscriptionDialog().show(getSupportFragmentManager(), SubscriptionDialog.TAG, "article");
        }
    }

    @Override
    protected void onDestroy() {
        presenter.cancelCountDown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(getIntent().getAction()) && isTaskRoot()) {
            // Opened straight from a link or a notification: back goes to the app's home.
            startActivity(new Intent(this, com.ap.philly.Views.SplashScreenActivity.class));
        }
        super.onBackPressed();
    }
}
