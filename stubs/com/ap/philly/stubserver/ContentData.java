// Stands in for the publisher's content servers (part of the content-server stand-in, see
// ContentServer): the made-up stories, sections, topics, galleries, games and crosswords of
// content-data.json, and the rules that turn them into feeds, stories and search results.
package com.ap.philly.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

final class ContentData {

    /** One story: the fields the app reads (as sent) plus what the rules need. */
    static final class Story {
        final Map<String, Object> fields = new LinkedHashMap<>();
        String id, type, sectionKey, path, text;
        List<String> topics;
        long time;
        boolean top;
    }

    final String base, site;
    final Map<String, Object> root;
    final List<Story> stories = new ArrayList<>();
    /** email -> followed topic keys (GetTopics / SetTopic); email -> device tokens. */
    final Map<String, List<String>> follows = new ConcurrentHashMap<>();
    final Map<String, Set<String>> tokens = new ConcurrentHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Set<String>> newsletterSignups = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    ContentData(Path file, String base) throws Exception {
        this.base = base;
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        Map<String, Object> raw = (Map<String, Object>) plain(JsonParser.parseString(text));
        site = (String) raw.get("site");
        root = (Map<String, Object>) plain(JsonParser.parseString(
                text.replace("{base}", base).replace("{site}", site)));
        for (Map<String, Object> s : list(root, "stories")) stories.add(story(s));
        stories.sort(Comparator.comparingLong((Story s) -> s.time).reversed());
    }

    /** Gson tree to plain maps, lists, strings, longs/doubles and booleans. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(en -> m.put(en.getKey(), plain(en.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        var p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) ? (Object) p.getAsLong() : (Object) d;
        }
        return p.getAsString();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? null : String.valueOf(v);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String normKey(String key) {
        return key == null ? "" : key.replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT);
    }

    String imageUrl(String name) {
        return base + "images/" + name + ".png";
    }

    /** Section entry (with its parent titles) for a key such as "/news/politics". */
    List<Map<String, Object>> sectionPath(String key) {
        List<Map<String, Object>> path = new ArrayList<>();
        for (Map<String, Object> s : list(root, "sections")) {
            if (normKey(key).equals(normKey(str(s, "key"))) || normKey(key).startsWith(normKey(str(s, "key")) + "/")) {
                path.add(s);
                for (Map<String, Object> c : list(s, "children"))
                    if (normKey(key).equals(normKey(str(c, "key")))) path.add(c);
            }
        }
        return path;
    }

    Map<String, Object> topic(String key) {
        for (Map<String, Object> cat : list(root, "topics"))
            for (Map<String, Object> t : list(cat, "topics"))
                if (key.equals(t.get("key"))) return t;
        return null;
    }

    Map<String, Object> gallery(String id) {
        for (Map<String, Object> g : list(root, "galleries")) if (id.equals(g.get("id"))) return g;
        return null;
    }

    static String rfc822(long t) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(t);
    }

    static String iso(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(t);
    }

    static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    Map<String, Object> imageElement(String name, String caption, String credit) {
        return map("type", "image", "_id", name, "url", imageUrl(name), "caption", caption, "subtitle", caption,
                "width", 1200, "height", 800, "credits", map("by", List.of(map("type", "author", "name", credit))));
    }

    Map<String, Object> galleryElement(Map<String, Object> g) {
        List<Object> photos = new ArrayList<>();
        for (Map<String, Object> p : list(g, "photos"))
            photos.add(imageElement(str(p, "image"), str(p, "caption"), str(p, "credit")));
        return map("type", "gallery", "_id", g.get("id"), "id", g.get("id"), "headlines", map("basic", g.get("title")),
                "featured_image", photos.isEmpty() ? null : photos.get(0), "content_elements", photos,
                "promo_items", photos.isEmpty() ? null : map("basic", photos.get(0)));
    }

    Map<String, Object> thumbnails(String img) {
        return map("resizedUrl", img + "?w=1200&h=800", "resizedUrlRatio1x1", img + "?w=400&h=400",
                "resizedUrlRatio3x2", img + "?w=600&h=400", "resizedUrlRatio2x1", img + "?w=800&h=400",
                "resizedUrlFlexRatio", img + "?w=1200&h=800");
    }

    @SuppressWarnings("unchecked")
    private Story story(Map<String, Object> s) {
        Story st = new Story();
        st.id = str(s, "id");
        st.type = str(s, "type");
        st.sectionKey = str(s, "section");
        st.path = "/" + str(s, "slug");
        st.topics = (List<String>) (List<?>) s.getOrDefault("topics", List.of());
        st.time = Instant.parse(str(s, "published")).toEpochMilli();
        st.top = Boolean.TRUE.equals(s.get("top"));
        List<Map<String, Object>> body = new ArrayList<>(list(s, "body"));
        String title = str(s, "title"), byline = str(s, "byline"), img = imageUrl(str(s, "image"));
        Map<String, Object> featured = null;
        if (s.get("video") instanceof Map) {
            Map<String, Object> v = (Map<String, Object>) s.get("video");
            Map<String, Object> video = map("type", "video", "id", v.get("id"), "video_type", "clip",
                    "headlines", map("basic", title), "description", map("basic", s.get("synopsis")),
                    "streams", List.of(map("url", v.get("stream"), "stream_type", "ts", "height", 720, "width", 1280)),
                    "promo_image", map("url", img), "image_url", img, "duration", v.get("duration"),
                    "credits", map("by", List.of(map("type", "author", "name", byline))), "source", map("system", "video"));
            featured = map("video", video);
        }
        if (s.get("gallery") != null && gallery(str(s, "gallery")) != null) {
            Map<String, Object> g = galleryElement(gallery(str(s, "gallery")));
            featured = map("gallery", g);
        }
        if (s.get("youtube") != null) featured = map("youtube", map("type", "youtube", "content", s.get("youtube")));
        StringBuilder text = new StringBuilder(title).append(' ').append(s.get("synopsis")).append(' ').append(byline);
        collectText(Arrays.asList(body, featured), text);
        List<Map<String, Object>> sec = sectionPath(st.sectionKey);
        List<String> tagNames = new ArrayList<>();
        List<Object> taxTopics = new ArrayList<>();
        for (String k : st.topics) {
            Map<String, Object> t = topic(k);
            if (t == null) continue;
            tagNames.add(str(t, "name"));
            taxTopics.add(map("_id", k, "name", t.get("name")));
            text.append(' ').append(t.get("name"));
        }
        for (Map<String, Object> x : sec) text.append(' ').append(x.get("title"));
        st.text = text.toString();
        int words = st.text.split("\\s+").length;
        String topTitle = sec.isEmpty() ? "" : str(sec.get(0), "title");
        String subTitle = sec.size() > 1 ? str(sec.get(1), "title") : null;
        long updated = s.get("updated") != null ? Instant.parse(str(s, "updated")).toEpochMilli() : st.time;
        Map<String, Object> newsletter = null;
        if (s.get("newsletter") != null)
            for (Map<String, Object> n : list(root, "newsletters"))
                if (n.get("id").equals(s.get("newsletter")))
                    newsletter = map("newsletter_id", n.get("id"), "newsletter_title", n.get("title"), "newsletter_promo_text", n.get("promo"));
        Map<String, Object> promo = map("basic", imageElement(str(s, "image"), str(s, "image_caption"), str(s, "image_credit")));
        String label = Math.max(1, Math.round(words / 200f)) + " min read";
        Map<String, Object> f = st.fields;
        f.put("id", st.id);
        f.put("type", st.type);
        f.put("subtype", s.get("subtype"));
        f.put("title", title);
        f.put("author", byline);
        f.put("byline", "By " + byline);
        f.put("article_word_count", words);
        f.put("article_length_label", label);
        f.put("image_url", img);
        f.put("image_width", 1200);
        f.put("image_height", 800);
        f.put("image_credit", s.get("image_credit"));
        f.put("image_caption", s.get("image_caption"));
        f.put("item_url", site + st.path);
        f.put("primary_section", sec.isEmpty() ? "" : str(sec.get(sec.size() - 1), "title"));
        f.put("primary_section_id", st.sectionKey);
        f.put("published_at", rfc822(st.time));
        f.put("updated_at", iso(updated));
        f.put("section", topTitle);
        f.put("sub_section", subTitle);
        f.put("sub_sub_section", null);
        f.put("sub_headlines", s.get("synopsis"));
        f.put("synopsis", s.get("synopsis"));
        f.put("focalPoint", map("x", 600, "y", 400));
        f.put("cropInfo", null);
        f.put("featured_items", featured);
        f.put("promo_items", promo);
        f.put("googleAnalytics", map("story_tags", tagNames, "section_targets", st.sectionKey, "article_length_label", label,
                "author", byline, "item_id", st.id, "item_name", title, "section_primary", topTitle, "sub_section", subTitle,
                "published_time", rfc822(st.time), "content_published_time_iso", iso(st.time), "original_article_title", title,
                "article_update_time", iso(updated), "content_subtype", s.get("subtype"), "source_type", st.type));
        f.put("article_tags", tagNames);
        f.put("distributor", map("name", "Staff", "category", "staff", "subcategory", null));
        f.put("thumbnailUrls", thumbnails(img));
        f.put("promoThumbnailUrls", thumbnails(img));
        f.put("isOpinion", Boolean.TRUE.equals(s.get("opinion")));
        f.put("additional_properties", map("storyStyle", Boolean.TRUE.equals(s.get("opinion")) ? "opinion" : "standard"));
        f.put("time_lines", List.of());
        List<Object> sites = sec.stream().map(x -> (Object) map("_id", x.get("key"), "name", x.get("title"), "path", x.get("key"))).collect(Collectors.toList());
        f.put("metadata", map("taxonomy", map("sites", sites, "auxiliaries", List.of(), "topics", taxTopics), "Newsletters", newsletter));
        f.put("article_body", body);
        String authorSlug = slug(byline);
        f.put("authors", List.of(map("name", byline, "id", authorSlug, "bio", byline + " writes about " + topTitle.toLowerCase(Locale.ROOT) + ".",
                "bio_page", site + "/author/" + authorSlug, "instagram", null, "email", authorSlug + "@publisher.example",
                "twitter", null, "role", "Staff writer", "image", imageUrl("byline"), "url", site + "/author/" + authorSlug)));
        return st;
    }

    @SuppressWarnings("unchecked")
    private static void collectText(Object el, StringBuilder out) {
        if (el instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) el;
            for (String k : new String[]{"content", "caption"}) if (m.get(k) instanceof String) out.append(' ').append(m.get(k));
            for (Object v : m.values()) if (v instanceof List || v instanceof Map) collectText(v, out);
        } else if (el instanceof List) {
            for (Object v : (List<Object>) el) collectText(v, out);
        }
    }

    // ---- rules ----

    Story byId(String id) {
        for (Story s : stories) if (s.id.equalsIgnoreCase(id == null ? "" : id.trim())) return s;
        return null;
    }

    /** Matches a story by its web address: any host, scheme, query or trailing slash. */
    Story byUrl(String url) {
        if (url == null) return null;
        String p = url.replaceFirst("^[a-zA-Z]+://[^/]+", "").replaceFirst("[?#].*$", "").replaceAll("/+$", "");
        if (!p.startsWith("/")) p = "/" + p;
        for (Story s : stories) if (s.path.equalsIgnoreCase(p)) return s;
        return null;
    }

    static Set<String> types(String includeOpts) {
        if (includeOpts == null || includeOpts.trim().isEmpty()) return null;
        return Arrays.stream(includeOpts.split(",")).map(String::trim).collect(Collectors.toSet());
    }

    /** Home feed: top stories, then the rest, newest first; a followed-topic list narrows "feeds". */
    List<Story> homeFeed(boolean top, String includeOpts, List<String> followed) {
        Set<String> t = types(includeOpts);
        return stories.stream().filter(s -> s.top == top && (t == null || t.contains(s.type)))
                .filter(s -> top || followed == null || follows(s, followed)).collect(Collectors.toList());
    }

    boolean follows(Story s, List<String> keys) {
        for (String k : keys)
            if (s.topics.contains(k) || inSection(s, k)) return true;
        return false;
    }

    static boolean inSection(Story s, String key) {
        String k = normKey(key), sk = normKey(s.sectionKey);
        return !k.isEmpty() && (sk.equals(k) || sk.startsWith(k + "/"));
    }

    List<Story> sectionFeed(String section, String includeOpts) {
        Set<String> t = types(includeOpts);
        return stories.stream().filter(s -> inSection(s, section) && (t == null || t.contains(s.type))).collect(Collectors.toList());
    }

    /** Stories related to one: same top-level section first, then the rest, newest first. */
    List<Story> related(Story of, int size) {
        String top = "/" + normKey(of.sectionKey).split("/")[0];
        List<Story> out = stories.stream().filter(s -> s != of && inSection(s, top)).collect(Collectors.toList());
        stories.stream().filter(s -> s != of && !out.contains(s)).forEach(out::add);
        return out.subList(0, Math.min(Math.max(size, 0), out.size()));
    }

    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    private static int distance(String a, String b) {
        int[] prev = new int[b.length() + 1], cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) prev[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++)
                cur[j] = Math.min(Math.min(cur[j - 1], prev[j]) + 1, prev[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
            int[] x = prev; prev = cur; cur = x;
        }
        return prev[b.length()];
    }

    /**
     * Strict search: every query word appears as a word of the story. Loose search: any query word
     * matches a story word that starts with it or is one typo away. Title hits count triple.
     */
    List<Story> search(String query, int size, boolean loose) {
        List<String> q = words(query == null ? "" : query);
        List<Map.Entry<Story, Integer>> hits = new ArrayList<>();
        if (q.isEmpty()) return List.of();
        for (Story s : stories) {
            List<String> w = words(s.text);
            Set<String> titleWords = new HashSet<>(words(String.valueOf(s.fields.get("title"))));
            int score = 0, matched = 0;
            for (String term : q) {
                int n = 0;
                for (String x : w)
                    if (x.equals(term) || loose && (x.startsWith(term) || term.length() >= 4 && distance(x, term) <= 1))
                        n += titleWords.contains(x) ? 3 : 1;
                if (n > 0) matched++;
                score += n;
            }
            if (loose ? matched > 0 : matched == q.size()) hits.add(Map.entry(s, score + 10 * matched));
        }
        hits.sort((a, b) -> a.getValue().equals(b.getValue()) ? Long.compare(b.getKey().time, a.getKey().time) : b.getValue() - a.getValue());
        return hits.stream().limit(Math.max(size, 0)).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    /** Sections and topics whose name contains the query, as quick links. */
    List<Object> topLinks(String query) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        if (q.isEmpty()) return out;
        for (Map<String, Object> s : list(root, "sections")) {
            List<Map<String, Object>> all = new ArrayList<>(List.of(s));
            all.addAll(list(s, "children"));
            for (Map<String, Object> x : all)
                if (str(x, "title").toLowerCase(Locale.ROOT).contains(q))
                    out.add(map("headline", x.get("title"), "description", "Stories in " + x.get("title"), "buttonText", "Go to " + x.get("title"),
                            "link", site + x.get("key")));
        }
        return out;
    }

    /** Autocomplete phrases: topic and section names, then the most used title words (lowercase). */
    List<String> searchTerms() {
        Set<String> out = new LinkedHashSet<>();
        for (Map<String, Object> cat : list(root, "topics"))
            for (Map<String, Object> t : list(cat, "topics")) out.add(str(t, "name").toLowerCase(Locale.ROOT));
        for (Map<String, Object> s : list(root, "sections")) {
            out.add(str(s, "title").toLowerCase(Locale.ROOT));
            for (Map<String, Object> c : list(s, "children")) out.add(str(c, "title").toLowerCase(Locale.ROOT));
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Story s : stories)
            for (String w : words(String.valueOf(s.fields.get("title")))) if (w.length() > 4) counts.merge(w, 1, Integer::sum);
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(20).forEach(e -> out.add(e.getKey()));
        return new ArrayList<>(out);
    }
}
