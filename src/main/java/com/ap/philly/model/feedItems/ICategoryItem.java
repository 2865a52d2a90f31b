/*
 * Three yes-or-no queries a category item answers about its kind.
 */
package com.ap.philly.model.feedItems;

public interface ICategoryItem {
    public boolean isSection();

    public boolean isMostRead();

    public boolean isFeatured();
}
