package com.ap.philly.Views.ArticleDetailActivity;

import android.content.Context;
import android.os.Bundle;

/**
 * The article screen as ArticlePagerPresenter drives it: toolbar, text tool, bookmark and share.
 */
public interface ArticleSliderView {
    Context getViewContext();

    void showArticle();

    void notifyArticleNotExist();

    void notifyCountdownTimer();

    void shareCurrentArticle(String title, String articleUrl, String synopsis);

    void displayLoadingDialog(boolean isDisplaying);

    void showToastMessage(String message);

    void showTextTool();

    void hideTextTool(boolean toolbarElevated);

    void setTextToolMargin(int margin);

    void enableMaximizeButton();

    void disableMaximizeButton();

    void enableMinimizeButton();

    void disableMinimizeButton();

    void setToolbarElevation(int elevation);

    void changeBookmarkIcon(int resource);

    void showBookmarkIcon();

    void hideBookmarkIcon();

    void startActivity(Bundle extras, String classToLaunch);
}
