package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for BasicItem. Holds the url.
 */
public class BasicItem$$Parcelable
    implements Parcelable, ParcelWrapper<BasicItem>
{

    private BasicItem basicItem;

    public BasicItem$$Parcelable(BasicItem basicItem)
    {
        this.basicItem = basicItem;
    }

    public int describeContents()
    {
        return 0;
    }

    public BasicItem getParcel()
    {
        return basicItem;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(basicItem, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(BasicItem basicItem, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(basicItem);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(basicItem));
            parcel.writeString(basicItem.url);
        }
    }

    public static final Parcelable.Creator<BasicItem$$Parcelable> CREATOR = new Parcelable.Creator<BasicItem$$Parcelable>() {

        public BasicItem$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BasicItem$$Parcelable(BasicItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public BasicItem$$Parcelable[] newArray(int size)
        {
            return new BasicItem$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static BasicItem read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (BasicItem) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        BasicItem basicItem = new BasicItem();
        identityMap.put(reservedKey, basicItem);
        basicItem.url = parcel.readString();
        identityMap.put(identity, basicItem);
        return basicItem;
    }
}
