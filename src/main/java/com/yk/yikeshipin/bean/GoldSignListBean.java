/*
 * Holds a list of coin-record rows. Each row has type and status codes, coin amounts, owner and
 * relation ids, a deletion marker, time strings and a withdrawal id. The outer class only wraps
 * the list and hands back the same reference it was given. In each row, int fields read 0 and
 * reference fields read null until they are set.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class GoldSignListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Status and type are raw ints. BubbleTypeLabel carries the display text separately, and
         * nothing keeps the label and the type in agreement.
         */
        private int BubbleStatus;
        private int BubbleType;
        private String BubbleTypeLabel;
        /**
         * CoinLeft and CoinNumber are independent ints; this class does no subtraction or balance
         * check.
         */
        private int CoinLeft;
        private int CoinNumber;
        private String CreatedAt;
        private int CustomerId;
        /**
         * Typed as Object, so whatever is stored comes back without a cast or check, and callers
         * must test its runtime type before use.
         */
        private Object DeletedAt;
        /**
         * Uppercase ID with getID and setID accessors, unlike the Id naming used by some other row
         * classes in this package.
         */
        private int ID;
        private int RelationId;
        /**
         * TimeStr is held as text separately from CreatedAt and UpdatedAt; no formatting links
         * them.
         */
        private String TimeStr;
        private String UpdatedAt;
        /**
         * WithdrawalId is a String while the other ids in this row are ints, so an absent value
         * reads null rather than 0.
         */
        private String WithdrawalId;

        public int getBubbleStatus() {
            return BubbleStatus;
        }

        public int getBubbleType() {
            return BubbleType;
        }

        public String getBubbleTypeLabel() {
            return BubbleTypeLabel;
        }

        public int getCoinLeft() {
            return CoinLeft;
        }

        public int getCoinNumber() {
            return CoinNumber;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public Object getDeletedAt() {
            return DeletedAt;
        }

        public int getID() {
            return ID;
        }

        public int getRelationId() {
            return RelationId;
        }

        public String getTimeStr() {
            return TimeStr;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public String getWithdrawalId() {
            return WithdrawalId;
        }

        public void setBubbleStatus(int BubbleStatus) {
            this.BubbleStatus = BubbleStatus;
        }

        public void setBubbleType(int BubbleType) {
            this.BubbleType = BubbleType;
        }

        public void setBubbleTypeLabel(String BubbleTypeLabel) {
            this.BubbleTypeLabel = BubbleTypeLabel;
        }

        public void setCoinLeft(int CoinLeft) {
            this.CoinLeft = CoinLeft;
        }

        public void setCoinNumber(int CoinNumber) {
            this.CoinNumber = CoinNumber;
        }

        public void setCreatedAt(String CreatedAt) {
            this.CreatedAt = CreatedAt;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        /**
         * Accepts any object, including null, and stores it unchanged.
         */
        public void setDeletedAt(Object DeletedAt) {
            this.DeletedAt = DeletedAt;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setRelationId(int RelationId) {
            this.RelationId = RelationId;
        }

        public void setTimeStr(String TimeStr) {
            this.TimeStr = TimeStr;
        }

        public void setUpdatedAt(String UpdatedAt) {
            this.UpdatedAt = UpdatedAt;
        }

        public void setWithdrawalId(String WithdrawalId) {
            this.WithdrawalId = WithdrawalId;
        }
    }
}
