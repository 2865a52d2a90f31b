/*
 * Callbacks that CategoryFeedActivity implements and binds to its presenter: fragment swaps,
 * toolbar title, loading overlay, sharing, follow controls, dialogs and a context for the
 * presenter to use.
 */
package com.ap.philly.Views;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface CategoryFeedView {

    void displayFragment(Fragment fragment,String tag);

    void displayToolbarTitle(String title);

    void startActivity(Bundle bundle, String className);

    void displayLoadingDialog(boolean isDisplay);

    void shareArticle(String contentTypeFromApi , String headline, String shareUrl);

    Context getViewContext();

    void displayFollowButton();

    void handleFollowSports(boolean isFollowing);

    void displayDialog(String title,String message,String okMsg);

}
