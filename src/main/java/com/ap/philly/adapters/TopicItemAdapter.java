/*
 * Lists topic children as tappable rows, each showing the name and a background that reflects
 * whether the topic is selected. One click forwarder per row, set up when the row is created,
 * passes the tapped view to the listener given in setClickListener.
 */
package com.ap.philly.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Views.Topics.ChildTopicItemView;
import com.ap.philly.databinding.TopicChildItemViewBinding;
import com.ap.philly.model.TopicChild;

import java.util.List;

public class TopicItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TopicChild> topics;
    View.OnClickListener mClickListener;

    public TopicItemAdapter(List<TopicChild> topics) {
        this.topics = topics;
    }

    public void setClickListener(View.OnClickListener listener) {
        //adding click listener
        this.mClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // setClickListener has to be called before the first tap, since the forwarder calls
        // mClickListener without a null check. The listener gets the row view, not the position.
        RecyclerView.ViewHolder holder = new ChildTopicItemView(TopicChildItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //adding click listener to the view
                mClickListener.onClick(v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChildTopicItemView itemView = (ChildTopicItemView) holder;
        // The second argument is true only for the first row.
        itemView.displayTopicTitle(topics.get(position).getName(), (position == 0));
        itemView.setBackgroundImage(topics.get(position).isSelected());
    }

    @Override
    public int getItemCount() {

        return topics == null ? 0 : topics.size();
    }
}
