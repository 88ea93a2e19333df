/*
 * Holds a list of comment records, each a ListBean that can embed a CustomerInfoBean with the
 * commenter's profile. Every accessor stores or returns its field unchanged, with no checks, so
 * unset ints read as 0 and unset references as null. The comment-count pair is the one place where
 * names differ: getCommentCount and setCommentCount read and write the field CommentAccount.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class CommentManagementBean {

    /**
     * Null until setList is called; getList returns that same list object, so changes made through
     * it reach this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One comment. It points to a video through VideoId and to a customer through both CustomerId
     * and the embedded CustomerInfo object, and nothing here checks that CustomerId equals
     * CustomerInfo's ID.
     */
    public static class ListBean {

        /**
         * Reached only through getCommentCount and setCommentCount, whose names differ from this
         * field's.
         */
        private int CommentAccount;
        /**
         * CommentDate, CreatedAt and UpdatedAt are strings; nothing here parses or orders them.
         */
        private String CommentDate;
        private String CreatedAt;
        private int CustomerId;
        /**
         * Null until setCustomerInfo is called, so a chained read such as
         * getCustomerInfo().getHeaderImg() needs a null check first.
         */
        private CustomerInfoBean CustomerInfo;
        private int ID;
        private int PId;
        private String UpdatedAt;
        /**
         * UpDown, DownTime and UpTime are plain ints with no relation enforced between them here.
         */
        private int UpDown;
        private int DownTime;
        private int UpTime;
        /**
         * Report and status are raw int codes; this class defines no set of allowed values for
         * them.
         */
        private int CommentReport;
        private int CommentStatus;
        private String Content;
        /**
         * Stored as a plain string without any format check.
         */
        private String ImgUrl;
        private int VideoId;

        /**
         * Returns CommentAccount; for example, after setCommentCount(5), getCommentCount() gives 5
         * because both methods touch the same field.
         */
        public int getCommentCount() {
            return CommentAccount;
        }

        public void setCommentCount(int CommentAccount) {
            this.CommentAccount = CommentAccount;
        }

        public String getCommentDate() {
            return CommentDate;
        }

        public void setCommentDate(String CommentDate) {
            this.CommentDate = CommentDate;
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

        public CustomerInfoBean getCustomerInfo() {
            return CustomerInfo;
        }

        public void setCustomerInfo(CustomerInfoBean CustomerInfo) {
            this.CustomerInfo = CustomerInfo;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getPId() {
            return PId;
        }

        public void setPId(int PId) {
            this.PId = PId;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public void setUpdatedAt(String UpdatedAt) {
            this.UpdatedAt = UpdatedAt;
        }

        public int getUpDown() {
            return UpDown;
        }

        public void setUpDown(int UpDown) {
            this.UpDown = UpDown;
        }

        public int getDownTime() {
            return DownTime;
        }

        public void setDownTime(int DownTime) {
            this.DownTime = DownTime;
        }

        public int getUpTime() {
            return UpTime;
        }

        public void setUpTime(int UpTime) {
            this.UpTime = UpTime;
        }

        public int getCommentReport() {
            return CommentReport;
        }

        public void setCommentReport(int CommentReport) {
            this.CommentReport = CommentReport;
        }

        public int getCommentStatus() {
            return CommentStatus;
        }

        public void setCommentStatus(int CommentStatus) {
            this.CommentStatus = CommentStatus;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public int getVideoId() {
            return VideoId;
        }

        public void setVideoId(int VideoId) {
            this.VideoId = VideoId;
        }
        /**
         * The commenter's profile, nested inside the comment. Its fields match CustomerBean in
         * CommonVideoListBean one for one, but the two are separate types, so an object of one
         * cannot be passed where the other is expected.
         */
        public static class CustomerInfoBean {

            private int CoinNumber;
            private String CreatedAt;
            private String CustomerNickname;
            /**
             * Typed as Object, so callers get an untyped value and must check it for null and for
             * its type.
             */
            private Object DeletedAt;
            private String Desc;
            private String HeaderImg;
            private int ID;
            private String InviteCode;
            private int PId;
            /**
             * phone, uuid and WechatId are strings kept exactly as set, with no format check.
             */
            private String phone;
            /**
             * A raw int; this class gives no meaning to its values.
             */
            private int Sex;
            private String UpdatedAt;
            private String uuid;
            private String WechatId;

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

            public String getCustomerNickname() {
                return CustomerNickname;
            }

            public void setCustomerNickname(String CustomerNickname) {
                this.CustomerNickname = CustomerNickname;
            }

            public Object getDeletedAt() {
                return DeletedAt;
            }

            public void setDeletedAt(Object DeletedAt) {
                this.DeletedAt = DeletedAt;
            }

            public String getDesc() {
                return Desc;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }

            public String getHeaderImg() {
                return HeaderImg;
            }

            public void setHeaderImg(String HeaderImg) {
                this.HeaderImg = HeaderImg;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getInviteCode() {
                return InviteCode;
            }

            public void setInviteCode(String InviteCode) {
                this.InviteCode = InviteCode;
            }

            public int getPId() {
                return PId;
            }

            public void setPId(int PId) {
                this.PId = PId;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getSex() {
                return Sex;
            }

            public void setSex(int Sex) {
                this.Sex = Sex;
            }

            public String getUpdatedAt() {
                return UpdatedAt;
            }

            public void setUpdatedAt(String UpdatedAt) {
                this.UpdatedAt = UpdatedAt;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getWechatId() {
                return WechatId;
            }

            public void setWechatId(String WechatId) {
                this.WechatId = WechatId;
            }
        }
    }
}
