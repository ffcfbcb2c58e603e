// Replacement for the DraneTec API (the library's server, which can't be had here): the paths and
// JSON shapes the library sends and reads (HTConstants, TrackedUserStore, the models), on the
// JDK's HTTP server. State is kept in memory; every reply is computed from it and the request.
package dranetec.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class DraneTecServer {

    private static final String BASE = "/api/v1/";
    private static final Gson GSON = new Gson();

    /** Users and actions by id, as the JSON the library reads. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, JsonObject> actions = new LinkedHashMap<>();
    /** Locations (DraneTecLocation JSON) each user's requests carried, in the order of their recorded_at (a late one goes in before those recorded after it). */
    public final Map<String, List<JsonObject>> locations = new HashMap<>();
    /** Push tokens by user id, and the device log lines received. */
    public final Map<String, String> pushTokens = new HashMap<>();
    public final List<String> deviceLogs = new ArrayList<>();

    private HttpServer server;

    /** Starts on the port (0 for a free one); the library reaches it with -Ddranetec.baseUrl=url(). */
    public static DraneTecServer start(int port) throws IOException {
        DraneTecServer s = new DraneTecServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    private static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String detail) {
            super(detail);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement reply;
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("token ") || auth.length() == 6 || auth.equals("token null")) {
                throw new HttpError(401, "Authentication credentials were not provided.");
            }
            JsonObject body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith(BASE)) {
                throw new HttpError(404, "Not found.");
            }
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), path.substring(BASE.length()).split("/"), query,
                        body != null ? body : new JsonObject());
            }
        } catch (HttpError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("detail", e.getMessage());
            reply = error;
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String method, String[] p, Map<String, String> q, JsonObject body) {
        boolean post = method.equals("POST");
        String head = p[0];
        String id = p.length > 1 ? p[1] : null;
        String sub = p.length > 2 ? p[2] : null;
        if (head.equals("users")) {
            if (id == null) {
                return post ? getOrCreateUser(body) : results(filter(users, "lookup_id", q.get("lookup_id"), null));
            }
            JsonObject user = find(users, id, "User");
            if (sub == null) {
                if (post) {
                    for (String key : Arrays.asList("name", "phone", "photo", "lookup_id")) {
                        if (body.has(key)) {
                            user.add(key, body.get(key));
                        }
                    }
                }
                return user;
            }
            if (sub.equals("assign_actions") && post) {
                for (JsonElement actionId : body.getAsJsonArray("action_ids")) {
                    find(actions, actionId.getAsString(), "Action");
                }
                for (JsonElement actionId : body.getAsJsonArray("action_ids")) {
                    assign(actions.get(actionId.getAsString()), user, body.get("current_location"));
                }
                return user;
            }
            if (sub.equals("locations") && post) {
                record(user, body);
                return body;
            }
            if (sub.equals("placeline")) {
                return placeline(id, q.get("date"));
            }
        } else if (head.equals("actions")) {
            if (id == null) {
                if (post) {
                    return createAction(body);
                }
                List<JsonObject> found = q.containsKey("short_code")
                        ? filter(actions, "short_code", q.get("short_code"), null)
                        : filter(actions, "lookup_id", q.get("lookup_id"), q.get("start_time"));
                return results(found);
            }
            if (id.equals("track")) {
                return track(q);
            }
            JsonObject action = find(actions, id, "Action");
            if (sub == null) {
                return action;
            }
            if (post && (sub.equals("complete") || sub.equals("cancel"))) {
                return finish(action, sub.equals("complete"), body);
            }
            if (post && sub.equals("update_destination")) {
                JsonObject place = action.has("expected_place") ? action.getAsJsonObject("expected_place") : new JsonObject();
                place.add("location", body.get("location"));
                action.add("expected_place", place);
                return action;
            }
        } else if ((head.equals("complete_actions") || head.equals("cancel_actions")) && post) {
            List<JsonObject> found = filter(actions, "lookup_id", q.get("action_lookup_id"), null);
            for (JsonObject action : found) {
                finish(action, head.equals("complete_actions"), body);
            }
            return results(found);
        } else if (head.equals("gcmdevices") && post) {
            pushTokens.put(body.get("user_id").getAsString(), body.get("registration_id").getAsString());
            return body;
        } else if (head.equals("logs") && post) {
            for (JsonElement log : body.getAsJsonArray("logs")) {
                deviceLogs.add(log.getAsJsonObject().get("device_log").getAsString());
            }
            return new JsonObject();
        } else if (head.equals("get_eta")) {
            double[] from = latLng(q.get("origin")), to = latLng(q.get("destination"));
            double distance = distance(from[0], from[1], to[0], to[1]);
            JsonObject eta = new JsonObject();
            eta.addProperty("distance", Math.round(distance));
            eta.addProperty("duration", Math.round(distance / speed(q.get("vehicle_type"))));
            return eta;
        } else if (head.equals("simulate")) {
            double[] from = latLng(q.get("origin"));
            JsonObject simulated = new JsonObject();
            simulated.addProperty("time_aware_polyline", simulatedRoute(from[0], from[1], System.currentTimeMillis() / 1000));
            return simulated;
        }
        throw new HttpError(404, "Not found.");
    }

    /* Users and actions */

    private JsonObject getOrCreateUser(JsonObject params) {
        String lookupId = params.has("lookup_id") ? params.get("lookup_id").getAsString() : null;
        List<JsonObject> existing = filter(users, "lookup_id", lookupId, null);
        if (lookupId != null && !existing.isEmpty()) {
            return existing.get(0);
        }
        JsonObject user = params.deepCopy();
        user.addProperty("id", UUID.randomUUID().toString());
        users.put(user.get("id").getAsString(), user);
        return user;
    }

    private JsonObject createAction(JsonObject params) {
        JsonObject action = new JsonObject();
        String id = UUID.randomUUID().toString();
        action.addProperty("id", id);
        for (String key : Arrays.asList("type", "lookup_id", "expected_place", "expected_at", "metadata")) {
            if (params.has(key)) {
                action.add(key, params.get(key));
            }
        }
        boolean lookupAsCode = params.has("set_lookup_id_as_short_code") && params.get("set_lookup_id_as_short_code").getAsBoolean();
        action.addProperty("short_code", lookupAsCode && params.has("lookup_id")
                ? params.get("lookup_id").getAsString() : id.substring(0, 6).toUpperCase(Locale.US));
        action.addProperty("created_at", now());
        setStatus(action, "created");
        actions.put(id, action);
        if (params.has("user_id")) {
            assign(action, find(users, params.get("user_id").getAsString(), "User"), params.get("current_location"));
        }
        return action;
    }

    /** The user starts the action where and when the request's location says the user was. */
    private void assign(JsonObject action, JsonObject user, JsonElement location) {
        action.add("user", user);
        action.addProperty("started_at", now());
        if (location != null && location.isJsonObject()) {
            record(user, location.getAsJsonObject());
            action.add("started_at", location.getAsJsonObject().get("recorded_at"));
            action.add("started_place", place(location.getAsJsonObject().get("geojson")));
        }
        setStatus(action, "assigned");
        updateEta(action);
    }

    private JsonObject finish(JsonObject action, boolean complete, JsonObject body) {
        action.addProperty("completed_at", complete && body.has("completion_time") ? body.get("completion_time").getAsString() : now());
        if (complete && body.has("completion_location") && action.has("user")) {
            JsonObject location = new JsonObject();
            location.add("geojson", body.get("completion_location"));
            location.add("recorded_at", action.get("completed_at"));
            record(action.getAsJsonObject("user"), location);
            action.add("completed_place", place(body.get("completion_location")));
        }
        if (action.has("user")) {
            List<JsonObject> trail = trail(action.getAsJsonObject("user").get("id").getAsString(),
                    action.get("started_at").getAsString(), action.get("completed_at").getAsString());
            double distance = 0;
            for (int i = 1; i < trail.size(); i++) {
                distance += distance(trail.get(i - 1), trail.get(i));
            }
            action.addProperty("distance", Math.round(distance));
            action.addProperty("time_aware_polyline", encode(trail));
        }
        setStatus(action, complete ? "completed" : "canceled");
        return action;
    }

    private void setStatus(JsonObject action, String status) {
        action.addProperty("status", status);
        JsonObject display = new JsonObject();
        display.addProperty("status", status);
        display.addProperty("status_text", status.substring(0, 1).toUpperCase(Locale.US) + status.substring(1));
        display.addProperty("show_summary", status.equals("completed") || status.equals("canceled"));
        display.addProperty("distance_unit", "km");
        action.add("display", display);
    }

    /** ETA at 10 m/s from the user's last location to the expected place. */
    private void updateEta(JsonObject action) {
        List<JsonObject> userLocations = locations.get(action.getAsJsonObject("user").get("id").getAsString());
        if (action.has("expected_place") && userLocations != null) {
            double meters = distance(userLocations.get(userLocations.size() - 1),
                    wrap(action.getAsJsonObject("expected_place").get("location")));
            action.addProperty("eta", format(new Date(System.currentTimeMillis() + (long) (meters * 100))));
        }
    }

    private JsonObject track(Map<String, String> q) {
        List<JsonObject> found = new ArrayList<>();
        if (q.containsKey("id")) {
            for (String id : q.get("id").split(",")) {
                if (actions.containsKey(id)) {
                    found.add(actions.get(id));
                }
            }
        } else {
            found = q.containsKey("short_code") ? filter(actions, "short_code", q.get("short_code"), null)
                    : filter(actions, "lookup_id", q.get("lookup_id"), null);
        }
        Map<String, JsonObject> byUser = new LinkedHashMap<>();
        for (JsonObject action : found) {
            if (!action.has("user")) {
                continue;
            }
            String userId = action.getAsJsonObject("user").get("id").getAsString();
            if (!byUser.containsKey(userId)) {
                JsonObject tracked = new JsonObject();
                JsonObject user = users.get(userId).deepCopy();
                List<JsonObject> userLocations = locations.get(userId);
                if (userLocations != null) {
                    user.add("last_location", userLocations.get(userLocations.size() - 1));
                    // The library sends no speed or battery, so the user's display is empty.
                    user.add("display", new JsonObject());
                }
                tracked.add("user", user);
                tracked.add("actions", new JsonArray());
                byUser.put(userId, tracked);
            }
            byUser.get(userId).getAsJsonArray("actions").add(action);
        }
        return results(new ArrayList<>(byUser.values()));
    }

    /* Placeline: the user's locations of the day, in stops (within 100 m) and the trips between them */

    private JsonArray placeline(String userId, String date) {
        JsonArray segments = new JsonArray();
        JsonObject stop = null;
        for (JsonObject location : locations.getOrDefault(userId, new ArrayList<JsonObject>())) {
            String time = location.get("recorded_at").getAsString();
            if (!time.startsWith(date)) {
                continue;
            }
            if (stop != null && distance(stop.getAsJsonObject("location"), location) < 100) {
                stop.addProperty("ended_at", time);
                continue;
            }
            if (stop != null) {
                double meters = distance(stop.getAsJsonObject("location"), location);
                JsonObject trip = new JsonObject();
                trip.addProperty("type", "trip");
                trip.add("started_at", stop.get("ended_at"));
                trip.addProperty("ended_at", time);
                trip.addProperty("distance", Math.round(meters));
                trip.addProperty("activity", meters / Math.max(1, seconds(time) - seconds(stop.get("ended_at").getAsString())) > 3 ? "drive" : "walk");
                segments.add(trip);
            }
            stop = new JsonObject();
            stop.addProperty("type", "stop");
            stop.addProperty("started_at", time);
            stop.addProperty("ended_at", time);
            stop.add("location", location);
            stop.add("place", place(location.get("geojson")));
            segments.add(stop);
        }
        return segments;
    }

    /* Helpers */

    private void record(JsonObject user, JsonObject location) {
        String userId = user.get("id").getAsString();
        List<JsonObject> userLocations = locations.computeIfAbsent(userId, k -> new ArrayList<>());
        String time = location.get("recorded_at").getAsString();
        int at = userLocations.size();
        while (at > 0 && userLocations.get(at - 1).get("recorded_at").getAsString().compareTo(time) > 0) {
            at--;
        }
        userLocations.add(at, location);
    }

    private List<JsonObject> trail(String userId, String from, String to) {
        List<JsonObject> trail = new ArrayList<>();
        for (JsonObject location : locations.getOrDefault(userId, new ArrayList<JsonObject>())) {
            String time = location.get("recorded_at").getAsString();
            if (time.compareTo(from) >= 0 && time.compareTo(to) <= 0) {
                trail.add(location);
            }
        }
        return trail;
    }

    private static JsonObject find(Map<String, JsonObject> map, String id, String kind) {
        JsonObject found = map.get(id);
        if (found == null) {
            throw new HttpError(404, kind + " " + id + " not found.");
        }
        return found;
    }

    /** Entries whose key equals the value (none for a null or empty value), created at or after since. */
    private static List<JsonObject> filter(Map<String, JsonObject> map, String key, String value, String since) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : map.values()) {
            if (value != null && !value.isEmpty() && item.has(key) && item.get(key).getAsString().equals(value)
                    && (since == null || item.get("created_at").getAsString().compareTo(since) >= 0)) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonObject results(List<JsonObject> items) {
        JsonObject reply = new JsonObject();
        reply.add("results", GSON.toJsonTree(items));
        return reply;
    }

    private static JsonObject place(JsonElement geojson) {
        JsonArray c = geojson.getAsJsonObject().getAsJsonArray("coordinates");
        JsonObject place = new JsonObject();
        place.add("location", geojson);
        place.addProperty("address", String.format(Locale.US, "%.5f, %.5f", c.get(1).getAsDouble(), c.get(0).getAsDouble()));
        return place;
    }

    private static JsonObject wrap(JsonElement geojson) {
        JsonObject location = new JsonObject();
        location.add("geojson", geojson);
        return location;
    }

    private static double[] latLng(String text) {
        if (text == null || !text.contains(",")) {
            throw new HttpError(400, "origin and destination must be lat,lng.");
        }
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    private static double speed(String vehicleType) {
        return "walk".equals(vehicleType) ? 1.4 : "bicycle".equals(vehicleType) ? 4 : 10;
    }

    private static double distance(JsonObject a, JsonObject b) {
        JsonArray ca = a.getAsJsonObject("geojson").getAsJsonArray("coordinates");
        JsonArray cb = b.getAsJsonObject("geojson").getAsJsonArray("coordinates");
        return distance(ca.get(1).getAsDouble(), ca.get(0).getAsDouble(), cb.get(1).getAsDouble(), cb.get(0).getAsDouble());
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Ten points 10 s apart, heading north-east about 100 m a step. */
    private static String simulatedRoute(double lat, double lng, long time) {
        StringBuilder out = new StringBuilder();
        long[] last = new long[3];
        for (int i = 0; i < 10; i++) {
            encodePoint(out, last, new long[]{Math.round((lat + i * 0.0007) * 1e5), Math.round((lng + i * 0.0007) * 1e5), time + i * 10});
        }
        return out.toString();
    }

    /** Time-aware polyline: the encoded polyline algorithm over latitude, longitude (1e-5 degrees) and seconds, as differences. */
    private static String encode(List<JsonObject> trail) {
        StringBuilder out = new StringBuilder();
        long[] last = new long[3];
        for (JsonObject location : trail) {
            JsonArray c = location.getAsJsonObject("geojson").getAsJsonArray("coordinates");
            encodePoint(out, last, new long[]{Math.round(c.get(1).getAsDouble() * 1e5), Math.round(c.get(0).getAsDouble() * 1e5),
                    seconds(location.get("recorded_at").getAsString())});
        }
        return out.toString();
    }

    private static void encodePoint(StringBuilder out, long[] last, long[] values) {
        for (int i = 0; i < 3; i++) {
            long delta = values[i] - last[i];
            last[i] = values[i];
            long v = delta < 0 ? ~(delta << 1) : delta << 1;
            while (v >= 0x20) {
                out.append((char) ((0x20 | (v & 0x1f)) + 63));
                v >>= 5;
            }
            out.append((char) (v + 63));
        }
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String format(Date date) {
        return dateFormat().format(date);
    }

    private static String now() {
        return format(new Date());
    }

    private static long seconds(String time) {
        try {
            return dateFormat().parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new HttpError(400, "Bad time " + time);
        }
    }
}
