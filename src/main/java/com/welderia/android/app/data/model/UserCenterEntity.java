/*
 * Holds the user centre answer: DataBean pairs the user's info (name, avatar and rent lines) with
 * the menu entries, each a label and a link. Every value is the server's string, and lists and
 * nested beans stay null when the answer omits them.
 */
package com.welderia.android.app.data.model;

import java.util.List;

/**
 * The user centre page (user/home): the user's name, avatar and rent lines, and the menu entries.
 */
public class UserCenterEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfoBean userInfo;
        private List<MenusBean> menus;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<MenusBean> getMenus() {
            return menus;
        }

        public static class UserInfoBean {
            private String truename;
            private String avstar;
            /**
             * One string per rent line, in the order the answer lists them.
             */
            private List<String> rentInfo;

            public String getTruename() {
                return truename;
            }

            public String getAvstar() {
                return avstar;
            }

            public List<String> getRentInfo() {
                return rentInfo;
            }
        }

        public static class MenusBean {
            private String label;
            private String link;

            public String getLabel() {
                return label;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
