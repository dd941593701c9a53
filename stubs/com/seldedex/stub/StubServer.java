/*
 * Stand-in for the servers the app talks to, which can't be had here: the web service (StubApi, at
 * /index.php/<action>?rt=api), the file upload (/upload, files served under /files/), the statistics SDK's config
 * fetch and zipped log upload (/mobileapp/nac, /mobileapp/nupload-log), plain stand-ins for the pages the app opens
 * in a web view (the weibo/qq sign-in pages, the reset-password page, the web login by scanned code, the app
 * market) and a small shop whose product pages carry the markup the parsing rules read (/shop/).
 * It listens on 127.0.0.1 only. start(port) also sets the system property seldedex.server, which the app reads
 * wherever it builds a URL of these servers, so the app and its tests talk to this machine. It reads the operator's
 * settings as it starts: seldedex.server.cloak, and seldedex.server.upgrade (with .version, .name, .changes, .least).
 */
package com.seldedex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

public class StubServer {
    /** The setting the app reads: the address that stands for its servers' hosts. */
    public static final String PROPERTY = "seldedex.server";
    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
    static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");

    private static HttpServer http;
    private static StubApi api;
    private static int tracking;

    /** Starts the stand-in with empty data on 127.0.0.1 (port 0 = a free port), sets seldedex.server to it, returns its address. */
    public static synchronized String start(int port) throws IOException {
        stop();
        api = new StubApi();
        // The operator's settings: the cloak switch (1 = on), and a newer version of the app to publish (its package file), with the least version still allowed to run.
        api.cloak = Integer.getInteger(PROPERTY + ".cloak", 0);
        String apk = System.getProperty(PROPERTY + ".upgrade");
        if (apk != null) {
            String code = System.getProperty(PROPERTY + ".upgrade.version");
            api.upgradeLeast = Integer.getInteger(PROPERTY + ".upgrade.least", 0);
            api.publish(Integer.parseInt(code), System.getProperty(PROPERTY + ".upgrade.name", code), System.getProperty(PROPERTY + ".upgrade.changes"),
                    Paths.get(apk).getFileName().toString(), Files.readAllBytes(Paths.get(apk)));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", StubServer::handle);
        http.start();
        String url = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty(PROPERTY, url);
        return url;
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            System.clearProperty(PROPERTY);
        }
    }

    /** Runs the stand-in alone: java ... com.seldedex.stub.StubServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    static void handle(HttpExchange x) throws IOException {
        try {
            StubApi a = api;
            synchronized (a) {
                route(x, a);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    static void route(HttpExchange x, StubApi a) throws IOException {
        String path = x.getRequestURI().getPath(), host = x.getRequestHeaders().getFirst("Host");
        Map<String, String> f = new LinkedHashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        form(x.getRequestURI().getRawQuery(), f);
        byte[] body = x.getRequestBody().readAllBytes();
        String ct = x.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, f, files);
        else form(new String(body, StandardCharsets.UTF_8), f);
        StubApi.Req r = new StubApi.Req(f, files, "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort()));
        boolean post = x.getRequestMethod().equals("POST");

        if (path.startsWith("/index.php/")) {
            String action = path.substring("/index.php/".length());
            if (action.equals("login/sina") || action.equals("login/qq")) signIn(x, a, r, post, action.endsWith("qq") ? 2 : 1);
            else if (action.equals("login/resetstart")) resetPassword(x, a, r, post);
            else if (action.equals("login/web")) webLogin(x, a, r);
            else json(x, 200, envelope(a, action, r));
        } else if (path.equals("/upload")) {
            boolean ok = files.get("file") != null && a.upload(r.s("key"), r.s("token"));
            if (ok) a.files.put(r.s("key"), files.get("file"));
            json(x, ok ? 200 : 401, ok ? StubApi.m("ErrorCode", 0, "key", r.s("key")) : StubApi.m("ErrorCode", 401, "ErrorMessage", "上传凭证无效"));
        } else if (path.startsWith("/files/") && a.files.containsKey(path.substring(7))) {
            send(x, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg", a.files.get(path.substring(7)));
        } else if (path.equals("/mobileapp/nac")) {
            String id = r.s("app_id");
            json(x, 200, id == null ? StubApi.m("err_code", "1", "err_msg", "missing app_id", "data", "")
                    : StubApi.m("err_code", "0", "err_msg", "", "data", StubApi.m("s", "1", "d", "7", "uip", x.getRemoteAddress().getAddress().getHostAddress())));
        } else if (path.equals("/mobileapp/nupload-log") && post) {
            int entries = zipEntries(files.get("file"));
            if (entries > 0) a.logs.add(r.s("date") + ": " + entries + " file(s)");
            json(x, entries > 0 ? 200 : 400, StubApi.m("err_code", entries > 0 ? "0" : "1", "err_msg", entries > 0 ? "" : "not a zip with logs"));
        } else if (path.equals("/shop/") || path.equals("/shop")) {
            StringBuilder b = new StringBuilder("<ul>");
            for (StubApi.Product p : a.shop.values())
                b.append("<li><a href=\"/shop/item.htm?id=").append(p.id).append("\">").append(h(p.title)).append("</a></li>");
            html(x, 200, "Shop", b.append("</ul>").toString());
        } else if (path.equals("/shop/item.htm") && a.shop.containsKey(String.valueOf(r.s("id")))) {
            StubApi.Product p = a.shop.get(r.s("id"));
            html(x, 200, p.title, "<div id=\"item\" data-provider=\"" + StubApi.SHOP + "\" data-id=\"" + p.id + "\" data-category=\"" + p.category
                    + "\"><h1 id=\"title\">" + h(p.title) + "</h1><p>&yen;<span id=\"price\">" + p.price + "</span></p><div id=\"gallery\"><img src=\""
                    + r.origin + "/shop/img/" + p.id + ".png\"></div></div>");
        } else if (path.matches("/shop/img/\\d+\\.png") && a.shop.containsKey(path.replaceAll("\\D", ""))) {
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(Color.getHSBColor(path.hashCode() % 360 / 360f, 0.5f, 0.85f));
            g.fillRect(0, 0, 240, 240);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(x, 200, "image/png", out.toByteArray());
        } else if (TagSuggestions.handle(x, a, path, r)) {
            // answered by the photo tagger's place and shop suggestion stand-in
        } else if (path.equals("/")) {
            html(x, 200, "App market", "<h1>App market</h1><p>A stand-in market page: it offers no downloads.</p>");
        } else {
            html(x, 404, "Not found", "<p>Not found: " + h(path) + "</p>");
        }
    }

    static Map<String, Object> envelope(StubApi a, String action, StubApi.Req r) {
        Map<String, Object> env = StubApi.m("ErrorCode", 0, "ErrorMessage", null, "TrackingId", "t" + (++tracking));
        try {
            env.put("Data", a.call(action, r));
        } catch (StubApi.ApiError e) {
            env.put("ErrorCode", e.code);
            env.put("ErrorMessage", e.getMessage());
        }
        return env;
    }

    /** The stand-in sign-in service: a name in, and the page hands the user to apphost.onSucceeded(json). */
    static void signIn(HttpExchange x, StubApi a, StubApi.Req r, boolean post, int provider) throws IOException {
        String name = r.s("name"), form = "<form method=\"post\"><input name=\"name\" placeholder=\"name\"><button>Sign in</button></form>";
        String title = "Stand-in sign-in (" + (provider == 2 ? "qq" : "weibo") + ")";
        if (!post || name == null) {
            html(x, 200, title, form);
            return;
        }
        try {
            String json = GSON.toJson(StubApi.m("ErrorCode", 0, "Data", a.thirdParty(name, provider)));
            html(x, 200, title, "<p>Signed in as " + h(name) + "</p><script>apphost.onSucceeded(" + GSON.toJson(json) + ");</script>");
        } catch (StubApi.ApiError e) {
            html(x, 200, title, "<p>" + h(e.getMessage()) + "</p>" + form);
        }
    }

    static void resetPassword(HttpExchange x, StubApi a, StubApi.Req r, boolean post) throws IOException {
        String msg = "";
        if (post) {
            try {
                a.resetPassword(r.s("email"), r.s("password"));
                msg = "<p>密码已重置</p>";
            } catch (StubApi.ApiError e) {
                msg = "<p>" + h(e.getMessage()) + "</p>";
            }
        }
        html(x, 200, "Reset password", msg + "<form method=\"post\"><input name=\"email\" placeholder=\"email\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"new password\"><button>Reset</button></form>");
    }

    /** The web side of the login by scanned code: issues a code to scan, then shows who confirmed it. */
    static void webLogin(HttpExchange x, StubApi a, StubApi.Req r) throws IOException {
        String code = r.s("c");
        if (code == null || !a.webCodes.containsKey(code)) {
            code = a.newWebCode();
            html(x, 200, "Web login", "<p>Scan: <code id=\"qr\">login/code?c=" + code + "&amp;rt=api</code></p><a href=\"?c=" + code + "\">Done</a>");
        } else {
            long uid = a.webCodes.get(code);
            html(x, 200, "Web login", uid == 0 ? "<p>Waiting for the app.</p>" : "<p>Signed in as " + h(a.users.get(uid).name) + "</p>");
        }
    }

    static int zipEntries(byte[] zip) {
        int n = 0;
        if (zip != null) {
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
                while (in.getNextEntry() != null) n++;
            } catch (IOException e) {
                n = 0;
            }
        }
        return n;
    }

    static void form(String text, Map<String, String> f) {
        if (text == null || text.isEmpty()) return;
        for (String kv : text.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void multipart(byte[] b, String ct, Map<String, String> f, Map<String, byte[]> files) {
        byte[] delim = ("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(b, delim, 0), next; pos >= 0; pos = next) {
            int start = pos + delim.length + 2;
            next = indexOf(b, delim, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            Matcher m = PART_NAME.matcher(head);
            if (m.find()) {
                if (head.contains("filename=")) files.put(m.group(1), data);
                else f.put(m.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String h(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static void json(HttpExchange x, int status, Object o) throws IOException {
        send(x, status, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static void html(HttpExchange x, int status, String title, String body) throws IOException {
        send(x, status, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + h(title) + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) x.getResponseBody().write(body);
    }
}
