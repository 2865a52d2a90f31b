/*
 * Writes a ScoreTime into an Android Parcel and reads it back, keyed through a Parceler
 * IdentityCollection so that a repeated instance is sent as a key only. A new instance is written
 * as its key, then seconds, then minutes, and read takes them in that same order.
 */
package com.ap.philly.model.scoreboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScoreTime$$Parcelable
    implements Parcelable, ParcelWrapper<ScoreTime>
{

    public ScoreTime$$Parcelable(ScoreTime scoretime)
    {
        scoreTime = scoretime;
    }

    public int describeContents()
    {
        return 0;
    }

    public ScoreTime getParcel()
    {
        return scoreTime;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(scoreTime, parcel, flags, new IdentityCollection());
    }

    public static void write(ScoreTime scoretime, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(scoretime);
        // -1 means the instance is not yet in this parcel. Any other key is a back-reference that
        // the reader resolves to its earlier instance.
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(scoretime));
            // read assigns the first int to seconds and the second to minutes, so this order must
            // match.
            parcel.writeInt(scoretime.seconds);
            parcel.writeInt(scoretime.minutes);
        }
    }

    public static final android.os.Parcelable.Creator<ScoreTime$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ScoreTime$$Parcelable>() {

        public ScoreTime$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new IdentityCollection per top-level read keeps keys scoped to this single parcel.
            return new ScoreTime$$Parcelable(ScoreTime$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ScoreTime$$Parcelable[] newArray(int size)
        {
            return new ScoreTime$$Parcelable[size];
        }

    };
    private ScoreTime scoreTime;

    public static ScoreTime read(Parcel parcel, IdentityCollection identitycollection)
    {
        int id = parcel.readInt();
        if (identitycollection.containsKey(id))
        {
            // A reserved id belongs to an object still under construction, so a back-reference to
            // it is treated as a loop and reading stops.
            if (identitycollection.isReserved(id))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ScoreTime)identitycollection.get(id);
        }
        // The slot is reserved before the fields are read, so a nested read that hits this id sees
        // it as unfinished.
        int reservedId = identitycollection.reserve();
        ScoreTime scoretime = new ScoreTime();
        identitycollection.put(reservedId, scoretime);
        scoretime.seconds = parcel.readInt();
        scoretime.minutes = parcel.readInt();
        // The written id is then bound to the finished instance, so later back-references resolve
        // to it.
        identitycollection.put(id, scoretime);
        return scoretime;
    }
}
