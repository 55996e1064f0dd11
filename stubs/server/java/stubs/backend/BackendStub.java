/*
 * Stand-in for the app's web backend, which cannot be had here.
 * Serves the same form-encoded POST calls from in-memory state and a JSON
 * data file, for tests (Robolectric, in-process) and local runs.
 */
package stubs.backend;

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
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class BackendStub {

    public static final String DEFAULT_DATA_FILE = "stubs/server/backend-data.json";
    private static final String BASE = "/api/api_gateway/";

    private static class User {
        final int id;
        final String firstName;
        final String lastName;
        final String email;
        final String password;

        User(int id, String firstName, String lastName, String email, String password) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.password = password;
        }
    }

    private final HttpServer server;
    private final JsonArray quizzes;
    private final JsonArray vehicleQuestions;

    private final List<User> users = new ArrayList<User>();
    private final Set<Integer> premium = new HashSet<Integer>();
    private final Map<String, JsonObject> attempts = new LinkedHashMap<String, JsonObject>();
    private final List<Map<String, String>> errors = new ArrayList<Map<String, String>>();
    private final List<JsonObject> vehicleRequests = new ArrayList<JsonObject>();

    private BackendStub(HttpServer server, JsonObject data) {
        this.server = server;
        this.quizzes = data.has("quizzes") ? data.getAsJsonArray("quizzes") : new JsonArray();
        this.vehicleQuestions = data.has("vehicle_questions")
                ? data.getAsJsonArray("vehicle_questions") : new JsonArray();
    }

    public static BackendStub start(int port) throws IOException {
        return start(port, DEFAULT_DATA_FILE);
    }

    public static BackendStub start(int port, String dataFile) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final BackendStub stub = new BackendStub(server, data);
        server.createContext("/", exchange -> stub.handle(exchange));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return stub;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String dataFile = args.length > 1 ? args[1] : DEFAULT_DATA_FILE;
        BackendStub stub = start(port, dataFile);
        System.out.println(stub.serverUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String serverUrl() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    // ---- test helpers ----

    public synchronized int registerUser(String firstName, String lastName, String email, String password) {
        if (findUser(email) != null) {
            return -1;
        }
        User user = new User(users.size() + 1, firstName, lastName, email, password);
        users.add(user);
        return user.id;
    }

    public synchronized boolean isPremium(int userId) {
        return premium.contains(userId);
    }

    public synchronized Map<String, JsonObject> receivedAttempts() {
        return new LinkedHashMap<String, JsonObject>(attempts);
    }

    public synchronized List<Map<String, String>> receivedErrors() {
        return new ArrayList<Map<String, String>>(errors);
    }

    public synchronized List<JsonObject> receivedVehicleRequests() {
        return new ArrayList<JsonObject>(vehicleRequests);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
            JsonObject reply = dispatch(path, form);
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonObject dispatch(String path, Map<String, String> form) {
        if (!path.startsWith(BASE + "/")) {
            return null;
        }
        String call = path.substring(BASE.length() + 1);
        if (call.equals("ws_register_student")) {
            return register(form);
        } else if (call.equals("ws_login")) {
            return login(form);
        } else if (call.equals("ws_forgot_password")) {
            return forgotPassword(form);
        } else if (call.equals("ws_get_data")) {
            return getData(form);
        } else if (call.equals("ws_sync_quiz_data")) {
            return syncQuizData(form);
        } else if (call.equals("ws_log_errors")) {
            return logError(form);
        } else if (call.equals("ws_get_customer_request")) {
            JsonObject reply = new JsonObject();
            reply.add("questions", vehicleQuestions.deepCopy());
            return reply;
        } else if (call.equals("ws_sync_customer_request")) {
            return syncCustomerRequest(form);
        } else if (call.equals("ws_go_premium")) {
            return goPremium(form);
        }
        return null;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String piece : body.split("&")) {
            if (piece.isEmpty()) {
                continue;
            }
            int eq = piece.indexOf('=');
            String key = eq < 0 ? piece : piece.substring(0, eq);
            String value = eq < 0 ? "" : piece.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    // ---- calls ----

    private JsonObject register(Map<String, String> form) {
        String email = field(form, "email");
        String password = decodePassword(field(form, "password"));
        if (email.isEmpty() || password.isEmpty()) {
            return status("false", "Please fill in all fields");
        }
        if (registerUser(field(form, "first_name"), field(form, "last_name"), email, password) < 0) {
            return status("false", "This email is already registered");
        }
        return status("true", "Registration successful. Please login.");
    }

    private JsonObject login(Map<String, String> form) {
        User user = findUser(field(form, "email"));
        String password = decodePassword(field(form, "password"));
        JsonObject reply = new JsonObject();
        if (user == null || !user.password.equals(password)) {
            reply.addProperty("message", "Invalid email or password");
            return reply;
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("user_id", user.id);
        profile.addProperty("first_name", user.firstName);
        profile.addProperty("last_name", user.lastName);
        profile.addProperty("email", user.email);
        profile.addProperty("phone", "");
        profile.addProperty("timezone", "UTC");
        profile.addProperty("status", "active");
        profile.addProperty("profile_picture", "");
        reply.add("user_profile", profile);
        return reply;
    }

    private JsonObject forgotPassword(Map<String, String> form) {
        if (findUser(field(form, "email")) != null) {
            return status("true", "Your password has been sent to your email");
        }
        return status("false", "This email is not registered");
    }

    private JsonObject getData(Map<String, String> form) {
        int sectionId = parseInt(field(form, "app_section_id"), -1);
        String since = field(form, "app_quiz_date");
        boolean premiumUser = premium.contains(parseInt(field(form, "user_id"), -1));

        JsonArray quizData = new JsonArray();
        Set<Integer> knownIds = new HashSet<Integer>();
        for (JsonElement element : quizzes) {
            JsonObject quiz = element.getAsJsonObject();
            knownIds.add(quiz.get("quiz_id").getAsInt());
            if (quiz.get("section_id").getAsInt() != sectionId) {
                continue;
            }
            if (!since.isEmpty() && quiz.get("quiz_updated_date").getAsString().compareTo(since) <= 0) {
                continue;
            }
            JsonObject copy = quiz.deepCopy();
            if (premiumUser) {
                copy.addProperty("is_practice_test", "1");
            }
            quizData.add(copy);
        }

        JsonArray deleted = new JsonArray();
        for (String id : field(form, "app_existing_quiz_id").split(",")) {
            int quizId = parseInt(id.trim(), Integer.MIN_VALUE);
            if (quizId != Integer.MIN_VALUE && !knownIds.contains(quizId)) {
                deleted.add(quizId);
            }
        }

        JsonObject section = new JsonObject();
        section.addProperty("section_id", sectionId);
        section.add("quiz_data", quizData);
        JsonArray courseData = new JsonArray();
        courseData.add(section);
        JsonObject reply = new JsonObject();
        reply.add("deleted_quiz", deleted);
        reply.add("course_data", courseData);
        return reply;
    }

    private JsonObject syncQuizData(Map<String, String> form) {
        JsonObject reply = new JsonObject();
        JsonObject root = parseObject(form.get("quiz_data"));
        if (root == null || !root.has("QuizData") || !root.get("QuizData").isJsonObject()) {
            return reply;
        }
        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("QuizData").entrySet()) {
            JsonElement value = entry.getValue();
            boolean ok = value.isJsonObject()
                    && value.getAsJsonObject().has("QuizID")
                    && value.getAsJsonObject().has("QuizAttemptedData")
                    && value.getAsJsonObject().get("QuizAttemptedData").isJsonObject();
            if (ok) {
                attempts.put(entry.getKey(), value.getAsJsonObject());
            }
            JsonObject result = new JsonObject();
            result.addProperty("status", ok ? "true" : "false");
            reply.add(entry.getKey(), result);
        }
        return reply;
    }

    private JsonObject logError(Map<String, String> form) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("user_details", field(form, "user_details"));
        row.put("error_type", field(form, "error_type"));
        row.put("error_message", field(form, "error_message"));
        errors.add(row);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("message", "Error message logged.");
        return reply;
    }

    private JsonObject syncCustomerRequest(Map<String, String> form) {
        JsonObject root = parseObject(form.get("sync_customer_data"));
        if (root == null || !root.has("sync_customer_data") || !root.get("sync_customer_data").isJsonObject()) {
            return status("false", "Invalid request");
        }
        vehicleRequests.add(root.getAsJsonObject("sync_customer_data"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "true");
        return reply;
    }

    private JsonObject goPremium(Map<String, String> form) {
        int userId = parseInt(field(form, "user_id"), -1);
        for (User user : users) {
            if (user.id == userId) {
                premium.add(userId);
                return status("true", "Premium activated");
            }
        }
        return status("false", "Unknown user");
    }

    // ---- helpers ----

    private User findUser(String email) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static String field(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value;
    }

    private static String decodePassword(String encoded) {
        if (encoded.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject parseObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }
}
