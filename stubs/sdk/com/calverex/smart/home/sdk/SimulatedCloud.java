// Stand-in for the vendor cloud behind the home SDK: accounts, homes, simulated plugs and their listeners, in memory.
package com.calverex.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.interior.api.IThingDeviceSharePlugin;
import com.calverex.smart.home.sdk.bean.SchemaBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IDeviceListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SimulatedCloud {
    static final Map<String, String> passwords = new HashMap<>();
    static final Map<String, List<HomeBean>> userHomes = new HashMap<>();
    static final Map<Long, HomeBean> homes = new HashMap<>();
    static final Map<String, DeviceBean> devices = new LinkedHashMap<>();
    static final Map<String, Long> deviceHome = new HashMap<>();
    static final Map<String, List<IDeviceListener>> listeners = new HashMap<>();
    static final Map<Long, List<NormalScene>> scenes = new HashMap<>();
    /** Device id -> the account that added it, and -> the home it is shared into. */
    static final Map<String, String> deviceOwner = new HashMap<>();
    static final Map<String, Long> sharedHome = new HashMap<>();
    static final Map<String, SchemaBean> PLUG_SCHEMA = new LinkedHashMap<>();
    /** Account -> its profile (nickname, email, phone, avatar). */
    static final Map<String, User> profiles = new HashMap<>();
    /** User.regFrom of an account registered by uid (0 is by email, 1 by phone). */
    static final int REG_FROM_UID = 2;
    static String user;
    /** Sign-ins still to fail as on a dropped connection, one each. */
    /** The country code the signed-in account logged in with. */
    public static String userCountryCode;
    public static int failingLogins;
    static long lastId;

    static {
        String[][] schema = {{"1", "switch_1"}, {"17", "add_ele"}, {"18", "cur_current"}, {"19", "cur_power"}, {"20", "cur_voltage"}};
        for (String[] dp : schema) PLUG_SCHEMA.put(dp[0], new SchemaBean(dp[0], dp[1]));
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The logged-in user's homes, or null when nobody is logged in. */
    public static List<HomeBean> homesOfUser() {
        return user == null ? null : userHomes.computeIfAbsent(user, u -> new ArrayList<>());
    }

    /** Adds a plug (switch_1 off, online) to a home and returns its device id. */
    public static String addPlug(long homeId, String name) {
        DeviceBean plug = new DeviceBean();
        plug.setDevId(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        plug.setName(name);
        plug.setIsOnline(true);
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", false);
        dps.put("17", 0);
        dps.put("18", 0);
        dps.put("19", 0);
        dps.put("20", 0);
        plug.setDps(dps);
        plug.setOwnerId(String.valueOf(homeId));
        plug.setProductId(PLUG_PRODUCT);
        devices.put(plug.getDevId(), plug);
        deviceHome.put(plug.getDevId(), homeId);
        deviceOwner.put(plug.getDevId(), user);
        return plug.getDevId();
    }

    /** The product id of the simulated plugs. */
    public static final String PLUG_PRODUCT = "simplug";

    /** Shares a device into another account's home, where it shows as shared. */
    public static void shareDevice(String devId, long homeId) {
        if (devices.containsKey(devId)) sharedHome.put(devId, homeId);
    }

    /** A device group: a named set of a home's devices, with the account that made it and its icon. */
    static final class Group {
        final long homeId;
        final String name;
        final List<String> devIds;
        final String owner = user;
        String icon;

        Group(long homeId, String name, List<String> devIds) {
            this.homeId = homeId;
            this.name = name;
            this.devIds = new ArrayList<>(devIds);
        }
    }

    /** Group id -> the group, and -> the home it is shared into. */
    static final Map<Long, Group> groups = new HashMap<>();
    static final Map<Long, Long> sharedGroupHome = new HashMap<>();

    /** Makes a group of a home's devices and returns its id. */
    public static long addGroup(long homeId, String name, List<String> devIds) {
        groups.put(++lastId, new Group(homeId, name, devIds));
        return lastId;
    }

    /** Shares a group into another account's home. */
    public static void shareGroup(long groupId, long homeId) {
        if (groups.containsKey(groupId)) sharedGroupHome.put(groupId, homeId);
    }

    /** How many sub-devices are in a gateway's reach when it first searches. */
    static final int SUB_DEVICES_PER_GATEWAY = 3;
    /** Gateway id -> the names of the sub-devices in its reach that have not joined its home yet. */
    static final Map<String, List<String>> subDevicesInReach = new HashMap<>();

    /** A gateway of the account's homes: the sub-devices it finds join its home as plugs reached through it. */
    public static final class Gateway {
        private final String gatewayId;

        Gateway(String gatewayId) {
            this.gatewayId = gatewayId;
        }

        /** Hands on each sub-device found, one at a time, once it has joined the gateway's home. */
        public void searchSubDevices(IThingDataCallback<DeviceBean> callback) {
            Long homeId = deviceHome.get(gatewayId);
            if (homeId == null || !SimulatedCloudApis.ownsHome(homeId)) {
                post(() -> callback.onError("DEVICE_NOT_EXIST", "No gateway " + gatewayId + " in this account's homes"));
                return;
            }
            List<String> names = subDevicesInReach.computeIfAbsent(gatewayId, id -> {
                List<String> inReach = new ArrayList<>();
                for (int i = 1; i <= SUB_DEVICES_PER_GATEWAY; i++) inReach.add(devices.get(id).getName() + " sub-device " + i);
                return inReach;
            });
            for (String name : names) {
                DeviceBean sub = devices.get(addPlug(homeId, name));
                sub.setCommunicationId(gatewayId);
                post(() -> callback.onSuccess(sub));
            }
            names.clear();
        }
    }

    /** Drops a device from the cloud (or only its share), telling its listeners it was removed. */
    static void remove(String devId, boolean shareOnly) {
        if (shareOnly) {
            sharedHome.remove(devId);
        } else {
            for (Map<String, ?> map : Arrays.asList(devices, deviceHome, sharedHome, deviceOwner)) map.remove(devId);
        }
        List<IDeviceListener> gone = listeners.remove(devId);
        if (gone != null) for (IDeviceListener listener : gone) post(() -> listener.onRemoved(devId));
    }

    /** Sets data points of a device and reports them to its listeners. */
    public static void publishDps(String devId, Map<String, ?> dps) {
        DeviceBean device = devices.get(devId);
        if (device == null) return;
        device.getDps().putAll(dps);
        Map<String, Object> update = new HashMap<>(dps);
        for (IDeviceListener listener : listenersOf(devId)) post(() -> listener.onDpUpdate(devId, update));
    }

    /** Sets whether a device is online and reports it to its listeners. */
    public static void setOnline(String devId, boolean online) {
        DeviceBean device = devices.get(devId);
        if (device == null) return;
        device.setIsOnline(online);
        for (IDeviceListener listener : listenersOf(devId)) post(() -> listener.onStatusChanged(devId, online));
    }

    /** Forgets all accounts, homes, devices, groups, listeners and scenes. */
    public static void reset() {
        for (Map<?, ?> map : Arrays.asList(passwords, userHomes, homes, devices, deviceHome, listeners, scenes, deviceOwner, sharedHome, profiles,
                groups, sharedGroupHome, subDevicesInReach)) map.clear();
        user = null;
        failingLogins = 0;
    }

    static List<IDeviceListener> listenersOf(String devId) {
        return listeners.computeIfAbsent(devId, id -> new CopyOnWriteArrayList<>());
    }

    public static final class UserApi {
        public boolean isLogin() {
            return user != null;
        }

        /** The signed-in account's profile record; one registered by uid starts with its country's phone code only. */
        public User getUser() {
            if (user == null) return null;
            return profiles.computeIfAbsent(user, uid -> {
                User u = new User();
                u.setUid(uid);
                u.setPhoneCode(userCountryCode);
                u.setRegFrom(REG_FROM_UID);
                return u;
            });
        }

        /** Fetches the account's profile again: the record getUser hands out is the cloud's own. */
        public void updateUserInfo(IResultCallback callback) {
            if (user == null) {
                post(() -> callback.onError("USER_SESSION_INVALID", "Not logged in"));
            } else {
                post(callback::onSuccess);
            }
        }

        public void loginOrRegisterWithUid(String countryCode, String uid, String password, ILoginCallback callback) {
            if (failingLogins > 0) {
                failingLogins--;
                post(() -> callback.onError("NETWORK_ERROR", "Connection lost"));
                return;
            }
            String known = passwords.putIfAbsent(uid, password);
            if (known != null && !known.equals(password)) {
                post(() -> callback.onError("USER_PASSWD_WRONG", "Wrong password for " + uid));
                return;
            }
            user = uid;
            userCountryCode = countryCode;
            post(() -> callback.onSuccess(new User()));
        }

        public void logout(ILogoutCallback callback) {
            user = null;
            post(callback::onSuccess);
        }
    }

    public static final class HomeManager {
        public void queryHomeList(IThingGetHomeListCallback callback) {
            List<HomeBean> own = homesOfUser();
            if (own == null) {
                post(() -> callback.onError("USER_SESSION_INVALID", "Not logged in"));
                return;
            }
            List<HomeBean> list = new ArrayList<>(own);
            post(() -> callback.onSuccess(list));
        }

        public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                               IThingHomeResultCallback callback) {
            HomeBean home = new HomeBean();
            List<HomeBean> own = homesOfUser();
            if (own == null) {
                post(() -> callback.onError("USER_SESSION_INVALID", "Not logged in"));
                return;
            }
            home.setHomeId(++lastId);
            own.add(home);
            homes.put(home.getHomeId(), home);
            SimulatedRooms.create(home.getHomeId(), rooms);
            update(home, name, lon, lat, geoName);
            post(() -> callback.onSuccess(home));
        }
    }

    static void update(HomeBean home, String name, double lon, double lat, String geoName) {
        home.setName(name);
        home.setLon(lon);
        home.setLat(lat);
        home.setGeoName(geoName);
    }

    public static final class Home {
        private final long homeId;

        Home(long homeId) {
            this.homeId = homeId;
        }

        public void getHomeDetail(IThingHomeResultCallback callback) {
            HomeBean home = new Data().getHomeBean(homeId);
            post(() -> {
                if (home == null) callback.onError("HOME_NOT_EXIST", "No home " + homeId);
                else callback.onSuccess(home);
            });
        }

        public void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback) {
            HomeBean home = new Data().getHomeBean(homeId);
            if (home != null) update(home, name, lon, lat, geoName);
            post(() -> {
                if (home == null) callback.onError("HOME_NOT_EXIST", "No home " + homeId);
                else callback.onSuccess();
            });
        }
    }

    public static final class Data {
        public HomeBean getHomeBean(long homeId) {
            return homes.get(homeId);
        }

        public DeviceBean getDeviceBean(String devId) {
            DeviceBean device = devices.get(devId);
            // A device counts as shared for every account but the one that added it.
            if (device != null) device.setIsShare(!Objects.equals(deviceOwner.get(devId), user));
            return device;
        }

        public List<DeviceBean> getHomeDeviceList(long homeId) {
            List<DeviceBean> list = new ArrayList<>();
            for (DeviceBean device : devices.values()) {
                String id = device.getDevId();
                if (Objects.equals(deviceHome.get(id), homeId) || Objects.equals(sharedHome.get(id), homeId)) list.add(getDeviceBean(id));
            }
            return list;
        }

        public Map<String, SchemaBean> getSchema(String devId) {
            return getDeviceBean(devId) == null ? null : PLUG_SCHEMA;
        }
    }

    /** The device share side of the cloud: a shared device leaves the home it was shared into. */
    public static final class DeviceSharePlugin implements IThingDeviceSharePlugin, IThingDeviceSharePlugin.Share {
        @Override
        public Share getShareInstance() {
            return this;
        }

        @Override
        public void removeReceivedDevShare(String devId, IResultCallback callback) {
            Long into = sharedHome.get(devId);
            List<HomeBean> own = homesOfUser();
            if (into == null || own == null || own.stream().noneMatch(h -> h.getHomeId() == into)) {
                post(() -> callback.onError("SHARE_NOT_EXIST", devId + " is not shared with this account"));
                return;
            }
            remove(devId, true);
            post(callback::onSuccess);
        }
    }

    static IThingDevice device(String devId) {
        return new IThingDevice() {
            private IDeviceListener listener;

            @Override
            public void registerDeviceListener(IDeviceListener newListener) {
                unRegisterDevListener();
                listener = newListener;
                listenersOf(devId).add(newListener);
            }

            @Override
            public void registerDevListener(IDevListener devListener) {
                registerDeviceListener(new IDeviceListener() {
                    @Override public void onDpUpdate(String id, Map<String, Object> dps) { devListener.onDpUpdate(id, new org.json.JSONObject(dps).toString()); }
                    @Override public void onRemoved(String id) { devListener.onRemoved(id); }
                    @Override public void onStatusChanged(String id, boolean online) { devListener.onStatusChanged(id, online); }
                    @Override public void onNetworkStatusChanged(String id, boolean status) { devListener.onNetworkStatusChanged(id, status); }
                    @Override public void onDevInfoUpdate(String id) { devListener.onDevInfoUpdate(id); }
                });
            }

            @Override
            public void unRegisterDevListener() {
                listenersOf(devId).remove(listener);
                listener = null;
            }

            @Override
            public void onDestroy() {
                unRegisterDevListener();
            }

            @Override
            public void removeDevice(IResultCallback callback) {
                String owner = deviceOwner.get(devId);
                if (!devices.containsKey(devId)) {
                    post(() -> callback.onError("DEVICE_NOT_EXIST", "No device " + devId));
                } else if (!Objects.equals(owner, user)) {
                    post(() -> callback.onError("PERMISSION_DENIED", "Only the account that added " + devId + " removes it"));
                } else {
                    remove(devId, false);
                    post(callback::onSuccess);
                }
            }

            @Override
            public void resetFactory(IResultCallback callback) {
                // The cloud forgets the device as on removal; the plug itself is simulated, so its data goes too.
                removeDevice(callback);
            }
        };
    }
}
