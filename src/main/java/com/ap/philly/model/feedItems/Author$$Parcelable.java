package com.ap.philly.model.feedItems;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Author. Order: name, id, bio, bioPage, instagram, email, twitter, image,
 * url.
 */
public class Author$$Parcelable
    implements Parcelable, ParcelWrapper<Author>
{

    private Author author;

    public Author$$Parcelable(Author author)
    {
        this.author = author;
    }

    public int describeContents()
    {
        return 0;
    }

    public Author getParcel()
    {
        return author;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(author, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key; an instance not written before follows with its fields, in the
     * order read takes them.
     */
    public static void write(Author author, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(author);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(author));
            parcel.writeString(author.name);
            parcel.writeString(author.id);
            parcel.writeString(author.bio);
            parcel.writeString(author.bioPage);
            parcel.writeString(author.instagram);
            parcel.writeString(author.email);
            parcel.writeString(author.twitter);
            parcel.writeString(author.image);
            parcel.writeString(author.url);
        }
    }

    public static final Parcelable.Creator<Author$$Parcelable> CREATOR = new Parcelable.Creator<Author$$Parcelable>() {

        public Author$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Author$$Parcelable(Author$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Author$$Parcelable[] newArray(int size)
        {
            return new Author$$Parcelable[size];
        }

    };

    /**
     * A known key returns the instance already read; a key still reserved means the instance is
     * being built further up, which is a loop.
     */
    public static Author read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Author) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        Author author = new Author();
        identityMap.put(reservedKey, author);
        author.name = parcel.readString();
        author.id = parcel.readString();
        author.bio = parcel.readString();
        author.bioPage = parcel.readString();
        author.instagram = parcel.readString();
        author.email = parcel.readString();
        author.twitter = parcel.readString();
        author.image = parcel.readString();
        author.url = parcel.readString();
        identityMap.put(identity, author);
        return author;
    }
}
