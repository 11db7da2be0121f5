/*
 * Holds the contracts answer as a list of contracts. Each has its number, address, lease, link and
 * status icon, all kept as the strings the server sent, with no parsing or checking.
 */
package com.welderia.android.app.data.model;

import java.util.List;

/**
 * The contracts of the user (user/contracts).
 */
public class ContractEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContractsBean> contracts;

        /**
         * Stays null unless the answer filled it.
         */
        public List<ContractsBean> getContracts() {
            return contracts;
        }

        public static class ContractsBean {
            private String contract_no;
            private String address;
            private String lease;
            private String link;
            private String status_icon;

            public String getContract_no() {
                return contract_no;
            }

            public String getAddress() {
                return address;
            }

            public String getLease() {
                return lease;
            }

            public String getLink() {
                return link;
            }

            public String getStatus_icon() {
                return status_icon;
            }
        }
    }
}
