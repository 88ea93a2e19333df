/*
 * Wraps a list of user rows, each holding a nickname, an image path, an int id and a follow flag.
 * The snake-case field names are kept as they are. The flag's accessors are getIsFollow and
 * setIsFollow rather than names derived from is_follow.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class FollowFansBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String customer_nickname;
        private String header_img;
        private int id;
        /**
         * Starts false; only setIsFollow changes it.
         */
        private boolean is_follow;

        public String getCustomer_nickname() {
            return customer_nickname;
        }

        public String getHeader_img() {
            return header_img;
        }

        public int getId() {
            return id;
        }

        public boolean getIsFollow() {
            return is_follow;
        }

        public void setCustomer_nickname(String customer_nickname) {
            this.customer_nickname = customer_nickname;
        }

        public void setHeader_img(String header_img) {
            this.header_img = header_img;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsFollow(boolean is_follow) {
            this.is_follow = is_follow;
        }
    }
}
