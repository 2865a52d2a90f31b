package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Site. The additional properties go through their own wrapper.
 */
public class Site$$Parcelable
    implements Parcelable, ParcelWrapper<Site>
{

    private Site site;

    public Site$$Parcelable(Site site)
    {
        this.site = site;
    }

    public int describeContents()
    {
        return 0;
    }

    public Site getParcel()
    {
        return site;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(site, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(Site site, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(site);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(site));
            SiteAdditionalProperties$$Parcelable.write(site.additionalProperties, parcel, flags, identityMap);
        }
    }

    public static final Parcelable.Creator<Site$$Parcelable> CREATOR = new Parcelable.Creator<Site$$Parcelable>() {

        public Site$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Site$$Parcelable(Site$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Site$$Parcelable[] newArray(int size)
        {
            return new Site$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static Site read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Site) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Site site = new Site();
        identityMap.put(reservedKey, site);
        site.additionalProperties = SiteAdditionalProperties$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, site);
        return site;
    }
}
