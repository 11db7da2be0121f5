/* Stand-in for Tencent Tinker's ApplicationLike: the application object Tinker is installed for. */
package com.tencent.tinker.loader.app;

import android.app.Application;

public class ApplicationLike {
    private final Application application;

    public ApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
