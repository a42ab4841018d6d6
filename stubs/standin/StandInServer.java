/*
 * Stand-in for the app's own servers (README, "Stand-ins"): one com.sun.net.httpserver server on
 * 127.0.0.1 with real in-memory state. Starting it points the app's address settings (the system
 * properties that replace the hidden addresses) at it. Tests and the start command run it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    public final HttpServer http;
    public final String base;
    /** The ad configuration records by key_id, read from adconfig.json. */
    public final Map<String, JsonElement> adConfigs = new ConcurrentHashMap<>();

    public StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        JsonObject records = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get("stubs/standin/adconfig.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> record : records.entrySet()) adConfigs.put(record.getKey(), record.getValue());
        http.createContext("/config/key_Application", this::adConfig);
        http.start();
    }

    /**
     * Starts the server and points the app's address settings at it. Retrofit also picks, once, the
     * thread its callbacks arrive on: on a device (java.vm.name "Dalvik") the main looper. The name is
     * shown to Retrofit alone, while its Platform loads, so that it calls back there here too.
     */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        System.setProperty("randomchat.server.config", server.base + "config/");
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StandInServer.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        return server;
    }

    /** The ad-config API: the record for the posted key_id, as a list of one, or an empty list. */
    private void adConfig(HttpExchange exchange) throws IOException {
        JsonArray response = new JsonArray();
        JsonElement record = adConfigs.get(form(exchange).get("key_id"));
        if (record != null) response.add(record);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("message", record != null ? "success" : "no record");
        reply.add("response", response);
        reply(exchange, 200, reply.toString());
    }

    public void stop() {
        http.stop(0);
    }

    /** The request body as a form: the fields of a url-encoded POST. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
