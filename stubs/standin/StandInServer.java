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
    /** The text chat's server, on the same port under chat/. */
    public final ChatServer chat;
    /** The ad configuration records by key_id, read from adconfig.json. */
    public final Map<String, JsonElement> adConfigs = new ConcurrentHashMap<>();
    /** The room server's rooms, the last one given to each device. */
    public final Map<String, Integer> roomsByDevice = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger nextRoomId = new java.util.concurrent.atomic.AtomicInteger(100);
    /** The forms posted to the ad-config API's "stack", in order. */
    public final java.util.List<Map<String, String>> stackPosts = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The random-match server's users, by the device's android_id. */
    public final Map<String, MatchUser> matchUsers = new ConcurrentHashMap<>();

    /** A user of the random-match server. */
    public static class MatchUser {
        public int userId;
        public String name;
        public String gender;
        public String qbId;
        public int balance = 10;
        public boolean searching;
    }

    public StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        chat = new ChatServer(http, base);
        reset();
        http.createContext("/config/key_Application", this::adConfig);
        http.createContext("/config/stack", exchange -> {
            stackPosts.add(form(exchange));
            reply(exchange, 200, "{\"status\":1,\"message\":\"stored\"}");
        });
        http.createContext("/match/balance", this::balance);
        http.createContext("/room/new", exchange -> {
            String device = String.valueOf(exchange.getRequestURI().getQuery()).replace("DeviceId=", "");
            int room = nextRoomId.getAndIncrement();
            roomsByDevice.put(device, room);
            reply(exchange, 200, "{\"RoomId\":\"" + room + "\",\"Success\":\"true\"}");
        });
        http.createContext("/vpn/servers", exchange -> reply(exchange, 200, java.util.Base64.getEncoder()
                .encodeToString(Files.readAllBytes(Paths.get("stubs/standin/vpnservers.json")))));
        http.createContext("/match/login", this::login);
        http.createContext("/match/registerUser", this::registerUser);
        http.createContext("/match/findUser", this::findUser);
        http.createContext("/match/leaveSearch", this::leaveSearch);
        http.createContext("/match/extradata.php", exchange -> reply(exchange, 200,
                new String(Files.readAllBytes(Paths.get("stubs/standin/extradata.json")), StandardCharsets.UTF_8)));
        appList("/apps/more", "sdk_responce", "apps");
        appList("/apps/list", "response", "apps");
        appList("/apps/videos", "Randomvideo", "videos");
        appList("/apps/adids", "response", "adids");
        http.start();
    }

    /** Answers one list of stubs/standin/apps.json under the key that its caller reads. */
    private void appList(String path, String key, String list) {
        http.createContext(path, exchange -> {
            JsonObject lists = JsonParser.parseString(new String(Files.readAllBytes(
                    Paths.get("stubs/standin/apps.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.add(key, lists.get(list));
            reply(exchange, 200, answer.toString());
        });
    }

    private static StandInServer running;

    /**
     * Starts the server, once per process (per Robolectric sandbox), and points the app's address
     * settings at it. Retrofit also picks, once, the thread its callbacks arrive on: on a device
     * (java.vm.name "Dalvik") the main looper. The name is shown to Retrofit alone, while its
     * Platform loads, so that it calls back there here too.
     */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer();
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, StandInServer.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        }
        // Set on every start: each Robolectric sandbox of a test run has its own server.
        System.setProperty("randomchat.server.config", running.base + "config/");
        System.setProperty("randomchat.server.match", running.base + "match/");
        System.setProperty("randomchat.server.chat", running.base + "chat/");
        System.setProperty("randomchat.server.room", running.base + "room/new");
        System.setProperty("randomchat.server.vpn", running.base + "vpn/servers");
        System.setProperty("randomchat.server.moreapps", running.base + "apps/more");
        System.setProperty("randomchat.server.applist", running.base + "apps/list");
        System.setProperty("randomchat.server.videos", running.base + "apps/videos");
        System.setProperty("randomchat.server.adids", running.base + "apps/adids");
        return running;
    }

    /** Forgets what earlier requests changed: the state is as the data files give it. */
    public void reset() throws IOException {
        chat.reset();
        matchUsers.clear();
        stackPosts.clear();
        roomsByDevice.clear();
        adConfigs.clear();
        JsonObject records = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get("stubs/standin/adconfig.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> record : records.entrySet()) adConfigs.put(record.getKey(), record.getValue());
    }

    private int nextUserId = 1;

    private static JsonObject status(boolean status, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        if (data != null) reply.add("data", data);
        return reply;
    }

    /** Signs a device in with a nickname and a gender (1 male, 0 female); the user keeps its id. */
    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> fields = form(exchange);
        MatchUser user;
        synchronized (matchUsers) {
            user = matchUsers.computeIfAbsent(String.valueOf(fields.get("android_id")), id -> new MatchUser());
            if (user.userId == 0) user.userId = nextUserId++;
        }
        user.name = fields.get("name");
        user.gender = fields.get("gender");
        JsonObject data = new JsonObject();
        data.addProperty("user_id", user.userId);
        reply(exchange, 200, status(true, data).toString());
    }

    /** Records the QuickBlox id that a signed-in device calls and is called with. */
    private void registerUser(HttpExchange exchange) throws IOException {
        Map<String, String> fields = form(exchange);
        MatchUser user = matchUsers.get(String.valueOf(fields.get("android_id")));
        if (user != null) {
            user.qbId = fields.get("qb_id");
            user.name = fields.get("name");
        }
        reply(exchange, 200, status(user != null, null).toString());
    }

    /**
     * Puts the device among the searching users and pairs it with another searching user when
     * there is one: both leave the search, and the caller gets the other's QuickBlox id.
     */
    private void findUser(HttpExchange exchange) throws IOException {
        MatchUser user = matchUsers.get(String.valueOf(form(exchange).get("android_id")));
        MatchUser opponent = null;
        synchronized (matchUsers) {
            if (user != null && user.qbId != null) {
                for (MatchUser other : matchUsers.values()) {
                    if (other != user && other.searching && other.qbId != null) {
                        opponent = other;
                        break;
                    }
                }
                user.searching = opponent == null;
                if (opponent != null) opponent.searching = false;
            }
        }
        JsonObject data = null;
        if (opponent != null) {
            data = new JsonObject();
            data.addProperty("opponent_id", opponent.qbId);
        }
        reply(exchange, 200, status(opponent != null, data).toString());
    }

    /** Takes the device out of the search. */
    private void leaveSearch(HttpExchange exchange) throws IOException {
        MatchUser user = matchUsers.get(String.valueOf(form(exchange).get("android_id")));
        if (user != null) user.searching = false;
        reply(exchange, 200, status(user != null, null).toString());
    }

    /** The random-match server's balance of a user. */
    private void balance(HttpExchange exchange) throws IOException {
        MatchUser user = matchUsers.get(String.valueOf(form(exchange).get("android_id")));
        JsonObject reply = new JsonObject();
        reply.addProperty("success", user != null);
        if (user != null) {
            JsonObject data = new JsonObject();
            data.addProperty("balance", user.balance);
            reply.add("data", data);
        }
        reply(exchange, 200, reply.toString());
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
