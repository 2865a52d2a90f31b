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

@SuppressWarnings("unused")
public final class GetStoryByURLQuery implements Query<GetStoryByURLQuery.Data, GetStoryByURLQuery.Data, GetStoryByURLQuery.Variables> {

  @SuppressWarnings("WeakerAccess")
  public static class Article {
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

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // The cache is safe to reuse because every field is final. Two threads may both compute it,
      // but they get the same value.
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs in the next field, so swapping two fields
        // changes the hash. Nullable fields add 0 when null. Adding, removing or reordering fields
        // here must match equals.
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
        // $hashCode is written before the volatile flag is set. A thread that sees the flag as
        // true therefore also sees the finished hash. Do not swap these two writes.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds an Article from one response object. The child mappers are created once per Mapper
     * and reused for every nested object and list item it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Article> {
      final Metadata.Mapper metadataFieldMapper = new Metadata.Mapper();

      final Distributor.Mapper distributorFieldMapper = new Distributor.Mapper();

      final ThumbnailUrls.Mapper thumbnailUrlsFieldMapper = new ThumbnailUrls.Mapper();

      final PromoThumbnailUrls.Mapper promoThumbnailUrlsFieldMapper = new PromoThumbnailUrls.Mapper();

      final Author.Mapper authorFieldMapper = new Author.Mapper();

      final SectionFeed.Mapper sectionFeedFieldMapper = new SectionFeed.Mapper();

      @Override
      public Article map(ResponseReader reader) {
        // Each index must point at the matching entry in Article's $responseFields. The field
        // name, its type and the read call used here all come from that entry, so a reorder there
        // breaks every read below.
        final String __typename = reader.readString($responseFields[0]);
        final Metadata metadata = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Metadata>() {
          @Override
          public Metadata read(ResponseReader reader) {
            return metadataFieldMapper.map(reader);
          }
        });
        final String type = reader.readString($responseFields[2]);
        final String author = reader.readString($responseFields[3]);
        // Custom scalars come back as plain Object. Their runtime type depends on the adapter
        // registered for that scalar.
        final Object article_body = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final Integer article_word_count = reader.readInt($responseFields[5]);
        final String article_length_label = reader.readString($responseFields[6]);
        final String byline = reader.readString($responseFields[7]);
        // The id is read as a custom scalar and cast to String. The adapter for that scalar must
        // therefore yield a String, or this line throws ClassCastException.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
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
          public Distributor read(ResponseReader reader) {
            return distributorFieldMapper.map(reader);
          }
        });
        final ThumbnailUrls thumbnailUrls = reader.readObject($responseFields[33], new ResponseReader.ObjectReader<ThumbnailUrls>() {
          @Override
          public ThumbnailUrls read(ResponseReader reader) {
            return thumbnailUrlsFieldMapper.map(reader);
          }
        });
        final PromoThumbnailUrls promoThumbnailUrls = reader.readObject($responseFields[34], new ResponseReader.ObjectReader<PromoThumbnailUrls>() {
          @Override
          public PromoThumbnailUrls read(ResponseReader reader) {
            return promoThumbnailUrlsFieldMapper.map(reader);
          }
        });
        final Boolean isOpinion = reader.readBoolean($responseFields[35]);
        final Object additional_properties = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[36]);
        // Each list item is read as a nested object through the shared authorFieldMapper. Whether
        // the list or its items can be null is decided by the response field entry.
        final List<Author> authors = reader.readList($responseFields[37], new ResponseReader.ListReader<Author>() {
          @Override
          public Author read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Author>() {
              @Override
              public Author read(ResponseReader reader) {
                return authorFieldMapper.map(reader);
              }
            });
          }
        });
        final List<SectionFeed> sectionFeeds = reader.readList($responseFields[38], new ResponseReader.ListReader<SectionFeed>() {
          @Override
          public SectionFeed read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<SectionFeed>() {
              @Override
              public SectionFeed read(ResponseReader reader) {
                return sectionFeedFieldMapper.map(reader);
              }
            });
          }
        });
        // The constructor arguments must keep the exact order of the fields declared above.
        return new Article(__typename, metadata, type, author, article_body, article_word_count, article_length_label, byline, id, image_url, image_height, image_width, image_credit, image_caption, item_url, primary_section, primary_section_id, published_at, section, sub_headlines, synopsis, sub_section, sub_sub_section, title, updated_at, subtype, focalPoint, cropInfo, featured_items, promo_items, googleAnalytics, article_tags, distributor, thumbnailUrls, promoThumbnailUrls, isOpinion, additional_properties, authors, sectionFeeds);
      }
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static class GetStoryByURL {
    /**
     * Index 0 is __typename, which is required. Index 1 is article, which is optional, so article
     * may be null while __typename may not.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("article", "article", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Article article;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename is checked here, which lets equals and hashCode dereference it without a null
     * test. article is stored as given and may be null.
     */
    public GetStoryByURL(String __typename, Article article) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.article = article;
    }

    public String __typename() {
      return this.__typename;
    }

    public Article article() {
      return this.article;
    }

    /**
     * A new marshaller is built on each call. It writes the fields in $responseFields order, and a
     * null article is written as null rather than skipped.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], article != null ? article.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built once and cached. A race only means two threads may build identical
      // strings, because the fields never change.
      if ($toString == null) {
        $toString = "GetStoryByURL{"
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
      if (o instanceof GetStoryByURL) {
        GetStoryByURL that = (GetStoryByURL) o;
        // __typename can be compared directly because the constructor rejects null. article needs
        // the null-aware comparison.
        return this.__typename.equals(that.__typename)
         && (this.article == null ? that.article == null : this.article.equals(that.article));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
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

    public static final class Mapper implements ResponseFieldMapper<GetStoryByURL> {
      final Article.Mapper articleFieldMapper = new Article.Mapper();

      @Override
      public GetStoryByURL map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Article article = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Article>() {
          @Override
          public Article read(ResponseReader reader) {
            return articleFieldMapper.map(reader);
          }
        });
        return new GetStoryByURL(__typename, article);
      }
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static class Data implements Operation.Data {
    /**
     * getStoryByURL takes one argument, url, whose value is the operation variable named "url".
     * Only that variable is bound in this argument map. The field is optional, so getStoryByURL
     * may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getStoryByURL", "getStoryByURL", new UnmodifiableMapBuilder<String, Object>(1)
        .put("url", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "url")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final GetStoryByURL getStoryByURL;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * A null getStoryByURL is accepted. It stands for a response where that field came back null.
     */
    public Data(GetStoryByURL getStoryByURL) {
      this.getStoryByURL = getStoryByURL;
    }

    public GetStoryByURL getStoryByURL() {
      return this.getStoryByURL;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as an explicit null value.
          writer.writeObject($responseFields[0], getStoryByURL != null ? getStoryByURL.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getStoryByURL=" + getStoryByURL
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
        return (this.getStoryByURL == null ? that.getStoryByURL == null : this.getStoryByURL.equals(that.getStoryByURL));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getStoryByURL == null) ? 0 : getStoryByURL.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetStoryByURL.Mapper getStoryByURLFieldMapper = new GetStoryByURL.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // When the response holds null for this field, the reader returns null and the nested
        // mapper is not called.
        final GetStoryByURL getStoryByURL = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetStoryByURL>() {
          @Override
          public GetStoryByURL read(ResponseReader reader) {
            return getStoryByURLFieldMapper.map(reader);
          }
        });
        return new Data(getStoryByURL);
      }
    }
  }

  /**
   * Holds the values sent with the query: url and size.
   */
  public static final class Variables extends Operation.Variables {
    private final String url;

    private final int size;

    /**
     * A LinkedHashMap keeps url before size, so valueMap iterates in insertion order. It is
     * transient, so it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String url, int size) {
      this.url = url;
      this.size = size;
      // size is autoboxed to Integer when stored in the map.
      this.valueMap.put("url", url);
      this.valueMap.put("size", size);
    }

    public String url() {
      return url;
    }

    public int size() {
      return size;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot change the values after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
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
   * Collects url and size before building a query. The same builder can be reused, and build may
   * be called more than once.
   */
  public static final class Builder {
    private String url;

    /**
     * When size() is never called, this stays at the int default of 0 and is sent as 0.
     */
    private int size;

    Builder() {
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder size(int size) {
      this.size = size;
      return this;
    }

    public GetStoryByURLQuery build() {
      // url is the only value checked. A missing url fails here with NullPointerException instead
      // of producing a query with a null variable.
      Utils.checkNotNull(url, "url == null");
      return new GetStoryByURLQuery(url, size);
    }
  }
}
