/*
 * Onboarding screen where the reader picks topics for a customized feed. The presenter loads the
 * topic categories and the grid adapter shows them, and this activity shows either the submit bar
 * or the login bar as the presenter asks. Topics, the grid position, the subscribed keys,
 * submit-bar visibility and scroll-depth progress go into the saved-instance bundle, and onCreate
 * reads them back so a recreated screen reuses its topics instead of fetching them again. The
 * presenter is created with this view in onCreate, bound in onResume and unbound in onPause.
 * Submitting sends the selected child keys and finishes on success, while leaving asks for
 * confirmation when topics are selected.
 */
package com.ap.philly.Views.OnboardingActivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.OnboardingFeedPresenter;
import com.ap.philly.R;
import com.ap.philly.Views.BaseAuth0Activity;
import com.ap.philly.Views.Login.LoginActivity;
import com.ap.philly.adapters.OnboardingItemAdapter;
import com.ap.philly.databinding.ActivityOnboardingBinding;
import com.ap.philly.model.TopicChild;
import com.ap.philly.model.Topics;
import com.blueconic.BlueConicClient;
import com.blueconic.BlueConicClientFactory;
import com.chartbeat.ChartBeatTracker;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class OnboardingFeedActivity extends BaseAuth0Activity implements OnboardingFeedView, View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    private static final String LIST_POSITION_STATE = "listPositionState";
    private static final String LIST_TOPICS_STATE = "listTopicsState";
    private static final String LIST_FETCHED_SUBSCRIBED_STATE = "listFetchedSubscribedState";
    private static final String DISPLAYING_SUBMIT_BUTTON_STATE = "displayingSubmitButtonState";
    private static final String TOTAL_VIEW_HEIGHT = "totalViewHeight";
    private static final String CURRENT_DEEP_SCROLL = "currentDeepScroll";
    /**
     * Grid layout-manager state, captured in onPause, restored in onResume and carried across
     * recreation in the bundle.
     */
    private Parcelable listState;
    /**
     * Overwritten by updateColumnCount before the adapter is built: 2 columns below 600 dp width,
     * 4 from 600 dp up.
     */
    private int columnConstant = 1;
    private OnboardingItemAdapter adapter;
    private ActivityOnboardingBinding binding;
    private OnboardingFeedPresenter presenter;
    private GridLayoutManager llm;
    private FAEventManager mFaEventManager;
    private List<Topics> categoryTopicList = new ArrayList<>();
    /**
     * Keys of topics the account already follows, as handed over by retrieveSubscribedTopicsList.
     */
    private List<String> topicsFetchFromServer = new ArrayList<>();
    /**
     * Guards the subscribed-topics request so displayContent and onResume together issue it at
     * most once per activity instance.
     */
    private boolean hasLoadingSubscribedTopics = false;
    /**
     * Set when login or sign-up is launched, so the next onResume can fetch the account's
     * subscribed topics.
     */
    private boolean isResumedFromSignUp = false;
    private BlueConicClient blueConicClient;
    /**
     * Measured height of the scroll content, used as the divisor for scroll-depth percentages. A
     * value of 0 means no downward scroll has happened yet.
     */
    private int totalViewHeight = 0;
    /**
     * Next scroll-depth milestone to report. It steps 0, 25, 50, 75, 100, then stays at 125.
     */
    private int currentDeepScroll = 0;
    private boolean isFlatList = false;

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Whatever listState holds at this moment is saved, which is the grid state last captured
        // in onPause.
        state.putParcelable(LIST_POSITION_STATE, listState);
        // Parceler wraps the Topics list so it can go into the bundle. onCreate unwraps it with
        // Parcels.unwrap.
        Parcelable res = Parcels.wrap(categoryTopicList);
        state.putParcelable(LIST_TOPICS_STATE, res);
        state.putStringArrayList(LIST_FETCHED_SUBSCRIBED_STATE, new ArrayList<String>(topicsFetchFromServer));
        // Only the submit bar's visibility is saved. onCreate makes it visible again without the
        // slide animation.
        boolean displayingSubmitButton = binding.getYourNews.bottomGroup.getVisibility() == View.VISIBLE;
        state.putBoolean(DISPLAYING_SUBMIT_BUTTON_STATE, displayingSubmitButton);
        state.putInt(TOTAL_VIEW_HEIGHT, totalViewHeight);
        state.putInt(CURRENT_DEEP_SCROLL, currentDeepScroll);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFaEventManager = FAEventManager.getInstance();
        binding = ActivityOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // leftSwipeContainer and mProgressBar are inherited fields that the base activity uses,
        // filled here from the binding.
        leftSwipeContainer = binding.leftSwipeContainer.leftSwipeContainer;
        binding.scrollView.setOnScrollChangeListener(this);
        ((SimpleItemAnimator) binding.topicList.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.topicList.setFocusable(false);
        // The cast expects the layout to give the RecyclerView a GridLayoutManager. llm is later
        // used to save and restore the scroll position.
        llm = (GridLayoutManager) binding.topicList.getLayoutManager();
        mProgressBar = binding.loadingIndicator;
        binding.btnExit.setImageResource(R.drawable.ic_close_small_overlay);
        binding.btnExit.setOnClickListener(this);

        binding.tvIntro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so it runs only once and swapping the text
                // does not fire it again. Returning true lets the frame draw.
                binding.tvIntro.getViewTreeObserver().removeOnPreDrawListener(this);
                int introLineCount = binding.tvIntro.getLineCount();
                // The line count is read at pre-draw, after layout. If the intro wraps past one
                // line, a variant written for two lines replaces it.
                if (introLineCount > 1) {
                    binding.tvIntro.setText(getString(R.string.onboarding_news_to_see_text_2_lines));
                }
                return true;
            }
        });

        binding.loginGroup.btnLogin.setOnClickListener(this);
        binding.loginGroup.btnSignup.setOnClickListener(this);
        binding.loginGroup.tvNotNow.setOnClickListener(this);

        binding.getYourNews.btnGetYourNews.setOnClickListener(this);
        // Below API 21 both bottom bars get a negative bottom margin of 12 px. setMargins takes
        // pixels, and requestLayout applies the change.
        if (Build.VERSION.SDK_INT < 21) {
            ViewGroup.MarginLayoutParams getYourNewsParam = (ViewGroup.MarginLayoutParams) binding.getYourNews.bottomGroup.getLayoutParams();
            getYourNewsParam.setMargins(0, 0, 0, -12);
            binding.getYourNews.bottomGroup.requestLayout();
            ViewGroup.MarginLayoutParams loginGroupParam = (ViewGroup.MarginLayoutParams) binding.loginGroup.bottomGroupLogin.getLayoutParams();
            loginGroupParam.setMargins(0, 0, 0, -12);
            binding.loginGroup.bottomGroupLogin.requestLayout();
        }

        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable(LIST_POSITION_STATE);
            if (savedInstanceState.getBoolean(DISPLAYING_SUBMIT_BUTTON_STATE)) {
                binding.getYourNews.bottomGroup.setVisibility(View.VISIBLE);
            }
            // The topics come back through Parcels.unwrap, the reverse of the wrap done in
            // onSaveInstanceState.
            categoryTopicList = Parcels.unwrap(savedInstanceState.getParcelable(LIST_TOPICS_STATE));
            topicsFetchFromServer = savedInstanceState.getStringArrayList(LIST_FETCHED_SUBSCRIBED_STATE);
            totalViewHeight = savedInstanceState.getInt(TOTAL_VIEW_HEIGHT, 0);
            currentDeepScroll = savedInstanceState.getInt(CURRENT_DEEP_SCROLL, 0);
        }
        presenter = new OnboardingFeedPresenter(this);
        // Order of choice: restored topics go straight to the presenter with no network check;
        // otherwise an offline device gets a retryable error dialog; otherwise a fetch starts.
        if (categoryTopicList.size() > 0) {
            presenter.setModel(categoryTopicList);
        } else if (!Utils.isInternetOn(PhillyApplication.getInstance())) {
            displayDialog("", getString(R.string.network_error_msg), "OK", true);
        } else {
            // No saved topics, load them from the server
            showLoadingIndicator();
            presenter.requestTopics();
        }
        // This must run before the adapter is built, because columnConstant is passed to the
        // adapter's constructor.
        updateColumnCount();
        // The flat-list setting is read after the presenter calls above, and the adapter below is
        // built with it.
        isFlatList = SharedPreferencesManager.getInstance().isOnboardingFlatList();
        if (isFlatList) {
            setPagePadding();
            LinearLayout.LayoutParams tv_introParams = (LinearLayout.LayoutParams) binding.tvIntro.getLayoutParams();
            tv_introParams.setMargins(0, 0, 0, 0);
            binding.tvIntro.setLayoutParams(tv_introParams);
        }

        adapter = new OnboardingItemAdapter(getBaseContext(), columnConstant, isFlatList);
        binding.topicList.setAdapter(adapter);
    }


    /**
     * Generate Topic item list for submit to server
     */
    private List<String> generateSelectedTopicStringList(List<Topics> list) {
        // Add selected topic into Array list
        List<String> resultList = new ArrayList<>();
        // Remove the "all my most read" item from list
        if (list.size() > 0) {
            // Removing the item here changes the caller's list. Because callers pass
            // categoryTopicList, the activity's own list loses this leading category.
            if (TextUtils.equals(list.get(0).getCategory(), getResources().getString(R.string.all_my_most_read))) {
                list.remove(0);
            }

        }

        // A selected first child ends the scan of its category, so it stands for the whole
        // category. Example: children [A selected, B selected] yield [A], while [A, B selected, C
        // selected] yield [B, C].
        for (Topics item : list) {
            for (int i = 0; i < item.getChildList().size(); i++) {
                TopicChild child = item.getChildList().get(i);
                if (child.isSelected()) {
                    resultList.add(child.getKey());
                    if (i == 0) {
                        break;
                    }
                }
            }
        }
        return resultList;
    }

    @Override
    public void displaySubmitButton(boolean show) {
        //always hide Login group
        binding.loginGroup.bottomGroupLogin.setVisibility(View.GONE);
        if (show) {
            // The animation runs only on a real change of visibility, so repeated calls with the
            // same value leave the bar alone.
            if (binding.getYourNews.bottomGroup.getVisibility() == View.GONE) {
                Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_up);
                bottomUp.setDuration(300);
                binding.getYourNews.bottomGroup.startAnimation(bottomUp);
                binding.getYourNews.btnGetYourNews.setClickable(true);
                binding.getYourNews.bottomGroup.setVisibility(View.VISIBLE);
                // The spacer grows to 140 dp while the submit bar shows and shrinks back to 64 dp
                // when it hides.
                changeHeightOfBottomSpace(140);
            }
        } else {
            if (binding.getYourNews.bottomGroup.getVisibility() == View.VISIBLE) {
                Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                a.setDuration(300);
                binding.getYourNews.bottomGroup.startAnimation(a);
                // The button stops taking clicks before the bar slides out of view.
                binding.getYourNews.btnGetYourNews.setClickable(false);
                binding.getYourNews.bottomGroup.setVisibility(View.GONE);
                changeHeightOfBottomSpace(64);
            }
        }
    }

    @Override
    public void displayLoginGroup() {
        //Always hide submit group
        binding.getYourNews.bottomGroup.setVisibility(View.GONE);
        // The setup below runs only when the login bar is actually hidden, so repeated calls do
        // not animate it again.
        if (binding.loginGroup.bottomGroupLogin.getVisibility() == View.GONE) {
            binding.loginGroup.tvBottomMessage.setText(getString(R.string.login_signup_message));
            // post runs after the new text has been laid out, so getLineCount reflects it. A
            // wrapped message is swapped for the two-line variant.
            binding.loginGroup.tvBottomMessage.post(new Runnable() {
                @Override
                public void run() {
                    int introLineCount = binding.loginGroup.tvBottomMessage.getLineCount();
                    if (introLineCount > 1) {
                        binding.loginGroup.tvBottomMessage.setText(getString(R.string.login_signup_message_2_lines));
                    }
                }
            });
            Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);
            bottomUp.setDuration(300);
            binding.loginGroup.bottomGroupLogin.startAnimation(bottomUp);
            binding.loginGroup.bottomGroupLogin.setVisibility(View.VISIBLE);
            binding.loginGroup.btnLogin.setClickable(true);
            binding.loginGroup.btnSignup.setClickable(true);
            binding.loginGroup.tvNotNow.setClickable(true);
            // The login bar is taller than the submit bar, so the spacer grows to 252 dp.
            changeHeightOfBottomSpace(252);
        }
    }

    private void changeHeightOfBottomSpace(int heightDp){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.bottomSpace.getLayoutParams();
        // The dp value is turned into pixels by Utils before it is set as the spacer's layout
        // height.
        layoutParams.height = (int) Utils.convertDpToPx(heightDp);
        binding.bottomSpace.setLayoutParams(layoutParams);
    }

    @Override
    public void displayContent(List<Topics> categoryTopicList) {
        hideLoadingIndicator();
        // The presenter's list replaces the field, so later saving and submitting use these
        // topics.
        this.categoryTopicList = categoryTopicList;
        adapter.updateFeed(categoryTopicList);
        adapter.notifyDataSetChanged();
        // Call List subscribed
        if (!SharedPreferencesManager.getInstance().getIdToken().isEmpty() && !hasLoadingSubscribedTopics) {
            if (!Utils.isInternetOn(PhillyApplication.getInstance())) {
                displayDialog("", getString(R.string.network_error_msg), "OK", true);
            } else {
                showLoadingIndicator();
                presenter.requestCustomTopics();
            }
            hasLoadingSubscribedTopics = true;
        }
    }


    @Override
    public void loadTopicUnsuccessfully(String title, String cancel, boolean retryable) {
        hideLoadingIndicator();
        displayDialog(title, cancel, "OK", retryable);
    }

    @Override
    public void retrieveSubscribedTopicsList(List<String> topics) {
        // The list is stored as given, with no copy and no merge into earlier values.
        this.topicsFetchFromServer = topics;
    }

    @Override
    public void subscribeTopicSuccessfully() {
        hideLoadingIndicator();
        SharedPreferencesManager preferencesManager = SharedPreferencesManager.getInstance();
        // These flags mark the feed as customized and ask for the home feed to reload before the
        // screen closes.
        preferencesManager.setTopicFeedCustomized(true);
        preferencesManager.setBannerNeverDisplay();
        PhillyApplication.getInstance().setIsResetContent(true);
        preferencesManager.setNeedReloadHomeFeed(true);
        // Set see my news state
        SharedPreferencesManager.getInstance().setHomeFeedSeeMyNews(true);
        finish();
    }

    @Override
    public void hideLoadingProgressBar() {
        hideLoadingIndicator();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int pagePadding = (int) getResources().getDimension(R.dimen.padding_managing_topic);
        // Landscape always pads the grid. Portrait pads it only in flat-list mode at 600 dp or
        // wider; otherwise the earlier padding stays as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.topicList.setPadding(pagePadding, 0, pagePadding, 0);
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            if (isFlatList && dpWidth >= 600f) {
                binding.topicList.setPadding(pagePadding, 0, pagePadding, 0);
            }
        }
    }

    /**
     * Applied only from onCreate in flat-list mode. It sets the grid's margins, not its padding.
     */
    private void setPagePadding() {
        int pagePadding = (int) getResources().getDimension(R.dimen.padding_managing_topic);
        LinearLayout.LayoutParams tv_introParams = (LinearLayout.LayoutParams) binding.topicList.getLayoutParams();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width in dp is pixels divided by density. For example, 1080 px at density 2.625
        // gives about 411 dp, so the margins become zero.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        if (isFlatList && dpWidth >= 600f) {
            tv_introParams.setMargins(pagePadding, 0, pagePadding, 0);
            binding.topicList.setLayoutParams(tv_introParams);
        } else if (isFlatList && dpWidth < 600f) {
            tv_introParams.setMargins(0, 0, 0, 0);
            binding.topicList.setLayoutParams(tv_introParams);
        }
    }

    private void updateColumnCount() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // Example: a 411 dp phone gets 2 columns and an 800 dp tablet gets 4. The count is worked
        // out once, in onCreate.
        if (dpWidth < 600f) {
            columnConstant = 2;
        } else {
            if (dpWidth >= 600) {
                columnConstant = 4;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Call List subscribed
        if (isResumedFromSignUp) {
            if (!SharedPreferencesManager.getInstance().getIdToken().isEmpty() && !hasLoadingSubscribedTopics) {
                if (!Utils.isInternetOn(PhillyApplication.getInstance())) {
                    displayDialog("", getString(R.string.network_error_msg), "OK", true);
                } else {
                    showLoadingIndicator();
                    presenter.requestCustomTopics();
                }
                hasLoadingSubscribedTopics = true;
                isResumedFromSignUp = false;
            }
        }
        presenter.bindView(this);
        if (listState != null) {
            // The grid position saved in onPause, or restored from the bundle, is applied after
            // the presenter is bound.
            llm.onRestoreInstanceState(listState);
        }
        mFaEventManager.recordManualScreenView(Constants.ScreenId.ONBOARDING, null);

        // The client is fetched on each resume, and onPause relies on it being set here when it
        // calls destroyPlugins.
        blueConicClient = BlueConicClientFactory.getInstance(this);
        Utils.sendBlueconicPageView(blueConicClient, Constants.ScreenId.ONBOARDING);
        ChartBeatTracker.getInstance().trackView(this, "onboarding");
    }

    @Override
    public void onPause() {
        // The grid position is captured before the presenter is unbound.
        listState = llm.onSaveInstanceState();
        presenter.unbindView();
        ChartBeatTracker.getInstance().pauseTracker();
        blueConicClient.destroyPlugins();
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // To prevent clicking twice for a revealed button
        // from which failed to prevent onClick() during animation.
        if (Utils.isFasterTap()) return;
        switch (view.getId()) {
            case R.id.btn_get_your_news:
                FAEventManager.getInstance().recordUserPropertiesSessionStart(this);
                FAEventManager.getInstance().recordUpdateTopicAction(true);
                // The selected keys are built before the network check. This also drops the
                // leading most-read category from categoryTopicList.
                List<String> topicsFinal = generateSelectedTopicStringList(categoryTopicList);
                if (!Utils.isInternetOn(PhillyApplication.getInstance())) {
                    // Unlike the other network dialogs in this class, this one is shown with
                    // retryable set to false.
                    displayDialog("", getString(R.string.network_error_msg), "OK", false);
                } else {
                    showLoadingIndicator();
                    presenter.subscribeCustomTopics(topicsFinal);
                }
                break;
            case R.id.btn_login:
                isResumedFromSignUp = true;
                mFaEventManager.recordCustomizeFeedOnboardButton(true);
                Intent loginIntent = new Intent(this, LoginActivity.class);
                // Login and sign-up both open LoginActivity with request code 1. Sign-up adds the
                // is_sign_up extra.
                startActivityForResult(loginIntent, 1);
                break;
            case R.id.btn_signup:
                isResumedFromSignUp = true;
                mFaEventManager.recordCustomizeFeedOnboardButton(false);
                Intent signupIntent = new Intent(this, LoginActivity.class);
                signupIntent.putExtra("is_sign_up", true);
                startActivityForResult(signupIntent, 1);
                break;
            case R.id.tv_not_now:
                mFaEventManager.recordCustomizeFeedOnboardClose(true);
                exitPage();
                break;
            case R.id.btn_exit:
                mFaEventManager.recordCustomizeFeedOnboardClose(false);
                exitPage();
                break;
            default:
                break;
        }
    }

    private void exitPage() {
        // A confirmation dialog is shown only when an access token exists and at least one key is
        // selected. In every other case the screen simply finishes.
        List<String> selectedTopics = generateSelectedTopicStringList(categoryTopicList);
        String token = SharedPreferencesManager.getInstance().getAccessToken();
        if (!token.isEmpty()) {
            if (selectedTopics.size() > 0) {
                displayDialog(this,
                        "", getString(R.string.confirm_cancel_custom_topic),
                        "Discard");
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation path as the close and not-now buttons.
        exitPage();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only downward scrolls count. The first one, seen while totalViewHeight is 0, reports the
        // 0 milestone first.
        if (scrollY - oldScrollY > 0) {
            if (totalViewHeight == 0) {
                recordScrollDepthOnBoarding(0);
            }
            totalViewHeight = v.getChildAt(0).getMeasuredHeight();
            // The percent is (viewport height plus scrollY) times 100, divided by the content
            // height, using integer division. Example: 1600 px viewport, scrollY 400 and 4000 px
            // content give 50.
            recordScrollDepthOnBoarding((v.getMeasuredHeight() + scrollY) * 100 / totalViewHeight);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs only when the activity is really finishing, not when it is recreated after
        // a configuration change.
        if (isFinishing()) {
            // Mark the case user closed manage topic page and don't submit
            SharedPreferencesManager.getInstance().removeTopicTemp();
            // Record when the activity is closed
            mFaEventManager.recordCustomizeFeedOnboardInteraction(SharedPreferencesManager.getInstance().isFeedOnboardInteraction());
            SharedPreferencesManager.getInstance().setFeedOnboardInteraction(false);
            ChartBeatTracker.getInstance().stopTrackingView("onboarding");
            binding = null;
        }
        super.onDestroy();

    }

    private void recordScrollDepthOnBoarding(int percentScroll) {
        // Each call reports at most one milestone: the pending one, not percentScroll itself. For
        // example, a first scroll to 50 percent reports 0 and then 25, and 50 is reported on the
        // next scroll event.
        if (percentScroll >= currentDeepScroll) {
            mFaEventManager.recordScrollDepthOnBoarding(currentDeepScroll);
            switch (currentDeepScroll) {
                case 0:
                    currentDeepScroll = 25;
                    break;
                case 25:
                    currentDeepScroll = 50;
                    break;
                case 50:
                    currentDeepScroll = 75;
                    break;
                case 75:
                    currentDeepScroll = 100;
                    break;
                case 100:
                    currentDeepScroll = 125;
                    break;
                default:
                    currentDeepScroll = 125;
            }
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key interaction on this screen is passed on to the ChartBeat tracker.
        ChartBeatTracker.getInstance().userInteracted();
    }
}
