/*
 * Parcels a Metadata object whose only field is a Taxonomy. write emits the Metadata identity key
 * and then hands the taxonomy to Taxonomy$$Parcelable.write, passing the same IdentityCollection.
 * read mirrors this order through Taxonomy$$Parcelable.read. A new identity map is started per
 * parcel by writeToParcel and by CREATOR.
 */
package com.ap.philly.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Metadata$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.Metadata>
{

  private com.ap.philly.model.Metadata metadata;

  public Metadata$$Parcelable(com.ap.philly.model.Metadata metadata$$2)
  {
    metadata = metadata$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$3, int flags)
  {
    write(metadata, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(com.ap.philly.model.Metadata metadata$$4, android.os.Parcel parcel$$5, int flags, IdentityCollection identity)
  {
    // A result of -1 means this Metadata has not been written yet; otherwise only its key is
    // written and the taxonomy is not written again.
    int identity$$2 = identity.getKey(metadata$$4);
;
    if (identity$$2 != -1)
    {
      parcel$$5.writeInt(identity$$2);
    }
     else
    {
      identity$$2 = identity.put(metadata$$4);
      parcel$$5.writeInt(identity$$2);

      // The same identity map is passed down, so the nested object's keys share this parcel's key
      // space.
      Taxonomy$$Parcelable.write(metadata$$4.taxonomy, parcel$$5, flags, identity);
    }

  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public com.ap.philly.model.Metadata getParcel()
  {
    return metadata;
  }

  public static com.ap.philly.model.Metadata read(android.os.Parcel parcel$$6, IdentityCollection identity)
  {
    com.ap.philly.model.Metadata metadata$$5;
    int identity$$4 = parcel$$6.readInt();
;
    // A known key means the object was already read, so the earlier instance is returned without
    // reading a taxonomy.
    if (identity.containsKey(identity$$4))
    {
      if (identity.isReserved(identity$$4))
      {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ap.philly.model.Metadata)identity.get(identity$$4);
    }
    // A slot is reserved and holds the new empty object while the taxonomy is read; that reserved
    // state is what the isReserved check above detects.
    int reserve = identity.reserve();
    metadata$$5 = new com.ap.philly.model.Metadata();
    identity.put(reserve, metadata$$5);
    metadata$$5.taxonomy = Taxonomy$$Parcelable.read(parcel$$6, identity);
    // The final registration under the parceled key lets later references in the same parcel
    // resolve to this object.
    identity.put(identity$$4, metadata$$5);
    return metadata$$5;
  }

  public static final android.os.Parcelable.Creator<com.ap.philly.model.Metadata$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.ap.philly.model.Metadata$$Parcelable>() {

    @Override
    public com.ap.philly.model.Metadata$$Parcelable createFromParcel(android.os.Parcel parcel$$1)
    {
      return new com.ap.philly.model.Metadata$$Parcelable(read(parcel$$1,
 new IdentityCollection()));
    }

    @Override
    public com.ap.philly.model.Metadata$$Parcelable[] newArray(int size$$2)
    {
      return new com.ap.philly.model.Metadata$$Parcelable[size$$2];
    }

  }
;
}
