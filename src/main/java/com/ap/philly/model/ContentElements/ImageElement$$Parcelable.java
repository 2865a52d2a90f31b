/*
 * Converts an ImageElement to and from an Android Parcel, including its credits and additional
 * properties. write and read pass one IdentityCollection down to the credits and properties
 * converters, so objects shared across the tree are written once and read back shared. Nullable
 * width and height are each sent as a presence marker followed by a value. read mirrors write
 * value for value, so any change to the field order must be made in both methods.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageElement$$Parcelable implements Parcelable, ParcelWrapper<ImageElement> {
    private ImageElement imageElement$$0;
    public static final Parcelable.Creator<ImageElement$$Parcelable> CREATOR = new Parcelable.Creator<ImageElement$$Parcelable>() {
        public ImageElement$$Parcelable createFromParcel(Parcel parcel) {
            return new ImageElement$$Parcelable(ImageElement$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ImageElement$$Parcelable[] newArray(int size) {
            return new ImageElement$$Parcelable[size];
        }
    };

    public ImageElement$$Parcelable(ImageElement imageElement$$2) {
        this.imageElement$$0 = imageElement$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.imageElement$$0, parcel, flags, new IdentityCollection());
    }

    public ImageElement getParcel() {
        return this.imageElement$$0;
    }

    public static void write(ImageElement imageElement$$2, Parcel parcel, int parcelableFlags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(imageElement$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(imageElement$$2));
        // Credits and additional properties are written in full, or as a key if already seen,
        // before any of this element's own fields.
        ImageCredits$$Parcelable.write(imageElement$$2.imageCredits, parcel, parcelableFlags, identityCollection);
        ImageAdditionalProperties$$Parcelable.write(imageElement$$2.imageAdditionalProperties, parcel, parcelableFlags, identityCollection);
        // A null width writes only -1; a value writes 1 and then the number, so a width of 640
        // becomes the ints 1 and 640.
        if (imageElement$$2.width == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(imageElement$$2.width.intValue());
        }
        parcel.writeString(imageElement$$2.caption);
        parcel.writeString(imageElement$$2.alignment);
        parcel.writeString(imageElement$$2.url);
        // Height uses the same marker scheme but sits after url, not next to width.
        if (imageElement$$2.height == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(imageElement$$2.height.intValue());
        }
        parcel.writeString(imageElement$$2.id);
        parcel.writeString(imageElement$$2.type);
    }

    public static ImageElement read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (ImageElement) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        ImageElement imageElement$$2 = new ImageElement();
        int key = identityCollection.reserve();
        identityCollection.put(key, imageElement$$2);
        imageElement$$2.imageCredits = ImageCredits$$Parcelable.read(parcel, identityCollection);
        imageElement$$2.imageAdditionalProperties = ImageAdditionalProperties$$Parcelable.read(parcel, identityCollection);
        // A marker of -1 gives null without a second read. The raw field keeps that null, and
        // getWidth's default of 1 applies only when the value is fetched.
        imageElement$$2.width = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        imageElement$$2.caption = parcel.readString();
        imageElement$$2.alignment = parcel.readString();
        imageElement$$2.url = parcel.readString();
        imageElement$$2.height = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        imageElement$$2.id = parcel.readString();
        imageElement$$2.type = parcel.readString();
        // Registering under the parcel's key lets later back-references resolve to this instance.
        identityCollection.put(identity, imageElement$$2);
        return imageElement$$2;
    }
}
