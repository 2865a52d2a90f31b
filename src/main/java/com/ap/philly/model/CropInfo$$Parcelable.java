/*
 * Parcels a CropInfo by writing an identity key and then its three ratio objects, handing each one
 * to that ratio type's own Parcelable write and read. It rebuilds the CropInfo by reading them
 * back in the same order. One IdentityCollection is shared across those calls, so a ratio object
 * referenced twice is written once and restored as the same instance.
 */
package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class CropInfo$$Parcelable
    implements Parcelable, ParcelWrapper<CropInfo>
{

  private CropInfo cropInfo$$3;

  public CropInfo$$Parcelable(CropInfo cropInfo$$4) {
    cropInfo$$3 = cropInfo$$4;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(cropInfo$$3, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A CropInfo already in the collection is written as its key alone; otherwise a new key comes
   * before the three nested writes.
   */
  public static void write(CropInfo cropInfo$$0, Parcel parcel$$1, int flags$$0, IdentityCollection parcellables$$1) {
    int key$$3 = parcellables$$1 .getKey(cropInfo$$0);
    if (key$$3 != -1) {
      parcel$$1 .writeInt(key$$3);
    } else {
      parcel$$1 .writeInt(parcellables$$1 .put(cropInfo$$0));
      // These three writes must stay in the same order as the three reads below, because the
      // parcel holds values without names.
      Ratio1x1$$Parcelable.write(cropInfo$$0 .ratio1x1, parcel$$1, flags$$0, parcellables$$1);
      Ratio3x2$$Parcelable.write(cropInfo$$0 .ratio3x2, parcel$$1, flags$$0, parcellables$$1);
      FlexRatio$$Parcelable.write(cropInfo$$0 .flexRatio, parcel$$1, flags$$0, parcellables$$1);
    }
  }

  @Override
  public CropInfo getParcel() {
    return cropInfo$$3;
  }

  /**
   * Returns the stored instance for a known key. Otherwise it registers a new CropInfo under a
   * reserved key before reading its ratios, then files it under the key read from the parcel.
   */
  public static CropInfo read(Parcel parcel$$2, IdentityCollection parcellables$$3) {
    int id$$0 = parcel$$2 .readInt();
    if (parcellables$$3 .containsKey(id$$0)) {
      if (parcellables$$3 .isReserved(id$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CropInfo) parcellables$$3 .get(id$$0);
    }
    int key$$6 = parcellables$$3 .reserve();
    CropInfo cropInfo$$2 = new CropInfo();
    parcellables$$3 .put(key$$6, cropInfo$$2);
    cropInfo$$2 .ratio1x1 = Ratio1x1$$Parcelable.read(parcel$$2, parcellables$$3);
    cropInfo$$2 .ratio3x2 = Ratio3x2$$Parcelable.read(parcel$$2, parcellables$$3);
    cropInfo$$2 .flexRatio = FlexRatio$$Parcelable.read(parcel$$2, parcellables$$3);
    parcellables$$3 .put(id$$0, cropInfo$$2);
    return cropInfo$$2;
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written here directly.
    return 0;
  }

  public static final Parcelable.Creator<CropInfo$$Parcelable> CREATOR = new Parcelable.Creator<CropInfo$$Parcelable>() {


    @Override
    public CropInfo$$Parcelable[] newArray(int size) {
      return new CropInfo$$Parcelable[size];
    }

    @Override
    public CropInfo$$Parcelable createFromParcel(Parcel parcel$$5) {
      // Each unparcel starts a fresh IdentityCollection, so keys from one parcel never resolve
      // against another.
      return new CropInfo$$Parcelable(CropInfo$$Parcelable.read(parcel$$5, new IdentityCollection()));
    }

  }
  ;

}
