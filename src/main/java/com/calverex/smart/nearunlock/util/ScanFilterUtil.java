package com.calverex.smart.nearunlock.util;

import java.nio.ByteBuffer;
import java.util.UUID;

public final class ScanFilterUtil {
    // iBeacon manufacturer data: type 0x02, length 0x15, 16-byte proximity UUID, major, minor, tx power.
    public static String manufacturerDataToUuid(byte[] data) {
        if (data == null || data.length < 18 || data[0] != 0x02 || data[1] != 0x15) return null;
        ByteBuffer buffer = ByteBuffer.wrap(data, 2, 16);
        return new UUID(buffer.getLong(), buffer.getLong()).toString();
    }
}
