/*
 * Keeps a list of category items, ordered by how often the user has read each one, and stores it
 * as a JSON array in a private SharedPreferences file. updatedNumberOfReadSection turns an
 * article's sub-section and sub-sub-section into a "/a/b" key and finds the matching item in the
 * ListTopics tree. It then raises that item's count and moves it up the stored list before saving.
 * getMostReadSections loads the list and can cap it at MAX_SIZE. verifySection swaps each stored
 * entry for the matching item from a new category tree, keeping its count, and drops entries that
 * no longer exist.
 */
package com.ap.philly.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.model.feedItems.Article;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Manage the most read sections
 */
public class MostReadSections {
    private final String KEY = "most_read _sections";
    private final String FILE_NAME = "most_read _sections_preference";
    /**
     * Caps the list only when getMostReadSections is asked for a limited number; the stored list
     * itself can grow without limit.
     */
    private final int MAX_SIZE = 10;

    private Context mContext;
    private ListTopics mListTopics;
    /**
     * Uses the application instance as context, so callers never pass one and no activity is held.
     */
    public MostReadSections() {
        mContext = PhillyApplication.getInstance();
        mListTopics = new ListTopics();
    }

    /**
     * Update the number u see a section
     *
     * @param article - The selected article
     */
    public void updatedNumberOfReadSection(Article article) {
        // Loads the full, uncapped list so that counts for entries past MAX_SIZE are not lost when
        // it is saved again.
        List<CategoryItem> listMostReadSections = getMostReadSections(false);
        CategoryItem categoryItem = getCategoryItem(article);
        // Articles with neither section, or whose key matches no topic, are not counted.
        if (categoryItem == null) return;
        int index = getCategoryPosition(listMostReadSections, categoryItem);
        if (index != -1) {
            // The count comes from the stored entry, because categoryItem is the object found in
            // the topic tree and does not carry the saved count.
            categoryItem.setViewCounts(listMostReadSections.get(index).getViewCounts() + 1);
            // Inserts the updated item before the old entry, which shifts that entry to index + 1
            // so it can be removed. For counts [5,3,3] with index 2 rising to 4, the scan returns
            // 1, giving [5,4,3,3], and removing index 3 leaves [5,4,3]. With index 0 the scan
            // starts at -1, so the item goes to 0 and the old copy at 1 is removed.
            listMostReadSections.add(getPositionToUpdate(listMostReadSections, categoryItem, index - 1), categoryItem);
            listMostReadSections.remove(index + 1);
        } else {
            categoryItem.setViewCounts(1);
            // A new item with count 1 goes in just after the last entry whose count is greater
            // than 1, ahead of older entries that also have 1. For [4,1] the result is [4,new,1],
            // and an empty list gives position 0.
            listMostReadSections.add(getPositionToUpdate(listMostReadSections, categoryItem, listMostReadSections.size() - 1), categoryItem);
        }
        updatedMostReadSections(listMostReadSections);
    }

    /**
     * Walks back from position and returns the slot just after the first entry with a strictly
     * higher count, or 0 if none is higher. If the list is sorted from most to least read, it
     * stays that way, with ties placed ahead of older equal entries.
     */
    private int getPositionToUpdate(List<CategoryItem> list, CategoryItem categoryItem, int position) {
        for (int i = position; i >= 0; i--) {
            if (list.get(i).getViewCounts() > categoryItem.getViewCounts()) {
                return i + 1;
            }
        }
        return 0;
    }

    private SharedPreferences getSharePreferences() {
        return mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Matches entries by key string only; returns -1 when the item is absent.
     */
    private int getCategoryPosition(List<CategoryItem> list, CategoryItem categoryItem) {
        if (list.size() == 0) return -1;

        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).key, categoryItem.key)) {
                return i;
            }
        }
        return -1;
    }

    private CategoryItem getCategoryItem(Article article) {
        String section = article.getSubSection();
        String subSection = article.getSubSubSection();
        String key = "";

        if (!TextUtils.isEmpty(section)) {
            // For example, section "news" and sub-section "local" give "/news/local"; if only the
            // second is set, the key is "/local".
            key += "/" + section;
        }

        if (!TextUtils.isEmpty(subSection)) {
            key += "/" + subSection;
        }

        if (TextUtils.isEmpty(key)) return null;

        List<CategoryItem> listCategory = mListTopics.getCategoryItemList();
        // Starts the top-level search at index 2, so the first two top-level entries are never
        // matched themselves and their children are not searched; lower levels are searched from
        // 0.
        return findCategoryItem(listCategory, key, 2);

    }

    public ArrayList<CategoryItem> getMostReadSections(boolean returnLimitedNumber) {
        ArrayList<CategoryItem> list = new ArrayList<CategoryItem>();
        SharedPreferences sharedPreferences = getSharePreferences();

        // With nothing saved yet the result is an empty, mutable list.
        if (sharedPreferences.contains(KEY)) {
            String previousMostRead = sharedPreferences.getString(KEY, null);
            CategoryItem[] initialtems = new Gson().fromJson(previousMostRead, CategoryItem[].class);
            List<CategoryItem> items = Arrays.asList(initialtems);
            list = new ArrayList<CategoryItem>(items);
        }

        if (returnLimitedNumber && list.size() > MAX_SIZE) {
            // Copies the sub-list so the caller gets an independent list rather than a view over
            // the full one.
            return new ArrayList<>(list.subList(0, MAX_SIZE));
        } else {
            return list;
        }
    }

    private void updatedMostReadSections(List<CategoryItem> list) {
        SharedPreferences.Editor editor = getSharePreferences().edit();
        editor.putString(KEY, new Gson().toJson(list));
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read that follows sees the new list.
        editor.apply();
    }

    public void verifySection(List<CategoryItem> listCategory) {
        List<CategoryItem> listMostReadSection = getMostReadSections(false);

        for (int i = 0; i < listMostReadSection.size(); i++) {
            CategoryItem categoryItem = listMostReadSection.get(i);
            // Looks up the stored key anywhere in the new tree, not just at the top level.
            CategoryItem updateCategoryItem = findCategoryItem(listCategory, categoryItem);
            if (updateCategoryItem == null) {
                listMostReadSection.remove(categoryItem);
                // Removing shifts later entries down by one, so stepping back makes the loop check
                // the entry that has moved into slot i.
                i--;
            } else {
                // Keeps the saved count on the new item so the order survives the swap.
                updateCategoryItem.setViewCounts(categoryItem.getViewCounts());
                listMostReadSection.set(i, updateCategoryItem);
            }
        }
        updatedMostReadSections(listMostReadSection);
    }

    /**
     * Depth-first search: each node is checked before its children, and a node's whole subtree
     * before its next sibling; the first key match wins.
     */
    private CategoryItem findCategoryItem(List<CategoryItem> list, CategoryItem categoryItem) {
        String key = categoryItem.getKey();
        for (int i = 0; i < list.size(); i++) {
            CategoryItem currentCategoryItem = list.get(i);
            if (TextUtils.equals(key, currentCategoryItem.getKey())) {
                return currentCategoryItem;
            } else {
                currentCategoryItem = findCategoryItem(currentCategoryItem.getChildren(), categoryItem);
                if (currentCategoryItem != null) return currentCategoryItem;
            }
        }
        return null;
    }

    /**
     * Same search as above, except the top level starts at startPosition and deeper levels always
     * start at 0.
     */
    private CategoryItem findCategoryItem(List<CategoryItem> list, String key, int startPosition) {
        for (int i = startPosition; i < list.size(); i++) {
            CategoryItem currentCategoryItem = list.get(i);
            if (TextUtils.equals(key, currentCategoryItem.getKey())) {
                return currentCategoryItem;
            } else {
                currentCategoryItem = findCategoryItem(currentCategoryItem.getChildren(), key, 0);
                if (currentCategoryItem != null) return currentCategoryItem;
            }
        }
        return null;
    }

}
