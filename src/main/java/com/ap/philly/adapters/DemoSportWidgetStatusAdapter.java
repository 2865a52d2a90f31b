/*
 * Shows a list of status strings as tappable rows and passes each tap's text to an
 * ISportWidgetCallBack. The tapped row is highlighted by remembering its position and redrawing
 * every row. setList replaces the data and triggers the same full redraw.
 */
package com.ap.philly.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.R;
import com.ap.philly.databinding.DemoScoreboardStatusItemBinding;

import java.util.ArrayList;

public class DemoSportWidgetStatusAdapter extends RecyclerView.Adapter<DemoSportWidgetStatusAdapter.StatusScoreboardViewHolder> {
    private Context context;
    private ArrayList<String> list;
    public ISportWidgetCallBack iCallBack;
    /**
     * -1 matches no adapter position, so no row is highlighted until the first tap.
     */
    private int positionSelected = -1;

    public DemoSportWidgetStatusAdapter (Context context, ISportWidgetCallBack callback) {
        this.context = context;
        iCallBack = callback;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }



    @Override
    public StatusScoreboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DemoScoreboardStatusItemBinding binding = DemoScoreboardStatusItemBinding
                .inflate(LayoutInflater.from(context), parent, false);
        return new StatusScoreboardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(StatusScoreboardViewHolder holder, int position) {

        String status = list.get(position);

        holder.binding.sportStatus.setText(status);
        // Both branches set a color because holders are reused and would otherwise keep an old
        // highlight. For example, after a tap on row 2, only row 2 gets inqGray and every other
        // row gets the card background.
        if(positionSelected == position){
            holder.binding.container.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.inqGray));
        }else{
            holder.binding.container.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.inqPairCardBackGround));
        }

        // status and position are captured when the row is bound. If the callback is null, a tap
        // changes nothing, not even the highlight.
        holder.binding.sportStatus.setOnClickListener(view->{
            if(iCallBack!=null) {
                iCallBack.tapCallback(status);
                positionSelected = position;
                // A full refresh redraws both the previously highlighted row and the newly tapped
                // one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is null before the first setList, which shows as zero rows.
        if(list==null){
            return 0;
        }
        return list.size();
    }

    static class StatusScoreboardViewHolder extends RecyclerView.ViewHolder {
        DemoScoreboardStatusItemBinding binding;
        public StatusScoreboardViewHolder(DemoScoreboardStatusItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Implementations receive the text of the tapped status row.
     */
    public interface ISportWidgetCallBack {
        void tapCallback(String status);
    }
}
