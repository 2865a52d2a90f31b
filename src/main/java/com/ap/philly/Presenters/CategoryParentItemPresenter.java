/*
 * Presents a top-level row in the all-sections list. updateView shows the title and makes the row
 * expandable only when the category has children. A tap posts a StartCategoryActEvent naming
 * CategoryFeedActivity with this category and records a section tap. The expand and collapse
 * handlers only forward titles to analytics.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.StartCategoryActEvent;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Views.CategoryTab.AllSection.CategoryParentItemView;
import com.ap.philly.model.CategoryItem;
import com.squareup.otto.Bus;

public class CategoryParentItemPresenter extends BasePresenter<CategoryItem, CategoryParentItemView>
{
    private Bus communicationsBus;
    private FAEventManager faEventManager;

    public CategoryParentItemPresenter()
    {
        communicationsBus = PhillyApplication.eventBus;
        faEventManager = FAEventManager.getInstance();
    }

    @Override
    protected void updateView()
    {
        CategoryParentItemView view = view();
        view.displayCategoryTitle(model.getTitle());
        // getChildren must not be null here. An empty list makes the row non-expandable.
        view.displayExpandableList(!model.getChildren().isEmpty());
    }

    public void cardClicked()
    {
        CardClickInfo cardClickInfo = new CardClickInfo();
        cardClickInfo.setActivityClassName("com.ap.philly.Views.CategoryFeedActivity");
        cardClickInfo.setTopic(model);

        StartCategoryActEvent event = new StartCategoryActEvent(cardClickInfo);
        communicationsBus.post(event);
        // The tap is recorded after the event is posted, under the category's title.
        faEventManager.recordSectionNavigationTap(model.getTitle());
    }

    public void recordSectionNavigationExpand(String itemTitle)
    {
        faEventManager.recordSectionNavigationExpand(itemTitle);
    }

    public void recordSectionNavigationCollapse(String itemTitle)
    {
        faEventManager.recordSectionNavigationCollapse(itemTitle);
    }
}
