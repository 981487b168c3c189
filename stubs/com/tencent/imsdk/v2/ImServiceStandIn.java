// 替身 (stand-in): in-memory replacement for Tencent's IM service (users, groups, conversations, messages), seeded from a JSON file; written from the app's calls.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.Inflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The IM "server + local database" of the stand-in. The V2TIM* manager classes delegate here.
 * <p>
 * Data file: system property {@code im.data}, default {@code stubs/im-data.json} (relative to the
 * working directory). Relative file paths inside the data file ("source" of file/image/video
 * elements) are resolved against the data file's directory.
 * <p>
 * Tests: {@link #resetForTest()} reloads the configured file (and logs out, drops listeners);
 * {@link #dismissGroup} dismisses a group on the service; {@link #loginFromOtherDevice} puts a login offline.
 */
public final class ImServiceStandIn {

    // error codes handed to onError (values modelled on Tencent's code ranges)
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_FILE_NOT_FOUND = 6004;
    public static final int ERR_USER_SIG_EXPIRED = 70001;
    public static final int ERR_USER_SIG_INVALID = 70003;
    public static final int ERR_USER_SIG_IDENTIFIER_MISMATCH = 70013;
    public static final int ERR_USER_SIG_SDKAPPID_MISMATCH = 70014;
    public static final int ERR_USER_NOT_FOUND = 70107;
    public static final int ERR_TO_USER_INVALID = 20003;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_NOT_GROUP_MEMBER = 10015;

    // ---- data file shapes (Gson) ----
    static class User {
        String userID;
        String nickName;
        String faceUrl;
    }

    static class Member {
        String userID;
        String nameCard;
    }

    static class Group {
        String groupID;
        String groupName;
        String groupType;
        String faceUrl;
        String owner;
        String introduction;
        List<Member> members = new ArrayList<>();
        transient boolean dismissed; // see dismissGroup
    }

    static class FileData {
        String uuid;
        String fileName;
        String source; // the file the service holds (what downloadFile copies)
        String path;   // sender's local path, if any
    }

    static class ImageData {
        String uuid;
        String source;
        String url;
        String path;
    }

    static class VideoData {
        String uuid;
        String source;
        String path;
    }

    static class Msg {
        String msgID;
        String sender;
        String receiver;   // C2C peer (receiver); null for group messages
        String groupID;    // group messages only
        long timestamp;    // seconds
        String text;
        FileData file;
        ImageData image;
        VideoData video;
        String referenceMsgID;   // quoted ("reply to") message
        List<String> atUserList;
        transient long seq;
    }

    static class Data {
        long sdkAppId;
        String secretKey;
        List<User> users = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        List<Msg> messages = new ArrayList<>();
    }

    static class ImException extends Exception {
        final int code;

        ImException(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** Notified (on the main thread) whenever messages, conversations or profiles change. */
    public interface ChangeListener {
        void onImDataChanged();
    }

    /** Notified (on the main thread) when the service puts the logged-in user offline. */
    public interface ForceOfflineListener {
        void onForceOffline();
    }

    // the SDK's own listener: set once per process, it outlives resetForTest
    private static ForceOfflineListener forceOfflineListener;

    public static void setForceOfflineListener(ForceOfflineListener l) {
        forceOfflineListener = l;
    }

    // ---- singleton ----
    private static ImServiceStandIn instance;

    public static synchronized ImServiceStandIn get() {
        if (instance == null) {
            resetForTest();
        }
        return instance;
    }

    /** Reloads the data file named by {@code im.data} (default stubs/im-data.json); logged out, no listeners. */
    public static synchronized void resetForTest() {
        instance = new ImServiceStandIn(new File(System.getProperty("im.data", "stubs/im-data.json")));
    }

    // ---- state ----
    private final File dataFile;
    private Data data;
    private String loginUser;
    private long seqCounter;
    private final Map<String, Set<String>> deletedMsgIds = new HashMap<>();
    private final Map<String, Map<String, Long>> clearedConversations = new HashMap<>();
    private final Map<String, Map<String, String>> drafts = new HashMap<>();
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    private ImServiceStandIn(File file) {
        this.dataFile = file;
        load();
    }

    private void load() {
        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(r, Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read IM data file " + dataFile.getAbsolutePath(), e);
        }
        data.messages.sort((a, b) -> Long.compare(a.timestamp, b.timestamp));
        for (Msg m : data.messages) m.seq = ++seqCounter;
    }

    File resolve(String path) {
        File f = new File(path);
        if (!f.isAbsolute()) {
            File dir = dataFile.getAbsoluteFile().getParentFile();
            f = new File(dir, path);
        }
        return f;
    }

    static String newMsgId() {
        return "msg-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    // ---- listeners / main thread ----
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void addChangeListener(ChangeListener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void removeChangeListener(ChangeListener l) {
        listeners.remove(l);
    }

    private void notifyChanged() {
        for (final ChangeListener l : listeners) {
            post(l::onImDataChanged);
        }
    }

    interface Op<T> {
        T run(ImServiceStandIn s) throws ImException;
    }

    /** Runs op now (under the service lock) and delivers the outcome on the main thread. */
    static <T> void call(final V2TIMValueCallback<T> cb, Op<T> op) {
        T result = null;
        ImException error = null;
        ImServiceStandIn s = get();
        try {
            synchronized (s) {
                result = op.run(s);
            }
        } catch (ImException e) {
            error = e;
        }
        final T r = result;
        final ImException err = error;
        post(() -> {
            if (err != null) cb.onError(err.code, err.getMessage());
            else cb.onSuccess(r);
        });
    }

    static void call(final V2TIMCallback cb, Op<Object> op) {
        call(new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (cb != null) cb.onSuccess(); // setConversationDraft is called without one
            }

            @Override
            public void onError(int code, String desc) {
                if (cb != null) cb.onError(code, desc);
            }
        }, op);
    }

    // ---- lookups ----
    User user(String id) {
        if (id == null) return null;
        for (User u : data.users) if (id.equals(u.userID)) return u;
        return null;
    }

    Group group(String id) {
        if (id == null) return null;
        for (Group g : data.groups) if (id.equals(g.groupID)) return g;
        return null;
    }

    static Member member(Group g, String userId) {
        if (g == null) return null;
        for (Member m : g.members) if (userId.equals(m.userID)) return m;
        return null;
    }

    Msg msg(String id) {
        for (Msg m : data.messages) if (id.equals(m.msgID)) return m;
        return null;
    }

    String requireLogin() throws ImException {
        if (loginUser == null) throw new ImException(ERR_SDK_NOT_LOGGED_IN, "sdk not logged in");
        return loginUser;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    // ---- login ----
    void login(String userId, String userSig) throws ImException {
        if (user(userId) == null) throw new ImException(ERR_USER_NOT_FOUND, "user not found: " + userId);
        verifySig(userId, userSig);
        loginUser = userId;
    }

    void logout() {
        loginUser = null;
    }

    /** Checks a UserSig the way the service does: decode, inflate, compare identifier/sdkappid, HMAC and expiry. */
    void verifySig(String userId, String userSig) throws ImException {
        if (userSig == null || userSig.isEmpty()) throw new ImException(ERR_USER_SIG_INVALID, "userSig is empty");
        JsonObject json;
        try {
            String b64 = userSig.replace('*', '+').replace('-', '/').replace('_', '=');
            byte[] compressed = Base64.getDecoder().decode(b64);
            Inflater inflater = new Inflater();
            inflater.setInput(compressed);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buf, 0, n);
            }
            inflater.end();
            json = JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new ImException(ERR_USER_SIG_INVALID, "userSig cannot be decoded");
        }
        String identifier;
        long sdkAppId;
        long time;
        long expire;
        String sig;
        try {
            identifier = json.get("TLS.identifier").getAsString();
            sdkAppId = json.get("TLS.sdkappid").getAsLong();
            time = json.get("TLS.time").getAsLong();
            expire = json.get("TLS.expire").getAsLong();
            sig = json.get("TLS.sig").getAsString();
        } catch (Exception e) {
            throw new ImException(ERR_USER_SIG_INVALID, "userSig has missing fields");
        }
        if (!userId.equals(identifier)) {
            throw new ImException(ERR_USER_SIG_IDENTIFIER_MISMATCH, "userSig identifier does not match userID");
        }
        if (sdkAppId != data.sdkAppId) {
            throw new ImException(ERR_USER_SIG_SDKAPPID_MISMATCH, "userSig sdkappid does not match");
        }
        String content = "TLS.identifier:" + identifier + "\n" + "TLS.sdkappid:" + sdkAppId + "\n"
                + "TLS.time:" + time + "\n" + "TLS.expire:" + expire + "\n";
        byte[] expected;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String key = data.secretKey == null ? "" : data.secretKey;
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            expected = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new ImException(ERR_USER_SIG_INVALID, "cannot verify userSig");
        }
        byte[] given;
        try {
            given = Base64.getDecoder().decode(sig);
        } catch (IllegalArgumentException e) {
            throw new ImException(ERR_USER_SIG_INVALID, "userSig signature malformed");
        }
        if (!MessageDigest.isEqual(expected, given)) {
            throw new ImException(ERR_USER_SIG_INVALID, "userSig signature check failed");
        }
        if (time + expire < System.currentTimeMillis() / 1000) {
            throw new ImException(ERR_USER_SIG_EXPIRED, "userSig expired");
        }
    }

    // ---- users ----
    void setSelfInfo(V2TIMUserFullInfo info) throws ImException {
        User u = user(requireLogin());
        if (info.nickNameSet) u.nickName = info.getNickName();
        if (info.faceUrlSet) u.faceUrl = info.getFaceUrl();
        notifyChanged();
    }

    List<V2TIMUserFullInfo> usersInfo(List<String> ids) throws ImException {
        requireLogin();
        List<V2TIMUserFullInfo> out = new ArrayList<>();
        for (String id : ids) {
            User u = user(id);
            if (u != null) out.add(new V2TIMUserFullInfo(u.userID, u.nickName, u.faceUrl));
        }
        return out;
    }

    // ---- groups ----
    Group groupForMember(String groupId) throws ImException {
        String me = requireLogin();
        Group g = group(groupId);
        if (g == null || g.dismissed) throw new ImException(ERR_GROUP_NOT_FOUND, "group not found: " + groupId);
        if (member(g, me) == null) throw new ImException(ERR_NOT_GROUP_MEMBER, "not a member of group " + groupId);
        return g;
    }

    V2TIMGroupInfo groupInfo(Group g) {
        return new V2TIMGroupInfo(g.groupID, g.groupName, g.groupType, g.faceUrl, g.owner, g.introduction, g.members.size());
    }

    V2TIMGroupMemberFullInfo memberInfo(Member m) {
        User u = user(m.userID);
        return new V2TIMGroupMemberFullInfo(m.userID, u.nickName, m.nameCard, u.faceUrl);
    }

    List<V2TIMGroupInfo> joinedGroups() throws ImException {
        String me = requireLogin();
        List<V2TIMGroupInfo> out = new ArrayList<>();
        for (Group g : data.groups) if (member(g, me) != null) out.add(groupInfo(g));
        return out;
    }

    List<V2TIMGroupInfo> groupsInfo(List<String> ids) throws ImException {
        requireLogin();
        List<V2TIMGroupInfo> out = new ArrayList<>();
        for (String id : ids) {
            Group g = group(id);
            // One unknown ID fails the whole call here; the SDK's getGroupsInfo instead returns
            // one result per group, each with its own result code.
            if (g == null) throw new ImException(ERR_GROUP_NOT_FOUND, "group not found: " + id);
            out.add(groupInfo(g));
        }
        return out;
    }

    static final int MEMBER_PAGE = 100;

    /** One page of all members (the app only asks for V2TIM_GROUP_MEMBER_FILTER_ALL). */
    V2TIMGroupMemberInfoResult memberList(String groupId, long nextSeq) throws ImException {
        Group g = groupForMember(groupId);
        int from = (int) nextSeq;
        int to = Math.min(g.members.size(), from + MEMBER_PAGE);
        List<V2TIMGroupMemberFullInfo> page = new ArrayList<>();
        for (Member m : g.members.subList(from, to)) page.add(memberInfo(m));
        return new V2TIMGroupMemberInfoResult(to < g.members.size() ? to : 0, page);
    }

    List<V2TIMGroupMemberFullInfo> membersInfo(String groupId, List<String> ids) throws ImException {
        Group g = groupForMember(groupId);
        List<V2TIMGroupMemberFullInfo> out = new ArrayList<>();
        for (String id : ids) {
            Member m = member(g, id);
            if (m != null) out.add(memberInfo(m));
        }
        return out;
    }

    // ---- messages / conversations ----
    static String conversationId(Msg m, String user) {
        if (m.groupID != null) return "group_" + m.groupID;
        return "c2c_" + (user.equals(m.sender) ? m.receiver : m.sender);
    }

    boolean visible(Msg m, String user) {
        if (m.groupID != null) {
            if (member(group(m.groupID), user) == null) return false;
        } else if (!user.equals(m.sender) && !user.equals(m.receiver)) {
            return false;
        }
        Set<String> del = deletedMsgIds.get(user);
        if (del != null && del.contains(m.msgID)) return false;
        Map<String, Long> cleared = clearedConversations.get(user);
        Long before = cleared == null ? null : cleared.get(conversationId(m, user));
        return before == null || m.seq > before;
    }

    /**
     * Every visible conversation comes back at once; the SDK's getConversationList pages through
     * them with nextSeq and count.
     */
    List<V2TIMConversation> conversations() throws ImException {
        String me = requireLogin();
        Map<String, Msg> last = new LinkedHashMap<>();
        for (Msg m : data.messages) {
            if (visible(m, me)) last.put(conversationId(m, me), m); // ascending seq: later wins
        }
        List<V2TIMConversation> out = new ArrayList<>();
        for (Map.Entry<String, Msg> e : last.entrySet()) {
            out.add(conversation(e.getKey(), e.getValue(), me));
        }
        Collections.sort(out, (a, b) -> Long.compare(b.lastSeq(), a.lastSeq()));
        Map<String, Long> cleared = clearedConversations.get(me);
        for (Group g : data.groups) {
            String id = "group_" + g.groupID;
            if (member(g, me) != null && !last.containsKey(id) && (cleared == null || !cleared.containsKey(id))) {
                out.add(conversation(id, null, me));
            }
        }
        return out;
    }

    private V2TIMConversation conversation(String convId, Msg lastMsg, String me) {
        Map<String, String> d = drafts.get(me);
        String draft = d == null ? null : d.get(convId);
        if (convId.startsWith("group_")) {
            Group g = group(convId.substring(6));
            return new V2TIMConversation(V2TIMConversation.V2TIM_GROUP, null, g.groupID, g.groupType,
                    g.groupName == null ? g.groupID : g.groupName, g.faceUrl,
                    lastMsg == null ? null : new V2TIMMessage(lastMsg, V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC), draft);
        }
        String peer = convId.substring(4);
        User u = user(peer);
        String name = u == null || u.nickName == null || u.nickName.isEmpty() ? peer : u.nickName;
        return new V2TIMConversation(V2TIMConversation.V2TIM_C2C, peer, null, null, name,
                u == null ? null : u.faceUrl,
                lastMsg == null ? null : new V2TIMMessage(lastMsg, V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC), draft);
    }

    void deleteConversation(String convId) throws ImException {
        String me = requireLogin();
        Map<String, Long> cleared = clearedConversations.get(me);
        if (cleared == null) clearedConversations.put(me, cleared = new HashMap<>());
        cleared.put(convId, seqCounter);
        Map<String, String> d = drafts.get(me);
        if (d != null) d.remove(convId);
        notifyChanged();
    }

    void setDraft(String convId, String text) throws ImException {
        String me = requireLogin();
        Map<String, String> d = drafts.get(me);
        if (d == null) drafts.put(me, d = new HashMap<>());
        if (text == null || text.isEmpty()) d.remove(convId);
        else d.put(convId, text);
        notifyChanged();
    }

    /** The newest count visible messages of a conversation, newest first (like the SDK). */
    List<V2TIMMessage> history(String convId, int count) throws ImException {
        String me = requireLogin();
        if (convId.startsWith("group_")) groupForMember(convId.substring(6));
        List<V2TIMMessage> out = new ArrayList<>();
        // Always starts from the newest message; the SDK's history calls take a last message to
        // page further back, which this stub has no way to do.
        for (int i = data.messages.size() - 1; i >= 0 && out.size() < count; i--) {
            Msg m = data.messages.get(i);
            if (visible(m, me) && convId.equals(conversationId(m, me))) {
                out.add(new V2TIMMessage(m, V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC));
            }
        }
        return out;
    }

    V2TIMMessage send(V2TIMMessage message, String receiver, String groupID) throws ImException {
        String me = requireLogin();
        Msg m = message.msg;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
        m.sender = me;
        if (groupID != null) {
            groupForMember(groupID);
            m.groupID = groupID;
        } else {
            if (user(receiver) == null) throw new ImException(ERR_TO_USER_INVALID, "receiver does not exist: " + receiver);
            m.receiver = receiver;
        }
        store(m);
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        return message;
    }

    private void store(Msg m) {
        m.timestamp = System.currentTimeMillis() / 1000;
        m.seq = ++seqCounter;
        data.messages.add(m);
        notifyChanged();
    }

    /**
     * Test hook: the group is dismissed on the service. Its members keep the conversation in their
     * list (as the SDK's local one) until they delete it; sending to it or reading it fails with 10010.
     */
    public synchronized void dismissGroup(String groupID) {
        Group g = group(groupID);
        if (g == null) throw new IllegalArgumentException("unknown group " + groupID);
        g.dismissed = true;
        notifyChanged();
    }

    /**
     * Test hook: userID logs in from another device. As Tencent's service does, a login of the same
     * userID here is put offline and told so.
     */
    public synchronized void loginFromOtherDevice(String userID) {
        if (user(userID) == null) throw new IllegalArgumentException("unknown user " + userID);
        if (userID.equals(loginUser)) {
            loginUser = null;
            if (forceOfflineListener != null) post(forceOfflineListener::onForceOffline);
        }
    }

    List<V2TIMMessage> find(List<String> ids) throws ImException {
        String me = requireLogin();
        List<V2TIMMessage> out = new ArrayList<>();
        for (String id : ids) {
            Msg m = msg(id);
            if (m != null && visible(m, me)) out.add(new V2TIMMessage(m, V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC));
        }
        return out;
    }

    void deleteMessages(List<V2TIMMessage> list) throws ImException {
        String me = requireLogin();
        Set<String> del = deletedMsgIds.get(me);
        if (del == null) deletedMsgIds.put(me, del = new HashSet<>());
        for (V2TIMMessage m : list) del.add(m.getMsgID());
        notifyChanged();
    }

    /** Display data for a message sender (nickname, face, group name card) — read at call time. */
    String nickName(String userId) {
        User u = user(userId);
        return u == null ? null : u.nickName;
    }

    String faceUrl(String userId) {
        User u = user(userId);
        return u == null ? null : u.faceUrl;
    }

    String nameCard(String groupId, String userId) {
        Member m = member(group(groupId), userId);
        return m == null ? null : m.nameCard;
    }

    // ---- downloads ----
    /** Copies the service's copy of a file to path; progress and outcome are delivered on the main thread. */
    void download(String source, String path, final V2TIMDownloadCallback cb) {
        File dest = new File(path);
        String error = null;
        try {
            dest.getParentFile().mkdirs();
            // The copy runs on the calling thread before download returns; the SDK downloads in
            // the background.
            Files.copy(resolve(source).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            error = "file not found on server: " + e.getMessage();
        }
        final String err = error;
        post(() -> {
            if (err != null) {
                cb.onError(ERR_FILE_NOT_FOUND, err);
            } else {
                // Only one progress event, with a default-constructed info, comes before success;
                // the SDK reports progress repeatedly while bytes arrive.
                cb.onProgress(new V2TIMElem.V2ProgressInfo());
                cb.onSuccess();
            }
        });
    }
}
