/*
 * Wraps a list of CategoryItem entries as one ICategoryItem on which only isMostRead returns true,
 * marking it as the most-read block among mixed category entries.
 */
package com.ap.philly.model.feedItems;

import com.ap.philly.model.CategoryItem;

import java.util.List;

/* Class for holding the items of the Category most read section*/
public class CategoryMostReadSection implements ICategoryItem{
    private List<CategoryItem> categoryItemList;
    public CategoryMostReadSection(List<CategoryItem> categoryItemList){
        // Keeps the caller's list itself, so the caller's later changes show through
        // getCategoryItemList.
        this.categoryItemList = categoryItemList;
    }
    public List<CategoryItem> getCategoryItemList() {
        return categoryItemList;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    @Override
    public boolean isFeatured() {
        return false;
    }

    @Override
    public boolean isMostRead() {
        return true;
    }
}
