/*
 * Holds the bills answer: DataBean keeps unpaid and paid groups, each a contract number with its
 * bills. Contract groups report TYPE_CONTRACT_ID and single bills report TYPE_RENT, so a list can
 * tell the two row kinds apart. Unpaid bills extend the paid bill type and add an id, a tag text,
 * their own selectable flag, a selection flag and a link back to their group. The last two stay
 * unset until setChecked or setParent is called.
 */
package com.welderia.android.app.data.model;

import android.text.TextUtils;

import java.util.List;

/**
 * The bills of the user (user/bills): unpaid and paid bills, grouped by contract.
 */
public class BillEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * "1" means the bills may be selected; any other value, or null, means they may not.
         */
        private String can_select;
        private List<UnpaidBean> unpaid;
        private List<PaidBean> paid;

        public boolean canSelect() {
            return TextUtils.equals(can_select, "1");
        }

        public List<UnpaidBean> getUnpaid() {
            return unpaid;
        }

        public List<PaidBean> getPaid() {
            return paid;
        }

        public static class UnpaidBean implements IBillEntity {
            private String contract_no;
            private List<BillsBean> bills;
            /**
             * Transient, so Java serialization leaves it out. Only setSelected changes it, and it
             * is separate from each bill's own selection flag.
             */
            private transient boolean selected;

            public String getContract_no() {
                return contract_no;
            }

            public List<BillsBean> getBills() {
                return bills;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            @Override
            public int getType() {
                return TYPE_CONTRACT_ID;
            }

            /**
             * Inherits the item type, money, deadline and overdue fields and getType from
             * BillsBeanX, so an unpaid bill is also a TYPE_RENT row.
             */
            public static class BillsBean extends PaidBean.BillsBeanX {
                private String bill_id;
                private String tag_text;
                /**
                 * Per-bill flag, independent of DataBean's can_select; only "1" makes canSelect
                 * true.
                 */
                private String can_select;
                private transient boolean selected;
                /**
                 * Transient, so Java serialization leaves it out; it stays null until setParent
                 * links the bill to its contract group.
                 */
                private transient UnpaidBean parent;

                public String getBillId() {
                    return bill_id;
                }

                public String getTag_text() {
                    return tag_text;
                }

                public boolean canSelect() {
                    return TextUtils.equals(can_select, "1");
                }

                public boolean isSelected() {
                    return selected;
                }

                /**
                 * Writes the same flag that isSelected reads.
                 */
                public void setChecked(boolean checked) {
                    this.selected = checked;
                }

                public UnpaidBean getParent() {
                    return parent;
                }

                public void setParent(UnpaidBean parent) {
                    this.parent = parent;
                }
            }
        }

        public static class PaidBean implements IBillEntity {
            private String contract_no;
            private List<BillsBeanX> bills;

            public String getContract_no() {
                return contract_no;
            }

            public List<BillsBeanX> getBills() {
                return bills;
            }

            @Override
            public int getType() {
                return TYPE_CONTRACT_ID;
            }

            public static class BillsBeanX implements IBillEntity {
                private String item_type;
                private String money;
                private String deadline;
                private String is_overdue;
                private String overdue_fine;

                public String getItemType() {
                    return item_type;
                }

                public String getMoney() {
                    return money;
                }

                public String getDeadline() {
                    return deadline;
                }

                /**
                 * True only when is_overdue is "1"; null or any other text gives false.
                 */
                public boolean hasOverDue() {
                    return TextUtils.equals(is_overdue, "1");
                }

                public String getOverdueFine() {
                    return overdue_fine;
                }

                @Override
                public int getType() {
                    return TYPE_RENT;
                }
            }
        }
    }
}
