/*
 * Shows one row per Topics entry, using its category as the row header and passing its child list
 * to a TopicItemView holder to display.
 */
package com.ap.philly.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Views.Topics.TopicItemView;
import com.ap.philly.databinding.TopicItemViewBinding;
import com.ap.philly.model.Topics;

import java.util.List;

public class ManagingTopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private List<Topics> topics;

    public List<Topics> getTopics() {
        return topics;
    }

    /**
     * Replaces the list without notifying the RecyclerView.
     */
    public void setTopics(List<Topics> topics) {
        this.topics = topics;
    }

    public ManagingTopicsAdapter(List<Topics> topics){
        this.topics = topics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopicItemViewBinding topicItemViewBinding = TopicItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TopicItemView(topicItemViewBinding);
    }

    /**
     * The casts hold because onCreateViewHolder only ever creates TopicItemView holders.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((TopicItemView) holder).setHeaderTitle(topics.get(position).getCategory());
        ((TopicItemView) holder).displayItem(topics.get(position).getChildList());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return null == topics ? 0 : topics.size();
    }
}
