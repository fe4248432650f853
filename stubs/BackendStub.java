/*
 * Stand-in for the app's backend, which cannot be had here: a small JSON server on this machine
 * (the JDK's com.sun.net.httpserver and Gson) that answers every call of retrofit/ApiInterface
 * from the made-up data in accounts.json, students.json and labels.json, kept in memory.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class BackendStub {

    static final int PAGE_SIZE = 5;
    private static HttpServer server;
    private static String baseUrl;
    private static JsonArray accounts, students;
    private static JsonObject labels;
    private static final Map<String, JsonObject> sessions = new HashMap<>();
    private static int qrCount;

    /**
     * Starts the server on a free loopback port once, (re)loads its data and returns the base URL
     * that the app's "graduation.api.url" setting is to take.
     */
    public static synchronized String start() throws IOException {
        accounts = load("accounts.json").getAsJsonArray();
        students = load("students.json").getAsJsonArray();
        labels = load("labels.json").getAsJsonObject();
        sessions.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/api/", BackendStub::api);
            server.createContext("/qr/", BackendStub::qr);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return baseUrl + "api/";
    }

    /** The accounts that can sign in, for the start command to print. */
    public static JsonArray accounts() {
        return accounts;
    }

    /** One student record as the backend holds it now. */
    public static synchronized JsonObject student(String id) {
        return find(id);
    }

    private static JsonElement load(String name) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                BackendStub.class.getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        }
    }

    private static synchronized void api(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject req;
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            req = new JsonParser().parse(in).getAsJsonObject();
        }
        JsonObject reply;
        if (call.equals("UserAuthentication")) {
            reply = signIn(req);
        } else if (call.equals("ForgotPassword")) {
            reply = forgotPassword(req);
        } else {
            JsonObject user = sessions.get(str(req, "AuthToken"));
            reply = user == null ? result(0, 101, "Your session has expired") : answer(call, req, user);
        }
        send(exchange, 200, "application/json", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject answer(String call, JsonObject req, JsonObject user) {
        switch (call) {
            case "GetTranslation": {
                if (!labels.has(user.get("Language").getAsString())) return result(0, 103, "No labels in this language");
                JsonObject reply = labels.getAsJsonObject(user.get("Language").getAsString()).deepCopy();
                reply.add("myAppResult", result(1, 0, "Success").get("myAppResult"));
                return reply;
            }
            case "GetUserInfo": {
                JsonObject student = find(str(req, "AiuUserID"));
                if (student == null) return result(0, 103, "No record found");
                JsonObject reply = result(1, 0, "Success");
                reply.add("myAiuStudent", student);
                return reply;
            }
            case "SimpleSearch": {
                String keyword = str(req, "Keyword").toLowerCase(Locale.ROOT);
                return list(select(s -> has(s, "Name", keyword) || has(s, "AiuUserID", keyword) || has(s, "Email", keyword)),
                        0, Integer.MAX_VALUE);
            }
            case "AdvanceSearch":
                return list(select(s -> matches(s, "AiuUserID", str(req, "AiuUserID")) && matches(s, "Name", str(req, "FirstName"))
                        && matches(s, "Name", str(req, "LastName")) && matches(s, "Email", str(req, "Email"))), 0, Integer.MAX_VALUE);
            case "UpdateUserInfo": {
                JsonObject student = find(str(req, "AiuUserID"));
                if (student == null) return result(0, 103, "No record found");
                String[][] fields = {{"FullName", "Name"}, {"Email", "Email"}, {"Country", "Country"}, {"Degree", "Degree"},
                        {"Major", "Major"}, {"NoofGuest", "NoOfGuest"}, {"TeamLeader", "TeamLeader"},
                        {"GroupNumber", "GroupNumber"}, {"Honors", "Honors"}, {"Consecutive", "Consecutive"}};
                for (String[] field : fields) {
                    if (req.has(field[0])) student.add(field[1], req.get(field[0]));
                }
                student.addProperty("IsRegister", true);
                return result(1, 0, "Information updated");
            }
            case "UserArrivalConfirmation": {
                JsonObject student = find(str(req, "AiuUserID"));
                if (student == null) return result(0, 103, "No record found");
                boolean arrived = req.get("ArrivalStatus").getAsBoolean();
                student.addProperty("ArrivalStatus", arrived);
                student.addProperty("Reason", str(req, "Reason"));
                student.addProperty("QRCode", arrived
                        ? baseUrl + "qr/AIU_" + str(student, "AiuUserID") + "_" + (++qrCount) + ".png" : "");
                JsonObject reply = result(1, 0, arrived ? "Arrival confirmed" : "Arrival cancelled");
                reply.add("myAiuStudent", student);
                return reply;
            }
            case "UserEnrollList":
                return list(sorted(select(s -> bool(s, "IsRegister") && !bool(s, "Archived")), str(req, "SortBy")),
                        req.get("Offset").getAsInt(), PAGE_SIZE);
            case "UserArchivedList":
                return list(sorted(select(s -> bool(s, "Archived") && str(s, "GraduationMonth").equals(str(req, "GraduationMonth"))),
                        str(req, "SortBy")), req.get("Offset").getAsInt(), PAGE_SIZE);
            default:
                return result(0, 404, "Unknown call " + call);
        }
    }

    private static JsonObject signIn(JsonObject req) {
        for (JsonElement element : accounts) {
            JsonObject account = element.getAsJsonObject();
            if (str(account, "AiuUserId").equals(str(req, "UserName")) && str(account, "Password").equals(str(req, "Password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, account);
                JsonObject reply = result(1, 0, "Success");
                reply.addProperty("AuthToken", token);
                JsonObject user = account.deepCopy();
                user.remove("Password");
                if (!str(user, "Photo").isEmpty()) user.addProperty("Photo", baseUrl + str(user, "Photo"));
                reply.add("myAppUser", user);
                return reply;
            }
        }
        return result(0, 102, "Invalid user id or password");
    }

    private static JsonObject forgotPassword(JsonObject req) {
        for (JsonElement element : accounts) {
            if (str(element.getAsJsonObject(), "Email").equalsIgnoreCase(str(req, "Email"))) {
                JsonObject reply = result(1, 0, "Success");
                reply.addProperty("Message", "Your password has been sent to " + str(req, "Email"));
                return reply;
            }
        }
        return result(0, 102, "This email is not registered");
    }

    private static List<JsonObject> select(Predicate<JsonObject> rule) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : students) {
            if (rule.test(element.getAsJsonObject())) found.add(element.getAsJsonObject());
        }
        return found;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String sortBy) {
        String key = "GroupNo".equals(sortBy) ? "GroupNumber" : "TeamLead".equals(sortBy) ? "TeamLeader" : "Consecutive";
        rows.sort(Comparator.comparing((JsonObject s) -> str(s, key).length()).thenComparing(s -> str(s, key)));
        return rows;
    }

    private static JsonObject list(List<JsonObject> rows, int offset, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < rows.size() && page.size() < size; i++) page.add(rows.get(i));
        JsonObject reply = result(1, 0, "Success");
        reply.add("myAiuStudentList", page);
        reply.addProperty("TotalRecord", rows.size());
        return reply;
    }

    private static JsonObject find(String id) {
        List<JsonObject> found = select(s -> str(s, "AiuUserID").equalsIgnoreCase(id));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject result(int rflag, int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("Rflag", rflag);
        result.addProperty("Code", code);
        result.addProperty("Message", message);
        JsonObject reply = new JsonObject();
        reply.add("myAppResult", result);
        return reply;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean bool(JsonObject object, String key) {
        return object.has(key) && object.get(key).getAsBoolean();
    }

    private static boolean has(JsonObject object, String key, String part) {
        return str(object, key).toLowerCase(Locale.ROOT).contains(part);
    }

    /** An empty criterion matches every record. */
    private static boolean matches(JsonObject object, String key, String criterion) {
        return has(object, key, criterion.toLowerCase(Locale.ROOT));
    }

    /** Answers /qr/TEXT.png with a QR code image of TEXT; the accounts' photos are such images too. */
    private static void qr(HttpExchange exchange) throws IOException {
        String text = exchange.getRequestURI().getPath().substring("/qr/".length()).replace(".png", "");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } catch (Exception e) {
            send(exchange, 400, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
