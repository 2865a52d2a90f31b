package com.app.philly;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Generated query type: Data is both the raw and the wrapped result type, and Variables carries
 * the "id" and "size" arguments.
 */
public final class GetStoryQuery implements Query<GetStoryQuery.Data, GetStoryQuery.Data, GetStoryQuery.Variables> {
  public static class Article {
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    final String __typename;

    final Metadata metadata;

    final String type;

    final String author;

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

    @Override
    public int hashCode() {
      // Computed once and cached; __typename and author are hashed without a null check
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs in one field, so field order matters.
        // Swapping two fields gives a different hash for the same data. Overflow wraps silently,
        // as int arithmetic does in Java.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= author.hashCode();
        h *= 1000003;
        h ^= (article_body == null) ? 0 : article_body.hashCode();
        h *= 1000003;
        h ^= (article_word_count == null) ? 0 : article_word_count.hashCode();
        h *= 1000003;
        h ^= (article_length_label == null) ? 0 : article_length_label.hashCode();
        h *= 1000003;
        h ^= (byline == null) ? 0 : byline.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (image_url == null) ? 0 : image_url.hashCode();
        h *= 1000003;
        h ^= (image_height == null) ? 0 : image_height.hashCode();
        h *= 1000003;
        h ^= (image_width == null) ? 0 : image_width.hashCode();
        h *= 1000003;
        h ^= (image_credit == null) ? 0 : image_credit.hashCode();
        h *= 1000003;
        h ^= (image_caption == null) ? 0 : image_caption.hashCode();
        h *= 1000003;
        h ^= (item_url == null) ? 0 : item_url.hashCode();
        h *= 1000003;
        h ^= (primary_section == null) ? 0 : primary_section.hashCode();
        h *= 1000003;
        h ^= (primary_section_id == null) ? 0 : primary_section_id.hashCode();
        h *= 1000003;
        h ^= (published_at == null) ? 0 : published_at.hashCode();
        h *= 1000003;
        h ^= (section == null) ? 0 : section.hashCode();
        h *= 1000003;
        h ^= (sub_headlines == null) ? 0 : sub_headlines.hashCode();
        h *= 1000003;
        h ^= (synopsis == null) ? 0 : synopsis.hashCode();
        h *= 1000003;
        h ^= (sub_section == null) ? 0 : sub_section.hashCode();
        h *= 1000003;
        h ^= (sub_sub_section == null) ? 0 : sub_sub_section.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (updated_at == null) ? 0 : updated_at.hashCode();
        h *= 1000003;
        h ^= (subtype == null) ? 0 : subtype.hashCode();
        h *= 1000003;
        h ^= (focalPoint == null) ? 0 : focalPoint.hashCode();
        h *= 1000003;
        h ^= (cropInfo == null) ? 0 : cropInfo.hashCode();
        h *= 1000003;
        h ^= (featured_items == null) ? 0 : featured_items.hashCode();
        h *= 1000003;
        h ^= (promo_items == null) ? 0 : promo_items.hashCode();
        h *= 1000003;
        h ^= (googleAnalytics == null) ? 0 : googleAnalytics.hashCode();
        h *= 1000003;
        h ^= (article_tags == null) ? 0 : article_tags.hashCode();
        h *= 1000003;
        h ^= (distributor == null) ? 0 : distributor.hashCode();
        h *= 1000003;
        h ^= (thumbnailUrls == null) ? 0 : thumbnailUrls.hashCode();
        h *= 1000003;
        h ^= (promoThumbnailUrls == null) ? 0 : promoThumbnailUrls.hashCode();
        h *= 1000003;
        h ^= (isOpinion == null) ? 0 : isOpinion.hashCode();
        h *= 1000003;
        h ^= (additional_properties == null) ? 0 : additional_properties.hashCode();
        h *= 1000003;
        h ^= (authors == null) ? 0 : authors.hashCode();
        h *= 1000003;
        h ^= (sectionFeeds == null) ? 0 : sectionFeeds.hashCode();
        // The value is stored before the flag is set. With the opposite order, another thread
        // could see the flag true and return the default 0. Both fields are volatile, so a thread
        // that reads true also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Article> {
      final Metadata.Mapper metadataFieldMapper = new Metadata.Mapper();

      final Distributor.Mapper distributorFieldMapper = new Distributor.Mapper();

      final ThumbnailUrls.Mapper thumbnailUrlsFieldMapper = new ThumbnailUrls.Mapper();

      final PromoThumbnailUrls.Mapper promoThumbnailUrlsFieldMapper = new PromoThumbnailUrls.Mapper();

      final Author.Mapper authorFieldMapper = new Author.Mapper();

      final SectionFeed.Mapper sectionFeedFieldMapper = new SectionFeed.Mapper();

      @Override
      public Article map(ResponseReader reader) {
        // The indexes into $responseFields must line up with how the fields are declared: 0 is
        // __typename, 1 is metadata, and so on up to 38 for sectionFeeds. Inserting a field means
        // shifting every later index here.
        final String __typename = reader.readString($responseFields[0]);
        final Metadata metadata = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Metadata>() {
          @Override
          public Metadata read(final ResponseReader reader) {
            return metadataFieldMapper.map(reader);
          }
        });
        final String type = reader.readString($responseFields[2]);
        final String author = reader.readString($responseFields[3]);
        final Object article_body = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final Integer article_word_count = reader.readInt($responseFields[5]);
        final String article_length_label = reader.readString($responseFields[6]);
        final String byline = reader.readString($responseFields[7]);
        // The id is read through a custom scalar adapter but typed as String, so the adapter
        // registered for that scalar has to produce a String, or this assignment throws
        // ClassCastException.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final String image_url = reader.readString($responseFields[9]);
        final Integer image_height = reader.readInt($responseFields[10]);
        final Integer image_width = reader.readInt($responseFields[11]);
        final String image_credit = reader.readString($responseFields[12]);
        final String image_caption = reader.readString($responseFields[13]);
        final String item_url = reader.readString($responseFields[14]);
        final String primary_section = reader.readString($responseFields[15]);
        final String primary_section_id = reader.readString($responseFields[16]);
        final String published_at = reader.readString($responseFields[17]);
        final String section = reader.readString($responseFields[18]);
        final String sub_headlines = reader.readString($responseFields[19]);
        final String synopsis = reader.readString($responseFields[20]);
        final String sub_section = reader.readString($responseFields[21]);
        final String sub_sub_section = reader.readString($responseFields[22]);
        final String title = reader.readString($responseFields[23]);
        final String updated_at = reader.readString($responseFields[24]);
        final String subtype = reader.readString($responseFields[25]);
        final Object focalPoint = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[26]);
        final Object cropInfo = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[27]);
        final Object featured_items = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[28]);
        final Object promo_items = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[29]);
        final Object googleAnalytics = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[30]);
        final Object article_tags = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[31]);
        final Distributor distributor = reader.readObject($responseFields[32], new ResponseReader.ObjectReader<Distributor>() {
          @Override
          public Distributor read(final ResponseReader reader) {
            return distributorFieldMapper.map(reader);
          }
        });
        final ThumbnailUrls thumbnailUrls = reader.readObject($responseFields[33], new ResponseReader.ObjectReader<ThumbnailUrls>() {
          @Override
          public ThumbnailUrls read(final ResponseReader reader) {
            return thumbnailUrlsFieldMapper.map(reader);
          }
        });
        final PromoThumbnailUrls promoThumbnailUrls = reader.readObject($responseFields[34], new ResponseReader.ObjectReader<PromoThumbnailUrls>() {
          @Override
          public PromoThumbnailUrls read(final ResponseReader reader) {
            return promoThumbnailUrlsFieldMapper.map(reader);
          }
        });
        final Boolean isOpinion = reader.readBoolean($responseFields[35]);
        final Object additional_properties = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[36]);
        // A list is read item by item, and each element is mapped by the shared authorFieldMapper.
        // The mapper keeps no per-item state, so one instance serves every element.
        final List<Author> authors = reader.readList($responseFields[37], new ResponseReader.ListReader<Author>() {
          @Override
          public Author read(final ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Author>() {
              @Override
              public Author read(final ResponseReader reader) {
                return authorFieldMapper.map(reader);
              }
            });
          }
        });
        final List<SectionFeed> sectionFeeds = reader.readList($responseFields[38], new ResponseReader.ListReader<SectionFeed>() {
          @Override
          public SectionFeed read(final ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<SectionFeed>() {
              @Override
              public SectionFeed read(final ResponseReader reader) {
                return sectionFeedFieldMapper.map(reader);
              }
            });
          }
        });
        // The argument order must match the Article constructor's parameter order. Most of these
        // are Strings, so a swap would still compile.
        return new Article(__typename, metadata, type, author, article_body, article_word_count, article_length_label, byline, id, image_url, image_height, image_width, image_credit, image_caption, item_url, primary_section, primary_section_id, published_at, section, sub_headlines, synopsis, sub_section, sub_sub_section, title, updated_at, subtype, focalPoint, cropInfo, featured_items, promo_items, googleAnalytics, article_tags, distributor, thumbnailUrls, promoThumbnailUrls, isOpinion, additional_properties, authors, sectionFeeds);
      }
    }
  }

  public static class GetStory {
    /**
     * Index 0 is the non-null __typename and index 1 is the nullable article object. map, marshal
     * and the field reads all rely on this order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("article", "article", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile String $toString;

    final String __typename;

    final Article article;

    public GetStory(String __typename, Article article) {
      // A null __typename is rejected here. That is why equals and hashCode can dereference it
      // without a check, while article may stay null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");

      this.article = article;
    }

    public String __typename() {
      return this.__typename;
    }

    public Article article() {
      return this.article;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null article is written as an explicit null rather than skipped, so the serialized
          // shape keeps the field.
          writer.writeObject($responseFields[1], article != null ? article.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and reused. All fields are final, so the cached text stays in step with this
      // object's own fields. A race only builds the same string twice.
      if ($toString == null) {
        $toString = "GetStory{"
          + "__typename=" + __typename + ", "
          + "article=" + article
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetStory) {
        GetStory that = (GetStory) o;
        // __typename is compared directly because the constructor guarantees it is non-null.
        // article uses a null-safe comparison.
        return this.__typename.equals(that.__typename)
          && ((this.article == null) ? (that.article == null) : this.article.equals(that.article));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked example with article null: h = (1 * 1000003 ^ __typename.hashCode()) * 1000003 ^
        // 0, in wrapping int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (article == null) ? 0 : article.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetStory> {
      final Article.Mapper articleFieldMapper = new Article.Mapper();

      @Override
      public GetStory map(ResponseReader reader) {
        // These two reads follow the order of $responseFields. The returned GetStory then enforces
        // the non-null __typename.
        final String __typename = reader.readString($responseFields[0]);
        final Article article = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Article>() {
          @Override
          public Article read(final ResponseReader reader) {
            return articleFieldMapper.map(reader);
          }
        });
        return new GetStory(__typename, article);
      }
    }
  }

  /**
   * Root of the response. getStory is nullable, so a story that is not found gives a Data holding
   * null, not an exception.
   */
  public static class Data implements Operation.Data {
    // The "id" argument is bound to the query variable of the same name
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getStory", "getStory", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null. toString prints "getStory=null" in that case, and equals treats two
     * null-holding Data objects as equal.
     */
    final GetStory getStory;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(GetStory getStory) {
      this.getStory = getStory;
    }

    public GetStory getStory() {
      return this.getStory;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], getStory != null ? getStory.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getStory=" + getStory
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.getStory == null) ? (that.getStory == null) : this.getStory.equals(that.getStory);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With getStory null this gives 1 * 1000003 ^ 0 = 1000003. So every Data without a story
        // shares that hash, which is consistent with equals.
        h ^= (getStory == null) ? 0 : getStory.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetStory.Mapper getStoryFieldMapper = new GetStory.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final GetStory getStory = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetStory>() {
          @Override
          public GetStory read(final ResponseReader reader) {
            return getStoryFieldMapper.map(reader);
          }
        });
        return new Data(getStory);
      }
    }
  }

  /**
   * Holds the arguments sent with the query. valueMap is filled once in the constructor and never
   * changes after that.
   */
  public static final class Variables extends Operation.Variables {
    private final String id;

    private final int size;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() yields "id" before "size", the same order
     * marshal writes them.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id, int size) {
      this.id = id;
      this.size = size;
      // size is autoboxed to Integer in the map, while marshal writes the primitive int directly.
      this.valueMap.put("id", id);
      this.valueMap.put("size", size);
    }

    public String id() {
      return id;
    }

    public int size() {
      return size;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view. Any attempt to modify the map throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Argument names must match the variable names the query document declares. "id" is also
          // what the getStory field argument refers to in Data.$responseFields.
          writer.writeString("id", id);
          writer.writeInt("size", size);
        }
      };
    }
  }

  /**
   * Fluent builder for GetStoryQuery. Setters may be called in any order and repeated, and the
   * last value wins.
   */
  public static final class Builder {
    private String id;

    /**
     * Defaults to 0 when size(...) is never called, and 0 is then sent as the "size" argument. No
     * range check is applied.
     */
    private int size;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder size(int size) {
      this.size = size;
      return this;
    }

    public GetStoryQuery build() {
      // id is the only required input. build fails here with "id == null" before any query object
      // exists. Any String that is not null, including an empty one, passes this check.
      Utils.checkNotNull(id, "id == null");
      return new GetStoryQuery(id, size);
    }
  }
}
