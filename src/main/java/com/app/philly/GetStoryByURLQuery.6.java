package com.app.philly;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Typed query that fetches a story by its URL. Its response data is modelled by the nested
 * immutable value classes below, each of which pairs a field table with a reader-side Mapper and a
 * writer-side marshaller.
 */
public final class GetStoryByURLQuery implements Query<GetStoryByURLQuery.Data, GetStoryByURLQuery.Data, GetStoryByURLQuery.Variables> {

  /**
   * Holds the query arguments. valueMap is filled in constructor order, url then size, and the
   * LinkedHashMap keeps that order for anyone iterating it.
   */
  public static final class Variables extends Operation.Variables {
    private final String url;

    private final int size;

    /**
     * The map is transient and exists only to back valueMap(). The same keys must also be written
     * in marshaller(), so a new argument has to be added in both places.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The constructor is package-private, so instances are created only from within this package.
     * url is stored as given, and the constructor itself does no null check.
     */
    Variables(String url, int size) {
      this.url = url;
      this.size = size;
      this.valueMap.put("url", url);
      this.valueMap.put("size", size);
    }

    public String url() {
      return url;
    }

    public int size() {
      return size;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove arguments. The view still
      // reflects this map rather than a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The keys here must match the valueMap keys and the variable names used by the
          // operation. Because size is a primitive int, it is always sent, with no null case.
          writer.writeString("url", url);
          writer.writeInt("size", size);
        }
      };
    }
  }

  /**
   * Immutable holder for a set of promo thumbnail URLs. It has the same shape as ThumbnailUrls,
   * but the two are separate types, and because equals checks instanceof, a PromoThumbnailUrls
   * never equals a ThumbnailUrls with identical fields.
   */
  public static class PromoThumbnailUrls {
    /**
     * The array index is the contract between the marshaller, the mapper and this table.
     * Reordering or inserting an entry means renumbering every $responseFields[i] use in this
     * class. Only __typename is declared non-nullable, and every other field may be null.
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
      // The constructor enforces the non-null flag on __typename in $responseFields. The mapper
      // passes whatever the reader returns, so a response missing __typename fails here instead of
      // producing an object whose equals and hashCode would throw.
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
          // Writes use the same indexes as the mapper reads, so marshalling and then mapping
          // reproduces an equal object.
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
      // The string is cached lazily. Two threads may both build it, but the results are equal, so
      // the race is harmless because the fields never change.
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
        // Only __typename may be dereferenced directly, because the constructor rejects null for
        // it. Every other field can be null and is compared null-aware, so two nulls count as
        // equal.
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
      // The hash is computed once and cached. The flag is set only after the hash is stored, so
      // another thread either sees the flag unset and recomputes the same value, or sees it set
      // along with the stored hash. This holds only because every field is final.
      if (!$hashCodeMemoized) {
        // Seed 1, then for each field multiply by 1000003 and XOR in the field's hash, null
        // counting as 0. With one field of hash 5 the result would be 1 * 1000003 ^ 5 = 1000006,
        // so both the field order and the number of fields change the result.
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
        // The hash must be written before the flag. If these two writes were swapped, a concurrent
        // reader could see the flag set and return the default 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PromoThumbnailUrls> {
      @Override
      public PromoThumbnailUrls map(ResponseReader reader) {
        // Fields are read in table order, and the values are passed to the constructor by
        // position. All five URL variants are Strings, so swapping two arguments would still
        // compile but would silently mislabel the data.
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
   * Immutable holder for a set of thumbnail URLs. Its caching, equality and hashing follow the
   * same rules as PromoThumbnailUrls.
   */
  public static class ThumbnailUrls {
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
      // __typename is the only required field, and the constructor fails fast if the response
      // omitted it.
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
        // __typename is guaranteed non-null by the constructor. The URL fields may be null, and
        // null equals null.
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
      // The hash is cached by publishing the value before the flag, the same as in
      // PromoThumbnailUrls. Do not reorder the two writes below.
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
   * Immutable value object for the distributor. Only __typename is required, while name, category
   * and subcategory may each be null.
   */
  public static class Distributor {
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
      // The constructor rejects a null __typename, which lets equals and hashCode dereference it
      // without a check.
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
      // The seed-and-multiply scheme is the same as in the other classes, applied over four
      // fields. The flag is written after the hash, for the same visibility reason.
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

    public static final class Mapper implements ResponseFieldMapper<Distributor> {
      @Override
      public Distributor map(ResponseReader reader) {
        // The read order follows the field table. Indexes 0 to 3 must stay aligned with the
        // marshaller and with the constructor's parameter order.
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String category = reader.readString($responseFields[2]);
        final String subcategory = reader.readString($responseFields[3]);
        return new Distributor(__typename, name, category, subcategory);
      }
    }
  }

}
