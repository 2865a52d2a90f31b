package com.ap.philly.Views.ArticleDetailActivity;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.GalleryImagePresenter;
import com.ap.philly.adapters.ImageGalleryAdapter;
import com.ap.philly.databinding.ViewGalleryCardBinding;
import com.bumptech.glide.Glide;

/**
 * This is the single View that displays the main image in the image gallery.
 */
public class GalleryImageViewHolder extends RecyclerView.ViewHolder implements ArticleGalleryDetailView {
    private GalleryImagePresenter mGalleryImagePresenter;
    private ViewGalleryCardBinding binding;


    // This constructor does all the view-y setup stuff that only
    // happens once.
    public GalleryImageViewHolder(ViewGalleryCardBinding binding, ImageGalleryAdapter parentView) {
        // The card's click listener calls the presenter, so a click before bindPresenter, or after
        // unbindPresenter, would hit a null presenter.
        super(binding.getRoot());
        this.binding = binding;

        // Forward card clicks to the presenter.
        binding.cardViewGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition can be -1 (NO_POSITION) while the holder is being laid out or
                // removed; the presenter receives that value as is.
                mGalleryImagePresenter.imageClicked(getAdapterPosition());
            }
        });
        mGalleryImagePresenter = null;  // The presenter will be attached later.
    }

    // Set the presenter that determines what the images are, and get the view
    // linked up with the presenter so the presenter can initialize.
    public void bindPresenter(GalleryImagePresenter presenter) {
        mGalleryImagePresenter = presenter;
        // Assign first so the presenter can call back into this view during bindView.
        mGalleryImagePresenter.bindView(this);
    }

    public void unbindPresenter() {
        // Must follow a bindPresenter call; calling it twice dereferences a null presenter.
        mGalleryImagePresenter.unbindView();
        mGalleryImagePresenter = null;
    }

    @Override
    public int getHeight(){
        // Returns the layout-param height, which may be a MATCH_PARENT or WRAP_CONTENT constant
        // rather than pixels.
        return binding.galleryImage.getLayoutParams().height;
    }

    public int getWidth(){
        return binding.galleryImage.getLayoutParams().width;
    }

    @Override
    public void setWidth(int sizeDp){

        // Image and card share the width so the card wraps the image exactly; the value is written
        // straight into layout params.
        binding.galleryImage.getLayoutParams().width = sizeDp;
        binding.cardViewGallery.getLayoutParams().width = sizeDp;
    }

    @Override
    public void showImage(String url) {
        // Below API 21 card corners are drawn with inset padding; turning off overlap prevention
        // removes that extra inset.
        if (Build.VERSION.SDK_INT < 21) {
            binding.cardViewGallery.setPreventCornerOverlap(false);
        }
        // Empty or null URLs leave the current image and background untouched.
        if (!TextUtils.isEmpty(url)) {
            // Requests an image sized to the view's layout height, so the height should be set
            // before this call.
            url = Utils.generateResizedImageURL(url,0,getHeight(), null);
            Glide.with(PhillyApplication.getInstance()).load(url).into(binding.galleryImage);
            binding.galleryImage.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
