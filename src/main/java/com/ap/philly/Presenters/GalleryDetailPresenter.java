/*
 * Presents one page of a photo gallery: updateView shows either an ad or the photo with its
 * caption. photoVisible posts the page's credit and caption on the application event bus, where
 * GalleryPagerPresenter.updateDescription picks them up and shows them.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Events.PhotoVisible;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Views.PhotoGalleryActivity.PhotoFragView;
import com.ap.philly.model.feedItems.ArticleGalleryDetail;
import com.squareup.otto.Bus;

public class GalleryDetailPresenter  extends BasePresenter<ArticleGalleryDetail, PhotoFragView> {

    private Bus communicationBus;
    public GalleryDetailPresenter(){
        communicationBus = PhillyApplication.eventBus;
    }

    @Override
    public void bindView(PhotoFragView view) {
        super.bindView(view);
    }

    @Override
    public void setModel(ArticleGalleryDetail model) {
        // Only assigns the model; nothing here calls updateView, so this call does not refresh the
        // view.
        this.model = model;
    }

    public void photoVisible(){
        PhotoVisible photoVisible =
                new PhotoVisible(model.getGalleryImageCredit(), model.getGalleryImageCaption());
        communicationBus.post(photoVisible);
    }


    @Override
    protected void updateView() {
        if(model != null) {
            if(model.isAds()){
                view().displayAds(model);
            } else {
                view().displayPhoto(model.getGalleryImageUrl(), model.getGalleryImageCaption());
            }
        }
    }
}
