package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Distributor. Holds the name.
 */
public class Distributor$$Parcelable
    implements Parcelable, ParcelWrapper<Distributor>
{

    private Distributor distributor;

    public Distributor$$Parcelable(Distributor distributor)
    {
        this.distributor = distributor;
    }

    public int describeContents()
    {
        return 0;
    }

    public Distributor getParcel()
    {
        return distributor;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(distributor, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(Distributor distributor, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(distributor);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(distributor));
            parcel.writeString(distributor.name);
        }
    }

    public static final Parcelable.Creator<Distributor$$Parcelable> CREATOR = new Parcelable.Creator<Distributor$$Parcelable>() {

        public Distributor$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Distributor$$Parcelable(Distributor$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Distributor$$Parcelable[] newArray(int size)
        {
            return new Distributor$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static Distributor read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Distributor) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Distributor distributor = new Distributor();
        identityMap.put(reservedKey, distributor);
        distributor.name = parcel.readString();
        identityMap.put(identity, distributor);
        return distributor;
    }
}
