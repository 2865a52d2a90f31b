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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Store state of the subscription bought with the given purchase token by a reader who is not
 * signed in (for example SUBSCRIPTION_IN_GRACE_PERIOD or SUBSCRIPTION_REVOKED).
 */
public final class GetNonLoggedInSubscriptionStatusQuery implements Query<GetNonLoggedInSubscriptionStatusQuery.Data, GetNonLoggedInSubscriptionStatusQuery.Data, GetNonLoggedInSubscriptionStatusQuery.Variables> {
  public static final String OPERATION_ID = "048910a6c0867804a931699a48edc4f27e6c243676f243ebaa0b146a254c712e";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getNonLoggedInSubscriptionStatus($receiptData: String!) {\n"
      + "  getNonLoggedInSubscriptionStatus(receiptData: $receiptData) {\n"
      + "    __typename\n"
      + "    subscriptionStatus\n"
      + "  }\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getNonLoggedInSubscriptionStatus";
    }
  };

  private final GetNonLoggedInSubscriptionStatusQuery.Variables variables;

  public GetNonLoggedInSubscriptionStatusQuery(String receiptData) {
    Utils.checkNotNull(receiptData, "receiptData == null");
    variables = new GetNonLoggedInSubscriptionStatusQuery.Variables(receiptData);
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
  public GetNonLoggedInSubscriptionStatusQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public GetNonLoggedInSubscriptionStatusQuery.Data wrapData(GetNonLoggedInSubscriptionStatusQuery.Data data) {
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
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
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
    private String receiptData;

    Builder() {
    }

    public Builder receiptData(String receiptData) {
      this.receiptData = receiptData;
      return this;
    }

    public GetNonLoggedInSubscriptionStatusQuery build() {
      Utils.checkNotNull(receiptData, "receiptData == null");
      return new GetNonLoggedInSubscriptionStatusQuery(receiptData);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String receiptData;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String receiptData) {
      this.receiptData = receiptData;
      this.valueMap.put("receiptData", receiptData);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("receiptData", receiptData);
        }
      };
    }
  }

  public static class GetNonLoggedInSubscriptionStatus {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subscriptionStatus", "subscriptionStatus", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String subscriptionStatus;

    public GetNonLoggedInSubscriptionStatus(String __typename, String subscriptionStatus) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.subscriptionStatus = subscriptionStatus;
    }

    public String subscriptionStatus() {
      return this.subscriptionStatus;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], subscriptionStatus);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<GetNonLoggedInSubscriptionStatus> {
      @Override
      public GetNonLoggedInSubscriptionStatus map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String subscriptionStatus = reader.readString($responseFields[1]);
        return new GetNonLoggedInSubscriptionStatus(__typename, subscriptionStatus);
      }
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getNonLoggedInSubscriptionStatus", "getNonLoggedInSubscriptionStatus", new UnmodifiableMapBuilder<String, Object>(1)
        .put("receiptData", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "receiptData")
        .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final GetNonLoggedInSubscriptionStatus getNonLoggedInSubscriptionStatus;

    public Data(GetNonLoggedInSubscriptionStatus getNonLoggedInSubscriptionStatus) {
      this.getNonLoggedInSubscriptionStatus = getNonLoggedInSubscriptionStatus;
    }

    public GetNonLoggedInSubscriptionStatus getNonLoggedInSubscriptionStatus() {
      return this.getNonLoggedInSubscriptionStatus;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], getNonLoggedInSubscriptionStatus != null ? getNonLoggedInSubscriptionStatus.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetNonLoggedInSubscriptionStatus.Mapper getNonLoggedInSubscriptionStatusFieldMapper = new GetNonLoggedInSubscriptionStatus.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final GetNonLoggedInSubscriptionStatus getNonLoggedInSubscriptionStatus = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetNonLoggedInSubscriptionStatus>() {
          @Override
          public GetNonLoggedInSubscriptionStatus read(ResponseReader reader) {
            return getNonLoggedInSubscriptionStatusFieldMapper.map(reader);
          }
        });
        return new Data(getNonLoggedInSubscriptionStatus);
      }
    }
  }
}
