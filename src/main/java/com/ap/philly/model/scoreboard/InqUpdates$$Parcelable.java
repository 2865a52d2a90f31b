package com.ap.philly.model.scoreboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for InqUpdates. Order: heading, content.
 */
public class InqUpdates$$Parcelable
    implements Parcelable, ParcelWrapper<InqUpdates>
{

    private InqUpdates inqUpdates;

    public InqUpdates$$Parcelable(InqUpdates inqUpdates)
    {
        this.inqUpdates = inqUpdates;
    }

    public int describeContents()
    {
        return 0;
    }

    public InqUpdates getParcel()
    {
        return inqUpdates;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(inqUpdates, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(InqUpdates inqUpdates, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(inqUpdates);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(inqUpdates));
            parcel.writeString(inqUpdates.heading);
            parcel.writeString(inqUpdates.content);
        }
    }

    public static final Parcelable.Creator<InqUpdates$$Parcelable> CREATOR = new Parcelable.Creator<InqUpdates$$Parcelable>() {

        public InqUpdates$$Parcelable createFromParcel(Parcel parcel)
        {
            return new InqUpdates$$Parcelable(InqUpdates$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public InqUpdates$$Parcelable[] newArray(int size)
        {
            return new InqUpdates$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static InqUpdates read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (InqUpdates) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        InqUpdates inqUpdates = new InqUpdates();
        identityMap.put(reservedKey, inqUpdates);
        inqUpdates.heading = parcel.readString();
        inqUpdates.content = parcel.readString();
        identityMap.put(identity, inqUpdates);
        return inqUpdates;
    }
}
