package com.ap.philly.Views.CategoryTab;

import com.ap.philly.model.CategoryItem;

import java.util.List;

/**
 * Requirement by view for DetailedCategoryPresenter to call.
 */
public interface CategoryAllSectionView {
    /**
     * Shows the given category items in an expandable list.
     */
    void displayExpendableList(List<CategoryItem> categoryItems);
}
