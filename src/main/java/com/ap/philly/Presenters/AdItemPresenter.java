/*
 * Presents an Ad feed item: updateView asks the bound AdvertView to load the ad with the flag
 * false, and every card interaction callback is left empty.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Views.HomeTab.AdvertView;
import com.ap.philly.model.feedItems.Ad;

public class AdItemPresenter extends FeedItemPresenter<Ad, AdvertView> {

    @Override
    protected void updateView() {
        view().loadAd(model,false);
    }

    /**
     * Makes the same call as updateView but passes true as the flag.
     */
    public void loadAd(){
        view().loadAd(model,true);
    }

    @Override
    public void onCardClicked(boolean playingVideo) {

    }

    @Override
    public void onBookMarkClicked() {

    }

    @Override
    public void onShareClicked() {

    }

    @Override
    public void onTimeLinesTap(String articlePosition) {

    }

    @Override
    public void onPositiveButtonClicked() {

    }

    @Override
    public void onNegativeButtonClicked() {

    }

}
