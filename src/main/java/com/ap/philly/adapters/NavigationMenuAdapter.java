/*
 * Lists reader sections in a menu, highlighting the row at selectedPosition, and reports taps
 * through ItemClickListener with the section's start page. A section with an empty name is shown
 * as "Crosswords" and reports -1 instead of a page. On tap, the highlight moves only for
 * subscribers, but the listener fires for every user.
 */
package com.ap.philly.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.R;
import com.ap.philly.databinding.ViewNavigationMenuItemBinding;
import com.sollario.reader_sdk.component.object.content.ReaderSection;

import java.util.List;

/**
 * Responsible for rendering sections in a SollarioReader
 */
public class NavigationMenuAdapter extends RecyclerView.Adapter<NavigationMenuAdapter.ViewHolder> {

    private List<ReaderSection> mData;
    private LayoutInflater mInflater;
    private Context context;
    private ItemClickListener mClickListener;
    /**
     * -1 means no row is highlighted, since no bound position equals it.
     */
    private int selectedPosition = -1;

    public NavigationMenuAdapter(Context context, List<ReaderSection> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    /**
     * Replaces the list without notifying the RecyclerView.
     */
    public void setData(List<ReaderSection> data) {
        this.mData = data;
    }

    /**
     * Does not redraw rows, so the caller must notify for the highlight to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewNavigationMenuItemBinding binding = ViewNavigationMenuItemBinding.inflate(mInflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every non-selected row is explicitly reset to the plain color, which clears a highlight
        // left on a recycled view.
        if (selectedPosition == position) {
            holder.menuItemBinding.menuLayout.setBackground(context.getResources().getDrawable(R.drawable.selected_edition_section_background));
        } else {
            holder.menuItemBinding.menuLayout.setBackgroundColor(context.getResources().getColor(R.color.inqPairCardBackGround));
        }
        // A null or empty name selects the Crosswords branch below.
        if (!TextUtils.isEmpty(mData.get(position).name)) {
            String name = mData.get(position).name;
            holder.menuItemBinding.menuItemTv.setText(name);

            holder.menuItemBinding.menuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SharedPreferencesManager.getInstance().isSubscriber()) {
                        // Stores the bound position, then a full refresh moves the highlight off
                        // the previously selected row.
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                    // Reports the section's startPage, such as 12 for a section beginning on page
                    // 12.
                    if (mClickListener != null) mClickListener.onItemClick(mData.get(position).startPage);
                }
            });
        } else {
            holder.menuItemBinding.menuItemTv.setText("Crosswords");

            holder.menuItemBinding.menuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SharedPreferencesManager.getInstance().isSubscriber()) {
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                    // -1 identifies the Crosswords row instead of a page number.
                    if (mClickListener != null) mClickListener.onItemClick(-1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Package-private lookup by position; an index outside 0..size-1 throws from List.get.
     */
    ReaderSection getItem(int id) {
        return mData.get(id);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewNavigationMenuItemBinding menuItemBinding;

        ViewHolder(ViewNavigationMenuItemBinding itemView) {
            super(itemView.getRoot());
            menuItemBinding = itemView;
        }
    }

    public interface ItemClickListener {
        /**
         * Receives a start page, or -1 for the Crosswords row.
         */
        void onItemClick(int order);
    }
}
