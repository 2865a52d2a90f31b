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

public final class GetStoryByURLQuery implements Query<GetStoryByURLQuery.Data, GetStoryByURLQuery.Data, GetStoryByURLQuery.Variables> {
  /**
   * Sent in place of the query text when queries are persisted. It must match QUERY_DOCUMENT as
   * registered with the server, so changing one requires changing the other.
   */
  public static final String OPERATION_ID = "92f17b0eac30e38f7fd79719dd6e12fd9fe26fa4016fdabcc0c3a74effc1eda0";

  /**
   * The text is minified once when the class loads. The "size" variable only limits sectionFeeds,
   * and "url" only selects the story.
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

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getStoryByURL";
    }
  };

  private final GetStoryByURLQuery.Variables variables;

  /**
   * url is required and checked here. size is a primitive, so it always has a value, even 0 or a
   * negative number, and it is passed on unchecked.
   */
  public GetStoryByURLQuery(String url, int size) {
    Utils.checkNotNull(url, "url == null");
    variables = new GetStoryByURLQuery.Variables(url, size);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetStoryByURLQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public GetStoryByURLQuery.Data wrapData(GetStoryByURLQuery.Data data) {
    return data;
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // The ByteString form is copied into a Buffer so that both parse paths end in the same
    // BufferedSource parser.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return composeRequestBody(ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // By default the request sends the full query document and does not use automatic persisted
    // queries.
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
    return OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    );
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * size defaults to 0 if it is never set, because it is an int field. build() only checks url, so
   * a forgotten size still yields a query with size 0.
   */
  public static final class Builder {
    private String url;

    private int size;

    Builder() {
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder size(int size) {
      this.size = size;
      return this;
    }

    public GetStoryByURLQuery build() {
      // This fails early with the same message the constructor would use, before any query object
      // is created.
      Utils.checkNotNull(url, "url == null");
      return new GetStoryByURLQuery(url, size);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String url;

    private final int size;

    /**
     * The LinkedHashMap keeps "url" before "size", so valueMap() returns the variables in
     * insertion order. It is transient and is filled only in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String url, int size) {
      this.url = url;
      this.size = size;
      valueMap.put("url", url);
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
      // Callers get a read-only view, so they cannot change the variables sent with this query.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The names written here must match the $url and $size declarations in QUERY_DOCUMENT.
          writer.writeString("url", url);
          writer.writeInt("size", size);
        }
      };
    }
  }

  public static class Time_line {
    /**
     * The entries must keep the same order as the indices used in marshaller() and Mapper.map().
     * Reordering this array without updating both would swap values between fields.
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Time_line(String __typename, String timeline_id, String timeline_url,
        String timeline_content) {
      // __typename is the only required field, as its ResponseField is marked non-nullable. A
      // missing value fails here instead of later in equals or hashCode.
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
      // Built once and cached; the fields are final, so the text stays valid. Two threads may both
      // build it, but they produce the same string.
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
        // __typename is never null because the constructor checks it, so it is compared directly.
        // The other fields may be null and get null-safe comparisons.
        return this.__typename.equals(that.__typename)
         && ((this.timeline_id == null) ? (that.timeline_id == null) : this.timeline_id.equals(that.timeline_id))
         && ((this.timeline_url == null) ? (that.timeline_url == null) : this.timeline_url.equals(that.timeline_url))
         && ((this.timeline_content == null) ? (that.timeline_content == null) : this.timeline_content.equals(that.timeline_content));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and cached; this is sound only because every field it reads is
      // final, so the value can never go stale.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Starts from 1 and for each field multiplies by 1000003 and then XORs in that field's
        // hash, so field order matters. With one field hashing to 5 and the rest null: 1*1000003 =
        // 1000003, then 1000003 ^ 5 = 1000006, and each later step multiplies that again. Overflow
        // wraps silently, as int arithmetic does.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // A null field adds 0 to the hash, matching equals, where two nulls count as equal.
        h ^= (timeline_id == null) ? 0 : timeline_id.hashCode();
        h *= 1000003;
        h ^= (timeline_url == null) ? 0 : timeline_url.hashCode();
        h *= 1000003;
        h ^= (timeline_content == null) ? 0 : timeline_content.hashCode();
        $hashCode = h;
        // The flag is set after $hashCode is written, and both are volatile, so a thread that sees
        // the flag also sees the stored hash. Swapping these two lines could let another thread
        // return 0.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Time_line> {
      @Override
      public Time_line map(ResponseReader reader) {
        // Fields are read in the same order as $responseFields and passed to the constructor by
        // position. Every field is a String, so a positional mix-up compiles without error.
        final String __typename = reader.readString($responseFields[0]);
        final String timeline_id = reader.readString($responseFields[1]);
        final String timeline_url = reader.readString($responseFields[2]);
        final String timeline_content = reader.readString($responseFields[3]);
        return new Time_line(__typename, timeline_id, timeline_url, timeline_content);
      }
    }
  }

  /**
   * This holds one promoThumbnailUrls object from a sectionFeeds entry. Every URL variant is
   * nullable, and only __typename is guaranteed.
   */
  public static class PromoThumbnailUrls1 {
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

    public PromoThumbnailUrls1(String __typename, String resizedUrl,
        String resizedUrlRatio1x1, String resizedUrlRatio3x2, String resizedUrlRatio2x1,
        String resizedUrlFlexRatio) {
      // __typename is the only field that must be present. Any of the URL variants may be absent
      // and stay null.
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
      // This uses the same caching scheme as Time_line.hashCode(): the flag is written after the
      // value, and both are volatile.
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
        // The read order follows $responseFields, and the constructor takes its arguments in that
        // same positional order.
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
