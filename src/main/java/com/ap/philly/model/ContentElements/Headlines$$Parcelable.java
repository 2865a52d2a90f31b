/*
 * Converts a Headlines object to and from an Android Parcel using one string field. writeToParcel
 * and CREATOR each start a fresh IdentityCollection, so keys are matched only within one parcel.
 * The same static write and read are also called by other parcel code that passes in its own
 * collection, which is how a shared instance is written once. read must take the key first and
 * then the string, in the order write emits them.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Headlines$$Parcelable implements Parcelable, ParcelWrapper<Headlines> {
    private Headlines headlines$$0;
    public static final Parcelable.Creator<Headlines$$Parcelable> CREATOR = new Parcelable.Creator<Headlines$$Parcelable>() {
        public Headlines$$Parcelable createFromParcel(Parcel parcel) {
            return new Headlines$$Parcelable(Headlines$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Headlines$$Parcelable[] newArray(int size) {
            return new Headlines$$Parcelable[size];
        }
    };

    public Headlines$$Parcelable(Headlines headlines$$2) {
        this.headlines$$0 = headlines$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.headlines$$0, parcel, flags, new IdentityCollection());
    }

    public Headlines getParcel() {
        return this.headlines$$0;
    }

    public static void write(Headlines headlines2, Parcel parcel, int parcelableFlags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(headlines2);
        // A repeat instance writes only its key, and no string follows it.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(headlines2));
        parcel.writeString(headlines2.basic);
    }

    public static Headlines read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key seen earlier returns the existing object; a reserved key throws instead of
        // building a second copy.
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (Headlines) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        Headlines headlines2 = new Headlines();
        int key = identityCollection.reserve();
        identityCollection.put(key, headlines2);
        headlines2.basic = parcel.readString();
        // Registering under the parcel's key lets later back-references resolve to this instance.
        identityCollection.put(identity, headlines2);
        return headlines2;
    }
}
