/*
 * Contract a bookmark list item view implements, so the caller can switch its mode, show title and
 * date, toggle selection, checkbox and action button, and recolor the card.
 */
package com.ap.philly.Views.BookmarkTab;

public interface BMItemView {
    void toggleMode(int mode);

    void showActionMenu();

    void displayBookmarkTitle(String title);

    void displayBookmarkDate(long date);

    void setSelected();

    void setUnselected();

    void showActionButton();

    void hideActionButton();

    void showCheckBox();

    void hideCheckBox();

    void changeCardBackground(int color);

    void notifyAdapterOfEditMode();
}
