/*
 * Search result feed item. Gson fills type, topLinks, query and canonicalUrl from JSON keys of
 * those names (canonical_url for the URL). The fields are package-private, so the parcel wrapper
 * in this package reads and writes them directly.
 */
package com.ap.philly.model.feedItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class SearchArticles extends FeedItem {

	@SerializedName("type")
	@Expose
	String type;
	ArrayList<FeedItem> articles;
	@SerializedName("topLinks")
	@Expose
	ArrayList<TopLinks> topLinks;
	@SerializedName("query")
	@Expose
	String query;
	@SerializedName("canonical_url")
	@Expose
	String canonicalUrl;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<FeedItem> getArticles() {
		return articles;
	}

	public void setArticles(ArrayList<FeedItem> articles) {
		this.articles = articles;
	}

	public ArrayList<TopLinks> getTopLinks() {
		return topLinks;
	}

	public void setTopLinks(ArrayList<TopLinks> topLinks) {
		this.topLinks = topLinks;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getCanonicalUrl() {
		return canonicalUrl;
	}

	public void setCanonicalUrl(String canonicalUrl) {
		this.canonicalUrl = canonicalUrl;
	}

	@Override
	public void initialize() {

	}

	@Override
	public FeedItemType whatAmI() {
		return null;
	}

	@Override
	public boolean equals(Object o) {
		return false;
	}
}
