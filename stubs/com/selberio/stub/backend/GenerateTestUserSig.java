// 替身 (stand-in): the backend's IM signer; it holds the IM secret key, which the app does not, and signs each login's UserSig.
package com.selberio.stub.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 后端生成 UserSig（IM 登录签名），随登录结果下发给应用。
 */
public class GenerateTestUserSig {

    /** 测试用 SDKAppID（与 stubs/im-data.json 中的一致） */
    public static final int SDKAPPID = 1400188366;

    /** 签名有效期（秒）：7 天 */
    public static final int EXPIRETIME = 604800;

    /** 测试用密钥（与 stubs/im-data.json 中的 secretKey 一致） */
    public static final String SECRETKEY = "selberio-test-secret-0123456789abcdef0123456789abcdef";

    public static String genTestUserSig(String userId) {
        return genUserSig(userId, SDKAPPID, SECRETKEY, EXPIRETIME, System.currentTimeMillis() / 1000);
    }

    /**
     * 签名：JSON {TLS.ver, TLS.identifier, TLS.sdkappid, TLS.expire, TLS.time, TLS.sig}，
     * 其中 TLS.sig = base64(HMAC-SHA256(密钥, "TLS.identifier:..\nTLS.sdkappid:..\nTLS.time:..\nTLS.expire:..\n"))；
     * 再经 zlib 压缩、base64 编码，并把 '+' 换成 '*'、'/' 换成 '-'、'=' 换成 '_'。
     */
    private static String genUserSig(String userId, long sdkAppId, String secretKey, long expire, long currTime) {
        String sig = hmacBase64(secretKey, userId, sdkAppId, currTime, expire);
        String json = "{"
                + "\"TLS.ver\":\"2.0\","
                + "\"TLS.identifier\":\"" + escapeJson(userId) + "\","
                + "\"TLS.sdkappid\":" + sdkAppId + ","
                + "\"TLS.expire\":" + expire + ","
                + "\"TLS.time\":" + currTime + ","
                + "\"TLS.sig\":\"" + sig + "\""
                + "}";
        byte[] compressed = deflate(json.getBytes(StandardCharsets.UTF_8));
        return base64UrlEncode(compressed);
    }

    /** 对 identifier / sdkappid / time / expire 各行做 HMAC-SHA256，base64 编码 */
    private static String hmacBase64(String secretKey, String userId, long sdkAppId, long currTime, long expire) {
        String content = "TLS.identifier:" + userId + "\n"
                + "TLS.sdkappid:" + sdkAppId + "\n"
                + "TLS.time:" + currTime + "\n"
                + "TLS.expire:" + expire + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 failed", e);
        }
    }

    private static byte[] deflate(byte[] input) {
        Deflater deflater = new Deflater();
        deflater.setInput(input);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            out.write(buf, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }

    private static String base64UrlEncode(byte[] data) {
        String s = Base64.getEncoder().encodeToString(data);
        return s.replace('+', '*').replace('/', '-').replace('=', '_');
    }

    private static String escapeJson(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
