/*
 * Flattens a ScoreBoards feed item into an Android Parcel and rebuilds it, using a Parceler
 * IdentityCollection so that an instance already written into the same parcel is sent again as its
 * key alone. write emits the identity key, then the list length (-1 for a null list), then each
 * ScoreBoard through ScoreBoard$$Parcelable, and last an inherited int taken through
 * FeedItem$$PackageHelper. read consumes the same ints in the same order, so the two methods must
 * always change together.
 */
package com.ap.philly.model.scoreboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.ap.philly.model.feedItems.FeedItem$$PackageHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScoreBoards$$Parcelable
    implements Parcelable, ParcelWrapper<ScoreBoards>
{

    public ScoreBoards$$Parcelable(ScoreBoards scoreboards)
    {
        scoreBoards = scoreboards;
    }

    public int describeContents()
    {
        return 0;
    }

    public ScoreBoards getParcel()
    {
        return scoreBoards;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(scoreBoards, parcel, flags, new IdentityCollection());
    }

    public static void write(ScoreBoards scoreboards, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(scoreboards);
        // A key other than -1 means this object is already in this parcel, so only the
        // back-reference key is written and the reader returns the instance it built earlier.
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(scoreboards));
            // -1 marks a null list, which stays distinct from an empty list because an empty list
            // writes size 0.
            if (scoreboards.scoreBoards == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(scoreboards.scoreBoards.size());
                for (Iterator iterator = scoreboards.scoreBoards.iterator();iterator.hasNext();ScoreBoard$$Parcelable.write((ScoreBoard)iterator.next(), parcel, flags, identitycollection));
            }
            // The inherited field is written after every board, so read must take it as the last
            // int.
            parcel.writeInt(FeedItem$$PackageHelper.accessFeedItem$FG$mFeedItemId(scoreboards));
        }
    }

    public static final android.os.Parcelable.Creator<ScoreBoards$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ScoreBoards$$Parcelable>() {

        public ScoreBoards$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read starts a new IdentityCollection, so keys only refer to objects
            // within this one parcel, as they do in writeToParcel.
            return new ScoreBoards$$Parcelable(ScoreBoards$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ScoreBoards$$Parcelable[] newArray(int size)
        {
            return new ScoreBoards$$Parcelable[size];
        }

    };
    private ScoreBoards scoreBoards;

    public static ScoreBoards read(Parcel parcel, IdentityCollection identitycollection)
    {
        ArrayList<ScoreBoard> arraylist;
        int id = parcel.readInt();
        if (identitycollection.containsKey(id))
        {
            // A reserved id belongs to an object still being built further up the call stack, so a
            // back-reference to it is a loop and reading stops.
            if (identitycollection.isReserved(id))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ScoreBoards)identitycollection.get(id);
        }
        // The empty instance is registered under a reserved slot before its boards are read, so
        // nested reads that meet its id can detect a loop.
        int reservedId = identitycollection.reserve();
        ScoreBoards scoreboards = new ScoreBoards();
        identitycollection.put(reservedId, scoreboards);
        int size = parcel.readInt();
        // Example: a size of -1 restores a null list, while 0 gives an empty ArrayList.
        if (size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList<>(size);
            for (int index = 0; index < size; index++)
                arraylist.add(ScoreBoard$$Parcelable.read(parcel, identitycollection));

        }
        // This replaces the empty list that the ScoreBoards constructor created, and it can set
        // the field to null.
        scoreboards.scoreBoards = arraylist;
        FeedItem$$PackageHelper.accessFeedItem$FS$mFeedItemId(scoreboards, parcel.readInt());
        identitycollection.put(id, scoreboards);
        return scoreboards;
    }
}
