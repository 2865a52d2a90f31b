/*
 * Binds a list of ReaderEdition entries to archive cards, each showing a thumbnail fetched through
 * the reader SDK's endpoint manager, a shortened edition title, and a tap handler that hands the
 * edition to the IArchiveAdapterListener given at construction. The list is replaced wholesale
 * through setData, and a null list counts as empty.
 */
package com.ap.philly.Views.e_edition.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.databinding.ViewArchiveItemBinding;
import com.bumptech.glide.Glide;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

import java.util.ArrayList;
import java.util.List;

public class ArchiveAdapter extends RecyclerView.Adapter<ArchiveAdapter.ArchiveViewHolder> {

    /**
     * Starts empty so getItemCount works before setData is called; setData may still replace it
     * with null, which getItemCount treats as zero items.
     */
    private List<ReaderEdition> data = new ArrayList<>();
    public IArchiveAdapterListener iArchiveAdapterListener;

    public interface IArchiveAdapterListener {
        void updateEdition(ReaderEdition data);
    }

    public ArchiveAdapter(IArchiveAdapterListener iArchiveAdapterListener) {
        this.iArchiveAdapterListener = iArchiveAdapterListener;
    }

    public List<ReaderEdition> getData() {
        return data;
    }

    public void setData(List<ReaderEdition> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ArchiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArchiveViewHolder(ViewArchiveItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArchiveViewHolder holder, int position) {
        ReaderEdition data = this.data.get(position);
        // The image URI is built from the edition id with the fixed "1" and "400" arguments; when
        // it comes back null, no tag is set and no Glide load starts for this bind.
        Uri uri = ReaderManager.getInstance().getEndpointManager().getImageByPnumEndpoint(data.getId(), "1", "400");
        if (uri != null) {
            holder.itemBinding.image.setTag(R.id.tag_imageUrl, uri.toString());
            // Glide is bound to the application instance, so this load is not tied to the hosting
            // activity or fragment lifecycle.
            Glide
                .with(PhillyApplication.getInstance())
                .load(uri.toString())
                .fitCenter()
                .into(holder.itemBinding.image);
        }
        String formattedEditionTitle = Utils.generateEditionTitle(data.getName());
        // Show only the part of the title after its first space
        int indexOfSpace = formattedEditionTitle.indexOf(" ");
        // For a title "A B C" the label is "B C"; with no space, indexOf returns -1 and
        // substring(0) keeps the whole title.
        holder.itemBinding.editionDate.setText(formattedEditionTitle.substring(indexOfSpace + 1));

        holder.itemBinding.cardViewImage.setOnClickListener(v-> {
            // Taps that Utils.isFasterTap() flags are dropped before they reach the listener.
            if (Utils.isFasterTap())
                return;
            if (iArchiveAdapterListener != null) {
                this.iArchiveAdapterListener.updateEdition(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (this.data == null) {
            return 0;
        }
        return this.data.size();
    }

    public static class ArchiveViewHolder extends RecyclerView.ViewHolder {
        ViewArchiveItemBinding itemBinding;

        public ArchiveViewHolder(@NonNull ViewArchiveItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
