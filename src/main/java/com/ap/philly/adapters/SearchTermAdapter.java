/*
 * Shows a list of search term strings as clickable cards, bolding the leading part of each term as
 * long as the current keyword. The owner sets the list, the keyword and a click listener, and
 * onBindViewHolder reads all three each time a row is bound. A card tap reports that row's term
 * back through OnCardViewClickListener.
 */
package com.ap.philly.adapters;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.databinding.ViewSearchTermItemBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchTermAdapter extends RecyclerView.Adapter<SearchTermAdapter.SearchTermViewHolder> {
    private LayoutInflater layoutInflater;
    private List<String> searchTerms = new ArrayList<>();
    private OnCardViewClickListener listener;
    /**
     * Only its length is used when styling rows, so the empty default leaves every term in normal
     * weight.
     */
    private String key = "";

    public void setOnSearchTermCardViewClickListener(OnCardViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself and does not notify the RecyclerView, so rows change on screen
     * only after a refresh is triggered elsewhere.
     */
    public void updateList(List<String> terms) {
        this.searchTerms = terms;
    }

    public void updateKeyword(String key) {
        this.key = key;
    }

    @NonNull
    @Override
    public SearchTermAdapter.SearchTermViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());
        ViewSearchTermItemBinding binding = ViewSearchTermItemBinding.inflate(layoutInflater, parent, false);
        return new SearchTermViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTermAdapter.SearchTermViewHolder holder, final int position) {
        SpannableStringBuilder builder = new SpannableStringBuilder(searchTerms.get(position));
        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        StyleSpan normalStyle = new StyleSpan(Typeface.NORMAL);
        // Bold covers the first key.length() characters, capped at the length of the term.
        int boldEnd = Math.min(key.length(), searchTerms.get(position).length());
        // For key "phi" and term "philly" this bolds characters 0 to 3 and sets 3 to 6 normal. For
        // key "phillies" and term "phil" the bold covers all 4 characters and the normal span is
        // empty. The split is by position only, whatever the letters are.
        builder.setSpan(boldStyle, 0, boldEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(normalStyle, boldEnd, searchTerms.get(position).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.searchTermItemBinding.searchTermText.setText(builder);

        holder.searchTermItemBinding.cardViewSearchTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored, and the term is looked up by the
                // position captured at bind time.
                if (listener != null)
                    listener.clickSearchTermCardView(searchTerms.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchTerms.size();
    }

    static class SearchTermViewHolder extends RecyclerView.ViewHolder {

        private ViewSearchTermItemBinding searchTermItemBinding;

        SearchTermViewHolder(ViewSearchTermItemBinding binding) {
            super(binding.getRoot());
            this.searchTermItemBinding = binding;
        }
    }

    public interface OnCardViewClickListener {
        void clickSearchTermCardView(String term);
    }
}
