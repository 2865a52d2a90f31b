package com.ap.philly.Views.HomeTab;

/**
 * Contract for showing a rating prompt with optional positive and negative choices.
 */
public interface RatingModuleView {

    void updateView(String message, boolean showSelections, String positive, String negative);
}
