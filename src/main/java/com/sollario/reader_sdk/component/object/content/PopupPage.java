/*
 * Extends ReaderPage with a custom unique id and an author, which are copied, merged, parcelled,
 * compared and hashed alongside the ReaderPage data. addContent merges these values from another
 * PopupPage before ReaderPage handles the rest.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.text.TextUtils;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PopupPage extends ReaderPage {

    private String mCustomUniqueId;
    private String mAuthor;

    public PopupPage() { }

    public PopupPage(PopupPage page){
        super(page);
        this.mCustomUniqueId = page.getCustomUniqueId();
        this.mAuthor = page.getAuthor();
    }

    /**
     * Reads the two extra strings after ReaderPage's data, in the order writeToParcel writes them.
     */
    public PopupPage(Parcel in) {
        super(in);
        mCustomUniqueId = in.readString();
        mAuthor = in.readString();
    }

    /**
     * Only a PopupPage argument updates these fields, and only with a non-empty value that differs
     * from the current one, so an empty incoming id or author never clears existing data. Every
     * argument still goes on to ReaderPage's addContent, whose result is returned.
     */
    @Override
    public boolean addContent(IContent iContent) {
        if(iContent instanceof PopupPage) {
            PopupPage readerPage = (PopupPage) iContent;
            String customUniqueId = readerPage.getCustomUniqueId();
            if(!TextUtils.isEmpty(customUniqueId) && !customUniqueId.equals(getCustomUniqueId())) {
                setCustomUniqueId(customUniqueId);
            }
            String author = readerPage.getAuthor();
            if(!TextUtils.isEmpty(author) && !author.equals(getAuthor())) {
                setAuthor(author);
            }
        }
        return super.addContent(iContent);
    }

    public String getCustomUniqueId() {
        return mCustomUniqueId;
    }

    public void setCustomUniqueId(String mCustomUniqueId) {
        this.mCustomUniqueId = mCustomUniqueId;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with both fields, the same three parts equals compares, so
        // equal pages hash alike.
        return new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mCustomUniqueId).append(mAuthor).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        // The exact class comparison means an instance of any subclass never equals a plain
        // PopupPage, which keeps equality symmetric.
        if (obj == null || getClass() != obj.getClass()) return false;

        PopupPage other = (PopupPage) obj;
        return new EqualsBuilder().appendSuper(super.equals(obj)).append(mCustomUniqueId, other.mCustomUniqueId).append(mAuthor, other.mAuthor).isEquals();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mCustomUniqueId);
        dest.writeString(mAuthor);
    }
}
