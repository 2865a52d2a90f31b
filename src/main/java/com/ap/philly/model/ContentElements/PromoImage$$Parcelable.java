package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for PromoImage. Holds the url.
 */
public class PromoImage$$Parcelable
    implements Parcelable, ParcelWrapper<PromoImage>
{

    private PromoImage promoImage;

    public PromoImage$$Parcelable(PromoImage promoImage)
    {
        this.promoImage = promoImage;
    }

    public int describeContents()
    {
        return 0;
    }

    public PromoImage getParcel()
    {
        return promoImage;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(promoImage, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(PromoImage promoImage, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(promoImage);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(promoImage));
            parcel.writeString(promoImage.url);
        }
    }

    public static final Parcelable.Creator<PromoImage$$Parcelable> CREATOR = new Parcelable.Creator<PromoImage$$Parcelable>() {

        public PromoImage$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PromoImage$$Parcelable(PromoImage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PromoImage$$Parcelable[] newArray(int size)
        {
            return new PromoImage$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static PromoImage read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (PromoImage) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        PromoImage promoImage = new PromoImage();
        identityMap.put(reservedKey, promoImage);
        promoImage.url = parcel.readString();
        identityMap.put(identity, promoImage);
        return promoImage;
    }
}
