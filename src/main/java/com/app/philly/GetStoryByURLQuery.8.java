package com.app.philly;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Apollo operation model for looking up a story by its URL. Query variables and the parsed
 * response come through the nested types; Data is used both as the raw and the wrapped result
 * type, so no mapping step sits between them.
 */
public final class GetStoryByURLQuery implements Query<GetStoryByURLQuery.Data, GetStoryByURLQuery.Data, GetStoryByURLQuery.Variables> {
  public static final class Variables extends Operation.Variables {
    /**
     * The map is transient and only mirrors the two final fields. LinkedHashMap keeps insertion
     * order, so valueMap() lists "url" before "size", matching the order marshal() writes them in.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String url;

    private final int size;

    /**
     * The constructor is package-private, so instances are created only from within
     * com.app.philly.
     */
    Variables(String url, int size) {
      this.url = url;
      this.size = size;
      // The keys here must match the GraphQL variable names and the names used in marshal(). If
      // they differ, valueMap() and the serialized request would disagree.
      valueMap.put("url", url);
      // size is a primitive int, so it is autoboxed here and can never be null. writeInt in
      // marshal() therefore always sends a value, while url may be written as null.
      valueMap.put("size", size);
    }

    public String url() {
      return url;
    }

    public int size() {
      return size;
    }

    @Override public Map<String, Object> valueMap() {
      // The map is wrapped on every call so callers cannot add or remove variables. The wrapper is
      // a read-only view, so the Variables object itself is not changed by the caller.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("url", url);
          writer.writeInt("size", size);
        }
      };
    }
  }

  /**
   * Article holds one story from the response: scalar metadata, image fields, custom-scalar blobs
   * and nested lists. All fields are final and set once in the constructor.
   */
  public static class Article {
    /**
     * Cache for toString(). It is transient, so it is never serialized, and volatile, so a string
     * built by one thread is seen by others. Two threads may both build it at once, which is
     * harmless because every field is final and both get equal strings.
     */
    private transient volatile String $toString;

    final String __typename;

    final Metadata metadata;

    final String type;

    final String author;

    /**
     * Object-typed fields are GraphQL custom scalars. Their runtime type depends on the custom
     * type adapters registered with the client, and equals() and toString() fall back to whatever
     * those objects implement.
     */
    final Object article_body;

    final Integer article_word_count;

    final String article_length_label;

    final String byline;

    final String id;

    final String image_url;

    final Integer image_height;

    final Integer image_width;

    final String image_credit;

    final String image_caption;

    final String item_url;

    final String primary_section;

    final String primary_section_id;

    final String published_at;

    final String section;

    final String sub_headlines;

    final String synopsis;

    final String sub_section;

    final String sub_sub_section;

    final String title;

    final String updated_at;

    final String subtype;

    final Object focalPoint;

    final Object cropInfo;

    final Object featured_items;

    final Object promo_items;

    final Object googleAnalytics;

    final Object article_tags;

    final Distributor distributor;

    final ThumbnailUrls thumbnailUrls;

    final PromoThumbnailUrls promoThumbnailUrls;

    final Boolean isOpinion;

    final Object additional_properties;

    final List<Author> authors;

    final List<SectionFeed> sectionFeeds;

    public Article(String __typename, Metadata metadata, String type,
        String author, Object article_body, Integer article_word_count,
        String article_length_label, String byline, String id,
        String image_url, Integer image_height, Integer image_width,
        String image_credit, String image_caption, String item_url,
        String primary_section, String primary_section_id,
        String published_at, String section, String sub_headlines,
        String synopsis, String sub_section, String sub_sub_section,
        String title, String updated_at, String subtype,
        Object focalPoint, Object cropInfo, Object featured_items,
        Object promo_items, Object googleAnalytics,
        Object article_tags, Distributor distributor,
        ThumbnailUrls thumbnailUrls, PromoThumbnailUrls promoThumbnailUrls,
        Boolean isOpinion, Object additional_properties,
        List<Author> authors, List<SectionFeed> sectionFeeds) {
      // The only fields checked at construction are __typename and author. Passing null for either
      // throws right away. equals() relies on this, because it calls __typename.equals and
      // author.equals with no null guard. Every other field may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.metadata = metadata;
      this.type = type;
      this.author = Utils.checkNotNull(author, "author == null");
      this.article_body = article_body;
      this.article_word_count = article_word_count;
      this.article_length_label = article_length_label;
      this.byline = byline;
      this.id = id;
      this.image_url = image_url;
      this.image_height = image_height;
      this.image_width = image_width;
      this.image_credit = image_credit;
      this.image_caption = image_caption;
      this.item_url = item_url;
      this.primary_section = primary_section;
      this.primary_section_id = primary_section_id;
      this.published_at = published_at;
      this.section = section;
      this.sub_headlines = sub_headlines;
      this.synopsis = synopsis;
      this.sub_section = sub_section;
      this.sub_sub_section = sub_sub_section;
      this.title = title;
      this.updated_at = updated_at;
      this.subtype = subtype;
      this.focalPoint = focalPoint;
      this.cropInfo = cropInfo;
      this.featured_items = featured_items;
      this.promo_items = promo_items;
      this.googleAnalytics = googleAnalytics;
      this.article_tags = article_tags;
      this.distributor = distributor;
      this.thumbnailUrls = thumbnailUrls;
      this.promoThumbnailUrls = promoThumbnailUrls;
      this.isOpinion = isOpinion;
      this.additional_properties = additional_properties;
      this.authors = authors;
      this.sectionFeeds = sectionFeeds;
    }

    public String __typename() {
      return this.__typename;
    }

    public Metadata metadata() {
      return this.metadata;
    }

    public String type() {
      return this.type;
    }

    public String author() {
      return this.author;
    }

    public Object article_body() {
      return this.article_body;
    }

    public Integer article_word_count() {
      return this.article_word_count;
    }

    public String article_length_label() {
      return this.article_length_label;
    }

    public String byline() {
      return this.byline;
    }

    public String id() {
      return this.id;
    }

    public String image_url() {
      return this.image_url;
    }

    public Integer image_height() {
      return this.image_height;
    }

    public Integer image_width() {
      return this.image_width;
    }

    public String image_credit() {
      return this.image_credit;
    }

    public String image_caption() {
      return this.image_caption;
    }

    public String item_url() {
      return this.item_url;
    }

    public String primary_section() {
      return this.primary_section;
    }

    public String primary_section_id() {
      return this.primary_section_id;
    }

    public String published_at() {
      return this.published_at;
    }

    public String section() {
      return this.section;
    }

    public String sub_headlines() {
      return this.sub_headlines;
    }

    public String synopsis() {
      return this.synopsis;
    }

    public String sub_section() {
      return this.sub_section;
    }

    public String sub_sub_section() {
      return this.sub_sub_section;
    }

    public String title() {
      return this.title;
    }

    public String updated_at() {
      return this.updated_at;
    }

    public String subtype() {
      return this.subtype;
    }

    public Object focalPoint() {
      return this.focalPoint;
    }

    public Object cropInfo() {
      return this.cropInfo;
    }

    public Object featured_items() {
      return this.featured_items;
    }

    public Object promo_items() {
      return this.promo_items;
    }

    public Object googleAnalytics() {
      return this.googleAnalytics;
    }

    public Object article_tags() {
      return this.article_tags;
    }

    public Distributor distributor() {
      return this.distributor;
    }

    public ThumbnailUrls thumbnailUrls() {
      return this.thumbnailUrls;
    }

    public PromoThumbnailUrls promoThumbnailUrls() {
      return this.promoThumbnailUrls;
    }

    public Boolean isOpinion() {
      return this.isOpinion;
    }

    public Object additional_properties() {
      return this.additional_properties;
    }

    public List<Author> authors() {
      return this.authors;
    }

    public List<SectionFeed> sectionFeeds() {
      return this.sectionFeeds;
    }

    /**
     * A new marshaller is built on each call. It writes fields in the same order as the
     * $responseFields entries 0..38. Each index must pair with the field of matching GraphQL type:
     * writeString for String, writeInt for Integer, writeCustom for custom scalars. Reordering
     * $responseFields without updating this method would write values under the wrong keys or fail
     * the cast.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Nested objects are written through their own marshaller. A null field passes null, so
          // the key is written with a null value and not skipped.
          writer.writeObject($responseFields[1], metadata != null ? metadata.marshaller() : null);
          writer.writeString($responseFields[2], type);
          writer.writeString($responseFields[3], author);
          // The cast is valid only because $responseFields[4] is declared as a custom-type field.
          // The same holds for indexes 8, 26–31 and 36.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], article_body);
          writer.writeInt($responseFields[5], article_word_count);
          writer.writeString($responseFields[6], article_length_label);
          writer.writeString($responseFields[7], byline);
          // id is a String field but is written as a custom scalar, so $responseFields[8] must be
          // declared as a custom type, not a plain string.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], id);
          writer.writeString($responseFields[9], image_url);
          writer.writeInt($responseFields[10], image_height);
          writer.writeInt($responseFields[11], image_width);
          writer.writeString($responseFields[12], image_credit);
          writer.writeString($responseFields[13], image_caption);
          writer.writeString($responseFields[14], item_url);
          writer.writeString($responseFields[15], primary_section);
          writer.writeString($responseFields[16], primary_section_id);
          writer.writeString($responseFields[17], published_at);
          writer.writeString($responseFields[18], section);
          writer.writeString($responseFields[19], sub_headlines);
          writer.writeString($responseFields[20], synopsis);
          writer.writeString($responseFields[21], sub_section);
          writer.writeString($responseFields[22], sub_sub_section);
          writer.writeString($responseFields[23], title);
          writer.writeString($responseFields[24], updated_at);
          writer.writeString($responseFields[25], subtype);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[26], focalPoint);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[27], cropInfo);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[28], featured_items);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[29], promo_items);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[30], googleAnalytics);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[31], article_tags);
          writer.writeObject($responseFields[32], distributor != null ? distributor.marshaller() : null);
          writer.writeObject($responseFields[33], thumbnailUrls != null ? thumbnailUrls.marshaller() : null);
          writer.writeObject($responseFields[34], promoThumbnailUrls != null ? promoThumbnailUrls.marshaller() : null);
          writer.writeBoolean($responseFields[35], isOpinion);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[36], additional_properties);
          // A null authors list is passed straight to writeList. Inside the loop each element is
          // dereferenced, so a list containing a null Author throws NullPointerException when
          // marshalled.
          writer.writeList($responseFields[37], authors, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // This is an unchecked cast of the raw List that writeList hands back. It only holds
              // because the list passed in is this.authors, typed List<Author>.
              for (Author $item : (List<Author>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[38], sectionFeeds, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // As with authors, the cast holds because items is this.sectionFeeds. A null element
              // in the list throws NullPointerException.
              for (SectionFeed $item : (List<SectionFeed>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Lazy init with no lock. The string is built from final fields, so recomputing it in a race
      // yields the same text.
      if ($toString == null) {
        $toString = "Article{"
          + "__typename=" + __typename + ", "
          + "metadata=" + metadata + ", "
          + "type=" + type + ", "
          + "author=" + author + ", "
          + "article_body=" + article_body + ", "
          + "article_word_count=" + article_word_count + ", "
          + "article_length_label=" + article_length_label + ", "
          + "byline=" + byline + ", "
          + "id=" + id + ", "
          + "image_url=" + image_url + ", "
          + "image_height=" + image_height + ", "
          + "image_width=" + image_width + ", "
          + "image_credit=" + image_credit + ", "
          + "image_caption=" + image_caption + ", "
          + "item_url=" + item_url + ", "
          + "primary_section=" + primary_section + ", "
          + "primary_section_id=" + primary_section_id + ", "
          + "published_at=" + published_at + ", "
          + "section=" + section + ", "
          + "sub_headlines=" + sub_headlines + ", "
          + "synopsis=" + synopsis + ", "
          + "sub_section=" + sub_section + ", "
          + "sub_sub_section=" + sub_sub_section + ", "
          + "title=" + title + ", "
          + "updated_at=" + updated_at + ", "
          + "subtype=" + subtype + ", "
          + "focalPoint=" + focalPoint + ", "
          + "cropInfo=" + cropInfo + ", "
          + "featured_items=" + featured_items + ", "
          + "promo_items=" + promo_items + ", "
          + "googleAnalytics=" + googleAnalytics + ", "
          + "article_tags=" + article_tags + ", "
          + "distributor=" + distributor + ", "
          + "thumbnailUrls=" + thumbnailUrls + ", "
          + "promoThumbnailUrls=" + promoThumbnailUrls + ", "
          + "isOpinion=" + isOpinion + ", "
          + "additional_properties=" + additional_properties + ", "
          + "authors=" + authors + ", "
          + "sectionFeeds=" + sectionFeeds
          + "}";
      }
      return $toString;
    }

    /**
     * Equality compares every field, with null treated as equal only to null. There is no matching
     * hashCode override shown here, so Articles that are equal under this method may still hash
     * differently in hash-based collections.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof also accepts subclasses of Article, because the class is not final, so the
      // comparison may not be symmetric with a subclass that overrides equals.
      if (o instanceof Article) {
        Article that = (Article) o;
        // __typename and author are compared without a null check because the constructor rejects
        // null for both. authors and sectionFeeds use List.equals, which compares elements in
        // order, so the same items in a different order are not equal.
        return this.__typename.equals(that.__typename)
         && (this.metadata == null ? that.metadata == null : this.metadata.equals(that.metadata))
         && (this.type == null ? that.type == null : this.type.equals(that.type))
         && this.author.equals(that.author)
         && (this.article_body == null ? that.article_body == null : this.article_body.equals(that.article_body))
         && (this.article_word_count == null ? that.article_word_count == null : this.article_word_count.equals(that.article_word_count))
         && (this.article_length_label == null ? that.article_length_label == null : this.article_length_label.equals(that.article_length_label))
         && (this.byline == null ? that.byline == null : this.byline.equals(that.byline))
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.image_url == null ? that.image_url == null : this.image_url.equals(that.image_url))
         && (this.image_height == null ? that.image_height == null : this.image_height.equals(that.image_height))
         && (this.image_width == null ? that.image_width == null : this.image_width.equals(that.image_width))
         && (this.image_credit == null ? that.image_credit == null : this.image_credit.equals(that.image_credit))
         && (this.image_caption == null ? that.image_caption == null : this.image_caption.equals(that.image_caption))
         && (this.item_url == null ? that.item_url == null : this.item_url.equals(that.item_url))
         && (this.primary_section == null ? that.primary_section == null : this.primary_section.equals(that.primary_section))
         && (this.primary_section_id == null ? that.primary_section_id == null : this.primary_section_id.equals(that.primary_section_id))
         && (this.published_at == null ? that.published_at == null : this.published_at.equals(that.published_at))
         && (this.section == null ? that.section == null : this.section.equals(that.section))
         && (this.sub_headlines == null ? that.sub_headlines == null : this.sub_headlines.equals(that.sub_headlines))
         && (this.synopsis == null ? that.synopsis == null : this.synopsis.equals(that.synopsis))
         && (this.sub_section == null ? that.sub_section == null : this.sub_section.equals(that.sub_section))
         && (this.sub_sub_section == null ? that.sub_sub_section == null : this.sub_sub_section.equals(that.sub_sub_section))
         && (this.title == null ? that.title == null : this.title.equals(that.title))
         && (this.updated_at == null ? that.updated_at == null : this.updated_at.equals(that.updated_at))
         && (this.subtype == null ? that.subtype == null : this.subtype.equals(that.subtype))
         && (this.focalPoint == null ? that.focalPoint == null : this.focalPoint.equals(that.focalPoint))
         && (this.cropInfo == null ? that.cropInfo == null : this.cropInfo.equals(that.cropInfo))
         && (this.featured_items == null ? that.featured_items == null : this.featured_items.equals(that.featured_items))
         && (this.promo_items == null ? that.promo_items == null : this.promo_items.equals(that.promo_items))
         && (this.googleAnalytics == null ? that.googleAnalytics == null : this.googleAnalytics.equals(that.googleAnalytics))
         && (this.article_tags == null ? that.article_tags == null : this.article_tags.equals(that.article_tags))
         && (this.distributor == null ? that.distributor == null : this.distributor.equals(that.distributor))
         && (this.thumbnailUrls == null ? that.thumbnailUrls == null : this.thumbnailUrls.equals(that.thumbnailUrls))
         && (this.promoThumbnailUrls == null ? that.promoThumbnailUrls == null : this.promoThumbnailUrls.equals(that.promoThumbnailUrls))
         && (this.isOpinion == null ? that.isOpinion == null : this.isOpinion.equals(that.isOpinion))
         && (this.additional_properties == null ? that.additional_properties == null : this.additional_properties.equals(that.additional_properties))
         && (this.authors == null ? that.authors == null : this.authors.equals(that.authors))
         && (this.sectionFeeds == null ? that.sectionFeeds == null : this.sectionFeeds.equals(that.sectionFeeds));
      }
      // Any non-Article, including null, is unequal.
      return false;
    }

  }
}
