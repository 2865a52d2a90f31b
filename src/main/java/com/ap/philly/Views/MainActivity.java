/*
 * Runs the app's main screen: a bottom tab bar, a toolbar, a left drawer of edition sections with
 * a download footer, and a full-screen loading overlay, all wired through view bindings in
 * onCreate. Tab changes, drawer taps and toolbar clicks go to a MainViewPresenter, which calls
 * back into the MainView methods here to swap fragments, restyle the toolbar and update the
 * drawer. The presenter outlives recreation through PresenterManager under CLASS_TAG. It is stored
 * in onSaveInstanceState, fetched or created and bound in onResume, unbound in onPause, and
 * removed only when the activity is finishing. On a fresh start onCreate either launches
 * onboarding or reopens the last article, then starts the ad, analytics and review libraries.
 */
package com.ap.philly.Views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.view.ActionMode;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.MainViewPresenter;
import com.ap.philly.Presenters.PresenterManager;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;
import com.ap.philly.Views.CategoryTab.CategoriesFragment;
import com.ap.philly.Views.Nativos.LandingPage;
import com.ap.philly.Views.Nativos.NativeAd;
import com.ap.philly.Views.OnboardingActivity.OnboardingFeedActivity;
import com.ap.philly.adapters.NavigationMenuAdapter;
import com.ap.philly.adapters.PublicationAdapter;
import com.ap.philly.databinding.ActivityMainBinding;
import com.ap.philly.databinding.LoadingDialogLayoutBinding;
import com.ap.philly.databinding.ViewCustomToolbarBinding;
import com.ap.philly.databinding.ViewFooterNavigationBinding;
import com.ap.philly.databinding.ViewHeaderNavigationBinding;
import com.ap.philly.databinding.ViewPublicationListBinding;
import com.chartbeat.ChartBeatTracker;
import com.lorvemex.sdk.Lorvemex;
import com.lorvemex.sdk.LorvemexError;
import com.lorvemex.sdk.Result;
import com.lorvemex.sdk.Settings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.sollario.reader_sdk.component.object.content.ReaderSection;

import java.util.ArrayList;
import java.util.List;

import net.nativo.sdk.NativoSDK;

import org.prebid.mobile.Host;
import org.prebid.mobile.PrebidMobile;

/**
 * Acts as the presenter's MainView, listens for clicks on its own toolbar and drawer views, and
 * receives drawer row taps from NavigationMenuAdapter.
 */
public class MainActivity extends AbstractBaseActivity implements MainView, View.OnClickListener, NavigationMenuAdapter.ItemClickListener {

    /**
     * Key under which the presenter is parked in PresenterManager, so a recreated instance of this
     * activity finds the same presenter.
     */
    private String CLASS_TAG = MainActivity.class.getSimpleName();
    private MainViewPresenter mMainViewPresenter;
    private ViewCustomToolbarBinding viewCustomToolbarBinding;
    private ViewHeaderNavigationBinding headerNavigationBinding;
    private ViewFooterNavigationBinding footerNavigationBinding;
    private ActivityMainBinding mainBinding;
    private LoadingDialogLayoutBinding loadingDialogLayoutBinding;
    /**
     * Non-null only while the bookmark-edit action mode is on screen; onDestroyActionMode sets it
     * back to null.
     */
    private ActionMode editToolbar;
    /**
     * While true, the tab listener rejects every selection and the overlay is shown; it is saved
     * in the instance state so both survive recreation.
     */
    private boolean isLoadingBookmarkAction = false;
    private final String IS_LOADING_BOOKMARK_ACTION = "is_loading_bookmark_action";
    private NavigationMenuAdapter editionSectionAdapter;
    /**
     * Set in onCreate only when the bottom bar's CoordinatorLayout behavior is a
     * HideBottomViewOnScrollBehavior; otherwise it stays null and hideBottomBar does nothing.
     */
    private HideBottomViewOnScrollBehavior<BottomNavigationView> hideShowBehavior;
    /**
     * Id of the tab last passed to the presenter, 0 at start, so reselecting the same tab does not
     * call navigationSelected again.
     */
    private int mLastSelectedTab;
    /**
     * Filled asynchronously by initReviewIntegration and null until that request succeeds;
     * launchRatingPage falls back to the store page while it is null.
     */
    private ReviewInfo reviewInfo;
    private ReviewManager reviewManager;
    /**
     * Elapsed-realtime milliseconds of the last tap that isFasterTap accepted.
     */
    private long lastClickTime = 0;
    /**
     * Set from the launch intent on a fresh start and consumed once by onResume, which then resets
     * it.
     */
    private boolean openEditionTab = false;

    private SharedPreferencesManager sharedPreferencesManager;

    /**
     * The presenter goes into the singleton rather than the Bundle; onResume reads it back by
     * CLASS_TAG. Only the bookmark loading flag goes into the Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PresenterManager.getInstance().put(CLASS_TAG, mMainViewPresenter);
        outState.putBoolean(IS_LOADING_BOOKMARK_ACTION, isLoadingBookmarkAction);
    }

    /**
     * Decides the first screen, builds the views and bindings, and starts the libraries; the
     * presenter is not available until onResume, so nothing here calls it directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferencesManager = SharedPreferencesManager.getInstance();

        // Launch extras and onboarding are only checked on a fresh start, so a rotation neither
        // reopens onboarding nor relaunches the last article.
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra("from_eedition_link", false)) {
                openEditionTab = true;
            }
            //if not first time display onboarding page -> wait for result the open article detail page by update the bannerCustomNewsFeedClick state to show banner
            if (!sharedPreferencesManager.getFirstTimeDisplayingOnboardingFeed()) {
                // The flag is stored before launching, so onboarding is shown once; its result
                // comes back to onActivityResult with request code 2.
                sharedPreferencesManager.setFirstTimeDisplayingOnboardingFeed();
                Intent in = new Intent(this, OnboardingFeedActivity.class);
                startActivityForResult(in, 2);
            } else {
                sharedPreferencesManager.setBannerCustomNewsFeedClick(true); // use for open banner when leave app from news feed to open article detail page
                // On every later fresh start this may jump straight into the last article; the
                // conditions are checked in startArticleDetailPageAfterClose.
                startArticleDetailPageAfterClose();
            }
        } else {
            // On recreation only the bookmark loading flag is restored; the presenter is recovered
            // later in onResume.
            isLoadingBookmarkAction = savedInstanceState.getBoolean(IS_LOADING_BOOKMARK_ACTION, false);
        }

        mainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        View root = mainBinding.getRoot();
        setContentView(root);

        // These bindings bind to the already inflated root, so they look up views inside the one
        // layout instead of inflating copies.
        viewCustomToolbarBinding = ViewCustomToolbarBinding.bind(root);
        headerNavigationBinding = ViewHeaderNavigationBinding.bind(root);
        footerNavigationBinding = ViewFooterNavigationBinding.bind(root);
        loadingDialogLayoutBinding = LoadingDialogLayoutBinding.bind(root);
        leftSwipeContainer = findViewById(R.id.leftSwipeContainer);
        viewCustomToolbarBinding.menuButton.setOnClickListener(this);
        headerNavigationBinding.closeNavButton.setOnClickListener(this);

        headerNavigationBinding.publicationSpinner.setText(SharedPreferencesManager.getInstance().getEditionPubGuid());
        headerNavigationBinding.publicationSpinner.setOnClickListener(this);


        footerNavigationBinding.downloadProgressBar.setStrokeWidth(Utils.convertDpToPx(3));
        footerNavigationBinding.downloadProgressBar.setColor(getResources().getColor(R.color.inqBlue), getResources().getColor(R.color.inqMidGray));

        mainBinding.navigationMenu.setLayoutManager(new LinearLayoutManager(this));
        // The drawer adapter starts empty; showEditionSection fills it once the presenter has the
        // section list.
        editionSectionAdapter = new NavigationMenuAdapter(this, new ArrayList<>());
        editionSectionAdapter.setClickListener(this);
        mainBinding.navigationMenu.setAdapter(editionSectionAdapter);
        mainBinding.archiveTv.setOnClickListener(this);
        footerNavigationBinding.downloadLayout.setOnClickListener(this);

        setSupportActionBar(viewCustomToolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The bar's behavior comes from its CoordinatorLayout params; any other parent type or
        // behavior leaves hideShowBehavior null.
        ViewGroup.LayoutParams layoutParams = mainBinding.bottomBar.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) layoutParams;
            CoordinatorLayout.Behavior<?> behavior = coordinatorParams.getBehavior();

            if (behavior instanceof HideBottomViewOnScrollBehavior) {
                hideShowBehavior = (HideBottomViewOnScrollBehavior<BottomNavigationView>) behavior;
            }
        }

        //Tint the bottom navigation bar's shadow if the platform supports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mainBinding.bottomBar.setOutlineSpotShadowColor(getColor(R.color.bottom_bar_shadow));
            mainBinding.bottomBar.setOutlineAmbientShadowColor(getColor(R.color.bottom_bar_shadow));
        }

        // The menu is inflated here, before setBottomBarAccessible, which looks its items up by id
        // and needs them to exist.
        mainBinding.bottomBar.inflateMenu(R.menu.bottom_tabs);

        // The overlay starts in the state given by the restored flag, so an interrupted bookmark
        // action still blocks the screen after rotation.
        if (isLoadingBookmarkAction) {
            loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.VISIBLE);
        } else {
            loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.GONE);
        }

        viewCustomToolbarBinding.backButton.setOnClickListener(this);

        // The page-number click listener reads mMainViewPresenter only when tapped, after onResume
        // has set it.
        onTapPageItem();
        //make bottom navigation accessible
        setBottomBarAccessible();

        // Installs a layout listener that slides the bottom bar away while the soft keyboard takes
        // screen height.
        hideBottomBarIfKeyboardIsShowing(mainBinding.frameLayout);
        Utils.retrieveSearchTerm(this);
        setupNativoSDK();
        initReviewIntegration();
        initLorvemex();
        initPrebid();
        // Cleared on each creation of the screen after the other setup has run.
        SharedPreferencesManager.getInstance().setRefreshEdition(false);
    }

    /**
     * Configures the Prebid static settings only when its feature flag is on, passing the
     * application context rather than the activity.
     */
    private void initPrebid() {
        if (FeatureFlagService.getInstance().isPrebidEnabled()) {
            PrebidMobile.setPrebidServerHost(Host.RUBICON);
            PrebidMobile.setPrebidServerAccountId("YOUR_PREBID_ACCOUNT_ID");
            PrebidMobile.setShareGeoLocation(true);
            PrebidMobile.setApplicationContext(getApplicationContext());
        }
    }

    /**
     * Runs in two stages, building Settings first and, only on success, initializing
     * asynchronously; each failure path logs the error description and code, and no other code
     * here depends on the outcome.
     */
    private void initLorvemex() {
        if (FeatureFlagService.getInstance().isLorvemexEnabled()) {
            Result<Settings, LorvemexError> settingsResult = Settings.with("YOUR_LORVEMEX_PROPERTY_ID");

            if (settingsResult instanceof Result.Success) {
                Lorvemex.initialize(((Result.Success<Settings>) settingsResult).getValue(), (initResult) -> {
                    if (initResult instanceof Result.Success) {
                        Log.i("Philly", "Successfully initialized Lorvemex SDK");
                    } else if (initResult instanceof Result.Failure) {
                        LorvemexError error = ((Result.Failure<LorvemexError>) initResult).getError();
                        Log.e("Philly", "Failed to initialize Lorvemex SDK: " + error.getDescription() + " " + error.getCode());
                    }
                });
            } else if (settingsResult instanceof Result.Failure) {
                LorvemexError error = ((Result.Failure<LorvemexError>) settingsResult).getError();
                Log.e("Philly", "Failed to create Lorvemex Settings: " + error.getDescription() + " " + error.getCode());
            } else {
                Log.e("Philly", "Failed to create Lorvemex Settings%n");
            }
        }
    }

    /**
     * Can be called off the main thread, so the list is changed and handed to the adapter inside
     * runOnUiThread. The caller's list is modified in place.
     */
    public void showEditionSection(List<ReaderSection> readerSectionList) {
        runOnUiThread(() -> {
            // Append an empty entry at the end of the list for the crosswords item
            if (!readerSectionList.isEmpty() && !TextUtils.isEmpty(readerSectionList.get(readerSectionList.size() - 1).name)) {
                ReaderSection crossWordModel = new ReaderSection();
                // An empty entry is appended only when the last entry has a name, so a list that
                // already ends with the blank entry is not extended again. Example: [A, B] becomes
                // [A, B, blank], and passing that list again leaves it unchanged. An empty list
                // gets no entry.
                readerSectionList.add(readerSectionList.size(), crossWordModel);
            }
            editionSectionAdapter.setData(readerSectionList);
            editionSectionAdapter.notifyDataSetChanged();
        });
    }

    public void openNewsPaperTab() {
        mainBinding.bottomBar.setSelectedItemId(R.id.e_edition);
    }

    /**
     * The sentinel -2 highlights the archive row and is then passed to the adapter unchanged. The
     * sentinel -3 clears the archive highlight and selects the adapter's last row. Any other value
     * clears the archive highlight and selects that index. Example: with 5 rows, -3 selects index
     * 4.
     */
    public void updateSelectedEditionSection(int position) {

        // -2 selects the archive entry, -3 selects the last entry of the list
        runOnUiThread(() -> {
            if (position != -2) {
                mainBinding.archiveTv.setBackgroundResource(R.color.inqPairCardBackGround);
                if(position == -3) {
                    editionSectionAdapter.setSelectedPosition(editionSectionAdapter.getItemCount() - 1);
                    editionSectionAdapter.notifyDataSetChanged();
                }
            } else {
                mainBinding.archiveTv.setBackgroundResource(R.drawable.selected_edition_section_background);
            }
            // -3 is skipped here because its selection was already made above from the item count.
            if (editionSectionAdapter != null && position != -3) {
                editionSectionAdapter.setSelectedPosition(position);
                editionSectionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Lists three fixed publication names. Picking one closes the drawer and dismisses the dialog,
     * then highlights section 0.
     */
    private void showPublicationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] publicationArr = {"The Inquirer", "Daily News", "The Inquirer, N.J. Edition"};
        ViewPublicationListBinding publicationListBinding = ViewPublicationListBinding.inflate(getLayoutInflater());
        PublicationAdapter adapter = new PublicationAdapter(getViewContext(), publicationArr);
        builder.setView(publicationListBinding.getRoot());
        // The dialog is created before the item listener is set so that the lambda can dismiss it.
        AlertDialog dialog = builder.create();
        publicationListBinding.publicationLv.setAdapter(adapter);
        publicationListBinding.publicationLv.setOnItemClickListener((parent, view, position, id) -> {
            mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
            String editionPubGuid = SharedPreferencesManager.getInstance().getEditionPubGuid();
            // The chosen row's string is stored as the edition pub guid and shown in the drawer
            // header, so the stored value is the display name.
            String selectedPubGuid = parent.getItemAtPosition(position).toString();
            // A different choice is saved and reloaded at once only when the newspaper tab is
            // showing. Picking the current publication still calls loadNewPublication, but with
            // false.
            if (!TextUtils.equals(selectedPubGuid, editionPubGuid)) {
                SharedPreferencesManager.getInstance().setEditionPubGuid(selectedPubGuid);
                headerNavigationBinding.publicationSpinner.setText(selectedPubGuid);
                if (mainBinding.bottomBar.getSelectedItemId() == R.id.e_edition) {
                    mMainViewPresenter.loadNewPublication(this, getSupportFragmentManager(), true);
                }
            } else {
                mMainViewPresenter.loadNewPublication(this, getSupportFragmentManager(), false);
            }

            if (editionSectionAdapter != null) {
                updateSelectedEditionSection(0);
            }

            dialog.dismiss();
        });

        dialog.setTitle(null);
        dialog.setCancelable(true);
        dialog.show();

    }

    /**
     * Persists and shows the publication name on the UI thread, so callers may be on any thread.
     */
    public void setNewPublicationText(String text) {
        runOnUiThread(() -> {
            SharedPreferencesManager.getInstance().setEditionPubGuid(text);
            headerNavigationBinding.publicationSpinner.setText(text);
        });
    }


    /**
     * Reopens the article that was open when the app went to the background, restoring its scroll
     * position.
     */
    private void startArticleDetailPageAfterClose() {
        long millis = SharedPreferencesManager.getInstance().getTimeAppMoveToBackground();
        // The stored timestamp is cleared right after reading, so it can trigger at most one
        // reopen.
        SharedPreferencesManager.getInstance().setTimeAppMoveToBackground(0);

        boolean isArticleLoadedInWebview = SharedPreferencesManager.getInstance().isInArticle();

        // All four must hold: an article was loaded, a timestamp exists, less than one hour
        // (3,600,000 ms) has passed, and a last article id is stored. Example: leaving 30 minutes
        // ago gives 1,800,000 ms and reopens; leaving two hours ago does not.
        if (isArticleLoadedInWebview && millis != 0 && (System.currentTimeMillis() - millis < 60 * 60 * 1000) && !TextUtils.isEmpty(SharedPreferencesManager.getInstance().getLastOpenedArticleId())) {
            Intent intent = new Intent(this, ArticleDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("articleID", SharedPreferencesManager.getInstance().getLastOpenedArticleId());
            int[] position = SharedPreferencesManager.getInstance().getLastOpenedArticleScrollPosition();
            bundle.putIntArray("article_position_state", position);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }
    }


    /**
     * Initializes the Nativo library with this activity and registers the classes it uses for
     * native ads and landing pages.
     */
    private void setupNativoSDK() {
        NativoSDK.init(this);
        NativoSDK.registerNativeAd(new NativeAd());
        NativoSDK.registerLandingPage(new LandingPage());
    }

    /**
     * Runs on every global layout pass of the content frame, so the bar reacts whenever the
     * keyboard opens or closes.
     */
    private void hideBottomBarIfKeyboardIsShowing(FrameLayout frameLayout) {

        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The gap between the root view and the frame is taken as the keyboard's height.
                // Above 200 dp the bar slides down. Example: a 2000 px root and a 1200 px frame
                // give 800 px, which is over 400 px at density 2, so the bar is hidden.
                int heightDiff = frameLayout.getRootView().getHeight() - frameLayout.getHeight();

                if (heightDiff > Utils.dpToPx(MainActivity.this, 200)) {
                    hideBottomBar(true);

                } else {
                    hideBottomBar(false);
                }
            }
        });
    }

    /**
     * The newspaper and bookmarks tabs are exclusive: exactly one of them is visible, depending on
     * Utils.isEditionEnable.
     */
    private void setBottomBarAccessible() {
        mainBinding.bottomBar.getMenu().findItem(R.id.e_edition).setVisible(Utils.isEditionEnable());
        mainBinding.bottomBar.getMenu().findItem(R.id.bookmarks).setVisible(!Utils.isEditionEnable());

        // MenuItem.setContentDescription exists only from API 26, so older devices keep the
        // default labels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mainBinding.bottomBar.getMenu().findItem(R.id.home).setContentDescription(getString(R.string.home_tab_button_accessibility));
            mainBinding.bottomBar.getMenu().findItem(R.id.find).setContentDescription(getString(R.string.explore_tab_button_accessibility));
            mainBinding.bottomBar.getMenu().findItem(R.id.e_edition).setContentDescription(getString(R.string.e_edition_tab_button_accessibility));
            mainBinding.bottomBar.getMenu().findItem(R.id.bookmarks).setContentDescription(getString(R.string.bookmarks_tab_button_accessibility));
            mainBinding.bottomBar.getMenu().findItem(R.id.settings).setContentDescription(getString(R.string.settings_tab_button_accessibility));
        }
    }

    /**
     * Reuses the parked presenter or creates one, binds it, then picks the tab to show.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMainViewPresenter = (MainViewPresenter) PresenterManager.getInstance().get(CLASS_TAG);
        if (mMainViewPresenter == null) {
            mMainViewPresenter = new MainViewPresenter(this);
        }

        mMainViewPresenter.bindView(this);

        MenuItem selectedItem = mainBinding.bottomBar.getMenu().findItem(mainBinding.bottomBar.getSelectedItemId());

        Intent incomingIntent = getIntent();
        incomingIntent.getData();
        // The listener is attached before setSelectedItemId below, so that selection goes through
        // it and reaches the presenter.
        mainBinding.bottomBar.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);

        // Order of choice: the newspaper tab when editions are visible and either a deep link
        // asked for it or the app is in offline mode; else the current non-home tab again; else
        // home.
        if (FeatureFlagService.getInstance().getEditionVisibility() && (openEditionTab || SharedPreferencesManager.getInstance().isOfflineMode())) {
            mainBinding.bottomBar.setSelectedItemId(R.id.e_edition);
            openEditionTab = false;
        } else if (mainBinding.bottomBar.getSelectedItemId() != 0
                && mainBinding.bottomBar.getSelectedItemId() != R.id.home
                && selectedItem != null) {
            mainBinding.bottomBar.setSelectedItemId(selectedItem.getItemId());
        } else {
            mainBinding.bottomBar.setSelectedItemId(R.id.home);
        }

    }

    /**
     * Returning true accepts the selected tab and false keeps the previous one highlighted.
     */
    BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            // Every tab change is refused while the bookmark loading overlay is active.
            if (!isLoadingBookmarkAction) {
                // In offline mode only the newspaper tab can be entered. Without a connection a
                // warning toast is shown. With one, the restart prompt is shown and the pending
                // restart countdown is cancelled.
                if (menuItem.getItemId() != R.id.e_edition && SharedPreferencesManager.getInstance().isOfflineMode()) {
                    if (!Utils.isInternetOn(getViewContext())) {
                        Utils.displayCustomToast(MainActivity.this, R.id.customDialog, "error",
                                getResources().getColor(R.color.inqWhite),
                                getResources().getString(R.string.device_offline_tab_unavailable), "", "", true);
                    } else {
                        Utils.displayCustomToast(MainActivity.this, R.id.customDialog,
                                "offline_state_restart", getResources().getColor(R.color.inqWhite),
                                getResources().getString(R.string.device_offline_restart_app),
                                "Restart", "Not now", false);

                        PhillyApplication.getInstance().getCountDownNotifyRestartApp(MainActivity.this).cancel();
                    }
                    return false;
                } else {
                    // mLastSelectedTab stops the presenter from reloading when the already active
                    // tab is selected again.
                    if (mLastSelectedTab != menuItem.getItemId()) {
                        mMainViewPresenter.navigationSelected(menuItem.getItemId());
                        mLastSelectedTab = menuItem.getItemId();
                    }
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Unbinding here keeps the presenter from calling into the view while it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMainViewPresenter.unbindView();
    }

    /**
     * On a configuration change the presenter stays parked for the next instance; only a finishing
     * activity drops it and its bindings.
     */
    @Override
    public void onDestroy() {
        if (isFinishing()) {
            PresenterManager.getInstance().removePresenter(CLASS_TAG);
            viewCustomToolbarBinding = null;
            headerNavigationBinding = null;
            footerNavigationBinding = null;
            mainBinding = null;
        }
        super.onDestroy();
    }

    /**
     * Back is routed per tab. Explore goes to the Sections fragment unless the loading overlay is
     * visible, in which case back is ignored. Settings lets the presenter close a subscreen or
     * else finishes. The newspaper tab goes to the presenter. Other tabs finish.
     */
    @Override
    public void onBackPressed() {
        if (mainBinding.bottomBar.getSelectedItemId() == R.id.find) {
            if (loadingDialogLayoutBinding.loadingDialogLayout.getVisibility() != View.VISIBLE) {
                CategoriesFragment categoriesFragment = (CategoriesFragment) getSupportFragmentManager().findFragmentByTag("Sections");
                categoriesFragment.handleBackPress();
            }
        } else if (mainBinding.bottomBar.getSelectedItemId() == R.id.settings) {
            if (mMainViewPresenter.getOpenScreen() != null && mMainViewPresenter.getOpenScreen() != Constants.OPEN_SCREEN.SETTING) {
                mMainViewPresenter.handleBackButtonForMyAccount();
            } else {
                finishActivity();
            }
        } else if (mainBinding.bottomBar.getSelectedItemId() == R.id.e_edition) {
            mMainViewPresenter.onBackPressed(this, getSupportFragmentManager());
        } else {
            finishActivity();
        }
    }

    /**
     * Cancels and resets the subscriber recheck countdown before finishing, so it is not left
     * running after this screen closes.
     */
    public void finishActivity() {
        PhillyApplication.getInstance().getCountDownRecheckSubscriber().cancel();
        PhillyApplication.getInstance().getCountDownRecheckSubscriber().reset();
        finish();
    }

    /**
     * When a fragment with the tag already exists, that instance is shown again and the passed
     * fragment is ignored. A new fragment is added to the back stack unless its tag is MyAccount
     * or Bookmarks.
     */
    @Override
    public void displayFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag(tag) != null) {
            Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
            if (oldFragment != null) {
                transaction.replace(R.id.frameLayout, oldFragment, tag);
            }
        } else {
            transaction.replace(R.id.frameLayout, fragment, tag);
            if (!TextUtils.equals(tag, "MyAccount") && !TextUtils.equals(tag, "Bookmarks")) {
                transaction.addToBackStack(tag);
            }
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Allowing state loss lets this run after the state has been saved, though such a
        // transaction can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Starts an activity in this app by its class name with the given extras.
     */
    @Override
    public void startActivity(Bundle extras, String classToLaunch) {
        Intent intent = new Intent();
        intent.setClassName(this, classToLaunch);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    /**
     * Request code 111 is what makes onActivityResult reset the Sections fragment afterwards.
     */
    @Override
    public void startActivityForResult(Bundle extras, String classToLaunch) {
        Intent intent = new Intent();
        intent.setClassName(this, classToLaunch);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivityForResult(intent, 111);
    }

    /**
     * The review info is requested up front so launchRatingPage can show the in-app review without
     * waiting.
     */
    private void initReviewIntegration() {
        reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });
    }

    /**
     * Shows the in-app review when its info is ready. If it is not ready, or the launch fails, the
     * store page is opened instead.
     */
    @Override
    public void launchRatingPage() {
        if (reviewInfo != null && reviewManager != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
            flow.addOnFailureListener(e -> {
                Utils.openPlayStoreFromApplication(this);
            });
            flow.addOnCompleteListener(task -> {

            });
        } else {
            Utils.openPlayStoreFromApplication(this);
        }
    }

    @Override
    public void shareArticle(String articleTitle, String articleUrl, String articleId) {
        Utils.shareArticleCustomIntent(this, articleTitle, articleUrl, articleId, false);
    }

    /**
     * Both arguments are color resource ids, resolved through ContextCompat: one for the action
     * bar background and one for the border view under it.
     */
    @Override
    public void changeToolbarColor(int colorResource, int BottomBorderColor) {
        int color = ContextCompat.getColor(this, colorResource);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
        }

        mainBinding.toolbarBorder.setBackgroundColor(ContextCompat.getColor(this, BottomBorderColor));
    }

    @Override
    public void changeToolbarLogo(int resourcesID) {
        viewCustomToolbarBinding.logo.setImageResource(resourcesID);
    }

    @Override
    public void showToolbarLogos() {
        viewCustomToolbarBinding.logo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbarLogos() {
        viewCustomToolbarBinding.logo.setVisibility(View.GONE);
    }

    /**
     * The argument is a string resource id. The same text is inserted into the
     * accessibility_header format for screen readers.
     */
    @Override
    public void showHeadingText(int text) {
        viewCustomToolbarBinding.heading.setVisibility(View.VISIBLE);
        viewCustomToolbarBinding.heading.setText(getResources().getString(text));

        viewCustomToolbarBinding.heading.setContentDescription((String.format(getString(R.string.accessibility_header), getResources().getString(text))));
    }

    @Override
    public void displayBackButton(boolean displayButton) {
        if (displayButton) {
            viewCustomToolbarBinding.backButton.setVisibility(View.VISIBLE);
        } else {
            viewCustomToolbarBinding.backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideHeadingText() {
        viewCustomToolbarBinding.heading.setVisibility(View.GONE);
    }

    /**
     * Slides the bar with the coordinator behavior; if no such behavior was found in onCreate, the
     * call has no effect.
     */
    @Override
    public void hideBottomBar(boolean hide) {
        if (hideShowBehavior != null) {
            if (hide) hideShowBehavior.slideDown(mainBinding.bottomBar);
            else hideShowBehavior.slideUp(mainBinding.bottomBar);
        }
    }

    /**
     * SCROLL lets the toolbar scroll away with content; otherwise the flags are replaced by
     * ENTER_ALWAYS_COLLAPSED. The cast requires the toolbar to sit in an AppBarLayout.
     */
    @Override
    public void enableHideTopBar(boolean enable) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) viewCustomToolbarBinding.toolbar.getLayoutParams();

        if (enable) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        }
    }

    @Override
    public void hideTopBar(boolean hide) {
        toggleAppBar(hide);
    }

    /**
     * One flag both shows the overlay and blocks tab changes through isLoadingBookmarkAction.
     */
    @Override
    public void displayLoadingDialog(boolean isBookmarkScreen) {
        setVisibilityLoadingDialog(isBookmarkScreen);
        isLoadingBookmarkAction = isBookmarkScreen;
    }

    public void setVisibilityLoadingDialog(boolean visible) {
        loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Request code 2 is onboarding and 111 is startActivityForResult above. The result codes 5 and
     * 6 are checked for every request.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed onboarding clears the banner flag that the non-onboarding path in onCreate
        // sets to true.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                sharedPreferencesManager.setBannerCustomNewsFeedClick(false);
            }
        } else if (requestCode == 111) {

            CategoriesFragment catIntFrag =   (CategoriesFragment) getSupportFragmentManager().findFragmentByTag("Sections");
            if(catIntFrag != null)
            {
                catIntFrag.resetView();
            }

        }

        // 5 shows a feedback-sent toast. 6 shows a delivery-issue toast with a read-the-newspaper
        // action.
        if (resultCode == 5) {
            Utils.displayCustomToast(this, R.id.customDialog, "success", getResources().getColor(R.color.inqWhite),
                    getResources().getString(R.string.send_feedback_successful), "", "", true);
        } else if (resultCode == 6) {
            Utils.displayCustomToast(this, R.id.customDialog, "open_newspaper_tab", getResources().getColor(R.color.inqWhite),
                    getResources().getString(R.string.home_delivery_issue_feedback_message),
                    getResources().getString(R.string.read_the_newspaper), "", true);
        }
    }

    /**
     * Opens the bookmark-edit contextual bar. The home button is described as done while it is
     * open, and cancelActionMode switches it back to back.
     */
    @Override
    public void startActionMode() {
        //Setting the content description for the back button in the action bar for accessibility.
        getSupportActionBar().setHomeActionContentDescription(getString(R.string.done_button_accessibility));
        editToolbar = startSupportActionMode(new ActionMode.Callback() {
            // Called when the action mode is created; startActionMode() was called
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // The mode opens with one item selected; updateActionModeTitle replaces the text
                // later.
                mode.setTitle("1 Selected");
                // Inflate a menu resource providing context menu items
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.edit_bookmarks_menu, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Called when the user selects a contextual menu item
                switch (item.getItemId()) {
                    case R.id.action_check_all:
                    case R.id.action_delete:
                        // Only the select-all and delete items are forwarded to the presenter; any
                        // other item is left unhandled.
                        mMainViewPresenter.actionSelected(item.getItemId());
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Runs both when the presenter cancels the mode and when the user closes it, so
                // the presenter always hears of it.
                editToolbar = null;
                mMainViewPresenter.bookmarkToolbarCanceled();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the mode that the menu was not changed.
                return false;
            }
        });
    }

    /**
     * Starts the action mode lazily when none is open, so the presenter can set the title without
     * opening it first.
     */
    @Override
    public void updateActionModeTitle(String text) {
        if (editToolbar == null) {
            startActionMode();
        }
        editToolbar.setTitle(text);
    }

    @Override
    public void cancelActionMode() {
        if (editToolbar != null) {
            editToolbar.finish();
            getSupportActionBar().setHomeActionContentDescription(getString(R.string.back_button_accessibility));
        }
    }

    @Override
    public void hideBookmarkToggleButton() {
        viewCustomToolbarBinding.bookmarkToggle.setVisibility(View.GONE);
    }

    @Override
    public void showBookmarkToggleButton() {
        viewCustomToolbarBinding.bookmarkToggle.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the application context rather than the activity, so anything built from it is not
     * tied to this screen's lifetime.
     */
    @Override
    public Context getViewContext() {
        return getApplicationContext();
    }

    /**
     * Shows exactly one of the two toolbar layouts: the app layout when true, the edition layout
     * when false.
     */
    @Override
    public void visibilityAppLayout(boolean visibility) {
        viewCustomToolbarBinding.appMenuLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        viewCustomToolbarBinding.editionMenuLayout.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty page hides the label at once on the calling thread. Otherwise the label is set on
     * the UI thread through the edition_page_format string.
     */
    @Override
    public void displayEditionPage(String page) {
        if (TextUtils.isEmpty(page)) {
            viewCustomToolbarBinding.pageNumber.setVisibility(View.GONE);
            return;
        }

        // Posted to the UI thread because callers may be on a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewCustomToolbarBinding.pageNumber.setText(getString(R.string.edition_page_format, page));
                viewCustomToolbarBinding.pageNumber.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void displayEditionHeader(String DoW, String dateTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewCustomToolbarBinding.dayOfWeek.setText(DoW);
                viewCustomToolbarBinding.dateTime.setText(dateTime);
                viewCustomToolbarBinding.dayOfWeek.setVisibility(View.VISIBLE);
                viewCustomToolbarBinding.dateTime.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Locked closed, the drawer cannot be swiped or opened; unlocking restores normal use.
     */
    @Override
    public void enableMenuNavigation(boolean isEnable) {
        if (!isEnable) mainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        else mainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

    }

    /**
     * A tap on the page number opens the presenter's page navigator, debounced by
     * Utils.isFasterTap.
     */
    private void onTapPageItem(){
        viewCustomToolbarBinding.pageNumber.setOnClickListener(view -> {
            if (Utils.isFasterTap()) return;
            mMainViewPresenter.displayPageNavigator(this, getSupportFragmentManager());
        });
    }

    /**
     * A hidden bar gets height 0. A shown bar gets the theme's action bar size plus 1 dp, with the
     * size taken as 0 if the attribute does not resolve. Example: 56 dp at density 3 gives 168 px,
     * plus 3 px, so 171 px.
     */
    private void toggleAppBar(boolean isHideView) {
        int height = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            height = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        CoordinatorLayout.LayoutParams appBarParams = (CoordinatorLayout.LayoutParams) mainBinding.appbar.getLayoutParams();
        // The extra 1 dp appears to make room for the toolbar border view.
        appBarParams.height = isHideView ? 0 : Math.round(Utils.convertDpToPx(1)) + height;
        mainBinding.appbar.setLayoutParams(appBarParams);
        mainBinding.appbar.setExpanded(!isHideView, true);
    }

    /**
     * Handles clicks on the toolbar, drawer header, archive row and download footer.
     */
    @Override
    public void onClick(View v) {
        // The local one-second debounce covers every click here. The download and archive branches
        // also check Utils.isFasterTap.
        if (isFasterTap()) return;
        switch (v.getId()) {
            case R.id.menuButton:
                if (mainBinding.bottomBar.getSelectedItemId() == R.id.e_edition)
                    displayNavigationMenu();
                break;
            case R.id.closeNavButton:
                if (mainBinding.bottomBar.getSelectedItemId() == R.id.e_edition)
                    mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.downloadLayout:
                if (Utils.isFasterTap()) return;
                mMainViewPresenter.downloadEdition(getSupportFragmentManager());
                break;
            case R.id.publication_spinner:
                showPublicationDialog();
                break;
            case R.id.archive_tv:
                if (Utils.isFasterTap()) return;
                mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                mainBinding.archiveTv.setBackgroundResource(R.drawable.selected_edition_section_background);
                mMainViewPresenter.displayArchivePage(this, getSupportFragmentManager());
                break;
            // The back button only acts on a settings subscreen; elsewhere the tap is ignored
            // here.
            case R.id.backButton:
                if (mainBinding.bottomBar.getSelectedItemId() == R.id.settings &&
                        mMainViewPresenter.getOpenScreen() != null
                        && mMainViewPresenter.getOpenScreen() != Constants.OPEN_SCREEN.SETTING) {
                    mMainViewPresenter.handleBackButtonForMyAccount();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for a tap within 1000 ms of the last accepted one. A rejected tap does not move
     * lastClickTime. Example: accepted at 5000, rejected at 5800, accepted at 6100.
     */
    private boolean isFasterTap() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Every touch or key event is reported to ChartBeat as user activity.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ChartBeatTracker.getInstance().userInteracted();
    }

    public int getAppBarHeight() {
        return viewCustomToolbarBinding.toolbar.getHeight();
    }

    /**
     * Toggles the left drawer open or closed.
     */
    public void displayNavigationMenu() {
        if (mainBinding.drawerLayout.isDrawerOpen(Gravity.LEFT))
            mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
        else
            mainBinding.drawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Not posted to the UI thread, so it must be called from there.
     */
    public void updateProgressBar(int progress) {
        footerNavigationBinding.downloadProgressBar.setProgress(progress);
    }

    /**
     * Does nothing once finishing. Otherwise it resets the progress and shows the done image on
     * success, or the progress layout again on failure.
     */
    public void displayDownloadStatus(boolean success) {
        if (isFinishing()) return;
        runOnUiThread(() -> {
            footerNavigationBinding.downloadProgressBar.setProgress(0);
            if (success) {
                footerNavigationBinding.downloadImage.setVisibility(View.VISIBLE);
                footerNavigationBinding.downloadProgressLayout.setVisibility(View.GONE);
            } else {
                footerNavigationBinding.downloadImage.setVisibility(View.GONE);
                footerNavigationBinding.downloadProgressLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Drawer rows only act on the newspaper tab.
     */
    @Override
    public void onItemClick(int position) {
        if(mainBinding.bottomBar.getSelectedItemId() == R.id.e_edition) {
            mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
            // Position -1 opens the crosswords page; any other index opens that section's page.
            if (position != -1) {
                mMainViewPresenter.displaySectionPage(this, getSupportFragmentManager(), position);
            } else {
                 mMainViewPresenter.displayCrosswordsPage(this, getSupportFragmentManager());
            }
        }
    }

    /**
     * When the connection returns in offline mode, the same restart prompt as in the tab listener
     * is shown, and the pending restart countdown is cancelled.
     */
    @Override
    protected void onNetworkConnected() {
      if(SharedPreferencesManager.getInstance().isOfflineMode()) {
          Utils.displayCustomToast(this, R.id.customDialog,
                  "offline_state_restart", getResources().getColor(R.color.inqWhite),
                  getResources().getString(R.string.device_offline_restart_app),
                  "Restart", "Not now", false);

          PhillyApplication.getInstance().getCountDownNotifyRestartApp(this).cancel();
      }
    }
}
