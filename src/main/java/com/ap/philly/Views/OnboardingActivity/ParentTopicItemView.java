/*
 * Calls a parent-topic presenter makes on its card row.
 */
package com.ap.philly.Views.OnboardingActivity;

public interface ParentTopicItemView {
    void displayTopicTitle(String topicName);
    void updateFollowStatus(boolean isAllFollowed);
}
