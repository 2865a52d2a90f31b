// Stands in for the welredor API server (the ad-targeting service the welredor SDK talks to): a
// plain loopback HTTP server that keeps what is posted and answers in the shapes the SDK parses.
// Paths: GET engine/script.js (engine-script.js beside this file), GET lookalikes, POST events,
// GET users/{id}/events, POST users/{id}/aliases, POST users/{id}/properties, POST errors.
package com.welredor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class WelredorServer {
    static final String SCRIPT_FILE = "stubs/com/welredor/stubserver/engine-script.js";
    private static HttpServer server;
    private static final List<String[]> received = new ArrayList<>(); // {path, body}
    private static final JsonArray events = new JsonArray();
    private static volatile int failureStatus;
    private static volatile int refused;

    private WelredorServer() {
    }

    /** Starts on 127.0.0.1:port (0 picks a free port); returns the port. The API base URL is http://127.0.0.1:PORT/. */
    public static synchronized int start(int port) throws IOException {
        stop();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", WelredorServer::handle);
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        synchronized (received) {
            received.clear();
            while (events.size() > 0) events.remove(0);
        }
        failureStatus = 0;
        refused = 0;
    }

    /** From now on every POST is answered with this HTTP status (0: answer normally). */
    public static void failPostsWith(int status) {
        failureStatus = status;
    }

    /** How many POSTs were answered with the failure status. */
    public static int refused() {
        return refused;
    }

    /** The bodies posted to a path (e.g. "/events"), oldest first. */
    public static List<String> received(String path) {
        List<String> out = new ArrayList<>();
        synchronized (received) {
            for (String[] r : received) if (r[0].equals(path)) out.add(r[1]);
        }
        return out;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if ("POST".equals(ex.getRequestMethod())) {
            if (failureStatus != 0) {
                refused++;
                send(ex, failureStatus, "{\"message\":\"stand-in failure\"}");
                return;
            }
            synchronized (received) {
                received.add(new String[]{path, body});
                if (path.equals("/events")) events.addAll(JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("events"));
            }
        }
        String[] parts = path.split("/");
        if (path.equals("/engine/script.js")) {
            send(ex, 200, new String(Files.readAllBytes(Paths.get(SCRIPT_FILE)), StandardCharsets.UTF_8));
        } else if (path.equals("/lookalikes")) {
            send(ex, 200, "{\"models\":[]}");
        } else if (path.equals("/events") || path.equals("/errors")) {
            send(ex, 200, "{}");
        } else if (parts.length == 4 && parts[1].equals("users") && parts[3].equals("events")) {
            send(ex, 200, userEvents(parts[2], ex.getRequestURI().getQuery()));
        } else if (parts.length == 4 && parts[1].equals("users") && parts[3].equals("aliases")) {
            send(ex, 204, null);
        } else if (parts.length == 4 && parts[1].equals("users") && parts[3].equals("properties")) {
            send(ex, 200, body);
        } else {
            send(ex, 404, "{\"message\":\"not found\"}");
        }
    }

    /** The user's posted events newer than since=epoch ms (all when absent). */
    private static String userEvents(String userId, String query) {
        long since = query != null && query.startsWith("since=") ? Long.parseLong(query.substring(6)) : Long.MIN_VALUE;
        JsonArray out = new JsonArray();
        synchronized (received) {
            for (JsonElement e : events) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("user_id").getAsString().equals(userId) && o.get("time").getAsLong() > since) out.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.add("events", out);
        return result.toString();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", ex.getRequestURI().getPath().endsWith(".js") ? "application/javascript" : "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("welredor API stand-in: http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }
}
