/*
 * Writes a TeamLocationType into an Android Parcel and reads it back, keyed through a Parceler
 * IdentityCollection so that a repeated instance is sent as its key only. A new instance is
 * written as its key, then the int id, then name, and read takes them in that same order.
 */
package com.ap.philly.model.scoreboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TeamLocationType$$Parcelable
    implements Parcelable, ParcelWrapper<TeamLocationType>
{

    public TeamLocationType$$Parcelable(TeamLocationType teamlocationtype)
    {
        teamLocationType = teamlocationtype;
    }

    public int describeContents()
    {
        return 0;
    }

    public TeamLocationType getParcel()
    {
        return teamLocationType;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(teamLocationType, parcel, flags, new IdentityCollection());
    }

    public static void write(TeamLocationType teamlocationtype, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(teamlocationtype);
        // -1 means the instance is not yet written. Any other key is a back-reference, and nothing
        // else follows it.
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(teamlocationtype));
            // The int goes before the string, and read must keep that order or the two fields
            // would be read from the wrong bytes.
            parcel.writeInt(teamlocationtype.teamLocationTypeId);
            parcel.writeString(teamlocationtype.name);
        }
    }

    public static final android.os.Parcelable.Creator<TeamLocationType$$Parcelable> CREATOR = new android.os.Parcelable.Creator<TeamLocationType$$Parcelable>() {

        public TeamLocationType$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read uses a new IdentityCollection, so keys stay scoped to this
            // parcel.
            return new TeamLocationType$$Parcelable(TeamLocationType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TeamLocationType$$Parcelable[] newArray(int size)
        {
            return new TeamLocationType$$Parcelable[size];
        }

    };
    private TeamLocationType teamLocationType;

    public static TeamLocationType read(Parcel parcel, IdentityCollection identitycollection)
    {
        int id = parcel.readInt();
        if (identitycollection.containsKey(id))
        {
            // A reserved id belongs to an object still being filled, so a back-reference to it is
            // a loop and reading stops.
            if (identitycollection.isReserved(id))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (TeamLocationType)identitycollection.get(id);
        }
        // Reserving the slot before reading the fields lets a nested read recognise this object as
        // unfinished.
        int reservedId = identitycollection.reserve();
        TeamLocationType teamlocationtype = new TeamLocationType();
        identitycollection.put(reservedId, teamlocationtype);
        teamlocationtype.teamLocationTypeId = parcel.readInt();
        teamlocationtype.name = parcel.readString();
        // The finished instance is then bound to its written id for later back-references.
        identitycollection.put(id, teamlocationtype);
        return teamlocationtype;
    }
}
