// Stands in for the e-edition content servers of the reader SDK (com.sollario): the API host
// (reader config, publication edition lists, edition pages and articles, each article's text), the edition host (page images by
// number, page overlays as PXML, search) and the page hosts (page images and one-page PDFs by page id, edition zips),
// from the made-up publication in
// data/ (one publication, two editions of a few pages). Page images are plain placeholders.
// It does not answer the SDK's API-key check (init): every other path is 404.
// Point PSEndpointManager's BASE_URL* fields at baseUrl() (without the trailing slash).
package com.sollario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollario.utilities.MiscUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class EEditionServer {
    static final String DATA_DIR = "stubs/com/sollario/stubserver/data";
    private static HttpServer server;
    private static ExecutorService pool;

    private EEditionServer() {
    }

    /** Starts on 127.0.0.1:port (0 = a free port); returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", EEditionServer::handle);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "eedition-stand-in");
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

    /** "http://127.0.0.1:<port>" */
    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String[] p = path.replaceAll("^/+", "").split("/");
            if (p.length == 4 && p[0].equals("publication") && p[2].equals("editions") && p[3].equals("list")) {
                JsonElement list = readJson(Paths.get(DATA_DIR, "publications", safe(p[1]) + ".json"));
                if (list != null && q.containsKey("maxnumber")) {
                    JsonArray all = list.getAsJsonArray(), first = new JsonArray();
                    int max = Integer.parseInt(q.get("maxnumber"));
                    for (int i = 0; i < all.size() && i < max; i++) first.add(all.get(i));
                    list = first;
                }
                if (list != null) for (JsonElement e : list.getAsJsonArray()) withZipUrl(e.getAsJsonObject());
                sendJson(ex, list);
            } else if (p.length == 3 && p[0].equals("edition") && p[2].equals("pages")) {
                sendJson(ex, withZipUrl(edition(p[1])));
            } else if (p.length == 3 && p[0].equals("edition") && p[2].equals("articles")) {
                sendJson(ex, articles(p[1]));
            } else if (p.length == 4 && p[0].equals("edition") && p[2].equals("article")) {
                sendJson(ex, article(p[1], p[3]));
            } else if (path.endsWith("/reader6/get_pxml.aspx")) {
                JsonObject page = page(edition(q.get("edid")), q.get("pnum"), null);
                if (page != null) send(ex, 200, "text/xml; charset=utf-8", pxml(page));
                else send(ex, 404, "text/plain", new byte[0]);
            } else if (path.endsWith("/get_image.aspx")) {
                JsonObject page = page(edition(q.get("eid")), q.get("pnum"), q.get("pguid"));
                if (page != null) send(ex, 200, "image/png", placeholderPng(page.get("pageNumber").getAsInt()));
                else send(ex, 404, "text/plain", new byte[0]);
            } else if (p.length == 4 && (p[3].equals("page.jpg") || p[3].equals("encrypted.jpg"))) {
                JsonObject page = pageById(p[2]);
                if (page != null) send(ex, 200, "image/png", placeholderPng(page.get("pageNumber").getAsInt()));
                else send(ex, 404, "text/plain", new byte[0]);
            } else if (p.length == 4 && p[0].equals("zip") && p[2].equals("pages") && p[3].endsWith(".pdf")) {
                JsonObject page = page(edition(p[1]), null, p[3].substring(0, p[3].length() - 4));
                if (page != null) send(ex, 200, "application/pdf", placeholderPdf(page.get("displayName").getAsString()));
                else send(ex, 404, "text/plain", new byte[0]);
            } else if (p.length == 3 && p[0].equals("SDKZipsV2") && p[2].endsWith("_and.zip")) {
                JsonObject edition = edition(p[2].substring(0, p[2].length() - "_and.zip".length()));
                if (edition != null) send(ex, 200, "application/zip", editionZip(edition));
                else send(ex, 404, "text/plain", new byte[0]);
            } else if (path.equals("/config")) {
                sendJson(ex, readJson(Paths.get(DATA_DIR, "config.json")));
            } else if (path.endsWith("/html5/searchjson.aspx")) {
                sendJson(ex, search(q.get("q"), q.get("eid"), "e".equals(q.get("t"))));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Search in the text of the edition's pages: every word ("p") or the exact phrase ("e"). */
    private static JsonObject search(String query, String editionGuid, boolean exact) throws IOException {
        JsonArray results = new JsonArray();
        JsonObject edition = edition(editionGuid);
        String needle = query == null ? "" : query.toLowerCase(Locale.ROOT).trim();
        if (edition != null && !needle.isEmpty()) {
            for (JsonElement e : edition.getAsJsonArray("pages")) {
                JsonObject page = e.getAsJsonObject();
                String text = page.has("text") ? page.get("text").getAsString() : "";
                boolean hit = exact ? text.toLowerCase(Locale.ROOT).contains(needle) : allWords(text, needle);
                if (hit) {
                    JsonObject r = new JsonObject();
                    r.addProperty("@pnum", page.get("pageNumber").getAsInt());
                    r.addProperty("@eid", editionGuid);
                    r.addProperty("@name", page.get("displayName").getAsString());
                    r.addProperty("#text", text);
                    results.add(r);
                }
            }
        }
        JsonObject resultsJson = new JsonObject();
        resultsJson.add("result", results);
        JsonObject searchJson = new JsonObject();
        searchJson.add("results", resultsJson);
        JsonObject root = new JsonObject();
        root.add("search", searchJson);
        return root;
    }

    private static boolean allWords(String text, String words) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String w : words.split("\\s+")) if (!lower.contains(w)) return false;
        return true;
    }

    /** The edition's article list (each article's address on this server), or null. */
    private static JsonObject articles(String editionGuid) throws IOException {
        JsonObject edition = edition(editionGuid), articles = new JsonObject();
        JsonArray popovers = new JsonArray();
        if (edition != null && edition.has("articles")) {
            for (JsonElement e : edition.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.remove("body");
                a.addProperty("url", baseUrl() + "/edition/" + editionGuid + "/article/" + a.get("id").getAsString());
                popovers.add(a);
            }
        }
        articles.add("popovers", popovers);
        return edition != null ? articles : null;
    }

    /** One article's text, or null. */
    private static JsonObject article(String editionGuid, String id) throws IOException {
        JsonObject article = null, edition = edition(editionGuid);
        if (edition != null && edition.has("articles")) {
            for (JsonElement e : edition.getAsJsonArray("articles")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    article = new JsonObject();
                    article.add("body", e.getAsJsonObject().get("body"));
                }
            }
        }
        return article;
    }

    /** The page's media objects as PXML_Parser reads them: an itemData per entry of the page's "overlays", one element per field. */
    private static byte[] pxml(JsonObject page) {
        StringBuilder xml = new StringBuilder("<items>");
        if (page.has("overlays")) {
            for (JsonElement e : page.getAsJsonArray("overlays")) {
                xml.append("<itemData>");
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    xml.append('<').append(f.getKey()).append('>').append(f.getValue().getAsString().replace("&", "&amp;").replace("<", "&lt;"))
                            .append("</").append(f.getKey()).append('>');
                }
                xml.append("</itemData>");
            }
        }
        return xml.append("</items>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The edition's download as PSEditionManager.processPagesArticles registers it from the folder it is unpacked
     * into: each page's PDF, image and PXML, the article list and each article, every file at the top of the zip and
     * named by the SHA-1 of the address the SDK computes for it (PSEndpointManager's hosts are this server).
     */
    private static byte[] editionZip(JsonObject edition) throws IOException {
        String guid = edition.get("editionGuid").getAsString(), base = baseUrl();
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (JsonElement e : edition.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            String pid = page.get("pid").getAsString();
            files.put(base + "/zip/" + guid + "/pages/" + page.get("andpid").getAsString() + ".pdf", placeholderPdf(page.get("displayName").getAsString()));
            files.put(base + "/" + pid.charAt(0) + "/" + pid.charAt(1) + "/" + pid + "/page.jpg", placeholderPng(page.get("pageNumber").getAsInt()));
            files.put(base + "/reader6/get_pxml.aspx?edid=" + guid + "&pnum=" + page.get("pageNumber").getAsInt(), pxml(page));
        }
        JsonObject articles = articles(guid);
        files.put(base + "/edition/" + guid + "/articles", articles.toString().getBytes(StandardCharsets.UTF_8));
        for (JsonElement e : articles.getAsJsonArray("popovers")) {
            JsonObject a = e.getAsJsonObject();
            files.put(a.get("url").getAsString(), article(guid, a.get("id").getAsString()).toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(MiscUtils.toSHA1(f.getKey().getBytes(StandardCharsets.UTF_8))));
                zip.write(f.getValue());
            }
        }
        return bytes.toByteArray();
    }

    /** Adds the edition's download address on this server. */
    private static JsonObject withZipUrl(JsonObject edition) {
        if (edition != null) {
            edition.addProperty("andZipUrl", baseUrl() + "/SDKZipsV2/" + edition.get("publicationGuid").getAsString()
                    + "/" + edition.get("editionGuid").getAsString() + "_and.zip");
        }
        return edition;
    }

    private static JsonObject edition(String guid) throws IOException {
        if (guid == null) return null;
        JsonElement e = readJson(Paths.get(DATA_DIR, "editions", safe(guid) + ".json"));
        return e == null ? null : e.getAsJsonObject();
    }

    private static JsonObject page(JsonObject edition, String pnum, String pguid) {
        if (edition == null) return null;
        for (JsonElement e : edition.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            if ((pnum != null && pnum.equals(page.get("pageNumber").getAsString()))
                    || (pguid != null && (pguid.equals(page.get("andpid").getAsString()) || pguid.equals(page.get("pid").getAsString())))) return page;
        }
        return null;
    }

    private static JsonObject pageById(String pageGuid) throws IOException {
        try (java.util.stream.Stream<Path> files = Files.list(Paths.get(DATA_DIR, "editions"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                JsonObject page = page(readJson(f).getAsJsonObject(), null, pageGuid);
                if (page != null) return page;
            }
        }
        return null;
    }

    private static String safe(String name) {
        return name.replaceAll("[^A-Za-z0-9-]", "");
    }

    private static JsonElement readJson(Path file) throws IOException {
        if (!Files.isRegularFile(file)) return null;
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(URLDecoder.decode(v, StandardCharsets.UTF_8), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        if (json == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** A one-page PDF (page size of a tabloid page, in points) that shows the page's name. */
    static byte[] placeholderPdf(String name) {
        String text = "BT /F1 48 Tf 100 1000 Td (" + name.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 792 1224] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A plain page-sized grey PNG, a shade lighter per page number. */
    static byte[] placeholderPng(int pageNumber) throws IOException {
        int w = 60, h = 80;
        byte shade = (byte) Math.min(250, 170 + 20 * pageNumber);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w * 3; x++) raw[i++] = shade;
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
