// Stand-in for the app's backend: a small in-memory HTTP server answering the app's /v1 API, its uploads and WeChat's OAuth calls.
package com.velnoza.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Start with {@code new BackendServer().start(0)} (0 = any free port) on 127.0.0.1; point the app at
 * {@link #baseUrl()}; {@link #stop()} when done. The seed is read from backend-seed.json on the class path.
 */
public class BackendServer {
    /** One parsed request. */
    static class Req {
        String method, path;
        final Map<String, String> query = new LinkedHashMap<>();
        byte[] body = new byte[0];
        String contentType;

        String str(String name) { return query.get(name); }

        int i(String name) {
            String v = query.get(name);
            try {
                return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean bool(String name) { return "true".equalsIgnoreCase(query.get(name)) || "1".equals(query.get(name)); }

        JsonObject json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            return s.isEmpty() ? new JsonObject() : new JsonParser().parse(s).getAsJsonObject();
        }
    }

    /** A reply that is not JSON (files, pictures) or not 200. */
    static class Raw {
        final int status; final String type; final byte[] bytes;
        Raw(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    interface Route { Object handle(Req q) throws Exception; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private HttpServer server;
    private ExecutorService executor;
    private Store store;
    private final Map<String, Route> routes = new HashMap<>();

    /** Binds 127.0.0.1:port (0 = a free port), loads the seed and starts answering. */
    public synchronized BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(readSeed(), baseUrl());
        routes.clear();
        new Api(store).register(routes);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        executor = null;
    }

    public int port() { return server.getAddress().getPort(); }

    /** http://127.0.0.1:port/ : the value for the app's host setting (trailing slash included). */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The last SMS code sent to this phone (null if none): the tests' view of the SMS gateway. */
    public String lastCode(String phone) {
        synchronized (store) {
            Store.SmsCode c = store.codes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** The id of the user with this phone, or 0. */
    public int userIdByPhone(String phone) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            return u == null ? 0 : u.Id;
        }
    }

    /**
     * Sets the android version that GetNewVersion offers, with its notes and its update file
     * (served under /files/; null leaves AppUrl empty). Tests that raise it set it back after.
     */
    public void setAppVersion(String version, String content, byte[] apk) {
        synchronized (store) {
            String url = "";
            if (apk != null) {
                Store.Blob blob = new Store.Blob();
                blob.name = store.newId() + ".apk";
                blob.bytes = apk;
                blob.fileType = "apk";
                blob.contentType = "application/vnd.android.package-archive";
                store.blobs.put(blob.name, blob);
                url = store.base + "files/" + blob.name;
            }
            for (JsonElement v : store.seed.Versions) {
                JsonObject o = v.getAsJsonObject();
                if (!"android".equalsIgnoreCase(o.get("PlatForm").getAsString())) continue;
                o.addProperty("Version", version);
                o.addProperty("UpdateContent", content);
                o.addProperty("AppUrl", url);
            }
        }
    }

    /** Moves an exhibition's sign-up window by whole days (tests close it by moving it ahead, then move it back). */
    public void moveSignUp(int exhibitionId, int days) {
        synchronized (store) {
            Store.Exhibition e = store.exhibitions.get(exhibitionId);
            e.signUpStart += days * 86400000L;
            e.signUpEnd += days * 86400000L;
        }
    }

    private static String readSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json");
        if (in == null) throw new IOException("backend-seed.json is not on the class path");
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req q = new Req();
            q.method = ex.getRequestMethod();
            q.path = ex.getRequestURI().getPath();
            q.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            parseQuery(ex.getRequestURI().getRawQuery(), q.query);
            q.body = readAll(ex.getRequestBody());
            Object out;
            Route r = routes.get(routeKey(q.path));
            if (r == null) {
                out = new Raw(404, "application/json; charset=utf-8", GSON.toJson(Api.fail("no such endpoint: " + q.path)).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    out = r.handle(q);
                }
            }
            if (out instanceof Raw) send(ex, (Raw) out);
            else send(ex, new Raw(200, "application/json; charset=utf-8",
                    GSON.toJson(out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out)).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, new Raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    /** Paths match without regard to case; files and pictures match by their folder. */
    static String routeKey(String path) {
        String p = path.toLowerCase();
        if (p.startsWith("/files/")) return "/files/";
        if (p.startsWith("/img/")) return "/img/";
        return p.endsWith("/") && p.length() > 1 ? p.substring(0, p.length() - 1) : p;
    }

    private static void send(HttpExchange ex, Raw r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.bytes.length == 0 ? -1 : r.bytes.length);
        if (r.bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(r.bytes);
            os.close();
        }
    }

    static void parseQuery(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** The parts of a multipart/form-data body: name -> {filename, contentType, bytes}. */
    static class Part { String name, filename, contentType; byte[] bytes; }

    static Map<String, Part> multipart(Req q) {
        Map<String, Part> parts = new HashMap<>();
        String ct = q.contentType == null ? "" : q.contentType;
        int b = ct.indexOf("boundary=");
        if (!ct.toLowerCase().startsWith("multipart/") || b < 0) return parts;
        String boundary = ct.substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] body = q.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            if (next < 0) break;
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = param(line, "name");
                    p.filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            p.bytes = new byte[next - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, p.bytes, 0, p.bytes.length);
            if (p.name != null) parts.put(p.name, p);
            pos = next + 2;
        }
        return parts;
    }

    private static String param(String header, String name) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(name + "=")) {
                String v = t.substring(name.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A font of this machine that can draw the whole line (e.g. Chinese names), or null. */
    private static Font fontFor(String line, int size) {
        for (String family : java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            Font f = new Font(family, Font.BOLD, size);
            if (f.canDisplayUpTo(line) == -1) return f;
        }
        return null;
    }

    /** A PNG of the given size with a colour taken from the title and the lines of text drawn on it. */
    static byte[] picture(int w, int h, String title, String... lines) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hash = title.hashCode();
        g.setColor(new Color(60 + (hash & 0x7f), 60 + ((hash >> 8) & 0x7f), 60 + ((hash >> 16) & 0x7f)));
        g.fillRect(0, 0, w, h);
        try {
            g.setColor(Color.WHITE);
            int size = Math.max(12, h / 14);
            Font plain = new Font(Font.SANS_SERIF, Font.BOLD, size);
            int y = h / 4;
            for (String line : lines) {
                Font f = plain.canDisplayUpTo(line) == -1 ? plain : fontFor(line, size);
                if (f != null) {
                    g.setFont(f);
                    g.drawString(line, w / 12, y);
                }
                y += size * 3 / 2;
            }
        } catch (Throwable noFonts) {
            // a plain picture still serves
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
