// Stand-in for the app's backend, for runs and tests (not part of the app): a small HTTP server on
// the JDK's com.sun.net.httpserver that answers the app's POST endpoints from an in-memory store
// seeded from stubs/server/seed.json, plus the speaker's local API under /api/ and the storage
// stand-in (Storage), and starts the MQTT broker (Broker) with the online speaker server
// (SpeakerServer) on it.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Usage: {@code HeardServer s = new HeardServer(0); s.start(); s.url()} gives "http://127.0.0.1:PORT/"
 * (the app's base URL) and {@code s.deviceUrl()} gives ".../api/" (the speaker's local API).
 * The seed is read from -Dheard.seed=FILE, else the class path resource seed.json or
 * server/seed.json, else stubs/server/seed.json under the working directory.
 */
public class HeardServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final String base;
    final Store store;
    private final Routes routes;
    private final Storage storage;
    /** The MQTT broker, started with the server, with the online speaker servers on it. */
    private final Broker broker = new Broker();
    /** The last POST on each path: {"body": raw text, "headers": {name: first value}}. */
    private final Map<String, JsonObject> lastRequests = new ConcurrentHashMap<>();

    public HeardServer(int port) throws IOException {
        this(port, null);
    }

    public HeardServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(readSeed(seed), base);
        routes = new Routes(store, base);
        storage = new Storage(store);
        routes.broker = broker;
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "heard-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public HeardServer start() {
        http.start();
        try {
            broker.start();
            SpeakerServer.startAll(store, broker);
        } catch (Exception e) {
            throw new IllegalStateException("the MQTT broker or speaker server did not start", e);
        }
        return this;
    }

    public void stop() {
        http.stop(0);
        broker.stop();
    }

    /** Base URL of the app server, ending with "/". */
    public String url() {
        return base;
    }

    /** Base URL of the speaker's local API, ending with "/". */
    public String deviceUrl() {
        return base + "api/";
    }

    /**
     * The live data behind the replies ("update", "collects", "behavior_logs", ...), for tests
     * that set up a case or read back what the app sent. Changes last until the server stops.
     */
    public JsonObject data() {
        return store.root;
    }

    /** The last POST received on path (no leading "/"), or null: its raw body and headers. */
    public JsonObject lastRequest(String path) {
        return lastRequests.get(path);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HeardServer s = new HeardServer(port).start();
        System.out.println(s.url());
        System.out.println("device api: " + s.deviceUrl());
    }

    private static String readSeed(Path seed) throws IOException {
        if (seed == null && System.getProperty("heard.seed") != null) {
            seed = Paths.get(System.getProperty("heard.seed"));
        }
        if (seed != null) {
            return new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        }
        for (String name : new String[]{"/seed.json", "/server/seed.json"}) {
            try (InputStream in = HeardServer.class.getResourceAsStream(name)) {
                if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
            }
        }
        for (String p : new String[]{"stubs/server/seed.json", "seed.json"}) {
            if (Files.exists(Paths.get(p))) {
                return new String(Files.readAllBytes(Paths.get(p)), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("seed.json not found (set -Dheard.seed)");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().trim();
            while (path.startsWith("/")) path = path.substring(1);
            byte[] body = readAll(ex.getRequestBody());
            if (Storage.serves(ex)) {
                storage.handle(ex, body);
                return;
            }
            if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            JsonObject seen = new JsonObject();
            seen.addProperty("body", new String(body, StandardCharsets.UTF_8));
            JsonObject headers = new JsonObject();
            for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.addProperty(h.getKey().toLowerCase(java.util.Locale.ROOT), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            seen.add("headers", headers);
            lastRequests.put(path, seen);
            Req req = new Req(path, ex.getRequestHeaders().getFirst("Content-Type"), body);
            String out = routes.dispatch(req);
            if (out == null) {
                send(ex, 404, "application/json;charset=utf-8",
                        "{\"ret\":false,\"data\":null,\"msg\":\"接口不存在\",\"code\":\"404\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    ("{\"ret\":false,\"data\":null,\"msg\":\"服务器错误\",\"code\":\"500\"}").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** GET: generated images, silent audio, uploaded files and plain h5 pages. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("img/")) {
            send(ex, 200, "image/png", png(path));
        } else if (path.startsWith("media/")) {
            send(ex, 200, "audio/wav", wav());
        } else if (path.startsWith("upload/") && routes.uploads.containsKey(path)) {
            send(ex, 200, "application/octet-stream", routes.uploads.get(path));
        } else if (path.startsWith("download/")) {
            send(ex, 200, "application/vnd.android.package-archive", "stand-in apk".getBytes(StandardCharsets.UTF_8));
        } else {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><p>"
                    + path + "</p></body></html>";
            send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A 16x16 PNG whose colour is derived from the path (written by hand, no AWT needed). */
    static byte[] png(String name) throws IOException {
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        byte[] raw = new byte[16 * (1 + 16 * 3)];
        for (int y = 0, i = 0; y < 16; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < 16; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(16).putInt(16)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** One second of 8 kHz 8-bit mono silence. */
    static byte[] wav() {
        int n = 8000;
        byte[] b = new byte[44 + n];
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 44; i < b.length; i++) b[i] = (byte) 0x80;
        return b;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int r;
        while ((r = in.read(buf)) > 0) out.write(buf, 0, r);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ request

    /**
     * The parameters of one POST. Form keys lose their "-LONG"/"-INT"/"-ARRAY" suffixes, so form
     * and JSON bodies read the same. Multipart file parts go to files.
     */
    static final class Req {
        final String path;
        final Map<String, JsonElement> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        final String raw;
        boolean json;

        Req(String path, String type, byte[] body) {
            this.path = path;
            this.raw = new String(body, StandardCharsets.UTF_8);
            String t = type == null ? "" : type.toLowerCase();
            if (t.startsWith("multipart/")) {
                parseMultipart(type, body);
            } else if (raw.trim().startsWith("{")) {
                json = true;
                JsonElement e = new JsonParser().parse(raw);
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                        p.put(strip(en.getKey()), en.getValue());
                    }
                }
            } else if (!raw.isEmpty()) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int i = pair.indexOf('=');
                    String k = dec(i < 0 ? pair : pair.substring(0, i));
                    String v = i < 0 ? "" : dec(pair.substring(i + 1));
                    put(k, v);
                }
            }
        }

        private void put(String key, String value) {
            if (key.matches(".*-ARRAY$")) {
                try {
                    p.put(strip(key), new JsonParser().parse(value));
                    return;
                } catch (RuntimeException ignored) {
                    // kept as a plain string
                }
            }
            p.put(strip(key), new JsonPrimitive(value));
        }

        private static String strip(String key) {
            return key.replaceAll("-(LONG|INT|ARRAY)$", "");
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private void parseMultipart(String type, byte[] body) {
            int bi = type.indexOf("boundary=");
            if (bi < 0) return;
            String boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2);
                byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                String name = attr(headers, "name");
                String fileName = attr(headers, "filename");
                if (name == null) name = "file";
                if (fileName != null) {
                    files.put(name, data);
                    fileNames.put(name, fileName);
                } else {
                    put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        boolean has(String k) {
            return s(k) != null;
        }

        /** The value as text; null when absent, JSON null or blank. */
        String s(String k) {
            JsonElement e = p.get(k);
            if (e == null || e instanceof JsonNull) return null;
            String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return v.trim().isEmpty() || "null".equals(v) ? null : v;
        }

        Long l(String k) {
            String v = s(k);
            if (v == null) return null;
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        int i(String k, int def) {
            Long v = l(k);
            return v == null ? def : v.intValue();
        }

        /** An array value, whether it came as a JSON array or as a JSON string. */
        com.google.gson.JsonArray a(String k) {
            JsonElement e = p.get(k);
            if (e == null) return new com.google.gson.JsonArray();
            if (e.isJsonArray()) return e.getAsJsonArray();
            try {
                JsonElement parsed = new JsonParser().parse(e.getAsString());
                if (parsed.isJsonArray()) return parsed.getAsJsonArray();
            } catch (RuntimeException ignored) {
                // not an array
            }
            return new com.google.gson.JsonArray();
        }

        JsonObject asObject() {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : p.entrySet()) o.add(en.getKey(), en.getValue());
            return o;
        }
    }
}
