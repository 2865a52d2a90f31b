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
 * Apollo query wrapper whose nested types mirror the response shape; each type pairs a
 * $responseFields table with a Mapper that reads it and a marshaller that writes it back in the
 * same index order.
 */
public final class GetStoryQuery implements Query<GetStoryQuery.Data, GetStoryQuery.Data, GetStoryQuery.Variables> {
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    private final int size;

    /**
     * Both values go into valueMap in the order Apollo will report them; the map is kept in sync
     * with the fields because it is filled only here.
     */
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
      // Read-only wrapper so callers cannot change the variables sent with the query.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same two keys as valueMap; a new variable must be added in both places.
          writer.writeString("id", id);
          writer.writeInt("size", size);
        }
      };
    }
  }

  /**
   * Immutable view of one response object; only __typename is required, every URL variant may be
   * null when the server omits it.
   */
  public static class PromoThumbnailUrls {
    /**
     * Index order here is the contract shared by marshaller() and Mapper.map(); inserting or
     * reordering an entry without updating both reads or writes values under the wrong field.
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

    public PromoThumbnailUrls(String __typename, String resizedUrl, String resizedUrlRatio1x1,
        String resizedUrlRatio3x2, String resizedUrlRatio2x1, String resizedUrlFlexRatio) {
      // The schema marks __typename non-null, so a response missing it fails here rather than
      // producing an object whose equals() and hashCode() would throw later.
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
     * Cached once built; volatile so another thread sees the finished string, and a race only
     * builds the same text twice since all fields are final.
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
      if (o instanceof PromoThumbnailUrls) {
        PromoThumbnailUrls that = (PromoThumbnailUrls) o;
        // __typename is dereferenced directly because the constructor guarantees it is non-null;
        // the other fields use null-safe comparison, so two nulls count as equal.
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
     * The separate flag exists because 0 is a valid hash, so the cached int alone cannot mark "not
     * yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Multiply-then-xor per field in declaration order, starting from 1; a null field
        // contributes 0. Reordering these steps changes every hash but stays consistent with
        // equals().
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
        // Set after $hashCode so a thread that sees the flag also sees the stored value through
        // volatile ordering.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PromoThumbnailUrls> {
      @Override
      public PromoThumbnailUrls map(ResponseReader reader) {
        // Reads must use the same indices the marshaller writes; a null __typename from the reader
        // makes the constructor throw.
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
   * Same shape and rules as PromoThumbnailUrls, kept as a separate type so equals() never matches
   * across the two even with identical contents.
   */
  public static class ThumbnailUrls {
    /**
     * Index order is shared by marshaller() and Mapper.map(); change all three together.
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

    public ThumbnailUrls(String __typename, String resizedUrl, String resizedUrlRatio1x1,
        String resizedUrlRatio3x2, String resizedUrlRatio2x1, String resizedUrlFlexRatio) {
      // Only __typename is enforced non-null; the URL fields accept null as sent.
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
     * Lazily built and cached; safe to recompute since fields are final.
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
      if (o instanceof ThumbnailUrls) {
        ThumbnailUrls that = (ThumbnailUrls) o;
        // __typename is never null after construction, so it is compared without a null guard.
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
     * Flag tracks whether $hashCode is valid, since a computed hash can legitimately be 0.
     */
    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Same field-order mixing as equals(); a field added to one must be added to the other.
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
        // Written last so the cached value is visible before the flag reports it.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ThumbnailUrls> {
      @Override
      public ThumbnailUrls map(ResponseReader reader) {
        // Field order must match $responseFields and the marshaller.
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
   * Response object with a required __typename and three optional descriptive strings.
   */
  public static class Distributor {
    /**
     * Entries are addressed by index in marshaller() and Mapper.map(); keep the three in step.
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

    public Distributor(String __typename, String name, String category, String subcategory) {
      // Fails fast on a missing __typename, which equals() and hashCode() rely on being present.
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

    /**
     * Cached rendering; all inputs are final, so it never goes stale.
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
        // Null-safe for name, category and subcategory; __typename needs no guard.
        return this.__typename.equals(that.__typename)
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.category == null ? that.category == null : this.category.equals(that.category))
         && (this.subcategory == null ? that.subcategory == null : this.subcategory.equals(that.subcategory));
      }
      return false;
    }

    /**
     * Needed alongside $hashCode because 0 cannot signal "unset".
     */
    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Combines the four fields in the same order they are compared in equals().
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (category == null) ? 0 : category.hashCode();
        h *= 1000003;
        h ^= (subcategory == null) ? 0 : subcategory.hashCode();
        $hashCode = h;
        // Set after storing the hash so readers never see the flag with a stale value.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Distributor> {
      @Override
      public Distributor map(ResponseReader reader) {
        // Reads by the same indices the marshaller writes.
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String category = reader.readString($responseFields[2]);
        final String subcategory = reader.readString($responseFields[3]);
        return new Distributor(__typename, name, category, subcategory);
      }
    }
  }
}
