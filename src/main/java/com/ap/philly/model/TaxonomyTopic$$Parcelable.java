package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for TaxonomyTopic. The class has no fields, so only the identity key travels.
 */
public class TaxonomyTopic$$Parcelable
    implements Parcelable, ParcelWrapper<TaxonomyTopic>
{

    private TaxonomyTopic taxonomyTopic;

    public TaxonomyTopic$$Parcelable(TaxonomyTopic taxonomyTopic)
    {
        this.taxonomyTopic = taxonomyTopic;
    }

    public int describeContents()
    {
        return 0;
    }

    public TaxonomyTopic getParcel()
    {
        return taxonomyTopic;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(taxonomyTopic, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(TaxonomyTopic taxonomyTopic, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(taxonomyTopic);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(taxonomyTopic));
        }
    }

    public static final Parcelable.Creator<TaxonomyTopic$$Parcelable> CREATOR = new Parcelable.Creator<TaxonomyTopic$$Parcelable>() {

        public TaxonomyTopic$$Parcelable createFromParcel(Parcel parcel)
        {
            return new TaxonomyTopic$$Parcelable(TaxonomyTopic$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TaxonomyTopic$$Parcelable[] newArray(int size)
        {
            return new TaxonomyTopic$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static TaxonomyTopic read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (TaxonomyTopic) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        TaxonomyTopic taxonomyTopic = new TaxonomyTopic();
        identityMap.put(reservedKey, taxonomyTopic);
        identityMap.put(identity, taxonomyTopic);
        return taxonomyTopic;
    }
}
