package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Auxiliary. The class has no fields, so only the identity key travels.
 */
public class Auxiliary$$Parcelable
    implements Parcelable, ParcelWrapper<Auxiliary>
{

    private Auxiliary auxiliary;

    public Auxiliary$$Parcelable(Auxiliary auxiliary)
    {
        this.auxiliary = auxiliary;
    }

    public int describeContents()
    {
        return 0;
    }

    public Auxiliary getParcel()
    {
        return auxiliary;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(auxiliary, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(Auxiliary auxiliary, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(auxiliary);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(auxiliary));
        }
    }

    public static final Parcelable.Creator<Auxiliary$$Parcelable> CREATOR = new Parcelable.Creator<Auxiliary$$Parcelable>() {

        public Auxiliary$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Auxiliary$$Parcelable(Auxiliary$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Auxiliary$$Parcelable[] newArray(int size)
        {
            return new Auxiliary$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static Auxiliary read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Auxiliary) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Auxiliary auxiliary = new Auxiliary();
        identityMap.put(reservedKey, auxiliary);
        identityMap.put(identity, auxiliary);
        return auxiliary;
    }
}
