/*
 * Retrofit declarations for app-level GET endpoints, each answered with a CodeDataMsg wrapping a
 * typed model instead of the body that the user endpoints must decrypt.
 */
package com.welderia.android.app.network.api;

import com.welderia.android.app.data.model.CheckLoginStateEntity;
import com.welderia.android.app.data.model.UpgradeEntity;
import com.lorrora.android.toolkit.network.CodeDataMsg;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppApi {
    //应用信息检查升级接口
    @GET("app/check_for_update")
    Call<CodeDataMsg<UpgradeEntity>> checkForUpdate(@Query("version") String version,
                                                    @Query("platform") String platform);

    /**
     * Sends no query parameters.
     */
    @GET("intro")
    Call<CodeDataMsg<CheckLoginStateEntity>> getIntro();
}
