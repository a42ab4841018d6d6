/*
 * Stand-in for the text chat's server (README): users, rooms and messages kept in memory, with ids
 * that grow. Answers each path the chat API calls as chat.api's models read them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatServer {
    /** A chat user, with the picture that logging in uploaded. */
    public static class User {
        public String id;
        public String name;
        public byte[] picture;
    }

    /** A message of a room (roomId set) or between two users (toUserId set). */
    public static class Message {
        public int id;
        public String userId;
        public String roomId;
        public String toUserId;
        public String text;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String[]> rooms = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    private final AtomicInteger nextUserId = new AtomicInteger(1);
    private final AtomicInteger nextMessageId = new AtomicInteger(1);
    private final String base;

    ChatServer(HttpServer http, String base) {
        this.base = base;
        reset();
        http.createContext("/chat/user_login.php", this::login);
        http.createContext("/chat/onetoone_display_list.php", this::users);
        http.createContext("/chat/onetoone_firsttime_load.php", exchange -> conversation(exchange, false));
        http.createContext("/chat/onetoone_chat_display.php", exchange -> conversation(exchange, true));
        http.createContext("/chat/onetoone_chat_add.php", this::sendToUser);
        http.createContext("/chat/room_display.php", this::rooms);
        http.createContext("/chat/chat_add.php", exchange -> room(exchange, false));
        http.createContext("/chat/display_record.php", exchange -> room(exchange, true));
        http.createContext("/chat/chat_insert.php", this::sendToRoom);
    }

    synchronized void reset() {
        users.clear();
        messages.clear();
        rooms.clear();
        rooms.put("1", new String[]{"General", "120"});
        rooms.put("2", new String[]{"Friends", "45"});
    }

    /** Signs a user in with a name and a picture; the user gets the next id. */
    public synchronized User addUser(String name) {
        User user = new User();
        user.id = String.valueOf(nextUserId.getAndIncrement());
        user.name = name;
        users.put(user.id, user);
        return user;
    }

    /** Stores a message and gives it the next id. */
    public synchronized Message addMessage(String userId, String roomId, String toUserId, String text) {
        Message message = new Message();
        message.id = nextMessageId.getAndIncrement();
        message.userId = userId;
        message.roomId = roomId;
        message.toUserId = toUserId;
        message.text = text;
        messages.add(message);
        return message;
    }

    private static JsonObject answer(boolean success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success ? 1 : 0);
        reply.addProperty("message", message);
        return reply;
    }

    private String pictureOf(User user) {
        return user == null ? "" : base + "chat/profile/" + user.id;
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = Multipart.parts(exchange);
        String name = parts.containsKey("user_name") ? new String(parts.get("user_name"), StandardCharsets.UTF_8) : "";
        JsonObject reply;
        if (name.trim().isEmpty() || !parts.containsKey("user_profile")) {
            reply = answer(false, "Name and profile picture are required");
        } else {
            User user = addUser(name);
            user.picture = parts.get("user_profile");
            reply = answer(true, "Login successful");
            JsonObject data = new JsonObject();
            data.addProperty("user_id", user.id);
            data.addProperty("user_name", user.name);
            data.addProperty("User_Profile", pictureOf(user));
            reply.add("response", data);
        }
        StandInServer.reply(exchange, 200, reply.toString());
    }

    private synchronized void users(HttpExchange exchange) throws IOException {
        String me = StandInServer.form(exchange).get("user_id");
        JsonArray list = new JsonArray();
        for (User user : users.values()) {
            if (user.id.equals(me)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("user_id", user.id);
            item.addProperty("user_name", user.name);
            item.addProperty("user_profile", pictureOf(user));
            list.add(item);
        }
        JsonObject reply = answer(true, "Users");
        reply.add("userdisplay", list);
        StandInServer.reply(exchange, 200, reply.toString());
    }

    private JsonObject userMessage(Message message) {
        User sender = users.get(message.userId);
        JsonObject item = new JsonObject();
        item.addProperty("onchatid", String.valueOf(message.id));
        item.addProperty("userid", message.userId);
        item.addProperty("chatuserid", message.toUserId);
        item.addProperty("user_name", sender == null ? "" : sender.name);
        item.addProperty("user_profile", pictureOf(sender));
        item.addProperty("chat_name", message.text);
        return item;
    }

    /** The history between two users, or with newer set only what came after on_chat_id (all of it without one). */
    private synchronized void conversation(HttpExchange exchange, boolean newer) throws IOException {
        Map<String, String> form = StandInServer.form(exchange);
        String me = form.get("user_id");
        String other = form.get("chat_user_id");
        String after = form.get("on_chat_id");
        JsonArray list = new JsonArray();
        int from = after == null || after.isEmpty() ? 0 : Integer.parseInt(after);
        for (Message message : messages) {
            boolean between = message.roomId == null
                    && ((message.userId.equals(me) && other.equals(message.toUserId))
                    || (message.userId.equals(other) && me.equals(message.toUserId)));
            if (between && message.id > from) list.add(userMessage(message));
        }
        JsonObject reply = answer(newer || list.size() > 0, list.size() > 0 || newer ? "Chat" : "No chat found");
        reply.add("chat_responce", list);
        if (!newer) reply.addProperty("lastseen", users.containsKey(other) ? "Online" : "Offline");
        StandInServer.reply(exchange, 200, reply.toString());
    }

    private void sendToUser(HttpExchange exchange) throws IOException {
        Map<String, String> form = StandInServer.form(exchange);
        Message message = addMessage(form.get("user_id"), null, form.get("chat_user_id"), form.get("chat_name"));
        JsonObject reply = answer(true, "Sent");
        synchronized (this) {
            reply.add("chat_responce", userMessage(message));
        }
        StandInServer.reply(exchange, 200, reply.toString());
    }

    private synchronized void rooms(HttpExchange exchange) throws IOException {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String[]> room : rooms.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("room_id", room.getKey());
            item.addProperty("room_name", room.getValue()[0]);
            item.addProperty("online_number", room.getValue()[1]);
            item.addProperty("room_image", base + "chat/room/" + room.getKey());
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("responce", list);
        StandInServer.reply(exchange, 200, reply.toString());
    }

    private JsonElement roomMessage(Message message) {
        User sender = users.get(message.userId);
        JsonObject item = new JsonObject();
        item.addProperty("chat_id", String.valueOf(message.id));
        item.addProperty("user_id", message.userId);
        item.addProperty("room_id", message.roomId);
        item.addProperty("user_name", sender == null ? "" : sender.name);
        item.addProperty("user_profile", pictureOf(sender));
        item.addProperty("chat_name", message.text);
        return item;
    }

    /** A room's history, or with newer set only what came after chat_id (all of it without one). */
    private synchronized void room(HttpExchange exchange, boolean newer) throws IOException {
        Map<String, String> form = StandInServer.form(exchange);
        String room = form.get("room_id");
        String after = form.get("chat_id");
        JsonArray list = new JsonArray();
        int from = after == null || after.isEmpty() ? 0 : Integer.parseInt(after);
        for (Message message : messages) {
            if (room != null && room.equals(message.roomId) && message.id > from) list.add(roomMessage(message));
        }
        JsonObject reply = answer(newer || list.size() > 0, list.size() > 0 || newer ? "Chat" : "No chat found");
        reply.add("chat_responce", list);
        StandInServer.reply(exchange, 200, reply.toString());
    }

    private void sendToRoom(HttpExchange exchange) throws IOException {
        Map<String, String> form = StandInServer.form(exchange);
        Message message = addMessage(form.get("user_id"), form.get("room_id"), null, form.get("chat_name"));
        JsonObject reply = answer(true, "Sent");
        synchronized (this) {
            reply.add("response", roomMessage(message));
        }
        StandInServer.reply(exchange, 200, reply.toString());
    }
}
