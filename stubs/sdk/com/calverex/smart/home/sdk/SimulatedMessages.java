// Stand-in for the vendor message and feedback cloud: messages with their read state, push switches and push devices, alarm reminders, feedback, in memory.
package com.calverex.smart.home.sdk;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.feedback.base.bean.FeedbackMsgBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.message.base.activity.remind.viewmodel.AlarmRemindViewModel;
import com.calverex.smart.personal.message.core.bean.FamilyGroupBean;
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean;
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig;
import com.calverex.smart.personal.message.core.business.LinePushDeviceManagerBusiness;
import com.calverex.smart.personal.message.core.business.MessageBusiness;
import com.calverex.smart.personal.message.core.business.ThingSmartMessageBusiness;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;
import com.calverex.smart.sdk.bean.message.MessageType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

public final class SimulatedMessages {
    /** Messages, newest first. */
    static final List<Message> messages = new ArrayList<>();
    static final Set<Integer> closedPushTypes = new HashSet<>();
    static final Set<String> pushDevices = new HashSet<>();
    static final List<String> finalPushDevices = new ArrayList<>();
    static final Set<String> cloudStorageDevices = new HashSet<>();
    static final Map<String, String> lineUuids = new HashMap<>();
    static final Map<String, Map<String, WarnDeviceConfig>> reminders = new HashMap<>();
    /** Alarm-reminder services (by server type) that the user has opened; "" needs none. */
    public static final Set<String> openedServices = new HashSet<>(Arrays.asList(""));
    static final List<FeedbackMsgBean> feedback = new ArrayList<>();

    static final class Message {
        final String id = UUID.randomUUID().toString();
        final String key = UUID.randomUUID().toString().substring(0, 16);
        final String srcId;
        final int type;
        final String content;
        final long time;
        boolean unread = true;

        Message(int type, String srcId, String content, long time) {
            this.type = type;
            this.srcId = srcId;
            this.content = content;
            this.time = time;
        }

        MessageBean bean(boolean withKey) {
            return new MessageBean(id, srcId, type, content, time, unread, withKey ? key : null);
        }
    }

    static {
        install();
    }

    /** Adds an unread message of a type from a source (a device id) and returns its id. */
    public static String addMessage(int msgType, String msgSrcId, String content, long time) {
        Message m = new Message(msgType, msgSrcId, content, time);
        int at = 0;
        while (at < messages.size() && messages.get(at).time >= time) at++;
        messages.add(at, m);
        return m.id;
    }

    /** Adds an alarm reminder, switched off, to a device and returns its id. */
    public static String addAlarmReminder(String devId, String name) {
        WarnDeviceConfig config = new WarnDeviceConfig();
        config.setId(UUID.randomUUID().toString());
        config.setName(name);
        reminders.computeIfAbsent(devId, d -> new LinkedHashMap<>()).put(config.getId(), config);
        return config.getId();
    }

    /** The device's alarm reminders that are switched on. */
    public static List<String> remindersOn(String devId) {
        List<String> on = new ArrayList<>();
        for (WarnDeviceConfig c : reminders.getOrDefault(devId, new HashMap<>()).values()) if (c.isSelected()) on.add(c.getName());
        return on;
    }

    /** Adds a message to the feedback conversation (type 0 the user's, other the service's; ctime in seconds). */
    public static void addFeedback(int type, String content, long ctime) {
        feedback.add(new FeedbackMsgBean(type, content, ctime));
    }

    public static ArrayList<FeedbackMsgBean> feedbackMessages() {
        return new ArrayList<>(feedback);
    }

    public static void setCloudStorage(String devId, boolean subscribed) {
        if (subscribed) cloudStorageDevices.add(devId); else cloudStorageDevices.remove(devId);
    }

    public static void reset() {
        messages.clear();
        for (java.util.Collection<?> c : Arrays.asList(closedPushTypes, pushDevices, finalPushDevices, cloudStorageDevices, feedback)) c.clear();
        lineUuids.clear();
        reminders.clear();
        openedServices.clear();
        openedServices.add("");
        install();
    }

    static void handle(String api, Function<com.calverex.smart.android.base.ApiParams, Object> handler) {
        Business.HANDLERS.put(api, handler);
    }

    static String text(com.calverex.smart.android.base.ApiParams p, String key) {
        Object v = p.postData.get(key);
        return v == null ? null : String.valueOf(v);
    }

    static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) for (String s : joined.split(",")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    /** The page of one source's messages that a list request asks for. */
    static MessageListBean page(com.calverex.smart.android.base.ApiParams p, boolean withKey) {
        return page((Integer) p.postData.get("msgType"), text(p, "msgSrcId"), (Integer) p.postData.get("offset"),
            (Integer) p.postData.get("limit"), withKey);
    }

    static MessageListBean page(int type, String srcId, int offset, int limit, boolean withKey) {
        List<MessageBean> all = new ArrayList<>();
        for (Message m : messages) {
            if (m.type == type && (srcId == null || srcId.equals(m.srcId))) all.add(m.bean(withKey));
        }
        int from = Math.min(Math.max(offset, 0), all.size());
        return new MessageListBean(all.size(), new ArrayList<>(all.subList(from, Math.min(from + limit, all.size()))));
    }

    static FamilyGroupBean family(Long homeId) {
        HomeBean home = homeId == null ? null : SimulatedCloud.homes.get(homeId);
        if (home == null) throw new Business.CloudError("NUMEN_GROUP_DEVICE_DEVICE_REMOVED", "No home holds it");
        FamilyGroupBean bean = new FamilyGroupBean();
        bean.setId(homeId);
        bean.setName(home.getName());
        return bean;
    }

    /** Registers the message cloud's API handlers. */
    public static void install() {
        handle(MessageBusiness.GET_FAMILY_BY_DEVICE, p -> family(SimulatedCloud.deviceHome.get(text(p, "devId"))));
        handle(MessageBusiness.GET_FAMILY_BY_SCENE, p -> {
            for (Map.Entry<Long, List<NormalScene>> e : SimulatedCloud.scenes.entrySet()) {
                for (NormalScene scene : e.getValue()) if (scene.getId().equals(text(p, "ruleId"))) return family(e.getKey());
            }
            return family(null);
        });
        handle("m.ipc.storage.get", p -> cloudStorageDevices.contains(text(p, "devId")));
        handle("thing.m.msg.read.batch", p -> {
            int type = (Integer) p.postData.get("msgType");
            List<String> ids = ids(text(p, "ids"));
            for (Message m : messages) if (m.type == type && (ids.isEmpty() || ids.contains(m.id) || ids.contains(m.srcId))) m.unread = false;
            return true;
        });
        handle("thing.m.msg.read.all", p -> {
            for (Message m : messages) if (m.type == (Integer) p.postData.get("msgType")) m.unread = false;
            return true;
        });
        handle(ThingSmartMessageBusiness.API_MSG_LIST_BY_SRC, p -> page(p, true));
        handle(ThingSmartMessageBusiness.API_MSG_LIST_BY_SRC_PLAIN, p -> page(p, false));
        handle(ThingSmartMessageBusiness.API_MSG_LIST_BY_SRC_SPLIT_KEY, p -> page(p, false));
        handle(ThingSmartMessageBusiness.API_MSG_IMAGE_KEY_LIST, p -> {
            ArrayList<MessageEncryptImageKeyBean> keys = new ArrayList<>();
            List<String> ids = ids(text(p, "msgIds"));
            for (Message m : messages) if (ids.contains(m.id)) keys.add(new MessageEncryptImageKeyBean(m.id, m.key));
            return keys;
        });
        handle(LinePushDeviceManagerBusiness.API_LINE_UUID_GET, p -> lineUuids.computeIfAbsent(text(p, "uid"), u -> UUID.randomUUID().toString()));
        handle(LinePushDeviceManagerBusiness.API_PUSH_DEVICE_LIST, p -> {
            ArrayList<LinePushDeviceBean> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : SimulatedCloud.deviceHome.entrySet()) {
                if (!e.getValue().equals(p.postData.get("homeId"))) continue;
                LinePushDeviceBean bean = new LinePushDeviceBean();
                bean.setDevId(e.getKey());
                bean.setName(SimulatedCloud.devices.get(e.getKey()).getName());
                bean.setChecked(pushDevices.contains(e.getKey()));
                list.add(bean);
            }
            return list;
        });
        handle(LinePushDeviceManagerBusiness.API_PUSH_DEVICE_CHECKED, p -> {
            ArrayList<LinePushDeviceBean> list = new ArrayList<>();
            for (String devId : pushDevices) {
                LinePushDeviceBean bean = new LinePushDeviceBean();
                bean.setDevId(devId);
                bean.setName(SimulatedCloud.devices.containsKey(devId) ? SimulatedCloud.devices.get(devId).getName() : null);
                bean.setChecked(true);
                list.add(bean);
            }
            return list;
        });
        handle(LinePushDeviceManagerBusiness.API_PUSH_DEVICE_SAVE, p -> {
            pushDevices.clear();
            pushDevices.addAll(ids(text(p, "devIds")));
            return true;
        });
        handle(LinePushDeviceManagerBusiness.API_PUSH_DEVICE_FINAL_SAVE, p -> {
            finalPushDevices.clear();
            finalPushDevices.addAll(ids(text(p, "devIds")));
            return true;
        });
        handle(LinePushDeviceManagerBusiness.API_PUSH_SWITCH_GET, p -> !closedPushTypes.contains((Integer) p.postData.get("type")));
        handle(LinePushDeviceManagerBusiness.API_PUSH_SWITCH_SET, p -> {
            if ((Boolean) p.postData.get("isClose")) closedPushTypes.add((Integer) p.postData.get("type"));
            else closedPushTypes.remove((Integer) p.postData.get("type"));
            return true;
        });
        handle(AlarmRemindViewModel.API_REMIND_LIST, p -> {
            ArrayList<WarnDeviceConfig> list = new ArrayList<>();
            for (WarnDeviceConfig c : reminders.getOrDefault(text(p, "devId"), new HashMap<>()).values()) {
                WarnDeviceConfig copy = new WarnDeviceConfig();
                copy.setId(c.getId());
                copy.setName(c.getName());
                copy.setSelected(c.isSelected());
                list.add(copy);
            }
            return list;
        });
        handle(AlarmRemindViewModel.API_REMIND_SAVE, p -> {
            if (!openedServices.contains(text(p, "serverType"))) throw new Business.CloudError(AlarmRemindViewModel.SERVICE_NOT_OPENED, "Service not opened");
            List<String> on = ids(text(p, "ids"));
            for (WarnDeviceConfig c : reminders.getOrDefault(text(p, "devId"), new HashMap<>()).values()) c.setSelected(on.contains(c.getId()));
            return true;
        });
    }

    /** The home SDK's message instance. */
    public static final class MessageApi {
        MessageApi() {
            install();
        }

        public void getMessageListByMsgType(int offset, int limit, MessageType msgType, IThingDataCallback<MessageListBean> callback) {
            MessageListBean page = page(msgType.getType(), null, offset, limit, false);
            if (callback != null) SimulatedCloud.post(() -> callback.onSuccess(page));
        }

        /** A page of a type's messages from the given sources (all when null) between two times in seconds (any when 0). */
        public void getMessageList(int offset, int limit, int msgType, List<String> msgSrcIds, long startTime, long endTime,
                                   IThingDataCallback<MessageListBean> callback) {
            List<MessageBean> all = new ArrayList<>();
            for (Message m : messages) {
                if (m.type == msgType && (msgSrcIds == null || msgSrcIds.isEmpty() || msgSrcIds.contains(m.srcId))
                    && (startTime == 0 || m.time / 1000 >= startTime) && (endTime == 0 || m.time / 1000 <= endTime)) all.add(m.bean(false));
            }
            int from = Math.min(Math.max(offset, 0), all.size());
            MessageListBean page = new MessageListBean(all.size(), new ArrayList<>(all.subList(from, Math.min(from + limit, all.size()))));
            if (callback != null) SimulatedCloud.post(() -> callback.onSuccess(page));
        }

        public void requestMessageNew(IThingDataCallback<MessageHasNew> callback) {
            boolean[] unread = new boolean[4];
            for (Message m : messages) if (m.unread && m.type < 4) unread[m.type] = true;
            if (callback != null) SimulatedCloud.post(() -> callback.onSuccess(new MessageHasNew(unread[1], unread[2], unread[3])));
        }

        public void deleteMessageWithType(int msgType, List<String> idList, List<String> msgSrcIdList, IBooleanCallback callback) {
            messages.removeIf(m -> m.type == msgType
                && ((idList != null && idList.contains(m.id)) || (msgSrcIdList != null && msgSrcIdList.contains(m.srcId))));
            if (callback != null) SimulatedCloud.post(callback::onSuccess);
        }
    }
}
