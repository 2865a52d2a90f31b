/*
 * Describes one GraphQL query that asks the server for the feeds of a section and turns the JSON
 * reply into a tree of immutable Java objects. A caller builds the query from two required
 * strings, either directly or through Builder, and these become the Variables sent with the
 * request. composeRequestBody hands the operation to the Apollo body composer. parse runs the
 * reply through Data.Mapper, which descends Data, SectionFeeds, Feed and then Feed's nested
 * Distributor, ThumbnailUrls, PromoThumbnailUrls, Time_line and Metadata, ending at Taxonomy. Each
 * model class pairs a positional $responseFields array with a Mapper for reading and a marshaller
 * for writing, and caches its toString and hashCode.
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

/**
 * Uses Data as both the raw and the wrapped result type, so the runtime gets back exactly the
 * object the mapper built. Variables carries the two query arguments. An instance is immutable
 * once constructed: its only state is the variables field, set once in the constructor.
 */
public final class SectionFeedsQuery implements Query<SectionFeedsQuery.Data, SectionFeedsQuery.Data, SectionFeedsQuery.Variables> {
  /**
   * Opaque identifier handed out by operationId(). It is kept beside QUERY_DOCUMENT and passed to
   * the runtime with the operation, so the two constants travel together. Do not read meaning into
   * its characters.
   */
  public static final String OPERATION_ID = "3eeb8ea4b61deb143f2a7cd1593f4239329d188d506bc3a91b3ff1be1ad064e1";

  /**
   * Minified once when the class loads and returned unchanged by queryDocument(). Both variables
   * are declared String! (non-null), which matches the null checks in the constructor and in
   * Builder.build(). The selection set must name the same fields, at the same nesting, as the
   * $responseFields arrays below, because each mapper reads only the names in its array. Keep the
   * two in step when adding or removing a field.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query sectionFeeds($includeOpts: String!, $section: String!) {\n"
        + "  sectionFeeds(includeOpts: $includeOpts, section: $section) {\n"
        + "    __typename\n"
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
   * A single shared instance returned by name(). The string it returns matches the operation name
   * written after the query keyword in QUERY_DOCUMENT, so the name and the document text agree.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "sectionFeeds";
    }
  };

  /**
   * Set once in the constructor and never reassigned. One query object therefore stands for one
   * fixed pair of argument values, and a different section needs a new query object.
   */
  private final SectionFeedsQuery.Variables variables;

  /**
   * Checks both arguments before building Variables. The Variables constructor does no checks of
   * its own, so these calls are what keep its values non-null. checkNotNull throws with the given
   * message, for example "section == null" when section is missing.
   */
  public SectionFeedsQuery(@NotNull String includeOpts, @NotNull String section) {
    Utils.checkNotNull(includeOpts, "includeOpts == null");
    Utils.checkNotNull(section, "section == null");
    variables = new SectionFeedsQuery.Variables(includeOpts, section);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SectionFeedsQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new Data.Mapper on every call. The nested mappers are built by field initializers
   * inside each Mapper, so every call builds a fresh mapper tree and no state carries over from
   * one parse to the next.
   */
  @Override
  public ResponseFieldMapper<SectionFeedsQuery.Data> responseFieldMapper() {
    return new SectionFeedsQuery.Data.Mapper();
  }

  /**
   * Returns its argument unchanged because the raw and wrapped data types are both Data, so there
   * is nothing to convert.
   */
  @Override
  public SectionFeedsQuery.Data wrapData(SectionFeedsQuery.Data data) {
    return data;
  }

  /**
   * Second way to construct the query. Builder's constructor is package-private, so code outside
   * this package has to start from this method to use the builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  @NotNull
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The other three parse overloads all end up here. SimpleOperationResponseParser reads the JSON
   * reply from the source and uses this operation, and so its responseFieldMapper, to build Data.
   * The adapters convert the custom scalars that Feed declares (CustomType.ID and
   * CustomType.JSON). Any IOException from reading the source passes to the caller.
   */
  @NotNull
  @Override
  public Response<SectionFeedsQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public Response<SectionFeedsQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer so that they can be read as a BufferedSource and
    // passed to the overload above.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @NotNull
  @Override
  public Response<SectionFeedsQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT when the caller supplies no adapters, then continues to the
    // two-argument overload.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public Response<SectionFeedsQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
    // Same defaulting as the BufferedSource overload, but it goes first through the ByteString
    // overload, which wraps the bytes in a Buffer.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Passes false and then true as the flags. The parameter names of the three-argument overload
    // show these are autoPersistQueries and withQueryDocument, so this call includes the full
    // query text.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    // Same fixed flags as the overload above, with the default scalar adapters in place of
    // caller-supplied ones.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // The only overload that lets the caller choose both flags. It forwards them unchanged to the
    // composer together with this operation.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * A mutable helper that collects the two arguments. The setters accept any value, null included,
   * and all checking is left to build(). Because build() reads the current fields, one Builder can
   * produce several queries, each one a new object.
   */
  public static final class Builder {
    private String includeOpts;

    private String section;

    Builder() {
    }

    /**
     * Stores the value without checking it. A null passed here is only reported when build() runs.
     */
    public Builder includeOpts(@NotNull String includeOpts) {
      this.includeOpts = includeOpts;
      return this;
    }

    /**
     * Stores the value without checking it. The check happens in build(), as it does for
     * includeOpts.
     */
    public Builder section(@NotNull String section) {
      this.section = section;
      return this;
    }

    /**
     * Fails fast if either setter was never called or was given null. For example,
     * builder().section("x").build() throws with "includeOpts == null". The query constructor then
     * repeats the same checks, so callers who skip the builder are covered too.
     */
    public SectionFeedsQuery build() {
      Utils.checkNotNull(includeOpts, "includeOpts == null");
      Utils.checkNotNull(section, "section == null");
      return new SectionFeedsQuery(includeOpts, section);
    }
  }

  /**
   * Keeps the two arguments in two forms: plain fields for the accessors and the marshaller, and a
   * name-to-value map for lookups by name. The constructor fills both forms from the same two
   * values, so they always agree.
   */
  public static final class Variables extends Operation.Variables {
    private final String includeOpts;

    private final String section;

    /**
     * A LinkedHashMap keeps insertion order, so iteration always yields includeOpts before
     * section. The constructor is the only code that writes to it. It is marked transient, so Java
     * serialization leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private and unchecked. The query constructor checks both values first, which keeps
     * nulls out of the map and the fields.
     */
    Variables(@NotNull String includeOpts, @NotNull String section) {
      this.includeOpts = includeOpts;
      this.section = section;
      this.valueMap.put("includeOpts", includeOpts);
      this.valueMap.put("section", section);
    }

    public String includeOpts() {
      return includeOpts;
    }

    public String section() {
      return section;
    }

    /**
     * Wraps the map in a read-only view on every call, so callers cannot add, remove or replace
     * entries. Any attempt to change the map throws UnsupportedOperationException.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes both values as string inputs. The names must match the $includeOpts and $section
     * variables declared in QUERY_DOCUMENT, or the server will not bind them.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("includeOpts", includeOpts);
          writer.writeString("section", section);
        }
      };
    }
  }

  /**
   * Root of the reply. Its one field holds whatever the server returned for sectionFeeds. The
   * marshaller and Mapper read and write it through the single $responseFields entry.
   */
  public static class Data implements Operation.Data {
    /**
     * The single entry's argument map does not hold literal values. Each argument is marked kind
     * "Variable" with the variable's name, so the runtime takes the actual values from the
     * operation's Variables. The true flag marks the field as optional, which is why the value may
     * be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("sectionFeeds", "sectionFeeds", new UnmodifiableMapBuilder<String, Object>(2)
        .put("includeOpts", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "includeOpts")
        .build())
      .put("section", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "section")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null because the field is optional. Code that reads Data must check it before going
     * down to feeds.
     */
    final SectionFeedsQuery.SectionFeeds sectionFeeds;

    /**
     * Caches the text built by toString() on its first call. The field is volatile so that other
     * threads see the stored value, and transient so serialization leaves it out.
     */
    private transient volatile String $toString;

    /**
     * Holds the hash once it has been computed. It is only trusted when $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 can be a real hash value, so $hashCode alone cannot tell
     * "not yet computed" apart from "computed as 0".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(SectionFeedsQuery.SectionFeeds sectionFeeds) {
      this.sectionFeeds = sectionFeeds;
    }

    public SectionFeedsQuery.SectionFeeds sectionFeeds() {
      return this.sectionFeeds;
    }

    /**
     * The returned marshaller writes the reply back out in the shape given by $responseFields.
     * When sectionFeeds is null it passes a null marshaller, so the field is written as null and
     * no nested object is written.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], sectionFeeds != null ? sectionFeeds.marshaller() : null);
        }
      };
    }

    /**
     * Builds the text once and reuses it. The Data field never changes, but nested lists are
     * stored by reference, so the cached text shows their contents as they were at the first call.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "sectionFeeds=" + sectionFeeds
          + "}";
      }
      return $toString;
    }

    /**
     * Same instance counts as equal right away. Otherwise the other object must be a Data whose
     * sectionFeeds matches, with two nulls counted as equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SectionFeedsQuery.Data) {
        SectionFeedsQuery.Data that = (SectionFeedsQuery.Data) o;
        return ((this.sectionFeeds == null) ? (that.sectionFeeds == null) : this.sectionFeeds.equals(that.sectionFeeds));
      }
      return false;
    }

    /**
     * Starts at 1, multiplies by 1000003, then XORs in the field hash, with null counting as 0.
     * With sectionFeeds null the result is 1000003. If sectionFeeds hashes to 5, the result is
     * 1000003 ^ 5 = 1000006, since the low bits 011 XOR 101 give 110.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (sectionFeeds == null) ? 0 : sectionFeeds.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one SectionFeeds.Mapper, built when this Mapper is created. That mapper is reused for
     * every read done through this instance.
     */
    public static final class Mapper implements ResponseFieldMapper<SectionFeedsQuery.Data> {
      final SectionFeedsQuery.SectionFeeds.Mapper sectionFeedsFieldMapper = new SectionFeedsQuery.SectionFeeds.Mapper();

      @Override
      public SectionFeedsQuery.Data map(ResponseReader reader) {
        // Hands the sectionFeeds field to readObject with a callback. The callback receives a
        // reader positioned on the nested object and passes it to the shared nested mapper.
        final SectionFeedsQuery.SectionFeeds sectionFeeds = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SectionFeedsQuery.SectionFeeds>() {
          @Override
          public SectionFeedsQuery.SectionFeeds read(ResponseReader reader) {
            return sectionFeedsFieldMapper.map(reader);
          }
        });
        return new SectionFeedsQuery.Data(sectionFeeds);
      }
    }
  }

  /**
   * The sectionFeeds object: its type name plus the list of feeds. Both travel through the
   * two-entry $responseFields array by position, index 0 for __typename and index 1 for feeds.
   */
  public static class SectionFeeds {
    /**
     * Index 0 is required, because its optional flag is false. Index 1, feeds, is optional and may
     * be null. The marshaller and Mapper both depend on these two positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("feeds", "feeds", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Stored as the same list object the caller passed in, not a copy. Changing that list later
     * changes what equals, and the toString and hashCode of this object, see, after their first
     * call has already cached a result.
     */
    final List<SectionFeedsQuery.Feed> feeds;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Throws if __typename is null, so equals and hashCode can use it without a null check. A null
     * feeds is accepted.
     */
    public SectionFeeds(@NotNull String __typename, List<SectionFeedsQuery.Feed> feeds) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.feeds = feeds;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    public List<SectionFeedsQuery.Feed> feeds() {
      return this.feeds;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Passes feeds to writeList with a callback that writes each element as a nested object
          // through the element's own marshaller. Every element must be non-null, because
          // marshaller() is called on each one.
          writer.writeList($responseFields[1], feeds, new ResponseWriter.ListWriter() {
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

    /**
     * Cached after the first call. The list is rendered by its own toString, so each Feed prints
     * through Feed.toString.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SectionFeeds{"
          + "__typename=" + __typename + ", "
          + "feeds=" + feeds
          + "}";
      }
      return $toString;
    }

    /**
     * __typename is compared directly because the constructor guarantees it is not null. feeds
     * uses List.equals, which compares elements in order, so the same feeds in a different order
     * are not equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SectionFeedsQuery.SectionFeeds) {
        SectionFeedsQuery.SectionFeeds that = (SectionFeedsQuery.SectionFeeds) o;
        return this.__typename.equals(that.__typename)
         && ((this.feeds == null) ? (that.feeds == null) : this.feeds.equals(that.feeds));
      }
      return false;
    }

    /**
     * Two rounds of multiply-by-1000003-then-XOR: first __typename, then feeds, with a null list
     * counting as 0. The int arithmetic wraps on overflow, so large intermediate products are
     * expected.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (feeds == null) ? 0 : feeds.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds a single Feed.Mapper that is reused for every element of the feeds list, so the nested
     * mappers it holds are built once per SectionFeeds.Mapper and not once per feed.
     */
    public static final class Mapper implements ResponseFieldMapper<SectionFeedsQuery.SectionFeeds> {
      final SectionFeedsQuery.Feed.Mapper feedFieldMapper = new SectionFeedsQuery.Feed.Mapper();

      @Override
      public SectionFeedsQuery.SectionFeeds map(ResponseReader reader) {
        // Reads the required type name. A null here makes the constructor call at the end throw.
        final String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once for each element of the JSON array. Each element is
        // read as a nested object and handed to the shared Feed mapper, so the result keeps the
        // server's order.
        final List<SectionFeedsQuery.Feed> feeds = reader.readList($responseFields[1], new ResponseReader.ListReader<SectionFeedsQuery.Feed>() {
          @Override
          public SectionFeedsQuery.Feed read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SectionFeedsQuery.Feed>() {
              @Override
              public SectionFeedsQuery.Feed read(ResponseReader reader) {
                return feedFieldMapper.map(reader);
              }
            });
          }
        });
        return new SectionFeedsQuery.SectionFeeds(__typename, feeds);
      }
    }
  }

  /**
   * One feed item, with 37 response fields. The constructor parameters, the $responseFields
   * entries, the marshaller's writes and the Mapper's reads all follow the same order. Reordering
   * one of them without the others pairs values with the wrong fields.
   */
  public static class Feed {
    /**
     * Only index 0 (__typename) and index 1 (author) have the optional flag false. Index 6 uses
     * CustomType.ID, and indices 24 to 29 and 34 use CustomType.JSON. Indices 30, 31, 32 and 36
     * are nested objects, and 35 is a list of objects.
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

    final String __typename;

    /**
     * Required: the constructor rejects null, so a reply with a null author fails while being
     * mapped instead of producing a Feed.
     */
    final String author;

    final String type;

    /**
     * A boxed Integer so that a missing or null count stays null rather than turning into 0. The
     * same holds for image_height and image_width.
     */
    final Integer article_word_count;

    final String article_length_label;

    final String byline;

    /**
     * Filled through the CustomType.ID adapter when read, but held as a String. The adapter in use
     * has to yield a String for this assignment to work.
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

    /**
     * Holds whatever the CustomType.JSON adapter produced, hence the Object type. The same applies
     * to cropInfo, featured_items, promo_items, googleAnalytics, article_tags and
     * additional_properties. Equality and hashing fall back to that object's own equals and
     * hashCode.
     */
    final Object focalPoint;

    final Object cropInfo;

    final Object featured_items;

    final Object promo_items;

    final Object googleAnalytics;

    final Object article_tags;

    /**
     * Null when the server sends no distributor. The marshaller writes null for it instead of
     * calling into a nested object.
     */
    final SectionFeedsQuery.Distributor distributor;

    final SectionFeedsQuery.ThumbnailUrls thumbnailUrls;

    final SectionFeedsQuery.PromoThumbnailUrls promoThumbnailUrls;

    /**
     * A boxed Boolean with three states: true, false, or null when the field is absent.
     */
    final Boolean isOpinion;

    final Object additional_properties;

    /**
     * Stored as the list the caller passed in. Each element is a Time_line built by its own
     * mapper.
     */
    final List<SectionFeedsQuery.Time_line> time_lines;

    final SectionFeedsQuery.Metadata metadata;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The 37 parameters must be given in this order. The Mapper passes them positionally, and many
     * neighbors share a type (String, Integer, Object), so a swap would still compile.
     */
    public Feed(@NotNull String __typename, @NotNull String author, String type,
        Integer article_word_count, String article_length_label, String byline, String id,
        String image_url, Integer image_height, Integer image_width, String image_credit,
        String image_caption, String item_url, String primary_section, String primary_section_id,
        String published_at, String section, String sub_headlines, String synopsis,
        String sub_section, String sub_sub_section, String title, String updated_at, String subtype,
        Object focalPoint, Object cropInfo, Object featured_items, Object promo_items,
        Object googleAnalytics, Object article_tags, SectionFeedsQuery.Distributor distributor,
        SectionFeedsQuery.ThumbnailUrls thumbnailUrls,
        SectionFeedsQuery.PromoThumbnailUrls promoThumbnailUrls, Boolean isOpinion,
        Object additional_properties, List<SectionFeedsQuery.Time_line> time_lines,
        SectionFeedsQuery.Metadata metadata) {
      // These two calls are the only checks. They throw if __typename or author is null, and every
      // other field accepts null.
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

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    public String author() {
      return this.author;
    }

    public String type() {
      return this.type;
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

    public SectionFeedsQuery.Distributor distributor() {
      return this.distributor;
    }

    public SectionFeedsQuery.ThumbnailUrls thumbnailUrls() {
      return this.thumbnailUrls;
    }

    public SectionFeedsQuery.PromoThumbnailUrls promoThumbnailUrls() {
      return this.promoThumbnailUrls;
    }

    public Boolean isOpinion() {
      return this.isOpinion;
    }

    public Object additional_properties() {
      return this.additional_properties;
    }

    public List<SectionFeedsQuery.Time_line> time_lines() {
      return this.time_lines;
    }

    public SectionFeedsQuery.Metadata metadata() {
      return this.metadata;
    }

    /**
     * Writes all 37 fields in index order, choosing the writer method by field kind: string, int,
     * boolean, custom scalar, object or list.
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
          // The cast works because index 6 was created with forCustomType, which returns a
          // CustomTypeField. The same cast is used for indices 24 to 29 and 34. Changing one of
          // those entries to forString would make the cast throw ClassCastException.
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
          // A null nested object is written as null. Otherwise its own marshaller writes its
          // fields under this entry. The same pattern is used for thumbnailUrls,
          // promoThumbnailUrls and metadata.
          writer.writeObject($responseFields[30], distributor != null ? distributor.marshaller() : null);
          writer.writeObject($responseFields[31], thumbnailUrls != null ? thumbnailUrls.marshaller() : null);
          writer.writeObject($responseFields[32], promoThumbnailUrls != null ? promoThumbnailUrls.marshaller() : null);
          writer.writeBoolean($responseFields[33], isOpinion);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[34], additional_properties);
          // Writes each Time_line through its own marshaller, so every element must be non-null.
          writer.writeList($responseFields[35], time_lines, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Time_line $item : (List<Time_line>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeObject($responseFields[36], metadata != null ? metadata.marshaller() : null);
        }
      };
    }

    /**
     * Lists all 37 fields in declaration order. The text is built once and cached, as in the other
     * model classes.
     */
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

    /**
     * __typename and author are compared directly because they can never be null. Every other
     * field is compared null-safely, with two nulls counted as equal. Checking stops at the first
     * field that differs.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SectionFeedsQuery.Feed) {
        SectionFeedsQuery.Feed that = (SectionFeedsQuery.Feed) o;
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

    /**
     * Runs 37 rounds of multiply-by-1000003-then-XOR over the same fields that equals compares, so
     * two equal Feeds always get the same hash. Null fields add 0.
     */
    @Override
    public int hashCode() {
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
     * Builds the five nested mappers once, when this Mapper is created. They are then reused for
     * every Feed read through it, so a long feeds list does not create new mappers for each item.
     */
    public static final class Mapper implements ResponseFieldMapper<SectionFeedsQuery.Feed> {
      final SectionFeedsQuery.Distributor.Mapper distributorFieldMapper = new SectionFeedsQuery.Distributor.Mapper();

      final SectionFeedsQuery.ThumbnailUrls.Mapper thumbnailUrlsFieldMapper = new SectionFeedsQuery.ThumbnailUrls.Mapper();

      final SectionFeedsQuery.PromoThumbnailUrls.Mapper promoThumbnailUrlsFieldMapper = new SectionFeedsQuery.PromoThumbnailUrls.Mapper();

      final SectionFeedsQuery.Time_line.Mapper time_lineFieldMapper = new SectionFeedsQuery.Time_line.Mapper();

      final SectionFeedsQuery.Metadata.Mapper metadataFieldMapper = new SectionFeedsQuery.Metadata.Mapper();

      @Override
      public SectionFeedsQuery.Feed map(ResponseReader reader) {
        // Reads each field by its position in $responseFields. The required fields are read like
        // any other, and a null there only surfaces when the Feed constructor checks it.
        final String __typename = reader.readString($responseFields[0]);
        final String author = reader.readString($responseFields[1]);
        final String type = reader.readString($responseFields[2]);
        final Integer article_word_count = reader.readInt($responseFields[3]);
        final String article_length_label = reader.readString($responseFields[4]);
        final String byline = reader.readString($responseFields[5]);
        // Reads through the CustomType.ID adapter and assigns the result to a String variable, as
        // the id field expects.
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
        // Each JSON-typed field is read through the CustomType.JSON adapter and kept as an untyped
        // Object.
        final Object focalPoint = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[24]);
        final Object cropInfo = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[25]);
        final Object featured_items = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[26]);
        final Object promo_items = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[27]);
        final Object googleAnalytics = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[28]);
        final Object article_tags = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[29]);
        // Reads the nested distributor object through the shared distributor mapper. A null field
        // in the reply gives a null distributor.
        final SectionFeedsQuery.Distributor distributor = reader.readObject($responseFields[30], new ResponseReader.ObjectReader<SectionFeedsQuery.Distributor>() {
          @Override
          public SectionFeedsQuery.Distributor read(ResponseReader reader) {
            return distributorFieldMapper.map(reader);
          }
        });
        final SectionFeedsQuery.ThumbnailUrls thumbnailUrls = reader.readObject($responseFields[31], new ResponseReader.ObjectReader<SectionFeedsQuery.ThumbnailUrls>() {
          @Override
          public SectionFeedsQuery.ThumbnailUrls read(ResponseReader reader) {
            return thumbnailUrlsFieldMapper.map(reader);
          }
        });
        final SectionFeedsQuery.PromoThumbnailUrls promoThumbnailUrls = reader.readObject($responseFields[32], new ResponseReader.ObjectReader<SectionFeedsQuery.PromoThumbnailUrls>() {
          @Override
          public SectionFeedsQuery.PromoThumbnailUrls read(ResponseReader reader) {
            return promoThumbnailUrlsFieldMapper.map(reader);
          }
        });
        final Boolean isOpinion = reader.readBoolean($responseFields[33]);
        final Object additional_properties = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[34]);
        // Reads each element of the time_lines array as a nested object through the shared
        // Time_line mapper, keeping the server's order.
        final List<SectionFeedsQuery.Time_line> time_lines = reader.readList($responseFields[35], new ResponseReader.ListReader<SectionFeedsQuery.Time_line>() {
          @Override
          public SectionFeedsQuery.Time_line read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SectionFeedsQuery.Time_line>() {
              @Override
              public SectionFeedsQuery.Time_line read(ResponseReader reader) {
                return time_lineFieldMapper.map(reader);
              }
            });
          }
        });
        // Reads metadata through its mapper, which in turn reads the nested taxonomy, so one call
        // fills two levels.
        final SectionFeedsQuery.Metadata metadata = reader.readObject($responseFields[36], new ResponseReader.ObjectReader<SectionFeedsQuery.Metadata>() {
          @Override
          public SectionFeedsQuery.Metadata read(ResponseReader reader) {
            return metadataFieldMapper.map(reader);
          }
        });
        // Passes the 37 values in constructor order. This call is where null checks on __typename
        // and author throw for a bad reply.
        return new SectionFeedsQuery.Feed(__typename, author, type, article_word_count, article_length_label, byline, id, image_url, image_height, image_width, image_credit, image_caption, item_url, primary_section, primary_section_id, published_at, section, sub_headlines, synopsis, sub_section, sub_sub_section, title, updated_at, subtype, focalPoint, cropInfo, featured_items, promo_items, googleAnalytics, article_tags, distributor, thumbnailUrls, promoThumbnailUrls, isOpinion, additional_properties, time_lines, metadata);
      }
    }
  }

  /**
   * Wraps a feed's taxonomy under a typed object. It has two fields: a required __typename and an
   * optional taxonomy.
   */
  public static class Metadata {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("taxonomy", "taxonomy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final SectionFeedsQuery.Taxonomy taxonomy;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Throws if __typename is null. A null taxonomy is accepted and is written back as null.
     */
    public Metadata(@NotNull String __typename, SectionFeedsQuery.Taxonomy taxonomy) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.taxonomy = taxonomy;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    public SectionFeedsQuery.Taxonomy taxonomy() {
      return this.taxonomy;
    }

    /**
     * Writes __typename and then the nested taxonomy, or null when it is absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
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
      if (o instanceof SectionFeedsQuery.Metadata) {
        SectionFeedsQuery.Metadata that = (SectionFeedsQuery.Metadata) o;
        // Compares __typename directly and taxonomy null-safely, with two nulls counted as equal.
        return this.__typename.equals(that.__typename)
         && ((this.taxonomy == null) ? (that.taxonomy == null) : this.taxonomy.equals(that.taxonomy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hashes __typename and then taxonomy, with a null taxonomy counting as 0, and caches the
      // result.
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

    /**
     * Creates the Taxonomy mapper once per Metadata mapper and reuses it for every metadata read.
     */
    public static final class Mapper implements ResponseFieldMapper<SectionFeedsQuery.Metadata> {
      final SectionFeedsQuery.Taxonomy.Mapper taxonomyFieldMapper = new SectionFeedsQuery.Taxonomy.Mapper();

      @Override
      public SectionFeedsQuery.Metadata map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final SectionFeedsQuery.Taxonomy taxonomy = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<SectionFeedsQuery.Taxonomy>() {
          @Override
          public SectionFeedsQuery.Taxonomy read(ResponseReader reader) {
            return taxonomyFieldMapper.map(reader);
          }
        });
        return new SectionFeedsQuery.Metadata(__typename, taxonomy);
      }
    }
  }

  /**
   * Holds three lists whose elements are JSON custom scalars. Element shapes are left to the JSON
   * adapter, so each list is typed List<Object>.
   */
  public static class Taxonomy {
    /**
     * Index 0 is required. The three lists are optional, so any of them may be null as a whole.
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

    /**
     * Throws if __typename is null. The lists are stored by reference, and null is allowed for
     * each.
     */
    public Taxonomy(@NotNull String __typename, List<Object> sites, List<Object> auxiliaries,
        List<Object> topics) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.sites = sites;
      this.auxiliaries = auxiliaries;
      this.topics = topics;
    }

    @NotNull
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
          // Writes each element through the CustomType.JSON adapter, the same adapter the Mapper
          // uses to read them, so values keep their form when read and written back. The
          // auxiliaries and topics writers below do the same.
          writer.writeList($responseFields[1], sites, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeCustom(CustomType.JSON, $item);
              }
            }
          });
          writer.writeList($responseFields[2], auxiliaries, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeCustom(CustomType.JSON, $item);
              }
            }
          });
          writer.writeList($responseFields[3], topics, new ResponseWriter.ListWriter() {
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
      if (o instanceof SectionFeedsQuery.Taxonomy) {
        SectionFeedsQuery.Taxonomy that = (SectionFeedsQuery.Taxonomy) o;
        // Lists compare element by element and in order, with each element using its own equals.
        return this.__typename.equals(that.__typename)
         && ((this.sites == null) ? (that.sites == null) : this.sites.equals(that.sites))
         && ((this.auxiliaries == null) ? (that.auxiliaries == null) : this.auxiliaries.equals(that.auxiliaries))
         && ((this.topics == null) ? (that.topics == null) : this.topics.equals(that.topics));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four rounds of multiply-then-XOR: __typename, sites, auxiliaries, topics. A null list adds
      // 0.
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
     * Has no nested mappers. Each list element is read directly as a JSON custom scalar.
     */
    public static final class Mapper implements ResponseFieldMapper<SectionFeedsQuery.Taxonomy> {
      @Override
      public SectionFeedsQuery.Taxonomy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls this once per array element, and each call converts one element with the
        // JSON adapter.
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
        return new SectionFeedsQuery.Taxonomy(__typename, sites, auxiliaries, topics);
      }
    }
  }

  /**
   * One timeline entry: a required type name plus three optional strings, all read and written
   * through the four-entry $responseFields array.
   */
  public static class Time_line {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timeline_id", "timeline_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timeline_url", "timeline_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timeline_content", "timeline_content", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String timeline_id;

    final String timeline_url;

    final String timeline_content;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Throws if __typename is null. The three timeline strings may each be null.
     */
    public Time_line(@NotNull String __typename, String timeline_id, String timeline_url,
        String timeline_content) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.timeline_id = timeline_id;
      this.timeline_url = timeline_url;
      this.timeline_content = timeline_content;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    public String timeline_id() {
      return this.timeline_id;
    }

    public String timeline_url() {
      return this.timeline_url;
    }

    public String timeline_content() {
      return this.timeline_content;
    }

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
      if (o instanceof SectionFeedsQuery.Time_line) {
        SectionFeedsQuery.Time_line that = (SectionFeedsQuery.Time_line) o;
        // Compares __typename directly, then the three strings null-safely, stopping at the first
        // difference.
        return this.__typename.equals(that.__typename)
         && ((this.timeline_id == null) ? (that.timeline_id == null) : this.timeline_id.equals(that.timeline_id))
         && ((this.timeline_url == null) ? (that.timeline_url == null) : this.timeline_url.equals(that.timeline_url))
         && ((this.timeline_content == null) ? (that.timeline_content == null) : this.timeline_content.equals(that.timeline_content));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four rounds over __typename, timeline_id, timeline_url and timeline_content. A null field
      // adds 0, so an entry with only a type name hashes from __typename alone.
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
     * Reads the four strings by position and builds the entry. A null __typename makes the
     * constructor throw.
     */
    public static final class Mapper implements ResponseFieldMapper<SectionFeedsQuery.Time_line> {
      @Override
      public SectionFeedsQuery.Time_line map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String timeline_id = reader.readString($responseFields[1]);
        final String timeline_url = reader.readString($responseFields[2]);
        final String timeline_content = reader.readString($responseFields[3]);
        return new SectionFeedsQuery.Time_line(__typename, timeline_id, timeline_url, timeline_content);
      }
    }
  }

  /**
   * Has the same six fields and logic as ThumbnailUrls but is a separate class. Because equals
   * checks with instanceof, a PromoThumbnailUrls never equals a ThumbnailUrls even when every
   * value matches.
   */
  public static class PromoThumbnailUrls {
    /**
     * Index 0 is required. The five URL variants are optional strings and may each be null.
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Throws if __typename is null. The five URL variants are stored as given.
     */
    public PromoThumbnailUrls(@NotNull String __typename, String resizedUrl,
        String resizedUrlRatio1x1, String resizedUrlRatio3x2, String resizedUrlRatio2x1,
        String resizedUrlFlexRatio) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resizedUrl = resizedUrl;
      this.resizedUrlRatio1x1 = resizedUrlRatio1x1;
      this.resizedUrlRatio3x2 = resizedUrlRatio3x2;
      this.resizedUrlRatio2x1 = resizedUrlRatio2x1;
      this.resizedUrlFlexRatio = resizedUrlFlexRatio;
    }

    @NotNull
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

    /**
     * Writes the six strings in index order, matching the order the Mapper reads them.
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
      if (o instanceof SectionFeedsQuery.PromoThumbnailUrls) {
        SectionFeedsQuery.PromoThumbnailUrls that = (SectionFeedsQuery.PromoThumbnailUrls) o;
        // Compares __typename directly and the five URLs null-safely.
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
      // Six rounds of multiply-then-XOR in field order. Null URLs add 0.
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
     * Reads the six strings by position and passes them to the constructor in the same order.
     */
    public static final class Mapper implements ResponseFieldMapper<SectionFeedsQuery.PromoThumbnailUrls> {
      @Override
      public SectionFeedsQuery.PromoThumbnailUrls map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String resizedUrl = reader.readString($responseFields[1]);
        final String resizedUrlRatio1x1 = reader.readString($responseFields[2]);
        final String resizedUrlRatio3x2 = reader.readString($responseFields[3]);
        final String resizedUrlRatio2x1 = reader.readString($responseFields[4]);
        final String resizedUrlFlexRatio = reader.readString($responseFields[5]);
        return new SectionFeedsQuery.PromoThumbnailUrls(__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio);
      }
    }
  }

  /**
   * The thumbnail URL set for a feed item, one URL per variant, with a required type name. Its
   * layout must stay index-aligned between $responseFields, the marshaller and the Mapper.
   */
  public static class ThumbnailUrls {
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Throws if __typename is null. Each URL variant may be null.
     */
    public ThumbnailUrls(@NotNull String __typename, String resizedUrl, String resizedUrlRatio1x1,
        String resizedUrlRatio3x2, String resizedUrlRatio2x1, String resizedUrlFlexRatio) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resizedUrl = resizedUrl;
      this.resizedUrlRatio1x1 = resizedUrlRatio1x1;
      this.resizedUrlRatio3x2 = resizedUrlRatio3x2;
      this.resizedUrlRatio2x1 = resizedUrlRatio2x1;
      this.resizedUrlFlexRatio = resizedUrlFlexRatio;
    }

    @NotNull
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

    /**
     * Writes the six strings in index order, and the Mapper reads them in that same order.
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
      if (o instanceof SectionFeedsQuery.ThumbnailUrls) {
        SectionFeedsQuery.ThumbnailUrls that = (SectionFeedsQuery.ThumbnailUrls) o;
        // Compares __typename directly, then the five URLs null-safely, stopping at the first
        // mismatch.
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
      // Six rounds of multiply-by-1000003-then-XOR in field order, cached after the first call.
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
     * Reads the six strings by position and passes them to the constructor in the same order.
     */
    public static final class Mapper implements ResponseFieldMapper<SectionFeedsQuery.ThumbnailUrls> {
      @Override
      public SectionFeedsQuery.ThumbnailUrls map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String resizedUrl = reader.readString($responseFields[1]);
        final String resizedUrlRatio1x1 = reader.readString($responseFields[2]);
        final String resizedUrlRatio3x2 = reader.readString($responseFields[3]);
        final String resizedUrlRatio2x1 = reader.readString($responseFields[4]);
        final String resizedUrlFlexRatio = reader.readString($responseFields[5]);
        return new SectionFeedsQuery.ThumbnailUrls(__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio);
      }
    }
  }

  /**
   * A feed item's distributor: a required type name plus three optional strings.
   */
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Throws if __typename is null. name, category and subcategory may each be null.
     */
    public Distributor(@NotNull String __typename, String name, String category, String subcategory) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.category = category;
      this.subcategory = subcategory;
    }

    @NotNull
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

    /**
     * Writes the four strings in the order the Mapper reads them.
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
      if (o instanceof SectionFeedsQuery.Distributor) {
        SectionFeedsQuery.Distributor that = (SectionFeedsQuery.Distributor) o;
        // Compares __typename directly and the other three fields null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.category == null) ? (that.category == null) : this.category.equals(that.category))
         && ((this.subcategory == null) ? (that.subcategory == null) : this.subcategory.equals(that.subcategory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four rounds of multiply-then-XOR over __typename, name, category and subcategory. A null
      // field adds 0.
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
     * Reads the four strings by position and builds the Distributor. A null __typename makes the
     * constructor throw.
     */
    public static final class Mapper implements ResponseFieldMapper<SectionFeedsQuery.Distributor> {
      @Override
      public SectionFeedsQuery.Distributor map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String category = reader.readString($responseFields[2]);
        final String subcategory = reader.readString($responseFields[3]);
        return new SectionFeedsQuery.Distributor(__typename, name, category, subcategory);
      }
    }
  }
}
