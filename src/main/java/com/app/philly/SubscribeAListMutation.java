package com.app.philly;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
 * Signs an email address up for a newsletter list; source names where the sign-up came from.
 */
public final class SubscribeAListMutation implements Mutation<SubscribeAListMutation.Data, SubscribeAListMutation.Data, SubscribeAListMutation.Variables> {
  public static final String OPERATION_ID = "a7170c0ec97c1e85294d13a83f63197f85d71435eca0370bb6c42318a17512f1";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation subscribeAList($email: String!, $listId: String!, $source: String) {\n"
      + "  subscribeAList(email: $email, listId: $listId, source: $source) {\n"
      + "    __typename\n"
      + "    status\n"
      + "  }\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "subscribeAList";
    }
  };

  private final SubscribeAListMutation.Variables variables;

  public SubscribeAListMutation(String email, String listId, String source) {
    Utils.checkNotNull(email, "email == null");
    Utils.checkNotNull(listId, "listId == null");
    variables = new SubscribeAListMutation.Variables(email, listId, source);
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
  public SubscribeAListMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public SubscribeAListMutation.Data wrapData(SubscribeAListMutation.Data data) {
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
    private String email;

    private String listId;

    private String source;

    Builder() {
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder listId(String listId) {
      this.listId = listId;
      return this;
    }

    public Builder source(String source) {
      this.source = source;
      return this;
    }

    public SubscribeAListMutation build() {
      Utils.checkNotNull(email, "email == null");
      Utils.checkNotNull(listId, "listId == null");
      return new SubscribeAListMutation(email, listId, source);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String email;

    private final String listId;

    private final String source;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String email, String listId, String source) {
      this.email = email;
      this.listId = listId;
      this.source = source;
      this.valueMap.put("email", email);
      this.valueMap.put("listId", listId);
      this.valueMap.put("source", source);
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
          writer.writeString("email", email);
          writer.writeString("listId", listId);
          writer.writeString("source", source);
        }
      };
    }
  }

  public static class SubscribeAList {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final boolean status;

    public SubscribeAList(String __typename, boolean status) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.status = status;
    }

    public boolean status() {
      return this.status;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], status);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<SubscribeAList> {
      @Override
      public SubscribeAList map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final boolean status = reader.readBoolean($responseFields[1]);
        return new SubscribeAList(__typename, status);
      }
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("subscribeAList", "subscribeAList", new UnmodifiableMapBuilder<String, Object>(3)
        .put("email", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "email")
        .build())
        .put("listId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "listId")
        .build())
        .put("source", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "source")
        .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final SubscribeAList subscribeAList;

    public Data(SubscribeAList subscribeAList) {
      this.subscribeAList = subscribeAList;
    }

    public SubscribeAList subscribeAList() {
      return this.subscribeAList;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], subscribeAList != null ? subscribeAList.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SubscribeAList.Mapper subscribeAListFieldMapper = new SubscribeAList.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final SubscribeAList subscribeAList = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SubscribeAList>() {
          @Override
          public SubscribeAList read(ResponseReader reader) {
            return subscribeAListFieldMapper.map(reader);
          }
        });
        return new Data(subscribeAList);
      }
    }
  }
}
