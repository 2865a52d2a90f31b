/*
 * Converts ImageAdditionalProperties to and from an Android Parcel, writing its strings, two
 * booleans, a gallery list and an optional version number. The static write and read share an
 * IdentityCollection with their caller, so an instance that appears twice in one parcel is written
 * once as a key and read back as the same object. read mirrors write value for value, so adding,
 * removing or reordering a field must change both methods together.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageAdditionalProperties$$Parcelable implements Parcelable, ParcelWrapper<ImageAdditionalProperties> {
    private ImageAdditionalProperties imageAdditionalProperties$$0;
    public static final Parcelable.Creator<ImageAdditionalProperties$$Parcelable> CREATOR = new Parcelable.Creator<ImageAdditionalProperties$$Parcelable>() {
        public ImageAdditionalProperties$$Parcelable createFromParcel(Parcel parcel) {
            return new ImageAdditionalProperties$$Parcelable(ImageAdditionalProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ImageAdditionalProperties$$Parcelable[] newArray(int size) {
            return new ImageAdditionalProperties$$Parcelable[size];
        }
    };

    public ImageAdditionalProperties$$Parcelable(ImageAdditionalProperties imageAdditionalProperties$$2) {
        this.imageAdditionalProperties$$0 = imageAdditionalProperties$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.imageAdditionalProperties$$0, parcel, flags, new IdentityCollection());
    }

    public ImageAdditionalProperties getParcel() {
        return this.imageAdditionalProperties$$0;
    }

    public static void write(ImageAdditionalProperties imageAdditionalProperties$$2, Parcel parcel, int parcelableFlags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(imageAdditionalProperties$$2);
        // A repeat instance writes only its key and skips every field.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(imageAdditionalProperties$$2));
        parcel.writeString(imageAdditionalProperties$$2.originalName);
        parcel.writeString(imageAdditionalProperties$$2.proxyUrl);
        // Parcel has no boolean writer here, so each flag is stored as the int 1 for true and 0
        // for false.
        parcel.writeInt(imageAdditionalProperties$$2.restricted ? 1 : 0);
        parcel.writeString(imageAdditionalProperties$$2.mineType);
        parcel.writeString(imageAdditionalProperties$$2.link);
        // The gallery list goes through Java serialization rather than the identity scheme, so its
        // items are not shared with objects elsewhere in the parcel.
        parcel.writeSerializable(imageAdditionalProperties$$2.galleries);
        parcel.writeString(imageAdditionalProperties$$2.originalUrl);
        parcel.writeInt(imageAdditionalProperties$$2.published ? 1 : 0);
        parcel.writeString(imageAdditionalProperties$$2.resizeUrl);
        // A null version writes only -1; a value writes 1 and then the number, so version 7
        // becomes the ints 1 and 7. The early return works only because version is the last field,
        // so any field added after it must not sit behind this return.
        if (imageAdditionalProperties$$2.version == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(imageAdditionalProperties$$2.version.intValue());
    }

    public static ImageAdditionalProperties read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (ImageAdditionalProperties) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        ImageAdditionalProperties imageAdditionalProperties$$2 = new ImageAdditionalProperties();
        int key = identityCollection.reserve();
        identityCollection.put(key, imageAdditionalProperties$$2);
        imageAdditionalProperties$$2.originalName = parcel.readString();
        imageAdditionalProperties$$2.proxyUrl = parcel.readString();
        // Any value other than 1 reads back as false.
        imageAdditionalProperties$$2.restricted = parcel.readInt() == 1;
        imageAdditionalProperties$$2.mineType = parcel.readString();
        imageAdditionalProperties$$2.link = parcel.readString();
        imageAdditionalProperties$$2.galleries = (ArrayList) parcel.readSerializable();
        imageAdditionalProperties$$2.originalUrl = parcel.readString();
        imageAdditionalProperties$$2.published = parcel.readInt() == 1;
        imageAdditionalProperties$$2.resizeUrl = parcel.readString();
        // The first readInt is the presence marker and the second, read only when the marker is
        // not negative, is the value: reading 1 then 7 gives 7, while reading -1 gives null and
        // reads nothing more.
        imageAdditionalProperties$$2.version = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        identityCollection.put(identity, imageAdditionalProperties$$2);
        return imageAdditionalProperties$$2;
    }
}
