package com.ap.philly.Presenters;

import com.ap.philly.Events.TopicFollowingInfo;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Views.OnboardingActivity.ParentTopicItemView;
import com.ap.philly.model.TopicChild;
import com.squareup.otto.Bus;

/**
 * A OnboardingItemPresenter sublclass to handle Parent Topic Item functions.
 *
 */

public class ParentTopicItemPresenter extends OnboardingItemPresenter<TopicChild, ParentTopicItemView> {
    private Bus communicationBus = PhillyApplication.eventBus;

    @Override
    public void bindView(ParentTopicItemView view) {
        // This presenter only posts events on the bus and never registers to receive them.
        super.bindView(view);
    }

    @Override
    protected void updateView() {
        if (view() != null) {
            view().displayTopicTitle(model.getName());
            view().updateFollowStatus(model.isSelected());
        }
    }

    /**
     * Handle OnBoardingTopic card clicked to update Topic followed information
     */
    @Override
    public void onCardClicked() {
        boolean status = !model.isSelected();
        model.setSelected(status);
        // The local stored state is updated right away, before anything is sent to the server.
        SharedPreferencesManager.getInstance().updateTopicAllName(model.getName(), status, true);

        if (view() != null) {
            view().updateFollowStatus(model.isSelected());
        }

        // Posts the changed child so each topic item presenter can refresh the category that
        // contains it.
        notifyFollowedTopicList(model); //notify subscribers to update UI
    }

    /**
     * Post Topic Following Info on the Otto Bus
     *
     * @param parentTopic TopicChild information object
     */
    private void notifyFollowedTopicList(TopicChild parentTopic) {
        TopicFollowingInfo event = new TopicFollowingInfo(parentTopic);
        communicationBus.post(event);
    }

}
