/*
 * Moves an ArticleGallery into and out of an Android Parcel in the form Parceler expects, in the
 * same way the Article wrapper does for articles. write emits an identity key and then the detail
 * list, the title and the optional image id, and read consumes them in that order. Both pass one
 * IdentityCollection to ArticleGalleryDetail's wrapper, so a gallery or detail met twice in one
 * parcel is rebuilt as one shared instance.
 */
package com.ap.philly.model.feedItems;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ArticleGallery$$Parcelable
    implements Parcelable, ParcelWrapper<ArticleGallery>
{

    private ArticleGallery articleGallery;
    public static final Parcelable.Creator<ArticleGallery$$Parcelable> CREATOR = new Parcelable.Creator<ArticleGallery$$Parcelable>()
    {
        public ArticleGallery$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read starts with an empty identity collection.
            return new ArticleGallery$$Parcelable(ArticleGallery$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ArticleGallery$$Parcelable[] newArray(int size)
        {
            return new ArticleGallery$$Parcelable[size];
        }
    };

    public ArticleGallery$$Parcelable(ArticleGallery articleGallery)
    {
        this.articleGallery = articleGallery;
    }

    /**
     * Returns the gallery already built for a known key, and throws if that key is only reserved,
     * which means the object is still being read further up. Otherwise it builds a new gallery
     * from the fields that follow.
     */
    public static ArticleGallery read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity))
        {
            if (identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (ArticleGallery)identityCollection.get(identity);
            }
        }
        // The gallery is registered under a reserved slot before any detail is read, so details
        // that point back to it find an entry.
        int reservation = identityCollection.reserve();
        ArticleGallery articleGallery = new ArticleGallery();
        identityCollection.put(reservation, articleGallery);
        // -1 means a null list. For example, 2 means two ArticleGalleryDetail records follow.
        int detailCount = parcel.readInt();
        ArrayList details;
        int imageIdMarker;
        Integer imageId;
        if (detailCount < 0)
        {
            details = null;
        } else
        {
            details = new ArrayList(detailCount);
            for (int index = 0; index < detailCount; index++)
            {
                details.add(ArticleGalleryDetail$$Parcelable.read(parcel, identityCollection));
            }

        }
        articleGallery.galleryDetails = details;
        articleGallery.galleryImageTitle = parcel.readString();
        // A negative marker stands for a null value
        imageIdMarker = parcel.readInt();
        if (imageIdMarker < 0)
        {
            imageId = null;
        } else
        {
            imageId = Integer.valueOf(parcel.readInt());
        }
        articleGallery.galleryImageId = imageId;
        // Stores the finished gallery under the key read at the start, so later references to that
        // key in the same parcel resolve to it.
        identityCollection.put(identity, articleGallery);
        return articleGallery;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(articleGallery, parcel, i, new IdentityCollection());
    }

    public int describeContents()
    {
        return 0;
    }

    public ArticleGallery getParcel()
    {
        return articleGallery;
    }

    public static void write(ArticleGallery articleGallery, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        // A non-negative key means this gallery was already written into this parcel.
        int key = identityCollection.getKey(articleGallery);
        if (key != -1)
        {
            // Already written: only its reference key is stored
            parcel.writeInt(key);
        } else
        {
            // The gallery is registered before its details, so a detail that refers back to it is
            // written as a key only.
            int newKey = identityCollection.put(articleGallery);
            parcel.writeInt(newKey);
            if (articleGallery.galleryDetails == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(articleGallery.galleryDetails.size());
                ArticleGalleryDetail articleGalleryDetail;
                // Each element is fetched in the loop body and written in the update clause,
                // keeping list order.
                for (Iterator iterator = articleGallery.galleryDetails.iterator(); iterator.hasNext(); ArticleGalleryDetail$$Parcelable.write(articleGalleryDetail, parcel, i, identityCollection))
                {
                    articleGalleryDetail = (ArticleGalleryDetail)iterator.next();
                }

            }
            parcel.writeString(articleGallery.galleryImageTitle);
            // An image id of 42 goes out as 1, 42, and a null id goes out as -1 alone.
            if (articleGallery.galleryImageId == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(articleGallery.galleryImageId.intValue());
            }
        }
    }
}
