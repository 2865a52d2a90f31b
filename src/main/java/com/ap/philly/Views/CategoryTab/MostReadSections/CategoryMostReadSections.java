/*
 * Shows a horizontally scrolling list of category items in a recycler row, or an explanatory view
 * in its place when the list is empty. The scroll position can be read out with getListState and
 * handed back with setListState. The stored state is applied only the next time
 * displayFeatureSection builds an adapter, so setListState must come before that call to take
 * effect.
 */
package com.ap.philly.Views.CategoryTab.MostReadSections;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Views.CategoryTab.CategoryFeatureSectionView;
import com.ap.philly.adapters.MostReadSectionsAdapter;
import com.ap.philly.databinding.ViewSectionsMostReadBinding;
import com.ap.philly.model.CategoryItem;

import java.util.List;

public class CategoryMostReadSections extends RecyclerView.ViewHolder implements CategoryFeatureSectionView {
    private ViewSectionsMostReadBinding sectionsMostReadBinding;

    private Parcelable mMostReadListState;
    private LinearLayoutManager mLayoutManager;

    public CategoryMostReadSections(ViewSectionsMostReadBinding binding) {
        super(binding.getRoot());
        this.sectionsMostReadBinding = binding;

        mLayoutManager = new LinearLayoutManager(
            PhillyApplication.getInstance(), LinearLayoutManager.HORIZONTAL, false);
        sectionsMostReadBinding.sectionMostReadRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Reads the state from the layout manager set on the recycler view, which is the horizontal
     * one created in the constructor.
     */
    public Parcelable getListState() {
        return sectionsMostReadBinding.sectionMostReadRecyclerView.getLayoutManager()
            .onSaveInstanceState();
    }

    public void setListState(Parcelable listState) {
        this.mMostReadListState = listState;
    }

    @Override
    public void displayFeatureSection(List<CategoryItem> categoryItemList) {
        // Both branches set the recycler and the explanatory view as a pair, so only one of the
        // two is visible.
        if (categoryItemList.size() == 0) {
            sectionsMostReadBinding.sectionMostReadRecyclerView.setVisibility(View.GONE);
            sectionsMostReadBinding.explainsRule.setVisibility(View.VISIBLE);
        } else {
            // A new adapter is built on every non-empty call and replaces any previous one.
            MostReadSectionsAdapter mostReadSectionAdapter = new MostReadSectionsAdapter(categoryItemList);
            sectionsMostReadBinding.sectionMostReadRecyclerView.setAdapter(mostReadSectionAdapter);
            if (mMostReadListState != null)
                mLayoutManager.onRestoreInstanceState(mMostReadListState);
            sectionsMostReadBinding.sectionMostReadRecyclerView.setVisibility(View.VISIBLE);
            sectionsMostReadBinding.explainsRule.setVisibility(View.GONE);
        }

    }
}
