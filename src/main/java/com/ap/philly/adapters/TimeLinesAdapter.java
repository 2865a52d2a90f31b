/*
 * Lists timeline entries as tappable titles, showing only the first two until the TimeLines object
 * reports itself expanded. setTimeLinesList stores the data and refreshes the list. Each bound
 * title has its text size adjusted with the zoom given to the constructor, and a tap hands the
 * entry's URL to the OnTimeLinesTap callback.
 */
package com.ap.philly.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.Utils;
import com.ap.philly.databinding.TimeLinesItemBinding;
import com.ap.philly.model.TimeLine;
import com.ap.philly.model.TimeLines;

public class TimeLinesAdapter extends RecyclerView.Adapter<TimeLinesAdapter.TimeLinesViewHolder> {

    private TimeLines timeLinesList;
    private OnTimeLinesTap onTimeLinesTap;
    /**
     * Written by every view holder's constructor from its freshly inflated title, so it holds the
     * size before any zoom change and is set before the first bind.
     */
    private float originalTextSize;
    private int newZoom;

    public OnTimeLinesTap getOnTimeLinesTap() {
        return onTimeLinesTap;
    }

    public void setOnTimeLinesTap(OnTimeLinesTap onTimeLinesTap) {
        this.onTimeLinesTap = onTimeLinesTap;
    }

    public void setTimeLinesList(TimeLines timeLinesList) {
        this.timeLinesList = timeLinesList;
        notifyDataSetChanged();
    }

    public TimeLinesAdapter(int newZoom) {
        this.newZoom = newZoom;
    }

    @NonNull
    @Override
    public TimeLinesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TimeLinesItemBinding binding = TimeLinesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TimeLinesViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLinesViewHolder holder, int position) {
        TimeLine timeLine = timeLinesList.getTimeLineList().get(position);

        Utils.changeTextSize(holder.binding.timeLineTitle, originalTextSize, newZoom);

        holder.binding.timeLineTitle.setText(timeLine.getTimelineContent());
        // The divider is hidden under the last visible row, which in collapsed mode is the second
        // entry.
        holder.binding.horizontalLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.timeLineTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which Utils.isFasterTap() is true are dropped before the callback is
                // reached.
                if (Utils.isFasterTap())
                    return;
                if (onTimeLinesTap != null)
                    onTimeLinesTap.onTap(timeLine.getTimelineUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (timeLinesList == null)
            return 0;
        // For example, five entries collapsed give 2 rows and five expanded give 5, while a list
        // of two or fewer shows all of them either way.
        if (!timeLinesList.isExpanded() && timeLinesList.getTimeLineList().size() > 2)
            return 2;
        return timeLinesList.getTimeLineList().size();
    }

    /**
     * Not static, because the constructor writes the adapter's originalTextSize.
     */
    class TimeLinesViewHolder extends RecyclerView.ViewHolder {
        private TimeLinesItemBinding binding;

        TimeLinesViewHolder(TimeLinesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            originalTextSize = binding.timeLineTitle.getTextSize();
        }
    }

    public interface OnTimeLinesTap {
        void onTap(String url);
    }
}
