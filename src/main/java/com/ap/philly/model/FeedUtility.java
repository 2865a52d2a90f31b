/*
 * Helpers for feed lists: reducing a mixed list of feed items to articles, and finding an
 * article's index by item id. It also holds nine fixed ad positions in adPlaces.
 */
package com.ap.philly.model;

import android.text.TextUtils;

import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.feedItems.FeedItemType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedUtility {

    private final int AD_PLACEMENT_1 = 4;
    private final int AD_PLACEMENT_2 = 9;
    private final int AD_PLACEMENT_3 = 15;
    private final int AD_PLACEMENT_4 = 23;
    private final int AD_PLACEMENT_5 = 30;
    private final int AD_PLACEMENT_6 = 37;
    private final int AD_PLACEMENT_7 = 44;
    private final int AD_PLACEMENT_8 = 54;
    private final int AD_PLACEMENT_9 = 70;

    private int[] adPlaces = new int[] { AD_PLACEMENT_1, AD_PLACEMENT_2, AD_PLACEMENT_3, AD_PLACEMENT_4, AD_PLACEMENT_5,
            AD_PLACEMENT_6, AD_PLACEMENT_7, AD_PLACEMENT_8, AD_PLACEMENT_9 };

    public FeedUtility() {

    }

    /**
     * Filter through a list of FeedObjects to find only one type of FeedObject
     * @param dataToFilter - a list you wish to filter
     * @return - the un-typed list of the desired type of FeedObject
     */
    @SuppressWarnings("unchecked")
    public List<Article> filterListForArticles(List<FeedItem> dataToFilter) {
        // Works on a copy, so the caller's list is unchanged; non-ARTICLE items are removed
        // through the iterator and the raw cast returns the rest as a List<Article>.
        List<FeedItem> feedItems = new ArrayList<>(dataToFilter);
        Iterator iterator = feedItems.iterator();
        while (iterator.hasNext()){
            FeedItem feedItem = (FeedItem)iterator.next();
            if (feedItem.whatAmI() != FeedItemType.ARTICLE){
                iterator.remove();
            }
        }
        return (List) feedItems;
    }

    public int findListPosition(Article article, List<Article> articleList) {
        int relativePosition = 0;

        // Returns the index of the first article with an equal item id, TextUtils.equals treating
        // two null ids as equal; with no match it returns articleList.size(), e.g. 3 for three
        // items, which is not a valid index.
        for (int position = 0; position < articleList.size(); ++position) {
            if (TextUtils.equals(article.getItemId(), articleList.get(position).getItemId())) {
                return relativePosition;
            }
            ++relativePosition;

        }
        return relativePosition;
    }
}
