/*
 * Lets a Ratio3x2 be written to and rebuilt from an Android Parcel through the Parceler library.
 * write first emits an identity number. For an object not yet seen it then writes four int edges
 * from CropPoints in the order top, left, bottom, right. read builds a new Ratio3x2 and fills the
 * edges back in that order. Both methods share the identity scheme, so an object that appears
 * twice in one pass comes back as one instance.
 */
package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Ratio3x2$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.Ratio3x2>
{

  private com.ap.philly.model.Ratio3x2 ratio3x2$$0;

  public Ratio3x2$$Parcelable(com.ap.philly.model.Ratio3x2 ratio3x2$$2) {
    ratio3x2$$0 = ratio3x2$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // Identity numbers apply only within this one write.
    write(ratio3x2$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.ap.philly.model.Ratio3x2 ratio3x2$$1, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(ratio3x2$$1);
    if (identity$$0 != -1) {
      // A repeat writes its number and none of its edges.
      parcel$$3.writeInt(identity$$0);
    } else {
      parcel$$3.writeInt(identityMap$$0.put(ratio3x2$$1));
      // Direct field access; the edge fields must remain reachable from this package.
      parcel$$3.writeInt(ratio3x2$$1.top);
      parcel$$3.writeInt(ratio3x2$$1.left);
      parcel$$3.writeInt(ratio3x2$$1.bottom);
      parcel$$3.writeInt(ratio3x2$$1.right);
    }
  }

  @Override
  public com.ap.philly.model.Ratio3x2 getParcel() {
    return ratio3x2$$0;
  }

  public static final Parcelable.Creator<com.ap.philly.model.Ratio3x2$$Parcelable> CREATOR = new Parcelable.Creator<com.ap.philly.model.Ratio3x2$$Parcelable>() {


    @Override
    public com.ap.philly.model.Ratio3x2$$Parcelable[] newArray(int size) {
      return new com.ap.philly.model.Ratio3x2$$Parcelable[size];
    }

    @Override
    public com.ap.philly.model.Ratio3x2$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new com.ap.philly.model.Ratio3x2$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }
  };

  /**
   * Must mirror write: number first, then the four edges.
   */
  public static com.ap.philly.model.Ratio3x2 read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$5.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        // A reserved number means the object is still under construction, so reading cannot go on.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ap.philly.model.Ratio3x2) identityMap$$1.get(identity$$1);
    }
    int key$$12 = identityMap$$1.reserve();
    com.ap.philly.model.Ratio3x2 ratio3x2$$3 = new com.ap.philly.model.Ratio3x2();
    // Registers the empty object under the reserved key before its fields are filled.
    identityMap$$1.put(key$$12, ratio3x2$$3);
    // Same edge order as write: top, left, bottom, right.
    ratio3x2$$3.top = parcel$$5.readInt();
    ratio3x2$$3.left = parcel$$5.readInt();
    ratio3x2$$3.bottom = parcel$$5.readInt();
    ratio3x2$$3.right = parcel$$5.readInt();
    // Stores the object under its stream number so later repeats return it.
    identityMap$$1.put(identity$$1, ratio3x2$$3);
    return ratio3x2$$3;
  }

}
