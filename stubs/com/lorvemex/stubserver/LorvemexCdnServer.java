// Stands in for the lorvemex ad-quality service (the CDN the SDK fetches its config and integration
// script from, and the metrics server it posts werror reports to): a plain HTTP server on a loopback
// port. It answers GET <propertyId>/sdk/<format>/config.js (a made-up config for the property ids
// it knows, 404 for others), GET sdk/<api>/<version>/wrap.js (a small script template) and
// POST metrics/werror (accepted and dropped). Point ResolvedConfig's defaultCdn, defaultWrapperUrl
// and defaultAdServer at baseUrl().
package com.lorvemex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LorvemexCdnServer {
    /** The property ids this stand-in has a config for. */
    public static final Set<String> PROPERTY_IDS = Set.of("stand-in-property-000000001");

    private static final Pattern CONFIG = Pattern.compile("/([^/]+)/sdk/([^/]+)/config\\.js");
    private static final Pattern SCRIPT = Pattern.compile("/sdk/([^/]+)/([^/]+)/wrap\\.js");
    /** Every page is scanned except those of blocked.test; one device in a hundred samples all pages. */
    private static final String CONFIG_JSON = "{\n"
            + "  \"common\": {\n"
            + "    \"global.servers.metrics\": \"{base}metrics/\",\n"
            + "    \"inApp.config.mergePolicy\": \"inApp\",\n"
            + "    \"inApp.config.timeToLive\": 3600,\n"
            + "    \"inApp.exclusion.environment.policy\": \"allow<-exclude<-include\",\n"
            + "    \"inApp.exclusion.environment.exclude\": {\"urlRegexes\": [\"^https?://([^/]*\\\\.)?blocked\\\\.test/\"]},\n"
            + "    \"inApp.exclusion.environment.include\": {\"urlRegexes\": [\"^https?://blocked\\\\.test/allowed/\"]},\n"
            + "    \"inApp.integration.enabled\": true,\n"
            + "    \"inApp.integration.script.version\": \"000000000001\",\n"
            + "    \"inApp.sampling.environment.rate\": 0.0025,\n"
            + "    \"inApp.servers.integration.script\": \"{base}\",\n"
            + "    \"inWebView.enabled\": true,\n"
            + "    \"inWebView.scanning.enabled\": true,\n"
            + "    \"inWebView.adProviders\": [\"gam\"],\n"
            + "    \"inWebView.errors.reportGeneric\": true\n"
            + "  },\n"
            + "  \"additionalConfigsDistributions\": [[{\"name\": \"sampleAll\", \"weight\": 1}, {\"weight\": 99}]],\n"
            + "  \"additionalConfigs\": {\"sampleAll\": {\"settings\": {\"inApp.sampling.environment.rate\": 1.0}}}\n"
            + "}\n";
    private static final String SCRIPT_JS = "(function () {\n"
            + "  var settings = '$lorvemex_settings';\n"
            + "  window.lorvemexSettings = settings;\n"
            + "})();\n";

    private static HttpServer server;

    private LorvemexCdnServer() {
    }

    /** Starts on 127.0.0.1:port (0 = a free port); returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", LorvemexCdnServer::handle);
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** "http://127.0.0.1:<port>/". */
    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher config = CONFIG.matcher(path);
            Matcher script = SCRIPT.matcher(path);
            if ("POST".equals(ex.getRequestMethod()) && path.equals("/metrics/werror")) {
                ex.getRequestBody().readAllBytes();
                send(ex, 200, "text/plain", "");
            } else if (config.matches() && PROPERTY_IDS.contains(config.group(1))) {
                send(ex, 200, "application/javascript", CONFIG_JSON.replace("{base}", baseUrl()));
            } else if (script.matches()) {
                send(ex, 200, "application/javascript", SCRIPT_JS);
            } else {
                send(ex, 404, "text/plain", "not found: " + path);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("lorvemex CDN stand-in on " + baseUrl());
        Thread.currentThread().join();
    }
}
