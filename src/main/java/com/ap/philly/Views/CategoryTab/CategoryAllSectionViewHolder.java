package com.ap.philly.Views.CategoryTab;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.adapters.AllCategoryAdapter;
import com.ap.philly.databinding.ViewAllSectionBinding;
import com.ap.philly.model.CategoryItem;

import java.util.List;

/**
 * view holder class for all sections in the recycler view
 */

public class CategoryAllSectionViewHolder extends RecyclerView.ViewHolder implements CategoryAllSectionView {


    private Activity activity;

    /**
     * Binding of the row's layout, holding the nested recycler view.
     */
    ViewAllSectionBinding viewAllSectionBinding;

    /**
     * create view for all sections with the expandable list view
     *
     * @param itemView - inflated item view
     */
    public CategoryAllSectionViewHolder(ViewAllSectionBinding itemView, Activity activity) {
        super(itemView.getRoot());
        this.viewAllSectionBinding = itemView;
        this.activity = activity;
    }

    /**
     * Display expandable list view of category items
     *
     * @param _categoryItems list of category items
     */
    @Override
    public void displayExpendableList(List<CategoryItem> _categoryItems) {

        // A new adapter is built on every call, so the nested list is rebuilt from scratch each
        // time it is displayed.
        AllCategoryAdapter expandableListAdapter = new AllCategoryAdapter(activity, _categoryItems);
        viewAllSectionBinding.recyclerview.setAdapter(expandableListAdapter);
        // Sets a 200 ms move animation; this fails if the recycler view's item animator has been
        // set to null.
        viewAllSectionBinding.recyclerview.getItemAnimator().setMoveDuration(200L);
        viewAllSectionBinding.recyclerview.setLayoutManager(new LinearLayoutManager(activity));
    }
}
