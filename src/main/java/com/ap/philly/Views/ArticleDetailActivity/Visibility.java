package com.ap.philly.Views.ArticleDetailActivity;

/**
 * Callback for interested listeners to be notified when a Fragment
 * is on screen or off screen
 */

public interface Visibility {
    /**
     * Called when a Fragment becomes visible or invisible
     * @param visible is it?
     */
    void fragmentBecameVisible(boolean visible);

}
