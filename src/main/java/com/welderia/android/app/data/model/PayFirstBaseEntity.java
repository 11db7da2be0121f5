/*
 * Holds the first-payment answer for one contract: monthly rent, deposit, down payment and
 * partner. All are the server's strings, unparsed, so any formatting or arithmetic is left to the
 * caller.
 */
package com.welderia.android.app.data.model;

/**
 * The first payment of a contract (pay/confirm/order).
 */
public class PayFirstBaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String contract_no;
        private String monthly_rent;
        private String deposit;
        private String down_payment;
        private String partner;

        public String getContract_no() {
            return contract_no;
        }

        public String getMonthly_rent() {
            return monthly_rent;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getDown_payment() {
            return down_payment;
        }

        public String getPartner() {
            return partner;
        }
    }
}
