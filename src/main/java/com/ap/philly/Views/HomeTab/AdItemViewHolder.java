/*
 * Feed card holder that puts an Ad's AdManagerAdView into the card and loads it through a chain of
 * ad sources. A not-yet-loaded ad goes first to Prebid or the Amazon bidder, depending on a
 * feature flag. A failed Prebid fetch falls back to Amazon, and a failed Amazon bid or load falls
 * back to a plain Ad Manager request. A successful load marks the Ad loaded and records at most
 * one display-view event per Ad through its sent-event flag; resetCard clears that flag.
 */
package com.ap.philly.Views.HomeTab;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.AdItemPresenter;
import com.ap.philly.databinding.ViewAdFeedCardBinding;
import com.ap.philly.model.feedItems.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.Arrays;

import org.prebid.mobile.BannerAdUnit;
import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.ResultCode;
import org.prebid.mobile.addendum.AdViewUtils;
import org.prebid.mobile.addendum.PbFindSizeError;

public class AdItemViewHolder extends FeedItemViewHolder implements AdvertView {

    private ViewAdFeedCardBinding adFeedCardBinding;
    /**
     * Feed layout manager, read to find the first completely visible item when an ad finishes
     * loading.
     */
    private StaggeredGridLayoutManager llm;
    /**
     * Starts at -1 and is overwritten with the last visible position on each display check.
     */
    private int lastAdPosition = -1;
    /**
     * The view comes from the bound Ad, so a loaded ad keeps its view when the card is rebound.
     */
    private AdManagerAdView mAdView;
    private Ad ad;


    public AdItemViewHolder(ViewAdFeedCardBinding adFeedCardBinding, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        super(adFeedCardBinding.getRoot());

        this.adFeedCardBinding = adFeedCardBinding;
        this.llm = staggeredGridLayoutManager;

    }

    /**
     * feedItemPresenter is inherited from FeedItemViewHolder and is expected to be an
     * AdItemPresenter here.
     */
    public void updateAds() {
        ((AdItemPresenter) feedItemPresenter).loadAd();
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    @Override
    public void loadAd(Ad ad, boolean reload) {
        if(getAd() != null || reload) {
            setAd(ad);
            RelativeLayout.LayoutParams adsLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mAdView = ad.getAdView();
            if (adFeedCardBinding.adsView.cardLayout.getChildCount() > 0) {
                adFeedCardBinding.adsView.cardLayout.removeAllViews();
            }
            if (mAdView.getParent() != null) {
                ViewGroup parent = (ViewGroup) mAdView.getParent();
                parent.removeView(mAdView);
            }
            // Only an unloaded ad starts a network request; an already loaded one resumes the view
            // paused in resetCard.
            if (!ad.isLoadSuccess()) {
                if (FeatureFlagService.getInstance().isPrebidEnabled()) {
                    loadBannerAd(ad,ad.getPreBidStoreId(), mAdView, true);
                }else {
                    loadAmazonBannerAd(ad, mAdView);
                }
            } else {
                mAdView.resume();
            }
            adFeedCardBinding.adsView.cardLayout.addView(mAdView, adsLayoutParams);
        }
    }

    @Override
    public void resetCard() {
        if (mAdView != null) {
            ad.setSentEvent(false);
            mAdView.pause();
        }
    }

    /**
     * Asks the Amazon bidder for a 300x600 slot for the first ad, otherwise 300x250. On failure it
     * drops to a plain Ad Manager request. It returns adView at once; loading finishes in the
     * callbacks.
     */
    private AdManagerAdView loadAmazonBannerAd(Ad ad,AdManagerAdView adView){
        DTBAdRequest loader = new DTBAdRequest();

        if(FeatureFlagService.getInstance().adsFirstUnit()){
            loader.putCustomTarget("abtest300x600","true");
        }

        if (ad.isFirstAds()) {
            loader.setSizes(new DTBAdSize(300, 600, "YOUR_AMAZON_SLOT_UUID_300X600"));
        } else {
            loader.setSizes(new DTBAdSize(300, 250, "YOUR_AMAZON_SLOT_UUID_300X250"));
        }

        loader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) {
                loadBannerAd(ad,"",adView,false);
            }

            @Override
            public void onSuccess(DTBAdResponse dtbAdResponse) {

                // The bid response becomes the base of the Ad Manager request, and A/B targeting
                // is added on top.
                AdManagerAdRequest.Builder builder = DTBAdUtil.INSTANCE.createAdManagerAdRequestBuilder(dtbAdResponse);

                if(FeatureFlagService.getInstance().adsFirstUnit()){
                    builder.addCustomTargeting("abtest300x600","true");
                }

                if(FeatureFlagService.getInstance().isUnfoldTopStoriesCarousel()){
                    builder.addCustomTargeting("abtestcarousel","true");
                }

                if (ad.isFirstAds()) {
                    adView.setAdSizes(new AdSize(300, 600));
                } else {
                    adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                }

                // Attached before adView.loadAd so load success, failure and open callbacks reach
                // this holder.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Code to be executed when an ad finishes loading.
                        onAdsLoadSuccess();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        loadBannerAd(ad,"",adView,false);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        if (getAd() != null) {
                            recordAdDisplayAdTouch(getAd(), getAdapterPosition());
                        }
                    }
                });

                adView.loadAd(builder.build());
            }
        });
        return adView;
    }

    /**
     * Test device IDs are set globally on every call. Height starts at 250 and becomes 600 for the
     * first ad, matching the sizes set on the view.
     */
    private AdManagerAdView loadBannerAd(Ad ad, String storeId,AdManagerAdView adView, boolean usePreBid){
        AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList(
                        "B3EEABB8EE11C2BE770B684D95219ECB",
                        "9B2294F1E2A87447AD079ADFBD262B6A",
                        "C864C4FD06C13B4D85B91CE448499C01"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        if(FeatureFlagService.getInstance().isUnfoldTopStoriesCarousel()){
            adRequestBuilder.addCustomTargeting("abtestcarousel","true");
        }

        if(FeatureFlagService.getInstance().adsFirstUnit()){
            adRequestBuilder.addCustomTargeting("abtest300x600","true");
        }

        AdManagerAdRequest adRequest = adRequestBuilder.build();
        int height = 250;
        if (ad.isFirstAds()) {
            adView.setAdSizes(new AdSize(300, 600));
            height = 600;
        } else {
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        }

        // Prebid adds its bids to adRequest before the load. A non-SUCCESS result goes to the
        // Amazon path instead of loading here.
        if(usePreBid){
            BannerAdUnit bannerAdUnit = new BannerAdUnit(storeId, 300, height);
            bannerAdUnit.fetchDemand(adRequest, new OnCompleteListener() {
                @Override
                public void onComplete(ResultCode resultCode) {
                    if (resultCode == ResultCode.SUCCESS) {
                        adView.loadAd(adRequest);
                    } else {
                        loadAmazonBannerAd(ad,mAdView);
                    }
                }
            });
        }else{
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Code to be executed when an ad finishes loading.

                AdViewUtils.findPrebidCreativeSize(adView, new AdViewUtils.PbFindSizeListener() {
                    @Override
                    public void success(int width, int height) {
                        adView.setAdSizes(new AdSize(width, height));
                        onAdsLoadSuccess();
                    }

                    @Override
                    public void failure(PbFindSizeError pbFindSizeError) {
                        onAdsLoadSuccess();
                    }
                });

            }

            @Override
            public void onAdOpened() {
                super.onAdClicked();
                if (getAd() != null) {
                    recordAdDisplayAdTouch(getAd(), getAdapterPosition());
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // Leaving the Ad unloaded makes the next loadAd start a new request instead of
                // resuming.
                ad.setLoadSuccess(false);

            }
        });

        return adView;
    }

    private void recordAdDisplayAdTouch(Ad _ad,int adapterPosition) {
        // The feed position comes from the ad's section title together with the holder's adapter
        // position.
        FAEventManager.getInstance().recordAdDisplayAdTouch(Utils.getFeedPosition(_ad.getSectionTitle(), adapterPosition));
    }

    private void onAdsLoadSuccess(){
        ad.setLoadSuccess(true);
        handleAdDisplayView();
    }

    private void handleAdDisplayView() {
        // The array has one slot per span; for example, with two spans and items 3 and 4 fully
        // visible, position 3 is passed on. It can be -1 when no item is fully visible.
        int numberOfFirstComplete = llm.getSpanCount();
        int[] firstVisibleItem = new int[numberOfFirstComplete];
        firstVisibleItem = llm.findFirstCompletelyVisibleItemPositions(firstVisibleItem);
        handleRecordAdDisplayView(firstVisibleItem[0]);
    }

    private void handleRecordAdDisplayView(int lastVisibleItem) {
        if (lastVisibleItem > lastAdPosition)
            lastAdPosition = -1;

        // The event fires once per Ad, only after a successful load, and is gated by the sent
        // flag.
        if (getAd() != null && !getAd().isSentEvent() && getAd().isLoadSuccess()) {
            getAd().setSentEvent(true);
            FAEventManager.getInstance().recordAdDisplayAdView();
        }
        lastAdPosition = lastVisibleItem;
    }
}
