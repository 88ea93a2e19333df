/*
 * Holds one page of category entries as a list of ListBean rows plus a total count. The list is
 * returned and set by reference, with no copy. total is stored on its own, so it need not equal
 * list.size().
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class FindListTitleBean {
    private List<ListBean> list;
    /**
     * Separate counter; nothing keeps it in step with the list.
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

    /**
     * One category row. Id and PId are ints, so a missing value reads as 0, and the class can't
     * tell that apart from a real 0.
     */
    public static class ListBean {
        private int CatStatus;
        private int CatType;
        /**
         * CreatedAt and UpdatedAt are kept as unparsed strings.
         */
        private String CreatedAt;
        private int Id;
        private String Name;
        private int PId;
        /**
         * Sort is only stored; this class never orders the list by it.
         */
        private int Sort;
        private String UpdatedAt;

        public int getCatStatus() {
            return CatStatus;
        }

        public int getCatType() {
            return CatType;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public int getPId() {
            return PId;
        }

        public int getSort() {
            return Sort;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public void setCatStatus(int CatStatus) {
            this.CatStatus = CatStatus;
        }

        public void setCatType(int CatType) {
            this.CatType = CatType;
        }

        public void setCreatedAt(String CreatedAt) {
            this.CreatedAt = CreatedAt;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setPId(int PId) {
            this.PId = PId;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public void setUpdatedAt(String UpdatedAt) {
            this.UpdatedAt = UpdatedAt;
        }
    }
}
