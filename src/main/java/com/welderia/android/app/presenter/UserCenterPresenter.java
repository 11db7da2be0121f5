/*
 * Sends user-center requests for UserCenterActivity. fetchUserInfo shows loading and loads home
 * data through UserCenterCallback; logout notifies the server and then logs out locally.
 */
package com.welderia.android.app.presenter;

import com.welderia.android.app.network.api.client.ApiClient;
import com.welderia.android.app.data.TotalEncryptEntity;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.ui.activity.UserCenterActivity;

import retrofit2.Call;

public class UserCenterPresenter implements Presenter {
    UserCenterActivity activity;

    public UserCenterPresenter(UserCenterActivity activity) {
        this.activity = activity;
    }

    public void fetchUserInfo() {
        Call<TotalEncryptEntity> call = ApiClient.getService().getHome();
        activity.showLoading();
        call.enqueue(new UserCenterCallback(this, activity));
    }

    public void logout() {
        // The token is read before UserSession.logout runs, and the local logout happens right
        // after the request is queued, without waiting for the reply.
        final String alc = UserSession.getToken(activity);
        Call<TotalEncryptEntity> call = ApiClient.getService().logout(alc);
        call.enqueue(new EmptyCallback(this, activity));

        UserSession.logout(activity);
    }
}
