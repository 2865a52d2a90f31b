/*
 * Lets an Original be written to and rebuilt from an Android Parcel through the Parceler library.
 * write emits an identity number and, the first time the object is seen, passes its site to the
 * OriginalSite wrapper. read reverses this in the same order. One IdentityCollection is used for
 * the whole pass, so a site shared by several objects is written once and rebuilt as one instance.
 */
package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Original$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.Original>
{

  private com.ap.philly.model.Original original$$0;

  public Original$$Parcelable(com.ap.philly.model.Original original$$2) {
    original$$0 = original$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // A new IdentityCollection starts each top-level write, so identity numbers only hold within
    // one parcel.
    write(original$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.ap.philly.model.Original original$$1, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(original$$1);
    if (identity$$0 != -1) {
      // A repeat is written as its number alone.
      parcel$$3.writeInt(identity$$0);
    } else {
      parcel$$3.writeInt(identityMap$$0.put(original$$1));
      // Passes the same map down, so the site's own identity handling sees every object written so
      // far; site is read directly because the field is package-private.
      com.ap.philly.model.OriginalSite$$Parcelable.write(original$$1.site, parcel$$3, flags$$0, identityMap$$0);
    }
  }

  @Override
  public com.ap.philly.model.Original getParcel() {
    return original$$0;
  }

  public static final Parcelable.Creator<com.ap.philly.model.Original$$Parcelable> CREATOR = new Parcelable.Creator<com.ap.philly.model.Original$$Parcelable>() {


    @Override
    public com.ap.philly.model.Original$$Parcelable[] newArray(int size) {
      return new com.ap.philly.model.Original$$Parcelable[size];
    }

    @Override
    public com.ap.philly.model.Original$$Parcelable createFromParcel(Parcel parcel$$4) {
      // Reading, like writing, starts with an empty identity map.
      return new com.ap.philly.model.Original$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }
  };

  public static com.ap.philly.model.Original read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$5.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        // The number belongs to an object still being built, so the read stops.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ap.philly.model.Original) identityMap$$1.get(identity$$1);
    }
    int key$$12 = identityMap$$1.reserve();
    com.ap.philly.model.Original original$$3 = new com.ap.philly.model.Original();
    // The instance is stored before site is read, so the map already holds it while the site is
    // rebuilt.
    identityMap$$1.put(key$$12, original$$3);
    // Must read the site at the same point where write placed it.
    original$$3.site = com.ap.philly.model.OriginalSite$$Parcelable.read(parcel$$5, identityMap$$1);
    identityMap$$1.put(identity$$1, original$$3);
    return original$$3;
  }

}
