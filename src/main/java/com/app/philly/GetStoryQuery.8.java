package com.app.philly;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The query's response data and its wrapped data are both Data, and its inputs are the id and size
 * held in Variables.
 */
public final class GetStoryQuery implements Query<GetStoryQuery.Data, GetStoryQuery.Data, GetStoryQuery.Variables> {

    public static final class Variables extends Operation.Variables {
        /**
         * The map is transient, so Java serialization skips it and a deserialized instance would
         * have it null. It is also a LinkedHashMap, so valueMap() lists id before size, in the
         * order they are put.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final String id;
        private final int size;

        Variables(String id, int size) {
            this.id = id;
            this.size = size;
            // These keys and values must match what marshaller() writes below. The two describe
            // the same variables in two forms.
            this.valueMap.put("id", id);
            // Because size is a primitive int it is boxed here and can never be null, unlike id.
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
            // Callers get a read-only view. Changing the map through it throws
            // UnsupportedOperationException, but the view still tracks the underlying map.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The id is written as a plain string even though the query's result reads it
                    // as a custom scalar. Any change to the variable's declared type needs to be
                    // made here as well.
                    writer.writeString("id", id);
                    writer.writeInt("size", size);
                }
            };
        }
    }

    /**
     * Article is an immutable response model. Its fields are set once in the constructor, though
     * the lists and Object values it holds are stored as given, not copied.
     */
    public static class Article {
        private transient volatile String $toString;
        final String __typename;
        final Metadata metadata;
        final String type;
        final String author;
        final Object article_body;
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
        final Object focalPoint;
        final Object cropInfo;
        final Object featured_items;
        final Object promo_items;
        final Object googleAnalytics;
        final Object article_tags;
        final Distributor distributor;
        final ThumbnailUrls thumbnailUrls;
        final PromoThumbnailUrls promoThumbnailUrls;
        final Boolean isOpinion;
        final Object additional_properties;
        final List<Author> authors;
        final List<SectionFeed> sectionFeeds;

        public Article(String __typename, Metadata metadata, String type,
                       String author, Object article_body, Integer article_word_count,
                       String article_length_label, String byline,
                       String id, String image_url, Integer image_height,
                       Integer image_width, String image_credit, String image_caption,
                       String item_url, String primary_section,
                       String primary_section_id, String published_at, String section,
                       String sub_headlines, String synopsis, String sub_section,
                       String sub_sub_section, String title,
                       String updated_at, String subtype,
                       Object focalPoint, Object cropInfo,
                       Object featured_items, Object promo_items,
                       Object googleAnalytics, Object article_tags,
                       Distributor distributor, ThumbnailUrls thumbnailUrls, PromoThumbnailUrls promoThumbnailUrls,
                       Boolean isOpinion, Object additional_properties,
                       List<Author> authors, List<SectionFeed> sectionFeeds) {
            // __typename and author are the only required values. A null for either fails here
            // with the given message, and every other argument may be null.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.metadata = metadata;
            this.type = type;
            this.author = Utils.checkNotNull(author, "author == null");
            this.article_body = article_body;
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
            this.authors = authors;
            this.sectionFeeds = sectionFeeds;
        }

        public String __typename() {
            return this.__typename;
        }

        public Metadata metadata() {
            return this.metadata;
        }

        public String type() {
            return this.type;
        }

        public String author() {
            return this.author;
        }

        public Object article_body() {
            return this.article_body;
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

        public Distributor distributor() {
            return this.distributor;
        }

        public ThumbnailUrls thumbnailUrls() {
            return this.thumbnailUrls;
        }

        public PromoThumbnailUrls promoThumbnailUrls() {
            return this.promoThumbnailUrls;
        }

        public Boolean isOpinion() {
            return this.isOpinion;
        }

        public Object additional_properties() {
            return this.additional_properties;
        }

        public List<Author> authors() {
            return this.authors;
        }

        public List<SectionFeed> sectionFeeds() {
            return this.sectionFeeds;
        }

        /**
         * The returned marshaller reads the enclosing Article each time it runs, so it always
         * writes that instance's current field values in the fixed field order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Each write pairs a field with the entry at the same position in
                    // $responseFields, from 0 through 38. Adding, removing or reordering a field
                    // means shifting every later index so the names, types and values still line
                    // up.
                    writer.writeString($responseFields[0], Article.this.__typename);
                    // Nested objects may be absent. A null nested object is written as null rather
                    // than by calling its marshaller.
                    writer.writeObject($responseFields[1], Article.this.metadata != null ? Article.this.metadata.marshaller() : null);
                    writer.writeString($responseFields[2], Article.this.type);
                    writer.writeString($responseFields[3], Article.this.author);
                    // The Object-typed fields such as article_body are custom scalars. They are
                    // passed to writeCustom as they are, and the matching field's scalar type
                    // decides how each is encoded.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], Article.this.article_body);
                    writer.writeInt($responseFields[5], Article.this.article_word_count);
                    writer.writeString($responseFields[6], Article.this.article_length_label);
                    writer.writeString($responseFields[7], Article.this.byline);
                    // The id is held as a String but written as a custom scalar, so its entry in
                    // $responseFields must stay a CustomTypeField. Otherwise the cast throws
                    // ClassCastException at write time.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], Article.this.id);
                    writer.writeString($responseFields[9], Article.this.image_url);
                    writer.writeInt($responseFields[10], Article.this.image_height);
                    writer.writeInt($responseFields[11], Article.this.image_width);
                    writer.writeString($responseFields[12], Article.this.image_credit);
                    writer.writeString($responseFields[13], Article.this.image_caption);
                    writer.writeString($responseFields[14], Article.this.item_url);
                    writer.writeString($responseFields[15], Article.this.primary_section);
                    writer.writeString($responseFields[16], Article.this.primary_section_id);
                    writer.writeString($responseFields[17], Article.this.published_at);
                    writer.writeString($responseFields[18], Article.this.section);
                    writer.writeString($responseFields[19], Article.this.sub_headlines);
                    writer.writeString($responseFields[20], Article.this.synopsis);
                    writer.writeString($responseFields[21], Article.this.sub_section);
                    writer.writeString($responseFields[22], Article.this.sub_sub_section);
                    writer.writeString($responseFields[23], Article.this.title);
                    writer.writeString($responseFields[24], Article.this.updated_at);
                    writer.writeString($responseFields[25], Article.this.subtype);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[26], Article.this.focalPoint);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[27], Article.this.cropInfo);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[28], Article.this.featured_items);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[29], Article.this.promo_items);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[30], Article.this.googleAnalytics);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[31], Article.this.article_tags);
                    writer.writeObject($responseFields[32], Article.this.distributor != null ? Article.this.distributor.marshaller() : null);
                    writer.writeObject($responseFields[33], Article.this.thumbnailUrls != null ? Article.this.thumbnailUrls.marshaller() : null);
                    writer.writeObject($responseFields[34], Article.this.promoThumbnailUrls != null ? Article.this.promoThumbnailUrls.marshaller() : null);
                    writer.writeBoolean($responseFields[35], Article.this.isOpinion);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[36], Article.this.additional_properties);
                    writer.writeList($responseFields[37], Article.this.authors, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Each list item is written through its own marshaller, in list order,
                            // so the response keeps the order the authors arrived in.
                            for (Author $item : (List<Author>) items)
                                listItemWriter.writeObject($item.marshaller());
                        }
                    });
                    writer.writeList($responseFields[38], Article.this.sectionFeeds, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Section feeds are written the same way as authors, one nested object
                            // per item and in list order.
                            for (SectionFeed $item : (List<SectionFeed>) items)
                                listItemWriter.writeObject($item.marshaller());
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            // The string is built once and cached. The field is volatile and every field it reads
            // is final, so two threads racing here build equal strings and either result is fine.
            // Later changes inside the authors or sectionFeeds lists, or inside the Object values,
            // are not reflected after the first call.
            if ($toString == null) {
                $toString = "Article{"
                        + "__typename=" + __typename + ", "
                        + "metadata=" + metadata + ", "
                        + "type=" + type + ", "
                        + "author=" + author + ", "
                        + "article_body=" + article_body + ", "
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
                        + "authors=" + authors + ", "
                        + "sectionFeeds=" + sectionFeeds
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Any Article, subclasses included, can compare equal when all 39 fields match.
            if (o instanceof Article) {
                Article that = (Article) o;
                // __typename and author are compared without null checks because the constructor
                // rejects null for both. Every other field may be null, and two nulls count as
                // equal.
                return this.__typename.equals(that.__typename)
                        && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
                        && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
                        && this.author.equals(that.author)
                        && ((this.article_body == null) ? (that.article_body == null) : this.article_body.equals(that.article_body))
                        && ((this.article_word_count == null) ? (that.article_word_count == null) : this.article_word_count.equals(that.article_word_count))
                        && ((this.article_length_label == null) ? (that.article_length_label == null) : this.article_length_label.equals(that.article_length_label))
                        && ((this.byline == null) ? (that.byline == null) : this.byline.equals(that.byline))
                        && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
                        && ((this.image_url == null) ? (that.image_url == null) : this.image_url.equals(that.image_url))
                        && ((this.image_height == null) ? (that.image_height == null) : this.image_height.equals(that.image_height))
                        && ((this.image_width == null) ? (that.image_width == null) : this.image_width.equals(that.image_width))
                        && ((this.image_credit == null) ? (that.image_credit == null) : this.image_credit.equals(that.image_credit))
                        && ((this.image_caption == null) ? (that.image_caption == null) : this.image_caption.equals(that.image_caption))
                        && ((this.item_url == null) ? (that.item_url == null) : this.item_url.equals(that.item_url))
                        && ((this.primary_section == null) ? (that.primary_section == null) : this.primary_section.equals(that.primary_section))
                        && ((this.primary_section_id == null) ? (that.primary_section_id == null) : this.primary_section_id.equals(that.primary_section_id))
                        && ((this.published_at == null) ? (that.published_at == null) : this.published_at.equals(that.published_at))
                        && ((this.section == null) ? (that.section == null) : this.section.equals(that.section))
                        && ((this.sub_headlines == null) ? (that.sub_headlines == null) : this.sub_headlines.equals(that.sub_headlines))
                        && ((this.synopsis == null) ? (that.synopsis == null) : this.synopsis.equals(that.synopsis))
                        && ((this.sub_section == null) ? (that.sub_section == null) : this.sub_section.equals(that.sub_section))
                        && ((this.sub_sub_section == null) ? (that.sub_sub_section == null) : this.sub_sub_section.equals(that.sub_sub_section))
                        && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
                        && ((this.updated_at == null) ? (that.updated_at == null) : this.updated_at.equals(that.updated_at))
                        && ((this.subtype == null) ? (that.subtype == null) : this.subtype.equals(that.subtype))
                        && ((this.focalPoint == null) ? (that.focalPoint == null) : this.focalPoint.equals(that.focalPoint))
                        && ((this.cropInfo == null) ? (that.cropInfo == null) : this.cropInfo.equals(that.cropInfo))
                        && ((this.featured_items == null) ? (that.featured_items == null) : this.featured_items.equals(that.featured_items))
                        && ((this.promo_items == null) ? (that.promo_items == null) : this.promo_items.equals(that.promo_items))
                        && ((this.googleAnalytics == null) ? (that.googleAnalytics == null) : this.googleAnalytics.equals(that.googleAnalytics))
                        && ((this.article_tags == null) ? (that.article_tags == null) : this.article_tags.equals(that.article_tags))
                        && ((this.distributor == null) ? (that.distributor == null) : this.distributor.equals(that.distributor))
                        && ((this.thumbnailUrls == null) ? (that.thumbnailUrls == null) : this.thumbnailUrls.equals(that.thumbnailUrls))
                        && ((this.promoThumbnailUrls == null) ? (that.promoThumbnailUrls == null) : this.promoThumbnailUrls.equals(that.promoThumbnailUrls))
                        && ((this.isOpinion == null) ? (that.isOpinion == null) : this.isOpinion.equals(that.isOpinion))
                        && ((this.additional_properties == null) ? (that.additional_properties == null) : this.additional_properties.equals(that.additional_properties))
                        && ((this.authors == null) ? (that.authors == null) : this.authors.equals(that.authors))
                        && ((this.sectionFeeds == null) ? (that.sectionFeeds == null) : this.sectionFeeds.equals(that.sectionFeeds));
            }
            return false;
        }

    }

}
