/*
 * Card row for a parent topic. Taps on the follow-status group go to the bound presenter. The
 * presenter calls back to set the title and to switch the icon and label between the followed and
 * unfollowed states.
 */
package com.ap.philly.Views.OnboardingActivity;

import android.view.View;

import com.ap.philly.R;
import com.ap.philly.databinding.ViewParentTopicCardBinding;

public class ParentTopicItemViewHolder extends OnboardingItemViewHolder implements ParentTopicItemView {

    private ViewParentTopicCardBinding bindingItem;

    public ParentTopicItemViewHolder(ViewParentTopicCardBinding bindingItem) {
        super(bindingItem.getRoot());

        this.bindingItem = bindingItem;

        bindingItem.followStatusGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a presenter is bound, or after unbindPresenter, find the field null
                // and are ignored.
                if (onBoardingItemPresenter != null) {
                    onBoardingItemPresenter.onCardClicked();
                }
            }
        });
    }

    @Override
    public void displayTopicTitle(String name) {
        // The first four characters of the name are dropped, so a name shorter than four
        // characters leaves the title empty.
        bindingItem.title.setText(name.substring(Math.min(4, name.length())));
    }

    @Override
    public void updateFollowStatus(boolean isAllFollowed) {
        // true shows a check icon with "Following All". false shows a plus icon with "Follow All".
        if(isAllFollowed) {
            bindingItem.followStatusIcon.setImageResource(R.drawable.ic_check);
            bindingItem.followStatusText.setText("Following All");
        } else {
            bindingItem.followStatusIcon.setImageResource(R.drawable.ic_add);
            bindingItem.followStatusText.setText("Follow All");
        }
    }

    @Override
    public void resetCard() {

    }
}
