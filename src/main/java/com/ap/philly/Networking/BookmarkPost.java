/*
 * Request body holding bookmark ids as a trimmed string array, in the set's iteration order. An
 * empty set yields an empty array rather than null, and toString renders the object as JSON
 * through Gson.
 */
package com.ap.philly.Networking;

import com.google.gson.Gson;

import java.util.Set;

public class BookmarkPost {
    private String[] ids;

    public BookmarkPost(Set<String> list) {
        ids = new String[]{};
        int i = 0;
        if (list.size() > 0) {
            ids = new String[list.size()];
            for (String item : list) {
                ids[i] = item.trim();
                i++;
            }
        }
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
