/*
 * Carries a heading string as an ICategoryItem. isSection is its only true flag, which tells
 * headings apart from the list-holding entries.
 */
package com.ap.philly.model.feedItems;

/* Class for holding the title of a category section */

public class CategorySectionTitle implements ICategoryItem {
    private String title;

    public String getTitle() {
        return title;
    }
    public CategorySectionTitle(String title){
        this.title = title;
    }
    @Override
    public boolean isSection() {
        return true;
    }

    @Override
    public boolean isFeatured() {
        return false;
    }

    @Override
    public boolean isMostRead() {
        return false;
    }
}
