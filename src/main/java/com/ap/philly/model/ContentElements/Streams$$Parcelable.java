package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Streams. Holds the url.
 */
public class Streams$$Parcelable
    implements Parcelable, ParcelWrapper<Streams>
{

    private Streams streams;

    public Streams$$Parcelable(Streams streams)
    {
        this.streams = streams;
    }

    public int describeContents()
    {
        return 0;
    }

    public Streams getParcel()
    {
        return streams;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(streams, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(Streams streams, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(streams);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(streams));
            parcel.writeString(streams.url);
        }
    }

    public static final Parcelable.Creator<Streams$$Parcelable> CREATOR = new Parcelable.Creator<Streams$$Parcelable>() {

        public Streams$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Streams$$Parcelable(Streams$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Streams$$Parcelable[] newArray(int size)
        {
            return new Streams$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static Streams read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Streams) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Streams streams = new Streams();
        identityMap.put(reservedKey, streams);
        streams.url = parcel.readString();
        identityMap.put(identity, streams);
        return streams;
    }
}
