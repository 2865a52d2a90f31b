/*
 * Contract for a feed header that shows a heading title and a button title.
 */
package com.ap.philly.Views.HomeTab;

public interface HeaderItemView {
    void showHeadingTitle(String headingTitle);

    void showButtonTitle(String buttonTitle);
}
