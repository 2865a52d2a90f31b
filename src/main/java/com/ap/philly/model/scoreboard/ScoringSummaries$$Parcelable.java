/*
 * Writes a ScoringSummaries into an Android Parcel and rebuilds it, using a Parceler
 * IdentityCollection so that a repeated instance is sent as its key alone. A new instance is
 * written as its key, the period, the list length (-1 for null), then each Score through
 * Score$$Parcelable. read consumes them in exactly that order, so any change to one side needs the
 * same change to the other.
 */
package com.ap.philly.model.scoreboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScoringSummaries$$Parcelable
    implements Parcelable, ParcelWrapper<ScoringSummaries>
{

    public ScoringSummaries$$Parcelable(ScoringSummaries scoringsummaries)
    {
        scoringSummaries = scoringsummaries;
    }

    public int describeContents()
    {
        return 0;
    }

    public ScoringSummaries getParcel()
    {
        return scoringSummaries;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(scoringSummaries, parcel, flags, new IdentityCollection());
    }

    public static void write(ScoringSummaries scoringsummaries, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(scoringsummaries);
        // A key other than -1 means this object is already in the parcel, so only its key is
        // written.
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(scoringsummaries));
            // The period goes before the list, so read must take it before the size.
            parcel.writeInt(scoringsummaries.period);
            // -1 keeps a null list apart from an empty one, which writes 0.
            if (scoringsummaries.scores == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(scoringsummaries.scores.size());
                Score score;
                // The loop body assigns the next score before the update clause writes it, so each
                // Score is written once, in list order.
                for (Iterator iterator = scoringsummaries.scores.iterator(); iterator.hasNext(); Score$$Parcelable.write(score, parcel, flags, identitycollection))
                    score = (Score)iterator.next();

            }
        }
    }

    public static final android.os.Parcelable.Creator<ScoringSummaries$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ScoringSummaries$$Parcelable>() {

        public ScoringSummaries$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read uses a new IdentityCollection, matching the one that
            // writeToParcel creates.
            return new ScoringSummaries$$Parcelable(ScoringSummaries$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ScoringSummaries$$Parcelable[] newArray(int size)
        {
            return new ScoringSummaries$$Parcelable[size];
        }

    };
    private ScoringSummaries scoringSummaries;

    public static ScoringSummaries read(Parcel parcel, IdentityCollection identitycollection)
    {
        ArrayList<Score> arraylist;
        int id = parcel.readInt();
        if (identitycollection.containsKey(id))
        {
            // A reserved id means the object is still being built above this call, so a
            // back-reference to it is reported as a loop.
            if (identitycollection.isReserved(id))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ScoringSummaries)identitycollection.get(id);
        }
        // The instance is registered before its scores are read, so nested Score reads can detect
        // loops through it.
        int reservedId = identitycollection.reserve();
        ScoringSummaries scoringsummaries = new ScoringSummaries();
        identitycollection.put(reservedId, scoringsummaries);
        scoringsummaries.period = parcel.readInt();
        int size = parcel.readInt();
        // Example: a size of -1 restores null, and 3 reads three Score entries in their written
        // order.
        if (size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList<>(size);
            for (int index = 0; index < size; index++)
                arraylist.add(Score$$Parcelable.read(parcel, identitycollection));

        }
        scoringsummaries.scores = arraylist;
        // Binding the written id lets later back-references in this parcel return this same
        // instance.
        identitycollection.put(id, scoringsummaries);
        return scoringsummaries;
    }
}
