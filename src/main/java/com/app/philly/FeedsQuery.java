/*
 * Declares one GraphQL query operation with a single string variable, plus an immutable object
 * tree for its response, built on the Apollo runtime. A caller builds the query from includeOpts.
 * The runtime composes a request body from the document, id and Variables, and parse sends the
 * response through Data.Mapper, whose nested mappers fill Feeds, its two story lists and every
 * object below them. Each response type pairs a static $responseFields table with a Mapper that
 * reads by index and a marshaller that writes by index, so those three must stay in the same
 * order. Most types cache toString and hashCode on first use.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Binds the three type parameters of Query so that both the parsed data and the wrapped data are
 * Data, and the variables are Variables. An instance holds only its Variables and never changes
 * after construction. The document, id and name are statics shared by every instance.
 */
public final class FeedsQuery implements Query<FeedsQuery.Data, FeedsQuery.Data, FeedsQuery.Variables> {
  /**
   * Returned unchanged by operationId(). OperationRequestBodyComposer reaches it through this
   * query object when it builds a request body. It does not depend on includeOpts, so every
   * instance reports the same id.
   */
  public static final String OPERATION_ID = "5f3239ae9364eba8204f29f653cd8fc4cb3e741b4efe60cad7fc6983fee92f82";

  /**
   * Built once at class load by passing the indented literal through QueryDocumentMinifier, which
   * collapses its whitespace. The selections under top_stories and feeds list the same fields in
   * the same order. Each nested selection's order matches the $responseFields table of the class
   * that reads it, such as Top_story, Feed, Distributor or Taxonomy. __typename is requested at
   * every level because each table starts with a non-optional __typename, and every constructor
   * rejects it when null.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query feeds($includeOpts: String!) {\n"
        + "  feeds(includeOpts: $includeOpts) {\n"
        + "    __typename\n"
        + "    top_stories {\n"
        + "      __typename\n"
        + "      author\n"
        + "      type\n"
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
        + "      time_lines {\n"
        + "        __typename\n"
        + "        timeline_id\n"
        + "        timeline_url\n"
        + "        timeline_content\n"
        + "      }\n"
        + "      metadata {\n"
        + "        __typename\n"
        + "        taxonomy {\n"
        + "          __typename\n"
        + "          sites\n"
        + "          auxiliaries\n"
        + "          topics\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "    feeds {\n"
        + "      __typename\n"
        + "      author\n"
        + "      type\n"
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
        + "      time_lines {\n"
        + "        __typename\n"
        + "        timeline_id\n"
        + "        timeline_url\n"
        + "        timeline_content\n"
        + "      }\n"
        + "      metadata {\n"
        + "        __typename\n"
        + "        taxonomy {\n"
        + "          __typename\n"
        + "          sites\n"
        + "          auxiliaries\n"
        + "          topics\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * A single anonymous OperationName shared by all instances. Its name() returns the same literal
   * as the operation name in the document, so every FeedsQuery reports the same name regardless of
   * its variable.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "feeds";
    }
  };

  /**
   * Assigned once in the constructor and never replaced. It is the only per-instance state, so two
   * queries built from equal includeOpts differ only by identity.
   */
  private final FeedsQuery.Variables variables;

  /**
   * Rejects a null includeOpts with the message "includeOpts == null" before wrapping it in
   * Variables, so variables() never returns an object holding null. The value is not otherwise
   * checked.
   */
  public FeedsQuery(@NotNull String includeOpts) {
    Utils.checkNotNull(includeOpts, "includeOpts == null");
    variables = new FeedsQuery.Variables(includeOpts);

  }

  /**
   * Gives the runtime the fixed OPERATION_ID. The same string comes back from every instance,
   * whatever its variable.
   */
  @Override public String operationId() {
    return OPERATION_ID;
  }

  /**
   * Returns the minified text, not the indented literal, so what the runtime sends is exactly what
   * QueryDocumentMinifier produced once at class load.
   */
  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Returns its argument unchanged, because this query's data type and wrapped-data type are the
   * same Data class. No conversion or copy takes place.
   */
  @Override public FeedsQuery.Data wrapData(FeedsQuery.Data data) {
    return data;
  }

  @Override public FeedsQuery.Variables variables() {
    return variables;
  }

  /**
   * Creates a new Data.Mapper on each call. That mapper builds a Feeds.Mapper, which builds the
   * story mappers, which build their own nested mappers. Each call therefore produces a fresh
   * mapper tree rather than one shared across parses.
   */
  @Override public ResponseFieldMapper<FeedsQuery.Data> responseFieldMapper() {
    return new FeedsQuery.Data.Mapper();
  }

  /**
   * The main parse path, which the three overloads below reach by delegation.
   * SimpleOperationResponseParser reads the response from the source using this query. The mapper
   * from responseFieldMapper() and the given adapters decide how fields, including the ID and JSON
   * custom scalars, become Java values. An IOException from the source propagates to the caller.
   */
  @Override public Response<FeedsQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource, then takes
   * the main parse path with the same adapters.
   */
  @Override public Response<FeedsQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Substitutes ScalarTypeAdapters.DEFAULT for caller-supplied adapters. Custom adapters
   * registered elsewhere for the ID or JSON scalars take no part in this overload; pass them
   * through the two-argument form when they are needed.
   */
  @Override public Response<FeedsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT and ends in the main parse path after two delegations: first
   * to the ByteString overload, then through a Buffer to the BufferedSource overload.
   */
  @Override public Response<FeedsQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Composes the body with withQueryDocument false and autoPersistQueries true, the same flags as
   * the no-argument form below. Only the scalar adapters used while writing variables differ
   * between the two.
   */
  @Override public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Same fixed flags as the overload above, with ScalarTypeAdapters.DEFAULT in place of
   * caller-supplied adapters.
   */
  @Override public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The only overload that lets the caller choose whether the document text is included and
   * whether the persisted-query flag is set. The other two fix these at false and true.
   */
  @Override public ByteString composeRequestBody(boolean withQueryDocument,
      boolean autoPersistQueries, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, withQueryDocument, autoPersistQueries,
        scalarTypeAdapters);
  }

  /**
   * Returns the shared OPERATION_NAME, the same object for every instance.
   */
  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Starts a Builder with includeOpts unset. build() fails unless includeOpts(...) was called with
   * a non-null value first.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one variable before constructing a query. The setter overwrites a plain field, so
   * the last call before build() wins. The constructor is package-private, so code outside this
   * package must start from FeedsQuery.builder().
   */
  public static final class Builder {
    private String includeOpts;

    Builder() {
    }

    /**
     * Stores the value without checking it, so a null is accepted here and rejected only when
     * build() runs. Returns this so calls can be chained.
     */
    public Builder includeOpts(@NotNull String includeOpts) {
      this.includeOpts = includeOpts;
      return this;
    }

    /**
     * Checks includeOpts before calling the public constructor, which checks it again, so a
     * missing or null value fails with the same message on either path. Each call creates a new
     * FeedsQuery, so one Builder can produce several queries.
     */
    public FeedsQuery build() {
      Utils.checkNotNull(includeOpts, "includeOpts == null");
      return new FeedsQuery(includeOpts);
    }
  }

  /**
   * Holds the one variable the document declares as String!. It is exposed two ways: as a
   * name-to-value map for the runtime, and as a marshaller that writes it into the request body.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Kept as a field next to valueMap so that the accessor and the marshaller read the value
     * directly rather than looking it up in the map.
     */
    private final String includeOpts;

    /**
     * Insertion-ordered map filled only in the constructor. It holds one entry, whose key must
     * match the $includeOpts variable in the document and the variableName in
     * Data.$responseFields.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so only FeedsQuery's constructor creates Variables. It performs no null
     * check of its own and relies on that caller to have rejected null already.
     */
    Variables(@NotNull String includeOpts) {
      this.includeOpts = includeOpts;
      this.valueMap.put("includeOpts", includeOpts);
    }

    public String includeOpts() {
      return includeOpts;
    }

    /**
     * Wraps the map in an unmodifiable view on each call. Callers can read the entry but cannot
     * add, change or remove one.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Returns a new marshaller on each call. It writes includeOpts as a string under the name
     * "includeOpts", which must match the variable name declared in the document.
     */
    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("includeOpts", includeOpts);
        }
      };
    }
  }

  /**
   * Top of the response tree. It holds only the optional feeds object, and its Mapper is the entry
   * point that parse drives through responseFieldMapper().
   */
  public static class Data implements Operation.Data {
    /**
     * One-entry table describing the feeds field and its argument. The argument value is a map
     * with kind Variable and variableName includeOpts, which tells the runtime to take the value
     * from the operation's variables rather than from a literal. The true passed after the
     * arguments marks feeds as optional, which is why the field below is nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("feeds", "feeds", new UnmodifiableMapBuilder<String, Object>(1)
        .put("includeOpts", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "includeOpts")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no feeds object, so code that reads Data must handle that
     * case.
     */
    final @Nullable Feeds feeds;

    /**
     * Built by toString on first use and reused afterwards. It is volatile, so a string built on
     * one thread is seen complete on another. Two threads racing on the first call may each build
     * it; both results are the same because every field is final.
     */
    private transient volatile String $toString;

    /**
     * Cached hashCode result, valid only once $hashCodeMemoized is true. A separate flag is needed
     * because 0 is a legal hash value and cannot stand for "not yet computed".
     */
    private transient volatile int $hashCode;

    /**
     * Raised only after $hashCode is written. Because both fields are volatile, a thread that sees
     * true also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Accepts null, matching the optional field; no check is made.
     */
    public Data(@Nullable Feeds feeds) {
      this.feeds = feeds;
    }

    public @Nullable Feeds feeds() {
      return this.feeds;
    }

    /**
     * Writes this object through a ResponseWriter using the same field table the Mapper reads, so
     * the written shape matches the shape read.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null instead of a marshaller when feeds is absent. The writer then records a
          // null field, and marshaller() is never called on a missing object.
          writer.writeObject($responseFields[0], feeds != null ? feeds.marshaller() : null);
        }
      };
    }

    /**
     * Builds the text once and caches it. Because each nested type's toString is concatenated in,
     * the first call walks the whole tree, which can be long when the story lists are long.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "feeds=" + feeds
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      // Identity shortcut first. The instanceof test that follows also rejects null, because
      // instanceof is false for null.
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe comparison of the one field. Two Data objects whose feeds are both null are
        // equal. Otherwise Feeds.equals decides, and it compares both story lists element by
        // element.
        return ((this.feeds == null) ? (that.feeds == null) : this.feeds.equals(that.feeds));
      }
      return false;
    }

    /**
     * Uses the multiply-then-xor scheme shared by most nested types here: start at 1, multiply by
     * 1000003, then xor in the field's hash. With feeds null the result is 1 * 1000003 ^ 0 =
     * 1000003; otherwise it is 1000003 ^ feeds.hashCode(). Equal objects have equal field hashes,
     * so this agrees with equals.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (feeds == null) ? 0 : feeds.hashCode();
        // The hash is stored before the flag is raised. Reversing these two writes would let
        // another thread see the flag while still reading the default 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry mapper that parse uses for the whole response. One instance is created per
     * responseFieldMapper() call, and it owns a single Feeds.Mapper that it reuses.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created with this mapper and shared by every call to map, so the nested mapper chain is
       * not rebuilt for each read.
       */
      final Feeds.Mapper feedsFieldMapper = new Feeds.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the callback a reader scoped to the feeds object, and the callback
        // delegates to the shared Feeds.Mapper. The result may be null, since the field is
        // optional and Data accepts null.
        final Feeds feeds = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Feeds>() {
          @Override
          public Feeds read(ResponseReader reader) {
            return feedsFieldMapper.map(reader);
          }
        });
        // Wraps the result, which may be null, as the parsed Data.
        return new Data(feeds);
      }
    }
  }

  /**
   * Holds the two story lists under feeds: top_stories, with Top_story items, and feeds, with Feed
   * items. Both item classes have the same fields but are different Java classes, so an item from
   * one list is never equal to an item from the other.
   */
  public static class Feeds {
    /**
     * Index 0 is the non-optional __typename; indices 1 and 2 are the two optional lists. The
     * marshaller and Mapper address fields by these indices, so reordering this table without
     * updating both breaks reading and writing.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("top_stories", "top_stories", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("feeds", "feeds", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Never null, because the constructor rejects null. That is why equals and hashCode call its
     * methods without a null check.
     */
    final @NotNull String __typename;

    /**
     * Null when the list is absent from the response. An empty list is a different value and stays
     * distinct from null under equals.
     */
    final @Nullable List<Top_story> top_stories;

    final @Nullable List<Feed> feeds;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Stores the lists by reference, as given. Because toString and hashCode are cached on first
     * call, they reflect the lists' contents at that moment.
     */
    public Feeds(@NotNull String __typename, @Nullable List<Top_story> top_stories, @Nullable List<Feed> feeds) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.top_stories = top_stories;
      this.feeds = feeds;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable List<Top_story> top_stories() {
      return this.top_stories;
    }

    public @Nullable List<Feed> feeds() {
      return this.feeds;
    }

    /**
     * Writes the typename, then each list. Every item's own marshaller is handed to the list
     * writer, so nested objects are written recursively.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The ListWriter receives the raw list and casts it back to its element type. Each
          // element must be non-null, because the loop calls marshaller() on it.
          writer.writeList($responseFields[1], top_stories, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Top_story $item : (List<Top_story>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // Same pattern for the feeds list, using Feed's marshaller. Index 2 must remain the
          // feeds list entry for this call to write under the right name.
          writer.writeList($responseFields[2], feeds, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Feed $item : (List<Feed>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Cached after the first call. It includes each list's toString, which calls each item's
      // toString, which in turn uses that item's own cache.
      if ($toString == null) {
        $toString = "Feeds{"
          + "__typename=" + __typename + ", "
          + "top_stories=" + top_stories + ", "
          + "feeds=" + feeds
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Feeds) {
        Feeds that = (Feeds) o;
        // __typename is compared directly because it is never null. Each list is compared with
        // List.equals, which is order-sensitive, so the same stories in a different order make the
        // objects unequal.
        return this.__typename.equals(that.__typename)
          && ((this.top_stories == null) ? (that.top_stories == null) : this.top_stories.equals(that.top_stories))
          && ((this.feeds == null) ? (that.feeds == null) : this.feeds.equals(that.feeds));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds of the multiply-then-xor scheme, one per field in table order, with 0 for a
      // null list. For example, with both lists null and a typename hash T, the result is
      // ((1000003 ^ T) * 1000003) * 1000003, wrapping on int overflow.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (top_stories == null) ? 0 : top_stories.hashCode();
        h *= 1000003;
        h ^= (feeds == null) ? 0 : feeds.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper per item type and reuses each for every element of its list.
     */
    public static final class Mapper implements ResponseFieldMapper<Feeds> {
      final Top_story.Mapper top_storyFieldMapper = new Top_story.Mapper();

      final Feed.Mapper feedFieldMapper = new Feed.Mapper();

      @Override
      public Feeds map(ResponseReader reader) {
        // Reads the non-optional typename first. If the response lacked it, the constructor below
        // rejects the null with the message "__typename == null".
        final String __typename = reader.readString($responseFields[0]);
        // readList calls this ListReader once per element. The reader asks the item reader for an
        // object and delegates to the shared Top_story.Mapper. The resulting list may be null when
        // the field is absent.
        final List<Top_story> top_stories = reader.readList($responseFields[1], new ResponseReader.ListReader<Top_story>() {
          @Override
          public Top_story read(ResponseReader.ListItemReader listItemReader) {
            // readObject on the item reader scopes a reader to the single list element, so
            // Top_story.Mapper reads that element's fields by name.
            return listItemReader.readObject(new ResponseReader.ObjectReader<Top_story>() {
              @Override
              public Top_story read(ResponseReader reader) {
                return top_storyFieldMapper.map(reader);
              }
            });
          }
        });
        // Same per-element path as top_stories but through Feed.Mapper. It produces Feed objects
        // whose nested types are the numbered classes, such as Distributor1.
        final List<Feed> feeds = reader.readList($responseFields[2], new ResponseReader.ListReader<Feed>() {
          @Override
          public Feed read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Feed>() {
              @Override
              public Feed read(ResponseReader reader) {
                return feedFieldMapper.map(reader);
              }
            });
          }
        });
        // Constructs the result. The __typename check there is the only validation Feeds applies;
        // the lists pass through as read.
        return new Feeds(__typename, top_stories, feeds);
      }
    }
  }

  /**
   * One story in the top_stories list. Its 37 fields follow the selection in the document. Only
   * __typename and author are required; every other field is nullable. Feed has the same fields in
   * the same order but uses different nested classes.
   */
  public static class Top_story {
    /**
     * 37 entries, indices 0 to 36, in the order of the selection under top_stories in
     * QUERY_DOCUMENT. The marshaller and Mapper use these indices directly. The custom-type
     * entries at 6, 24 to 29 and 34 are cast to ResponseField.CustomTypeField, so moving a
     * non-custom entry onto one of those indices makes the cast throw ClassCastException.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("author", "author", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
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
      ResponseField.forList("time_lines", "time_lines", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("metadata", "metadata", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Never null; the constructor enforces this.
     */
    final @NotNull String __typename;

    /**
     * The only required field besides __typename. Its table entry has optional set to false, and
     * the constructor throws when it is null, so an item without an author cannot be built.
     */
    final @NotNull String author;

    final @Nullable String type;

    /**
     * Boxed so that an absent count is null rather than 0. image_height and image_width follow the
     * same rule.
     */
    final @Nullable Integer article_word_count;

    final @Nullable String article_length_label;

    final @Nullable String byline;

    /**
     * Read as the ID custom scalar. The adapter for CustomType.ID must produce a String, because
     * the Mapper assigns its result to a String; any other type fails with ClassCastException at
     * that assignment.
     */
    final @Nullable String id;

    final @Nullable String image_url;

    final @Nullable Integer image_height;

    final @Nullable Integer image_width;

    final @Nullable String image_credit;

    final @Nullable String image_caption;

    final @Nullable String item_url;

    final @Nullable String primary_section;

    final @Nullable String primary_section_id;

    final @Nullable String published_at;

    final @Nullable String section;

    final @Nullable String sub_headlines;

    final @Nullable String synopsis;

    final @Nullable String sub_section;

    final @Nullable String sub_sub_section;

    final @Nullable String title;

    final @Nullable String updated_at;

    final @Nullable String subtype;

    /**
     * One of seven JSON custom scalars, each stored as a plain Object. Its Java type is whatever
     * the JSON adapter returns, and this class's equals and hashCode rely on that type's own
     * equals and hashCode.
     */
    final @Nullable Object focalPoint;

    final @Nullable Object cropInfo;

    final @Nullable Object featured_items;

    final @Nullable Object promo_items;

    final @Nullable Object googleAnalytics;

    final @Nullable Object article_tags;

    /**
     * Uses Distributor, not Distributor1, which belongs to Feed. The two are not interchangeable
     * even though their fields match.
     */
    final @Nullable Distributor distributor;

    final @Nullable ThumbnailUrls thumbnailUrls;

    final @Nullable PromoThumbnailUrls promoThumbnailUrls;

    final @Nullable Boolean isOpinion;

    final @Nullable Object additional_properties;

    /**
     * List of Time_line objects, read element by element through Time_line.Mapper; null when
     * absent.
     */
    final @Nullable List<Time_line> time_lines;

    final @Nullable Metadata metadata;

    /**
     * Lazy caches that follow the same rules as those in Data: built on first use and published
     * through volatile writes.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Parameter order follows the $responseFields table, which is also the order in which the
     * Mapper passes values. Many neighbouring parameters share a type, so swapping two of them
     * still compiles but stores values under the wrong names.
     */
    public Top_story(@NotNull String __typename, @NotNull String author, @Nullable String type,
        @Nullable Integer article_word_count, @Nullable String article_length_label,
        @Nullable String byline, @Nullable String id, @Nullable String image_url,
        @Nullable Integer image_height, @Nullable Integer image_width,
        @Nullable String image_credit, @Nullable String image_caption, @Nullable String item_url,
        @Nullable String primary_section, @Nullable String primary_section_id,
        @Nullable String published_at, @Nullable String section, @Nullable String sub_headlines,
        @Nullable String synopsis, @Nullable String sub_section, @Nullable String sub_sub_section,
        @Nullable String title, @Nullable String updated_at, @Nullable String subtype,
        @Nullable Object focalPoint, @Nullable Object cropInfo, @Nullable Object featured_items,
        @Nullable Object promo_items, @Nullable Object googleAnalytics,
        @Nullable Object article_tags, @Nullable Distributor distributor,
        @Nullable ThumbnailUrls thumbnailUrls, @Nullable PromoThumbnailUrls promoThumbnailUrls,
        @Nullable Boolean isOpinion, @Nullable Object additional_properties,
        @Nullable List<Time_line> time_lines, @Nullable Metadata metadata) {
      // Both null checks run before any other field is assigned, so a null __typename or author
      // throws before the object can be used.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.author = Utils.checkNotNull(author, "author == null");
      this.type = type;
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
      this.time_lines = time_lines;
      this.metadata = metadata;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String author() {
      return this.author;
    }

    public @Nullable String type() {
      return this.type;
    }

    public @Nullable Integer article_word_count() {
      return this.article_word_count;
    }

    public @Nullable String article_length_label() {
      return this.article_length_label;
    }

    public @Nullable String byline() {
      return this.byline;
    }

    public @Nullable String id() {
      return this.id;
    }

    public @Nullable String image_url() {
      return this.image_url;
    }

    public @Nullable Integer image_height() {
      return this.image_height;
    }

    public @Nullable Integer image_width() {
      return this.image_width;
    }

    public @Nullable String image_credit() {
      return this.image_credit;
    }

    public @Nullable String image_caption() {
      return this.image_caption;
    }

    public @Nullable String item_url() {
      return this.item_url;
    }

    public @Nullable String primary_section() {
      return this.primary_section;
    }

    public @Nullable String primary_section_id() {
      return this.primary_section_id;
    }

    public @Nullable String published_at() {
      return this.published_at;
    }

    public @Nullable String section() {
      return this.section;
    }

    public @Nullable String sub_headlines() {
      return this.sub_headlines;
    }

    public @Nullable String synopsis() {
      return this.synopsis;
    }

    public @Nullable String sub_section() {
      return this.sub_section;
    }

    public @Nullable String sub_sub_section() {
      return this.sub_sub_section;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String updated_at() {
      return this.updated_at;
    }

    public @Nullable String subtype() {
      return this.subtype;
    }

    public @Nullable Object focalPoint() {
      return this.focalPoint;
    }

    public @Nullable Object cropInfo() {
      return this.cropInfo;
    }

    public @Nullable Object featured_items() {
      return this.featured_items;
    }

    public @Nullable Object promo_items() {
      return this.promo_items;
    }

    public @Nullable Object googleAnalytics() {
      return this.googleAnalytics;
    }

    public @Nullable Object article_tags() {
      return this.article_tags;
    }

    public @Nullable Distributor distributor() {
      return this.distributor;
    }

    public @Nullable ThumbnailUrls thumbnailUrls() {
      return this.thumbnailUrls;
    }

    public @Nullable PromoThumbnailUrls promoThumbnailUrls() {
      return this.promoThumbnailUrls;
    }

    public @Nullable Boolean isOpinion() {
      return this.isOpinion;
    }

    public @Nullable Object additional_properties() {
      return this.additional_properties;
    }

    public @Nullable List<Time_line> time_lines() {
      return this.time_lines;
    }

    public @Nullable Metadata metadata() {
      return this.metadata;
    }

    /**
     * Writes all 37 fields in table order, choosing the writer method by kind: strings, ints, the
     * boolean, custom scalars through the adapters, nested objects through their own marshallers,
     * and time_lines as a list.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], author);
          writer.writeString($responseFields[2], type);
          writer.writeInt($responseFields[3], article_word_count);
          writer.writeString($responseFields[4], article_length_label);
          writer.writeString($responseFields[5], byline);
          // The cast is valid only because index 6 was built with forCustomType. writeCustom then
          // serialises the id through the ID adapter.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], id);
          writer.writeString($responseFields[7], image_url);
          writer.writeInt($responseFields[8], image_height);
          writer.writeInt($responseFields[9], image_width);
          writer.writeString($responseFields[10], image_credit);
          writer.writeString($responseFields[11], image_caption);
          writer.writeString($responseFields[12], item_url);
          writer.writeString($responseFields[13], primary_section);
          writer.writeString($responseFields[14], primary_section_id);
          writer.writeString($responseFields[15], published_at);
          writer.writeString($responseFields[16], section);
          writer.writeString($responseFields[17], sub_headlines);
          writer.writeString($responseFields[18], synopsis);
          writer.writeString($responseFields[19], sub_section);
          writer.writeString($responseFields[20], sub_sub_section);
          writer.writeString($responseFields[21], title);
          writer.writeString($responseFields[22], updated_at);
          writer.writeString($responseFields[23], subtype);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[24], focalPoint);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[25], cropInfo);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[26], featured_items);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[27], promo_items);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[28], googleAnalytics);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[29], article_tags);
          // Each nested object is passed as a marshaller or as null, so an absent distributor is
          // written as a null field instead of causing a NullPointerException.
          writer.writeObject($responseFields[30], distributor != null ? distributor.marshaller() : null);
          writer.writeObject($responseFields[31], thumbnailUrls != null ? thumbnailUrls.marshaller() : null);
          writer.writeObject($responseFields[32], promoThumbnailUrls != null ? promoThumbnailUrls.marshaller() : null);
          // Passes the boxed Boolean, so a null isOpinion is written as null rather than false.
          writer.writeBoolean($responseFields[33], isOpinion);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[34], additional_properties);
          // Every Time_line element must be non-null, because the loop calls marshaller() on it.
          writer.writeList($responseFields[35], time_lines, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Time_line $item : (List<Time_line>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // metadata is written last, at index 36, matching the last selection under top_stories.
          writer.writeObject($responseFields[36], metadata != null ? metadata.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The cached text lists every field, including nested objects and lists through their own
      // toString, so it can be long. JSON fields print in whatever form their adapter's Java type
      // gives.
      if ($toString == null) {
        $toString = "Top_story{"
          + "__typename=" + __typename + ", "
          + "author=" + author + ", "
          + "type=" + type + ", "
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
          + "time_lines=" + time_lines + ", "
          + "metadata=" + metadata
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Accepts only Top_story and its subclasses, so a Feed with identical values never equals a
      // Top_story.
      if (o instanceof Top_story) {
        Top_story that = (Top_story) o;
        // Every field takes part, in table order. The two required strings are compared directly,
        // and each nullable field treats two nulls as equal. A null title on one side and a
        // present title on the other makes the stories unequal.
        return this.__typename.equals(that.__typename)
          && this.author.equals(that.author)
          && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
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
          && ((this.additional_properties == null) ? (that.additional_properties == null) : this.additional_properties.equals(that.additional_properties))
          && ((this.time_lines == null) ? (that.time_lines == null) : this.time_lines.equals(that.time_lines))
          && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // 37 rounds of multiply by 1000003 and xor, in table order, with 0 for each null field. The
      // multiplications overflow and wrap in int arithmetic, which still gives equal hashes for
      // equal objects.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= author.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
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
        h ^= (time_lines == null) ? 0 : time_lines.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one story. It owns one mapper per nested type and reuses them for every story read
     * through this instance, including every item of a top_stories list.
     */
    public static final class Mapper implements ResponseFieldMapper<Top_story> {
      final Distributor.Mapper distributorFieldMapper = new Distributor.Mapper();

      final ThumbnailUrls.Mapper thumbnailUrlsFieldMapper = new ThumbnailUrls.Mapper();

      final PromoThumbnailUrls.Mapper promoThumbnailUrlsFieldMapper = new PromoThumbnailUrls.Mapper();

      final Time_line.Mapper time_lineFieldMapper = new Time_line.Mapper();

      final Metadata.Mapper metadataFieldMapper = new Metadata.Mapper();

      /**
       * Reads the fields in table order and passes them positionally to the constructor. Missing
       * optional fields come back as null and stay null.
       */
      @Override
      public Top_story map(ResponseReader reader) {
        // The value read for a non-optional field is not checked here. A null is caught later by
        // the constructor's checkNotNull.
        final String __typename = reader.readString($responseFields[0]);
        final String author = reader.readString($responseFields[1]);
        final String type = reader.readString($responseFields[2]);
        // readInt returns a boxed Integer, so an absent field yields null instead of 0.
        final Integer article_word_count = reader.readInt($responseFields[3]);
        final String article_length_label = reader.readString($responseFields[4]);
        final String byline = reader.readString($responseFields[5]);
        // The generic readCustomType takes String as its type from this assignment, so a
        // non-String ID value fails right here.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String image_url = reader.readString($responseFields[7]);
        final Integer image_height = reader.readInt($responseFields[8]);
        final Integer image_width = reader.readInt($responseFields[9]);
        final String image_credit = reader.readString($responseFields[10]);
        final String image_caption = reader.readString($responseFields[11]);
        final String item_url = reader.readString($responseFields[12]);
        final String primary_section = reader.readString($responseFields[13]);
        final String primary_section_id = reader.readString($responseFields[14]);
        final String published_at = reader.readString($responseFields[15]);
        final String section = reader.readString($responseFields[16]);
        final String sub_headlines = reader.readString($responseFields[17]);
        final String synopsis = reader.readString($responseFields[18]);
        final String sub_section = reader.readString($responseFields[19]);
        final String sub_sub_section = reader.readString($responseFields[20]);
        final String title = reader.readString($responseFields[21]);
        final String updated_at = reader.readString($responseFields[22]);
        final String subtype = reader.readString($responseFields[23]);
        // The JSON scalars stay typed as Object, so no narrowing cast happens and any value the
        // JSON adapter returns is accepted.
        final Object focalPoint = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[24]);
        final Object cropInfo = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[25]);
        final Object featured_items = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[26]);
        final Object promo_items = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[27]);
        final Object googleAnalytics = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[28]);
        final Object article_tags = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[29]);
        // Delegates to the shared Distributor.Mapper with a reader scoped to the distributor
        // object.
        final Distributor distributor = reader.readObject($responseFields[30], new ResponseReader.ObjectReader<Distributor>() {
          @Override
          public Distributor read(ResponseReader reader) {
            return distributorFieldMapper.map(reader);
          }
        });
        final ThumbnailUrls thumbnailUrls = reader.readObject($responseFields[31], new ResponseReader.ObjectReader<ThumbnailUrls>() {
          @Override
          public ThumbnailUrls read(ResponseReader reader) {
            return thumbnailUrlsFieldMapper.map(reader);
          }
        });
        final PromoThumbnailUrls promoThumbnailUrls = reader.readObject($responseFields[32], new ResponseReader.ObjectReader<PromoThumbnailUrls>() {
          @Override
          public PromoThumbnailUrls read(ResponseReader reader) {
            return promoThumbnailUrlsFieldMapper.map(reader);
          }
        });
        // readBoolean returns a boxed Boolean, which is null when the field is absent.
        final Boolean isOpinion = reader.readBoolean($responseFields[33]);
        final Object additional_properties = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[34]);
        // Each list element is read as an object through the shared Time_line.Mapper. The outer
        // list is null when time_lines is absent.
        final List<Time_line> time_lines = reader.readList($responseFields[35], new ResponseReader.ListReader<Time_line>() {
          @Override
          public Time_line read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Time_line>() {
              @Override
              public Time_line read(ResponseReader reader) {
                return time_lineFieldMapper.map(reader);
              }
            });
          }
        });
        // Metadata.Mapper reads its taxonomy through its own Taxonomy.Mapper, so this single call
        // walks three levels of the response.
        final Metadata metadata = reader.readObject($responseFields[36], new ResponseReader.ObjectReader<Metadata>() {
          @Override
          public Metadata read(ResponseReader reader) {
            return metadataFieldMapper.map(reader);
          }
        });
        // Positional call whose order must match the constructor's parameter list. Several
        // neighbouring arguments are Strings, so a swap would still compile.
        return new Top_story(__typename, author, type, article_word_count, article_length_label, byline, id, image_url, image_height, image_width, image_credit, image_caption, item_url, primary_section, primary_section_id, published_at, section, sub_headlines, synopsis, sub_section, sub_sub_section, title, updated_at, subtype, focalPoint, cropInfo, featured_items, promo_items, googleAnalytics, article_tags, distributor, thumbnailUrls, promoThumbnailUrls, isOpinion, additional_properties, time_lines, metadata);
      }
    }
  }

  /**
   * One item of the inner feeds list. It mirrors Top_story field for field, but its nested objects
   * use the numbered classes Distributor1, ThumbnailUrls1, PromoThumbnailUrls1, Time_line1 and
   * Metadata1. A change to the story shape must therefore be made in both story classes and in
   * both sets of nested classes.
   */
  public static class Feed {
    /**
     * Identical to Top_story's table, entry for entry, but a separate array, so editing one does
     * not change the other. The selection under feeds in QUERY_DOCUMENT must follow the same
     * order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("author", "author", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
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
      ResponseField.forList("time_lines", "time_lines", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("metadata", "metadata", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String author;

    final @Nullable String type;

    final @Nullable Integer article_word_count;

    final @Nullable String article_length_label;

    final @Nullable String byline;

    final @Nullable String id;

    final @Nullable String image_url;

    final @Nullable Integer image_height;

    final @Nullable Integer image_width;

    final @Nullable String image_credit;

    final @Nullable String image_caption;

    final @Nullable String item_url;

    final @Nullable String primary_section;

    final @Nullable String primary_section_id;

    final @Nullable String published_at;

    final @Nullable String section;

    final @Nullable String sub_headlines;

    final @Nullable String synopsis;

    final @Nullable String sub_section;

    final @Nullable String sub_sub_section;

    final @Nullable String title;

    final @Nullable String updated_at;

    final @Nullable String subtype;

    final @Nullable Object focalPoint;

    final @Nullable Object cropInfo;

    final @Nullable Object featured_items;

    final @Nullable Object promo_items;

    final @Nullable Object googleAnalytics;

    final @Nullable Object article_tags;

    /**
     * Distributor1 rather than Distributor. equals, hashCode and the Mapper all depend on this
     * numbered class.
     */
    final @Nullable Distributor1 distributor;

    /**
     * ThumbnailUrls1 shares its field table with ThumbnailUrls, but compares and hashes through
     * java.util.Arrays instead of the cached multiply-then-xor scheme.
     */
    final @Nullable ThumbnailUrls1 thumbnailUrls;

    final @Nullable PromoThumbnailUrls1 promoThumbnailUrls;

    final @Nullable Boolean isOpinion;

    final @Nullable Object additional_properties;

    final @Nullable List<Time_line1> time_lines;

    final @Nullable Metadata1 metadata;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Same parameter order as Top_story's constructor, with the numbered nested types in the four
     * object positions and the one list position.
     */
    public Feed(@NotNull String __typename, @NotNull String author, @Nullable String type,
        @Nullable Integer article_word_count, @Nullable String article_length_label,
        @Nullable String byline, @Nullable String id, @Nullable String image_url,
        @Nullable Integer image_height, @Nullable Integer image_width,
        @Nullable String image_credit, @Nullable String image_caption, @Nullable String item_url,
        @Nullable String primary_section, @Nullable String primary_section_id,
        @Nullable String published_at, @Nullable String section, @Nullable String sub_headlines,
        @Nullable String synopsis, @Nullable String sub_section, @Nullable String sub_sub_section,
        @Nullable String title, @Nullable String updated_at, @Nullable String subtype,
        @Nullable Object focalPoint, @Nullable Object cropInfo, @Nullable Object featured_items,
        @Nullable Object promo_items, @Nullable Object googleAnalytics,
        @Nullable Object article_tags, @Nullable Distributor1 distributor,
        @Nullable ThumbnailUrls1 thumbnailUrls, @Nullable PromoThumbnailUrls1 promoThumbnailUrls,
        @Nullable Boolean isOpinion, @Nullable Object additional_properties,
        @Nullable List<Time_line1> time_lines, @Nullable Metadata1 metadata) {
      // Same two null checks as Top_story: __typename and author must both be present.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.author = Utils.checkNotNull(author, "author == null");
      this.type = type;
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
      this.time_lines = time_lines;
      this.metadata = metadata;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String author() {
      return this.author;
    }

    public @Nullable String type() {
      return this.type;
    }

    public @Nullable Integer article_word_count() {
      return this.article_word_count;
    }

    public @Nullable String article_length_label() {
      return this.article_length_label;
    }

    public @Nullable String byline() {
      return this.byline;
    }

    public @Nullable String id() {
      return this.id;
    }

    public @Nullable String image_url() {
      return this.image_url;
    }

    public @Nullable Integer image_height() {
      return this.image_height;
    }

    public @Nullable Integer image_width() {
      return this.image_width;
    }

    public @Nullable String image_credit() {
      return this.image_credit;
    }

    public @Nullable String image_caption() {
      return this.image_caption;
    }

    public @Nullable String item_url() {
      return this.item_url;
    }

    public @Nullable String primary_section() {
      return this.primary_section;
    }

    public @Nullable String primary_section_id() {
      return this.primary_section_id;
    }

    public @Nullable String published_at() {
      return this.published_at;
    }

    public @Nullable String section() {
      return this.section;
    }

    public @Nullable String sub_headlines() {
      return this.sub_headlines;
    }

    public @Nullable String synopsis() {
      return this.synopsis;
    }

    public @Nullable String sub_section() {
      return this.sub_section;
    }

    public @Nullable String sub_sub_section() {
      return this.sub_sub_section;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String updated_at() {
      return this.updated_at;
    }

    public @Nullable String subtype() {
      return this.subtype;
    }

    public @Nullable Object focalPoint() {
      return this.focalPoint;
    }

    public @Nullable Object cropInfo() {
      return this.cropInfo;
    }

    public @Nullable Object featured_items() {
      return this.featured_items;
    }

    public @Nullable Object promo_items() {
      return this.promo_items;
    }

    public @Nullable Object googleAnalytics() {
      return this.googleAnalytics;
    }

    public @Nullable Object article_tags() {
      return this.article_tags;
    }

    public @Nullable Distributor1 distributor() {
      return this.distributor;
    }

    public @Nullable ThumbnailUrls1 thumbnailUrls() {
      return this.thumbnailUrls;
    }

    public @Nullable PromoThumbnailUrls1 promoThumbnailUrls() {
      return this.promoThumbnailUrls;
    }

    public @Nullable Boolean isOpinion() {
      return this.isOpinion;
    }

    public @Nullable Object additional_properties() {
      return this.additional_properties;
    }

    public @Nullable List<Time_line1> time_lines() {
      return this.time_lines;
    }

    public @Nullable Metadata1 metadata() {
      return this.metadata;
    }

    /**
     * Writes the same 37 fields as Top_story's marshaller, delegating nested objects to the
     * numbered classes' marshallers.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], author);
          writer.writeString($responseFields[2], type);
          writer.writeInt($responseFields[3], article_word_count);
          writer.writeString($responseFields[4], article_length_label);
          writer.writeString($responseFields[5], byline);
          // The cast is valid only because index 6 of this table is a custom-type entry.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], id);
          writer.writeString($responseFields[7], image_url);
          writer.writeInt($responseFields[8], image_height);
          writer.writeInt($responseFields[9], image_width);
          writer.writeString($responseFields[10], image_credit);
          writer.writeString($responseFields[11], image_caption);
          writer.writeString($responseFields[12], item_url);
          writer.writeString($responseFields[13], primary_section);
          writer.writeString($responseFields[14], primary_section_id);
          writer.writeString($responseFields[15], published_at);
          writer.writeString($responseFields[16], section);
          writer.writeString($responseFields[17], sub_headlines);
          writer.writeString($responseFields[18], synopsis);
          writer.writeString($responseFields[19], sub_section);
          writer.writeString($responseFields[20], sub_sub_section);
          writer.writeString($responseFields[21], title);
          writer.writeString($responseFields[22], updated_at);
          writer.writeString($responseFields[23], subtype);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[24], focalPoint);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[25], cropInfo);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[26], featured_items);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[27], promo_items);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[28], googleAnalytics);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[29], article_tags);
          // A null nested object is written as a null field, mirroring the null results the Mapper
          // produces.
          writer.writeObject($responseFields[30], distributor != null ? distributor.marshaller() : null);
          writer.writeObject($responseFields[31], thumbnailUrls != null ? thumbnailUrls.marshaller() : null);
          writer.writeObject($responseFields[32], promoThumbnailUrls != null ? promoThumbnailUrls.marshaller() : null);
          writer.writeBoolean($responseFields[33], isOpinion);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[34], additional_properties);
          // Each Time_line1 element must be non-null, because its marshaller() is called.
          writer.writeList($responseFields[35], time_lines, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Time_line1 $item : (List<Time_line1>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeObject($responseFields[36], metadata != null ? metadata.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Feed{"
          + "__typename=" + __typename + ", "
          + "author=" + author + ", "
          + "type=" + type + ", "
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
          + "time_lines=" + time_lines + ", "
          + "metadata=" + metadata
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Only Feed instances pass, so a Top_story with the same values is unequal.
      if (o instanceof Feed) {
        Feed that = (Feed) o;
        // The two thumbnail fields compare through ThumbnailUrls1.equals and
        // PromoThumbnailUrls1.equals, which run Arrays.equals over their six strings.
        return this.__typename.equals(that.__typename)
          && this.author.equals(that.author)
          && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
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
          && ((this.additional_properties == null) ? (that.additional_properties == null) : this.additional_properties.equals(that.additional_properties))
          && ((this.time_lines == null) ? (that.time_lines == null) : this.time_lines.equals(that.time_lines))
          && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same 37-round scheme as Top_story. The two thumbnail fields contribute the Arrays-based
      // hashes of ThumbnailUrls1 and PromoThumbnailUrls1, which are recomputed on every call
      // because those classes do not cache them.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= author.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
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
        h ^= (time_lines == null) ? 0 : time_lines.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads Feed items. It holds one mapper per numbered nested class and reuses each for every
     * element of the feeds list.
     */
    public static final class Mapper implements ResponseFieldMapper<Feed> {
      final Distributor1.Mapper distributor1FieldMapper = new Distributor1.Mapper();

      final ThumbnailUrls1.Mapper thumbnailUrls1FieldMapper = new ThumbnailUrls1.Mapper();

      final PromoThumbnailUrls1.Mapper promoThumbnailUrls1FieldMapper = new PromoThumbnailUrls1.Mapper();

      final Time_line1.Mapper time_line1FieldMapper = new Time_line1.Mapper();

      final Metadata1.Mapper metadata1FieldMapper = new Metadata1.Mapper();

      @Override
      public Feed map(ResponseReader reader) {
        // Reading order and indices match Top_story.Mapper exactly; only the nested mappers
        // differ.
        final String __typename = reader.readString($responseFields[0]);
        final String author = reader.readString($responseFields[1]);
        final String type = reader.readString($responseFields[2]);
        final Integer article_word_count = reader.readInt($responseFields[3]);
        final String article_length_label = reader.readString($responseFields[4]);
        final String byline = reader.readString($responseFields[5]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String image_url = reader.readString($responseFields[7]);
        final Integer image_height = reader.readInt($responseFields[8]);
        final Integer image_width = reader.readInt($responseFields[9]);
        final String image_credit = reader.readString($responseFields[10]);
        final String image_caption = reader.readString($responseFields[11]);
        final String item_url = reader.readString($responseFields[12]);
        final String primary_section = reader.readString($responseFields[13]);
        final String primary_section_id = reader.readString($responseFields[14]);
        final String published_at = reader.readString($responseFields[15]);
        final String section = reader.readString($responseFields[16]);
        final String sub_headlines = reader.readString($responseFields[17]);
        final String synopsis = reader.readString($responseFields[18]);
        final String sub_section = reader.readString($responseFields[19]);
        final String sub_sub_section = reader.readString($responseFields[20]);
        final String title = reader.readString($responseFields[21]);
        final String updated_at = reader.readString($responseFields[22]);
        final String subtype = reader.readString($responseFields[23]);
        final Object focalPoint = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[24]);
        final Object cropInfo = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[25]);
        final Object featured_items = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[26]);
        final Object promo_items = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[27]);
        final Object googleAnalytics = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[28]);
        final Object article_tags = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[29]);
        // Distributor1.Mapper fills the object from a reader scoped to the distributor field.
        final Distributor1 distributor = reader.readObject($responseFields[30], new ResponseReader.ObjectReader<Distributor1>() {
          @Override
          public Distributor1 read(ResponseReader reader) {
            return distributor1FieldMapper.map(reader);
          }
        });
        // ThumbnailUrls1.Mapper reads through the table it shares with ThumbnailUrls, so both
        // thumbnail classes read the same six names.
        final ThumbnailUrls1 thumbnailUrls = reader.readObject($responseFields[31], new ResponseReader.ObjectReader<ThumbnailUrls1>() {
          @Override
          public ThumbnailUrls1 read(ResponseReader reader) {
            return thumbnailUrls1FieldMapper.map(reader);
          }
        });
        final PromoThumbnailUrls1 promoThumbnailUrls = reader.readObject($responseFields[32], new ResponseReader.ObjectReader<PromoThumbnailUrls1>() {
          @Override
          public PromoThumbnailUrls1 read(ResponseReader reader) {
            return promoThumbnailUrls1FieldMapper.map(reader);
          }
        });
        final Boolean isOpinion = reader.readBoolean($responseFields[33]);
        final Object additional_properties = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[34]);
        // Elements are read through Time_line1.Mapper into Time_line1 objects, one call per
        // element.
        final List<Time_line1> time_lines = reader.readList($responseFields[35], new ResponseReader.ListReader<Time_line1>() {
          @Override
          public Time_line1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Time_line1>() {
              @Override
              public Time_line1 read(ResponseReader reader) {
                return time_line1FieldMapper.map(reader);
              }
            });
          }
        });
        // Metadata1 in turn reads Taxonomy1, keeping the whole Feed subtree in the numbered
        // classes.
        final Metadata1 metadata = reader.readObject($responseFields[36], new ResponseReader.ObjectReader<Metadata1>() {
          @Override
          public Metadata1 read(ResponseReader reader) {
            return metadata1FieldMapper.map(reader);
          }
        });
        // Positional constructor call whose order must match Feed's parameter list.
        return new Feed(__typename, author, type, article_word_count, article_length_label, byline, id, image_url, image_height, image_width, image_credit, image_caption, item_url, primary_section, primary_section_id, published_at, section, sub_headlines, synopsis, sub_section, sub_sub_section, title, updated_at, subtype, focalPoint, cropInfo, featured_items, promo_items, googleAnalytics, article_tags, distributor, thumbnailUrls, promoThumbnailUrls, isOpinion, additional_properties, time_lines, metadata);
      }
    }
  }

  /**
   * A top_stories item's distributor: a required typename and three optional strings. Distributor1
   * is its twin under feeds.
   */
  public static class Distributor {
    /**
     * Indices 0 to 3 follow the selection order under distributor, and the Mapper and marshaller
     * use them directly.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("category", "category", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subcategory", "subcategory", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String name;

    final @Nullable String category;

    final @Nullable String subcategory;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; name, category and subcategory may each be null.
     */
    public Distributor(@NotNull String __typename, @Nullable String name, @Nullable String category,
        @Nullable String subcategory) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.category = category;
      this.subcategory = subcategory;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String category() {
      return this.category;
    }

    public @Nullable String subcategory() {
      return this.subcategory;
    }

    /**
     * Writes the four strings in table order; a null field is written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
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
      // The instanceof test excludes Distributor1, so the two distributor classes never compare
      // equal.
      if (o instanceof Distributor) {
        Distributor that = (Distributor) o;
        return this.__typename.equals(that.__typename)
          && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
          && ((this.category == null) ? (that.category == null) : this.category.equals(that.category))
          && ((this.subcategory == null) ? (that.subcategory == null) : this.subcategory.equals(that.subcategory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four rounds of the scheme. With all three optional fields null and a typename hash T, h =
      // (1000003 ^ T) * 1000003 * 1000003 * 1000003, the product wrapping in int arithmetic.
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

    /**
     * Stateless mapper. It holds no nested mappers because all four fields are strings.
     */
    public static final class Mapper implements ResponseFieldMapper<Distributor> {
      @Override
      public Distributor map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String category = reader.readString($responseFields[2]);
        final String subcategory = reader.readString($responseFields[3]);
        // The constructor rejects a null typename; the other three values pass through unchanged.
        return new Distributor(__typename, name, category, subcategory);
      }
    }
  }

  /**
   * Image URL variants for a top_stories item: a required typename and five optional URL strings,
   * one per name in the selection.
   */
  public static class ThumbnailUrls {
    /**
     * Six entries in selection order. ThumbnailUrls1 reuses this very array, so any change here
     * also changes how ThumbnailUrls1 reads and writes.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrl", "resizedUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlRatio1x1", "resizedUrlRatio1x1", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlRatio3x2", "resizedUrlRatio3x2", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlRatio2x1", "resizedUrlRatio2x1", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlFlexRatio", "resizedUrlFlexRatio", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String resizedUrl;

    final @Nullable String resizedUrlRatio1x1;

    final @Nullable String resizedUrlRatio3x2;

    final @Nullable String resizedUrlRatio2x1;

    final @Nullable String resizedUrlFlexRatio;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only the typename is checked; any of the five URL strings may be null.
     */
    public ThumbnailUrls(@NotNull String __typename, @Nullable String resizedUrl,
        @Nullable String resizedUrlRatio1x1, @Nullable String resizedUrlRatio3x2,
        @Nullable String resizedUrlRatio2x1, @Nullable String resizedUrlFlexRatio) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resizedUrl = resizedUrl;
      this.resizedUrlRatio1x1 = resizedUrlRatio1x1;
      this.resizedUrlRatio3x2 = resizedUrlRatio3x2;
      this.resizedUrlRatio2x1 = resizedUrlRatio2x1;
      this.resizedUrlFlexRatio = resizedUrlFlexRatio;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String resizedUrl() {
      return this.resizedUrl;
    }

    public @Nullable String resizedUrlRatio1x1() {
      return this.resizedUrlRatio1x1;
    }

    public @Nullable String resizedUrlRatio3x2() {
      return this.resizedUrlRatio3x2;
    }

    public @Nullable String resizedUrlRatio2x1() {
      return this.resizedUrlRatio2x1;
    }

    public @Nullable String resizedUrlFlexRatio() {
      return this.resizedUrlFlexRatio;
    }

    /**
     * Writes the six strings in table order. ThumbnailUrls1's marshaller produces the same names
     * through the shared table.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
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
      if (o instanceof ThumbnailUrls) {
        ThumbnailUrls that = (ThumbnailUrls) o;
        // All six strings take part, the nullable ones compared null-safely. A ThumbnailUrls1 with
        // the same strings is excluded by the instanceof test.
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
      // Six rounds of the scheme, one per field in table order, cached after the first call.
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

    /**
     * Reads the six strings by index, then lets the constructor reject a null typename.
     */
    public static final class Mapper implements ResponseFieldMapper<ThumbnailUrls> {
      @Override
      public ThumbnailUrls map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String resizedUrl = reader.readString($responseFields[1]);
        final String resizedUrlRatio1x1 = reader.readString($responseFields[2]);
        final String resizedUrlRatio3x2 = reader.readString($responseFields[3]);
        final String resizedUrlRatio2x1 = reader.readString($responseFields[4]);
        final String resizedUrlFlexRatio = reader.readString($responseFields[5]);
        return new ThumbnailUrls(__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio);
      }
    }
  }

  /**
   * Same shape as ThumbnailUrls, but filled from promoThumbnailUrls. It is a distinct class, so a
   * ThumbnailUrls and a PromoThumbnailUrls holding equal strings are not equal.
   */
  public static class PromoThumbnailUrls {
    /**
     * Its own array with the same six names. PromoThumbnailUrls1 reuses this array, not the one in
     * ThumbnailUrls.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrl", "resizedUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlRatio1x1", "resizedUrlRatio1x1", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlRatio3x2", "resizedUrlRatio3x2", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlRatio2x1", "resizedUrlRatio2x1", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("resizedUrlFlexRatio", "resizedUrlFlexRatio", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String resizedUrl;

    final @Nullable String resizedUrlRatio1x1;

    final @Nullable String resizedUrlRatio3x2;

    final @Nullable String resizedUrlRatio2x1;

    final @Nullable String resizedUrlFlexRatio;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Same rule as ThumbnailUrls: only __typename must be non-null.
     */
    public PromoThumbnailUrls(@NotNull String __typename, @Nullable String resizedUrl,
        @Nullable String resizedUrlRatio1x1, @Nullable String resizedUrlRatio3x2,
        @Nullable String resizedUrlRatio2x1, @Nullable String resizedUrlFlexRatio) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resizedUrl = resizedUrl;
      this.resizedUrlRatio1x1 = resizedUrlRatio1x1;
      this.resizedUrlRatio3x2 = resizedUrlRatio3x2;
      this.resizedUrlRatio2x1 = resizedUrlRatio2x1;
      this.resizedUrlFlexRatio = resizedUrlFlexRatio;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String resizedUrl() {
      return this.resizedUrl;
    }

    public @Nullable String resizedUrlRatio1x1() {
      return this.resizedUrlRatio1x1;
    }

    public @Nullable String resizedUrlRatio3x2() {
      return this.resizedUrlRatio3x2;
    }

    public @Nullable String resizedUrlRatio2x1() {
      return this.resizedUrlRatio2x1;
    }

    public @Nullable String resizedUrlFlexRatio() {
      return this.resizedUrlFlexRatio;
    }

    /**
     * Writes the six strings in the same index order the Mapper reads.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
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
      if (o instanceof PromoThumbnailUrls) {
        PromoThumbnailUrls that = (PromoThumbnailUrls) o;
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
      // Cached six-round hash with the same scheme and field order as ThumbnailUrls.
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

    /**
     * Reads the six strings by index and builds the object; no nested mappers are needed.
     */
    public static final class Mapper implements ResponseFieldMapper<PromoThumbnailUrls> {
      @Override
      public PromoThumbnailUrls map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String resizedUrl = reader.readString($responseFields[1]);
        final String resizedUrlRatio1x1 = reader.readString($responseFields[2]);
        final String resizedUrlRatio3x2 = reader.readString($responseFields[3]);
        final String resizedUrlRatio2x1 = reader.readString($responseFields[4]);
        final String resizedUrlFlexRatio = reader.readString($responseFields[5]);
        return new PromoThumbnailUrls(__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio);
      }
    }
  }

  /**
   * Type of Feed.thumbnailUrls: the same six strings as ThumbnailUrls, read and written in the same
   * order.
   */
  public static class ThumbnailUrls1 {
    /**
     * Points to the same array object as ThumbnailUrls.$responseFields, so the two classes cannot
     * differ in field order. Reading that static field first initialises ThumbnailUrls if it has
     * not been initialised yet.
     */
    static final ResponseField[] $responseFields = ThumbnailUrls.$responseFields;

    final @NotNull String __typename;

    final @Nullable String resizedUrl;

    final @Nullable String resizedUrlRatio1x1;

    final @Nullable String resizedUrlRatio3x2;

    final @Nullable String resizedUrlRatio2x1;

    final @Nullable String resizedUrlFlexRatio;

    /**
     * Checks only __typename. The typename is kept for equality, hashing and writing even though
     * this class has no accessor for it.
     */
    public ThumbnailUrls1(@NotNull String __typename, @Nullable String resizedUrl,
        @Nullable String resizedUrlRatio1x1, @Nullable String resizedUrlRatio3x2,
        @Nullable String resizedUrlRatio2x1, @Nullable String resizedUrlFlexRatio) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resizedUrl = resizedUrl;
      this.resizedUrlRatio1x1 = resizedUrlRatio1x1;
      this.resizedUrlRatio3x2 = resizedUrlRatio3x2;
      this.resizedUrlRatio2x1 = resizedUrlRatio2x1;
      this.resizedUrlFlexRatio = resizedUrlFlexRatio;
    }

    public @Nullable String resizedUrl() {
      return this.resizedUrl;
    }

    public @Nullable String resizedUrlRatio1x1() {
      return this.resizedUrlRatio1x1;
    }

    public @Nullable String resizedUrlRatio3x2() {
      return this.resizedUrlRatio3x2;
    }

    public @Nullable String resizedUrlRatio2x1() {
      return this.resizedUrlRatio2x1;
    }

    public @Nullable String resizedUrlFlexRatio() {
      return this.resizedUrlFlexRatio;
    }

    /**
     * Indices 0 to 5 resolve to the shared entries, so the names written come from ThumbnailUrls'
     * table.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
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
    public boolean equals(Object o) {
      // instanceof also rejects null. There is no identity shortcut, but Arrays.equals still
      // returns true when an object is compared with itself.
      if (!(o instanceof ThumbnailUrls1)) {
        return false;
      }
      ThumbnailUrls1 that = (ThumbnailUrls1) o;
      // Builds two six-element arrays and compares them with Arrays.equals. Two nulls count as
      // equal, and otherwise each element's equals decides, which gives the same result as
      // field-by-field checks.
      return java.util.Arrays.equals(new Object[] {__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio},
          new Object[] {that.__typename, that.resizedUrl, that.resizedUrlRatio1x1, that.resizedUrlRatio3x2, that.resizedUrlRatio2x1, that.resizedUrlFlexRatio});
    }

    @Override
    public int hashCode() {
      // Arrays.hashCode starts at 1 and, for each element, computes 31 * result + element hash,
      // using 0 for null. With only __typename set (hash T), the result is (31 + T) * 31^5, that
      // is (31 + T) * 28629151, wrapped to int. Nothing is cached, so each call allocates a new
      // array.
      return java.util.Arrays.hashCode(new Object[] {__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio});
    }

    public static final class Mapper implements ResponseFieldMapper<ThumbnailUrls1> {
      @Override
      public ThumbnailUrls1 map(ResponseReader reader) {
        // Java evaluates the six arguments left to right, so the reads run in index order 0 to 5,
        // the same order the other mappers use.
        return new ThumbnailUrls1(reader.readString($responseFields[0]), reader.readString($responseFields[1]),
            reader.readString($responseFields[2]), reader.readString($responseFields[3]),
            reader.readString($responseFields[4]), reader.readString($responseFields[5]));
      }
    }
  }

  /**
   * Type of Feed.promoThumbnailUrls: the same six strings as PromoThumbnailUrls, read and written in the same
   * order.
   */
  public static class PromoThumbnailUrls1 {
    /**
     * Shares PromoThumbnailUrls' array in the same way ThumbnailUrls1 shares ThumbnailUrls'.
     * Reading it first initialises PromoThumbnailUrls.
     */
    static final ResponseField[] $responseFields = PromoThumbnailUrls.$responseFields;

    final @NotNull String __typename;

    final @Nullable String resizedUrl;

    final @Nullable String resizedUrlRatio1x1;

    final @Nullable String resizedUrlRatio3x2;

    final @Nullable String resizedUrlRatio2x1;

    final @Nullable String resizedUrlFlexRatio;

    /**
     * Requires only __typename, as PromoThumbnailUrls does.
     */
    public PromoThumbnailUrls1(@NotNull String __typename, @Nullable String resizedUrl,
        @Nullable String resizedUrlRatio1x1, @Nullable String resizedUrlRatio3x2,
        @Nullable String resizedUrlRatio2x1, @Nullable String resizedUrlFlexRatio) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resizedUrl = resizedUrl;
      this.resizedUrlRatio1x1 = resizedUrlRatio1x1;
      this.resizedUrlRatio3x2 = resizedUrlRatio3x2;
      this.resizedUrlRatio2x1 = resizedUrlRatio2x1;
      this.resizedUrlFlexRatio = resizedUrlFlexRatio;
    }

    public @Nullable String resizedUrl() {
      return this.resizedUrl;
    }

    public @Nullable String resizedUrlRatio1x1() {
      return this.resizedUrlRatio1x1;
    }

    public @Nullable String resizedUrlRatio3x2() {
      return this.resizedUrlRatio3x2;
    }

    public @Nullable String resizedUrlRatio2x1() {
      return this.resizedUrlRatio2x1;
    }

    public @Nullable String resizedUrlFlexRatio() {
      return this.resizedUrlFlexRatio;
    }

    /**
     * Writes the six strings under the names taken from the shared table.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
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
    public boolean equals(Object o) {
      // Rejects null and every other class, including PromoThumbnailUrls and ThumbnailUrls1.
      if (!(o instanceof PromoThumbnailUrls1)) {
        return false;
      }
      PromoThumbnailUrls1 that = (PromoThumbnailUrls1) o;
      // Element-wise Arrays.equals over the six strings in table order; two nulls count as equal.
      return java.util.Arrays.equals(new Object[] {__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio},
          new Object[] {that.__typename, that.resizedUrl, that.resizedUrlRatio1x1, that.resizedUrlRatio3x2, that.resizedUrlRatio2x1, that.resizedUrlFlexRatio});
    }

    @Override
    public int hashCode() {
      // Recomputed on each call from a fresh array with the 31-based Arrays scheme. It agrees with
      // equals because both use the same six elements in the same order.
      return java.util.Arrays.hashCode(new Object[] {__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio});
    }

    public static final class Mapper implements ResponseFieldMapper<PromoThumbnailUrls1> {
      @Override
      public PromoThumbnailUrls1 map(ResponseReader reader) {
        // Arguments are read left to right, indices 0 to 5, and then the constructor rejects a
        // null typename.
        return new PromoThumbnailUrls1(reader.readString($responseFields[0]), reader.readString($responseFields[1]),
            reader.readString($responseFields[2]), reader.readString($responseFields[3]),
            reader.readString($responseFields[4]), reader.readString($responseFields[5]));
      }
    }
  }

  /**
   * One entry of a top_stories item's time_lines list: a required typename and three optional
   * strings.
   */
  public static class Time_line {
    /**
     * Four entries in the order of the time_lines selection. Time_line1 has its own identical
     * array.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timeline_id", "timeline_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timeline_url", "timeline_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timeline_content", "timeline_content", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String timeline_id;

    final @Nullable String timeline_url;

    final @Nullable String timeline_content;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Time_line(@NotNull String __typename, @Nullable String timeline_id,
        @Nullable String timeline_url, @Nullable String timeline_content) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.timeline_id = timeline_id;
      this.timeline_url = timeline_url;
      this.timeline_content = timeline_content;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String timeline_id() {
      return this.timeline_id;
    }

    public @Nullable String timeline_url() {
      return this.timeline_url;
    }

    public @Nullable String timeline_content() {
      return this.timeline_content;
    }

    /**
     * Writes the four strings in index order. Top_story's list writer calls it once per list
     * element.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], timeline_id);
          writer.writeString($responseFields[2], timeline_url);
          writer.writeString($responseFields[3], timeline_content);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Time_line{"
          + "__typename=" + __typename + ", "
          + "timeline_id=" + timeline_id + ", "
          + "timeline_url=" + timeline_url + ", "
          + "timeline_content=" + timeline_content
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // The instanceof test excludes Time_line1, so the two timeline classes never compare equal.
      if (o instanceof Time_line) {
        Time_line that = (Time_line) o;
        return this.__typename.equals(that.__typename)
          && ((this.timeline_id == null) ? (that.timeline_id == null) : this.timeline_id.equals(that.timeline_id))
          && ((this.timeline_url == null) ? (that.timeline_url == null) : this.timeline_url.equals(that.timeline_url))
          && ((this.timeline_content == null) ? (that.timeline_content == null) : this.timeline_content.equals(that.timeline_content));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four-round cached hash in table order, with 0 for each null string.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (timeline_id == null) ? 0 : timeline_id.hashCode();
        h *= 1000003;
        h ^= (timeline_url == null) ? 0 : timeline_url.hashCode();
        h *= 1000003;
        h ^= (timeline_content == null) ? 0 : timeline_content.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one list element. Top_story.Mapper calls it once per element with a reader scoped to
     * that element.
     */
    public static final class Mapper implements ResponseFieldMapper<Time_line> {
      @Override
      public Time_line map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String timeline_id = reader.readString($responseFields[1]);
        final String timeline_url = reader.readString($responseFields[2]);
        final String timeline_content = reader.readString($responseFields[3]);
        return new Time_line(__typename, timeline_id, timeline_url, timeline_content);
      }
    }
  }

  /**
   * Wraps the optional taxonomy object of a top_stories item. Metadata1 plays the same role under
   * feeds.
   */
  public static class Metadata {
    /**
     * Index 0 is the required typename; index 1 is the optional taxonomy object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("taxonomy", "taxonomy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Taxonomy taxonomy;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * A null taxonomy is allowed; only the typename is checked.
     */
    public Metadata(@NotNull String __typename, @Nullable Taxonomy taxonomy) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.taxonomy = taxonomy;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Taxonomy taxonomy() {
      return this.taxonomy;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes taxonomy through its marshaller, or as null when absent, so the nested lists
          // are written only when the object exists.
          writer.writeObject($responseFields[1], taxonomy != null ? taxonomy.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Metadata{"
          + "__typename=" + __typename + ", "
          + "taxonomy=" + taxonomy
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
        // Delegates to Taxonomy.equals, which compares the three lists element by element with
        // List.equals.
        return this.__typename.equals(that.__typename)
          && ((this.taxonomy == null) ? (that.taxonomy == null) : this.taxonomy.equals(that.taxonomy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-round cached hash. With taxonomy null and a typename hash T it is (1000003 ^ T) *
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (taxonomy == null) ? 0 : taxonomy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Metadata> {
      /**
       * Created once per Metadata.Mapper and reused for every read.
       */
      final Taxonomy.Mapper taxonomyFieldMapper = new Taxonomy.Mapper();

      @Override
      public Metadata map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the taxonomy through a reader scoped to that object. The result may be null when
        // the field is absent.
        final Taxonomy taxonomy = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Taxonomy>() {
          @Override
          public Taxonomy read(ResponseReader reader) {
            return taxonomyFieldMapper.map(reader);
          }
        });
        return new Metadata(__typename, taxonomy);
      }
    }
  }

  /**
   * Twin of Time_line for the elements of a Feed's time_lines list: same four fields and rules,
   * separate class.
   */
  public static class Time_line1 {
    /**
     * Separate array with the same four entries as Time_line's. Each must stay in step with its
     * own selection in the document.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timeline_id", "timeline_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timeline_url", "timeline_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timeline_content", "timeline_content", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String timeline_id;

    final @Nullable String timeline_url;

    final @Nullable String timeline_content;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Same null rule as Time_line: only __typename is checked.
     */
    public Time_line1(@NotNull String __typename, @Nullable String timeline_id,
        @Nullable String timeline_url, @Nullable String timeline_content) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.timeline_id = timeline_id;
      this.timeline_url = timeline_url;
      this.timeline_content = timeline_content;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String timeline_id() {
      return this.timeline_id;
    }

    public @Nullable String timeline_url() {
      return this.timeline_url;
    }

    public @Nullable String timeline_content() {
      return this.timeline_content;
    }

    /**
     * Writes the four strings in index order for one list element.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], timeline_id);
          writer.writeString($responseFields[2], timeline_url);
          writer.writeString($responseFields[3], timeline_content);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Time_line1{"
          + "__typename=" + __typename + ", "
          + "timeline_id=" + timeline_id + ", "
          + "timeline_url=" + timeline_url + ", "
          + "timeline_content=" + timeline_content
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Only Time_line1 instances can be equal; nullable strings compare null-safely.
      if (o instanceof Time_line1) {
        Time_line1 that = (Time_line1) o;
        return this.__typename.equals(that.__typename)
          && ((this.timeline_id == null) ? (that.timeline_id == null) : this.timeline_id.equals(that.timeline_id))
          && ((this.timeline_url == null) ? (that.timeline_url == null) : this.timeline_url.equals(that.timeline_url))
          && ((this.timeline_content == null) ? (that.timeline_content == null) : this.timeline_content.equals(that.timeline_content));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Cached four-round hash with the same scheme as Time_line.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (timeline_id == null) ? 0 : timeline_id.hashCode();
        h *= 1000003;
        h ^= (timeline_url == null) ? 0 : timeline_url.hashCode();
        h *= 1000003;
        h ^= (timeline_content == null) ? 0 : timeline_content.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Called by Feed.Mapper once per time_lines element.
     */
    public static final class Mapper implements ResponseFieldMapper<Time_line1> {
      @Override
      public Time_line1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String timeline_id = reader.readString($responseFields[1]);
        final String timeline_url = reader.readString($responseFields[2]);
        final String timeline_content = reader.readString($responseFields[3]);
        return new Time_line1(__typename, timeline_id, timeline_url, timeline_content);
      }
    }
  }

  /**
   * Twin of Distributor for Feed items, with the same four fields and null rules.
   */
  public static class Distributor1 {
    /**
     * Its own copy of the four-entry table, in the order of the distributor selection under feeds.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("category", "category", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subcategory", "subcategory", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String name;

    final @Nullable String category;

    final @Nullable String subcategory;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Distributor1(@NotNull String __typename, @Nullable String name,
        @Nullable String category, @Nullable String subcategory) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.category = category;
      this.subcategory = subcategory;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String category() {
      return this.category;
    }

    public @Nullable String subcategory() {
      return this.subcategory;
    }

    /**
     * Writes name, category and subcategory after the typename, in table order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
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
        $toString = "Distributor1{"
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
      // Only Distributor1 instances pass, so a Distributor holding the same strings is unequal.
      if (o instanceof Distributor1) {
        Distributor1 that = (Distributor1) o;
        return this.__typename.equals(that.__typename)
          && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
          && ((this.category == null) ? (that.category == null) : this.category.equals(that.category))
          && ((this.subcategory == null) ? (that.subcategory == null) : this.subcategory.equals(that.subcategory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Cached four-round hash. With all three optional strings null it reduces to (1000003 ^ T) *
      // 1000003^3 for a typename hash T, wrapped to int.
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

    /**
     * Stateless mapper that reads four strings by index.
     */
    public static final class Mapper implements ResponseFieldMapper<Distributor1> {
      @Override
      public Distributor1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String category = reader.readString($responseFields[2]);
        final String subcategory = reader.readString($responseFields[3]);
        return new Distributor1(__typename, name, category, subcategory);
      }
    }
  }

  /**
   * Three optional lists of JSON scalars under a top_stories item's metadata. Each element is an
   * Object produced by the JSON custom-type adapter.
   */
  public static class Taxonomy {
    /**
     * The lists are declared with forList, not forCustomType. The element type is chosen only in
     * the Mapper's and marshaller's callbacks, which pass CustomType.JSON.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("sites", "sites", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("auxiliaries", "auxiliaries", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("topics", "topics", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Elements are whatever the JSON adapter yields, so whether two Taxonomy objects are equal
     * depends on those element types' equals.
     */
    final @Nullable List<Object> sites;

    final @Nullable List<Object> auxiliaries;

    final @Nullable List<Object> topics;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Lists are stored as given; only the typename is checked.
     */
    public Taxonomy(@NotNull String __typename, @Nullable List<Object> sites,
        @Nullable List<Object> auxiliaries, @Nullable List<Object> topics) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.sites = sites;
      this.auxiliaries = auxiliaries;
      this.topics = topics;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable List<Object> sites() {
      return this.sites;
    }

    public @Nullable List<Object> auxiliaries() {
      return this.auxiliaries;
    }

    public @Nullable List<Object> topics() {
      return this.topics;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The list writer casts the raw list back to List<Object>. Because of erasure, that
          // unchecked cast cannot fail at runtime. Each element is then handed to writeCustom with
          // CustomType.JSON, so it goes back through the JSON adapter.
          writer.writeList($responseFields[1], sites, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : (List<Object>) items) {
                listItemWriter.writeCustom(CustomType.JSON, $item);
              }
            }
          });
          writer.writeList($responseFields[2], auxiliaries, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : (List<Object>) items) {
                listItemWriter.writeCustom(CustomType.JSON, $item);
              }
            }
          });
          writer.writeList($responseFields[3], topics, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : (List<Object>) items) {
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
        // Each list is compared with List.equals, which is order-sensitive and element-wise; two
        // null lists are equal.
        return this.__typename.equals(that.__typename)
          && ((this.sites == null) ? (that.sites == null) : this.sites.equals(that.sites))
          && ((this.auxiliaries == null) ? (that.auxiliaries == null) : this.auxiliaries.equals(that.auxiliaries))
          && ((this.topics == null) ? (that.topics == null) : this.topics.equals(that.topics));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four-round cached hash. Each list contributes its List.hashCode, or 0 when null.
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
     * Stateless mapper: the JSON elements need no nested mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Taxonomy> {
      @Override
      public Taxonomy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once per element. The unchecked cast to List<Object>
        // cannot fail at runtime.
        final List<Object> sites = (List<Object>) reader.readList($responseFields[1], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            // Reads one element through the JSON custom-type adapter. The cast to Object only
            // fixes the generic type.
            return (Object) listItemReader.readCustomType(CustomType.JSON);
          }
        });
        final List<Object> auxiliaries = (List<Object>) reader.readList($responseFields[2], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return (Object) listItemReader.readCustomType(CustomType.JSON);
          }
        });
        final List<Object> topics = (List<Object>) reader.readList($responseFields[3], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return (Object) listItemReader.readCustomType(CustomType.JSON);
          }
        });
        // Builds the object; only a null typename makes the constructor throw.
        return new Taxonomy(__typename, sites, auxiliaries, topics);
      }
    }
  }

  /**
   * Twin of Metadata for Feed items, holding a Taxonomy1 instead of a Taxonomy.
   */
  public static class Metadata1 {
    /**
     * Separate two-entry table with the same names as Metadata's.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("taxonomy", "taxonomy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Taxonomy1 taxonomy;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * taxonomy may be null; __typename may not.
     */
    public Metadata1(@NotNull String __typename, @Nullable Taxonomy1 taxonomy) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.taxonomy = taxonomy;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Taxonomy1 taxonomy() {
      return this.taxonomy;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null taxonomy is written as a null field instead of calling a marshaller.
          writer.writeObject($responseFields[1], taxonomy != null ? taxonomy.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Metadata1{"
          + "__typename=" + __typename + ", "
          + "taxonomy=" + taxonomy
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Metadata1) {
        Metadata1 that = (Metadata1) o;
        // Delegates to Taxonomy1.equals for the nested lists.
        return this.__typename.equals(that.__typename)
          && ((this.taxonomy == null) ? (that.taxonomy == null) : this.taxonomy.equals(that.taxonomy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-round cached hash with the same scheme as Metadata.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (taxonomy == null) ? 0 : taxonomy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Metadata1> {
      /**
       * One Taxonomy1.Mapper, reused for every read through this mapper.
       */
      final Taxonomy1.Mapper taxonomy1FieldMapper = new Taxonomy1.Mapper();

      @Override
      public Metadata1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the taxonomy object through the shared mapper; the result is null when the field
        // is absent.
        final Taxonomy1 taxonomy = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Taxonomy1>() {
          @Override
          public Taxonomy1 read(ResponseReader reader) {
            return taxonomy1FieldMapper.map(reader);
          }
        });
        return new Metadata1(__typename, taxonomy);
      }
    }
  }

  /**
   * Twin of Taxonomy under Feed items: the same three JSON lists, read and written through
   * CustomType.JSON.
   */
  public static class Taxonomy1 {
    /**
     * Its own four-entry table, matching the taxonomy selection under feeds.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("sites", "sites", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("auxiliaries", "auxiliaries", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("topics", "topics", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable List<Object> sites;

    final @Nullable List<Object> auxiliaries;

    final @Nullable List<Object> topics;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Lists are stored as given; only __typename is checked.
     */
    public Taxonomy1(@NotNull String __typename, @Nullable List<Object> sites,
        @Nullable List<Object> auxiliaries, @Nullable List<Object> topics) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.sites = sites;
      this.auxiliaries = auxiliaries;
      this.topics = topics;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable List<Object> sites() {
      return this.sites;
    }

    public @Nullable List<Object> auxiliaries() {
      return this.auxiliaries;
    }

    public @Nullable List<Object> topics() {
      return this.topics;
    }

    /**
     * Writes the three lists element by element through the JSON adapter, in table order after the
     * typename.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], sites, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : (List<Object>) items) {
                listItemWriter.writeCustom(CustomType.JSON, $item);
              }
            }
          });
          writer.writeList($responseFields[2], auxiliaries, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : (List<Object>) items) {
                listItemWriter.writeCustom(CustomType.JSON, $item);
              }
            }
          });
          writer.writeList($responseFields[3], topics, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : (List<Object>) items) {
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
        $toString = "Taxonomy1{"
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
      if (o instanceof Taxonomy1) {
        Taxonomy1 that = (Taxonomy1) o;
        // Order-sensitive list comparison; two null lists are equal.
        return this.__typename.equals(that.__typename)
          && ((this.sites == null) ? (that.sites == null) : this.sites.equals(that.sites))
          && ((this.auxiliaries == null) ? (that.auxiliaries == null) : this.auxiliaries.equals(that.auxiliaries))
          && ((this.topics == null) ? (that.topics == null) : this.topics.equals(that.topics));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Cached four-round hash over the typename and the three lists.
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
     * Stateless mapper for the three JSON lists.
     */
    public static final class Mapper implements ResponseFieldMapper<Taxonomy1> {
      @Override
      public Taxonomy1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each element is read through the JSON adapter. The unchecked cast to List<Object> cannot
        // fail at runtime.
        final List<Object> sites = (List<Object>) reader.readList($responseFields[1], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return (Object) listItemReader.readCustomType(CustomType.JSON);
          }
        });
        final List<Object> auxiliaries = (List<Object>) reader.readList($responseFields[2], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return (Object) listItemReader.readCustomType(CustomType.JSON);
          }
        });
        final List<Object> topics = (List<Object>) reader.readList($responseFields[3], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return (Object) listItemReader.readCustomType(CustomType.JSON);
          }
        });
        // Last step of the Feed subtree. The built Taxonomy1 returns to Metadata1.Mapper, which
        // returns its result to Feed.Mapper.
        return new Taxonomy1(__typename, sites, auxiliaries, topics);
      }
    }
  }
}
