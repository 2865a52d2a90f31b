/*
 * Writes a FeaturedItems to an Android Parcel and reads it back for Parceler, passing its youtube,
 * video and gallery elements to their own Parcelable writers and readers. An IdentityCollection,
 * fresh for each top-level write or read, gives each object an int id. An object met twice is
 * therefore written once and read back as the same instance. write and read must handle the three
 * fields in the same order.
 */
package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ap.philly.model.ContentElements.GalleriesElement;
import com.ap.philly.model.ContentElements.GalleriesElement$$Parcelable;
import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.ContentElements.VideoElement$$Parcelable;
import com.ap.philly.model.ContentElements.YoutubeElement;
import com.ap.philly.model.ContentElements.YoutubeElement$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FeaturedItems$$Parcelable implements Parcelable, ParcelWrapper<FeaturedItems> {

    private FeaturedItems featuredItems;

    public static final Parcelable.Creator<FeaturedItems$$Parcelable> CREATOR = new Parcelable.Creator<FeaturedItems$$Parcelable>() {
        @Override
        public FeaturedItems$$Parcelable createFromParcel(Parcel parcel) {
            return new FeaturedItems$$Parcelable(FeaturedItems$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FeaturedItems$$Parcelable[] newArray(int i) {
            return new FeaturedItems$$Parcelable[i];
        }
    };

    public FeaturedItems$$Parcelable(FeaturedItems items) {
        featuredItems = items;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(featuredItems, parcel, flags, new IdentityCollection());
    }

    public static void write(FeaturedItems items, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An object already written gets only its id; otherwise a new id is written, then the
        // fields in youtube, video, gallery order, which read follows.
        int identity = identityMap.getKey(items);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(items));
        // Fields are fetched and set by name, so these strings must match the private field names
        // in FeaturedItems.
        YoutubeElement$$Parcelable.write(InjectionUtil.getField(YoutubeElement.class, FeaturedItems.class, items, "youtube"), parcel, flags, identityMap);
        VideoElement$$Parcelable.write(InjectionUtil.getField(VideoElement.class, FeaturedItems.class, items, "video"), parcel, flags, identityMap);
        GalleriesElement$$Parcelable.write(InjectionUtil.getField(GalleriesElement.class, FeaturedItems.class, items, "gallery"), parcel, flags, identityMap);
    }

    @Override
    public FeaturedItems getParcel() {
        return featuredItems;
    }

    public static FeaturedItems read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An id already read returns the stored instance, while a still-reserved id makes the read
        // throw rather than return a half-built object.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FeaturedItems) identityMap.get(identity);
        }
        // An empty object is registered under a reserved key before its fields are read, and it is
        // stored under the parcel's id once they are filled.
        int reservedKey = identityMap.reserve();
        FeaturedItems items = new FeaturedItems();
        identityMap.put(reservedKey, items);
        InjectionUtil.setField(FeaturedItems.class, items, "youtube", YoutubeElement$$Parcelable.read(parcel, identityMap));
        InjectionUtil.setField(FeaturedItems.class, items, "video", VideoElement$$Parcelable.read(parcel, identityMap));
        InjectionUtil.setField(FeaturedItems.class, items, "gallery", GalleriesElement$$Parcelable.read(parcel, identityMap));
        identityMap.put(identity, items);
        return items;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
