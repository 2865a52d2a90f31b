/*
 * Wraps a SearchArticles result for passing through an Android Parcel. For an object not yet
 * written, the static write emits an identity int, then canonicalUrl, query, type, articles, the
 * topLinks list and mFeedItemId. read consumes them in that same order and rebuilds the object, so
 * any added field must go into both methods at matching positions. The same IdentityCollection is
 * passed down to TopLinks$$Parcelable, so a TopLinks instance repeated within one parcel is
 * restored as one shared object.
 */
package com.ap.philly.model.feedItems;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchArticles$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.feedItems.SearchArticles>
{

    public static final Parcelable.Creator<SearchArticles$$Parcelable> CREATOR = new Creator<SearchArticles$$Parcelable>() {


        // Each top-level read starts a new identity map, so shared instances are matched only
        // inside one parcel.
        public SearchArticles$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new SearchArticles$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public SearchArticles$$Parcelable[] newArray(int size) {
            return new SearchArticles$$Parcelable[size] ;
        }

    }
    ;
    private com.ap.philly.model.feedItems.SearchArticles searchArticles$$2;

    public SearchArticles$$Parcelable(com.ap.philly.model.feedItems.SearchArticles searchArticles$$4) {
        searchArticles$$2 = searchArticles$$4;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(searchArticles$$2, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.ap.philly.model.feedItems.SearchArticles searchArticles$$6, Parcel parcel$$3, int flags, IdentityCollection identityMap$$4) {
        int identity$$2 = identityMap$$4 .getKey(searchArticles$$6);
        // Already written in this parcel: only its identity goes out, and read returns the earlier
        // instance.
        if (identity$$2 != (-1)) {
            parcel$$3 .writeInt(identity$$2);
        } else {
            parcel$$3 .writeInt(identityMap$$4 .put(searchArticles$$6));
            parcel$$3 .writeString(searchArticles$$6 .canonicalUrl);
            parcel$$3 .writeString(searchArticles$$6 .query);
            parcel$$3 .writeString(searchArticles$$6 .type);
            // The whole article list goes through Java serialization as one value, so the list and
            // every element must be Serializable when written.
            parcel$$3 .writeSerializable(searchArticles$$6 .articles);
            // A null list is encoded as count -1 so read can tell it from an empty list, which is
            // written as 0 with no entries.
            if (searchArticles$$6 .topLinks == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(searchArticles$$6 .topLinks.size());
                // For example, two links write 2, then each link's own record, identity first.
                for (TopLinks topLinks : searchArticles$$6 .topLinks) {
                    com.ap.philly.model.feedItems.TopLinks$$Parcelable .write(topLinks, parcel$$3, flags, identityMap$$4);
                }
            }
            parcel$$3 .writeInt(searchArticles$$6 .mFeedItemId);
        }
    }

    public com.ap.philly.model.feedItems.SearchArticles getParcel() {
        return searchArticles$$2;
    }

    public static com.ap.philly.model.feedItems.SearchArticles read(Parcel parcel$$4, IdentityCollection identityMap$$5) {
        int identity$$3 = parcel$$4 .readInt();
        if (identityMap$$5 .containsKey(identity$$3)) {
            // The identity is known but its object is still being built, meaning a reference loop
            // that cannot be resolved here.
            if (identityMap$$5 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ap.philly.model.feedItems.SearchArticles) identityMap$$5 .get(identity$$3));
        }
        int key$$1 = identityMap$$5 .reserve();
        com.ap.philly.model.feedItems.SearchArticles searchArticles$$5 = new com.ap.philly.model.feedItems.SearchArticles();
        identityMap$$5 .put(key$$1, searchArticles$$5);
        searchArticles$$5 .canonicalUrl = parcel$$4 .readString();
        searchArticles$$5 .query = parcel$$4 .readString();
        searchArticles$$5 .type = parcel$$4 .readString();
        searchArticles$$5 .articles = ((java.util.ArrayList<com.ap.philly.model.feedItems.FeedItem> ) parcel$$4 .readSerializable());
        int int$$0 = parcel$$4 .readInt();
        java.util.ArrayList<TopLinks> list$$0;
        // Any negative count, such as the -1 from write, restores null rather than an empty list.
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<TopLinks>(int$$0);
            for (int i$$0 = 0; i$$0 < int$$0; i$$0 ++) {
                TopLinks topLinks$$0 = com.ap.philly.model.feedItems.TopLinks$$Parcelable .read(parcel$$4, identityMap$$5);
                list$$0 .add(topLinks$$0);
            }
        }
        searchArticles$$5 .topLinks = list$$0;
        searchArticles$$5 .mFeedItemId = parcel$$4 .readInt();
        identityMap$$5 .put(identity$$3, searchArticles$$5);
        return searchArticles$$5;
    }

    public int describeContents() {
        return 0;
    }

}
