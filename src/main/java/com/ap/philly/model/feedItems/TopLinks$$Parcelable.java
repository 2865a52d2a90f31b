package com.ap.philly.model.feedItems;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for TopLinks. Order: headline, description, buttonText, link, query.
 */
public class TopLinks$$Parcelable
    implements Parcelable, ParcelWrapper<TopLinks>
{

    private TopLinks topLinks;

    public TopLinks$$Parcelable(TopLinks topLinks)
    {
        this.topLinks = topLinks;
    }

    public int describeContents()
    {
        return 0;
    }

    public TopLinks getParcel()
    {
        return topLinks;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(topLinks, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(TopLinks topLinks, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(topLinks);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(topLinks));
            parcel.writeString(topLinks.headline);
            parcel.writeString(topLinks.description);
            parcel.writeString(topLinks.buttonText);
            parcel.writeString(topLinks.link);
            parcel.writeString(topLinks.query);
        }
    }

    public static final Parcelable.Creator<TopLinks$$Parcelable> CREATOR = new Parcelable.Creator<TopLinks$$Parcelable>() {

        public TopLinks$$Parcelable createFromParcel(Parcel parcel)
        {
            return new TopLinks$$Parcelable(TopLinks$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TopLinks$$Parcelable[] newArray(int size)
        {
            return new TopLinks$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static TopLinks read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (TopLinks) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        TopLinks topLinks = new TopLinks();
        identityMap.put(reservedKey, topLinks);
        topLinks.headline = parcel.readString();
        topLinks.description = parcel.readString();
        topLinks.buttonText = parcel.readString();
        topLinks.link = parcel.readString();
        topLinks.query = parcel.readString();
        identityMap.put(identity, topLinks);
        return topLinks;
    }
}
