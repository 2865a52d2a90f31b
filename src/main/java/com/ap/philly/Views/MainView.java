package com.ap.philly.Views;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The main screen as MainViewPresenter drives it: tabs, toolbar, bookmark edit mode and screens
 * started by class name.
 */
public interface MainView {
    void displayFragment(Fragment fragment, String tag);

    void startActivity(Bundle extras, String classToLaunch);

    void startActivityForResult(Bundle extras, String classToLaunch);

    void launchRatingPage();

    void shareArticle(String articleTitle, String articleUrl, String articleId);

    void changeToolbarColor(int colorResource, int bottomBorderColor);

    void changeToolbarLogo(int resourcesID);

    void showToolbarLogos();

    void hideToolbarLogos();

    void showHeadingText(int text);

    void hideHeadingText();

    void displayBackButton(boolean displayButton);

    void hideBottomBar(boolean hide);

    void enableHideTopBar(boolean enable);

    void hideTopBar(boolean hide);

    void displayLoadingDialog(boolean isBookmarkScreen);

    void startActionMode();

    void updateActionModeTitle(String text);

    void cancelActionMode();

    void hideBookmarkToggleButton();

    void showBookmarkToggleButton();

    Context getViewContext();

    void visibilityAppLayout(boolean visibility);

    void displayEditionPage(String page);

    void displayEditionHeader(String dayOfWeek, String dateTime);

    void enableMenuNavigation(boolean isEnable);
}
