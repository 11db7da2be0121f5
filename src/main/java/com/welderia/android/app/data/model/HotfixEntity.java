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
        /**
         * A primitive, so a missing key gives false.
         */
        private boolean needCache;
        private String content;
        /**
         * Kept as text, exactly as sent.
         */
        private String patch_version;

        public boolean isNeedCache() {
            return needCache;
        }

        public String getContent() {
            return content;
        }

        public String getPatchVersion() {
            return patch_version;
        }
    }
}
