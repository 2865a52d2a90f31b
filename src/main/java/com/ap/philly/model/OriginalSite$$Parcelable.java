package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for OriginalSite. Order: siteTitle, siteDescription.
 */
public class OriginalSite$$Parcelable
    implements Parcelable, ParcelWrapper<OriginalSite>
{

    private OriginalSite originalSite;

    public OriginalSite$$Parcelable(OriginalSite originalSite)
    {
        this.originalSite = originalSite;
    }

    public int describeContents()
    {
        return 0;
    }

    public OriginalSite getParcel()
    {
        return originalSite;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(originalSite, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(OriginalSite originalSite, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(originalSite);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(originalSite));
            parcel.writeString(originalSite.siteTitle);
            parcel.writeString(originalSite.siteDescription);
        }
    }

    public static final Parcelable.Creator<OriginalSite$$Parcelable> CREATOR = new Parcelable.Creator<OriginalSite$$Parcelable>() {

        public OriginalSite$$Parcelable createFromParcel(Parcel parcel)
        {
            return new OriginalSite$$Parcelable(OriginalSite$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public OriginalSite$$Parcelable[] newArray(int size)
        {
            return new OriginalSite$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static OriginalSite read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (OriginalSite) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        OriginalSite originalSite = new OriginalSite();
        identityMap.put(reservedKey, originalSite);
        originalSite.siteTitle = parcel.readString();
        originalSite.siteDescription = parcel.readString();
        identityMap.put(identity, originalSite);
        return originalSite;
    }
}
