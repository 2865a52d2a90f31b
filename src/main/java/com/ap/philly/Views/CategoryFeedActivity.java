/*
 * Hosts a category feed screen and acts as the view for a presenter, which pushes fragments,
 * titles, loading state and follow results back through the CategoryFeedView callbacks. The
 * category is read from a parceled "topicKey" extra in onCreate. The presenter is taken from
 * PresenterManager under CLASS_TAG, or created, in onResume, bound there and unbound in onPause,
 * so presenter calls happen between those two. Follow and unfollow taps show a loading overlay,
 * ask the presenter for a new topic list and submit it. When the activity finishes, onDestroy
 * drops cached video state for the category and removes the stored presenter.
 */
package com.ap.philly.Views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.CategoryFeedPresenter;
import com.ap.philly.Presenters.PresenterManager;
import com.ap.philly.R;
import com.ap.philly.Views.Login.LoginActivity;
import com.ap.philly.databinding.ActivityCatFeedBinding;
import com.ap.philly.databinding.CustomDialogBinding;
import com.ap.philly.databinding.LoadingDialogLayoutBinding;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.ExoPlayerViewManager;
import com.ap.philly.model.YouTubePlayerViewManager;
import com.chartbeat.ChartBeatTracker;

import java.util.List;

import org.parceler.Parcels;

public class CategoryFeedActivity extends AbstractBaseActivity implements CategoryFeedView {

    /**
     * Serves as the key for the presenter in PresenterManager and, through SCREEN_NAME, as the
     * screen name sent with the back-click event.
     */
    private String CLASS_TAG = "CategoryFeedActivity";
    private CategoryFeedPresenter categoryFeedPresenter;
    private CategoryItem mCategoryItem;
    private final String SCREEN_NAME = CLASS_TAG;
    /**
     * True while displayLoadingDialog has the overlay shown. It is saved across recreation so the
     * overlay reappears and back presses stay blocked.
     */
    private boolean isLoadingBookmarkAction = false;
    private final String IS_LOADING_BOOKMARK_ACTION = "is_loading_bookmark_action";
    /**
     * Lets handleFollowButton run only on the first resume of this instance, not each time the
     * user comes back to the screen.
     */
    private boolean isFirstLoad = true;
    private LoadingDialogLayoutBinding loadingDialogLayoutBinding;
    private ActivityCatFeedBinding binding;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate, so a rotation during a pending action keeps the overlay up.
        outState.putBoolean(IS_LOADING_BOOKMARK_ACTION, isLoadingBookmarkAction);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCatFeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The overlay is bound from the activity's own root view, so it is part of the activity
        // layout and not a separate window.
        loadingDialogLayoutBinding = LoadingDialogLayoutBinding.bind(binding.getRoot());

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // mCategoryItem stays null without extras. displayFollowButton, handleFollowSports,
            // onActivityResult and onDestroy read its key or title directly, so callers are
            // expected to supply the "topicKey" extra.
            mCategoryItem = Parcels.unwrap(extras.getParcelable("topicKey"));
        }

        if (savedInstanceState != null) {
            isLoadingBookmarkAction = savedInstanceState.getBoolean(IS_LOADING_BOOKMARK_ACTION, false);
        }
        leftSwipeContainer = findViewById(R.id.leftSwipeContainer);

        // Both follow controls start disabled and stay that way until enableFollowButton is
        // called.
        binding.followingGroup.setEnabled(false);
        binding.followButton.setEnabled(false);

        binding.followingGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when Utils.isFasterTap reports the tap should be ignored, so a
                // double tap does not submit the change twice.
                if (Utils.isFasterTap()) {
                    return;
                }
                loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.VISIBLE);
                // The follow button uses the same two presenter calls with true. A null list means
                // nothing is submitted, so the overlay is hidden again at once.
                List<String> newSetting = categoryFeedPresenter.handleFollowTopics(false);
                if (newSetting != null) {
                    categoryFeedPresenter.setCustomTopics(newSetting, false);
                } else {
                    loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.GONE);
                }

            }
        });

        binding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFasterTap()) {
                    return;
                }
                // Following needs a signed-in user. Otherwise the login screen opens for a result,
                // which onActivityResult handles.
                if (Utils.isLogin()) {
                    loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.VISIBLE);
                    List<String> newSetting = categoryFeedPresenter.handleFollowTopics(true);
                    if (newSetting != null) {
                        categoryFeedPresenter.setCustomTopics(newSetting, true);
                    } else {
                        loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.GONE);
                    }
                } else {
                    openLoginScreen();
                }
            }
        });

        // Brings the overlay back in line with the restored flag after recreation.
        if (isLoadingBookmarkAction) {
            loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.VISIBLE);
        } else {
            loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.GONE);
        }
        setSupportActionBar(binding.categoryToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeActionContentDescription(getString(R.string.back_button_accessibility));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuses a presenter kept in PresenterManager if one exists, so it survives recreation.
        // Binding here and unbinding in onPause ties its view calls to the foreground period.
        categoryFeedPresenter = (CategoryFeedPresenter) PresenterManager.getInstance().get(CLASS_TAG);
        if (categoryFeedPresenter == null) {
            categoryFeedPresenter = new CategoryFeedPresenter(this);
        }
        categoryFeedPresenter.bindView(this);
        // The category is passed on every resume, including for a reused presenter.
        categoryFeedPresenter.setCategoryIndex(mCategoryItem);
        if (isFirstLoad) {
            isFirstLoad = false;
            handleFollowButton();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        categoryFeedPresenter.unbindView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only on a real finish, not on a configuration change, so a rotation keeps the
        // presenter and cached video state for the recreated activity.
        if (isFinishing()) {
            ExoPlayerViewManager.clearVideoInSectionList(mCategoryItem.getTitle());
            YouTubePlayerViewManager.clearVideoInSectionList(mCategoryItem.getTitle());
            PresenterManager.getInstance().removePresenter(CLASS_TAG);
            loadingDialogLayoutBinding = null;
            binding = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a loading action runs, so the user cannot leave in the middle of a
        // request.
        if (isLoadingBookmarkAction) {
            return;
        }
        // Back always navigates up to the parent activity rather than popping the fragment back
        // stack.
        navigateToHome();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            navigateToHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void navigateToHome(){
        FAEventManager.getInstance().recordArticleBackClick(SCREEN_NAME);
        // getParentActivityIntent returns null when no parent is declared, and then nothing
        // happens.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent != null) {
            // When this screen is in a different task from its parent, the parent stack is
            // rebuilt. Otherwise the activity navigates up within the current task.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
        }
    }

    @Override
    public void displayFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment already registered under the tag is reused and not added to the back stack
        // again. A new fragment is added to the back stack under the tag.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                return;
            }
            fragmentTransaction.replace(R.id.category_framelayout, fragment, tag);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        } else {
            fragmentTransaction.replace(R.id.category_framelayout, fragment, tag);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the presenter call this after state has been saved, at the
        // cost of losing the transaction if the activity is later restored from that state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void displayToolbarTitle(String title) {
        binding.categoryTitle.setText(title);
        // accessibility_header is a format string, and the title is inserted into it for screen
        // readers.
        binding.categoryTitle.setContentDescription(String.format(getString(R.string.accessibility_header), title));
    }

    @Override
    public void startActivity(Bundle bundle, String className) {
        Intent intent = new Intent();
        // The target is given by class name, so the presenter can start activities without
        // referring to their classes.
        intent.setClassName(getApplicationContext(), className);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    @Override
    public void displayLoadingDialog(boolean isDisplay) {
        // The binding is null after a finishing onDestroy, so late presenter callbacks are ignored
        // here.
        if (loadingDialogLayoutBinding != null) {
            if (isDisplay) {
                loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.VISIBLE);
                isLoadingBookmarkAction = true;
            } else {
                loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.GONE);
                isLoadingBookmarkAction = false;
            }
        }
    }

    @Override
    public void shareArticle(String contentTypeFromApi, String headline, String shareUrl) {
        Utils.shareArticleCustomIntent(this, contentTypeFromApi, headline, shareUrl, false);
    }

    @Override
    public Context getViewContext() {
        // Returns the application context, which outlives this activity and is not suited to
        // activity-scoped UI such as dialogs.
        return getApplicationContext();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Reports every touch or key interaction to the ChartBeat tracker.
        ChartBeatTracker.getInstance().userInteracted();
    }

    @Override
    public void displayFollowButton() {
        if (binding != null) {
            // Shows whichever control matches the stored follow state for this category's key. The
            // other control keeps whatever visibility it already has.
            if (Utils.isFollowingSection(mCategoryItem.getKey())) {
                binding.followingGroup.setVisibility(View.VISIBLE);
            } else {
                binding.followButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void handleFollowSports(boolean isFollowing) {
        // Called with the outcome of a follow change. It hides the overlay and swaps the two
        // controls. On follow it shows a success toast, with the category title filled into both
        // placeholders of thanks_for_following.
        loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.GONE);
        if (isFollowing) {
            binding.followButton.setVisibility(View.GONE);
            binding.followingGroup.setVisibility(View.VISIBLE);
            Utils.displayCustomToast(this, R.id.customDialog, CustomToastComponent.TYPE.SUCCESS, getResources().getColor(R.color.inqWhite), getResources().getString(R.string.thanks_for_following, mCategoryItem.getTitle(), mCategoryItem.getTitle()), "", "OK", false);
        } else {
            binding.followButton.setVisibility(View.VISIBLE);
            binding.followingGroup.setVisibility(View.GONE);
        }
    }

    private void handleFollowButton() {
        // Signed-in users get their followed topics from the presenter. Signed-out users see the
        // follow button.
        if (Utils.isLogin()) {
            categoryFeedPresenter.requestCustomTopic();
        } else {
            binding.followButton.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Request code for the login screen started by openLoginScreen.
     */
    private static final int REQUEST_CODE_LOGIN = 91;

    private void openLoginScreen() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultMode, Intent data) {
        // After login, the controls are set again from the stored follow state. An "update" extra
        // set to true triggers the linked-subscription check.
        if (resultMode == REQUEST_CODE_LOGIN && data != null) {
            if (Utils.isLogin()) {
                if (Utils.isFollowingSection(mCategoryItem.getKey())) {
                    binding.followButton.setVisibility(View.GONE);
                    binding.followingGroup.setVisibility(View.VISIBLE);
                } else {
                    binding.followButton.setVisibility(View.VISIBLE);
                    binding.followingGroup.setVisibility(View.GONE);
                }
            }
            if (data.getBooleanExtra("update", false)) {
                Utils.checkAndDisplayLinkedSubscription(this, R.id.customDialog);
            }
        }
        super.onActivityResult(requestCode, resultMode, data);
    }

    @Override
    public void displayDialog(String title, String message, String okMsg) {
        // Non-cancelable and without a title bar, so only its OK button closes it.
        Dialog mDialog = new Dialog(this);
        mDialog.setCancelable(false);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        CustomDialogBinding binding = CustomDialogBinding.inflate(mDialog.getLayoutInflater());
        mDialog.setContentView(binding.getRoot());
        // The title view is shown only when there is title text.
        if (!TextUtils.isEmpty(title)) {
            binding.dialogTitle.setVisibility(View.VISIBLE);
            binding.dialogTitle.setText(title);
        }
        binding.dialogTitle.setText(message);
        binding.btnOK.setText(okMsg);
        binding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

    /**
     * Not part of CategoryFeedView. It enables the two controls that onCreate disabled.
     */
    public void enableFollowButton() {
        binding.followButton.setEnabled(true);
        binding.followingGroup.setEnabled(true);
    }
}
