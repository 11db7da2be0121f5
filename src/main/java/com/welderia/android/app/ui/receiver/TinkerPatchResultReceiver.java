/*
 * Broadcast receiver that passes a successful-patch broadcast on to MainActivity.onPatchResult;
 * any other action is ignored.
 */
package com.welderia.android.app.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welderia.android.app.ui.activity.MainActivity;
import com.lorrora.android.tinkerhelper.patch.ProcessRestarter;

public class TinkerPatchResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The expected action comes from ProcessRestarter for this context, and TextUtils.equals
        // tolerates a null action.
        if (TextUtils.equals(intent.getAction(), ProcessRestarter.getPatchSuccessAction(context))) {
            MainActivity.onPatchResult(context);
        }
    }
}
