package com.ap.philly.model.scoreboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for LinescoreTotals. Holds the runs.
 */
public class LinescoreTotals$$Parcelable
    implements Parcelable, ParcelWrapper<LinescoreTotals>
{

    private LinescoreTotals linescoreTotals;

    public LinescoreTotals$$Parcelable(LinescoreTotals linescoreTotals)
    {
        this.linescoreTotals = linescoreTotals;
    }

    public int describeContents()
    {
        return 0;
    }

    public LinescoreTotals getParcel()
    {
        return linescoreTotals;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(linescoreTotals, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(LinescoreTotals linescoreTotals, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(linescoreTotals);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(linescoreTotals));
            parcel.writeInt(linescoreTotals.runs);
        }
    }

    public static final Parcelable.Creator<LinescoreTotals$$Parcelable> CREATOR = new Parcelable.Creator<LinescoreTotals$$Parcelable>() {

        public LinescoreTotals$$Parcelable createFromParcel(Parcel parcel)
        {
            return new LinescoreTotals$$Parcelable(LinescoreTotals$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public LinescoreTotals$$Parcelable[] newArray(int size)
        {
            return new LinescoreTotals$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static LinescoreTotals read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (LinescoreTotals) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        LinescoreTotals linescoreTotals = new LinescoreTotals();
        identityMap.put(reservedKey, linescoreTotals);
        linescoreTotals.runs = parcel.readInt();
        identityMap.put(identity, linescoreTotals);
        return linescoreTotals;
    }
}
