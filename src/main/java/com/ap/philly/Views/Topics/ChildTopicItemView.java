package com.ap.philly.Views.Topics;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.R;
import com.ap.philly.databinding.TopicChildItemViewBinding;

/**
 * One followable topic row; the first row of a section is its "all" entry and is set in bold.
 */
public class ChildTopicItemView extends RecyclerView.ViewHolder {

    private final TopicChildItemViewBinding binding;

    public ChildTopicItemView(TopicChildItemViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void displayTopicTitle(String title, boolean isSectionItem) {
        binding.topicName.setText(title);
        binding.topicName.setTypeface(null, isSectionItem ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setBackgroundImage(boolean isSelected) {
        binding.childContainer.setSelected(isSelected);
        binding.imgCheckTopic.setImageResource(R.drawable.ic_check);
        binding.imgCheckTopic.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
