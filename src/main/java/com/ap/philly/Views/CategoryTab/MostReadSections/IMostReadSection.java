/*
 * Operations a most-read card view offers: setting its title text and card dimensions.
 */
package com.ap.philly.Views.CategoryTab.MostReadSections;

public interface IMostReadSection {
    void displayCategoryTitle(String title);

    void setCardLayout(int width, int imageHeight);
}
