/*
 * Lets a presenter set the title shown on a child category row.
 */
package com.ap.philly.Views.CategoryTab.AllSection;

public interface CategoryChildItemView {
    public void displayCategoryTitle(String value);
}
