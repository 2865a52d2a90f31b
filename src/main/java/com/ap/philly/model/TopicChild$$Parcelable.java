package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for TopicChild. Order: name, definition, image_url, key, then the follow state
 * as 1 or 0.
 */
public class TopicChild$$Parcelable
    implements Parcelable, ParcelWrapper<TopicChild>
{

    private TopicChild topicChild;

    public TopicChild$$Parcelable(TopicChild topicChild)
    {
        this.topicChild = topicChild;
    }

    public int describeContents()
    {
        return 0;
    }

    public TopicChild getParcel()
    {
        return topicChild;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(topicChild, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(TopicChild topicChild, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(topicChild);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(topicChild));
            parcel.writeString(topicChild.name);
            parcel.writeString(topicChild.definition);
            parcel.writeString(topicChild.image_url);
            parcel.writeString(topicChild.key);
            parcel.writeInt(topicChild.isSelected ? 1 : 0);
        }
    }

    public static final Parcelable.Creator<TopicChild$$Parcelable> CREATOR = new Parcelable.Creator<TopicChild$$Parcelable>() {

        public TopicChild$$Parcelable createFromParcel(Parcel parcel)
        {
            return new TopicChild$$Parcelable(TopicChild$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TopicChild$$Parcelable[] newArray(int size)
        {
            return new TopicChild$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static TopicChild read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (TopicChild) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        TopicChild topicChild = new TopicChild();
        identityMap.put(reservedKey, topicChild);
        topicChild.name = parcel.readString();
        topicChild.definition = parcel.readString();
        topicChild.image_url = parcel.readString();
        topicChild.key = parcel.readString();
        topicChild.isSelected = parcel.readInt() == 1;
        identityMap.put(identity, topicChild);
        return topicChild;
    }
}
