/*
 * Holds one edition of a publication on top of PageCollection: its sections, article groups, popup
 * list location, publication name and last-modified text. An edition comes from a Parcel, from a
 * copy of another edition, or from the no-argument constructor. A newer edition is then folded in
 * through addContent, which overwrites only the fields the newer edition actually carries and then
 * hands off to the parent's merge. getSectionForIndex maps a page index onto the section list.
 * writeToParcel and the Parcel constructor must keep the same field order, each after the parent's
 * data.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ReaderEdition extends PageCollection {
    /**
     * Passed as the source tag of every ContentException this class reports.
     */
    private static final String TAG = "PS_" + ReaderEdition.class.getSimpleName();
    public static final String DATE_PATTERN = "dd/MM/yyyy";
    /**
     * Marked transient so Java serialization skips it; writeToParcel does not write it either.
     */
    private final transient SimpleDateFormat mDateFormatter = new SimpleDateFormat(DATE_PATTERN, Locale
            .getDefault());

    //Section information
    private List<ReaderSection> mSections;

    //Edition Management
    private String mLastModifiedString;
    private String mPopupListFileName;
    private String mPopupListUrl;
    private PageGroups mArticles;
    private String mPublicationName;

    /**
     * The javax.inject annotation lets an injection framework build an empty edition through this
     * constructor.
     */
    @Inject
    public ReaderEdition() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the parent has consumed
     * its own part. If any read throws, the error is reported and the fields not yet read stay
     * null, so construction still completes for the caller.
     */
    public ReaderEdition(Parcel in) {
        super(in);
        try {
            //Sections
            if (in.readByte() == 0x01) {
                // Reached only when the leading byte is 1, meaning a section list follows; any
                // other value means the writer had null sections.
                mSections = new ArrayList<ReaderSection>();
                in.readList(mSections, ReaderSection.class.getClassLoader());
            } else {
                mSections = null;
            }
            mPublicationName = in.readString();
            mPopupListUrl = in.readString();
            mPopupListFileName = in.readString();
            mLastModifiedString = in.readString();
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Each section is rebuilt through ReaderSection's copy constructor into a new list, while the
     * article groups object is shared with the source, not rebuilt.
     */
    public ReaderEdition(ReaderEdition contentCopy) {
        super(contentCopy);

        try {
            // A source with null sections leaves the copy's sections null; every other field
            // is still copied.
            List<ReaderSection> sections = contentCopy.getSections();
            if (sections != null) {
                mSections = new ArrayList<ReaderSection>();
                for (ReaderSection section : sections) {
                    mSections.add(new ReaderSection(section));
                }
            }

            mPublicationName = contentCopy.getPublicationName();
            mPopupListUrl = contentCopy.getPopupListUrl();
            mPopupListFileName = contentCopy.getPopupListFileName();
            mLastModifiedString = contentCopy.getLastModifiedString();
            mArticles = contentCopy.getArticles();
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }


    /**
     * Merges a newer edition into this one. Sections and articles are replaced by reference
     * whenever the newer edition has them. Each string is replaced only when the newer value is
     * non-empty and differs, so null or empty values never clear existing data: a current name
     * "Daily" and a newer "" leaves "Daily". Any other IContent skips this merge. Exceptions here
     * are reported, and the parent's addContent still runs and supplies the return value.
     */
    @Override
    public boolean addContent(IContent newContent) {
        try {
            if (newContent instanceof ReaderEdition) {
                ReaderEdition contentCopy = (ReaderEdition) newContent;

                PageGroups pageGroups = contentCopy.getArticles();
                if (pageGroups != null)
                    this.mArticles = pageGroups;

                List<ReaderSection> sections = contentCopy.getSections();
                if (sections != null)
                    this.mSections = sections;

                String lastModifiedString = contentCopy.getLastModifiedString();
                if (!TextUtils.isEmpty(lastModifiedString)) {
                    if (!lastModifiedString.equals(this.getLastModifiedString())) {
                        this.setLastModifiedString(lastModifiedString);
                    }
                }

                String popupListFileName = contentCopy.getPopupListFileName();
                if (!TextUtils.isEmpty(popupListFileName)) {
                    if (!popupListFileName.equals(this.getPopupListFileName())) {
                        this.setPopupListFileName(popupListFileName);
                    }
                }

                String popupListUrl = contentCopy.getPopupListUrl();
                if (!TextUtils.isEmpty(popupListUrl)) {
                    if (!popupListUrl.equals(this.getPopupListUrl())) {
                        this.setPopupListUrl(popupListUrl);
                    }
                }

                String publicationName = contentCopy.getPublicationName();
                if (!TextUtils.isEmpty(publicationName)) {
                    if (!publicationName.equals(this.getPublicationName())) {
                        this.setPublicationName(publicationName);
                    }
                }
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }

        return super.addContent(newContent);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special contents are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals a plain edition.
        if (o == null || getClass() != o.getClass())
            return false;

        ReaderEdition that = (ReaderEdition) o;

        // Articles are compared here, as they are included in hashCode.
        return new EqualsBuilder()
                .appendSuper(super.equals(o)).append(mArticles, that.mArticles)
                .append(mLastModifiedString, that.mLastModifiedString)
                .append(mPopupListFileName, that.mPopupListFileName).append(mPopupListUrl, that.mPopupListUrl)
                .append(mPublicationName, that.mPublicationName)
                .append(mSections, that.mSections)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires odd seeds such as 17 and 37. The same fields as equals are
        // folded in, so equal editions hash alike.
        return new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mArticles)
                .append(mLastModifiedString).append(mPopupListFileName)
                .append(mPopupListUrl).append(mPublicationName).append(mSections).toHashCode();
    }

    @Override
    public String getEditionGuid() {
        // The edition GUID is the inherited id, so setEditionGuid and setId write the same value.
        return this.getId();
    }

    @Override
    public void setEditionGuid(String editionGuid) {
        this.setId(editionGuid);
    }

    public String getLastModifiedString() {
        return mLastModifiedString;
    }

    public void setLastModifiedString(String mLastModifiedString) {
        this.mLastModifiedString = mLastModifiedString;
    }

    public String getPopupListFileName() {
        return mPopupListFileName;
    }

    public void setPopupListFileName(String mPopupListFileName) {
        this.mPopupListFileName = mPopupListFileName;
    }

    public String getPopupListUrl() {
        return mPopupListUrl;
    }

    public void setPopupListUrl(String mPopupListUrl) {
        this.mPopupListUrl = mPopupListUrl;
    }

    public String getPublicationName() {
        return mPublicationName;
    }

    public void setPublicationName(String mPublicationName) {
        this.mPublicationName = mPublicationName;
    }

    /**
     * Returns the last section whose numeric target is at most index + 1. It walks the list in
     * order and stops at the first larger target, so it relies on targets ascending. With targets
     * "1", "5", "9" and index 5 the limit is 6: "1" and "5" pass, "9" stops the walk, and the "5"
     * section is returned. Null sections, or a first target above the limit, give null.
     */
    public ReaderSection getSectionForIndex(int index) {
        ReaderSection currSection = null;
        try {
            for (int i = 0; mSections != null && i < mSections.size(); i++) {
                ReaderSection section = mSections.get(i);

                // The target is compared with index + 1, so index 0 matches a section whose target
                // is 1.
                if (Integer.parseInt(section.target) > index + 1) {
                    return currSection;
                } else {
                    currSection = section;
                }
            }
        } catch (NumberFormatException e) {
            // A target that is not a number ends the walk; the error is reported and the best
            // section found so far is returned.
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }

        return currSection;
    }

    public List<ReaderSection> getSections() {
        return mSections;
    }

    public void setSections(List<ReaderSection> sections) {
        mSections = sections;
    }

    public PageGroups getArticles() {
        return mArticles;
    }

    public void setArticles(PageGroups mArticles) {
        this.mArticles = mArticles;
    }

    /**
     * Parent data comes first, then a presence byte for sections, the list itself, and four
     * strings in the order the Parcel constructor reads them. Reordering either side breaks
     * unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (mSections == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mSections);
        }
        dest.writeString(mPublicationName);
        dest.writeString(mPopupListUrl);
        dest.writeString(mPopupListFileName);
        dest.writeString(mLastModifiedString);
    }

    /**
     * Lets Android rebuild editions, and arrays of them, from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ReaderEdition> CREATOR = new Parcelable.Creator<ReaderEdition>() {
        @Override
        public ReaderEdition createFromParcel(Parcel in) {
            return new ReaderEdition(in);
        }

        @Override
        public ReaderEdition[] newArray(int size) {
            return new ReaderEdition[size];
        }
    };
}
