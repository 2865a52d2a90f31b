package com.ap.philly.Views.ArticleDetailActivity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.adapters.GalleryImageViewAdapter;
import com.ap.philly.databinding.ViewCustomGalleryLayoutBinding;
import com.ap.philly.model.ContentElements.GalleriesContentElement;
import com.ap.philly.model.ContentElements.GalleriesElement;
import com.ap.philly.model.feedItems.ArticleGalleryDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable gallery (photo of the day card): one page per photo or ad, with position dots;
 * tapping a photo opens the full-screen gallery.
 */
public class CustomGalleryView extends LinearLayout {

    /** Told which page the gallery shows, so a rebound card can start there again. */
    public interface iGalleryCallBack {
        void setPosition(int position);
    }

    private final ViewCustomGalleryLayoutBinding binding;
    private final List<ArticleGalleryDetail> images = new ArrayList<>();
    private String cardLocation = "";
    private int feedPosition = -1;
    private String adsUnit = "";
    private iGalleryCallBack callBack;
    private int columnConstant = 1;

    public CustomGalleryView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = ViewCustomGalleryLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setFromFeed(String cardLocation, int feedPosition, String adsUnit, iGalleryCallBack callBack, int columnConstant) {
        this.cardLocation = cardLocation;
        this.feedPosition = feedPosition;
        this.adsUnit = adsUnit;
        this.callBack = callBack;
        this.columnConstant = Math.max(1, columnConstant);
    }

    public void generateImageContent(Activity activity, GalleriesElement galleriesElement, int startPosition, boolean showCaption) {
        images.clear();
        if (galleriesElement.getGalleriesContentElements() != null) {
            for (GalleriesContentElement element : galleriesElement.getGalleriesContentElements()) {
                ArticleGalleryDetail detail = new ArticleGalleryDetail();
                detail.setGalleryImageUrl(element.getUrl());
                detail.setGalleryImageCaption(element.getCaption());
                detail.setAds(element.isAds());
                detail.setAdsUnit(adsUnit);
                images.add(detail);
            }
        }
        // Photos are shown 3:2 across the card's column.
        binding.gallery.getLayoutParams().height = PhillyApplication.SCREEN_WIDTH / columnConstant * 2 / 3;
        binding.gallery.setAdapter(new GalleryImageViewAdapter(activity, images, feedPosition, adsUnit));
        binding.galleryCaption.setVisibility(showCaption ? VISIBLE : GONE);
        binding.galleryCredits.setVisibility(showCaption ? VISIBLE : GONE);
        buildDots();
        int position = startPosition >= 0 && startPosition < images.size() ? startPosition : 0;
        binding.gallery.setCurrentItem(position, false);
        selectDot(position);
        showCaption(position);
        binding.gallery.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                selectDot(page);
                showCaption(page);
                if (callBack != null) callBack.setPosition(page);
                fireAnalyticsOnScroll(null, page);
            }
        });
    }

    /** Records the photo at the given page as seen; a null detail means the page's own photo. */
    public void fireAnalyticsOnScroll(ArticleGalleryDetail detail, int position) {
        if (position < 0 || position >= images.size()) return;
        ArticleGalleryDetail shown = detail != null ? detail : images.get(position);
        if (shown.isAds()) return;
        FAEventManager.getInstance().recordPhotoCard("gallery_image_view", shown, position + 1,
                images.size(), feedPosition, cardLocation);
    }

    /** The caption line names the photo in front; the photos carry no credit, so that line stays empty. */
    private void showCaption(int position) {
        binding.galleryCaption.setText(position < images.size() ? images.get(position).getGalleryImageCaption() : null);
    }

    private void buildDots() {
        binding.lnDots.removeAllViews();
        int size = Math.round(Utils.convertDpToPx(6));
        for (int i = 0; i < images.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            binding.lnDots.addView(dot, params);
        }
        binding.lnDots.setVisibility(images.size() > 1 ? VISIBLE : GONE);
    }

    private void selectDot(int position) {
        for (int i = 0; i < binding.lnDots.getChildCount(); i++) {
            ((ImageView) binding.lnDots.getChildAt(i)).setImageResource(i == position ? R.drawable.dot_active : R.drawable.dot_inactive);
        }
    }
}
