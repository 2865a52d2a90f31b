/*
 * Parcels a LatestReceiptInfoApple through an Android Parcel with the same identity-key scheme
 * used for the other models. write emits an instance key and then expiresDateMs, productId and
 * purchaseDateMs in that order. read assigns the three fields back in the same order.
 * writeToParcel and CREATOR each start a new IdentityCollection, so a key only has meaning inside
 * a single parcel.
 */
package com.ap.philly.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LatestReceiptInfoApple$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.LatestReceiptInfoApple>
{

  /**
   * The wrapped instance: writeToParcel writes it out and getParcel returns it unchanged.
   */
  private com.ap.philly.model.LatestReceiptInfoApple latestReceiptInfoApple;

  public LatestReceiptInfoApple$$Parcelable(com.ap.philly.model.LatestReceiptInfoApple latestReceiptInfoApple$$2)
  {
    latestReceiptInfoApple = latestReceiptInfoApple$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$3, int flags)
  {
    write(latestReceiptInfoApple, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(com.ap.philly.model.LatestReceiptInfoApple latestReceiptInfoApple$$4, android.os.Parcel parcel$$5, int flags, IdentityCollection identity)
  {
    // A result of -1 means the instance has not been written yet; a repeated instance is written
    // as its key alone, with no fields.
    int identity$$2 = identity.getKey(latestReceiptInfoApple$$4);
;
    if (identity$$2 != -1)
    {
      parcel$$5.writeInt(identity$$2);
    }
     else
    {
      // The instance is registered before its fields are written, so later references to it in
      // this parcel become this key.
      identity$$2 = identity.put(latestReceiptInfoApple$$4);
      parcel$$5.writeInt(identity$$2);

      // These three writeString calls must stay in the same order as the three readString calls in
      // read, or the values land in the wrong fields.
      parcel$$5.writeString(latestReceiptInfoApple$$4.expiresDateMs);

      parcel$$5.writeString(latestReceiptInfoApple$$4.productId);

      parcel$$5.writeString(latestReceiptInfoApple$$4.purchaseDateMs);
    }

  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public com.ap.philly.model.LatestReceiptInfoApple getParcel()
  {
    return latestReceiptInfoApple;
  }

  public static com.ap.philly.model.LatestReceiptInfoApple read(android.os.Parcel parcel$$6, IdentityCollection identity)
  {
    com.ap.philly.model.LatestReceiptInfoApple latestReceiptInfoApple$$5;
    int identity$$4 = parcel$$6.readInt();
;
    // A key already known means only the key was written, so the earlier object is returned and
    // nothing more is read for it.
    if (identity.containsKey(identity$$4))
    {
      // A reserved key means this object is still being built when it is reached again, and that
      // reference loop stops reading with an exception.
      if (identity.isReserved(identity$$4))
      {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ap.philly.model.LatestReceiptInfoApple)identity.get(identity$$4);
    }
    // The empty object is reserved first, so a back-reference met while reading its fields is
    // detected and does not cause unbounded reading.
    int reserve = identity.reserve();
    latestReceiptInfoApple$$5 = new com.ap.philly.model.LatestReceiptInfoApple();
    identity.put(reserve, latestReceiptInfoApple$$5);
    latestReceiptInfoApple$$5.expiresDateMs = parcel$$6.readString();
    latestReceiptInfoApple$$5.productId = parcel$$6.readString();
    latestReceiptInfoApple$$5.purchaseDateMs = parcel$$6.readString();
    // Registering under the key from the parcel lets any later occurrence of that key resolve to
    // this same object.
    identity.put(identity$$4, latestReceiptInfoApple$$5);
    return latestReceiptInfoApple$$5;
  }

  public static final android.os.Parcelable.Creator<com.ap.philly.model.LatestReceiptInfoApple$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.ap.philly.model.LatestReceiptInfoApple$$Parcelable>() {

    @Override
    public com.ap.philly.model.LatestReceiptInfoApple$$Parcelable createFromParcel(android.os.Parcel parcel$$1)
    {
      // A new identity map per parcel mirrors the new map that writeToParcel used.
      return new com.ap.philly.model.LatestReceiptInfoApple$$Parcelable(read(parcel$$1,
 new IdentityCollection()));
    }

    @Override
    public com.ap.philly.model.LatestReceiptInfoApple$$Parcelable[] newArray(int size$$2)
    {
      return new com.ap.philly.model.LatestReceiptInfoApple$$Parcelable[size$$2];
    }

  }
;
}
