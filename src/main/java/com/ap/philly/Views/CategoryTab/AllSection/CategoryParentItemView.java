/*
 * Lets a presenter set a parent category row's title and show or hide its expandable list.
 */
package com.ap.philly.Views.CategoryTab.AllSection;

public interface CategoryParentItemView {
    public void displayCategoryTitle(String value);

    public void displayExpandableList(boolean show);


}
