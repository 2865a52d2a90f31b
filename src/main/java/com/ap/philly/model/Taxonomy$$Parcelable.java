/*
 * Wraps a Taxonomy so Android can pass it through a Parcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and hand it to the static write and read methods. Those methods pass
 * the collection on to the Auxiliary, TaxonomyTopic and Site wrappers, so an object met twice in
 * one parcel is written once and rebuilt as one shared instance. Read must mirror write exactly:
 * the identity key, then auxiliaries, topics and sites, each as a count followed by its elements.
 */
package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Taxonomy$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.Taxonomy>
{

    private com.ap.philly.model.Taxonomy taxonomy$$0;
    public final static Parcelable.Creator<Taxonomy$$Parcelable> CREATOR = new Creator<Taxonomy$$Parcelable>() {


        public Taxonomy$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Taxonomy$$Parcelable(Taxonomy$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Taxonomy$$Parcelable[] newArray(int size) {
            return new Taxonomy$$Parcelable[size] ;
        }

    }
    ;

    public Taxonomy$$Parcelable(com.ap.philly.model.Taxonomy taxonomy$$2) {
        taxonomy$$0 = taxonomy$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(taxonomy$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A key other than -1 means this instance was already written with this collection, so only
     * the key goes out. A Taxonomy referenced twice therefore writes its lists once and costs a
     * single int the second time.
     */
    public static void write(com.ap.philly.model.Taxonomy taxonomy$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identity$$1 = identity$$0 .getKey(taxonomy$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        }  else {
            // Registering before the lists are written means any reference back to this Taxonomy
            // met inside them resolves to this key.
            identity$$1 = identity$$0 .put(taxonomy$$1);
            parcel$$1 .writeInt(identity$$1);
            // A null list is marked with -1 so that read restores null, while an empty list writes
            // 0 and comes back as an empty ArrayList.
            if (taxonomy$$1 .auxiliaries == null) {
                parcel$$1 .writeInt(-1);
            }  else {
                parcel$$1 .writeInt(taxonomy$$1 .auxiliaries.size());
                Iterator iterator$$0 = taxonomy$$1 .auxiliaries.iterator();
                while (iterator$$0 .hasNext()) {
                    com.ap.philly.model.Auxiliary auxiliary$$0 = ((com.ap.philly.model.Auxiliary) iterator$$0 .next());
                    // The shared identity collection goes along, so repeated elements collapse to
                    // their keys.
                    com.ap.philly.model.Auxiliary$$Parcelable.write(((com.ap.philly.model.Auxiliary) auxiliary$$0), parcel$$1, flags, identity$$0);
                }
            }
            if (taxonomy$$1 .topics == null) {
                parcel$$1 .writeInt(-1);
            }  else {
                parcel$$1 .writeInt(taxonomy$$1 .topics.size());
                Iterator iterator$$1 = taxonomy$$1 .topics.iterator();
                while (iterator$$1 .hasNext()) {
                    com.ap.philly.model.TaxonomyTopic taxonomyTopic$$0 = ((com.ap.philly.model.TaxonomyTopic) iterator$$1 .next());
                    com.ap.philly.model.TaxonomyTopic$$Parcelable.write(((com.ap.philly.model.TaxonomyTopic) taxonomyTopic$$0), parcel$$1, flags, identity$$0);
                }
            }
            if (taxonomy$$1 .sites == null) {
                parcel$$1 .writeInt(-1);
            }  else {
                parcel$$1 .writeInt(taxonomy$$1 .sites.size());
                Iterator iterator$$2 = taxonomy$$1 .sites.iterator();
                while (iterator$$2 .hasNext()) {
                    com.ap.philly.model.Site site$$0 = ((com.ap.philly.model.Site) iterator$$2 .next());
                    com.ap.philly.model.Site$$Parcelable.write(((com.ap.philly.model.Site) site$$0), parcel$$1, flags, identity$$0);
                }
            }
        }
    }

    public com.ap.philly.model.Taxonomy getParcel() {
        return taxonomy$$0;
    }

    /**
     * A key already in the collection returns the earlier instance. A key that is only reserved
     * means the object is being read inside its own construction, which throws
     * ParcelerRuntimeException.
     */
    public static com.ap.philly.model.Taxonomy read(Parcel parcel$$4, IdentityCollection identity$$3) {
        com.ap.philly.model.Taxonomy taxonomy$$3;
        int identity$$2 = parcel$$4 .readInt();
        if (identity$$3 .containsKey(identity$$2)) {
            if (identity$$3 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ap.philly.model.Taxonomy) identity$$3 .get(identity$$2));
        }
        // The empty Taxonomy sits under a reserved slot while its lists are read, and it is stored
        // under the parcel's key only once all three lists are filled.
        int reservation$$0 = identity$$3 .reserve();
        com.ap.philly.model.Taxonomy taxonomy$$2 = new com.ap.philly.model.Taxonomy();
        identity$$3 .put(reservation$$0, taxonomy$$2);
        java.util.ArrayList arrayList$$0;
        int UNKNOWN_COLLECTION$$0 = parcel$$4 .readInt();
        // Any negative count, including the -1 that write uses for null, leaves the field null,
        // while a count of 3 reads exactly three Auxiliary records in turn.
        if (UNKNOWN_COLLECTION$$0 < 0) {
            arrayList$$0 = null;
        }  else {
            arrayList$$0 = new java.util.ArrayList(UNKNOWN_COLLECTION$$0);
            int iterator$$3 = 0;
            while (iterator$$3 < UNKNOWN_COLLECTION$$0) {
                arrayList$$0 .add(((com.ap.philly.model.Auxiliary) com.ap.philly.model.Auxiliary$$Parcelable.read(parcel$$4, identity$$3) ));
                iterator$$3 = (iterator$$3 + 1);
            }
        }
        taxonomy$$2 .auxiliaries = arrayList$$0;
        java.util.ArrayList arrayList$$2;
        // Topics are read second and sites third, as they were written, and swapping these blocks
        // would hand Site bytes to the TaxonomyTopic reader.
        int UNKNOWN_COLLECTION$$2 = parcel$$4 .readInt();
        if (UNKNOWN_COLLECTION$$2 < 0) {
            arrayList$$2 = null;
        }  else {
            arrayList$$2 = new java.util.ArrayList(UNKNOWN_COLLECTION$$2);
            int iterator$$5 = 0;
            while (iterator$$5 < UNKNOWN_COLLECTION$$2) {
                arrayList$$2 .add(((com.ap.philly.model.TaxonomyTopic) com.ap.philly.model.TaxonomyTopic$$Parcelable.read(parcel$$4, identity$$3) ));
                iterator$$5 = (iterator$$5 + 1);
            }
        }
        taxonomy$$2 .topics = arrayList$$2;
        java.util.ArrayList arrayList$$1;
        int UNKNOWN_COLLECTION$$1 = parcel$$4 .readInt();
        if (UNKNOWN_COLLECTION$$1 < 0) {
            arrayList$$1 = null;
        }  else {
            arrayList$$1 = new java.util.ArrayList(UNKNOWN_COLLECTION$$1);
            int iterator$$4 = 0;
            while (iterator$$4 < UNKNOWN_COLLECTION$$1) {
                arrayList$$1 .add(((com.ap.philly.model.Site) com.ap.philly.model.Site$$Parcelable.read(parcel$$4, identity$$3) ));
                iterator$$4 = (iterator$$4 + 1);
            }
        }
        taxonomy$$2 .sites = arrayList$$1;
        taxonomy$$3 = taxonomy$$2;
        // Later occurrences of this key in the same parcel return this same instance.
        identity$$3 .put(identity$$2, taxonomy$$3);
        return taxonomy$$3;
    }

}
