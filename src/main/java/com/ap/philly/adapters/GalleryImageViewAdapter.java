/*
 * Supplies the pages of a ViewPager that mixes gallery photos with banner ad slots, choosing per
 * position from the isAds flag of each ArticleGalleryDetail. Photo pages load a resized image with
 * Glide and, on tap, open GalleryDetailActivity with the whole list. Ad pages create an
 * AdManagerAdView and fill it through a Prebid demand fetch or a DTB bid request, depending on a
 * feature flag. The two loaders call each other when a step fails, and both share onAdsLoadSuccess
 * and recordAdDisplayAdTouch for analytics. Each page is added to the container in instantiateItem
 * and removed in destroyItem, and the page view itself serves as the key object.
 */
package com.ap.philly.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.Utils;
import com.ap.philly.Views.PhotoGalleryActivity.GalleryDetailActivity;
import com.ap.philly.databinding.AdsViewItemBinding;
import com.ap.philly.databinding.ViewGalleryPagerItemBinding;
import com.ap.philly.model.feedItems.ArticleGalleryDetail;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;
import org.prebid.mobile.BannerAdUnit;
import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.ResultCode;

public class GalleryImageViewAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    private Activity activity;
    /**
     * Copy of the caller's list, so later changes to that list do not alter the page count; this
     * copy is also what the detail screen receives.
     */
    private ArrayList<ArticleGalleryDetail> mImages = new ArrayList<>();
    /**
     * Position of this gallery within the enclosing feed, forwarded to the detail screen and to
     * ad-touch analytics.
     */
    private int feedPosition;
    /**
     * Ad Manager unit id set on every ad page's AdManagerAdView.
     */
    private String adsUnit;

    public GalleryImageViewAdapter(Activity activity, List<ArticleGalleryDetail> images, int feedPosition, String adsUnit) {
        this.activity = activity;
        mImages = new ArrayList<>(images);
        mLayoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.adsUnit = adsUnit;
        this.feedPosition = feedPosition;
    }

    @Override
    public int getCount() {
        // Ad slots count as pages too, since they are entries in mImages.
        return mImages.size();

    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The isAds flag of the entry decides the page kind, so a list [photo, ad, photo] yields
        // image pages 0 and 2 and a banner on page 1.
        if (mImages.get(position).isAds()) {
            final AdsViewItemBinding binding = AdsViewItemBinding.inflate(mLayoutInflater, container, false);
            final AdManagerAdView adView = new AdManagerAdView(activity);
            adView.setAdUnitId(adsUnit);
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).addRule(RelativeLayout.CENTER_HORIZONTAL);

            // The returned view is attached to the card at once and filled asynchronously; the
            // flag only decides which loader runs first.
            if (FeatureFlagService.getInstance().isPrebidEnabled()) {
                binding.cardLayout.addView(loadBannerAd(adView, binding.adsTv, true, "YOUR_PREBID_CONFIG_ID"));
            } else {
                binding.cardLayout.addView(loadAmazonBannerAd(adView, binding.adsTv));
            }

            // The root view is returned as the key because isViewFromObject compares by identity.
            container.addView(binding.getRoot());
            return binding.getRoot();
        } else {
            final ViewGalleryPagerItemBinding binding = ViewGalleryPagerItemBinding.inflate(mLayoutInflater, container, false);
            String imagePath = mImages.get(position).getGalleryImageUrl();

            // A null or empty URL leaves the image unloaded, but the click listener and caption
            // below are still set.
            if (!TextUtils.isEmpty(imagePath)) {
                // Asks Utils for a 600-pixel-wide resized URL, passing 0 and null for the
                // remaining arguments.
                Glide.with(container.getContext())
                        .load(Utils.generateResizedImageURL(imagePath, 600, 0, null))
                        .into(binding.imageView);
            }

            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the tapped index, the feed position and the full list (ad entries
                    // included), wrapped with Parceler, so the detail screen can open on the same
                    // item.
                    activity.startActivity(new Intent(activity, GalleryDetailActivity.class)
                            .putExtra("cardPosition", position)
                            .putExtra("feedPosition", feedPosition)
                            .putExtra("galleryListKey", Parcels.wrap(mImages)));
                }
            });
            binding.imageView.setContentDescription(mImages.get(position).getGalleryImageCaption());

            container.addView(binding.getRoot());
            return binding.getRoot();
        }
    }

    /**
     * Requests a 300x250 DTB bid, and on success builds an Ad Manager request from the bid
     * response, adds the same A/B targeting keys as loadBannerAd, and loads the view. A DTB
     * failure, or an Ad Manager load failure after a bid, falls back to loadBannerAd without
     * bidding. It returns the view it was given so the caller can attach it before loading ends.
     */
    private AdManagerAdView loadAmazonBannerAd(final AdManagerAdView adView, final View adsTv) {
        final DTBAdRequest adLoader = new DTBAdRequest();
        if (FeatureFlagService.getInstance().adsFirstUnit()) {
            adLoader.putCustomTarget("abtest300x600", "true");
        }
        adLoader.setSizes(new DTBAdSize(300, 250, "YOUR_AMAZON_SLOT_UUID"));
        adLoader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) {
                loadBannerAd(adView, adsTv, false, "");
            }

            @Override
            public void onSuccess(DTBAdResponse dtbAdResponse) {
                // DTBAdUtil converts the bid response into a request builder carrying the bid's
                // key-values.
                AdManagerAdRequest.Builder builder = DTBAdUtil.INSTANCE.createAdManagerAdRequestBuilder(dtbAdResponse);
                if (FeatureFlagService.getInstance().adsFirstUnit()) {
                    builder.addCustomTargeting("abtest300x600", "true");
                }
                if (FeatureFlagService.getInstance().isUnfoldTopStoriesCarousel()) {
                    builder.addCustomTargeting("abtestcarousel", "true");
                }
                // MEDIUM_RECTANGLE is 300x250, the same size as the DTB request.
                adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        onAdsLoadSuccess(adsTv);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        loadBannerAd(adView, adsTv, false, "");
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        // Records a touch against this gallery's feed position.
                        recordAdDisplayAdTouch(feedPosition);
                    }
                });
                adView.loadAd(builder.build());
            }
        });

        return adView;
    }

    /**
     * Builds an Ad Manager request with the A/B targeting keys and the 300x250 size. It loads the
     * request immediately, or, when useBidding is true, first passes it to a Prebid BannerAdUnit
     * and loads only on ResultCode.SUCCESS, handing off to loadAmazonBannerAd otherwise.
     * prebidConfigId matters only when useBidding is true.
     */
    private AdManagerAdView loadBannerAd(AdManagerAdView adView, View adsTv, boolean useBidding, String prebidConfigId) {
        final AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

        // Sets the process-wide Mobile Ads test device list again on every call.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB", "9B4688216747174B548531FF66FD51E1", "C8E2C96CAAB7A4042E15CE449CDFFD2E")).build());

        // These keys mirror the ones added in the DTB success path, so both routes carry the same
        // A/B state.
        if (FeatureFlagService.getInstance().isUnfoldTopStoriesCarousel()) {
            builder.addCustomTargeting("abtestcarousel", "true");
        }

        if (FeatureFlagService.getInstance().adsFirstUnit()) {
            builder.addCustomTargeting("abtest300x600", "true");
        }
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);

        final AdManagerAdRequest request = builder.build();
        if (useBidding) {
            final BannerAdUnit bannerAd = new BannerAdUnit(prebidConfigId, 300, 250);
            // The same built request object is loaded once demand fetching reports success.
            bannerAd.fetchDemand(request, new OnCompleteListener() {
                @Override
                public void onComplete(ResultCode resultCode) {
                    if (resultCode == ResultCode.SUCCESS) {
                        adView.loadAd(request);
                    } else {
                        loadAmazonBannerAd(adView, adsTv);
                    }
                }
            });
        } else {
            adView.loadAd(request);
        }
        // This replaces any listener set on the view earlier, including one from
        // loadAmazonBannerAd, and a load failure reported here triggers no further loader.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                onAdsLoadSuccess(adsTv);
            }

            @Override
            public void onAdOpened() {
                super.onAdClicked();
                recordAdDisplayAdTouch(feedPosition);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
        return adView;
    }

    private void recordAdDisplayAdTouch(int feedPosition) {
        FAEventManager.getInstance().recordAdDisplayAdTouch(feedPosition);
    }

    /**
     * Both loaders call this from onAdLoaded; it hides adsTv and records one ad-view event per
     * successful load.
     */
    private void onAdsLoadSuccess(View adsTv) {
        adsTv.setVisibility(View.GONE);
        FAEventManager.getInstance().recordAdDisplayAdView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page root view itself as the key.
        return view == object;
    }
}
