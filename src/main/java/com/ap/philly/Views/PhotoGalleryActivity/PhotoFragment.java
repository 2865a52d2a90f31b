package com.ap.philly.Views.PhotoGalleryActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.GalleryDetailPresenter;
import com.ap.philly.databinding.FragmentPhotoDetailBinding;
import com.ap.philly.model.feedItems.ArticleGalleryDetail;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * One page of the full-screen gallery: a zoomable photo, or an ad between photos.
 */
public class PhotoFragment extends Fragment implements PhotoFragView {

    private FragmentPhotoDetailBinding binding;
    private GalleryDetailPresenter presenter;
    /** Position of the gallery's card in the feed it was opened from (-1 if none). */
    private int feedPosition = -1;

    /** The presenter is bound once the page's view exists. */
    public void bindPresenter(GalleryDetailPresenter presenter) {
        this.presenter = presenter;
        if (binding != null) presenter.bindView(this);
    }

    public void setFeedPosition(int feedPosition) {
        this.feedPosition = feedPosition;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPhotoDetailBinding.inflate(inflater, container, false);
        // A tap on the photo shows or hides the caption and the controls.
        binding.photoImage.setOnViewTapListener((view, x, y) -> {
            if (getActivity() instanceof GalleryDetailActivity) {
                ((GalleryDetailActivity) getActivity()).photoTap();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) presenter.bindView(this);
    }

    /**
     * Called when the pager lands on this page: the activity shows this photo's caption. An ad
     * page has none, so the last caption stays unless the caller asks to clear it.
     */
    public void fragmentBecameVisible(boolean clearOnAds) {
        if (presenter == null || presenter.getModel() == null) return;
        if (!presenter.getModel().isAds() || clearOnAds) {
            presenter.photoVisible();
        }
    }

    @Override
    public void displayPhoto(String url, String description) {
        binding.adsLayout.getRoot().setVisibility(View.GONE);
        binding.photoImage.setVisibility(View.VISIBLE);
        binding.photoImage.setContentDescription(description);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(Utils.generateResizedImageURL(url, PhillyApplication.SCREEN_WIDTH, 0, null)).into(binding.photoImage);
        }
    }

    @Override
    public void displayAds(ArticleGalleryDetail articleGalleryDetail) {
        binding.photoImage.setVisibility(View.GONE);
        binding.adsLayout.getRoot().setVisibility(View.VISIBLE);
        binding.adsLayout.cardLayout.removeAllViews();
        AdManagerAdView adView = new AdManagerAdView(requireContext());
        adView.setAdUnitId(articleGalleryDetail.getAdsUnit());
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        binding.adsLayout.cardLayout.addView(adView);
        adView.loadAd(new AdManagerAdRequest.Builder().build());
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) presenter.unbindView();
        binding = null;
        super.onDestroyView();
    }
}
