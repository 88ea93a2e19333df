/*
 * Holds withdrawal settings as a mutable record: display Content, the WeChat nickname and header
 * image with a BindWechat flag, a total and a list of ListBean options. Each option pairs a
 * CoinNumber with an Rmb amount, its separate text RmbStr, a Type code and a Usable flag.
 * Accessors only store and return values, so picking or validating an option rests with the
 * caller.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class WithDrawConfigBean {

    private String Content;
    private String WechatHeaderImg;
    private String WechatNickname;
    /**
     * Defaults to false until set, so an unset bean reads as not bound even if WechatNickname
     * holds text.
     */
    private boolean BindWechat;
    /**
     * A separate int, never computed from list, so it can differ from list.size().
     */
    private int total;
    /**
     * Null until setList runs; getList hands back this same reference, so callers see and make
     * changes in place.
     */
    private List<ListBean> list;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getWechatHeaderImg() {
        return WechatHeaderImg;
    }

    public void setWechatHeaderImg(String WechatHeaderImg) {
        this.WechatHeaderImg = WechatHeaderImg;
    }

    public String getWechatNickname() {
        return WechatNickname;
    }

    public void setWechatNickname(String WechatNickname) {
        this.WechatNickname = WechatNickname;
    }

    public boolean isBindWechat() {
        return BindWechat;
    }

    public void setBindWechat(boolean BindWechat) {
        this.BindWechat = BindWechat;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int ID;
        private String CreatedAt;
        /**
         * del_flag is an int and DeletedAt an Object; nothing here relates one to the other.
         */
        private int del_flag;
        private Object DeletedAt;
        private int Type;
        private int CoinNumber;
        private String UpdatedAt;
        /**
         * Rmb is an int and RmbStr its separate text form; setting one leaves the other unchanged,
         * so a display built from RmbStr can drift from Rmb.
         */
        private int Rmb;
        private String RmbStr;
        /**
         * False by default, so an option whose Usable was never set reads as not usable.
         */
        private boolean Usable;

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

        public int getDel_flag() {
            return del_flag;
        }

        public void setDel_flag(int del_flag) {
            this.del_flag = del_flag;
        }

        public Object getDeletedAt() {
            return DeletedAt;
        }

        public void setDeletedAt(Object DeletedAt) {
            this.DeletedAt = DeletedAt;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getCoinNumber() {
            return CoinNumber;
        }

        public void setCoinNumber(int CoinNumber) {
            this.CoinNumber = CoinNumber;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            UpdatedAt = updatedAt;
        }

        public int getRmb() {
            return Rmb;
        }

        public void setRmb(int Rmb) {
            this.Rmb = Rmb;
        }

        public String getRmbStr() {
            return RmbStr;
        }

        public void setRmbStr(String RmbStr) {
            this.RmbStr = RmbStr;
        }

        public boolean isUsable() {
            return Usable;
        }

        public void setUsable(boolean Usable) {
            this.Usable = Usable;
        }
    }
}
