/*
 * Presents one child category card: updateView shows the category title, with "All " in front when
 * the item is cloned from its parent section. cardClicked posts a StartCategoryActEvent on the
 * shared bus that names CategoryFeedActivity with this category as the topic, then records a
 * section navigation tap.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.StartCategoryActEvent;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Views.CategoryTab.AllSection.CategoryChildItemView;
import com.ap.philly.model.CategoryItem;
import com.squareup.otto.Bus;

public class CategoryChildItemPresenter extends BasePresenter<CategoryItem, CategoryChildItemView> {

    private Bus communicationsBus;
    private FAEventManager faEventManager;

    public CategoryChildItemPresenter()
    {
        communicationsBus = PhillyApplication.eventBus;
        faEventManager = FAEventManager.getInstance();
    }

    /**
     * BasePresenter calls this only once both view and model are set; for example, a cloned
     * "Sports" item shows "All Sports".
     */
    protected void updateView()
    {
        String categoryTitle = this.model.getTitle();
        if(this.model.isClonedFromParentSection())
        {
            categoryTitle = "All " + categoryTitle;
        }

        this.view().displayCategoryTitle(categoryTitle);
    }

    public void cardClicked()
    {
        CardClickInfo cardClickInfo = new CardClickInfo();
        cardClickInfo.setActivityClassName("com.ap.philly.Views.CategoryFeedActivity");
        cardClickInfo.setTopic(this.model);

        StartCategoryActEvent event = new StartCategoryActEvent(cardClickInfo);
        communicationsBus.post(event);
        faEventManager.recordSectionNavigationTap(this.model.getTitle());
    }
}
