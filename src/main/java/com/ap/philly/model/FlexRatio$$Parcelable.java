/*
 * Lets a FlexRatio travel in an Android Parcel by wrapping it as a Parcelable. write puts an
 * identity key and then the four ints top, left, bottom and right; read consumes them in the same
 * order, so both sequences must stay aligned. A shared IdentityCollection makes an object seen
 * again in one parcel be written as its key alone and read back as the same instance.
 * writeToParcel and CREATOR each start a fresh collection per top-level operation.
 */
package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Generated code.  Do not modify!

public class FlexRatio$$Parcelable
    implements Parcelable, ParcelWrapper<FlexRatio>
{

    private FlexRatio flexRatio$$0;

    public FlexRatio$$Parcelable(FlexRatio flexRatio$$2) {
        flexRatio$$0 = flexRatio$$2;
    }

    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel parcel$$0, int flags) {
        FlexRatio$$Parcelable.write(flexRatio$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(FlexRatio flexRatio$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet written; a known object is written as its earlier
        // key only.
        int identity$$0 = identityMap$$0 .getKey(flexRatio$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(flexRatio$$1));
            parcel$$1 .writeInt(flexRatio$$1.top);
            parcel$$1 .writeInt(flexRatio$$1.left);
            parcel$$1 .writeInt(flexRatio$$1.bottom);
            parcel$$1 .writeInt(flexRatio$$1.right);
        }
    }

    public static final Creator<FlexRatio$$Parcelable> CREATOR = new Creator<FlexRatio$$Parcelable>() {


        public FlexRatio$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new FlexRatio$$Parcelable(FlexRatio$$Parcelable.read(parcel$$4, new IdentityCollection()));
        }

        public FlexRatio$$Parcelable[] newArray(int size) {
            return new FlexRatio$$Parcelable[size] ;
        }

    }
    ;

    public FlexRatio getParcel() {
        return flexRatio$$0;
    }

    public int describeContents() {
        return  0;
    }

    public static FlexRatio read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A known key means the object was already read in this parcel; if that key is only
        // reserved, the object refers to itself mid-construction and reading stops with an
        // exception.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((FlexRatio) identityMap$$1 .get(identity$$1)) ;
        } else {
            // The instance is registered under a reserved key before its fields are read, then
            // mapped under the parcel's key once complete.
            int key$$0 = identityMap$$1 .reserve();
            FlexRatio flexRatio$$3 = new FlexRatio();
            identityMap$$1 .put(key$$0, flexRatio$$3);
            flexRatio$$3.top = parcel$$3 .readInt();
            flexRatio$$3.left = parcel$$3 .readInt();
            flexRatio$$3.bottom = parcel$$3 .readInt();
            flexRatio$$3.right = parcel$$3 .readInt();
            identityMap$$1 .put(identity$$1, flexRatio$$3);
            return flexRatio$$3;
        }
    }

}
