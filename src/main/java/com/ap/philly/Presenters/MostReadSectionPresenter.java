/*
 * Backs a single card in the most-read sections list: it lays the card out from its position and
 * the list size, shows the category title, and on a tap posts an event on the application bus
 * asking for the category feed screen, then records two analytics events. The model is the
 * CategoryItem that the card stands for.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.StartCategoryActEvent;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Views.CategoryTab.MostReadSections.IMostReadSection;
import com.ap.philly.model.CategoryItem;
import com.squareup.otto.Bus;

/**
 * A BasePresenter subclass to handle most read section card functions: update section name, handle click event
 *
 */

public class MostReadSectionPresenter extends BasePresenter<CategoryItem, IMostReadSection> {
    /**
     * Shared application event bus; this presenter only posts to it and never registers.
     */
    private Bus communicationsBus = PhillyApplication.eventBus;
    private FAEventManager faEventManager;
    /**
     * Total card count, passed to the view with the position so it can choose a layout.
     */
    private int mostRedSectionSize;
    private int currentPosition;

    public MostReadSectionPresenter(int position, int size) {
        super();

        currentPosition = position;
        mostRedSectionSize = size;
        faEventManager = FAEventManager.getInstance();
    }

    @Override
    protected void updateView() {
        if (view() != null) {
            // The model must already be set here, because its title is read without a null check.
            view().setCardLayout(currentPosition, mostRedSectionSize);
            view().displayCategoryTitle(model.getTitle());
        }
    }

    /**
     * Handle click event of most read section
     */
    public void cardClicked() {
        // post event to open CategoryFeedActivity
        CardClickInfo cardClickInfo = new CardClickInfo();
        cardClickInfo.setActivityClassName("com.ap.philly.Views.CategoryFeedActivity");
        cardClickInfo.setTopic(model);
        StartCategoryActEvent event = new StartCategoryActEvent(cardClickInfo);
        // Opening the screen is left to whatever subscribes to StartCategoryActEvent on the bus.
        communicationsBus.post(event);

        // record event tap MostReadSection
        faEventManager.recordMostReadSectionTap(model.getTitle());
        // Two separate events are recorded for the same tap, both with the category title.
        faEventManager.recordSectionNavigationTap(model.getTitle());
    }
}
