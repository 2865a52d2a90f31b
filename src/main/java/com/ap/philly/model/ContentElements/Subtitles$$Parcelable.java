package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Subtitles. The urls list travels as its size (-1 for null) and each entry.
 */
public class Subtitles$$Parcelable
    implements Parcelable, ParcelWrapper<Subtitles>
{

    private Subtitles subtitles;

    public Subtitles$$Parcelable(Subtitles subtitles)
    {
        this.subtitles = subtitles;
    }

    public int describeContents()
    {
        return 0;
    }

    public Subtitles getParcel()
    {
        return subtitles;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(subtitles, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(Subtitles subtitles, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(subtitles);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(subtitles));
            if (subtitles.urls == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(subtitles.urls.size());
                for (Urls item : subtitles.urls)
                {
                    Urls$$Parcelable.write(item, parcel, flags, identityMap);
                }
            }
        }
    }

    public static final Parcelable.Creator<Subtitles$$Parcelable> CREATOR = new Parcelable.Creator<Subtitles$$Parcelable>() {

        public Subtitles$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Subtitles$$Parcelable(Subtitles$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Subtitles$$Parcelable[] newArray(int size)
        {
            return new Subtitles$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static Subtitles read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Subtitles) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Subtitles subtitles = new Subtitles();
        identityMap.put(reservedKey, subtitles);
        int urlsSize = parcel.readInt();
        if (urlsSize < 0)
        {
            subtitles.urls = null;
        } else
        {
            ArrayList<Urls> list = new ArrayList<Urls>(urlsSize);
            for (int i = 0; i < urlsSize; i++)
            {
                list.add(Urls$$Parcelable.read(parcel, identityMap));
            }
            subtitles.urls = list;
        }
        identityMap.put(identity, subtitles);
        return subtitles;
    }
}
