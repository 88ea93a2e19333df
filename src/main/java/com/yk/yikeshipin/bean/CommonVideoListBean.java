/*
 * Holds one page of list entries along with page, pageSize and total counters. Each ListBean entry
 * can carry video fields, an embedded CustomerBean, a TTNativeExpressAd and an untyped extra
 * object all at the same time, since nothing here makes them exclusive. The only type marker is
 * the int itemType, which defaults to 0. Every accessor stores or returns its field unchanged, and
 * unset fields keep Java defaults of 0, false or null.
 */
package com.yk.yikeshipin.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CommonVideoListBean {

    /**
     * The three counters are independent ints; nothing here checks them against each other or
     * against the size of list.
     */
    private int page;
    private int pageSize;
    private int total;
    /**
     * Null until setList runs; getList returns this same list object rather than a copy, so
     * entries added or removed through it change this bean.
     */
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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

    /**
     * A list entry that can carry video fields, an ad and an extra object at once. It implements
     * MultiItemEntity, and its getItemType override returns itemType, so the value given to setItemType is
     * what code working through MultiItemEntity sees.
     */
    public static class ListBean implements MultiItemEntity {

        /**
         * Compared with the ListBean in AboutMineListVideoListBean, this entry adds ShareUrl,
         * EpisodeNewestNum, customer, LikeNum, IsLike, mTTFeedAd, mObject and itemType and lacks
         * CustomerNickname; the two entry types are unrelated, so neither converts to the other
         * automatically.
         */
        private int CatId;
        private String CatLabel;
        private int CommentNum;
        private String coverImg;
        private int CustomerId;
        private String Desc;
        private int Episode;
        private int EpisodeId;
        /**
         * Typed as Object, so the value has no declared shape; callers must check for null and its
         * runtime type before using it.
         */
        private Object EpisodeList;
        private int EpisodeNum;
        private String EpisodeTitle;
        /**
         * Stored apart from EpisodeNum; no method here compares the two or keeps one within the
         * other.
         */
        private int EpisodeNewestNum;
        private int FollowNum;
        private int Id;
        private String Intro;
        private int PId;
        private int PlayCount;
        /**
         * PublishTime and ShowDate are strings with no parsing here.
         */
        private String PublishTime;
        private String ShareUrl;
        private int ShareNum;
        private String ShowDate;
        private String Similar;
        private String Title;
        private int VideoStatus;
        private int VideoType;
        private String url;
        /**
         * A long while the other counters are ints, so durations beyond the int maximum of
         * 2,147,483,647 still fit.
         */
        private long videoTime;//播放时长
        /**
         * Both sizes are strings, so using them as numbers, for example to get an aspect ratio,
         * needs parsing first; nothing here checks that they are numeric.
         */
        private String videoWidth;
        private String videoHeight;
        /**
         * An untyped slot with no link to the other fields; getObject returns whatever setObject
         * last stored, or null if setObject was never called.
         */
        private Object mObject;

        public Object getObject() {
            return mObject;
        }

        public void setObject(Object object) {
            mObject = object;
        }

        /**
         * Returns null until setCustomer has been called, so chained reads need a null check.
         */
        public CustomerBean getCustomer() {
            return customer;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        private  CustomerBean customer;//用户类
        /**
         * LikeNum and IsLike are stored separately, and setLike does not change LikeNum, so
         * keeping the count in step with the flag is up to the caller.
         */
        private  int  LikeNum;//点赞数量
        private  boolean IsLike;

        public long getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(long videoTime) {
            this.videoTime = videoTime;
        }

        public String getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(String videoWidth) {
            this.videoWidth = videoWidth;
        }

        public String getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(String videoHeight) {
            this.videoHeight = videoHeight;
        }

        public TTNativeExpressAd getTTFeedAd() {
            return mTTFeedAd;
        }

        public void setTTFeedAd(TTNativeExpressAd mTTFeedAd) {
            this.mTTFeedAd = mTTFeedAd;
        }

        /**
         * Holds the ad object for this entry. An entry can hold an ad and video fields together,
         * and setting one does not clear the other.
         */
        private  TTNativeExpressAd   mTTFeedAd;//头条广告

        public int getLikeNum() {
            return LikeNum;
        }

        public void setLikeNum(int likeNum) {
            LikeNum = likeNum;
        }

        /**
         * Follows boolean getter naming, so the pair isLike/setLike works on the field IsLike,
         * which starts false.
         */
        public boolean isLike() {
            return IsLike;
        }

        public void setLike(boolean like) {
            IsLike = like;
        }

        /**
         * A profile record nested in a list entry. It has the same 14 fields as CustomerInfoBean
         * in CommentManagementBean but is a separate type, so values must be copied field by field
         * to move between them.
         */
        public static class CustomerBean{
            private int CoinNumber;
            private String CreatedAt;
            private String CustomerNickname;
            /**
             * Typed as Object; callers must check for null and for the runtime type.
             */
            private Object DeletedAt;
            private String Desc;
            private String HeaderImg;
            private int ID;
            private String InviteCode;
            private int PId;
            private String phone;
            /**
             * A raw int with no meaning assigned in this class.
             */
            private int Sex;
            private String UpdatedAt;
            /**
             * uuid, phone and WechatId are strings stored as given, without format checks.
             */
            private String uuid;
            private String WechatId;

            public int getCoinNumber() {
                return CoinNumber;
            }

            public void setCoinNumber(int coinNumber) {
                CoinNumber = coinNumber;
            }

            public String getCreatedAt() {
                return CreatedAt;
            }

            public void setCreatedAt(String createdAt) {
                CreatedAt = createdAt;
            }

            public String getCustomerNickname() {
                return CustomerNickname;
            }

            public void setCustomerNickname(String customerNickname) {
                CustomerNickname = customerNickname;
            }

            public Object getDeletedAt() {
                return DeletedAt;
            }

            public void setDeletedAt(Object deletedAt) {
                DeletedAt = deletedAt;
            }

            public String getDesc() {
                return Desc;
            }

            public void setDesc(String desc) {
                Desc = desc;
            }

            public String getHeaderImg() {
                return HeaderImg;
            }

            public void setHeaderImg(String headerImg) {
                HeaderImg = headerImg;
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

            public void setInviteCode(String inviteCode) {
                InviteCode = inviteCode;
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

            public void setSex(int sex) {
                Sex = sex;
            }

            public String getUpdatedAt() {
                return UpdatedAt;
            }

            public void setUpdatedAt(String updatedAt) {
                UpdatedAt = updatedAt;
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

            public void setWechatId(String wechatId) {
                WechatId = wechatId;
            }
        }

        public int getEpisodeNewestNum() {
            return EpisodeNewestNum;
        }

        public void setEpisodeNewestNum(int episodeNewestNum) {
            EpisodeNewestNum = episodeNewestNum;
        }

        public int getCatId() {
            return CatId;
        }

        public void setCatId(int CatId) {
            this.CatId = CatId;
        }

        public String getCatLabel() {
            return CatLabel;
        }

        public void setCatLabel(String CatLabel) {
            this.CatLabel = CatLabel;
        }

        public int getCommentNum() {
            return CommentNum;
        }

        public void setCommentNum(int CommentNum) {
            this.CommentNum = CommentNum;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        /**
         * Episode, EpisodeId and EpisodeNum are separate ints; none is computed from another here.
         */
        public int getEpisode() {
            return Episode;
        }

        public void setEpisode(int Episode) {
            this.Episode = Episode;
        }

        public int getEpisodeId() {
            return EpisodeId;
        }

        public void setEpisodeId(int EpisodeId) {
            this.EpisodeId = EpisodeId;
        }

        public Object getEpisodeList() {
            return EpisodeList;
        }

        public void setEpisodeList(Object EpisodeList) {
            this.EpisodeList = EpisodeList;
        }

        public int getEpisodeNum() {
            return EpisodeNum;
        }

        public void setEpisodeNum(int EpisodeNum) {
            this.EpisodeNum = EpisodeNum;
        }

        public String getEpisodeTitle() {
            return EpisodeTitle;
        }

        public void setEpisodeTitle(String EpisodeTitle) {
            this.EpisodeTitle = EpisodeTitle;
        }

        public int getFollowNum() {
            return FollowNum;
        }

        public void setFollowNum(int FollowNum) {
            this.FollowNum = FollowNum;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String Intro) {
            this.Intro = Intro;
        }

        public int getPId() {
            return PId;
        }

        public void setPId(int PId) {
            this.PId = PId;
        }

        public int getPlayCount() {
            return PlayCount;
        }

        public void setPlayCount(int PlayCount) {
            this.PlayCount = PlayCount;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }

        /**
         * Returns the stored share link as is; this class neither builds nor validates it.
         */
        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }

        public int getShareNum() {
            return ShareNum;
        }

        public void setShareNum(int ShareNum) {
            this.ShareNum = ShareNum;
        }

        public String getShowDate() {
            return ShowDate;
        }

        public void setShowDate(String ShowDate) {
            this.ShowDate = ShowDate;
        }

        public String getSimilar() {
            return Similar;
        }

        public void setSimilar(String Similar) {
            this.Similar = Similar;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        /**
         * VideoStatus and VideoType are raw int codes with no allowed values defined in this
         * class. VideoType is separate from itemType, and setting one does not change the other.
         */
        public int getVideoStatus() {
            return VideoStatus;
        }

        public void setVideoStatus(int VideoStatus) {
            this.VideoStatus = VideoStatus;
        }

        public int getVideoType() {
            return VideoType;
        }

        public void setVideoType(int VideoType) {
            this.VideoType = VideoType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Starts false for each new entry and changes only through setCheck; no other method in
         * the entry reads it.
         */
        private boolean check = false;     //选中状态
        /**
         * Defaults to 0, so an entry never passed to setItemType reports type 0; after
         * setItemType(2), getItemType() returns 2.
         */
        private int itemType = 0;     //列表项类型

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * No range check: any int, including a negative one, is stored and later returned by
         * getItemType.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

    }
}
