/*
 * Wraps a PromoMobileThumbnail so Android can carry it in a Parcel, and rebuilds it from one.
 * writeToParcel and the CREATOR each create a fresh IdentityCollection and pass it to the static
 * write and read, which other wrappers can call with a shared one. A first occurrence is written
 * as an int key plus the strings ratio1x1, ratio3x2 and flexRatio; later occurrences in the same
 * pass write only the key. read takes the strings back in that order.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PromoMobileThumbnail$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.ContentElements.PromoMobileThumbnail>
{

    /**
     * The wrapped thumbnail, returned unchanged by getParcel.
     */
    private com.ap.philly.model.ContentElements.PromoMobileThumbnail promoMobileThumbnail$$0;

    public PromoMobileThumbnail$$Parcelable(com.ap.philly.model.ContentElements.PromoMobileThumbnail promoMobileThumbnail$$2)
    {
        promoMobileThumbnail$$0 = promoMobileThumbnail$$2;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        // The fresh collection means duplicates are collapsed only within this one call.
        write(promoMobileThumbnail$$0, out, flags, new IdentityCollection());
    }

    public static void write(com.ap.philly.model.ContentElements.PromoMobileThumbnail promoMobileThumbnail$$1, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        // -1 means this thumbnail has not been written yet in this pass.
        int key = identityCollection.getKey(promoMobileThumbnail$$1);
        if(key != -1)
        {
            // For example, a thumbnail shared by two parents in one parcel is written in full
            // once, then as this key alone.
            parcel.writeInt(key);
        } else
        {
            int newKey = identityCollection.put(promoMobileThumbnail$$1);
            parcel.writeInt(newKey);
            // The fields are private, so they are read by reflection by name; a renamed field in
            // PromoMobileThumbnail fails at run time rather than at compile time.
            parcel.writeString(InjectionUtil.getField(String.class, PromoMobileThumbnail.class, promoMobileThumbnail$$1, "ratio1x1"));
            parcel.writeString(InjectionUtil.getField(String.class, PromoMobileThumbnail.class, promoMobileThumbnail$$1, "ratio3x2"));
            parcel.writeString(InjectionUtil.getField(String.class, PromoMobileThumbnail.class, promoMobileThumbnail$$1, "flexRatio"));
        }
    }

    public com.ap.philly.model.ContentElements.PromoMobileThumbnail getParcel()
    {
        return promoMobileThumbnail$$0;
    }

    public static final android.os.Parcelable.Creator<PromoMobileThumbnail$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PromoMobileThumbnail$$Parcelable>() {

        public PromoMobileThumbnail$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PromoMobileThumbnail$$Parcelable(PromoMobileThumbnail$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PromoMobileThumbnail$$Parcelable[] newArray(int size)
        {
            return new PromoMobileThumbnail$$Parcelable[size];
        }

    }
;

    /**
     * Mirrors write: key, then ratio1x1, ratio3x2 and flexRatio.
     */
    public static com.ap.philly.model.ContentElements.PromoMobileThumbnail read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        // A known key returns the thumbnail already built in this pass.
        if(identityCollection.containsKey(identity))
        {
            // A still-reserved key belongs to an object being built, so continuing would loop.
            if(identityCollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.ap.philly.model.ContentElements.PromoMobileThumbnail)identityCollection.get(identity);
        } else
        {
            // The new instance is registered under a reservation before its strings are read.
            int reservation = identityCollection.reserve();
            PromoMobileThumbnail promoMobileThumbnail$$1 = new PromoMobileThumbnail();
            identityCollection.put(reservation, promoMobileThumbnail$$1);
            // Each readString pairs with the writeString at the same position; reordering either
            // side swaps values without any error.
            String ratio1x1 = parcel.readString();
            InjectionUtil.setField(PromoMobileThumbnail.class, promoMobileThumbnail$$1, "ratio1x1", ratio1x1);
            String ratio3x2 = parcel.readString();
            InjectionUtil.setField(PromoMobileThumbnail.class, promoMobileThumbnail$$1, "ratio3x2", ratio3x2);
            String flexRatio = parcel.readString();
            InjectionUtil.setField(PromoMobileThumbnail.class, promoMobileThumbnail$$1, "flexRatio", flexRatio);
            // Later references with this parcel key return this same thumbnail.
            identityCollection.put(identity, promoMobileThumbnail$$1);
            return promoMobileThumbnail$$1;
        }
    }

}
