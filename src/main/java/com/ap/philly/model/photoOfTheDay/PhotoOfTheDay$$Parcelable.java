/*
 * Flattens a PhotoOfTheDay into an Android Parcel and rebuilds it, as the Parcelable wrapper the
 * Parceler library uses for that model. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and call the static write or read. Those two walk the fields in one fixed
 * order and pass the nested headlines and gallery elements to their own wrappers, sharing the same
 * identity map. Because read consumes values in exactly the order write produced them, any added,
 * removed or reordered field in one method needs the same change in the other.
 */
package com.ap.philly.model.photoOfTheDay;

import android.os.Parcel;
import android.os.Parcelable;

import com.ap.philly.model.feedItems.FeedItem$$PackageHelper;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PhotoOfTheDay$$Parcelable
        implements Parcelable, ParcelWrapper<com.ap.philly.model.photoOfTheDay.PhotoOfTheDay>
{

  private com.ap.philly.model.photoOfTheDay.PhotoOfTheDay photoOfTheDay$$0;

  public PhotoOfTheDay$$Parcelable(com.ap.philly.model.photoOfTheDay.PhotoOfTheDay photoOfTheDay$$0) {
    this.photoOfTheDay$$0 = photoOfTheDay$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    PhotoOfTheDay$$Parcelable.write(photoOfTheDay$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.ap.philly.model.photoOfTheDay.PhotoOfTheDay photoOfTheDay$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey yields -1 for an object not yet written in this pass. Otherwise only the earlier key
    // is written, so an instance reached twice is stored once and read back as the same object.
    int identity$$0 = identityMap$$0.getKey(photoOfTheDay$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(photoOfTheDay$$1));
      com.ap.philly.model.ContentElements.Headlines$$Parcelable.write(photoOfTheDay$$1.headlines, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(photoOfTheDay$$1.id);
      com.ap.philly.model.ContentElements.GalleriesContentElement$$Parcelable.write(photoOfTheDay$$1.featurePhotoOfTheDayImage, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(photoOfTheDay$$1.type);
      // A null list is marked by -1 and an empty one by 0, so read can restore the two as
      // different values; for example, two elements write 2 followed by two element records.
      if (photoOfTheDay$$1.photoElements == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(photoOfTheDay$$1.photoElements.size());
        for (com.ap.philly.model.ContentElements.GalleriesContentElement galleriesContentElement$$2 : photoOfTheDay$$1.photoElements) {
          com.ap.philly.model.ContentElements.GalleriesContentElement$$Parcelable.write(galleriesContentElement$$2, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      // The feed item id lives in the FeedItem superclass and is read through its package helper;
      // it is written last, so read must take it last.
      parcel$$1.writeInt(FeedItem$$PackageHelper.accessFeedItem$FG$mFeedItemId(photoOfTheDay$$1));
    }
  }

  @Override
  public com.ap.philly.model.photoOfTheDay.PhotoOfTheDay getParcel() {
    return photoOfTheDay$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<PhotoOfTheDay$$Parcelable> CREATOR = new Parcelable.Creator<PhotoOfTheDay$$Parcelable>() {
    @Override
    public PhotoOfTheDay$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new PhotoOfTheDay$$Parcelable(PhotoOfTheDay$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public PhotoOfTheDay$$Parcelable[] newArray(int size) {
      return new PhotoOfTheDay$$Parcelable[size];
    }
  };

  public static com.ap.philly.model.photoOfTheDay.PhotoOfTheDay read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A known identity returns the instance already rebuilt. An identity that is still only
    // reserved means this object's own read has begun but not finished, so the loop is reported
    // with an exception instead.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ap.philly.model.photoOfTheDay.PhotoOfTheDay) identityMap$$1.get(identity$$1);
    }
    // The new instance is put under a reserved key before any nested read, and put again under the
    // identity from the parcel once all its fields are set.
    int key$$1 = identityMap$$1.reserve();
    com.ap.philly.model.photoOfTheDay.PhotoOfTheDay photoOfTheDay$$4;
    photoOfTheDay$$4 = new com.ap.philly.model.photoOfTheDay.PhotoOfTheDay();
    identityMap$$1.put(key$$1, photoOfTheDay$$4);
    photoOfTheDay$$4.headlines = com.ap.philly.model.ContentElements.Headlines$$Parcelable.read(parcel$$3, identityMap$$1);
    photoOfTheDay$$4.id = parcel$$3.readString();
    photoOfTheDay$$4.featurePhotoOfTheDayImage = com.ap.philly.model.ContentElements.GalleriesContentElement$$Parcelable.read(parcel$$3, identityMap$$1);
    photoOfTheDay$$4.type = parcel$$3.readString();
    int size$$7 = parcel$$3.readInt();
    ArrayList<com.ap.philly.model.ContentElements.GalleriesContentElement> list$$0;
    // A negative count restores null, matching the -1 that write emits for a null list.
    if (size$$7 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<com.ap.philly.model.ContentElements.GalleriesContentElement>(size$$7);
      for (int i$$7 = 0; i$$7 < size$$7; i$$7++) {
        com.ap.philly.model.ContentElements.GalleriesContentElement galleriesContentElement$$3;
        galleriesContentElement$$3 = com.ap.philly.model.ContentElements.GalleriesContentElement$$Parcelable.read(parcel$$3, identityMap$$1);
        list$$0.add(galleriesContentElement$$3);
      }
    }
    photoOfTheDay$$4.photoElements = list$$0;
    FeedItem$$PackageHelper.accessFeedItem$FS$mFeedItemId(photoOfTheDay$$4, parcel$$3.readInt());
    identityMap$$1.put(identity$$1, photoOfTheDay$$4);
    return photoOfTheDay$$4;
  }

}
