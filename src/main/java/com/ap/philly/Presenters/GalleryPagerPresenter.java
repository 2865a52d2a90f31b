/*
 * Drives the full-screen gallery pager. It holds the whole list of gallery items as its model,
 * along with the page to open on and whether the caption panel is showing. While a view is bound,
 * the presenter is registered on the event bus, so each PhotoVisible event posted by a page
 * updates the credit and description text. updateView pushes all images, moves to the stored
 * position and re-applies the caption visibility.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Events.PhotoVisible;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Views.PhotoGalleryActivity.GalleryDetailView;
import com.ap.philly.model.feedItems.ArticleGalleryDetail;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class GalleryPagerPresenter extends
        BasePresenter<ArrayList<ArticleGalleryDetail>, GalleryDetailView> {

    private int positionInGallery;
    private boolean descriptionShowing;
    private Bus communicationBus;

    public GalleryPagerPresenter(int currentPosition, ArrayList<ArticleGalleryDetail> galleryDetails){
        communicationBus = PhillyApplication.eventBus;
        this.positionInGallery = currentPosition;
        // The description starts visible; photoTapped flips it, and updateView restores the
        // current choice.
        descriptionShowing = true;
        model = galleryDetails;
    }

    @Override
    public void bindView(GalleryDetailView view) {
        super.bindView(view);
        communicationBus.register(this);
    }

    @Override
    public void unbindView() {
        super.unbindView();
        communicationBus.unregister(this);
    }

    public void photoTapped(){
        if (descriptionShowing) {
            descriptionShowing = false;
            view().hideDescription();
        } else {
            descriptionShowing = true;
            view().showDescription();
        }
    }

    public void updateStartingPosition(int currentPosition){
        // Only stores the position; it takes effect the next time updateView runs.
        this.positionInGallery = currentPosition;
    }

    @Subscribe
    public void updateDescription(PhotoVisible photoVisible){
        view().setDescription(photoVisible.getCredits(), photoVisible.getDescription());
    }


    @Override
    protected void updateView() {
        view().showImages(model);
        view().setCurrentImage(positionInGallery);
        if(descriptionShowing){
            view().showDescription();
        } else {
            view().hideDescription();
        }
    }
}
