/* Stand-in for Tencent Tinker's DefaultTinkerResultService: the service that receives a PatchResult. */
package com.tencent.tinker.lib.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.tinker.lib.tinker.Tinker;

public abstract class DefaultTinkerResultService extends IntentService {
    private static final String RESULT_EXTRA = "result_extra";

    public DefaultTinkerResultService() {
        super("TinkerResultService");
    }

    public static void runResultService(Context context, PatchResult result,
                                        Class<? extends DefaultTinkerResultService> service) {
        context.startService(new Intent(context, service).putExtra(RESULT_EXTRA, result));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onPatchResult((PatchResult) intent.getSerializableExtra(RESULT_EXTRA));
    }

    public abstract void onPatchResult(PatchResult result);

    /**
     * A restart is needed unless the patch is the one this process already loaded.
     */
    public boolean checkIfNeedKill(PatchResult result) {
        return !TextUtils.equals(result.patchVersion, Tinker.with(getApplicationContext()).getLoadedPatchVersion());
    }
}
