package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for GalleriesContentElement. Order: url, caption, then the ad flag as 1 or 0.
 */
public class GalleriesContentElement$$Parcelable
    implements Parcelable, ParcelWrapper<GalleriesContentElement>
{

    private GalleriesContentElement galleriesContentElement;

    public GalleriesContentElement$$Parcelable(GalleriesContentElement galleriesContentElement)
    {
        this.galleriesContentElement = galleriesContentElement;
    }

    public int describeContents()
    {
        return 0;
    }

    public GalleriesContentElement getParcel()
    {
        return galleriesContentElement;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(galleriesContentElement, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(GalleriesContentElement galleriesContentElement, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(galleriesContentElement);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(galleriesContentElement));
            parcel.writeString(galleriesContentElement.url);
            parcel.writeString(galleriesContentElement.caption);
            parcel.writeInt(galleriesContentElement.isAds ? 1 : 0);
        }
    }

    public static final Parcelable.Creator<GalleriesContentElement$$Parcelable> CREATOR = new Parcelable.Creator<GalleriesContentElement$$Parcelable>() {

        public GalleriesContentElement$$Parcelable createFromParcel(Parcel parcel)
        {
            return new GalleriesContentElement$$Parcelable(GalleriesContentElement$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GalleriesContentElement$$Parcelable[] newArray(int size)
        {
            return new GalleriesContentElement$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static GalleriesContentElement read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (GalleriesContentElement) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        GalleriesContentElement galleriesContentElement = new GalleriesContentElement();
        identityMap.put(reservedKey, galleriesContentElement);
        galleriesContentElement.url = parcel.readString();
        galleriesContentElement.caption = parcel.readString();
        galleriesContentElement.isAds = parcel.readInt() == 1;
        identityMap.put(identity, galleriesContentElement);
        return galleriesContentElement;
    }
}
