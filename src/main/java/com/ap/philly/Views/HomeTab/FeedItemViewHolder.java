/*
 * Base RecyclerView holder that pairs each feed card with a presenter. bindPresenter stores the
 * presenter and hands this holder to it, and unbindPresenter detaches and clears it. Subclass
 * listeners read feedItemPresenter in between.
 */
package com.ap.philly.Views.HomeTab;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Presenters.FeedItemPresenter;

public abstract class FeedItemViewHolder<P extends FeedItemPresenter> extends RecyclerView.ViewHolder {

    P feedItemPresenter;
    public ViewGroup itemView;

    public FeedItemViewHolder(View itemView) {
        super(itemView);
        // Throws ClassCastException if the root view is not a ViewGroup. This field hides
        // ViewHolder's own itemView.
        this.itemView = (ViewGroup) itemView;
    }

    public void bindPresenter(P presenter) {
        this.feedItemPresenter = presenter;
        presenter.bindView(this);
    }

    public void unbindPresenter() {
        // The null check turns a second unbind, or an unbind without a prior bind, into a no-op.
        if (feedItemPresenter != null) {
            feedItemPresenter.unbindView();
            feedItemPresenter = null;
        }
    }

    public abstract void resetCard();

}
