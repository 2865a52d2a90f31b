/*
 * Contract for handing the top-stories card its list of articles.
 */
package com.ap.philly.Views.HomeTab;

import com.ap.philly.model.feedItems.Article;

import java.util.List;

public interface TopStoriesView {
    void updateList(List<Article> articles);
}
