/*
 * Feed card that shows a photo gallery: setData wraps the gallery items in a GalleriesElement,
 * builds a fresh CustomGalleryView and swaps it into the container. The gallery view gets this
 * holder as its callback, so page changes come back through setPosition and are forwarded to the
 * iPhotoCallBack given at construction. The most recently built gallery view is kept so analytics
 * can be fired on it later.
 */
package com.ap.philly.Views.HomeTab;

import android.app.Activity;
import android.os.Build;
import android.text.Html;

import androidx.annotation.NonNull;

import com.ap.philly.Views.ArticleDetailActivity.CustomGalleryView;
import com.ap.philly.databinding.PhotoTodayLayoutBinding;
import com.ap.philly.model.ContentElements.GalleriesContentElement;
import com.ap.philly.model.ContentElements.GalleriesElement;

import java.util.ArrayList;

public class PhotoTodayViewHolder extends FeedItemViewHolder implements PhotoTodayItemView, CustomGalleryView.iGalleryCallBack {

    private PhotoTodayLayoutBinding photoTodayLayoutBinding;

    private CustomGalleryView customGalleryView;
    private Activity mActivity;
    private iPhotoCallBack iPhotoCallBack;
    private int cardPosition;
    private boolean isFireFA;
    private int columnConstant;

    public int getCardPosition() {
        return cardPosition;
    }

    public void setCardPosition(int cardPosition) {
        this.cardPosition = cardPosition;
    }

    public boolean isFireFA() {
        return isFireFA;
    }

    public void setFireFA(boolean fireFA) {
        isFireFA = fireFA;
    }

    public PhotoTodayViewHolder(@NonNull PhotoTodayLayoutBinding photoTodayLayoutBinding,
                                Activity activity,
                                iPhotoCallBack iPhotoCallBack,int columnConstant) {
        super(photoTodayLayoutBinding.getRoot());
        this.photoTodayLayoutBinding = photoTodayLayoutBinding;
        mActivity = activity;
        this.iPhotoCallBack = iPhotoCallBack;
        this.columnConstant = columnConstant;
    }


    @Override
    public void resetCard() {

    }


    @Override
    public void setHeadLine(String title) {
        // From API 24 the two-argument Html.fromHtml is used with flags 0; older devices only have
        // the one-argument form, so the title's HTML markup is parsed either way.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoTodayLayoutBinding.photoHeadline.setText((Html.fromHtml(title, 0)));
        } else {
            photoTodayLayoutBinding.photoHeadline.setText((Html.fromHtml(title)));

        }
    }

    @Override
    public void setData(ArrayList<GalleriesContentElement> galleries, int position, String path, String title, int layoutType) {
        cardPosition = position;
        GalleriesElement galleriesElement = new GalleriesElement();
        galleriesElement.setGalleriesContentElements(galleries);
        // A new gallery view is built on every call; removeAllViews below drops the previous one
        // so repeated binds do not stack galleries in the container.
        customGalleryView = new CustomGalleryView(mActivity);
        customGalleryView.setFromFeed(title, position, path, PhotoTodayViewHolder.this, columnConstant);
        customGalleryView.generateImageContent(mActivity, galleriesElement, layoutType, false);
        photoTodayLayoutBinding.photoTodayContainer.removeAllViews();
        photoTodayLayoutBinding.photoTodayContainer.addView(customGalleryView);
    }

    /**
     * Relies on setData having run first, since customGalleryView is only assigned there.
     */
    public void fireGalleryViewAnalytic() {
        customGalleryView.fireAnalyticsOnScroll(null, 0);
    }

    @Override
    public void setPosition(int position) {
        if (iPhotoCallBack != null)
            iPhotoCallBack.setGalleryPosition(position);
    }

    public interface iPhotoCallBack {
        public void setGalleryPosition(int position);
    }
}
