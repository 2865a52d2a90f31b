/*
 * Keeps bookmarked articles as a Gson JSON array in a cache-directory file and mirrors each change
 * into the bookmarks feed of the feed item database. Callers stage a change with
 * addTemporaryBookmarkedArticles or addTemporaryUnBookmarkedArticles, then commit it with
 * addArticleToCache or removeArticleInCache. Each commit reads the whole file, edits the list,
 * rewrites the file, syncs the database and clears the staged state. The staged state lives in the
 * singleton between those two calls, so staging twice before a commit overwrites the first change.
 */
package com.ap.philly.model;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.ListFeedItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class CacheUtils {

    /**
     * Lazily created singleton, so the staged fields below are shared by every caller.
     */
    private static CacheUtils instance;
    /**
     * Article staged for the next addArticleToCache call; null when nothing is staged.
     */
    private Article temporaryBookmarkedArticle;
    /**
     * Articles staged for the next removeArticleInCache call. The caller's list object itself is
     * stored here and is emptied after the commit.
     */
    private List<Article> temporaryUnbookmarkedArticles;

    private CacheUtils(){
    }

    public static synchronized CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }

    /**
     * Overwrites the cache file with the given list as JSON. An IOException is printed and
     * otherwise ignored, so callers get no signal that the write failed.
     */
    public void storeArticlesToCache(List<Article> articles) {
        GsonBuilder builder = new GsonBuilder();
        // Only fields marked @Expose that are not final, transient or static are written. Both
        // loaders build the same Gson setup, so a write and a read cover the same fields.
        builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        String articlesJson = gson.toJson(articles);


        try {
            // Both loaders read this same file name, so changing it here alone would leave saved
            // bookmarks unread.
            File cacheFile = new File(PhillyApplication.getInstance().getCacheDir(), "BookmarkCache");
            FileOutputStream fos = new FileOutputStream((cacheFile));
            fos.write(articlesJson.getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the cached articles into a new ListFeedItem. A missing or unreadable file gives a
     * ListFeedItem holding an empty list instead of throwing. An empty file makes fromJson return
     * null, which the null check also turns into an empty list.
     */
    public ListFeedItem loadFromCache() {
        ListFeedItem listFeedItem = new ListFeedItem();
        List<Article> listArticles = new ArrayList<>();
        try {
            File cacheFile = new File(PhillyApplication.getInstance().getCacheDir(), "BookmarkCache");
            FileInputStream fis = new FileInputStream(cacheFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line breaks, so the lines are joined back without them. Gson's
            // default compact output writes the whole array on one line anyway.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            String articlesJson = builder.toString();

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = gsonBuilder.create();

            Article articles[] = gson.fromJson(articlesJson, Article[].class);
            if (articles != null && articles.length > 0) {
                for (Article article : articles) {
                    article.initialize();
                    listArticles.add(article);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        listFeedItem.addFeedList(listArticles);
        return listFeedItem;
    }

    /**
     * Same read as loadFromCache, but returns the bare list. Both return paths give that list,
     * which is empty when the file is missing or holds no articles.
     */
    public List<Article> loadArticlesFromCache() {
        List<Article> listArticles = new ArrayList<>();
        try {
            File cacheFile = new File(PhillyApplication.getInstance().getCacheDir(), "BookmarkCache");
            FileInputStream fis = new FileInputStream(cacheFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            String articlesJson = builder.toString();

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = gsonBuilder.create();

            Article articles[] = gson.fromJson(articlesJson, Article[].class);
            if (articles != null && articles.length > 0) {
                for (Article article : articles) {
                    article.initialize();
                    listArticles.add(article);
                }
            }
            return listArticles;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return listArticles;
    }

    /**
     * Commits the staged bookmark by putting it at the front of the cached list unless an equal
     * article is already there, then rewriting the file and syncing the database. With nothing
     * staged, the current list is still rewritten and resynced.
     */
    public void addArticleToCache() {

        List<Article> listArticles = loadArticlesFromCache();

        if (listArticles == null)
            listArticles = new ArrayList<>();

        // contains uses Article.equals, so duplicate detection follows whatever that method
        // compares. Inserting at index 0 makes the newest bookmark come first.
        if (temporaryBookmarkedArticle != null && !listArticles.contains(temporaryBookmarkedArticle))
            listArticles.add(0, temporaryBookmarkedArticle);

        storeArticlesToCache(listArticles);
        handleBookmarkInDB(listArticles);
        clearTemporayBookmarkedArticles();
    }

    /**
     * Commits the staged unbookmarks by removing every cached article equal to any staged one,
     * then rewriting and resyncing. With nothing staged, nothing is written, but the staging is
     * still cleared.
     */
    public void removeArticleInCache() {
        List<Article> listArticles = loadArticlesFromCache();
        if (listArticles != null && temporaryUnbookmarkedArticles != null) {
            listArticles.removeAll(temporaryUnbookmarkedArticles);
            storeArticlesToCache(listArticles);
            handleBookmarkInDB(listArticles);
        }
        clearTemporayBookmarkedArticles();
    }

    // Keeps the bookmarks feed in the feed item database in sync with the cached bookmarks
    public void handleBookmarkInDB(List listArticles) {

        // Passes a shallow copy, so later edits to the caller's list do not change the list the
        // database receives.
        List articles = new ArrayList<>(listArticles);
        ListTopics listTopics = new ListTopics();
        // The bookmarks category is looked up by the BOOKMARKS_FEED position in the ListTopics
        // list, not by its title.
        CategoryItem categoryItem = listTopics.getCategoryItemList().get(ListTopics.BOOKMARKS_FEED);
        DataModelController.getInstance().getFeedItemDatabase().updateBookmarks(articles, categoryItem);

    }

    /**
     * Replaces any article staged earlier, so only one can be staged at a time.
     */
    public void addTemporaryBookmarkedArticles(Article article) {
        temporaryBookmarkedArticle = article ;
    }

    /**
     * Stores the list itself rather than a copy; it is cleared when the removal is committed.
     */
    public void addTemporaryUnBookmarkedArticles(List<Article> listArticles) {
        temporaryUnbookmarkedArticles = listArticles;
    }

    private void clearTemporayBookmarkedArticles(){
        temporaryBookmarkedArticle = null;
        if (temporaryUnbookmarkedArticles != null) {
            // This also empties the caller's list, because the field refers to that same object.
            temporaryUnbookmarkedArticles.clear();
            temporaryUnbookmarkedArticles = null;
        }
    }
}
