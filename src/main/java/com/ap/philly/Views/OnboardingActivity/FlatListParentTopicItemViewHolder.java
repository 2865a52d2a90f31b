/*
 * Row holder for a parent topic in the flat onboarding list. It keeps the generated binding, sends
 * taps on the whole container to the presenter stored in the base holder, and lets that presenter
 * push the title and follow state into the views.
 */
package com.ap.philly.Views.OnboardingActivity;

import android.content.Context;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.ap.philly.R;
import com.ap.philly.databinding.TopicParentItemViewBinding;

public class FlatListParentTopicItemViewHolder extends OnboardingItemViewHolder implements ParentTopicItemView {
    private Context context;
    TopicParentItemViewBinding bindingItem;

    public FlatListParentTopicItemViewHolder(TopicParentItemViewBinding bindingItem) {
        super(bindingItem.getRoot());
        this.bindingItem = bindingItem;
        context = bindingItem.getRoot().getContext();
        this.bindingItem.parentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter field belongs to the base holder and can be null before the row is
                // bound, so a tap on an unbound row does nothing.
                if (onBoardingItemPresenter != null) onBoardingItemPresenter.onCardClicked();
            }
        });

    }

    @Override
    public void displayTopicTitle(String topicTitle) {
        // A title shorter than four characters leaves the header empty. The header shows the
        // title without its first four characters, while topicName shows it whole.
        bindingItem.topicTitleHeader.setText(topicTitle.substring(Math.min(4, topicTitle.length())));
        bindingItem.topicName.setText(topicTitle);
        // The bold face is set again on each title display, so a recycled row always gets this
        // typeface.
        bindingItem.topicName.setTypeface(ResourcesCompat.getFont(context, R.font.grot10_extra_bold));
    }

    @Override
    public void updateFollowStatus(boolean isFollowing) {
        // Followed topics show the filled check icon and unfollowed ones the add outline, so the
        // icon follows the latest state the presenter reports.
        bindingItem.imgCheckTopic.setImageResource(isFollowing ? R.drawable.ic_check_circle_fill_on_light : R.drawable.ic_add_circle_outline_on_light);
    }

    @Override
    public void resetCard() {

    }
}
