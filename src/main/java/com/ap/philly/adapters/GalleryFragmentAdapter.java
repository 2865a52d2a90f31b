/*
 * Pages through gallery image details, building a new PhotoFragment for each page, bound to a
 * GalleryDetailPresenter that carries that image.
 */
package com.ap.philly.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ap.philly.Presenters.GalleryDetailPresenter;
import com.ap.philly.Views.PhotoGalleryActivity.PhotoFragment;
import com.ap.philly.model.feedItems.ArticleGalleryDetail;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragmentAdapter  extends FragmentStatePagerAdapter {
    private List<ArticleGalleryDetail> mImages = new ArrayList<>();


    public GalleryFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the given list itself without notifying the pager, so the caller has to trigger the
     * refresh.
     */
    public void updateImages(List<ArticleGalleryDetail> mImages) {
        this.mImages = mImages;
    }

    @Override
    public Fragment getItem(int position) {
        // The position has to be below getCount.
        PhotoFragment photoFragment = new PhotoFragment();
        GalleryDetailPresenter galleryDetailPresenter = new GalleryDetailPresenter();
        galleryDetailPresenter.setModel(mImages.get(position));
        photoFragment.bindPresenter(galleryDetailPresenter);
        return photoFragment;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

}
