/*
 * Describes a publication on top of BaseContent: its name, edition count, list of editions, latest
 * edition GUID, date strings, and live and processed flags. Editions are parcelled as a typed list
 * through ReaderEdition's CREATOR. addEditions grows the list with editions whose GUID is not
 * already present. The Parcel constructor and writeToParcel must keep the same field order after
 * the parent's part.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.sollario.reader_sdk.ReaderManager;

import java.util.ArrayList;
import java.util.List;

public class ReaderPublication extends BaseContent {
    private static final String TAG = ReaderPublication.class.getSimpleName();
    /**
     * Stored on its own; setEditions and addEditions leave it unchanged, so it need not match the
     * list size.
     */
    private int mEditionCount;
    private String mName;
    private List<ReaderEdition> mEditions;
    private String mLatestEditionGuid;
    private String mPublishDate;
    private String mProcessedDate;
    private String mLastModified;
    private boolean mIsLive;
    private boolean mHasProcessed;

    public ReaderPublication(Parcel in) {
        super(in);
        // Reads back what writeToParcel wrote, in the same order. A failure is reported and leaves
        // the later fields at their defaults.
        try {
            mName = in.readString();
            mEditionCount = in.readInt();
            // Builds each edition with ReaderEdition.CREATOR; a null list written by
            // writeTypedList comes back null.
            mEditions = in.createTypedArrayList(ReaderEdition.CREATOR);
            mLatestEditionGuid = in.readString();
            mPublishDate = in.readString();
            mProcessedDate = in.readString();
            mLastModified = in.readString();
            mIsLive = (in.readByte() != 0);
            mHasProcessed = (in.readByte() != 0);
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Accepts any BaseContent for the parent's part, but copies publication fields only from a
     * ReaderPublication. Editions are not copied, so the new publication starts with a null
     * edition list.
     */
    public ReaderPublication(BaseContent baseContent) {
        super(baseContent);
        try {
            if (baseContent instanceof ReaderPublication) {
                ReaderPublication contentCopy = (ReaderPublication) baseContent;

                mEditionCount = contentCopy.getEditionCount();
                mName = contentCopy.getName();
                mLatestEditionGuid = contentCopy.getLatestEditionGuid();
                mPublishDate = contentCopy.getPublishDate();
                mProcessedDate = contentCopy.getProcessedDate();
                mLastModified = contentCopy.getLastModified();
                mIsLive = contentCopy.isLive();
                mHasProcessed = contentCopy.isHasProcessed();
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    public ReaderPublication() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEditionCount() {
        return mEditionCount;
    }

    public void setEditionCount(int editionCount) {
        mEditionCount = editionCount;
    }

    /**
     * A publication is its own parent, so the parent id is its own id.
     */
    @Override
    public String getParentId() {
        return this.getId();
    }

    public List<ReaderEdition> getEditions() {
        return mEditions;
    }

    public void setEditions(List<ReaderEdition> readerEditions) {
        this.mEditions = readerEditions;
    }

    /**
     * Builds a fresh list of the held editions plus each new edition whose GUID matches none of
     * them, then swaps it in. A list returned earlier by getEditions therefore does not see the
     * additions. Null or empty input changes nothing. New editions are checked only against the
     * old list, so with existing [A] and new [A, B, B] the result is [A, B, B].
     */
    public void addEditions(List<ReaderEdition> newEditions) {
        try {
            if (newEditions != null && newEditions.size() > 0) {
                List<ReaderEdition> editions = new ArrayList<ReaderEdition>();
                // A publication built without editions starts from an empty list.
                if (mEditions == null) {
                    mEditions = new ArrayList<ReaderEdition>();
                }
                editions.addAll(mEditions);
                for (ReaderEdition newEdition : newEditions) {
                    boolean editionExists = false;

                    for (ReaderEdition edition : mEditions) {
                        // An existing edition with a null GUID makes this call throw. The error is
                        // reported and mEditions keeps its old entries, or the empty list created
                        // above.
                        if (edition.getEditionGuid().equals(newEdition.getEditionGuid())) {
                            editionExists = true;
                        }
                    }

                    if (!editionExists) {
                        editions.add(newEdition);
                    }
                }

                this.mEditions = editions;
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getPublishDate() {
        return mPublishDate;
    }

    public void setPublishDate(String publishDate) {
        this.mPublishDate = publishDate;
    }

    public String getProcessedDate() {
        return mProcessedDate;
    }

    public void setProcessedDate(String processedDate) {
        this.mProcessedDate = processedDate;
    }

    public String getLastModified() {
        return mLastModified;
    }

    public void setLastModified(String lastModified) {
        this.mLastModified = lastModified;
    }

    public boolean isLive() {
        return mIsLive;
    }

    public void setIsLive(boolean isLive) {
        this.mIsLive = isLive;
    }

    public boolean isHasProcessed() {
        return mHasProcessed;
    }

    public void setHasProcessed(boolean hasProcessed) {
        this.mHasProcessed = hasProcessed;
    }

    public String getLatestEditionGuid() {
        return mLatestEditionGuid;
    }

    public void setLatestEditionGuid(String latestEditionGuid) {
        this.mLatestEditionGuid = latestEditionGuid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's part comes first, and the order of the fields after it must match the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(mName);
        dest.writeInt(mEditionCount);
        dest.writeTypedList(mEditions);
        dest.writeString(mLatestEditionGuid);
        dest.writeString(mPublishDate);
        dest.writeString(mProcessedDate);
        dest.writeString(mLastModified);
        dest.writeByte((byte) (mIsLive ? 0x01 : 0x00));
        dest.writeByte((byte) (mHasProcessed ? 0x01 : 0x00));
    }

    /**
     * Lets Android rebuild publications, and arrays of them, from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ReaderPublication> CREATOR = new Parcelable.Creator<ReaderPublication>() {
        @Override
        public ReaderPublication createFromParcel(Parcel in) {
            return new ReaderPublication(in);
        }

        @Override
        public ReaderPublication[] newArray(int size) {
            return new ReaderPublication[size];
        }
    };
}
