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
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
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
   * Identifies this operation to the server in place of the full text when persisted queries are
   * used; it must be regenerated whenever QUERY_DOCUMENT changes, or the server will resolve a
   * different or unknown query.
   */
  public static final String OPERATION_ID = "e855809ba22b6e8dbabf83c8c9b6a97e015c62145829fe743472c466e07d4514";

  /**
   * Minified once at class load, so every request sends the same compact text; the field order and
   * nesting here must match the $responseFields arrays of the nested classes, since the mappers
   * read fields by those descriptors.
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

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getStory";
    }
  };

  private final GetStoryQuery.Variables variables;

  /**
   * The id is required by the query signature ($id: String!), so null is rejected here rather than
   * failing on the server; size is a primitive and cannot be null.
   */
  public GetStoryQuery(String id, int size) {
    Utils.checkNotNull(id, "id == null");
    variables = new GetStoryQuery.Variables(id, size);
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
  public GetStoryQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public GetStoryQuery.Data wrapData(GetStoryQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in a fresh Buffer so the ByteString form shares the single BufferedSource
    // parsing path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(final BufferedSource source) throws IOException {
    // Uses the default scalar adapters, which only suffice while the query uses built-in scalar
    // types.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // Defaults to sending the full query document without persisted-query hashing; callers wanting
    // persisted queries must use the three-argument overload.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static final class Builder {
    private String id;

    private int size;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder size(int size) {
      this.size = size;
      return this;
    }

    /**
     * size is never checked, so a Builder used without size() sends 0 as the sectionFeeds page
     * size.
     */
    public GetStoryQuery build() {
      // Checked here as well as in the constructor so the failure points at the builder call that
      // forgot id().
      Utils.checkNotNull(id, "id == null");
      return new GetStoryQuery(id, size);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String id;

    private final int size;

    /**
     * Insertion order is kept so variables serialize as id then size; transient because it
     * duplicates the two final fields and is rebuilt by the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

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
      // Read-only view so callers cannot change the variables sent with an already built query.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Field names here must match the variable names declared in the query text ($id,
          // $size), or the server will report missing variables.
          writer.writeString("id", id);
          writer.writeInt("size", size);
        }
      };
    }
  }

  /**
   * Immutable value for one timeline entry of a section feed; only __typename is required, every
   * other field may be null.
   */
  public static class Time_line {
    /**
     * Order matters: the marshaller and Mapper address fields by index, so reordering this array
     * without updating both silently swaps values.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("timeline_id", "timeline_id", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("timeline_url", "timeline_url", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("timeline_content", "timeline_content", null, true, Collections.<ResponseField.Condition>emptyList())
        };

    final String __typename;

    final String timeline_id;

    final String timeline_url;

    final String timeline_content;

    public Time_line(String __typename, String timeline_id, String timeline_url,
        String timeline_content) {
      // __typename is declared non-nullable in $responseFields, so a null here means a malformed
      // response and fails fast.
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
     * Cached lazily; volatile so a string built by one thread is seen whole by others, and a race
     * only rebuilds the same value.
     */
    private transient volatile String $toString;

    @Override
    public String toString() {
      // Safe to cache because every field is final, so the text can never go stale.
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
        // __typename is compared directly since the constructor guarantees it is non-null; the
        // nullable fields treat two nulls as equal.
        return this.__typename.equals(that.__typename)
         && ((this.timeline_id == null) ? (that.timeline_id == null) : this.timeline_id.equals(that.timeline_id))
         && ((this.timeline_url == null) ? (that.timeline_url == null) : this.timeline_url.equals(that.timeline_url))
         && ((this.timeline_content == null) ? (that.timeline_content == null) : this.timeline_content.equals(that.timeline_content));
      }
      return false;
    }

    /**
     * Cached hash is sound only because all fields are final.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Each step multiplies by 1000003 then XORs in a field hash, with null contributing 0; for
     * example, after two empty-string fields h is 1000003 * 1000003 overflowed to int, since
     * "".hashCode() is 0.
     */
    @Override
    public int hashCode() {
      // The separate flag is needed because 0 is a valid hash and cannot mark "not computed".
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
        // Set after $hashCode so a thread that sees the flag true also sees the stored hash, given
        // both are volatile.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Time_line> {
      @Override
      public Time_line map(ResponseReader reader) {
        // Reads follow the $responseFields order; a missing nullable field yields null rather than
        // an error.
        final String __typename = reader.readString($responseFields[0]);
        final String timeline_id = reader.readString($responseFields[1]);
        final String timeline_url = reader.readString($responseFields[2]);
        final String timeline_content = reader.readString($responseFields[3]);
        return new Time_line(__typename, timeline_id, timeline_url, timeline_content);
      }
    }
  }

  /**
   * Immutable set of resized image URLs for a promo thumbnail; each variant may be null when the
   * server omits it, but __typename never is.
   */
  public static class PromoThumbnailUrls1 {
    /**
     * Index positions 0 to 5 are shared with the marshaller and Mapper below, so any insertion
     * here must shift their indices too.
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

    public PromoThumbnailUrls1(String __typename, String resizedUrl,
        String resizedUrlRatio1x1, String resizedUrlRatio3x2, String resizedUrlRatio2x1,
        String resizedUrlFlexRatio) {
      // Rejects a null __typename, matching its non-nullable descriptor; the URL variants are
      // stored as given, null included.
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
     * Lazily built once; a concurrent first call may build it twice but both results are equal.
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
      if (o instanceof PromoThumbnailUrls1) {
        PromoThumbnailUrls1 that = (PromoThumbnailUrls1) o;
        // Equality covers all six fields, so two thumbnails differing only in one ratio URL are
        // not equal.
        return this.__typename.equals(that.__typename)
         && ((this.resizedUrl == null) ? (that.resizedUrl == null) : this.resizedUrl.equals(that.resizedUrl))
         && ((this.resizedUrlRatio1x1 == null) ? (that.resizedUrlRatio1x1 == null) : this.resizedUrlRatio1x1.equals(that.resizedUrlRatio1x1))
         && ((this.resizedUrlRatio3x2 == null) ? (that.resizedUrlRatio3x2 == null) : this.resizedUrlRatio3x2.equals(that.resizedUrlRatio3x2))
         && ((this.resizedUrlRatio2x1 == null) ? (that.resizedUrlRatio2x1 == null) : this.resizedUrlRatio2x1.equals(that.resizedUrlRatio2x1))
         && ((this.resizedUrlFlexRatio == null) ? (that.resizedUrlFlexRatio == null) : this.resizedUrlFlexRatio.equals(that.resizedUrlFlexRatio));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // Computed once and reused; repeated calls after the first do no string hashing.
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

    public static final class Mapper implements ResponseFieldMapper<PromoThumbnailUrls1> {
      @Override
      public PromoThumbnailUrls1 map(ResponseReader reader) {
        // __typename must be present in the response or the constructor throws; the remaining
        // reads may return null.
        final String __typename = reader.readString($responseFields[0]);
        final String resizedUrl = reader.readString($responseFields[1]);
        final String resizedUrlRatio1x1 = reader.readString($responseFields[2]);
        final String resizedUrlRatio3x2 = reader.readString($responseFields[3]);
        final String resizedUrlRatio2x1 = reader.readString($responseFields[4]);
        final String resizedUrlFlexRatio = reader.readString($responseFields[5]);
        return new PromoThumbnailUrls1(__typename, resizedUrl, resizedUrlRatio1x1, resizedUrlRatio3x2, resizedUrlRatio2x1, resizedUrlFlexRatio);
      }
    }
  }

}
