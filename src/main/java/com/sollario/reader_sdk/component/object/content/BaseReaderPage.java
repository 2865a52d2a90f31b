/*
 * Extends the shared content metadata with page-level data: edition and publication GUIDs, a name,
 * page count, page number, parent page number, mIosPid, and an attached SimpleContent. addContent
 * first merges page fields from another page and attaches any SimpleContent passed in. It then
 * delegates to the base merge, which handles the shared fields and supplies the return value. A
 * page counts as having content only when a SimpleContent is attached and the base location fields
 * are set. Parcelling appends the page fields after the base ones, and the attached content is
 * neither parcelled nor part of equality.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.text.TextUtils;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public abstract class BaseReaderPage extends BaseContent {

    private String mEditionGuid;
    private String mName;
    private int mPageCount;
    private int mPageNum;
    private int mParentPage;
    private String mPubGuid;
    private String mIosPid;

    /**
     * Not written to the parcel, not copied by the copy constructor and not used in equals or
     * hashCode. A page rebuilt from a Parcel or copied therefore has none, and hasContent() is
     * false until one is attached.
     */
    private SimpleContent<?> mPageContent;


    /**
     * Base fields are read first by super(in), then these in the order writeToParcel writes them.
     */
    public BaseReaderPage(Parcel in) {
        super(in);
        mEditionGuid = in.readString();
        mName = in.readString();
        mPageCount = in.readInt();
        mPageNum = in.readInt();
        mParentPage = in.readInt();
        mPubGuid = in.readString();
        mIosPid = in.readString();
    }

    public BaseReaderPage() {
    }

    public BaseReaderPage(BaseReaderPage page) {
        super(page);
        this.mEditionGuid = page.getEditionGuid();
        this.mName = page.getName();
        this.mPageCount = page.getPageCount();
        this.mPageNum = page.getPageNum();
        this.mParentPage = page.getParentPage();
        this.mPubGuid = page.getPubGuid();
        this.mIosPid = page.getIosPid();
    }

    @Override
    public boolean addContent(IContent iContent) {
        // Strings follow the same rule as the base merge. Ints are taken only when greater than
        // zero, so 0 or a negative value never overwrites: page number 5 merged with an incoming 0
        // stays 5. None of these changes affect the returned flag, which comes only from
        // super.addContent.
        if (iContent instanceof BaseReaderPage) {
            BaseReaderPage readerPage = (BaseReaderPage) iContent;
            String otherData;

            // EditionGuid
            otherData = readerPage.getEditionGuid();
            if (!TextUtils.isEmpty(otherData) && !otherData.equals(getEditionGuid())) {
                setEditionGuid(otherData);
            }

            // Name
            otherData = readerPage.getName();
            if (!TextUtils.isEmpty(otherData) && !otherData.equals(getName())) {
                setName(otherData);
            }

            // PageCount
            int otherInt = readerPage.getPageCount();
            if (otherInt > 0 && otherInt != getPageCount()) {
                setPageCount(otherInt);
            }

            // PageNum
            otherInt = readerPage.getPageNum();
            if (otherInt > 0 && otherInt != getPageNum()) {
                setPageNum(otherInt);
            }

            // ParentPage
            otherInt = readerPage.getParentPage();
            if (otherInt > 0 && otherInt != getParentPage()) {
                setParentPage(otherInt);
            }

            // PubGuid
            otherData = readerPage.getPubGuid();
            if (!TextUtils.isEmpty(otherData) && !otherData.equals(getPubGuid())) {
                setPubGuid(otherData);
            }

            // IosPid
            otherData = readerPage.getIosPid();
            if (!TextUtils.isEmpty(otherData) && !otherData.equals(getIosPid())) {
                setIosPid(otherData);
            }
        }
        // Any SimpleContent argument becomes the page content, replacing an earlier one even when
        // the base merge changes nothing. A null argument matches neither instanceof test and goes
        // straight to the base method.
        if (iContent instanceof SimpleContent<?>) {
            setPageContent((SimpleContent<?>) iContent);
        }
        return super.addContent(iContent);
    }

    @Override
    public boolean hasContent() {
        // The base getFullPath calls this override, so a page without attached content also yields
        // a null full path.
        return (mPageContent != null && super.hasContent());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseReaderPage that = (BaseReaderPage) o;

        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(mEditionGuid, that.mEditionGuid)
                .append(mName, that.mName)
                .append(mPageCount, that.mPageCount)
                .append(mPageNum, that.mPageNum)
                .append(mParentPage, that.mParentPage)
                .append(mPubGuid, that.mPubGuid)
                .append(mIosPid, that.mIosPid)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mEditionGuid)
                .append(mName)
                .append(mPageCount)
                .append(mPageNum)
                .append(mParentPage)
                .append(mPubGuid)
                .append(mIosPid)
                .toHashCode();
    }

    public String getEditionGuid() {
        return mEditionGuid;
    }

    public void setEditionGuid(String mEditionGuid) {
        this.mEditionGuid = mEditionGuid;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public void setPageCount(int mPageCount) {
        this.mPageCount = mPageCount;
    }

    /**
     * Aliases the base id field, so setPageId and setId write the same value.
     */
    public String getPageId() {
        return mId;
    }

    public void setPageId(String id) {
        this.mId = id;
    }

    public int getPageNum() {
        return mPageNum;
    }

    public void setPageNum(int mPageNum) {
        this.mPageNum = mPageNum;
    }

    public int getParentPage() {
        return mParentPage;
    }

    public void setParentPage(int mParentPage) {
        this.mParentPage = mParentPage;
    }

    public String getPubGuid() {
        return mPubGuid;
    }

    public void setPubGuid(String mPubGuid) {
        this.mPubGuid = mPubGuid;
    }

    public String getIosPid() {
        return mIosPid;
    }

    public void setIosPid(String mIosPid) {
        this.mIosPid = mIosPid;
    }

    public SimpleContent<?> getPageContent() {
        return mPageContent;
    }

    public void setPageContent(SimpleContent<?> mPageContent) {
        this.mPageContent = mPageContent;
    }

    @Override
    public String getParentId() {
        // The edition GUID serves as the parent identifier.
        return getEditionGuid();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so that the Parcel constructor, which calls super(in) before
        // reading these, stays aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(mEditionGuid);
        dest.writeString(mName);
        dest.writeInt(mPageCount);
        dest.writeInt(mPageNum);
        dest.writeInt(mParentPage);
        dest.writeString(mPubGuid);
        dest.writeString(mIosPid);
    }
}
