/*
 * Builds the single query string posted to the graphql endpoint. Each builder method overwrites
 * query, so one instance carries only the last query set. getFeedItem chooses customized or all
 * feeds with top_stories and feeds field lists. The topic methods embed the user's email and topic
 * keys after escaping them for GraphQL string literals.
 */
package com.ap.philly.Networking;

import java.util.List;

class GraphqlBodyPost {
    private String query;

    // Escapes a value for use inside a GraphQL string literal
    private static String escape(String value) {
        // Null is returned as is, and string concatenation in the callers then writes the text
        // null into the query.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; for example, a"b\c becomes a\"b\\c.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Asks for one user's topics; getTopics is queried as a bare field with no selection set.
     */
    void getCustomizedTopics(String email) {
        query = "{getTopics(email: \"" + escape(email) + "\")}";
    }

    /**
     * The two branches differ only in the feedType argument, customized or all. In both, only
     * top_stories requests article_body, while feeds omits it.
     */
    void getFeedItem(boolean isCustomizedFeed) {
        if (isCustomizedFeed) {
            query = "{ feeds(feedType: \"customized\") { top_stories {\n" +
                    " author \n" +
                    " article_body \n" +
                    " article_word_count \n" +
                    " article_length_label \n" +
                    " byline \n" +
                    " id \n" +
                    " image_url \n" +
                    " image_height \n" +
                    " image_width \n" +
                    " image_credit \n" +
                    " image_caption \n" +
                    " item_url \n" +
                    " primary_section \n" +
                    " published_at \n" +
                    " section \n" +
                    " sub_headlines \n" +
                    " synopsis \n" +
                    " sub_section \n" +
                    " sub_sub_section \n" +
                    " title \n" +
                    " updated_at \n" +
                    " subtype \n" +
                    " focalPoint \n" +
                    " cropInfo \n" +
                    " featured_items \n" +
                    " googleAnalytics} \n" +
                    " feeds {\n" +
                    " author \n" +
                    " article_word_count \n" +
                    " article_length_label \n" +
                    " byline \n" +
                    " id \n" +
                    " image_url \n" +
                    " image_height \n" +
                    " image_width \n" +
                    " image_credit \n" +
                    " image_caption \n" +
                    " item_url \n" +
                    " primary_section \n" +
                    " published_at \n" +
                    " section \n" +
                    " sub_headlines \n" +
                    " synopsis \n" +
                    " sub_section \n" +
                    " sub_sub_section \n" +
                    " title \n" +
                    " updated_at \n" +
                    " subtype \n" +
                    " focalPoint \n" +
                    " cropInfo \n" +
                    " featured_items \n" +
                    " googleAnalytics}}}";
        } else {
            query = "{ feeds(feedType: \"all\") { top_stories {\n" +
                    " author \n" +
                    " article_body \n" +
                    " article_word_count \n" +
                    " article_length_label \n" +
                    " byline \n" +
                    " id \n" +
                    " image_url \n" +
                    " image_height \n" +
                    " image_width \n" +
                    " image_credit \n" +
                    " image_caption \n" +
                    " item_url \n" +
                    " primary_section \n" +
                    " published_at \n" +
                    " section \n" +
                    " sub_headlines \n" +
                    " synopsis \n" +
                    " sub_section \n" +
                    " sub_sub_section \n" +
                    " title \n" +
                    " updated_at \n" +
                    " subtype \n" +
                    " focalPoint \n" +
                    " cropInfo \n" +
                    " featured_items \n" +
                    " googleAnalytics} \n" +
                    " feeds {\n" +
                    " author \n" +
                    " article_word_count \n" +
                    " article_length_label \n" +
                    " byline \n" +
                    " id \n" +
                    " image_url \n" +
                    " image_height \n" +
                    " image_width \n" +
                    " image_credit \n" +
                    " image_caption \n" +
                    " item_url \n" +
                    " primary_section \n" +
                    " published_at \n" +
                    " section \n" +
                    " sub_headlines \n" +
                    " synopsis \n" +
                    " sub_section \n" +
                    " sub_sub_section \n" +
                    " title \n" +
                    " updated_at \n" +
                    " subtype \n" +
                    " focalPoint \n" +
                    " cropInfo \n" +
                    " featured_items \n" +
                    " googleAnalytics}}}";
        }
    }

    /**
     * Builds a comma-separated list of quoted, escaped keys. For example, [x, y] gives topics:
     * ["x","y"], and an empty list gives topics: []. The trailing comma is skipped by checking i
     * against size minus one.
     */
    void setCustomizedTopics(String email, List<String> keysArray) {

        String quote = "\"";
        String comma = ",";
        StringBuilder keys = new StringBuilder("");
        for (int i = 0; i < keysArray.size(); i++) {
            String key = keysArray.get(i);
            keys.append(quote).append(escape(key)).append(quote);
            if (i < keysArray.size()-1) {
                keys.append(comma);
            }
        }
        query = "mutation {setTopics(email: \"" + escape(email) + "\", topics: [" + keys + "])}";
    }

    /**
     * Requests every topic category with each topic's name, image URL, key and definition; it
     * needs no user input.
     */
    void getAllTopics() {
        query = "{ topics {\n" +
                " category \n" +
                " topics {\n" +
                " name \n" +
                "  image_url \n" +
                " key \n" +
                " definition}}}";
    }
}
