/*
 * Calls a topic-list presenter makes on a row holding a topic grid.
 */
package com.ap.philly.Views.OnboardingActivity;

import com.ap.philly.model.TopicChild;
import com.ap.philly.model.Topics;

public interface TopicItemView {
    void displayContent(Topics topics);
    void updateTopic(TopicChild topic);
}
