package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for SocialItem. The class has no fields, so only the identity key travels.
 */
public class SocialItem$$Parcelable
    implements Parcelable, ParcelWrapper<SocialItem>
{

    private SocialItem socialItem;

    public SocialItem$$Parcelable(SocialItem socialItem)
    {
        this.socialItem = socialItem;
    }

    public int describeContents()
    {
        return 0;
    }

    public SocialItem getParcel()
    {
        return socialItem;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(socialItem, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(SocialItem socialItem, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(socialItem);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(socialItem));
        }
    }

    public static final Parcelable.Creator<SocialItem$$Parcelable> CREATOR = new Parcelable.Creator<SocialItem$$Parcelable>() {

        public SocialItem$$Parcelable createFromParcel(Parcel parcel)
        {
            return new SocialItem$$Parcelable(SocialItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SocialItem$$Parcelable[] newArray(int size)
        {
            return new SocialItem$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static SocialItem read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (SocialItem) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        SocialItem socialItem = new SocialItem();
        identityMap.put(reservedKey, socialItem);
        identityMap.put(identity, socialItem);
        return socialItem;
    }
}
