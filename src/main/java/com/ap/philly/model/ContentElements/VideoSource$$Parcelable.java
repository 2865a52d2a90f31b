/*
 * Writes a VideoSource to an Android Parcel and rebuilds it through Parceler's IdentityCollection,
 * so an instance already seen in the current pass is sent as its key alone. The record is an int
 * key followed, for a new instance, by the system string, and read consumes them in that order.
 * writeToParcel and CREATOR start a fresh collection, while VideoElement's wrapper calls the
 * static write and read with its own shared collection.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VideoSource$$Parcelable implements Parcelable, ParcelWrapper<com.ap.philly.model.ContentElements.VideoSource> {

    private com.ap.philly.model.ContentElements.VideoSource videoSource;

    public VideoSource$$Parcelable(com.ap.philly.model.ContentElements.VideoSource source) {
        videoSource = source;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(videoSource, parcel, flags, new IdentityCollection());
    }

    public static void write(com.ap.philly.model.ContentElements.VideoSource source, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means not yet written in this pass; any other value is the key of an earlier copy and
        // stands for the whole record.
        int identity = identityMap.getKey(source);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(source));
            parcel.writeString(source.system);
        }
    }

    @Override
    public com.ap.philly.model.ContentElements.VideoSource getParcel() {
        return videoSource;
    }

    public static final Creator<com.ap.philly.model.ContentElements.VideoSource$$Parcelable> CREATOR = new Creator<com.ap.philly.model.ContentElements.VideoSource$$Parcelable>() {
        @Override
        public com.ap.philly.model.ContentElements.VideoSource$$Parcelable createFromParcel(Parcel parcel) {
            return new com.ap.philly.model.ContentElements.VideoSource$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.ap.philly.model.ContentElements.VideoSource$$Parcelable[] newArray(int size) {
            return new com.ap.philly.model.ContentElements.VideoSource$$Parcelable[size];
        }
    };

    public static com.ap.philly.model.ContentElements.VideoSource read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an instance still being built, so read throws instead of
            // returning the empty slot.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ap.philly.model.ContentElements.VideoSource) identityMap.get(identity);
        }
        // The empty source fills the reserved slot before system is read, and is stored again
        // under the parcel's key afterwards.
        int reservation = identityMap.reserve();
        com.ap.philly.model.ContentElements.VideoSource source;
        source = new com.ap.philly.model.ContentElements.VideoSource();
        identityMap.put(reservation, source);
        source.system = parcel.readString();
        identityMap.put(identity, source);
        return source;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
