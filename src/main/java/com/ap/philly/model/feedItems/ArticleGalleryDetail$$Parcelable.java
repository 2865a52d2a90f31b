/*
 * Wraps an ArticleGalleryDetail so it can travel through an Android Parcel, using Parceler's
 * IdentityCollection to keep object identity. writeToParcel starts a new identity map and passes
 * it to the static write, which always emits an identity key and emits the fields only the first
 * time an instance is seen. CREATOR.createFromParcel calls the static read with a new map, and
 * read must take the values in exactly the order write put them. Other wrappers can call the
 * static write and read with a shared map, so an instance reached twice is written once and read
 * back as one object.
 */
package com.ap.philly.model.feedItems;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ArticleGalleryDetail$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.feedItems.ArticleGalleryDetail>
{

  /**
   * The wrapped instance: writeToParcel serializes it and getParcel hands it back after reading.
   */
  private com.ap.philly.model.feedItems.ArticleGalleryDetail articleGalleryDetail$$0;

  public ArticleGalleryDetail$$Parcelable(com.ap.philly.model.feedItems.ArticleGalleryDetail articleGalleryDetail$$2) {
    articleGalleryDetail$$0 = articleGalleryDetail$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // Each top-level write gets its own IdentityCollection, so keys start over for every parcel.
    write(articleGalleryDetail$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.ap.philly.model.feedItems.ArticleGalleryDetail articleGalleryDetail$$1, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$1) {
    // getKey gives -1 for an instance not yet in the map, which selects the full-write branch.
    int int$$0 = identityMap$$1.getKey(articleGalleryDetail$$1);
    if (int$$0 != -1) {
      int$$0 = identityMap$$1.getKey(articleGalleryDetail$$1);
      // Already written in this parcel: only its key goes out, and read resolves it back to the
      // same object.
      parcel$$3.writeInt(int$$0);
    } else {
      // put assigns the next key. The key is written before the fields so read can register the
      // instance under it.
      int$$0 = identityMap$$1.put(articleGalleryDetail$$1);
      parcel$$3.writeInt(int$$0);
      // A nullable Integer becomes a marker int and then, only if present, the value: a height of
      // 480 writes 1, 480, while null writes just -1.
      if (articleGalleryDetail$$1.galleryImageHeight == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeInt(articleGalleryDetail$$1.galleryImageHeight.intValue());
      }
      parcel$$3.writeString(articleGalleryDetail$$1.galleryImageCaption);
      // Booleans are written as 1 or 0. read maps only exactly 1 back to true.
      int$$0 = ((articleGalleryDetail$$1.isFireFB) ? 1 : 0);
      parcel$$3.writeInt(int$$0);
      parcel$$3.writeString(articleGalleryDetail$$1.galleryImageTitle);
      parcel$$3.writeString(articleGalleryDetail$$1.galleryImageUrl);
      parcel$$3.writeString(articleGalleryDetail$$1.adsUnit);
      int$$0 = ((articleGalleryDetail$$1.isAds) ? 1 : 0);
      parcel$$3.writeInt(int$$0);
      parcel$$3.writeString(articleGalleryDetail$$1.id);
      parcel$$3.writeString(articleGalleryDetail$$1.galleryImageCredit);
      if (articleGalleryDetail$$1.galleryImageWidth == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeInt(articleGalleryDetail$$1.galleryImageWidth.intValue());
      }
    }
  }

  @Override
  public com.ap.philly.model.feedItems.ArticleGalleryDetail getParcel() {
    return articleGalleryDetail$$0;
  }

  /**
   * Reads the key first, then either returns an object already rebuilt or builds a new one from
   * the fields in write's order.
   */
  public static com.ap.philly.model.feedItems.ArticleGalleryDetail read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
    int int$$1 = parcel$$4.readInt();
    com.ap.philly.model.feedItems.ArticleGalleryDetail articleGalleryDetail$$7;
    // A known key means this instance was already read from this parcel, so no fields follow it.
    if (identityMap$$2.containsKey(int$$1)) {
      // A key that is reserved but not yet filled with a finished object means a reference loop
      // that this reader cannot resolve, so it throws.
      if (identityMap$$2.isReserved(int$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ap.philly.model.feedItems.ArticleGalleryDetail) identityMap$$2.get(int$$1);
    }
    // The empty instance is put into the map under a reserved key before its fields are read.
    int int$$4 = identityMap$$2.reserve();
    articleGalleryDetail$$7 = new com.ap.philly.model.feedItems.ArticleGalleryDetail();
    identityMap$$2.put(int$$4, articleGalleryDetail$$7);
    int int$$3;
    Integer Integer$$1;
    // A negative marker means null and no value follows. Otherwise the next int is the value,
    // mirroring write.
    if (parcel$$4.readInt() < 0) {
      Integer$$1 = null;
    } else {
      int$$3 = parcel$$4.readInt();
      Integer$$1 = (Integer) Integer.valueOf(int$$3);
    }
    articleGalleryDetail$$7.galleryImageHeight = Integer$$1;
    articleGalleryDetail$$7.galleryImageCaption = parcel$$4.readString();
    int$$3 = parcel$$4.readInt();
    articleGalleryDetail$$7.isFireFB = (int$$3 == 1);
    articleGalleryDetail$$7.galleryImageTitle = parcel$$4.readString();
    articleGalleryDetail$$7.galleryImageUrl = parcel$$4.readString();
    articleGalleryDetail$$7.adsUnit = parcel$$4.readString();
    int$$3 = parcel$$4.readInt();
    articleGalleryDetail$$7.isAds = (int$$3 == 1);
    articleGalleryDetail$$7.id = parcel$$4.readString();
    articleGalleryDetail$$7.galleryImageCredit = parcel$$4.readString();
    Integer Integer$$2;
    if (parcel$$4.readInt() < 0) {
      Integer$$2 = null;
    } else {
      int$$4 = parcel$$4.readInt();
      Integer$$2 = (Integer) Integer.valueOf(int$$4);
    }
    articleGalleryDetail$$7.galleryImageWidth = Integer$$2;
    // Registers the finished object under the key read from the parcel, so later back-references
    // carrying that key return this same instance.
    identityMap$$2.put(int$$1, articleGalleryDetail$$7);
    return articleGalleryDetail$$7;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<com.ap.philly.model.feedItems.ArticleGalleryDetail$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.ap.philly.model.feedItems.ArticleGalleryDetail$$Parcelable>()
  {


    @Override
    public com.ap.philly.model.feedItems.ArticleGalleryDetail$$Parcelable createFromParcel(Parcel parcel$$6) {
      // Each unparcel starts with an empty identity map, matching the new map used in
      // writeToParcel.
      return new com.ap.philly.model.feedItems.ArticleGalleryDetail$$Parcelable(read(parcel$$6, new IdentityCollection()));
    }

    @Override
    public com.ap.philly.model.feedItems.ArticleGalleryDetail$$Parcelable[] newArray(int size) {
      return new com.ap.philly.model.feedItems.ArticleGalleryDetail$$Parcelable[size];
    }
  }
;
}
