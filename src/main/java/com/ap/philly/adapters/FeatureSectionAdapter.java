package com.ap.philly.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Presenters.CategoryFeatureItemPresenter;
import com.ap.philly.Views.CategoryTab.FeatureSection.FeatureSectionItemViewHolder;
import com.ap.philly.databinding.ViewFeatureSectionItemBinding;
import com.ap.philly.model.CategoryItem;

import java.util.List;

/**
 * Horizontal row of featured sections; each card gets a fresh presenter on bind.
 */
public class FeatureSectionAdapter extends RecyclerView.Adapter<FeatureSectionItemViewHolder> {

    private final List<CategoryItem> featureSections;

    public FeatureSectionAdapter(List<CategoryItem> featureSections) {
        this.featureSections = featureSections;
    }

    @NonNull
    @Override
    public FeatureSectionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeatureSectionItemViewHolder(ViewFeatureSectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureSectionItemViewHolder holder, int position) {
        CategoryFeatureItemPresenter presenter = new CategoryFeatureItemPresenter(position, getItemCount());
        presenter.setModel(featureSections.get(position));
        holder.bindPresenter(presenter);
    }

    @Override
    public void onViewRecycled(@NonNull FeatureSectionItemViewHolder holder) {
        holder.unbindPresenter();
    }

    @Override
    public int getItemCount() {
        return featureSections == null ? 0 : featureSections.size();
    }
}
