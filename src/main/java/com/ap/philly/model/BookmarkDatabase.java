/*
 * Holds the bookmarks as one string, which starts empty and is replaced wholesale by
 * package-private updates.
 */
package com.ap.philly.model;

public class BookmarkDatabase {
    private String mBookmarks;

    BookmarkDatabase(){
        mBookmarks = "";
    }

    public String getBookmarks() {
        return mBookmarks;
    }

    void updateDatabase(String bookmarks){
        mBookmarks = bookmarks;
    }
}
