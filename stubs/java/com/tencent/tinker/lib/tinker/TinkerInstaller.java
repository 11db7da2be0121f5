/* Stand-in for Tencent Tinker's TinkerInstaller: installs Tinker and applies received patches in-process,
 * handing each result to the installed result service. */
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.RepairPatch;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;

public class TinkerInstaller {

    public static Tinker install(ApplicationLike applicationLike, DefaultLoadReporter loadReporter,
                                 DefaultPatchReporter patchReporter, DefaultPatchListener listener,
                                 Class<? extends DefaultTinkerResultService> resultServiceClass,
                                 UpgradePatch upgradePatch, RepairPatch repairPatch) {
        // The reporters, listener and repairPatch are ignored here.
        Tinker tinker = Tinker.with(applicationLike.getApplication());
        tinker.upgradePatch = upgradePatch;
        tinker.resultService = resultServiceClass;
        return tinker;
    }

    /**
     * Patches synchronously on the caller's thread, unlike Tinker, which hands the file to a patch
     * service in its own process.
     */
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        Tinker tinker = Tinker.with(context);
        PatchResult result = new PatchResult();
        result.isUpgradePatch = true;
        result.rawPatchFilePath = patchLocation;
        result.isSuccess = tinker.upgradePatch != null && tinker.upgradePatch.tryPatch(new File(patchLocation), tinker.patchFile);
        result.patchVersion = result.isSuccess ? SharePatchFileUtil.getMD5(tinker.patchFile) : null;
        if (tinker.resultService != null) {
            DefaultTinkerResultService.runResultService(context, result, tinker.resultService);
        }
    }
}
