/*
 * Holds a list of task rows plus a total count. Each row carries a coin reward, two status codes,
 * finish and max counts, descriptive text, an image path and timestamps. Rows only store values:
 * finishCount is never compared against maxCount here, and total is not tied to the list size.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class GoldTaskListBean {

    private List<ListBean> list;
    /**
     * Independent of the list; for example, a total of 20 with a list of 10 rows is stored as
     * given.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ListBean {
        /**
         * Coin reward per task as a plain int, with no sign or range check.
         */
        private int coinCount;
        private String CreatedAt;
        /**
         * customerTaskStatus and taskStatus are two separate int codes; neither is derived from
         * the other.
         */
        private int customerTaskStatus;
        /**
         * Object-typed; the stored value is returned as is, with no cast.
         */
        private Object DeletedAt;
        private String desc;
        /**
         * Any int is accepted for finishCount and maxCount, so a finish count above the maximum or
         * below 0 is kept as given.
         */
        private int finishCount;
        private int ID;
        private String img;
        private String intro;
        /**
         * Exposed through getMaxTime and setMaxTime, so no accessor is named after maxCount.
         */
        private int maxCount;
        private int taskStatus;
        private String title;
        private String UpdatedAt;

        public int getCoinCount() {
            return coinCount;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public int getCustomerTaskStatus() {
            return customerTaskStatus;
        }

        public Object getDeletedAt() {
            return DeletedAt;
        }

        public String getDesc() {
            return desc;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public int getID() {
            return ID;
        }

        public String getImg() {
            return img;
        }

        public String getIntro() {
            return intro;
        }

        /**
         * Returns maxCount unchanged; no time conversion takes place despite the accessor name.
         */
        public int getMaxTime() {
            return maxCount;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public void setCoinCount(int coinCount) {
            this.coinCount = coinCount;
        }

        public void setCreatedAt(String CreatedAt) {
            this.CreatedAt = CreatedAt;
        }

        public void setCustomerTaskStatus(int customerTaskStatus) {
            this.customerTaskStatus = customerTaskStatus;
        }

        public void setDeletedAt(Object DeletedAt) {
            this.DeletedAt = DeletedAt;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setMaxTime(int maxCount) {
            this.maxCount = maxCount;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdatedAt(String UpdatedAt) {
            this.UpdatedAt = UpdatedAt;
        }
    }
}
