/*
 * Lets a presenter set a feature card's title, background image and per-position size.
 */
package com.ap.philly.Views.CategoryTab.FeatureSection;

public interface FeatureSectionItemView {
    public void displayCategoryTitle(String value);

    public void displayBackground(String value);

    public void setCardLayout(int itemCount, int position);
}
