package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for PromoItem. The class has no fields, so only the identity key travels.
 */
public class PromoItem$$Parcelable
    implements Parcelable, ParcelWrapper<PromoItem>
{

    private PromoItem promoItem;

    public PromoItem$$Parcelable(PromoItem promoItem)
    {
        this.promoItem = promoItem;
    }

    public int describeContents()
    {
        return 0;
    }

    public PromoItem getParcel()
    {
        return promoItem;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(promoItem, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(PromoItem promoItem, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(promoItem);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(promoItem));
        }
    }

    public static final Parcelable.Creator<PromoItem$$Parcelable> CREATOR = new Parcelable.Creator<PromoItem$$Parcelable>() {

        public PromoItem$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PromoItem$$Parcelable(PromoItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PromoItem$$Parcelable[] newArray(int size)
        {
            return new PromoItem$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static PromoItem read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (PromoItem) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        PromoItem promoItem = new PromoItem();
        identityMap.put(reservedKey, promoItem);
        identityMap.put(identity, promoItem);
        return promoItem;
    }
}
