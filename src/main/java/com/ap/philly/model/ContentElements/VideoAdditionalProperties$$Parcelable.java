/*
 * Lets a VideoAdditionalProperties travel through an Android Parcel: the CREATOR and writeToParcel
 * each open a new IdentityCollection and delegate to the static read and write, which take the
 * collection as a parameter so callers can share one across nested objects. The two fields are
 * accessed directly because they are package-private in the same package.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VideoAdditionalProperties$$Parcelable implements Parcelable, ParcelWrapper<VideoAdditionalProperties> {

    private VideoAdditionalProperties videoAdditionalProperties$$0;

    public static final Parcelable.Creator<VideoAdditionalProperties$$Parcelable> CREATOR = new Parcelable.Creator<VideoAdditionalProperties$$Parcelable>() {
        public VideoAdditionalProperties$$Parcelable createFromParcel(Parcel parcel) {
            return new VideoAdditionalProperties$$Parcelable(VideoAdditionalProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public VideoAdditionalProperties$$Parcelable[] newArray(int size) {
            return new VideoAdditionalProperties$$Parcelable[size];
        }
    };

    public VideoAdditionalProperties$$Parcelable(VideoAdditionalProperties properties) {
        videoAdditionalProperties$$0 = properties;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(videoAdditionalProperties$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(VideoAdditionalProperties properties, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An instance already written gets only its key; -1 means it is unseen.
        int identity = identityMap.getKey(properties);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(properties));
            // Category is written before id and read back in that same order; swapping one side
            // would put each value in the other field. Null strings survive, since
            // Parcel.writeString accepts null and readString returns it.
            parcel.writeString(properties.videoCategory);
            parcel.writeString(properties.videoId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public VideoAdditionalProperties getParcel() {
        return videoAdditionalProperties$$0;
    }

    public static VideoAdditionalProperties read(Parcel parcel, IdentityCollection identityMap) {
        // Reads the key first: a filled key returns the earlier instance, and a key that is only
        // reserved signals a reference loop.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (VideoAdditionalProperties) identityMap.get(identity);
        } else {
            int key = identityMap.reserve();
            VideoAdditionalProperties videoAdditionalProperties = new VideoAdditionalProperties();
            // Registering the empty object before reading its fields lets any reference to its key
            // during the read find it.
            identityMap.put(key, videoAdditionalProperties);
            videoAdditionalProperties.videoCategory = parcel.readString();
            videoAdditionalProperties.videoId = parcel.readString();
            identityMap.put(identity, videoAdditionalProperties);
            return videoAdditionalProperties;
        }
    }
}
