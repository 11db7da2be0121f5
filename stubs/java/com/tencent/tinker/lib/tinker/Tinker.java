/* Stand-in for Tencent Tinker's Tinker: the installed patching state of the app. A patch is "loaded" when
 * the patch directory held one at start; applying a new one takes effect at the next process start. */
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;

public class Tinker {
    private static Tinker instance;

    final File patchFile;
    private final String loadedPatchVersion;
    UpgradePatch upgradePatch;
    Class<? extends DefaultTinkerResultService> resultService;

    private Tinker(Context context) {
        patchFile = new File(new File(context.getFilesDir(), "tinker"), "patch.apk");
        loadedPatchVersion = patchFile.exists() ? SharePatchFileUtil.getMD5(patchFile) : null;
    }

    public static synchronized Tinker with(Context context) {
        if (instance == null) {
            instance = new Tinker(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isTinkerLoaded() {
        return loadedPatchVersion != null;
    }

    /**
     * MD5 of the patch loaded at start, or null.
     */
    public String getLoadedPatchVersion() {
        return loadedPatchVersion;
    }

    /**
     * Removes the installed patch; the next process start runs without it.
     */
    public void cleanPatch() {
        SharePatchFileUtil.safeDeleteFile(patchFile);
    }
}
