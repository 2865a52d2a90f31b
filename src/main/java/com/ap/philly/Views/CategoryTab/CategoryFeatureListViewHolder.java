/*
 * View holder that shows a horizontally scrolling list of feature category items and can carry its
 * scroll position across rebinds. The caller passes a saved state through setListState before
 * displayFeatureSection, which restores it after a new layout manager and adapter are attached.
 */
package com.ap.philly.Views.CategoryTab;

import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.adapters.FeatureSectionAdapter;
import com.ap.philly.databinding.ViewFeatureSectionBinding;
import com.ap.philly.model.CategoryItem;

import java.util.List;

/**
 * ViewHolder class for Feature section
 */
public class CategoryFeatureListViewHolder extends RecyclerView.ViewHolder implements CategoryFeatureSectionView {

    /**
     * Scroll state to restore on the next display; it stays null until setListState is called.
     */
    private Parcelable featureListState;

    ViewFeatureSectionBinding viewFeatureSectionBinding;

    /**
     * Construct a viewHolder for the feature content with a horizontal scroll list
     * @param itemView - inflated view for the feature item
     */
    public CategoryFeatureListViewHolder(ViewFeatureSectionBinding itemView) {
        super(itemView.getRoot());
        this.viewFeatureSectionBinding = itemView;
    }

    @Override
    public void displayFeatureSection(List<CategoryItem> featureStrings) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(PhillyApplication.getInstance(), LinearLayoutManager.HORIZONTAL, false);
        viewFeatureSectionBinding.recyclerview.setLayoutManager(layoutManager);
        FeatureSectionAdapter featureSectionAdapter = new FeatureSectionAdapter(featureStrings);
        viewFeatureSectionBinding.recyclerview.setAdapter(featureSectionAdapter);
        // Restoring only after the adapter is set lets the layout manager apply the saved position
        // to the new items.
        if (featureListState != null) {
            layoutManager.onRestoreInstanceState(featureListState);
        }
    }

    public void setListState(Parcelable listState) {
        featureListState = listState;
    }

    public Parcelable getListState() {
        // Call only after displayFeatureSection has set a layout manager; this reads the live
        // scroll position, not the stored field.
        return viewFeatureSectionBinding.recyclerview.getLayoutManager().onSaveInstanceState();
    }
}
