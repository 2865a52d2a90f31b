package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for StoryContentElement. Only the base fields travel: a subclass instance in a
 * list of StoryContentElement comes back as a plain StoryContentElement.
 */
public class StoryContentElement$$Parcelable
    implements Parcelable, ParcelWrapper<StoryContentElement>
{

    private StoryContentElement storyContentElement;

    public StoryContentElement$$Parcelable(StoryContentElement storyContentElement)
    {
        this.storyContentElement = storyContentElement;
    }

    public int describeContents()
    {
        return 0;
    }

    public StoryContentElement getParcel()
    {
        return storyContentElement;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(storyContentElement, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(StoryContentElement storyContentElement, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(storyContentElement);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(storyContentElement));
            parcel.writeString(storyContentElement.id);
            parcel.writeString(storyContentElement.type);
        }
    }

    public static final Parcelable.Creator<StoryContentElement$$Parcelable> CREATOR = new Parcelable.Creator<StoryContentElement$$Parcelable>() {

        public StoryContentElement$$Parcelable createFromParcel(Parcel parcel)
        {
            return new StoryContentElement$$Parcelable(StoryContentElement$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public StoryContentElement$$Parcelable[] newArray(int size)
        {
            return new StoryContentElement$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static StoryContentElement read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (StoryContentElement) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        StoryContentElement storyContentElement = new StoryContentElement();
        identityMap.put(reservedKey, storyContentElement);
        storyContentElement.id = parcel.readString();
        storyContentElement.type = parcel.readString();
        identityMap.put(identity, storyContentElement);
        return storyContentElement;
    }
}
