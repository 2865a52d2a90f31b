/*
 * Shows recent search strings as tapped cards, each displaying one string. When a card is clicked,
 * that same string is passed to the listener registered through
 * setOnRecentSearchCardViewClickListener.
 */
package com.ap.philly.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.databinding.ViewRecentSearchItemBinding;

import java.util.ArrayList;
import java.util.List;

/** *
 * RecyclerView Adapter to show list of recent search items
 */
public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder> {
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list, so getItemCount returns 0 before updateList is called; updateList
     * replaces this reference instead of copying the list.
     */
    private List<String> recentSearchString = new ArrayList<>();
    private OnCardViewClickListener listener;

    public void setOnRecentSearchCardViewClickListener(OnCardViewClickListener listener) {
        this.listener = listener;
    }

    public void updateList(List<String> recentSearchList) {
        this.recentSearchString = recentSearchList;
    }

    @NonNull
    @Override
    public RecentSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and then reused for every later
        // row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        ViewRecentSearchItemBinding searchItemBinding = ViewRecentSearchItemBinding.inflate(layoutInflater, parent, false);
        return new RecentSearchViewHolder(searchItemBinding);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecentSearchViewHolder holder, final int position) {
        holder.searchItemBinding.searchText.setText(recentSearchString.get(position));
        // The click handler is replaced on every bind and captures the position it was bound at,
        // so a click reports the string at that index.
        holder.searchItemBinding.cardViewRecentSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is registered are ignored.
                if (listener != null) {
                    listener.clickRecentSearchCardView(recentSearchString.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recentSearchString.size();
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach searchText and cardViewRecentSearch
     * without looking up views.
     */
    static class RecentSearchViewHolder extends RecyclerView.ViewHolder{
        private ViewRecentSearchItemBinding searchItemBinding;

        RecentSearchViewHolder(@NonNull ViewRecentSearchItemBinding searchItemBinding) {
            super(searchItemBinding.getRoot());
            this.searchItemBinding = searchItemBinding;
        }
    }

    public interface OnCardViewClickListener {
        void clickRecentSearchCardView(String recentSearchString);
    }
}
