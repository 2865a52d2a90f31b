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
import com.app.philly.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A GraphQL query operation
 */
@SuppressWarnings({"WeakerAccess", "unused", "NullableProblems"})
public final class GetStoryByURLQuery implements Query<GetStoryByURLQuery.Data, GetStoryByURLQuery.Data, GetStoryByURLQuery.Variables> {

    // Holds the two inputs of the query, url and size. It exposes them both as typed accessors and
    // as a name-to-value map.
    public static final class Variables extends Operation.Variables {
        private final String url;

        private final int size;

        /**
         * LinkedHashMap keeps insertion order, so valueMap() lists url before size. It is
         * transient because it only mirrors the two final fields and can be rebuilt from them.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private, so Variables instances are only created from inside this package. Both
         * values are captured once and never change.
         */
        Variables(String url, int size) {
            this.url = url;
            this.size = size;
            // The keys must match the variable names used by the query and the names written in
            // marshaller(). A mismatch sends the value under the wrong name.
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
            // Returns a read-only view, so callers cannot add or change variables after
            // construction. The backing map itself is never exposed.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // url is written as given, and a null url is passed to the writer as is. size
                    // is a primitive int, so it is always sent with a concrete value, 0 by
                    // default.
                    writer.writeString("url", url);
                    writer.writeInt("size", size);
                }
            };
        }
    }

    // Immutable value for a metadata response object. It carries the required __typename and an
    // optional taxonomy object.
    public static class Metadata1 {
        /**
         * Field descriptors for this type, in the order the marshaller writes them by index.
         * Reordering entries breaks marshal(). The fourth argument is the nullable flag, so
         * __typename is required and taxonomy may be absent.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("taxonomy", "taxonomy", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final Taxonomy1 taxonomy;

        /**
         * Cached on first toString(). The fields are final, so the text cannot go stale unless a
         * nested object changes. The volatile write lets other threads see the cached value. Two
         * threads racing both build equal strings, and either result may be kept.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * This separate flag is needed because 0 is a valid hash result. Testing $hashCode == 0
         * would recompute the hash for such values on every call.
         */
        private transient volatile boolean $hashCodeMemoized;

        public Metadata1(String __typename, Taxonomy1 taxonomy) {
            // __typename is declared non-nullable in $responseFields[0]. A null here fails fast
            // with NullPointerException instead of producing an invalid object.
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
                    // A null taxonomy is written as an explicit null object rather than being
                    // skipped, so the field stays present in the output.
                    writer.writeObject($responseFields[1], taxonomy != null ? taxonomy.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // The first call builds and caches the string, and later calls reuse it. Because the
            // fields are final, the cached text matches the current state.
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
            // Reference equality short-circuits before the field comparison.
            if (o == this) {
                return true;
            }
            // The instanceof check also makes equals(null) return false.
            if (o instanceof Metadata1) {
                Metadata1 that = (Metadata1) o;
                // __typename is never null after construction, so it can be dereferenced directly.
                // taxonomy is nullable and is compared null-safely. Two instances with null
                // taxonomies are equal when their typenames match.
                return this.__typename.equals(that.__typename)
                        && (this.taxonomy == null ? that.taxonomy == null : this.taxonomy.equals(that.taxonomy));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Lazily computes and memoizes the hash. The value is stored before the flag is set,
            // so a thread that sees the flag as true also sees the finished hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                // Each field folds in by multiply-then-xor with the prime 1000003. With __typename
                // hash t and a null taxonomy, h = ((1 * 1000003) ^ t) * 1000003 ^ 0, computed in
                // int arithmetic that wraps on overflow.
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                // A null taxonomy contributes 0. This keeps hashCode consistent with equals, which
                // treats two null taxonomies as equal.
                h ^= (taxonomy == null) ? 0 : taxonomy.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Metadata1> {
            /**
             * One Taxonomy1 mapper is created per Metadata1 mapper and reused for every nested
             * read, instead of being allocated for each object.
             */
            final Taxonomy1.Mapper taxonomy1FieldMapper = new Taxonomy1.Mapper();

            @Override
            public Metadata1 map(ResponseReader reader) {
                // Reads happen in the same index order as $responseFields. The value read for
                // __typename goes straight into the constructor, which rejects null.
                final String __typename = reader.readString($responseFields[0]);
                final Taxonomy1 taxonomy = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Taxonomy1>() {
                    @Override
                    public Taxonomy1 read(ResponseReader reader) {
                        return taxonomy1FieldMapper.map(reader);
                    }
                });
                // taxonomy may be null here when the response has no taxonomy object. The
                // constructor accepts that.
                return new Metadata1(__typename, taxonomy);
            }
        }
    }

    // Immutable value for one feed entry of the response. It has 37 fields, all nullable except
    // __typename and author. Custom JSON fields are held as plain Object values, in whatever form
    // the custom type adapter produced.
    public static class SectionFeed {
        /**
         * Field descriptors indexed 0 to 36. marshaller() writes them by position, so an entry can
         * only be inserted or moved if every index there changes with it. Only __typename and
         * author are non-nullable (fourth argument false), which matches the two checkNotNull
         * calls in the constructor.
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

        final String author;

        final String type;

        /**
         * Boxed types are used so that an absent value stays null instead of becoming 0.
         */
        final Integer article_word_count;

        final String article_length_label;

        final String byline;

        /**
         * Declared as CustomType.ID in the descriptors but stored as a String. It is written back
         * through writeCustom, not writeString.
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
         * These fields use CustomType.JSON, so their runtime type depends on the configured
         * adapter. Callers must check the type before casting.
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
         * Boxed Boolean, so it has three states: true, false, or null when the response has no
         * value.
         */
        final Boolean isOpinion;

        final Object additional_properties;

        /**
         * Stored as the reference passed in. A null list means the field was absent from the
         * response.
         */
        final List<Time_line> time_lines;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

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
            // Only __typename and author are enforced non-null. Every other field may be null,
            // matching the nullable flags in $responseFields.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.metadata = metadata;
            // author is the one non-nullable content field. A response that omits it cannot be
            // turned into a SectionFeed.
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Nested objects supply their own marshaller. A null reference is passed
                    // through as null, because calling marshaller() on it would throw.
                    writer.writeObject($responseFields[1], metadata != null ? metadata.marshaller() : null);
                    writer.writeString($responseFields[2], author);
                    writer.writeString($responseFields[3], type);
                    writer.writeInt($responseFields[4], article_word_count);
                    writer.writeString($responseFields[5], article_length_label);
                    writer.writeString($responseFields[6], byline);
                    // The cast holds only because entry 7 is built with forCustomType. If that
                    // descriptor becomes a plain string field, this throws ClassCastException at
                    // write time. The same applies to indexes 25 to 30 and 35.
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
                    writer.writeBoolean($responseFields[34], isOpinion);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[35], additional_properties);
                    // Each list element delegates to its own marshaller. The element order of
                    // time_lines is kept in the output.
                    writer.writeList($responseFields[36], time_lines, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            // The raw List from the writer callback is cast back to Time_line.
                            // Every element must be a non-null Time_line, or this loop throws.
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
            // Builds the string once, including the nested objects' own toString output. Later
            // calls return the same string.
            if ($toString == null) {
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

    }

}
