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

/**
 * Apollo query type whose response data and mapped data are the same Data type; Variables carries
 * the url and size inputs sent with the request.
 */
public final class GetStoryByURLQuery implements Query<GetStoryByURLQuery.Data, GetStoryByURLQuery.Data, GetStoryByURLQuery.Variables> {

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered so valueMap() lists "url" before "size", the same order the marshaller
     * writes them; transient keeps it out of serialized state.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String url;

    private final int size;

    Variables(String url, int size) {
      this.url = url;
      this.size = size;

      // The map keys must match the GraphQL variable names exactly, since they are what gets sent;
      // the same names appear again in marshal().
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
      // Callers get a read-only view, so the variables cannot be edited after construction;
      // writing through the view throws UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // url is passed through without a null check, so a null url here is written as whatever
          // the writer makes of a null string.
          writer.writeString("url", url);
          // size is a primitive int, so it is always written and can never be absent from the
          // request.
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

      @Override
      public SectionFeed map(ResponseReader reader) {
        // Every read takes its field by index into $responseFields, so this order must match that
        // array entry by entry; inserting a field shifts every later index.
        final String __typename = reader.readString($responseFields[0]);
        final Metadata1 metadata = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Metadata1>() {
          @Override
          public Metadata1 read(ResponseReader reader) {
            return metadata1FieldMapper.map(reader);
          }
        });
        final String str2 = reader.readString($responseFields[2]);
        final String str3 = reader.readString($responseFields[3]);
        final Integer int4 = reader.readInt($responseFields[4]);
        final String str5 = reader.readString($responseFields[5]);
        final String str6 = reader.readString($responseFields[6]);
        // This custom scalar is cast straight to String, unlike the later custom fields kept as
        // Object, so its configured adapter must produce a String or the cast throws
        // ClassCastException.
        final String custom7 = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String str8 = reader.readString($responseFields[8]);
        final Integer int9 = reader.readInt($responseFields[9]);
        final Integer int10 = reader.readInt($responseFields[10]);
        final String str11 = reader.readString($responseFields[11]);
        final String str12 = reader.readString($responseFields[12]);
        final String str13 = reader.readString($responseFields[13]);
        final String str14 = reader.readString($responseFields[14]);
        final String str15 = reader.readString($responseFields[15]);
        final String str16 = reader.readString($responseFields[16]);
        final String str17 = reader.readString($responseFields[17]);
        final String str18 = reader.readString($responseFields[18]);
        final String str19 = reader.readString($responseFields[19]);
        final String str20 = reader.readString($responseFields[20]);
        final String str21 = reader.readString($responseFields[21]);
        final String str22 = reader.readString($responseFields[22]);
        final String str23 = reader.readString($responseFields[23]);
        final String str24 = reader.readString($responseFields[24]);
        final Object custom25 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[25]);
        final Object custom26 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[26]);
        final Object custom27 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[27]);
        final Object custom28 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[28]);
        final Object custom29 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[29]);
        final Object custom30 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[30]);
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
        final Boolean flag34 = reader.readBoolean($responseFields[34]);
        final Object custom35 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[35]);
        // Each list element is read as a nested object through the shared Time_line mapper; a null
        // list stays null.
        final List<Time_line> timeLines = reader.readList($responseFields[36], new ResponseReader.ListReader<Time_line>() {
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
        // The constructor takes its arguments positionally, so their order must track both the
        // reads above and the constructor signature.
        return new SectionFeed(__typename, metadata, str2, str3, int4, str5, str6, custom7, str8, int9, int10, str11, str12, str13, str14, str15, str16, str17, str18, str19, str20, str21, str22, str23, str24, custom25, custom26, custom27, custom28, custom29, custom30, distributor, thumbnailUrls, promoThumbnailUrls, flag34, custom35, timeLines);
      }
    }
  }

  public static class Author {
    /**
     * Index order here is the contract for marshal() and Mapper.map(), which both go by position;
     * only __typename is declared non-optional (false), and every other field may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bio", "bio", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bio_page", "bio_page", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("instagram", "instagram", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("email", "email", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("twitter", "twitter", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("role", "role", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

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
     * Lazily computed caches; volatile means a thread sees either null/unset or a complete value,
     * and a race at worst recomputes the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Author(String __typename, String name, String id,
        String bio, String bio_page, String instagram,
        String email, String twitter, String role,
        String image, String url) {
      // __typename is the only required field; a null throws here, which is why equals() and
      // hashCode() dereference it without a check.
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

    /**
     * Writes fields in the same index order as $responseFields, so a mapped Author written back
     * out keeps the field layout it was read with.
     */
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
      // The string is built once and reused; that holds only because every field is final, so the
      // cached text can never go stale.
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
        // Nullable fields count as equal when both are null; __typename is compared directly since
        // the constructor forbids null.
        return this.__typename.equals(that.__typename)
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.bio == null ? that.bio == null : this.bio.equals(that.bio))
         && (this.bio_page == null ? that.bio_page == null : this.bio_page.equals(that.bio_page))
         && (this.instagram == null ? that.instagram == null : this.instagram.equals(that.instagram))
         && (this.email == null ? that.email == null : this.email.equals(that.email))
         && (this.twitter == null ? that.twitter == null : this.twitter.equals(that.twitter))
         && (this.role == null ? that.role == null : this.role.equals(that.role))
         && (this.image == null ? that.image == null : this.image.equals(that.image))
         && (this.url == null ? that.url == null : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag is set after $hashCode, so a thread that sees the flag true also sees the stored
      // hash, because both are volatile. A computed hash of 0 is still cached, since the flag is
      // tracked apart from the value.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Multiply-then-XOR per field with the constant 1000003, in field order; a null field
        // contributes 0. Example: for __typename "A" ("A".hashCode() is 65), h = 1 * 1000003 ^ 65
        // = 1000066 before the next field.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Author> {
      @Override
      public Author map(ResponseReader reader) {
        // __typename is read with no null check, but a null from the reader still fails in the
        // Author constructor with "__typename == null".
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
        // Arguments follow the constructor order, which matches the field indices 0 to 10 above.
        return new Author(__typename, name, id, bio, bio_page, instagram, email, twitter, role, image, url);
      }
    }
  }

}
