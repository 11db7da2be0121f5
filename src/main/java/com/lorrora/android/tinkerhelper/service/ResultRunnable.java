/*
 * Runnable that SampleResultService posts to the main looper, holding that service and the patch
 * result it just received.
 */
package com.lorrora.android.tinkerhelper.service;

import com.tencent.tinker.lib.service.PatchResult;

class ResultRunnable implements Runnable {
    final SampleResultService service;

    final PatchResult result;

    ResultRunnable(SampleResultService service, PatchResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.isSuccess) {
        }
    }
}
