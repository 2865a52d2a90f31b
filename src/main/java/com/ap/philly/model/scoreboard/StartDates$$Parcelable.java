/*
 * Writes a StartDates wrapper into an Android Parcel and rebuilds it, using a Parceler
 * IdentityCollection so that a repeated instance is sent as its key alone. A new instance is
 * written as its key, the list length (-1 for null), then each StartDate through
 * StartDate$$Parcelable. read consumes them in the same order.
 */
package com.ap.philly.model.scoreboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StartDates$$Parcelable
    implements Parcelable, ParcelWrapper<StartDates>
{

    public StartDates$$Parcelable(StartDates startdates)
    {
        startDates = startdates;
    }

    public int describeContents()
    {
        return 0;
    }

    public StartDates getParcel()
    {
        return startDates;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(startDates, parcel, flags, new IdentityCollection());
    }

    public static void write(StartDates startdates, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(startdates);
        // A key other than -1 means the object is already in this parcel, so only its key is
        // written.
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(startdates));
            // -1 marks a null list, while an empty list writes 0.
            if (startdates.startDates == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(startdates.startDates.size());
                StartDate startdate;
                // The loop body takes the next element before the update clause writes it, so each
                // StartDate is written once, in list order.
                for (Iterator iterator = startdates.startDates.iterator(); iterator.hasNext(); StartDate$$Parcelable.write(startdate, parcel, flags, identitycollection))
                    startdate = (StartDate)iterator.next();

            }
        }
    }

    public static final android.os.Parcelable.Creator<StartDates$$Parcelable> CREATOR = new android.os.Parcelable.Creator<StartDates$$Parcelable>() {

        public StartDates$$Parcelable createFromParcel(Parcel parcel)
        {
            // A fresh IdentityCollection per top-level read matches the fresh one in
            // writeToParcel.
            return new StartDates$$Parcelable(StartDates$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public StartDates$$Parcelable[] newArray(int size)
        {
            return new StartDates$$Parcelable[size];
        }

    };
    private StartDates startDates;

    public static StartDates read(Parcel parcel, IdentityCollection identitycollection)
    {
        ArrayList<StartDate> arraylist;
        int id = parcel.readInt();
        if (identitycollection.containsKey(id))
        {
            // A reserved id means the object is still being built higher in the call stack, so a
            // back-reference to it is reported as a loop.
            if (identitycollection.isReserved(id))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (StartDates)identitycollection.get(id);
        }
        // The instance is registered before its elements are read, so nested reads can detect a
        // loop through it.
        int reservedId = identitycollection.reserve();
        StartDates startdates = new StartDates();
        identitycollection.put(reservedId, startdates);
        int size = parcel.readInt();
        // Example: -1 gives a null list, and 2 reads two StartDate entries in their written order.
        if (size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList<>(size);
            for (int index = 0; index < size; index++)
                arraylist.add(StartDate$$Parcelable.read(parcel, identitycollection));

        }
        startdates.startDates = arraylist;
        // Binding the written id lets later back-references return this same instance.
        identitycollection.put(id, startdates);
        return startdates;
    }
}
