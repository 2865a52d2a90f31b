// Stands in for the publisher's GraphQL content servers (feeds/, stories/, newsletter/ and
// in-app-purchase/graphql; part of the content-server stand-in, see ContentServer). The schema is
// written from the operation documents in com.app.philly; graphql-java executes each request
// against ContentData. The in-app-purchase operations stand in for billing verification and
// always answer "not subscribed".
package com.ap.philly.stubserver;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.GraphqlErrorException;
import graphql.execution.CoercedVariables;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.EnumValue;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.NullValue;
import graphql.language.ObjectValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.language.VariableReference;
import graphql.schema.Coercing;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

final class ContentGraphQL {

    static final String SCHEMA = """
            scalar JSON
            type Query {
              feeds(includeOpts: String, feedType: String): Feeds
              sectionFeeds(includeOpts: String, section: String!): SectionFeeds
              getStory(id: String!): StoryResult
              getStoryByURL(url: String!): StoryResult
              getStories(ids: String!): Stories
              getDemoArticleData: [String]
              topics: [TopicCategory]
              getTopics(email: String!): [String]
              getSubscriberInfo(email: String!, auth0Id: String!): SubscriberInfoResult
              getNonLoggedInSubscriptionStatus(receiptData: String!): NonLoggedInSubscriptionStatus
            }
            type Mutation {
              setTopic(email: String!, topics: [String]!): [String]
              setTopics(email: String!, topics: [String]!): [String]
              subscribeAList(email: String!, listId: String!, source: String): SubscribeAListResult
              verify(auth0Id: String!, data: JSON!): Verify
            }
            type Feeds { top_stories: [Item] feeds: [Item] }
            type SectionFeeds { feeds: [Item] }
            type StoryResult { article: Item }
            type Stories { articles: [Item] }
            type Item {
              author: String!
              type: String
              article_body: JSON
              article_word_count: Int
              article_length_label: String
              byline: String
              id: ID
              image_url: String
              image_height: Int
              image_width: Int
              image_credit: String
              image_caption: String
              item_url: String
              primary_section: String
              primary_section_id: String
              published_at: String
              section: String
              sub_headlines: String
              synopsis: String
              sub_section: String
              sub_sub_section: String
              title: String
              updated_at: String
              subtype: String
              focalPoint: JSON
              cropInfo: JSON
              featured_items: JSON
              promo_items: JSON
              googleAnalytics: JSON
              article_tags: JSON
              distributor: Distributor
              thumbnailUrls: ThumbnailUrls
              promoThumbnailUrls: ThumbnailUrls
              isOpinion: Boolean
              additional_properties: JSON
              time_lines: [TimeLine]
              metadata: Metadata
              authors: [Author]
              sectionFeeds(size: Int): [Item]
            }
            type Distributor { name: String category: String subcategory: String }
            type ThumbnailUrls { resizedUrl: String resizedUrlRatio1x1: String resizedUrlRatio3x2: String resizedUrlRatio2x1: String resizedUrlFlexRatio: String }
            type TimeLine { timeline_id: String timeline_url: String timeline_content: String }
            type Metadata { taxonomy: Taxonomy Newsletters: Newsletters }
            type Taxonomy { sites: [JSON] auxiliaries: [JSON] topics: [JSON] }
            type Newsletters { newsletter_id: String newsletter_title: String newsletter_promo_text: String }
            type Author { name: String id: String bio: String bio_page: String instagram: String email: String twitter: String role: String image: String url: String }
            type TopicCategory { category: String topics: [Topic] }
            type Topic { name: String image_url: String key: String definition: String }
            type SubscriberInfoResult { auth0Id: String subscriberInfo: SubscriberInfo receiptInfo: ReceiptInfo }
            type SubscriberInfo { isSubscriber: Boolean isVerified: Boolean subscriptionStartDate: String cacheStatusExpireDate: String salesforceInfo: SalesforceInfo }
            type SalesforceInfo { sfOffer: String sfSubExpire: String sfSubscriberStatus: String sfOfferProductName: String sfSubscriptionStart: String }
            type ReceiptInfo { receiptId: String status: String receiptData: JSON receiptValidationResponse: JSON }
            type NonLoggedInSubscriptionStatus { subscriptionStatus: String expiryTimeMillis: String }
            type SubscribeAListResult { status: Boolean! message: String }
            type Verify { productId: String expiredDateMs: String purchaseDateMs: String success: Boolean errorMessage: String }
            """;

    private final ContentData data;
    private final GraphQL graphQL;

    ContentGraphQL(ContentData data) {
        this.data = data;
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(GraphQLScalarType.newScalar().name("JSON").coercing(new JsonCoercing()).build())
                .type("Query", t -> t
                        .dataFetcher("feeds", this::feeds)
                        .dataFetcher("sectionFeeds", e -> Map.of("feeds", fields(data.sectionFeed(e.getArgument("section"), e.getArgument("includeOpts")))))
                        .dataFetcher("getStory", e -> storyResult(data.byId(e.getArgument("id"))))
                        .dataFetcher("getStoryByURL", e -> storyResult(data.byUrl(e.getArgument("url"))))
                        .dataFetcher("getStories", this::stories)
                        // Demo articles: one of each kind that is not a plain story (video, gallery).
                        .dataFetcher("getDemoArticleData", e -> data.stories.stream().filter(s -> !"story".equals(s.type)).map(s -> s.id).collect(Collectors.toList()))
                        .dataFetcher("topics", e -> topics())
                        .dataFetcher("getTopics", e -> data.follows.getOrDefault(email(e.getArgument("email")), List.of()))
                        .dataFetcher("getSubscriberInfo", this::subscriberInfo)
                        .dataFetcher("getNonLoggedInSubscriptionStatus", e -> ContentData.map(
                                "subscriptionStatus", "SUBSCRIPTION_EXPIRED", "expiryTimeMillis", "0")))
                .type("Mutation", t -> t
                        .dataFetcher("setTopic", this::setTopics)
                        .dataFetcher("setTopics", this::setTopics)
                        .dataFetcher("subscribeAList", this::subscribeAList)
                        .dataFetcher("verify", this::verify))
                .type("Item", t -> t.dataFetcher("sectionFeeds", e -> {
                    ContentData.Story s = data.byId(String.valueOf(((Map<?, ?>) e.getSource()).get("id")));
                    Integer size = e.getArgument("size");
                    return s == null ? List.of() : fields(data.related(s, size == null ? 6 : size));
                }))
                .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(SCHEMA), wiring)).build();
    }

    /** Runs one request body {query, variables, operationName}; authorization as sent by the app. */
    Map<String, Object> execute(Map<String, Object> body, String authorization) {
        @SuppressWarnings("unchecked")
        Map<String, Object> vars = body.get("variables") instanceof Map ? (Map<String, Object>) body.get("variables") : Map.of();
        ExecutionInput in = ExecutionInput.newExecutionInput()
                .query(String.valueOf(body.get("query")))
                .operationName((String) body.get("operationName"))
                .variables(vars)
                .graphQLContext(Map.of("authEmail", ContentServer.emailFromAuthorization(authorization)))
                .build();
        ExecutionResult result = graphQL.execute(in);
        return result.toSpecification();
    }

    private static List<Map<String, Object>> fields(List<ContentData.Story> stories) {
        return stories.stream().map(s -> s.fields).collect(Collectors.toList());
    }

    private static Map<String, Object> storyResult(ContentData.Story s) {
        if (s == null) throw GraphqlErrorException.newErrorException().message("Story not found").build();
        return Map.of("article", s.fields);
    }

    private static String email(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    /** "My news" (feedType customized, or an authorised request of a reader who follows topics). */
    private Object feeds(DataFetchingEnvironment e) {
        String feedType = e.getArgument("feedType");
        String authEmail = e.getGraphQlContext().get("authEmail");
        List<String> followed = data.follows.get(email(authEmail));
        boolean customized = "customized".equals(feedType) || feedType == null && followed != null && !followed.isEmpty();
        if ("customized".equals(feedType) && followed == null) followed = List.of();
        String opts = e.getArgument("includeOpts");
        return ContentData.map("top_stories", fields(data.homeFeed(true, opts, null)),
                "feeds", fields(data.homeFeed(false, opts, customized ? followed : null)));
    }

    private Object stories(DataFetchingEnvironment e) {
        List<ContentData.Story> out = new ArrayList<>();
        for (String id : String.valueOf(e.<String>getArgument("ids")).split(",")) {
            ContentData.Story s = data.byId(id);
            if (s != null && !out.contains(s)) out.add(s);
        }
        return Map.of("articles", fields(out));
    }

    private List<Object> topics() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> cat : ContentData.list(data.root, "topics")) {
            List<Object> ts = new ArrayList<>();
            for (Map<String, Object> t : ContentData.list(cat, "topics"))
                ts.add(ContentData.map("name", t.get("name"), "image_url", data.imageUrl(ContentData.str(t, "image")),
                        "key", t.get("key"), "definition", t.get("definition")));
            out.add(ContentData.map("category", cat.get("category"), "topics", ts));
        }
        return out;
    }

    private Object setTopics(DataFetchingEnvironment e) {
        String email = email(e.getArgument("email"));
        if (email.isEmpty()) throw GraphqlErrorException.newErrorException().message("email is required").build();
        List<String> keys = new ArrayList<>();
        for (String k : e.<List<String>>getArgument("topics")) {
            if (k == null) continue;
            boolean known = data.topic(k) != null || !data.sectionPath(k).isEmpty();
            if (!known) throw GraphqlErrorException.newErrorException().message("Unknown topic: " + k).build();
            if (!keys.contains(k)) keys.add(k);
        }
        data.follows.put(email, keys);
        return keys;
    }

    private Object subscribeAList(DataFetchingEnvironment e) {
        String email = email(e.getArgument("email"));
        String listId = e.getArgument("listId");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return ContentData.map("status", false, "message", "Please enter a valid email address.");
        for (Map<String, Object> n : ContentData.list(data.root, "newsletters"))
            if (n.get("id").equals(listId)) {
                boolean added = data.newsletterSignups.computeIfAbsent(listId, k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(email);
                return ContentData.map("status", true, "message", added ? "Subscribed to " + n.get("title") : "Already subscribed to " + n.get("title"));
            }
        return ContentData.map("status", false, "message", "Unknown newsletter: " + listId);
    }

    /** Accounts here have no subscription: known readers get isSubscriber false and no receipt. */
    private Object subscriberInfo(DataFetchingEnvironment e) {
        String auth0Id = e.getArgument("auth0Id"), email = email(e.getArgument("email"));
        if ((auth0Id == null || auth0Id.isEmpty()) && email.isEmpty())
            throw GraphqlErrorException.newErrorException().message("auth0Id or email is required").build();
        String id = auth0Id != null && !auth0Id.isEmpty() ? auth0Id : "auth0|" + Integer.toHexString(email.hashCode());
        return ContentData.map("auth0Id", id,
                "subscriberInfo", ContentData.map("isSubscriber", false, "isVerified", !email.isEmpty() || id.startsWith("auth0|"),
                        "subscriptionStartDate", "", "cacheStatusExpireDate", "-1", "salesforceInfo", null),
                "receiptInfo", null);
    }

    /** Billing verification stand-in: no purchase is ever confirmed. */
    private Object verify(DataFetchingEnvironment e) {
        Map<?, ?> d = e.getArgument("data") instanceof Map ? (Map<?, ?>) e.getArgument("data") : Map.of();
        Object token = d.get("purchaseToken");
        String message = token == null || String.valueOf(token).isEmpty() ? "No purchase token" : "Purchase could not be verified";
        return ContentData.map("productId", d.get("productId") == null ? null : String.valueOf(d.get("productId")),
                "expiredDateMs", "0", "purchaseDateMs", "0", "success", false, "errorMessage", message);
    }

    /** JSON scalar: passes maps, lists, strings, numbers and booleans through unchanged. */
    private static final class JsonCoercing implements Coercing<Object, Object> {
        @Override
        public Object serialize(Object o, GraphQLContext c, Locale l) {
            return o;
        }

        @Override
        public Object parseValue(Object o, GraphQLContext c, Locale l) {
            return o;
        }

        @Override
        public Object parseLiteral(Value<?> v, CoercedVariables vars, GraphQLContext c, Locale l) {
            return literal(v, vars.toMap());
        }

        private static Object literal(Value<?> v, Map<String, Object> vars) {
            if (v instanceof StringValue) return ((StringValue) v).getValue();
            if (v instanceof IntValue) return ((IntValue) v).getValue().longValue();
            if (v instanceof FloatValue) return ((FloatValue) v).getValue().doubleValue();
            if (v instanceof BooleanValue) return ((BooleanValue) v).isValue();
            if (v instanceof EnumValue) return ((EnumValue) v).getName();
            if (v instanceof NullValue) return null;
            if (v instanceof VariableReference) return vars.get(((VariableReference) v).getName());
            if (v instanceof ArrayValue) {
                List<Object> out = new ArrayList<>();
                ((ArrayValue) v).getValues().forEach(x -> out.add(literal(x, vars)));
                return out;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            ((ObjectValue) v).getObjectFields().forEach(f -> out.put(f.getName(), literal(f.getValue(), vars)));
            return out;
        }
    }
}
