/*
 * Feeds a list of CategoryItem parents to ExpandableRecyclerAdapter, which calls these hooks to
 * create and fill parent and child rows. Each row is inflated from its own view binding and then
 * filled through a presenter built fresh for that bind.
 */
package com.ap.philly.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ap.philly.Presenters.CategoryChildItemPresenter;
import com.ap.philly.Presenters.CategoryParentItemPresenter;
import com.ap.philly.Views.CategoryTab.AllSection.ChildCategoryViewHolder;
import com.ap.philly.Views.CategoryTab.AllSection.ParentCategoryViewHolder;
import com.ap.philly.databinding.ViewChildCategoryBinding;
import com.ap.philly.databinding.ViewParentCategoryBinding;
import com.ap.philly.model.CategoryItem;

import java.util.List;

public class AllCategoryAdapter extends ExpandableRecyclerAdapter<ParentCategoryViewHolder, ChildCategoryViewHolder> {

    private LayoutInflater mInflator;

    /**
     * The inflater is taken once from the activity and reused for every row.
     */
    public AllCategoryAdapter(Activity context, List<CategoryItem> parentList) {
        super(parentList);
        mInflator = LayoutInflater.from(context);
    }

    @Override
    public ParentCategoryViewHolder onCreateParentViewHolder(ViewGroup viewGroup) {
        // attachToParent is false because RecyclerView attaches the row itself.
        ViewParentCategoryBinding binding = ViewParentCategoryBinding.inflate(mInflator,viewGroup,false);
        return  new ParentCategoryViewHolder(binding);
    }

    @Override
    public ChildCategoryViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        ViewChildCategoryBinding binding = ViewChildCategoryBinding.inflate(mInflator,viewGroup,false);
        return new ChildCategoryViewHolder(binding);
    }

    @Override
    public void onBindParentViewHolder(ParentCategoryViewHolder parentCategoryViewHolder, int position, CategoryItem entity) {
        // A new presenter is made on each bind, so rows never share presenter state.
        CategoryParentItemPresenter parentCategoryItemPresenter = new CategoryParentItemPresenter();
        parentCategoryItemPresenter.setModel(entity);
        parentCategoryViewHolder.bindPresenter(parentCategoryItemPresenter);
    }

    /**
     * The child entity arrives as Object and is cast to CategoryItem, so a child of any other type
     * would throw ClassCastException here.
     */
    @Override
    public void onBindChildViewHolder(ChildCategoryViewHolder childCategoryViewHolder, int position, Object entity) {
        CategoryChildItemPresenter categoryChildItemPresenter = new CategoryChildItemPresenter();
        categoryChildItemPresenter.setModel((CategoryItem)entity);
        childCategoryViewHolder.bindPresenter(categoryChildItemPresenter);
    }
}
