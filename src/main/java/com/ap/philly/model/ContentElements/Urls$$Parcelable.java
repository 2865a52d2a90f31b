package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Urls. Holds the url.
 */
public class Urls$$Parcelable
    implements Parcelable, ParcelWrapper<Urls>
{

    private Urls urls;

    public Urls$$Parcelable(Urls urls)
    {
        this.urls = urls;
    }

    public int describeContents()
    {
        return 0;
    }

    public Urls getParcel()
    {
        return urls;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(urls, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(Urls urls, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(urls);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(urls));
            parcel.writeString(urls.url);
        }
    }

    public static final Parcelable.Creator<Urls$$Parcelable> CREATOR = new Parcelable.Creator<Urls$$Parcelable>() {

        public Urls$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Urls$$Parcelable(Urls$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Urls$$Parcelable[] newArray(int size)
        {
            return new Urls$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static Urls read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Urls) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Urls urls = new Urls();
        identityMap.put(reservedKey, urls);
        urls.url = parcel.readString();
        identityMap.put(identity, urls);
        return urls;
    }
}
