// Stand-in for the operator's server and its sign-in service, which can't be had here: one HTTP server on
// 127.0.0.1:18080 (the JDK's HttpServer and Gson) that serves the partner API (PartnerApi), the sign-in
// service (SignIn), the connect messaging URLs, the web views' pages, documents and icons. Its fleet is
// seeded from stubs/standin-data.json; what the app posts, puts or deletes is kept until reset().
// Tests: StandInServer.start(), reset() before each test, lastCode(mobile) for the one-time code.
// Beside the start command, from the project root after a build:
//   java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.6/gson-2.8.6.jar com.lorvinor.standin.StandInServer
// (-Dstandin.data=<file> reads another seed).
package com.lorvinor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StandInServer {

    public static final int PORT = 18080;
    public static final String BASE = "http://127.0.0.1:" + PORT;

    private static HttpServer sServer;
    /** The fleet and everything the app sent, guarded by the class lock. */
    static JsonObject data;
    static final Map<String, JsonArray> received = new HashMap<>();
    private static final List<Route> ROUTES = new ArrayList<>();

    private StandInServer() {
    }

    // ---------------------------------------------------------------- start, stop and test access

    /**
     * Starts the server with fresh data. If the port is already served (by another copy of this class,
     * e.g. in another Robolectric sandbox, or by main), that server is used and reset.
     */
    public static void start() throws IOException {
        synchronized (StandInServer.class) {
            if (sServer == null) {
                try {
                    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
                    server.createContext("/", StandInServer::handle);
                    data = load();
                    server.start();
                    sServer = server;
                    return;
                } catch (BindException e) {
                    // served already: fall through to reset it
                }
            }
        }
        // Outside the class lock: the reset handler takes it, so a second start() in the copy that
        // serves would otherwise wait for itself.
        reset();
    }

    /** Back to the seed data: no sign-ins, codes, sessions or received requests. */
    public static void reset() throws IOException {
        control("POST", "reset");
    }

    /** The last one-time code sent to this mobile number (without dialing code), or null. */
    public static String lastCode(String mobile) throws IOException {
        String code = control("GET", "code?mobile=" + URLEncoder.encode(mobile, "UTF-8"));
        return code.isEmpty() ? null : code;
    }

    /** What the app sent of one kind (e.g. "connectEvents", "pushTokens", "foxtrotEvents"), oldest first. */
    public static JsonArray received(String kind) throws IOException {
        return JsonParser.parseString(control("GET", "received?kind=" + URLEncoder.encode(kind, "UTF-8"))).getAsJsonArray();
    }

    /** A fresh web-login code, as the web portal's login page shows it in its QR code. */
    public static String webLoginCode() throws IOException {
        Matcher m = Pattern.compile("<code id=\"qr\">([^<]+)</code>").matcher(request("GET", BASE + "/web/login"));
        return m.find() ? m.group(1) : null;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("[stand-in] serving " + BASE + "/ with data from " + dataFile().toAbsolutePath());
    }

    // The test calls go over HTTP so that every copy of this class in the JVM reaches the one server.
    private static String control(String method, String call) throws IOException {
        return request(method, BASE + "/_standin/" + call);
    }

    private static String request(String method, String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    // ---------------------------------------------------------------- data

    static Path dataFile() {
        return Paths.get(System.getProperty("standin.data", "stubs/standin-data.json"));
    }

    /**
     * Reads the seed: {{base}} becomes this server's URL, each "day" (relative to today) gets its times and
     * each schedule its dates and its car and driver as resources.
     */
    static JsonObject load() throws IOException {
        String text = new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8).replace("{{base}}", BASE);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        addDayTimes(seed);
        for (JsonElement e : seed.getAsJsonArray("schedules")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("startDate", dayStart(s.get("startDay").getAsInt()) + s.get("startTime").getAsLong());
            s.addProperty("endDate", dayStart(s.get("endDay").getAsInt()) + s.get("endTime").getAsLong());
            JsonArray resources = new JsonArray();
            for (String type : new String[]{"car", "driver"}) {
                JsonObject resource = new JsonObject();
                resource.add("resourceValue", s.remove(type));
                resource.addProperty("resourceType", type);
                resources.add(resource);
            }
            s.add("resources", resources);
        }
        return seed;
    }

    private static void addDayTimes(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("day") && o.get("day").isJsonPrimitive()) {
                long start = dayStart(o.get("day").getAsInt());
                o.addProperty("dayStart", start);
                o.addProperty("timeStamp", start + 10 * 3600);
            }
            for (Map.Entry<String, JsonElement> child : o.entrySet()) {
                addDayTimes(child.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                addDayTimes(child);
            }
        }
    }

    /** Epoch seconds of the start of the day `day` days from today, in this machine's time zone. */
    static long dayStart(int day) {
        return LocalDate.now().plusDays(day).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Epoch seconds of the start of the day holding the given epoch second. */
    static long floorDay(long epochSecond) {
        return java.time.Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Keeps what the app sent: an array body adds each element. */
    static void keep(String kind, JsonElement body) {
        JsonArray list = received.computeIfAbsent(kind, k -> new JsonArray());
        if (body != null && body.isJsonArray()) {
            list.addAll(body.getAsJsonArray());
        } else if (body != null) {
            list.add(body);
        }
    }

    // ---------------------------------------------------------------- requests and replies

    interface Handler {
        Reply handle(Req req, Matcher path) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean authorised;
        final Handler handler;

        Route(String method, String path, boolean authorised, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{\\w+\\}", "([^/]+)"));
            this.authorised = authorised;
            this.handler = handler;
        }
    }

    /** Adds a route; path is a regular expression without the leading "/", {name} matching one segment. */
    static void on(String method, String path, boolean authorised, Handler handler) {
        ROUTES.add(new Route(method, path, authorised, handler));
    }

    static final class Req {
        final String method;
        final String path;
        final String body;
        final Headers headers;
        final Map<String, String> query = new LinkedHashMap<>();
        /** The signed-in session, on authorised routes. */
        SignIn.Session session;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            headers = ex.getRequestHeaders();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String raw = ex.getRequestURI().getRawQuery();
            if (!body.isEmpty() && String.valueOf(headers.getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                raw = body;
            }
            if (raw != null && !raw.isEmpty()) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        String q(String name) {
            return query.get(name);
        }

        /** A number from the query, 0 when absent. */
        long num(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        JsonElement json() {
            return body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The partner API's answer: {"status":"SUCCESS","timeStamp":...,"data":...}. */
    static Reply ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "SUCCESS");
        o.addProperty("timeStamp", System.currentTimeMillis());
        if (data != null) {
            o.add("data", data);
        }
        return json(200, o);
    }

    /** The partner API's error answer: {"status":status,"reason":reason}. */
    static Reply fail(int httpStatus, String status, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("reason", reason);
        o.addProperty("timeStamp", System.currentTimeMillis());
        return json(httpStatus, o);
    }

    static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            synchronized (StandInServer.class) {
                reply = dispatch(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(400, "FAILURE", "Bad request: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private static Reply dispatch(Req req) throws Exception {
        boolean pathServed = false;
        for (Route route : ROUTES) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) {
                continue;
            }
            pathServed = true;
            if (!route.method.equals(req.method)) {
                continue;
            }
            if (route.authorised) {
                req.session = SignIn.signedIn(req.header("X-Access-token"));
                if (req.session == null) {
                    return fail(401, "401", "Sign-in required: no valid X-Access-token");
                }
            }
            return route.handler.handle(req, m);
        }
        return pathServed ? fail(405, "405", req.method + " is not served on /" + req.path)
                : fail(404, "404", "Nothing is served on /" + req.path);
    }

    // ---------------------------------------------------------------- connect, pages, files, control

    static {
        SignIn.routes();
        PartnerApi.routes();

        // connect library: events, push acks and registration, in-app acks and rules
        on("POST", "connect/v1/events", false, (r, m) -> connect("connectEvents", r));
        on("POST", "connect/v1/push/ack", false, (r, m) -> connect("pushAcks", r));
        on("PUT", "connect/v3/user/update_registration", false, (r, m) -> connect("pushRegistrations", r));
        on("POST", "connect/v1/inapp/ack", false, (r, m) -> connect("inAppAcks", r));
        on("POST", "connect/v1/inapp/rules", false, (r, m) -> {
            keep("inAppRuleRequests", r.json());
            JsonObject o = new JsonObject();
            o.addProperty("status", "SUCCESS");
            o.addProperty("request_id", UUID.randomUUID().toString());
            o.add("campaigns", data.getAsJsonArray("campaigns").deepCopy());
            return json(200, o);
        });

        // the web portal's login page: its QR code holds a one-time code that the app's QR reader signs in
        on("GET", "web/login", false, (r, m) -> html("Web login",
                "<p>Scan this code with the fleet app to sign in here.</p><code id=\"qr\">" + SignIn.newWebLoginCode() + "</code>"));
        on("POST", "web/survey/answer", false, (r, m) -> {
            keep("surveyAnswers", PartnerApi.toJson(r.query));
            return html("Thank you", "<p>Your answer was saved.</p>");
        });
        on("GET", "web/(\\w+)(/.*)?", false, (r, m) -> PartnerApi.page(m.group(1), m.group(2), r));
        on("GET", "(files|icons)/.+", false, (r, m) -> file(r.path));

        on("POST", "_standin/reset", false, (r, m) -> {
            data = load();
            received.clear();
            connectDown = false;
            metricsDown = false;
            SignIn.reset();
            return html("reset", "");
        });
        on("GET", "_standin/code", false, (r, m) -> {
            String code = SignIn.lastCode(r.q("mobile"));
            return new Reply(200, "text/plain", (code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
        });
        on("POST", "_standin/connect-down", false, (r, m) -> {
            connectDown = Boolean.parseBoolean(r.q("down"));
            return html("connect", "");
        });
        on("POST", "_standin/metrics-down", false, (r, m) -> {
            metricsDown = Boolean.parseBoolean(r.q("down"));
            return html("metrics", "");
        });
        // the in-app campaigns the rules request returns (the seed has none), as a test sets them
        on("POST", "_standin/campaigns", false, (r, m) -> {
            data.add("campaigns", r.json());
            return html("campaigns", "");
        });
        on("GET", "_standin/received", false, (r, m) -> {
            JsonArray list = received.get(r.q("kind"));
            return json(200, list == null ? new JsonArray() : list);
        });
    }

    /** While set (a test's outage), the connect URLs answer 503 and keep nothing. */
    static boolean connectDown;
    /** While set (a test's outage), the Foxtrot metrics URL answers 503 and keeps nothing. */
    static boolean metricsDown;

    private static Reply connect(String kind, Req req) {
        if (connectDown) {
            return fail(503, "FAILURE", "connect is down");
        }
        keep(kind, req.json());
        JsonObject o = new JsonObject();
        o.addProperty("status", "SUCCESS");
        return json(200, o);
    }

    /** Documents and icons: a small PNG coloured by its name, a one-page PDF; the partner app's package as bytes. */
    private static Reply file(String path) throws IOException {
        if (path.endsWith(".pdf")) {
            return new Reply(200, "application/pdf", pdf("Stand-in document " + path));
        }
        if (path.endsWith(".apk")) {
            return new Reply(200, "application/vnd.android.package-archive",
                    ("stand-in package for " + path).getBytes(StandardCharsets.UTF_8));
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xFFFF) / 65535f, 0.5f, 0.85f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, (x < 4 || y < 4 || x > 43 || y > 43) ? Color.DARK_GRAY.getRGB() : color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    /** A one-page PDF showing the text. */
    private static byte[] pdf(String text) {
        String content = "BT /F1 12 Tf 36 400 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 595] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
