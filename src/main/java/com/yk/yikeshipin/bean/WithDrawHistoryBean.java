/*
 * Holds withdrawal history in two levels: the top list holds ListBeanX groups, each with a Date
 * string and its own list of ListBean records. Each record carries a coin amount and an Rmb
 * amount, a status code with its label and error text, a type code and raw time strings. All
 * access is plain get and set with no grouping or sorting logic, so a record sits under the right
 * Date only if whoever fills the bean put it there.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class WithDrawHistoryBean {
    /**
     * Null until setList runs, so code walking the groups must check for null before looping.
     */
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * Groups records under one Date string; nothing checks that each record's CreatedAt or TimeStr
     * falls on that date.
     */
    public static class ListBeanX {

        private String Date;
        /**
         * Java tells this field named List apart from the java.util.List type by context, so
         * List<ListBean> in these declarations still means the interface.
         */
        private List<ListBean> List;

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        public static class ListBean {

            private int ID;
            private String CreatedAt;
            private String UpdatedAt;
            private Object DeletedAt;
            private int CustomerId;
            private int CoinNumber;
            /**
             * A double here, whereas the config option's Rmb is an int; a sum such as 0.1 + 0.2
             * held in a double prints as 0.30000000000000004, so display code must round it
             * itself.
             */
            private double Rmb;
            private String TimeStr;
            private String StatusLabel;
            /**
             * A raw int kept beside the StatusLabel text; they are set independently, so changing
             * one leaves the other as it was.
             */
            private int WithdrawalStatus;
            /**
             * Null unless set, so showing it needs a null check even when WithdrawalStatus is
             * non-zero.
             */
            private String WithdrawalErrorMsg;
            /**
             * A raw int with no mapping to names in this class.
             */
            private int WithdrawalType;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getCreatedAt() {
                return CreatedAt;
            }

            public void setCreatedAt(String CreatedAt) {
                this.CreatedAt = CreatedAt;
            }

            public String getUpdatedAt() {
                return UpdatedAt;
            }

            public void setUpdatedAt(String UpdatedAt) {
                this.UpdatedAt = UpdatedAt;
            }

            public Object getDeletedAt() {
                return DeletedAt;
            }

            public void setDeletedAt(Object DeletedAt) {
                this.DeletedAt = DeletedAt;
            }

            public int getCustomerId() {
                return CustomerId;
            }

            public void setCustomerId(int CustomerId) {
                this.CustomerId = CustomerId;
            }

            public int getCoinNumber() {
                return CoinNumber;
            }

            public void setCoinNumber(int CoinNumber) {
                this.CoinNumber = CoinNumber;
            }

            public double getRmb() {
                return Rmb;
            }

            public void setRmb(double Rmb) {
                this.Rmb = Rmb;
            }

            public String getTimeStr() {
                return TimeStr;
            }

            public void setTimeStr(String TimeStr) {
                this.TimeStr = TimeStr;
            }

            public String getStatusLabel() {
                return StatusLabel;
            }

            public void setStatusLabel(String StatusLabel) {
                this.StatusLabel = StatusLabel;
            }

            public int getWithdrawalStatus() {
                return WithdrawalStatus;
            }

            public void setWithdrawalStatus(int WithdrawalStatus) {
                this.WithdrawalStatus = WithdrawalStatus;
            }

            public String getWithdrawalErrorMsg() {
                return WithdrawalErrorMsg;
            }

            public void setWithdrawalErrorMsg(String WithdrawalErrorMsg) {
                this.WithdrawalErrorMsg = WithdrawalErrorMsg;
            }

            public int getWithdrawalType() {
                return WithdrawalType;
            }

            public void setWithdrawalType(int WithdrawalType) {
                this.WithdrawalType = WithdrawalType;
            }
        }
    }
}
