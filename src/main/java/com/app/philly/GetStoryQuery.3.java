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
 * Apollo query whose raw and wrapped data types are the same Data class, with the two inputs
 * carried by Variables. Only Variables, Metadata1 and SectionFeed appear here; the nested result
 * types they reference are declared alongside.
 */
public final class GetStoryQuery implements Query<GetStoryQuery.Data, GetStoryQuery.Data, GetStoryQuery.Variables> {

    /**
     * Holds the two query inputs, id and size. The constructor is package-private, so instances
     * come from inside this package.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps insertion order, so valueMap() lists "id" before "size", the same
         * order the marshaller writes them. The field is transient and is rebuilt only by the
         * constructor.
         */
        private final transient Map<String,Object> valueMap = new LinkedHashMap();
        private final String id;
        private final int size;

        Variables(String id, int size) {
            this.id = id;
            this.size = size;
            // A null id is stored as is; the map and the marshaller both pass it through without a
            // check.
            this.valueMap.put("id", id);
            // The int is autoboxed here, so the map holds an Integer. For example, size 10 is
            // stored as Integer.valueOf(10).
            this.valueMap.put("size", size);
        }

        public String id() {
            return this.id;
        }

        public int size() {
            return this.size;
        }

        public Map<String,Object> valueMap() {
            // Callers get a read-only view, so they cannot add, remove or replace variables.
            // Changes to the backing map would still show through, but nothing after the
            // constructor changes it.
            return Collections.unmodifiableMap(this.valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                // The field names and their order here must match the keys put into valueMap in
                // the constructor. Renaming one side without the other sends a variable the server
                // does not expect.
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("id", GetStoryQuery.Variables.this.id);
                    writer.writeInt("size", GetStoryQuery.Variables.this.size);
                }
            };
        }
    }

    /**
     * Nested result object with a required __typename and an optional taxonomy. $responseFields
     * fixes the field order that both the marshaller and the Mapper index into.
     */
    public static class Metadata1 {
        /**
         * Index 0 is __typename, which is non-optional (false); index 1 is taxonomy, which is
         * optional (true). marshaller() and Mapper.map() read these by position, so reordering
         * this array shifts every index that uses it.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("taxonomy", "taxonomy", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final Taxonomy1 taxonomy;

        /**
         * The toString and hashCode caches are transient and volatile so that threads see a
         * published value. A race can only compute the same value twice, because every field is
         * final.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Metadata1(String __typename, Taxonomy1 taxonomy) {
            // Matches the non-optional flag on field 0. A response with no __typename fails here
            // with a NullPointerException.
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
                    writer.writeString($responseFields[0], Metadata1.this.__typename);
                    // A null taxonomy is written as a null object, not skipped, so the key still
                    // appears in the output.
                    writer.writeObject($responseFields[1], Metadata1.this.taxonomy != null ? Metadata1.this.taxonomy.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // The string is built once and then reused. This is sound only because every field is
            // final and the class has no setters.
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
            if (o == this) {
                return true;
            }
            // instanceof also accepts subclasses, because the class is not final. A subclass that
            // adds state would still compare equal on these two fields alone.
            if (o instanceof Metadata1) {
                Metadata1 that = (Metadata1) o;
                return this.__typename.equals(that.__typename)
                        && (this.taxonomy == null ? that.taxonomy == null : this.taxonomy.equals(that.taxonomy));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The flag is separate from $hashCode because 0 is a valid hash. Checking for 0
            // instead would recompute the hash for objects that hash to 0.
            if (!$hashCodeMemoized) {
                // Mixes in each field with a multiply by 1000003 and an xor. A null taxonomy
                // contributes 0, and int overflow simply wraps, which does no harm in a hash.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (taxonomy == null) ? 0 : taxonomy.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads a Metadata1 from the response in $responseFields order. One Taxonomy1.Mapper is
         * kept per Mapper and reused for every nested read.
         */
        public static final class Mapper implements ResponseFieldMapper<Metadata1> {
            final Taxonomy1.Mapper taxonomy1FieldMapper = new Taxonomy1.Mapper();

            @Override
            public Metadata1 map(ResponseReader reader) {
                // If __typename is absent, it arrives null here, and the constructor below throws.
                final String __typename = reader.readString($responseFields[0]);
                // The nested reader is called only when taxonomy is present, so taxonomy stays
                // null otherwise.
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
     * Nested result object for a story with 37 fields. Only __typename and author are required;
     * every other field may be null.
     */
    public static class SectionFeed {
        /**
         * The array position of each field is the index used in marshaller(). The kind given here
         * (String, Int, CustomType, Object, List) also decides which writer method and cast apply
         * at that index, so inserting a field means shifting every later index.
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

        final Integer article_word_count;

        final String article_length_label;

        final String byline;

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
         * The six JSON custom-type fields and additional_properties are typed Object. Their actual
         * runtime class depends on the adapter registered for CustomType.JSON.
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

        final Boolean isOpinion;

        final Object additional_properties;

        final List<Time_line> time_lines;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public SectionFeed(String __typename, Metadata1 metadata, String author, String type, Integer article_word_count, String article_length_label, String byline, String id, String image_url, Integer image_height, Integer image_width, String image_credit, String image_caption, String item_url, String primary_section, String primary_section_id, String published_at, String section, String sub_headlines, String synopsis, String sub_section, String sub_sub_section, String title, String updated_at, String subtype, Object focalPoint, Object cropInfo, Object featured_items, Object promo_items, Object googleAnalytics, Object article_tags, Distributor1 distributor, ThumbnailUrls1 thumbnailUrls, PromoThumbnailUrls1 promoThumbnailUrls, Boolean isOpinion, Object additional_properties, List<Time_line> time_lines) {
            // Only these two checks exist, matching the two false flags in $responseFields. A
            // missing author fails construction with a NullPointerException.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.metadata = metadata;
            this.author = Utils.checkNotNull(author, "author == null");
            this.type = type;
            this.article_word_count = article_word_count;
            this.article_length_label = article_length_label;
            this.byline = byline;
            // id is declared as CustomType.ID but held as a String. writeCustom at index 7 hands
            // it to the registered ID adapter.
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
            // The list reference is stored as given, with no copy, so the caller must not change
            // it afterwards; equality-style caches such as $toString would go stale.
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
                    writer.writeString($responseFields[0], SectionFeed.this.__typename);
                    writer.writeObject($responseFields[1], SectionFeed.this.metadata != null ? SectionFeed.this.metadata.marshaller() : null);
                    writer.writeString($responseFields[2], SectionFeed.this.author);
                    writer.writeString($responseFields[3], SectionFeed.this.type);
                    // Integer fields go to writeInt as boxed values, so a null is written as null
                    // instead of failing on unboxing.
                    writer.writeInt($responseFields[4], SectionFeed.this.article_word_count);
                    writer.writeString($responseFields[5], SectionFeed.this.article_length_label);
                    writer.writeString($responseFields[6], SectionFeed.this.byline);
                    // The cast to CustomTypeField holds only because index 7 was built with
                    // forCustomType. The same applies to indices 25 to 30 and 35.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], SectionFeed.this.id);
                    writer.writeString($responseFields[8], SectionFeed.this.image_url);
                    writer.writeInt($responseFields[9], SectionFeed.this.image_height);
                    writer.writeInt($responseFields[10], SectionFeed.this.image_width);
                    writer.writeString($responseFields[11], SectionFeed.this.image_credit);
                    writer.writeString($responseFields[12], SectionFeed.this.image_caption);
                    writer.writeString($responseFields[13], SectionFeed.this.item_url);
                    writer.writeString($responseFields[14], SectionFeed.this.primary_section);
                    writer.writeString($responseFields[15], SectionFeed.this.primary_section_id);
                    writer.writeString($responseFields[16], SectionFeed.this.published_at);
                    writer.writeString($responseFields[17], SectionFeed.this.section);
                    writer.writeString($responseFields[18], SectionFeed.this.sub_headlines);
                    writer.writeString($responseFields[19], SectionFeed.this.synopsis);
                    writer.writeString($responseFields[20], SectionFeed.this.sub_section);
                    writer.writeString($responseFields[21], SectionFeed.this.sub_sub_section);
                    writer.writeString($responseFields[22], SectionFeed.this.title);
                    writer.writeString($responseFields[23], SectionFeed.this.updated_at);
                    writer.writeString($responseFields[24], SectionFeed.this.subtype);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[25], SectionFeed.this.focalPoint);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[26], SectionFeed.this.cropInfo);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[27], SectionFeed.this.featured_items);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[28], SectionFeed.this.promo_items);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[29], SectionFeed.this.googleAnalytics);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[30], SectionFeed.this.article_tags);
                    writer.writeObject($responseFields[31], SectionFeed.this.distributor != null ? SectionFeed.this.distributor.marshaller() : null);
                    writer.writeObject($responseFields[32], SectionFeed.this.thumbnailUrls != null ? SectionFeed.this.thumbnailUrls.marshaller() : null);
                    writer.writeObject($responseFields[33], SectionFeed.this.promoThumbnailUrls != null ? SectionFeed.this.promoThumbnailUrls.marshaller() : null);
                    writer.writeBoolean($responseFields[34], SectionFeed.this.isOpinion);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[35], SectionFeed.this.additional_properties);
                    // If time_lines is null, the ListWriter is never given items. If an element of
                    // the list is null, $item.marshaller() throws a NullPointerException.
                    writer.writeList($responseFields[36], SectionFeed.this.time_lines, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Time_line $item : (List<Time_line>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            // The string is cached like the one in Metadata1. Because time_lines is not copied,
            // later changes to that list do not appear in the cached string.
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
