/*
 * Carries the settings that go with a content request as public mutable fields: target activity
 * and fragment classes, page identity, cache and download choices, and timeouts. It also moves
 * those settings across Android component boundaries as a Parcelable. The no-argument and
 * ImageOptions constructors fill defaults through init, while the copy constructor and clone
 * duplicate every field. writeToParcel and the Parcel constructor must handle fields in exactly
 * the same order. equals and hashCode cover every instance field, so a new field must be added to
 * all of these places together.
 */
package com.sollario.reader_sdk.component.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.fragment.reader.PSPopupsReader;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Plain value holder with no validation: callers set the public fields directly after
 * construction, and nothing here checks ranges or combinations of values.
 */
public class ContentOptions implements Parcelable {
    private static final String TAG = "ContentOptions";
    /**
     * Written in place of a null class reference; the Parcel constructor recognizes it, ignoring
     * case, and leaves the class field null instead of calling Class.forName.
     */
    private static final String NULL_CLASS = "[nullClass]";

    public Class activityClass;
    public Class fragmentClass;
    public boolean addToBackStack;
    public int layoutId;
    public String uniqueId;
    public int pageNum;
    public String pageId;
    public String pageType;
    /**
     * Nullable so it can hold three states. A null travels through the parcel as byte 2 and is
     * read back as null, while true and false travel as 1 and 0; downloaded uses the same scheme.
     */
    public Boolean bookmarked;
    public Boolean downloaded;
    public String additionalUrl;
    public String cacheStrategy;
    public boolean isGonnaBeBig;
    public boolean shouldSaveRecord;
    public boolean shouldWriteFile;
    public int timeout;
    public String requestedPath;
    public boolean forceMove;
    public boolean wasLoadedFromReader;
    public String date;
    /**
     * The initializer runs before every constructor body, so the copy constructor given null still
     * ends with count at -1 while the other fields keep Java defaults (null, 0, false).
     */
    public int count = -1;
    public String downloadTitle;
    public String downloadDescription;
    public String apiKey;
    public DownloadOption downloadOption;
    public int httpRequestMethod;
    public boolean isRenewal;

    public ContentOptions() {
        // Set before init because init never assigns requestedPath; the ImageOptions constructor
        // relies on this to keep the path it copied.
        requestedPath = "";
        init();
    }

    /**
     * Takes only requestedPath from the image options; init then gives every other field its
     * default.
     */
    public ContentOptions(ImageOptions imageOptions) {
        this.requestedPath = imageOptions.requestedPath;
        init();
    }

    /**
     * Assigns every field except requestedPath: for example pageType "normal", cacheStrategy
     * "prefer_cache", timeout 3000, layoutId -1, count -1, downloadOption FIRST_ONLY, and
     * bookmarked and downloaded left null.
     */
    private void init() {
        this.activityClass = PSReaderContainerActivity.class;
        this.fragmentClass = PSPopupsReader.class;
        this.addToBackStack = true;
        this.layoutId = -1;
        this.uniqueId = "";
        this.pageNum = 0;
        this.pageId = "";
        this.pageType = "normal";
        this.bookmarked = null;
        this.downloaded = null;
        this.additionalUrl = "";
        this.cacheStrategy = "prefer_cache";
        this.isGonnaBeBig = false;
        this.shouldSaveRecord = true;
        this.shouldWriteFile = true;
        this.timeout = 3000;
        this.forceMove = false;
        this.wasLoadedFromReader = false;
        this.date = "";
        this.count = -1;
        this.downloadTitle = null;
        this.downloadDescription = null;
        this.apiKey = "";
        this.downloadOption = DownloadOption.FIRST_ONLY;
        this.httpRequestMethod = 0;
        this.isRenewal = false;
    }

    /**
     * References are shared, not deep-copied; the Strings, Class objects, Boolean wrappers and
     * enum constants involved are immutable, so the copy cannot alter the source through them.
     * With a null argument nothing is copied and init does not run, so the result holds Java
     * defaults rather than the init defaults.
     */
    public ContentOptions(ContentOptions copy) {
        if (copy != null) {
            try {
                this.activityClass = copy.activityClass;
                this.fragmentClass = copy.fragmentClass;
                this.addToBackStack = copy.addToBackStack;
                this.layoutId = copy.layoutId;
                this.pageNum = copy.pageNum;
                this.uniqueId = copy.uniqueId;
                this.pageId = copy.pageId;
                this.pageType = copy.pageType;
                this.bookmarked = copy.bookmarked;
                this.downloaded = copy.downloaded;
                this.additionalUrl = copy.additionalUrl;
                this.cacheStrategy = copy.cacheStrategy;
                this.isGonnaBeBig = copy.isGonnaBeBig;
                this.shouldSaveRecord = copy.shouldSaveRecord;
                this.shouldWriteFile = copy.shouldWriteFile;
                this.timeout = copy.timeout;
                this.requestedPath = copy.requestedPath;
                this.forceMove = copy.forceMove;
                this.wasLoadedFromReader = copy.wasLoadedFromReader;
                this.date = copy.date;
                this.count = copy.count;
                this.downloadTitle = copy.downloadTitle;
                this.downloadDescription = copy.downloadDescription;
                this.apiKey = copy.apiKey;
                this.downloadOption = copy.downloadOption;
                this.httpRequestMethod = copy.httpRequestMethod;
                this.isRenewal = copy.isRenewal;
            } catch (Exception e) {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; changing the order in one
     * method without the other shifts every later field onto the wrong value.
     */
    protected ContentOptions(Parcel incomingParcel) {
        try {
            // Both class names are read before either is resolved. A ClassNotFoundException from
            // Class.forName therefore still leaves the parcel at the next field, so the later
            // reads stay aligned and the unresolved class field stays null.
            String activityClass = incomingParcel.readString();
            String fragmentClass = incomingParcel.readString();

            // TextUtils.isEmpty catches both null and the empty string; the marker check catches a
            // class that was null on the writing side.
            if (!TextUtils.isEmpty(activityClass) && !activityClass.equalsIgnoreCase(NULL_CLASS)) {
                this.activityClass = Class.forName(activityClass);
            }

            if (!TextUtils.isEmpty(fragmentClass) && !fragmentClass.equalsIgnoreCase(NULL_CLASS)) {
                this.fragmentClass = Class.forName(fragmentClass);
            }
        } catch (ClassNotFoundException e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }

        byte addToBackStackByte = incomingParcel.readByte();
        addToBackStack = addToBackStackByte == (byte) 2 ? null : addToBackStackByte != (byte) 0;

        layoutId = incomingParcel.readInt();
        uniqueId = incomingParcel.readString();
        pageNum = incomingParcel.readInt();
        pageId = incomingParcel.readString();
        pageType = incomingParcel.readString();

        byte bookmarkedByte = incomingParcel.readByte();
        // Three-state decode: byte 2 gives null, 0 gives false and any other value gives true,
        // matching the writer's 2, 1 and 0.
        bookmarked = bookmarkedByte == (byte) 2 ? null : bookmarkedByte != (byte) 0;

        byte downloadedByte = incomingParcel.readByte();
        downloaded = downloadedByte == (byte) 2 ? null : downloadedByte != (byte) 0;

        additionalUrl = incomingParcel.readString();
        cacheStrategy = incomingParcel.readString();
        isGonnaBeBig = incomingParcel.readByte() != (byte) 0;
        shouldSaveRecord = incomingParcel.readByte() != (byte) 0;
        shouldWriteFile = incomingParcel.readByte() != (byte) 0;
        timeout = incomingParcel.readInt();
        requestedPath = incomingParcel.readString();
        forceMove = incomingParcel.readByte() != (byte) 0;
        wasLoadedFromReader = incomingParcel.readByte() != (byte) 0;
        date = incomingParcel.readString();
        count = incomingParcel.readInt();
        downloadTitle = incomingParcel.readString();
        downloadDescription = incomingParcel.readString();
        apiKey = incomingParcel.readString();
        String downloadOptionName = incomingParcel.readString();
        // The enum travels as its constant name, and a null name maps back to null; renaming a
        // constant therefore changes what the parcel carries.
        downloadOption = downloadOptionName != null ? DownloadOption.valueOf(downloadOptionName) : null;
        httpRequestMethod = incomingParcel.readInt();

        byte isRenewalByte = incomingParcel.readByte();
        isRenewal = isRenewalByte == (byte) 2 ? null : isRenewalByte != (byte) 0;
    }

    @Override
    public int describeContents() {
        // No special content-description flags apply to this instance.
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a parcel, and newArray when it
     * needs a typed array of this class.
     */
    public static final Creator<ContentOptions> CREATOR = new Creator<ContentOptions>() {
        @Override
        public ContentOptions createFromParcel(Parcel in) {
            return new ContentOptions(in);
        }

        @Override
        public ContentOptions[] newArray(int size) {
            return new ContentOptions[size];
        }
    };

    /**
     * Compares exact classes rather than using instanceof, so a subclass instance never equals a
     * plain ContentOptions. EqualsBuilder then compares every field, handling nulls on either
     * side.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ContentOptions other = (ContentOptions) o;
        return new EqualsBuilder()
                .append(activityClass, other.activityClass)
                .append(fragmentClass, other.fragmentClass)
                .append(addToBackStack, other.addToBackStack)
                .append(layoutId, other.layoutId)
                .append(uniqueId, other.uniqueId)
                .append(pageNum, other.pageNum)
                .append(pageId, other.pageId)
                .append(pageType, other.pageType)
                .append(bookmarked, other.bookmarked)
                .append(downloaded, other.downloaded)
                .append(additionalUrl, other.additionalUrl)
                .append(cacheStrategy, other.cacheStrategy)
                .append(isGonnaBeBig, other.isGonnaBeBig)
                .append(shouldSaveRecord, other.shouldSaveRecord)
                .append(shouldWriteFile, other.shouldWriteFile)
                .append(timeout, other.timeout)
                .append(requestedPath, other.requestedPath)
                .append(forceMove, other.forceMove)
                .append(wasLoadedFromReader, other.wasLoadedFromReader)
                .append(date, other.date)
                .append(count, other.count)
                .append(downloadTitle, other.downloadTitle)
                .append(downloadDescription, other.downloadDescription)
                .append(apiKey, other.apiKey)
                .append(downloadOption, other.downloadOption)
                .append(httpRequestMethod, other.httpRequestMethod)
                .append(isRenewal, other.isRenewal)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // 17 and 37 are the odd initial value and multiplier that HashCodeBuilder expects. The
        // same fields as in equals are appended, so objects that are equal get equal hash codes.
        return new HashCodeBuilder(17, 37)
                .append(activityClass)
                .append(fragmentClass)
                .append(addToBackStack)
                .append(layoutId)
                .append(uniqueId)
                .append(pageNum)
                .append(pageId)
                .append(pageType)
                .append(bookmarked)
                .append(downloaded)
                .append(additionalUrl)
                .append(cacheStrategy)
                .append(isGonnaBeBig)
                .append(shouldSaveRecord)
                .append(shouldWriteFile)
                .append(timeout)
                .append(requestedPath)
                .append(forceMove)
                .append(wasLoadedFromReader)
                .append(date)
                .append(count)
                .append(downloadTitle)
                .append(downloadDescription)
                .append(apiKey)
                .append(downloadOption)
                .append(httpRequestMethod)
                .append(isRenewal)
                .toHashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            if (activityClass != null) {
                dest.writeString(activityClass.getCanonicalName());
            } else {
                dest.writeString(NULL_CLASS);
            }

            if (fragmentClass != null) {
                dest.writeString(fragmentClass.getCanonicalName());
            } else {
                dest.writeString(NULL_CLASS);
            }

            dest.writeByte((byte) (addToBackStack ? 1 : 0));

            dest.writeInt(layoutId);
            dest.writeString(uniqueId);
            dest.writeInt(pageNum);
            dest.writeString(pageId);
            dest.writeString(pageType);

            if (bookmarked == null) {
                dest.writeByte((byte) 2);
            } else {
                dest.writeByte((byte) (bookmarked ? 1 : 0));
            }
            if (downloaded == null) {
                dest.writeByte((byte) 2);
            } else {
                dest.writeByte((byte) (downloaded ? 1 : 0));
            }
            dest.writeString(additionalUrl);
            dest.writeString(cacheStrategy);
            dest.writeByte((byte) (isGonnaBeBig ? 1 : 0));
            dest.writeByte((byte) (shouldSaveRecord ? 1 : 0));
            dest.writeByte((byte) (shouldWriteFile ? 1 : 0));
            dest.writeInt(timeout);
            dest.writeString(requestedPath);
            dest.writeByte((byte) (forceMove ? 1 : 0));
            dest.writeByte((byte) (wasLoadedFromReader ? 1 : 0));
            dest.writeString(date);
            dest.writeInt(count);
            dest.writeString(downloadTitle);
            dest.writeString(downloadDescription);
            dest.writeString(apiKey);
            dest.writeString(downloadOption != null ? downloadOption.name() : null);
            dest.writeInt(httpRequestMethod);
            dest.writeByte((byte) (isRenewal ? 1 : 0));
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    protected Object clone() {
        // Starting from the no-argument constructor runs init, and every field is then
        // overwritten, so the result matches this instance field for field. super.clone is not
        // called, so the class does not need to implement Cloneable.
        ContentOptions copy = new ContentOptions();

        copy.activityClass = this.activityClass;
        copy.fragmentClass = this.fragmentClass;
        copy.addToBackStack = this.addToBackStack;
        copy.layoutId = this.layoutId;
        copy.pageNum = this.pageNum;
        copy.uniqueId = this.uniqueId;
        copy.pageId = this.pageId;
        copy.pageType = this.pageType;
        copy.bookmarked = this.bookmarked;
        copy.downloaded = this.downloaded;
        copy.additionalUrl = this.additionalUrl;
        copy.cacheStrategy = this.cacheStrategy;
        copy.isGonnaBeBig = this.isGonnaBeBig;
        copy.shouldSaveRecord = this.shouldSaveRecord;
        copy.shouldWriteFile = this.shouldWriteFile;
        copy.timeout = this.timeout;
        copy.requestedPath = this.requestedPath;
        copy.forceMove = this.forceMove;
        copy.wasLoadedFromReader = this.wasLoadedFromReader;
        copy.date = this.date;
        copy.count = this.count;
        copy.downloadTitle = this.downloadTitle;
        copy.downloadDescription = this.downloadDescription;
        copy.apiKey = this.apiKey;
        copy.downloadOption = this.downloadOption;
        copy.httpRequestMethod = this.httpRequestMethod;
        copy.isRenewal = this.isRenewal;

        return copy;
    }

    /**
     * Parcels carry this by constant name, so renaming a constant changes the parcel contents;
     * FIRST_ONLY is the default that init sets.
     */
    public enum DownloadOption {
        FIRST_ONLY, FULL_DOWNLOAD, NEXT_DOWNLOAD, DATE_DOWNLOAD
    }
}
