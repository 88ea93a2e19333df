/*
 * Carries a coin balance and a list of bubble records, each a ListBean whose fields are stored and
 * returned unchanged. The balance has only a getter, while the list has both accessors. Unset int
 * fields read as 0 and unset references as null.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class BubbleListBean {

    /**
     * No method in this class assigns it, so unless it is filled in by other means it reads as 0.
     */
    private int balanceCoinNumber;
    /**
     * Null until setList runs; getList returns that same list object rather than a copy.
     */
    private List<ListBean> list;

    public int getBalanceCoinNumber() {
        return balanceCoinNumber;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One bubble record. BubbleType is a raw int and BubbleTypeLabel a separate string, and this
     * class does not keep the two in agreement.
     */
    public static class ListBean {

        private int BubbleStatus;
        private int BubbleType;
        private String BubbleTypeLabel;
        /**
         * CoinLeft and CoinNumber are independent ints; nothing here checks that the remainder is
         * at most the total or that either is non-negative.
         */
        private int CoinLeft;
        private int CoinNumber;
        private String CreatedAt;
        private int CustomerId;
        /**
         * Typed as Object, so whatever value is stored comes back with no declared type; callers
         * must check for null and its runtime type.
         */
        private Object DeletedAt;
        private int ID;
        private int RelationId;
        private String TimeStr;
        private String UpdatedAt;
        /**
         * Held as a String, unlike the int ID, RelationId and CustomerId fields beside it.
         */
        private String WithdrawalId;

        public int getBubbleStatus() {
            return BubbleStatus;
        }

        public void setBubbleStatus(int BubbleStatus) {
            this.BubbleStatus = BubbleStatus;
        }

        public int getBubbleType() {
            return BubbleType;
        }

        public void setBubbleType(int BubbleType) {
            this.BubbleType = BubbleType;
        }

        public String getBubbleTypeLabel() {
            return BubbleTypeLabel;
        }

        public void setBubbleTypeLabel(String BubbleTypeLabel) {
            this.BubbleTypeLabel = BubbleTypeLabel;
        }

        public int getCoinLeft() {
            return CoinLeft;
        }

        public void setCoinLeft(int CoinLeft) {
            this.CoinLeft = CoinLeft;
        }

        public int getCoinNumber() {
            return CoinNumber;
        }

        public void setCoinNumber(int CoinNumber) {
            this.CoinNumber = CoinNumber;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public void setCreatedAt(String CreatedAt) {
            this.CreatedAt = CreatedAt;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public Object getDeletedAt() {
            return DeletedAt;
        }

        public void setDeletedAt(Object DeletedAt) {
            this.DeletedAt = DeletedAt;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getRelationId() {
            return RelationId;
        }

        public void setRelationId(int RelationId) {
            this.RelationId = RelationId;
        }

        public String getTimeStr() {
            return TimeStr;
        }

        public void setTimeStr(String TimeStr) {
            this.TimeStr = TimeStr;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public void setUpdatedAt(String UpdatedAt) {
            this.UpdatedAt = UpdatedAt;
        }

        public String getWithdrawalId() {
            return WithdrawalId;
        }

        public void setWithdrawalId(String WithdrawalId) {
            this.WithdrawalId = WithdrawalId;
        }
    }
}
