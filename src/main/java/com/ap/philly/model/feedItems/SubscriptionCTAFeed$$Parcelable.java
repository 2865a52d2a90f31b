/*
 * Wraps a SubscriptionCTAFeed for an Android Parcel, writing an identity int, then position and
 * mFeedItemId, and reading them back in that order. Because position is private, both directions
 * reach it through InjectionUtil by the field name string. Renaming or retyping that field in
 * SubscriptionCTAFeed therefore still compiles but fails at run time here. An instance already
 * written to the same IdentityCollection is emitted as its identity alone and read back as the
 * same object.
 */
package com.ap.philly.model.feedItems;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionCTAFeed$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.feedItems.SubscriptionCTAFeed>
{

    public static final Parcelable.Creator<SubscriptionCTAFeed$$Parcelable> CREATOR = new Creator<SubscriptionCTAFeed$$Parcelable>() {


        // A fresh identity map per top-level read confines instance sharing to one parcel.
        public SubscriptionCTAFeed$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new SubscriptionCTAFeed$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public SubscriptionCTAFeed$$Parcelable[] newArray(int size) {
            return new SubscriptionCTAFeed$$Parcelable[size] ;
        }

    }
    ;
    private com.ap.philly.model.feedItems.SubscriptionCTAFeed subscriptionCTAFeed$$2;

    public SubscriptionCTAFeed$$Parcelable(com.ap.philly.model.feedItems.SubscriptionCTAFeed subscriptionCTAFeed$$4) {
        subscriptionCTAFeed$$2 = subscriptionCTAFeed$$4;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(subscriptionCTAFeed$$2, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.ap.philly.model.feedItems.SubscriptionCTAFeed subscriptionCTAFeed$$6, Parcel parcel$$3, int flags, IdentityCollection identityMap$$4) {
        int identity$$2 = identityMap$$4 .getKey(subscriptionCTAFeed$$6);
        if (identity$$2 != (-1)) {
            parcel$$3 .writeInt(identity$$2);
        } else {
            parcel$$3 .writeInt(identityMap$$4 .put(subscriptionCTAFeed$$6));
            // Reads the private int by name; Integer.TYPE asks for the primitive int field.
            parcel$$3 .writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, com.ap.philly.model.feedItems.SubscriptionCTAFeed.class, subscriptionCTAFeed$$6, "position"));
            parcel$$3 .writeInt(subscriptionCTAFeed$$6 .mFeedItemId);
        }
    }

    public com.ap.philly.model.feedItems.SubscriptionCTAFeed getParcel() {
        return subscriptionCTAFeed$$2;
    }

    public static com.ap.philly.model.feedItems.SubscriptionCTAFeed read(Parcel parcel$$4, IdentityCollection identityMap$$5) {
        int identity$$3 = parcel$$4 .readInt();
        if (identityMap$$5 .containsKey(identity$$3)) {
            // Identity seen but object still under construction: a reference loop, so reading
            // stops with an exception.
            if (identityMap$$5 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ap.philly.model.feedItems.SubscriptionCTAFeed) identityMap$$5 .get(identity$$3));
        }
        int key$$1 = identityMap$$5 .reserve();
        com.ap.philly.model.feedItems.SubscriptionCTAFeed subscriptionCTAFeed$$5 = new com.ap.philly.model.feedItems.SubscriptionCTAFeed();
        identityMap$$5 .put(key$$1, subscriptionCTAFeed$$5);
        // The int read here is the first value after the identity, matching the position written
        // first by write.
        InjectionUtil.setField(com.ap.philly.model.feedItems.SubscriptionCTAFeed.class, subscriptionCTAFeed$$5, "position", parcel$$4 .readInt());
        subscriptionCTAFeed$$5 .mFeedItemId = parcel$$4 .readInt();
        identityMap$$5 .put(identity$$3, subscriptionCTAFeed$$5);
        return subscriptionCTAFeed$$5;
    }

    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

}
