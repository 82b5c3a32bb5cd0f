// Stand-in for the vendor cloud's rooms: the rooms of each home and the room each device is in, in memory.
package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.bean.RoomBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SimulatedRooms {
    static final Map<Long, List<RoomBean>> homeRooms = new HashMap<>();
    static final Map<String, Long> deviceRoom = new HashMap<>();
    private static long lastId;

    /** Adds the named rooms to a home. */
    public static void create(long homeId, List<String> names) {
        for (String name : names) homeRooms.computeIfAbsent(homeId, id -> new ArrayList<>()).add(new RoomBean(++lastId, name));
    }

    public static List<RoomBean> roomsOf(long homeId) {
        return new ArrayList<>(homeRooms.getOrDefault(homeId, new ArrayList<>()));
    }

    /** The room with this id, or null when no home has it. */
    public static RoomBean room(long roomId) {
        for (List<RoomBean> rooms : homeRooms.values()) for (RoomBean room : rooms) if (room.getId() == roomId) return room;
        return null;
    }

    /** The room a device is in, or null. */
    public static RoomBean roomOf(String devId) {
        Long roomId = deviceRoom.get(devId);
        return roomId == null ? null : room(roomId);
    }

    /** Puts the devices into a room; false when the room or one of the devices is unknown. */
    public static boolean put(long roomId, List<String> devIds) {
        if (room(roomId) == null) return false;
        for (String devId : devIds) if (!SimulatedCloud.devices.containsKey(devId)) return false;
        for (String devId : devIds) deviceRoom.put(devId, roomId);
        return true;
    }

    /** Takes a device out of a room; false when it was not in it. */
    public static boolean remove(long roomId, String devId) {
        return deviceRoom.remove(devId, roomId);
    }
}
