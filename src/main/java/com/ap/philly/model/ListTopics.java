/*
 * Keeps the app's category list in a static list shared by every ListTopics instance. The list is
 * loaded from SharedPreferences as Gson JSON, and three built-in entries are used when nothing is
 * stored. setCategoryList stores a new list after merging college-sports children into /sports,
 * but it does not update CATEGORIES itself; the stored list is picked up by getCategoryItemList
 * only while the static list holds three items or fewer. The lookup methods search CATEGORIES two
 * levels deep, by key or by title.
 */
package com.ap.philly.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ap.philly.Global.PhillyApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListTopics {

    /**
     * Static, so a list loaded through one ListTopics is seen by every other one; it stays empty
     * until getCategoryItemList runs.
     */
    static transient List<CategoryItem> CATEGORIES = new ArrayList<CategoryItem>();
    public static int HOME_FEED = 0;
    public static int BOOKMARKS_FEED = 1;
    public static int SEARCH_ARTICLE_FEED = 2;

    /**
     * This matches the three entries that addDefaultCategories adds, although the reload check in
     * getCategoryItemList uses the literal 3.
     */
    public static int NUMBER_OF_LOCAL_TOPICS = 3;

    private String CATEGORY_ITEM_LIST = "CATEGORY_ITEM_LIST";
    private Context context = PhillyApplication.getInstance();

    public ListTopics() {
        // Creating a ListTopics triggers the load, so CATEGORIES is filled for the static lookups
        // that follow.
        getCategoryItemList();
    }

    public List<CategoryItem> getCategoryItemList() {
        // With three items or fewer, stored preferences are checked again on each call. For
        // example, if CATEGORIES holds the 3 defaults and preferences later hold 12 items, the
        // next call swaps in the 12; after that, a size of 12 skips any reread.
        if (CATEGORIES.size() <= 3) {
            List<CategoryItem> CATEGORY_LIST = getCategoryList();
            if (CATEGORY_LIST.size() > 0) {
                CATEGORIES = CATEGORY_LIST;
            }
            // Defaults are added only when nothing is stored and the list is still empty, so
            // repeated calls with no saved data do not append duplicates.
            if (CATEGORY_LIST.size() == 0 && CATEGORIES.isEmpty()) {
                addDefaultCategories();
            }
        }
        return CATEGORIES;
    }

    private void addDefaultCategories() {
        // ADD Default Topic
        CategoryItem categoryLatestHeadlines = new CategoryItem();
        categoryLatestHeadlines.setTitle("Latest Headlines");
        categoryLatestHeadlines.setUrl("http://mobileapicdn.news.example/api/v4/news/home");
        categoryLatestHeadlines.setKey("/homefeed");

        CategoryItem categoryBookmarks = new CategoryItem();
        categoryBookmarks.setTitle("Bookmarks");
        // Bookmarks and Search get no key, so getCategoryFromKey(null) matches the first of them,
        // because TextUtils.equals treats two nulls as equal.
        categoryBookmarks.setUrl("http://knowledge.is.power");

        CategoryItem categorySearch = new CategoryItem();
        categorySearch.setTitle("Search");
        categorySearch.setUrl("http://search.for.article");

        // This order places the entries at indexes 0, 1 and 2, the same values as HOME_FEED,
        // BOOKMARKS_FEED and SEARCH_ARTICLE_FEED.
        CATEGORIES.add(categoryLatestHeadlines);
        CATEGORIES.add(categoryBookmarks);
        CATEGORIES.add(categorySearch);
    }

    private SharedPreferences getSharePreferences() {
        return context.getSharedPreferences("list_categories_preferences", Context.MODE_PRIVATE);
    }

    void setCategoryList(List<CategoryItem> sectionItems) {
        SharedPreferences.Editor editor = getSharePreferences().edit();
        // The college-sports merge happens before saving, so the stored JSON already holds the
        // merged children; the passed list is changed in place.
        List<CategoryItem> expandedSections = generateSectionListWithCollegeSportsSections(sectionItems);
        Gson gson = new Gson();
        String json = gson.toJson(expandedSections);
        editor.putString(CATEGORY_ITEM_LIST, json);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getCategoryList call right after this already sees the new JSON.
        editor.apply();
    }

    /*
        Inserts the children of the /college-sports section into the children of /sports,
        just before the /college-sports section itself.
     */
    List<CategoryItem> generateSectionListWithCollegeSportsSections(List<CategoryItem> sectionItems) {
        // Finds the first top-level /sports item and scans its children for /college-sports. That
        // entry's own children are inserted at its index, so they come just before it. For
        // example, the children [A, /college-sports{X, Y}, B] become [A, X, Y, /college-sports,
        // B], and the same list object is returned.
        List<CategoryItem> collegeSportsSections = new ArrayList<>();
        for(CategoryItem categoryItem : sectionItems) {
            if (TextUtils.equals(categoryItem.getKey(), "/sports")) {

                for(int i = 0; i < categoryItem.getChildren().size(); i++) {
                    CategoryItem child = categoryItem.getChildren().get(i);
                    if (TextUtils.equals(child.getKey(), "/college-sports")) {
                        if(child.getChildren().size() > 0) {
                            collegeSportsSections.addAll(child.getChildren());
                        }
                        categoryItem.getChildren().addAll(i, collegeSportsSections);
                        return sectionItems;
                    }
                }
                // Only the first /sports item is examined, and the search ends there even when it
                // has no /college-sports child.
                break;
            }
        }
        return sectionItems;
    }

    private ArrayList<CategoryItem> getCategoryList() {
        ArrayList<CategoryItem> CATEGORY_LIST = new ArrayList<CategoryItem>();
        SharedPreferences prefs = getSharePreferences();
        if (prefs.contains(CATEGORY_ITEM_LIST)) {
            // The key was checked with contains just before, so this getString call reads the
            // stored JSON array of CategoryItem objects.
            String sectionItemList = prefs.getString(CATEGORY_ITEM_LIST, null);
            Gson gson = new Gson();
            CategoryItem[] sectionItems = gson.fromJson(sectionItemList, CategoryItem[].class);
            List<CategoryItem> list = Arrays.asList(sectionItems);
            // The result is copied into a resizable ArrayList, because Arrays.asList gives a
            // fixed-size view of the array.
            CATEGORY_LIST = new ArrayList<CategoryItem>(list);
        }
        return CATEGORY_LIST;
    }

    public CategoryItem getCategoryFromKey(String key) {
        // Each top-level item is checked before its direct children, so a top-level key wins over
        // a child with the same key; grandchildren are never searched.
        for (CategoryItem item : CATEGORIES) {
            if (TextUtils.equals(item.getKey(), key)) {
                return item;
            } else {
                if (item.getChildren().size() > 0) {
                    for (CategoryItem subItem : item.getChildren()) {
                        if (TextUtils.equals(subItem.getKey(), key)) {
                            return subItem;
                        }
                    }
                }
            }
        }
        // A miss returns a new CategoryItem instead of null, so callers such as isParentCategory
        // and getChildCategoryKey go straight on to call getChildren on it.
        return new CategoryItem();
    }

    public List<String> getChildCategoryKey(String key) {
        CategoryItem item = getCategoryFromKey(key);
        // The result holds the keys of the direct children of the matched item, in order, and is
        // empty when the key is unknown or the item has no children.
        List<String> children = new ArrayList<String>();
        if (item.getChildren().size() > 0) {
            for (CategoryItem subItem : item.getChildren()) {
                children.add(subItem.getKey());
            }
        }
        return children;
    }

    /**
     * Description: returning parent and child key in index 0, and 1 respectively
     *
     * @param title
     * @return List<String>
     */
    public List<String> getParentCategoryKey(String title) {
        // A top-level title match returns [itemKey, ""]; a child title match returns [parentKey,
        // childKey]; no match returns an empty list.
        List<String> keyList = new ArrayList<String>();
        for (CategoryItem item : CATEGORIES) {
            if (TextUtils.equals(item.getTitle(), title)) {
                keyList.add(item.getKey());
                keyList.add("");
                break;
            } else {
                if (item.getChildren().size() > 0) {
                    for (CategoryItem subItem : item.getChildren()) {
                        if (TextUtils.equals(subItem.getTitle(), title)) {
                            keyList.add(item.getKey());
                            keyList.add(subItem.getKey());
                            return keyList;
                        }
                    }
                }
            }
        }
        return keyList;
    }

    /**
     * This is true only when the item found for the key has at least one child, and false for an
     * unknown key, which gives an empty CategoryItem.
     */
    public boolean isParentCategory(String key) {
        return getCategoryFromKey(key).getChildren().size() > 0;
    }

    /**
     * Unlike getCategoryFromKey, this returns null when the key belongs to a top-level item or to
     * no item at all.
     */
    public CategoryItem getParentCategory(String key) {
        for (CategoryItem item : CATEGORIES) {
            if (item.getChildren().size() > 0) {
                for (CategoryItem childItem : item.getChildren()) {
                    if (TextUtils.equals(childItem.getKey(), key)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }
}
