/*
 * Wraps a ContentElements article so it can travel through an Android Parcel, keeping object
 * identity with Parceler's IdentityCollection. writeToParcel and CREATOR each start a new identity
 * map and call the static write or read. Those methods handle the identity key, the article's own
 * strings and its inherited feed item id, and pass each nested object (credits, headlines, promo
 * items, thumbnails) to that type's own wrapper with the same map and flags. read must consume
 * values in exactly the order write produced them, including everything the nested wrappers write
 * inline.
 */
package com.ap.philly.model.feedItems;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ContentElements$$Parcelable
    implements Parcelable, ParcelWrapper<ContentElements>
{

  private ContentElements contentElements$$0;

  public ContentElements$$Parcelable(ContentElements contentElements$$2) {
    contentElements$$0 = contentElements$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // Each top-level write gets its own IdentityCollection, so keys start over for every parcel.
    write(contentElements$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(ContentElements contentElements$$1, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$1) {
    int int$$0 = identityMap$$1.getKey(contentElements$$1);
    // Already written in this parcel: only its key goes out, and read returns the instance it
    // rebuilt before.
    if (int$$0 != -1) {
      int$$0 = identityMap$$1.getKey(contentElements$$1);
      parcel$$3.writeInt(int$$0);
    } else {
      int$$0 = identityMap$$1.put(contentElements$$1);
      parcel$$3.writeInt(int$$0);
      parcel$$3.writeString(contentElements$$1.display_date);
      // The nested wrapper writes its own key and fields inline at this point. Sharing identityMap
      // means a nested object reached twice is written only once.
      com.ap.philly.model.ContentElements.ImageCredits$$Parcelable.write(contentElements$$1.credits, parcel$$3, flags$$0, identityMap$$1);
      parcel$$3.writeString(contentElements$$1.subtype);
      parcel$$3.writeString(contentElements$$1.canonicalUrl);
      com.ap.philly.model.ContentElements.Headlines$$Parcelable.write(contentElements$$1.headlines, parcel$$3, flags$$0, identityMap$$1);
      com.ap.philly.model.ContentElements.PromoItems$$Parcelable.write(contentElements$$1.promoItems, parcel$$3, flags$$0, identityMap$$1);
      parcel$$3.writeString(contentElements$$1.section);
      parcel$$3.writeString(contentElements$$1.id);
      com.ap.philly.model.ContentElements.MobileThumbnail$$Parcelable.write(contentElements$$1.mobileThumbnail, parcel$$3, flags$$0, identityMap$$1);
      parcel$$3.writeString(contentElements$$1.byline);
      com.ap.philly.model.ContentElements.PromoMobileThumbnail$$Parcelable.write(contentElements$$1.promoMobileThumbnail, parcel$$3, flags$$0, identityMap$$1);
      parcel$$3.writeString(contentElements$$1.itemUrl);
      // mFeedItemId comes from FeedItem and is written last, so read takes it last.
      parcel$$3.writeInt(contentElements$$1.mFeedItemId);
    }
  }

  @Override
  public ContentElements getParcel() {
    return contentElements$$0;
  }

  public static ContentElements read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
    int int$$1 = parcel$$4.readInt();
    ContentElements contentElements$$7;
    if (identityMap$$2.containsKey(int$$1)) {
      // A key that is reserved but not yet filled with a finished object means a reference loop
      // that this reader cannot resolve, so it throws.
      if (identityMap$$2.isReserved(int$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ContentElements) identityMap$$2.get(int$$1);
    }
    // The empty instance is put into the map under a reserved key before the nested reads that
    // follow.
    int int$$4 = identityMap$$2.reserve();
    contentElements$$7 = new ContentElements();
    identityMap$$2.put(int$$4, contentElements$$7);
    contentElements$$7.display_date = parcel$$4.readString();
    contentElements$$7.credits = com.ap.philly.model.ContentElements.ImageCredits$$Parcelable.read(parcel$$4, identityMap$$2);
    contentElements$$7.subtype = parcel$$4.readString();
    contentElements$$7.canonicalUrl = parcel$$4.readString();
    contentElements$$7.headlines = com.ap.philly.model.ContentElements.Headlines$$Parcelable.read(parcel$$4, identityMap$$2);
    contentElements$$7.promoItems = com.ap.philly.model.ContentElements.PromoItems$$Parcelable.read(parcel$$4, identityMap$$2);
    contentElements$$7.section = parcel$$4.readString();
    contentElements$$7.id = parcel$$4.readString();
    contentElements$$7.mobileThumbnail = com.ap.philly.model.ContentElements.MobileThumbnail$$Parcelable.read(parcel$$4, identityMap$$2);
    contentElements$$7.byline = parcel$$4.readString();
    contentElements$$7.promoMobileThumbnail = com.ap.philly.model.ContentElements.PromoMobileThumbnail$$Parcelable.read(parcel$$4, identityMap$$2);
    contentElements$$7.itemUrl = parcel$$4.readString();
    contentElements$$7.mFeedItemId = parcel$$4.readInt();
    // Registers the finished article under the key read from the parcel, so a later back-reference
    // carrying that key returns this instance.
    identityMap$$2.put(int$$1, contentElements$$7);
    return contentElements$$7;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<ContentElements$$Parcelable> CREATOR = new Parcelable.Creator<ContentElements$$Parcelable>()
  {


    @Override
    public ContentElements$$Parcelable createFromParcel(Parcel parcel$$6) {
      // Each unparcel starts with an empty identity map, matching writeToParcel.
      return new ContentElements$$Parcelable(read(parcel$$6, new IdentityCollection()));
    }

    @Override
    public ContentElements$$Parcelable[] newArray(int size) {
      return new ContentElements$$Parcelable[size];
    }
  }
;
}
