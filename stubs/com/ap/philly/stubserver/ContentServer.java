// Stands in for the publisher's content servers: the GraphQL endpoints (feeds/, stories/,
// newsletter/, in-app-purchase/graphql and graphql) and the REST paths the app calls on its base
// URL and its GraphQL base URL (sections, topics, search and search terms, stories, photos of the
// day, galleries, scoreboards, feedback, delete user, message tokens, crosswords, images, and
// Thumbor-style resized images for PhillyApplication.thumborHost). It
// answers on a loopback port from the made-up data in content-data.json. One server serves both
// base URLs: point PrefsDebugModeManager's base_url and graphql_url at baseUrl().
package com.ap.philly.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ContentServer {
    static final String DATA_FILE = "stubs/com/ap/philly/stubserver/content-data.json";
    private static final java.util.regex.Pattern THUMBOR = java.util.regex.Pattern.compile(
            "(?:unsafe|[A-Za-z0-9_=-]{27,28})/(?:fit-in/)?(\\d+)x(\\d+)/(?:smart/)?(?:filters:[^/]*/)?.*?images/([A-Za-z0-9_-]+)\\.png.*");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer server;
    private static java.util.concurrent.ExecutorService pool;
    private static ContentData data;
    private static ContentGraphQL graphQL;

    private ContentServer() {
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with fresh data; returns the port. */
    public static synchronized int start(int port) throws Exception {
        stop();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        data = new ContentData(dataFile(), "http://127.0.0.1:" + s.getAddress().getPort() + "/");
        graphQL = new ContentGraphQL(data);
        s.createContext("/", ContentServer::handle);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "content-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(pool);
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        server = null;
        pool = null;
    }

    /** "http://127.0.0.1:<port>/": the value for both the base URL and the GraphQL URL settings. */
    public static String baseUrl() {
        return data.base;
    }

    private static Path dataFile() {
        String p = System.getProperty("contentserver.data");
        if (p != null) return Paths.get(p);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent())
            if (Files.exists(dir.resolve(DATA_FILE))) return dir.resolve(DATA_FILE);
        throw new IllegalStateException(DATA_FILE + " not found above " + Paths.get("").toAbsolutePath());
    }

    /** The email claim of the Auth0 ID token in an Authorization header ("Bearer <jwt>"), or "". */
    static String emailFromAuthorization(String header) {
        if (header == null) return "";
        String[] parts = header.replaceFirst("(?i)^bearer\\s+", "").trim().split("\\.");
        if (parts.length < 2) return "";
        try {
            String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            var email = JsonParser.parseString(json).getAsJsonObject().get("email");
            return email == null ? "" : email.getAsString().toLowerCase(Locale.ROOT);
        } catch (RuntimeException e) {
            return "";
        }
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            String path = URLDecoder.decode(raw, StandardCharsets.UTF_8);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            route(ex, method, raw, path, q);
        } catch (RuntimeException e) {
            json(ex, 500, Map.of("error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    @SuppressWarnings("unchecked")
    private static void route(HttpExchange ex, String method, String raw, String path, Map<String, String> q) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (path.equals("graphql") || path.endsWith("/graphql") && path.indexOf('/') == path.lastIndexOf('/')) {
            if (!method.equals("POST")) { json(ex, 405, Map.of("error", "POST a GraphQL request")); return; }
            Object body = ContentData.plain(JsonParser.parseString(body(ex)));
            json(ex, 200, graphQL.execute((Map<String, Object>) body, auth));
        } else if (path.matches("api/v4/philly/?")) {
            json(ex, 200, sections());
        } else if (path.equals("api/v4/philly/topics")) {
            json(ex, 200, topicsRest());
        } else if (path.equals("api/v4/philly/home")) {
            json(ex, 200, Map.of("data", Map.of("feeds", ContentData.map("top_stories", fields(data.homeFeed(true, null, null)),
                    "feeds", fields(data.homeFeed(false, null, null))))));
        } else if (path.startsWith("api/v4/philly/")) {
            List<ContentData.Story> feed = data.sectionFeed(path.substring("api/v4/philly".length()), null);
            if (data.sectionPath(path.substring("api/v4/philly".length())).isEmpty()) json(ex, 404, Map.of("error", "No such section"));
            else json(ex, 200, Map.of("data", Map.of("feeds", Map.of("feeds", fields(feed)))));
        } else if (path.equals("api/v4/search/philly/terms")) {
            json(ex, 200, data.searchTerms());
        } else if (path.equals("site-search/search")) {
            search(ex, q);
        } else if (path.equals("api/v4/stories/ids") && method.equals("POST")) {
            Map<String, Object> body = (Map<String, Object>) ContentData.plain(JsonParser.parseString(body(ex)));
            LinkedHashSet<Map<String, Object>> out = new LinkedHashSet<>();
            for (Object id : (List<Object>) body.getOrDefault("ids", List.of())) {
                ContentData.Story s = data.byId(String.valueOf(id));
                if (s != null) out.add(s.fields);
            }
            json(ex, 200, Map.of("articles", new ArrayList<>(out)));
        } else if (raw.startsWith("api/v4/stories/")) {
            String rest = raw.substring("api/v4/stories/".length());
            ContentData.Story s = rest.startsWith("canonical/")
                    ? data.byUrl(URLDecoder.decode(rest.substring("canonical/".length()), StandardCharsets.UTF_8))
                    : data.byId(URLDecoder.decode(rest.replaceAll("/+$", ""), StandardCharsets.UTF_8));
            if (s == null) json(ex, 404, Map.of("error", "Story not found"));
            else json(ex, 200, Map.of("article", s.fields));
        } else if (path.startsWith("api/v4/messages/tokens") && method.equals("POST")) {
            tokens(ex, path.endsWith("/initialize"), auth);
        } else if (path.equals("user-feedback/user-feedback/send") && method.equals("POST")) {
            feedback(ex);
        } else if (path.matches("feeds/rest/photos-of-the-day/?")) {
            Map<String, Object> g = null;
            for (Map<String, Object> x : ContentData.list(data.root, "galleries")) if (Boolean.TRUE.equals(x.get("photo_of_the_day"))) g = x;
            if (g == null) json(ex, 404, Map.of("error", "No photo of the day"));
            else json(ex, 200, data.galleryElement(g));
        } else if (path.startsWith("galleries/gallery/")) {
            Map<String, Object> g = data.gallery(path.substring("galleries/gallery/".length()));
            if (g == null) json(ex, 404, Map.of("error", "Gallery not found"));
            else json(ex, 200, data.galleryElement(g));
        } else if (path.startsWith("statsinc/stats-query/")) {
            scores(ex, path.substring(path.lastIndexOf('/') + 1), q);
        } else if (raw.startsWith("auth/auth0/delete-user/") && method.equals("DELETE")) {
            String email = URLDecoder.decode(raw.substring("auth/auth0/delete-user/".length()), StandardCharsets.UTF_8).trim().toLowerCase(Locale.ROOT);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { json(ex, 400, Map.of("success", false, "message", "Invalid email")); return; }
            boolean had = data.follows.remove(email) != null | data.tokens.remove(email) != null;
            data.newsletterSignups.values().forEach(set -> set.remove(email));
            json(ex, 200, Map.of("success", true, "message", had ? "User data deleted" : "No data stored for this user"));
        } else if (path.equals("comics-puzzles/crossword")) {
            crossword(ex, q.get("date"));
        } else if (path.matches("images/[A-Za-z0-9_-]+\\.png")) {
            image(ex, path.substring(7, path.length() - 4), q);
        } else if (path.matches("media/[A-Za-z0-9_-]+\\.m3u8")) {
            String id = path.substring(6, path.length() - 5);
            boolean known = data.stories.stream().anyMatch(s -> s.fields.get("featured_items") instanceof Map
                    && ((Map<?, ?>) s.fields.get("featured_items")).get("video") instanceof Map
                    && id.equals(((Map<?, ?>) ((Map<?, ?>) s.fields.get("featured_items")).get("video")).get("id")));
            if (!known) json(ex, 404, Map.of("error", "No such video"));
            else send(ex, 200, "application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
        } else if (THUMBOR.matcher(path).matches()) {
            // Thumbor-style resize (PhillyApplication.getThumbor()): <signature>/[fit-in/]WxH/[smart/]<image address>
            var m = THUMBOR.matcher(path);
            m.matches();
            Map<String, String> size = new HashMap<>();
            int w = Integer.parseInt(m.group(1)), h = Integer.parseInt(m.group(2));
            size.put("w", String.valueOf(w == 0 ? (h == 0 ? 1200 : h * 3 / 2) : w));
            size.put("h", String.valueOf(h == 0 ? (w == 0 ? 800 : w * 2 / 3) : h));
            image(ex, m.group(3), size);
        } else {
            json(ex, 404, Map.of("error", "Not found: " + path));
        }
    }

    private static List<Map<String, Object>> fields(List<ContentData.Story> stories) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (ContentData.Story s : stories) out.add(s.fields);
        return out;
    }

    private static List<Object> sections() {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(ContentData.list(data.root, "sections"));
        all.sort((a, b) -> Long.compare((Long) a.get("sort"), (Long) b.get("sort")));
        for (Map<String, Object> s : all) out.add(section(s));
        return out;
    }

    private static Map<String, Object> section(Map<String, Object> s) {
        List<Object> children = new ArrayList<>();
        for (Map<String, Object> c : ContentData.list(s, "children")) children.add(section(c));
        String key = ContentData.str(s, "key");
        // A section is highlighted while one of its stories is among the top stories.
        boolean highlight = data.homeFeed(true, null, null).stream().anyMatch(st -> ContentData.inSection(st, key));
        return ContentData.map("title", s.get("title"), "key", key, "url", data.base + "api/v4/philly" + key,
                "sort", s.get("sort"), "highlight", highlight ? 1 : 0, "highlightOrder", highlight ? s.get("sort") : -1,
                "image_url", data.imageUrl(ContentData.str(s, "image")), "textOnly", "false", "children", children);
    }

    private static List<Object> topicsRest() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> cat : ContentData.list(data.root, "topics")) {
            List<Object> ts = new ArrayList<>();
            for (Map<String, Object> t : ContentData.list(cat, "topics"))
                ts.add(ContentData.map("name", t.get("name"), "key", t.get("key"), "image_url", data.imageUrl(ContentData.str(t, "image")), "definition", t.get("definition")));
            out.add(ContentData.map("category", cat.get("category"), "topics", ts));
        }
        return out;
    }

    private static void search(HttpExchange ex, Map<String, String> q) throws IOException {
        String query = q.getOrDefault("query", "");
        int size = q.containsKey("size") ? Integer.parseInt(q.get("size")) : 20;
        boolean loose = Boolean.parseBoolean(q.get("loose"));
        List<Object> elements = new ArrayList<>();
        for (ContentData.Story s : data.search(query, size, loose)) {
            Map<String, Object> f = s.fields;
            String img = (String) f.get("image_url");
            Map<String, Object> thumbs = ContentData.map("ratio1x1", img + "?w=400&h=400", "ratio3x2", img + "?w=600&h=400", "flexRatio", img + "?w=1200&h=800");
            elements.add(ContentData.map("_id", s.id, "type", s.type, "subtype", f.get("subtype"), "canonical_url", s.path,
                    "item_url", f.get("item_url"), "headlines", ContentData.map("basic", f.get("title")),
                    "credits", ContentData.map("by", List.of(ContentData.map("type", "author", "name", f.get("author")))),
                    "byline", f.get("byline"), "display_date", ContentData.iso(s.time), "section", f.get("section"),
                    "promo_items", f.get("promo_items"), "mobile_thumbnail", thumbs, "promo_mobile_thumbnail", thumbs));
        }
        json(ex, 200, ContentData.map("type", "results", "query", query, "loose", loose, "count", elements.size(),
                "topLinks", data.topLinks(query), "content_elements", elements));
    }

    @SuppressWarnings("unchecked")
    private static void tokens(HttpExchange ex, boolean initialize, String auth) throws IOException {
        Map<String, Object> body = (Map<String, Object>) ContentData.plain(JsonParser.parseString(body(ex)));
        String token = body == null ? null : ContentData.str(body, "token");
        if (token == null || token.isEmpty()) { json(ex, 400, Map.of("error", "token is required")); return; }
        String owner;
        if (initialize) owner = "device:" + body.getOrDefault("platform", "unknown");
        else {
            owner = emailFromAuthorization(auth);
            if (owner.isEmpty()) { json(ex, 401, Map.of("error", "Authorization with an ID token is required")); return; }
        }
        boolean added = data.tokens.computeIfAbsent(owner, k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(token);
        json(ex, added ? 201 : 200, Map.of("registered", true, "owner", owner));
    }

    @SuppressWarnings("unchecked")
    private static void feedback(HttpExchange ex) throws IOException {
        Map<String, Object> body = (Map<String, Object>) ContentData.plain(JsonParser.parseString(body(ex)));
        String email = body == null ? null : ContentData.str(body, "email");
        String message = body == null ? null : ContentData.str(body, "message");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || message == null || message.trim().isEmpty()) {
            json(ex, 400, Map.of("error", "A valid email and a message are required"));
            return;
        }
        synchronized (data.feedback) {
            data.feedback.add(body);
            json(ex, 200, Map.of("status", "sent", "id", data.feedback.size()));
        }
    }

    @SuppressWarnings("unchecked")
    private static void scores(HttpExchange ex, String league, Map<String, String> q) throws IOException {
        String date = q.getOrDefault("date", LocalDate.now().toString());
        String team = q.get("team");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : ContentData.list(data.root, "games")) {
            String gameDate = LocalDate.now().plusDays((Long) g.get("days_from_today")).toString();
            Map<String, Object> home = (Map<String, Object>) g.get("home"), away = (Map<String, Object>) g.get("away");
            if (!league.equals(g.get("league")) || !date.equals(gameDate)) continue;
            if (team != null && !team.equals(String.valueOf(home.get("id"))) && !team.equals(String.valueOf(away.get("id")))) continue;
            String status = ContentData.str(g, "status");
            int statusId = status.equals("Final") ? 4 : status.equals("In Progress") ? 2 : 1;
            out.add(ContentData.map("statsEventId", g.get("id"), "isDoubleheader", false,
                    "eventStatus", ContentData.map("eventStatusId", statusId, "name", status, "isActive", statusId == 2, "reason", null),
                    "startDate", List.of(ContentData.map("full", gameDate + "T" + g.get("time") + ":00", "dateType", "Local")),
                    "teams", List.of(teamJson(home, 1, "Home", statusId), teamJson(away, 2, "Away", statusId)),
                    "scoringSummaries", List.of(), "inqUpdates", List.of()));
        }
        json(ex, 200, out);
    }

    private static Map<String, Object> teamJson(Map<String, Object> t, int locationId, String location, int statusId) {
        String name = ContentData.str(t, "name");
        return ContentData.map("teamId", t.get("id"), "location", name.substring(0, name.lastIndexOf(' ')),
                "nickname", name.substring(name.lastIndexOf(' ') + 1), "abbreviation", t.get("abbr"),
                "teamLocationType", ContentData.map("teamLocationTypeId", locationId, "name", location),
                "score", statusId == 1 ? null : t.get("score"), "logos", List.of(data.base + "images/logo-" + t.get("abbr") + ".png"),
                "linescoreTotals", statusId == 1 ? null : ContentData.map("runs", t.get("score")));
    }

    // ---- crosswords and images (PNG written here: no image library needed) ----

    private static void crossword(HttpExchange ex, String date) throws IOException {
        for (Map<String, Object> c : ContentData.list(data.root, "crosswords")) {
            if (!LocalDate.now().minusDays((Long) c.get("days_ago")).toString().equals(date)) continue;
            // 15x15 grid, symmetric black squares drawn from the puzzle's seed.
            boolean[][] black = new boolean[15][15];
            Random r = new Random((Long) c.get("seed"));
            for (int i = 0; i < 30; i++) {
                int y = r.nextInt(15), x = r.nextInt(15);
                black[y][x] = black[14 - y][14 - x] = true;
            }
            int cell = 30, n = 15 * cell + 1;
            int[] px = new int[n * n];
            for (int y = 0; y < n; y++)
                for (int x = 0; x < n; x++)
                    px[y * n + x] = x % cell == 0 || y % cell == 0 || black[Math.min(y / cell, 14)][Math.min(x / cell, 14)] ? 0x000000 : 0xFFFFFF;
            send(ex, 200, "image/png", png(n, n, px));
            return;
        }
        json(ex, 404, Map.of("error", "No crossword for " + date));
    }

    @SuppressWarnings("unchecked")
    private static void image(HttpExchange ex, String name, Map<String, String> q) throws IOException {
        Map<String, Object> img = (Map<String, Object>) ((Map<String, Object>) data.root.get("images")).get(name);
        if (img == null) { json(ex, 404, Map.of("error", "No image " + name)); return; }
        int w = Math.max(1, Math.min(1600, Integer.parseInt(q.getOrDefault("w", "1200"))));
        int h = Math.max(1, Math.min(1600, Integer.parseInt(q.getOrDefault("h", "800"))));
        int color = Integer.parseInt(ContentData.str(img, "color").substring(1), 16);
        String shape = ContentData.str(img, "shape");
        int[] px = new int[w * h];
        double cx = w / 2.0, cy = h / 2.0, r = Math.min(w, h) * 0.35;
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                double dx = x + 0.5 - cx, dy = y + 0.5 - cy;
                boolean in = switch (shape) {
                    case "circle" -> dx * dx + dy * dy <= r * r;
                    case "triangle" -> dy <= r && dy >= -r && Math.abs(dx) <= (dy + r) / 2;
                    default -> Math.abs(dx) <= r && Math.abs(dy) <= r;
                };
                px[y * w + x] = in ? color : 0xEEEEEE;
            }
        send(ex, 200, "image/png", png(w, h, px));
    }

    static byte[] png(int w, int h, int[] rgb) throws IOException {
        byte[] rows = new byte[h * (w * 3 + 1)];
        for (int y = 0, i = 0; y < h; y++) {
            rows[i++] = 0;
            for (int x = 0; x < w; x++) {
                int p = rgb[y * w + x];
                rows[i++] = (byte) (p >> 16);
                rows[i++] = (byte) (p >> 8);
                rows[i++] = (byte) p;
            }
        }
        Deflater d = new Deflater();
        d.setInput(rows);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        int n = body.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(body);
        out.write(t);
        out.write(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ---- plumbing ----

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String s = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return s.isEmpty() ? "{}" : s;
        }
    }

    private static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java ... com.ap.philly.stubserver.ContentServer <port>: content over HTTP and SNTP over UDP on that port. */
    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        int ntp = TimeServer.start(port);
        System.out.println("content server: " + baseUrl() + "  (set base_url and graphql_url to it)");
        System.out.println("time server (SNTP): 127.0.0.1:" + ntp + " UDP");
        Thread.currentThread().join();
    }
}
