/*
 * Presents a photo-of-the-day feed card. The constructor stores the card's feed position, ads
 * unit, feed section and starting gallery index. updateView hands these to the view together with
 * the model's headline and photo elements. Every user-action callback is empty, so taps on this
 * card cause nothing here.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Views.HomeTab.PhotoTodayItemView;
import com.ap.philly.model.photoOfTheDay.PhotoOfTheDay;

public class PhotoTodayItemPresenter extends FeedItemPresenter<PhotoOfTheDay, PhotoTodayItemView> {
    int feedPosition;
    String feedSection;
    String adsUnit;
    int currentGalleryIndex;

    /**
     * The topic_or_feed argument is kept as feedSection. All four values are passed on unchanged
     * to the view's setData.
     */
    public PhotoTodayItemPresenter(int position, String adsUnit, String topic_or_feed, int currentGalleryIndex) {
        this.feedPosition = position;
        this.adsUnit = adsUnit;
        this.feedSection = topic_or_feed;
        this.currentGalleryIndex = currentGalleryIndex;
    }



    @Override
    public void onCardClicked(boolean isVideoFullscreen) {

    }

    @Override
    public void onBookMarkClicked() {
    }

    @Override
    public void onShareClicked() {

    }

    @Override
    public void onPositiveButtonClicked() {

    }

    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    protected void updateView() {
        // A model must be set before this runs, because both lines read it directly.
        view().setHeadLine(model.getHeadlines().getBasic());
        view().setData(model.getPhotoElements(), feedPosition,adsUnit,feedSection, currentGalleryIndex);
    }

    @Override
    public void onTimeLinesTap(String time_lines_link) {

    }
}
