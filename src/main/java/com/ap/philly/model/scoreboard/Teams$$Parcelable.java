package com.ap.philly.model.scoreboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Teams. Order: abbreviation, score, isWinner, logos (size, -1 for null,
 * then each url), record, linescoreTotals, teamLocationType.
 */
public class Teams$$Parcelable
    implements Parcelable, ParcelWrapper<Teams>
{

    private Teams teams;

    public Teams$$Parcelable(Teams teams)
    {
        this.teams = teams;
    }

    public int describeContents()
    {
        return 0;
    }

    public Teams getParcel()
    {
        return teams;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(teams, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(Teams teams, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(teams);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(teams));
            parcel.writeString(teams.abbreviation);
            parcel.writeInt(teams.score);
            parcel.writeInt(teams.isWinner ? 1 : 0);
            if (teams.logos == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(teams.logos.length);
                for (String item : teams.logos)
                {
                    parcel.writeString(item);
                }
            }
            Record$$Parcelable.write(teams.record, parcel, flags, identityMap);
            LinescoreTotals$$Parcelable.write(teams.linescoreTotals, parcel, flags, identityMap);
            TeamLocationType$$Parcelable.write(teams.teamLocationType, parcel, flags, identityMap);
        }
    }

    public static final Parcelable.Creator<Teams$$Parcelable> CREATOR = new Parcelable.Creator<Teams$$Parcelable>() {

        public Teams$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Teams$$Parcelable(Teams$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Teams$$Parcelable[] newArray(int size)
        {
            return new Teams$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static Teams read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Teams) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Teams teams = new Teams();
        identityMap.put(reservedKey, teams);
        teams.abbreviation = parcel.readString();
        teams.score = parcel.readInt();
        teams.isWinner = parcel.readInt() == 1;
        int logosSize = parcel.readInt();
        if (logosSize < 0)
        {
            teams.logos = null;
        } else
        {
            teams.logos = new String[logosSize];
            for (int i = 0; i < logosSize; i++)
            {
                teams.logos[i] = parcel.readString();
            }
        }
        teams.record = Record$$Parcelable.read(parcel, identityMap);
        teams.linescoreTotals = LinescoreTotals$$Parcelable.read(parcel, identityMap);
        teams.teamLocationType = TeamLocationType$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, teams);
        return teams;
    }
}
