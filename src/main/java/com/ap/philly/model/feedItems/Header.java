/*
 * Feed item for a section heading, built in code from a category name and a button title; whatAmI
 * reports HEADER and initialize does nothing.
 */
package com.ap.philly.model.feedItems;

public class Header extends FeedItem {
    private String categoryName;
    private String titleButton;

    public Header(String name, String title) {
        categoryName = name;
        titleButton = title;
    }

    @Override
    public void initialize() { }

    @Override
    public FeedItemType whatAmI() {
        return FeedItemType.HEADER;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTitleButton() {
        return titleButton;
    }

    /**
     * Two headers are equal when their category names match exactly; titleButton is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Header)) {
            return false;
        }

        Header category = (Header) obj;
        return category.categoryName.compareTo(this.categoryName) == 0;
    }

}
