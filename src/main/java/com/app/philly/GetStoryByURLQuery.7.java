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

public final class GetStoryByURLQuery implements Query<GetStoryByURLQuery.Data, GetStoryByURLQuery.Data, GetStoryByURLQuery.Variables> {
  
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered, so valueMap() lists "url" before "size". The map is transient, so it is
     * left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    
    private final String url;
    
    private final int size;
    
    Variables(String url, int size) {
      this.url = url;
      this.size = size;
      // The map is filled in the constructor because the fields are final, so the map never needs
      // updating afterwards.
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
      // Callers get a read-only view, so they cannot change the variables sent with the query.
      return Collections.unmodifiableMap(valueMap);
    }
    
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same two variables, under the same names, that valueMap() exposes. The
          // names must match the $-variables declared by the query.
          writer.writeString("url", url);
          // size is a primitive int, so it is always sent and can never be null.
          writer.writeInt("size", size);
        }
      };
    }
  }
  
  public static class Newsletters {
    /**
     * Indexes into this array are used positionally by marshaller() and Mapper.map(). Reordering
     * or inserting entries means updating every $responseFields[i] reference in this class.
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
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Newsletters(String __typename, String newsletter_id,
        String newsletter_title, String newsletter_promo_text) {
      // __typename is the only required field (its ResponseField is declared non-optional), so it
      // is checked here. The other three may be null when the server omits them.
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
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], newsletter_id);
          writer.writeString($responseFields[2], newsletter_title);
          writer.writeString($responseFields[3], newsletter_promo_text);
        }
      };
    }
    
    @Override
    public String toString() {
      // The string is built lazily and cached. Two threads may both build it, but they produce
      // equal strings, so the race only costs extra work. The fields are final, so the cached text
      // never goes stale.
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
      if (o instanceof Newsletters) {
        Newsletters that = (Newsletters) o;
        // __typename is compared with a plain equals because the constructor rejects null. Every
        // other field is nullable and is compared null-safely.
        return (this.__typename.equals(that.__typename))
         && ((this.newsletter_id == null) ? (that.newsletter_id == null) : this.newsletter_id.equals(that.newsletter_id))
         && ((this.newsletter_title == null) ? (that.newsletter_title == null) : this.newsletter_title.equals(that.newsletter_title))
         && ((this.newsletter_promo_text == null) ? (that.newsletter_promo_text == null) : this.newsletter_promo_text.equals(that.newsletter_promo_text));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      // The hash is computed once and cached. The flag is written after $hashCode, and both are
      // volatile, so a thread that sees the flag set also sees the stored value. Relying on
      // $hashCode != 0 instead would recompute forever for objects whose hash is really 0.
      if (!$hashCodeMemoized) {
        // Multiply-then-xor over each field in declaration order, starting from 1. Null optional
        // fields contribute 0. The order and the set of fields must stay in step with equals(), or
        // equal objects could hash differently.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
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
        // If the response lacks __typename, the null read here fails in the constructor's
        // checkNotNull rather than producing a partially built object.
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
     * Entries 1 to 3 are optional lists, so a response without them yields null lists rather than
     * empty ones. Callers must handle null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forList("sites", "sites", null, true, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forList("auxiliaries", "auxiliaries", null, true, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forList("topics", "topics", null, true, Collections.<ResponseField.Condition>emptyList())
    };
    
    final String __typename;
    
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
          writer.writeString($responseFields[0], __typename);
          // Each list element is written as the JSON custom type, matching how Mapper reads them
          // with readCustomType(CustomType.JSON). The element shape is therefore opaque to this
          // class.
          writer.writeList($responseFields[1], sites, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item: items) {
                listItemWriter.writeCustom(CustomType.JSON, item);
              }
            }
          });
          writer.writeList($responseFields[2], auxiliaries, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item: items) {
                listItemWriter.writeCustom(CustomType.JSON, item);
              }
            }
          });
          writer.writeList($responseFields[3], topics, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item: items) {
                listItemWriter.writeCustom(CustomType.JSON, item);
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
        // List fields are compared with List.equals, which compares element by element. The JSON
        // element objects therefore need their own value equality for two Taxonomy instances to be
        // equal.
        return (this.__typename.equals(that.__typename))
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
        h ^= __typename.hashCode();
        h *= 1000003;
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
        // Each list element is read through the JSON custom-type adapter, so elements arrive as
        // whatever that adapter produces and are stored as Object.
        final List<Object> sites = reader.readList($responseFields[1], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(CustomType.JSON);
          }});
        final List<Object> auxiliaries = reader.readList($responseFields[2], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(CustomType.JSON);
          }});
        final List<Object> topics = reader.readList($responseFields[3], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(CustomType.JSON);
          }});
        return new Taxonomy(__typename, sites, auxiliaries, topics);
      }
    }
  }
  
  /**
   * Article metadata includes information like taxonomy and newsletter content
   */
  public static class Metadata {
    /**
     * The "Newsletters" response name is capitalized in the response, and the field and accessor
     * keep that spelling. Renaming it here would stop the reader from finding the key.
     */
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
          writer.writeString($responseFields[0], __typename);
          // A null nested object is written as null instead of calling marshaller() on it. Both
          // nested fields are optional in $responseFields.
          writer.writeObject($responseFields[1], taxonomy != null ? taxonomy.marshaller() : null);
          writer.writeObject($responseFields[2], Newsletters != null ? Newsletters.marshaller() : null);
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
        return (this.__typename.equals(that.__typename))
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
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (taxonomy == null) ? 0 : taxonomy.hashCode();
        h *= 1000003;
        h ^= (Newsletters == null) ? 0 : Newsletters.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    /**
     * Holds one sub-mapper per nested object field, so a single Metadata.Mapper reuses the same
     * Taxonomy and Newsletters mappers across every map() call.
     */
    public static final class Mapper implements ResponseFieldMapper<Metadata> {
      final Taxonomy.Mapper taxonomyFieldMapper = new Taxonomy.Mapper();
      
      final Newsletters.Mapper newslettersFieldMapper = new Newsletters.Mapper();
      
      @Override
      public Metadata map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject only invokes the ObjectReader when the field is present, so taxonomy stays
        // null for a missing or null field.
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
     * Order matters here as well: code in this class refers to fields by position in this array.
     * "author" is the only non-optional field besides __typename.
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
     * Same lazily memoized hash and string caches as the nested types. They are transient so they
     * are not serialized with the object.
     */
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    private transient volatile String $toString;
    
    final String __typename;
    
    final Metadata metadata;
    
    final String type;
    
    final String author;
    
    /**
     * JSON custom-type fields are held as plain Object. Their runtime type depends on the adapter
     * registered for CustomType.JSON.
     */
    final Object article_body;
    
    /**
     * Numeric fields are boxed Integer and Boolean, not primitives, because the server may omit
     * them and null must stay distinguishable from 0 or false.
     */
    final Integer article_word_count;
    
    final String article_length_label;
    
    final String byline;
    
    /**
     * id is read through the ID custom type but stored as a String.
     */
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
