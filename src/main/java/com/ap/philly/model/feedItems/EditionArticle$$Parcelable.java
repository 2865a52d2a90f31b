/*
 * Converts an EditionArticle, with the fields it inherits from Article and FeedItem, to and from
 * an Android Parcel, and wraps one instance so it can be passed wherever a Parcelable is expected.
 * writeToParcel and CREATOR each create a new IdentityCollection and pass it to the static write
 * and read. Those hand it on to the nested writers and readers, so an object met twice in one
 * parcel is written once and restored as one shared instance. read must consume values in exactly
 * the order write produces them. Visible fields are accessed directly, private ones by name
 * through InjectionUtil, and null lists or boxed values are marked by a leading -1.
 */
package com.ap.philly.model.feedItems;

import android.os.Parcel;
import android.os.Parcelable;

import com.ap.philly.model.ContentElements.ArticleAdditionalProperties$$Parcelable;
import com.ap.philly.model.ContentElements.MobileThumbnail$$Parcelable;
import com.ap.philly.model.ContentElements.NewslettersElement$$Parcelable;
import com.ap.philly.model.ContentElements.PromoItems$$Parcelable;
import com.ap.philly.model.ContentElements.PromoMobileThumbnail$$Parcelable;
import com.ap.philly.model.ContentElements.PromoThumbnailUrls$$Parcelable;
import com.ap.philly.model.ContentElements.StoryContentElement$$Parcelable;
import com.ap.philly.model.ContentElements.ThumbnailUrls$$Parcelable;
import com.ap.philly.model.CropInfo$$Parcelable;
import com.ap.philly.model.Distributor$$Parcelable;
import com.ap.philly.model.FeaturedItems$$Parcelable;
import com.ap.philly.model.GoogleAnalytics$$Parcelable;
import com.ap.philly.model.Metadata$$Parcelable;
import com.ap.philly.model.TimeLines$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Implements Parcelable so Android can store and pass it, and ParcelWrapper so callers can take
 * the EditionArticle back out with getParcel after unparceling.
 */
public class EditionArticle$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.feedItems.EditionArticle>
{

  /**
   * The article this wrapper carries; set once in the constructor and returned unchanged by
   * getParcel.
   */
  private com.ap.philly.model.feedItems.EditionArticle editionArticle$$0;

  public EditionArticle$$Parcelable(com.ap.philly.model.feedItems.EditionArticle editionArticle$$2)
  {
    editionArticle$$0 = editionArticle$$2;
  }

  /**
   * Returns 0 because nothing written here is a file descriptor, the only special content this
   * flag reports.
   */
  public int describeContents() {
    return  0;
  }

  /**
   * Each top-level write starts a new IdentityCollection, so identity numbers are shared only
   * among objects reached within this one parcel.
   */
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(editionArticle$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes the identity number first; the rest of the record follows only when this article has
   * not yet been recorded in identityMap$$0.
   */
  public static void write(com.ap.philly.model.feedItems.EditionArticle editionArticle$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // The test below treats -1 as meaning this article has not been written yet in this parcel.
    int identity$$0 = identityMap$$0 .getKey(editionArticle$$1);
    if (identity$$0  != (-1)) {
      // Repeat reference: only the earlier number is written, and read returns the instance
      // already built for it. If the same article is written twice in one parcel under number 0,
      // the second occurrence costs a single int.
      parcel$$1.writeInt(identity$$0 );
    } else {
      // put records the article and returns its new number, which is written before the fields so
      // read can register the object under that same number.
      parcel$$1.writeInt(identityMap$$0 .put(editionArticle$$1));
      // Private fields are reached by name through InjectionUtil; these strings must match the
      // field names declared in EditionArticle or Article, and the compiler does not check them.
      parcel$$1.writeInt(InjectionUtil.getField(Integer.TYPE, com.ap.philly.model.feedItems.EditionArticle.class, editionArticle$$1, "parentPage"));
      parcel$$1.writeString(InjectionUtil.getField(String.class, com.ap.philly.model.feedItems.EditionArticle.class, editionArticle$$1, "editionHtmlData"));
      parcel$$1.writeInt(editionArticle$$1 .isBookmarked? 1 : 0);
      parcel$$1.writeString(editionArticle$$1 .primarySection);
      // Nested objects go through their own writers with the same flags and identityMap$$0, so
      // sub-objects shared across this graph are also written once.
      Metadata$$Parcelable.write(editionArticle$$1 .metadata, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(InjectionUtil.getField(String.class, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "fileName"));
      // Lists use a count prefix: -1 means null, otherwise the size followed by each element. An
      // empty list writes 0 and reads back as an empty list rather than null.
      if (editionArticle$$1 .contentElementList == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(editionArticle$$1 .contentElementList.size());
        for (com.ap.philly.model.ContentElements.StoryContentElement storyContentElement$$1 : editionArticle$$1 .contentElementList) {
          StoryContentElement$$Parcelable.write(storyContentElement$$1, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      parcel$$1.writeString(editionArticle$$1 .section);
      parcel$$1.writeString(editionArticle$$1 .source);
      parcel$$1.writeString(editionArticle$$1 .type);
      parcel$$1.writeInt(InjectionUtil.getField(Boolean.TYPE, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "isNeedAddOutputType")? 1 : 0);
      parcel$$1.writeString(editionArticle$$1 .imageCredit);
      CropInfo$$Parcelable.write(InjectionUtil.getField(com.ap.philly.model.CropInfo.class, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "cropInfo"), parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(InjectionUtil.getField(String.class, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "contentDir"));
      parcel$$1.writeString(editionArticle$$1 .imageCaption);
      parcel$$1.writeString(editionArticle$$1 .publishedTime);
      PromoItems$$Parcelable.write(editionArticle$$1 .promoItems, parcel$$1, flags$$0, identityMap$$0);
      PromoThumbnailUrls$$Parcelable.write(editionArticle$$1 .promoThumbnailUrls, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(editionArticle$$1 .subSection);
      parcel$$1.writeString(editionArticle$$1 .id);
      parcel$$1.writeString(editionArticle$$1 .contentType);
      // Boxed Integer fields take a marker: -1 for null, otherwise 1 followed by the value, so an
      // imageWidth of 640 becomes the ints 1, 640.
      if (editionArticle$$1 .articleWordCount == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(editionArticle$$1 .articleWordCount);
      }
      if (editionArticle$$1 .imageWidth == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(editionArticle$$1 .imageWidth);
      }
      parcel$$1.writeString(editionArticle$$1 .author);
      parcel$$1.writeInt(InjectionUtil.getField(Boolean.TYPE, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "isOpinion")? 1 : 0);
      TimeLines$$Parcelable.write(InjectionUtil.getField(com.ap.philly.model.TimeLines.class, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "timeLines"), parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(editionArticle$$1 .formattedPublishDate);
      // The enum goes out as its constant name, or null. read turns it back with Enum.valueOf,
      // which throws IllegalArgumentException for a name FeedItemType does not declare.
      parcel$$1.writeString(((editionArticle$$1 .whatAmI == null)?
              null : editionArticle$$1 .whatAmI .name()));
      parcel$$1.writeString(editionArticle$$1 .subHeadlines);
      parcel$$1.writeString(editionArticle$$1 .clickabilityId);
      ThumbnailUrls$$Parcelable.write(editionArticle$$1 .thumbnailURLs, parcel$$1, flags$$0, identityMap$$0);
      MobileThumbnail$$Parcelable.write(InjectionUtil.getField(com.ap.philly.model.ContentElements.MobileThumbnail.class, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "mobileThumbnail"), parcel$$1, flags$$0, identityMap$$0);
      ArticleAdditionalProperties$$Parcelable.write(InjectionUtil.getField(com.ap.philly.model.ContentElements.ArticleAdditionalProperties.class, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "additionalProperties"), parcel$$1, flags$$0, identityMap$$0);
      PromoMobileThumbnail$$Parcelable.write(InjectionUtil.getField(com.ap.philly.model.ContentElements.PromoMobileThumbnail.class, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "promoMobileThumbnail"), parcel$$1, flags$$0, identityMap$$0);
      TopLinks$$Parcelable.write(InjectionUtil.getField(com.ap.philly.model.feedItems.TopLinks.class, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "topLinks"), parcel$$1, flags$$0, identityMap$$0);
      // authors is fetched by reflection once for the null test, once for the size and once for
      // the loop; the count and the elements written agree only if all three fetches return the
      // same list.
      if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<com.ap.philly.model.feedItems.Author>>(), com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "authors") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<com.ap.philly.model.feedItems.Author>>(), com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "authors").size());
        for (com.ap.philly.model.feedItems.Author author$$1 : InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<com.ap.philly.model.feedItems.Author>>(), com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "authors")) {
          Author$$Parcelable.write(author$$1, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      // Primitive booleans are written as 1 or 0; read treats only 1 as true.
      parcel$$1.writeInt(editionArticle$$1 .isUpdated? 1 : 0);
      parcel$$1.writeString(editionArticle$$1 .description);
      FeaturedItems$$Parcelable.write(editionArticle$$1 .featuredItems, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(editionArticle$$1 .title);
      // referenceTime is a long and takes a writeLong slot, which read must match with readLong.
      parcel$$1.writeLong(editionArticle$$1 .referenceTime);
      parcel$$1.writeInt(InjectionUtil.getField(Boolean.TYPE, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "isEditionArticle")? 1 : 0);
      parcel$$1.writeString(InjectionUtil.getField(String.class, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "subtype"));
      parcel$$1.writeString(editionArticle$$1 .imageUrl);
      parcel$$1.writeInt(editionArticle$$1 .isSelected? 1 : 0);
      parcel$$1.writeString(editionArticle$$1 .byline);
      parcel$$1.writeString(editionArticle$$1 .primarySectionId);
      parcel$$1.writeString(editionArticle$$1 .pubdate);
      parcel$$1.writeInt(editionArticle$$1 .topStory? 1 : 0);
      // The nullable Boolean comments uses the same marker as the boxed integers, then 1 or 0 for
      // its value: null gives -1, and false gives 1, 0.
      if (editionArticle$$1 .comments == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(editionArticle$$1 .comments? 1 : 0);
      }
      NewslettersElement$$Parcelable.write(editionArticle$$1 .newslettersElement, parcel$$1, flags$$0, identityMap$$0);
      // articleTags strings are written inline after the count rather than through a nested
      // writer, so they take no part in identity tracking.
      if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<java.lang.String>>(), com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "articleTags") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<java.lang.String>>(), com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "articleTags").size());
        for (java.lang.String string$$0 : InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<java.lang.String>>(), com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "articleTags")) {
          parcel$$1.writeString(string$$0);
        }
      }
      parcel$$1.writeString(editionArticle$$1 .synopsis);
      Distributor$$Parcelable.write(InjectionUtil.getField(com.ap.philly.model.Distributor.class, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "distributor"), parcel$$1, flags$$0, identityMap$$0);
      if (editionArticle$$1 .imageHeight == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(editionArticle$$1 .imageHeight);
      }
      ListFeedItem$$Parcelable.write(InjectionUtil.getField(com.ap.philly.model.feedItems.ListFeedItem.class, com.ap.philly.model.feedItems.Article.class, editionArticle$$1, "sectionFeeds"), parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(editionArticle$$1 .subSubSection);
      parcel$$1.writeString(editionArticle$$1 .articleLengthLabel);
      GoogleAnalytics$$Parcelable.write(editionArticle$$1 .googleAnalytics, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(editionArticle$$1 .articleUpdateTime);
      parcel$$1.writeString(editionArticle$$1 .publishedDate);
      parcel$$1.writeString(editionArticle$$1 .itemUrl);
      // mFeedItemId is accessed directly here because this class shares FeedItem's package; it is
      // the last value in the record.
      parcel$$1.writeInt(editionArticle$$1 .mFeedItemId);
    }
  }

  /**
   * Returns the instance given to the constructor, which for an unparceled wrapper is the one
   * rebuilt by read.
   */
  public com.ap.philly.model.feedItems.EditionArticle getParcel() {
    return editionArticle$$0;
  }

  /**
   * Android calls createFromParcel to unparcel. Its fresh IdentityCollection mirrors the one
   * writeToParcel began with, so numbers in the parcel resolve only against objects from the same
   * parcel.
   */
  public static final Parcelable.Creator<EditionArticle$$Parcelable> CREATOR = new Parcelable.Creator<EditionArticle$$Parcelable>() {
        public EditionArticle$$Parcelable createFromParcel(Parcel parcel$$2) {
          return new EditionArticle$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }
    
        // Supplies typed arrays for Parcel's array helpers; every entry starts out null.
        public EditionArticle$$Parcelable[] newArray(int size) {
          return new EditionArticle$$Parcelable[size];
        }
      };

  /**
   * Reverses write, consuming values in the same order. Adding, removing or reordering a field in
   * one method without the other shifts every later read onto the wrong value.
   */
  public static com.ap.philly.model.feedItems.EditionArticle read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A number seen before returns the stored instance instead of reading a record, mirroring the
    // repeat branch in write.
    if (identityMap$$1 .containsKey(identity$$1)) {
      // A number still marked reserved has no object attached yet, so there is nothing to return
      // and reading stops with an exception.
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ap.philly.model.feedItems.EditionArticle) identityMap$$1 .get(identity$$1);
    }
    // Reserving a key and putting the empty article under it before any field is read means a
    // nested record that refers back to this article finds it in identityMap$$1 instead of
    // tripping the reserved check above.
    int key$$3 = identityMap$$1 .reserve();
    // Requires a no-argument constructor; every field is filled afterwards, either directly or
    // through InjectionUtil.setField.
    com.ap.philly.model.feedItems.EditionArticle editionArticle$$3 = new com.ap.philly.model.feedItems.EditionArticle();
    identityMap$$1 .put(key$$3, editionArticle$$3);
    InjectionUtil.setField(com.ap.philly.model.feedItems.EditionArticle.class, editionArticle$$3, "parentPage", parcel$$3.readInt());
    InjectionUtil.setField(com.ap.philly.model.feedItems.EditionArticle.class, editionArticle$$3, "editionHtmlData", parcel$$3.readString());
    editionArticle$$3 .isBookmarked = (parcel$$3.readInt() == 1);
    editionArticle$$3 .primarySection = parcel$$3.readString();
    editionArticle$$3 .metadata = Metadata$$Parcelable.read(parcel$$3, identityMap$$1);
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "fileName", parcel$$3.readString());
    // A negative count restores null; otherwise exactly that many elements are read into a list
    // presized to the count.
    int int$$3 = parcel$$3.readInt();
    java.util.ArrayList<com.ap.philly.model.ContentElements.StoryContentElement> list$$1;
    if (int$$3 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<com.ap.philly.model.ContentElements.StoryContentElement>(int$$3);
      for (int int$$1 = 0; int$$1 < int$$3; int$$1++) {
        com.ap.philly.model.ContentElements.StoryContentElement storyContentElement$$2 = StoryContentElement$$Parcelable.read(parcel$$3, identityMap$$1);
        list$$1 .add(storyContentElement$$2);
      }
    }
    editionArticle$$3 .contentElementList = list$$1;
    editionArticle$$3 .section = parcel$$3.readString();
    editionArticle$$3 .source = parcel$$3.readString();
    editionArticle$$3 .type = parcel$$3.readString();
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "isNeedAddOutputType", (parcel$$3.readInt() == 1));
    editionArticle$$3 .imageCredit = parcel$$3.readString();
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "cropInfo", CropInfo$$Parcelable.read(parcel$$3, identityMap$$1));
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "contentDir", parcel$$3.readString());
    editionArticle$$3 .imageCaption = parcel$$3.readString();
    editionArticle$$3 .publishedTime = parcel$$3.readString();
    editionArticle$$3 .promoItems = PromoItems$$Parcelable.read(parcel$$3, identityMap$$1);
    editionArticle$$3 .promoThumbnailUrls = PromoThumbnailUrls$$Parcelable.read(parcel$$3, identityMap$$1);
    editionArticle$$3 .subSection = parcel$$3.readString();
    editionArticle$$3 .id = parcel$$3.readString();
    editionArticle$$3 .contentType = parcel$$3.readString();
    // A negative marker means null; otherwise the next int is the value, so -1 reads as null while
    // 1, 640 reads as 640.
    int int$$5 = parcel$$3.readInt();
    editionArticle$$3 .articleWordCount = ((int$$5 < 0)?
            null : Integer.valueOf(parcel$$3.readInt()));
    int int$$6 = parcel$$3.readInt();
    editionArticle$$3 .imageWidth = ((int$$6 < 0)?
            null : Integer.valueOf(parcel$$3.readInt()));
    editionArticle$$3 .author = parcel$$3.readString();
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "isOpinion", (parcel$$3.readInt() == 1));
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "timeLines", TimeLines$$Parcelable.read(parcel$$3, identityMap$$1));
    editionArticle$$3 .formattedPublishDate = parcel$$3.readString();
    // A null string restores a null whatAmI; any other string must be an exact FeedItemType
    // constant name.
    String string$$1 = parcel$$3.readString();
    editionArticle$$3 .whatAmI = ((string$$1 == null)?
            null : Enum.valueOf(FeedItemType.class, string$$1));
    editionArticle$$3 .subHeadlines = parcel$$3.readString();
    editionArticle$$3 .clickabilityId = parcel$$3.readString();
    editionArticle$$3 .thumbnailURLs = ThumbnailUrls$$Parcelable.read(parcel$$3, identityMap$$1);
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "mobileThumbnail", MobileThumbnail$$Parcelable.read(parcel$$3, identityMap$$1));
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "additionalProperties", ArticleAdditionalProperties$$Parcelable.read(parcel$$3, identityMap$$1));
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "promoMobileThumbnail", PromoMobileThumbnail$$Parcelable.read(parcel$$3, identityMap$$1));
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "topLinks", TopLinks$$Parcelable.read(parcel$$3, identityMap$$1));
    int int$$9 = parcel$$3.readInt();
    java.util.ArrayList<com.ap.philly.model.feedItems.Author> list$$3;
    if (int$$9 < 0) {
      list$$3 = null;
    } else {
      list$$3 = new java.util.ArrayList<com.ap.philly.model.feedItems.Author>(int$$9);
      for (int int$$7 = 0; int$$7 < int$$9; int$$7++) {
        com.ap.philly.model.feedItems.Author author$$3 = Author$$Parcelable.read(parcel$$3, identityMap$$1);
        list$$3 .add(author$$3);
      }
    }
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "authors", list$$3);
    editionArticle$$3 .isUpdated = (parcel$$3.readInt() == 1);
    editionArticle$$3 .description = parcel$$3.readString();
    editionArticle$$3 .featuredItems = FeaturedItems$$Parcelable.read(parcel$$3, identityMap$$1);
    editionArticle$$3 .title = parcel$$3.readString();
    editionArticle$$3 .referenceTime = parcel$$3.readLong();
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "isEditionArticle", (parcel$$3.readInt() == 1));
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "subtype", parcel$$3.readString());
    editionArticle$$3 .imageUrl = parcel$$3.readString();
    editionArticle$$3 .isSelected = (parcel$$3.readInt() == 1);
    editionArticle$$3 .byline = parcel$$3.readString();
    editionArticle$$3 .primarySectionId = parcel$$3.readString();
    editionArticle$$3 .pubdate = parcel$$3.readString();
    editionArticle$$3 .topStory = (parcel$$3.readInt() == 1);
    // For comments, -1 gives null; otherwise the following int decides the value, 1 for true and
    // anything else for false.
    int int$$11 = parcel$$3.readInt();
    editionArticle$$3 .comments = ((int$$11 < 0)?
            null : Boolean.valueOf((parcel$$3.readInt() == 1)));
    editionArticle$$3 .newslettersElement = NewslettersElement$$Parcelable.read(parcel$$3, identityMap$$1);
    int int$$13 = parcel$$3.readInt();
    java.util.ArrayList<java.lang.String> list$$4;
    if (int$$13 < 0) {
      list$$4 = null;
    } else {
      list$$4 = new java.util.ArrayList<java.lang.String>(int$$13);
      for (int int$$12 = 0; int$$12 < int$$13; int$$12++) {
        java.lang.String string$$4 = parcel$$3.readString();
        list$$4 .add(string$$4);
      }
    }
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "articleTags", list$$4);
    editionArticle$$3 .synopsis = parcel$$3.readString();
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "distributor", Distributor$$Parcelable.read(parcel$$3, identityMap$$1));
    int int$$15 = parcel$$3.readInt();
    editionArticle$$3 .imageHeight = ((int$$15 < 0)?
            null : Integer.valueOf(parcel$$3.readInt()));
    InjectionUtil.setField(com.ap.philly.model.feedItems.Article.class, editionArticle$$3, "sectionFeeds", ListFeedItem$$Parcelable.read(parcel$$3, identityMap$$1));
    editionArticle$$3 .subSubSection = parcel$$3.readString();
    editionArticle$$3 .articleLengthLabel = parcel$$3.readString();
    editionArticle$$3 .googleAnalytics = GoogleAnalytics$$Parcelable.read(parcel$$3, identityMap$$1);
    editionArticle$$3 .articleUpdateTime = parcel$$3.readString();
    editionArticle$$3 .publishedDate = parcel$$3.readString();
    editionArticle$$3 .itemUrl = parcel$$3.readString();
    // The feed item id is restored through setFeedItemId, matching the direct field write that
    // ends the record.
    editionArticle$$3 .setFeedItemId(parcel$$3.readInt());
    // Registers the finished article under the number read at the start, so later references to
    // that number in the same parcel resolve to this instance.
    identityMap$$1 .put(identity$$1, editionArticle$$3);
    return editionArticle$$3;
  }

}
