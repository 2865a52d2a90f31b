package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for VideoDistributor. Order: category, mode.
 */
public class VideoDistributor$$Parcelable
    implements Parcelable, ParcelWrapper<VideoDistributor>
{

    private VideoDistributor videoDistributor;

    public VideoDistributor$$Parcelable(VideoDistributor videoDistributor)
    {
        this.videoDistributor = videoDistributor;
    }

    public int describeContents()
    {
        return 0;
    }

    public VideoDistributor getParcel()
    {
        return videoDistributor;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(videoDistributor, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(VideoDistributor videoDistributor, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(videoDistributor);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(videoDistributor));
            parcel.writeString(videoDistributor.category);
            parcel.writeString(videoDistributor.mode);
        }
    }

    public static final Parcelable.Creator<VideoDistributor$$Parcelable> CREATOR = new Parcelable.Creator<VideoDistributor$$Parcelable>() {

        public VideoDistributor$$Parcelable createFromParcel(Parcel parcel)
        {
            return new VideoDistributor$$Parcelable(VideoDistributor$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public VideoDistributor$$Parcelable[] newArray(int size)
        {
            return new VideoDistributor$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static VideoDistributor read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (VideoDistributor) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        VideoDistributor videoDistributor = new VideoDistributor();
        identityMap.put(reservedKey, videoDistributor);
        videoDistributor.category = parcel.readString();
        videoDistributor.mode = parcel.readString();
        identityMap.put(identity, videoDistributor);
        return videoDistributor;
    }
}
