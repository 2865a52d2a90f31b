/*
 * Wraps a Topics for Android parcels. It writes an identity key, then childList as a count
 * followed by each TopicChild through its wrapper, then category as a string. Read consumes these
 * in the same order and shares one IdentityCollection with the TopicChild wrappers, so repeated
 * instances within one parcel are written once and restored as one object.
 */
package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Topics$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.Topics>
{

    private com.ap.philly.model.Topics topics$$0;
    public final static Parcelable.Creator<Topics$$Parcelable> CREATOR = new Creator<Topics$$Parcelable>() {


        public Topics$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Topics$$Parcelable(Topics$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Topics$$Parcelable[] newArray(int size) {
            return new Topics$$Parcelable[size] ;
        }

    }
    ;

    public Topics$$Parcelable(com.ap.philly.model.Topics topics$$2) {
        topics$$0 = topics$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(topics$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A key other than -1 means this instance was already written in this pass, so only the key is
     * emitted.
     */
    public static void write(com.ap.philly.model.Topics topics$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identity$$1 = identity$$0 .getKey(topics$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        }  else {
            identity$$1 = identity$$0 .put(topics$$1);
            parcel$$1 .writeInt(identity$$1);
            // A null childList becomes -1 and comes back as null, while an empty list writes 0 and
            // comes back empty.
            if (topics$$1 .childList == null) {
                parcel$$1 .writeInt(-1);
            }  else {
                parcel$$1 .writeInt(topics$$1 .childList.size());
                Iterator iterator$$0 = topics$$1 .childList.iterator();
                while (iterator$$0 .hasNext()) {
                    com.ap.philly.model.TopicChild topicChild$$0 = ((com.ap.philly.model.TopicChild) iterator$$0 .next());
                    com.ap.philly.model.TopicChild$$Parcelable.write(((com.ap.philly.model.TopicChild) topicChild$$0), parcel$$1, flags, identity$$0);
                }
            }
            // The category follows the list, so read must consume all TopicChild records before it
            // reads the string.
            parcel$$1 .writeString(topics$$1 .category);
        }
    }

    public com.ap.philly.model.Topics getParcel() {
        return topics$$0;
    }

    public static com.ap.philly.model.Topics read(Parcel parcel$$4, IdentityCollection identity$$3) {
        com.ap.philly.model.Topics topics$$3;
        int identity$$2 = parcel$$4 .readInt();
        // A key read before returns the existing Topics, while a key that is still reserved
        // signals a construction loop and throws.
        if (identity$$3 .containsKey(identity$$2)) {
            if (identity$$3 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ap.philly.model.Topics) identity$$3 .get(identity$$2));
        }
        int reservation$$0 = identity$$3 .reserve();
        // The empty list from the public constructor is replaced below by whatever the parcel
        // holds, including null.
        com.ap.philly.model.Topics topics$$2 = new com.ap.philly.model.Topics();
        identity$$3 .put(reservation$$0, topics$$2);
        java.util.ArrayList arrayList$$0;
        int UNKNOWN_COLLECTION$$0 = parcel$$4 .readInt();
        if (UNKNOWN_COLLECTION$$0 < 0) {
            arrayList$$0 = null;
        }  else {
            // The capacity is the parcelled count, so a count of 4 reserves four slots and reads
            // four TopicChild records.
            arrayList$$0 = new java.util.ArrayList(UNKNOWN_COLLECTION$$0);
            int iterator$$1 = 0;
            while (iterator$$1 < UNKNOWN_COLLECTION$$0) {
                arrayList$$0 .add(((com.ap.philly.model.TopicChild) com.ap.philly.model.TopicChild$$Parcelable.read(parcel$$4, identity$$3) ));
                iterator$$1 = (iterator$$1 + 1);
            }
        }
        topics$$2 .childList = arrayList$$0;
        topics$$2 .category = parcel$$4 .readString();
        topics$$3 = topics$$2;
        // Registering the finished Topics under its parcel key lets later references share it.
        identity$$3 .put(identity$$2, topics$$3);
        return topics$$3;
    }

}
