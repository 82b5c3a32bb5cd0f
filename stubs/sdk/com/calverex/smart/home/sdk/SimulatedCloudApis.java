// Stand-in for the vendor cloud's API endpoints that the SDK's Business classes call, answered from SimulatedCloud.
package com.calverex.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * API name -> handler. A handler answers with what the cloud holds (maps and lists, as the cloud's
 * JSON would be) and throws where the cloud would refuse; Business hands that on as a failure.
 */
public final class SimulatedCloudApis {
    public static final Map<String, Function<ApiParams, Object>> APIS = new HashMap<>();
    /** The app configuration the cloud hands out (client and build configuration). */
    public static final JSONObject APP_CONFIG = new JSONObject();
    /** Device id -> the page of the value-added service that the cloud holds for it. */
    public static final Map<String, String> DEVICE_SERVICES = new HashMap<>();
    /** Product id -> its image list, each image a map of fields. */
    public static final Map<String, List<Map<String, Object>>> PRODUCT_IMAGES = new HashMap<>();

    static {
        SimulatedMiniApps.registerApis((Map) APIS);
        APIS.put(SimulatedSceneApps.API_APP_LIST, SimulatedSceneApps::appList);
    }

    static {
        Function<ApiParams, Object> deviceInfo = p -> deviceJson(device(p, "devId"));
        APIS.put("thing.m.device.info.get", deviceInfo);
        APIS.put("thing.m.app.local.device.info", deviceInfo);
        APIS.put("thing.m.device.update", p -> {
            DeviceBean device = device(p, "devId");
            if (p.postData.containsKey("name")) device.setName((String) p.postData.get("name"));
            if (p.postData.containsKey("icon")) device.setIconUrl((String) p.postData.get("icon"));
            return true;
        });
        APIS.put("thing.m.device.icon.reset", p -> {
            DeviceBean device = device(p, "devId");
            device.setIconUrl(null);
            return deviceJson(device);
        });
        Function<ApiParams, Object> images = p -> PRODUCT_IMAGES.getOrDefault(String.valueOf(p.postData.get("productId")), new ArrayList<>());
        APIS.put("m.life.product.config.image.list", images);
        APIS.put("thing.m.product.default.image.list", images);
        // 1: the account may share the device (it added it); 0: it may not (the device was shared with it).
        APIS.put("thing.m.share.resources.permit", p -> device(p, "resId").getIsShare() ? 0 : 1);
        APIS.put("thing.m.sharing.sharer.resowner.find", p -> {
            JSONObject owner = new JSONObject();
            if ("device_group".equals(p.postData.get("resType"))) {
                owner.put("resId", p.postData.get("resId"));
                owner.put("ownerUid", group(p, "resId").owner);
                return owner;
            }
            if (!"device".equals(p.postData.get("resType"))) throw new IllegalArgumentException("No " + p.postData.get("resType") + " " + p.postData.get("resId"));
            owner.put("resId", device(p, "resId").getDevId());
            owner.put("ownerUid", SimulatedCloud.deviceOwner.get(p.postData.get("resId")));
            return owner;
        });
        // Whether one of the comma-separated devices has a value-added service; the cloud lets it be removed with it.
        APIS.put("thing.m.device.service.status.check", p -> {
            session(p);
            String url = null;
            for (String id : String.valueOf(p.postData.get("devIds")).split(",")) url = DEVICE_SERVICES.getOrDefault(id, url);
            JSONObject status = new JSONObject();
            status.put("haveService", url != null);
            status.put("deleteFlag", true);
            status.put("vasUrl", url);
            return status;
        });
        Function<ApiParams, Object> config = p -> {
            session(p);
            return new JSONObject(new HashMap<>(APP_CONFIG));
        };
        APIS.put("thing.m.client.conf.get", config);
        APIS.put("thing.m.app.build.common.get", config);
        // The devices of the home (gid) whose product is among the comma-separated product ids.
        APIS.put("thing.m.device.product.ref.list", p -> {
            session(p);
            List<String> products = Arrays.asList(String.valueOf(p.postData.get("productIds")).split(","));
            List<Map<String, Object>> refs = new ArrayList<>();
            for (DeviceBean device : new SimulatedCloud.Data().getHomeDeviceList(p.gid)) {
                if (!products.contains(device.getProductId())) continue;
                Map<String, Object> ref = new HashMap<>();
                ref.put("productId", device.getProductId());
                ref.put("devId", device.getDevId());
                refs.add(ref);
            }
            return refs;
        });
    }

    /** The customer-service phone numbers ({"countryCode", "phoneNumber"} each) and whether their remark shows. */
    public static final JSONObject CUSTOMER_PHONES = new JSONObject();
    /** Home id -> the personal-center config that the cloud holds for it (a JSON array of bundles). */
    public static final Map<Long, String> PERSONAL_CONFIGS = new HashMap<>();

    static {
        APIS.put("thing.m.personal.export.data", p -> {
            session(p);
            return APP_CONFIG.getBooleanValue("exportData");
        });
        APIS.put("thing.m.personal.center.config", p -> {
            session(p);
            return PERSONAL_CONFIGS.getOrDefault(p.gid, "[]");
        });
        APIS.put("m.ipc.customer.phone.list", p -> {
            session(p);
            return new JSONObject(new HashMap<>(CUSTOMER_PHONES));
        });
        // The feedback conversation has news when its last message is the service's reply.
        APIS.put("thing.m.feedback.whether.new", p -> {
            session(p);
            List<com.calverex.smart.feedback.base.bean.FeedbackMsgBean> feedback = SimulatedMessages.feedbackMessages();
            return !feedback.isEmpty() && feedback.get(feedback.size() - 1).getType() != 0;
        });
    }

    /** Game code -> account -> the icons of the medals it has earned, in order. */
    public static final Map<String, Map<String, List<String>>> MEDALS = new HashMap<>();

    static {
        // The account's medal count in the game and the first limitCount of them.
        APIS.put("m.ug.achievement.app.summary", p -> {
            session(p);
            List<String> icons = MEDALS.getOrDefault(p.postData.get("gameCode"), new HashMap<>()).getOrDefault(SimulatedCloud.user, new ArrayList<>());
            List<JSONObject> shown = new ArrayList<>();
            for (String icon : icons.subList(0, Math.min(icons.size(), (Integer) p.postData.get("limitCount")))) {
                shown.add(new JSONObject(Map.<String, Object>of("icon", icon)));
            }
            return new JSONObject(Map.<String, Object>of("allCount", icons.size(), "achievementInfoList", shown));
        });
    }

    /** Home id -> the third-party (value-added) services the cloud offers in it, each a map of a service's fields. */
    public static final Map<Long, List<Map<String, Object>>> THIRD_SERVICES = new HashMap<>();

    static {
        // An account asks for the services of its own homes; "onlyVoice" of the app configuration says the service hall is off.
        APIS.put("thing.m.personal.third.service.list", p -> {
            ownHome(p);
            JSONObject answer = new JSONObject();
            answer.put("appServiceList", THIRD_SERVICES.getOrDefault(p.gid, List.of()));
            answer.put("onlyVoice", APP_CONFIG.getIntValue("onlyVoice"));
            return answer;
        });
    }

    /** Home id -> its home-menu entries ({"code", "link"} each), as the home's menu settings list them. */
    public static final Map<Long, List<Map<String, Object>>> HOME_MENUS = new HashMap<>();

    static {
        APIS.put("thing.m.home.menu.list", p -> {
            ownHome(p);
            return HOME_MENUS.getOrDefault(p.gid, List.of());
        });
    }

    /** The third-party (voice) platforms' entries for the account's devices, each a map of its fields. */
    public static final List<Map<String, Object>> THIRD_PARTY_CONTROLS = new ArrayList<>();
    /** The devices whose virtual sub-devices show in the home. */
    public static final java.util.Set<String> SUB_DEVICES_SHOWN = new java.util.HashSet<>();
    /** Product id -> its instructions entry (a map of fields). */
    public static final Map<String, Map<String, Object>> INSTRUCTIONS = new HashMap<>();
    /** Business code -> the value-added services' URLs, each a map of fields. */
    public static final Map<String, List<Map<String, Object>>> VALUE_ADDED_URLS = new HashMap<>();

    static {
        APIS.put("m.voice.app.third.party.info", p -> {
            session(p);
            return new ArrayList<>(THIRD_PARTY_CONTROLS);
        });
        APIS.put("thing.m.virtual.sub.device.show.switch", p -> SUB_DEVICES_SHOWN.contains(device(p, "devId").getDevId()));
        APIS.put("thing.m.instructions.entrance.visible", p -> {
            session(p);
            Map<String, Object> entry = INSTRUCTIONS.get(String.valueOf(p.postData.get("pid")));
            if (entry == null) throw new IllegalArgumentException("INSTRUCTION_NOT_EXIST");
            return new JSONObject(entry);
        });
        APIS.put("thing.ia.app.domain.query", p -> {
            session(p);
            return VALUE_ADDED_URLS.getOrDefault(String.valueOf(p.postData.get("bizCode")), List.of());
        });
        APIS.put("thing.m.device.group.icon.update", p -> {
            group(p, "groupId").icon = (String) p.postData.get("icon");
            return true;
        });
        // A group shared into one of the account's homes leaves it, as a shared device does.
        APIS.put("thing.m.sharing.sharer.remove.res", p -> {
            if (!"device_group".equals(p.postData.get("resType"))) throw new IllegalArgumentException("No " + p.postData.get("resType") + " " + p.postData.get("resId"));
            Long groupId = Long.valueOf(String.valueOf(p.postData.get("resId")));
            Long into = SimulatedCloud.sharedGroupHome.get(groupId);
            if (into == null || !ownsHome(into)) throw new IllegalArgumentException("SHARE_NOT_EXIST");
            SimulatedCloud.sharedGroupHome.remove(groupId);
            return true;
        });
    }

    static boolean ownsHome(long homeId) {
        List<HomeBean> own = SimulatedCloud.homesOfUser();
        return own != null && own.stream().anyMatch(h -> h.getHomeId() == homeId);
    }

    /** A group of one of the account's homes, or shared into one. */
    static SimulatedCloud.Group group(ApiParams p, String key) {
        session(p);
        Long groupId = Long.valueOf(String.valueOf(p.postData.get(key)));
        SimulatedCloud.Group group = SimulatedCloud.groups.get(groupId);
        Long shared = SimulatedCloud.sharedGroupHome.get(groupId);
        if (group == null || !ownsHome(group.homeId) && (shared == null || !ownsHome(shared))) throw new IllegalArgumentException("GROUP_NOT_EXIST");
        return group;
    }

    static void session(ApiParams p) {
        if (p.sessionRequire && SimulatedCloud.user == null) throw new IllegalStateException("USER_SESSION_INVALID");
    }

    /** The request's home (its gid) is one of the signed-in account's. */
    static void ownHome(ApiParams p) {
        session(p);
        if (!ownsHome(p.gid)) throw new IllegalArgumentException("HOME_NOT_EXIST");
    }

    static DeviceBean device(ApiParams p, String key) {
        session(p);
        String devId = String.valueOf(p.postData.get(key));
        List<HomeBean> own = SimulatedCloud.homesOfUser();
        // An account reaches the devices of its homes, those shared into them included.
        if (own == null || own.stream().noneMatch(h -> new SimulatedCloud.Data().getHomeDeviceList(h.getHomeId()).stream()
                .anyMatch(d -> d.getDevId().equals(devId)))) {
            throw new IllegalArgumentException("DEVICE_NOT_EXIST");
        }
        return new SimulatedCloud.Data().getDeviceBean(devId);
    }

    static JSONObject deviceJson(DeviceBean device) {
        JSONObject json = new JSONObject();
        json.put("devId", device.getDevId());
        json.put("name", device.getName());
        json.put("productId", device.getProductId());
        json.put("iconUrl", device.getIconUrl());
        json.put("isOnline", device.getIsOnline());
        json.put("isShare", device.getIsShare());
        return json;
    }
}
