/*
 * Represents one page of an edition on top of BaseReaderPage. It adds view and thumbnail
 * identifiers, three display flags, a media object list, and the URLs and file names of the page
 * file, thumbnail and media objects. A page is built from a Parcel, copied from another page, or
 * left empty, and a newer page is merged in through addContent before the parent's merge runs. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order after the
 * parent's part, with booleans as single bytes and a presence byte ahead of the media list. equals
 * and hashCode cover the same fields, so merged or unparcelled pages compare consistently.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ReaderPage extends BaseReaderPage {
    /**
     * Source tag for the ContentException reports raised in this class.
     */
    private static final String TAG = ReaderPage.class.getSimpleName();

    private String mViewId;
    private String mThumbsPageId;
    /**
     * The preview, double-page suggestion and loaded-safely flags travel in the parcel as a byte
     * of 1 for true and 0 for false.
     */
    private boolean mPreview;
    private boolean mSuggestDoublePageMode;
    private boolean mLoadedSafely;

    /**
     * May be null; the parcel marks that case with a leading 0 byte, so the list comes back null
     * rather than empty.
     */
    private List<MediaObject> mMediaObjects;
    private String mMediaObjectsUrl;
    private String mMediaObjectsFileName;
    private String mPageFileName;
    private String mThumbnailUrl;
    private String mThumbnailFileName;

    /**
     * Reads in the same order writeToParcel writes, after the parent has read its part. Any
     * nonzero flag byte counts as true. A failure partway through is reported, and the remaining
     * fields keep their defaults of null or false.
     */
    public ReaderPage(Parcel in) {
        super(in);
        try {
            mViewId = in.readString();
            mThumbsPageId = in.readString();
            mPreview = (in.readByte() != 0);
            mSuggestDoublePageMode = (in.readByte() != 0);
            mLoadedSafely = (in.readByte() != 0);

            //Media Objects
            if (in.readByte() == 0x01) {
                // Reached only when the presence byte is 1; any other value leaves the list null.
                mMediaObjects = new ArrayList<MediaObject>();
                in.readList(mMediaObjects, MediaObject.class.getClassLoader());
            } else {
                mMediaObjects = null;
            }
            mMediaObjectsUrl = in.readString();
            mMediaObjectsFileName = in.readString();
            mPageFileName = in.readString();
            mThumbnailUrl = in.readString();
            mThumbnailFileName = in.readString();
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Builds an empty page whose fields stay null or false until they are set or merged.
     */
    public ReaderPage() {
    }

    /**
     * Copies every field of the source page. A failure is reported and leaves the remaining fields
     * at their defaults.
     */
    public ReaderPage(ReaderPage contentCopy) {
        super(contentCopy);

        try {
            mViewId = contentCopy.getViewId();
            mThumbsPageId = contentCopy.getThumbsPageId();
            mPreview = contentCopy.isPreview();
            mSuggestDoublePageMode = contentCopy.isSuggestDoublePageMode();
            mLoadedSafely = contentCopy.isLoadedSafely();

            // The media list is shared with the source, not copied, so changes to the list show in
            // both pages. A null source list leaves this one null.
            List<MediaObject> mediaObjects = contentCopy.mMediaObjects;
            if (mediaObjects != null)
                mMediaObjects = mediaObjects;

            mMediaObjectsUrl = contentCopy.getMediaObjectsUrl();
            mMediaObjectsFileName = contentCopy.getMediaObjectsFileName();
            mPageFileName = contentCopy.getPageFileName();
            mThumbnailUrl = contentCopy.getThumbnailUrl();
            mThumbnailFileName = contentCopy.getThumbnailFileName();
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Merges a newer page into this one and then returns whatever the parent's addContent returns.
     * Strings are taken only when non-empty and different, so null or empty values never erase
     * what is already known. Any other IContent goes straight to the parent.
     */
    @Override
    public boolean addContent(IContent newContent) {
        if (newContent instanceof ReaderPage) {
            ReaderPage contentCopy = (ReaderPage) newContent;

            String viewId = contentCopy.getViewId();
            if (!TextUtils.isEmpty(viewId)) {
                if (!viewId.equals(this.getViewId())) {
                    this.setViewId(viewId);
                }
            }

            String thumbsPageId = contentCopy.getThumbsPageId();
            if (!TextUtils.isEmpty(thumbsPageId)) {
                if (!thumbsPageId.equals(this.getThumbsPageId())) {
                    this.setThumbsPageId(thumbsPageId);
                }
            }

            // The flags have no unset state, so after a merge each one always equals the newer
            // page's value, even when that turns a true flag back to false.
            boolean preview = contentCopy.isPreview();
            if (preview != this.isPreview()) {
                this.setPreview(preview);
            }

            boolean suggestDoublePageMode = contentCopy.isSuggestDoublePageMode();
            if (suggestDoublePageMode != this.isSuggestDoublePageMode()) {
                this.setSuggestDoublePageMode(suggestDoublePageMode);
            }

            boolean loadedSafely = contentCopy.isLoadedSafely();
            if (loadedSafely != this.isLoadedSafely()) {
                this.setLoadedSafely(loadedSafely);
            }

            // The list is replaced by reference when the newer page has one that differs by
            // List.equals, which compares elements pairwise. A null list in the newer page keeps
            // the existing one.
            List<MediaObject> mediaObjects = contentCopy.getMediaObjects();
            if (mediaObjects != null) {
                if (!mediaObjects.equals(this.getMediaObjects())) {
                    this.setMediaObjects(mediaObjects);
                }
            }

            // With a current URL of "a", a newer "" keeps "a" and a newer "b" replaces it; the
            // remaining strings follow the same rule.
            String mediaObjectsUrl = contentCopy.getMediaObjectsUrl();
            if (!TextUtils.isEmpty(mediaObjectsUrl)) {
                if (!mediaObjectsUrl.equals(this.getMediaObjectsUrl())) {
                    this.setMediaObjectsUrl(mediaObjectsUrl);
                }
            }

            String mediaObjectsFileName = contentCopy.getMediaObjectsFileName();
            if (!TextUtils.isEmpty(mediaObjectsFileName)) {
                if (!mediaObjectsFileName.equals(this.getMediaObjectsFileName())) {
                    this.setMediaObjectsFileName(mediaObjectsFileName);
                }
            }

            String pageFileName = contentCopy.getPageFileName();
            if (!TextUtils.isEmpty(pageFileName)) {
                if (!pageFileName.equals(this.getPageFileName())) {
                    this.setPageFileName(pageFileName);
                }
            }

            String thumbnailUrl = contentCopy.getThumbnailUrl();
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                if (!thumbnailUrl.equals(this.getThumbnailUrl())) {
                    this.setThumbnailUrl(thumbnailUrl);
                }
            }

            String thumbnailFileName = contentCopy.getThumbnailFileName();
            if (!TextUtils.isEmpty(thumbnailFileName)) {
                if (!thumbnailFileName.equals(this.getThumbnailFileName())) {
                    this.setThumbnailFileName(thumbnailFileName);
                }
            }
        }

        return super.addContent(newContent);
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are written.
        return 0;
    }

    public List<MediaObject> getMediaObjects() {
        return mMediaObjects;
    }

    public void setMediaObjects(List<MediaObject> mediaObjects) {
        this.mMediaObjects = mediaObjects;
    }

    public String getMediaObjectsFileName() {
        return mMediaObjectsFileName;
    }

    public void setMediaObjectsFileName(String mediaObjectsFileName) {
        this.mMediaObjectsFileName = mediaObjectsFileName;
    }

    public String getMediaObjectsUrl() {
        return mMediaObjectsUrl;
    }

    public void setMediaObjectsUrl(String mediaObjectsUrl) {
        this.mMediaObjectsUrl = mediaObjectsUrl;
    }

    public String getPageFileName() {
        return mPageFileName;
    }

    public void setPageFileName(String pageFileName) {
        this.mPageFileName = pageFileName;
    }

    public String getThumbnailFileName() {
        return mThumbnailFileName;
    }

    public void setThumbnailFileName(String thumbnailFileName) {
        this.mThumbnailFileName = thumbnailFileName;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.mThumbnailUrl = thumbnailUrl;
    }

    public String getThumbsPageId() {
        return mThumbsPageId;
    }

    public void setThumbsPageId(String thumbsPageId) {
        this.mThumbsPageId = thumbsPageId;
    }

    public String getViewId() {
        return mViewId;
    }

    public void setViewId(String viewId) {
        this.mViewId = viewId;
    }

    public boolean isLoadedSafely() {
        return mLoadedSafely;
    }

    public void setLoadedSafely(boolean loadedSafely) {
        this.mLoadedSafely = loadedSafely;
    }

    public boolean isPreview() {
        return mPreview;
    }

    public void setPreview(boolean preview) {
        this.mPreview = preview;
    }

    public boolean isSuggestDoublePageMode() {
        return mSuggestDoublePageMode;
    }

    public void setSuggestDoublePageMode(boolean suggestDoublePageMode) {
        this.mSuggestDoublePageMode = suggestDoublePageMode;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires odd seeds such as 17 and 37. The fields match those in equals,
        // so equal pages hash alike.
        return new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mViewId).append(mThumbsPageId)
                .append(mPreview).append(mSuggestDoublePageMode).append(mLoadedSafely)
                .append(mMediaObjects).append(mMediaObjectsUrl)
                .append(mMediaObjectsFileName).append(mPageFileName)
                .append(mThumbnailUrl).append(mThumbnailFileName).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ReaderPage that = (ReaderPage) o;

        // After the exact class check above, the parent's equality and every field, including the
        // media list, must match.
        return new EqualsBuilder()
                .appendSuper(super.equals(o)).append(mViewId, that.mViewId).append(mThumbsPageId, that.mThumbsPageId)
                .append(mPreview, that.mPreview).append(mSuggestDoublePageMode, that.mSuggestDoublePageMode)
                .append(mLoadedSafely, that.mLoadedSafely)
                .append(mMediaObjects, that.mMediaObjects).append(mMediaObjectsUrl, that.mMediaObjectsUrl)
                .append(mMediaObjectsFileName, that.mMediaObjectsFileName).append(mPageFileName, that.mPageFileName)
                .append(mThumbnailUrl, that.mThumbnailUrl).append(mThumbnailFileName, that.mThumbnailFileName)
                .isEquals();
    }

    /**
     * The parent writes first so that the super call in the Parcel constructor reads its part. The
     * fields after that must stay in step with that constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mViewId);
        dest.writeString(mThumbsPageId);
        dest.writeByte((byte) (mPreview ? 0x01 : 0x00));
        dest.writeByte((byte) (mSuggestDoublePageMode ? 0x01 : 0x00));
        dest.writeByte((byte) (mLoadedSafely ? 0x01 : 0x00));
        // Presence byte 0 stands for a null list and 1 for a list that follows, matching the check
        // in the Parcel constructor.
        if (mMediaObjects == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mMediaObjects);
        }
        dest.writeString(mMediaObjectsUrl);
        dest.writeString(mMediaObjectsFileName);
        dest.writeString(mPageFileName);
        dest.writeString(mThumbnailUrl);
        dest.writeString(mThumbnailFileName);
    }

    /**
     * Used by Android to rebuild pages, and arrays of them, from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ReaderPage> CREATOR = new Parcelable.Creator<ReaderPage>() {
        @Override
        public ReaderPage createFromParcel(Parcel in) {
            return new ReaderPage(in);
        }

        @Override
        public ReaderPage[] newArray(int size) {
            return new ReaderPage[size];
        }
    };
}
