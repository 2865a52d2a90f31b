/*
 * Converts an Article to and from an Android Parcel through the Parceler library: the CREATOR
 * rebuilds one with read, and writeToParcel flattens the held instance with write. read and write
 * walk the same fields in the same fixed order, so a field added, removed or moved on one side
 * must change on the other, or every later value is read from the wrong position. Both pass one
 * IdentityCollection to the nested wrappers they call, so an object met twice in a parcel is
 * written once and afterwards only referred to by its key. Fields that are not assigned directly
 * are reached by name through InjectionUtil.
 */
package com.ap.philly.model.feedItems;

import android.os.Parcel;
import android.os.Parcelable;

import com.ap.philly.model.ContentElements.ArticleAdditionalProperties;
import com.ap.philly.model.ContentElements.ArticleAdditionalProperties$$Parcelable;
import com.ap.philly.model.ContentElements.MobileThumbnail;
import com.ap.philly.model.ContentElements.MobileThumbnail$$Parcelable;
import com.ap.philly.model.ContentElements.NewslettersElement$$Parcelable;
import com.ap.philly.model.ContentElements.PromoItems$$Parcelable;
import com.ap.philly.model.ContentElements.PromoMobileThumbnail;
import com.ap.philly.model.ContentElements.PromoMobileThumbnail$$Parcelable;
import com.ap.philly.model.ContentElements.PromoThumbnailUrls$$Parcelable;
import com.ap.philly.model.ContentElements.StoryContentElement;
import com.ap.philly.model.ContentElements.StoryContentElement$$Parcelable;
import com.ap.philly.model.ContentElements.ThumbnailUrls$$Parcelable;
import com.ap.philly.model.CropInfo;
import com.ap.philly.model.CropInfo$$Parcelable;
import com.ap.philly.model.Distributor;
import com.ap.philly.model.Distributor$$Parcelable;
import com.ap.philly.model.FeaturedItems$$Parcelable;
import com.ap.philly.model.GoogleAnalytics$$Parcelable;
import com.ap.philly.model.Metadata$$Parcelable;
import com.ap.philly.model.TimeLines;
import com.ap.philly.model.TimeLines$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Article$$Parcelable
    implements Parcelable, ParcelWrapper<Article>
{

    /**
     * The wrapped instance: set by the constructor, returned by getParcel and flattened by
     * writeToParcel.
     */
    private Article article;
    /**
     * Android calls this to recreate the wrapper. Each top-level read starts with an empty
     * IdentityCollection, so keys are only resolved within the one parcel being read.
     */
    public static final Parcelable.Creator<Article$$Parcelable> CREATOR = new Parcelable.Creator<Article$$Parcelable>()
    {
        public Article$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Article$$Parcelable(Article$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Article$$Parcelable[] newArray(int size)
        {
            return new Article$$Parcelable[size];
        }
    };

    public Article$$Parcelable(Article article)
    {
        this.article = article;
    }

    /**
     * Reads one Article that write produced, with the parcel positioned at its identity key. If
     * the key was seen before, it returns the instance already built. Otherwise it consumes every
     * field in the order write emitted them and returns a new Article.
     */
    public static Article read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity))
        {
            // A key that is only reserved belongs to an object whose fields are still being read
            // further up this call chain, so reading cannot continue and an exception is thrown
            // instead.
            if (identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                // The key is already filled, so the same object was read earlier in this parcel.
                // The shared instance is returned, and no field data follows for it in the stream.
                return (Article)identityCollection.get(identity);
            }
        }
        // The new Article is registered under a reserved slot before any of its fields is read. A
        // nested read that points back to it therefore finds an entry rather than an unknown key.
        int reservation = identityCollection.reserve();
        Article article = new Article();
        identityCollection.put(reservation, article);
        boolean bookmarked;
        boolean needAddOutputType;
        boolean opinion;
        int contentElementCount;
        boolean updated;
        Boolean comments = null;
        ArrayList contentElements;
        int index;
        // value and list are reused for several later fields, so each use assigns them before
        // reading.
        boolean value;
        ArrayList list;
        // Booleans travel as ints: write sends 1 or 0, and here any value other than 1 reads as
        // false.
        if (parcel.readInt() == 1)
        {
            bookmarked = true;
        } else
        {
            bookmarked = false;
        }
        article.isBookmarked = bookmarked;
        article.primarySection = parcel.readString();
        article.metadata = Metadata$$Parcelable.read(parcel, identityCollection);
        // fileName is set by its name through InjectionUtil rather than by direct assignment.
        // Renaming that field in Article breaks this line only at run time, not at compile time.
        InjectionUtil.setField(Article.class, article, "fileName", parcel.readString());
        // Lists are preceded by their size, with -1 standing for a null list. For example, a size
        // of 3 means exactly three StoryContentElement records follow, each read with the shared
        // identity collection; a size of 0 gives an empty, non-null list.
        contentElementCount = parcel.readInt();
        if (contentElementCount < 0)
        {
            contentElements = null;
        } else
        {
            contentElements = new ArrayList(contentElementCount);
            for (index = 0; index < contentElementCount; index++)
            {
                contentElements.add(StoryContentElement$$Parcelable.read(parcel, identityCollection));
            }

        }
        article.contentElementList = contentElements;
        article.section = parcel.readString();
        article.source = parcel.readString();
        article.type = parcel.readString();
        if (parcel.readInt() == 1)
        {
            needAddOutputType = true;
        } else
        {
            needAddOutputType = false;
        }
        // InjectionUtil.setField takes an Object, so the primitive flag is boxed before it is
        // stored by name.
        InjectionUtil.setField(Article.class, article, "isNeedAddOutputType", Boolean.valueOf(needAddOutputType));
        article.imageCredit = parcel.readString();
        InjectionUtil.setField(Article.class, article, "cropInfo", CropInfo$$Parcelable.read(parcel, identityCollection));
        InjectionUtil.setField(Article.class, article, "contentDir", parcel.readString());
        article.imageCaption = parcel.readString();
        article.publishedTime = parcel.readString();
        article.promoItems = PromoItems$$Parcelable.read(parcel, identityCollection);
        article.promoThumbnailUrls = PromoThumbnailUrls$$Parcelable.read(parcel, identityCollection);
        article.subSection = parcel.readString();
        article.id = parcel.readString();
        article.contentType = parcel.readString();
        // A negative marker stands for a null value
        int wordCountMarker = parcel.readInt();
        Integer wordCount;
        if (wordCountMarker < 0)
        {
            wordCount = null;
        } else
        {
            // A second int carries the value only when the marker is not negative. For example, 1
            // followed by 850 gives a word count of 850, while a lone -1 leaves the count null and
            // reads nothing more.
            wordCount = Integer.valueOf(parcel.readInt());
        }
        article.articleWordCount = wordCount;
        int imageWidthMarker = parcel.readInt();
        Integer imageWidth;
        if (imageWidthMarker < 0)
        {
            imageWidth = null;
        } else
        {
            imageWidth = Integer.valueOf(parcel.readInt());
        }
        article.imageWidth = imageWidth;
        article.author = parcel.readString();
        if (parcel.readInt() == 1)
        {
            opinion = true;
        } else
        {
            opinion = false;
        }
        InjectionUtil.setField(Article.class, article, "isOpinion", Boolean.valueOf(opinion));
        InjectionUtil.setField(Article.class, article, "timeLines", TimeLines$$Parcelable.read(parcel, identityCollection));
        article.formattedPublishDate = parcel.readString();
        String whatAmIName = parcel.readString();
        FeedItemType whatAmI;
        if (whatAmIName == null)
        {
            whatAmI = null;
        } else
        {
            // The enum travels by its constant name. A name that FeedItemType does not declare
            // makes Enum.valueOf throw IllegalArgumentException, and a null string gives a null
            // whatAmI.
            whatAmI = (FeedItemType)Enum.valueOf(FeedItemType.class, whatAmIName);
        }
        article.whatAmI = whatAmI;
        article.subHeadlines = parcel.readString();
        article.clickabilityId = parcel.readString();
        article.thumbnailURLs = ThumbnailUrls$$Parcelable.read(parcel, identityCollection);
        InjectionUtil.setField(Article.class, article, "mobileThumbnail", MobileThumbnail$$Parcelable.read(parcel, identityCollection));
        InjectionUtil.setField(Article.class, article, "additionalProperties", ArticleAdditionalProperties$$Parcelable.read(parcel, identityCollection));
        InjectionUtil.setField(Article.class, article, "promoMobileThumbnail", PromoMobileThumbnail$$Parcelable.read(parcel, identityCollection));
        InjectionUtil.setField(Article.class, article, "topLinks", TopLinks$$Parcelable.read(parcel, identityCollection));
        // The author list uses the same size scheme as the content elements: -1 gives a null list,
        // otherwise that many Author records follow.
        int listSize = parcel.readInt();
        if (listSize < 0)
        {
            list = null;
        } else
        {
            list = new ArrayList(listSize);
            for (int authorIndex = 0; authorIndex < listSize; authorIndex++)
            {
                list.add(Author$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(Article.class, article, "authors", list);
        if (parcel.readInt() == 1)
        {
            updated = true;
        } else
        {
            updated = false;
        }
        article.isUpdated = updated;
        article.description = parcel.readString();
        article.featuredItems = FeaturedItems$$Parcelable.read(parcel, identityCollection);
        article.title = parcel.readString();
        // referenceTime is the only long in the stream and pairs with writeLong on the write side.
        article.referenceTime = parcel.readLong();
        if (parcel.readInt() == 1)
        {
            value = true;
        } else
        {
            value = false;
        }
        InjectionUtil.setField(Article.class, article, "isEditionArticle", Boolean.valueOf(value));
        InjectionUtil.setField(Article.class, article, "subtype", parcel.readString());
        article.imageUrl = parcel.readString();
        if (parcel.readInt() == 1)
        {
            value = true;
        } else
        {
            value = false;
        }
        article.isSelected = value;
        article.byline = parcel.readString();
        article.primarySectionId = parcel.readString();
        article.pubdate = parcel.readString();
        if (parcel.readInt() == 1)
        {
            value = true;
        } else
        {
            value = false;
        }
        article.topStory = value;
        int commentsMarker = parcel.readInt();
        // value is reset to false before the optional read, so a stored 0 yields Boolean.FALSE. A
        // negative marker leaves comments null and reads no second int.
        value = false;
        if (commentsMarker >= 0)
        {
            if (parcel.readInt() == 1)
            {
                value = true;
            }
            comments = Boolean.valueOf(value);
        }
        article.comments = comments;
        article.newslettersElement = NewslettersElement$$Parcelable.read(parcel, identityCollection);
        // The tags are plain strings behind a size prefix, with -1 again meaning a null list.
        listSize = parcel.readInt();
        if (listSize < 0)
        {
            list = null;
        } else
        {
            list = new ArrayList(listSize);
            for (int tagIndex = 0; tagIndex < listSize; tagIndex++)
            {
                list.add(parcel.readString());
            }

        }
        InjectionUtil.setField(Article.class, article, "articleTags", list);
        article.synopsis = parcel.readString();
        InjectionUtil.setField(Article.class, article, "distributor", Distributor$$Parcelable.read(parcel, identityCollection));
        int imageHeightMarker = parcel.readInt();
        Integer imageHeight;
        if (imageHeightMarker < 0)
        {
            imageHeight = null;
        } else
        {
            imageHeight = Integer.valueOf(parcel.readInt());
        }
        article.imageHeight = imageHeight;
        // sectionFeeds is read through ListFeedItem's wrapper with the same identity collection,
        // so a feed already read in this parcel comes back as the same instance.
        InjectionUtil.setField(Article.class, article, "sectionFeeds", ListFeedItem$$Parcelable.read(parcel, identityCollection));
        article.subSubSection = parcel.readString();
        article.articleLengthLabel = parcel.readString();
        article.googleAnalytics = GoogleAnalytics$$Parcelable.read(parcel, identityCollection);
        article.articleUpdateTime = parcel.readString();
        article.publishedDate = parcel.readString();
        article.itemUrl = parcel.readString();
        // mFeedItemId is the last value in the record, matching the last writeInt in write.
        article.mFeedItemId = parcel.readInt();
        // Stores the finished Article under the key read at the start, so later references to that
        // key in the same parcel resolve to this instance.
        identityCollection.put(identity, article);
        return article;
    }

    /**
     * Starts a fresh identity collection for each top-level write and passes the flags on to every
     * nested write unchanged.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        write(article, parcel, i, new IdentityCollection());
    }

    public int describeContents()
    {
        // No file descriptors are reported as part of the parcelled content.
        return 0;
    }

    public Article getParcel()
    {
        return article;
    }

    /**
     * Writes one Article as its identity key followed by all of its fields, in exactly the order
     * read consumes them. An article already written into this collection is written as its key
     * alone.
     */
    public static void write(Article article, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        // getKey gives -1 for an object not yet written in this parcel.
        int key = identityCollection.getKey(article);
        if (key != -1)
        {
            // Already written: only its reference key is stored
            parcel.writeInt(key);
        } else
        {
            // The article is registered before its fields, so a nested object that refers back to
            // it is written as a key instead of being written all over again. The key written here
            // is the identity that read takes first.
            int newKey = identityCollection.put(article);
            parcel.writeInt(newKey);
            int bookmarked;
            int needAddOutputType;
            int opinion;
            int updated;
            int value;
            // Stored as 1 or 0, because read treats only 1 as true.
            if (article.isBookmarked)
            {
                bookmarked = 1;
            } else
            {
                bookmarked = 0;
            }
            parcel.writeInt(bookmarked);
            parcel.writeString(article.primarySection);
            Metadata$$Parcelable.write(article.metadata, parcel, i, identityCollection);
            parcel.writeString((String)InjectionUtil.getField(String.class, Article.class, article, "fileName"));
            // A null list is written as -1; otherwise the size comes first and then each element,
            // so read knows how many records to take.
            if (article.contentElementList == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(article.contentElementList.size());
                StoryContentElement storyContentElement;
                // Each pass fetches the next element in the loop body and writes it in the update
                // clause, so the elements go out in list order.
                for (Iterator iterator = article.contentElementList.iterator(); iterator.hasNext(); StoryContentElement$$Parcelable.write(storyContentElement, parcel, i, identityCollection))
                {
                    storyContentElement = (StoryContentElement)iterator.next();
                }

            }
            parcel.writeString(article.section);
            parcel.writeString(article.source);
            parcel.writeString(article.type);
            // Read by name through InjectionUtil and unboxed to a primitive boolean; read sets the
            // field back under the same name.
            if (((Boolean)InjectionUtil.getField(Boolean.TYPE, Article.class, article, "isNeedAddOutputType")).booleanValue())
            {
                needAddOutputType = 1;
            } else
            {
                needAddOutputType = 0;
            }
            parcel.writeInt(needAddOutputType);
            parcel.writeString(article.imageCredit);
            CropInfo$$Parcelable.write((CropInfo)InjectionUtil.getField(CropInfo.class, Article.class, article, "cropInfo"), parcel, i, identityCollection);
            parcel.writeString((String)InjectionUtil.getField(String.class, Article.class, article, "contentDir"));
            parcel.writeString(article.imageCaption);
            parcel.writeString(article.publishedTime);
            PromoItems$$Parcelable.write(article.promoItems, parcel, i, identityCollection);
            PromoThumbnailUrls$$Parcelable.write(article.promoThumbnailUrls, parcel, i, identityCollection);
            parcel.writeString(article.subSection);
            parcel.writeString(article.id);
            parcel.writeString(article.contentType);
            // Nullable values are preceded by -1 (null) or 1 (present)
            if (article.articleWordCount == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(article.articleWordCount.intValue());
            }
            if (article.imageWidth == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(article.imageWidth.intValue());
            }
            parcel.writeString(article.author);
            if (((Boolean)InjectionUtil.getField(Boolean.TYPE, Article.class, article, "isOpinion")).booleanValue())
            {
                opinion = 1;
            } else
            {
                opinion = 0;
            }
            parcel.writeInt(opinion);
            TimeLines$$Parcelable.write((TimeLines)InjectionUtil.getField(TimeLines.class, Article.class, article, "timeLines"), parcel, i, identityCollection);
            parcel.writeString(article.formattedPublishDate);
            FeedItemType whatAmI = article.whatAmI;
            // Only the constant name is written, or a null string when whatAmI is null, and read
            // rebuilds the enum from that name.
            parcel.writeString(whatAmI == null ? null : whatAmI.name());
            parcel.writeString(article.subHeadlines);
            parcel.writeString(article.clickabilityId);
            ThumbnailUrls$$Parcelable.write(article.thumbnailURLs, parcel, i, identityCollection);
            MobileThumbnail$$Parcelable.write((MobileThumbnail)InjectionUtil.getField(MobileThumbnail.class, Article.class, article, "mobileThumbnail"), parcel, i, identityCollection);
            ArticleAdditionalProperties$$Parcelable.write((ArticleAdditionalProperties)InjectionUtil.getField(ArticleAdditionalProperties.class, Article.class, article, "additionalProperties"), parcel, i, identityCollection);
            PromoMobileThumbnail$$Parcelable.write((PromoMobileThumbnail)InjectionUtil.getField(PromoMobileThumbnail.class, Article.class, article, "promoMobileThumbnail"), parcel, i, identityCollection);
            TopLinks$$Parcelable.write((TopLinks)InjectionUtil.getField(TopLinks.class, Article.class, article, "topLinks"), parcel, i, identityCollection);
            // The author list is written under the same -1 or size-prefix scheme, with each Author
            // going through its own wrapper and the shared identity collection.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<Author>>(), Article.class, article, "authors") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<Author>>(), Article.class, article, "authors")).size());
                for (Iterator iterator1 = ((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<Author>>(), Article.class, article, "authors")).iterator(); iterator1.hasNext(); Author$$Parcelable.write((Author)iterator1.next(), parcel, i, identityCollection));
            }
            if (article.isUpdated)
            {
                updated = 1;
            } else
            {
                updated = 0;
            }
            parcel.writeInt(updated);
            parcel.writeString(article.description);
            FeaturedItems$$Parcelable.write(article.featuredItems, parcel, i, identityCollection);
            parcel.writeString(article.title);
            // Written as a long so that the full 64-bit value survives, matching readLong on the
            // read side.
            parcel.writeLong(article.referenceTime);
            if (((Boolean)InjectionUtil.getField(Boolean.TYPE, Article.class, article, "isEditionArticle")).booleanValue())
            {
                value = 1;
            } else
            {
                value = 0;
            }
            parcel.writeInt(value);
            parcel.writeString((String)InjectionUtil.getField(String.class, Article.class, article, "subtype"));
            parcel.writeString(article.imageUrl);
            if (article.isSelected)
            {
                value = 1;
            } else
            {
                value = 0;
            }
            parcel.writeInt(value);
            parcel.writeString(article.byline);
            parcel.writeString(article.primarySectionId);
            parcel.writeString(article.pubdate);
            int topStory;
            if (article.topStory)
            {
                topStory = 1;
            } else
            {
                topStory = 0;
            }
            parcel.writeInt(topStory);
            // comments takes two ints when present and one when absent. For example, Boolean.TRUE
            // goes out as 1, 1, Boolean.FALSE as 1, 0, and null as -1 alone.
            if (article.comments == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                int comments;
                if (article.comments.booleanValue())
                {
                    comments = 1;
                } else
                {
                    comments = 0;
                }
                parcel.writeInt(comments);
            }
            NewslettersElement$$Parcelable.write(article.newslettersElement, parcel, i, identityCollection);
            // The tags follow the same scheme: -1 for a null list, otherwise the size and then
            // each string in order.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Article.class, article, "articleTags") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Article.class, article, "articleTags")).size());
                for (Iterator iterator2 = ((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Article.class, article, "articleTags")).iterator(); iterator2.hasNext(); parcel.writeString((String)iterator2.next()));
            }
            parcel.writeString(article.synopsis);
            Distributor$$Parcelable.write((Distributor)InjectionUtil.getField(Distributor.class, Article.class, article, "distributor"), parcel, i, identityCollection);
            // Same nullable scheme as the word count and width: -1 alone, or 1 and then the int.
            if (article.imageHeight == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(article.imageHeight.intValue());
            }
            ListFeedItem$$Parcelable.write((ListFeedItem)InjectionUtil.getField(ListFeedItem.class, Article.class, article, "sectionFeeds"), parcel, i, identityCollection);
            parcel.writeString(article.subSubSection);
            parcel.writeString(article.articleLengthLabel);
            GoogleAnalytics$$Parcelable.write(article.googleAnalytics, parcel, i, identityCollection);
            parcel.writeString(article.articleUpdateTime);
            parcel.writeString(article.publishedDate);
            parcel.writeString(article.itemUrl);
            // The final value, matching the last field read takes, so the record ends at the same
            // position on both sides.
            parcel.writeInt(article.mFeedItemId);
        }
    }
}
