// Stand-in for the app's storage server (Aliyun OSS), for runs and tests (not part of the app),
// served by HeardServer on its port at each bucket's own domain, http://bucket.oss.heard.localhost:PORT
// (its endpoint and access domain; stubs/server/hosts points those names at this machine): it
// takes the objects that the OSS SDK puts there when the request carries a security token that
// user/v1/oss_sts_get issued for that bucket and is signed with that token's secret, keeps them in
// memory, and serves them back by GET.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Storage {

    /** The buckets' domains are bucket + this, with the stand-in's port. */
    static final String DOMAIN = ".oss.heard.localhost";

    /** "bucket/key" → the object's bytes. */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Store st;

    Storage(Store st) {
        this.st = st;
    }

    /** The storage's requests: those at a bucket's domain. */
    static boolean serves(HttpExchange ex) {
        return host(ex).endsWith(DOMAIN);
    }

    void handle(HttpExchange ex, byte[] body) throws IOException {
        String bucket = host(ex).substring(0, host(ex).length() - DOMAIN.length());
        String object = bucket + ex.getRequestURI().getPath();
        if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
            byte[] stored = objects.get(object);
            if (stored == null) {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.");
            } else {
                send(ex, 200, "application/octet-stream", stored, null);
            }
            return;
        }
        String refusal = refusal(ex, bucket, "/" + object);
        if (refusal != null) {
            error(ex, 403, "AccessDenied", refusal);
            return;
        }
        objects.put(object, body);
        send(ex, 200, "application/xml", new byte[0], hex(md5(body)));
    }

    /**
     * Why the PUT is refused, or null: its token must be one that oss_sts_get issued, unexpired,
     * for this bucket, and its signature (HMAC-SHA1 of the request with the token's secret) must match.
     */
    private String refusal(HttpExchange ex, String bucket, String resource) {
        String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
        JsonObject grant;
        synchronized (st) {
            grant = token == null ? null : st.find("oss_sts", "security_token", token);
        }
        if (grant == null) return "The security token you provided is invalid.";
        if (grant.get("expires").getAsLong() < System.currentTimeMillis()) return "The security token you provided has expired.";
        if (!("," + grant.get("buckets").getAsString() + ",").contains("," + bucket + ",")) return "The bucket you access is not granted.";
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            String name = h.getKey().toLowerCase(java.util.Locale.ROOT);
            if (name.startsWith("x-oss-")) ossHeaders.put(name, h.getValue().get(0).trim());
        }
        StringBuilder text = new StringBuilder(ex.getRequestMethod()).append('\n');
        for (String h : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            text.append(v == null ? "" : v.trim()).append('\n');
        }
        for (Map.Entry<String, String> h : ossHeaders.entrySet()) text.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        text.append(resource);
        String expected = "OSS " + grant.get("access_key_id").getAsString() + ":"
                + sign(grant.get("access_key_secret").getAsString(), text.toString());
        return expected.equals(ex.getRequestHeaders().getFirst("Authorization")) ? null
                : "The request signature we calculated does not match the signature you provided.";
    }

    private static String sign(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }

    private static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null ? "" : host.replaceAll(":\\d+$", "");
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>standin</RequestId>\n  <HostId>" + host(ex) + "</HostId>\n</Error>\n";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes, String etag) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("x-oss-request-id", "standin");
        if (etag != null) ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
