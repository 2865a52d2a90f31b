/*
 * Drives the onboarding topic picker: it fetches every topic category, places a built "most read"
 * category first when any most-read sections match, stores the list and shows it. Another call
 * fetches the topics the user already follows and gives them to the view, and
 * subscribeCustomTopics saves a new choice. While a view is bound the presenter is registered on
 * the application event bus, so a DisplaySubmitButtonEvent makes it show the submit button again
 * with the current selection state. Network callbacks move to the UI thread through the Activity
 * held as the context.
 */
package com.ap.philly.Presenters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ap.philly.Events.DisplaySubmitButtonEvent;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Networking.ApolloClientController;
import com.ap.philly.R;
import com.ap.philly.Views.OnboardingActivity.OnboardingFeedView;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.MostReadSections;
import com.ap.philly.model.TopicChild;
import com.ap.philly.model.Topics;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.app.philly.GetTopicsQuery;
import com.app.philly.SetTopicMutation;
import com.app.philly.TopicsQuery;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter handle business logic on Onboarding screen: Check Topic followed, Call API, Request Topic
 */
public class OnboardingFeedPresenter extends BasePresenter<List<Topics>, OnboardingFeedView> {
    /**
     * Each value is one view operation run by validationAction.
     */
    private enum eAction {loadTopicUnsuccessfully, subscribeTopicSuccessfully, displaySubmitButton, displayLoginGroupButton, displayContent, hideLoadingProgressBar, retrieveSubscribedList}

    private Bus communicationBus = PhillyApplication.eventBus;
    private Context context;
    /**
     * Followed keys from the latest successful requestCustomTopics; it stays empty until then, and
     * an empty list is never sent to the view.
     */
    private List<String> serverSubscribedList = new ArrayList<>();

    public OnboardingFeedPresenter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void bindView(OnboardingFeedView view) {
        super.bindView(view);
        // Registration is paired with the unregister in unbindView; binding twice without
        // unbinding would register the same object twice on the bus.
        communicationBus.register(this);
    }

    @Override
    protected void updateView() {
        // Content is shown first, then the access token decides the buttons: a non-empty token
        // shows the submit button, otherwise the login group.
        validationAction(eAction.displayContent, null, null, false);

        if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getAccessToken())) {
            validationAction(eAction.displaySubmitButton, null, null, false);
        } else {
            validationAction(eAction.displayLoginGroupButton, null, null, false);
        }
    }

    /**
     * Validate view and make action
     *
     * @param eAct       action
     * @param title      title of dialog
     * @param des        content of dialog
     * @param isFinished finish activity or not
     */
    private void validationAction(eAction eAct, String title, String des, boolean isFinished) {
        if (view() == null) {
            return;
        }
        switch (eAct) {
            case loadTopicUnsuccessfully:
                view().loadTopicUnsuccessfully(title, des, isFinished);
                break;
            case subscribeTopicSuccessfully:
                view().subscribeTopicSuccessfully();
                break;
            case displaySubmitButton:
                // The enabled state comes from checkIsCustomizedTopics, which walks the model, so
                // this action needs the model to be loaded.
                view().displaySubmitButton(checkIsCustomizedTopics());
                break;
            case displayLoginGroupButton:
                view().displayLoginGroup();
                break;
            case displayContent:
                view().displayContent(model);
                break;
            case hideLoadingProgressBar:
                view().hideLoadingProgressBar();
                break;
            case retrieveSubscribedList:
                if (serverSubscribedList.size() > 0) {
                    // The list is passed only when it holds at least one key.
                    view().retrieveSubscribedTopicsList(serverSubscribedList);
                }
                break;
        }
    }

    @Override
    public void unbindView() {
        super.unbindView();
        communicationBus.unregister(this);
    }

    /**
     * Listen for DisplaySubmitButtonEvent then notify View display Submit button
     *
     * @param displaySubmitButtonEvent correspond event
     */
    @Subscribe
    public void displaySubmitButton(DisplaySubmitButtonEvent displaySubmitButtonEvent) {
        // Called by the bus whenever a DisplaySubmitButtonEvent is posted, which recomputes
        // whether any topic is selected.
        validationAction(eAction.displaySubmitButton, null, null, false);
    }

    /**
     * Check if any Topic is customized or not
     *
     * @return value boolean to check
     */
    private boolean checkIsCustomizedTopics() {
        // Returns true at the first selected child in any category, including the built most-read
        // category.
        for (Topics categories : model) {
            for (TopicChild topicChild : categories.getChildList()) {
                if (topicChild.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Call service to get Topic
     */
    public void requestTopics() {
        ApolloClientController.getInstance().requestTopicItems("feeds/graphql", new ApolloCall.Callback<TopicsQuery.Data>() {
            @Override
            public void onResponse(Response<TopicsQuery.Data> response) {
                // Topics are built the same way as on the managing screen: children with an empty
                // key are dropped and a category with no children list gets an empty one.
                if (response.getData() != null) {
                    List<Topics> topics = new ArrayList<>();
                    if (response.getData().topics().size() > 0) {
                        for (TopicsQuery.Topic topic : response.data().topics()) {
                            Topics topicItem = new Topics();
                            topicItem.setCategory(topic.category());
                            List<TopicChild> topicsChildItems = new ArrayList<>();
                            if (topic.topics() != null)
                                for (TopicsQuery.Topic1 topicChild : topic.topics()) {
                                    if (!TextUtils.isEmpty(topicChild.key())) {
                                        topicsChildItems.add(new TopicChild(topicChild.name(), topicChild.definition(), topicChild.image_url(), topicChild.key()));
                                    }
                                }
                            topicItem.setChildList(topicsChildItems);
                            topics.add(topicItem);
                        }

                        //generate topic most read at the top
                        Topics mostReadTopic = generateMostReadTopics(topics);
                        // The most-read category is added at index 0 only when it matched at least
                        // one topic, and only when the server returned any categories.
                        if (mostReadTopic != null) {
                            topics.add(0, mostReadTopic);
                        }
                    }
                    model = topics;
                    // The cached list includes the most-read category when one was built.
                    SharedPreferencesManager.getInstance().setTopicsList(model);
                    //for onboarding master turn on for Follow All News
                    for (Topics categories : model) {
                        List<TopicChild> categoryList = categories.getChildList();
                        // A selected first child stands for the whole category, so its other
                        // children are selected too. A category with no children is skipped.
                        if (!categoryList.isEmpty() && categoryList.get(0).isSelected()) {
                            for (int i = 1; i < categoryList.size(); i++) {
                                categoryList.get(i).setSelected(true);
                            }
                        }
                    }

                    //Run on ui thread
                    ((Activity) context).runOnUiThread(() -> updateView());
                } else {
                    // A response with no data is treated as a failed request.
                    onFailure(new ApolloException("Response came back a success but was invalid"));
                }
            }

            @Override
            public void onFailure(ApolloException e) {
                //Run on ui thread
                ((Activity) context).runOnUiThread(() -> validationAction(eAction.loadTopicUnsuccessfully, "", context.getString(R.string.error_message_from_server), false));
            }
        });
    }

    /**
     * Call service to get Topics follow
     */
    public void requestCustomTopics() {
        ApolloClientController.getInstance().requestCustomTopics("feeds/graphql", new ApolloCall.Callback<GetTopicsQuery.Data>() {
            @Override
            public void onResponse(Response<GetTopicsQuery.Data> response) {
                //Run on ui thread
                ((Activity) context).runOnUiThread(() -> {
                    if (response.getData() != null) {
                        List<String> subscribedTopics = response.getData().getTopics();
                        // A null or empty list leaves the stored preferences unchanged and only
                        // hides the progress bar.
                        if (subscribedTopics != null && subscribedTopics.size() > 0) {
                            SharedPreferencesManager.getInstance().setTopicFeedCustomizedList(subscribedTopics);
                            SharedPreferencesManager.getInstance().setTopicFeedCustomized(true);
                            SharedPreferencesManager.getInstance().setBannerNeverDisplay();

                            // Marks content for reset and the home feed for reload, since a
                            // followed list from the server changes what the feed shows.
                            PhillyApplication.getInstance().setIsResetContent(true);
                            SharedPreferencesManager.getInstance().setNeedReloadHomeFeed(true);

                            serverSubscribedList = subscribedTopics;
                            // The list is stored in the field before the action, because
                            // retrieveSubscribedList reads the field.
                            validationAction(eAction.retrieveSubscribedList, null, null, false);
                            validationAction(eAction.hideLoadingProgressBar, null, null, false);
                        } else {
                            validationAction(eAction.hideLoadingProgressBar, null, null, false);
                        }

                    } else {
                        onFailure(new ApolloException("Response came back a success but was invalid"));
                    }
                });
            }

            @Override
            public void onFailure(ApolloException e) {
                ((Activity) context).runOnUiThread(() -> validationAction(eAction.loadTopicUnsuccessfully, "", context.getString(R.string.error_message_from_server), true));
            }
        });
    }

    /**
     * Call service to set Topics Follow
     *
     * @param list list topic keys to put to server
     */
    public void subscribeCustomTopics(List<String> list) {
        ApolloClientController.getInstance().subscribeCustomTopics("feeds/graphql", list, new ApolloCall.Callback<SetTopicMutation.Data>() {
            @Override
            public void onResponse(Response<SetTopicMutation.Data> response) {
                //Run on ui thread
                ((Activity) context).runOnUiThread(() -> {
                    if (response.hasErrors()) {
                        // The error shows the set-topics title and message and also records a
                        // save-news analytics event.
                        validationAction(eAction.loadTopicUnsuccessfully, context.getString(R.string.error_title_set_topics), context.getString(R.string.error_message_set_topics), false);
                        FAEventManager.getInstance().recordSaveNewsError();
                    } else {
                        // The view is told about success before the preferences are updated, on
                        // the same UI thread pass.
                        validationAction(eAction.subscribeTopicSuccessfully, null, null, false);

                        SharedPreferencesManager sharedPref = SharedPreferencesManager.getInstance();
                        sharedPref.setTopicFeedCustomizedList(list);
                        sharedPref.addTopicTempToOriginal();
                    }
                });
            }

            @Override
            public void onFailure(ApolloException e) {
                //Run on ui thread
                ((Activity) context).runOnUiThread(() -> validationAction(eAction.loadTopicUnsuccessfully, "", context.getString(R.string.error_message_from_server), false));
            }
        });
    }

    /**
     * Generate Most Read Topic for Onboarding Screen with TopicChild from Topic item List
     *
     * @param topics All Topic List
     */
    private Topics generateMostReadTopics(List<Topics> topics) {
        MostReadSections mostReadSectionsDAO = new MostReadSections();
        List<CategoryItem> allRead = mostReadSectionsDAO.getMostReadSections(true);

        // With no most-read sections there is nothing to match, so null is returned and no
        // category is added.
        if (allRead.size() > 0) {
            Topics topicItem = new Topics();
            topicItem.setCategory(context.getResources().getString(R.string.all_my_most_read));

            List<TopicChild> topicsChildItems = new ArrayList<>();
            for (CategoryItem categoryItem : allRead) {
                TopicChild topicChild;

                // The labelled break stops at the first child whose key matches, so each most-read
                // section adds at most one child even if several categories share the key.
                mainTopicLoop:
                for (Topics mainTopic : topics) {
                    // The search starts at index 1, so the first child of each category is never
                    // picked.
                    for (int i = 1; i < mainTopic.getChildList().size(); i++) {
                        topicChild = mainTopic.getChildList().get(i);
                        if (!TextUtils.isEmpty(topicChild.getKey()) && TextUtils.equals(topicChild.getKey(), categoryItem.getKey())) {
                            topicsChildItems.add(topicChild);
                            break mainTopicLoop;
                        }
                    }
                }

            }

            // Example: sections with keys x and y, where only x matches a child of some category,
            // give [all-my-most-read, x]. If nothing matched, null is returned even though
            // sections exist.
            if (topicsChildItems.size() > 0) {
                // The synthetic first child uses the same label as the category and the fixed key
                // "/most_read", so selecting it selects the whole built category the same way as
                // in other categories.
                topicsChildItems.add(0, new TopicChild(context.getResources().getString(R.string.all_my_most_read), null, null, "/most_read"));
                topicItem.setChildList(topicsChildItems);
                return topicItem;
            }
        }
        return null;
    }
}
