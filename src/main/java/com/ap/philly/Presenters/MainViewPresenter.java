/*
 * Coordinates the main screen's tabs. navigationSelected swaps the displayed fragment for a menu
 * item and sets the toolbar, heading, back button and bars to match. Bus subscriber methods react
 * to events posted elsewhere by starting activities, showing a loading dialog, hiding bars,
 * running bookmark edit mode and switching settings sub-screens, and they receive events only
 * between bindView and unbindView. The openScreen field remembers the settings sub-screen, so
 * reselecting Settings returns to it until back navigation resets it. The e-Edition methods find
 * the edition fragment by the tag used when it was displayed and act on its child back stack.
 */
package com.ap.philly.Presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ap.philly.Events.BookmarkEditEvent;
import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.DeleteSelectedBookmarks;
import com.ap.philly.Events.DisplayLoadingDialogEvent;
import com.ap.philly.Events.FinishBookmarkEdit;
import com.ap.philly.Events.HideBottomBarEvent;
import com.ap.philly.Events.HideTopBarEvent;
import com.ap.philly.Events.LaunchRatingPageEvent;
import com.ap.philly.Events.OpenScreen;
import com.ap.philly.Events.RemoveSelectedBMs;
import com.ap.philly.Events.SelectAllBMs;
import com.ap.philly.Events.SelectedBMs;
import com.ap.philly.Events.StartActEvent;
import com.ap.philly.Events.StartCategoryActEvent;
import com.ap.philly.Events.StartSettingsAct;
import com.ap.philly.Global.Constants;
import com.ap.philly.Global.Constants.OPEN_SCREEN;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.CategoryTab.CategoriesFragment;
import com.ap.philly.Views.Election.ElectionFragment;
import com.ap.philly.Views.HomeTab.FeedListFragment;
import com.ap.philly.Views.MainView;
import com.ap.philly.Views.MyAccountFragment;
import com.ap.philly.Views.e_edition.EditionFragment;
import com.ap.philly.kt.ui.BookmarkListFragment;
import com.ap.philly.kt.ui.SettingFragment;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.ListTopics;
import com.ap.philly.model.MainViewData;
import com.chartbeat.ChartBeatTracker;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.parceler.Parcels;

public class MainViewPresenter extends BasePresenter<MainViewData, MainView> {

    /**
     * Must equal the tag passed to displayFragment for the e-Edition tab, because every edition
     * method below looks the fragment up by this tag.
     */
    private static final String EDITION_TAG = "e-Edition";

    private final String TAG = this.getClass().toString();
    /**
     * Starts at SETTING so the Settings tab first shows its main list; openMyAccount changes it
     * and handleBackButtonForMyAccount resets it.
     */
    private Constants.OPEN_SCREEN openScreen = Constants.OPEN_SCREEN.SETTING;
    private Bus communicationBus;
    /**
     * Tracks whether this presenter is on the bus, so register and unregister each run once per
     * bind and unbind, even if bindView is called again while already bound.
     */
    private boolean isRegister;
    /**
     * Cached by createElectionFragment and kept for the presenter's lifetime.
     */
    private Fragment electionFragment;

    public MainViewPresenter(Context context) {
        communicationBus = PhillyApplication.eventBus;
    }

    public OPEN_SCREEN getOpenScreen() {
        return openScreen;
    }

    @Override
    public void bindView(MainView view) {
        super.bindView(view);
        if (!isRegister) {
            communicationBus.register(this);
            isRegister = true;
        }
    }

    @Override
    public void unbindView() {
        super.unbindView();
        if (isRegister) {
            communicationBus.unregister(this);
            isRegister = false;
        }
    }

    @Override
    protected void updateView() {

    }

    public void navigationSelected(int itemId) {
        // Returns before pausing the tracker when no view is bound, so a tap after unbinding
        // changes nothing.
        if (view() == null) {
            return;
        }
        // The ChartBeat tracker is paused on every tab change, including ids that match no case.
        ChartBeatTracker.getInstance().pauseTracker();
        switch (itemId) {
            case R.id.home:
                Log.d(TAG, "Home tab selected");
                view().displayFragment(createHomeFragment(), "Home");
                view().changeToolbarColor(R.color.inqPairCardBackGround, R.color.toolbar_border);
                // The logo follows dark mode: the white logo when Utils.isDarkMode() is true, the
                // black one otherwise.
                view().changeToolbarLogo(Utils.isDarkMode() ? R.drawable.ic_logo_menu_white_new : R.drawable.ic_logo_menu_black_new);
                view().showToolbarLogos();
                view().hideHeadingText();
                view().displayBackButton(false);
                view().enableHideTopBar(true);
                view().hideBookmarkToggleButton();
                view().cancelActionMode();
                view().visibilityAppLayout(true);
                view().enableMenuNavigation(false);
                break;
            case R.id.find:
                Log.d(TAG,"Find tab selected");
                view().displayFragment(createSectionsFragment(), "Sections");
                view().visibilityAppLayout(true);
                view().changeToolbarColor(R.color.inqPairCardBackGround, R.color.toolbar_border);
                view().hideToolbarLogos();
                view().enableHideTopBar(false);
                view().showHeadingText(R.string.heading_1);
                view().displayBackButton(false);
                view().hideBookmarkToggleButton();
                view().cancelActionMode();
                view().enableMenuNavigation(false);
                break;
            case R.id.election:
                Log.d(TAG,"Election tab selected");
                view().displayFragment(createElectionFragment(), "Election");
                view().visibilityAppLayout(true);
                view().changeToolbarColor(R.color.inqPairCardBackGround, R.color.toolbar_border);
                view().hideToolbarLogos();
                view().enableHideTopBar(true);
                view().showHeadingText(R.string.heading_5);
                view().displayBackButton(false);
                view().hideBookmarkToggleButton();
                view().cancelActionMode();
                view().enableMenuNavigation(false);
                break;
            case R.id.bookmarks:
                Log.d(TAG,"Bookmarks tab selected");
                view().displayFragment(createBookmarksFragment(), "Bookmarks");
                view().visibilityAppLayout(true);
                view().showBookmarkToggleButton();
                view().displayBackButton(false);
                view().enableHideTopBar(false);
                // The Bookmarks tab sets its toolbar through applyBookmarkToolbar (same colours,
                // hidden logos, bookmarks heading). Unlike the other tabs, it does not cancel
                // action mode here.
                applyBookmarkToolbar();
                view().enableMenuNavigation(false);
                break;
            case R.id.e_edition:
                Log.d(TAG,"e Edition tab selected");
                // The tag "e-Edition" equals EDITION_TAG, and the display, download and back
                // methods below find the fragment through it. This is also the only tab that hides
                // the app layout and enables menu navigation.
                view().displayFragment(createEditorFragment(), "e-Edition");
                view().visibilityAppLayout(false);
                view().enableHideTopBar(false);
                view().changeToolbarColor(R.color.inqPairCardBackGround, R.color.toolbar_border);
                view().cancelActionMode();
                view().enableMenuNavigation(true);
                break;
            case R.id.settings:
                Log.d(TAG,"Settings tab selected");
                view().changeToolbarColor(R.color.inqPairCardBackGround, R.color.toolbar_border);
                view().visibilityAppLayout(true);
                view().hideToolbarLogos();
                view().enableHideTopBar(false);
                view().hideBookmarkToggleButton();
                view().cancelActionMode();
                // The fragment shown depends on the remembered openScreen, so after openMyAccount
                // switches to My Account, picking Settings again shows My Account rather than the
                // main settings list.
                openSettingTab(this.openScreen);
                view().enableMenuNavigation(false);
                break;
            default:
                break;
        }
    }

    public void handleBackButtonForMyAccount() {
        // Only acts inside a settings sub-screen, meaning any value other than SETTING. When
        // openScreen is already SETTING or is null, nothing happens.
        if(openScreen != null && openScreen != OPEN_SCREEN.SETTING) {
            view().displayFragment(createSettingFragment(), "More");
            openScreen = OPEN_SCREEN.SETTING;
            view().showHeadingText(R.string.heading_3);
            view().displayBackButton(false);
        }
    }

    public void actionSelected(int itemId) {
        // Only the check-all and delete action ids post an event; any other id is ignored.
        switch (itemId) {
            case R.id.action_check_all:
                communicationBus.post(new SelectAllBMs());
                break;
            case R.id.action_delete:
                communicationBus.post(new DeleteSelectedBookmarks());
                break;
        }
    }

    // main tabs fragment creates here...
    private Fragment createHomeFragment() {
        final ListTopics topics = new ListTopics();
        Fragment homeFragment = new FeedListFragment();
        Bundle bundle = new Bundle();
        // The home feed opens on the first topic from ListTopics, wrapped with Parceler under the
        // key "topicKey". The topic list must not be empty, or get(0) throws.
        bundle.putParcelable("topicKey", Parcels.wrap(topics.getCategoryItemList().get(0)));
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    private Fragment createSectionsFragment() {
        return new CategoriesFragment();
    }

    private Fragment createElectionFragment(){
        // Reuse the same fragment instance so it keeps its state.
        if(electionFragment == null){
            electionFragment = new ElectionFragment();
        }
        return electionFragment;
    }

    private Fragment createBookmarksFragment() {
        return new BookmarkListFragment();
    }

    private Fragment createEditorFragment() {
        // Builds the edition fragment from the state the application stored under
        // EditionFragment.TAG, so the new instance starts from that stored state.
        return EditionFragment.newInstance(
               PhillyApplication.getInstance().getFragmentSavedState(EditionFragment.TAG));
    }

    private Fragment createSettingFragment() {
        return new SettingFragment();
    }

    private Fragment createMyAccountFragment() {
        return new MyAccountFragment();
    }


    private void applyBookmarkToolbar() {
        view().changeToolbarColor(R.color.inqPairCardBackGround, R.color.toolbar_border);
        view().hideToolbarLogos();
        view().showHeadingText(R.string.bookmarks);
    }

    public void bookmarkToolbarCanceled() {
        // Posts FinishBookmarkEdit. It is also called after a bookmark deletion, so edit mode ends
        // the same way as a cancel.
        communicationBus.post(new FinishBookmarkEdit());
    }

    @Subscribe
    public void bookmarkEditMode(BookmarkEditEvent event) {
        // Entering bookmark edit mode starts the view's action mode, whose title
        // selectedStatusUpdate then updates.
        view().startActionMode();
    }

    @Subscribe
    public void acceptIntentMessage(StartActEvent event) {
        CardClickInfo clickInfo = event.getClickInfo();
        // Three overloads share this name, and Otto picks the subscriber by the posted event's
        // type. A StartActEvent lands here and starts a plain activity from the card's info and
        // class name.
        view().startActivity(clickInfo.getCardInfo(), clickInfo.getActivityClassName());
    }

    @Subscribe
    public void acceptIntentMessage(StartSettingsAct startSettingsAct) {
        Bundle bundle = startSettingsAct.getSettingsBundle();
        view().startActivity(bundle, startSettingsAct.getActivityName());
    }

    @Subscribe
    public void acceptIntentMessage(StartCategoryActEvent event) {
        CardClickInfo clickInfo = event.getClickInfo();
        // Unlike StartActEvent, a StartCategoryActEvent starts the activity for a result.
        view().startActivityForResult(clickInfo.getCardInfo(), clickInfo.getActivityClassName());
    }

    @Subscribe
    public void bookmarkDeleteClicked(RemoveSelectedBMs event) {
        // Removes the bookmarks with the event's ids, passing an empty list as the third argument,
        // then ends action mode and posts FinishBookmarkEdit.
        DataModelController.getInstance().removeBookmarks(view().getViewContext()
                .getApplicationContext(), event.getListOfIds(), new ArrayList<>());
        view().cancelActionMode();
        bookmarkToolbarCanceled();
    }

    @Subscribe
    public void selectedStatusUpdate(SelectedBMs event) {
        String headerTitle;
        int selectedBMs = event.getCount();
        Context context = view().getViewContext().getApplicationContext();
        // Picks the wording by count: 0 gives select_item, 1 gives selected formatted with "1",
        // and any higher count uses the plural selected_s, so 3 formats it with "3".
        if (selectedBMs == 0) {
            headerTitle = context.getString(R.string.select_item);
        } else if (selectedBMs == 1) {
            headerTitle = context.getString(R.string.selected, String.valueOf(selectedBMs));
        } else {
            headerTitle = context.getString(R.string.selected_s, String.valueOf(selectedBMs));
        }
        view().updateActionModeTitle(headerTitle);
    }

    @Subscribe
    public void displayLoadingDialog(DisplayLoadingDialogEvent event) {
        // Skips the call when no view is bound.
        if (view() != null) {
            view().displayLoadingDialog(event.isDisplaying());
        }
    }

    @Subscribe
    public void hideBottomBar(HideBottomBarEvent hideBottomBarEvent){
        if(view() != null) {
            view().hideBottomBar(hideBottomBarEvent.isHideRequest());
        }
    }

    @Subscribe
    public void hideTopBar(HideTopBarEvent hideBarEvent){
        if(view() != null) {
            view().hideTopBar(hideBarEvent.isHideRequest());
        }
    }

    @Subscribe
    public void openMyAccount(OpenScreen openScreen) {
        // Stores the requested screen first, so a later Settings tab selection and
        // handleBackButtonForMyAccount see it, and then shows it.
        this.openScreen =  openScreen.getOpenScreen();
        openSettingTab(this.openScreen);
    }

    private void openSettingTab(OPEN_SCREEN openScreen) {
        if (view() != null) {
            // MY_ACCOUNT and BOOK_MARK show a back button. Every other value, including SETTING,
            // falls to the default main settings list without one. Nothing is shown when no view
            // is bound, but openMyAccount has already stored the screen.
            switch (openScreen) {
                case MY_ACCOUNT:
                    view().displayFragment(createMyAccountFragment(), "MyAccount");
                    view().displayBackButton(true);
                    view().showHeadingText(R.string.heading_4);
                    break;
                case BOOK_MARK:
                    view().displayFragment(createBookmarksFragment(), "Bookmarks");
                    view().showHeadingText(R.string.bookmarks);
                    view().displayBackButton(true);
                    view().showBookmarkToggleButton();
                    break;
                default:
                    view().displayFragment(createSettingFragment(), "More");
                    view().showHeadingText(R.string.heading_3);
                    view().displayBackButton(false);
                    break;
            }
        }

    }

    @Subscribe
    public void launchRatingPage(LaunchRatingPageEvent event) {
        view().launchRatingPage();
    }

    public void displayPageNavigator(Activity activity, FragmentManager fragmentManager){
        // findFragmentByTag returns null when the e-Edition tab was never displayed, and
        // instanceof is false for null, so the call is then ignored.
        Fragment currentFragment = fragmentManager.findFragmentByTag(EDITION_TAG);
        if(activity != null && currentFragment instanceof EditionFragment){
            ((EditionFragment) currentFragment).displayPageNavigator();
        }
    }


    public void displayArchivePage(Activity activity, FragmentManager fragmentManager){
        Fragment currentFragment = fragmentManager.findFragmentByTag(EDITION_TAG);
        if(activity != null && currentFragment instanceof EditionFragment){
            FragmentManager childFragment = currentFragment.getChildFragmentManager();
            if(currentFragment.isAdded()) {
                // With more than one entry on the edition's child back stack, one entry is popped
                // and the page number adjusted by -1 before the archive is shown. popBackStack
                // only queues the pop, so it completes after this method returns.
                if(childFragment.getBackStackEntryCount() > 1){
                    EditionFragment feg = (EditionFragment) currentFragment;
                    feg.updatePageNumber(-1);
                    childFragment.popBackStack();
                }
                EditionFragment fragment = (EditionFragment) currentFragment;
                fragment.displayArchivePage();
            }
        }
    }

    public void displayCrosswordsPage(Activity activity, FragmentManager fragmentManager) {
        Fragment currentFragment = fragmentManager.findFragmentByTag(EDITION_TAG);
        if (activity != null && currentFragment instanceof EditionFragment) {
            FragmentManager childFragment = currentFragment.getChildFragmentManager();
            if (currentFragment.isAdded()) {
                // Same steps as the archive page, ending with the crosswords page.
                if (childFragment.getBackStackEntryCount() > 1) {
                    EditionFragment feg = (EditionFragment) currentFragment;
                    feg.updatePageNumber(-1);
                    childFragment.popBackStack();
                }
                EditionFragment fragment = (EditionFragment) currentFragment;
                fragment.displayCrosswordsPage();
            }
        }
    }

    public void displaySectionPage(Activity activity, FragmentManager fragmentManager, int position){
        Fragment currentFragment = fragmentManager.findFragmentByTag(EDITION_TAG);
        if(activity != null && currentFragment instanceof EditionFragment){
            FragmentManager childFragment = currentFragment.getChildFragmentManager();
            if(currentFragment.isAdded()) {
                // Here the pop also requires a subscriber, and the fragment's current showing
                // index is reset to 0 before the page number is adjusted. For a non-subscriber,
                // the back stack is left as it is and the section page is still requested.
                if(childFragment.getBackStackEntryCount() > 1){
                    if(SharedPreferencesManager.getInstance().isSubscriber()) {
                        EditionFragment feg = (EditionFragment) currentFragment;
                        feg.setCurrentShowingFragment(0);
                        feg.updatePageNumber(-1);
                        childFragment.popBackStack();
                    }
                }
                EditionFragment fragment = (EditionFragment) currentFragment;
                fragment.displaySectionPage(position);
            }
        }
    }

    public void loadNewPublication(Activity activity, FragmentManager fragmentManager, boolean displayToast){
        Fragment currentFragment = fragmentManager.findFragmentByTag(EDITION_TAG);
        if(activity != null && currentFragment instanceof EditionFragment){
            FragmentManager childFragment = currentFragment.getChildFragmentManager();
            if(currentFragment.isAdded()) {
                if(childFragment.getBackStackEntryCount() > 1){
                    EditionFragment feg = (EditionFragment) currentFragment;
                    feg.updatePageNumber(-1);
                    childFragment.popBackStack();
                }
                // The back stack is trimmed whether or not displayToast is true; only the new
                // publication load depends on it.
                if(displayToast) {
                    EditionFragment fragment = (EditionFragment) currentFragment;
                    fragment.loadNewPublication();
                }
            }
        }
    }

    public void downloadEdition( FragmentManager fragmentManager){
        Fragment currentFragment = fragmentManager.findFragmentByTag(EDITION_TAG);
        // Unlike the other edition methods, this takes no Activity and does not touch the back
        // stack; it only requires the fragment to be added.
        if(currentFragment instanceof EditionFragment){
            if(currentFragment.isAdded()) {
                EditionFragment fragment = (EditionFragment) currentFragment;
                fragment.downloadEdition();
            }
        }
    }

    public void onBackPressed(Activity activity, FragmentManager fragmentManager){
        Fragment fragment = fragmentManager.findFragmentByTag(EDITION_TAG);
        // Back only acts when the edition fragment exists. It pops one child entry while more than
        // one remains and otherwise finishes the activity, so the last entry is never popped. When
        // the tag finds nothing, back is not handled here.
        if(fragment instanceof EditionFragment){
            FragmentManager childFragment = fragment.getChildFragmentManager();
            if(childFragment.getBackStackEntryCount() > 1){
                childFragment.popBackStack();
            } else {
                // No more fragments. Close activity.
                activity.finish();
            }
        }
    }
}
