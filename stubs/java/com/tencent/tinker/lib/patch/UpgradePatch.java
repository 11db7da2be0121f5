/* Stand-in for Tencent Tinker's UpgradePatch: applies a new patch by copying it into the patch directory. */
package com.tencent.tinker.lib.patch;

import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class UpgradePatch {

    /**
     * Copies bytes unchecked, whereas Tinker verifies the patch's signature and merges dex diffs.
     */
    public boolean tryPatch(File patchFile, File installed) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            installed.getParentFile().mkdirs();
            in = new FileInputStream(patchFile);
            out = new FileOutputStream(installed);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            SharePatchFileUtil.closeQuietly(in);
            SharePatchFileUtil.closeQuietly(out);
        }
    }
}
