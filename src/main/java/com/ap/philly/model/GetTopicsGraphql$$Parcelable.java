package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for GetTopicsGraphql. The class has no fields, so only the identity key
 * travels.
 */
public class GetTopicsGraphql$$Parcelable
    implements Parcelable, ParcelWrapper<GetTopicsGraphql>
{

    private GetTopicsGraphql getTopicsGraphql;

    public GetTopicsGraphql$$Parcelable(GetTopicsGraphql getTopicsGraphql)
    {
        this.getTopicsGraphql = getTopicsGraphql;
    }

    public int describeContents()
    {
        return 0;
    }

    public GetTopicsGraphql getParcel()
    {
        return getTopicsGraphql;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(getTopicsGraphql, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(GetTopicsGraphql getTopicsGraphql, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(getTopicsGraphql);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(getTopicsGraphql));
        }
    }

    public static final Parcelable.Creator<GetTopicsGraphql$$Parcelable> CREATOR = new Parcelable.Creator<GetTopicsGraphql$$Parcelable>() {

        public GetTopicsGraphql$$Parcelable createFromParcel(Parcel parcel)
        {
            return new GetTopicsGraphql$$Parcelable(GetTopicsGraphql$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GetTopicsGraphql$$Parcelable[] newArray(int size)
        {
            return new GetTopicsGraphql$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static GetTopicsGraphql read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (GetTopicsGraphql) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        GetTopicsGraphql getTopicsGraphql = new GetTopicsGraphql();
        identityMap.put(reservedKey, getTopicsGraphql);
        identityMap.put(identity, getTopicsGraphql);
        return getTopicsGraphql;
    }
}
