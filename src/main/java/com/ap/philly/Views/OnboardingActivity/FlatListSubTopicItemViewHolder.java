/*
 * Row holder for a child topic in the flat onboarding list. The constructor sets a typeface and
 * sends container taps to the presenter from the base holder, and the presenter then pushes the
 * title and follow state. The description and photo callbacks leave the row unchanged.
 */
package com.ap.philly.Views.OnboardingActivity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.R;
import com.ap.philly.databinding.TopicChildItemViewBinding;

public class FlatListSubTopicItemViewHolder extends OnboardingItemViewHolder implements SubTopicItemView {

    private Context context;
    private TopicChildItemViewBinding itemViewBinding;

    public FlatListSubTopicItemViewHolder(TopicChildItemViewBinding itemViewBinding) {
        super(itemViewBinding.getRoot());
        this.itemViewBinding = itemViewBinding;
        context = itemViewBinding.getRoot().getContext();
        // The font is loaded through the application instance. The later displayTopicTitle call
        // replaces it with the regular face, so this one shows only until a title is bound.
        Typeface robotoMedium = ResourcesCompat.getFont(PhillyApplication.getInstance(), R.font.grot12_condensed_semi_bold);
        this.itemViewBinding.topicName.setTypeface(robotoMedium);
        this.itemViewBinding.childContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null check is needed because the presenter field can be unset before binding,
                // and a tap then has no effect.
                if (onBoardingItemPresenter != null) onBoardingItemPresenter.onCardClicked();
            }
        });

    }
      @Override
    public void displayTopicTitle(String topicTitle) {
          itemViewBinding.topicName.setText(topicTitle);
          // The font is set on each bind, so a recycled row does not keep a face from earlier
          // binding.
          itemViewBinding.topicName.setTypeface(ResourcesCompat.getFont(context, R.font.grot10_regular));
    }

    @Override
    public void displayTopicDescription(String description) {

    }

    @Override
    public void displayTopicPhoto(String resourceUrl) {

    }

    @Override
    public void updateFollowStatus(boolean isFollowing) {
        // The icon follows the latest follow state: a filled check when following, an add outline
        // when not.
        itemViewBinding.imgCheckTopic.setImageResource(isFollowing ? R.drawable.ic_check_circle_fill_on_light : R.drawable.ic_add_circle_outline_on_light);

    }

    @Override
    public void resetCard() {

    }
}
