/*
 * Base holder for onboarding list rows. It keeps the root view as a ViewGroup and is paired with
 * one presenter at a time: the presenter attaches itself through bindView and detaches through
 * unbindView. Subclasses supply the concrete card.
 */
package com.ap.philly.Views.OnboardingActivity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Presenters.OnboardingItemPresenter;
import com.ap.philly.Presenters.OnboardingTopicItemPresenter;

public abstract class OnboardingItemViewHolder<P extends OnboardingItemPresenter> extends RecyclerView.ViewHolder {

    public ViewGroup itemView;
    P onBoardingItemPresenter;

    OnboardingItemViewHolder(View itemView) {
        super(itemView);

        this.itemView = (ViewGroup) itemView;
    }

    /**
     * When a new presenter replaces an earlier topic-list presenter, the earlier one's bus
     * registration is dropped first. Other presenter types are simply overwritten.
     */
    public void bindPresenter(P onBoardingItemPresenter) {
        if (this.onBoardingItemPresenter != null && this.onBoardingItemPresenter instanceof OnboardingTopicItemPresenter) {
            ((OnboardingTopicItemPresenter)this.onBoardingItemPresenter).unregisterBus();
        }

        this.onBoardingItemPresenter = onBoardingItemPresenter;
        // A null argument throws here, after the field has already been set to null.
        onBoardingItemPresenter.bindView(this);
    }

    /**
     * Calling this twice is harmless: the second call finds the field null and does nothing.
     */
    public void unbindPresenter() {
        if (onBoardingItemPresenter != null) {
            onBoardingItemPresenter.unbindView();
            onBoardingItemPresenter = null;
        }
    }

    public abstract void resetCard();
}
