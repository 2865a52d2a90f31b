/*
 * Builds one GraphQL query that fetches a story by URL and maps its response into immutable value
 * classes. A caller supplies a url and a section-feed size through the constructor or the Builder;
 * Variables carries them, and composeRequestBody passes this query to the Apollo request composer.
 * Every parse overload ends in SimpleOperationResponseParser, which runs Data.Mapper; each Mapper
 * reads its class's $responseFields and hands nested objects to child mappers, from Data through
 * GetStoryByURL and Article down to SectionFeed and its parts. Each response class can write
 * itself back out through marshaller() and caches its hashCode and toString after first use.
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
 * Data fills both the parsed-data and the wrapped-data slots of the Query signature, so wrapData
 * has nothing to convert. Variables is the input type whose valueMap and marshaller the request
 * composer reads.
 */
public final class GetStoryByURLQuery implements Query<GetStoryByURLQuery.Data, GetStoryByURLQuery.Data, GetStoryByURLQuery.Variables> {
  /**
   * Returned by operationId(). It is a literal, and nothing computes it from QUERY_DOCUMENT at run
   * time, so editing the document text leaves this value as it is.
   */
  public static final String OPERATION_ID = "92f17b0eac30e38f7fd79719dd6e12fd9fe26fa4016fdabcc0c3a74effc1eda0";

  /**
   * Minified once, when the class is initialised, and then shared by every instance through
   * queryDocument(). The text declares two required variables: $url feeds the root getStoryByURL
   * field and $size feeds sectionFeeds. Every selection has a descriptor in the $responseFields of
   * the class that reads it. Every object selection asks for __typename, which is why each nested
   * class insists on a non-null __typename. Article selects metadata twice, once for taxonomy and
   * once for Newsletters, and both parts land in the single Metadata class.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getStoryByURL($url: String!, $size: Int!) {\n"
        + "  getStoryByURL(url: $url) {\n"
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
   * Returned by name(). The string matches the operation name written after the query keyword in
   * QUERY_DOCUMENT, and this one anonymous instance is shared by every query object of this class.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getStoryByURL";
    }
  };

  /**
   * Assigned once in the constructor and never replaced, so one query object can be composed into
   * request bodies any number of times with the same url and size.
   */
  private final GetStoryByURLQuery.Variables variables;

  /**
   * size is a primitive, so it can't be null. Any int is accepted without a check, zero and
   * negative values included; only url is validated.
   */
  public GetStoryByURLQuery(String url, int size) {
    // Fails fast with a NullPointerException carrying the message 'url == null', because the
    // document declares $url as String!, a variable that a GraphQL request must supply.
    Utils.checkNotNull(url, "url == null");
    variables = new GetStoryByURLQuery.Variables(url, size);
  }

  @Override
  public String queryDocument() {
    // Returns the minified form, not the multi-line text assembled in QUERY_DOCUMENT's
    // initialiser.
    return QUERY_DOCUMENT;
  }

  @Override
  public GetStoryByURLQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Creates a new Data.Mapper on every call. Its child mappers are built in field initialisers,
    // so each call allocates the whole mapper tree down to Time_line.Mapper rather than sharing
    // one.
    return new Data.Mapper();
  }

  @Override
  public GetStoryByURLQuery.Data wrapData(GetStoryByURLQuery.Data data) {
    // Identity, because with Data as both type parameters there is no wrapping step to undo.
    return data;
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT, so the CustomType.ID and CustomType.JSON fields end up
    // holding whatever the default adapters produce for those scalars.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // Every parse overload ends here. The parser is handed this query, through which it reaches
    // responseFieldMapper() and therefore the Data.Mapper tree, plus the adapters to use for the
    // custom scalars.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    // Defaults the adapters and continues in the ByteString overload below.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // Copies the bytes into a new okio Buffer. A Buffer is itself a BufferedSource, so byte
    // strings and streams share one parser path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Defaults the adapters. The two boolean flags are then fixed by the next overload.
    return composeRequestBody(ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Calls the composer with autoPersistQueries false and withQueryDocument true. This is the
    // same request the three-argument overload below produces when given those two values.
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        scalarTypeAdapters
    );
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Forwards the caller's flags and adapters unchanged. The one-argument overload above is this
    // call with false and true.
    return OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    );
  }

  @Override
  public String operationId() {
    // Always the constant OPERATION_ID, whatever url and size were given.
    return OPERATION_ID;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Returns a fresh Builder. Its build() ends in the same constructor, so the url check applies on
   * both creation paths.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects url and size before building a query. The same builder can be reused, and build may
   * be called more than once.
   *
   * size defaults to 0 if it is never set, because it is an int field. build() only checks url, so
   * a forgotten size still yields a query with size 0.
   */
  public static final class Builder {
    private String url;

    private int size;

    /**
     * Package-private, so code outside com.app.philly can obtain a Builder only through builder().
     */
    Builder() {
    }

    /**
     * Stores the value unchecked. A null url is accepted here and rejected only when build() runs.
     */
    public Builder url(String url) {
      this.url = url;
      return this;
    }

    /**
     * Returns this so calls chain, for example builder().url(u).size(10).build().
     */
    public Builder size(int size) {
      this.size = size;
      return this;
    }

    public GetStoryByURLQuery build() {
      // Repeats the constructor's check, so a missing url fails here with 'url == null' before any
      // query object is created.
      Utils.checkNotNull(url, "url == null");
      return new GetStoryByURLQuery(url, size);
    }
  }

  /**
   * Immutable pair of operation variables offered in two views that must agree: valueMap for
   * lookup by name, and the marshaller for writing the request body.
   */
  public static final class Variables extends Operation.Variables {
    private final String url;

    private final int size;

    /**
     * LinkedHashMap keeps url ahead of size, the same order in which the marshaller writes them.
     * transient leaves the map out of Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * In this file only the query constructor calls this, and it does so after url has been
     * checked, so url is non-null for every instance created there.
     */
    Variables(String url, int size) {
      this.url = url;
      this.size = size;
      valueMap.put("url", url);
      // The int is boxed into an Integer inside the map; a size of 10 is stored as Integer 10
      // under the key 'size'.
      valueMap.put("size", size);
    }

    public String url() {
      return url;
    }

    public int size() {
      return size;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Wraps the map in a read-only view on each call. A put or remove through the view throws
      // UnsupportedOperationException, so callers can't change the stored variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes each variable under the name it has in QUERY_DOCUMENT, without the dollar sign.
      // Renaming a variable there means renaming it here and in the constructor's map as well.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("url", url);
          // size goes out as a JSON integer, matching the Int! type that the document gives $size.
          writer.writeInt("size", size);
        }
      };
    }
  }

  /**
   * One element of a section feed's time_lines list: three optional strings beside the required
   * __typename.
   */
  public static class Time_line {
    /**
     * Each descriptor gives a response name, a field name, arguments (none here), whether the
     * field may be null, and conditions (none here). Only __typename has false in the optional
     * slot. The marshaller and Mapper address entries by index, so timeline_id, timeline_url and
     * timeline_content must keep the same order in all three places.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("timeline_id", "timeline_id", null, true, Collections.emptyList()),
      ResponseField.forString("timeline_url", "timeline_url", null, true, Collections.emptyList()),
      ResponseField.forString("timeline_content", "timeline_content", null, true, Collections.emptyList())
    };

    final String __typename;

    final String timeline_id;

    final String timeline_url;

    final String timeline_content;

    /**
     * Built by toString() on first use and reused afterwards. volatile makes a string published by
     * one thread visible to others, and transient makes serialization skip it.
     */
    private transient volatile String $toString;

    /**
     * Meaningful only once $hashCodeMemoized is true. A real hash can be 0, so a zero here can't
     * serve as the 'not yet computed' marker; the separate flag does that job.
     */
    private transient volatile int $hashCode;

    /**
     * Raised only after $hashCode is stored. Because it is volatile, a thread that reads it as
     * true also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Time_line(String __typename, String timeline_id, String timeline_url,
        String timeline_content) {
      // Only __typename is checked. A null throws NullPointerException with '__typename == null',
      // which aborts mapping of this element; the other three fields keep whatever the response
      // held, null included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.timeline_id = timeline_id;
      this.timeline_url = timeline_url;
      this.timeline_content = timeline_content;
    }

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

    /**
     * Returns a new marshaller on each call. It writes the final fields through $responseFields in
     * the same index order that the Mapper reads them.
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
      // Two threads may both build the string on first use. They produce identical text from the
      // final String fields, so the race only repeats work.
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
      if (o instanceof Time_line) {
        Time_line that = (Time_line) o;
        // __typename is compared with equals directly because the constructor guarantees it is
        // non-null. The optional fields treat two nulls as equal, and a null against a value as
        // unequal.
        return this.__typename.equals(that.__typename)
         && ((this.timeline_id == null) ? (that.timeline_id == null) : this.timeline_id.equals(that.timeline_id))
         && ((this.timeline_url == null) ? (that.timeline_url == null) : this.timeline_url.equals(that.timeline_url))
         && ((this.timeline_content == null) ? (that.timeline_content == null) : this.timeline_content.equals(that.timeline_content));
      }
      // Any argument that is not a Time_line ends here, null included, since instanceof is false
      // for null.
      return false;
    }

    @Override
    public int hashCode() {
      // Starts from h = 1. For each field in declaration order it multiplies by 1000003 and XORs
      // in the field's hash, using 0 for null. With a __typename whose hash is 97, the first round
      // gives 1000003 ^ 97 = 999970. Later multiplications overflow and wrap in int arithmetic,
      // which only mixes the bits.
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
        // The hash is stored before the flag is raised, so no thread can see the flag set without
        // also seeing the value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state, so one instance can map any number of timeline entries in turn.
     */
    public static final class Mapper implements ResponseFieldMapper<Time_line> {
      @Override
      public Time_line map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String timeline_id = reader.readString($responseFields[1]);
        final String timeline_url = reader.readString($responseFields[2]);
        final String timeline_content = reader.readString($responseFields[3]);
        // A null __typename read from the response fails in the constructor, not in the reads
        // above.
        return new Time_line(__typename, timeline_id, timeline_url, timeline_content);
      }
    }
  }

  /**
   * Promo image URLs for one section feed entry. It has the same six fields as PromoThumbnailUrls,
   * which belongs to Article, but the two are distinct types: neither can stand in for the other,
   * and equals between them is always false.
   */
  public static class PromoThumbnailUrls1 {
    /**
     * Entry [0] is the only required one. Entries [1] to [5] are nullable strings whose indices
     * are hard-coded in the marshaller and Mapper below.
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
     * Cache for toString(); null means the text has not been built yet.
     */
    private transient volatile String $toString;

    /**
     * Cached hash, trusted only after $hashCodeMemoized turns true.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PromoThumbnailUrls1(String __typename, String resizedUrl,
        String resizedUrlRatio1x1, String resizedUrlRatio3x2, String resizedUrlRatio2x1,
        String resizedUrlFlexRatio) {
      // Rejects a null __typename. Every URL may be null, for instance when the response has no
      // value for a given ratio.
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
     * Each writeString call pairs a descriptor with the field that the Mapper reads at the same
     * index, so adding a field means touching both lists together.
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
        // Lists all six fields, printing null as 'null'. The text is computed once and served from
        // the cache afterwards.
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
      if (o instanceof PromoThumbnailUrls1) {
        PromoThumbnailUrls1 that = (PromoThumbnailUrls1) o;
        // A PromoThumbnailUrls with identical URLs never equals this object, because the
        // instanceof check above tests this exact class.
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
      // Six rounds of multiply-and-XOR. Each field gets its own multiplication by 1000003 before
      // it is XORed in, so moving a URL from one field to another usually changes the hash.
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
     * Reads the six strings in descriptor order and passes them positionally to the constructor.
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
        // The arguments must follow the constructor's parameter order. All six parameters are
        // Strings, so a swapped pair would compile without complaint.
        return new PromoThumbnailUrls1(__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio);
      }
    }
  }

  /**
   * Regular, non-promo thumbnail URLs of a section feed entry. Article uses the separate
   * ThumbnailUrls class, which has the same fields.
   */
  public static class ThumbnailUrls1 {
    /**
     * The explicit <ResponseField.Condition> type witness yields the same empty condition list
     * that a plain emptyList() infers in the classes above.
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
     * Cache for toString(), left null until the first call.
     */
    private transient volatile String $toString;

    /**
     * Cached hash; read only when $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ThumbnailUrls1(String __typename, String resizedUrl, String resizedUrlRatio1x1,
        String resizedUrlRatio3x2, String resizedUrlRatio2x1, String resizedUrlFlexRatio) {
      // __typename is required and a null throws NullPointerException, while null URLs pass
      // through unchanged.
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
          // Writes __typename first and then the five URLs, mirroring $responseFields[0] to [5].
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
        // The cached text prints every URL, null ones as 'null'.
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
      if (o instanceof ThumbnailUrls1) {
        ThumbnailUrls1 that = (ThumbnailUrls1) o;
        // Null-safe comparison for each URL. __typename is compared directly because the
        // constructor rules out null.
        return this.__typename.equals(that.__typename)
         && (this.resizedUrl == null ? that.resizedUrl == null : this.resizedUrl.equals(that.resizedUrl))
         && (this.resizedUrlRatio1x1 == null ? that.resizedUrlRatio1x1 == null : this.resizedUrlRatio1x1.equals(that.resizedUrlRatio1x1))
         && (this.resizedUrlRatio3x2 == null ? that.resizedUrlRatio3x2 == null : this.resizedUrlRatio3x2.equals(that.resizedUrlRatio3x2))
         && (this.resizedUrlRatio2x1 == null ? that.resizedUrlRatio2x1 == null : this.resizedUrlRatio2x1.equals(that.resizedUrlRatio2x1))
         && (this.resizedUrlFlexRatio == null ? that.resizedUrlFlexRatio == null : this.resizedUrlFlexRatio.equals(that.resizedUrlFlexRatio));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash over the six fields. A null URL still goes through its multiplication and adds 0, so
      // an object whose URLs are all null hashes differently from one with a single URL set,
      // barring a collision.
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

    public static final class Mapper implements ResponseFieldMapper<ThumbnailUrls1> {
      @Override
      public ThumbnailUrls1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String resizedUrl = reader.readString($responseFields[1]);
        final String resizedUrlRatio1x1 = reader.readString($responseFields[2]);
        final String resizedUrlRatio3x2 = reader.readString($responseFields[3]);
        final String resizedUrlRatio2x1 = reader.readString($responseFields[4]);
        final String resizedUrlFlexRatio = reader.readString($responseFields[5]);
        // Builds a ThumbnailUrls1 from the six strings read above; the argument order has to match
        // the constructor's.
        return new ThumbnailUrls1(__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio);
      }
    }
  }

  /**
   * Distributor of a section feed entry, with an optional name, category and subcategory.
   * Article's distributor uses the separate Distributor class.
   */
  public static class Distributor1 {
    /**
     * Four string descriptors; [0] is non-optional, and [1] to [3] match the indices used by the
     * marshaller and Mapper.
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
     * toString cache; volatile and transient like the hash fields below.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Distributor1(String __typename, String name, String category, String subcategory) {
      // Only __typename is enforced, so a distributor with no name, category or subcategory is
      // still constructed.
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
     * New marshaller per call. It writes the four strings in descriptor order through the shared
     * $responseFields array.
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
        // Built once from the four fields and cached; later calls return the same String instance.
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
      if (o instanceof Distributor1) {
        Distributor1 that = (Distributor1) o;
        // Field-by-field comparison. The direct __typename check relies on the constructor's null
        // check.
        return this.__typename.equals(that.__typename)
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.category == null ? that.category == null : this.category.equals(that.category))
         && (this.subcategory == null ? that.subcategory == null : this.subcategory.equals(that.subcategory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four rounds of multiply-and-XOR with 0 for null fields, computed on the first call and
      // then memoized.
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
     * Stateless, so the single instance held by SectionFeed.Mapper can serve every feed item.
     */
    public static final class Mapper implements ResponseFieldMapper<Distributor1> {
      @Override
      public Distributor1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String category = reader.readString($responseFields[2]);
        final String subcategory = reader.readString($responseFields[3]);
        // Positional arguments follow the constructor's order: __typename, name, category,
        // subcategory.
        return new Distributor1(__typename, name, category, subcategory);
      }
    }
  }

  /**
   * Taxonomy lists of a section feed entry. Each list holds JSON custom-scalar values typed as
   * Object, so the class of each element depends on the CustomType.JSON adapter in use.
   */
  public static class Taxonomy1 {
    /**
     * forList descriptors carry no element type. The element handling lives in the ListWriter and
     * ListReader callbacks below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("sites", "sites", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("auxiliaries", "auxiliaries", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("topics", "topics", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Null when the response has no sites; otherwise one element per item, in response order.
     */
    final List<Object> sites;

    final List<Object> auxiliaries;

    final List<Object> topics;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Taxonomy1(String __typename, List<Object> sites, List<Object> auxiliaries,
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
          // The raw List given to the callback is the sites field itself. Each element is written
          // as a JSON custom scalar, so elements must be values that the JSON adapter can encode.
          writer.writeList($responseFields[1], sites, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeCustom(CustomType.JSON, item);
              }
            }
          });
          // Same per-element JSON writing as for sites, applied to auxiliaries.
          writer.writeList($responseFields[2], auxiliaries, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeCustom(CustomType.JSON, item);
              }
            }
          });
          // Same again for topics, the last descriptor at [3].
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
        // The lists are rendered with List.toString(). The text is cached, so a later change to a
        // mutable list does not show up in it.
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
        // Lists are compared with List.equals, which checks size and then elements pairwise in
        // order; [a, b] and [b, a] are unequal.
        return this.__typename.equals(that.__typename)
         && (this.sites == null ? that.sites == null : this.sites.equals(that.sites))
         && (this.auxiliaries == null ? that.auxiliaries == null : this.auxiliaries.equals(that.auxiliaries))
         && (this.topics == null ? that.topics == null : this.topics.equals(that.topics));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // List.hashCode depends on element order, so the same items in a different order give a
      // different hash.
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
        // Cached after the first call. If a list changes afterwards this value no longer matches
        // it, so the lists must not be modified once the object has been hashed.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Taxonomy1> {
      @Override
      public Taxonomy1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ListReader is called once per element: for three sites it runs three times, and
        // readList returns the three values in order.
        final List<Object> sites = reader.readList($responseFields[1], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            // Each element is decoded by the CustomType.JSON adapter and kept as a plain Object.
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
        return new Taxonomy1(__typename, sites, auxiliaries, topics);
      }
    }
  }

    /**
     * Metadata of a section feed entry. QUERY_DOCUMENT selects only taxonomy under sectionFeeds
     * metadata, so unlike Metadata this class has no Newsletters field.
     */
    public static class Metadata1 {
        /**
         * [1] is an object descriptor. The fields inside it are described by
         * Taxonomy1.$responseFields, not here.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("taxonomy", "taxonomy", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // A null taxonomy is written as a null object instead of being dereferenced.
                    // Otherwise the nested object is written by Taxonomy1's own marshaller.
                    writer.writeObject($responseFields[1], taxonomy != null ? taxonomy.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Embeds taxonomy's own cached toString text.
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
                // Delegates to Taxonomy1.equals, so equality is deep, down to the JSON list
                // elements.
                return this.__typename.equals(that.__typename)
                        && (this.taxonomy == null ? that.taxonomy == null : this.taxonomy.equals(that.taxonomy));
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
                // Includes taxonomy's memoized hash, which Taxonomy1 computes on its own first
                // call.
                h ^= (taxonomy == null) ? 0 : taxonomy.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Metadata1> {
            /**
             * Created with this Mapper and reused for every taxonomy it reads. Taxonomy1.Mapper
             * holds no state, so sharing it across calls does not change results.
             */
            final Taxonomy1.Mapper taxonomy1FieldMapper = new Taxonomy1.Mapper();

            @Override
            public Metadata1 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The anonymous ObjectReader adapts the nested reader to taxonomy1FieldMapper. The
                // result, null included, goes to the constructor unchanged.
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
   * A summary item in the article's sectionFeeds list. Compared with Article it lacks article_body
   * and authors, uses Metadata1 without Newsletters, and adds time_lines.
   */
  public static class SectionFeed {
        /**
         * The index order differs from Article's. Here author is [2] and type [3], while Article
         * has type at [2] and author at [3], and Article's extra article_body shifts every later
         * index up by one. Indices therefore can't be copied between the two classes. Entries
         * built with forCustomType are cast to ResponseField.CustomTypeField below, so putting a
         * different kind of entry at one of those indices would throw ClassCastException.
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

        /**
         * A Metadata1, holding only taxonomy; null when the response has no metadata for this
         * item.
         */
        final Metadata1 metadata;

        /**
         * One of the two required fields here, the other being __typename. Its descriptor says not
         * optional and the constructor rejects null, so a feed item whose author is null can't be
         * mapped.
         */
        final String author;

        final String type;

        /**
         * Boxed, so a missing count is null rather than 0. The same applies to image_height and
         * image_width.
         */
        final Integer article_word_count;

        final String article_length_label;

        final String byline;

        /**
         * Read through CustomType.ID and cast to String in the Mapper.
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
         * focalPoint and the five Object fields after it, plus additional_properties, are JSON
         * custom scalars. Their classes come from the CustomType.JSON adapter, and equals and
         * hashCode delegate to those objects.
         */
        final Object focalPoint;

        final Object cropInfo;

        final Object featured_items;

        final Object promo_items;

        final Object googleAnalytics;

        final Object article_tags;

        final Distributor1 distributor;

        final ThumbnailUrls1 thumbnailUrls;

        final PromoThumbnailUrls1 promoThumbnailUrls;

        /**
         * Boxed, so the response can leave it null, which is distinct from false.
         */
        final Boolean isOpinion;

        final Object additional_properties;

        /**
         * One Time_line per element in response order, or null when the response has no
         * time_lines.
         */
        final List<Time_line> time_lines;

        /**
         * Cached toString text, filled on the first call.
         */
        private transient volatile String $toString;
    private transient volatile int $hashCode;

        /**
         * Guards $hashCode; it becomes true only after the hash has been stored.
         */
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Parameters follow $responseFields order exactly, index 0 to 36, so the Mapper can pass
         * its locals positionally. Many neighbouring parameters share a type, so a swapped pair
         * would compile without complaint.
         */
        public SectionFeed(String __typename, Metadata1 metadata, String author, String type,
                           Integer article_word_count, String article_length_label, String byline,
                           String id, String image_url, Integer image_height, Integer image_width,
                           String image_credit, String image_caption, String item_url,
                           String primary_section, String primary_section_id, String published_at,
                           String section, String sub_headlines, String synopsis, String sub_section,
                           String sub_sub_section, String title, String updated_at, String subtype,
                           Object focalPoint, Object cropInfo, Object featured_items,
                           Object promo_items, Object googleAnalytics, Object article_tags,
                           Distributor1 distributor, ThumbnailUrls1 thumbnailUrls,
                           PromoThumbnailUrls1 promoThumbnailUrls, Boolean isOpinion, Object additional_properties,
                           List<Time_line> time_lines) {
            // Of the 37 fields only __typename and author are null-checked. A null in either
            // throws NullPointerException naming the field.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.metadata = metadata;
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
         * Writes all 37 fields in descriptor order through a marshaller created fresh on each
         * call.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Nested objects are written through their own marshallers, and a null one is
                    // written as null rather than dereferenced. The same pattern is used for
                    // distributor and both thumbnail objects.
                    writer.writeObject($responseFields[1], metadata != null ? metadata.marshaller() : null);
                    writer.writeString($responseFields[2], author);
                    writer.writeString($responseFields[3], type);
                    writer.writeInt($responseFields[4], article_word_count);
                    writer.writeString($responseFields[5], article_length_label);
                    writer.writeString($responseFields[6], byline);
                    // The cast succeeds because [7] was built with forCustomType. The JSON fields
                    // at [25] to [30] and [35] rely on the same.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], id);
                    writer.writeString($responseFields[8], image_url);
                    writer.writeInt($responseFields[9], image_height);
                    writer.writeInt($responseFields[10], image_width);
                    writer.writeString($responseFields[11], image_credit);
                    writer.writeString($responseFields[12], image_caption);
                    writer.writeString($responseFields[13], item_url);
                    writer.writeString($responseFields[14], primary_section);
                    writer.writeString($responseFields[15], primary_section_id);
                    writer.writeString($responseFields[16], published_at);
                    writer.writeString($responseFields[17], section);
                    writer.writeString($responseFields[18], sub_headlines);
                    writer.writeString($responseFields[19], synopsis);
                    writer.writeString($responseFields[20], sub_section);
                    writer.writeString($responseFields[21], sub_sub_section);
                    writer.writeString($responseFields[22], title);
                    writer.writeString($responseFields[23], updated_at);
                    writer.writeString($responseFields[24], subtype);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[25], focalPoint);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[26], cropInfo);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[27], featured_items);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[28], promo_items);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[29], googleAnalytics);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[30], article_tags);
                    writer.writeObject($responseFields[31], distributor != null ? distributor.marshaller() : null);
                    writer.writeObject($responseFields[32], thumbnailUrls != null ? thumbnailUrls.marshaller() : null);
                    writer.writeObject($responseFields[33], promoThumbnailUrls != null ? promoThumbnailUrls.marshaller() : null);
                    // Writes the boxed Boolean as it is, null included.
                    writer.writeBoolean($responseFields[34], isOpinion);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[35], additional_properties);
                    // The raw List is cast to List<Time_line>, which holds because the field is
                    // declared with that type.
                    writer.writeList($responseFields[36], time_lines, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            // Each element is dereferenced to get its marshaller, so a null
                            // element in time_lines makes marshal throw NullPointerException.
                            for (Time_line time_line : (List<Time_line>) list) {
                                listItemWriter.writeObject(time_line.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Builds one long string covering all 37 fields, including the toString output of
                // nested objects and list contents. It is computed once per object and cached.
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
        // Compares every field. author, like __typename, is compared without a null check because
        // the constructor guarantees both. Nested objects and lists use their own equals, so the
        // comparison is deep.
        return this.__typename.equals(that.__typename) && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
         && this.author.equals(that.author) && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.article_word_count == null) ? (that.article_word_count == null) : this.article_word_count.equals(that.article_word_count)) && ((this.article_length_label == null) ? (that.article_length_label == null) : this.article_length_label.equals(that.article_length_label))
         && ((this.byline == null) ? (that.byline == null) : this.byline.equals(that.byline)) && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.image_url == null) ? (that.image_url == null) : this.image_url.equals(that.image_url)) && ((this.image_height == null) ? (that.image_height == null) : this.image_height.equals(that.image_height))
         && ((this.image_width == null) ? (that.image_width == null) : this.image_width.equals(that.image_width)) && ((this.image_credit == null) ? (that.image_credit == null) : this.image_credit.equals(that.image_credit))
         && ((this.image_caption == null) ? (that.image_caption == null) : this.image_caption.equals(that.image_caption)) && ((this.item_url == null) ? (that.item_url == null) : this.item_url.equals(that.item_url))
         && ((this.primary_section == null) ? (that.primary_section == null) : this.primary_section.equals(that.primary_section)) && ((this.primary_section_id == null) ? (that.primary_section_id == null) : this.primary_section_id.equals(that.primary_section_id))
         && ((this.published_at == null) ? (that.published_at == null) : this.published_at.equals(that.published_at)) && ((this.section == null) ? (that.section == null) : this.section.equals(that.section))
         && ((this.sub_headlines == null) ? (that.sub_headlines == null) : this.sub_headlines.equals(that.sub_headlines)) && ((this.synopsis == null) ? (that.synopsis == null) : this.synopsis.equals(that.synopsis))
         && ((this.sub_section == null) ? (that.sub_section == null) : this.sub_section.equals(that.sub_section)) && ((this.sub_sub_section == null) ? (that.sub_sub_section == null) : this.sub_sub_section.equals(that.sub_sub_section))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title)) && ((this.updated_at == null) ? (that.updated_at == null) : this.updated_at.equals(that.updated_at))
         && ((this.subtype == null) ? (that.subtype == null) : this.subtype.equals(that.subtype)) && ((this.focalPoint == null) ? (that.focalPoint == null) : this.focalPoint.equals(that.focalPoint))
         && ((this.cropInfo == null) ? (that.cropInfo == null) : this.cropInfo.equals(that.cropInfo)) && ((this.featured_items == null) ? (that.featured_items == null) : this.featured_items.equals(that.featured_items))
         && ((this.promo_items == null) ? (that.promo_items == null) : this.promo_items.equals(that.promo_items)) && ((this.googleAnalytics == null) ? (that.googleAnalytics == null) : this.googleAnalytics.equals(that.googleAnalytics))
         && ((this.article_tags == null) ? (that.article_tags == null) : this.article_tags.equals(that.article_tags)) && ((this.distributor == null) ? (that.distributor == null) : this.distributor.equals(that.distributor))
         && ((this.thumbnailUrls == null) ? (that.thumbnailUrls == null) : this.thumbnailUrls.equals(that.thumbnailUrls)) && ((this.promoThumbnailUrls == null) ? (that.promoThumbnailUrls == null) : this.promoThumbnailUrls.equals(that.promoThumbnailUrls))
         && ((this.isOpinion == null) ? (that.isOpinion == null) : this.isOpinion.equals(that.isOpinion)) && ((this.additional_properties == null) ? (that.additional_properties == null) : this.additional_properties.equals(that.additional_properties))
         && ((this.time_lines == null) ? (that.time_lines == null) : this.time_lines.equals(that.time_lines));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same multiply-and-XOR scheme over 37 fields. author is hashed directly since it can't
      // be null, and nested objects contribute their own memoized hashes.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Child mappers are built once with this mapper and reused for every feed item it reads; none
     * of them keeps state between calls.
     */
    public static final class Mapper implements ResponseFieldMapper<SectionFeed> {
      final Metadata1.Mapper metadata1FieldMapper = new Metadata1.Mapper();

      final Distributor1.Mapper distributor1FieldMapper = new Distributor1.Mapper();

      final ThumbnailUrls1.Mapper thumbnailUrls1FieldMapper = new ThumbnailUrls1.Mapper();

      final PromoThumbnailUrls1.Mapper promoThumbnailUrls1FieldMapper = new PromoThumbnailUrls1.Mapper();

      final Time_line.Mapper time_lineFieldMapper = new Time_line.Mapper();

      @Override
      public SectionFeed map(ResponseReader reader) {
        // The reads follow $responseFields order from 0 to 36.
        final String __typename = reader.readString($responseFields[0]);
        final Metadata1 metadata = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Metadata1>() {
          @Override
          public Metadata1 read(ResponseReader reader) {
            return metadata1FieldMapper.map(reader);
          }
        });
        // Locals are named by descriptor index: str2 is author at [2], str3 is type at [3], and so
        // on. They reach the constructor in that same order, so moving a descriptor means
        // renumbering the locals as well.
        final String str2 = reader.readString($responseFields[2]);
        final String str3 = reader.readString($responseFields[3]);
        final Integer int4 = reader.readInt($responseFields[4]);
        final String str5 = reader.readString($responseFields[5]);
        final String str6 = reader.readString($responseFields[6]);
        // readCustomType returns Object. The cast to String works while the CustomType.ID adapter
        // yields Strings and would throw ClassCastException otherwise.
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
        // JSON scalars stay typed as Object with no cast, so any class the adapter returns is
        // accepted.
        final Object custom25 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[25]);
        final Object custom26 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[26]);
        final Object custom27 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[27]);
        final Object custom28 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[28]);
        final Object custom29 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[29]);
        final Object custom30 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[30]);
        // Same delegation as metadata: the nested reader is handed to distributor1FieldMapper.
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
        // Boxed result, null when the response has no isOpinion value.
        final Boolean flag34 = reader.readBoolean($responseFields[34]);
        final Object custom35 = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[35]);
        // The outer ListReader runs once per element and reads each one as an object, which
        // time_lineFieldMapper turns into a Time_line.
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
        // A null author or __typename from the response throws here, which fails the whole feed
        // item.
        return new SectionFeed(__typename, metadata, str2, str3, int4, str5, str6, custom7, str8, int9, int10, str11, str12, str13, str14, str15, str16, str17, str18, str19, str20, str21, str22, str23, str24, custom25, custom26, custom27, custom28, custom29, custom30, distributor, thumbnailUrls, promoThumbnailUrls, flag34, custom35, timeLines);
      }
    }
    }

  /**
   * One entry of the article's authors list: ten optional strings after the required __typename.
   */
  public static class Author {
    /**
     * id here is a plain string descriptor read with readString, unlike Article.id and
     * SectionFeed.id, which go through CustomType.ID.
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
     * Cached toString text; null until the first call.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Author(String __typename, String name, String id,
        String bio, String bio_page, String instagram,
        String email, String twitter, String role,
        String image, String url) {
      // Only __typename is enforced, so an author entry with every other field null is still
      // constructed.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the eleven fields in descriptor order, [0] to [10].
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
      if ($toString == null) {
        // Lists every field, bio and email included, in one string that is cached after the first
        // call.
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
        // Null-safe comparison of the ten optional strings, after a direct __typename check.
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
      // Eleven rounds of multiply-and-XOR. Equal Authors always share a hash because equals and
      // hashCode walk the same fields.
      if (!$hashCodeMemoized) {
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
     * Holds no state; Article.Mapper keeps one instance and reuses it for every author in the
     * list.
     */
    public static final class Mapper implements ResponseFieldMapper<Author> {
      @Override
      public Author map(ResponseReader reader) {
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
        // Positional arguments must follow the constructor's order, which is also the descriptor
        // order.
        return new Author(__typename, name, id, bio, bio_page, instagram, email, twitter, role, image, url);
      }
    }
  }

  /**
   * Promo thumbnail URLs of the article itself; SectionFeed uses PromoThumbnailUrls1 instead.
   */
  public static class PromoThumbnailUrls {
    /**
     * Six string descriptors, of which only [0], __typename, is non-optional.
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PromoThumbnailUrls(String __typename, String resizedUrl, String resizedUrlRatio1x1,
        String resizedUrlRatio3x2, String resizedUrlRatio2x1, String resizedUrlFlexRatio) {
      // __typename is required; the five URL fields accept null.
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
          // Writes the six strings in descriptor order through the shared array.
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
        // The cached text shows all six fields, null ones as 'null'.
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
      // instanceof is tested against this class, so a PromoThumbnailUrls1 holding the same values
      // is never equal to it.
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
      // Six rounds of multiply-and-XOR with 0 for null fields, memoized after the first call.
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
     * Stateless, so one instance held by Article.Mapper serves every article it maps.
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
        // Argument order must match the constructor; all six parameters are Strings.
        return new PromoThumbnailUrls(__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio);
      }
    }
  }

  /**
   * Regular thumbnail URLs of the article itself; the counterpart for feed items is
   * ThumbnailUrls1.
   */
  public static class ThumbnailUrls {
    /**
     * Plain emptyList() here infers the Condition element type from the parameter, giving the same
     * result as the explicit witness used elsewhere.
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ThumbnailUrls(String __typename, String resizedUrl, String resizedUrlRatio1x1,
        String resizedUrlRatio3x2, String resizedUrlRatio2x1, String resizedUrlFlexRatio) {
      // A null __typename throws NullPointerException; the URLs are stored as given.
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
          // The descriptor at each index pairs with the field at the same position in the Mapper's
          // reads below.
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
        // Computed once and cached; fields are final, so the text can't go out of date.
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
        // Two ThumbnailUrls objects are equal only when all six fields match, with null matching
        // only null.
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
      // Each field contributes after its own multiplication by 1000003, so field position matters
      // to the result.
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
     * Reads six strings by descriptor and builds the object in the same order.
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
   * Distributor details of the article itself, with an optional name, category and subcategory.
   */
  public static class Distributor {
    /**
     * Same four descriptors as Distributor1. The indices [0] to [3] are shared by the marshaller
     * and Mapper.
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Distributor(String __typename, String name, String category, String subcategory) {
      // Only __typename is checked; the three descriptive fields may be null.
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
          // Writes the four strings in descriptor order.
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
        // Cached after the first call; all four fields are Strings, so the text can't change
        // afterwards.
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
        // A Distributor1 with equal fields fails the instanceof test and is never equal to a
        // Distributor.
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.category == null) ? (that.category == null) : this.category.equals(that.category))
         && ((this.subcategory == null) ? (that.subcategory == null) : this.subcategory.equals(that.subcategory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four rounds of multiply-and-XOR, memoized through $hashCodeMemoized.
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
     * Stateless; Article.Mapper keeps a single instance and reuses it.
     */
    public static final class Mapper implements ResponseFieldMapper<Distributor> {
      @Override
      public Distributor map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String category = reader.readString($responseFields[2]);
        final String subcategory = reader.readString($responseFields[3]);
        // Positional arguments: __typename, name, category, subcategory.
        return new Distributor(__typename, name, category, subcategory);
      }
    }
  }
  
  /**
   * Newsletter promotion attached to the article's metadata: an id, a title and promo text, all
   * optional.
   */
  public static class Newsletters {
    /**
     * Four string descriptors; [0] is the only non-optional one.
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
     * toString cache, null until first use.
     */
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Newsletters(String __typename, String newsletter_id,
        String newsletter_title, String newsletter_promo_text) {
      // Only __typename is enforced; all three newsletter fields may be null.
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
          // Writes the four strings in descriptor order.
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
        // The cached text includes the promo text as given.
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
        // Null-safe comparison of the three optional strings after a direct __typename check.
        return (this.__typename.equals(that.__typename))
         && ((this.newsletter_id == null) ? (that.newsletter_id == null) : this.newsletter_id.equals(that.newsletter_id))
         && ((this.newsletter_title == null) ? (that.newsletter_title == null) : this.newsletter_title.equals(that.newsletter_title))
         && ((this.newsletter_promo_text == null) ? (that.newsletter_promo_text == null) : this.newsletter_promo_text.equals(that.newsletter_promo_text));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      // Four rounds of multiply-and-XOR, memoized after the first call.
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
    
    /**
     * Stateless; Metadata.Mapper holds one instance for every article it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Newsletters> {
      @Override
      public Newsletters map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String newsletter_id = reader.readString($responseFields[1]);
        final String newsletter_title = reader.readString($responseFields[2]);
        final String newsletter_promo_text = reader.readString($responseFields[3]);
        // Arguments follow the constructor's order, which matches the descriptors.
        return new Newsletters(__typename, newsletter_id, newsletter_title, newsletter_promo_text);
      }
    }
  }
  
  /**
   * Taxonomy lists of the article itself, with the same shape and list handling as Taxonomy1,
   * which serves feed items.
   */
  public static class Taxonomy {
    /**
     * Three forList descriptors after __typename; the element decoding is in the Mapper's
     * ListReaders.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forList("sites", "sites", null, true, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forList("auxiliaries", "auxiliaries", null, true, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forList("topics", "topics", null, true, Collections.<ResponseField.Condition>emptyList())
    };
    
    final String __typename;
    
    /**
     * Null when absent; otherwise holds JSON scalar values whose classes depend on the
     * CustomType.JSON adapter.
     */
    final List<Object> sites;
    
    final List<Object> auxiliaries;
    
    final List<Object> topics;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Taxonomy(String __typename, List<Object> sites,
        List<Object> auxiliaries, List<Object> topics) {
      // Stores the lists as given, without copying them.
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
          // Each element of sites is written as a JSON custom scalar, so elements must be values
          // the JSON adapter can encode.
          writer.writeList($responseFields[1], sites, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item: items) {
                listItemWriter.writeCustom(CustomType.JSON, item);
              }
            }
          });
          // Same per-element JSON writing for auxiliaries.
          writer.writeList($responseFields[2], auxiliaries, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item: items) {
                listItemWriter.writeCustom(CustomType.JSON, item);
              }
            }
          });
          // And for topics, the descriptor at [3].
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
        // List contents are rendered with List.toString(), and the result is cached.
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
        // List.equals compares size and elements pairwise in order, so the same items in another
        // order are unequal.
        return (this.__typename.equals(that.__typename))
         && ((this.sites == null) ? (that.sites == null) : this.sites.equals(that.sites))
         && ((this.auxiliaries == null) ? (that.auxiliaries == null) : this.auxiliaries.equals(that.auxiliaries))
         && ((this.topics == null) ? (that.topics == null) : this.topics.equals(that.topics));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      // Includes each list's order-sensitive List.hashCode. Once memoized, the value does not
      // follow later changes to the lists, so they must stay unmodified after hashing.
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
        // Runs the ListReader once per element, decoding each through CustomType.JSON; for two
        // sites it runs twice and returns both in order.
        final List<Object> sites = reader.readList($responseFields[1], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(CustomType.JSON);
          }});
        // Same element decoding for auxiliaries.
        final List<Object> auxiliaries = reader.readList($responseFields[2], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(CustomType.JSON);
          }});
        // Same element decoding for topics.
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
     * [1] and [2] are object descriptors whose contents are described by Taxonomy and Newsletters.
     * The response name 'Newsletters' keeps its capital N to match QUERY_DOCUMENT.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forObject("taxonomy", "taxonomy", null, true, Collections.<ResponseField.Condition>emptyList()), 
      ResponseField.forObject("Newsletters", "Newsletters", null, true, Collections.<ResponseField.Condition>emptyList())
    };
    
    final String __typename;
    
    /**
     * The article taxonomy, or null when the response has none.
     */
    final Taxonomy taxonomy;
    
    /**
     * Named like its class. Despite the plural, the descriptor is forObject, so this holds one
     * Newsletters object or null, not a list.
     */
    final Newsletters Newsletters;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Metadata(String __typename, Taxonomy taxonomy,
        Newsletters Newsletters) {
      // Either nested object may be null; only __typename is enforced.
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
          writer.writeObject($responseFields[1], taxonomy != null ? taxonomy.marshaller() : null);
          // Where a simple name could mean either the field or the class, Java reads it as the
          // field, so Newsletters.marshaller() calls the instance method on this object's field.
          writer.writeObject($responseFields[2], Newsletters != null ? Newsletters.marshaller() : null);
        }
      };
    }
    
    @Override
    public String toString() {
      if ($toString == null) {
        // Embeds the cached toString text of both nested objects.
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
        // Deep comparison through Taxonomy.equals and Newsletters.equals, with null matching only
        // null.
        return (this.__typename.equals(that.__typename))
         && ((this.taxonomy == null) ? (that.taxonomy == null) : this.taxonomy.equals(that.taxonomy))
         && ((this.Newsletters == null) ? (that.Newsletters == null) : this.Newsletters.equals(that.Newsletters));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      // Three rounds; the nested objects supply their own memoized hashes.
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
    
    public static final class Mapper implements ResponseFieldMapper<Metadata> {
      /**
       * Both child mappers are created with this one and reused for every metadata object it
       * reads.
       */
      final Taxonomy.Mapper taxonomyFieldMapper = new Taxonomy.Mapper();
      
      final Newsletters.Mapper newslettersFieldMapper = new Newsletters.Mapper();
      
      @Override
      public Metadata map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Taxonomy taxonomy = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Taxonomy>() {
          @Override
          public Taxonomy read(ResponseReader reader) {
            return taxonomyFieldMapper.map(reader);
          }
        });
        // The local is again named like its class. Inside the type argument
        // ObjectReader<Newsletters>, only a type can appear, so there the name still means the
        // class.
        final Newsletters Newsletters = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Newsletters>() {
          @Override
          public Newsletters read(ResponseReader reader) {
            return newslettersFieldMapper.map(reader);
          }
        });
        // Builds the Metadata from the two nested results, either of which may be null.
        return new Metadata(__typename, taxonomy, Newsletters);
      }
    }
  }

  /**
   * The story itself, with 39 fields: the summary fields it shares with SectionFeed, plus
   * article_body, authors and sectionFeeds, and a Metadata that also carries Newsletters. The
   * annotation only silences an IDE visibility inspection and has no run-time effect.
   */
  @SuppressWarnings("WeakerAccess")
  public static class Article {
    /**
     * Matches SectionFeed's order only up to [1]. Here type is [2] and author [3], and
     * article_body at [4] pushes each later field one index above its SectionFeed counterpart; for
     * example, id is [8] here but [7] there.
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
     * Cached hash, meaningful only once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    /**
     * Cached toString text, null until first use.
     */
    private transient volatile String $toString;
    
    final String __typename;
    
    final Metadata metadata;
    
    final String type;
    
    /**
     * Required, as in SectionFeed: declared non-optional and null-checked in the constructor.
     */
    final String author;

    /**
     * The story body as a JSON custom scalar. It is held as whatever Object the CustomType.JSON
     * adapter produces, and compared and hashed through that object's own methods.
     */
    final Object article_body;
    
    final Integer article_word_count;
    
    final String article_length_label;
    
    final String byline;
    
    /**
     * Read through CustomType.ID and cast to String by the Mapper.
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
    
    /**
     * One Author per element of the authors list, in response order; null when the response has no
     * list.
     */
    final List<Author> authors;
    
    /**
     * Filled from the sectionFeeds(size: $size) selection. The descriptor at [38] carries an
     * argument map marking size as a reference to the operation variable named size, so its value
     * comes from Variables rather than from a literal. With size 5, the request asks for
     * sectionFeeds(size: 5). The list holds however many items the response contains; nothing here
     * trims it.
     */
    final List<SectionFeed> sectionFeeds;

    /**
     * 39 parameters in descriptor order, [0] to [38]. The Mapper passes its locals positionally,
     * so the order here and in $responseFields must stay identical.
     */
    public Article(String __typename, Metadata metadata, String type,
        String author, Object article_body, Integer article_word_count,
        String article_length_label, String byline, String id,
        String image_url, Integer image_height, Integer image_width,
        String image_credit, String image_caption, String item_url,
        String primary_section, String primary_section_id,
        String published_at, String section, String sub_headlines,
        String synopsis, String sub_section, String sub_sub_section,
        String title, String updated_at, String subtype,
        Object focalPoint, Object cropInfo, Object featured_items,
        Object promo_items, Object googleAnalytics,
        Object article_tags, Distributor distributor,
        ThumbnailUrls thumbnailUrls, PromoThumbnailUrls promoThumbnailUrls,
        Boolean isOpinion, Object additional_properties,
        List<Author> authors, List<SectionFeed> sectionFeeds) {
      // __typename and author are the two enforced fields, matching the two non-optional
      // descriptors.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.metadata = metadata;
      this.type = type;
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Nested objects are written by their own marshallers, and a null one is written as null
          // rather than dereferenced.
          writer.writeObject($responseFields[1], metadata != null ? metadata.marshaller() : null);
          writer.writeString($responseFields[2], type);
          writer.writeString($responseFields[3], author);
          // article_body at [4] and id at [8] are cast to CustomTypeField, which works only
          // because those indices hold forCustomType descriptors.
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
          writer.writeObject($responseFields[32], distributor != null ? distributor.marshaller() : null);
          writer.writeObject($responseFields[33], thumbnailUrls != null ? thumbnailUrls.marshaller() : null);
          writer.writeObject($responseFields[34], promoThumbnailUrls != null ? promoThumbnailUrls.marshaller() : null);
          // The boxed Boolean is written as is, null included.
          writer.writeBoolean($responseFields[35], isOpinion);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[36], additional_properties);
          // Each Author writes itself through its own marshaller. A null element would be
          // dereferenced and throw NullPointerException.
          writer.writeList($responseFields[37], authors, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Author $item : (List<Author>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // Each SectionFeed writes its 37 fields, including its own time_lines, so the whole
          // nested tree is emitted in one pass.
          writer.writeList($responseFields[38], sectionFeeds, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SectionFeed $item : (List<SectionFeed>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The cached text includes the full article_body and every section feed's own string, so
        // it can grow large.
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
        // Deep comparison: the nested Metadata, Distributor and thumbnail objects, and every
        // Author and SectionFeed in the lists, are compared through their own equals.
        return this.__typename.equals(that.__typename)
         && (this.metadata == null ? that.metadata == null : this.metadata.equals(that.metadata))
         && (this.type == null ? that.type == null : this.type.equals(that.type))
         && this.author.equals(that.author)
         && (this.article_body == null ? that.article_body == null : this.article_body.equals(that.article_body))
         && (this.article_word_count == null ? that.article_word_count == null : this.article_word_count.equals(that.article_word_count))
         && (this.article_length_label == null ? that.article_length_label == null : this.article_length_label.equals(that.article_length_label))
         && (this.byline == null ? that.byline == null : this.byline.equals(that.byline))
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.image_url == null ? that.image_url == null : this.image_url.equals(that.image_url))
         && (this.image_height == null ? that.image_height == null : this.image_height.equals(that.image_height))
         && (this.image_width == null ? that.image_width == null : this.image_width.equals(that.image_width))
         && (this.image_credit == null ? that.image_credit == null : this.image_credit.equals(that.image_credit))
         && (this.image_caption == null ? that.image_caption == null : this.image_caption.equals(that.image_caption))
         && (this.item_url == null ? that.item_url == null : this.item_url.equals(that.item_url))
         && (this.primary_section == null ? that.primary_section == null : this.primary_section.equals(that.primary_section))
         && (this.primary_section_id == null ? that.primary_section_id == null : this.primary_section_id.equals(that.primary_section_id))
         && (this.published_at == null ? that.published_at == null : this.published_at.equals(that.published_at))
         && (this.section == null ? that.section == null : this.section.equals(that.section))
         && (this.sub_headlines == null ? that.sub_headlines == null : this.sub_headlines.equals(that.sub_headlines))
         && (this.synopsis == null ? that.synopsis == null : this.synopsis.equals(that.synopsis))
         && (this.sub_section == null ? that.sub_section == null : this.sub_section.equals(that.sub_section))
         && (this.sub_sub_section == null ? that.sub_sub_section == null : this.sub_sub_section.equals(that.sub_sub_section))
         && (this.title == null ? that.title == null : this.title.equals(that.title))
         && (this.updated_at == null ? that.updated_at == null : this.updated_at.equals(that.updated_at))
         && (this.subtype == null ? that.subtype == null : this.subtype.equals(that.subtype))
         && (this.focalPoint == null ? that.focalPoint == null : this.focalPoint.equals(that.focalPoint))
         && (this.cropInfo == null ? that.cropInfo == null : this.cropInfo.equals(that.cropInfo))
         && (this.featured_items == null ? that.featured_items == null : this.featured_items.equals(that.featured_items))
         && (this.promo_items == null ? that.promo_items == null : this.promo_items.equals(that.promo_items))
         && (this.googleAnalytics == null ? that.googleAnalytics == null : this.googleAnalytics.equals(that.googleAnalytics))
         && (this.article_tags == null ? that.article_tags == null : this.article_tags.equals(that.article_tags))
         && (this.distributor == null ? that.distributor == null : this.distributor.equals(that.distributor))
         && (this.thumbnailUrls == null ? that.thumbnailUrls == null : this.thumbnailUrls.equals(that.thumbnailUrls))
         && (this.promoThumbnailUrls == null ? that.promoThumbnailUrls == null : this.promoThumbnailUrls.equals(that.promoThumbnailUrls))
         && (this.isOpinion == null ? that.isOpinion == null : this.isOpinion.equals(that.isOpinion))
         && (this.additional_properties == null ? that.additional_properties == null : this.additional_properties.equals(that.additional_properties))
         && (this.authors == null ? that.authors == null : this.authors.equals(that.authors))
         && (this.sectionFeeds == null ? that.sectionFeeds == null : this.sectionFeeds.equals(that.sectionFeeds));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // 39 rounds of multiply-and-XOR. Nested objects and list elements supply their own memoized
      // hashes, so a second call on any of them is cheap.
      if (!$hashCodeMemoized) {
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Its child mappers are created once per Article.Mapper. SectionFeed.Mapper brings five more
     * of its own, so building one Article.Mapper allocates the whole subtree.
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
        // The reads follow Article's descriptor order, which differs from SectionFeed's at [2] and
        // [3].
        final String __typename = reader.readString($responseFields[0]);
        final Metadata metadata = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Metadata>() {
          @Override
          public Metadata read(ResponseReader reader) {
            return metadataFieldMapper.map(reader);
          }
        });
        final String type = reader.readString($responseFields[2]);
        final String author = reader.readString($responseFields[3]);
        // The body stays an uncast Object, whatever the JSON adapter returns.
        final Object article_body = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final Integer article_word_count = reader.readInt($responseFields[5]);
        final String article_length_label = reader.readString($responseFields[6]);
        final String byline = reader.readString($responseFields[7]);
        // The cast to String holds only while the CustomType.ID adapter yields Strings; any other
        // class would throw ClassCastException.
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
        // Boxed, so a missing isOpinion stays null instead of becoming false.
        final Boolean isOpinion = reader.readBoolean($responseFields[35]);
        final Object additional_properties = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[36]);
        // Runs once per author element, reading each as an object mapped by authorFieldMapper.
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
        // Each list item is an object handed to sectionFeedFieldMapper, which reads its 37 fields
        // and its nested time_lines.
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
        // Arguments follow descriptor order [0] to [38]. A null author or __typename throws here
        // and fails the whole article.
        return new Article(__typename, metadata, type, author, article_body, article_word_count, article_length_label, byline, id, image_url, image_height, image_width, image_credit, image_caption, item_url, primary_section, primary_section_id, published_at, section, sub_headlines, synopsis, sub_section, sub_sub_section, title, updated_at, subtype, focalPoint, cropInfo, featured_items, promo_items, googleAnalytics, article_tags, distributor, thumbnailUrls, promoThumbnailUrls, isOpinion, additional_properties, authors, sectionFeeds);
      }
    }
  }

  /**
   * Result of the root getStoryByURL field: a required __typename and an article that may be null.
   */
  @SuppressWarnings("WeakerAccess")
  public static class GetStoryByURL {
    /**
     * [1] is optional, so a response without an article still maps to a GetStoryByURL whose
     * article is null.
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

    public GetStoryByURL(String __typename, Article article) {
      // Only __typename is enforced; article is stored as given, null included.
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
          // A null article is written as null; otherwise Article's marshaller writes the whole
          // story tree.
          writer.writeObject($responseFields[1], article != null ? article.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Embeds the full cached Article text, so it is as large as the article's own string.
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
        // Deep comparison through Article.equals, with null matching only null.
        return this.__typename.equals(that.__typename)
         && (this.article == null ? that.article == null : this.article.equals(that.article));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds: __typename, then the article's memoized hash, or 0 when article is null.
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
      /**
       * Created with this mapper; building it allocates the whole Article.Mapper tree.
       */
      final Article.Mapper articleFieldMapper = new Article.Mapper();

      @Override
      public GetStoryByURL map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The nested reader is handed to articleFieldMapper, and its result, null included, goes
        // to the constructor.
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

  /**
   * Top of the response tree and the type that parse produces data for. QUERY_DOCUMENT asks for no
   * __typename at the root, so unlike the nested classes, Data has none.
   */
  @SuppressWarnings("WeakerAccess")
  public static class Data implements Operation.Data {
    /**
     * The root field's argument map names url as a reference to the operation variable url, so the
     * value used for this field comes from Variables.valueMap() rather than from a literal.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getStoryByURL", "getStoryByURL", new UnmodifiableMapBuilder<String, Object>(1)
        .put("url", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "url")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null: the descriptor marks the root field optional, and the constructor does not
     * check it.
     */
    final GetStoryByURL getStoryByURL;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Accepts null; this is the only constructor here with no required field.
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
          // A null root field is written as null; otherwise GetStoryByURL's marshaller writes the
          // whole tree beneath it.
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
        // Two Data objects are equal when both root fields are null or the two GetStoryByURL
        // values are deeply equal.
        return (this.getStoryByURL == null ? that.getStoryByURL == null : this.getStoryByURL.equals(that.getStoryByURL));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null root field the hash is 1 * 1000003 ^ 0 = 1000003. Otherwise GetStoryByURL's
      // memoized hash is XORed into 1000003.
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
      /**
       * The top of the mapper tree; building it builds GetStoryByURL.Mapper, Article.Mapper and
       * every mapper beneath them.
       */
      final GetStoryByURL.Mapper getStoryByURLFieldMapper = new GetStoryByURL.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the single root object. When one is present, the nested reader is passed to
        // getStoryByURLFieldMapper.
        final GetStoryByURL getStoryByURL = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetStoryByURL>() {
          @Override
          public GetStoryByURL read(ResponseReader reader) {
            return getStoryByURLFieldMapper.map(reader);
          }
        });
        // Wraps the result, null included, in a new Data.
        return new Data(getStoryByURL);
      }
    }
  }
}
