package com.ap.philly.Views.CategoryTab;

/**
 * Category item required method for category presenter to call.
 */

public interface CategoryItemView {
    /**
     * Loads the card background from the given URL.
     */
    void displayBackground(String backgroundUrl);

    void displayCategoryTitle(String categoryTitle);

    /**
     * Color arrives as a string; parsing is up to the implementation.
     */
    void setSportBackgroundColor(String color);

    /**
     * Get the view-holder's position in the list.
     *
     * @return -1 means the view has been queried at an invalid time.
     */
    int getCategoryPosition();
}
