// Stand-in for the operator's sign-in service (oauth/api/v2), which can't be had here: pre-auth sends a
// one-time code to the operator's number (printed on the console, read by tests through
// StandInServer.lastCode), authenticate checks it and issues JWT-shaped access and refresh tokens whose
// payload carries "expiry" (epoch ms); refresh, logout, the session list and its deletes, and the web
// login by QR code (child token) work on the sessions it issued. Part of StandInServer.
package com.lorvinor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.lorvinor.standin.StandInServer.data;
import static com.lorvinor.standin.StandInServer.json;
import static com.lorvinor.standin.StandInServer.on;

final class SignIn {

    static final long ACCESS_TTL_MS = 60 * 60 * 1000L;
    static final long REFRESH_TTL_MS = 30L * 24 * 60 * 60 * 1000;
    static final long CODE_TTL_MS = 5 * 60 * 1000L;
    static final int CODE_ATTEMPTS = 3;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] SECRET = new byte[32];

    static {
        RANDOM.nextBytes(SECRET);
    }

    /** A signed-in device: the app on a phone ("app") or a browser signed in by QR code ("web"). */
    static final class Session {
        final String id = UUID.randomUUID().toString();
        final String mobile;
        final String tokenType;
        final String deviceName;
        final String fingerPrint;
        final long loggedInTime = System.currentTimeMillis();
        long lastAccessed = loggedInTime;
        String accessToken;
        String refreshToken;

        Session(String mobile, String tokenType, String deviceName, String fingerPrint) {
            this.mobile = mobile;
            this.tokenType = tokenType;
            this.deviceName = deviceName;
            this.fingerPrint = fingerPrint;
        }
    }

    private static final class Code {
        final String code;
        final String preAuthToken;
        final long expiresAt = System.currentTimeMillis() + CODE_TTL_MS;
        int failedAttempts;

        Code(String code, String preAuthToken) {
            this.code = code;
            this.preAuthToken = preAuthToken;
        }
    }

    /** Issued tokens: token -> {kind, mobile, expiry, session}. */
    private static final Map<String, JsonObject> tokens = new HashMap<>();
    private static final Map<String, Session> sessions = new LinkedHashMap<>();
    private static final Map<String, Code> codes = new HashMap<>();
    private static final Map<String, String> lastCodes = new HashMap<>();
    private static final List<String> webLoginCodes = new ArrayList<>();

    private SignIn() {
    }

    static void reset() {
        tokens.clear();
        sessions.clear();
        codes.clear();
        lastCodes.clear();
        webLoginCodes.clear();
    }

    static String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    static String newWebLoginCode() {
        String code = "WEB-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        webLoginCodes.add(code);
        return code;
    }

    /** The session an unexpired access token belongs to, or null. */
    static Session signedIn(String accessToken) {
        JsonObject t = accessToken == null ? null : tokens.get(accessToken);
        if (t == null || !"access".equals(t.get("tt").getAsString())
                || t.get("expiry").getAsLong() <= System.currentTimeMillis()) {
            return null;
        }
        Session s = sessions.get(t.get("session").getAsString());
        if (s != null) {
            s.lastAccessed = System.currentTimeMillis();
        }
        return s;
    }

    private static StandInServer.Reply answer(int code, String message, JsonObject fields) {
        JsonObject o = fields != null ? fields : new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return json(code == 200 ? 200 : code >= 1000 ? (code <= 1500 ? 403 : 422) : code, o);
    }

    /** A JWT-shaped token: header.payload.signature, Base64 of JSON, HMAC-SHA256 signed. */
    private static String issue(String kind, String mobile, Session session, long ttlMs, StandInServer.Req req) throws Exception {
        JsonObject payload = new JsonObject();
        payload.addProperty("iat", System.currentTimeMillis());
        payload.addProperty("tt", kind);
        payload.addProperty("tokenkey", UUID.randomUUID().toString());
        payload.addProperty("tv", "1");
        payload.addProperty("expiry", System.currentTimeMillis() + ttlMs);
        payload.addProperty("applicationLicenseKey", req.header("X-Application-License-Key"));
        payload.addProperty("deviceFingerPrint", session != null ? session.fingerPrint : req.header("X-Os-Id"));
        payload.addProperty("iby", "stand-in");
        Base64.Encoder b64 = Base64.getEncoder().withoutPadding();
        String unsigned = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
        String token = unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        JsonObject entry = new JsonObject();
        entry.addProperty("tt", kind);
        entry.addProperty("mobile", mobile);
        entry.add("expiry", payload.get("expiry"));
        entry.addProperty("session", session != null ? session.id : "");
        tokens.put(token, entry);
        return token;
    }

    private static JsonObject valid(String token, String kind) {
        JsonObject t = token == null ? null : tokens.get(token);
        return t != null && kind.equals(t.get("tt").getAsString()) && t.get("expiry").getAsLong() > System.currentTimeMillis() ? t : null;
    }

    private static void end(Session s) {
        sessions.remove(s.id);
        tokens.remove(s.accessToken);
        tokens.remove(s.refreshToken);
    }

    /** Signs the session in afresh: a new access token and, with a refresh, the old one stops working. */
    private static JsonObject newAccess(Session s, StandInServer.Req req) throws Exception {
        tokens.remove(s.accessToken);
        s.accessToken = issue("access", s.mobile, s, ACCESS_TTL_MS, req);
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", s.accessToken);
        return o;
    }

    private static JsonObject sessionJson(Session s, Session current) {
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", s.id);
        o.addProperty("deviceName", s.deviceName);
        o.addProperty("clientIp", "127.0.0.1");
        o.addProperty("ip", "127.0.0.1");
        o.addProperty("lastAccessed", s.lastAccessed);
        o.addProperty("loggedInTime", s.loggedInTime);
        o.addProperty("deviceFingerPrint", s.fingerPrint);
        o.addProperty("tokenType", s.tokenType);
        o.addProperty("appName", "web".equals(s.tokenType) ? "Fleet web portal" : "Fleet app");
        o.addProperty("deviceDetails", s.deviceName);
        o.addProperty("currentDevice", s == current);
        return o;
    }

    private static void deleteSessions(Session current, boolean keepCurrent, List<String> fingerPrints) {
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.mobile.equals(current.mobile) && !(keepCurrent && s == current)
                    && (fingerPrints == null || fingerPrints.contains(s.fingerPrint))) {
                end(s);
            }
        }
    }

    interface SessionHandler {
        StandInServer.Reply handle(StandInServer.Req req, Matcher path, Session current) throws Exception;
    }

    /** A route of a signed-in device: 401 without a valid access token, else the handler with its session. */
    private static void onSignedIn(String method, String path, SessionHandler handler) {
        on(method, path, false, (r, m) -> {
            Session current = signedIn(r.header("X-Access-token"));
            return current == null ? answer(401, "Not signed in", null) : handler.handle(r, m, current);
        });
    }

    static void routes() {
        String base = "oauth/api/v2/";

        on("POST", base + "hb/auth/preauth", false, (r, m) -> {
            JsonObject credential = r.json().getAsJsonObject().getAsJsonObject("credential");
            String mobile = credential.get("mobile_number").getAsString();
            JsonObject operator = data.getAsJsonObject("operator");
            if (!mobile.equals(operator.get("mobile").getAsString())
                    || !operator.get("dialingCode").getAsString().equals(credential.get("dialing_code").getAsString())) {
                return answer(3210, "User is invalid", null);
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            String preAuth = issue("preauth", mobile, null, CODE_TTL_MS, r);
            codes.put(mobile, new Code(code, preAuth));
            lastCodes.put(mobile, code);
            String sms = data.getAsJsonObject("config").get("smsPattern").getAsString().replace("{{otp}}", code);
            System.out.println("[stand-in] SMS to " + credential.get("dialing_code").getAsString() + " " + mobile + ": " + sms);
            JsonObject o = new JsonObject();
            o.addProperty("accessToken", preAuth);
            return answer(200, "SUCCESS", o);
        });

        on("POST", base + "hb/auth/authenticate", false, (r, m) -> {
            JsonObject credential = r.json().getAsJsonObject().getAsJsonObject("credential");
            String mobile = credential.get("mobile_number").getAsString();
            JsonObject preAuth = valid(r.header("X-Access-token"), "preauth");
            Code code = codes.get(mobile);
            if (preAuth == null || code == null || !code.preAuthToken.equals(r.header("X-Access-token"))) {
                return answer(401, "Request a new code", null);
            }
            if (code.expiresAt < System.currentTimeMillis()) {
                return answer(2508, "Your OTP has expired", null);
            }
            if (code.failedAttempts >= CODE_ATTEMPTS) {
                return answer(2506, "OTP validation limit exhausted", null);
            }
            if (!code.code.equals(credential.has("OTP") ? credential.get("OTP").getAsString() : "")) {
                code.failedAttempts++;
                return answer(2507, "SMS code is incorrect, please try again", null);
            }
            codes.remove(mobile);
            tokens.remove(code.preAuthToken);
            String device = r.header("X-Os-Id") != null ? r.header("X-Os-Id") : UUID.randomUUID().toString();
            Session s = new Session(mobile, "app", "Android phone " + device, device);
            sessions.put(s.id, s);
            JsonObject o = newAccess(s, r);
            s.refreshToken = issue("refresh", mobile, s, REFRESH_TTL_MS, r);
            o.addProperty("refreshToken", s.refreshToken);
            return answer(200, "SUCCESS", o);
        });

        on("POST", base + "hb/tokens/refresh", false, (r, m) -> {
            JsonObject refresh = valid(r.header("X-Refresh-token"), "refresh");
            Session s = refresh == null ? null : sessions.get(refresh.get("session").getAsString());
            if (s == null) {
                return answer(1001, "Session ended, sign in again", null);
            }
            JsonObject o = newAccess(s, r);
            o.addProperty("accessTokenExpireFromNow", ACCESS_TTL_MS);
            o.add("accessTokenExpiry", tokens.get(s.accessToken).get("expiry"));
            return answer(200, "SUCCESS", o);
        });

        onSignedIn("POST", base + "hb/tokens/logout", (r, m, s) -> {
            end(s);
            return answer(200, "Logged out", null);
        });

        onSignedIn("GET", base + "sessions/list", (r, m, current) -> {
            JsonArray list = new JsonArray();
            for (Session s : sessions.values()) {
                if (s.mobile.equals(current.mobile)) {
                    list.add(sessionJson(s, current));
                }
            }
            JsonObject model = new JsonObject();
            model.add("sessions", list);
            JsonObject o = new JsonObject();
            o.add("model", model);
            return answer(200, "SUCCESS", o);
        });

        onSignedIn("DELETE", base + "sessions/delete/(all|other)", (r, m, current) -> {
            deleteSessions(current, "other".equals(m.group(1)), null);
            return answer(200, "SUCCESS", null);
        });

        onSignedIn("DELETE", base + "sessions/bulk/all", (r, m, current) -> {
            List<String> fingerPrints = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray()) {
                fingerPrints.add(e.getAsString());
            }
            deleteSessions(current, false, fingerPrints);
            return answer(200, "SUCCESS", null);
        });

        onSignedIn("POST", base + "sd/auth/authenticate", (r, m, current) -> {
            String child = r.header("X-Child-Token");
            for (Iterator<String> it = webLoginCodes.iterator(); it.hasNext(); ) {
                if (it.next().equals(child)) {
                    it.remove();
                    Session web = new Session(current.mobile, "web", "Web browser", "web-" + child);
                    sessions.put(web.id, web);
                    web.accessToken = issue("access", web.mobile, web, ACCESS_TTL_MS, r);
                    web.refreshToken = issue("refresh", web.mobile, web, REFRESH_TTL_MS, r);
                    return answer(200, "SUCCESS", null);
                }
            }
            return answer(422, "This code is not valid or was used already", null);
        });
    }
}
