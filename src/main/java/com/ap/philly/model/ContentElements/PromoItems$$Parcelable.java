/*
 * Wraps a PromoItems container so Android can carry it in a Parcel, and rebuilds it from one. The
 * container's own key is written first. Each of its six nested objects is then handed to that
 * object's own wrapper, and all of them share one IdentityCollection, so an object reachable from
 * several fields is written once. read calls the nested readers in the same fixed order as write.
 * Any change to that order must be made in both places.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import com.ap.philly.model.BasicItem$$Parcelable;
import com.ap.philly.model.PromoItem$$Parcelable;
import com.ap.philly.model.SocialItem$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PromoItems$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.ContentElements.PromoItems>
{

    /**
     * The wrapped container, returned unchanged by getParcel.
     */
    private com.ap.philly.model.ContentElements.PromoItems promoItems$$0;

    public PromoItems$$Parcelable(com.ap.philly.model.ContentElements.PromoItems promoItems$$2)
    {
        promoItems$$0 = promoItems$$2;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        // One new IdentityCollection covers the container and all its nested objects for this
        // call.
        write(promoItems$$0, out, flags, new IdentityCollection());
    }

    public static void write(com.ap.philly.model.ContentElements.PromoItems promoItems$$1, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        // -1 means the container has not been written yet in this pass.
        int key = identityCollection.getKey(promoItems$$1);
        if(key != -1)
        {
            // A repeated container is only its key; none of its nested objects are written again.
            parcel.writeInt(key);
        } else
        {
            // The key is claimed before the nested writes, so a nested object pointing back here
            // is written as this key alone.
            int newKey = identityCollection.put(promoItems$$1);
            parcel.writeInt(newKey);
            // The stream order is youtube, basic, gallery, social, promo, video, which differs
            // from the field declaration order, and read depends on exactly this order.
            YoutubeElement$$Parcelable.write(promoItems$$1.youtube, parcel, flags, identityCollection);
            BasicItem$$Parcelable.write(promoItems$$1.basicItem, parcel, flags, identityCollection);
            GalleriesElement$$Parcelable.write(promoItems$$1.galleriesElement, parcel, flags, identityCollection);
            SocialItem$$Parcelable.write(promoItems$$1.socialItem, parcel, flags, identityCollection);
            PromoItem$$Parcelable.write(promoItems$$1.promoItem, parcel, flags, identityCollection);
            VideoElement$$Parcelable.write(promoItems$$1.videoElement, parcel, flags, identityCollection);
        }
    }

    public com.ap.philly.model.ContentElements.PromoItems getParcel()
    {
        return promoItems$$0;
    }

    public static final android.os.Parcelable.Creator<PromoItems$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PromoItems$$Parcelable>() {

        public PromoItems$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PromoItems$$Parcelable(PromoItems$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PromoItems$$Parcelable[] newArray(int size)
        {
            return new PromoItems$$Parcelable[size];
        }

    }
;

    /**
     * Consumes the container key, then six nested objects, each with its own key.
     */
    public static com.ap.philly.model.ContentElements.PromoItems read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        // A known key returns the container already built in this pass.
        if(identityCollection.containsKey(identity))
        {
            // A reserved key means the container is still being filled in, so a nested object
            // referred back to it.
            if(identityCollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.ap.philly.model.ContentElements.PromoItems)identityCollection.get(identity);
        } else
        {
            // A slot is reserved before the nested reads, so a back-reference to this container
            // hits the reserved check above.
            int reservation = identityCollection.reserve();
            PromoItems promoItems$$1 = new PromoItems();
            identityCollection.put(reservation, promoItems$$1);
            // Each nested read consumes its own key and fields from the shared stream; reading one
            // out of order would misread every object after it.
            promoItems$$1.youtube = YoutubeElement$$Parcelable.read(parcel, identityCollection);
            promoItems$$1.basicItem = BasicItem$$Parcelable.read(parcel, identityCollection);
            promoItems$$1.galleriesElement = GalleriesElement$$Parcelable.read(parcel, identityCollection);
            promoItems$$1.socialItem = SocialItem$$Parcelable.read(parcel, identityCollection);
            promoItems$$1.promoItem = PromoItem$$Parcelable.read(parcel, identityCollection);
            promoItems$$1.videoElement = VideoElement$$Parcelable.read(parcel, identityCollection);
            // The container is mapped under its parcel key only after all six nested objects are
            // complete.
            identityCollection.put(identity, promoItems$$1);
            return promoItems$$1;
        }
    }

}
