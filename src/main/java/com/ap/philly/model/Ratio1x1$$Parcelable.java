/*
 * Lets a Ratio1x1 be written to and rebuilt from an Android Parcel through the Parceler library.
 * write emits an identity number and, for an object not yet seen, the four int edges top, left,
 * bottom and right, read straight from fields it gets from CropPoints. read creates an empty
 * Ratio1x1 and assigns the edges in that same order. A mismatch in order between the two methods
 * would silently swap the edges.
 */
package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Ratio1x1$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.Ratio1x1>
{

  private com.ap.philly.model.Ratio1x1 ratio1x1$$0;

  public Ratio1x1$$Parcelable(com.ap.philly.model.Ratio1x1 ratio1x1$$2) {
    ratio1x1$$0 = ratio1x1$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // Each top-level write gets a new identity map.
    write(ratio1x1$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.ap.philly.model.Ratio1x1 ratio1x1$$1, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(ratio1x1$$1);
    if (identity$$0 != -1) {
      // Already written in this pass: only its number goes out.
      parcel$$3.writeInt(identity$$0);
    } else {
      parcel$$3.writeInt(identityMap$$0.put(ratio1x1$$1));
      // The edge fields are read directly, so they must stay reachable from this package.
      parcel$$3.writeInt(ratio1x1$$1.top);
      parcel$$3.writeInt(ratio1x1$$1.left);
      parcel$$3.writeInt(ratio1x1$$1.bottom);
      parcel$$3.writeInt(ratio1x1$$1.right);
    }
  }

  @Override
  public com.ap.philly.model.Ratio1x1 getParcel() {
    return ratio1x1$$0;
  }

  public static final Parcelable.Creator<com.ap.philly.model.Ratio1x1$$Parcelable> CREATOR = new Parcelable.Creator<com.ap.philly.model.Ratio1x1$$Parcelable>() {


    @Override
    public com.ap.philly.model.Ratio1x1$$Parcelable[] newArray(int size) {
      return new com.ap.philly.model.Ratio1x1$$Parcelable[size];
    }

    @Override
    public com.ap.philly.model.Ratio1x1$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new com.ap.philly.model.Ratio1x1$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }
  };

  public static com.ap.philly.model.Ratio1x1 read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$5.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved number means the object is still being built, so the read stops with an
      // exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ap.philly.model.Ratio1x1) identityMap$$1.get(identity$$1);
    }
    int key$$12 = identityMap$$1.reserve();
    com.ap.philly.model.Ratio1x1 ratio1x1$$3 = new com.ap.philly.model.Ratio1x1();
    // The instance is stored under the reserved key before its edges are read.
    identityMap$$1.put(key$$12, ratio1x1$$3);
    // The order top, left, bottom, right matches write.
    ratio1x1$$3.top = parcel$$5.readInt();
    ratio1x1$$3.left = parcel$$5.readInt();
    ratio1x1$$3.bottom = parcel$$5.readInt();
    ratio1x1$$3.right = parcel$$5.readInt();
    // Registers the object under its stream number for later references.
    identityMap$$1.put(identity$$1, ratio1x1$$3);
    return ratio1x1$$3;
  }

}
