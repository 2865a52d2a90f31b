/*
 * Writes a StartDate into an Android Parcel and reads it back, keyed through a Parceler
 * IdentityCollection so that a repeated instance is sent as its key only. A new instance is
 * written as its key, then dateType, then full, and read takes the two strings in that same order.
 */
package com.ap.philly.model.scoreboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StartDate$$Parcelable
    implements Parcelable, ParcelWrapper<StartDate>
{

    public StartDate$$Parcelable(StartDate startdate)
    {
        startDate = startdate;
    }

    public int describeContents()
    {
        return 0;
    }

    public StartDate getParcel()
    {
        return startDate;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(startDate, parcel, flags, new IdentityCollection());
    }

    public static void write(StartDate startdate, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(startdate);
        // -1 means not yet written. Any other key is a back-reference, so nothing else follows it
        // in the parcel.
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(startdate));
            // read assigns the first string to dateType, so this order must match.
            parcel.writeString(startdate.dateType);
            parcel.writeString(startdate.full);
        }
    }

    public static final android.os.Parcelable.Creator<StartDate$$Parcelable> CREATOR = new android.os.Parcelable.Creator<StartDate$$Parcelable>() {

        public StartDate$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read starts its own IdentityCollection, so keys only refer to objects
            // in this parcel.
            return new StartDate$$Parcelable(StartDate$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public StartDate$$Parcelable[] newArray(int size)
        {
            return new StartDate$$Parcelable[size];
        }

    };
    private StartDate startDate;

    public static StartDate read(Parcel parcel, IdentityCollection identitycollection)
    {
        int id = parcel.readInt();
        if (identitycollection.containsKey(id))
        {
            // A reserved id belongs to an instance still being filled, so meeting it again is
            // treated as a loop and reading stops.
            if (identitycollection.isReserved(id))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (StartDate)identitycollection.get(id);
        }
        // The slot is reserved before the fields are read, in the same order the other wrappers
        // use.
        int reservedId = identitycollection.reserve();
        StartDate startdate = new StartDate();
        identitycollection.put(reservedId, startdate);
        startdate.dateType = parcel.readString();
        startdate.full = parcel.readString();
        // The finished instance is bound to the written id for later back-references.
        identitycollection.put(id, startdate);
        return startdate;
    }
}
