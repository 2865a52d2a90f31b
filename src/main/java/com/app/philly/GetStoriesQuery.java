/*
 * Builds and decodes one GraphQL query, getStories, for the Apollo client. It holds the query
 * text, one required ids string variable, and a tree of immutable value classes for the reply. A
 * caller creates it through the constructor or the Builder. The client then reads queryDocument,
 * variables and composeRequestBody to send it, and calls parse to decode the reply. Decoding runs
 * top-down through Mapper classes: Data, then GetStories with its articles list, then Article,
 * which hands nested objects to the Metadata, Taxonomy, Newsletters, Distributor, ThumbnailUrls
 * and PromoThumbnailUrls mappers. Each value class has a marshaller that writes fields back in
 * table order, and each caches toString and hashCode on first use.
 */
package com.app.philly;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.app.philly.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Implements Apollo's Query with Data as both the raw and the wrapped result type, so wrapData has
 * nothing to convert. The only per-instance state is the Variables object fixed in the
 * constructor; everything else is static and shared by all instances.
 */
public final class GetStoriesQuery implements Query<GetStoriesQuery.Data, GetStoriesQuery.Data, GetStoriesQuery.Variables> {
  /**
   * Fixed identifier string returned by operationId(). Nothing in this class derives it from
   * QUERY_DOCUMENT, so editing the query text leaves this constant unchanged.
   */
  public static final String OPERATION_ID = "843ac782266bbc8ba9939d5211e46320e6c1d8ab0a0298517122bc61c826d66d";

  /**
   * Query text sent to the server, passed once through QueryDocumentMinifier when the class loads,
   * so the stored string is already compacted. The metadata field is selected twice, once for
   * taxonomy and once for Newsletters; GraphQL merges the two selections, and the Metadata class
   * holds both sub-objects. Any field added here also needs an entry in the $responseFields table
   * of the class that reads it, because the mappers read only the fields listed in those tables.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getStories($ids: String!) {\n"
        + "  getStories(ids: $ids) {\n"
        + "    __typename\n"
        + "    articles {\n"
        + "      __typename\n"
        + "      metadata {\n"
        + "        __typename\n"
        + "        taxonomy {\n"
        + "          __typename\n"
        + "          sites\n"
        + "          auxiliaries\n"
        + "          topics\n"
        + "        }\n"
        + "      }\n"
        + "      type\n"
        + "      author\n"
        + "      article_body\n"
        + "      article_word_count\n"
        + "      article_length_label\n"
        + "      byline\n"
        + "      id\n"
        + "      image_url\n"
        + "      image_height\n"
        + "      image_width\n"
        + "      image_credit\n"
        + "      image_caption\n"
        + "      item_url\n"
        + "      primary_section\n"
        + "      primary_section_id\n"
        + "      published_at\n"
        + "      section\n"
        + "      sub_headlines\n"
        + "      synopsis\n"
        + "      sub_section\n"
        + "      sub_sub_section\n"
        + "      title\n"
        + "      updated_at\n"
        + "      subtype\n"
        + "      focalPoint\n"
        + "      cropInfo\n"
        + "      featured_items\n"
        + "      promo_items\n"
        + "      googleAnalytics\n"
        + "      article_tags\n"
        + "      distributor {\n"
        + "        __typename\n"
        + "        name\n"
        + "        category\n"
        + "        subcategory\n"
        + "      }\n"
        + "      metadata {\n"
        + "        __typename\n"
        + "        Newsletters {\n"
        + "          __typename\n"
        + "          newsletter_id\n"
        + "          newsletter_title\n"
        + "          newsletter_promo_text\n"
        + "        }\n"
        + "      }\n"
        + "      thumbnailUrls {\n"
        + "        __typename\n"
        + "        resizedUrl\n"
        + "        resizedUrlRatio1x1\n"
        + "        resizedUrlRatio3x2\n"
        + "        resizedUrlRatio2x1\n"
        + "        resizedUrlFlexRatio\n"
        + "      }\n"
        + "      promoThumbnailUrls {\n"
        + "        __typename\n"
        + "        resizedUrl\n"
        + "        resizedUrlRatio1x1\n"
        + "        resizedUrlRatio3x2\n"
        + "        resizedUrlRatio2x1\n"
        + "        resizedUrlFlexRatio\n"
        + "      }\n"
        + "      isOpinion\n"
        + "      additional_properties\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Anonymous OperationName shared by every instance through name(); it returns the same fixed
   * text whichever query object is asked.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getStories";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same object for the
   * life of the query.
   */
  private final GetStoriesQuery.Variables variables;

  public GetStoriesQuery(String ids) {
    // Rejects a null ids with the message "ids == null" before any Variables object exists. An
    // empty string passes unchanged.
    Utils.checkNotNull(ids, "ids == null");
    variables = new GetStoriesQuery.Variables(ids);
  }

  /**
   * Returns the minified constant, not the multi-line source form, so callers see the compact
   * text.
   */
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetStoriesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetStoriesQuery.Data> responseFieldMapper() {
    // Creates a fresh Data.Mapper on each call. Data.Mapper builds its GetStories.Mapper in a
    // field initializer, and that one builds an Article.Mapper, so each call also yields a new
    // chain of nested mappers.
    return new GetStoriesQuery.Data.Mapper();
  }

  /**
   * Entry point to the fluent alternative to the constructor. Builder.build() applies the same
   * null rule before it calls the constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetStoriesQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Hands the stream, this operation and the scalar adapters to Apollo's
    // SimpleOperationResponseParser. The adapters decide how the JSON and ID custom scalars in
    // Article and Taxonomy become Java objects.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetStoriesQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the ByteString into a new okio Buffer so the BufferedSource overload does the work.
    // All four parse overloads end in that one call.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetStoriesQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT in place of caller-supplied adapters and otherwise behaves
    // like the two-argument form.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetStoriesQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passes false for autoPersistQueries and true for withQueryDocument, in the parameter order
    // of the three-flag overload below, so this body asks for the query text to be included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same two flags as the overload above, combined with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // The only overload that lets the caller set both flags. The layout of the body is left
    // entirely to OperationRequestBodyComposer.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    // Returns the constant unchanged; every instance reports the same identifier whatever its ids
    // value.
    return OPERATION_ID;
  }

  @Override
  public GetStoriesQuery.Data wrapData(GetStoriesQuery.Data data) {
    // Returns the argument as it is, because Data is both type parameters of Query. A null input
    // comes back as null.
    return data;
  }

  /**
   * Mutable collector for the one variable. It is tied to no query until build() runs. It is not
   * reset afterwards, so one Builder can produce several queries with the same or updated ids.
   */
  public static final class Builder {
    private String ids;

    /**
     * Package-private, so code outside com.app.philly must obtain a Builder through
     * GetStoriesQuery.builder().
     */
    Builder() {
    }

    public Builder ids(String ids) {
      // Stores the value without checking it; a null here only fails later, when build() is
      // called.
      this.ids = ids;
      return this;
    }

    public GetStoriesQuery build() {
      // Fails here with "ids == null" when ids() was never called or was given null. The
      // constructor repeats the same test.
      Utils.checkNotNull(ids, "ids == null");
      return new GetStoriesQuery(ids);
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map filled once in the constructor. It is marked transient, so Java
     * serialisation leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String ids;

    /**
     * Package-private; GetStoriesQuery's constructor creates it only after rejecting a null ids.
     */
    Variables(String ids) {
      this.ids = ids;
      // The key ids matches $ids in QUERY_DOCUMENT and the variableName entry in
      // Data.$responseFields. Renaming one of the three without the others breaks the link between
      // them.
      this.valueMap.put("ids", ids);
    }

    public String ids() {
      return ids;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add, remove or replace variables through it;
      // writes through the view throw.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the variable under the same ids name used in valueMap. If a variable is added,
          // both the map and this marshaller need the new entry.
          writer.writeString("ids", ids);
        }
      };
    }
  }

  /**
   * Root of the decoded response. It holds the single getStories object, which may be null because
   * its field table marks it optional.
   */
  @SuppressWarnings("WeakerAccess")
  public static class Data implements Operation.Data {
    /**
     * One-entry field table. The argument map marks the ids argument as a Variable named ids, so
     * Apollo takes its value from this query's Variables instead of a literal. The true flag marks
     * getStories as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getStories", "getStories", new UnmodifiableMapBuilder<String, Object>(1)
      .put("ids", new UnmodifiableMapBuilder<>(2)
        .put("kind", "Variable")
        .put("variableName", "ids")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no getStories object, so callers must check it before
     * reaching for articles.
     */
    final GetStoriesQuery.GetStories getStories;

    /**
     * Text cached by the first toString call and returned as is afterwards; it is never rebuilt.
     */
    private volatile String $toString;

    /**
     * Cached hash value. It is only valid once $hashCodeMemoized is true.
     */
    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a legal hash result and so cannot mean "not yet
     * computed".
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * No null check: a missing getStories is a valid state for this root object.
     */
    public Data(GetStoriesQuery.GetStories getStories) {
      this.getStories = getStories;
    }

    public GetStoriesQuery.GetStories getStories() {
      return this.getStories;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes getStories through its own marshaller, or passes null to the writer when the
          // object is absent.
          writer.writeObject($responseFields[0], getStories != null ? getStories.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built only on the first call. The text embeds getStories' own toString, which is cached
      // the same way.
      if ($toString == null) {
        $toString = "Data{"
          + "getStories=" + getStories
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Accepts only Data instances; null and any other type fall through to false.
      if (o instanceof GetStoriesQuery.Data) {
        GetStoriesQuery.Data that = (GetStoriesQuery.Data) o;
        // Equal when both getStories are null, or when the non-null one equals the other.
        return ((this.getStories == null) ? (that.getStories == null) : this.getStories.equals(that.getStories));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once. The hash starts at 1; for each field it multiplies by 1000003 and XORs in
      // the field's hash, using 0 for null. With getStories null: h = 1 * 1000003 = 1000003, then
      // 1000003 ^ 0 = 1000003, and that value is returned from then on.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getStories == null) ? 0 : getStories.hashCode();
        // The hash is stored before the flag is set. Both fields are volatile, so a thread that
        // reads the flag as true also sees the stored hash. Swapping these two writes could let
        // another thread return 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the root object. Its nested mapper is created with it and reused for every response
     * this Mapper maps.
     */
    public static final class Mapper implements ResponseFieldMapper<GetStoriesQuery.Data> {
      final GetStoriesQuery.GetStories.Mapper getStoriesFieldMapper = new GetStoriesQuery.GetStories.Mapper();

      @Override
      public GetStoriesQuery.Data map(ResponseReader reader) {
        // readObject hands the anonymous ObjectReader a reader for the getStories object. The
        // ObjectReader only forwards it to the shared GetStories mapper.
        final GetStoriesQuery.GetStories getStories = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetStoriesQuery.GetStories>() {
          @Override
          public GetStoriesQuery.GetStories read(ResponseReader reader) {
            return getStoriesFieldMapper.map(reader);
          }
        });
        // Wraps whatever readObject returned, including null when the field is null in the
        // response.
        return new GetStoriesQuery.Data(getStories);
      }
    }
  }

  /**
   * Value of the getStories field: a required __typename and an optional list of articles.
   */
  @SuppressWarnings("WeakerAccess")
  public static class GetStories {
    /**
     * Index 0 is __typename (not optional) and index 1 is articles (optional). The mapper and the
     * marshaller address fields by these indexes, so reordering the array means updating both.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("articles", "articles", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * May be null. When present, its elements are mapped one at a time in the order readList
     * supplies them.
     */
    final List<GetStoriesQuery.Article> articles;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetStories(String __typename, List<GetStoriesQuery.Article> articles) {
      // Only __typename is required; a null throws with "__typename == null", so a response
      // lacking it cannot be turned into a GetStories.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.articles = articles;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<GetStoriesQuery.Article> articles() {
      return this.articles;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The list writer receives a raw List, which is why each element is cast to Article
          // before its marshaller is used.
          writer.writeList($responseFields[1], articles, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // A null element would throw here, because the marshaller is called on the cast
                // reference without a null test.
                listItemWriter.writeObject(((GetStoriesQuery.Article) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetStories{"
          + "__typename=" + __typename + ", "
          + "articles=" + articles
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetStoriesQuery.GetStories) {
        GetStoriesQuery.GetStories that = (GetStoriesQuery.GetStories) o;
        // __typename is compared directly because the constructor guarantees it is non-null.
        // articles uses a null-aware test and then List.equals, which compares Articles pairwise
        // in order.
        return this.__typename.equals(that.__typename)
         && ((this.articles == null) ? (that.articles == null) : this.articles.equals(that.articles));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as Data.hashCode over two fields. The second multiply can overflow int; Java
      // wraps it, so the result is still deterministic. With articles null, the last step XORs in
      // 0 and leaves the product unchanged.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (articles == null) ? 0 : articles.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetStoriesQuery.GetStories> {
      /**
       * Created once per GetStories.Mapper and reused for every element of the articles list, so
       * no Article.Mapper is built per article.
       */
      final GetStoriesQuery.Article.Mapper articleFieldMapper = new GetStoriesQuery.Article.Mapper();

      @Override
      public GetStoriesQuery.GetStories map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls this ListReader once per element of the articles array.
        final List<GetStoriesQuery.Article> articles = reader.readList($responseFields[1], new ResponseReader.ListReader<GetStoriesQuery.Article>() {
          @Override
          public GetStoriesQuery.Article read(ResponseReader.ListItemReader listItemReader) {
            // Each element is read as a nested object and passed to the shared Article mapper.
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetStoriesQuery.Article>() {
              @Override
              public GetStoriesQuery.Article read(ResponseReader reader) {
                return articleFieldMapper.map(reader);
              }
            });
          }
        });
        // The constructor's null check runs here, so a response without __typename fails at this
        // point rather than later.
        return new GetStoriesQuery.GetStories(__typename, articles);
      }
    }
  }

  /**
   * One story in the response. Of its 37 fields only __typename and author are required; the rest
   * may be null. Strings, boxed numbers and the boolean come straight from the response. JSON
   * custom-scalar fields are held as plain Object values whose runtime class depends on the scalar
   * adapter.
   */
  @SuppressWarnings("WeakerAccess")
  public static class Article {
    /**
     * Field table in the exact order used by Mapper.map and by the marshaller. Besides __typename,
     * only index 3 (author) is not optional. Eight entries use CustomType.JSON and id uses
     * CustomType.ID; all other leaf fields are plain strings, ints or a boolean. Four entries are
     * nested objects with their own mappers.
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
      ResponseField.forCustomType("additional_properties", "additional_properties", null, true, CustomType.JSON, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * One object holding both metadata selections of the query, taxonomy and Newsletters.
     */
    final Metadata metadata;

    final String type;

    /**
     * Required: the constructor rejects null and equals compares it without a null test.
     */
    final String author;

    /**
     * Produced by the JSON custom-scalar adapter, so its runtime class depends on the adapters
     * given to parse.
     */
    final Object article_body;

    /**
     * Boxed, so a missing count stays null instead of becoming 0.
     */
    final Integer article_word_count;

    final String article_length_label;

    final String byline;

    /**
     * Read and written through the CustomType.ID custom-scalar path rather than as a plain string
     * field, though it is held as a String.
     */
    final String id;

    final String image_url;

    /**
     * Boxed, like image_width, so an absent dimension is null rather than 0.
     */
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

    /**
     * This field and the five after it are JSON custom scalars held as Object; equals and hashCode
     * rely on those objects' own equals and hashCode.
     */
    final Object focalPoint;

    final Object cropInfo;

    final Object featured_items;

    final Object promo_items;

    final Object googleAnalytics;

    final Object article_tags;

    /**
     * These three nested objects are optional and are built by their own mappers inside
     * Article.Mapper.
     */
    final Distributor distributor;

    final ThumbnailUrls thumbnailUrls;

    final PromoThumbnailUrls promoThumbnailUrls;

    /**
     * Boxed Boolean, so null (field absent or null) stays distinct from false.
     */
    final Boolean isOpinion;

    /**
     * Last entry of the table (index 36), also a JSON custom scalar.
     */
    final Object additional_properties;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Parameters follow the $responseFields order. Mapper.map passes them by position, and many
     * neighbours are Strings, so a reordered parameter list would still compile while silently
     * swapping values.
     */
    public Article(String __typename, Metadata metadata, String type, String author,
        Object article_body, Integer article_word_count, String article_length_label,
        String byline, String id, String image_url, Integer image_height, Integer image_width,
        String image_credit, String image_caption, String item_url, String primary_section,
        String primary_section_id, String published_at, String section, String sub_headlines,
        String synopsis, String sub_section, String sub_sub_section, String title,
        String updated_at, String subtype, Object focalPoint, Object cropInfo,
        Object featured_items, Object promo_items, Object googleAnalytics, Object article_tags,
        Distributor distributor, ThumbnailUrls thumbnailUrls, PromoThumbnailUrls promoThumbnailUrls,
        Boolean isOpinion, Object additional_properties) {
      // First of the only two null checks; both follow the non-optional flags in the field table.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.metadata = metadata;
      this.type = type;
      // author is the one required field besides __typename. A null author throws with "author ==
      // null".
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

    /**
     * Writes every field in table order. Nested objects go through their own marshallers, or null
     * when absent, and custom scalars go through writeCustom.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], metadata != null ? metadata.marshaller() : null);
          writer.writeString($responseFields[2], type);
          writer.writeString($responseFields[3], author);
          // The table is typed as ResponseField[], so each custom-type entry is cast back to
          // CustomTypeField before writeCustom. The same cast appears for every JSON or ID field.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], article_body);
          writer.writeInt($responseFields[5], article_word_count);
          writer.writeString($responseFields[6], article_length_label);
          writer.writeString($responseFields[7], byline);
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
          // This line and the two after it pass null instead of a marshaller when the nested
          // object is absent, because calling marshaller() on null would throw.
          writer.writeObject($responseFields[32], distributor != null ? distributor.marshaller() : null);
          writer.writeObject($responseFields[33], thumbnailUrls != null ? thumbnailUrls.marshaller() : null);
          writer.writeObject($responseFields[34], promoThumbnailUrls != null ? promoThumbnailUrls.marshaller() : null);
          writer.writeBoolean($responseFields[35], isOpinion);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[36], additional_properties);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once from every field in table order, including the cached texts of the nested
        // objects.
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
          + "additional_properties=" + additional_properties
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Accepts only Article instances; null and any other type return false.
      if (o instanceof GetStoriesQuery.Article) {
        GetStoriesQuery.Article that = (GetStoriesQuery.Article) o;
        // __typename and author are compared directly, since the constructor guarantees they are
        // non-null. Every other field uses a null-aware test, so two nulls count as equal and null
        // never equals a value.
        return this.__typename.equals(that.__typename)
         && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && this.author.equals(that.author)
         && ((this.article_body == null) ? (that.article_body == null) : this.article_body.equals(that.article_body))
         && ((this.article_word_count == null) ? (that.article_word_count == null) : this.article_word_count.equals(that.article_word_count))
         && ((this.article_length_label == null) ? (that.article_length_label == null) : this.article_length_label.equals(that.article_length_label))
         && ((this.byline == null) ? (that.byline == null) : this.byline.equals(that.byline))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.image_url == null) ? (that.image_url == null) : this.image_url.equals(that.image_url))
         && ((this.image_height == null) ? (that.image_height == null) : this.image_height.equals(that.image_height))
         && ((this.image_width == null) ? (that.image_width == null) : this.image_width.equals(that.image_width))
         && ((this.image_credit == null) ? (that.image_credit == null) : this.image_credit.equals(that.image_credit))
         && ((this.image_caption == null) ? (that.image_caption == null) : this.image_caption.equals(that.image_caption))
         && ((this.item_url == null) ? (that.item_url == null) : this.item_url.equals(that.item_url))
         && ((this.primary_section == null) ? (that.primary_section == null) : this.primary_section.equals(that.primary_section))
         && ((this.primary_section_id == null) ? (that.primary_section_id == null) : this.primary_section_id.equals(that.primary_section_id))
         && ((this.published_at == null) ? (that.published_at == null) : this.published_at.equals(that.published_at))
         && ((this.section == null) ? (that.section == null) : this.section.equals(that.section))
         && ((this.sub_headlines == null) ? (that.sub_headlines == null) : this.sub_headlines.equals(that.sub_headlines))
         && ((this.synopsis == null) ? (that.synopsis == null) : this.synopsis.equals(that.synopsis))
         && ((this.sub_section == null) ? (that.sub_section == null) : this.sub_section.equals(that.sub_section))
         && ((this.sub_sub_section == null) ? (that.sub_sub_section == null) : this.sub_sub_section.equals(that.sub_sub_section))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.updated_at == null) ? (that.updated_at == null) : this.updated_at.equals(that.updated_at))
         && ((this.subtype == null) ? (that.subtype == null) : this.subtype.equals(that.subtype))
         && ((this.focalPoint == null) ? (that.focalPoint == null) : this.focalPoint.equals(that.focalPoint))
         && ((this.cropInfo == null) ? (that.cropInfo == null) : this.cropInfo.equals(that.cropInfo))
         && ((this.featured_items == null) ? (that.featured_items == null) : this.featured_items.equals(that.featured_items))
         && ((this.promo_items == null) ? (that.promo_items == null) : this.promo_items.equals(that.promo_items))
         && ((this.googleAnalytics == null) ? (that.googleAnalytics == null) : this.googleAnalytics.equals(that.googleAnalytics))
         && ((this.article_tags == null) ? (that.article_tags == null) : this.article_tags.equals(that.article_tags))
         && ((this.distributor == null) ? (that.distributor == null) : this.distributor.equals(that.distributor))
         && ((this.thumbnailUrls == null) ? (that.thumbnailUrls == null) : this.thumbnailUrls.equals(that.thumbnailUrls))
         && ((this.promoThumbnailUrls == null) ? (that.promoThumbnailUrls == null) : this.promoThumbnailUrls.equals(that.promoThumbnailUrls))
         && ((this.isOpinion == null) ? (that.isOpinion == null) : this.isOpinion.equals(that.isOpinion))
         && ((this.additional_properties == null) ? (that.additional_properties == null) : this.additional_properties.equals(that.additional_properties));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same multiply-then-XOR scheme as Data.hashCode, run over all 37 fields in table order.
        // Each step multiplies the running value, so swapping two fields changes the result.
        // Objects that are equal by equals still produce equal hashes, because both walk the same
        // fields.
        int h = 1;
        h *= 1000003;
        // No null guard is needed for __typename here, or for author below, because the
        // constructor rejects null for both.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper per nested object type. These four are built with this Mapper and reused
     * for every article it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<GetStoriesQuery.Article> {
      final Metadata.Mapper metadataFieldMapper = new Metadata.Mapper();

      final Distributor.Mapper distributorFieldMapper = new Distributor.Mapper();

      final ThumbnailUrls.Mapper thumbnailUrlsFieldMapper = new ThumbnailUrls.Mapper();

      final PromoThumbnailUrls.Mapper promoThumbnailUrlsFieldMapper = new PromoThumbnailUrls.Mapper();

      @Override
      public GetStoriesQuery.Article map(ResponseReader reader) {
        // Reads each field in table order and keeps it in a local until the constructor call at
        // the end.
        final String __typename = reader.readString($responseFields[0]);
        // The ObjectReader forwards the nested reader to the shared Metadata mapper. The field is
        // optional, so a null metadata is stored as null.
        final Metadata metadata = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Metadata>() {
          @Override
          public Metadata read(ResponseReader reader) {
            return metadataFieldMapper.map(reader);
          }
        });
        final String type = reader.readString($responseFields[2]);
        final String author = reader.readString($responseFields[3]);
        // readCustomType uses the adapter registered for the entry's custom type and returns the
        // converted value.
        final Object article_body = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final Integer article_word_count = reader.readInt($responseFields[5]);
        final String article_length_label = reader.readString($responseFields[6]);
        final String byline = reader.readString($responseFields[7]);
        // The converted ID value is assigned straight to a String local.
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
        // Distributor, ThumbnailUrls and PromoThumbnailUrls are each read the same way: readObject
        // plus a forwarding ObjectReader bound to that type's shared mapper.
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
        // readBoolean yields a boxed Boolean, so a null in the response stays null.
        final Boolean isOpinion = reader.readBoolean($responseFields[35]);
        final Object additional_properties = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[36]);
        // Arguments follow the constructor's parameter order exactly. Here the null checks on
        // __typename and author run, so a response missing either field fails at this point.
        return new GetStoriesQuery.Article(__typename, metadata, type, author, article_body, article_word_count, article_length_label, byline, id, image_url, image_height, image_width, image_credit, image_caption, item_url, primary_section, primary_section_id, published_at, section, sub_headlines, synopsis, sub_section, sub_sub_section, title, updated_at, subtype, focalPoint, cropInfo, featured_items, promo_items, googleAnalytics, article_tags, distributor, thumbnailUrls, promoThumbnailUrls, isOpinion, additional_properties);
      }
    }
  }

  /**
   * Merges the two metadata selections of the query: taxonomy and Newsletters, both optional, plus
   * the required __typename.
   */
  @SuppressWarnings("WeakerAccess")
  public static class Metadata {
    /**
     * Index 0 is __typename, 1 is taxonomy, 2 is Newsletters. The mapper and the marshaller use
     * these positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("taxonomy", "taxonomy", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("Newsletters", "Newsletters", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Taxonomy taxonomy;

    /**
     * The field and accessor keep the capitalised Newsletters name from the query, so the field
     * shares its name with its own type.
     */
    final Newsletters Newsletters;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; either sub-object may be null.
     */
    public Metadata(String __typename, Taxonomy taxonomy, Newsletters Newsletters) {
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
          // Each sub-object is written through its own marshaller, or null when it is absent.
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
      if (o instanceof GetStoriesQuery.Metadata) {
        GetStoriesQuery.Metadata that = (GetStoriesQuery.Metadata) o;
        // __typename is compared directly; the two sub-objects use null-aware equals.
        return this.__typename.equals(that.__typename)
         && ((this.taxonomy == null) ? (that.taxonomy == null) : this.taxonomy.equals(that.taxonomy))
         && ((this.Newsletters == null) ? (that.Newsletters == null) : this.Newsletters.equals(that.Newsletters));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three-step version of the shared hash scheme: __typename, then taxonomy, then Newsletters,
      // with 0 standing in for a null sub-object.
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
     * Holds one Taxonomy and one Newsletters mapper, created with this Mapper and reused for every
     * Metadata it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<GetStoriesQuery.Metadata> {
      final Taxonomy.Mapper taxonomyFieldMapper = new Taxonomy.Mapper();

      final Newsletters.Mapper newslettersFieldMapper = new Newsletters.Mapper();

      @Override
      public GetStoriesQuery.Metadata map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Taxonomy taxonomy = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Taxonomy>() {
          @Override
          public Taxonomy read(ResponseReader reader) {
            return taxonomyFieldMapper.map(reader);
          }
        });
        // Read from table index 2 and passed to the shared Newsletters mapper.
        final Newsletters Newsletters = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Newsletters>() {
          @Override
          public Newsletters read(ResponseReader reader) {
            return newslettersFieldMapper.map(reader);
          }
        });
        // Arguments follow the constructor order: __typename, taxonomy, Newsletters.
        return new GetStoriesQuery.Metadata(__typename, taxonomy, Newsletters);
      }
    }
  }

  /**
   * Three optional lists of JSON custom-scalar values plus the required __typename. Each list
   * element is kept as whatever object the JSON adapter produces.
   */
  @SuppressWarnings("WeakerAccess")
  public static class Taxonomy {
    /**
     * All three lists are declared with forList, and each element is converted as a JSON custom
     * scalar by the mapper and the marshaller.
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

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Stores the lists as given, without copying; only __typename is checked.
     */
    public Taxonomy(String __typename, List<Object> sites, List<Object> auxiliaries,
        List<Object> topics) {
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
          // Writes each sites element through the JSON custom-scalar path; auxiliaries and topics
          // below use the same pattern.
          writer.writeList($responseFields[1], sites, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeCustom(CustomType.JSON, item);
              }
            }
          });
          writer.writeList($responseFields[2], auxiliaries, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeCustom(CustomType.JSON, item);
              }
            }
          });
          writer.writeList($responseFields[3], topics, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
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
      if (o instanceof GetStoriesQuery.Taxonomy) {
        GetStoriesQuery.Taxonomy that = (GetStoriesQuery.Taxonomy) o;
        // List fields use null-aware List.equals, so order and each element's equals decide
        // equality.
        return this.__typename.equals(that.__typename)
         && ((this.sites == null) ? (that.sites == null) : this.sites.equals(that.sites))
         && ((this.auxiliaries == null) ? (that.auxiliaries == null) : this.auxiliaries.equals(that.auxiliaries))
         && ((this.topics == null) ? (that.topics == null) : this.topics.equals(that.topics));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four-step version of the shared hash scheme. A null list adds 0, and a non-null list
      // contributes List.hashCode, which depends on element order.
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

    /**
     * Holds no nested mappers, because every element is a custom scalar read straight from the
     * list item reader.
     */
    public static final class Mapper implements ResponseFieldMapper<GetStoriesQuery.Taxonomy> {
      @Override
      public GetStoriesQuery.Taxonomy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls this ListReader once per element, and each element is read as a
        // CustomType.JSON scalar.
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
        // Arguments follow the constructor order: __typename, sites, auxiliaries, topics.
        return new GetStoriesQuery.Taxonomy(__typename, sites, auxiliaries, topics);
      }
    }
  }

  /**
   * Newsletter details taken from metadata: three optional strings plus the required __typename.
   */
  @SuppressWarnings("WeakerAccess")
  public static class Newsletters {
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

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; the three newsletter strings may be null.
     */
    public Newsletters(String __typename, String newsletter_id, String newsletter_title,
        String newsletter_promo_text) {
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
          // Writes the four strings in table order; the writer receives null values as they are.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], newsletter_id);
          writer.writeString($responseFields[2], newsletter_title);
          writer.writeString($responseFields[3], newsletter_promo_text);
        }
      };
    }

    @Override
    public String toString() {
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
      if (o instanceof GetStoriesQuery.Newsletters) {
        GetStoriesQuery.Newsletters that = (GetStoriesQuery.Newsletters) o;
        // __typename is compared directly; the three optional strings use null-aware equals.
        return this.__typename.equals(that.__typename)
         && ((this.newsletter_id == null) ? (that.newsletter_id == null) : this.newsletter_id.equals(that.newsletter_id))
         && ((this.newsletter_title == null) ? (that.newsletter_title == null) : this.newsletter_title.equals(that.newsletter_title))
         && ((this.newsletter_promo_text == null) ? (that.newsletter_promo_text == null) : this.newsletter_promo_text.equals(that.newsletter_promo_text));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four-step version of the shared hash scheme, with 0 for each null string.
      if (!$hashCodeMemoized) {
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

    public static final class Mapper implements ResponseFieldMapper<GetStoriesQuery.Newsletters> {
      @Override
      public GetStoriesQuery.Newsletters map(ResponseReader reader) {
        // Each string is read from its table index; a null in the response stays null except for
        // __typename, which the constructor rejects.
        final String __typename = reader.readString($responseFields[0]);
        final String newsletter_id = reader.readString($responseFields[1]);
        final String newsletter_title = reader.readString($responseFields[2]);
        final String newsletter_promo_text = reader.readString($responseFields[3]);
        return new GetStoriesQuery.Newsletters(__typename, newsletter_id, newsletter_title, newsletter_promo_text);
      }
    }
  }

  /**
   * Distributor details of an article: name, category and subcategory, all optional, plus the
   * required __typename.
   */
  @SuppressWarnings("WeakerAccess")
  public static class Distributor {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("category", "category", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subcategory", "subcategory", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String name;

    final String category;

    final String subcategory;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; the other three strings may be null.
     */
    public Distributor(String __typename, String name, String category, String subcategory) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.category = category;
      this.subcategory = subcategory;
    }

    public String __typename() {
      return this.__typename;
    }

    public String name() {
      return this.name;
    }

    public String category() {
      return this.category;
    }

    public String subcategory() {
      return this.subcategory;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the four strings in the same order as the field table.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], category);
          writer.writeString($responseFields[3], subcategory);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Distributor{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "category=" + category + ", "
          + "subcategory=" + subcategory
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetStoriesQuery.Distributor) {
        GetStoriesQuery.Distributor that = (GetStoriesQuery.Distributor) o;
        // __typename is compared directly; name, category and subcategory use null-aware equals.
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.category == null) ? (that.category == null) : this.category.equals(that.category))
         && ((this.subcategory == null) ? (that.subcategory == null) : this.subcategory.equals(that.subcategory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four-step version of the shared hash scheme over __typename, name, category and
      // subcategory.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (category == null) ? 0 : category.hashCode();
        h *= 1000003;
        h ^= (subcategory == null) ? 0 : subcategory.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetStoriesQuery.Distributor> {
      @Override
      public GetStoriesQuery.Distributor map(ResponseReader reader) {
        // Reads table indexes 0 to 3 in order and passes them to the constructor by position.
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String category = reader.readString($responseFields[2]);
        final String subcategory = reader.readString($responseFields[3]);
        return new GetStoriesQuery.Distributor(__typename, name, category, subcategory);
      }
    }
  }

  /**
   * Set of five optional image URL strings plus the required __typename, filled from the
   * thumbnailUrls selection.
   */
  @SuppressWarnings("WeakerAccess")
  public static class ThumbnailUrls {
    /**
     * Six entries. The marshaller and mapper use indexes 0 to 5 in this order, so a new variant
     * needs a new entry and matching changes in both.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrl", "resizedUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlRatio1x1", "resizedUrlRatio1x1", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlRatio3x2", "resizedUrlRatio3x2", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlRatio2x1", "resizedUrlRatio2x1", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlFlexRatio", "resizedUrlFlexRatio", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String resizedUrl;

    final String resizedUrlRatio1x1;

    final String resizedUrlRatio3x2;

    final String resizedUrlRatio2x1;

    final String resizedUrlFlexRatio;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; every URL string may be null.
     */
    public ThumbnailUrls(String __typename, String resizedUrl, String resizedUrlRatio1x1,
        String resizedUrlRatio3x2, String resizedUrlRatio2x1, String resizedUrlFlexRatio) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resizedUrl = resizedUrl;
      this.resizedUrlRatio1x1 = resizedUrlRatio1x1;
      this.resizedUrlRatio3x2 = resizedUrlRatio3x2;
      this.resizedUrlRatio2x1 = resizedUrlRatio2x1;
      this.resizedUrlFlexRatio = resizedUrlFlexRatio;
    }

    public String __typename() {
      return this.__typename;
    }

    public String resizedUrl() {
      return this.resizedUrl;
    }

    public String resizedUrlRatio1x1() {
      return this.resizedUrlRatio1x1;
    }

    public String resizedUrlRatio3x2() {
      return this.resizedUrlRatio3x2;
    }

    public String resizedUrlRatio2x1() {
      return this.resizedUrlRatio2x1;
    }

    public String resizedUrlFlexRatio() {
      return this.resizedUrlFlexRatio;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the six strings in table order.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], resizedUrl);
          writer.writeString($responseFields[2], resizedUrlRatio1x1);
          writer.writeString($responseFields[3], resizedUrlRatio3x2);
          writer.writeString($responseFields[4], resizedUrlRatio2x1);
          writer.writeString($responseFields[5], resizedUrlFlexRatio);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ThumbnailUrls{"
          + "__typename=" + __typename + ", "
          + "resizedUrl=" + resizedUrl + ", "
          + "resizedUrlRatio1x1=" + resizedUrlRatio1x1 + ", "
          + "resizedUrlRatio3x2=" + resizedUrlRatio3x2 + ", "
          + "resizedUrlRatio2x1=" + resizedUrlRatio2x1 + ", "
          + "resizedUrlFlexRatio=" + resizedUrlFlexRatio
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // The instanceof test is against ThumbnailUrls only, so a PromoThumbnailUrls with identical
      // values is never equal to a ThumbnailUrls.
      if (o instanceof GetStoriesQuery.ThumbnailUrls) {
        GetStoriesQuery.ThumbnailUrls that = (GetStoriesQuery.ThumbnailUrls) o;
        // __typename is compared directly; the five URL strings use null-aware equals.
        return this.__typename.equals(that.__typename)
         && ((this.resizedUrl == null) ? (that.resizedUrl == null) : this.resizedUrl.equals(that.resizedUrl))
         && ((this.resizedUrlRatio1x1 == null) ? (that.resizedUrlRatio1x1 == null) : this.resizedUrlRatio1x1.equals(that.resizedUrlRatio1x1))
         && ((this.resizedUrlRatio3x2 == null) ? (that.resizedUrlRatio3x2 == null) : this.resizedUrlRatio3x2.equals(that.resizedUrlRatio3x2))
         && ((this.resizedUrlRatio2x1 == null) ? (that.resizedUrlRatio2x1 == null) : this.resizedUrlRatio2x1.equals(that.resizedUrlRatio2x1))
         && ((this.resizedUrlFlexRatio == null) ? (that.resizedUrlFlexRatio == null) : this.resizedUrlFlexRatio.equals(that.resizedUrlFlexRatio));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Six-step version of the shared hash scheme, with 0 for each null URL.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (resizedUrl == null) ? 0 : resizedUrl.hashCode();
        h *= 1000003;
        h ^= (resizedUrlRatio1x1 == null) ? 0 : resizedUrlRatio1x1.hashCode();
        h *= 1000003;
        h ^= (resizedUrlRatio3x2 == null) ? 0 : resizedUrlRatio3x2.hashCode();
        h *= 1000003;
        h ^= (resizedUrlRatio2x1 == null) ? 0 : resizedUrlRatio2x1.hashCode();
        h *= 1000003;
        h ^= (resizedUrlFlexRatio == null) ? 0 : resizedUrlFlexRatio.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetStoriesQuery.ThumbnailUrls> {
      @Override
      public GetStoriesQuery.ThumbnailUrls map(ResponseReader reader) {
        // Reads indexes 0 to 5 and passes them to the constructor in the same positional order.
        final String __typename = reader.readString($responseFields[0]);
        final String resizedUrl = reader.readString($responseFields[1]);
        final String resizedUrlRatio1x1 = reader.readString($responseFields[2]);
        final String resizedUrlRatio3x2 = reader.readString($responseFields[3]);
        final String resizedUrlRatio2x1 = reader.readString($responseFields[4]);
        final String resizedUrlFlexRatio = reader.readString($responseFields[5]);
        return new GetStoriesQuery.ThumbnailUrls(__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio);
      }
    }
  }

  /**
   * Same shape as ThumbnailUrls but a separate class, filled from the promoThumbnailUrls
   * selection. Article keeps both side by side.
   */
  @SuppressWarnings("WeakerAccess")
  public static class PromoThumbnailUrls {
    /**
     * Mirrors the ThumbnailUrls table entry for entry; changing one table does not change the
     * other.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrl", "resizedUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlRatio1x1", "resizedUrlRatio1x1", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlRatio3x2", "resizedUrlRatio3x2", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlRatio2x1", "resizedUrlRatio2x1", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlFlexRatio", "resizedUrlFlexRatio", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String resizedUrl;

    final String resizedUrlRatio1x1;

    final String resizedUrlRatio3x2;

    final String resizedUrlRatio2x1;

    final String resizedUrlFlexRatio;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; the five URL strings may be null.
     */
    public PromoThumbnailUrls(String __typename, String resizedUrl,
        String resizedUrlRatio1x1, String resizedUrlRatio3x2, String resizedUrlRatio2x1,
        String resizedUrlFlexRatio) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resizedUrl = resizedUrl;
      this.resizedUrlRatio1x1 = resizedUrlRatio1x1;
      this.resizedUrlRatio3x2 = resizedUrlRatio3x2;
      this.resizedUrlRatio2x1 = resizedUrlRatio2x1;
      this.resizedUrlFlexRatio = resizedUrlFlexRatio;
    }

    public String __typename() {
      return this.__typename;
    }

    public String resizedUrl() {
      return this.resizedUrl;
    }

    public String resizedUrlRatio1x1() {
      return this.resizedUrlRatio1x1;
    }

    public String resizedUrlRatio3x2() {
      return this.resizedUrlRatio3x2;
    }

    public String resizedUrlRatio2x1() {
      return this.resizedUrlRatio2x1;
    }

    public String resizedUrlFlexRatio() {
      return this.resizedUrlFlexRatio;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the six strings in table order, the same sequence the mapper reads.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], resizedUrl);
          writer.writeString($responseFields[2], resizedUrlRatio1x1);
          writer.writeString($responseFields[3], resizedUrlRatio3x2);
          writer.writeString($responseFields[4], resizedUrlRatio2x1);
          writer.writeString($responseFields[5], resizedUrlFlexRatio);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PromoThumbnailUrls{"
          + "__typename=" + __typename + ", "
          + "resizedUrl=" + resizedUrl + ", "
          + "resizedUrlRatio1x1=" + resizedUrlRatio1x1 + ", "
          + "resizedUrlRatio3x2=" + resizedUrlRatio3x2 + ", "
          + "resizedUrlRatio2x1=" + resizedUrlRatio2x1 + ", "
          + "resizedUrlFlexRatio=" + resizedUrlFlexRatio
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Accepts only PromoThumbnailUrls, so equal values held in a ThumbnailUrls do not compare
      // equal.
      if (o instanceof GetStoriesQuery.PromoThumbnailUrls) {
        GetStoriesQuery.PromoThumbnailUrls that = (GetStoriesQuery.PromoThumbnailUrls) o;
        // __typename is compared directly; the five URL strings use null-aware equals.
        return this.__typename.equals(that.__typename)
         && ((this.resizedUrl == null) ? (that.resizedUrl == null) : this.resizedUrl.equals(that.resizedUrl))
         && ((this.resizedUrlRatio1x1 == null) ? (that.resizedUrlRatio1x1 == null) : this.resizedUrlRatio1x1.equals(that.resizedUrlRatio1x1))
         && ((this.resizedUrlRatio3x2 == null) ? (that.resizedUrlRatio3x2 == null) : this.resizedUrlRatio3x2.equals(that.resizedUrlRatio3x2))
         && ((this.resizedUrlRatio2x1 == null) ? (that.resizedUrlRatio2x1 == null) : this.resizedUrlRatio2x1.equals(that.resizedUrlRatio2x1))
         && ((this.resizedUrlFlexRatio == null) ? (that.resizedUrlFlexRatio == null) : this.resizedUrlFlexRatio.equals(that.resizedUrlFlexRatio));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Six-step version of the shared hash scheme. Because the field order matches ThumbnailUrls,
      // identical values give identical hashes in both classes, even though equals keeps them
      // apart.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (resizedUrl == null) ? 0 : resizedUrl.hashCode();
        h *= 1000003;
        h ^= (resizedUrlRatio1x1 == null) ? 0 : resizedUrlRatio1x1.hashCode();
        h *= 1000003;
        h ^= (resizedUrlRatio3x2 == null) ? 0 : resizedUrlRatio3x2.hashCode();
        h *= 1000003;
        h ^= (resizedUrlRatio2x1 == null) ? 0 : resizedUrlRatio2x1.hashCode();
        h *= 1000003;
        h ^= (resizedUrlFlexRatio == null) ? 0 : resizedUrlFlexRatio.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetStoriesQuery.PromoThumbnailUrls> {
      @Override
      public GetStoriesQuery.PromoThumbnailUrls map(ResponseReader reader) {
        // Reads indexes 0 to 5 in order and builds the object positionally; a missing __typename
        // makes the constructor throw.
        final String __typename = reader.readString($responseFields[0]);
        final String resizedUrl = reader.readString($responseFields[1]);
        final String resizedUrlRatio1x1 = reader.readString($responseFields[2]);
        final String resizedUrlRatio3x2 = reader.readString($responseFields[3]);
        final String resizedUrlRatio2x1 = reader.readString($responseFields[4]);
        final String resizedUrlFlexRatio = reader.readString($responseFields[5]);
        return new GetStoriesQuery.PromoThumbnailUrls(__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio);
      }
    }
  }
}
