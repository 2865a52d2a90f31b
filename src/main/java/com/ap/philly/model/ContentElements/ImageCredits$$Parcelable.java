/*
 * Converts ImageCredits to and from an Android Parcel as two lists of credit sources, affiliation
 * first and then the "by" list. Each CreditSource is handed to CreditSource$$Parcelable with the
 * same IdentityCollection, so a source that appears in both lists is written in full once and read
 * back as one shared instance. read must take the two lists in the order write emits them.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageCredits$$Parcelable implements Parcelable, ParcelWrapper<ImageCredits> {
    private ImageCredits imageCredits$$0;
    public static final Parcelable.Creator<ImageCredits$$Parcelable> CREATOR = new Parcelable.Creator<ImageCredits$$Parcelable>() {
        public ImageCredits$$Parcelable createFromParcel(Parcel parcel) {
            return new ImageCredits$$Parcelable(ImageCredits$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ImageCredits$$Parcelable[] newArray(int size) {
            return new ImageCredits$$Parcelable[size];
        }
    };

    public ImageCredits$$Parcelable(ImageCredits imageCredits$$2) {
        this.imageCredits$$0 = imageCredits$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.imageCredits$$0, parcel, flags, new IdentityCollection());
    }

    public ImageCredits getParcel() {
        return this.imageCredits$$0;
    }

    public static void write(ImageCredits imageCredits$$2, Parcel parcel, int parcelableFlags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(imageCredits$$2);
        // A repeat instance writes only its key, and neither list follows.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(imageCredits$$2));
        if (imageCredits$$2.affiliation == null) {
            // -1 marks a null affiliation list; an empty list writes size 0 with no entries.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(imageCredits$$2.affiliation.size());
            for (CreditSource creditSource$$1 : imageCredits$$2.affiliation) {
                CreditSource$$Parcelable.write(creditSource$$1, parcel, parcelableFlags, identityCollection);
            }
        }
        // The creditBy list is written last, so returning early after its -1 skips nothing; a
        // field added after it would have to come before this return.
        if (imageCredits$$2.creditBy == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(imageCredits$$2.creditBy.size());
        for (CreditSource creditSource$$2 : imageCredits$$2.creditBy) {
            CreditSource$$Parcelable.write(creditSource$$2, parcel, parcelableFlags, identityCollection);
        }
    }

    public static ImageCredits read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (ImageCredits) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        ImageCredits imageCredits$$2 = new ImageCredits();
        int key = identityCollection.reserve();
        identityCollection.put(key, imageCredits$$2);
        ArrayList affiliationSources = null;
        int __affiliation_size = parcel.readInt();
        // A negative size leaves affiliation null, so an object sent with null lists comes back
        // with nulls rather than the field initialisers' empty lists.
        if (__affiliation_size >= 0) {
            affiliationSources = new ArrayList(__affiliation_size);
            for (int __affiliation_i = 0; __affiliation_i < __affiliation_size; __affiliation_i++) {
                affiliationSources.add(CreditSource$$Parcelable.read(parcel, identityCollection));
            }
        }
        imageCredits$$2.affiliation = affiliationSources;
        ArrayList creditBySources = null;
        int __creditBy_size = parcel.readInt();
        // This loop reads the creditBy entries, which follow every affiliation entry in the
        // parcel.
        if (__creditBy_size >= 0) {
            creditBySources = new ArrayList(__creditBy_size);
            for (int __creditBy_i = 0; __creditBy_i < __creditBy_size; __creditBy_i++) {
                creditBySources.add(CreditSource$$Parcelable.read(parcel, identityCollection));
            }
        }
        imageCredits$$2.creditBy = creditBySources;
        // Registering under the parcel's key lets later back-references resolve to this instance.
        identityCollection.put(identity, imageCredits$$2);
        return imageCredits$$2;
    }
}
