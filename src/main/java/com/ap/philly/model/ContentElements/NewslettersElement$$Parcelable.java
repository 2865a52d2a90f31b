/*
 * Wraps a NewslettersElement so Android can carry it in a Parcel, and rebuilds it from one.
 * writeToParcel and the CREATOR each open a fresh IdentityCollection and pass it to the static
 * write and read. A first occurrence is written as an int key followed by six strings; a repeat in
 * the same pass writes only the key. read rebuilds through the no-arg constructor and then assigns
 * the fields directly, in the same order write used.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewslettersElement$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.ContentElements.NewslettersElement>
{

    /**
     * The wrapped element, returned unchanged by getParcel.
     */
    private com.ap.philly.model.ContentElements.NewslettersElement newslettersElement$$0;

    public NewslettersElement$$Parcelable(com.ap.philly.model.ContentElements.NewslettersElement newslettersElement$$2)
    {
        newslettersElement$$0 = newslettersElement$$2;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        // Because the collection is new, shared references collapse only within this call.
        write(newslettersElement$$0, out, flags, new IdentityCollection());
    }

    public static void write(com.ap.philly.model.ContentElements.NewslettersElement newslettersElement$$1, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        // -1 means this element has not been written yet in this pass.
        int key = identityCollection.getKey(newslettersElement$$1);
        if(key != -1)
        {
            // A repeat reference writes only its key and skips all six strings.
            parcel.writeInt(key);
        } else
        {
            int newKey = identityCollection.put(newslettersElement$$1);
            parcel.writeInt(newKey);
            // The fields are package-private and are read directly, in the order title, promo
            // text, newsletter id, subsection, then the inherited id and type.
            parcel.writeString(newslettersElement$$1.newsletterTitle);
            parcel.writeString(newslettersElement$$1.newsletterPromoText);
            parcel.writeString(newslettersElement$$1.newsletterId);
            parcel.writeString(newslettersElement$$1.subSubSection);
            parcel.writeString(newslettersElement$$1.id);
            parcel.writeString(newslettersElement$$1.type);
        }
    }

    public com.ap.philly.model.ContentElements.NewslettersElement getParcel()
    {
        return newslettersElement$$0;
    }

    public static final android.os.Parcelable.Creator<NewslettersElement$$Parcelable> CREATOR = new android.os.Parcelable.Creator<NewslettersElement$$Parcelable>() {

        public NewslettersElement$$Parcelable createFromParcel(Parcel parcel)
        {
            return new NewslettersElement$$Parcelable(NewslettersElement$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public NewslettersElement$$Parcelable[] newArray(int size)
        {
            return new NewslettersElement$$Parcelable[size];
        }

    }
;

    public static com.ap.philly.model.ContentElements.NewslettersElement read(Parcel parcel, IdentityCollection identityCollection)
    {
        // Consumes the key, then the six strings in the order write wrote them.
        int identity = parcel.readInt();
        // A known key returns the instance already built in this pass.
        if(identityCollection.containsKey(identity))
        {
            // A reserved key means the instance is still being built, so a loop was reached.
            if(identityCollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.ap.philly.model.ContentElements.NewslettersElement)identityCollection.get(identity);
        } else
        {
            int reservation = identityCollection.reserve();
            // the no-arg constructor is private, so it is invoked reflectively
            NewslettersElement newslettersElement$$1 = InjectionUtil.callConstructor(NewslettersElement.class, new Class[0], new Object[0]);
            // The empty instance is registered under a reservation before any string is read.
            identityCollection.put(reservation, newslettersElement$$1);
            // Fields are assigned directly, so the public constructor's default for an empty id
            // never runs; an empty id read here stays empty.
            newslettersElement$$1.newsletterTitle = parcel.readString();
            newslettersElement$$1.newsletterPromoText = parcel.readString();
            newslettersElement$$1.newsletterId = parcel.readString();
            newslettersElement$$1.subSubSection = parcel.readString();
            newslettersElement$$1.id = parcel.readString();
            newslettersElement$$1.type = parcel.readString();
            // Later references with this parcel key resolve to this instance.
            identityCollection.put(identity, newslettersElement$$1);
            return newslettersElement$$1;
        }
    }

}
