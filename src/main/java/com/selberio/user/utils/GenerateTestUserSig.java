// 替身 (stand-in): the app's test UserSig generator (missing from the tree), in the shape of Tencent's demo class; keys are made-up test values that match stubs/im-data.json.
package com.selberio.user.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Generates a test UserSig on the client. Only for development/testing:
 * a real build must get the UserSig from the business server.
 */
public class GenerateTestUserSig {

    /** Test SDKAppID (made up; the IM stand-in reads the same value from im-data.json). */
    public static final int SDKAPPID = 1400188366;

    /** Signature lifetime in seconds: 7 days. */
    public static final int EXPIRETIME = 604800;

    /** Test secret key (made up, not a real key; equals "secretKey" in im-data.json). */
    public static final String SECRETKEY = "selberio-test-secret-0123456789abcdef0123456789abcdef";

    public static String genTestUserSig(String userId) {
        return genUserSig(userId, SDKAPPID, SECRETKEY, EXPIRETIME, System.currentTimeMillis() / 1000);
    }

    /**
     * Builds the sig: JSON {TLS.ver, TLS.identifier, TLS.sdkappid, TLS.expire, TLS.time, TLS.sig},
     * where TLS.sig = base64(HMAC-SHA256(secret, "TLS.identifier:..\nTLS.sdkappid:..\nTLS.time:..\nTLS.expire:..\n")),
     * then zlib-deflated and base64-encoded with '+' -> '*', '/' -> '-', '=' -> '_'.
     */
    public static String genUserSig(String userId, long sdkAppId, String secretKey, long expire, long currTime) {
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

    /** HMAC-SHA256 over the identifier / sdkappid / time / expire lines, base64 encoded. */
    public static String hmacBase64(String secretKey, String userId, long sdkAppId, long currTime, long expire) {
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
