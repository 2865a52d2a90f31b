/*
 * Presents one category card. updateView shows the card's image and title, and a tap posts a
 * StartActEvent on the application bus that names CategoryFeedActivity and carries this card's
 * category as its topic. updateView dereferences both model and view() without null checks, so
 * both must be set first.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.StartActEvent;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Views.CategoryTab.CategoryItemView;
import com.ap.philly.model.CategoryItem;
import com.squareup.otto.Bus;

public class CategoryItemPresenter extends BasePresenter<CategoryItem, CategoryItemView>
{
    private Bus communicationsBus;

    public CategoryItemPresenter()
    {
        communicationsBus = PhillyApplication.eventBus;
    }

    @Override
    protected void updateView()
    {
        CategoryItemView view = view();
        view.displayBackground(model.getImageUrl());
        view.displayCategoryTitle(model.getTitle());
    }

    public void cardClicked()
    {
        CardClickInfo cardClickInfo = new CardClickInfo();
        cardClickInfo.setActivityClassName("com.ap.philly.Views.CategoryFeedActivity");
        cardClickInfo.setTopic(model);
        StartActEvent event = new StartActEvent(cardClickInfo);
        communicationsBus.post(event);
    }
}
