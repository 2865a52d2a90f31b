/*
 * Carries a ThumbnailUrls through an Android Parcel. The CREATOR and writeToParcel each open a new
 * IdentityCollection and delegate to the static read and write, which take the collection as a
 * parameter so it can be shared while nested objects are packed. The five strings go out and come
 * back in one fixed order, and repeated instances are reduced to a key.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ThumbnailUrls$$Parcelable implements Parcelable, ParcelWrapper<ThumbnailUrls> {

    private ThumbnailUrls thumbnailUrls$$0;

    /**
     * Rebuilds the wrapper from a parcel with a new identity map, so key lookups start empty for
     * each top-level read.
     */
    public static final Parcelable.Creator<ThumbnailUrls$$Parcelable> CREATOR = new Parcelable.Creator<ThumbnailUrls$$Parcelable>() {
        public ThumbnailUrls$$Parcelable createFromParcel(Parcel parcel) {
            return new ThumbnailUrls$$Parcelable(ThumbnailUrls$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ThumbnailUrls$$Parcelable[] newArray(int size) {
            return new ThumbnailUrls$$Parcelable[size];
        }
    };

    public ThumbnailUrls$$Parcelable(ThumbnailUrls urls) {
        thumbnailUrls$$0 = urls;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(thumbnailUrls$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ThumbnailUrls urls, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks an instance unseen in this pass; otherwise only the existing key is written and
        // the strings are skipped.
        int identity = identityMap.getKey(urls);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(urls));
            // Fields are fetched reflectively by their names in ThumbnailUrls; write order (flex,
            // 3x2, plain, 2x1, 1x1) must mirror read, or values land in the wrong fields.
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, ThumbnailUrls.class, urls, "resizedUrlFlexRatio"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, ThumbnailUrls.class, urls, "resizedUrlRatio3x2"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, ThumbnailUrls.class, urls, "resizedUrl"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, ThumbnailUrls.class, urls, "resizedUrlRatio2x1"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, ThumbnailUrls.class, urls, "resizedUrlRatio1x1"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ThumbnailUrls getParcel() {
        return thumbnailUrls$$0;
    }

    public static ThumbnailUrls read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is the key; a known, filled key returns the instance already rebuilt and
        // consumes no strings.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved slot with no object yet means an instance loop, which plain
            // field-by-field building cannot resolve.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (ThumbnailUrls) identityMap.get(identity);
        } else {
            int key = identityMap.reserve();
            ThumbnailUrls thumbnailUrls = new ThumbnailUrls();
            // Filling the reserved slot before reading strings makes the object findable by key
            // during the rest of the read.
            identityMap.put(key, thumbnailUrls);
            InjectionUtil.setField(ThumbnailUrls.class, thumbnailUrls, "resizedUrlFlexRatio", parcel.readString());
            InjectionUtil.setField(ThumbnailUrls.class, thumbnailUrls, "resizedUrlRatio3x2", parcel.readString());
            InjectionUtil.setField(ThumbnailUrls.class, thumbnailUrls, "resizedUrl", parcel.readString());
            InjectionUtil.setField(ThumbnailUrls.class, thumbnailUrls, "resizedUrlRatio2x1", parcel.readString());
            InjectionUtil.setField(ThumbnailUrls.class, thumbnailUrls, "resizedUrlRatio1x1", parcel.readString());
            identityMap.put(identity, thumbnailUrls);
            return thumbnailUrls;
        }
    }
}
