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
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetStoryQuery implements Query<GetStoryQuery.Data, GetStoryQuery.Data, GetStoryQuery.Variables> {
  public static final class Variables extends Operation.Variables {
    /**
     * Transient, so it is left out of Java serialization. It is filled only in the constructor and
     * is never changed afterwards.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    private final int size;

    /**
     * Keeps both values as fields and mirrors them into valueMap under the names "id" and "size".
     * The LinkedHashMap keeps insertion order, so valueMap() always lists id before size.
     */
    Variables(String id, int size) {
      this.id = id;
      this.size = size;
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
      // Callers get a read-only view. Any put or remove on the returned map throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The keys written here must match the variable names in the query document and the keys
          // in valueMap. Renaming one of them alone breaks the request.
          writer.writeString("id", id);
          // size is a primitive int, so it is always sent and can never be null. id can be null,
          // because the constructor does not check it.
          writer.writeInt("size", size);
        }
      };
    }
  }

  public static class SectionFeed {
    final Metadata1 metadata;

    final Distributor1 distributor;

    public static final class Mapper implements ResponseFieldMapper<SectionFeed> {
      final Metadata1.Mapper metadata1FieldMapper = new Metadata1.Mapper();

      final Distributor1.Mapper distributor1FieldMapper = new Distributor1.Mapper();

      final ThumbnailUrls1.Mapper thumbnailUrls1FieldMapper = new ThumbnailUrls1.Mapper();

      final PromoThumbnailUrls1.Mapper promoThumbnailUrls1FieldMapper = new PromoThumbnailUrls1.Mapper();

      final Time_line.Mapper time_lineFieldMapper = new Time_line.Mapper();

      /**
       * Each read uses a fixed index into $responseFields. The indices must follow the order of
       * that array, or a value gets read under the wrong field's definition.
       */
      @Override
      public SectionFeed map(ResponseReader reader) {
        final String title = reader.readString($responseFields[0]);
        final Metadata1 metadata = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Metadata1>() {
          @Override
          public Metadata1 read(ResponseReader reader) {
            return metadata1FieldMapper.map(reader);
          }
        });
        final String api_url = reader.readString($responseFields[2]);
        final String content_type = reader.readString($responseFields[3]);
        final Integer priority = reader.readInt($responseFields[4]);
        final String thumbnail = reader.readString($responseFields[5]);
        final String story_id = reader.readString($responseFields[6]);
        // Only this custom scalar is cast to String. The cast throws ClassCastException if the
        // registered adapter for its type returns anything else.
        final String published_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String primary_section = reader.readString($responseFields[8]);
        final Integer comment_count = reader.readInt($responseFields[9]);
        final Integer display_timestamp = reader.readInt($responseFields[10]);
        final String byline = reader.readString($responseFields[11]);
        final String label = reader.readString($responseFields[12]);
        final String adwords = reader.readString($responseFields[13]);
        final String adcall = reader.readString($responseFields[14]);
        final String seotitle = reader.readString($responseFields[15]);
        final String type = reader.readString($responseFields[16]);
        final String ordering = reader.readString($responseFields[17]);
        final String short_teaser = reader.readString($responseFields[18]);
        final String teaser = reader.readString($responseFields[19]);
        final String pin_section = reader.readString($responseFields[20]);
        final String slug = reader.readString($responseFields[21]);
        final String seo_description = reader.readString($responseFields[22]);
        final String promo_headline = reader.readString($responseFields[23]);
        final String ad_tags = reader.readString($responseFields[24]);
        // These custom scalars stay as Object, so any adapter result is accepted without a cast.
        final Object timestamp = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[25]);
        final Object updated_date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[26]);
        final Object first_publish_date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[27]);
        final Object teaser_thumb_image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[28]);
        final Object seourl = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[29]);
        final Object promo_image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[30]);
        final Distributor1 distributor = reader.readObject($responseFields[31], new ResponseReader.ObjectReader<Distributor1>() {
          @Override
          public Distributor1 read(ResponseReader reader) {
            return distributor1FieldMapper.map(reader);
          }
        });
        final ThumbnailUrls1 thumbnailUrls = reader.readObject($responseFields[32], new ResponseReader.ObjectReader<ThumbnailUrls1>() {
          @Override
          public ThumbnailUrls1 read(ResponseReader reader) {
            return thumbnailUrls1FieldMapper.map(reader);
          }
        });
        final PromoThumbnailUrls1 promoThumbnailUrls = reader.readObject($responseFields[33], new ResponseReader.ObjectReader<PromoThumbnailUrls1>() {
          @Override
          public PromoThumbnailUrls1 read(ResponseReader reader) {
            return promoThumbnailUrls1FieldMapper.map(reader);
          }
        });
        final Boolean section_following = reader.readBoolean($responseFields[34]);
        final Object location = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[35]);
        // Each list element is read as a nested object through the shared Time_line mapper. A null
        // list or null items are passed to the constructor unchanged.
        final List<Time_line> time_lines = reader.readList($responseFields[36], new ResponseReader.ListReader<Time_line>() {
          @Override
          public Time_line read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Time_line>() {
              @Override
              public Time_line read(ResponseReader reader) {
                return time_lineFieldMapper.map(reader);
              }
            });
          }
        });
        // The argument order must match the SectionFeed constructor exactly. Many neighbouring
        // parameters share the type String, so a swap would still compile.
        return new SectionFeed(title, metadata, api_url, content_type, priority, thumbnail, story_id, published_at, primary_section, comment_count, display_timestamp, byline, label, adwords, adcall, seotitle, type, ordering, short_teaser, teaser, pin_section, slug, seo_description, promo_headline, ad_tags, timestamp, updated_date, first_publish_date, teaser_thumb_image, seourl, promo_image, distributor, thumbnailUrls, promoThumbnailUrls, section_following, location, time_lines);
      }
    }
  }

  public static class Author {
    /**
     * Only __typename is declared non-optional (the fourth argument false). The other ten fields
     * are optional and may be null. The marshaller and the Mapper index into this array, so its
     * order is part of the contract.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("bio", "bio", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("bio_page", "bio_page", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("instagram", "instagram", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("email", "email", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("twitter", "twitter", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("role", "role", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())};

    final String __typename;

    final String name;

    final String id;

    final String bio;

    final String bio_page;

    final String instagram;

    final String email;

    final String twitter;

    final String role;

    final String image;

    final String url;

    /**
     * The cached toString and hashCode stay valid because every field is final. They are volatile
     * so that other threads see the cached value once it is written.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Author(String __typename, String name, String id, String bio, String bio_page,
        String instagram, String email, String twitter, String role, String image, String url) {
      // __typename is the one field rejected when null. Because of this, equals and hashCode call
      // __typename.equals and __typename.hashCode without a null guard.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.id = id;
      this.bio = bio;
      this.bio_page = bio_page;
      this.instagram = instagram;
      this.email = email;
      this.twitter = twitter;
      this.role = role;
      this.image = image;
      this.url = url;
    }

    /**
     * The name of this GraphQL type
     */
    public String __typename() {
      return this.__typename;
    }

    public String name() {
      return this.name;
    }

    public String id() {
      return this.id;
    }

    public String bio() {
      return this.bio;
    }

    public String bio_page() {
      return this.bio_page;
    }

    public String instagram() {
      return this.instagram;
    }

    public String email() {
      return this.email;
    }

    public String twitter() {
      return this.twitter;
    }

    public String role() {
      return this.role;
    }

    public String image() {
      return this.image;
    }

    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], id);
          writer.writeString($responseFields[3], bio);
          writer.writeString($responseFields[4], bio_page);
          writer.writeString($responseFields[5], instagram);
          writer.writeString($responseFields[6], email);
          writer.writeString($responseFields[7], twitter);
          writer.writeString($responseFields[8], role);
          writer.writeString($responseFields[9], image);
          writer.writeString($responseFields[10], url);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string at the same moment. Both produce the same value, so
      // the race only costs time. The cache is skipped while the result is null.
      if ($toString == null) {
        $toString = "Author{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "id=" + id + ", "
          + "bio=" + bio + ", "
          + "bio_page=" + bio_page + ", "
          + "instagram=" + instagram + ", "
          + "email=" + email + ", "
          + "twitter=" + twitter + ", "
          + "role=" + role + ", "
          + "image=" + image + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Author) {
        Author that = (Author) o;
        // Two Authors are equal only when every field matches, with null equal to null. Equality
        // is not by id alone.
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.bio == null) ? (that.bio == null) : this.bio.equals(that.bio))
         && ((this.bio_page == null) ? (that.bio_page == null) : this.bio_page.equals(that.bio_page))
         && ((this.instagram == null) ? (that.instagram == null) : this.instagram.equals(that.instagram))
         && ((this.email == null) ? (that.email == null) : this.email.equals(that.email))
         && ((this.twitter == null) ? (that.twitter == null) : this.twitter.equals(that.twitter))
         && ((this.role == null) ? (that.role == null) : this.role.equals(that.role))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // This is a lazy, unsynchronized memoization. $hashCode is written before the flag, so a
      // reader that sees the flag set also sees the hash. A concurrent first call just computes
      // the same number again.
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, with 0 for null.
        // Example: h = 1 * 1000003 = 1000003, then XOR __typename.hashCode(), then multiply again
        // for name. Int overflow wraps silently, which is harmless for a hash.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (bio == null) ? 0 : bio.hashCode();
        h *= 1000003;
        h ^= (bio_page == null) ? 0 : bio_page.hashCode();
        h *= 1000003;
        h ^= (instagram == null) ? 0 : instagram.hashCode();
        h *= 1000003;
        h ^= (email == null) ? 0 : email.hashCode();
        h *= 1000003;
        h ^= (twitter == null) ? 0 : twitter.hashCode();
        h *= 1000003;
        h ^= (role == null) ? 0 : role.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        // The result is stored before the flag is set, so a hash of 0 is still cached correctly.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the fields in the same index order that marshaller() writes them, so writing an Author
     * and reading it back gives back equal values.
     */
    public static final class Mapper implements ResponseFieldMapper<Author> {
      @Override
      public Author map(ResponseReader reader) {
        // A missing or null __typename makes the constructor throw NullPointerException, so the
        // whole Author mapping fails rather than producing a partial object.
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String id = reader.readString($responseFields[2]);
        final String bio = reader.readString($responseFields[3]);
        final String bio_page = reader.readString($responseFields[4]);
        final String instagram = reader.readString($responseFields[5]);
        final String email = reader.readString($responseFields[6]);
        final String twitter = reader.readString($responseFields[7]);
        final String role = reader.readString($responseFields[8]);
        final String image = reader.readString($responseFields[9]);
        final String url = reader.readString($responseFields[10]);
        return new Author(__typename, name, id, bio, bio_page, instagram, email, twitter, role, image, url);
      }
    }
  }
}
