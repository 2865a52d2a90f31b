package com.app.philly;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetStoryByURLQuery implements Query<GetStoryByURLQuery.Data, GetStoryByURLQuery.Data, GetStoryByURLQuery.Variables> {
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps "url" before "size", so valueMap() iterates in the same order the
     * marshaller writes them. The map is transient, so it is left out of Java serialization even
     * though the class's fields are kept.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String url;

    private final int size;

    /**
     * The constructor is package-private, so instances can only be created inside com.app.philly.
     * Neither argument is checked here.
     */
    Variables(String url, int size) {
      this.url = url;
      this.size = size;
      // The keys here must match the names written in marshaller() and the variable names the
      // query expects, or the request sends mismatched variables.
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
      // Callers get a read-only view, so the map cannot be changed from outside. Changes made
      // through this class would still show through the view.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("url", GetStoryByURLQuery.Variables.this.url);
          writer.writeInt("size", GetStoryByURLQuery.Variables.this.size);
        }
      };
    }
  }

  /**
   * SectionFeed is an immutable value type: all fields are final and equality is field by field
   * across every field. Because equals and hashCode are derived from every field, instances are
   * safe as map keys as long as the nested objects they hold are not mutated.
   */
  public static class SectionFeed {
    /**
     * Both cache fields are transient, so a deserialized copy recomputes its hash on first use
     * instead of trusting a serialized value.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
     * These Object-typed fields take part in equals and hashCode through their own equals and
     * hashCode, so they compare by identity unless the runtime type overrides those methods.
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

    /**
     * List equality depends on element order, so the same timelines in a different order make two
     * feeds unequal.
     */
    final List<Time_line> time_lines;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SectionFeed) {
        SectionFeed that = (SectionFeed) o;
        // __typename and author are compared without a null check, so an instance with either of
        // them null throws NullPointerException here rather than returning false. Every other
        // field treats two nulls as equal.
        return this.__typename.equals(that.__typename) && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
         && this.author.equals(that.author) && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.article_word_count == null) ? (that.article_word_count == null) : this.article_word_count.equals(that.article_word_count)) && ((this.article_length_label == null) ? (that.article_length_label == null) : this.article_length_label.equals(that.article_length_label))
         && ((this.byline == null) ? (that.byline == null) : this.byline.equals(that.byline)) && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.image_url == null) ? (that.image_url == null) : this.image_url.equals(that.image_url)) && ((this.image_height == null) ? (that.image_height == null) : this.image_height.equals(that.image_height))
         && ((this.image_width == null) ? (that.image_width == null) : this.image_width.equals(that.image_width)) && ((this.image_credit == null) ? (that.image_credit == null) : this.image_credit.equals(that.image_credit))
         && ((this.image_caption == null) ? (that.image_caption == null) : this.image_caption.equals(that.image_caption)) && ((this.item_url == null) ? (that.item_url == null) : this.item_url.equals(that.item_url))
         && ((this.primary_section == null) ? (that.primary_section == null) : this.primary_section.equals(that.primary_section)) && ((this.primary_section_id == null) ? (that.primary_section_id == null) : this.primary_section_id.equals(that.primary_section_id))
         && ((this.published_at == null) ? (that.published_at == null) : this.published_at.equals(that.published_at)) && ((this.section == null) ? (that.section == null) : this.section.equals(that.section))
         && ((this.sub_headlines == null) ? (that.sub_headlines == null) : this.sub_headlines.equals(that.sub_headlines)) && ((this.synopsis == null) ? (that.synopsis == null) : this.synopsis.equals(that.synopsis))
         && ((this.sub_section == null) ? (that.sub_section == null) : this.sub_section.equals(that.sub_section)) && ((this.sub_sub_section == null) ? (that.sub_sub_section == null) : this.sub_sub_section.equals(that.sub_sub_section))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title)) && ((this.updated_at == null) ? (that.updated_at == null) : this.updated_at.equals(that.updated_at))
         && ((this.subtype == null) ? (that.subtype == null) : this.subtype.equals(that.subtype)) && ((this.focalPoint == null) ? (that.focalPoint == null) : this.focalPoint.equals(that.focalPoint))
         && ((this.cropInfo == null) ? (that.cropInfo == null) : this.cropInfo.equals(that.cropInfo)) && ((this.featured_items == null) ? (that.featured_items == null) : this.featured_items.equals(that.featured_items))
         && ((this.promo_items == null) ? (that.promo_items == null) : this.promo_items.equals(that.promo_items)) && ((this.googleAnalytics == null) ? (that.googleAnalytics == null) : this.googleAnalytics.equals(that.googleAnalytics))
         && ((this.article_tags == null) ? (that.article_tags == null) : this.article_tags.equals(that.article_tags)) && ((this.distributor == null) ? (that.distributor == null) : this.distributor.equals(that.distributor))
         && ((this.thumbnailUrls == null) ? (that.thumbnailUrls == null) : this.thumbnailUrls.equals(that.thumbnailUrls)) && ((this.promoThumbnailUrls == null) ? (that.promoThumbnailUrls == null) : this.promoThumbnailUrls.equals(that.promoThumbnailUrls))
         && ((this.isOpinion == null) ? (that.isOpinion == null) : this.isOpinion.equals(that.isOpinion)) && ((this.additional_properties == null) ? (that.additional_properties == null) : this.additional_properties.equals(that.additional_properties))
         && ((this.time_lines == null) ? (that.time_lines == null) : this.time_lines.equals(that.time_lines));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and cached, which is only correct because every field is final;
      // a field made mutable would leave a stale cached value.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing in the field's hash,
        // so field order matters and overflow simply wraps. For example, with a single field whose
        // hash is 5, h = (1 * 1000003) ^ 5 = 1000006.
        h *= 1000003;
        // __typename and author are hashed without a null guard, matching equals; all other fields
        // contribute 0 when null.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        h *= 1000003;
        h ^= author.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (article_word_count == null) ? 0 : article_word_count.hashCode();
        h *= 1000003;
        h ^= (article_length_label == null) ? 0 : article_length_label.hashCode();
        h *= 1000003;
        h ^= (byline == null) ? 0 : byline.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (image_url == null) ? 0 : image_url.hashCode();
        h *= 1000003;
        h ^= (image_height == null) ? 0 : image_height.hashCode();
        h *= 1000003;
        h ^= (image_width == null) ? 0 : image_width.hashCode();
        h *= 1000003;
        h ^= (image_credit == null) ? 0 : image_credit.hashCode();
        h *= 1000003;
        h ^= (image_caption == null) ? 0 : image_caption.hashCode();
        h *= 1000003;
        h ^= (item_url == null) ? 0 : item_url.hashCode();
        h *= 1000003;
        h ^= (primary_section == null) ? 0 : primary_section.hashCode();
        h *= 1000003;
        h ^= (primary_section_id == null) ? 0 : primary_section_id.hashCode();
        h *= 1000003;
        h ^= (published_at == null) ? 0 : published_at.hashCode();
        h *= 1000003;
        h ^= (section == null) ? 0 : section.hashCode();
        h *= 1000003;
        h ^= (sub_headlines == null) ? 0 : sub_headlines.hashCode();
        h *= 1000003;
        h ^= (synopsis == null) ? 0 : synopsis.hashCode();
        h *= 1000003;
        h ^= (sub_section == null) ? 0 : sub_section.hashCode();
        h *= 1000003;
        h ^= (sub_sub_section == null) ? 0 : sub_sub_section.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (updated_at == null) ? 0 : updated_at.hashCode();
        h *= 1000003;
        h ^= (subtype == null) ? 0 : subtype.hashCode();
        h *= 1000003;
        h ^= (focalPoint == null) ? 0 : focalPoint.hashCode();
        h *= 1000003;
        h ^= (cropInfo == null) ? 0 : cropInfo.hashCode();
        h *= 1000003;
        h ^= (featured_items == null) ? 0 : featured_items.hashCode();
        h *= 1000003;
        h ^= (promo_items == null) ? 0 : promo_items.hashCode();
        h *= 1000003;
        h ^= (googleAnalytics == null) ? 0 : googleAnalytics.hashCode();
        h *= 1000003;
        h ^= (article_tags == null) ? 0 : article_tags.hashCode();
        h *= 1000003;
        h ^= (distributor == null) ? 0 : distributor.hashCode();
        h *= 1000003;
        h ^= (thumbnailUrls == null) ? 0 : thumbnailUrls.hashCode();
        h *= 1000003;
        h ^= (promoThumbnailUrls == null) ? 0 : promoThumbnailUrls.hashCode();
        h *= 1000003;
        h ^= (isOpinion == null) ? 0 : isOpinion.hashCode();
        h *= 1000003;
        h ^= (additional_properties == null) ? 0 : additional_properties.hashCode();
        h *= 1000003;
        h ^= (time_lines == null) ? 0 : time_lines.hashCode();
        // Any field added to equals must also be mixed in here, and the reverse, or equal objects
        // could hash differently.
        $hashCode = h;
        // The flag is set after $hashCode is written, and both are volatile, so a thread that sees
        // the flag true also sees the stored hash. Swapping these two lines could let another
        // thread return 0 before the hash is stored.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

}
