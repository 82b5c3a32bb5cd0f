// Stand-in for the SmartPlug REST server (in-memory users, plugs, schedules, battery rules, history)
package com.jalrovan.stub.server;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/** All state of the server. Not thread-safe by itself: callers hold the Store's monitor. */
final class Store {
    /** The simulated appliance on every plug: 60.0 W at 230.0 V, 260 mA. */
    static final int LOAD_POWER = 600, LOAD_CURRENT = 260, VOLTAGE = 2300;

    static final class HttpError extends RuntimeException {
        final int code;
        HttpError(int code, String message) { super(message); this.code = code; }
    }

    private static final class User {
        int id; String email, displayName; byte[] salt, hash;
    }

    /** Serialised as the client's DeviceDto; transient fields are server-side only. */
    static final class Device {
        int id, userId; String tuyaDeviceId, name, vendorLabel, productCategory = "cz";
        Map<String, Boolean> capabilities = new LinkedHashMap<>(Map.of("switch_1", true, "countdown_1", true,
                "cur_power", true, "cur_voltage", true, "cur_current", true, "add_ele", true, "child_lock", true));
        int isOnline = 1; Map<String, Object> lastStatus = new LinkedHashMap<>(); String lastStatusAt;
        transient long tick; transient double energyWh;
        transient final List<Event> history = new ArrayList<>();
        transient final List<Reading> readings = new ArrayList<>();
    }

    static final class Schedule {
        int id, deviceId; String name, action, daysOfWeek, timeOfDay; int isEnabled = 1;
        transient LocalDateTime lastFired;
    }

    static final class BatteryRule {
        int id, userId, deviceId, enabled, highThresholdPct, lowThresholdPct;
        String lastAction = "none", lastActionAt;
    }

    record Event(long at, String event, String source) {}

    record Reading(long id, int deviceId, String recordedAt, Double powerW, Double voltageV, Integer currentMa,
            Double cumulativeEnergyKwh) {}

    private final Clock clock;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, Schedule> schedules = new LinkedHashMap<>();
    private final Map<Integer, BatteryRule> rules = new HashMap<>();
    private int nextUser = 1, nextDevice = 1, nextSchedule = 1, nextRule = 1;
    private long nextReading = 1;

    Store(Clock clock) { this.clock = clock; }

    // ---- auth ----

    Map<String, Object> register(String email, String password, String displayName) {
        String key = email.trim().toLowerCase();
        if (users.containsKey(key)) throw new HttpError(409, "email already registered");
        User u = new User();
        u.id = nextUser++; u.email = email.trim(); u.displayName = displayName;
        u.salt = new byte[16]; random.nextBytes(u.salt);
        u.hash = hash(password, u.salt);
        users.put(key, u);
        return session(u);
    }

    Map<String, Object> login(String email, String password) {
        User u = users.get(email.trim().toLowerCase());
        if (u == null || !MessageDigest.isEqual(u.hash, hash(password, u.salt)))
            throw new HttpError(401, "wrong email or password");
        return session(u);
    }

    void logout(String token) { tokens.remove(token); }

    int userFor(String token) {
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) throw new HttpError(401, "missing or invalid token");
        return id;
    }

    private Map<String, Object> session(User u) {
        byte[] raw = new byte[32]; random.nextBytes(raw);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
        tokens.put(token, u.id);
        return Map.of("token", token, "user_id", u.id);
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- devices ----

    List<Device> listDevices(int user) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices.values()) if (d.userId == user) { accrue(d); out.add(d); }
        return out;
    }

    int createDevice(int user, String tuyaDeviceId, String name, String vendorLabel) {
        Device d = new Device();
        d.id = nextDevice++; d.userId = user; d.tuyaDeviceId = tuyaDeviceId; d.name = name; d.vendorLabel = vendorLabel;
        d.lastStatus.putAll(Map.of("switch_1", false, "cur_power", 0, "cur_voltage", VOLTAGE, "cur_current", 0,
                "add_ele", 0, "relay_status", "memory", "child_lock", false, "countdown_1", 0));
        d.tick = clock.millis();
        d.lastStatusAt = Instant.now(clock).toString();
        devices.put(d.id, d);
        return d.id;
    }

    Device device(int user, int id) {
        Device d = devices.get(id);
        if (d == null || d.userId != user) throw new HttpError(404, "no such device");
        return d;
    }

    void deleteDevice(int user, int id) {
        device(user, id);
        devices.remove(id);
        rules.remove(id);
        schedules.values().removeIf(s -> s.deviceId == id);
    }

    Map<String, Object> status(Device d) {
        accrue(d);
        return new LinkedHashMap<>(d.lastStatus);
    }

    /** Switches the simulated plug, records a history event and an energy reading. */
    void switchPlug(Device d, boolean on, String source) {
        accrue(d);
        d.lastStatus.put("switch_1", on);
        d.lastStatus.put("cur_power", on ? LOAD_POWER : 0);
        d.lastStatus.put("cur_current", on ? LOAD_CURRENT : 0);
        d.lastStatusAt = Instant.now(clock).toString();
        d.history.add(new Event(clock.millis(), on ? "on" : "off", source));
        d.readings.add(new Reading(nextReading++, d.id, d.lastStatusAt, on ? LOAD_POWER / 10.0 : 0.0,
                VOLTAGE / 10.0, on ? LOAD_CURRENT : 0, d.energyWh / 1000));
    }

    /** Adds the energy used since the last look while the plug is on; add_ele is kWh x 100. */
    private void accrue(Device d) {
        long now = clock.millis();
        if (Boolean.TRUE.equals(d.lastStatus.get("switch_1")))
            d.energyWh += LOAD_POWER / 10.0 * Math.max(0, now - d.tick) / 3_600_000.0;
        d.tick = now;
        d.lastStatus.put("add_ele", (int) (d.energyWh / 10));
    }

    List<Event> history(Device d, int days) {
        long since = clock.millis() - days * 86_400_000L;
        List<Event> out = new ArrayList<>();
        for (Event e : d.history) if (e.at() >= since) out.add(e);
        out.sort(Comparator.comparingLong(Event::at).reversed());
        return out;
    }

    List<Reading> readings(Device d, Instant from, Instant to) {
        List<Reading> out = new ArrayList<>();
        for (Reading r : d.readings) {
            Instant at = Instant.parse(r.recordedAt());
            if ((from == null || !at.isBefore(from)) && (to == null || !at.isAfter(to))) out.add(r);
        }
        return out;
    }

    // ---- battery rule ----

    BatteryRule rule(Device d) { return rules.get(d.id); }

    BatteryRule putRule(Device d, boolean enabled, int high, int low) {
        BatteryRule r = rules.computeIfAbsent(d.id, k -> new BatteryRule());
        if (r.id == 0) { r.id = nextRule++; r.userId = d.userId; r.deviceId = d.id; }
        r.enabled = enabled ? 1 : 0; r.highThresholdPct = high; r.lowThresholdPct = low;
        return r;
    }

    // ---- schedules ----

    List<Schedule> schedules(Device d) {
        List<Schedule> out = new ArrayList<>();
        for (Schedule s : schedules.values()) if (s.deviceId == d.id) out.add(s);
        return out;
    }

    int createSchedule(Device d, String name, String action, String daysOfWeek, String timeOfDay) {
        Schedule s = new Schedule();
        s.id = nextSchedule++; s.deviceId = d.id; s.name = name; s.action = action;
        s.daysOfWeek = daysOfWeek; s.timeOfDay = timeOfDay;
        schedules.put(s.id, s);
        return s.id;
    }

    void deleteSchedule(int user, int id) {
        Schedule s = schedules.get(id);
        if (s == null || devices.get(s.deviceId).userId != user) throw new HttpError(404, "no such schedule");
        schedules.remove(id);
    }

    /** Fires every enabled schedule due in the current minute (system zone, ISO day) once. */
    int runDueSchedules() {
        LocalDateTime now = LocalDateTime.ofInstant(clock.instant(), ZoneId.systemDefault()).truncatedTo(ChronoUnit.MINUTES);
        String time = now.toLocalTime().toString(), day = String.valueOf(now.getDayOfWeek().getValue());
        int fired = 0;
        for (Schedule s : schedules.values()) {
            if (s.isEnabled == 1 && s.timeOfDay.equals(time) && !now.equals(s.lastFired)
                    && Arrays.asList(s.daysOfWeek.split(",")).contains(day)) {
                s.lastFired = now;
                switchPlug(devices.get(s.deviceId), "on".equals(s.action), "schedule");
                fired++;
            }
        }
        return fired;
    }
}
