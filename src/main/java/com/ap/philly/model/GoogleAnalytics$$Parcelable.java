/*
 * Wraps a GoogleAnalytics object so it can travel through an Android Parcel, and uses Parceler's
 * IdentityCollection so each instance is written once and is referred to by an integer key after
 * that. writeToParcel starts a new identity map and hands off to the static write. write emits the
 * instance key, then the string fields and the storyTags list in a fixed order. read consumes that
 * same order and rebuilds the object, so write and read must change together field for field.
 * CREATOR rebuilds the wrapper by calling read with a new identity map of its own.
 */
package com.ap.philly.model;

import android.os.Parcelable;

import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class GoogleAnalytics$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.GoogleAnalytics>
{

  /**
   * The wrapped instance: writeToParcel serialises it and getParcel returns it as it is.
   */
  private com.ap.philly.model.GoogleAnalytics googleAnalytics;

  public GoogleAnalytics$$Parcelable(com.ap.philly.model.GoogleAnalytics googleAnalytics$$2)
  {
    googleAnalytics = googleAnalytics$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$3, int flags)
  {
    // Each top-level write gets a new IdentityCollection, so instance keys start afresh for every
    // parcel, while nested writers share the one passed in as identity.
    write(googleAnalytics, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(com.ap.philly.model.GoogleAnalytics googleAnalytics$$4, android.os.Parcel parcel$$5, int flags, IdentityCollection identity)
  {
    // getKey returns -1 for an instance this identity map has not seen; an instance seen before is
    // written as its key alone, so an object reached twice is stored once.
    int identity$$2 = identity.getKey(googleAnalytics$$4);
;
    if (identity$$2 != -1)
    {
      parcel$$5.writeInt(identity$$2);
    }
     else
    {
      // The instance is registered before its fields are written, so any later reference to it in
      // the same write is emitted as just this key.
      identity$$2 = identity.put(googleAnalytics$$4);
      parcel$$5.writeInt(identity$$2);

      // This sequence is the wire format: read assigns fields in exactly this order, so adding,
      // removing or reordering a field needs the same edit in read.
      parcel$$5.writeString(googleAnalytics$$4.sectionTargets);

      parcel$$5.writeString(googleAnalytics$$4.originalArticleTitle);

      parcel$$5.writeString(googleAnalytics$$4.author);

      parcel$$5.writeString(googleAnalytics$$4.sourceSystem);

      parcel$$5.writeString(googleAnalytics$$4.contentPublishedTimeIso);

      parcel$$5.writeString(googleAnalytics$$4.seoKeywords);

      parcel$$5.writeString(googleAnalytics$$4.subSubSection);

      parcel$$5.writeString(googleAnalytics$$4.itemId);

      parcel$$5.writeString(googleAnalytics$$4.clavisTopics);

      parcel$$5.writeString(googleAnalytics$$4.itemName);

      parcel$$5.writeString(googleAnalytics$$4.articleLengthLabel);

      parcel$$5.writeString(googleAnalytics$$4.clavisAuxiliaries);

      parcel$$5.writeString(googleAnalytics$$4.sectionPrimary);

      parcel$$5.writeString(googleAnalytics$$4.publishedTime);

      parcel$$5.writeString(googleAnalytics$$4.sourceType);

      parcel$$5.writeString(googleAnalytics$$4.articleUpdateTime);

      parcel$$5.writeString(googleAnalytics$$4.subSection);

      parcel$$5.writeString(googleAnalytics$$4.sourceName);

      // A null list is written as size -1 and an empty list as size 0 with no elements, so read
      // can tell the two apart and bring back null for null.
      if (googleAnalytics$$4.storyTags == null)
      {
        parcel$$5.writeInt(-1);
      }
       else
      {
        parcel$$5.writeInt(googleAnalytics$$4.storyTags.size());

        Iterator<String> iter$$6 = googleAnalytics$$4.storyTags.iterator();
        while(iter$$6.hasNext()){
          parcel$$5.writeString(iter$$6.next());
        }
      }

      parcel$$5.writeString(googleAnalytics$$4.contentSubtype);
    }

  }

  @Override
  public int describeContents()
  {
    // Zero tells Android the parcel carries no special objects such as file descriptors.
    return 0;
  }

  @Override
  public com.ap.philly.model.GoogleAnalytics getParcel()
  {
    return googleAnalytics;
  }

  public static com.ap.philly.model.GoogleAnalytics read(android.os.Parcel parcel$$7, IdentityCollection identity)
  {
    com.ap.philly.model.GoogleAnalytics googleAnalytics$$5;
    int identity$$4 = parcel$$7.readInt();
;
    // A key already present means write emitted only the key for a repeated instance, so the
    // existing object is returned and no fields are read.
    if (identity.containsKey(identity$$4))
    {
      // A reserved key belongs to an object whose fields are still being read, so reaching it
      // again means a reference loop that cannot be resolved, and reading stops with an exception.
      if (identity.isReserved(identity$$4))
      {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ap.philly.model.GoogleAnalytics)identity.get(identity$$4);
    }
    // The empty object is reserved and registered before its fields are read, so a nested read
    // that refers back to it finds the slot and does not recurse.
    int reserve = identity.reserve();
    googleAnalytics$$5 = new com.ap.philly.model.GoogleAnalytics();
    identity.put(reserve, googleAnalytics$$5);
    googleAnalytics$$5.sectionTargets = parcel$$7.readString();
    googleAnalytics$$5.originalArticleTitle = parcel$$7.readString();
    googleAnalytics$$5.author = parcel$$7.readString();
    googleAnalytics$$5.sourceSystem = parcel$$7.readString();
    googleAnalytics$$5.contentPublishedTimeIso = parcel$$7.readString();
    googleAnalytics$$5.seoKeywords = parcel$$7.readString();
    googleAnalytics$$5.subSubSection = parcel$$7.readString();
    googleAnalytics$$5.itemId = parcel$$7.readString();
    googleAnalytics$$5.clavisTopics = parcel$$7.readString();
    googleAnalytics$$5.itemName = parcel$$7.readString();
    googleAnalytics$$5.articleLengthLabel = parcel$$7.readString();
    googleAnalytics$$5.clavisAuxiliaries = parcel$$7.readString();
    googleAnalytics$$5.sectionPrimary = parcel$$7.readString();
    googleAnalytics$$5.publishedTime = parcel$$7.readString();
    googleAnalytics$$5.sourceType = parcel$$7.readString();
    googleAnalytics$$5.articleUpdateTime = parcel$$7.readString();
    googleAnalytics$$5.subSection = parcel$$7.readString();
    googleAnalytics$$5.sourceName = parcel$$7.readString();

    // A size of -1 gives null; a size of 2 gives an ArrayList with capacity 2, filled by two
    // readString calls in the order write wrote them.
    int int$$2 = parcel$$7.readInt();
    java.util.ArrayList<String> arraylist$$2;
    if (int$$2 < 0)
    {
      arraylist$$2 = null;
    }
     else
    {
      arraylist$$2 = new java.util.ArrayList<String>(int$$2);
      for (int int$$3 = 0; int$$3 < int$$2; int$$3++)
      {
        arraylist$$2.add(parcel$$7.readString());
      }

    }
    googleAnalytics$$5.storyTags = arraylist$$2;

    googleAnalytics$$5.contentSubtype = parcel$$7.readString();
    // The final registration under the key read from the parcel lets later references to that key
    // in this parcel return this same object.
    identity.put(identity$$4, googleAnalytics$$5);
    return googleAnalytics$$5;
  }

  public static final android.os.Parcelable.Creator<com.ap.philly.model.GoogleAnalytics$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.ap.philly.model.GoogleAnalytics$$Parcelable>() {

    @Override
    public com.ap.philly.model.GoogleAnalytics$$Parcelable createFromParcel(android.os.Parcel parcel$$1)
    {
      // A new identity map per incoming parcel matches the new map that writeToParcel used when
      // writing it.
      return new com.ap.philly.model.GoogleAnalytics$$Parcelable(read(parcel$$1,
 new IdentityCollection()));
    }

    @Override
    public com.ap.philly.model.GoogleAnalytics$$Parcelable[] newArray(int size$$2)
    {
      // Android uses this to size arrays of the wrapper type, and every slot starts as null.
      return new com.ap.philly.model.GoogleAnalytics$$Parcelable[size$$2];
    }

  }
;
}
