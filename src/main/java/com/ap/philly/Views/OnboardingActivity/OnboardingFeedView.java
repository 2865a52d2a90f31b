/*
 * Callbacks the onboarding presenter uses to drive the screen: show topics, switch between the
 * submit and login bars, report load failures, pass subscribed keys, and signal success or hide
 * the loader.
 */
package com.ap.philly.Views.OnboardingActivity;

import com.ap.philly.model.Topics;

import java.util.List;

public interface OnboardingFeedView {
    void displaySubmitButton(boolean show);

    void displayContent(List<Topics> content);

    void loadTopicUnsuccessfully(String title, String cancel, boolean retryable);

    void retrieveSubscribedTopicsList(List<String> topics);

    void subscribeTopicSuccessfully();
    void hideLoadingProgressBar();
    void displayLoginGroup();
}
