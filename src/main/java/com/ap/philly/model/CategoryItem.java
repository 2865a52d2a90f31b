/*
 * Describes one news category: its title, key, feed address, sort value, highlight settings, image
 * and nested child categories. It is read from server JSON through Gson and passed between Android
 * components through Parceler. Identity rests on the title alone, so equals, hashCode and list
 * lookups treat two items with the same title as one category, while sorting uses the sort value.
 */
package com.ap.philly.model;

import android.text.TextUtils;

import com.ap.philly.model.feedItems.ICategoryItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CategoryItem implements Comparable<CategoryItem>, ICategoryItem {

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("key")
    String key;

    @Expose
    @SerializedName("url")
    String url;

    /**
     * Starts at -1, and keeps that value when the JSON has no highlightOrder.
     */
    @Expose
    @SerializedName("highlightOrder")
    int highlightOrder = -1;

    int viewCounts = 0;

    /**
     * Filled from the JSON key "sort", and the only value compareTo uses.
     */
    @Expose
    @SerializedName("sort")
    int orderNum;

    /**
     * Starts as an empty list. An explicit null in the JSON or a setChildren(null) call leaves it
     * null, and the parcel form preserves that null.
     */
    @Expose
    @SerializedName("children")
    List<CategoryItem> children = new ArrayList<>();

    @Expose
    @SerializedName("highlight")
    int highlight;

    @Expose
    @SerializedName("image_url")
    String imageUrl;

    @Expose
    @SerializedName("textOnly")
    String textOnly;

    boolean isSport = false;

    boolean isExpanded = false;

    boolean isClonedFromParentSection = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHighlight() {
        return highlight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns a negative, zero or positive value as this sort value is below, equal to or above
     * the other's. For example, sort values 3 and 7 give -4.
     */
    @Override
    public int compareTo(CategoryItem o) {
        return (this.orderNum) - (o.orderNum);
    }

    /**
     * Equality is by title only, and TextUtils.equals treats two null titles as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CategoryItem)) return false;
        CategoryItem categoryItem = (CategoryItem) o;
        return TextUtils.equals(title, categoryItem.title);
    }

    /**
     * Builds a 31-multiplier string hash seeded with 19, so items that are equal by title get
     * equal hashes. For the title "A" it gives 31*19+65 = 654.
     */
    @Override
    public int hashCode() {
        int result = 19;
        for (int counter = 0; counter < title.length(); counter++) {
            result = 31 * result + title.charAt(counter);
        }

        return result;
    }

    public List<CategoryItem> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryItem> children) {
        this.children = children;
    }

    /**
     * A plain category answers false to all three ICategoryItem type checks.
     */
    @Override
    public boolean isFeatured() {
        return false;
    }

    @Override
    public boolean isMostRead() {
        return false;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    /**
     * Returns the same flag as isExpanded.
     */
    public boolean isInitiallyExpanded() {
        return isExpanded;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getTextOnly() {
        return textOnly;
    }

    public int getViewCounts() {
        return viewCounts;
    }

    public void setViewCounts(int viewCounts) {
        this.viewCounts = viewCounts;
    }

    public boolean isClonedFromParentSection() {
        return isClonedFromParentSection;
    }

    public void setClonedFromParentSection(boolean clonedFromParentSection) {
        isClonedFromParentSection = clonedFromParentSection;
    }

    public int getHighlightOrder() {
        return highlightOrder;
    }
}
