/*
 * Calls a sub-topic presenter makes to fill its card: text, image and follow state.
 */
package com.ap.philly.Views.OnboardingActivity;

public interface SubTopicItemView {
    void displayTopicTitle(String topicName);
    void displayTopicDescription(String description);
    void displayTopicPhoto(String photoUrl);
    void updateFollowStatus(boolean isAllFollowed);
}
