/*
 * Presents one selectable sub-topic during onboarding. updateView draws the topic's name,
 * definition, image and follow state. A card tap flips the model's selected flag, saves it to
 * shared preferences under the topic name, refreshes the follow indicator and posts a
 * TopicFollowingInfo on the event bus.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Events.TopicFollowingInfo;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Views.OnboardingActivity.SubTopicItemView;
import com.ap.philly.model.TopicChild;
import com.squareup.otto.Bus;

public class SubTopicItemPresenter extends OnboardingItemPresenter<TopicChild, SubTopicItemView> {
    private Bus communicationBus;

    public SubTopicItemPresenter() {
        communicationBus = PhillyApplication.eventBus;
    }

    @Override
    public void bindView(SubTopicItemView view) {
        super.bindView(view);
    }

    @Override
    protected void updateView() {
        // Does nothing while no view is bound.
        if (view() != null) {
            view().displayTopicTitle(model.getName());
            view().displayTopicDescription(model.getDefinition());
            view().displayTopicPhoto(model.getImage_url());
            view().updateFollowStatus(model.isSelected());
        }
    }


    @Override
    public void onCardClicked() {
        // The model is flipped first, so the stored preference, the view and the posted event all
        // see the new state; for example, tapping an unselected topic stores true.
        boolean nextState = !model.isSelected();
        model.setSelected(nextState);

        SharedPreferencesManager.getInstance().updateTopicSingleItemName(model.getName(), nextState, true);

        if (view() != null) view().updateFollowStatus(model.isSelected());
        notifyFollowedTopicList();
    }

    private void notifyFollowedTopicList() {
        TopicFollowingInfo info = new TopicFollowingInfo(model);
        communicationBus.post(info);
    }

}
