/*
 * Wraps a GetTopicsDataGraphql as an Android Parcelable. Writing puts an identity key and then
 * hands its single field, topicsGraphql, to GetTopicsGraphql$$Parcelable with the same
 * IdentityCollection, so an object repeated anywhere in the nested graph is written once and
 * afterwards as its key only. Reading follows the same order, which it must, since the parcel
 * holds no field names. writeToParcel and CREATOR each start a new collection per top-level
 * operation.
 */
package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Generated code.  Do not modify!

public class GetTopicsDataGraphql$$Parcelable
    implements Parcelable, ParcelWrapper<GetTopicsDataGraphql>
{

    private GetTopicsDataGraphql getTopicsDataGraphql$$0;

    public GetTopicsDataGraphql$$Parcelable(GetTopicsDataGraphql getTopicsDataGraphql$$2) {
        getTopicsDataGraphql$$0 = getTopicsDataGraphql$$2;
    }

    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel parcel$$0, int flags) {
        GetTopicsDataGraphql$$Parcelable.write(getTopicsDataGraphql$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(GetTopicsDataGraphql getTopicsDataGraphql$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means not yet written; a known object is written as its key alone.
        int identity$$0 = identityMap$$0 .getKey(getTopicsDataGraphql$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(getTopicsDataGraphql$$1));
            GetTopicsGraphql$$Parcelable.write(getTopicsDataGraphql$$1.topicsGraphql, parcel$$1, flags$$0, identityMap$$0);
        }
    }

    public static final Creator<GetTopicsDataGraphql$$Parcelable> CREATOR = new Creator<GetTopicsDataGraphql$$Parcelable>() {


        public GetTopicsDataGraphql$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new GetTopicsDataGraphql$$Parcelable(GetTopicsDataGraphql$$Parcelable.read(parcel$$4, new IdentityCollection()));
        }

        public GetTopicsDataGraphql$$Parcelable[] newArray(int size) {
            return new GetTopicsDataGraphql$$Parcelable[size] ;
        }

    }
    ;

    public GetTopicsDataGraphql getParcel() {
        return getTopicsDataGraphql$$0;
    }

    public int describeContents() {
        return  0;
    }

    public static GetTopicsDataGraphql read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key reserved but not yet filled means the object references itself while being
            // built, so reading fails with an exception.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GetTopicsDataGraphql) identityMap$$1 .get(identity$$1)) ;
        } else {
            // Registering the instance under a reserved key before reading the nested field lets
            // that read detect loops back to it; the parcel's key is mapped once the field is set.
            int key$$0 = identityMap$$1 .reserve();
            GetTopicsDataGraphql getTopicsDataGraphql$$3 = new GetTopicsDataGraphql();
            identityMap$$1 .put(key$$0, getTopicsDataGraphql$$3);
            getTopicsDataGraphql$$3.topicsGraphql = GetTopicsGraphql$$Parcelable.read(parcel$$3, identityMap$$1);
            identityMap$$1 .put(identity$$1, getTopicsDataGraphql$$3);
            return getTopicsDataGraphql$$3;
        }
    }

}
