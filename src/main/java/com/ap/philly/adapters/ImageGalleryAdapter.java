/*
 * Feeds a RecyclerView of gallery cards: each bind wraps the ArticleGalleryDetail at that position
 * in a new GalleryImagePresenter and hands it to the holder, which releases it when recycled.
 */
package com.ap.philly.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Presenters.GalleryImagePresenter;
import com.ap.philly.Views.ArticleDetailActivity.GalleryImageViewHolder;
import com.ap.philly.databinding.ViewGalleryCardBinding;
import com.ap.philly.model.feedItems.ArticleGalleryDetail;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryAdapter extends RecyclerView.Adapter<GalleryImageViewHolder> {

    private List<ArticleGalleryDetail> mImages = new ArrayList<>();
    /**
     * Keeps only the binding from the most recent onCreateViewHolder call; each holder receives
     * its own binding at creation.
     */
    private ViewGalleryCardBinding binding;

    /**
     * Swaps the list reference without copying or notifying, so the caller must trigger a refresh.
     */
    public void updateImage(List<ArticleGalleryDetail> newImages) {
        mImages = newImages;
    }

    /**
     * Return the current collection.
     */
    public List<ArticleGalleryDetail> getImages() {
        return mImages;
    }

    @Override
    public GalleryImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        binding = ViewGalleryCardBinding.inflate(inflater, parent, false);
        // The holder also receives this adapter, giving it access to getImages.
        return new GalleryImageViewHolder(binding, this);
    }

    @Override
    public void onBindViewHolder(GalleryImageViewHolder holder, int position) {
        final ArticleGalleryDetail viewModel = mImages.get(position);
        // A fresh presenter per bind, so holders never share one.
        final GalleryImagePresenter presenter = new GalleryImagePresenter();
        presenter.setModel(viewModel);
        holder.bindPresenter(presenter);
    }

    @Override
    public void onViewRecycled(GalleryImageViewHolder holder) {
        super.onViewRecycled(holder);
        // Detaches the old presenter before the holder is reused for another position.
        holder.unbindPresenter();
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }
}
