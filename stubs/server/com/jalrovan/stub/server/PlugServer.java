// Stand-in for the SmartPlug REST server (HTTP routes under /splug/api/v1/ and the schedule timer)
package com.jalrovan.stub.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** In-memory replacement of the app's REST server; every record belongs to the bearer token's user. */
public final class PlugServer {
    public static final String PREFIX = "/splug/api/v1/";
    private static final Map<String, Object> OK = Map.of("ok", true);
    private static final DateTimeFormatter HHMM = DateTimeFormatter.ofPattern("H:mm");

    private final Store store;
    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).serializeNulls().create();
    private HttpServer http;
    private ScheduledExecutorService timer;

    public PlugServer(Clock clock) { store = new Store(clock); }

    public static void main(String[] args) throws IOException {
        PlugServer server = new PlugServer(Clock.systemDefaultZone());
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("SmartPlug stand-in server at " + server.baseUrl());
    }

    /** Binds to the loopback address (port 0 = any free port), starts the schedule timer, returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PREFIX, this::handle);
        http.start();
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "plug-schedules");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(() -> {
            try { runDueSchedules(); } catch (RuntimeException e) { e.printStackTrace(); }
        }, 1, 5, TimeUnit.SECONDS);
        return port();
    }

    public synchronized void stop() {
        if (timer != null) timer.shutdownNow();
        if (http != null) http.stop(0);
        timer = null;
        http = null;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + PREFIX;
    }

    /** Switches the plugs of all schedules due this minute; the timer calls it every 5 s. Returns how many fired. */
    public int runDueSchedules() {
        synchronized (store) { return store.runDueSchedules(); }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String json;
        try {
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (store) { json = gson.toJson(route(ex, raw)); }
        } catch (Store.HttpError e) {
            code = e.code;
            json = gson.toJson(Map.of("error", e.getMessage()));
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            code = 400;
            json = gson.toJson(Map.of("error", "bad request: " + e.getMessage()));
        } catch (RuntimeException e) {
            code = 500;
            json = gson.toJson(Map.of("error", String.valueOf(e)));
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private Object route(HttpExchange ex, String raw) {
        String method = ex.getRequestMethod();
        String[] p = ex.getRequestURI().getPath().substring(PREFIX.length()).split("/");
        StringBuilder shape = new StringBuilder(method);
        for (int i = 0; i < p.length; i++) shape.append(i == 0 ? " " : "/").append(p[i].matches("\\d{1,9}") ? "{id}" : p[i]);
        String key = shape.toString();
        JsonObject body = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
        switch (key) {
            case "POST auth/register":
                return store.register(str(body, "email", true), str(body, "password", true), str(body, "display_name", false));
            case "POST auth/login":
                return store.login(str(body, "email", true), str(body, "password", true));
            default:
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        int user = store.userFor(token);
        int id = p.length > 1 && p[1].matches("\\d{1,9}") ? Integer.parseInt(p[1]) : 0;
        switch (key) {
            case "POST auth/logout":
                store.logout(token);
                return OK;
            case "GET devices":
                return Map.of("devices", store.listDevices(user));
            case "POST devices":
                return Map.of("id", store.createDevice(user, str(body, "tuya_device_id", true),
                        str(body, "name", true), str(body, "vendor_label", false)));
            case "PUT devices/{id}":
                store.device(user, id).name = str(body, "name", true);
                return OK;
            case "DELETE devices/{id}":
                store.deleteDevice(user, id);
                return OK;
            case "POST devices/{id}/command": {
                Store.Device d = store.device(user, id);
                String action = onOff(str(body, "action", true));
                store.switchPlug(d, action.equals("on"), source(str(body, "source", false)));
                return Map.of("ok", true, "action", action);
            }
            case "GET devices/{id}/status":
                return Map.of("device_id", id, "status", store.status(store.device(user, id)));
            case "GET devices/{id}/history": {
                Store.Device d = store.device(user, id);
                String q = query(ex, "days");
                int days = q == null ? 7 : Integer.parseInt(q);
                if (days < 0) throw new Store.HttpError(400, "days must be >= 0");
                return Map.of("device_id", id, "days", days, "events", store.history(d, days));
            }
            case "GET devices/{id}/energy": {
                Store.Device d = store.device(user, id);
                return Map.of("readings", store.readings(d, bound(query(ex, "from"), false), bound(query(ex, "to"), true)));
            }
            case "GET devices/{id}/battery-rule":
                return Collections.singletonMap("rule", store.rule(store.device(user, id)));
            case "PUT devices/{id}/battery-rule": {
                Store.Device d = store.device(user, id);
                if (!body.has("enabled") || !body.has("high_threshold_pct") || !body.has("low_threshold_pct"))
                    throw new Store.HttpError(400, "enabled, high_threshold_pct and low_threshold_pct are required");
                return Map.of("rule", store.putRule(d, body.get("enabled").getAsBoolean(),
                        body.get("high_threshold_pct").getAsInt(), body.get("low_threshold_pct").getAsInt()));
            }
            case "GET devices/{id}/schedules":
                return Map.of("schedules", store.schedules(store.device(user, id)));
            case "POST devices/{id}/schedules": {
                Store.Device d = store.device(user, id);
                return Map.of("id", store.createSchedule(d, str(body, "name", false), onOff(str(body, "action", true)),
                        days(str(body, "days_of_week", true)), time(str(body, "time_of_day", true))));
            }
            case "DELETE schedules/{id}":
                store.deleteSchedule(user, id);
                return OK;
            default:
                throw new Store.HttpError(404, "no such endpoint: " + key);
        }
    }

    private static String str(JsonObject o, String name, boolean required) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            if (required) throw new Store.HttpError(400, name + " is required");
            return null;
        }
        return e.getAsString();
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        Map<String, String> params = new HashMap<>();
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params.get(name);
    }

    private static String onOff(String action) {
        if (!action.equals("on") && !action.equals("off")) throw new Store.HttpError(400, "action must be on or off");
        return action;
    }

    /** The client's command sources "manual" and "battery_auto" are what history calls "app" and "battery". */
    private static String source(String s) {
        return "manual".equals(s) ? "app" : "battery_auto".equals(s) ? "battery" : s;
    }

    /** "3, 1,5" -> "1,3,5"; ISO days 1 = Monday .. 7 = Sunday. */
    private static String days(String list) {
        TreeSet<Integer> set = new TreeSet<>();
        for (String s : list.split(",")) {
            if (s.isBlank()) continue;
            int d = Integer.parseInt(s.trim());
            if (d < 1 || d > 7) throw new Store.HttpError(400, "days_of_week must be 1..7");
            set.add(d);
        }
        if (set.isEmpty()) throw new Store.HttpError(400, "days_of_week needs at least one day");
        return String.join(",", set.stream().map(String::valueOf).toList());
    }

    /** "7:05" or "07:05" -> "07:05". */
    private static String time(String t) {
        try {
            return LocalTime.parse(t.trim(), HHMM).toString();
        } catch (DateTimeParseException e) {
            throw new Store.HttpError(400, "time_of_day must be HH:mm");
        }
    }

    /** An ISO instant, or a date (start of day for from, end of day for to, system zone). */
    private static Instant bound(String s, boolean end) {
        if (s == null || s.isBlank()) return null;
        try {
            return Instant.parse(s);
        } catch (DateTimeParseException e) {
            try {
                LocalDate day = LocalDate.parse(s);
                return (end ? day.plusDays(1) : day).atStartOfDay(ZoneId.systemDefault()).toInstant().minusNanos(end ? 1 : 0);
            } catch (DateTimeParseException e2) {
                throw new Store.HttpError(400, "from/to must be an ISO instant or date");
            }
        }
    }
}
