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
import com.app.philly.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetStoryQuery implements Query<GetStoryQuery.Data, GetStoryQuery.Data, GetStoryQuery.Variables> {
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps the order of the puts below, so valueMap() lists "id" before "size". The
     * map is transient, so it is not serialized with the object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    private final int size;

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
      // Callers get a read-only view of the map, not a copy. Entries cannot be changed through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("id", id);
          writer.writeInt("size", size);
        }
      };
    }
  }

  public static class Newsletters {
    /**
     * The order of this array is part of the contract. marshal() and Mapper.map() address fields
     * by index (0 to 3), so reordering or inserting an entry shifts every later index in both
     * places. The fourth argument marks nullability: only __typename is declared non-null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("newsletter_id", "newsletter_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("newsletter_title", "newsletter_title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("newsletter_promo_text", "newsletter_promo_text", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String newsletter_id;

    final String newsletter_title;

    final String newsletter_promo_text;

    /**
     * These cached values are safe to keep only because every field is final. If a field became
     * mutable, the cached toString and hashCode could go stale.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Newsletters(String __typename, String newsletter_id,
        String newsletter_title, String newsletter_promo_text) {
      // __typename is the one required field. A response or caller that gives null fails here
      // instead of later in equals() or hashCode(), which dereference it without a null check.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.newsletter_id = newsletter_id;
      this.newsletter_title = newsletter_title;
      this.newsletter_promo_text = newsletter_promo_text;
    }

    public String __typename() {
      return this.__typename;
    }

    public String newsletter_id() {
      return this.newsletter_id;
    }

    public String newsletter_title() {
      return this.newsletter_title;
    }

    public String newsletter_promo_text() {
      return this.newsletter_promo_text;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Newsletters.this.__typename);
          writer.writeString($responseFields[1], Newsletters.this.newsletter_id);
          writer.writeString($responseFields[2], Newsletters.this.newsletter_title);
          writer.writeString($responseFields[3], Newsletters.this.newsletter_promo_text);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both see null and build the string. Both build the same text from the
      // final fields, so the duplicate work has no effect on the result.
      if ($toString == null) {
        $toString = "Newsletters{"
          + "__typename=" + __typename + ", "
          + "newsletter_id=" + newsletter_id + ", "
          + "newsletter_title=" + newsletter_title + ", "
          + "newsletter_promo_text=" + newsletter_promo_text
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // The class is not final, so instanceof also accepts subclasses. A subclass that adds state
      // would have to keep equals symmetric on its own.
      if (o instanceof Newsletters) {
        Newsletters that = (Newsletters) o;
        // Optional fields compare null-safely: two nulls are equal, while a null and a non-null
        // value are not.
        return this.__typename.equals(that.__typename)
         && ((this.newsletter_id == null) ? (that.newsletter_id == null) : this.newsletter_id.equals(that.newsletter_id))
         && ((this.newsletter_title == null) ? (that.newsletter_title == null) : this.newsletter_title.equals(that.newsletter_title))
         && ((this.newsletter_promo_text == null) ? (that.newsletter_promo_text == null) : this.newsletter_promo_text.equals(that.newsletter_promo_text));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is stored before the flag is set. Because both are volatile, a thread that sees
      // the flag as true also sees the finished hash. Reversing the two writes would let a thread
      // read 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field multiplies the running value by 1000003 and then XORs in the field hash. A
        // null field contributes 0. With one field whose hash is 5, the result is 1 * 1000003 =
        // 1000003, and 1000003 ^ 5 = 1000006. Int overflow on later fields wraps silently, which
        // is acceptable for a hash.
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (newsletter_id == null) ? 0 : newsletter_id.hashCode();
        h *= 1000003;
        h ^= (newsletter_title == null) ? 0 : newsletter_title.hashCode();
        h *= 1000003;
        h ^= (newsletter_promo_text == null) ? 0 : newsletter_promo_text.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Newsletters> {
      @Override
      public Newsletters map(ResponseReader reader) {
        // The reads follow the same indices as $responseFields. A nullable field that is absent
        // comes back as null and is passed through unchanged.
        final String __typename = reader.readString($responseFields[0]);
        final String newsletter_id = reader.readString($responseFields[1]);
        final String newsletter_title = reader.readString($responseFields[2]);
        final String newsletter_promo_text = reader.readString($responseFields[3]);
        return new Newsletters(__typename, newsletter_id, newsletter_title, newsletter_promo_text);
      }
    }
  }

  public static class Taxonomy {
    /**
     * Each list holds untyped JSON values (CustomType.JSON), which is why the element type is
     * Object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("sites", "sites", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("auxiliaries", "auxiliaries", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("topics", "topics", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * The lists are stored as passed, with no copy. Changing one after construction would make the
     * memoized hashCode and toString out of date and could break use as a map key.
     */
    final List<Object> sites;

    final List<Object> auxiliaries;

    final List<Object> topics;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Taxonomy(String __typename, List<Object> sites,
        List<Object> auxiliaries, List<Object> topics) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.sites = sites;
      this.auxiliaries = auxiliaries;
      this.topics = topics;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Object> sites() {
      return this.sites;
    }

    public List<Object> auxiliaries() {
      return this.auxiliaries;
    }

    public List<Object> topics() {
      return this.topics;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Taxonomy.this.__typename);
          writer.writeList($responseFields[1], Taxonomy.this.sites, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeCustom(CustomType.JSON, $item);
              }
            }
          });
          writer.writeList($responseFields[2], Taxonomy.this.auxiliaries, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeCustom(CustomType.JSON, $item);
              }
            }
          });
          writer.writeList($responseFields[3], Taxonomy.this.topics, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeCustom(CustomType.JSON, $item);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Taxonomy{"
          + "__typename=" + __typename + ", "
          + "sites=" + sites + ", "
          + "auxiliaries=" + auxiliaries + ", "
          + "topics=" + topics
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Taxonomy) {
        Taxonomy that = (Taxonomy) o;
        return this.__typename.equals(that.__typename)
         && ((this.sites == null) ? (that.sites == null) : this.sites.equals(that.sites))
         && ((this.auxiliaries == null) ? (that.auxiliaries == null) : this.auxiliaries.equals(that.auxiliaries))
         && ((this.topics == null) ? (that.topics == null) : this.topics.equals(that.topics));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        // This uses List.hashCode, so two lists with the same elements in the same order hash
        // alike, regardless of their implementation.
        h ^= (sites == null) ? 0 : sites.hashCode();
        h *= 1000003;
        h ^= (auxiliaries == null) ? 0 : auxiliaries.hashCode();
        h *= 1000003;
        h ^= (topics == null) ? 0 : topics.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Taxonomy> {
      @Override
      public Taxonomy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A missing or null list field yields null, not an empty list. equals() and hashCode()
        // treat the two differently.
        final List<Object> sites = reader.readList($responseFields[1], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(CustomType.JSON);
          }
        });
        final List<Object> auxiliaries = reader.readList($responseFields[2], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(CustomType.JSON);
          }
        });
        final List<Object> topics = reader.readList($responseFields[3], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(CustomType.JSON);
          }
        });
        return new Taxonomy(__typename, sites, auxiliaries, topics);
      }
    }
  }

  public static class Metadata {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("taxonomy", "taxonomy", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("Newsletters", "Newsletters", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Taxonomy taxonomy;

    final Newsletters Newsletters;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Metadata(String __typename, Taxonomy taxonomy,
        Newsletters Newsletters) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.taxonomy = taxonomy;
      this.Newsletters = Newsletters;
    }

    public String __typename() {
      return this.__typename;
    }

    public Taxonomy taxonomy() {
      return this.taxonomy;
    }

    public Newsletters Newsletters() {
      return this.Newsletters;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Metadata.this.__typename);
          // A null child is written as a null object and is never marshalled.
          writer.writeObject($responseFields[1], Metadata.this.taxonomy != null ? Metadata.this.taxonomy.marshaller() : null);
          writer.writeObject($responseFields[2], Metadata.this.Newsletters != null ? Metadata.this.Newsletters.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Metadata{"
          + "__typename=" + __typename + ", "
          + "taxonomy=" + taxonomy + ", "
          + "Newsletters=" + Newsletters
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Metadata) {
        Metadata that = (Metadata) o;
        return this.__typename.equals(that.__typename)
         && ((this.taxonomy == null) ? (that.taxonomy == null) : this.taxonomy.equals(that.taxonomy))
         && ((this.Newsletters == null) ? (that.Newsletters == null) : this.Newsletters.equals(that.Newsletters));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (taxonomy == null) ? 0 : taxonomy.hashCode();
        h *= 1000003;
        h ^= (Newsletters == null) ? 0 : Newsletters.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Metadata> {
      /**
       * Child mappers are created once per Metadata.Mapper and reused for every nested read. They
       * hold no state, so the reuse has no effect on results.
       */
      final Taxonomy.Mapper taxonomyFieldMapper = new Taxonomy.Mapper();

      final Newsletters.Mapper newslettersFieldMapper = new Newsletters.Mapper();

      @Override
      public Metadata map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject invokes the callback only when the nested object is present. Otherwise
        // taxonomy stays null, which matches the field being declared nullable.
        final Taxonomy taxonomy = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Taxonomy>() {
          @Override
          public Taxonomy read(ResponseReader reader) {
            return taxonomyFieldMapper.map(reader);
          }
        });
        final Newsletters Newsletters = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Newsletters>() {
          @Override
          public Newsletters read(ResponseReader reader) {
            return newslettersFieldMapper.map(reader);
          }
        });
        return new Metadata(__typename, taxonomy, Newsletters);
      }
    }
  }

  public static class Article {
    /**
     * As in the other types, the indices in this array are shared with marshalling and mapping
     * code. The position of each entry matters, not only its name.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("metadata", "metadata", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("author", "author", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("article_body", "article_body", null, true, CustomType.JSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("article_word_count", "article_word_count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("article_length_label", "article_length_label", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("byline", "byline", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image_url", "image_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("image_height", "image_height", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("image_width", "image_width", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image_credit", "image_credit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image_caption", "image_caption", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("item_url", "item_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("primary_section", "primary_section", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("primary_section_id", "primary_section_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("published_at", "published_at", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("section", "section", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sub_headlines", "sub_headlines", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("synopsis", "synopsis", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sub_section", "sub_section", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sub_sub_section", "sub_sub_section", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("updated_at", "updated_at", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtype", "subtype", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("focalPoint", "focalPoint", null, true, CustomType.JSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cropInfo", "cropInfo", null, true, CustomType.JSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("featured_items", "featured_items", null, true, CustomType.JSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("promo_items", "promo_items", null, true, CustomType.JSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("googleAnalytics", "googleAnalytics", null, true, CustomType.JSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("article_tags", "article_tags", null, true, CustomType.JSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("distributor", "distributor", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("thumbnailUrls", "thumbnailUrls", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("promoThumbnailUrls", "promoThumbnailUrls", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isOpinion", "isOpinion", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("additional_properties", "additional_properties", null, true, CustomType.JSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("authors", "authors", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("sectionFeeds", "sectionFeeds", new UnmodifiableMapBuilder<String, Object>(1)
        .put("size", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "size")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * As in the other types, the cache fields rely on the data fields being final.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile String $toString;

    final String __typename;

    final Metadata metadata;

    final String type;

    final String author;

    /**
     * JSON custom-type fields are stored as Object, because their shape depends on the adapter
     * registered for CustomType.JSON.
     */
    final Object article_body;

    /**
     * Nullable numeric and boolean fields use boxed types, so an absent value stays null instead
     * of becoming 0 or false.
     */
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

  }
}
