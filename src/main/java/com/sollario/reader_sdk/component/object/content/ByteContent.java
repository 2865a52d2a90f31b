/*
 * Content whose payload is a byte array, built from a Parcel or from a CachedObject, with an
 * optional zip location taken from the object's content options. The byte array and zip location
 * are parcelled after everything SimpleContent writes, in the order the Parcel constructor reads
 * them back.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;

public class ByteContent extends SimpleContent<byte[]> {

    private static final String TAG = "ByteContent";
    private String mZipLocation;

    public ByteContent() {
    }

    public ByteContent(Parcel in) {
        super(in);
        // Creates a new mContent array of the written length, or null if null was written.
        mContent = in.createByteArray();
        mZipLocation = in.readString();
    }

    public ByteContent(CachedObject object) {
        super(object);
        try {
            mContent = object.data;
            // A download id of 0 or more replaces the id with its decimal string, so 42 becomes
            // "42". A value of -1 or lower leaves the id that super(object) set.
            if (object.getDownloadId() > -1) {
                mId = String.valueOf(object.getDownloadId());
            }
            ContentOptions contentOptions = object.getContentOptions();
            if (contentOptions != null) {
                mZipLocation = contentOptions.requestedPath;
            }
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }


    public static final Parcelable.Creator<ByteContent> CREATOR = new Parcelable.Creator<ByteContent>() {
        @Override
        public ByteContent createFromParcel(Parcel in) {
            return new ByteContent(in);
        }

        @Override
        public ByteContent[] newArray(int size) {
            return new ByteContent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByteArray(mContent);
        dest.writeString(mZipLocation);
    }

    public String getZipLocation() {
        return mZipLocation;
    }

    public void setZipLocation(String mZipLocation) {
        this.mZipLocation = mZipLocation;
    }

    @Override
    public String getParentId() {
        return null;
    }

}
