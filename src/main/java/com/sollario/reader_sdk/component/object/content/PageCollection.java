/*
 * Models a collection of reader pages with a name, page count, publication id, zip url,
 * last-modified value and a day/month/year date string, on top of BaseContent, whose id serves as
 * the edition guid. Pages live in a PageGroups object built or updated by setPages, or taken over
 * from another collection in addContent, which merges non-empty values from an incoming
 * PageCollection before delegating to BaseContent. Collections sort by parsed date in compareTo.
 * The Parcel constructor reads BaseContent's part first and then its own, matching writeToParcel.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PageCollection extends BaseContent implements Comparable<PageCollection> {


    private static final String TAG = "PS_" + "PageCollection";
    public static final String DATE_PATTERN = "dd/MM/yyyy";

    /**
     * Parses mDate in compareTo; each instance builds its own formatter with the default locale,
     * and transient keeps it out of default Java serialization.
     */
    private final transient SimpleDateFormat mDateFormatter = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());

    private String mDate;
    /**
     * addContent treats -1 as no value here and does not copy it.
     */
    private long mLastModified;

    /**
     * super(in) must consume BaseContent's part first because writeToParcel writes it first, then
     * the six local values follow in the same order. A read failure is reported, and the fields
     * not yet read keep their defaults instead of an exception reaching the caller.
     */
    public PageCollection(Parcel in) {
        super(in);
        try {
            mName = in.readString();
            mPageCount = in.readInt();
            mPublicationId = in.readString();
            mZipUrl = in.readString();
            mLastModified = in.readLong();
            mDate = in.readString();
        } catch (Exception e) {
            ContentException reportException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            reportException.setInternalException(e);
            ReaderManager.reportError(reportException);
        }
    }

    public static final Parcelable.Creator<PageCollection> CREATOR = new Parcelable.Creator<PageCollection>() {
        @Override
        public PageCollection createFromParcel(Parcel in) {
            return new PageCollection(in);
        }

        @Override
        public PageCollection[] newArray(int size) {
            return new PageCollection[size];
        }
    };

    /**
     * Merges only when the argument is a PageCollection: strings are copied when non-empty and
     * different, lastModified when not -1 and different, and page groups are taken by reference
     * when non-null. Page count is checked twice; the first check copies only positive counts,
     * while the second copies any value other than -1, so an incoming count of 0 still replaces a
     * current 5. BaseContent.addContent then runs in every case, even after a reported exception,
     * and its result is returned.
     */
    @Override
    public boolean addContent(IContent baseContent) {

        try {
            if (baseContent instanceof PageCollection) {

                PageCollection collection = (PageCollection) baseContent;

                PageGroups pageGroups = collection.getPageGroups();
                if (pageGroups != null) {
                    mPages = pageGroups;
                }

                int pageCount = collection.getPageCount();
                if (pageCount > 0) {
                    mPageCount = pageCount;
                }

                String date = collection.getDate();
                if (!TextUtils.isEmpty(date) && (!date.equals(getDate()))) {
                    setDate(date);
                }

                long lastModified = collection.getLastModified();
                if ((lastModified != -1) && (lastModified != getLastModified())) {
                    setLastModified(lastModified);
                }

                String name = collection.getName();
                if (!TextUtils.isEmpty(name) && (!name.equals(getName()))) {
                    setName(name);
                }

                int pageCount2 = collection.getPageCount();
                if ((pageCount2 != -1) && (pageCount2 != getPageCount())) {
                    setPageCount(pageCount2);
                }

                String publicationId = collection.getPublicationId();
                if (!TextUtils.isEmpty(publicationId) && (!publicationId.equals(getPublicationId()))) {
                    setPublicationId(publicationId);
                }

                String zipUrl = collection.getZipUrl();
                if (!TextUtils.isEmpty(zipUrl) && (!zipUrl.equals(getZipUrl()))) {
                    setZipUrl(zipUrl);
                }
            }
        } catch (Exception e) {
            ContentException reportException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            reportException.setInternalException(e);
            ReaderManager.reportError(reportException);
        }

        return super.addContent(baseContent);

    }

    private String mName;

    private int mPageCount;

    private PageGroups mPages;

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    @Override
    public String getParentId() {

        return getPublicationId();
    }

    /**
     * The edition guid is stored as BaseContent's id, so setEditionGuid and setId change the same
     * value.
     */
    public String getEditionGuid() {
        return getId();
    }

    public void setEditionGuid(String mEditionGuid) {
        setId(mEditionGuid);
    }

    public long getLastModified() {
        return mLastModified;
    }

    public void setLastModified(long mLastModified) {
        this.mLastModified = mLastModified;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public void setPageCount(int mPageCount) {
        this.mPageCount = mPageCount;
    }

    /**
     * Never returns null; with no page groups it returns a new empty list, so adding to that list
     * does not change the collection.
     */
    public List<BaseReaderPage> getPages() {
        return mPages == null ? new ArrayList<BaseReaderPage>(0) : mPages.getPageList();
    }

    /**
     * Builds page groups on the first call and afterwards hands the list to PageGroups.update. The
     * raw List casts let lists of any BaseReaderPage subtype through, and failures are reported,
     * not thrown.
     */
    public void setPages(List<? extends BaseReaderPage> pages) {

        try {
            if (mPages == null) {
                this.mPages = new PageGroups((List) pages);
            } else {
                mPages.update((List) pages);
            }
        } catch (Exception e) {
            ContentException reportException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            reportException.setInternalException(e);
            ReaderManager.reportError(reportException);
        }
    }

    public PageGroups getPageGroups() {
        return mPages;
    }

    public void setPageGroups(PageGroups pages) {
        this.mPages = pages;
    }

    private String mPublicationId;

    public String getPublicationId() {
        return mPublicationId;
    }

    public void setPublicationId(String publicationId) {
        this.mPublicationId = publicationId;
    }

    private String mZipUrl;

    public String getZipUrl() {
        return mZipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.mZipUrl = zipUrl;
    }

    @Inject
    public PageCollection() {
    }

    /**
     * Copies the scalar fields but shares the same PageGroups instance, so setPages on either
     * copy, which updates the existing groups in place, is seen by both.
     */
    public PageCollection(PageCollection copy) {
        super(copy);
        mName = copy.getName();
        mPageCount = copy.getPageCount();
        mPublicationId = copy.getPublicationId();
        mZipUrl = copy.getZipUrl();
        mLastModified = copy.getLastModified();
        mDate = copy.mDate;
        mPages = copy.getPageGroups();
    }

    /**
     * Orders by mDate parsed with the day/month/year pattern, with -1 standing for a date that was
     * not parsed. If this date fails to parse, the other is never parsed, both stay -1 and the
     * result is 0; if only the other fails, this one compares greater. Because the result is
     * returned from the finally block, an exception other than ParseException thrown while
     * parsing, such as one caused by a null date, is discarded and the same fallback applies.
     */
    @Override
    public int compareTo(PageCollection another) {

        long thisDate = -1, anotherDate = -1;

        try {
            thisDate = mDateFormatter.parse(mDate).getTime();
            anotherDate = mDateFormatter.parse(another.mDate).getTime();
        } catch (ParseException e) {
            ContentException reportException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            reportException.setInternalException(e);
            ReaderManager.reportError(reportException);
        } finally {

            if (thisDate > anotherDate) {
                return 1;
            } else if (thisDate < anotherDate) {
                return -1;
            }

        }

        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * BaseContent's fields go first, then the local values in the order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);
        dest.writeString(mName);
        dest.writeInt(mPageCount);
        dest.writeString(mPublicationId);
        dest.writeString(mZipUrl);
        dest.writeLong(mLastModified);
        dest.writeString(mDate);
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals a plain
     * PageCollection; it then compares base equality and the local scalar fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PageCollection that = (PageCollection) o;

        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(mLastModified, that.mLastModified)
                .append(mPageCount, that.mPageCount)
                .append(mDate, that.mDate)
                .append(mName, that.mName)
                .append(mPublicationId, that.mPublicationId)
                .append(mZipUrl, that.mZipUrl)
                .isEquals();

    }

    /**
     * Combines BaseContent's hash with the page groups and local fields through HashCodeBuilder,
     * seeded with 17 and 37.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).appendSuper(super.hashCode())
                .append(mPages)
                .append(mDate)
                .append(mLastModified)
                .append(mName)
                .append(mPageCount)
                .append(mPublicationId)
                .append(mZipUrl)
                .toHashCode();
    }
}
