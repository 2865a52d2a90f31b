package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for CreditSource. Holds the name.
 */
public class CreditSource$$Parcelable
    implements Parcelable, ParcelWrapper<CreditSource>
{

    private CreditSource creditSource;

    public CreditSource$$Parcelable(CreditSource creditSource)
    {
        this.creditSource = creditSource;
    }

    public int describeContents()
    {
        return 0;
    }

    public CreditSource getParcel()
    {
        return creditSource;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(creditSource, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(CreditSource creditSource, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(creditSource);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(creditSource));
            parcel.writeString(creditSource.name);
        }
    }

    public static final Parcelable.Creator<CreditSource$$Parcelable> CREATOR = new Parcelable.Creator<CreditSource$$Parcelable>() {

        public CreditSource$$Parcelable createFromParcel(Parcel parcel)
        {
            return new CreditSource$$Parcelable(CreditSource$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public CreditSource$$Parcelable[] newArray(int size)
        {
            return new CreditSource$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static CreditSource read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (CreditSource) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        CreditSource creditSource = new CreditSource();
        identityMap.put(reservedKey, creditSource);
        creditSource.name = parcel.readString();
        identityMap.put(identity, creditSource);
        return creditSource;
    }
}
