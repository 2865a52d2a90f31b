/*
 * ViewHolder for one topic section: a header title above a nested vertical list of TopicChild
 * rows, where index 0 is the section's "all" entry and the rest are its children. displayItem
 * binds a fresh TopicItemAdapter and a click listener. Each click toggles the tapped row and keeps
 * the "all" entry and the children consistent with each other. It then writes the new states
 * through SharedPreferencesManager, records a customize-topic event with FAEventManager, and
 * redraws every row.
 */
package com.ap.philly.Views.Topics;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.R;
import com.ap.philly.Views.BookmarkTab.SimpleDividerItemDecoration;
import com.ap.philly.adapters.TopicItemAdapter;
import com.ap.philly.databinding.TopicItemViewBinding;
import com.ap.philly.model.TopicChild;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TopicItemView extends RecyclerView.ViewHolder {

    TopicItemViewBinding itemViewBinding;


    public TopicItemView(TopicItemViewBinding viewBinding) {
        super(viewBinding.getRoot());
        this.itemViewBinding = viewBinding;
        // The layout manager uses the application context, while the divider decoration uses the
        // view's own context.
        LinearLayoutManager manager = new LinearLayoutManager(PhillyApplication.getInstance(), RecyclerView.VERTICAL, false);
        // The decoration is added once here rather than in displayItem, because a recycled holder
        // is bound many times and each addItemDecoration call would stack another divider.
        this.itemViewBinding.topicList.addItemDecoration(new SimpleDividerItemDecoration(viewBinding.getRoot().getContext(), R.drawable.topic_line_divider));
        this.itemViewBinding.topicList.setLayoutManager(manager);

        ((SimpleItemAnimator) this.itemViewBinding.topicList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public void setHeaderTitle(String title) {
        this.itemViewBinding.topicTitleHeader.setText(title);
    }

    public void displayItem(List<TopicChild> topics) {
        // An empty list binds nothing, so any adapter from an earlier bind stays attached.
        if (topics.size() > 0) {
            TopicItemAdapter topicItemAdapter = new TopicItemAdapter(topics);
            SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
            itemViewBinding.topicList.setAdapter(topicItemAdapter);
            topicItemAdapter.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped view's index among the list's attached children is used directly
                    // as the index into topics.
                    int position = itemViewBinding.topicList.indexOfChild(view);
                    // Toggles the tapped row: a selected row becomes unselected and vice versa,
                    // and that new value drives every write below.
                    boolean isChecked = !topics.get(position).isSelected();
                    topics.get(position).setSelected(isChecked);


                    // The first item is the section's "all" entry and toggles every child
                    if (position == 0) {
                        // Tapping "all" sets the section's all-flag and section-flag to the same
                        // new value.
                        sharedPreferencesManager.updateTopicAllName(topics.get(0).getName(), isChecked, true);
                        sharedPreferencesManager.updateTopicSectionName(topics.get(0).getName(), isChecked, true);
                        Set<String> selectedChildrenList = new HashSet<>();
                        // Starts at 1 so the "all" entry itself is skipped while each child is
                        // forced to match it and saved one by one.
                        for (int i = 1; i < topics.size(); i++) {
                            TopicChild topic = topics.get(i);
                            topic.setSelected(isChecked);
                            sharedPreferencesManager.updateTopicSingleItemName(topic.getName(), isChecked, true);
                            selectedChildrenList.add(topic.getName());
                        }
                        // Checking "all" logs ALL and unchecking it logs REMOVE_ALL, with the
                        // section name and no parent.
                        Constants.CustomizeFeedAction action = isChecked ? Constants.CustomizeFeedAction.ALL : Constants.CustomizeFeedAction.REMOVE_ALL;
                        FAEventManager.getInstance().recordCustomizeTopicAction(false, action,
                                topics.get(0).getName(), null);
                    } else {
                        int count = 0;
                        Set<String> selectedChildrenList = new HashSet<>();
                        String sectionName = topics.get(0).getName();
                        // Counts the selected children after the toggle above, so the tapped
                        // child's new state is already included.
                        for (int i = 1; i < topics.size(); i++) {
                            if (topics.get(i).isSelected())
                                count += 1;

                            selectedChildrenList.add(topics.get(i).getName());
                        }
                        // The "all" entry is checked only when every child is selected
                        boolean isParentChecked = count == topics.size() - 1;
                        // isSectionSelected is true when at least one child is selected; for
                        // example, with "all" plus 3 children and 2 selected, count is 2, so
                        // isParentChecked is false (2 != 3) while isSectionSelected is true.
                        boolean isSectionSelected = isAllNotCheck(topics);
                        topics.get(0).setSelected(isParentChecked);
                        sharedPreferencesManager.updateTopicAllName(sectionName, isParentChecked, true);
                        sharedPreferencesManager.updateTopicSectionName(sectionName, isSectionSelected, true);
                        // Only the tapped child's own flag is written here; the other children are
                        // unchanged.
                        sharedPreferencesManager.updateTopicSingleItemName(topics.get(position).getName(), isChecked, true);
                        Constants.CustomizeFeedAction action = isChecked ? Constants.CustomizeFeedAction.SINGLE : Constants.CustomizeFeedAction.REMOVE_SINGLE;
                        // Single-child events pass the child's name plus the section name taken
                        // from entry 0.
                        FAEventManager.getInstance().recordCustomizeTopicAction(false, action,
                                topics.get(position).getName(), sectionName);
                    }
                    // Every row is refreshed, not just the tapped one, because the "all" row (and
                    // for an "all" tap, each child) may have changed.
                    topicItemAdapter.notifyItemRangeChanged(0, topics.size());
                }
            });
        }
    }

    // Returns true if any child (excluding the first "all" entry) is selected
    private boolean isAllNotCheck(List<TopicChild> topics) {
        // With only the "all" entry present the loop never runs and the method returns false.
        for (int i = 1; i < topics.size(); i++) {
            if (topics.get(i).isSelected())
                return true;
        }
        return false;
    }
}
