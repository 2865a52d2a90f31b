/*
 * Holds string metadata about a story plus a list of story tags. Gson fills it from the snake_case
 * JSON keys named in @SerializedName, and Parceler carries it between Android components through
 * @Parcel. The fields are package-private so that GoogleAnalytics$$Parcelable can read and assign
 * them directly. The getters and setters pass values straight through, with no checks and no
 * copies.
 */
package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * The Parcelable wrapper builds instances with new GoogleAnalytics(), so this class has to keep a
 * public no-argument constructor.
 */
@Parcel
public class GoogleAnalytics {

	/**
	 * storyTags starts as an empty list, but it is not guaranteed non-null: a JSON null, a
	 * parceled null or setStoryTags(null) all leave it null.
	 */
	@SerializedName("story_tags")
	@Expose
	ArrayList<String> storyTags = new ArrayList<String>();
	@SerializedName("section_targets")
	@Expose
	String sectionTargets;
	@SerializedName("article_length_label")
	@Expose
	String articleLengthLabel;
	@SerializedName("author")
	@Expose
	String author;
	@SerializedName("item_id")
	@Expose
	String itemId;
	@SerializedName("item_name")
	@Expose
	String itemName;
	@SerializedName("section_primary")
	@Expose
	String sectionPrimary;
	@SerializedName("sub_section")
	@Expose
	String subSection;
	@SerializedName("sub_sub_section")
	@Expose
	String subSubSection;
	@SerializedName("published_time")
	@Expose
	String publishedTime;
	@SerializedName("source_name")
	@Expose
	String sourceName;
	/**
	 * Both time fields stay as plain strings, and nothing in this class parses them or checks
	 * their format.
	 */
	@SerializedName("content_published_time_iso")
	@Expose
	String contentPublishedTimeIso;
	@SerializedName("original_article_title")
	@Expose
	String originalArticleTitle;
	@SerializedName("article_update_time")
	@Expose
	String articleUpdateTime;
	@SerializedName("seo_keywords")
	@Expose
	String seoKeywords;
	@SerializedName("clavis_topics")
	@Expose
	String clavisTopics;
	@SerializedName("clavis_auxiliaries")
	@Expose
	String clavisAuxiliaries;
	@SerializedName("source_system")
	@Expose
	String sourceSystem;
	@SerializedName("content_subtype")
    @Expose
	String contentSubtype;
    @SerializedName("source_type")
    @Expose
    String sourceType;

	/**
	 * Each getter returns the stored value unchanged, which is null for any key that was missing
	 * from the JSON.
	 */
	public String getSectionTargets() {
		return sectionTargets;
	}

	public void setSectionTargets(String sectionTargets) {
		this.sectionTargets = sectionTargets;
	}

	public String getArticleLengthLabel() {
		return articleLengthLabel;
	}

	public void setArticleLengthLabel(String articleLengthLabel) {
		this.articleLengthLabel = articleLengthLabel;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getSectionPrimary() {
		return sectionPrimary;
	}

	public void setSectionPrimary(String sectionPrimary) {
		this.sectionPrimary = sectionPrimary;
	}

	public String getSubSection() {
		return subSection;
	}

	public void setSubSection(String subSection) {
		this.subSection = subSection;
	}

	public String getSubSubSection() {
		return subSubSection;
	}

	public void setSubSubSection(String subSubSection) {
		this.subSubSection = subSubSection;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getPublishedTime() {
		return publishedTime;
	}

	public void setPublishedTime(String publishedTime) {
		this.publishedTime = publishedTime;
	}

	public String getContentPublishedTimeIso() {
		return contentPublishedTimeIso;
	}

	public void setContentPublishedTimeIso(String contentPublishedTimeIso) {
		this.contentPublishedTimeIso = contentPublishedTimeIso;
	}

	public String getArticleUpdateTime() {
		return articleUpdateTime;
	}

	public void setArticleUpdateTime(String articleUpdateTime) {
		this.articleUpdateTime = articleUpdateTime;
	}

	public String getOriginalArticleTitle() {
		return originalArticleTitle;
	}

	public void setOriginalArticleTitle(String originalArticleTitle) {
		this.originalArticleTitle = originalArticleTitle;
	}

	public String getSeoKeywords() {
		return seoKeywords;
	}

	public void setSeoKeywords(String seoKeywords) {
		this.seoKeywords = seoKeywords;
	}

	/**
	 * This returns the live list, so a caller that adds or removes tags changes this object and
	 * what it will later parcel.
	 */
	public ArrayList<String> getStoryTags() {
		return storyTags;
	}

	/**
	 * The reference is stored as given, so the caller and this object share one list from then on.
	 */
	public void setStoryTags(ArrayList<String> storyTags) {
		this.storyTags = storyTags;
	}

	public String getClavisTopics() {
		return clavisTopics;
	}

	public void setClavisTopics(String clavisTopics) {
		this.clavisTopics = clavisTopics;
	}

	public String getClavisAuxiliaries() {
		return clavisAuxiliaries;
	}

	public void setClavisAuxiliaries(String clavisAuxiliaries) {
		this.clavisAuxiliaries = clavisAuxiliaries;
	}

	public String getSourceSystem() {
		return sourceSystem;
	}

	public void setSourceSystem(String sourceSystem) {
		this.sourceSystem = sourceSystem;
	}

	public String getContentSubtype() {
		return contentSubtype;
	}

	public void setContentSubtype(String contentSubtype) {
		this.contentSubtype = contentSubtype;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	
}
