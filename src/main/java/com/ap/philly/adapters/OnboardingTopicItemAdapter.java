/*
 * Displays one topic section during onboarding: the child list of a single Topics object, where
 * index 0 is the section's parent entry and every later index is a sub-topic. getItemViewType
 * picks the parent or sub-topic view type, isFlatList picks between plain row bindings and card
 * bindings, and onBindViewHolder pairs each holder with a fresh presenter holding the child at
 * that position. updateFeed must be called before the list is laid out, because getItemCount and
 * onBindViewHolder read topic directly. updateTopicFollowingStatus keeps the parent's and
 * children's selection in step, saves each change through SharedPreferencesManager and records
 * analytics through FAEventManager.
 */
package com.ap.philly.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Presenters.OnboardingItemPresenter;
import com.ap.philly.Presenters.ParentTopicItemPresenter;
import com.ap.philly.Presenters.SubTopicItemPresenter;
import com.ap.philly.Views.OnboardingActivity.FlatListParentTopicItemViewHolder;
import com.ap.philly.Views.OnboardingActivity.FlatListSubTopicItemViewHolder;
import com.ap.philly.Views.OnboardingActivity.OnboardingItemViewHolder;
import com.ap.philly.Views.OnboardingActivity.ParentTopicItemViewHolder;
import com.ap.philly.Views.OnboardingActivity.SubTopicItemViewHolder;
import com.ap.philly.databinding.TopicChildItemViewBinding;
import com.ap.philly.databinding.TopicParentItemViewBinding;
import com.ap.philly.databinding.ViewParentTopicCardBinding;
import com.ap.philly.databinding.ViewSubTopicCardBinding;
import com.ap.philly.model.TopicChild;
import com.ap.philly.model.Topics;

import java.util.List;

public class OnboardingTopicItemAdapter extends RecyclerView.Adapter<OnboardingItemViewHolder> {
    private Context mContext;
    /**
     * True selects the plain row layouts; false selects the card layouts; it is fixed at
     * construction.
     */
    private boolean isFlatList;
    /**
     * Section whose child list backs every row; set only through updateFeed.
     */
    private Topics topic;

    public OnboardingTopicItemAdapter(Context context, boolean isFlatList) {
        this.mContext = context;
        this.isFlatList = isFlatList;
    }

    public void updateFeed(Topics topic) {
        this.topic = topic;
    }

    @Override
    public int getItemViewType(int position) {
        // Index 0 is always the parent entry and gets view type 0; every other index is a
        // sub-topic with view type 1. onCreateViewHolder and onBindViewHolder both depend on this
        // mapping.
        if (position == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public OnboardingItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OnboardingItemViewHolder itemViewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each view type has two layouts, chosen by isFlatList, so a parent row and a sub-topic
        // row never share a holder class.
        switch (viewType) {
            case 1: {
                if (isFlatList) {
                    TopicChildItemViewBinding topicChildItemViewBinding = TopicChildItemViewBinding.inflate(inflater, parent, false);
                    itemViewHolder = new FlatListSubTopicItemViewHolder(topicChildItemViewBinding);
                } else {
                    ViewSubTopicCardBinding childItem = ViewSubTopicCardBinding.inflate(inflater, parent, false);
                    itemViewHolder = new SubTopicItemViewHolder(childItem);
                }
                break;
            }

            case 0: {
                if (isFlatList) {
                    TopicParentItemViewBinding topicParentItemViewBinding = TopicParentItemViewBinding.inflate(inflater, parent, false);
                    itemViewHolder = new FlatListParentTopicItemViewHolder(topicParentItemViewBinding);
                } else {
                    ViewParentTopicCardBinding parentItem = ViewParentTopicCardBinding.inflate(inflater, parent, false);
                    itemViewHolder = new ParentTopicItemViewHolder(parentItem);
                }
                break;
            }
        }
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OnboardingItemViewHolder itemViewHolder, final int position) {
        OnboardingItemPresenter itemType;
        // A new presenter is created on every bind, so the presenter state of a recycled holder is
        // not reused.
        if (getItemViewType(position) == 0) {
            itemType = new ParentTopicItemPresenter();
        } else {
            itemType = new SubTopicItemPresenter();
        }

        // The parent and the sub-topics come from the same list, so child index 0 is the parent
        // entry itself and the row position maps directly to the list index.
        itemType.setModel(topic.getChildList().get(position));
        itemViewHolder.bindPresenter(itemType);
    }

    @Override
    public void onViewRecycled(@NonNull OnboardingItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the card's state and then detaches its presenter, so the holder is empty before
        // it is bound to another position.
        holder.resetCard();
        holder.unbindPresenter();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Resets only the holders currently attached as children; the cast assumes this adapter
        // created every child view of the RecyclerView.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            OnboardingItemViewHolder itemViewHolder = (OnboardingItemViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            itemViewHolder.resetCard();
        }
    }

    @Override
    public int getItemCount() {
        return topic.getChildList().size();
    }

    /**
     * Expects topicChild to already hold its new selected state, because both branches read
     * topicChild.isSelected() as the target value. A child that is not in the list leaves
     * everything unchanged.
     */
    public void updateTopicFollowingStatus(TopicChild topicChild) {
        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
        List<TopicChild> childList = topic.getChildList();

        if (!childList.contains(topicChild))
            return;

        int selectedTopicIndex = childList.indexOf(topicChild);
        // Read from the list element after any update has been applied, so analytics are recorded
        // only when that element is selected at the moment of the call.
        boolean wasSelected = childList.get(selectedTopicIndex).isSelected();

        // Toggling the parent entry cascades its state to every sub-topic at index 1 and above,
        // and each sub-topic is saved one by one.
        if (selectedTopicIndex == 0) {
            sharedPreferencesManager.updateTopicSectionName(childList.get(0).getName(), childList.get(0).isSelected(), true);
            for (int i = 1; i < childList.size(); i++) {
                TopicChild childTopic = childList.get(i);
                childTopic.setSelected(topicChild.isSelected());
                sharedPreferencesManager.updateTopicSingleItemName(childTopic.getName(), childTopic.isSelected(), true);
            }

            if (wasSelected) {
                FAEventManager.getInstance().recordCustomizeTopicAction(true, Constants.CustomizeFeedAction.ALL, childList.get(0).getName(), null);
            }
        } else {

            // The parent's name serves as the section key for every preference update in this
            // branch.
            String sectionType = childList.get(0).getName();
            int selectedCount = 0;

            // Counts the selected sub-topics only; the parent at index 0 is skipped.
            for (int i = 1; i < childList.size(); i++) {
                if (childList.get(i).isSelected()) {
                    selectedCount++;
                }
            }

            if (topicChild.isSelected()) {
                // Example: with a parent and 3 sub-topics, the list size is 4, so 3 selected
                // sub-topics (4 - 1) mark the parent as selected and save the "all" flag.
                if (selectedCount == childList.size() - 1) {
                    childList.get(0).setSelected(true);
                    sharedPreferencesManager.updateTopicAllName(sectionType, true, true);
                }

                // The section counts as followed as soon as any one of its sub-topics is selected.
                sharedPreferencesManager.updateTopicSectionName(sectionType, true, true);
            } else {
                // Deselecting any single sub-topic always clears the parent's "all" state.
                if (childList.get(0).isSelected())
                    childList.get(0).setSelected(false);

                // The section is marked unfollowed only when no sub-topic is still selected; for
                // example, clearing 1 of 2 selected sub-topics leaves the section followed.
                if (selectedCount == 0) {
                    sharedPreferencesManager.updateTopicSectionName(sectionType, false, true);
                }

                sharedPreferencesManager.updateTopicAllName(sectionType, false, true);
            }

            if (wasSelected) {
                FAEventManager.getInstance().recordCustomizeTopicAction(true, Constants.CustomizeFeedAction.SINGLE, childList.get(selectedTopicIndex).getName(), sectionType);
            }
        }
    }
}
