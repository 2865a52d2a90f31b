/*
 * Holds the app's in-memory content: a deque of feed items per category, scoreboard lists per URL,
 * a photo-of-the-day gallery, and single or demo articles in plain fields. The constructor creates
 * storage for every ListTopics category. updateModel and updateBookmarks refill a category, and
 * getFeed and getArticles return ArrayList copies of it. updateBookmarkStatus sets each stored
 * Article's bookmark flag from a bookmark string. setScoreBoards keeps each URL's list in
 * start-time order, and setPhotoOfTheDay inserts ad placeholders before storing the gallery.
 */
package com.ap.philly.model;

import android.text.TextUtils;

import com.ap.philly.Global.Constants;
import com.ap.philly.Global.Utils;
import com.ap.philly.model.ContentElements.GalleriesContentElement;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.photoOfTheDay.PhotoOfTheDay;
import com.ap.philly.model.scoreboard.ScoreBoards;
import com.ap.philly.model.scoreboard.StartDate;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FeedItemDatabase {

    /**
     * Feed storage keyed by category; getFeed on it yields the category's ArrayDeque, or null for
     * a category that was never initialized.
     */
    private MapOfArrayLists<CategoryItem, FeedItem> mFeedItemLists;
    private Article debugArticle;
    private List<Article> demoArticles;
    private Article singleArticle;
    private Article altStoryformArticle;
    /**
     * Keyed by scoreboard URL; setScoreBoards keeps each list ordered by the first start date of
     * each entry.
     */
    private HashMap<String, List<ScoreBoards>> scoreBoardsHashMap;
    private PhotoOfTheDay photoOfTheDay;

    public FeedItemDatabase() {
        createDataModel();
    }

    /**
     * create storage for article FeedItems. 100 is default max size. Advert to the view as Feeditems. Add more topics for more lists of FeedItems.
     */
    private void createDataModel() {
        mFeedItemLists = new MapOfArrayLists<>();
        scoreBoardsHashMap = new HashMap<>();
        final ListTopics listTopics = new ListTopics();
        // Categories from ListTopics get storage up front; updateModel initializes any other
        // category on demand.
        for (CategoryItem topics : listTopics.getCategoryItemList()) {
            mFeedItemLists.initializeKey(topics, 100);
        }
    }

    //add list of feedItems to storage.
    void updateModel(ArrayList<FeedItem> updatedFeedList, CategoryItem feed) {
        if (mFeedItemLists.getFeed(feed) == null) {
            mFeedItemLists.initializeKey(feed, 100);
        }
        // Calls removeLast once per current element, so the old items are gone before any new one
        // is stored.
        for (int i = mFeedItemLists.getFeed(feed).size() - 1; i >= 0; i--) {
            mFeedItemLists.removeLast(feed);
        }
        // Walks the new list from last to first and stores only Article instances; other FeedItem
        // types are dropped.
        for (int i = updatedFeedList.size() - 1; i >= 0; i--) {
            if (updatedFeedList.get(i) instanceof Article) {
                Article article = (Article) updatedFeedList.get(i);
                mFeedItemLists.put(feed, article);
            }
        }
    }

    public void updateSingleArticle(Article article) {
        singleArticle = article;
    }

    void updateDebugArticle(Article article) {
        debugArticle = article;
    }

    void updateDemoArticles(List<FeedItem> demoArticlesFeed) {
        // Always replaces the previous list, so an empty input leaves an empty, non-null list; a
        // non-Article item would throw ClassCastException at the cast.
        demoArticles = new ArrayList<>();
        if (demoArticlesFeed.size() > 0) {
            for (FeedItem object : demoArticlesFeed) {
                Article demoArticle = (Article) object;
                demoArticles.add(demoArticle);
            }
        }
    }

    void updateAltStoryformArticle(Article altStoryform) {
        altStoryformArticle = altStoryform;
    }

    public void updateBookmarks(List<FeedItem> updatedFeedList, CategoryItem category) {
        // Replaces the contents of the stored deque in place, in list order, and adds every item
        // whether or not it is an Article.
        ArrayDeque<FeedItem> currentBookmarks = mFeedItemLists.getFeed(category);
        if (currentBookmarks == null) {
            currentBookmarks = new ArrayDeque<>();
        } else {
            currentBookmarks.clear();
        }
        currentBookmarks.addAll(updatedFeedList);
    }

    void updateBookmarkStatus(CategoryItem feedType, String bookMarkList) {
        if (bookMarkList == null) {
            return;
        }
        // Spaces are removed before each item id is looked up in the string with
        // Utils.findSubString.
        bookMarkList = bookMarkList.replaceAll(" ", "");
        // A non-null feedType updates only that category; null updates every category in the map.
        if (feedType != null) {
            ArrayDeque<FeedItem> listMap = mFeedItemLists.getFeed(feedType);
            if (listMap != null) {
                for (FeedItem itemObject : listMap) {
                    Article article = (Article) itemObject;
                    // Articles with a null or empty item id keep their current flag.
                    if (TextUtils.isEmpty(article.getItemId())) {
                        continue;
                    }
                    String itemID = "" + article.getItemId();
                    List<String> list = Utils.findSubString(itemID, bookMarkList);
                    // Set true on any match and false otherwise, so every checked article is reset
                    // on each call.
                    if (list.size() != 0) {
                        article.setIsBookMarked(true);
                    } else {
                        article.setIsBookMarked(false);
                    }
                }
            }
        } else {
            Set<CategoryItem> set = mFeedItemLists.keySet();
            for (CategoryItem topics : set) {
                ArrayDeque<FeedItem> items = mFeedItemLists.getFeed(topics);
                for (FeedItem itemObject : items) {
                    Article article = (Article) itemObject;
                    String itemID = "" + article.getItemId();
                    List<String> list = Utils.findSubString(itemID, bookMarkList);
                    if (list.size() != 0) {
                        article.setIsBookMarked(true);
                    } else {
                        article.setIsBookMarked(false);
                    }
                }
            }
        }
    }

    Article getSingleArticle() {
        return singleArticle;
    }

    Article getAltStoryformArticle() {
        return altStoryformArticle;
    }

    Article getDebugArticle() {

        if (debugArticle != null)
            return debugArticle;
        else
            return null;
    }

    List<Article> getDemoArticles() {
        // Never null: before updateDemoArticles runs, each call returns a new empty list.
        if (demoArticles != null)
            return demoArticles;
        else
            return new ArrayList<>();
    }

    ArrayList<FeedItem> getFeed(CategoryItem feedType) {
        // Returns a new ArrayList copied from the deque in its iteration order, so callers can
        // change it without touching storage; null when the category has no storage.
        ArrayDeque<FeedItem> listMap = mFeedItemLists.getFeed(feedType);
        if (listMap != null) {

            FeedItem[] itemsForFirstLoad = new FeedItem[listMap.size()];
            itemsForFirstLoad = listMap.toArray(itemsForFirstLoad);
            return new ArrayList<>(Arrays.asList(itemsForFirstLoad));
        } else {
            return null;
        }
    }

    /**
     * Built on getFeed, so a category without storage yields an empty list, not null.
     */
    ArrayList<Article> getArticles(CategoryItem feedType, Constants.ArticleType articleType) {
        ArrayList<FeedItem> feed = getFeed(feedType);
        ArrayList<Article> articles = new ArrayList<>();
        if (feed != null) {
            for (FeedItem item : feed) {
                if (!(item instanceof Article))
                    continue;
                Article a = (Article) item;
                // Articles with top links are never returned, whatever articleType is.
                if (a.getTopLinks() != null)
                    continue;
                switch (articleType) {
                    case ALL:
                        articles.add(a);
                        break;
                    case ARTICLE_ONLY:
                        if (!a.isTopStory())
                            articles.add(a);
                        break;
                    case TOP_STORIES:
                        if (a.isTopStory())
                            articles.add(a);
                        break;
                }
            }
        }
        return articles;
    }

    /**
     * Returns the stored list itself, or null if the URL was never set or was removed.
     */
    public List<ScoreBoards> getScoreBoards(String scoreBoardUrl) {
        return scoreBoardsHashMap.get(scoreBoardUrl);
    }

    public void setScoreBoards(String url, ScoreBoards scoreBoards) {
        List<ScoreBoards> list = getScoreBoards(url);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Null or empty scoreboards are ignored; for a new URL nothing is stored.
        if (scoreBoards != null && scoreBoards.getScoreBoards().size() > 0) {
            if (list.size() > 0) {
                // Scans from the end and inserts after the last entry whose start time is not
                // later than the new one's, so order stays ascending and ties go after existing
                // entries. Example with times 10, 20, 30 and new 25: i=3 compares with 30 and goes
                // on, i=2 compares with 20 and inserts at index 2.
                for (int i = list.size(); i >= 1; i--) {
                    StartDate newStartDate = Utils.getUTCTime(scoreBoards.getScoreBoards().get(0).getStartDates());
                    StartDate existingStartDate = Utils.getUTCTime(list.get(i - 1).getScoreBoards().get(0).getStartDates());
                    long newTime = Utils.getTimeMilis(newStartDate.getFull(), "yyyy-MM-dd'T'HH:mm:ss");
                    long existingTime = Utils.getTimeMilis(existingStartDate.getFull(), "yyyy-MM-dd'T'HH:mm:ss");
                    if (newTime >= existingTime) {
                        list.add(i, scoreBoards);
                        break;
                    } else if (i == 1) {
                        list.add(0, scoreBoards);
                    }
                }
            } else {
                list.add(scoreBoards);
            }
            // Needed for a first-time URL, whose new list is not yet in the map.
            scoreBoardsHashMap.put(url, list);
        }
    }

    public List<ScoreBoards> removeScoreBoardsMap(String key) {
        return scoreBoardsHashMap.remove(key);
    }

    public PhotoOfTheDay getPhotoOfTheDay() {
        return photoOfTheDay;
    }

    public void setPhotoOfTheDay(PhotoOfTheDay photoOfTheDay) {
        if (photoOfTheDay != null) {
            // Ads are inserted only when the gallery has at least five elements; a null photo is
            // stored as null.
            if (photoOfTheDay.getPhotoElements().size() >= 5) {
                // Inserts an ad at index 5 and then every 6 indices, so each ad follows five
                // photos; j grows by one per insert to track the longer list. With 10 photos: i=5,
                // j=10 inserts at 5; i=11, j=11 inserts at 11, the end; i=17, j=12 stops.
                for (int i = 5, j = photoOfTheDay.getPhotoElements().size(); i <= j; i += 6, j++) {
                    GalleriesContentElement galleriesContentElement = new GalleriesContentElement();
                    galleriesContentElement.setAds(true);
                    photoOfTheDay.getPhotoElements().add(i, galleriesContentElement);
                }
            }
        }
        this.photoOfTheDay = photoOfTheDay;
    }
}
