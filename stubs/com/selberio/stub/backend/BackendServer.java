// 替身 (stand-in): local loopback replacement for the app's vendor REST backend (api/v1/app/...), written from the app's calls.
package com.selberio.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * A small working backend for the customer app. API calls are POSTs matched on the path after the last "api/v1/",
 * with the token in the api_token query parameter; answers use the envelope {code, status, msg, errMsg, data},
 * success is code 200. Files it keeps (avatars, documents, invoices, the APK) are served by GET under "files/NAME".
 */
public class BackendServer {

    private static final int PAID = 1; // Order.paymentStatus: 0 unpaid, 1 paid, 2 cancelled
    private static final long TOKEN_LIFETIME_SECONDS = 7L * 24 * 3600;
    private static final long PHONE_CODE_LIFETIME_MILLIS = 10L * 60 * 1000;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Path filesDir;
    private final BackendData data;

    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Long, List<String>> feedbacks = new HashMap<>();
    private final Map<String, PhoneCode> phoneCodes = new HashMap<>();
    private final Map<String, List<String>> mails = new HashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private long nextDocumentId;
    private HttpServer server;

    private record Session(BackendData.User user, long expiresAt) {
    }

    private record PhoneCode(BackendData.User user, String areacode, String code, long expiresAt) {
    }

    /** A failed call: becomes an envelope with this code and message. */
    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One API request: a JSON body or a multipart body. */
    private record Req(String endpoint, String token, JsonObject json, Map<String, Multipart.Part> parts) {
        String param(String name) {
            JsonElement e = json.get(name);
            return e == null ? null : e.getAsString().trim();
        }
    }

    public BackendServer(Path dataFile) {
        try {
            data = BackendData.load(dataFile);
            filesDir = Files.createTempDirectory("selberio-backend-files");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        nextDocumentId = data.documents.stream().mapToLong(d -> d.id).max().orElse(0) + 1;
        List<String> names = new ArrayList<>(List.of(data.version.apkFile));
        data.users.forEach(u -> names.add(u.avatar));
        data.teachers.forEach(t -> names.add(t.avatar));
        data.documents.forEach(d -> names.add(d.file));
        data.orders.forEach(o -> o.items.forEach(i -> names.add(i.image)));
        names.forEach(n -> writeFile(n, Placeholders.forName(n)));
    }

    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/backend/";
    }

    public void stop() {
        server.stop(0);
    }

    public Path filesDir() {
        return filesDir;
    }

    /** URL under which a kept file is served. */
    public String fileUrl(String storedName) {
        return baseUrl() + "files/" + storedName;
    }

    // ------------------------------------------------------------------ test-facing helpers (who = email or imUserId)

    public synchronized List<String> feedbacks(String who) {
        return List.copyOf(feedbacks.getOrDefault(findUser(who).id, List.of()));
    }

    /** The last reset code sent to this phone number (without area code), or null. */
    public synchronized String lastPhoneCode(String phone) {
        PhoneCode c = phoneCodes.get(phone);
        return c == null ? null : c.code;
    }

    /** Bodies of the reset-link mails sent to an address, oldest first. */
    public synchronized List<String> mailsTo(String email) {
        return List.copyOf(mails.getOrDefault(email, List.of()));
    }

    /** Issues a fresh token for an account without a password check (for tests that skip the login screen). */
    public synchronized String loginToken(String who) {
        return newSession(findUser(who));
    }

    public synchronized boolean checkPassword(String who, String password) {
        return password.equals(findUser(who).password);
    }

    /** Original names of a user's documents, in upload order. */
    public synchronized List<String> documentNames(String who) {
        long userId = findUser(who).id;
        return data.documents.stream().filter(d -> d.userId == userId).map(d -> d.name).toList();
    }

    public synchronized String avatarUrl(String who) {
        return fileUrl(findUser(who).avatar);
    }

    /** Requests received so far, as "POST endpoint" (path after the last api/v1/) or "GET files/NAME". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    private BackendData.User findUser(String who) {
        return findUser(u -> who.equalsIgnoreCase(u.email) || who.equals(u.imUserId), 404, "no such user: " + who);
    }

    private BackendData.User findUser(Predicate<BackendData.User> match, int code, String message) {
        return data.users.stream().filter(match).findFirst().orElseThrow(() -> new ApiError(code, message));
    }

    // ------------------------------------------------------------------ HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (ex.getRequestMethod().equals("GET")) {
            String name = path.substring(path.lastIndexOf("/files/") + "/files/".length());
            requestLog.add("GET files/" + name);
            Path file = filesDir.resolve(name);
            if (Files.isRegularFile(file)) {
                send(ex, 200, Files.readAllBytes(file));
            } else {
                send(ex, 404, new byte[0]);
            }
            return;
        }
        String endpoint = path.substring(path.lastIndexOf("api/v1/") + "api/v1/".length());
        String query = ex.getRequestURI().getQuery();
        // api_token is the only query parameter; the app may add it more than once, with the same value
        String token = query == null ? null : query.split("&")[0].substring("api_token=".length());
        byte[] body = ex.getRequestBody().readAllBytes();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Req req;
        if (contentType != null && contentType.startsWith("multipart/")) {
            String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
            req = new Req(endpoint, token, new JsonObject(), Multipart.parse(body, boundary));
        } else {
            JsonObject json = body.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            req = new Req(endpoint, token, json, Map.of());
        }
        requestLog.add("POST " + req.endpoint);
        JsonObject answer = new JsonObject();
        try {
            JsonElement payload = dispatch(req);
            answer.addProperty("code", 200);
            answer.addProperty("status", 1);
            answer.addProperty("msg", "操作成功");
            answer.add("data", payload);
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("status", 0);
            answer.addProperty("msg", e.getMessage());
            answer.addProperty("errMsg", e.getMessage());
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ------------------------------------------------------------------ routing

    private JsonElement dispatch(Req req) {
        return switch (req.endpoint) {
            case "app/user/login" -> login(req);
            case "app/customer/user/resetPasswordPhoneCode" -> resetPasswordPhoneCode(req);
            case "app/customer/user/verifyResetPasswordPhoneCode" -> {
                checkPhoneCode(req);
                yield new JsonPrimitive("验证码正确");
            }
            case "app/customer/user/resetPassword" -> resetPassword(req);
            case "app/customer/user/sendResetLinkEmail" -> sendResetLinkEmail(req);
            case "app/customer/AppVersionCheck/checkLatestVersion" -> checkLatestVersion(req);
            case "app/customer/user/getInfo" -> userInfo(user(req));
            case "app/staff/im/getNamecard" -> {
                user(req);
                yield namecard(req);
            }
            case "app/customer/user/renewAvatar" -> renewAvatar(req, user(req));
            case "app/customer/order/getMyOrderList" -> myOrderList(req, user(req));
            case "app/customer/order/getOrderProcess" -> orderJson(findOrder(req, user(req)), true);
            case "app/customer/order/getOrderInvoice" -> orderInvoice(req, user(req));
            case "app/customer/file/getMyDocumentsList" -> documentsList(user(req));
            case "app/customer/file/documentFileUpload" -> documentUpload(req, user(req));
            case "app/customer/file/deleteDocument" -> deleteDocument(req, user(req));
            case "app/customer/AppFeedback/submitFeedback" -> submitFeedback(req, user(req));
            case "app/customer/im/getMyTeachersList" -> teachersList(user(req));
            default -> throw new ApiError(404, "接口不存在: api/v1/" + req.endpoint);
        };
    }

    /** The account of the request's api_token. */
    private BackendData.User user(Req req) {
        Session s = req.token == null ? null : sessions.get(req.token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return s.user;
    }

    // ------------------------------------------------------------------ accounts

    private JsonElement login(Req req) {
        String name = req.param("loginName");
        BackendData.User u = findUser(x -> name.equalsIgnoreCase(x.email) || name.equals(x.userName)
                || name.equals(x.phone) || name.equals("+" + x.areacode + x.phone), 422, "账号不存在");
        if (!u.password.equals(req.param("password"))) {
            throw new ApiError(422, "账号或密码错误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("apiToken", newSession(u));
        o.addProperty("qqIMUserId", u.imUserId);
        o.addProperty("userSig", GenerateTestUserSig.genTestUserSig(u.imUserId));
        o.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        return o;
    }

    private String newSession(BackendData.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(u, System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000));
        return token;
    }

    /** The fields getInfo and getNamecard share. */
    private JsonObject person(BackendData.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("avatar", fileUrl(u.avatar));
        o.addProperty("email", u.email);
        o.addProperty("imUserId", u.imUserId);
        o.addProperty("phone", u.phone);
        o.addProperty("userName", u.userName);
        return o;
    }

    private JsonElement userInfo(BackendData.User u) {
        JsonObject o = person(u);
        o.addProperty("registeredName", u.registeredName);
        o.addProperty("userType", u.userType);
        return o;
    }

    private JsonElement namecard(Req req) {
        String imUserId = req.param("imUserId");
        BackendData.User u = findUser(x -> imUserId.equals(x.imUserId), 404, "用户不存在: " + imUserId);
        JsonObject o = person(u);
        o.addProperty("userId", u.id);
        o.addProperty("role", u.role);
        o.addProperty("totalFileNum", data.documentTypes.size());
        o.addProperty("finishFileNum", data.documentTypes.stream()
                .filter(t -> !documentsOf(u, t.applicationFileType).isEmpty()).count());
        return o;
    }

    private JsonElement renewAvatar(Req req, BackendData.User u) {
        Multipart.Part file = req.parts.get("file");
        u.avatar = storedName("avatar_" + u.imUserId + "_" + System.currentTimeMillis(), file.fileName);
        writeFile(u.avatar, file.data);
        JsonObject o = new JsonObject();
        o.addProperty("avatar", fileUrl(u.avatar));
        return o;
    }

    // ------------------------------------------------------------------ password reset

    private JsonElement resetPasswordPhoneCode(Req req) {
        String phone = req.param("phonenumber");
        String areacode = req.param("areacode");
        BackendData.User u = findUser(x -> phone.equals(x.phone) && areacode.equals(x.areacode), 404, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        phoneCodes.put(phone, new PhoneCode(u, areacode, code, System.currentTimeMillis() + PHONE_CODE_LIFETIME_MILLIS));
        System.out.println("[backend-stub] SMS to +" + areacode + " " + phone + ": 验证码 " + code);
        return new JsonPrimitive("验证码已发送");
    }

    private BackendData.User checkPhoneCode(Req req) {
        PhoneCode c = phoneCodes.get(req.param("phonenumber"));
        if (c == null || !c.areacode.equals(req.param("areacode")) || !c.code.equals(req.param("phonecode"))) {
            throw new ApiError(422, "验证码错误");
        }
        if (c.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(422, "验证码已过期，请重新获取");
        }
        return c.user;
    }

    private JsonElement resetPassword(Req req) {
        BackendData.User u = checkPhoneCode(req);
        String password = req.param("password");
        if (password.length() < 6) {
            throw new ApiError(422, "密码长度不能少于6位");
        }
        u.password = password;
        phoneCodes.remove(req.param("phonenumber"));
        return new JsonPrimitive("密码重置成功");
    }

    private JsonElement sendResetLinkEmail(Req req) {
        String email = req.param("email");
        if (email.isEmpty()) {
            throw new ApiError(400, "请输入邮箱");
        }
        BackendData.User u = findUser(x -> email.equalsIgnoreCase(x.email), 404, "该邮箱未注册");
        String body = "您好 " + u.userName + "，请点击以下链接重置密码：" + baseUrl() + "password/reset/"
                + UUID.randomUUID().toString().replace("-", "") + "?email=" + u.email;
        mails.computeIfAbsent(u.email, k -> new ArrayList<>()).add(body);
        System.out.println("[backend-stub] mail to " + u.email + ": " + body);
        return new JsonPrimitive("重置密码邮件已发送");
    }

    // ------------------------------------------------------------------ orders

    /** Newest first, one page; paymentStatus (optional) filters. */
    private JsonElement myOrderList(Req req, BackendData.User u) {
        String status = req.param("paymentStatus");
        long length = Long.parseLong(req.param("length"));
        JsonArray list = new JsonArray();
        data.orders.stream()
                .filter(o -> o.userId == u.id && (status == null || o.paymentStatus == Integer.parseInt(status)))
                .sorted((a, b) -> b.createdAt.compareTo(a.createdAt))
                .skip((Long.parseLong(req.param("page")) - 1) * length).limit(length)
                .forEach(o -> list.add(orderJson(o, false)));
        return single("list", list);
    }

    private BackendData.Order findOrder(Req req, BackendData.User u) {
        String orderNo = req.param("orderId");
        return data.orders.stream().filter(o -> o.userId == u.id && orderNo.equals(o.displayOrderNo)).findFirst()
                .orElseThrow(() -> new ApiError(404, "订单不存在"));
    }

    private JsonElement orderInvoice(Req req, BackendData.User u) {
        BackendData.Order o = findOrder(req, u);
        if (o.paymentStatus != PAID) {
            throw new ApiError(422, o.paymentStatus == 2 ? "订单已取消，无发票" : "订单未支付，暂无发票");
        }
        String stored = "invoice_" + o.displayOrderNo + ".pdf";
        String cur = o.currency == 1 ? "GBP" : "CNY";
        List<String> lines = new ArrayList<>(List.of("INVOICE", "", "Order No: " + o.displayOrderNo,
                "Order date: " + o.createdAt, "Customer: " + u.registeredName + " <" + u.email + ">", ""));
        for (BackendData.Item i : o.items) {
            lines.add(i.quantity + " x " + i.productTitle + "  @ " + cur + " " + money(i.fee)
                    + "  = " + cur + " " + money(i.fee * i.quantity));
        }
        lines.addAll(List.of("", "Total: " + cur + " " + money(totalFee(o)), "Status: PAID"));
        writeFile(stored, Placeholders.pdf(lines));
        return new JsonPrimitive(fileUrl(stored));
    }

    private static long totalFee(BackendData.Order o) {
        return o.items.stream().mapToLong(i -> i.fee * i.quantity).sum();
    }

    private static String money(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    /** An order as OrderObjectEntity (imageAsString=false) or OrderStringEntity (true). */
    private JsonObject orderJson(BackendData.Order o, boolean imageAsString) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("displayOrderNo", o.displayOrderNo);
        j.addProperty("paymentStatus", o.paymentStatusText != null ? o.paymentStatusText
                : List.of("待付款", "已支付", "已取消").get(o.paymentStatus));
        j.addProperty("created_at", o.createdAt);
        j.addProperty("totalFee", String.valueOf(totalFee(o)));
        j.addProperty("status", o.status);
        j.addProperty("statusName", o.statusName);
        j.addProperty("currency", o.currency);
        j.addProperty("paymentMethodsText", o.paymentMethod);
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
                pj.addProperty("updated_at", p.updatedAt);
                pj.add("demand", gson.toJsonTree(p.demand));
                progress.add(pj);
            }
            ij.add("applicationStatus", progress);
            items.add(ij);
        }
        j.add("orderItems", items);
        return j;
    }

    // ------------------------------------------------------------------ documents

    private List<BackendData.Document> documentsOf(BackendData.User u, int type) {
        return data.documents.stream().filter(d -> d.userId == u.id && d.applicationFileType == type).toList();
    }

    private JsonElement documentsList(BackendData.User u) {
        JsonArray splice = new JsonArray();
        for (BackendData.DocType t : data.documentTypes) {
            JsonObject sj = new JsonObject();
            sj.addProperty("applicationFileType", t.applicationFileType);
            sj.addProperty("applicationFileTypeDesc", t.desc);
            sj.addProperty("applicationFileTypeLink", t.link);
            sj.addProperty("applicationFileTypeLinkText", t.linkText);
            JsonArray files = new JsonArray();
            documentsOf(u, t.applicationFileType).forEach(d -> files.add(documentJson(d)));
            sj.addProperty("applicationFileNum", files.size());
            sj.add("applicationFiles", files);
            splice.add(sj);
        }
        return single("spliceData", splice);
    }

    private JsonObject documentJson(BackendData.Document d) {
        String ext = d.file.substring(d.file.lastIndexOf('.') + 1);
        boolean image = ext.matches("png|jpe?g|gif|webp");
        String url = fileUrl(d.file);
        JsonObject j = new JsonObject();
        j.addProperty("id", d.id);
        j.addProperty("name", d.name);
        if (image) {
            j.addProperty("thumbnailPath", url);
        }
        j.addProperty("fullPath", url);
        j.addProperty("format", ext);
        return j;
    }

    private JsonElement documentUpload(Req req, BackendData.User u) {
        Multipart.Part file = req.parts.get("upload");
        BackendData.Document d = new BackendData.Document();
        d.id = nextDocumentId++;
        d.userId = u.id;
        d.applicationFileType = Integer.parseInt(req.parts.get("application_file_type").text());
        d.name = file.fileName;
        d.file = storedName("doc_" + d.id, file.fileName);
        writeFile(d.file, file.data);
        data.documents.add(d);
        return JsonNull.INSTANCE; // the app does not read the reply
    }

    private JsonElement deleteDocument(Req req, BackendData.User u) {
        long fileId = Long.parseLong(req.param("fileId"));
        BackendData.Document d = data.documents.stream().filter(x -> x.id == fileId && x.userId == u.id).findFirst()
                .orElseThrow(() -> new ApiError(404, "文件不存在"));
        data.documents.remove(d);
        filesDir.resolve(d.file).toFile().delete();
        return new JsonPrimitive("删除成功");
    }

    // ------------------------------------------------------------------ feedback, teachers, version

    private JsonElement submitFeedback(Req req, BackendData.User u) {
        String text = req.param("feedback");
        if (text.isEmpty()) {
            throw new ApiError(400, "请填写反馈内容");
        }
        feedbacks.computeIfAbsent(u.id, k -> new ArrayList<>()).add(text);
        return new JsonPrimitive("感谢您的反馈");
    }

    private JsonElement teachersList(BackendData.User u) {
        JsonArray list = new JsonArray();
        for (BackendData.Teacher t : data.teachers) {
            if (t.students.contains(u.id)) {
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
        }
        return single("list", list);
    }

    /** forceUpdate "1" for clients below minVersion. */
    private JsonElement checkLatestVersion(Req req) {
        BackendData.Version v = data.version;
        JsonObject o = new JsonObject();
        o.addProperty("version", v.version);
        o.addProperty("updateUrl", fileUrl(v.apkFile));
        o.addProperty("description", v.description);
        o.addProperty("forceUpdate", compareVersions(req.param("currentVersion"), v.minVersion) < 0 ? "1" : "0");
        return o;
    }

    /** Compares dotted versions numerically ("2.10.0" > "2.9"). */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int c = Integer.compare(i < pa.length ? Integer.parseInt(pa[i]) : 0,
                    i < pb.length ? Integer.parseInt(pb[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static JsonObject single(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    // ------------------------------------------------------------------ kept files

    /** prefix plus the extension of the uploaded file's name. */
    private static String storedName(String prefix, String originalName) {
        return prefix + originalName.substring(originalName.lastIndexOf('.')).toLowerCase(Locale.ROOT);
    }

    private void writeFile(String storedName, byte[] bytes) {
        try {
            Files.write(filesDir.resolve(storedName), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Usage: BackendServer PORT DATA_FILE */
    public static void main(String[] args) {
        BackendServer s = new BackendServer(Paths.get(args[1]));
        s.start(Integer.parseInt(args[0]));
        System.out.println(s.baseUrl() + "  (files in " + s.filesDir() + ")");
    }
}
