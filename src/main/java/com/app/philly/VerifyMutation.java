/*
 * Defines the GraphQL mutation verify, which sends a string auth0Id and a JSON data value and
 * receives a result object with productId, expiry and purchase times as strings, a success flag
 * and an error message. Callers create it through the constructor or Builder, and both reject null
 * inputs. The inputs are kept in Variables, and OperationRequestBodyComposer reads them from there
 * to build the request body. SimpleOperationResponseParser parses a response by driving
 * Data.Mapper, which hands the nested object to Verify.Mapper; both mappers use the shared
 * $responseFields descriptors. Data and Verify are immutable and cache their toString and hashCode
 * after first use.
 */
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
import com.app.philly.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VerifyMutation implements Mutation<VerifyMutation.Data, VerifyMutation.Data, VerifyMutation.Variables> {
  /**
   * operationId() returns this value, for use when the request body is composed with
   * autoPersistQueries set to true.
   */
  public static final String OPERATION_ID = "2963661cbc9583bb5017328b78d2b8b6d45cf161a995ac11827e138f47e2fa5f";

  /**
   * Minified once at class load. The selection set must match the names in Verify.$responseFields,
   * because the mapper reads exactly those response names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation verify($auth0Id: String!, $data: JSON!) {\n"
      + "  verify(auth0Id: $auth0Id, data: $data) {\n"
      + "    __typename\n"
      + "    productId\n"
      + "    expiredDateMs\n"
      + "    purchaseDateMs\n"
      + "    success\n"
      + "    errorMessage\n"
      + "  }\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "verify";
    }
  };

  private final VerifyMutation.Variables variables;

  /**
   * Both arguments are checked before Variables is built, so a VerifyMutation never holds null
   * variables.
   */
  public VerifyMutation(@NotNull String auth0Id, @NotNull Object data) {
    Utils.checkNotNull(auth0Id, "auth0Id == null");
    Utils.checkNotNull(data, "data == null");
    variables = new VerifyMutation.Variables(auth0Id, data);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public VerifyMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<VerifyMutation.Data> responseFieldMapper() {
    // A new mapper is made on each call; its only state is the Verify.Mapper it holds.
    return new VerifyMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<VerifyMutation.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<VerifyMutation.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so byte input goes through the same BufferedSource parse
    // path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<VerifyMutation.Data> parse(final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<VerifyMutation.Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Sends no persisted-query id and includes the full document text. It behaves like the
    // no-argument overload but uses the caller's scalar adapters, which decide how the JSON data
    // variable is written.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public VerifyMutation.Data wrapData(VerifyMutation.Data data) {
    // Data is both the raw and the wrapped type, so it is returned unchanged.
    return data;
  }

  public static class Verify {
    /**
     * The marshaller and Mapper address these descriptors by index 0 to 5, so adding or reordering
     * a field means updating both. Only __typename is declared non-optional (false); the other
     * five may be null in a response.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("productId", "productId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("expiredDateMs", "expiredDateMs", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("purchaseDateMs", "purchaseDateMs", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("success", "success", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("errorMessage", "errorMessage", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String productId;

    final @Nullable String expiredDateMs;

    final @Nullable String purchaseDateMs;

    final @Nullable Boolean success;

    final @Nullable String errorMessage;

    /**
     * These caches are filled lazily. They are transient, so serialization skips them, and
     * volatile, so a value one thread writes is visible to others. Recomputing them gives the same
     * result because every field they derive from is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Verify(@NotNull String __typename, @Nullable String productId,
        @Nullable String expiredDateMs, @Nullable String purchaseDateMs,
        @Nullable Boolean success, @Nullable String errorMessage) {
      // __typename is the one required field; a response that lacks it fails here when Mapper
      // builds the object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.productId = productId;
      this.expiredDateMs = expiredDateMs;
      this.purchaseDateMs = purchaseDateMs;
      this.success = success;
      this.errorMessage = errorMessage;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String productId() {
      return this.productId;
    }

    public @Nullable String expiredDateMs() {
      return this.expiredDateMs;
    }

    public @Nullable String purchaseDateMs() {
      return this.purchaseDateMs;
    }

    public @Nullable Boolean success() {
      return this.success;
    }

    public @Nullable String errorMessage() {
      return this.errorMessage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes each field against its descriptor in the same index order used by Mapper,
          // passing nulls through as they are.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], productId);
          writer.writeString($responseFields[2], expiredDateMs);
          writer.writeString($responseFields[3], purchaseDateMs);
          writer.writeBoolean($responseFields[4], success);
          writer.writeString($responseFields[5], errorMessage);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call; later calls return the same cached string.
      if ($toString == null) {
        $toString = "Verify{"
          + "__typename=" + __typename + ", "
          + "productId=" + productId + ", "
          + "expiredDateMs=" + expiredDateMs + ", "
          + "purchaseDateMs=" + purchaseDateMs + ", "
          + "success=" + success + ", "
          + "errorMessage=" + errorMessage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Verify) {
        Verify that = (Verify) o;
        // __typename is compared directly because the constructor guarantees it is non-null. The
        // optional fields are compared null-safely, so two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && (this.productId == null ? that.productId == null : this.productId.equals(that.productId))
         && (this.expiredDateMs == null ? that.expiredDateMs == null : this.expiredDateMs.equals(that.expiredDateMs))
         && (this.purchaseDateMs == null ? that.purchaseDateMs == null : this.purchaseDateMs.equals(that.purchaseDateMs))
         && (this.success == null ? that.success == null : this.success.equals(that.success))
         && (this.errorMessage == null ? that.errorMessage == null : this.errorMessage.equals(that.errorMessage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and then XORs in one field's hash, with null contributing
      // 0. The result is stored so later calls skip the work.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (productId == null) ? 0 : productId.hashCode();
        h *= 1000003;
        h ^= (expiredDateMs == null) ? 0 : expiredDateMs.hashCode();
        h *= 1000003;
        h ^= (purchaseDateMs == null) ? 0 : purchaseDateMs.hashCode();
        h *= 1000003;
        h ^= (success == null) ? 0 : success.hashCode();
        h *= 1000003;
        h ^= (errorMessage == null) ? 0 : errorMessage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Verify> {
      @Override
      public Verify map(ResponseReader reader) {
        // success is read as a Boolean and every other field as a String, including the
        // millisecond date fields, which are not converted to numbers.
        final String __typename = reader.readString($responseFields[0]);
        final String productId = reader.readString($responseFields[1]);
        final String expiredDateMs = reader.readString($responseFields[2]);
        final String purchaseDateMs = reader.readString($responseFields[3]);
        final Boolean success = reader.readBoolean($responseFields[4]);
        final String errorMessage = reader.readString($responseFields[5]);
        return new Verify(__typename, productId, expiredDateMs, purchaseDateMs, success, errorMessage);
      }
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("verify", "verify", new UnmodifiableMapBuilder<String, Object>(2)
        .put("auth0Id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "auth0Id")
        .build())
        .put("data", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "data")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Verify verify;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable Verify verify) {
      this.verify = verify;
    }

    public @Nullable Verify verify() {
      return this.verify;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null verify is written as null, since there is no marshaller to call.
          writer.writeObject($responseFields[0], verify != null ? verify.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "verify=" + verify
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
        return (this.verify == null) ? (that.verify == null) : this.verify.equals(that.verify);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with verify null, h = 1 * 1000003 ^ 0 = 1000003; otherwise 1000003 is XORed with
      // Verify.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (verify == null) ? 0 : verify.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One Verify.Mapper is reused for every map call made on this Data.Mapper instance.
       */
      final Verify.Mapper verifyFieldMapper = new Verify.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback gives Verify.Mapper a reader positioned on the nested verify object,
        // keeping field parsing for that type in one place.
        final Verify verify = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Verify>() {
          @Override
          public Verify read(ResponseReader reader) {
            return verifyFieldMapper.map(reader);
          }
        });
        return new Data(verify);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull String auth0Id;

    private final @NotNull Object data;

    /**
     * LinkedHashMap keeps auth0Id before data in insertion order. The map is filled once in the
     * constructor and exposed only through an unmodifiable view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String auth0Id, @NotNull Object data) {
      this.auth0Id = auth0Id;
      this.data = data;
      this.valueMap.put("auth0Id", auth0Id);
      this.valueMap.put("data", data);
    }

    public @NotNull String auth0Id() {
      return auth0Id;
    }

    public @NotNull Object data() {
      return data;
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
          writer.writeString("auth0Id", auth0Id);
          // data is written as the JSON custom scalar, so how it is serialized depends on the
          // adapter for CustomType.JSON in the ScalarTypeAdapters used to compose the request.
          writer.writeCustom("data", CustomType.JSON, data);
        }
      };
    }
  }

  public static final class Builder {
    /**
     * Despite the annotations, both fields stay null until their setters are called; build()
     * checks them.
     */
    private @NotNull String auth0Id;

    private @NotNull Object data;

    Builder() {
    }

    public Builder auth0Id(@NotNull String auth0Id) {
      this.auth0Id = auth0Id;
      return this;
    }

    public Builder data(@NotNull Object data) {
      this.data = data;
      return this;
    }

    public VerifyMutation build() {
      // Checked here so an incomplete builder fails before construction; the constructor then
      // repeats the same checks.
      Utils.checkNotNull(auth0Id, "auth0Id == null");
      Utils.checkNotNull(data, "data == null");
      return new VerifyMutation(auth0Id, data);
    }
  }
}
