/*
 * Presents one card of the featured section: updateView passes the card's position and the section
 * size to the view for its layout, then shows the category image and title. cardClicked posts a
 * StartCategoryActEvent for CategoryFeedActivity with this category as the topic, and records both
 * a featured-section tap and a section navigation tap.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.StartCategoryActEvent;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Views.CategoryTab.FeatureSection.FeatureSectionItemView;
import com.ap.philly.model.CategoryItem;
import com.squareup.otto.Bus;

public class CategoryFeatureItemPresenter extends BasePresenter<CategoryItem, FeatureSectionItemView> {

    private Bus communicationsBus;
    /**
     * Position and size are fixed at construction and only forwarded to setCardLayout.
     */
    private int currentPosition;
    private int featureSectionSize;
    private FAEventManager faEventManager;

    public CategoryFeatureItemPresenter(int currentPosition, int featureSectionSize)
    {
        communicationsBus = PhillyApplication.eventBus;
        this.currentPosition = currentPosition;
        this.featureSectionSize = featureSectionSize;

        faEventManager = FAEventManager.getInstance();
    }

    protected void updateView()
    {
        view().setCardLayout(this.currentPosition, this.featureSectionSize);
        view().displayBackground(this.model.getImageUrl());

        view().displayCategoryTitle(this.model.getTitle());
    }

    public void cardClicked()
    {
        CardClickInfo cardClickInfo = new CardClickInfo();
        cardClickInfo.setActivityClassName("com.ap.philly.Views.CategoryFeedActivity");
        cardClickInfo.setTopic(this.model);

        StartCategoryActEvent event = new StartCategoryActEvent(cardClickInfo);
        communicationsBus.post(event);
        faEventManager.recordFeaturedSectionTap(this.model.getTitle());
        faEventManager.recordSectionNavigationTap(this.model.getTitle());
    }
}
