/*
 * Binds each CategoryItem to a MostReadSectionsItemViewHolder through a fresh
 * MostReadSectionPresenter that also receives the row's index and the total row count.
 */
package com.ap.philly.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Presenters.MostReadSectionPresenter;
import com.ap.philly.Views.CategoryTab.MostReadSections.MostReadSectionsItemViewHolder;
import com.ap.philly.databinding.ViewMostReadSectionItemBinding;
import com.ap.philly.model.CategoryItem;

import java.util.List;

public class MostReadSectionsAdapter extends RecyclerView.Adapter<MostReadSectionsItemViewHolder> {

    private List<CategoryItem> categoryItems;

    /**
     * The reference is kept as given, and getItemCount expects it to be non-null.
     */
    public MostReadSectionsAdapter(List<CategoryItem> categoryItems) {
        this.categoryItems = categoryItems;
    }

    @Override
    public MostReadSectionsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewMostReadSectionItemBinding viewMostReadSectionItemBinding = ViewMostReadSectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MostReadSectionsItemViewHolder(viewMostReadSectionItemBinding);
    }

    @Override
    public void onBindViewHolder(MostReadSectionsItemViewHolder holder, int position) {
        // The presenter gets the index and the current total along with the model, for example 2
        // and 5 for the third of five sections.
        MostReadSectionPresenter mostReadSectionPresenter = new MostReadSectionPresenter(position, getItemCount());
        mostReadSectionPresenter.setModel(categoryItems.get(position));
        holder.bindPresenter(mostReadSectionPresenter);
    }

    @Override
    public void onViewRecycled(MostReadSectionsItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the presenter before the holder is rebound elsewhere.
        holder.unbindPresenter();
    }

    @Override
    public int getItemCount() {
        return categoryItems.size();
    }
}
