/*
 * Holds one page of video results: page number, page size and total count, alongside a list of
 * ListBean rows. Each row carries category, episode, counter, text and media fields, plus an
 * optional nested CustomerBean for the publishing user. The classes only store and return values,
 * and page, pageSize and total are not checked against each other or against the list. Nested
 * objects are null until set, so callers reading getCustomer must null-check first.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class GuessYouLkeBean {

    /**
     * page, pageSize and total are independent ints. For example, page 2 with pageSize 10 and
     * total 15 is stored as given, and nothing here works out whether more pages remain.
     */
    private int page;
    private int pageSize;
    private int total;
    /**
     * Returned by reference; a null list stays null rather than being replaced with an empty one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One video row. Int counters such as CommentNum, FollowNum, PlayCount and ShareNum read 0
     * when unset, which can't be told apart from a real zero.
     */
    public static class ListBean {
        private int CatId;
        private String CatLabel;
        private int CommentNum;
        private int CustomerId;
        private String Desc;
        /**
         * Episode, EpisodeId and EpisodeNum are three unrelated ints as far as this class goes;
         * none is derived from another.
         */
        private int Episode;
        private int EpisodeId;
        /**
         * Typed as Object, so the stored value comes back uncast, and callers must check its
         * runtime type before treating it as a list.
         */
        private Object EpisodeList;
        private int EpisodeNum;
        private String EpisodeTitle;
        private int FollowNum;
        /**
         * Id and PId are plain ints, so a row with no PId reads 0.
         */
        private int Id;
        private String Intro;
        private int PId;
        private int PlayCount;
        /**
         * PublishTime and ShowDate are raw strings, not parsed into dates.
         */
        private String PublishTime;
        private int ShareNum;
        private String ShowDate;
        /**
         * Similar is held as a single string, not a collection.
         */
        private String Similar;
        private String Title;
        /**
         * Url and coverImg are held as text with no format check.
         */
        private String Url;
        /**
         * VideoType is a raw int code; no constants for it are defined here.
         */
        private int VideoType;
        /**
         * Nested publisher record, null unless setCustomer is called. The CustomerId field above
         * is a separate int and is not kept in sync with this record's ID.
         */
        private CustomerBean customer;
        /**
         * Width and height are strings, so an aspect ratio needs parsing first; for example, "720"
         * and "1280" must become numbers before dividing 720 by 1280 gives 0.5625.
         */
        private String videoWidth;
        private String videoHeight;
        private String coverImg;
        /**
         * Kept as a long while width and height are strings; the value is returned exactly as
         * stored.
         */
        private long videoTime;

        public int getCatId() {
            return CatId;
        }

        public String getCatLabel() {
            return CatLabel;
        }

        public int getCommentNum() {
            return CommentNum;
        }

        public String getCoverImg() {
            return coverImg;
        }

        /**
         * Returns the nested record itself rather than a copy, so changes made through it show up
         * in this row.
         */
        public CustomerBean getCustomer() {
            return customer;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public String getDesc() {
            return Desc;
        }

        public int getEpisode() {
            return Episode;
        }

        public int getEpisodeId() {
            return EpisodeId;
        }

        public Object getEpisodeList() {
            return EpisodeList;
        }

        public int getEpisodeNum() {
            return EpisodeNum;
        }

        public String getEpisodeTitle() {
            return EpisodeTitle;
        }

        public int getFollowNum() {
            return FollowNum;
        }

        public int getId() {
            return Id;
        }

        public String getIntro() {
            return Intro;
        }

        public int getPId() {
            return PId;
        }

        public int getPlayCount() {
            return PlayCount;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public int getShareNum() {
            return ShareNum;
        }

        public String getShowDate() {
            return ShowDate;
        }

        public String getSimilar() {
            return Similar;
        }

        public String getTitle() {
            return Title;
        }

        public String getUrl() {
            return Url;
        }

        public String getVideoHeight() {
            return videoHeight;
        }

        public long getVideoTime() {
            return videoTime;
        }

        public int getVideoType() {
            return VideoType;
        }

        public String getVideoWidth() {
            return videoWidth;
        }

        public void setCatId(int CatId) {
            this.CatId = CatId;
        }

        public void setCatLabel(String CatLabel) {
            this.CatLabel = CatLabel;
        }

        public void setCommentNum(int CommentNum) {
            this.CommentNum = CommentNum;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public void setEpisode(int Episode) {
            this.Episode = Episode;
        }

        public void setEpisodeId(int EpisodeId) {
            this.EpisodeId = EpisodeId;
        }

        public void setEpisodeList(Object EpisodeList) {
            this.EpisodeList = EpisodeList;
        }

        public void setEpisodeNum(int EpisodeNum) {
            this.EpisodeNum = EpisodeNum;
        }

        public void setEpisodeTitle(String EpisodeTitle) {
            this.EpisodeTitle = EpisodeTitle;
        }

        public void setFollowNum(int FollowNum) {
            this.FollowNum = FollowNum;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setIntro(String Intro) {
            this.Intro = Intro;
        }

        public void setPId(int PId) {
            this.PId = PId;
        }

        public void setPlayCount(int PlayCount) {
            this.PlayCount = PlayCount;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }

        public void setShareNum(int ShareNum) {
            this.ShareNum = ShareNum;
        }

        public void setShowDate(String ShowDate) {
            this.ShowDate = ShowDate;
        }

        public void setSimilar(String Similar) {
            this.Similar = Similar;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public void setVideoHeight(String videoHeight) {
            this.videoHeight = videoHeight;
        }

        public void setVideoTime(long videoTime) {
            this.videoTime = videoTime;
        }

        public void setVideoType(int VideoType) {
            this.VideoType = VideoType;
        }

        public void setVideoWidth(String videoWidth) {
            this.videoWidth = videoWidth;
        }

        /**
         * Publisher profile nested inside a row. Its fields default to 0 or null like the outer
         * row's and are set one by one.
         */
        public static class CustomerBean {
            /**
             * CoinNumber is an int here, unlike the string coin totals in some other beans of this
             * package.
             */
            private int CoinNumber;
            private String CreatedAt;
            private String CustomerNickname;
            /**
             * Object-typed deletion marker, returned as stored.
             */
            private Object DeletedAt;
            private String Desc;
            private String HeaderImg;
            private int ID;
            private String InviteCode;
            /**
             * This PId belongs to the customer and is separate from the row's own PId.
             */
            private int PId;
            /**
             * Sex is a raw int code; this class has no mapping for it.
             */
            private int Sex;
            private String UpdatedAt;
            /**
             * WechatId, phone and uuid are stored as given, with no format or uniqueness check.
             */
            private String WechatId;
            private String phone;
            private String uuid;

            public int getCoinNumber() {
                return CoinNumber;
            }

            public String getCreatedAt() {
                return CreatedAt;
            }

            public String getCustomerNickname() {
                return CustomerNickname;
            }

            public Object getDeletedAt() {
                return DeletedAt;
            }

            public String getDesc() {
                return Desc;
            }

            public String getHeaderImg() {
                return HeaderImg;
            }

            public int getID() {
                return ID;
            }

            public String getInviteCode() {
                return InviteCode;
            }

            public int getPId() {
                return PId;
            }

            public String getPhone() {
                return phone;
            }

            public int getSex() {
                return Sex;
            }

            public String getUpdatedAt() {
                return UpdatedAt;
            }

            public String getUuid() {
                return uuid;
            }

            public String getWechatId() {
                return WechatId;
            }

            public void setCoinNumber(int CoinNumber) {
                this.CoinNumber = CoinNumber;
            }

            public void setCreatedAt(String CreatedAt) {
                this.CreatedAt = CreatedAt;
            }

            public void setCustomerNickname(String CustomerNickname) {
                this.CustomerNickname = CustomerNickname;
            }

            public void setDeletedAt(Object DeletedAt) {
                this.DeletedAt = DeletedAt;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }

            public void setHeaderImg(String HeaderImg) {
                this.HeaderImg = HeaderImg;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setInviteCode(String InviteCode) {
                this.InviteCode = InviteCode;
            }

            public void setPId(int PId) {
                this.PId = PId;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setSex(int Sex) {
                this.Sex = Sex;
            }

            public void setUpdatedAt(String UpdatedAt) {
                this.UpdatedAt = UpdatedAt;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setWechatId(String WechatId) {
                this.WechatId = WechatId;
            }
        }
    }
}
