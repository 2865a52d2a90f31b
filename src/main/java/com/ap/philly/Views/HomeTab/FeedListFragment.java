/*
 * Shows one category's feed in a staggered-grid RecyclerView with pull-to-refresh, and leaves
 * loading and analytics to a FeedListPresenter. The presenter is parked in PresenterManager under
 * a per-topic tag so a recreated fragment can reuse it. onCreate resolves the topic and the
 * presenter, onCreateView wires the adapter and listeners, onResume binds the presenter, restores
 * the scroll position and records screen views, and onPause saves the position and stops ads and
 * videos. Scroll callbacks drive three trackers: top-story carousel views, ratings-module views
 * and scroll-depth milestones in 25% steps. The presenter calls back through the FeedListView
 * methods to toggle the spinner, swap feed items and show messages.
 */
package com.ap.philly.Views.HomeTab;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.FeedListPresenter;
import com.ap.philly.Presenters.PresenterManager;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDeeplinkActivity;
import com.ap.philly.Views.CategoryFeedActivity;
import com.ap.philly.Views.iap.SubscriptionDialog;
import com.ap.philly.adapters.FeedItemAdapter;
import com.ap.philly.databinding.CustomDialogBinding;
import com.ap.philly.databinding.FeedListBinding;
import com.ap.philly.databinding.FragmentFeedListBinding;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.ExoPlayerViewManager;
import com.ap.philly.model.ListTopics;
import com.ap.philly.model.YouTubePlayerViewManager;
import com.ap.philly.model.feedItems.FeedItem;
import com.blueconic.BlueConicClient;
import com.blueconic.BlueConicClientFactory;
import com.chartbeat.ChartBeatTracker;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class FeedListFragment extends Fragment implements FeedListView,
        FeedItemAdapter.OnOpenSubscriberOfferListener, SubscriptionDialog.OnDialogDismissListener {
    /**
     * Bundle keys for the layout manager's saved scroll state and the top-stories carousel index.
     */
    private static final String LIST_POSITION_STATE = "listPositionState";
    private static final String TOP_STORIES_POSITION_STATE = "topStoriesPositionState";
    /**
     * Layout-manager state captured in onPause, written to the saved bundle, and reapplied in
     * onResume.
     */
    private Parcelable listState;
    private FeedItemAdapter adapter;
    private StaggeredGridLayoutManager llm;
    private FeedListBinding feedListBinding;
    private FragmentFeedListBinding fragmentFeedListBinding;
    /**
     * PresenterManager key: the simple class name plus the topic title, so each category keeps its
     * own presenter. It stays null when the fragment has no arguments.
     */
    private String CLASS_TAG;
    private CategoryItem mCategoryTopic;
    private FeedListPresenter mFeedListPresenter;
    private BlueConicClient myBlueConicClient;
    /**
     * -1 means no carousel position is saved; onResume only restores values of 0 or more.
     */
    private int topStoriesCurrentPosition = -1;
    /**
     * Item count used as the denominator for scroll-depth percentages; 0 means not yet known, and
     * stopSpinner fills it in.
     */
    private int recTotalItemCount = 0;
    /**
     * Holds the next milestone recordFeedDeepScroll will report; pull-to-refresh resets it to 0.
     */
    private int currentFeedDeepScroll = 0; // 0, 25, 50, 75, 100, 125 is over scrolling
    /**
     * Starts at -1 so a first layout that shows position 0 counts as a transition to the top and
     * is recorded.
     */
    private int previousFirstVisibleItem = -1;
    /**
     * True while the ratings module is on screen; cleared once it scrolls out, so a later
     * reappearance is recorded again.
     */
    private boolean isRatingModuleViewed = false;

    /**
     * One dialog instance, created on first use by displayDialog and reused afterwards.
     */
    private Dialog mDialog;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the presenter so onCreate of the recreated fragment picks it up instead of
        // building a new one; listState here is whatever onPause last captured.
        super.onSaveInstanceState(outState);
        PresenterManager.getInstance().put(CLASS_TAG, mFeedListPresenter);
        outState.putBoolean("IS_TOGGLE_DIALOG", mFeedListPresenter.isHomefeedToggleShowing());
        outState.putParcelable(FeedListFragment.LIST_POSITION_STATE, listState);
        outState.putInt(FeedListFragment.TOP_STORIES_POSITION_STATE, topStoriesCurrentPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The topic arrives wrapped by Parceler under "topicKey"; if unwrapping yields null,
            // the first entry of ListTopics' category list is used.
            mCategoryTopic = Parcels.unwrap(getArguments().getParcelable("topicKey"));
            if (mCategoryTopic == null) {
                mCategoryTopic = new ListTopics().getCategoryItemList().get(0);
            }
            CLASS_TAG = getClass().getSimpleName() + mCategoryTopic.getTitle();
        }

        // A stored presenter means this is a recreation; otherwise a new presenter is built and
        // the first creation counts as one more app open.
        if (PresenterManager.getInstance().get(CLASS_TAG) != null) {
            mFeedListPresenter = (FeedListPresenter) PresenterManager.getInstance().get(CLASS_TAG);
        } else {
            // record open app data
            SharedPreferencesManager.getInstance().setNumberOfOpenApp(SharedPreferencesManager.getInstance().getNumberOfOpenApp() + 1);
            mFeedListPresenter = new FeedListPresenter(mCategoryTopic, getActivity());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same root view is bound twice: FragmentFeedListBinding gives the swipe-refresh
        // layout, FeedListBinding gives the card list.
        fragmentFeedListBinding = FragmentFeedListBinding.inflate(inflater, container, false);
        View rootView = fragmentFeedListBinding.getRoot();
        feedListBinding = FeedListBinding.bind(rootView);
        ((SimpleItemAnimator) feedListBinding.cardList.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter takes its section URL and ad tag from the presenter, and the presenter keeps
        // a reference to the adapter to push data into it.
        adapter = new FeedItemAdapter(getActivity(), feedListBinding.cardList, this.mFeedListPresenter.getSectionUrl(), mCategoryTopic, this.mFeedListPresenter.getAdTag());
        adapter.setOnOpenSubscriberOfferListener(this);
        mFeedListPresenter.setAdapter(adapter);
        fragmentFeedListBinding.swiperefresh.setColorSchemeResources(R.color.inqPairBlue);
        fragmentFeedListBinding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh counts as an app open and reloads through the presenter.
                // Resetting the depth milestone to 0 and the carousel to its first item makes
                // tracking start over for the new feed.
                SharedPreferencesManager.getInstance().setNumberOfOpenApp(SharedPreferencesManager.getInstance().getNumberOfOpenApp() + 1);
                mFeedListPresenter.manualRefreshedCalled();
                mFeedListPresenter.recordFeedRefresh();

                currentFeedDeepScroll = 0;
                if (adapter != null) {
                    adapter.setCurrentTopStoriesItem(0);
                }
            }
        });

        // check if there a saved instance state
        if (savedInstanceState != null) {
            // The bundle restores the scroll state, the carousel index (default -1) and whether
            // the home-feed toggle dialog was showing.
            listState = savedInstanceState.getParcelable(LIST_POSITION_STATE);
            topStoriesCurrentPosition = savedInstanceState.getInt(TOP_STORIES_POSITION_STATE, -1);
            if (mFeedListPresenter != null) {
                mFeedListPresenter.setHomefeedToggleShowing(savedInstanceState.getBoolean("IS_TOGGLE_DIALOG", false));
            }
        }
        // The cast requires the layout to declare a StaggeredGridLayoutManager on the card list;
        // the adapter gets the same instance.
        llm = (StaggeredGridLayoutManager) feedListBinding.cardList.getLayoutManager();
        adapter.setLlm(llm);

        feedListBinding.cardList.setAdapter(adapter);
        feedListBinding.cardList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll step updates the carousel and ratings-module view tracking first,
                // then the depth tracking.
                handleRecordView();
                handleRecordScrollDepth(recyclerView, dy);
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Ads load only once scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // detect if the scrolling stops
                    handleLoadAdsOnIdle();
                }
            }
        });
        return rootView;
    }


    private void handleLoadAdsOnIdle() {
        // Only span 0's first and last visible positions are passed on, so with several columns
        // the range follows the first column; an empty list reports RecyclerView.NO_POSITION (-1).
        int[] firstVisibleItemPositions = new int[llm.getSpanCount()];
        firstVisibleItemPositions = llm.findFirstVisibleItemPositions(firstVisibleItemPositions);
        int firstVisibleItem = firstVisibleItemPositions[0];

        int[] lastVisibleItemPositions = new int[llm.getSpanCount()];
        lastVisibleItemPositions = llm.findLastVisibleItemPositions(lastVisibleItemPositions);
        int lastVisibleItem = lastVisibleItemPositions[0];
        adapter.handleLoadAds(firstVisibleItem, lastVisibleItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferencesManager.getInstance().setIsTapCollapseAds(false);

        // A title of "Latest Headlines" marks the home feed, which gets the top bar, the "Home
        // Landing" screen, the "homefeed" view and the top banner; any other topic is tracked as a
        // formatted category screen and "sectionfeed".
        if (TextUtils.equals(mCategoryTopic.getTitle(), "Latest Headlines")) {
            mFeedListPresenter.displayTopBar();
            mFeedListPresenter.manualTrackScreen(getActivity(), "Home Landing");
            mFeedListPresenter.setCurrentCategory("Home");
            mFeedListPresenter.setCurrentKey(mCategoryTopic.getKey());
            mFeedListPresenter.recordFirstOpenHomeFeed();
            // record chartbeat start view event
            ChartBeatTracker.getInstance().trackView(getActivity(), "homefeed");
            Utils.displayTopFeedBanner(getActivity(), R.id.customDialog);
        } else {
            mFeedListPresenter.setCurrentCategory(mCategoryTopic.getTitle());
            mFeedListPresenter.setCurrentKey(mCategoryTopic.getKey());
            // track section landing
            mFeedListPresenter.manualTrackScreen(getActivity(), String.format(getString(R.string.category), mCategoryTopic.getTitle()));
            // record chartbeat section view event
            ChartBeatTracker.getInstance().trackView(getActivity(), "sectionfeed");
        }

        feedListBinding.cardList.setVisibility(View.VISIBLE);
        // get the current column number base on the screen size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int columnCount = Utils.updateColumnCount(dpWidth);
        mFeedListPresenter.setColumnConstant(columnCount);
        adapter.setGalleryPosition(mFeedListPresenter.getGalleryIndex());
        adapter.setColumnConstant(columnCount);
        // The presenter is bound only after the adapter has its columns and gallery position,
        // since it may push items back through showFeedItems.
        mFeedListPresenter.bindView(this);
        // Reapplies the position saved in onPause or restored from the bundle.
        if (listState != null) {
            llm.onRestoreInstanceState(listState);
        }

        if (topStoriesCurrentPosition >= 0) {
            adapter.setCurrentTopStoriesItem(topStoriesCurrentPosition);
        }

        feedListBinding.cardList.setItemViewCacheSize(20);

        // The client is kept in a field because onPause calls destroyPlugins on it, which relies
        // on onResume having run first.
        myBlueConicClient = BlueConicClientFactory.getInstance(getActivity());

        // record manual screen for blueconic
        mFeedListPresenter.recordManualScreen(mCategoryTopic, myBlueConicClient);
        // record the category view for blueconic
        mFeedListPresenter.recordViewItemList(mCategoryTopic);
        // record the tab view for blueconic
        mFeedListPresenter.recordTabVisit(mCategoryTopic);

        adapter.resumeAds();
        Utils.checkAndDisplayBillingIssueMessage(getActivity(), R.id.customDialog);
        Utils.checkAndDisplayLinkedSubscriptionLater(getActivity(), R.id.customDialog);
    }

    private void handleRecordView() {
        int[] firstVisibleItemPositions = new int[llm.getSpanCount()];
        firstVisibleItemPositions = llm.findFirstVisibleItemPositions(firstVisibleItemPositions);
        // Uses span 0's positions in the same way as handleLoadAdsOnIdle.
        int firstVisibleItem = firstVisibleItemPositions[0];

        int[] lastVisibleItemPositions = new int[llm.getSpanCount()];
        lastVisibleItemPositions = llm.findLastVisibleItemPositions(lastVisibleItemPositions);
        int lastVisibleItem = lastVisibleItemPositions[0];

        handleTopStoryCarouselView(firstVisibleItem);
        handleRecordRatingsModuleView(firstVisibleItem, lastVisibleItem);
    }


    @Override
    public void displayNoInternetConnectionDialog() {
        displayDialog(getString(R.string.network_error_msg));
    }

    private void handleRecordRatingsModuleView(int firstVisibleItem, int lastVisibleItem) {
        // Scans the visible range for view type 8 and records it once per appearance. For a range
        // 3..6 with the module at 5, the first scroll records it and sets the flag, later scrolls
        // with it still visible record nothing, and a range 9..12 without it clears the flag.
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            if (i < 0) {
                // A negative start (no visible item) leaves the flag unchanged.
                return;
            }
            // view type 8 is the ratings module
            if (adapter.getItemViewType(i) == 8) {
                // check if it has been viewd
                if (!isRatingModuleViewed) {
                    mFeedListPresenter.recordRatingsModuleView();
                    isRatingModuleViewed = true;
                }
                return;
            }
        }
        isRatingModuleViewed = false;
    }

    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        // Returns the largest value in the array, e.g. [7, 9] gives 9; an empty array gives 0.
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }

        return maxSize;
    }

    private void handleRecordScrollDepth(RecyclerView recyclerView, int dy) {
        // Passing null lets the layout manager allocate the array; unlike the view trackers, depth
        // uses the furthest position across all spans.
        int[] lastVisibleItemPositions = llm.findLastVisibleItemPositions(null);
        int lastVisibleItem = getLastVisibleItem(lastVisibleItemPositions);

        // canScrollVertically(1) returning false means the list cannot move further down, so the
        // bottom counts as 100%.
        if (recTotalItemCount != 0 && !recyclerView.canScrollVertically(1)) {
            // reach the end of the feed
            recordFeedDeepScroll(100);
        }

        // Until the item count is known, only the 0 milestone can be reported.
        if (recTotalItemCount == 0) {
            recordFeedDeepScroll(0);
        }

        // Only downward scrolls count. Integer division truncates: with 60 items and last visible
        // index 14, 14*100/60 = 23, which is still short of the 25 milestone.
        if (dy > 0 && recTotalItemCount != 0) {
            int percentageTraveled = lastVisibleItem * 100 / recTotalItemCount;
            recordFeedDeepScroll(percentageTraveled);
        }
    }

    private void handleTopStoryCarouselView(int firstVisibleItem) {
        // Records only the move onto position 0 from another position, not each scroll event while
        // the top is shown.
        if (firstVisibleItem == 0 && previousFirstVisibleItem != 0) {
            mFeedListPresenter.recordCarouselTopStoryView();
        }

        previousFirstVisibleItem = firstVisibleItem;
    }

    private void recordFeedDeepScroll(int percentageOfCurrentScroll) {
        // Reports the pending milestone rather than the given percentage, then advances one step.
        // A jump from 0 to 60% reports 0 and moves to 25, and the next call at or above 25 reports
        // 25. After 100 is reported the value stays at 125, so the bottom-of-feed call with 100 no
        // longer reports.
        if (percentageOfCurrentScroll >= currentFeedDeepScroll) {
            mFeedListPresenter.recordFeedDeepScroll(currentFeedDeepScroll);

            switch (currentFeedDeepScroll) {
                case 0:
                    currentFeedDeepScroll = 25;
                    break;
                case 25:
                    currentFeedDeepScroll = 50;
                    break;
                case 50:
                    currentFeedDeepScroll = 75;
                    break;
                case 75:
                    currentFeedDeepScroll = 100;
                    break;
                case 100:
                case 125:
                    currentFeedDeepScroll = 125;
                    break;
                default:
                    currentFeedDeepScroll = 125;
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses the page-view tracker and the ads, releases the personalization plugins and hides
        // the top banner before videos stop.
        ChartBeatTracker.getInstance().pauseTracker();
        adapter.pauseAds();
        myBlueConicClient.destroyPlugins();
        Utils.goneDisplayTopFeedBanner(getActivity(), R.id.customDialog);

        // stop all the videos
        ExoPlayerViewManager.stopAllVideos();
        YouTubePlayerViewManager.stopAllVideo("");

        // record recyclerview scroll position
        listState = llm.onSaveInstanceState();
        mFeedListPresenter.setGalleryIndex(adapter.getGalleryPosition());
        // The carousel position is kept only when the unfolded top-stories carousel feature flag
        // is off.
        if (!FeatureFlagService.getInstance().isUnfoldTopStoriesCarousel()) {
            topStoriesCurrentPosition = adapter.getCurrentTopStoriesItem();
        }

        // Clears any running refresh spinner so it is not still spinning when the fragment comes
        // back.
        fragmentFeedListBinding.swiperefresh.setRefreshing(false);
        fragmentFeedListBinding.swiperefresh.clearAnimation();

        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // remove banner
        destroyAds();

        super.onDestroy();

        // Teardown happens only when the activity is finishing; on a configuration change the
        // presenter stays in PresenterManager for the new instance.
        if (getActivity() != null && getActivity().isFinishing()) {
            // stop MVP lifecycle manager

            if (mFeedListPresenter != null) {
                mFeedListPresenter.unbindView();
            }
            PresenterManager.getInstance().removePresenter(CLASS_TAG);
            // Stops view tracking with the same home or section label that onResume started.
            ChartBeatTracker.getInstance().stopTrackingView(TextUtils.equals(mCategoryTopic.getTitle(), "Latest Headlines") ? "homefeed" : "sectionfeed");
            if (getActivity() != null && getActivity().isFinishing()) {
                // destroy the binding
                feedListBinding = null;
                fragmentFeedListBinding = null;
            }
        }
    }

    @Override
    public void startSpinner() {
        // Posted to the swipe layout's queue so the spinner state is set after any pending layout
        // pass.
        fragmentFeedListBinding.swiperefresh.post(new Runnable() {
            @Override
            public void run() {
                // the binding may already be released when this runs
                if (fragmentFeedListBinding != null) {
                    fragmentFeedListBinding.swiperefresh.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public void stopSpinner() {
        if (fragmentFeedListBinding == null) {
            return;
        }
        // The depth denominator is refreshed only after a refresh or while it is unknown, so it
        // stays fixed between refreshes.
        if (fragmentFeedListBinding.swiperefresh.isRefreshing() || recTotalItemCount == 0) {
            recTotalItemCount = adapter.getItemCount();
        }
        fragmentFeedListBinding.swiperefresh.post(new Runnable() {
            @Override
            public void run() {
                if (fragmentFeedListBinding != null) {
                    fragmentFeedListBinding.swiperefresh.setRefreshing(false);
                }
            }
        });

        // When the host is CategoryFeedActivity, a finished load enables its follow button.
        if (getActivity() instanceof CategoryFeedActivity) {
            ((CategoryFeedActivity) getActivity()).enableFollowButton();
        }
    }

    @Override
    public void scrollToTop() {
        llm.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void showFeedItems(List<FeedItem> feedItems) {
        // The gallery position is reapplied before the data is swapped, and the whole list is then
        // redrawn.
        adapter.setGalleryPosition(mFeedListPresenter.getGalleryIndex());
        adapter.updateFeed(feedItems);
        adapter.notifyDataSetChanged();
    }

    private Toast mToastMessage;

    @Override
    public void showToastMessage(String message) {
        // Falls back to the application context when the fragment is detached; any earlier toast
        // is cancelled so messages do not queue.
        Context context = getActivity();
        if (context == null) {
            context = PhillyApplication.getInstance();
        }
        if (mToastMessage != null) {
            mToastMessage.cancel();
        }

        mToastMessage = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        mToastMessage.show();
    }

    @Override
    public Context getViewContext() {
        // Returns getContext(), which is null while the fragment is not attached.
        return getContext();
    }

    @Override
    public void notifyArticleNotExist(String urnSim) {
        showToastMessage(getString(R.string.unable_to_find_article, urnSim));
    }

    @Override
    public void destroyAds() {
        // Ads are destroyed only when the activity is finishing, not on configuration changes.
        if (adapter != null && getActivity() != null && getActivity().isFinishing()) {
            adapter.destroyAds();
        }
    }

    public void clearFeed() {
        if (adapter != null) {
            // Empties both the adapter's items and the presenter's feed.
            adapter.updateFeed(new ArrayList<FeedItem>());
        }
        if (mFeedListPresenter != null) {
            mFeedListPresenter.clearFeed();
        }
    }

    private void displayDialog(String message) {
        CustomDialogBinding customDialogBinding = CustomDialogBinding.inflate(getLayoutInflater());
        // The dialog is built once and reused; one that is already open is dismissed before it is
        // shown again.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity());
            mDialog.setCancelable(false);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(customDialogBinding.getRoot());
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        customDialogBinding.dialogMessage.setText(message);
        customDialogBinding.btnOK.setText("OK");
        customDialogBinding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    @Override
    public void openSubscriberOffer() {
        // The dialog reports back through dismissSubscriptionDialog and receives "in-line CTA" as
        // its source label.
        SubscriptionDialog subscriptionDialog = new SubscriptionDialog();
        subscriptionDialog.setDialogDismissListener(this);
        subscriptionDialog.show(getFragmentManager(), "SubscriptionActivity", "in-line CTA");
    }

    @Override
    public void dismissSubscriptionDialog(boolean isRefresh) {
        // A refresh request shows the spinner, reloads the feed and checks whether to show the
        // linked-subscription message.
        if (isRefresh) {
            // perform the automatic refresh
            startSpinner();
            mFeedListPresenter.manualRefreshedCalled();
            Utils.checkAndDisplayLinkedSubscription(getActivity(), R.id.customDialog);
        }
    }

    @Override
    public void openInAppArticle(boolean isCustomWebView, String contentURN) {
        // The topic goes under the same "topicKey" Parceler wrapping that onCreate reads, and the
        // content URN is passed as "utm_campaign_tags".
        Intent intent = new Intent(getActivity(), ArticleDeeplinkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromInAppLink", true);
        bundle.putBoolean("is_custom_web_view", isCustomWebView);
        bundle.putParcelable("topicKey", Parcels.wrap(mCategoryTopic));
        bundle.putString("utm_campaign_tags", contentURN);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
