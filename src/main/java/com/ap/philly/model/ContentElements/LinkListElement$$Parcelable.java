/*
 * Wraps a LinkListElement so Android can carry it in a Parcel, and rebuilds it from one.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to the static
 * write and read, which other wrappers can also call with a shared collection. The first time an
 * object is met, it goes out as an int key followed by its fields; later meetings in the same pass
 * send the key alone. read consumes that same sequence, so the field order in write and read must
 * stay identical.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LinkListElement$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.ContentElements.LinkListElement>
{

    /**
     * The wrapped element, handed back unchanged by getParcel.
     */
    private com.ap.philly.model.ContentElements.LinkListElement linkListElement$$0;

    public LinkListElement$$Parcelable(com.ap.philly.model.ContentElements.LinkListElement linkListElement$$2)
    {
        linkListElement$$0 = linkListElement$$2;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * A new IdentityCollection here means repeated references are only collapsed within this one
     * call.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        write(linkListElement$$0, out, flags, new IdentityCollection());
    }

    public static void write(com.ap.philly.model.ContentElements.LinkListElement linkListElement$$1, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        // -1 means this instance has not yet been written in this pass.
        int key = identityCollection.getKey(linkListElement$$1);
        if(key != -1)
        {
            // A repeat costs only the key: the same element met twice writes its fields once and a
            // bare key the second time.
            parcel.writeInt(key);
        } else
        {
            int newKey = identityCollection.put(linkListElement$$1);
            parcel.writeInt(newKey);
            // The flag field is private, so it is read by reflection by name, unlike title and
            // items, which are read directly.
            Boolean lostToCoronavirusTag = InjectionUtil.getField(boolean.class, LinkListElement.class, linkListElement$$1, "isLostToCoronavirusTag");
            // Encoded as 1 or 0; read treats only 1 as true.
            parcel.writeInt(lostToCoronavirusTag.booleanValue() ? 1 : 0);
            parcel.writeString(linkListElement$$1.title);
            // The list goes through Java serialization rather than the identity collection, so its
            // items are not shared with other objects in the same parcel.
            parcel.writeSerializable(linkListElement$$1.items);
            parcel.writeString(linkListElement$$1.id);
            parcel.writeString(linkListElement$$1.type);
        }
    }

    public com.ap.philly.model.ContentElements.LinkListElement getParcel()
    {
        return linkListElement$$0;
    }

    public static final android.os.Parcelable.Creator<LinkListElement$$Parcelable> CREATOR = new android.os.Parcelable.Creator<LinkListElement$$Parcelable>() {

        public LinkListElement$$Parcelable createFromParcel(Parcel parcel)
        {
            return new LinkListElement$$Parcelable(LinkListElement$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public LinkListElement$$Parcelable[] newArray(int size)
        {
            return new LinkListElement$$Parcelable[size];
        }

    }
;

    /**
     * Consumes exactly what write produced, in order: key, flag, title, items, id, type.
     */
    public static com.ap.philly.model.ContentElements.LinkListElement read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        // A known key means this instance was already built in this pass, so that same object is
        // returned.
        if(identityCollection.containsKey(identity))
        {
            // A reserved key belongs to an instance still being filled in, which is only reached
            // through a reference loop.
            if(identityCollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.ap.philly.model.ContentElements.LinkListElement)identityCollection.get(identity);
        } else
        {
            // The empty instance is registered under a fresh reservation before any field is read.
            int reservation = identityCollection.reserve();
            LinkListElement linkListElement$$1 = new LinkListElement();
            identityCollection.put(reservation, linkListElement$$1);
            boolean lostToCoronavirusTag = parcel.readInt() == 1;
            InjectionUtil.setField(LinkListElement.class, linkListElement$$1, "isLostToCoronavirusTag", lostToCoronavirusTag);
            linkListElement$$1.title = parcel.readString();
            linkListElement$$1.items = (ArrayList)parcel.readSerializable();
            linkListElement$$1.id = parcel.readString();
            linkListElement$$1.type = parcel.readString();
            // Mapping it under the parcel key lets later references with that key resolve to this
            // instance.
            identityCollection.put(identity, linkListElement$$1);
            return linkListElement$$1;
        }
    }

}
