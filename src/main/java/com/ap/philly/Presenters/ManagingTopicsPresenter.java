/*
 * Loads every topic category from the feeds GraphQL endpoint and then the user's followed topic
 * keys, and marks the matching children as selected before handing the list to the Managing Topics
 * view. It also saves an edited selection back to the server. The server calls are chained:
 * getTopic fills the model and stores it in shared preferences, then requestCustomTopic fetches
 * the followed keys, and handleData merges them. Callbacks switch to the UI thread through the
 * Activity held as the context before they touch the view. customTopicsServer keeps the last keys
 * known to be on the server, which isDiscardChange compares against the user's edits.
 */
package com.ap.philly.Presenters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.ApolloClientController;
import com.ap.philly.R;
import com.ap.philly.Views.Topics.IManagingTopics;
import com.ap.philly.model.TopicChild;
import com.ap.philly.model.Topics;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.app.philly.GetTopicsQuery;
import com.app.philly.SetTopicMutation;
import com.app.philly.TopicsQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter handle business logic on the Managing Topics screen: load all topics and followed topics, save followed topics.
 *
 */
public class ManagingTopicsPresenter extends BasePresenter<List<Topics>, IManagingTopics> {
    /**
     * Each value is one view operation that validationAction runs on the bound view.
     */
    private enum eAction {showDialog, showIndicator, hideIndicator, updateData, closeScreen}

    /**
     * Followed topic keys as the server last reported or accepted them. handleData and
     * setCustomTopics replace it, and isDiscardChange compares against it.
     */
    private List<String> customTopicsServer = new ArrayList<>();

    /**
     * Cast to Activity in every network callback so view updates can be posted with runOnUiThread,
     * so it must be an Activity.
     */
    private Context mContext;

    public ManagingTopicsPresenter(Context context) {
        super();
        mContext = context;
    }

    private void setCustomTopicsServer(List<String> list) {
        customTopicsServer = list;
    }

    @Override
    public void bindView(IManagingTopics view) {
        super.bindView(view);
        // Topics are fetched only when the model is empty, so rebinding the view after a load
        // keeps the current selection instead of reloading it.
        if (model == null || model.size() == 0) {
            if (Utils.isInternetOn(mContext)) {
                getTopic();
            } else {
                // When offline, the error dialog is opened with isFinished set to true, which is
                // the flag the view gets to decide whether to finish the activity.
                validationAction(eAction.hideIndicator, "", null, false);
                validationAction(eAction.showDialog, "", mContext.getString(R.string.network_error_msg), true);
            }
        }
    }

    @Override
    protected void updateView() {
        // Not use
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
        // Every view action is dropped while no view is bound, so a callback that arrives after
        // unbinding changes nothing on screen.
        if (view() == null) {
            return;
        }
        switch (eAct) {
            case showIndicator:
                view().showIndicator();
                break;
            case hideIndicator:
                view().hideIndicator();
                break;
            case showDialog:
                view().showDialog(title, des, isFinished);
                break;
            case closeScreen:
                view().closeScreen();
                break;
            // Passes the whole current model, so the model has to be assigned before this action
            // is requested.
            case updateData:
                view().updatedData(model);
                break;
        }
    }

    /**
     * Call service to get Topics, then request the followed Topics
     */
    private void getTopic() {
        // The indicator stays visible through both requests; it is hidden only in handleData or in
        // one of the failure handlers.
        validationAction(eAction.showIndicator, "", null, false);
        ApolloClientController.getInstance().requestTopicItems("feeds/graphql", new ApolloCall.Callback<TopicsQuery.Data>() {
            // Unlike the other callbacks, this body does not switch to the UI thread; it only
            // builds data and starts the next request, and the view is touched later on the UI
            // thread.
            @Override
            public void onResponse(Response<TopicsQuery.Data> response) {
                if (response.data() != null) {
                    List<Topics> topics = new ArrayList<>();
                    if (response.data().topics().size() > 0) {
                        for (TopicsQuery.Topic topic : response.data().topics()) {
                            Topics topicItem = new Topics();
                            topicItem.setCategory(topic.category());
                            List<TopicChild> topicsChildItems = new ArrayList<>();
                            if (topic.topics() != null)
                                for (TopicsQuery.Topic1 topicChild : topic.topics()) {
                                    // Children with an empty key are dropped, because followed
                                    // topics are matched by key later and such a child could never
                                    // be matched.
                                    if (!TextUtils.isEmpty(topicChild.key())) {
                                        topicsChildItems.add(new TopicChild(topicChild.name(), topicChild.definition(), topicChild.image_url(), topicChild.key()));
                                    }
                                }
                            topicItem.setChildList(topicsChildItems);
                            topics.add(topicItem);
                        }
                    }
                    // The model is replaced and cached before the followed keys are requested,
                    // because requestCustomTopic marks selections directly in this list.
                    model = topics;
                    SharedPreferencesManager.getInstance().setTopicsList(model);
                    requestCustomTopic(model);
                } else {
                    // A response with no data is handled exactly like a network failure.
                    onFailure(new ApolloException("Response came back a success but was invalid"));
                }
            }

            @Override
            public void onFailure(ApolloException e) {
                ((Activity) mContext).runOnUiThread(() -> {
                    validationAction(eAction.hideIndicator, "", null, false);
                    // A failure of the first request asks the view to finish the screen, while the
                    // later failures below pass false.
                    validationAction(eAction.showDialog, "", mContext.getString(R.string.error_message_from_server), true);
                });
            }
        });
    }

    /**
     * Prepare Topic list to put server
     *
     * @param model initial topic list
     * @return List<String> list of selected topic keys
     */
    public List<String> prepareDataPutServer(List<Topics> model) {
        // The given list becomes the presenter's model as a side effect, which also happens when
        // isDiscardChange calls this method.
        this.model = model;
        List<String> list = new ArrayList<>();

        for (Topics topic : this.model) {
            List<TopicChild> topicChildList = topic.getChildList();
            for (int i = 0; i < topicChildList.size(); i++) {
                // A selected first child stands for its whole category, so only its key is sent
                // and the other children are skipped. Example: children [all, a, b] with all
                // selected gives [all]; with only b selected gives [b]. A category with no
                // children adds nothing.
                if (topicChildList.get(0).isSelected()) {
                    list.add(topicChildList.get(0).getKey());
                    break;
                } else {
                    if (topicChildList.get(i).isSelected()) {
                        list.add(topicChildList.get(i).getKey());
                    }
                }
            }
        }
        return list;
    }

    /**
     * Call service to get Topics follow
     */
    private void requestCustomTopic(List<Topics> listTopic) {
        ApolloClientController.getInstance().requestCustomTopics("feeds/graphql", new ApolloCall.Callback<GetTopicsQuery.Data>() {
            @Override
            public void onResponse(Response<GetTopicsQuery.Data> response) {
                ((Activity) mContext).runOnUiThread(() -> {
                    if (response.data() != null) {
                        // Runs on the UI thread because handleData ends by updating the view.
                        handleData(listTopic, response.data().getTopics());
                    } else {
                        onFailure(new ApolloException("Response came back a success but was invalid"));
                    }
                });
            }

            @Override
            public void onFailure(ApolloException e) {
                ((Activity) mContext).runOnUiThread(() -> {
                    validationAction(eAction.hideIndicator, "", null, false);
                    // Here isFinished is false, so a failure to load the followed keys keeps the
                    // screen open with the topic list already loaded.
                    validationAction(eAction.showDialog, "", mContext.getString(R.string.error_message_from_server), false);
                });
            }
        });
    }

    /**
     * Call service to set Topics Follow
     *
     * @param list list topic keys to put to server
     */
    public void setCustomTopics(List<String> list) {
        // The indicator is not shown here, yet both error paths hide it.
        ApolloClientController.getInstance().subscribeCustomTopics("feeds/graphql", list, new ApolloCall.Callback<SetTopicMutation.Data>() {
            @Override
            public void onResponse(Response<SetTopicMutation.Data> response) {
                ((Activity) mContext).runOnUiThread(() -> {
                    if (response.hasErrors()) {
                        // The no-argument overload shows the set-topics error dialog, hides the
                        // indicator and records an analytics event.
                        validationAction();
                    } else {
                        // An empty list is still sent and accepted; it turns customization and the
                        // see-my-news option off instead of on.
                        boolean isSaved = list.size() != 0;

                        // Refreshes the server copy so that isDiscardChange reports no change
                        // after a save that succeeded.
                        setCustomTopicsServer(list); //list follow

                        // feed is customized only if the user saved at least one topic
                        SharedPreferencesManager sharedPref = SharedPreferencesManager.getInstance();
                        sharedPref.setTopicFeedCustomizedList(list);
                        sharedPref.setTopicFeedCustomized(isSaved);
                        sharedPref.setHomeFeedSeeMyNews(isSaved);
                        sharedPref.setBannerNeverDisplay();

                        // The stored flags are written before the home feed is marked for
                        // reloading and the screen is closed.
                        sharedPref.addTopicTempToOriginal();

                        PhillyApplication.getInstance().setIsResetContent(true);
                        sharedPref.setNeedReloadHomeFeed(true);
                        validationAction(eAction.closeScreen, "", null, false);
                    }
                });
            }

            @Override
            public void onFailure(ApolloException e) {
                ((Activity) mContext).runOnUiThread(() -> {
                    validationAction(eAction.hideIndicator, "", null, false);
                    validationAction(eAction.showDialog, "", mContext.getString(R.string.error_message_from_server), false);
                });
            }
        });
    }

    private void validationAction() {
        validationAction(eAction.showDialog, mContext.getString(R.string.error_title_set_topics), mContext.getString(R.string.error_message_set_topics), false);
        validationAction(eAction.hideIndicator, "", null, false);
        FAEventManager.getInstance().recordSaveNewsError();
    }

    /**
     * Handle data received
     *
     * @param listAllTopic         topic list received
     * @param listTopicNameFromApi list topic keys response from server
     */
    private void handleData(List<Topics> listAllTopic, List<String> listTopicNameFromApi) {
        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();

        // A null or empty key list means the user follows nothing, so all topics stay unselected
        // and customization is turned off.
        if (listTopicNameFromApi != null && listTopicNameFromApi.size() > 0) {
            sharedPreferencesManager.setTopicFeedCustomizedList(listTopicNameFromApi);

            setCustomTopicsServer(listTopicNameFromApi);
            // Stored names are cleared before the loop below records them again, so names from an
            // earlier selection do not remain.
            sharedPreferencesManager.removeTopic();

            for (int i = 0; i < listTopicNameFromApi.size(); i++) {
                for (int l = 0; l < listAllTopic.size(); l++) {
                    List<TopicChild> topicChildList = listAllTopic.get(l).getChildList();

                    for (int k = 0; k < topicChildList.size(); k++) {
                        // Each server key is searched in every category. Example: key matching the
                        // first child of category C selects every child of C; key matching its
                        // third child selects only that child.
                        if (TextUtils.equals(topicChildList.get(k).getKey(), listTopicNameFromApi.get(i))) {
                            topicChildList.get(k).setSelected(true);
                            // The section is recorded under the category's first child name, even
                            // when the match is a later child.
                            sharedPreferencesManager.updateTopicSectionName(topicChildList.get(0).getName(), true, false);

                            if (k == 0) {
                                sharedPreferencesManager.updateTopicAllName(topicChildList.get(0).getName(), true, false);

                                //case On response have title
                                for (int j = 1; j < topicChildList.size(); j++) {
                                    topicChildList.get(j).setSelected(true);
                                    sharedPreferencesManager.updateTopicSingleItemName(topicChildList.get(j).getName(), true, false);
                                }
                            } else {
                                sharedPreferencesManager.updateTopicSingleItemName(topicChildList.get(k).getName(), true, false);
                            }
                        }
                    }
                }
            }

            sharedPreferencesManager.setTopicFeedCustomized(true);
        } else {
            customTopicsServer = new ArrayList<>();
            sharedPreferencesManager.setTopicFeedCustomized(false);
        }

        // The model is reassigned to the merged list before updateData, which sends the model to
        // the view.
        model = listAllTopic;
        validationAction(eAction.updateData, "", null, false);
        validationAction(eAction.hideIndicator, "", null, false);
    }

    /**
     * Check whether the followed Topics differ from the ones saved on the server
     *
     * @return boolean isTopicChanged or not
     */
    public boolean isDiscardChange() {
        // With no view bound there is nothing to compare, so no change is reported.
        if (view() == null) {
            return false;
        }

        List<Topics> topicsList = view().getCustomTopics();
        // List equality depends on order, so the same keys in a different order also count as a
        // change.
        return !customTopicsServer.equals(prepareDataPutServer(topicsList));
    }
}
