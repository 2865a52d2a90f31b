package com.ap.philly.model.scoreboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Record. Order: win, losses.
 */
public class Record$$Parcelable
    implements Parcelable, ParcelWrapper<Record>
{

    private Record record;

    public Record$$Parcelable(Record record)
    {
        this.record = record;
    }

    public int describeContents()
    {
        return 0;
    }

    public Record getParcel()
    {
        return record;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(record, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(Record record, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(record);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(record));
            parcel.writeInt(record.win);
            parcel.writeInt(record.losses);
        }
    }

    public static final Parcelable.Creator<Record$$Parcelable> CREATOR = new Parcelable.Creator<Record$$Parcelable>() {

        public Record$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Record$$Parcelable(Record$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Record$$Parcelable[] newArray(int size)
        {
            return new Record$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static Record read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Record) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Record record = new Record();
        identityMap.put(reservedKey, record);
        record.win = parcel.readInt();
        record.losses = parcel.readInt();
        identityMap.put(identity, record);
        return record;
    }
}
