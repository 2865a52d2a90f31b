/*
 * Builds a GraphQL query that fetches one story by its id, plus a caller-sized list of related
 * section feed items, and turns the JSON reply into a tree of immutable value objects. The outer
 * class holds the Variables (id and size), the minified query text and a fixed operation
 * identifier. composeRequestBody hands these to OperationRequestBodyComposer, and every parse
 * overload ends in SimpleOperationResponseParser, which drives Data.Mapper, then GetStory.Mapper,
 * then Article.Mapper, which fans out to one mapper per nested object or list. Each response class
 * keeps a static $responseFields array whose index order is shared by its marshaller and its
 * Mapper, and caches toString and hashCode after first use. A query needs a non-null id, given
 * through the constructor or Builder, before a request body can be composed.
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
 * Getting Story Details
 */
@SuppressWarnings("all")
public final class GetStoryQuery implements Query<GetStoryQuery.Data, GetStoryQuery.Data, GetStoryQuery.Variables> {
  /**
   * Returned as is by operationId(). Nothing in this class derives it from QUERY_DOCUMENT at run
   * time, so editing the query text leaves this value untouched.
   */
  public static final String OPERATION_ID = "e855809ba22b6e8dbabf83c8c9b6a97e015c62145829fe743472c466e07d4514";

  /**
   * Minified once, when the class is initialized, so every request carries the compact text rather
   * than the indented literal. The query declares two variables: $id feeds getStory(id:) and $size
   * feeds sectionFeeds(size:). Article's selection asks for metadata twice, once with taxonomy and
   * once with Newsletters, and GraphQL merges both into one object, which is why Metadata carries
   * both while Metadata1 carries only taxonomy. Any field added or removed here also needs its
   * descriptor, constructor argument, marshaller line and Mapper read in the matching class below.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getStory($id: String!, $size: Int!) {\n"
        + "  getStory(id: $id) {\n"
        + "    __typename\n"
        + "    article {\n"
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
        + "      authors {\n"
        + "        __typename\n"
        + "        name\n"
        + "        id\n"
        + "        bio\n"
        + "        bio_page\n"
        + "        instagram\n"
        + "        email\n"
        + "        twitter\n"
        + "        role\n"
        + "        image\n"
        + "        url\n"
        + "      }\n"
        + "      sectionFeeds(size: $size) {\n"
        + "        __typename\n"
        + "        metadata {\n"
        + "          __typename\n"
        + "          taxonomy {\n"
        + "            __typename\n"
        + "            sites\n"
        + "            auxiliaries\n"
        + "            topics\n"
        + "          }\n"
        + "        }\n"
        + "        author\n"
        + "        type\n"
        + "        article_word_count\n"
        + "        article_length_label\n"
        + "        byline\n"
        + "        id\n"
        + "        image_url\n"
        + "        image_height\n"
        + "        image_width\n"
        + "        image_credit\n"
        + "        image_caption\n"
        + "        item_url\n"
        + "        primary_section\n"
        + "        primary_section_id\n"
        + "        published_at\n"
        + "        section\n"
        + "        sub_headlines\n"
        + "        synopsis\n"
        + "        sub_section\n"
        + "        sub_sub_section\n"
        + "        title\n"
        + "        updated_at\n"
        + "        subtype\n"
        + "        focalPoint\n"
        + "        cropInfo\n"
        + "        featured_items\n"
        + "        promo_items\n"
        + "        googleAnalytics\n"
        + "        article_tags\n"
        + "        distributor {\n"
        + "          __typename\n"
        + "          name\n"
        + "          category\n"
        + "          subcategory\n"
        + "        }\n"
        + "        thumbnailUrls {\n"
        + "          __typename\n"
        + "          resizedUrl\n"
        + "          resizedUrlRatio1x1\n"
        + "          resizedUrlRatio3x2\n"
        + "          resizedUrlRatio2x1\n"
        + "          resizedUrlFlexRatio\n"
        + "        }\n"
        + "        promoThumbnailUrls {\n"
        + "          __typename\n"
        + "          resizedUrl\n"
        + "          resizedUrlRatio1x1\n"
        + "          resizedUrlRatio3x2\n"
        + "          resizedUrlRatio2x1\n"
        + "          resizedUrlFlexRatio\n"
        + "        }\n"
        + "        isOpinion\n"
        + "        additional_properties\n"
        + "        time_lines {\n"
        + "          __typename\n"
        + "          timeline_id\n"
        + "          timeline_url\n"
        + "          timeline_content\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared anonymous instance serves every query object, because name() reads no state and
   * returns the same literal each time.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getStory";
    }
  };

  /**
   * Assigned only in the constructor and never replaced, so variables() hands back the same
   * instance for the query's whole life, holding the id and size given at construction.
   */
  private final GetStoryQuery.Variables variables;

  /**
   * Takes the story id for getStory(id:) and the count sent as sectionFeeds(size:). Because size
   * is an int it always has a value, and no range check happens here, so 0 or a negative number
   * goes into the request exactly as given.
   */
  public GetStoryQuery(String id, int size) {
    // Checking before Variables is built means a Variables created on this path never holds a null
    // id, and the request body never receives one from here.
    Utils.checkNotNull(id, "id == null");
    variables = new GetStoryQuery.Variables(id, size);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    // Hands out the already minified text, so the line breaks and indentation of the source
    // literal never reach the request body.
    return QUERY_DOCUMENT;
  }

  @Override
  public GetStoryQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a new Data.Mapper on each call. Its constructor creates GetStory.Mapper, which
    // creates Article.Mapper, and so on down, so one call allocates 17 mapper objects, one for
    // each response class in this file. None of them holds state that changes between map calls;
    // each map call only uses locals and its final child-mapper references.
    return new Data.Mapper();
  }

  @Override
  public GetStoryQuery.Data wrapData(GetStoryQuery.Data data) {
    // Identity, because the query declares Data as both its data type and its wrapped type, so the
    // parsed Data is already what callers receive.
    return data;
  }

  public static Builder builder() {
    // Starts with id null and size 0. build() fails unless id(String) has been called with a
    // non-null value first.
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The parser reads the JSON from source, walks it with the
    // mapper from responseFieldMapper(), and uses scalarTypeAdapters to convert the custom scalar
    // fields (CustomType.JSON and CustomType.ID) that the mappers read with readCustomType. An
    // IOException from reading the source reaches the caller unchanged.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer so the ByteString can be consumed as a
    // BufferedSource, then reuses the overload above. The buffer is local, and parsing drains it.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(final BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT, so custom scalars get only the library's built-in
    // conversions. A caller who needs its own JSON or ID conversion must use the two-argument
    // overload.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(final ByteString byteString) throws IOException {
    // Goes from ByteString to Buffer to the BufferedSource overload, with the default scalar
    // adapters all the way down.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // Composes the body with autoPersistQueries false and withQueryDocument true, so the full
    // minified query text goes into the body rather than relying on the operation identifier
    // alone.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same two flags as the overload above, but with ScalarTypeAdapters.DEFAULT. This query's
    // variables are a String and an Int, which the Variables marshaller writes with writeString
    // and writeInt rather than through a custom scalar adapter.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      final ScalarTypeAdapters scalarTypeAdapters) {
    // Passes both flags through unchanged and leaves the choice to the caller, for example sending
    // the identifier for persisted queries without the document. The two overloads above fix the
    // flags at false and true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Mutable, chainable alternative to the constructor. Each setter overwrites the previous value,
   * so calling id twice keeps only the last one, and nothing in this class synchronizes access to
   * it.
   */
  public static final class Builder {
    private String id;

    /**
     * Stays 0 if size(int) is never called, since int fields default to zero; build() then sends 0
     * as the sectionFeeds size.
     */
    private int size;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      // Returning this lets calls chain, as in builder().id(storyId).size(5).build(); the order of
      // id and size calls does not matter.
      return this;
    }

    public Builder size(int size) {
      this.size = size;
      return this;
    }

    /**
     * Produces a new GetStoryQuery on each call, so one Builder can yield several queries, each
     * with the values current at that moment.
     */
    public GetStoryQuery build() {
      // A missing or null id fails here, before any query object exists. size needs no check
      // because an int cannot be null.
      Utils.checkNotNull(id, "id == null");
      return new GetStoryQuery(id, size);
    }
  }

  /**
   * Keeps the two query variables in two forms: plain fields, read by the accessors and the
   * marshaller, and a map returned by valueMap(). The constructor fills both, and nothing changes
   * them afterwards.
   */
  public static final class Variables extends Operation.Variables {
    private final String id;

    private final int size;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() iterates id before size, the order the
     * constructor puts them in. transient leaves the map out of Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id, int size) {
      this.id = id;
      this.size = size;
      // Stored under the same key as the $id variable, which is also the variableName that Data's
      // argument map for getStory names.
      this.valueMap.put("id", id);
      // Autoboxed to Integer; size 5, for example, is stored as Integer 5 under "size", the
      // variableName in Article's argument map for sectionFeeds.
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
      // Returns a read-only view over the internal map, not a copy. Callers cannot add or remove
      // variables, and a put on the view throws UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the request body's variables object: id as a JSON string, then size as a JSON
      // number, under the names declared in QUERY_DOCUMENT. It reads the final fields, not
      // valueMap, though both hold the same two values.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("id", id);
          writer.writeInt("size", size);
        }
      };
    }
  }

  /**
   * Immutable value for one entry of a section feed's time_lines list. Apart from __typename, all
   * three strings may be null.
   */
  public static class Time_line {
    /**
     * Field descriptors in the order that marshaller and Mapper address them by index: 0 is
     * __typename and 1 to 3 are the timeline strings. Only index 0 passes false as the optional
     * flag, making it the one required field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("timeline_id", "timeline_id", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("timeline_url", "timeline_url", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("timeline_content", "timeline_content", null, true, Collections.<ResponseField.Condition>emptyList())
        };

    /**
     * Never null, since the constructor checks it; equals and hashCode depend on that when they
     * use it without a guard.
     */
    final String __typename;

    final String timeline_id;

    final String timeline_url;

    final String timeline_content;

    /**
     * Enforces only the __typename rule. The other three arguments are stored as given, null
     * included.
     */
    public Time_line(String __typename, String timeline_id, String timeline_url,
        String timeline_content) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.timeline_id = timeline_id;
      this.timeline_url = timeline_url;
      this.timeline_content = timeline_content;
    }

    public String __typename() {
      return __typename;
    }

    public String timeline_id() {
      return timeline_id;
    }

    public String timeline_url() {
      return timeline_url;
    }

    public String timeline_content() {
      return timeline_content;
    }

    /**
     * Returns a fresh marshaller that writes the four fields back under the same descriptors
     * Mapper reads, so the names and order used for writing match those used for reading.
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

    /**
     * Text form, built lazily. volatile makes a string built by one thread visible whole to
     * others, and transient keeps it out of serialization. All fields are final Strings, so once
     * built the text stays accurate.
     */
    private transient volatile String $toString;

    @Override
    public String toString() {
      // When two threads make the first call together, each may build the string; both results are
      // equal, so whichever write lands last makes no difference.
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
      // Anything that is not a Time_line, null included, falls through to false.
      if (o instanceof Time_line) {
        Time_line that = (Time_line) o;
        // __typename needs no null guard because the constructor rules out null. A nullable field
        // matches when both sides are null, so two entries with null timeline_url and equal other
        // fields compare equal.
        return this.__typename.equals(that.__typename)
         && ((this.timeline_id == null) ? (that.timeline_id == null) : this.timeline_id.equals(that.timeline_id))
         && ((this.timeline_url == null) ? (that.timeline_url == null) : this.timeline_url.equals(that.timeline_url))
         && ((this.timeline_content == null) ? (that.timeline_content == null) : this.timeline_content.equals(that.timeline_content));
      }
      return false;
    }

    /**
     * Cached hash, paired with $hashCodeMemoized, because 0 is a value the computation below can
     * produce and so cannot mean "not computed yet".
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // With the flag unset, the hash is computed from all four fields; afterwards the stored
      // value is returned without recomputation.
      if (!$hashCodeMemoized) {
        // Multiply by 1000003, then xor in each field's hash in declaration order, starting from
        // 1; a null field adds 0. Worked first round: h = 1 × 1000003 = 1000003, and with
        // __typename "A", whose hashCode is 65, the xor gives 999938. Later multiplications
        // overflow int and wrap, which Java arithmetic allows without error.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (timeline_id == null) ? 0 : timeline_id.hashCode();
        h *= 1000003;
        h ^= (timeline_url == null) ? 0 : timeline_url.hashCode();
        h *= 1000003;
        h ^= (timeline_content == null) ? 0 : timeline_content.hashCode();
        // The hash is stored before the flag is set. With both fields volatile, a thread that
        // reads the flag as true also sees the stored hash; reversing the two writes could let a
        // reader see the flag and return 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless: each map call reads the four fields by descriptor and returns a new Time_line.
     */
    public static final class Mapper implements ResponseFieldMapper<Time_line> {
      @Override
      public Time_line map(ResponseReader reader) {
        // Uses the same index as the marshaller's first write. If the reader yields null here, the
        // constructor's check fails and no Time_line is built.
        final String __typename = reader.readString($responseFields[0]);
        final String timeline_id = reader.readString($responseFields[1]);
        final String timeline_url = reader.readString($responseFields[2]);
        final String timeline_content = reader.readString($responseFields[3]);
        // Arguments go in constructor order, which matches descriptor indexes 0 to 3.
        return new Time_line(__typename, timeline_id, timeline_url, timeline_content);
      }
    }
  }

  /**
   * Image URL variants held in a section feed item's promoThumbnailUrls field. It has the same
   * shape as PromoThumbnailUrls, used by Article, but is a separate class, and each equals tests
   * instanceof against its own class, so an instance of one never equals an instance of the other.
   */
  public static class PromoThumbnailUrls1 {
    /**
     * Six string descriptors: index 0, __typename, is required, and indexes 1 to 5 are the
     * optional URL variants that marshaller and Mapper address by number.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("resizedUrl", "resizedUrl", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("resizedUrlRatio1x1", "resizedUrlRatio1x1", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("resizedUrlRatio3x2", "resizedUrlRatio3x2", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("resizedUrlRatio2x1", "resizedUrlRatio2x1", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("resizedUrlFlexRatio", "resizedUrlFlexRatio", null, true, Collections.<ResponseField.Condition>emptyList())
        };

    final String __typename;

    final String resizedUrl;

    final String resizedUrlRatio1x1;

    final String resizedUrlRatio3x2;

    final String resizedUrlRatio2x1;

    final String resizedUrlFlexRatio;

    /**
     * Only __typename is checked, so a reply with no resized URLs at all still builds an object
     * whose five URL fields are null.
     */
    public PromoThumbnailUrls1(String __typename, String resizedUrl,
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

    /**
     * Writes the six strings in descriptor order. The marshaller reads this object's final fields,
     * so it produces the same output whenever it is used.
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

    /**
     * Built on the first toString call and reused afterwards; every field is a final String, so
     * the cached text never goes stale.
     */
    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PromoThumbnailUrls1{"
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
      // Type check first, so comparing against a PromoThumbnailUrls (the Article variant) returns
      // false even if every URL matches.
      if (o instanceof PromoThumbnailUrls1) {
        PromoThumbnailUrls1 that = (PromoThumbnailUrls1) o;
        // Stops at the first field in declaration order that differs; each URL field counts as
        // matching when both sides are null.
        return this.__typename.equals(that.__typename)
         && ((this.resizedUrl == null) ? (that.resizedUrl == null) : this.resizedUrl.equals(that.resizedUrl))
         && ((this.resizedUrlRatio1x1 == null) ? (that.resizedUrlRatio1x1 == null) : this.resizedUrlRatio1x1.equals(that.resizedUrlRatio1x1))
         && ((this.resizedUrlRatio3x2 == null) ? (that.resizedUrlRatio3x2 == null) : this.resizedUrlRatio3x2.equals(that.resizedUrlRatio3x2))
         && ((this.resizedUrlRatio2x1 == null) ? (that.resizedUrlRatio2x1 == null) : this.resizedUrlRatio2x1.equals(that.resizedUrlRatio2x1))
         && ((this.resizedUrlFlexRatio == null) ? (that.resizedUrlFlexRatio == null) : this.resizedUrlFlexRatio.equals(that.resizedUrlFlexRatio));
      }
      return false;
    }

    /**
     * Cached result of hashCode; only meaningful once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Six rounds of the multiply-xor scheme, one per field. equals and hashCode look at the
        // same six fields with the same null rule, so equal objects get equal hashes.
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
        // Value before flag, for the same visibility reason as in Time_line.hashCode.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds a PromoThumbnailUrls1 from six string reads, indexes 0 to 5, with no nested objects.
     */
    public static final class Mapper implements ResponseFieldMapper<PromoThumbnailUrls1> {
      @Override
      public PromoThumbnailUrls1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String resizedUrl = reader.readString($responseFields[1]);
        final String resizedUrlRatio1x1 = reader.readString($responseFields[2]);
        final String resizedUrlRatio3x2 = reader.readString($responseFields[3]);
        final String resizedUrlRatio2x1 = reader.readString($responseFields[4]);
        final String resizedUrlFlexRatio = reader.readString($responseFields[5]);
        // Arguments follow descriptor order, so the value read at index 5 lands in
        // resizedUrlFlexRatio.
        return new PromoThumbnailUrls1(__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio);
      }
    }
  }

  /**
   * Resized URL variants for a section feed item's thumbnailUrls. It matches PromoThumbnailUrls1
   * field for field and differs only in which SectionFeed field holds it and in the class that
   * equals tests for.
   */
  public static class ThumbnailUrls1 {
    /**
     * One descriptor per line; only index 0 passes false for optional, and indexes 1 to 5 are what
     * marshaller and Mapper use for the URL variants.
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

    /**
     * The lazy caches are declared before the constructor here, which changes nothing about how
     * they are used.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects only a null __typename; the URL arguments may all be null.
     */
    public ThumbnailUrls1(String __typename, String resizedUrl,
        String resizedUrlRatio1x1, String resizedUrlRatio3x2,
        String resizedUrlRatio2x1, String resizedUrlFlexRatio) {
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

    /**
     * Writes back under the same six descriptors the Mapper reads, keeping the write and read
     * index orders in step.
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

    /**
     * Cached after the first call; the text lists all six fields with null shown as "null".
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ThumbnailUrls1{"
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
      // The instanceof test also returns false for null arguments, so equals(null) is false
      // without a separate check.
      if (o instanceof ThumbnailUrls1) {
        ThumbnailUrls1 that = (ThumbnailUrls1) o;
        // The extra parentheses around the __typename test leave the result unchanged; the
        // comparison skips a null check because the constructor guarantees a value.
        return (this.__typename.equals(that.__typename))
         && ((this.resizedUrl == null) ? (that.resizedUrl == null) : this.resizedUrl.equals(that.resizedUrl))
         && ((this.resizedUrlRatio1x1 == null) ? (that.resizedUrlRatio1x1 == null) : this.resizedUrlRatio1x1.equals(that.resizedUrlRatio1x1))
         && ((this.resizedUrlRatio3x2 == null) ? (that.resizedUrlRatio3x2 == null) : this.resizedUrlRatio3x2.equals(that.resizedUrlRatio3x2))
         && ((this.resizedUrlRatio2x1 == null) ? (that.resizedUrlRatio2x1 == null) : this.resizedUrlRatio2x1.equals(that.resizedUrlRatio2x1))
         && ((this.resizedUrlFlexRatio == null) ? (that.resizedUrlFlexRatio == null) : this.resizedUrlFlexRatio.equals(that.resizedUrlFlexRatio));
      }
      return false;
    }

    /**
     * Same six-round scheme as PromoThumbnailUrls1; two objects with equal fields get the same
     * number even though they are different classes.
     */
    @Override
    public int hashCode() {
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
        // Stored before the flag, so a reader that observes the flag set also observes this value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Six reads in index order build a new ThumbnailUrls1 on each call.
     */
    public static final class Mapper implements ResponseFieldMapper<ThumbnailUrls1> {
      @Override
      public ThumbnailUrls1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String resizedUrl = reader.readString($responseFields[1]);
        final String resizedUrlRatio1x1 = reader.readString($responseFields[2]);
        final String resizedUrlRatio3x2 = reader.readString($responseFields[3]);
        final String resizedUrlRatio2x1 = reader.readString($responseFields[4]);
        final String resizedUrlFlexRatio = reader.readString($responseFields[5]);
        // Constructor order equals descriptor order, which is the only thing tying each read to
        // its field.
        return new ThumbnailUrls1(__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio);
      }
    }
  }

  /**
   * Distributor details attached to a section feed item: name, category and subcategory, all
   * optional strings.
   */
  public static class Distributor1 {
    /**
     * Four descriptors: __typename at 0 is required, and indexes 1 to 3 are name, category and
     * subcategory.
     */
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

    /**
     * Lazy text and hash caches, valid for the object's whole life because every field is a final
     * String.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required, so a distributor with no name still builds.
     */
    public Distributor1(String __typename, String name,
        String category, String subcategory) {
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

    /**
     * Writes the four strings back under the Mapper's descriptors, in the same index order.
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

    /**
     * Renders name, category and subcategory after __typename, and builds the text only once.
     */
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
      // A Distributor (the Article variant) never matches here, because instanceof checks this
      // class only.
      if (o instanceof Distributor1) {
        Distributor1 that = (Distributor1) o;
        // __typename is compared directly; each optional field is equal when both are null or both
        // are equal strings.
        return (this.__typename.equals(that.__typename))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.category == null) ? (that.category == null) : this.category.equals(that.category))
         && ((this.subcategory == null) ? (that.subcategory == null) : this.subcategory.equals(that.subcategory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four rounds of multiply-xor; for example, with every optional field null, each of the last
      // three rounds only multiplies by 1000003 and xors in 0.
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
     * Reads four strings and builds a Distributor1; the class keeps no state between calls.
     */
    public static final class Mapper implements ResponseFieldMapper<Distributor1> {
      @Override
      public Distributor1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String category = reader.readString($responseFields[2]);
        final String subcategory = reader.readString($responseFields[3]);
        // Argument order matches indexes 0 to 3.
        return new Distributor1(__typename, name, category, subcategory);
      }
    }
  }

  /**
   * Taxonomy lists for a section feed item's metadata. Each list holds CustomType.JSON scalar
   * values, typed as Object because their runtime type comes from whichever adapter converts them.
   */
  public static class Taxonomy1 {
    /**
     * forList descriptors carry no item type. The per-item conversion is chosen in marshaller and
     * Mapper, where every ListWriter and ListReader uses CustomType.JSON.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("sites", "sites", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("auxiliaries", "auxiliaries", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("topics", "topics", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Kept as the list the reader produced; the constructor does not copy it. equals, hashCode and
     * toString all delegate to this list.
     */
    final List<Object> sites;

    final List<Object> auxiliaries;

    final List<Object> topics;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The three lists may each be null; only __typename is enforced.
     */
    public Taxonomy1(String __typename, List<Object> sites,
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

    /**
     * Writes __typename, then three lists, each with its own ListWriter that sends every element
     * through the CustomType.JSON adapter.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The writer supplies the items, so the loop emits them in list order; the same pattern
          // repeats for auxiliaries and topics.
          writer.writeList($responseFields[1], sites, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Every element goes through writeCustom with CustomType.JSON, so any conversion
              // from the element's Java type is done by the writer's scalar adapter.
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

    /**
     * Lists print through List.toString, so nested JSON values appear through their own toString.
     * The text is fixed at the first call and is not rebuilt if one of the lists changes later.
     */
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

    /**
     * Two Taxonomy1 values are equal when their lists are equal element by element, or both null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Taxonomy1) {
        Taxonomy1 that = (Taxonomy1) o;
        // List equality compares elements in order, so the same sites in a different order make
        // the objects unequal.
        return (this.__typename.equals(that.__typename))
         && ((this.sites == null) ? (that.sites == null) : this.sites.equals(that.sites))
         && ((this.auxiliaries == null) ? (that.auxiliaries == null) : this.auxiliaries.equals(that.auxiliaries))
         && ((this.topics == null) ? (that.topics == null) : this.topics.equals(that.topics));
      }
      return false;
    }

    /**
     * Hash computed once from the three lists' hashCode values; like toString, it is not refreshed
     * if a list's contents change after the first call.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // A null list contributes 0, while an empty list contributes List.hashCode of an empty
        // list, which is 1, so null and empty lists hash differently.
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
     * Builds a Taxonomy1 from one string and three lists of JSON scalars.
     */
    public static final class Mapper implements ResponseFieldMapper<Taxonomy1> {
      @Override
      public Taxonomy1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once per element, and each element is converted by the
        // CustomType.JSON adapter from the ScalarTypeAdapters given to parse.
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
        // Hands the three lists over as produced by the reader, without copying.
        return new Taxonomy1(__typename, sites, auxiliaries, topics);
      }
    }
  }

    /**
     * Metadata for a section feed item, with only taxonomy. Article's Metadata also has
     * Newsletters, because only the article-level query selects it.
     */
    public static class Metadata1 {
        /**
         * Two descriptors: a required __typename and an optional taxonomy object.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("taxonomy", "taxonomy", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        /**
         * null when the reply has no taxonomy for this item.
         */
        final Taxonomy1 taxonomy;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * taxonomy may be null; only __typename is enforced.
         */
        public Metadata1(String __typename, Taxonomy1 taxonomy) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.taxonomy = taxonomy;
        }

        public String __typename() {
            return this.__typename;
        }

        public Taxonomy1 taxonomy() {
            return this.taxonomy;
        }

        /**
         * The anonymous marshaller reads the outer object's fields each time marshal runs.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Metadata1.this names the outer object's fields explicitly inside the
                    // anonymous class; an unqualified name would resolve to the same fields.
                    writer.writeString($responseFields[0], Metadata1.this.__typename);
                    // Passes null instead of a marshaller when taxonomy is absent, so the writer
                    // records a null field rather than calling into a missing object.
                    writer.writeObject($responseFields[1], Metadata1.this.taxonomy != null ? Metadata1.this.taxonomy.marshaller() : null);
                }
            };
        }

        /**
         * Embeds Taxonomy1's own cached text, so the first call here may also build that text.
         */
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
                // Delegates to Taxonomy1.equals, so two Metadata1 values match when their taxonomy
                // lists match element by element.
                return this.__typename.equals(that.__typename)
                        && (this.taxonomy == null ? that.taxonomy == null : this.taxonomy.equals(that.taxonomy));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two rounds of the scheme; for example, with taxonomy null, h = (1000003 xor
            // __typename.hashCode()) × 1000003 xor 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                // The nested hash comes from Taxonomy1.hashCode, which that object caches in turn.
                h ^= (taxonomy == null) ? 0 : taxonomy.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Maps the metadata object of one section feed item, delegating taxonomy to its child
         * mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<Metadata1> {
            /**
             * Created once with this mapper and reused on every map call; it holds no state
             * between calls.
             */
            final Taxonomy1.Mapper taxonomy1FieldMapper = new Taxonomy1.Mapper();

            @Override
            public Metadata1 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The nested ObjectReader hands the sub-object's reader to Taxonomy1.Mapper, so
                // parsing recurses one level for each nested object.
                final Taxonomy1 taxonomy = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Taxonomy1>() {
                    @Override
                    public Taxonomy1 read(ResponseReader reader) {
                        return taxonomy1FieldMapper.map(reader);
                    }
                });
                // taxonomy is whatever readObject returned, possibly null, and the constructor
                // accepts that.
                return new Metadata1(__typename, taxonomy);
            }
        }
    }

    /**
     * One related item in an article's sectionFeeds list. It has most of Article's story fields
     * but not article_body, authors or sectionFeeds, and adds a time_lines list. __typename and
     * author are the two values the constructor requires.
     */
    public static class SectionFeed {
        /**
         * 37 descriptors, indexes 0 to 36, used by number in marshaller and Mapper. The order
         * differs from Article's: here author is 2 and type 3, id is 7 (a CustomType.ID scalar),
         * the JSON scalars are 25 to 30 and 35, and time_lines is last. Index lines copied from
         * Article would therefore point at the wrong fields.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("metadata", "metadata", null, true, Collections.<ResponseField.Condition>emptyList()),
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
                ResponseField.forList("time_lines", "time_lines", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final Metadata1 metadata;

        /**
         * Required: the descriptor passes false for optional and the constructor rejects null, so
         * equals and hashCode read it without a guard.
         */
        final String author;

        final String type;

        final Integer article_word_count;

        final String article_length_label;

        final String byline;

        /**
         * Declared String even though its descriptor is a CustomType.ID scalar. marshaller writes
         * it through writeCustom, and Mapper casts the converted value to String.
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
         * JSON custom scalar held as an untyped Object, like cropInfo, featured_items,
         * promo_items, googleAnalytics, article_tags and additional_properties. Equality and
         * hashing for these fields follow whatever type the JSON adapter produced.
         */
        final Object focalPoint;

        final Object cropInfo;

        final Object featured_items;

        final Object promo_items;

        final Object googleAnalytics;

        final Object article_tags;

        /**
         * Uses the section-feed variant Distributor1, not Article's Distributor.
         */
        final Distributor1 distributor;

        final ThumbnailUrls1 thumbnailUrls;

        final PromoThumbnailUrls1 promoThumbnailUrls;

        final Boolean isOpinion;

        final Object additional_properties;

        /**
         * Time_line values, one per element of the reply's list; null when the field itself is
         * null.
         */
        final List<Time_line> time_lines;

        /**
         * Lazy caches; the text embeds nested objects, so it is long for items with many time
         * lines.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * 37 parameters in descriptor order. Mapper relies on this order, not on names, to place
         * each value.
         */
        public SectionFeed(String __typename, Metadata1 metadata, String author, String type, Integer article_word_count, String article_length_label, String byline, String id, String image_url, Integer image_height, Integer image_width, String image_credit, String image_caption, String item_url, String primary_section, String primary_section_id, String published_at, String section, String sub_headlines, String synopsis, String sub_section, String sub_sub_section, String title, String updated_at, String subtype, Object focalPoint, Object cropInfo, Object featured_items, Object promo_items, Object googleAnalytics, Object article_tags, Distributor1 distributor, ThumbnailUrls1 thumbnailUrls, PromoThumbnailUrls1 promoThumbnailUrls, Boolean isOpinion, Object additional_properties, List<Time_line> time_lines) {
            // The first required field; the constructor's check rejects a null __typename.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.metadata = metadata;
            // The second required field. A null author throws here, which ends the map call that
            // was building this feed item.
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
        }

        public String __typename() {
            return this.__typename;
        }

        public Metadata1 metadata() {
            return this.metadata;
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

        public Distributor1 distributor() {
            return this.distributor;
        }

        public ThumbnailUrls1 thumbnailUrls() {
            return this.thumbnailUrls;
        }

        public PromoThumbnailUrls1 promoThumbnailUrls() {
            return this.promoThumbnailUrls;
        }

        public Boolean isOpinion() {
            return this.isOpinion;
        }

        public Object additional_properties() {
            return this.additional_properties;
        }

        public List<Time_line> time_lines() {
            return this.time_lines;
        }

        /**
         * Writes every field back with the writer method matching its descriptor kind: strings,
         * ints and booleans directly, nested objects through their marshallers, time_lines through
         * a ListWriter, and the ID and JSON scalars through writeCustom.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], SectionFeed.this.__typename);
                    // A missing metadata is written as null rather than asked for a marshaller it
                    // cannot provide.
                    writer.writeObject($responseFields[1], SectionFeed.this.metadata != null ? SectionFeed.this.metadata.marshaller() : null);
                    writer.writeString($responseFields[2], SectionFeed.this.author);
                    writer.writeString($responseFields[3], SectionFeed.this.type);
                    writer.writeInt($responseFields[4], SectionFeed.this.article_word_count);
                    writer.writeString($responseFields[5], SectionFeed.this.article_length_label);
                    writer.writeString($responseFields[6], SectionFeed.this.byline);
                    // Custom scalars need the descriptor cast to ResponseField.CustomTypeField so
                    // the writer knows which scalar type to convert through. The cast holds
                    // because index 7 was built with forCustomType; building it with another
                    // factory would make this line fail at run time.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], SectionFeed.this.id);
                    writer.writeString($responseFields[8], SectionFeed.this.image_url);
                    writer.writeInt($responseFields[9], SectionFeed.this.image_height);
                    writer.writeInt($responseFields[10], SectionFeed.this.image_width);
                    writer.writeString($responseFields[11], SectionFeed.this.image_credit);
                    writer.writeString($responseFields[12], SectionFeed.this.image_caption);
                    writer.writeString($responseFields[13], SectionFeed.this.item_url);
                    writer.writeString($responseFields[14], SectionFeed.this.primary_section);
                    writer.writeString($responseFields[15], SectionFeed.this.primary_section_id);
                    writer.writeString($responseFields[16], SectionFeed.this.published_at);
                    writer.writeString($responseFields[17], SectionFeed.this.section);
                    writer.writeString($responseFields[18], SectionFeed.this.sub_headlines);
                    writer.writeString($responseFields[19], SectionFeed.this.synopsis);
                    writer.writeString($responseFields[20], SectionFeed.this.sub_section);
                    writer.writeString($responseFields[21], SectionFeed.this.sub_sub_section);
                    writer.writeString($responseFields[22], SectionFeed.this.title);
                    writer.writeString($responseFields[23], SectionFeed.this.updated_at);
                    writer.writeString($responseFields[24], SectionFeed.this.subtype);
                    // Indexes 25 to 30 were all built with forCustomType and CustomType.JSON,
                    // which keeps these six casts valid.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[25], SectionFeed.this.focalPoint);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[26], SectionFeed.this.cropInfo);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[27], SectionFeed.this.featured_items);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[28], SectionFeed.this.promo_items);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[29], SectionFeed.this.googleAnalytics);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[30], SectionFeed.this.article_tags);
                    // Each nested object writes itself through its own marshaller, or is written
                    // as null when absent.
                    writer.writeObject($responseFields[31], SectionFeed.this.distributor != null ? SectionFeed.this.distributor.marshaller() : null);
                    writer.writeObject($responseFields[32], SectionFeed.this.thumbnailUrls != null ? SectionFeed.this.thumbnailUrls.marshaller() : null);
                    writer.writeObject($responseFields[33], SectionFeed.this.promoThumbnailUrls != null ? SectionFeed.this.promoThumbnailUrls.marshaller() : null);
                    // isOpinion is a Boolean object, so a missing value reaches the writer as null
                    // rather than false.
                    writer.writeBoolean($responseFields[34], SectionFeed.this.isOpinion);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[35], SectionFeed.this.additional_properties);
                    // time_lines is written element by element through each Time_line's
                    // marshaller.
                    writer.writeList($responseFields[36], SectionFeed.this.time_lines, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // The raw List is cast to List<Time_line>. Every element is
                            // dereferenced for its marshaller, so the loop expects non-null
                            // elements.
                            for (Time_line $item : (List<Time_line>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Built once and reused; later calls return the same string.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                // One long string that embeds each non-null nested object's toString, so the first
                // call here also builds and caches the text of metadata, distributor, the
                // thumbnail objects and each time line.
                $toString = "SectionFeed{"
                        + "__typename=" + __typename + ", "
                        + "metadata=" + metadata + ", "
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
                        + "time_lines=" + time_lines
                        + "}";
            }
            return $toString;
        }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SectionFeed) {
        SectionFeed that = (SectionFeed) o;
        // Compares all 37 fields in declaration order and stops at the first difference. Like
        // __typename, author needs no null guard. The JSON Object fields compare through their own
        // equals.
        return this.__typename.equals(that.__typename)
         && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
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
         && ((this.time_lines == null) ? (that.time_lines == null) : this.time_lines.equals(that.time_lines));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // 37 rounds of the multiply-xor scheme, one for each field in declaration order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        h *= 1000003;
        // author is hashed without a null check, which holds because the constructor never lets it
        // be null.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Maps one element of sectionFeeds into a SectionFeed, delegating nested objects and the
     * time_lines items to child mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<SectionFeed> {
      /**
       * Five child mappers, created once with this mapper and reused for every feed item in the
       * list.
       */
      final Metadata1.Mapper metadata1FieldMapper = new Metadata1.Mapper();

      final Distributor1.Mapper distributor1FieldMapper = new Distributor1.Mapper();

      final ThumbnailUrls1.Mapper thumbnailUrls1FieldMapper = new ThumbnailUrls1.Mapper();

      final PromoThumbnailUrls1.Mapper promoThumbnailUrls1FieldMapper = new PromoThumbnailUrls1.Mapper();

      final Time_line.Mapper time_lineFieldMapper = new Time_line.Mapper();

      @Override
      public SectionFeed map(ResponseReader reader) {
        // The local variables in this method are named differently from the fields they fill; only
        // their position decides where each value goes. The value read from index 0, which is
        // __typename, is held in title and passed as the constructor's first argument, so it
        // becomes __typename.
        final String title = reader.readString($responseFields[0]);
        final Metadata1 metadata = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Metadata1>() {
          @Override
          public Metadata1 read(ResponseReader reader) {
            return metadata1FieldMapper.map(reader);
          }
        });
        // Index 2 is the required author field. The value held in api_url is passed third, into
        // author, so a null here makes the constructor throw.
        final String api_url = reader.readString($responseFields[2]);
        final String content_type = reader.readString($responseFields[3]);
        // Index 4 is article_word_count; priority carries it into the fifth constructor argument.
        final Integer priority = reader.readInt($responseFields[4]);
        final String thumbnail = reader.readString($responseFields[5]);
        final String story_id = reader.readString($responseFields[6]);
        // Index 7 is the CustomType.ID scalar. readCustomType returns the adapter's converted
        // value, and the cast throws ClassCastException if that value is not a String. The result
        // is passed eighth, into id.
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
        // Indexes 25 to 30 are JSON scalars kept as Object; in this order they fill focalPoint,
        // cropInfo, featured_items, promo_items, googleAnalytics and article_tags.
        final Object timestamp = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[25]);
        final Object updated_date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[26]);
        final Object first_publish_date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[27]);
        final Object teaser_thumb_image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[28]);
        final Object seourl = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[29]);
        final Object promo_image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[30]);
        // Indexes 31 to 33 are the three nested objects, each handed to its own child mapper
        // through an ObjectReader.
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
        // Index 34 is isOpinion, read as a Boolean object; section_following passes it into the
        // isOpinion argument.
        final Boolean section_following = reader.readBoolean($responseFields[34]);
        final Object location = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[35]);
        // Each list element is itself an object, so the ListReader opens it with readObject before
        // mapping it.
        final List<Time_line> time_lines = reader.readList($responseFields[36], new ResponseReader.ListReader<Time_line>() {
          @Override
          public Time_line read(ResponseReader.ListItemReader reader) {
            // Every element goes through the one shared Time_line.Mapper, which keeps no state
            // between elements.
            return reader.readObject(new ResponseReader.ObjectReader<Time_line>() {
              @Override
              public Time_line read(ResponseReader reader) {
                return time_lineFieldMapper.map(reader);
              }
            });
          }
        });
        // Arguments follow the constructor's order exactly. Where two neighbouring parameters have
        // the same type, a swapped argument would still compile and would silently put a value
        // into the wrong field.
        return new SectionFeed(title, metadata, api_url, content_type, priority, thumbnail, story_id, published_at, primary_section, comment_count, display_timestamp, byline, label, adwords, adcall, seotitle, type, ordering, short_teaser, teaser, pin_section, slug, seo_description, promo_headline, ad_tags, timestamp, updated_date, first_publish_date, teaser_thumb_image, seourl, promo_image, distributor, thumbnailUrls, promoThumbnailUrls, section_following, location, time_lines);
      }
    }
    }

  /**
   * One entry of the article's authors list: eleven strings, of which only __typename is required.
   */
  public static class Author {
    /**
     * All eleven descriptors on one line. Indexes 0 to 10 run __typename, name, id, bio, bio_page,
     * instagram, email, twitter, role, image, url, and marshaller and Mapper use those numbers.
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
     * Lazy caches; every field is a final String, so the cached text and hash never go stale.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Keeps each optional value as given, null included, and rejects only a null __typename.
     */
    public Author(String __typename, String name, String id, String bio, String bio_page,
        String instagram, String email, String twitter, String role, String image, String url) {
      // A null __typename throws here, which ends the mapping of the authors list element being
      // read.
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

    /**
     * Writes all eleven strings back in index order under the descriptors Mapper reads.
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

    /**
     * The cached text lists all eleven fields, including those that are null.
     */
    @Override
    public String toString() {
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
        // Eleven comparisons in declaration order; an author missing email on one side and holding
        // one on the other is unequal.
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
      if (!$hashCodeMemoized) {
        // Eleven rounds of the scheme; fields that are null add nothing but still take their
        // round's multiplication.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads eleven strings and builds an Author; nothing nested.
     */
    public static final class Mapper implements ResponseFieldMapper<Author> {
      @Override
      public Author map(ResponseReader reader) {
        // Index 0 must yield a value, or the constructor rejects the element.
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
        // Constructor order equals descriptor order 0 to 10.
        return new Author(__typename, name, id, bio, bio_page, instagram, email, twitter, role, image, url);
      }
    }
  }

  /**
   * Promo image URL variants for the top-level article, as opposed to PromoThumbnailUrls1 for
   * section feed items. The two are separate classes, so their instances never compare equal.
   */
  public static class PromoThumbnailUrls {
    /**
     * Collections.emptyList() without a type witness relies on Java's target typing to infer the
     * condition list type; the result matches the explicit form used in other classes.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("resizedUrl", "resizedUrl", null, true, Collections.emptyList()),
      ResponseField.forString("resizedUrlRatio1x1", "resizedUrlRatio1x1", null, true, Collections.emptyList()),
      ResponseField.forString("resizedUrlRatio3x2", "resizedUrlRatio3x2", null, true, Collections.emptyList()),
      ResponseField.forString("resizedUrlRatio2x1", "resizedUrlRatio2x1", null, true, Collections.emptyList()),
      ResponseField.forString("resizedUrlFlexRatio", "resizedUrlFlexRatio", null, true, Collections.emptyList())
    };

    final String __typename;

    final String resizedUrl;

    final String resizedUrlRatio1x1;

    final String resizedUrlRatio3x2;

    final String resizedUrlRatio2x1;

    final String resizedUrlFlexRatio;

    /**
     * Checks only __typename; the five URL variants may be null.
     */
    public PromoThumbnailUrls(String __typename, String resizedUrl, String resizedUrlRatio1x1,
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

    /**
     * Six writes in index order, matching Mapper's six reads.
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

    /**
     * Text built on the first call and reused afterwards.
     */
    private transient volatile String $toString;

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
      // Only another PromoThumbnailUrls can match; a PromoThumbnailUrls1 with the same values
      // cannot.
      if (o instanceof PromoThumbnailUrls) {
        PromoThumbnailUrls that = (PromoThumbnailUrls) o;
        return this.__typename.equals(that.__typename)
         && (this.resizedUrl == null ? that.resizedUrl == null : this.resizedUrl.equals(that.resizedUrl))
         && (this.resizedUrlRatio1x1 == null ? that.resizedUrlRatio1x1 == null : this.resizedUrlRatio1x1.equals(that.resizedUrlRatio1x1))
         && (this.resizedUrlRatio3x2 == null ? that.resizedUrlRatio3x2 == null : this.resizedUrlRatio3x2.equals(that.resizedUrlRatio3x2))
         && (this.resizedUrlRatio2x1 == null ? that.resizedUrlRatio2x1 == null : this.resizedUrlRatio2x1.equals(that.resizedUrlRatio2x1))
         && (this.resizedUrlFlexRatio == null ? that.resizedUrlFlexRatio == null : this.resizedUrlFlexRatio.equals(that.resizedUrlFlexRatio));
      }
      return false;
    }

    /**
     * Declared before $hashCode here, which changes nothing: hashCode still stores the hash first
     * and sets the flag second.
     */
    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    @Override
    public int hashCode() {
      // Six rounds of multiply-xor, computed once and then served from the cache.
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
     * Builds a PromoThumbnailUrls from six string reads.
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
   * Thumbnail URL variants for the top-level article; same fields and logic as ThumbnailUrls1, but
   * attached to Article instead of SectionFeed.
   */
  public static class ThumbnailUrls {
    /**
     * Index 0 is required; indexes 1 to 5 are the optional URL variants.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("resizedUrl", "resizedUrl", null, true, Collections.emptyList()),
      ResponseField.forString("resizedUrlRatio1x1", "resizedUrlRatio1x1", null, true, Collections.emptyList()),
      ResponseField.forString("resizedUrlRatio3x2", "resizedUrlRatio3x2", null, true, Collections.emptyList()),
      ResponseField.forString("resizedUrlRatio2x1", "resizedUrlRatio2x1", null, true, Collections.emptyList()),
      ResponseField.forString("resizedUrlFlexRatio", "resizedUrlFlexRatio", null, true, Collections.emptyList())
    };

    final String __typename;

    final String resizedUrl;

    final String resizedUrlRatio1x1;

    final String resizedUrlRatio3x2;

    final String resizedUrlRatio2x1;

    final String resizedUrlFlexRatio;

    /**
     * Only __typename is checked; the URL arguments are stored as given.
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

    /**
     * Writes back under the same descriptors Mapper reads, keeping both in index step.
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

    /**
     * Built lazily, once per object.
     */
    private transient volatile String $toString;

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
      // Rejects objects of any other class, including ThumbnailUrls1.
      if (o instanceof ThumbnailUrls) {
        ThumbnailUrls that = (ThumbnailUrls) o;
        return this.__typename.equals(that.__typename)
         && (this.resizedUrl == null ? that.resizedUrl == null : this.resizedUrl.equals(that.resizedUrl))
         && (this.resizedUrlRatio1x1 == null ? that.resizedUrlRatio1x1 == null : this.resizedUrlRatio1x1.equals(that.resizedUrlRatio1x1))
         && (this.resizedUrlRatio3x2 == null ? that.resizedUrlRatio3x2 == null : this.resizedUrlRatio3x2.equals(that.resizedUrlRatio3x2))
         && (this.resizedUrlRatio2x1 == null ? that.resizedUrlRatio2x1 == null : this.resizedUrlRatio2x1.equals(that.resizedUrlRatio2x1))
         && (this.resizedUrlFlexRatio == null ? that.resizedUrlFlexRatio == null : this.resizedUrlFlexRatio.equals(that.resizedUrlFlexRatio));
      }
      return false;
    }

    /**
     * Flag declared before the hash; the order of declaration has no effect on the write order in
     * hashCode.
     */
    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    @Override
    public int hashCode() {
      // Six-round hash over the same fields equals compares.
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
     * Six string reads build a ThumbnailUrls; the child mappers of Article.Mapper reuse this
     * instance for every call.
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
   * Distributor details for the top-level article; the same fields as Distributor1, kept in a
   * separate class.
   */
  public static class Distributor {
    /**
     * __typename at 0 is required; name, category and subcategory at 1 to 3 are optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forString("category", "category", null, true, Collections.emptyList()),
      ResponseField.forString("subcategory", "subcategory", null, true, Collections.emptyList())
    };

    final String __typename;

    final String name;

    final String category;

    final String subcategory;

    /**
     * A distributor with only __typename still builds; the other fields stay null.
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

    /**
     * Writes the four strings back in index order.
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

    /**
     * Lazy text, built once.
     */
    private transient volatile String $toString;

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
      if (o instanceof Distributor) {
        Distributor that = (Distributor) o;
        // __typename compared directly, the three optional strings with the null-equals-null rule.
        return this.__typename.equals(that.__typename)
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.category == null ? that.category == null : this.category.equals(that.category))
         && (this.subcategory == null ? that.subcategory == null : this.subcategory.equals(that.subcategory));
      }
      return false;
    }

    /**
     * Flag declared ahead of the hash; hashCode still writes the hash before the flag.
     */
    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    @Override
    public int hashCode() {
      // Four rounds; for example, with __typename "A" and all else null, the first round gives
      // 999938 before three more multiplications.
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
     * Reads four strings and builds a Distributor.
     */
    public static final class Mapper implements ResponseFieldMapper<Distributor> {
      @Override
      public Distributor map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String category = reader.readString($responseFields[2]);
        final String subcategory = reader.readString($responseFields[3]);
        return new Distributor(__typename, name, category, subcategory);
      }
    }
  }

  /**
   * Newsletter promotion attached to the article's metadata: a single object, not a list, with
   * three optional strings.
   */
  public static class Newsletters {
    /**
     * Four descriptors; indexes 1 to 3 are newsletter_id, newsletter_title and
     * newsletter_promo_text.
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

    /**
     * Only __typename is enforced; a newsletter entry with no id still builds.
     */
    public Newsletters(String __typename, String newsletter_id,
        String newsletter_title, String newsletter_promo_text) {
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

    /**
     * Writes the four strings in index order, naming the outer object's fields through
     * Newsletters.this.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The qualified form reads the same field an unqualified name would.
          writer.writeString($responseFields[0], Newsletters.this.__typename);
          writer.writeString($responseFields[1], Newsletters.this.newsletter_id);
          writer.writeString($responseFields[2], Newsletters.this.newsletter_title);
          writer.writeString($responseFields[3], Newsletters.this.newsletter_promo_text);
        }
      };
    }

    /**
     * Text built once; all four fields are final Strings.
     */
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
      if (o instanceof Newsletters) {
        Newsletters that = (Newsletters) o;
        // Equal when __typename matches and each optional string is equal or null on both sides.
        return this.__typename.equals(that.__typename)
         && ((this.newsletter_id == null) ? (that.newsletter_id == null) : this.newsletter_id.equals(that.newsletter_id))
         && ((this.newsletter_title == null) ? (that.newsletter_title == null) : this.newsletter_title.equals(that.newsletter_title))
         && ((this.newsletter_promo_text == null) ? (that.newsletter_promo_text == null) : this.newsletter_promo_text.equals(that.newsletter_promo_text));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once over four fields and cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // this.__typename has no null guard; the constructor check makes that hold.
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

    /**
     * Builds a Newsletters from four string reads, indexes 0 to 3.
     */
    public static final class Mapper implements ResponseFieldMapper<Newsletters> {
      @Override
      public Newsletters map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String newsletter_id = reader.readString($responseFields[1]);
        final String newsletter_title = reader.readString($responseFields[2]);
        final String newsletter_promo_text = reader.readString($responseFields[3]);
        return new Newsletters(__typename, newsletter_id, newsletter_title, newsletter_promo_text);
      }
    }
  }

  /**
   * Article-level taxonomy lists, the same structure as Taxonomy1, read and written as
   * CustomType.JSON items.
   */
  public static class Taxonomy {
    /**
     * Three forList descriptors after __typename; the item conversion lives in the ListWriter and
     * ListReader below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("sites", "sites", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("auxiliaries", "auxiliaries", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("topics", "topics", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * The list as the reader produced it, not copied; equality, hash and text all delegate to it.
     */
    final List<Object> sites;

    final List<Object> auxiliaries;

    final List<Object> topics;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Any of the three lists may be null.
     */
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

    /**
     * Writes __typename, then each list through its own ListWriter.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Taxonomy.this names the outer object's fields inside the anonymous marshaller.
          writer.writeString($responseFields[0], Taxonomy.this.__typename);
          // Every element goes through writeCustom with CustomType.JSON; auxiliaries and topics
          // repeat the same pattern.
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
        // Uses List.toString for each list; the text is captured at the first call.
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
        // Lists compare element by element in order; a null list only matches another null list.
        return this.__typename.equals(that.__typename)
         && ((this.sites == null) ? (that.sites == null) : this.sites.equals(that.sites))
         && ((this.auxiliaries == null) ? (that.auxiliaries == null) : this.auxiliaries.equals(that.auxiliaries))
         && ((this.topics == null) ? (that.topics == null) : this.topics.equals(that.topics));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four rounds, the list rounds using List.hashCode; fixed once computed.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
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
     * Reads __typename and three lists of JSON scalars.
     */
    public static final class Mapper implements ResponseFieldMapper<Taxonomy> {
      @Override
      public Taxonomy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ListReader runs once per element and converts each through the CustomType.JSON
        // adapter.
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
        // Passes the reader's lists on without copying.
        return new Taxonomy(__typename, sites, auxiliaries, topics);
      }
    }
  }

  /**
   * Article metadata that combines both metadata selections in QUERY_DOCUMENT, the one with
   * taxonomy and the one with Newsletters, into one object holding both.
   */
  public static class Metadata {
    /**
     * Three descriptors. Index 2 keeps the capitalized response name Newsletters exactly as the
     * query spells it, since JSON field names are case-sensitive.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("taxonomy", "taxonomy", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("Newsletters", "Newsletters", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Article-level Taxonomy, not the section-feed Taxonomy1.
     */
    final Taxonomy taxonomy;

    /**
     * Field named after its response key, capitalized, the same as its type's name; its accessor
     * below uses the same spelling.
     */
    final Newsletters Newsletters;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Either nested object may be null; only __typename is checked.
     */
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

    /**
     * Writes __typename and the two nested objects, each through its own marshaller when present.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Metadata.this.__typename);
          // Absent taxonomy is written as null.
          writer.writeObject($responseFields[1], Metadata.this.taxonomy != null ? Metadata.this.taxonomy.marshaller() : null);
          // Same null handling for the newsletter object.
          writer.writeObject($responseFields[2], Metadata.this.Newsletters != null ? Metadata.this.Newsletters.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Embeds the nested objects' cached text, building it on first use.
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
        // Delegates to Taxonomy.equals and Newsletters.equals for the nested parts.
        return this.__typename.equals(that.__typename)
         && ((this.taxonomy == null) ? (that.taxonomy == null) : this.taxonomy.equals(that.taxonomy))
         && ((this.Newsletters == null) ? (that.Newsletters == null) : this.Newsletters.equals(that.Newsletters));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds; the nested rounds use the nested objects' cached hashes.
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

    /**
     * Maps the article's metadata, delegating its two nested objects to child mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<Metadata> {
      /**
       * Created with this mapper and reused across calls.
       */
      final Taxonomy.Mapper taxonomyFieldMapper = new Taxonomy.Mapper();

      /**
       * Child mapper for the newsletter object, also reused.
       */
      final Newsletters.Mapper newslettersFieldMapper = new Newsletters.Mapper();

      @Override
      public Metadata map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Hands the taxonomy sub-object to Taxonomy.Mapper through an ObjectReader.
        final Taxonomy taxonomy = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Taxonomy>() {
          @Override
          public Taxonomy read(ResponseReader reader) {
            return taxonomyFieldMapper.map(reader);
          }
        });
        // The local keeps the capitalized response name; it is passed third, into the Newsletters
        // field.
        final Newsletters Newsletters = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Newsletters>() {
          @Override
          public Newsletters read(ResponseReader reader) {
            return newslettersFieldMapper.map(reader);
          }
        });
        // Arguments in constructor order: __typename, taxonomy, Newsletters.
        return new Metadata(__typename, taxonomy, Newsletters);
      }
    }
  }

    /**
     * The story itself: 39 values covering text, images, section placement, JSON scalars, nested
     * objects, and two lists, authors and sectionFeeds. __typename and author must be non-null;
     * every other value may be absent.
     */
    public static class Article {
    /**
     * 39 descriptors, indexes 0 to 38, in this class's own order: type at 2 comes before author at
     * 3, article_body (JSON) is 4, id (CustomType.ID) is 8, JSON scalars fill 26 to 31 and 36, and
     * the two lists are 37 and 38. The sectionFeeds descriptor alone carries an argument map,
     * binding size to the query variable of that name.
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
     * Lazy caches placed ahead of the data fields; declaration order has no effect.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile String $toString;

    final String __typename;

    final Metadata metadata;

    final String type;

    final String author;

    /**
     * Article body as a JSON custom scalar, held as Object with whatever type the CustomType.JSON
     * adapter returns. equals, hashCode and toString all include it, so they cover the whole body.
     */
    final Object article_body;

    final Integer article_word_count;

    final String article_length_label;

    final String byline;

    /**
     * String field for a CustomType.ID scalar, written with writeCustom at index 8 and read with
     * readCustomType, whose generic result is assigned straight to String.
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

    /**
     * Article's Distributor, distinct from the Distributor1 used by feed items.
     */
    final Distributor distributor;

    final ThumbnailUrls thumbnailUrls;

    final PromoThumbnailUrls promoThumbnailUrls;

    final Boolean isOpinion;

    final Object additional_properties;

    /**
     * Authors in reply order. Each element is a full Author, and marshaller dereferences every
     * element.
     */
    final List<Author> authors;

    /**
     * Filled from sectionFeeds(size: $size). Index 38's argument map, with kind Variable and
     * variableName size, points the library at Variables' "size" entry instead of a literal value.
     */
    final List<SectionFeed> sectionFeeds;

        /**
         * 39 parameters in descriptor order; Article.Mapper fills them by position.
         */
        public Article(String __typename, Metadata metadata, String type,
                       String author, Object article_body, Integer article_word_count,
                       String article_length_label, String byline,
                       String id, String image_url, Integer image_height,
                       Integer image_width, String image_credit, String image_caption,
                       String item_url, String primary_section,
                       String primary_section_id, String published_at, String section,
                       String sub_headlines, String synopsis, String sub_section,
                       String sub_sub_section, String title,
                       String updated_at, String subtype,
                       Object focalPoint, Object cropInfo,
                       Object featured_items, Object promo_items,
                       Object googleAnalytics, Object article_tags,
                       Distributor distributor, ThumbnailUrls thumbnailUrls, PromoThumbnailUrls promoThumbnailUrls,
                       Boolean isOpinion, Object additional_properties,
                       List<Author> authors, List<SectionFeed> sectionFeeds) {
            // First of the two checks; a null __typename throws before any field is set.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.metadata = metadata;
            this.type = type;
            // Second required value; a reply whose article lacks author makes this constructor
            // throw.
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
         * Writes all 39 fields in index order, choosing the writer call by descriptor kind; the
         * lists at 37 and 38 each get their own ListWriter.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Article.this.__typename);
                    // Absent metadata is written as null instead of through a marshaller.
                    writer.writeObject($responseFields[1], Article.this.metadata != null ? Article.this.metadata.marshaller() : null);
                    writer.writeString($responseFields[2], Article.this.type);
                    writer.writeString($responseFields[3], Article.this.author);
                    // The cast holds because index 4 was built with forCustomType; the same is
                    // true of 8, 26 to 31, and 36.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], Article.this.article_body);
                    writer.writeInt($responseFields[5], Article.this.article_word_count);
                    writer.writeString($responseFields[6], Article.this.article_length_label);
                    writer.writeString($responseFields[7], Article.this.byline);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], Article.this.id);
                    writer.writeString($responseFields[9], Article.this.image_url);
                    writer.writeInt($responseFields[10], Article.this.image_height);
                    writer.writeInt($responseFields[11], Article.this.image_width);
                    writer.writeString($responseFields[12], Article.this.image_credit);
                    writer.writeString($responseFields[13], Article.this.image_caption);
                    writer.writeString($responseFields[14], Article.this.item_url);
                    writer.writeString($responseFields[15], Article.this.primary_section);
                    writer.writeString($responseFields[16], Article.this.primary_section_id);
                    writer.writeString($responseFields[17], Article.this.published_at);
                    writer.writeString($responseFields[18], Article.this.section);
                    writer.writeString($responseFields[19], Article.this.sub_headlines);
                    writer.writeString($responseFields[20], Article.this.synopsis);
                    writer.writeString($responseFields[21], Article.this.sub_section);
                    writer.writeString($responseFields[22], Article.this.sub_sub_section);
                    writer.writeString($responseFields[23], Article.this.title);
                    writer.writeString($responseFields[24], Article.this.updated_at);
                    writer.writeString($responseFields[25], Article.this.subtype);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[26], Article.this.focalPoint);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[27], Article.this.cropInfo);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[28], Article.this.featured_items);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[29], Article.this.promo_items);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[30], Article.this.googleAnalytics);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[31], Article.this.article_tags);
                    // Nested objects write through their own marshallers when present, and as null
                    // otherwise.
                    writer.writeObject($responseFields[32], Article.this.distributor != null ? Article.this.distributor.marshaller() : null);
                    writer.writeObject($responseFields[33], Article.this.thumbnailUrls != null ? Article.this.thumbnailUrls.marshaller() : null);
                    writer.writeObject($responseFields[34], Article.this.promoThumbnailUrls != null ? Article.this.promoThumbnailUrls.marshaller() : null);
                    // Boolean object, so null passes through as a missing value rather than false.
                    writer.writeBoolean($responseFields[35], Article.this.isOpinion);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[36], Article.this.additional_properties);
                    // Authors are written one object per element.
                    writer.writeList($responseFields[37], Article.this.authors, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // The loop has no braces; only the writeObject call repeats for each
                            // element, and each Author must be non-null to supply its marshaller.
                            for (Author $item : (List<Author>) items)
                                listItemWriter.writeObject($item.marshaller());
                        }
                    });
                    // Section feeds are written the same way, one object per element.
                    writer.writeList($responseFields[38], Article.this.sectionFeeds, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Each SectionFeed writes its own 37 fields, including its time_lines
                            // list, so writing one article goes two list levels deep.
                            for (SectionFeed $item : (List<SectionFeed>) items)
                                listItemWriter.writeObject($item.marshaller());
                        }
                    });
                }
            };
        }

        /**
         * Built once and reused; later calls do not revisit the nested objects.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                // The cached text includes every author and section feed, each rendered through
                // its own cached toString, so its length grows with the list sizes that the size
                // variable controls.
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

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Article) {
                Article that = (Article) o;
                // Walks all 39 fields and, through authors and sectionFeeds, every nested element;
                // author is compared without a null guard, as __typename is.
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
                        && ((this.additional_properties == null) ? (that.additional_properties == null) : this.additional_properties.equals(that.additional_properties))
                        && ((this.authors == null) ? (that.authors == null) : this.authors.equals(that.authors))
                        && ((this.sectionFeeds == null) ? (that.sectionFeeds == null) : this.sectionFeeds.equals(that.sectionFeeds));
            }
            return false;
        }

    @Override
    public int hashCode() {
      // Computed once and cached; __typename and author are hashed without a null check
      if (!$hashCodeMemoized) {
        // 39 multiply-xor rounds starting from 1. After the first round with __typename "A", h is
        // 999938, which is 1000003 xor 65.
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
        // The last round mixes in the section feed list, whose List.hashCode draws on each
        // SectionFeed's own cached hash.
        h ^= (sectionFeeds == null) ? 0 : sectionFeeds.hashCode();
        // Stored before the flag, so a reader that sees the flag set also sees this value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Maps the article object into an Article, delegating each nested object and each list element
     * to a child mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Article> {
      /**
       * Six child mappers, built once with Article.Mapper. SectionFeed.Mapper brings five more, so
       * this whole branch of the mapper tree is allocated when this mapper is.
       */
      final Metadata.Mapper metadataFieldMapper = new Metadata.Mapper();

      final Distributor.Mapper distributorFieldMapper = new Distributor.Mapper();

      final ThumbnailUrls.Mapper thumbnailUrlsFieldMapper = new ThumbnailUrls.Mapper();

      final PromoThumbnailUrls.Mapper promoThumbnailUrlsFieldMapper = new PromoThumbnailUrls.Mapper();

      final Author.Mapper authorFieldMapper = new Author.Mapper();

      /**
       * One SectionFeed.Mapper serves every element of the sectionFeeds list.
       */
      final SectionFeed.Mapper sectionFeedFieldMapper = new SectionFeed.Mapper();

      @Override
      public Article map(ResponseReader reader) {
        // Reads in index order; unlike SectionFeed.Mapper, the local names here match the fields
        // they fill.
        final String __typename = reader.readString($responseFields[0]);
        final Metadata metadata = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Metadata>() {
          @Override
          public Metadata read(final ResponseReader reader) {
            return metadataFieldMapper.map(reader);
          }
        });
        final String type = reader.readString($responseFields[2]);
        // author is a plain string at index 3; a null result makes the constructor reject the
        // article.
        final String author = reader.readString($responseFields[3]);
        // Index 4 is the JSON body, converted by the CustomType.JSON adapter and kept as Object.
        final Object article_body = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final Integer article_word_count = reader.readInt($responseFields[5]);
        final String article_length_label = reader.readString($responseFields[6]);
        final String byline = reader.readString($responseFields[7]);
        // readCustomType is generic, so the converted ID is assigned to String without an explicit
        // cast; a non-String value from the adapter fails on this line with ClassCastException.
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
        // Indexes 32 to 34 are the nested objects, each passed to its child mapper through an
        // ObjectReader.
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
        // Read as a Boolean object to match the nullable field.
        final Boolean isOpinion = reader.readBoolean($responseFields[35]);
        final Object additional_properties = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[36]);
        // Authors and section feeds are lists of objects: the ListReader opens each element with
        // readObject and hands it to the matching child mapper.
        final List<Author> authors = reader.readList($responseFields[37], new ResponseReader.ListReader<Author>() {
          @Override
          public Author read(final ResponseReader.ListItemReader reader) {
            // Each author element is mapped by the shared Author.Mapper.
            return reader.readObject(new ResponseReader.ObjectReader<Author>() {
              @Override
              public Author read(final ResponseReader reader) {
                return authorFieldMapper.map(reader);
              }
            });
          }
        });
        // Each SectionFeed element recurses into SectionFeed.Mapper, which reads its own metadata,
        // nested objects and time_lines list.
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
        // Arguments in declaration order, each local named after the field it fills.
        return new Article(__typename, metadata, type, author, article_body, article_word_count, article_length_label, byline, id, image_url, image_height, image_width, image_credit, image_caption, item_url, primary_section, primary_section_id, published_at, section, sub_headlines, synopsis, sub_section, sub_sub_section, title, updated_at, subtype, focalPoint, cropInfo, featured_items, promo_items, googleAnalytics, article_tags, distributor, thumbnailUrls, promoThumbnailUrls, isOpinion, additional_properties, authors, sectionFeeds);
      }
    }
  }

  /**
   * Wrapper returned by the getStory root field: its __typename plus an optional article.
   */
  public static class GetStory {
    /**
     * Two descriptors: required __typename and an optional article object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("article", "article", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile String $toString;

    final String __typename;

    /**
     * null when the reply carries no article object.
     */
    final Article article;

    /**
     * article may be null; only __typename is checked.
     */
    public GetStory(String __typename, Article article) {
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
     * Writes __typename, then the article through its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null article writes a null field instead of calling a marshaller.
          writer.writeObject($responseFields[1], article != null ? article.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The text embeds the whole article's cached toString, so the first call here may build
      // every nested text.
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
        // With article null on both sides, only __typename decides equality.
        return this.__typename.equals(that.__typename)
          && ((this.article == null) ? (that.article == null) : this.article.equals(that.article));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds; the article round uses Article's cached hash.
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

    /**
     * Maps the getStory object, delegating the article to Article.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<GetStory> {
      /**
       * Creating this mapper also creates Article.Mapper and, through it, the rest of the mapper
       * tree below it.
       */
      final Article.Mapper articleFieldMapper = new Article.Mapper();

      @Override
      public GetStory map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The article sub-object is read through an ObjectReader that calls Article.Mapper.
        final Article article = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Article>() {
          @Override
          public Article read(final ResponseReader reader) {
            return articleFieldMapper.map(reader);
          }
        });
        // __typename from index 0 and the article, possibly null.
        return new GetStory(__typename, article);
      }
    }
  }

  /**
   * Root of the parsed reply and implementation of Operation.Data. It holds the single root field
   * getStory and, unlike the nested classes, has no __typename.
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
     * May be null; no constructor check applies, so a reply whose getStory is null still yields a
     * Data.
     */
    final GetStory getStory;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Accepts null; nothing is validated here.
     */
    public Data(GetStory getStory) {
      this.getStory = getStory;
    }

    public GetStory getStory() {
      return this.getStory;
    }

    /**
     * Operation.Data requires a marshaller so the parsed data can be written back through a
     * ResponseWriter.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the root field under the descriptor whose argument map ties it to the id
          // variable, or null when getStory is absent.
          writer.writeObject($responseFields[0], getStory != null ? getStory.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Text built once; it includes the whole nested tree's text.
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
        // With only one field, two Data values are equal exactly when both getStory values are
        // null or equal.
        return (this.getStory == null) ? (that.getStory == null) : this.getStory.equals(that.getStory);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // One round of the scheme; with getStory null, h = 1 × 1000003 xor 0, so the hash is
        // 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (getStory == null) ? 0 : getStory.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The mapper returned by responseFieldMapper(); the parser starts the mapping chain here.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Built with this mapper; its construction creates the whole chain below it.
       */
      final GetStory.Mapper getStoryFieldMapper = new GetStory.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the root getStory object and recurses through every nested mapper beneath it.
        final GetStory getStory = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetStory>() {
          @Override
          public GetStory read(final ResponseReader reader) {
            return getStoryFieldMapper.map(reader);
          }
        });
        // The only value Data needs; a null getStory is allowed.
        return new Data(getStory);
      }
    }
  }
}
