/*
 * Wraps a TimeLine for Android parcels, writing its three private String fields as content, id,
 * then url after an identity key. The fields and the no-argument constructor are private, so write
 * and read reach them through InjectionUtil by field name, and renaming a field in TimeLine breaks
 * the round trip. A shared IdentityCollection lets a TimeLine that appears twice in one parcel be
 * written once and read back as one instance.
 */
package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TimeLine$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.TimeLine>
{

    private com.ap.philly.model.TimeLine timeLine$$0;
    public final static Parcelable.Creator<TimeLine$$Parcelable> CREATOR = new Creator<TimeLine$$Parcelable>() {


        public TimeLine$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new TimeLine$$Parcelable(TimeLine$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public TimeLine$$Parcelable[] newArray(int size) {
            return new TimeLine$$Parcelable[size] ;
        }

    }
    ;

    public TimeLine$$Parcelable(com.ap.philly.model.TimeLine timeLine$$2) {
        timeLine$$0 = timeLine$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(timeLine$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.ap.philly.model.TimeLine timeLine$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identity$$1 = identity$$0 .getKey(timeLine$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        }  else {
            identity$$1 = identity$$0 .put(timeLine$$1);
            parcel$$1 .writeInt(identity$$1);
            // The order content, id, url differs from the constructor's argument order, and read
            // must follow this order rather than the constructor's.
            parcel$$1 .writeString(InjectionUtil.<java.lang.String> getField(java.lang.String.class, com.ap.philly.model.TimeLine.class, timeLine$$1, "timelineContent"));
            parcel$$1 .writeString(InjectionUtil.<java.lang.String> getField(java.lang.String.class, com.ap.philly.model.TimeLine.class, timeLine$$1, "timelineId"));
            parcel$$1 .writeString(InjectionUtil.<java.lang.String> getField(java.lang.String.class, com.ap.philly.model.TimeLine.class, timeLine$$1, "timelineUrl"));
        }
    }

    public com.ap.philly.model.TimeLine getParcel() {
        return timeLine$$0;
    }

    /**
     * A key already present returns the instance built earlier, while a key that is still only
     * reserved ends in ParcelerRuntimeException.
     */
    public static com.ap.philly.model.TimeLine read(Parcel parcel$$4, IdentityCollection identity$$3) {
        com.ap.philly.model.TimeLine timeLine$$3;
        int identity$$2 = parcel$$4 .readInt();
        if (identity$$3 .containsKey(identity$$2)) {
            if (identity$$3 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ap.philly.model.TimeLine) identity$$3 .get(identity$$2));
        }
        int reservation$$0 = identity$$3 .reserve();
        // The private no-argument constructor is reached reflectively, which leaves all three
        // fields null until the setField calls below fill them.
        com.ap.philly.model.TimeLine timeLine$$2 = InjectionUtil.<com.ap.philly.model.TimeLine>callConstructor(com.ap.philly.model.TimeLine.class, new java.lang.Class[]{}, new java.lang.Object[]{});
        identity$$3 .put(reservation$$0, timeLine$$2);
        // Parcel strings round-trip null, so a TimeLine with a null url comes back with a null
        // url.
        InjectionUtil.<com.ap.philly.model.TimeLine, java.lang.String>setField(com.ap.philly.model.TimeLine.class, timeLine$$2, "timelineContent", parcel$$4 .readString());
        InjectionUtil.<com.ap.philly.model.TimeLine, java.lang.String>setField(com.ap.philly.model.TimeLine.class, timeLine$$2, "timelineId", parcel$$4 .readString());
        InjectionUtil.<com.ap.philly.model.TimeLine, java.lang.String>setField(com.ap.philly.model.TimeLine.class, timeLine$$2, "timelineUrl", parcel$$4 .readString());
        timeLine$$3 = timeLine$$2;
        // Storing the object under the parcel's key means any later reference to that key yields
        // this same object.
        identity$$3 .put(identity$$2, timeLine$$3);
        return timeLine$$3;
    }

}
