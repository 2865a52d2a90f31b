/*
 * Converts a GalleriesElement to and from an Android Parcel, and wraps it so it can be passed
 * wherever a Parcelable is expected. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand it to the static write and read. Those pass it on to the gallery
 * item, featured image and promo writers and readers, so an instance met twice in one parcel is
 * stored once and comes back as the same object. read must consume values in exactly the order
 * write produces them.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GalleriesElement$$Parcelable implements Parcelable, ParcelWrapper<GalleriesElement> {
    private GalleriesElement galleriesElement$$0;
    public static final Parcelable.Creator<GalleriesElement$$Parcelable> CREATOR = new Parcelable.Creator<GalleriesElement$$Parcelable>() {
        public GalleriesElement$$Parcelable createFromParcel(Parcel parcel) {
            return new GalleriesElement$$Parcelable(GalleriesElement$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GalleriesElement$$Parcelable[] newArray(int size) {
            return new GalleriesElement$$Parcelable[size];
        }
    };

    public GalleriesElement$$Parcelable(GalleriesElement galleriesElement$$2) {
        this.galleriesElement$$0 = galleriesElement$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.galleriesElement$$0, parcel, flags, new IdentityCollection());
    }

    public GalleriesElement getParcel() {
        return this.galleriesElement$$0;
    }

    public static void write(GalleriesElement galleriesElement2, Parcel parcel, int parcelableFlags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(galleriesElement2);
        // An instance already written into this parcel is emitted only as its key, and none of its
        // fields follow.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // On a first visit the instance is registered and its new key is written, so later
        // occurrences can point back to it.
        parcel.writeInt(identityCollection.put(galleriesElement2));
        if (galleriesElement2.galleriesContentElements == null) {
            // -1 marks a null list, unlike an empty list, which writes size 0 and no elements.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(galleriesElement2.galleriesContentElements.size());
            for (GalleriesContentElement galleriesContentElement$$1 : galleriesElement2.galleriesContentElements) {
                GalleriesContentElement$$Parcelable.write(galleriesContentElement$$1, parcel, parcelableFlags, identityCollection);
            }
        }
        // The nested writers run in the same order read calls the matching readers; swapping any
        // pair would shift every value after it.
        FeatureGalleryImage$$Parcelable.write(galleriesElement2.featureGalleryImage, parcel, parcelableFlags, identityCollection);
        PromoItems$$Parcelable.write(galleriesElement2.promo_items, parcel, parcelableFlags, identityCollection);
        parcel.writeString(galleriesElement2.id);
        parcel.writeString(galleriesElement2.type);
    }

    public static GalleriesElement read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key already in the collection is a back-reference and returns the stored instance; a
        // key still marked reserved stops reading with ParcelerRuntimeException.
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (GalleriesElement) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        GalleriesElement galleriesElement2 = new GalleriesElement();
        int key = identityCollection.reserve();
        identityCollection.put(key, galleriesElement2);
        ArrayList galleriesContentElements1 = null;
        int __galleriesContentElements_size = parcel.readInt();
        // A negative size, as written for a null list, leaves the field null; a size of 2 reads
        // two gallery items in sequence.
        if (__galleriesContentElements_size >= 0) {
            galleriesContentElements1 = new ArrayList(__galleriesContentElements_size);
            for (int __galleriesContentElements_i = 0; __galleriesContentElements_i < __galleriesContentElements_size; __galleriesContentElements_i++) {
                galleriesContentElements1.add(GalleriesContentElement$$Parcelable.read(parcel, identityCollection));
            }
        }
        galleriesElement2.galleriesContentElements = galleriesContentElements1;
        galleriesElement2.featureGalleryImage = FeatureGalleryImage$$Parcelable.read(parcel, identityCollection);
        galleriesElement2.promo_items = PromoItems$$Parcelable.read(parcel, identityCollection);
        galleriesElement2.id = parcel.readString();
        galleriesElement2.type = parcel.readString();
        // Registering under the key read from the parcel lets later back-references to this
        // element resolve to this same instance.
        identityCollection.put(identity, galleriesElement2);
        return galleriesElement2;
    }
}
