/*
 * Applies the hotfix check result for MainActivity. The response JSON is mapped onto HotfixEntity
 * with Gson. A needCache of false clears the patch through ProcessRestarter, while true asks it to
 * download the patch at content if its patchVersion is newer.
 */
package com.welderia.android.app.presenter;

import android.content.Context;

import com.welderia.android.app.data.model.HotfixEntity;
import com.welderia.android.app.network.callback.ApiCallback;
import com.google.gson.Gson;
import com.lorrora.android.tinkerhelper.patch.ProcessRestarter;

import org.json.JSONObject;

class HotfixCallback extends ApiCallback {
    final MainPresenter presenter;

    HotfixCallback(MainPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onData(JSONObject jsonData) {
        HotfixEntity entity = new Gson().fromJson(jsonData.toString(), HotfixEntity.class);
        if (!entity.getData().isNeedCache()) {
            ProcessRestarter.clearPatch(presenter.activity);
        } else {
            ProcessRestarter.downloadPatchIfNewer(presenter.activity, entity.getData().getContent(),
                    entity.getData().getPatchVersion());
        }
    }
}
