// Stand-in for the operator's partner API (partner/av2, partner/api, api/v1, the survey service and the
// web views' pages), which can't be had here. Every answer is computed from the seed fleet and the
// request: status filters, counts, sums and averages over the asked date range, searches by date and
// resource; schedules, preferences, accepted terms and push tokens the app sends are kept. Part of
// StandInServer; dates in requests and answers are epoch seconds unless named otherwise.
package com.lorvinor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import static com.lorvinor.standin.StandInServer.BASE;
import static com.lorvinor.standin.StandInServer.Reply;
import static com.lorvinor.standin.StandInServer.Req;
import static com.lorvinor.standin.StandInServer.data;
import static com.lorvinor.standin.StandInServer.fail;
import static com.lorvinor.standin.StandInServer.floorDay;
import static com.lorvinor.standin.StandInServer.html;
import static com.lorvinor.standin.StandInServer.json;
import static com.lorvinor.standin.StandInServer.keep;
import static com.lorvinor.standin.StandInServer.now;
import static com.lorvinor.standin.StandInServer.ok;
import static com.lorvinor.standin.StandInServer.on;

final class PartnerApi {

    static final int ON_ROAD = 3;
    static final double LOW_BALANCE = 500;
    static final double WARNING_SCORE = 3.5;

    private PartnerApi() {
    }

    // ---------------------------------------------------------------- data helpers

    static List<JsonObject> all(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject operator() {
        return data.getAsJsonObject("operator");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static double dbl(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    static JsonObject find(String key, String field, String value) {
        for (JsonObject o : all(key)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    static JsonObject car(String licenseNumber) {
        return find("cars", "licenseNumber", licenseNumber);
    }

    static JsonObject driver(String sugarId) {
        return find("drivers", "sugarId", sugarId);
    }

    /** The driver signed in on the car now, or null. */
    static JsonObject driverOn(JsonObject car) {
        JsonObject d = find("drivers", "car", str(car, "licenseNumber"));
        return d != null && !"off duty".equals(str(d, "driverStatus")) ? d : null;
    }

    static boolean onRoad(JsonObject o) {
        return o.get("fleetStatusCode").getAsInt() == ON_ROAD;
    }

    /** A car as FleetCar reads it, with the driver on it now. */
    static JsonObject carJson(JsonObject car) {
        JsonObject o = car.deepCopy();
        JsonObject d = driverOn(car);
        if (d != null) {
            o.addProperty("lastDriver", str(d, "name"));
        }
        return o;
    }

    /** A driver as FleetDriver reads it, with the car they are on. */
    static JsonObject driverJson(JsonObject driver) {
        JsonObject o = driver.deepCopy();
        JsonObject c = car(str(driver, "car"));
        if (c != null) {
            o.add("lastCar", c.deepCopy());
        }
        return o;
    }

    /** Performance rows (one per driver, car and day) of the days in [from, to] that match. */
    static List<JsonObject> rows(long from, long to, Predicate<JsonObject> match) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : all("performance")) {
            long day = row.get("dayStart").getAsLong();
            if (day >= floorDay(from) && day <= to && match.test(row)) {
                list.add(row);
            }
        }
        return list;
    }

    static double sum(List<JsonObject> rows, String field) {
        double total = 0;
        for (JsonObject row : rows) {
            total += dbl(row, field);
        }
        return total;
    }

    static Set<String> distinct(List<JsonObject> rows, String field) {
        Set<String> set = new LinkedHashSet<>();
        for (JsonObject row : rows) {
            set.add(str(row, field));
        }
        return set;
    }

    /** How many driver-days (field "driver") or car-days (field "car") the rows cover. */
    static int days(List<JsonObject> rows, String field) {
        Set<String> set = new LinkedHashSet<>();
        for (JsonObject row : rows) {
            set.add(str(row, field) + "@" + row.get("dayStart").getAsLong());
        }
        return set.size();
    }

    /** "12", "12.5" */
    static String num(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static double per(double total, int count) {
        return count == 0 ? 0 : Math.round(total / count * 10) / 10.0;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    static JsonObject toJson(Map<String, String> map) {
        JsonObject o = new JsonObject();
        map.forEach(o::addProperty);
        return o;
    }

    static Reply posted() {
        return json(200, obj("timestamp", String.valueOf(System.currentTimeMillis()), "status", "SUCCESS", "data", "OK"));
    }

    static boolean termsPending() {
        JsonArray accepted = data.has("acceptedTerms") ? data.getAsJsonArray("acceptedTerms") : new JsonArray();
        for (JsonObject t : all("terms")) {
            if (!accepted.contains(t.get("terms_id"))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- performance

    /** A driver's performance over [from, to]: sums of their rows, score and training. */
    static JsonObject driverPerformance(JsonObject d, long from, long to) {
        List<JsonObject> r = rows(from, to, row -> str(d, "sugarId").equals(str(row, "driver")));
        double training = 0;
        JsonArray courses = d.getAsJsonArray("training");
        for (JsonElement c : courses) {
            training += c.getAsJsonObject().get("completion").getAsDouble();
        }
        boolean warning = d.get("olaScore").isJsonNull() || d.get("olaScore").getAsDouble() < WARNING_SCORE;
        return obj("loginHours", Math.round(sum(r, "loginHours") * 10) / 10.0, "rides", (int) sum(r, "rides"),
                "cancellations", (int) (sum(r, "cancelledDdd") + sum(r, "cancelledNormal")),
                "collection", money(sum(r, "collection")), "olaScore", d.get("olaScore"), "maxOlaScore", str(d, "maxOlaScore"),
                "trainingCompletion", courses.size() == 0 ? 0 : training / courses.size(),
                "remarks", warning ? "Score below " + WARNING_SCORE : "Good standing", "performanceState", warning ? "warning" : "good");
    }

    static JsonObject carPerformance(JsonObject c, long from, long to) {
        List<JsonObject> r = rows(from, to, row -> str(c, "licenseNumber").equals(str(row, "car")));
        return obj("drivers", distinct(r, "driver").size(), "rides", (int) sum(r, "rides"),
                "kms", Math.round(sum(r, "kms") * 10) / 10.0, "earnings", money(sum(r, "earnings")),
                "currentBalance", str(c, "currentBalance"));
    }

    /** Every day in [from, to] keyed by its start (epoch seconds), with the driver's figures of that day. */
    static JsonObject graph(String sugarId, long from, long to) {
        JsonObject login = new JsonObject(), completed = new JsonObject(), byCustomer = new JsonObject(), byDriver = new JsonObject();
        for (long day = floorDay(from); day <= to; day = floorDay(day + 26 * 3600)) {
            final long d = day;
            List<JsonObject> r = rows(day, day, row -> sugarId.equals(str(row, "driver")) && row.get("dayStart").getAsLong() == d);
            String key = String.valueOf(day);
            login.addProperty(key, Math.round(sum(r, "loginHours") * 10) / 10.0);
            completed.addProperty(key, (int) sum(r, "rides"));
            byCustomer.add(key, obj("paid", (int) sum(r, "cancelledPaid"), "unpaid", (int) sum(r, "cancelledUnpaid")));
            byDriver.add(key, obj("ddd", (int) sum(r, "cancelledDdd"), "normal", (int) sum(r, "cancelledNormal")));
        }
        return obj("loginHours", login, "bookingsCompleted", completed, "bookingsCancelledCustomer", byCustomer,
                "bookingsCancelledDriver", byDriver);
    }

    // ---------------------------------------------------------------- schedules

    static final String[] DAYS = {"MO", "TU", "WE", "TH", "FR", "SA", "SU"};

    /** Whether a schedule runs on the day starting at dayStart: within its dates, on one of its weekdays. */
    static boolean runsOn(JsonObject s, long dayStart) {
        if (dayStart < floorDay(s.get("startDate").getAsLong()) || dayStart > s.get("endDate").getAsLong()) {
            return false;
        }
        DayOfWeek weekday = Instant.ofEpochSecond(dayStart).atZone(ZoneId.systemDefault()).getDayOfWeek();
        String rule = str(s, "rRule");
        return rule == null || !rule.contains("BYDAY=") || rule.contains(DAYS[weekday.ordinal()]);
    }

    static String resource(JsonObject s, String type) {
        for (JsonElement e : s.getAsJsonArray("resources")) {
            if (type.equals(str(e.getAsJsonObject(), "resourceType"))) {
                return str(e.getAsJsonObject(), "resourceValue");
            }
        }
        return null;
    }

    /** The schedule as it runs on one day, with the driver's sessions of that day in the car. */
    static JsonObject scheduleOn(JsonObject s, long day) {
        JsonObject o = obj("id", s.get("id"), "startDate", s.get("startDate"), "endDate", s.get("endDate"),
                "startTime", s.get("startTime"), "endTime", s.get("endTime"), "rRule", str(s, "rRule"),
                "effectiveStartTime", day + s.get("startTime").getAsLong(), "effectiveEndTime", day + s.get("endTime").getAsLong(),
                "resources", s.get("resources"));
        JsonArray sessions = new JsonArray();
        String driver = resource(s, "driver"), car = resource(s, "car");
        for (JsonObject row : rows(day, day, row -> driver.equals(str(row, "driver")) && car.equals(str(row, "car"))
                && row.get("dayStart").getAsLong() == day)) {
            long from = o.get("effectiveStartTime").getAsLong();
            long to = Math.min(from + (long) (dbl(row, "loginHours") * 3600), now());
            if (from < to) {
                sessions.add(obj("from", from, "to", to, "driverSugarId", driver, "rides", row.get("rides"), "actualSessionTime", to - from));
            }
        }
        o.add("schedulePerformance", obj("sessions", sessions, "mergedSessions", sessions.deepCopy()));
        return o;
    }

    /** Checks a new or changed schedule; null when it may be kept, else the error answer. */
    static Reply checkSchedule(JsonObject s, Integer id) {
        String carId = resource(s, "car"), driverId = resource(s, "driver");
        JsonObject car = car(carId), driver = driver(driverId);
        if (car == null || driver == null || !onRoad(car) || !onRoad(driver)) {
            return fail(400, "1000", "The car or driver is not on road in your fleet");
        }
        if (s.get("endTime").getAsLong() <= s.get("startTime").getAsLong() || s.get("endDate").getAsLong() < s.get("startDate").getAsLong()) {
            return fail(400, "FAILURE", "The shift must end after it starts");
        }
        for (JsonObject other : all("schedules")) {
            if (other.get("id").getAsInt() == (id == null ? -1 : id)
                    || !(carId.equals(resource(other, "car")) || driverId.equals(resource(other, "driver")))
                    || s.get("startTime").getAsLong() >= other.get("endTime").getAsLong()
                    || s.get("endTime").getAsLong() <= other.get("startTime").getAsLong()) {
                continue;
            }
            for (long day = floorDay(s.get("startDate").getAsLong()); day <= s.get("endDate").getAsLong(); day = floorDay(day + 26 * 3600)) {
                if (runsOn(s, day) && runsOn(other, day)) {
                    return fail(409, "2000", "This overlaps the shift of " + driver(resource(other, "driver")).get("name").getAsString()
                            + " in " + resource(other, "car") + " on " + Instant.ofEpochSecond(day).atZone(ZoneId.systemDefault()).toLocalDate());
                }
            }
        }
        return null;
    }

    /** A schedule as kept: the request's fields with the car and driver as resources. */
    static JsonObject scheduleFrom(JsonObject request, int id) {
        JsonObject s = obj("id", id, "startDate", request.get("startDate"), "endDate", request.get("endDate"),
                "startTime", request.get("startTime"), "endTime", request.get("endTime"), "rRule", str(request, "rRule"),
                "comment", str(request, "comment"));
        JsonArray resources = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("resources")) {
            JsonObject r = e.getAsJsonObject();
            resources.add(obj("resourceValue", str(r, "resourceValue"), "resourceType", str(r, "resourceType")));
        }
        s.add("resources", resources);
        return s;
    }

    // ---------------------------------------------------------------- pages

    private static final Map<String, String> TITLES = new LinkedHashMap<>();

    static {
        String[] titles = {"dashboard", "Fleet dashboard", "track", "Track your fleet", "earnings", "Earnings",
                "incentive", "Incentives", "support", "Support", "quality", "Driver quality", "suvidha", "Fleet applications",
                "survey", "Survey", "register", "Become a fleet partner", "terms", "Terms and conditions",
                "privacy", "Privacy policy", "about", "About the fleet app"};
        for (int i = 0; i < titles.length; i += 2) {
            TITLES.put(titles[i], titles[i + 1]);
        }
    }

    /** The web views' pages: plain HTML with what the page was asked for. */
    static Reply page(String name, String subPath, Req r) {
        String title = TITLES.get(name);
        if (title == null) {
            return fail(404, "404", "No page " + name);
        }
        StringBuilder body = new StringBuilder("<p>" + (subPath == null ? "/" : subPath) + "</p><ul>");
        r.query.forEach((k, v) -> body.append("<li>").append(k).append(": ").append(v).append("</li>"));
        body.append("</ul>");
        if ("terms".equals(name)) {
            for (JsonObject t : all("terms")) {
                body.append("<h2>").append(str(t, "title")).append("</h2><p>").append(str(t, "body")).append("</p>");
            }
        } else if ("dashboard".equals(name) || "track".equals(name)) {
            int active = 0, cars = 0;
            for (JsonObject c : all("cars")) {
                if (onRoad(c)) {
                    cars++;
                    active += driverOn(c) != null ? 1 : 0;
                }
            }
            body.append("<p>").append(str(operator(), "name")).append(": ").append(active).append(" of ").append(cars)
                    .append(" cars on road are active.</p>");
        } else if ("quality".equals(name)) {
            // the quality dashboard is signed in: the token comes as the X-Access-token header or cookie
            String cookie = r.header("Cookie") == null ? "" : r.header("Cookie");
            String token = r.header("X-Access-token") != null ? r.header("X-Access-token")
                    : cookie.replaceFirst("^(?:.*;\\s*)?X-Access-token=([^;]*).*$", "$1");
            JsonObject d = driver(r.q("sugarId"));
            if (SignIn.signedIn(token) == null) {
                return fail(401, "401", "Sign-in required: no valid X-Access-token");
            } else if (d == null) {
                return fail(404, "404", "No driver " + r.q("sugarId") + " in your fleet");
            }
            body.append("<p>").append(str(d, "name")).append(": score ").append(d.get("olaScore")).append(" of ")
                    .append(str(d, "maxOlaScore")).append("</p>");
        } else if ("survey".equals(name)) {
            body.append("<form method=\"post\" action=\"/web/survey/answer\"><input type=\"hidden\" name=\"tag\" value=\"")
                    .append(r.q("tag")).append("\"><input type=\"number\" name=\"score\" min=\"0\" max=\"10\">")
                    .append("<button type=\"submit\">Send</button></form>");
        }
        return html(title, body.toString());
    }

    // ---------------------------------------------------------------- routes

    static void routes() {
        String av2 = "partner/av2/api/";
        boolean AUTH = true;

        // unauthorised: config, locale file, cities, about
        on("GET", "partner/api/v1/config", false, (r, m) -> {
            JsonObject config = data.getAsJsonObject("config").deepCopy();
            JsonObject hashes = new JsonObject();
            for (Map.Entry<String, JsonElement> t : data.getAsJsonObject("translations").entrySet()) {
                byte[] sha = MessageDigest.getInstance("SHA-1").digest(t.getValue().toString().getBytes("UTF-8"));
                hashes.addProperty(t.getKey(), String.format("%040x", new java.math.BigInteger(1, sha)).substring(0, 12));
            }
            config.add("localisationConfig", hashes);
            // the seed names the calendar's first day relative to today; the app reads epoch seconds
            config.addProperty("calendarStartDay", StandInServer.dayStart(config.get("calendarStartDay").getAsInt()));
            return ok(config);
        });
        on("GET", "partner/api/v1/operator/locale/download", false, (r, m) -> {
            JsonElement t = data.getAsJsonObject("translations").get(r.q("locale"));
            return t == null ? fail(404, "404", "No translations for " + r.q("locale")) : json(200, t);
        });

        // operator
        on("GET", av2 + "v1/operator/config/authenticated", AUTH, (r, m) -> {
            String density = r.q("screenDensity") != null ? r.q("screenDensity") : "xhdpi";
            JsonElement items = JsonParser.parseString(data.get("navDrawerItems").toString().replace("{{density}}", density));
            return ok(obj("navDrawerItems", items, "availableLocales", data.get("availableLocales"), "featureFlags", data.get("featureFlags")));
        });
        on("GET", av2 + "v2/operator/profile", AUTH, (r, m) -> {
            JsonObject o = operator();
            JsonObject documents = obj("documents", o.get("documents"));
            return ok(obj("name", str(o, "name"), "address", o.get("address"), "mobileNo", obj("value", str(o, "mobile")),
                    "email", obj("value", str(o, "email")), "operatingCities", o.get("operatingCities"),
                    "bankAccounts", o.get("bankAccounts"), "documents", documents, "url", obj("value", str(o, "url")),
                    "baseSuvidhaUrl", BASE + "/web/suvidha", "pendingAcceptence", termsPending(),
                    "paymentDetails", o.get("paymentDetails"), "panValid", o.get("panValid")));
        });
        on("GET", av2 + "v2/operator/driver/profile", AUTH, (r, m) -> {
            JsonObject d = driver(r.q("driverSugarId"));
            if (d == null) {
                return fail(404, "404", "No driver " + r.q("driverSugarId") + " in your fleet");
            }
            return ok(obj("name", str(d, "name"), "city", str(d, "city"), "address", d.get("address"),
                    "mobileNo", obj("value", str(d, "driverNumber")), "imageUrl", obj("value", str(d, "imageUrl")),
                    "licenceNo", obj("value", str(d, "licenceNo")), "documents", obj("documents", d.get("documents")),
                    "olaScore", d.get("olaScore"), "maxOlaScore", str(d, "maxOlaScore"), "displayState", str(d, "displayState")));
        });
        on("GET", av2 + "v2/operator/car/profile", AUTH, (r, m) -> {
            JsonObject c = car(r.q("carLicenseNumber"));
            if (c == null) {
                return fail(404, "404", "No car " + r.q("carLicenseNumber") + " in your fleet");
            }
            return ok(obj("name", str(c, "model"), "documents", obj("documents", c.get("documents")), "category", str(c, "carCategory"),
                    "categoryAliasName", str(c, "categoryAliasName"), "categoryDisplayName", str(c, "categoryDisplayName"),
                    "city", str(c, "city"), "carColor", str(c, "carColor"), "displayState", str(c, "displayState")));
        });
        on("GET", av2 + "v1/operator/preferences", AUTH, (r, m) -> ok(operator().get("emailPreference")));
        on("POST", av2 + "v1/operator/preferences", AUTH, (r, m) -> {
            JsonObject p = r.json().getAsJsonObject();
            JsonObject types = data.getAsJsonObject("config").getAsJsonObject("accountStatementAvailableScheduleTypes");
            if (p.has("accountStatementScheduleTypes") && !p.get("accountStatementScheduleTypes").isJsonNull()) {
                for (JsonElement t : p.getAsJsonArray("accountStatementScheduleTypes")) {
                    if (!types.has(t.getAsString())) {
                        return fail(400, "FAILURE", "Unknown statement schedule " + t.getAsString());
                    }
                }
            }
            JsonObject kept = operator().getAsJsonObject("emailPreference");
            for (String key : new String[]{"accountStatementScheduleTypes", "email"}) {
                if (p.has(key) && !p.get(key).isJsonNull()) {
                    kept.add(key, p.get(key));
                }
            }
            return posted();
        });

        // fleet
        StandInServer.Handler fleet = (r, m) -> {
            String status = r.q("status");
            Integer code = null;
            if (status != null && !status.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("config").getAsJsonObject("fleetStatus").entrySet()) {
                    if (e.getKey().toUpperCase(Locale.US).replaceAll("[^A-Z0-9]+", "_").equals(status.toUpperCase(Locale.US))) {
                        code = e.getValue().getAsInt();
                    }
                }
                if (code == null) {
                    return fail(400, "FAILURE", "Unknown fleet status " + status);
                }
            }
            JsonArray cars = new JsonArray(), drivers = new JsonArray();
            for (JsonObject c : all("cars")) {
                if (code == null || c.get("fleetStatusCode").getAsInt() == code) {
                    cars.add(carJson(c));
                }
            }
            for (JsonObject d : all("drivers")) {
                if (code == null || d.get("fleetStatusCode").getAsInt() == code) {
                    drivers.add(driverJson(d));
                }
            }
            JsonObject o = data.getAsJsonObject("fleetUrls").deepCopy();
            o.add("fleetCars", cars);
            o.add("fleetDrivers", drivers);
            return ok(o);
        };
        on("GET", av2 + "v[12]/operator/fleet", AUTH, fleet);
        on("PUT", av2 + "v1/operator/history", AUTH, (r, m) -> {
            JsonObject q = r.json().getAsJsonObject();
            long from = q.get("startDate").getAsLong(), to = q.get("endDate").getAsLong();
            JsonObject drivers = new JsonObject(), cars = new JsonObject();
            for (String[] kind : new String[][]{{"driverSugarIds", "driver"}, {"licenseNumbers", "car"}}) {
                if (!q.has(kind[0]) || q.get(kind[0]).isJsonNull()) {
                    continue;
                }
                for (JsonElement id : q.getAsJsonArray(kind[0])) {
                    String key = id.getAsString();
                    JsonObject item = "driver".equals(kind[1]) ? driver(key) : car(key);
                    if (item == null) {
                        continue;
                    }
                    List<JsonObject> r2 = rows(from, to, row -> key.equals(str(row, kind[1])));
                    String first = r2.isEmpty() ? null : String.valueOf(r2.get(0).get("dayStart").getAsLong());
                    if ("driver".equals(kind[1])) {
                        drivers.add(key, obj("activeStartDate", first, "driver", driverJson(item)));
                    } else {
                        cars.add(key, obj("activeStartDate", first, "car", carJson(item)));
                    }
                }
            }
            return ok(obj("drivers", drivers, "cars", cars));
        });
        on("GET", av2 + "v1/operator/car/status", AUTH, (r, m) -> {
            int active = 0, inactive = 0;
            for (JsonObject c : all("cars")) {
                if (onRoad(c)) {
                    if (driverOn(c) != null) {
                        active++;
                    } else {
                        inactive++;
                    }
                }
            }
            return ok(obj("active", active, "inactive", inactive));
        });
        on("GET", av2 + "v1/operator/car/live/detail", AUTH, (r, m) -> {
            JsonArray live = new JsonArray();
            for (JsonObject c : all("cars")) {
                JsonObject d = driverOn(c);
                if (onRoad(c) && d != null) {
                    live.add(obj("id", Integer.parseInt(str(c, "id")), "licenseNumber", str(c, "licenseNumber"), "model", str(c, "model"),
                            "type", str(c, "type"), "driverStatus", str(d, "driverStatus"), "bookingStatus", str(c, "bookingStatus"),
                            "driver", driverJson(d), "location", c.get("location")));
                }
            }
            return json(200, obj("status", "SUCCESS", "refreshInterval", 10000, "data", live));
        });
        on("GET", av2 + "v1/operator/car/inactive", AUTH, (r, m) -> {
            JsonArray cars = new JsonArray(), drivers = new JsonArray();
            for (JsonObject c : all("cars")) {
                if (onRoad(c) && driverOn(c) == null) {
                    cars.add(carJson(c));
                }
            }
            for (JsonObject d : all("drivers")) {
                if (onRoad(d) && (car(str(d, "car")) == null || "off duty".equals(str(d, "driverStatus")))) {
                    drivers.add(driverJson(d));
                }
            }
            return ok(obj("trackCars", cars, "trackDrivers", drivers));
        });
        on("GET", av2 + "v1/operator/conditionalaccess/menu/visibility", AUTH, (r, m) -> {
            boolean visible = data.getAsJsonArray("incentiveMenuItems").contains(new JsonPrimitive(String.valueOf(r.q("menuItem"))));
            JsonArray eligible = new JsonArray(), other = new JsonArray();
            for (JsonObject c : all("cars")) {
                if (visible && onRoad(c)) {
                    (c.get("incentiveEligible").getAsBoolean() ? eligible : other).add(carJson(c));
                }
            }
            return ok(obj("isVisible", visible, "eligibleEntities", obj("cars", eligible), "nonEligibleEntities", obj("cars", other)));
        });
        on("GET", av2 + "v1/operator/byod/sms", AUTH, (r, m) -> {
            int sent = 0;
            for (JsonObject d : all("drivers")) {
                sent += onRoad(d) ? 1 : 0;
            }
            return ok(new JsonPrimitive("Sent the partner app link to " + sent + " drivers"));
        });
        on("GET", "partner/av2/api/v1/operator/driverApp/generateUrl", AUTH, (r, m) ->
                ok(new JsonPrimitive(BASE + "/files/partner-app.apk")));

        // performance, cards and account rows over [startDate, endDate]; the cards give the figures per driver
        // or car and day (the dashboard labels them "per day"), the score per driver
        on("GET", av2 + "v1/operator/driver/performance/average", AUTH, (r, m) -> {
            long from = r.num("startDate"), to = r.num("endDate");
            List<JsonObject> rs = rows(from, to, row -> dbl(row, "loginHours") > 0);
            Set<String> ids = distinct(rs, "driver");
            double score = 0;
            int warned = 0;
            for (String id : ids) {
                score += dbl(driver(id), "olaScore");
            }
            for (JsonObject d : all("drivers")) {
                warned += onRoad(d) && dbl(d, "olaScore") < WARNING_SCORE ? 1 : 0;
            }
            int n = ids.size(), days = days(rs, "driver");
            return ok(obj("numDriversLoggedIn", String.valueOf(n), "currentAvgOlaScore", num(per(score, n)), "maxOlaScore", "5",
                    "loginHoursPerDriver", num(per(sum(rs, "loginHours"), days)), "bookingsPerDriver", num(per(sum(rs, "rides"), days)),
                    "cancellationsPerDriver", num(per(sum(rs, "cancelledDdd") + sum(rs, "cancelledNormal"), days)),
                    "driversUnderWarning", String.valueOf(warned)));
        });
        on("GET", av2 + "v1/operator/car/performance/average", AUTH, (r, m) -> {
            List<JsonObject> rs = rows(r.num("startDate"), r.num("endDate"), row -> true);
            int n = distinct(rs, "car").size(), days = days(rs, "car"), low = 0;
            for (JsonObject c : all("cars")) {
                low += onRoad(c) && dbl(c, "currentBalance") < LOW_BALANCE ? 1 : 0;
            }
            return ok(obj("carsDriven", String.valueOf(n), "bookingsPerCar", num(per(sum(rs, "rides"), days)),
                    "kmsPerCar", num(per(sum(rs, "kms"), days)), "earningsPerCar", num(per(sum(rs, "earnings"), days)),
                    "lowCurrentBalanceCars", String.valueOf(low)));
        });
        // the fleet's drivers or cars (all but status 1), each with its performance over the range
        on("GET", av2 + "v2/operator/(driver|car)/performance", AUTH, (r, m) -> {
            boolean drivers = "driver".equals(m.group(1));
            JsonArray list = new JsonArray();
            for (JsonObject item : all(drivers ? "drivers" : "cars")) {
                if (item.get("fleetStatusCode").getAsInt() != 1) {
                    JsonObject o = drivers ? driverJson(item) : carJson(item);
                    o.add("performance", drivers ? driverPerformance(item, r.num("startDate"), r.num("endDate"))
                            : carPerformance(item, r.num("startDate"), r.num("endDate")));
                    list.add(o);
                }
            }
            return ok(list);
        });
        on("GET", av2 + "v2/operator/driver/performance/details", AUTH, (r, m) -> {
            String id = r.q("driverSugarId");
            List<JsonObject> rs = rows(r.num("startTime"), r.num("endTime"), row -> str(row, "driver").equals(id));
            JsonArray list = new JsonArray();
            for (String license : distinct(rs, "car")) {
                List<JsonObject> mine = rows(r.num("startTime"), r.num("endTime"), row -> str(row, "driver").equals(id) && license.equals(str(row, "car")));
                JsonObject c = car(license);
                list.add(obj("licenseNumber", license, "model", str(c, "model"), "type", str(c, "categoryAliasName"),
                        "performance", obj("loginHours", Math.round(sum(mine, "loginHours") * 10) / 10.0, "rides", (int) sum(mine, "rides"),
                                "collection", money(sum(mine, "collection")))));
            }
            return ok(list);
        });
        on("GET", av2 + "v1/operator/car/performance/details", AUTH, (r, m) -> {
            JsonObject c = find("cars", "id", String.valueOf(r.num("carId")));
            String license = c == null ? null : str(c, "licenseNumber");
            List<JsonObject> rs = rows(r.num("startTime"), r.num("endTime"), row -> str(row, "car").equals(license));
            JsonArray list = new JsonArray();
            for (String id : distinct(rs, "driver")) {
                List<JsonObject> mine = rows(r.num("startTime"), r.num("endTime"), row -> str(row, "car").equals(license) && id.equals(str(row, "driver")));
                JsonObject d = driver(id);
                list.add(obj("driverId", Integer.parseInt(str(d, "id")), "imgUrl", str(d, "imageUrl"), "name", str(d, "name"),
                        "rating", d.get("olaScore"), "sugarId", id,
                        "performance", obj("kms", Math.round(sum(mine, "kms") * 10) / 10.0, "rides", (int) sum(mine, "rides"))));
            }
            return ok(list);
        });
        on("GET", av2 + "v1/operator/driver/performance/graph", AUTH, (r, m) ->
                driver(r.q("driverSugarId")) == null ? fail(404, "404", "No driver " + r.q("driverSugarId"))
                        : json(200, obj("data", graph(r.q("driverSugarId"), r.num("startDate"), r.num("endDate")))));
        on("GET", av2 + "v1/operator/driver/training/graph", AUTH, (r, m) -> {
            JsonObject d = driver(r.q("driverSugarId"));
            if (d == null) {
                return fail(404, "404", "No driver " + r.q("driverSugarId"));
            }
            JsonArray courses = d.getAsJsonArray("training");
            double total = 0;
            for (JsonElement c : courses) {
                total += c.getAsJsonObject().get("completion").getAsDouble();
            }
            return ok(obj("listOfTraining", courses, "totalProgress", courses.size() == 0 ? 0 : (int) Math.round(total / courses.size())));
        });
        on("GET", av2 + "v2/operator/account/info", AUTH, (r, m) -> {
            List<JsonObject> rs = rows(r.num("startDate"), r.num("endDate"), row -> true);
            JsonObject o = operator();
            return ok(obj("currentBalance", dbl(o, "currentBalance"), "cashCollected", sum(rs, "collection"),
                    "cashDeposited", sum(rs, "cashDeposited"), "neft", sum(rs, "neft"), "ridesForIncentives", (int) sum(rs, "incentiveRides"),
                    "ridesForIncentivesStatus", sum(rs, "incentiveRides") > 0 ? "ELIGIBLE" : "NOT_ELIGIBLE",
                    "totalEarnings", sum(rs, "earnings"), "incentiveTillDate", (long) dbl(o, "incentiveTillDate"),
                    "totalRides", (int) sum(rs, "rides"), "totalSummary", sum(rs, "earnings") - sum(rs, "cashDeposited")));
        });
        on("GET", av2 + "v3/operator/account/info", AUTH, (r, m) -> {
            List<JsonObject> rs = rows(r.num("startDate"), r.num("endDate"), row -> true);
            JsonObject rowsSpec = data.getAsJsonObject("accountRows");
            return ok(obj("dateDependent", accountRows(rowsSpec.getAsJsonArray("dateDependent"), rs),
                    "dateIndependent", accountRows(rowsSpec.getAsJsonArray("dateIndependent"), rs)));
        });
        on("GET", av2 + "v1/accountStatement/generateExcelSheet", AUTH, (r, m) -> {
            String email = r.q("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail(400, "FAILURE", "A valid e-mail address is needed");
            }
            // the range comes in milliseconds, as the app's date picker gives it
            List<JsonObject> rs = rows(r.num("start") / 1000, r.num("end") / 1000, row -> true);
            keep("accountStatements", obj("email", email, "start", r.num("start"), "end", r.num("end"),
                    "rides", (int) sum(rs, "rides"), "earnings", money(sum(rs, "earnings"))));
            return ok(new JsonPrimitive("The account statement was sent to " + email));
        });

        // shifts
        on("POST", av2 + "v1/operator/schedule/search", AUTH, (r, m) -> {
            JsonObject q = r.json().getAsJsonObject();
            long from = Long.parseLong(str(q, "startDate")), to = Long.parseLong(str(q, "endDate"));
            JsonArray shifts = new JsonArray();
            JsonObject cars = new JsonObject(), drivers = new JsonObject();
            for (JsonObject c : all("cars")) {
                if (c.get("fleetStatusCode").getAsInt() == 1) {
                    continue;
                }
                String license = str(c, "licenseNumber");
                cars.add(license, obj("activeStartDate", null, "car", carJson(c)));
                JsonArray schedules = new JsonArray();
                long duration = 0;
                for (long day = floorDay(from); day <= to; day = floorDay(day + 26 * 3600)) {
                    for (JsonObject s : all("schedules")) {
                        if (license.equals(resource(s, "car")) && runsOn(s, day)) {
                            schedules.add(scheduleOn(s, day));
                            duration += s.get("endTime").getAsLong() - s.get("startTime").getAsLong();
                        }
                    }
                }
                shifts.add(obj("car", license, "duration", duration, "schedules", schedules));
            }
            for (JsonObject d : all("drivers")) {
                if (d.get("fleetStatusCode").getAsInt() != 1) {
                    drivers.add(str(d, "sugarId"), obj("activeStartDate", null, "driver", driverJson(d)));
                }
            }
            return ok(obj("fleet", obj("drivers", drivers, "cars", cars), "shifts", shifts));
        });
        on("POST", "partner/av2/api/v1/operator/schedule", AUTH, (r, m) -> {
            int id = 1;
            for (JsonObject s : all("schedules")) {
                id = Math.max(id, s.get("id").getAsInt() + 1);
            }
            JsonObject s = scheduleFrom(r.json().getAsJsonObject(), id);
            Reply error = checkSchedule(s, null);
            if (error != null) {
                return error;
            }
            data.getAsJsonArray("schedules").add(s);
            return ok(obj("id", id));
        });
        on("PUT", "partner/av2/api/v1/operator/schedule", AUTH, (r, m) -> {
            JsonObject q = r.json().getAsJsonObject();
            int id = q.has("id") && !q.get("id").isJsonNull() ? q.get("id").getAsInt() : -1;
            JsonArray schedules = data.getAsJsonArray("schedules");
            for (int i = 0; i < schedules.size(); i++) {
                if (schedules.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                    JsonObject s = scheduleFrom(q, id);
                    Reply error = checkSchedule(s, id);
                    if (error != null) {
                        return error;
                    }
                    schedules.set(i, s);
                    return ok(obj("id", id));
                }
            }
            return fail(404, "FAILURE", "No shift " + id);
        });
        on("DELETE", "partner/av2/api/v1/operator/schedule/{sid}", AUTH, (r, m) -> {
            JsonArray schedules = data.getAsJsonArray("schedules");
            for (int i = 0; i < schedules.size(); i++) {
                if (schedules.get(i).getAsJsonObject().get("id").getAsString().equals(m.group(1))) {
                    schedules.remove(i);
                    return ok(null);
                }
            }
            return fail(404, "FAILURE", "No shift " + m.group(1));
        });

        // terms
        on("GET", av2 + "v1/operator/conditionalaccess/getTerms", AUTH, (r, m) -> ok(data.get("terms")));
        on("GET", av2 + "v1/operator/conditionalaccess/checkTerms", AUTH, (r, m) ->
                ok(obj("panValid", operator().get("panValid"), "pendingAcceptence", termsPending())));
        on("POST", av2 + "v1/operator/conditionalaccess/acceptTerms", AUTH, (r, m) -> {
            JsonObject q = r.json().getAsJsonObject();
            keep("termsAcceptance", q);
            if (!data.has("acceptedTerms")) {
                data.add("acceptedTerms", new JsonArray());
            }
            if (q.has("accepted") && q.get("accepted").getAsBoolean() && !data.getAsJsonArray("acceptedTerms").contains(q.get("terms_id"))) {
                data.getAsJsonArray("acceptedTerms").add(q.get("terms_id"));
            }
            return ok(null);
        });

        // push tokens, delivery feedback, metrics, secure id
        on("POST", av2 + "v1/operator/gcmtoken", AUTH, (r, m) -> {
            JsonObject q = r.json().getAsJsonObject();
            JsonArray tokens = pushTokens();
            tokens.remove(q.get("oldGCMToken") == null ? new JsonArray() : q.get("oldGCMToken"));
            if (q.has("newGCMToken") && !tokens.contains(q.get("newGCMToken"))) {
                tokens.add(q.get("newGCMToken"));
            }
            keep("pushTokens", q);
            return posted();
        });
        on("PUT", av2 + "v1/operator/gcmtoken/delete", AUTH, (r, m) -> {
            JsonObject q = r.json().getAsJsonObject();
            JsonArray tokens = pushTokens();
            for (JsonElement t : tokens.deepCopy()) {
                boolean named = t.equals(q.get("newGCMToken")) || t.equals(q.get("oldGCMToken"));
                boolean excluded = q.has("excludes") && q.get("excludes").isJsonArray() && q.getAsJsonArray("excludes").contains(t);
                if (named || (!q.has("newGCMToken") && !q.has("oldGCMToken") && !excluded)) {
                    tokens.remove(t);
                }
            }
            return posted();
        });
        on("POST", av2 + "v1/operator/notification/feedback", AUTH, (r, m) -> {
            keep("notificationFeedback", r.json());
            return posted();
        });
        on("POST", av2 + "v1/metrics", AUTH, (r, m) -> {
            if (StandInServer.metricsDown) {
                return fail(503, "FAILURE", "metrics are down");
            }
            JsonArray events = r.json().getAsJsonArray();
            keep("foxtrotEvents", events);
            return json(200, obj("timeStamp", System.currentTimeMillis(), "status", "SUCCESS",
                    "data", obj("successCount", events.size(), "failureCount", 0)));
        });
        on("POST", "operator/av2/web/track/api/operatorweb/api/v1/metrics/pushToQubole", AUTH, (r, m) -> {
            keep("quboleEvents", r.json());
            return ok(null);
        });
        on("POST", av2 + "v1/encrypt", AUTH, (r, m) -> {
            String id = UUID.randomUUID().toString().replace("-", "");
            return ok(obj("message", id, "expiryTime", System.currentTimeMillis() + 15 * 60 * 1000));
        });

        // survey
        on("GET", "partner/nps/survey/api/survey/api/v1/question/next", AUTH, (r, m) -> {
            // the next question is the first of the tag that has no answer from the survey page yet
            keep("surveyRequests", obj("tag", r.q("tag")));
            for (JsonObject q : all("surveys")) {
                boolean answered = false;
                for (JsonElement a : StandInServer.received.getOrDefault("surveyAnswers", new JsonArray())) {
                    answered |= str(q, "tag").equals(str(a.getAsJsonObject(), "tag"));
                }
                if (str(q, "tag").equals(r.q("tag")) && !answered) {
                    return ok(q);
                }
            }
            return ok(null);
        });
    }

    private static JsonArray pushTokens() {
        if (!operator().has("pushTokens")) {
            operator().add("pushTokens", new JsonArray());
        }
        return operator().getAsJsonArray("pushTokens");
    }

    /** Account rows: a date-dependent row sums its field over the range, an independent one shows the operator's value. */
    private static JsonArray accountRows(JsonArray spec, List<JsonObject> rs) {
        JsonArray out = new JsonArray();
        for (JsonElement e : spec) {
            JsonObject s = e.getAsJsonObject();
            double value = s.has("sum") ? sum(rs, str(s, "sum")) : dbl(operator(), str(s, "operator"));
            boolean currency = s.get("isCurrency").getAsBoolean();
            JsonObject row = obj("displayName", str(s, "displayName"), "amount", currency ? money(value) : num(value),
                    "isCurrency", currency, "iconUrl", str(s, "iconUrl"), "weblink", s.get("weblink"));
            if (s.has("children")) {
                row.add("children", accountRows(s.getAsJsonArray("children"), rs));
            }
            out.add(row);
        }
        return out;
    }

}
