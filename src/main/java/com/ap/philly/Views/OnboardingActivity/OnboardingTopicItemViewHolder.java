/*
 * Row that holds a nested grid of topics. The constructor builds the inner adapter and layout
 * rules. The presenter then pushes a whole Topics object through displayContent and single
 * follow-status changes through updateTopic. updateTopic also tells an optional listener so the
 * outer list can refresh.
 */
package com.ap.philly.Views.OnboardingActivity;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ap.philly.R;
import com.ap.philly.Views.BookmarkTab.SimpleDividerItemDecoration;
import com.ap.philly.adapters.OnboardingTopicItemAdapter;
import com.ap.philly.databinding.ViewOnboardingTopicItemBinding;
import com.ap.philly.model.TopicChild;
import com.ap.philly.model.Topics;

public class OnboardingTopicItemViewHolder extends OnboardingItemViewHolder implements TopicItemView {

    private OnboardingTopicItemAdapter adapter;
    private ViewOnboardingTopicItemBinding binding;
    private UpdateTopicFollowingStatusListener updateTopicFollowingStatusListener;

    /**
     * columnConstant is the grid's full row width in spans. isFlatList switches between a
     * one-per-row list with dividers and a mixed grid. The listener may be null.
     */
    public OnboardingTopicItemViewHolder(ViewOnboardingTopicItemBinding binding, Context context, final int columnConstant,
                                         UpdateTopicFollowingStatusListener updateTopicFollowingStatusListener, final boolean isFlatList) {
        super(binding.getRoot());

        this.binding = binding;
        this.updateTopicFollowingStatusListener = updateTopicFollowingStatusListener;

        adapter = new OnboardingTopicItemAdapter(context, isFlatList);

        // Dividers are added only in flat mode. Grid mode has none.
        if (isFlatList) {
            binding.topicList.addItemDecoration(
                    new SimpleDividerItemDecoration(context, R.drawable.topic_line_divider));
        }

        // The layout is expected to already give topicList a GridLayoutManager; this cast and the
        // span rule depend on it.
        GridLayoutManager manager = (GridLayoutManager) binding.topicList.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Worked example with columnConstant 3. In flat mode every item takes all 3 spans,
                // so there is one item per row. In grid mode, type-1 items take 1 span each, so
                // three sit side by side, and any other type fills a whole row.
                if (isFlatList) {
                    return columnConstant;
                } else {
                    // view type 1 takes a single column, others span the full row
                    if (adapter.getItemViewType(position) == 1) {
                        return 1;
                    } else {
                        return columnConstant;
                    }
                }
            }
        });

        binding.topicList.setAdapter(adapter);
        ((SimpleItemAnimator) binding.topicList.getItemAnimator()).setSupportsChangeAnimations(false); //prevent animation upon changing topic following status
        binding.topicList.setFocusable(false);
    }

    @Override
    public void displayContent(Topics topics) {
        adapter.updateFeed(topics);
        // The whole inner list is redrawn after each new feed, not only the changed items.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateTopic(TopicChild childTopic) {
        adapter.updateTopicFollowingStatus(childTopic);
        // The inner adapter is updated first, then the outer list is notified if a listener was
        // given.
        if(updateTopicFollowingStatusListener != null) {
            updateTopicFollowingStatusListener.notifyList();
        }
    }

    @Override
    public void resetCard() {

    }

    public interface UpdateTopicFollowingStatusListener {
        void notifyList();
    }
}
