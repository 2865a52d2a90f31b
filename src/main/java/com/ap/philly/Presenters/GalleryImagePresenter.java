/*
 * Shows one gallery image inside an article. updateView keeps the view's current height, scales
 * its width to the image's aspect ratio when both dimensions are known, and then loads the image
 * URL. A click posts a SingleImageClick that carries the tapped position and the gallery
 * activity's class name, for a bus subscriber to open.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.SingleImageClick;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Views.ArticleDetailActivity.ArticleGalleryDetailView;
import com.ap.philly.model.feedItems.ArticleGalleryDetail;
import com.squareup.otto.Bus;

public class GalleryImagePresenter  extends BasePresenter<ArticleGalleryDetail,
        ArticleGalleryDetailView> {
    private Bus communicationBus;

    public GalleryImagePresenter(){
        communicationBus = PhillyApplication.eventBus;
    }

    @Override
    public void bindView(ArticleGalleryDetailView view) {
        super.bindView(view);
    }

    public void imageClicked(int position) {
        CardClickInfo clickInfo = new CardClickInfo();
        clickInfo.setActivityClassName("com.ap.philly.Views.PhotoGalleryActivity.GalleryDetailActivity");
        clickInfo.setCardPosition(position);
        communicationBus.post(new SingleImageClick(clickInfo));
    }

    private int calculateImageWidth(int imageHeight){
        // Multiplying before dividing keeps integer precision: for a 300 px tall view showing an
        // 800×600 image, 300*800 = 240000, then 240000/600 = 400 px wide.
        return imageHeight * model.getGalleryImageWidth()/model.getGalleryImageHeight();
    }

    @Override
    protected void updateView() {
        if (model == null) {
            return;
        }

        int imageHeight = view().getHeight();
        if (model.getGalleryImageHeight() != null && model.getGalleryImageWidth() != null) {
            view().setWidth(calculateImageWidth(imageHeight));
        }
        view().showImage(model.getGalleryImageUrl());
    }
}
