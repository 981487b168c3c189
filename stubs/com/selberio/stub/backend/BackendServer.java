// 替身 (stand-in): local loopback replacement for the app's vendor REST backend (api/v1/app/...), written from the app's calls.
package com.selberio.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A small working backend for the customer app. All API calls are POST and are matched on the part of the
 * path after the last "api/v1/", so any base-URL prefix works. Answers use the envelope
 * {code, status, msg, errMsg, data}; success is code 200, HTTP status is always 200.
 * Files it keeps (avatars, documents, invoices, the APK) are served by GET under "files/NAME".
 *
 * Order paymentStatus values: 0 = unpaid ("待付款"), 1 = paid ("已支付"), 2 = cancelled ("已取消").
 */
public class BackendServer {

    public static final int PAYMENT_UNPAID = 0;
    public static final int PAYMENT_PAID = 1;
    public static final int PAYMENT_CANCELLED = 2;

    public static final int CODE_OK = 200;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_UNAUTHORIZED = 401;
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_INVALID = 422;
    public static final int CODE_SERVER_ERROR = 500;

    private static final long TOKEN_LIFETIME_SECONDS = 7L * 24 * 3600;
    private static final long PHONE_CODE_LIFETIME_MILLIS = 10L * 60 * 1000;

    private static final java.util.Set<String> AUTHED_ENDPOINTS = new java.util.HashSet<>(java.util.Arrays.asList(
            "app/customer/user/getInfo",
            "app/staff/im/getNamecard",
            "app/customer/user/renewAvatar",
            "app/customer/order/getMyOrderList",
            "app/customer/order/getOrderProcess",
            "app/customer/order/getOrderInvoice",
            "app/customer/file/getMyDocumentsList",
            "app/customer/file/documentFileUpload",
            "app/customer/file/deleteDocument",
            "app/customer/AppFeedback/submitFeedback",
            "app/customer/im/getMyTeachersList"));

    private final Object lock = new Object();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Path dataFile;
    private final Path filesDir;
    private final BackendData data;

    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Long, List<String>> feedbacks = new HashMap<>();
    private final Map<String, PhoneCode> phoneCodes = new HashMap<>();
    private final List<String[]> mails = new ArrayList<>(); // {to, subject, body}
    private final List<String> requestLog = new ArrayList<>();
    private long nextDocumentId;

    private HttpServer server;
    private ExecutorService executor;
    private int port = -1;

    private static class Session {
        long userId;
        long expiresAt;
    }

    private static class PhoneCode {
        String areacode;
        String code;
        long expiresAt;
    }

    /** A failed call: becomes an envelope with this code and message. */
    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One decoded API request. */
    private static class Req {
        String endpoint;
        Headers headers;
        Map<String, String> query = new HashMap<>();
        JsonObject json = new JsonObject();
        Multipart multipart;

        String param(String name) {
            JsonElement e = json.get(name);
            if (e != null && !e.isJsonNull()) {
                if (e.isJsonPrimitive()) {
                    return e.getAsString();
                }
                return e.toString();
            }
            if (multipart != null) {
                Multipart.Part p = multipart.part(name);
                if (p != null && !p.isFile()) {
                    return p.text().trim();
                }
            }
            return query.get(name);
        }

        String trimmed(String name) {
            String v = param(name);
            if (v == null) {
                return null;
            }
            v = v.trim();
            return v.isEmpty() ? null : v;
        }

        Long longParam(String name) {
            String v = trimmed(name);
            if (v == null) {
                return null;
            }
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(CODE_BAD_REQUEST, "参数格式错误: " + name);
            }
        }
    }

    public BackendServer(Path dataFile) {
        this(dataFile, null);
    }

    /** @param filesDir where kept files go; null = a fresh temporary directory. */
    public BackendServer(Path dataFile, Path filesDir) {
        try {
            this.dataFile = dataFile;
            this.data = BackendData.load(dataFile);
            this.filesDir = filesDir != null ? Files.createDirectories(filesDir)
                    : Files.createTempDirectory("selberio-backend-files");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        long maxId = 0;
        for (BackendData.Document d : data.documents) {
            maxId = Math.max(maxId, d.id);
        }
        nextDocumentId = maxId + 1;
        seedFiles();
    }

    // ------------------------------------------------------------------ lifecycle

    public void start(int port) {
        synchronized (lock) {
            if (server != null) {
                throw new IllegalStateException("already started");
            }
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.createContext("/", this::handle);
            server.start();
            this.port = server.getAddress().getPort();
        }
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/backend/";
    }

    public void stop() {
        synchronized (lock) {
            if (server != null) {
                server.stop(0);
                server = null;
            }
            if (executor != null) {
                executor.shutdownNow();
                try {
                    executor.awaitTermination(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                executor = null;
            }
        }
    }

    public Path dataFile() {
        return dataFile;
    }

    public Path filesDir() {
        return filesDir;
    }

    /** URL under which a kept file is served. */
    public String fileUrl(String storedName) {
        if (storedName == null || storedName.isEmpty()) {
            return null;
        }
        if (storedName.startsWith("http://") || storedName.startsWith("https://")) {
            return storedName;
        }
        try {
            return baseUrl() + "files/" + URLEncoder.encode(storedName, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ------------------------------------------------------------------ test-facing helpers

    /** Feedback texts submitted by a user (who = email, phone, userName, imUserId or id). */
    public List<String> feedbacks(String who) {
        synchronized (lock) {
            BackendData.User u = findUser(who);
            if (u == null) {
                return Collections.emptyList();
            }
            List<String> list = feedbacks.get(u.id);
            return list == null ? Collections.emptyList() : new ArrayList<>(list);
        }
    }

    /** The last reset code sent to this phone number (without area code), or null. */
    public String lastPhoneCode(String phone) {
        synchronized (lock) {
            PhoneCode c = phoneCodes.get(normPhone(phone));
            return c == null ? null : c.code;
        }
    }

    /** Bodies of the mails sent to an address (reset-link mails), oldest first. */
    public List<String> mailsTo(String email) {
        synchronized (lock) {
            List<String> out = new ArrayList<>();
            for (String[] m : mails) {
                if (m[0].equalsIgnoreCase(email == null ? "" : email.trim())) {
                    out.add(m[2]);
                }
            }
            return out;
        }
    }

    /** Issues a fresh token for an account without a password check (for tests that skip the login screen). */
    public String loginToken(String who) {
        synchronized (lock) {
            BackendData.User u = findUser(who);
            if (u == null) {
                throw new IllegalArgumentException("no such user: " + who);
            }
            return newSession(u);
        }
    }

    public boolean checkPassword(String who, String password) {
        synchronized (lock) {
            BackendData.User u = findUser(who);
            return u != null && u.password != null && u.password.equals(password);
        }
    }

    /** Original names of a user's documents, in upload order. */
    public List<String> documentNames(String who) {
        synchronized (lock) {
            List<String> out = new ArrayList<>();
            BackendData.User u = findUser(who);
            if (u != null) {
                for (BackendData.Document d : data.documents) {
                    if (d.userId == u.id) {
                        out.add(d.name);
                    }
                }
            }
            return out;
        }
    }

    /** Current avatar URL of a user. */
    public String avatarUrl(String who) {
        synchronized (lock) {
            BackendData.User u = findUser(who);
            return u == null ? null : fileUrl(u.avatar);
        }
    }

    /** Requests received so far, as "METHOD path" (path after the last api/v1/, or the file path). */
    public List<String> requests() {
        synchronized (lock) {
            return new ArrayList<>(requestLog);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            int filesAt = path.lastIndexOf("/files/");
            int apiAt = path.lastIndexOf("api/v1/");
            if ((method.equals("GET") || method.equals("HEAD")) && filesAt >= 0) {
                String name = path.substring(filesAt + "/files/".length());
                synchronized (lock) {
                    requestLog.add(method + " files/" + name);
                }
                serveFile(ex, name, method.equals("HEAD"));
                return;
            }
            JsonObject answer;
            if (apiAt < 0) {
                answer = failure(CODE_NOT_FOUND, "接口不存在: " + path);
            } else if (!method.equals("POST")) {
                answer = failure(CODE_BAD_REQUEST, "请使用 POST 请求");
            } else {
                Req req = readRequest(ex, path.substring(apiAt + "api/v1/".length()));
                synchronized (lock) {
                    requestLog.add("POST " + req.endpoint);
                    try {
                        answer = success(dispatch(req));
                    } catch (ApiError e) {
                        answer = failure(e.code, e.getMessage());
                    }
                }
            }
            sendJson(ex, answer);
        } catch (Exception e) {
            try {
                sendJson(ex, failure(CODE_SERVER_ERROR, "服务器内部错误: " + e));
            } catch (Exception ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private Req readRequest(HttpExchange ex, String endpoint) throws IOException {
        Req req = new Req();
        req.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        req.headers = ex.getRequestHeaders();
        String rawQuery = ex.getRequestURI().getRawQuery();
        parseUrlEncoded(rawQuery, req.query);
        byte[] body = readAll(ex.getRequestBody());
        String contentType = req.headers.getFirst("Content-Type");
        String lowerType = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        String boundary = Multipart.boundaryOf(contentType);
        if (boundary != null) {
            req.multipart = Multipart.parse(body, boundary);
        } else if (lowerType.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new HashMap<>();
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
            for (Map.Entry<String, String> e : form.entrySet()) {
                req.json.addProperty(e.getKey(), e.getValue());
            }
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                JsonElement parsed;
                try {
                    parsed = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    parsed = null;
                }
                if (parsed != null && parsed.isJsonObject()) {
                    req.json = parsed.getAsJsonObject();
                }
            }
        }
        return req;
    }

    private static void parseUrlEncoded(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, JsonObject answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, String rawName, boolean headOnly) throws IOException {
        String name = URLDecoder.decode(rawName, "UTF-8");
        Path file = filesDir.resolve(name).normalize();
        if (name.contains("/") || name.contains("\\") || !file.startsWith(filesDir) || !Files.isRegularFile(file)) {
            byte[] msg = "not found".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(404, headOnly ? -1 : msg.length);
            if (!headOnly) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(msg);
                }
            }
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", contentTypeOf(name));
        ex.sendResponseHeaders(200, headOnly ? -1 : bytes.length);
        if (!headOnly) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static String contentTypeOf(String name) {
        String ext = extensionOf(name);
        switch (ext) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "pdf":
                return "application/pdf";
            case "apk":
                return "application/vnd.android.package-archive";
            case "txt":
                return "text/plain; charset=utf-8";
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            default:
                return "application/octet-stream";
        }
    }

    private JsonObject success(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", CODE_OK);
        o.addProperty("status", 1);
        o.addProperty("msg", "操作成功");
        if (payload != null) {
            o.add("data", payload);
        }
        return o;
    }

    private JsonObject failure(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", 0);
        o.addProperty("msg", message);
        o.addProperty("errMsg", message);
        return o;
    }

    // ------------------------------------------------------------------ routing

    private JsonElement dispatch(Req req) {
        switch (req.endpoint) {
            // no token needed
            case "app/user/login":
                return login(req);
            case "app/customer/user/resetPasswordPhoneCode":
                return resetPasswordPhoneCode(req);
            case "app/customer/user/verifyResetPasswordPhoneCode":
                checkPhoneCode(req);
                return str("验证码正确");
            case "app/customer/user/resetPassword":
                return resetPassword(req);
            case "app/customer/user/sendResetLinkEmail":
                return sendResetLinkEmail(req);
            case "app/customer/AppVersionCheck/checkLatestVersion":
                return checkLatestVersion(req);
            default:
                break;
        }
        if (!AUTHED_ENDPOINTS.contains(req.endpoint)) {
            throw new ApiError(CODE_NOT_FOUND, "接口不存在: api/v1/" + req.endpoint);
        }
        BackendData.User user = currentUser(req);
        switch (req.endpoint) {
            case "app/customer/user/getInfo":
                return userInfo(user);
            case "app/staff/im/getNamecard":
                return namecard(req, user);
            case "app/customer/user/renewAvatar":
                return renewAvatar(req, user);
            case "app/customer/order/getMyOrderList":
                return myOrderList(req, user);
            case "app/customer/order/getOrderProcess":
                return orderJson(findOrder(req, user), true);
            case "app/customer/order/getOrderInvoice":
                return orderInvoice(req, user);
            case "app/customer/file/getMyDocumentsList":
                return documentsList(user);
            case "app/customer/file/documentFileUpload":
                return documentUpload(req, user);
            case "app/customer/file/deleteDocument":
                return deleteDocument(req, user);
            case "app/customer/AppFeedback/submitFeedback":
                return submitFeedback(req, user);
            case "app/customer/im/getMyTeachersList":
                return teachersList(req, user);
            default:
                throw new ApiError(CODE_NOT_FOUND, "接口不存在: api/v1/" + req.endpoint);
        }
    }

    private BackendData.User currentUser(Req req) {
        String token = req.query.get("api_token");
        if (isBlank(token)) token = req.headers.getFirst("api_token");
        if (isBlank(token)) {
            String auth = req.headers.getFirst("Authorization");
            if (auth != null && auth.toLowerCase(Locale.ROOT).startsWith("bearer ")) {
                token = auth.substring(7).trim();
            }
        }
        if (isBlank(token)) token = req.trimmed("api_token");
        if (isBlank(token)) token = req.trimmed("token");
        if (isBlank(token)) {
            throw new ApiError(CODE_UNAUTHORIZED, "未登录或登录已失效，请重新登录");
        }
        Session s = sessions.get(token.trim());
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            if (s != null) {
                sessions.remove(token.trim());
            }
            throw new ApiError(CODE_UNAUTHORIZED, "登录已失效，请重新登录");
        }
        BackendData.User u = userById(s.userId);
        if (u == null) {
            throw new ApiError(CODE_UNAUTHORIZED, "用户不存在，请重新登录");
        }
        return u;
    }

    // ------------------------------------------------------------------ accounts

    private JsonElement login(Req req) {
        String loginName = req.trimmed("loginName");
        String password = req.param("password");
        if (loginName == null || isBlank(password)) {
            throw new ApiError(CODE_BAD_REQUEST, "请输入账号和密码");
        }
        BackendData.User u = findUserByLogin(loginName);
        if (u == null) {
            throw new ApiError(CODE_INVALID, "账号不存在");
        }
        if (u.password == null || !u.password.equals(password.trim())) {
            throw new ApiError(CODE_INVALID, "账号或密码错误");
        }
        String token = newSession(u);
        JsonObject o = new JsonObject();
        o.addProperty("apiToken", token);
        o.addProperty("qqIMUserId", u.imUserId);
        o.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        return o;
    }

    private String newSession(BackendData.User u) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
        Session s = new Session();
        s.userId = u.id;
        s.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000;
        sessions.put(token, s);
        return token;
    }

    private JsonElement userInfo(BackendData.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("avatar", fileUrl(u.avatar));
        o.addProperty("email", u.email);
        o.addProperty("imUserId", u.imUserId);
        o.addProperty("phone", u.phone);
        o.addProperty("registeredName", u.registeredName);
        o.addProperty("userName", u.userName);
        o.addProperty("userType", u.userType);
        return o;
    }

    private JsonElement namecard(Req req, BackendData.User self) {
        String imUserId = req.trimmed("imUserId");
        if (imUserId == null) {
            imUserId = self.imUserId;
        }
        JsonObject o = new JsonObject();
        for (BackendData.User u : data.users) {
            if (imUserId.equals(u.imUserId)) {
                o.addProperty("userId", u.id);
                o.addProperty("userName", u.userName);
                o.addProperty("phone", u.phone);
                o.addProperty("email", u.email);
                o.addProperty("imUserId", u.imUserId);
                o.addProperty("avatar", fileUrl(u.avatar));
                o.addProperty("role", u.role);
                int finished = 0;
                for (BackendData.DocType t : data.documentTypes) {
                    if (countDocuments(u.id, t.applicationFileType) > 0) {
                        finished++;
                    }
                }
                o.addProperty("totalFileNum", data.documentTypes.size());
                o.addProperty("finishFileNum", finished);
                return o;
            }
        }
        for (BackendData.Teacher t : data.teachers) {
            if (imUserId.equals(t.imUserId)) {
                o.addProperty("userId", t.id);
                o.addProperty("userName", t.userName);
                o.addProperty("phone", t.phone);
                o.addProperty("email", t.email);
                o.addProperty("imUserId", t.imUserId);
                o.addProperty("avatar", fileUrl(t.avatar));
                o.addProperty("role", t.role);
                o.addProperty("departments", t.userRole);
                return o;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "用户不存在: " + imUserId);
    }

    private JsonElement renewAvatar(Req req, BackendData.User u) {
        Multipart.Part file = req.multipart == null ? null : req.multipart.part("file");
        if (file == null || file.data == null || file.data.length == 0) {
            throw new ApiError(CODE_BAD_REQUEST, "请选择头像图片");
        }
        String ext = extensionOf(file.fileName);
        if (ext.isEmpty()) {
            ext = "png";
        }
        String stored = "avatar_" + safeName(u.imUserId != null ? u.imUserId : String.valueOf(u.id))
                + "_" + System.currentTimeMillis() + "." + ext;
        writeFile(stored, file.data);
        u.avatar = stored;
        JsonObject o = new JsonObject();
        o.addProperty("avatar", fileUrl(stored));
        o.addProperty("url", fileUrl(stored));
        o.addProperty("hasImChatPermission", 1);
        o.addProperty("userType", u.userType);
        o.addProperty("hasPermission", 1);
        return o;
    }

    // ------------------------------------------------------------------ password reset

    private JsonElement resetPasswordPhoneCode(Req req) {
        String phone = normPhone(req.trimmed("phonenumber"));
        String areacode = normArea(req.trimmed("areacode"));
        if (phone.isEmpty()) {
            throw new ApiError(CODE_BAD_REQUEST, "请输入手机号");
        }
        if (findUserByPhone(phone, areacode) == null) {
            throw new ApiError(CODE_NOT_FOUND, "该手机号未注册");
        }
        PhoneCode c = new PhoneCode();
        c.areacode = areacode;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expiresAt = System.currentTimeMillis() + PHONE_CODE_LIFETIME_MILLIS;
        phoneCodes.put(phone, c);
        System.out.println("[backend-stub] SMS to +" + areacode + " " + phone + ": 验证码 " + c.code);
        return str("验证码已发送");
    }

    private BackendData.User checkPhoneCode(Req req) {
        String phone = normPhone(req.trimmed("phonenumber"));
        String areacode = normArea(req.trimmed("areacode"));
        String code = req.trimmed("phonecode");
        if (phone.isEmpty() || code == null) {
            throw new ApiError(CODE_BAD_REQUEST, "请输入手机号和验证码");
        }
        PhoneCode c = phoneCodes.get(phone);
        if (c == null || (!areacode.isEmpty() && !areacode.equals(c.areacode)) || !c.code.equals(code)) {
            throw new ApiError(CODE_INVALID, "验证码错误");
        }
        if (c.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(CODE_INVALID, "验证码已过期，请重新获取");
        }
        BackendData.User u = findUserByPhone(phone, c.areacode);
        if (u == null) {
            throw new ApiError(CODE_NOT_FOUND, "该手机号未注册");
        }
        return u;
    }

    private JsonElement resetPassword(Req req) {
        BackendData.User u = checkPhoneCode(req);
        String password = req.param("password");
        String confirmation = req.param("password_confirmation");
        if (isBlank(password)) {
            throw new ApiError(CODE_BAD_REQUEST, "请输入新密码");
        }
        if (!password.equals(confirmation)) {
            throw new ApiError(CODE_INVALID, "两次输入的密码不一致");
        }
        if (password.length() < 6) {
            throw new ApiError(CODE_INVALID, "密码长度不能少于6位");
        }
        u.password = password;
        phoneCodes.remove(normPhone(req.trimmed("phonenumber")));
        return str("密码重置成功");
    }

    private JsonElement sendResetLinkEmail(Req req) {
        String email = req.trimmed("email");
        if (email == null) {
            throw new ApiError(CODE_BAD_REQUEST, "请输入邮箱");
        }
        BackendData.User u = null;
        for (BackendData.User x : data.users) {
            if (x.email != null && x.email.equalsIgnoreCase(email)) {
                u = x;
            }
        }
        if (u == null) {
            throw new ApiError(CODE_NOT_FOUND, "该邮箱未注册");
        }
        String resetToken = UUID.randomUUID().toString().replace("-", "");
        String body = "您好 " + u.userName + "，请点击以下链接重置密码：" + baseUrl() + "password/reset/" + resetToken
                + "?email=" + u.email;
        mails.add(new String[]{u.email, "重置密码", body});
        System.out.println("[backend-stub] mail to " + u.email + ": " + body);
        return str("重置密码邮件已发送");
    }

    // ------------------------------------------------------------------ orders

    private JsonElement myOrderList(Req req, BackendData.User u) {
        Long statusFilter = req.longParam("paymentStatus");
        Long page = req.longParam("page");
        Long length = req.longParam("length");
        List<BackendData.Order> mine = new ArrayList<>();
        for (BackendData.Order o : data.orders) {
            if (o.userId == u.id && (statusFilter == null || o.paymentStatus == statusFilter)) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparing((BackendData.Order o) -> o.createdAt == null ? "" : o.createdAt)
                .thenComparingLong(o -> o.id).reversed());
        List<BackendData.Order> slice = mine;
        if (page != null) {
            long len = length == null || length <= 0 ? 10 : length;
            long p = page < 1 ? 1 : page;
            long from = (p - 1) * len;
            long to = Math.min(mine.size(), from + len);
            slice = from >= mine.size() ? new ArrayList<>() : mine.subList((int) from, (int) to);
        }
        JsonArray list = new JsonArray();
        for (BackendData.Order o : slice) {
            list.add(orderJson(o, false));
        }
        JsonObject map = new JsonObject();
        map.add("list", list);
        return map;
    }

    private BackendData.Order findOrder(Req req, BackendData.User u) {
        String key = req.trimmed("orderId");
        if (key == null) {
            throw new ApiError(CODE_BAD_REQUEST, "缺少订单号");
        }
        for (BackendData.Order o : data.orders) {
            if (key.equals(o.displayOrderNo) || key.equals(String.valueOf(o.id))) {
                if (o.userId != u.id) {
                    throw new ApiError(CODE_FORBIDDEN, "无权查看该订单");
                }
                return o;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "订单不存在");
    }

    private JsonElement orderInvoice(Req req, BackendData.User u) {
        BackendData.Order o = findOrder(req, u);
        if (o.paymentStatus != PAYMENT_PAID) {
            throw new ApiError(CODE_INVALID, o.paymentStatus == PAYMENT_CANCELLED ? "订单已取消，无发票" : "订单未支付，暂无发票");
        }
        String stored = "invoice_" + safeName(o.displayOrderNo) + ".pdf";
        if (!Files.isRegularFile(filesDir.resolve(stored))) {
            List<String> lines = new ArrayList<>();
            String cur = o.currency == 1 ? "GBP" : "CNY";
            lines.add("INVOICE");
            lines.add("");
            lines.add("Order No: " + o.displayOrderNo);
            lines.add("Order date: " + nz(o.createdAt));
            lines.add("Customer: " + nz(u.registeredName) + " <" + nz(u.email) + ">");
            lines.add("");
            for (BackendData.Item i : o.items) {
                lines.add(i.quantity + " x " + nz(i.productTitle) + "  @ " + cur + " " + money(i.fee)
                        + "  = " + cur + " " + money(i.fee * i.quantity));
            }
            lines.add("");
            lines.add("Total: " + cur + " " + money(totalFee(o)));
            lines.add("Status: PAID");
            writeFile(stored, Placeholders.pdf(lines));
        }
        return str(fileUrl(stored));
    }

    private static long totalFee(BackendData.Order o) {
        long sum = 0;
        for (BackendData.Item i : o.items) {
            sum += i.fee * i.quantity;
        }
        return sum;
    }

    private static String money(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    private static String paymentText(BackendData.Order o) {
        if (o.paymentStatusText != null) {
            return o.paymentStatusText;
        }
        switch (o.paymentStatus) {
            case PAYMENT_UNPAID:
                return "待付款";
            case PAYMENT_PAID:
                return "已支付";
            case PAYMENT_CANCELLED:
                return "已取消";
            default:
                return "未知";
        }
    }

    /** An order as OrderObjectEntity (imageAsString=false) or OrderStringEntity (true). */
    private JsonObject orderJson(BackendData.Order o, boolean imageAsString) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("displayOrderNo", o.displayOrderNo);
        j.addProperty("paymentStatus", paymentText(o));
        j.addProperty("created_at", o.createdAt);
        j.addProperty("totalFee", String.valueOf(totalFee(o)));
        j.addProperty("status", o.status);
        j.addProperty("statusName", o.statusName);
        j.addProperty("currency", o.currency);
        if (o.paymentStatus == PAYMENT_PAID) {
            j.addProperty("paymentMethodsText", o.paymentMethod);
        }
        JsonArray items = new JsonArray();
        for (BackendData.Item i : o.items) {
            JsonObject ij = new JsonObject();
            ij.addProperty("id", i.id);
            ij.addProperty("product_id", i.productId);
            ij.addProperty("order_no", o.displayOrderNo);
            ij.addProperty("orderItemFee", String.valueOf(i.fee));
            ij.addProperty("productTitle", i.productTitle);
            ij.addProperty("status", i.status);
            ij.addProperty("statusName", i.statusName);
            ij.addProperty("reviewSubmitted", i.reviewSubmitted);
            String imageUrl = fileUrl(i.image);
            ij.addProperty("imageValueString", imageUrl);
            ij.addProperty("quantity", i.quantity);
            ij.addProperty("startDate", i.startDate);
            if (imageAsString) {
                ij.addProperty("orderItemImage", imageUrl);
            } else if (imageUrl != null) {
                JsonObject img = new JsonObject();
                img.addProperty("valueString", imageUrl);
                img.addProperty("type", 1);
                img.addProperty("imageType", 1);
                ij.add("orderItemImage", img);
            }
            JsonArray progress = new JsonArray();
            for (BackendData.Progress p : i.progress) {
                JsonObject pj = new JsonObject();
                pj.addProperty("id", p.id);
                pj.addProperty("message_board_id", i.id);
                pj.addProperty("field_name", p.fieldName);
                pj.addProperty("field_name_display", p.fieldNameDisplay);
                pj.addProperty("old_value", p.oldValue);
                pj.addProperty("new_value", p.newValue);
                pj.addProperty("remark", p.remark);
                pj.addProperty("operator_name", p.operator);
                pj.addProperty("operator_type", p.operatorType);
                pj.addProperty("created_at", p.createdAt);
                pj.addProperty("updated_at", p.updatedAt != null ? p.updatedAt : p.createdAt);
                if (p.demand != null) {
                    pj.add("demand", gson.toJsonTree(p.demand));
                }
                progress.add(pj);
            }
            ij.add("applicationStatus", progress);
            items.add(ij);
        }
        j.add("orderItems", items);
        return j;
    }

    // ------------------------------------------------------------------ documents

    private int countDocuments(long userId, int type) {
        int n = 0;
        for (BackendData.Document d : data.documents) {
            if (d.userId == userId && d.applicationFileType == type) {
                n++;
            }
        }
        return n;
    }

    private JsonElement documentsList(BackendData.User u) {
        List<BackendData.DocType> types = new ArrayList<>(data.documentTypes);
        types.sort(Comparator.comparingInt(t -> t.applicationFileType));
        JsonArray splice = new JsonArray();
        for (BackendData.DocType t : types) {
            JsonObject sj = new JsonObject();
            sj.addProperty("applicationFileType", t.applicationFileType);
            sj.addProperty("applicationFileTypeDesc", t.desc);
            sj.addProperty("applicationFileTypeLink", t.link);
            sj.addProperty("applicationFileTypeLinkText", t.linkText);
            JsonArray files = new JsonArray();
            for (BackendData.Document d : data.documents) {
                if (d.userId == u.id && d.applicationFileType == t.applicationFileType) {
                    files.add(documentJson(d));
                }
            }
            sj.addProperty("applicationFileNum", files.size());
            sj.add("applicationFiles", files);
            splice.add(sj);
        }
        JsonObject o = new JsonObject();
        o.add("spliceData", splice);
        return o;
    }

    private JsonObject documentJson(BackendData.Document d) {
        String ext = extensionOf(d.file);
        boolean image = ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg") || ext.equals("gif") || ext.equals("webp");
        String url = fileUrl(d.file);
        JsonObject j = new JsonObject();
        j.addProperty("id", d.id);
        j.addProperty("name", d.name);
        j.addProperty("type", "document");
        j.addProperty("application_file_type", d.applicationFileType);
        if (image) {
            j.addProperty("thumbnailPath", url);
        }
        j.addProperty("filePath", url);
        j.addProperty("fullPath", url);
        j.addProperty("format", ext);
        j.addProperty("created_at", d.createdAt);
        j.addProperty("file_read_status", d.read == null ? 0 : d.read);
        j.addProperty("userName", d.uploader);
        j.addProperty("displayType", image ? "image" : "file");
        j.addProperty("ocr_flag", 0);
        return j;
    }

    private JsonElement documentUpload(Req req, BackendData.User u) {
        if (req.multipart == null) {
            throw new ApiError(CODE_BAD_REQUEST, "请使用 multipart/form-data 上传文件");
        }
        Long type = req.longParam("application_file_type");
        if (type == null) {
            throw new ApiError(CODE_BAD_REQUEST, "缺少文件类型 application_file_type");
        }
        boolean known = false;
        for (BackendData.DocType t : data.documentTypes) {
            if (t.applicationFileType == type) {
                known = true;
            }
        }
        if (!known) {
            throw new ApiError(CODE_INVALID, "未知的文件类型: " + type);
        }
        Multipart.Part file = req.multipart.part("upload");
        if (file == null || file.data == null || file.data.length == 0) {
            throw new ApiError(CODE_BAD_REQUEST, "请选择要上传的文件");
        }
        BackendData.Document d = new BackendData.Document();
        d.id = nextDocumentId++;
        d.userId = u.id;
        d.applicationFileType = type.intValue();
        d.name = file.fileName == null || file.fileName.isEmpty() ? "file_" + d.id : file.fileName;
        String ext = extensionOf(d.name);
        d.file = "doc_" + d.id + (ext.isEmpty() ? "" : "." + ext);
        d.createdAt = now();
        d.uploader = u.userName;
        d.read = 0;
        writeFile(d.file, file.data);
        data.documents.add(d);

        JsonObject stored = new JsonObject();
        stored.addProperty("document_save_url", fileUrl(d.file));
        stored.addProperty("document_url", d.file);
        stored.addProperty("fileId", d.id);
        JsonArray list = new JsonArray();
        list.add(stored);
        JsonArray ids = new JsonArray();
        ids.add(String.valueOf(d.id));
        JsonObject o = new JsonObject();
        o.addProperty("fileId", String.valueOf(d.id));
        o.add("docIDs", ids);
        o.add("list", list);
        return o;
    }

    private JsonElement deleteDocument(Req req, BackendData.User u) {
        Long fileId = req.longParam("fileId");
        if (fileId == null) {
            fileId = req.longParam("fileID");
        }
        if (fileId == null) {
            throw new ApiError(CODE_BAD_REQUEST, "缺少文件ID");
        }
        for (BackendData.Document d : data.documents) {
            if (d.id == fileId) {
                if (d.userId != u.id) {
                    throw new ApiError(CODE_FORBIDDEN, "无权删除该文件");
                }
                data.documents.remove(d);
                try {
                    Files.deleteIfExists(filesDir.resolve(d.file));
                } catch (IOException ignored) {
                    // the record is gone either way
                }
                return str("删除成功");
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "文件不存在");
    }

    // ------------------------------------------------------------------ feedback, teachers, version

    private JsonElement submitFeedback(Req req, BackendData.User u) {
        String text = req.trimmed("feedback");
        if (text == null) {
            throw new ApiError(CODE_BAD_REQUEST, "请填写反馈内容");
        }
        feedbacks.computeIfAbsent(u.id, k -> new ArrayList<>()).add(text);
        return str("感谢您的反馈");
    }

    private JsonElement teachersList(Req req, BackendData.User u) {
        String search = req.trimmed("search");
        JsonArray list = new JsonArray();
        for (BackendData.Teacher t : data.teachers) {
            if (!t.students.contains(u.id)) {
                continue;
            }
            if (search != null && !(nz(t.userName).contains(search) || nz(t.userRole).contains(search))) {
                continue;
            }
            JsonObject j = new JsonObject();
            j.addProperty("user_id", t.id);
            j.addProperty("user_im_id", t.imUserId);
            j.addProperty("user_type", t.userType);
            j.addProperty("userName", t.userName);
            j.addProperty("phone", t.phone);
            j.addProperty("email", t.email);
            j.addProperty("user_role", t.userRole);
            j.addProperty("avatar", fileUrl(t.avatar));
            list.add(j);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private JsonElement checkLatestVersion(Req req) {
        BackendData.Version v = data.version;
        if (v == null || v.version == null) {
            throw new ApiError(CODE_NOT_FOUND, "暂无版本信息");
        }
        String current = req.trimmed("currentVersion");
        boolean force = current != null && v.minVersion != null && compareVersions(current, v.minVersion) < 0;
        JsonObject o = new JsonObject();
        o.addProperty("version", v.version);
        o.addProperty("updateUrl", fileUrl(v.apkFile));
        o.addProperty("description", v.description);
        o.addProperty("forceUpdate", force ? "1" : "0");
        return o;
    }

    /** Compares dotted versions numerically ("2.10.0" > "2.9"). */
    public static int compareVersions(String a, String b) {
        String[] pa = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] pb = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ lookups and files

    private BackendData.User userById(long id) {
        for (BackendData.User u : data.users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** Login name: email (any case), phone (optionally with +areacode) or user name. */
    private BackendData.User findUserByLogin(String loginName) {
        String name = loginName.trim();
        String phone = normPhone(name);
        for (BackendData.User u : data.users) {
            if (u.email != null && u.email.equalsIgnoreCase(name)) return u;
        }
        for (BackendData.User u : data.users) {
            if (u.phone != null && !phone.isEmpty()
                    && (phone.equals(normPhone(u.phone)) || phone.equals(normArea(u.areacode) + normPhone(u.phone)))) {
                return u;
            }
        }
        for (BackendData.User u : data.users) {
            if (name.equals(u.userName)) return u;
        }
        return null;
    }

    private BackendData.User findUserByPhone(String phone, String areacode) {
        for (BackendData.User u : data.users) {
            if (u.phone != null && normPhone(u.phone).equals(phone)
                    && (areacode.isEmpty() || areacode.equals(normArea(u.areacode)))) {
                return u;
            }
        }
        return null;
    }

    private BackendData.User findUser(String who) {
        if (who == null) {
            return null;
        }
        BackendData.User u = findUserByLogin(who);
        if (u != null) {
            return u;
        }
        for (BackendData.User x : data.users) {
            if (who.equals(x.imUserId) || who.equals(x.registeredName) || who.equals(String.valueOf(x.id))) {
                return x;
            }
        }
        return null;
    }

    /** Creates placeholder files for every file name the seed data refers to and that is not kept yet. */
    private void seedFiles() {
        List<String> names = new ArrayList<>();
        for (BackendData.User u : data.users) names.add(u.avatar);
        for (BackendData.Teacher t : data.teachers) names.add(t.avatar);
        for (BackendData.Document d : data.documents) names.add(d.file);
        for (BackendData.Order o : data.orders) {
            for (BackendData.Item i : o.items) names.add(i.image);
        }
        if (data.version != null && data.version.apkFile != null) {
            String apk = data.version.apkFile;
            if (!apk.startsWith("http") && !Files.exists(filesDir.resolve(apk))) {
                writeFile(apk, Placeholders.placeholderApk(data.version.version));
            }
        }
        for (String n : names) {
            if (n == null || n.isEmpty() || n.startsWith("http://") || n.startsWith("https://")) {
                continue;
            }
            if (!n.equals(safeName(n))) {
                throw new IllegalArgumentException("file names in the data file must be plain: " + n);
            }
            if (!Files.exists(filesDir.resolve(n))) {
                writeFile(n, Placeholders.forName(n));
            }
        }
    }

    private void writeFile(String storedName, byte[] bytes) {
        try {
            Files.write(filesDir.resolve(storedName), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ------------------------------------------------------------------ small helpers

    private static JsonElement str(String s) {
        return new com.google.gson.JsonPrimitive(s);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String normPhone(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static String normArea(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static String extensionOf(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return ext.matches("[a-z0-9]{1,8}") ? ext : "";
    }

    private static String safeName(String s) {
        return s == null ? "" : s.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    // ------------------------------------------------------------------ command line

    /** Usage: BackendServer [port (default 8089)] [data file (default stubs/backend-data.json)] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dataFile = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs/backend-data.json");
        if (args.length <= 1 && !Files.exists(dataFile)) {
            Path fallback = Paths.get("/work/main/stubs/backend-data.json");
            if (Files.exists(fallback)) {
                dataFile = fallback;
            }
        }
        BackendServer s = new BackendServer(dataFile);
        s.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        System.out.println("[backend-stub] data " + dataFile.toAbsolutePath() + ", files " + s.filesDir());
        Thread.currentThread().join();
    }
}
