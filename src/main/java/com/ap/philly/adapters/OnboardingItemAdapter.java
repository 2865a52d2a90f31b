/*
 * Lists onboarding topics as OnboardingTopicItemViewHolder cards and reacts when a card changes a
 * follow state. Holders call back into notifyList, which first syncs each topic's first child with
 * the selection of the others, then rebinds every row. After that, it posts a
 * DisplaySubmitButtonEvent on the application event bus when an access token is stored. Cards are
 * reset when recycled and when the adapter detaches from its RecyclerView.
 */
package com.ap.philly.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Events.DisplaySubmitButtonEvent;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Presenters.OnboardingItemPresenter;
import com.ap.philly.Presenters.OnboardingTopicItemPresenter;
import com.ap.philly.Views.OnboardingActivity.OnboardingItemViewHolder;
import com.ap.philly.Views.OnboardingActivity.OnboardingTopicItemViewHolder;
import com.ap.philly.databinding.ViewOnboardingTopicItemBinding;
import com.ap.philly.model.TopicChild;
import com.ap.philly.model.Topics;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class OnboardingItemAdapter extends RecyclerView.Adapter<OnboardingItemViewHolder> implements OnboardingTopicItemViewHolder.UpdateTopicFollowingStatusListener {

    private List<Topics> mTopics = new ArrayList<>();
    /**
     * Application-wide Otto bus taken from PhillyApplication at construction.
     */
    private Bus communicationBus;
    private Context mContext;
    /**
     * The column count and the flat-list flag are only forwarded to each new holder.
     */
    private int columnConstant;
    private boolean isFlatList;

    public OnboardingItemAdapter(Context context, int column, boolean isFlatListTopic) {
        mContext = context;
        columnConstant = column;
        isFlatList = isFlatListTopic;
        communicationBus = PhillyApplication.eventBus;
    }

    /**
     * A null list is replaced with an empty one before returning, so callers always receive a
     * list.
     */
    public List<Topics> getFeed() {
        if (mTopics == null) {
            mTopics = new ArrayList<>();
        }
        return mTopics;
    }

    /**
     * Swaps the reference without copying or notifying the RecyclerView.
     */
    public void updateFeed(List<Topics> items) {
        mTopics = items;
    }

    @Override
    public OnboardingItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewOnboardingTopicItemBinding viewBinding = ViewOnboardingTopicItemBinding.inflate(inflater, parent, false);
        // Passes itself as the UpdateTopicFollowingStatusListener, which is how holders reach
        // notifyList.
        return new OnboardingTopicItemViewHolder(viewBinding, mContext, columnConstant, this, isFlatList);

    }

    @Override
    public void onBindViewHolder(final OnboardingItemViewHolder holder, int position) {
        // A new presenter per bind, so holders never share one.
        final OnboardingItemPresenter topicItemPresenter = new OnboardingTopicItemPresenter();

        final Topics newTopicItem = mTopics.get(position);
        topicItemPresenter.setModel(newTopicItem);
        holder.bindPresenter(topicItemPresenter);
    }

    @Override
    public void onViewRecycled(OnboardingItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Resets the card before unbinding so a reused holder starts from its default state.
        holder.resetCard();
        holder.unbindPresenter();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Resets each attached card when the adapter leaves the RecyclerView; the cast holds
        // because onCreateViewHolder creates only OnboardingTopicItemViewHolder instances.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            OnboardingItemViewHolder holder = (OnboardingItemViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            holder.resetCard();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row uses the same holder layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mTopics.size();
    }

    @Override
    public void notifyList() {
        // Child states are corrected before the rebind, so the redrawn rows show the updated first
        // child.
        checkIfParentTopicIsFollowed();
        // Rebinds all rows, since one child's change can flip its topic's first child.
        notifyItemRangeChanged(0, mTopics.size());
        updateFollowingTopicList();
    }

    /**
     * Keeps child 0 of each topic selected exactly when every child from index 1 on is selected.
     * For children [0, A, B, C] with A, B and C selected, the count is 3 = size-1, so child 0
     * becomes selected. Clearing B gives 2, so child 0 is cleared. A topic whose only child is
     * child 0 gives 0 = 0 and stays selected, so each topic needs at least one child.
     */
    private void checkIfParentTopicIsFollowed() {
        for (Topics topic : mTopics) {
            List<TopicChild> topicList = topic.getChildList();
            int followedSubTopicCount = 0;
            for (int i = 1; i < topicList.size(); i++) {
                if (topicList.get(i).isSelected()) {
                    followedSubTopicCount = followedSubTopicCount + 1;
                }
            }

            if (followedSubTopicCount == topicList.size() - 1) {
                if (!topicList.get(0).isSelected()) {
                    topicList.get(0).setSelected(true);
                }
            } else {
                if (topicList.get(0).isSelected()) {
                    topicList.get(0).setSelected(false);
                }
            }
        }
    }

    private void updateFollowingTopicList() {
        // Requests the submit button only when a non-empty access token is stored.
        if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getAccessToken())) {
            // Ask for the submit button to be shown
            DisplaySubmitButtonEvent event = new DisplaySubmitButtonEvent();
            communicationBus.post(event);
        }
    }
}
