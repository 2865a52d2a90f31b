/*
 * Feed card wrapping the Nativo article layout binding; it binds no data and handles no clicks
 * here, and resetCard leaves the views unchanged.
 */
package com.ap.philly.Views.HomeTab;

import androidx.annotation.NonNull;

import com.ap.philly.databinding.ViewNativoArticleFeedCardBinding;

public class NativoItemViewHolder extends FeedItemViewHolder {

    ViewNativoArticleFeedCardBinding viewNativoArticleFeedCardBinding;

    public NativoItemViewHolder(@NonNull ViewNativoArticleFeedCardBinding itemView) {
        super(itemView.getRoot());
        viewNativoArticleFeedCardBinding = itemView;
    }

    @Override
    public void resetCard() {
    }
}
