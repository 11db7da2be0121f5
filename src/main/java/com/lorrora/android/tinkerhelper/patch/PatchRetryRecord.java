/*
 * Saves a patch md5 and a retry count as a Java properties file under the keys md5 and times, and
 * loads them back; both values are kept as strings.
 */
package com.lorrora.android.tinkerhelper.patch;

import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

class PatchRetryRecord {
    String md5;
    String times;

    PatchRetryRecord(String md5, String times) {
        this.md5 = md5;
        this.times = times;
    }

    /**
     * Never returns null: a missing or unreadable file is logged and gives a record whose fields
     * are null, as does a file without those keys.
     */
    static PatchRetryRecord read(File file) {
        String md5 = null;
        String times = null;

        Properties properties = new Properties();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            properties.load(inputStream);
            md5 = properties.getProperty("md5");
            times = properties.getProperty("times");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            SharePatchFileUtil.closeQuietly(inputStream);
        }

        return new PatchRetryRecord(md5, times);
    }

    static void write(File file, PatchRetryRecord record) {
        if (null == record) {
            return;
        }

        // Creates any missing parent directories first so that the output stream can be opened.
        final File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        // write record file
        Properties newProperties = new Properties();
        // Both fields must be non-null here, because Properties inherits Hashtable's put, which
        // rejects null values, and these calls sit outside the try.
        newProperties.put("md5", record.md5);
        newProperties.put("times", record.times);

        FileOutputStream outputStream = null;
        try {
            // Opens without append, so each write replaces the whole file; failures are logged,
            // not thrown.
            outputStream = new FileOutputStream(file, false);
            newProperties.store(outputStream, null);
        } catch (Exception e) {
            TinkerLog.printErrStackTrace("Tinker.UpgradePatchRetry", e, "retry write property fail");
        } finally {
            SharePatchFileUtil.closeQuietly(outputStream);
        }
    }
}
