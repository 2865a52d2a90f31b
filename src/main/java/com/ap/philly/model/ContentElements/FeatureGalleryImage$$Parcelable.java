package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for FeatureGalleryImage. Order: url, caption.
 */
public class FeatureGalleryImage$$Parcelable
    implements Parcelable, ParcelWrapper<FeatureGalleryImage>
{

    private FeatureGalleryImage featureGalleryImage;

    public FeatureGalleryImage$$Parcelable(FeatureGalleryImage featureGalleryImage)
    {
        this.featureGalleryImage = featureGalleryImage;
    }

    public int describeContents()
    {
        return 0;
    }

    public FeatureGalleryImage getParcel()
    {
        return featureGalleryImage;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(featureGalleryImage, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(FeatureGalleryImage featureGalleryImage, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(featureGalleryImage);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(featureGalleryImage));
            parcel.writeString(featureGalleryImage.url);
            parcel.writeString(featureGalleryImage.caption);
        }
    }

    public static final Parcelable.Creator<FeatureGalleryImage$$Parcelable> CREATOR = new Parcelable.Creator<FeatureGalleryImage$$Parcelable>() {

        public FeatureGalleryImage$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FeatureGalleryImage$$Parcelable(FeatureGalleryImage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FeatureGalleryImage$$Parcelable[] newArray(int size)
        {
            return new FeatureGalleryImage$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static FeatureGalleryImage read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (FeatureGalleryImage) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        FeatureGalleryImage featureGalleryImage = new FeatureGalleryImage();
        identityMap.put(reservedKey, featureGalleryImage);
        featureGalleryImage.url = parcel.readString();
        featureGalleryImage.caption = parcel.readString();
        identityMap.put(identity, featureGalleryImage);
        return featureGalleryImage;
    }
}
