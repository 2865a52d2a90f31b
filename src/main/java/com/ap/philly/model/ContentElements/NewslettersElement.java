/*
 * Describes a newsletter sign-up element with a newsletter id, title, promo text and
 * sub-subsection name. The public constructor substitutes a fixed default newsletter when no id is
 * given. Parceler rebuilds instances through the private no-arg constructor, which the parcel
 * wrapper calls by reflection. After construction, all four fields are freely settable.
 */
package com.ap.philly.model.ContentElements;

import android.text.TextUtils;

import org.parceler.Parcel;

@Parcel
public class NewslettersElement extends StoryContentElement {

    String newsletterId;
    String newsletterTitle;
    String newsletterPromoText;
    String subSubSection;

    /**
     * Leaves all four fields null; the parcel wrapper fills them in afterward.
     */
    private NewslettersElement() {
    }

    public NewslettersElement(String id, String title, String promoText, String subsubSection) {
        // TextUtils.isEmpty is true for null or an empty string, so new NewslettersElement(null,
        // "X", "Y", "s") ends up with the fixed id, title and promo text, keeping only
        // subsubSection "s".
        if(TextUtils.isEmpty(id)) {
            id = "b87d08f3a44a790fc983af85c2ea3eda";
            title = "Inquirer Morning Newsletter";
            promoText = "Get the news you need to start your day.";
        }
        // The default applies only here; the setters below store any value, including an empty id,
        // unchanged.
        this.newsletterId = id;
        this.newsletterTitle = title;
        this.newsletterPromoText = promoText;
        this.subSubSection = subsubSection;
    }

    public String getNewsletterId() {
        return newsletterId;
    }

    public void setNewsletterId(String newsletterId) {
        this.newsletterId = newsletterId;
    }

    public String getNewsletterTitle() {
        return newsletterTitle;
    }

    public void setNewsletterTitle(String newsletterTitle) {
        this.newsletterTitle = newsletterTitle;
    }

    public String getNewsletterPromoText() {
        return newsletterPromoText;
    }

    public void setNewsletterPromoText(String newsletterPromoText) {
        this.newsletterPromoText = newsletterPromoText;
    }

    public String getSubSubSection() {
        return subSubSection;
    }

    public void setSubSubSection(String subSubSection) {
        this.subSubSection = subSubSection;
    }
}
