package com.ap.philly.Presenters;

import com.ap.philly.Events.TopicFollowingInfo;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Views.OnboardingActivity.TopicItemView;
import com.ap.philly.model.TopicChild;
import com.ap.philly.model.Topics;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * A OnboardingItemPresenter sublcass to handle Onboarding Topic Items Function
 *
 */

public class OnboardingTopicItemPresenter extends OnboardingItemPresenter<Topics, TopicItemView> {
    private Bus communicationBus = PhillyApplication.eventBus;

    @Override
    public void bindView(TopicItemView view) {
        super.bindView(view);
        // Registers on the bus while bound. unregisterBus and unbindView both unregister, so
        // calling both would unregister twice.
        communicationBus.register(this);
    }

    @Override
    public void onCardClicked() {
        // do nothing
    }

    @Override
    protected void updateView() {
        if (view() != null) {
            view().displayContent(model);
        }
    }

    /**
     * Update Follow information of TopicChild if the child is contained in Topic
     *
     * @param touchTopic TopicFollowingInfo information object
     */
    @Subscribe
    public void touchEvent(TopicFollowingInfo touchTopic) {
        List<TopicChild> topicChildren = model.getChildList();
        // Events from other categories are ignored; only a child contained in this category's list
        // updates the view.
        if (topicChildren.contains(touchTopic.getTopic())) {
            TopicChild topicChild = touchTopic.getTopic();
            if (view() != null) {
                view().updateTopic(topicChild);
            }
        }
    }

    /**
     * Unregister subscriber of Otto Bus
     */
    public void unregisterBus() {
        communicationBus.unregister(this);
    }

    @Override
    public void unbindView() {
        super.unbindView();
        communicationBus.unregister(this);
    }
}
