/*
 * Moves a PromoThumbnailUrls across an Android Parcel by wrapping it. writeToParcel and the
 * CREATOR each start a fresh IdentityCollection and pass it to the static write and read, which
 * must handle the five URL strings in the same order. Each instance is written in full once under
 * a new key, and any later reference writes only that key, so a shared object comes back as a
 * single instance.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PromoThumbnailUrls$$Parcelable implements Parcelable, ParcelWrapper<PromoThumbnailUrls> {

    private PromoThumbnailUrls promoThumbnailUrls$$0;

    public static final Parcelable.Creator<PromoThumbnailUrls$$Parcelable> CREATOR = new Parcelable.Creator<PromoThumbnailUrls$$Parcelable>() {
        public PromoThumbnailUrls$$Parcelable createFromParcel(Parcel parcel) {
            return new PromoThumbnailUrls$$Parcelable(PromoThumbnailUrls$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PromoThumbnailUrls$$Parcelable[] newArray(int size) {
            return new PromoThumbnailUrls$$Parcelable[size];
        }
    };

    public PromoThumbnailUrls$$Parcelable(PromoThumbnailUrls urls) {
        promoThumbnailUrls$$0 = urls;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(promoThumbnailUrls$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PromoThumbnailUrls urls, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written with this collection; a repeated
        // instance writes only its earlier key, so read hands back the same object.
        int identity = identityMap.getKey(urls);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(urls));
            // Strings are read from the private fields by name, so renaming a field in
            // PromoThumbnailUrls breaks this at run time; this order must match the setField order
            // in read.
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, PromoThumbnailUrls.class, urls, "resizedUrlFlexRatio"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, PromoThumbnailUrls.class, urls, "resizedUrlRatio3x2"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, PromoThumbnailUrls.class, urls, "resizedUrl"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, PromoThumbnailUrls.class, urls, "resizedUrlRatio2x1"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, PromoThumbnailUrls.class, urls, "resizedUrlRatio1x1"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PromoThumbnailUrls getParcel() {
        return promoThumbnailUrls$$0;
    }

    /**
     * Reads one int key first; a key already in identityMap returns the object built earlier and
     * reads no strings.
     */
    public static PromoThumbnailUrls read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A key that is reserved but not yet filled means an object refers back to one
                // that is still being built.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (PromoThumbnailUrls) identityMap.get(identity);
        } else {
            int key = identityMap.reserve();
            PromoThumbnailUrls promoThumbnailUrls = new PromoThumbnailUrls();
            // The new object is stored under the reserved key before its fields are read, then
            // under the key from the parcel, so later references to that key resolve to this
            // instance.
            identityMap.put(key, promoThumbnailUrls);
            InjectionUtil.setField(PromoThumbnailUrls.class, promoThumbnailUrls, "resizedUrlFlexRatio", parcel.readString());
            InjectionUtil.setField(PromoThumbnailUrls.class, promoThumbnailUrls, "resizedUrlRatio3x2", parcel.readString());
            InjectionUtil.setField(PromoThumbnailUrls.class, promoThumbnailUrls, "resizedUrl", parcel.readString());
            InjectionUtil.setField(PromoThumbnailUrls.class, promoThumbnailUrls, "resizedUrlRatio2x1", parcel.readString());
            InjectionUtil.setField(PromoThumbnailUrls.class, promoThumbnailUrls, "resizedUrlRatio1x1", parcel.readString());
            identityMap.put(identity, promoThumbnailUrls);
            return promoThumbnailUrls;
        }
    }
}
