/*
 * Shows crossword thumbnails for a list of date strings in the archive card layout. Each card's
 * image and its target page share one URL, formed from the GraphQL base URL preference plus a
 * crossword path with the date as a query parameter. The card label is the date reformatted for
 * display, and a tap passes the URL and that label to the ICrosswordsAdapterListener.
 */
package com.ap.philly.Views.e_edition.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.databinding.ViewArchiveItemBinding;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CrosswordsAdapter extends RecyclerView.Adapter<CrosswordsAdapter.CrosswordsViewHolder> {

    /**
     * Each entry should be a yyyy-MM-dd date string, since it is both parsed for the label and
     * appended to the URL as it is.
     */
    private List<String> data = new ArrayList<>();
    ICrosswordsAdapterListener iCrosswordsAdapterListener;

    public interface ICrosswordsAdapterListener {
        void openCrosswordsPage(String url, String date);
    }

    public CrosswordsAdapter(ICrosswordsAdapterListener iCrosswordsAdapterListener, int columnCount) {
        this.iCrosswordsAdapterListener = iCrosswordsAdapterListener;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public CrosswordsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CrosswordsViewHolder(ViewArchiveItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CrosswordsViewHolder holder, int position) {
        Glide
                .with(PhillyApplication.getInstance())
                .load(PrefsDebugModeManager.getInstance().getGraphQlUrlPreference(false) + "comics-puzzles/crossword?date=" + data.get(position))
                .fitCenter()
                .into(holder.itemBinding.image);

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(data.get(position));
            // Reformats to the full month name, a two-digit day and a four-digit year, with the
            // month name taken from the device's default locale.
            SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
            String formattedDate = formatter.format(date);
            holder.itemBinding.editionDate.setText(formattedDate);
            // The label and the click listener are set only after a successful parse; on
            // ParseException the message is logged and the card gets neither.
            holder.itemBinding.cardViewImage.setOnClickListener(v-> {
                if (Utils.isFasterTap())
                    return;
                if (iCrosswordsAdapterListener != null) {
                    // The URL is rebuilt at tap time, so it uses the base URL preference as it
                    // stands when the card is tapped, not when it was bound.
                    this.iCrosswordsAdapterListener.openCrosswordsPage(PrefsDebugModeManager.getInstance().getGraphQlUrlPreference(false) + "comics-puzzles/crossword?date=" + data.get(position), formattedDate);
                }
            });
        } catch (ParseException e) {
            Log.e("Philly", e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        if (this.data == null) {
            return 0;
        }
        return this.data.size();
    }

    static class CrosswordsViewHolder extends RecyclerView.ViewHolder {
        ViewArchiveItemBinding itemBinding;

        CrosswordsViewHolder(@NonNull ViewArchiveItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
