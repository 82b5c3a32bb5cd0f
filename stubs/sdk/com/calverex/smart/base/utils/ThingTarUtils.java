// Stand-in for the vendor SDK's tar utilities: unpacks a .tar.gz (plain ustar entries) into a folder.
package com.calverex.smart.base.utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public class ThingTarUtils {
    public static boolean unTargzFile(String absFilePath, String destPath) {
        return unTargzFile(absFilePath, destPath, true);
    }

    /** With isCheckPathTravel, an entry that would land outside destPath fails the whole unpack. */
    public static boolean unTargzFile(String absFilePath, String destPath, boolean isCheckPathTravel) {
        byte[] header = new byte[512];
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(new BufferedInputStream(new FileInputStream(absFilePath))))) {
            File dest = new File(destPath);
            String destRoot = dest.getCanonicalPath() + File.separator;
            while (true) {
                in.readFully(header);
                String name = field(header, 0, 100);
                if (name.isEmpty()) return true;
                String prefix = field(header, 345, 155);
                if (!prefix.isEmpty()) name = prefix + "/" + name;
                String size = field(header, 124, 12).trim();
                long length = size.isEmpty() ? 0 : Long.parseLong(size, 8);
                File target = new File(dest, name);
                if (isCheckPathTravel && !(target.getCanonicalPath() + File.separator).startsWith(destRoot)) return false;
                char type = (char) header[156];
                if (type == '5') {
                    target.mkdirs();
                } else if (type == '0' || type == 0) {
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(in, out, length);
                    }
                } else {
                    copy(in, null, length);
                }
                long pad = (512 - length % 512) % 512;
                in.readFully(new byte[(int) pad]);
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static String field(byte[] header, int from, int length) {
        int end = from;
        while (end < from + length && header[end] != 0) end++;
        return new String(header, from, end - from, StandardCharsets.UTF_8);
    }

    private static void copy(DataInputStream in, OutputStream out, long length) throws IOException {
        byte[] buffer = new byte[8192];
        while (length > 0) {
            int n = (int) Math.min(buffer.length, length);
            in.readFully(buffer, 0, n);
            if (out != null) out.write(buffer, 0, n);
            length -= n;
        }
    }
}
