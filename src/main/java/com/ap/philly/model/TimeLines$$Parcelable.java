/*
 * Wraps a TimeLines for Android parcels. After an identity key it writes the expanded flag as an
 * int, then the TimeLine list as a count followed by each element through TimeLine$$Parcelable.
 * Both fields are private, so they are read and written through InjectionUtil by name. The same
 * IdentityCollection flows from the top-level write or read into every TimeLine, so one TimeLine
 * instance listed twice is stored once and restored as a single shared object.
 */
package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TimeLines$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.TimeLines>
{

    private com.ap.philly.model.TimeLines timeLines$$0;
    /**
     * Each parcel read starts a fresh identity map, so keys from one parcel never resolve against
     * another.
     */
    public final static Parcelable.Creator<TimeLines$$Parcelable> CREATOR = new Creator<TimeLines$$Parcelable>() {


        public TimeLines$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new TimeLines$$Parcelable(TimeLines$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public TimeLines$$Parcelable[] newArray(int size) {
            return new TimeLines$$Parcelable[size] ;
        }

    }
    ;

    public TimeLines$$Parcelable(com.ap.philly.model.TimeLines timeLines$$2) {
        timeLines$$0 = timeLines$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(timeLines$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.ap.philly.model.TimeLines timeLines$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identity$$1 = identity$$0 .getKey(timeLines$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        }  else {
            identity$$1 = identity$$0 .put(timeLines$$1);
            parcel$$1 .writeInt(identity$$1);
            // The boolean goes out as 1 for true and 0 for false, and read treats only 1 as true.
            parcel$$1 .writeInt((InjectionUtil.<java.lang.Boolean> getField(boolean.class, com.ap.philly.model.TimeLines.class, timeLines$$1, "isExpanded").booleanValue() ? 1 : 0));
            // The list field is fetched by name for the null check, the size and the iterator. A
            // null list writes -1 and no elements.
            if (InjectionUtil.<java.util.List<com.ap.philly.model.TimeLine>> getField(new InjectionUtil.GenericType<java.util.List<com.ap.philly.model.TimeLine>>(), com.ap.philly.model.TimeLines.class, timeLines$$1, "timeLineList") == null) {
                parcel$$1 .writeInt(-1);
            }  else {
                parcel$$1 .writeInt(InjectionUtil.<java.util.List<com.ap.philly.model.TimeLine>> getField(new InjectionUtil.GenericType<java.util.List<com.ap.philly.model.TimeLine>>(), com.ap.philly.model.TimeLines.class, timeLines$$1, "timeLineList").size());
                Iterator iterator$$0 = InjectionUtil.<java.util.List<com.ap.philly.model.TimeLine>> getField(new InjectionUtil.GenericType<java.util.List<com.ap.philly.model.TimeLine>>(), com.ap.philly.model.TimeLines.class, timeLines$$1, "timeLineList").iterator();
                while (iterator$$0 .hasNext()) {
                    com.ap.philly.model.TimeLine timeLine$$0 = ((com.ap.philly.model.TimeLine) iterator$$0 .next());
                    // For example, a list of two TimeLines writes the count 2, then for each
                    // TimeLine its key followed by its three strings if it is new.
                    com.ap.philly.model.TimeLine$$Parcelable.write(((com.ap.philly.model.TimeLine) timeLine$$0), parcel$$1, flags, identity$$0);
                }
            }
        }
    }

    public com.ap.philly.model.TimeLines getParcel() {
        return timeLines$$0;
    }

    /**
     * A key seen before returns that instance. A key that is still only reserved means a loop
     * during construction and raises ParcelerRuntimeException.
     */
    public static com.ap.philly.model.TimeLines read(Parcel parcel$$4, IdentityCollection identity$$3) {
        com.ap.philly.model.TimeLines timeLines$$3;
        int identity$$2 = parcel$$4 .readInt();
        if (identity$$3 .containsKey(identity$$2)) {
            if (identity$$3 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ap.philly.model.TimeLines) identity$$3 .get(identity$$2));
        }
        int reservation$$0 = identity$$3 .reserve();
        // The empty TimeLines is held under a reserved slot while its flag and list are read, then
        // stored under the parcel's key at the end.
        com.ap.philly.model.TimeLines timeLines$$2 = new com.ap.philly.model.TimeLines();
        identity$$3 .put(reservation$$0, timeLines$$2);
        InjectionUtil.<com.ap.philly.model.TimeLines, java.lang.Boolean>setField(com.ap.philly.model.TimeLines.class, timeLines$$2, "isExpanded", (parcel$$4 .readInt() == 1));
        java.util.ArrayList arrayList$$0;
        int UNKNOWN_COLLECTION$$0 = parcel$$4 .readInt();
        // A negative count leaves timeLineList null rather than the empty list the constructor
        // made, because setField overwrites that list. getTimeLineList later replaces the null
        // with a new empty list.
        if (UNKNOWN_COLLECTION$$0 < 0) {
            arrayList$$0 = null;
        }  else {
            arrayList$$0 = new java.util.ArrayList(UNKNOWN_COLLECTION$$0);
            int iterator$$1 = 0;
            while (iterator$$1 < UNKNOWN_COLLECTION$$0) {
                arrayList$$0 .add(((com.ap.philly.model.TimeLine) com.ap.philly.model.TimeLine$$Parcelable.read(parcel$$4, identity$$3) ));
                iterator$$1 = (iterator$$1 + 1);
            }
        }
        InjectionUtil.<com.ap.philly.model.TimeLines, java.util.ArrayList>setField(com.ap.philly.model.TimeLines.class, timeLines$$2, "timeLineList", arrayList$$0);
        timeLines$$3 = timeLines$$2;
        identity$$3 .put(identity$$2, timeLines$$3);
        return timeLines$$3;
    }

}
