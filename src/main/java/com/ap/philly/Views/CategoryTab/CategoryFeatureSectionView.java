package com.ap.philly.Views.CategoryTab;

import com.ap.philly.model.CategoryItem;

import java.util.List;

/**
 * Requirements for the CategoryPresenter to call.
 */
public interface CategoryFeatureSectionView {
    /**
     * Shows the items in the feature section.
     */
    void displayFeatureSection(List<CategoryItem> categoryItems);
}
