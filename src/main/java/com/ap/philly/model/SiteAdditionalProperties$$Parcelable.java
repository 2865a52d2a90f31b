package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for SiteAdditionalProperties. The original site record goes through its own
 * wrapper.
 */
public class SiteAdditionalProperties$$Parcelable
    implements Parcelable, ParcelWrapper<SiteAdditionalProperties>
{

    private SiteAdditionalProperties siteAdditionalProperties;

    public SiteAdditionalProperties$$Parcelable(SiteAdditionalProperties siteAdditionalProperties)
    {
        this.siteAdditionalProperties = siteAdditionalProperties;
    }

    public int describeContents()
    {
        return 0;
    }

    public SiteAdditionalProperties getParcel()
    {
        return siteAdditionalProperties;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(siteAdditionalProperties, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(SiteAdditionalProperties siteAdditionalProperties, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(siteAdditionalProperties);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(siteAdditionalProperties));
            Original$$Parcelable.write(siteAdditionalProperties.original, parcel, flags, identityMap);
        }
    }

    public static final Parcelable.Creator<SiteAdditionalProperties$$Parcelable> CREATOR = new Parcelable.Creator<SiteAdditionalProperties$$Parcelable>() {

        public SiteAdditionalProperties$$Parcelable createFromParcel(Parcel parcel)
        {
            return new SiteAdditionalProperties$$Parcelable(SiteAdditionalProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SiteAdditionalProperties$$Parcelable[] newArray(int size)
        {
            return new SiteAdditionalProperties$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static SiteAdditionalProperties read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (SiteAdditionalProperties) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        SiteAdditionalProperties siteAdditionalProperties = new SiteAdditionalProperties();
        identityMap.put(reservedKey, siteAdditionalProperties);
        siteAdditionalProperties.original = Original$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, siteAdditionalProperties);
        return siteAdditionalProperties;
    }
}
