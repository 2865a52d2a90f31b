/*
 * Wraps a MobileThumbnail so Android can carry it in a Parcel, and rebuilds it from one.
 * writeToParcel and the CREATOR each open a fresh IdentityCollection and pass it to the static
 * write and read, which other wrappers can call with a shared collection. A first occurrence is
 * written as an int key plus three strings; a repeat occurrence in the same pass is only the key.
 * read must take the strings in the order write put them.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MobileThumbnail$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.ContentElements.MobileThumbnail>
{

    /**
     * The wrapped thumbnail, returned unchanged by getParcel.
     */
    private com.ap.philly.model.ContentElements.MobileThumbnail mobileThumbnail$$0;

    public MobileThumbnail$$Parcelable(com.ap.philly.model.ContentElements.MobileThumbnail mobileThumbnail$$2)
    {
        mobileThumbnail$$0 = mobileThumbnail$$2;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        // Identity sharing only spans this single call, because the collection is new each time.
        write(mobileThumbnail$$0, out, flags, new IdentityCollection());
    }

    public static void write(com.ap.philly.model.ContentElements.MobileThumbnail mobileThumbnail$$1, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        // -1 marks an instance not yet written in this pass.
        int key = identityCollection.getKey(mobileThumbnail$$1);
        if(key != -1)
        {
            // For example, one thumbnail referenced twice in a parcel is written in full once,
            // then as this key alone.
            parcel.writeInt(key);
        } else
        {
            int newKey = identityCollection.put(mobileThumbnail$$1);
            parcel.writeInt(newKey);
            // All three fields are private, so each is read by reflection by name; renaming a
            // field in MobileThumbnail breaks this at run time, not at compile time.
            parcel.writeString(InjectionUtil.getField(String.class, MobileThumbnail.class, mobileThumbnail$$1, "ratio1x1"));
            parcel.writeString(InjectionUtil.getField(String.class, MobileThumbnail.class, mobileThumbnail$$1, "ratio3x2"));
            parcel.writeString(InjectionUtil.getField(String.class, MobileThumbnail.class, mobileThumbnail$$1, "flexRatio"));
        }
    }

    public com.ap.philly.model.ContentElements.MobileThumbnail getParcel()
    {
        return mobileThumbnail$$0;
    }

    public static final android.os.Parcelable.Creator<MobileThumbnail$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MobileThumbnail$$Parcelable>() {

        public MobileThumbnail$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MobileThumbnail$$Parcelable(MobileThumbnail$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MobileThumbnail$$Parcelable[] newArray(int size)
        {
            return new MobileThumbnail$$Parcelable[size];
        }

    }
;

    /**
     * Mirrors write: key first, then ratio1x1, ratio3x2 and flexRatio.
     */
    public static com.ap.philly.model.ContentElements.MobileThumbnail read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        // A key already present means the thumbnail was built earlier in this pass and is reused.
        if(identityCollection.containsKey(identity))
        {
            // A key that is still reserved belongs to an object under construction, so reading
            // would loop.
            if(identityCollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.ap.philly.model.ContentElements.MobileThumbnail)identityCollection.get(identity);
        } else
        {
            // The new instance is registered under a reservation before its strings are read.
            int reservation = identityCollection.reserve();
            MobileThumbnail mobileThumbnail$$1 = new MobileThumbnail();
            identityCollection.put(reservation, mobileThumbnail$$1);
            // Each readString pairs with the matching writeString; swapping two of them would
            // silently swap the ratio values.
            String ratio1x1 = parcel.readString();
            InjectionUtil.setField(MobileThumbnail.class, mobileThumbnail$$1, "ratio1x1", ratio1x1);
            String ratio3x2 = parcel.readString();
            InjectionUtil.setField(MobileThumbnail.class, mobileThumbnail$$1, "ratio3x2", ratio3x2);
            String flexRatio = parcel.readString();
            InjectionUtil.setField(MobileThumbnail.class, mobileThumbnail$$1, "flexRatio", flexRatio);
            // From here on, later references to this key return this same instance.
            identityCollection.put(identity, mobileThumbnail$$1);
            return mobileThumbnail$$1;
        }
    }

}
