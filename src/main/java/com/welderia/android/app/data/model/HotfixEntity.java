package com.welderia.android.app.data.model;

/**
 * The hot-fix patch for the running app version (app/hotfix): whether to keep a patch, its url
 * (content) and its version.
 */
public class HotfixEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean needCache;
        private String content;
        private String patch_version;

        public boolean isNeedCacheX() {
            return needCache;
        }

        public String getContentX() {
            return content;
        }

        public String getPatch_versionX() {
            return patch_version;
        }
    }
}
