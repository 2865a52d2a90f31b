/*
 * Holds the shared metadata of a piece of reader content: identity and display data, where its
 * file lives, its type, and its bookmark, download, cache, zip and encryption flags. addContent
 * and mergeWith fold another content's values into this one: a non-empty string replaces a
 * differing one, and an empty one never erases. hasContent and getFullPath decide whether a local
 * file can be located from the key, file name and directory. The Parcel constructor and
 * writeToParcel must use the same fields in the same order, and subclasses append their own fields
 * after these. Failures in constructors and merges are passed to ReaderManager.reportError instead
 * of being thrown.
 */
package com.sollario.reader_sdk.component.object.content;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public abstract class BaseContent implements IContent, Parcelable, Serializable {

    private static final String TAG = "BaseContent";

    // Meta Data
    protected String mId;
    private String mDisplayName;
    private String mUrl;

    // Internal Data
    private String mFileName;
    private String mContentDir;
    private String mContentType;
    private String mPageType;
    private boolean mIsEncrypted;

    // User data
    private boolean mIsBookmarked;
    private boolean mIsDownloaded;

    // Internal Meta
    private boolean mIsFromCache;
    private boolean mIsFromZip;
    /**
     * Must be non-empty, together with the file name and content directory, for hasContent() to be
     * true.
     */
    private String mKey;

    public BaseContent() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, each boolean as one byte where
     * any non-zero value means true. If a read throws, the fields not yet read keep their defaults
     * (null or false), and the error is reported rather than rethrown.
     */
    public BaseContent(Parcel in) {
        try {
            mId = in.readString();
            mDisplayName = in.readString();
            mUrl = in.readString();
            mFileName = in.readString();
            mContentDir = in.readString();
            mContentType = in.readString();
            mIsBookmarked = in.readByte() != 0;
            mIsDownloaded = in.readByte() != 0;
            mPageType = in.readString();
            mKey = in.readString();
            mIsFromCache = in.readByte() != 0;
            mIsFromZip = in.readByte() != 0;
            mIsEncrypted = in.readByte() != 0;
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    /**
     * Copies the id, URL, directory, type, display name, page type and the cache, zip and
     * encryption flags. File name, key, bookmark and download flags stay at their defaults, so
     * hasContent() is false for the copy until addContent or the setters supply them.
     */
    public BaseContent(BaseContent page) {
        try {
            this.mId = page.getId();
            this.mUrl = page.getUrl();
            this.mContentDir = page.getContentDir();
            this.mContentType = page.getContentType();
            this.mDisplayName = page.getDisplayName();
            this.mIsFromCache = page.isFromCache();
            this.mIsFromZip = page.isFromZip();
            this.mIsEncrypted = page.isEncrypted();
            this.mPageType = page.getPageType();
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    /**
     * The order in which you call mergeWith makes a difference, if you call mergeWith(like as a baseContent and the object as editionContent)
     * then the meta data returned is the editionContent data.
     */
    public void mergeWith(BaseContent toMerge) {
        try {
            if (toMerge != null) {
                // The user flags are copied only when addContent replaced at least one string
                // field. For example, if toMerge has key "b" where this has "a", the key becomes
                // "b" and the encryption, bookmark and download flags are taken from toMerge. If
                // all its strings match or are empty, those flags keep their current values.
                boolean wasUpdated = addContent(toMerge);
                if (wasUpdated) {
                    this.mIsEncrypted = toMerge.isEncrypted();
                    this.mIsBookmarked = toMerge.isBookmarked();
                    this.mIsDownloaded = toMerge.isDownloaded();
                }
            }
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    @Override
    public boolean addContent(IContent iContent) {
        // Holds true once any string field below has been replaced. A null argument throws at the
        // first getter inside the try, is reported, and yields false.
        boolean mergeSuccess = false;
        try {
            // Key
            String otherData = iContent.getKey();
            if (!TextUtils.isEmpty(otherData) && !otherData.equals(getKey())) {
                setKey(otherData);
                mergeSuccess = true;
            }

            // File Name
            otherData = iContent.getFileName();
            if (!TextUtils.isEmpty(otherData) && !otherData.equals(getFileName())) {
                setFileName(otherData);
                mergeSuccess = true;
            }

            // Content Dir
            otherData = iContent.getContentDir();
            if (!TextUtils.isEmpty(otherData) && !otherData.equals(getContentDir())) {
                setContentDir(otherData);
                mergeSuccess = true;
            }

            // Display Name
            otherData = iContent.getDisplayName();
            if (!TextUtils.isEmpty(otherData) && !otherData.equals(getDisplayName())) {
                setDisplayName(otherData);
                mergeSuccess = true;
            }

            // Content Type
            otherData = iContent.getContentType();
            if (!TextUtils.isEmpty(otherData) && !otherData.equals(getContentType())) {
                setContentType(otherData);
                mergeSuccess = true;
            }

            // Page Type
            otherData = iContent.getPageType();
            if (!TextUtils.isEmpty(otherData) && !otherData.equals(getPageType())) {
                setPageType(otherData);
                mergeSuccess = true;
            }

            // Url
            otherData = iContent.getUrl();
            if (!TextUtils.isEmpty(otherData) && !otherData.equals(getUrl())) {
                setUrl(otherData);
                mergeSuccess = true;
            }
            // When some field changed, the cache and zip flags are copied outright and may become
            // false. Otherwise they can only be raised to true, so merging an unchanged content
            // never clears them. Example: this has isFromZip true, and the other has the same
            // strings with isFromZip false, so nothing is set and true is kept.
            if (mergeSuccess || iContent.isFromCache()) {
                setIsFromCache(iContent.isFromCache());
            }
            if (mergeSuccess || iContent.isFromZip()) {
                setIsFromZip(iContent.isFromZip());
            }
        } catch (Exception e) {
            // Fields replaced before the exception stay replaced, and the mergeSuccess value
            // reached so far is returned.
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
        return mergeSuccess;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Compares identity, location, type, display name, key and the bookmark, download and
     * encryption flags, but not the cache and zip flags. hashCode uses exactly the same fields, so
     * objects that differ only in those two flags are equal and hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means objects of two different
        // subclasses are never equal, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        BaseContent that = (BaseContent) o;

        return new EqualsBuilder()
                .append(mIsBookmarked, that.mIsBookmarked)
                .append(mIsDownloaded, that.mIsDownloaded)
                .append(mId, that.mId)
                .append(mContentDir, that.mContentDir)
                .append(mContentType, that.mContentType)
                .append(mFileName, that.mFileName)
                .append(mPageType, that.mPageType)
                .append(mUrl, that.mUrl)
                .append(mKey, that.mKey)
                .append(mDisplayName, that.mDisplayName)
                .append(mIsEncrypted, that.isEncrypted())
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(mId)
                .append(mContentDir)
                .append(mContentType)
                .append(mFileName)
                .append(mIsBookmarked)
                .append(mIsDownloaded)
                .append(mPageType)
                .append(mUrl)
                .append(mKey)
                .append(mDisplayName)
                .append(mIsEncrypted)
                .toHashCode();
    }

    @Override
    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    @Override
    public String getContentDir() {
        return mContentDir;
    }

    public void setContentDir(String mContentDir) {
        this.mContentDir = mContentDir;
    }

    @Override
    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String mContentType) {
        this.mContentType = mContentType;
    }

    @Override
    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    public boolean isBookmarked() {
        return mIsBookmarked;
    }

    public void setIsBookmarked(boolean mIsBookmarked) {
        this.mIsBookmarked = mIsBookmarked;
    }

    @Override
    public boolean isDownloaded() {
        return mIsDownloaded;
    }

    public void setIsDownloaded(boolean mIsDownloaded) {
        this.mIsDownloaded = mIsDownloaded;
    }

    @Override
    public String getPageType() {
        return mPageType;
    }

    public void setPageType(String mPageType) {
        this.mPageType = mPageType;
    }

    @Override
    public String getKey() {
        return mKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    @Override
    public boolean isFromCache() {
        return mIsFromCache;
    }

    public void setIsFromCache(boolean mIsFromCache) {
        this.mIsFromCache = mIsFromCache;
    }

    @Override
    public boolean isFromZip() {
        return mIsFromZip;
    }

    public void setIsFromZip(boolean mIsFromZip) {
        this.mIsFromZip = mIsFromZip;
    }

    @Override
    public boolean isEncrypted() {
        return mIsEncrypted;
    }

    public void setIsEncrypted(boolean mIsEncrypted) {
        this.mIsEncrypted = mIsEncrypted;
    }

    @Override
    public boolean hasContent() {
        // Key, file name and content directory must all be non-null and non-empty. getFullPath
        // calls this overridable method, so any extra condition a subclass adds applies there too.
        return (!TextUtils.isEmpty(getKey()) && !TextUtils.isEmpty(getFileName()) && !TextUtils.isEmpty(getContentDir()));
    }

    @Override
    public String getFullPath() {
        if (hasContent()) {
            return Uri.parse(mContentDir).buildUpon().appendPath(mFileName).toString();
        } else {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: the two user-flag bytes sit between content
        // type and page type, and each boolean is written as 1 or 0.
        dest.writeString(mId);
        dest.writeString(mDisplayName);
        dest.writeString(mUrl);
        dest.writeString(mFileName);
        dest.writeString(mContentDir);
        dest.writeString(mContentType);
        dest.writeByte((byte) (mIsBookmarked ? 1 : 0));
        dest.writeByte((byte) (mIsDownloaded ? 1 : 0));
        dest.writeString(mPageType);
        dest.writeString(mKey);
        dest.writeByte((byte) (mIsFromCache ? 1 : 0));
        dest.writeByte((byte) (mIsFromZip ? 1 : 0));
        dest.writeByte((byte) (mIsEncrypted ? 1 : 0));
    }
}
