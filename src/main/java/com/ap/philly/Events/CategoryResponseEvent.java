package com.ap.philly.Events;

import com.ap.philly.model.CategoryItem;

import java.util.List;

/** The section list the server answered. */
public class CategoryResponseEvent {
    private final List<CategoryItem> categories;

    public CategoryResponseEvent(List<CategoryItem> categories) {
        this.categories = categories;
    }

    public List<CategoryItem> getCategories() {
        return categories;
    }
}
