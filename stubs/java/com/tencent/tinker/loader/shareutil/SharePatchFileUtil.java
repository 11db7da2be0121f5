/* Stand-in for Tencent Tinker's SharePatchFileUtil: file helpers for patch files. */
package com.tencent.tinker.loader.shareutil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class SharePatchFileUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Deletes the file if it exists; false when it is still there afterwards.
     */
    public static boolean safeDeleteFile(File file) {
        return file == null || !file.exists() || file.delete();
    }

    /**
     * The file's MD5 as 32 hex digits, or null when it can't be read.
     */
    public static String getMD5(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }
}
