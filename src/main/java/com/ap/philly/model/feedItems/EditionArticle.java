/*
 * Article subtype adding an edition HTML string and a parent page int, both private and reached by
 * name when parceled.
 */
package com.ap.philly.model.feedItems;

import org.parceler.Parcel;

@Parcel
public class EditionArticle extends Article {

    private String editionHtmlData;
    public String getEditionHtmlData() {
        return editionHtmlData;
    }

    public void setEditionHtmlData(String editionHtmlData) {
        this.editionHtmlData = editionHtmlData;
    }

    private int parentPage;

    public int getParentPage() {
        return parentPage;
    }

    public void setParentPage(int parentPage) {
        this.parentPage = parentPage;
    }

}
