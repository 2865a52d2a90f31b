/*
 * Builds a GraphQL query that fetches one account's subscriber and receipt details by email and
 * auth0Id. It also turns the JSON reply into immutable nested value objects. A caller constructs
 * the query directly or through Builder. The client library then reads operationId, queryDocument
 * and Variables to compose the request body, and passes the response bytes to parse, which runs
 * Data.Mapper. Each Mapper reads its type's fields through its own $responseFields array and hands
 * nested objects to the next level's Mapper: Data, then GetSubscriberInfo, then its SubscriberInfo
 * (with SalesforceInfo) and ReceiptInfo. Each marshaller writes the same fields back through the
 * same arrays, so index positions, constructor order and the query text must stay in step.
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
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Data is both the raw and the wrapped result type, and the variables are fixed at construction,
 * so an instance never changes after it is built.
 */
public final class GetSubscriberInfoQuery implements Query<GetSubscriberInfoQuery.Data, GetSubscriberInfoQuery.Data, GetSubscriberInfoQuery.Variables> {
  /**
   * Returned by operationId(); the request composer can send it alongside or in place of
   * QUERY_DOCUMENT when persisted queries are requested.
   */
  public static final String OPERATION_ID = "b527f6523799cacae6f5118151cf72d425a715f3e2fc85f3ceaf5566932ea430";

  /**
   * Minified once at class load. The field names and nesting here must match the response names in
   * each type's $responseFields, because mapping looks up reply values by those names. Each level
   * selects __typename because every constructor below rejects a null __typename.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetSubscriberInfo($email: String!, $auth0Id: String!) {\n"
        + "  getSubscriberInfo(email:$email, auth0Id: $auth0Id) {\n"
        + "    __typename\n"
        + "    auth0Id\n"
        + "    subscriberInfo {\n"
        + "      __typename\n"
        + "      isSubscriber\n"
        + "      isVerified\n"
        + "      subscriptionStartDate\n"
        + "      cacheStatusExpireDate\n"
        + "      salesforceInfo {\n"
        + "        __typename\n"
        + "        sfOffer\n"
        + "        sfSubExpire\n"
        + "        sfSubscriberStatus\n"
        + "        sfOfferProductName\n"
        + "        sfSubscriptionStart\n"
        + "      }\n"
        + "    }\n"
        + "    receiptInfo {\n"
        + "      __typename\n"
        + "      receiptId\n"
        + "      status\n"
        + "      receiptData\n"
        + "      receiptValidationResponse\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared anonymous OperationName; name() returns the same string as the operation name in
   * the document.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "GetSubscriberInfo";
    }
  };

  /**
   * Set once in the constructor; it carries both arguments in the forms the request composer
   * reads.
   */
  private final GetSubscriberInfoQuery.Variables variables;

  /**
   * Both arguments are declared String! in the document, so null is rejected here before any
   * request can be composed; for example new GetSubscriberInfoQuery("x", null) fails with the
   * message "auth0Id == null".
   */
  public GetSubscriberInfoQuery(String email, String auth0Id) {
    Utils.checkNotNull(email, "email == null");
    Utils.checkNotNull(auth0Id, "auth0Id == null");
    variables = new GetSubscriberInfoQuery.Variables(email, auth0Id);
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
  public GetSubscriberInfoQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetSubscriberInfoQuery.Data> responseFieldMapper() {
    // A fresh Mapper per call; it holds only nested mapper instances and no per-response state.
    return new GetSubscriberInfoQuery.Data.Mapper();
  }

  @Override
  public GetSubscriberInfoQuery.Data wrapData(GetSubscriberInfoQuery.Data data) {
    // Because Data serves as both raw and wrapped type, no conversion is needed.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetSubscriberInfoQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The library parser drives this query's responseFieldMapper over the JSON and wraps the
    // mapped Data, along with any errors, in a Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetSubscriberInfoQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that the ByteString path reuses the BufferedSource
    // overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetSubscriberInfoQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses the default adapters. A caller that has registered an adapter for the JSON custom type
    // should call the two-argument form, so that receiptData and receiptValidationResponse decode
    // through it.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetSubscriberInfoQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The flags are fixed: autoPersistQueries false and withQueryDocument true, as the
    // three-argument overload names them. The body therefore always carries the full query text.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same fixed flags as above, with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Lets callers choose the flags; with withQueryDocument false the body omits the query text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * A new Builder starts with both fields null; its setters may be called in any order and
   * overwrite earlier values, and build() checks both.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String email;

    private String auth0Id;

    Builder() {
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder auth0Id(String auth0Id) {
      this.auth0Id = auth0Id;
      return this;
    }

    /**
     * Rejects an unset email or auth0Id with the same messages as the constructor, so a missing
     * value surfaces when the query is built rather than when a request is sent.
     */
    public GetSubscriberInfoQuery build() {
      Utils.checkNotNull(email, "email == null");
      Utils.checkNotNull(auth0Id, "auth0Id == null");
      return new GetSubscriberInfoQuery(email, auth0Id);
    }
  }

  /**
   * Exposes the two arguments both as a map and through an InputFieldMarshaller. The argument maps
   * in Data.$responseFields refer to them by the names "email" and "auth0Id".
   */
  public static final class Variables extends Operation.Variables {
    private final String email;

    private final String auth0Id;

    /**
     * LinkedHashMap keeps insertion order, email then auth0Id; the field is transient, so it is
     * not part of serialized state.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String email, String auth0Id) {
      this.email = email;
      this.auth0Id = auth0Id;
      // These keys must equal the variable names declared in the document ($email, $auth0Id) and
      // the variableName entries in Data.$responseFields.
      this.valueMap.put("email", email);
      this.valueMap.put("auth0Id", auth0Id);
    }

    public String email() {
      return email;
    }

    public String auth0Id() {
      return auth0Id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot change the arguments after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes both values as strings under the variable names, in the same order as valueMap.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("email", email);
          writer.writeString("auth0Id", auth0Id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Single root field. Its argument map binds the GraphQL arguments email and auth0Id to
     * variables of the same names. The true flag marks the field optional, so a null
     * getSubscriberInfo is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getSubscriberInfo", "getSubscriberInfo", new UnmodifiableMapBuilder<String, Object>(2)
        .put("email", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "email")
        .build())
        .put("auth0Id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "auth0Id")
        .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null, since the root field is declared optional.
     */
    final GetSubscriberInfo getSubscriberInfo;

    public Data(GetSubscriberInfo getSubscriberInfo) {
      this.getSubscriberInfo = getSubscriberInfo;
    }

    public GetSubscriberInfo getSubscriberInfo() {
      return this.getSubscriberInfo;
    }

    /**
     * Writes the root field, passing null instead of a nested marshaller when getSubscriberInfo is
     * absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], getSubscriberInfo != null ? getSubscriberInfo.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and cached; all fields are final, so nothing invalidates the
      // cache. Concurrent first calls may each build the string, and the last write stays.
      if ($toString == null) {
        $toString = "Data{"
          + "getSubscriberInfo=" + getSubscriberInfo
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
        // Null-safe comparison of the single field, so two Data objects that both hold a null
        // getSubscriberInfo are equal.
        return ((this.getSubscriberInfo == null) ? (that.getSubscriberInfo == null) : this.getSubscriberInfo.equals(that.getSubscriberInfo));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example with getSubscriberInfo null: h = 1 * 1000003 = 1000003, XOR 0 leaves
      // 1000003, and that value is cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getSubscriberInfo == null) ? 0 : getSubscriberInfo.hashCode();
        // The hash is stored before the flag. Both are volatile, so a thread that sees the flag
        // set also sees the stored hash rather than the initial 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The caches are transient, so they are not part of serialized state and are rebuilt lazily
     * after first use.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Mapper and reused for every read.
       */
      final GetSubscriberInfo.Mapper getSubscriberInfoFieldMapper = new GetSubscriberInfo.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader passes the reader positioned on the getSubscriberInfo object
        // to the nested mapper; index 0 is the only entry in $responseFields.
        final GetSubscriberInfo getSubscriberInfo = reader.<GetSubscriberInfo>readObject($responseFields[0], new ResponseReader.ObjectReader<GetSubscriberInfo>() {
          @Override
          public GetSubscriberInfo read(ResponseReader reader) {
            return getSubscriberInfoFieldMapper.map(reader);
          }
        });
        // Returns a Data even when the root field came back null, so callers must check
        // getSubscriberInfo() before descending.
        return new Data(getSubscriberInfo);
      }
    }
  }

  public static class GetSubscriberInfo {
    /**
     * The marshaller and Mapper share this index order: 0 __typename, 1 auth0Id, 2 subscriberInfo,
     * 3 receiptInfo. Only __typename is marked non-optional; the other three may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("auth0Id", "auth0Id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("subscriberInfo", "subscriberInfo", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("receiptInfo", "receiptInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String auth0Id;

    final SubscriberInfo subscriberInfo;

    final ReceiptInfo receiptInfo;

    public GetSubscriberInfo(String __typename, String auth0Id,
        SubscriberInfo subscriberInfo, ReceiptInfo receiptInfo) {
      // __typename is the only required value. equals and hashCode call its methods without a null
      // check and rely on this check.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.auth0Id = auth0Id;
      this.subscriberInfo = subscriberInfo;
      this.receiptInfo = receiptInfo;
    }

    public String __typename() {
      return this.__typename;
    }

    public String auth0Id() {
      return this.auth0Id;
    }

    public SubscriberInfo subscriberInfo() {
      return this.subscriberInfo;
    }

    public ReceiptInfo receiptInfo() {
      return this.receiptInfo;
    }

    /**
     * Writes each field at the same index the Mapper reads; a nested object that is absent is
     * written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], auth0Id);
          writer.writeObject($responseFields[2], subscriberInfo != null ? subscriberInfo.marshaller() : null);
          writer.writeObject($responseFields[3], receiptInfo != null ? receiptInfo.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetSubscriberInfo{"
          + "__typename=" + __typename + ", "
          + "auth0Id=" + auth0Id + ", "
          + "subscriberInfo=" + subscriberInfo + ", "
          + "receiptInfo=" + receiptInfo
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetSubscriberInfo) {
        GetSubscriberInfo that = (GetSubscriberInfo) o;
        // __typename is compared directly because the constructor forbids null; every other field
        // uses a null-safe test, so null matches only null.
        return this.__typename.equals(that.__typename)
         && ((this.auth0Id == null) ? (that.auth0Id == null) : this.auth0Id.equals(that.auth0Id))
         && ((this.subscriberInfo == null) ? (that.subscriberInfo == null) : this.subscriberInfo.equals(that.subscriberInfo))
         && ((this.receiptInfo == null) ? (that.receiptInfo == null) : this.receiptInfo.equals(that.receiptInfo));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Each step multiplies by 1000003 and then XORs in the next field's hash, with null
        // counting as 0, so the result depends on field order.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (auth0Id == null) ? 0 : auth0Id.hashCode();
        h *= 1000003;
        h ^= (subscriberInfo == null) ? 0 : subscriberInfo.hashCode();
        h *= 1000003;
        h ^= (receiptInfo == null) ? 0 : receiptInfo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Nested mappers are built once per instance and reused for every object this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<GetSubscriberInfo> {
      final SubscriberInfo.Mapper subscriberInfoFieldMapper = new SubscriberInfo.Mapper();

      final ReceiptInfo.Mapper receiptInfoFieldMapper = new ReceiptInfo.Mapper();

      @Override
      public GetSubscriberInfo map(ResponseReader reader) {
        // Reads follow the index order of $responseFields; if the reply lacks __typename, the
        // constructor below rejects the object.
        final String __typename = reader.readString($responseFields[0]);
        final String auth0Id = reader.readString($responseFields[1]);
        final SubscriberInfo subscriberInfo = reader.<SubscriberInfo>readObject($responseFields[2], new ResponseReader.ObjectReader<SubscriberInfo>() {
          @Override
          public SubscriberInfo read(ResponseReader reader) {
            return subscriberInfoFieldMapper.map(reader);
          }
        });
        final ReceiptInfo receiptInfo = reader.<ReceiptInfo>readObject($responseFields[3], new ResponseReader.ObjectReader<ReceiptInfo>() {
          @Override
          public ReceiptInfo read(ResponseReader reader) {
            return receiptInfoFieldMapper.map(reader);
          }
        });
        // The argument order must match the constructor parameters; auth0Id and both nested
        // objects may be null here.
        return new GetSubscriberInfo(__typename, auth0Id, subscriberInfo, receiptInfo);
      }
    }
  }

  public static class SubscriberInfo {
    /**
     * Indexes 0 to 5 are used by both the marshaller and the Mapper. isSubscriber and isVerified
     * are read as booleans but stay boxed, so a missing value remains distinct from false.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isSubscriber", "isSubscriber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isVerified", "isVerified", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subscriptionStartDate", "subscriptionStartDate", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("cacheStatusExpireDate", "cacheStatusExpireDate", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("salesforceInfo", "salesforceInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Boolean isSubscriber;

    final Boolean isVerified;

    final String subscriptionStartDate;

    final String cacheStatusExpireDate;

    final SalesforceInfo salesforceInfo;

    public SubscriberInfo(String __typename, Boolean isSubscriber, Boolean isVerified,
        String subscriptionStartDate, String cacheStatusExpireDate,
        SalesforceInfo salesforceInfo) {
      // Only __typename is enforced. The Boolean fields keep null when the reply leaves them
      // unset, so unboxing them without a check can fail.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.isSubscriber = isSubscriber;
      this.isVerified = isVerified;
      this.subscriptionStartDate = subscriptionStartDate;
      this.cacheStatusExpireDate = cacheStatusExpireDate;
      this.salesforceInfo = salesforceInfo;
    }

    public String __typename() {
      return this.__typename;
    }

    public Boolean isSubscriber() {
      return this.isSubscriber;
    }

    public Boolean isVerified() {
      return this.isVerified;
    }

    public String subscriptionStartDate() {
      return this.subscriptionStartDate;
    }

    public String cacheStatusExpireDate() {
      return this.cacheStatusExpireDate;
    }

    public SalesforceInfo salesforceInfo() {
      return this.salesforceInfo;
    }

    /**
     * Mirrors the Mapper: booleans go through writeBoolean, and salesforceInfo goes through its
     * own marshaller, or null when absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], isSubscriber);
          writer.writeBoolean($responseFields[2], isVerified);
          writer.writeString($responseFields[3], subscriptionStartDate);
          writer.writeString($responseFields[4], cacheStatusExpireDate);
          writer.writeObject($responseFields[5], salesforceInfo != null ? salesforceInfo.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SubscriberInfo{"
          + "__typename=" + __typename + ", "
          + "isSubscriber=" + isSubscriber + ", "
          + "isVerified=" + isVerified + ", "
          + "subscriptionStartDate=" + subscriptionStartDate + ", "
          + "cacheStatusExpireDate=" + cacheStatusExpireDate + ", "
          + "salesforceInfo=" + salesforceInfo
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SubscriberInfo) {
        SubscriberInfo that = (SubscriberInfo) o;
        // Boxed booleans are compared with equals, so two separately read TRUE values match by
        // value, and null matches only null.
        return this.__typename.equals(that.__typename)
         && ((this.isSubscriber == null) ? (that.isSubscriber == null) : this.isSubscriber.equals(that.isSubscriber))
         && ((this.isVerified == null) ? (that.isVerified == null) : this.isVerified.equals(that.isVerified))
         && ((this.subscriptionStartDate == null) ? (that.subscriptionStartDate == null) : this.subscriptionStartDate.equals(that.subscriptionStartDate))
         && ((this.cacheStatusExpireDate == null) ? (that.cacheStatusExpireDate == null) : this.cacheStatusExpireDate.equals(that.cacheStatusExpireDate))
         && ((this.salesforceInfo == null) ? (that.salesforceInfo == null) : this.salesforceInfo.equals(that.salesforceInfo));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-and-XOR scheme. Boolean.FALSE contributes 1237 and TRUE 1231, while null
      // contributes 0, so with all other fields equal a null flag and a false flag hash
      // differently.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (isSubscriber == null) ? 0 : isSubscriber.hashCode();
        h *= 1000003;
        h ^= (isVerified == null) ? 0 : isVerified.hashCode();
        h *= 1000003;
        h ^= (subscriptionStartDate == null) ? 0 : subscriptionStartDate.hashCode();
        h *= 1000003;
        h ^= (cacheStatusExpireDate == null) ? 0 : cacheStatusExpireDate.hashCode();
        h *= 1000003;
        h ^= (salesforceInfo == null) ? 0 : salesforceInfo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<SubscriberInfo> {
      /**
       * The only nested mapper here is the one for salesforceInfo; it is reused across reads.
       */
      final SalesforceInfo.Mapper salesforceInfoFieldMapper = new SalesforceInfo.Mapper();

      @Override
      public SubscriberInfo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean isSubscriber = reader.readBoolean($responseFields[1]);
        final Boolean isVerified = reader.readBoolean($responseFields[2]);
        final String subscriptionStartDate = reader.readString($responseFields[3]);
        final String cacheStatusExpireDate = reader.readString($responseFields[4]);
        // Index 5 is the nested object. The two date fields above are kept as raw strings and are
        // not parsed.
        final SalesforceInfo salesforceInfo = reader.<SalesforceInfo>readObject($responseFields[5], new ResponseReader.ObjectReader<SalesforceInfo>() {
          @Override
          public SalesforceInfo read(ResponseReader reader) {
            return salesforceInfoFieldMapper.map(reader);
          }
        });
        return new SubscriberInfo(__typename, isSubscriber, isVerified, subscriptionStartDate, cacheStatusExpireDate, salesforceInfo);
      }
    }
  }

  public static class SalesforceInfo {
    /**
     * All six entries are plain strings; none of them is parsed or validated here.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sfOffer", "sfOffer", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sfSubExpire", "sfSubExpire", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sfSubscriberStatus", "sfSubscriberStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sfOfferProductName", "sfOfferProductName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sfSubscriptionStart", "sfSubscriptionStart", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String sfOffer;

    final String sfSubExpire;

    final String sfSubscriberStatus;

    final String sfOfferProductName;

    final String sfSubscriptionStart;

    public SalesforceInfo(String __typename, String sfOffer, String sfSubExpire,
        String sfSubscriberStatus, String sfOfferProductName, String sfSubscriptionStart) {
      // Only __typename is required; the five other strings may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.sfOffer = sfOffer;
      this.sfSubExpire = sfSubExpire;
      this.sfSubscriberStatus = sfSubscriberStatus;
      this.sfOfferProductName = sfOfferProductName;
      this.sfSubscriptionStart = sfSubscriptionStart;
    }

    public String __typename() {
      return this.__typename;
    }

    public String sfOffer() {
      return this.sfOffer;
    }

    public String sfSubExpire() {
      return this.sfSubExpire;
    }

    public String sfSubscriberStatus() {
      return this.sfSubscriberStatus;
    }

    public String sfOfferProductName() {
      return this.sfOfferProductName;
    }

    public String sfSubscriptionStart() {
      return this.sfSubscriptionStart;
    }

    /**
     * Writes the six strings in index order, matching the Mapper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], sfOffer);
          writer.writeString($responseFields[2], sfSubExpire);
          writer.writeString($responseFields[3], sfSubscriberStatus);
          writer.writeString($responseFields[4], sfOfferProductName);
          writer.writeString($responseFields[5], sfSubscriptionStart);
        }
      };
    }

    @Override
    public String toString() {
      // Cached like the other types; a null field appears in the text as "null".
      if ($toString == null) {
        $toString = "SalesforceInfo{"
          + "__typename=" + __typename + ", "
          + "sfOffer=" + sfOffer + ", "
          + "sfSubExpire=" + sfSubExpire + ", "
          + "sfSubscriberStatus=" + sfSubscriberStatus + ", "
          + "sfOfferProductName=" + sfOfferProductName + ", "
          + "sfSubscriptionStart=" + sfSubscriptionStart
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SalesforceInfo) {
        SalesforceInfo that = (SalesforceInfo) o;
        return this.__typename.equals(that.__typename)
         && ((this.sfOffer == null) ? (that.sfOffer == null) : this.sfOffer.equals(that.sfOffer))
         && ((this.sfSubExpire == null) ? (that.sfSubExpire == null) : this.sfSubExpire.equals(that.sfSubExpire))
         && ((this.sfSubscriberStatus == null) ? (that.sfSubscriberStatus == null) : this.sfSubscriberStatus.equals(that.sfSubscriberStatus))
         && ((this.sfOfferProductName == null) ? (that.sfOfferProductName == null) : this.sfOfferProductName.equals(that.sfOfferProductName))
         && ((this.sfSubscriptionStart == null) ? (that.sfSubscriptionStart == null) : this.sfSubscriptionStart.equals(that.sfSubscriptionStart));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Six steps of the same scheme, so equal field values always give equal hashes, whatever the
      // instance.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (sfOffer == null) ? 0 : sfOffer.hashCode();
        h *= 1000003;
        h ^= (sfSubExpire == null) ? 0 : sfSubExpire.hashCode();
        h *= 1000003;
        h ^= (sfSubscriberStatus == null) ? 0 : sfSubscriberStatus.hashCode();
        h *= 1000003;
        h ^= (sfOfferProductName == null) ? 0 : sfOfferProductName.hashCode();
        h *= 1000003;
        h ^= (sfSubscriptionStart == null) ? 0 : sfSubscriptionStart.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * No nested objects, so this mapper holds no nested mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<SalesforceInfo> {
      @Override
      public SalesforceInfo map(ResponseReader reader) {
        // Each read looks up the response name from $responseFields, which matches the selection
        // in QUERY_DOCUMENT.
        final String __typename = reader.readString($responseFields[0]);
        final String sfOffer = reader.readString($responseFields[1]);
        final String sfSubExpire = reader.readString($responseFields[2]);
        final String sfSubscriberStatus = reader.readString($responseFields[3]);
        final String sfOfferProductName = reader.readString($responseFields[4]);
        final String sfSubscriptionStart = reader.readString($responseFields[5]);
        return new SalesforceInfo(__typename, sfOffer, sfSubExpire, sfSubscriberStatus, sfOfferProductName, sfSubscriptionStart);
      }
    }
  }

  public static class ReceiptInfo {
    /**
     * receiptData and receiptValidationResponse use CustomType.JSON, so their values come through
     * the scalar adapter rather than as plain strings. forCustomType yields a CustomTypeField,
     * which is why the reader and writer cast entries 3 and 4.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("receiptId", "receiptId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("receiptData", "receiptData", null, true, CustomType.JSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("receiptValidationResponse", "receiptValidationResponse", null, true, CustomType.JSON, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String receiptId;

    final String status;

    /**
     * Typed as Object because the Java form of the JSON custom type depends on the adapter in use.
     */
    final Object receiptData;

    final Object receiptValidationResponse;

    public ReceiptInfo(String __typename, String receiptId, String status,
        Object receiptData, Object receiptValidationResponse) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.receiptId = receiptId;
      this.status = status;
      this.receiptData = receiptData;
      this.receiptValidationResponse = receiptValidationResponse;
    }

    public String __typename() {
      return this.__typename;
    }

    public String receiptId() {
      return this.receiptId;
    }

    public String status() {
      return this.status;
    }

    public Object receiptData() {
      return this.receiptData;
    }

    public Object receiptValidationResponse() {
      return this.receiptValidationResponse;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], receiptId);
          writer.writeString($responseFields[2], status);
          // The cast is needed because the array is declared as ResponseField[] even though
          // entries 3 and 4 are built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], receiptData);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], receiptValidationResponse);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ReceiptInfo{"
          + "__typename=" + __typename + ", "
          + "receiptId=" + receiptId + ", "
          + "status=" + status + ", "
          + "receiptData=" + receiptData + ", "
          + "receiptValidationResponse=" + receiptValidationResponse
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ReceiptInfo) {
        ReceiptInfo that = (ReceiptInfo) o;
        // receiptData and receiptValidationResponse are compared with their own equals, so
        // equality depends on the Java type the adapter produced.
        return this.__typename.equals(that.__typename)
         && ((this.receiptId == null) ? (that.receiptId == null) : this.receiptId.equals(that.receiptId))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.receiptData == null) ? (that.receiptData == null) : this.receiptData.equals(that.receiptData))
         && ((this.receiptValidationResponse == null) ? (that.receiptValidationResponse == null) : this.receiptValidationResponse.equals(that.receiptValidationResponse));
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
        h ^= (receiptId == null) ? 0 : receiptId.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        // The hash of the JSON values likewise depends on their runtime type's hashCode.
        h ^= (receiptData == null) ? 0 : receiptData.hashCode();
        h *= 1000003;
        h ^= (receiptValidationResponse == null) ? 0 : receiptValidationResponse.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Reads five fields; indexes 3 and 4 go through readCustomType, which applies the scalar
     * adapters given to parse.
     */
    public static final class Mapper implements ResponseFieldMapper<ReceiptInfo> {
      @Override
      public ReceiptInfo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String receiptId = reader.readString($responseFields[1]);
        final String status = reader.readString($responseFields[2]);
        // Decoded with the adapter for CustomType.JSON from the ScalarTypeAdapters passed to
        // parse, or from the defaults when none were given.
        final Object receiptData = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final Object receiptValidationResponse = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        return new ReceiptInfo(__typename, receiptId, status, receiptData, receiptValidationResponse);
      }
    }
  }
}
