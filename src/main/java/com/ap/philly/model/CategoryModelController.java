/*
 * Owns the category list shown in the app. The singleton seeds ListTopics.CATEGORIES with three
 * local entries and asks NetworkController for the server categories. When the resulting
 * CategoryResponseEvent arrives on the event bus, it rebuilds the list as the local entries
 * followed by the sorted server ones. A registered CategoryListPresenter gets the server part
 * pushed to it on each update and can pull it later through getCategoryItems.
 */
package com.ap.philly.model;

import com.ap.philly.Events.CategoryResponseEvent;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Networking.NetworkController;
import com.ap.philly.Presenters.CategoryListPresenter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryModelController {
    private static CategoryModelController instance;

    private CategoryListPresenter mPresenter;

    private boolean categoriesUpdated = false;

    private CategoryModelController() {
        // Registering in the constructor means this instance must exist before a
        // CategoryResponseEvent is posted; otherwise the bus has no subscriber here for that
        // event.
        PhillyApplication.eventBus.register(this);
        CategoryItem homeCat = new CategoryItem();
        homeCat.setTitle("Latest Headlines");
        homeCat.setUrl("http://mobileapi.example/api/v4/news/home");
        homeCat.setKey("/homefeed");

        CategoryItem bookmarkCat = new CategoryItem();
        bookmarkCat.setTitle("Bookmarks");
        bookmarkCat.setUrl("http://knowledge.is.power");

        CategoryItem searchCat = new CategoryItem();
        searchCat.setTitle("Search");
        searchCat.setUrl("http://search.for.article");

        // The order fixes positions: the headlines entry goes first, and updateCategories later
        // treats index 0 as the home feed.
        ListTopics.CATEGORIES.add(homeCat);
        ListTopics.CATEGORIES.add(bookmarkCat);
        ListTopics.CATEGORIES.add(searchCat);
    }

    public static synchronized CategoryModelController getInstance() {
        if (instance == null) {
            instance = new CategoryModelController();
        }
        return instance;
    }

    public void registerPresenter(CategoryListPresenter presenter) {
        mPresenter = presenter;
    }

    public void unregisterPresenter() {
        mPresenter = null;
    }

    /**
     * Clears the flag first so that getCategoryItems pushes nothing until the new response
     * arrives.
     */
    public void requestCategoryItems(){
        categoriesUpdated = false;
        NetworkController.getInstance().requestCategoryItems();
    }

    /**
     * Pushes only when a response has arrived since the last request and a presenter is
     * registered; otherwise it does nothing.
     */
    public void getCategoryItems(){
        if(categoriesUpdated && isPresenterRegistered()){
            mPresenter.categoriesUpdated(displayableCategories());
        }
    }

    @Subscribe
    public void updateCategories(CategoryResponseEvent event){
        // Cuts the list back to the local entries, so a repeated response replaces the previous
        // server categories instead of adding to them.
        ListTopics.CATEGORIES = ListTopics.CATEGORIES.subList(0, ListTopics.NUMBER_OF_LOCAL_TOPICS);
        // Sticky home feed topic in index 0, reset the url and key
        CategoryItem item = ListTopics.CATEGORIES.get(0);
        item.setUrl("http://mobileapi.example/api/v4/news/home");
        item.setKey("/homefeed");
        ListTopics.CATEGORIES.set(0,item);
        // The list is sorted by sort value; entries with equal sort values keep their server order.
        ArrayList<CategoryItem> ts = new ArrayList<CategoryItem>(event.getCategories());
        Collections.sort(ts);
        // Server categories start at index NUMBER_OF_LOCAL_TOPICS, directly after the local
        // entries.
        ListTopics.CATEGORIES.addAll(ListTopics.NUMBER_OF_LOCAL_TOPICS, ts);
        // Hands the rebuilt list to ListTopics through a new instance; displayableCategories reads
        // it back the same way.
        new ListTopics().setCategoryList(ListTopics.CATEGORIES);
        categoriesUpdated = true;
        // MostReadSections checks the sections only when the response holds at least one category.
        if (event.getCategories().size() > 0) {
            new MostReadSections().verifySection(event.getCategories());
        }

        if(isPresenterRegistered()){
            mPresenter.categoriesUpdated(displayableCategories());
        }
    }

    /**
     * Returns a new list holding only the entries after the local ones, so callers can change it
     * without touching the ListTopics list.
     */
    public ArrayList<CategoryItem> displayableCategories(){
        List categoryItemList = new ListTopics().getCategoryItemList();
        ArrayList<CategoryItem> categories =
                new ArrayList<CategoryItem>(categoryItemList.subList(
                        ListTopics.NUMBER_OF_LOCAL_TOPICS,
                        categoryItemList.size()
                ));
        return categories;
    }

    private boolean isPresenterRegistered(){
        return mPresenter != null;
    }

    public boolean isCategoriesUpdated() {
        return categoriesUpdated;
    }
}
