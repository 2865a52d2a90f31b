/*
 * Wraps a ListFeedItem so Android can pass it through a Parcel, carrying only its feed item id.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and hand it to the static
 * write and read. These tag each instance with an integer identity, so one object written twice
 * comes back as one shared instance. read must consume values in exactly the order write emits
 * them: identity, then mFeedItemId.
 */
package com.ap.philly.model.feedItems;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ListFeedItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.feedItems.ListFeedItem>
{

    /**
     * Rebuilds the wrapper on the receiving side; each top-level read gets its own identity map,
     * so sharing is tracked only within one parcel.
     */
    public static final Parcelable.Creator<ListFeedItem$$Parcelable> CREATOR = new Creator<ListFeedItem$$Parcelable>() {


        public ListFeedItem$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ListFeedItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public ListFeedItem$$Parcelable[] newArray(int size) {
            return new ListFeedItem$$Parcelable[size] ;
        }

    }
    ;
    private com.ap.philly.model.feedItems.ListFeedItem listFeedItem$$2;

    public ListFeedItem$$Parcelable(com.ap.philly.model.feedItems.ListFeedItem listFeedItem$$4) {
        listFeedItem$$2 = listFeedItem$$4;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(listFeedItem$$2, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.ap.philly.model.feedItems.ListFeedItem listFeedItem$$6, Parcel parcel$$3, int flags, IdentityCollection identityMap$$4) {
        int identity$$2 = identityMap$$4 .getKey(listFeedItem$$6);
        // An instance already seen in this parcel is written as its identity alone, with no field
        // data; read resolves it from the map.
        if (identity$$2 != (-1)) {
            parcel$$3 .writeInt(identity$$2);
        } else {
            parcel$$3 .writeInt(identityMap$$4 .put(listFeedItem$$6));
            // The item list is not written, so after a round trip only the id survives and
            // getFeedItemList starts empty.
            parcel$$3 .writeInt(listFeedItem$$6 .mFeedItemId);
        }
    }

    public com.ap.philly.model.feedItems.ListFeedItem getParcel() {
        return listFeedItem$$2;
    }

    public static com.ap.philly.model.feedItems.ListFeedItem read(Parcel parcel$$4, IdentityCollection identityMap$$5) {
        int identity$$3 = parcel$$4 .readInt();
        if (identityMap$$5 .containsKey(identity$$3)) {
            if (identityMap$$5 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ap.philly.model.feedItems.ListFeedItem) identityMap$$5 .get(identity$$3));
        }
        int key$$1 = identityMap$$5 .reserve();
        com.ap.philly.model.feedItems.ListFeedItem listFeedItem$$5 = new com.ap.philly.model.feedItems.ListFeedItem();
        identityMap$$5 .put(key$$1, listFeedItem$$5);
        listFeedItem$$5 .mFeedItemId = parcel$$4 .readInt();
        identityMap$$5 .put(identity$$3, listFeedItem$$5);
        return listFeedItem$$5;
    }

    public int describeContents() {
        return 0;
    }

}
