/*
 * Holds one video's detail record as plain mutable state: scalar fields for the video, its
 * counters and flags, plus a nested CustomerBean record and a list of EpisodeListBean entries.
 * Every getter returns the field as stored and every setter overwrites it without any check, so
 * fields never set read as 0, false or null. No field is derived from another: EpisodeNum, Episode
 * and the size of EpisodeList are kept apart and nothing here reconciles them. Two accessor pairs
 * carry names that differ from the fields they reach.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every int at 0,
 * every boolean false and every reference, lists included, null.
 */
public class VideoDetailBean {

    /**
     * Most field names start with a capital (Id, CreatedAt, IsLike), while url, coverImg and the
     * video fields do not; a mapper that binds by field name depends on this exact spelling, so
     * renaming a field changes which key fills it.
     */
    private int Id;
    /**
     * CreatedAt, UpdatedAt and DeletedAt are raw strings with no parsing here, so their format is
     * whatever text the setter received.
     */
    private String CreatedAt;
    private String UpdatedAt;
    private String DeletedAt;
    private String Title;
    private String Desc;
    private String Intro;
    private int CustomerId;
    /**
     * PublishTime, UpdateTime and ShowDate are also kept as unparsed strings; comparing or sorting
     * them as times is left to the caller.
     */
    private String PublishTime;
    private String UpdateTime;
    private int PId;
    private String Similar;
    /**
     * EpisodeId, Episode and EpisodeNum are independent ints; nothing checks that Episode lies
     * within 1..EpisodeNum or matches any entry of EpisodeList.
     */
    private int EpisodeId;
    private int Episode;
    private String ShowDate;
    private String url;
    private String coverImg;
    /**
     * videoTime, videoWidth and videoHeight are strings rather than numbers, so a caller needing a
     * duration or pixel size must parse them and handle null or non-numeric text itself.
     */
    private String videoTime;
    private String videoWidth;
    private String videoHeight;
    /**
     * LikeNum, FollowNum, CommentNum, ShareNum and PlayCount are unbounded ints that this class
     * never changes on its own; flipping IsLike or IsFollow leaves the matching counter as it was,
     * so a caller wanting them in step must adjust both.
     */
    private int LikeNum;
    private int FollowNum;
    private int CommentNum;
    private int ShareNum;
    private int PlayCount;
    private int CatId;
    private String CatLabel;
    private int VideoStatus;
    private int VideoType;
    /**
     * MyCoinNumberStr holds the amount as text and is reached only through getMyCoinNumber and
     * setMyCoinNumber, whose names drop the Str suffix.
     */
    private String MyCoinNumberStr;
    /**
     * WatchTaskCoinNumber is reached only through getVideoDetailTaskRewardCount and
     * setVideoDetailTaskRewardCount, so searching callers for the field name finds none.
     */
    private int WatchTaskCoinNumber;
    private CustomerBean customer;
    /**
     * IsLike, IsFollow and IsShowAD use the accessor pairs isLike/setLike, isFollow/setFollow and
     * isShowAD/setShowAD, so their bean property names are like, follow and showAD rather than the
     * field names.
     */
    private boolean IsLike;
    private boolean IsFollow;
    private int EpisodeNum;
    private boolean IsShowAD;
    /**
     * Stays null until setEpisodeList runs; code that loops over it must guard against null as
     * well as an empty list.
     */
    private List<EpisodeListBean> EpisodeList;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        CreatedAt = createdAt;
    }

    public String getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        UpdatedAt = updatedAt;
    }

    public String getDeletedAt() {
        return DeletedAt;
    }

    public void setDeletedAt(String deletedAt) {
        DeletedAt = deletedAt;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getPId() {
        return PId;
    }

    public void setPId(int PId) {
        this.PId = PId;
    }

    public String getSimilar() {
        return Similar;
    }

    public void setSimilar(String similar) {
        Similar = similar;
    }

    public int getEpisodeId() {
        return EpisodeId;
    }

    public void setEpisodeId(int episodeId) {
        EpisodeId = episodeId;
    }

    public int getEpisode() {
        return Episode;
    }

    public void setEpisode(int episode) {
        Episode = episode;
    }

    public String getShowDate() {
        return ShowDate;
    }

    public void setShowDate(String showDate) {
        ShowDate = showDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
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

    public int getLikeNum() {
        return LikeNum;
    }

    public void setLikeNum(int likeNum) {
        LikeNum = likeNum;
    }

    public int getFollowNum() {
        return FollowNum;
    }

    public void setFollowNum(int followNum) {
        FollowNum = followNum;
    }

    public int getCommentNum() {
        return CommentNum;
    }

    public void setCommentNum(int commentNum) {
        CommentNum = commentNum;
    }

    public int getShareNum() {
        return ShareNum;
    }

    public void setShareNum(int shareNum) {
        ShareNum = shareNum;
    }

    public int getPlayCount() {
        return PlayCount;
    }

    public void setPlayCount(int playCount) {
        PlayCount = playCount;
    }

    public int getCatId() {
        return CatId;
    }

    public void setCatId(int catId) {
        CatId = catId;
    }

    public String getCatLabel() {
        return CatLabel;
    }

    public void setCatLabel(String catLabel) {
        CatLabel = catLabel;
    }

    public int getVideoStatus() {
        return VideoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        VideoStatus = videoStatus;
    }

    public int getVideoType() {
        return VideoType;
    }

    public void setVideoType(int videoType) {
        VideoType = videoType;
    }

    public String getMyCoinNumber() {
        return MyCoinNumberStr;
    }

    public void setMyCoinNumber(String myCoinNumber) {
        MyCoinNumberStr = myCoinNumber;
    }

    public int getVideoDetailTaskRewardCount() {
        return WatchTaskCoinNumber;
    }

    public void setVideoDetailTaskRewardCount(int videoDetailTaskRewardCount) {
        WatchTaskCoinNumber = videoDetailTaskRewardCount;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    /**
     * Accepts null, after which getCustomer returns null, so any read of a customer field through
     * the result needs a null check first.
     */
    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public boolean isLike() {
        return IsLike;
    }

    public void setLike(boolean like) {
        IsLike = like;
    }

    public boolean isFollow() {
        return IsFollow;
    }

    public void setFollow(boolean follow) {
        IsFollow = follow;
    }

    public int getEpisodeNum() {
        return EpisodeNum;
    }

    public void setEpisodeNum(int episodeNum) {
        EpisodeNum = episodeNum;
    }

    public boolean isShowAD() {
        return IsShowAD;
    }

    public void setShowAD(boolean showAD) {
        IsShowAD = showAD;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this bean's list.
     */
    public List<EpisodeListBean> getEpisodeList() {
        return EpisodeList;
    }

    /**
     * Keeps the given reference as is, so later changes to the caller's list show through here,
     * and null is stored without complaint.
     */
    public void setEpisodeList(List<EpisodeListBean> episodeList) {
        EpisodeList = episodeList;
    }

    /**
     * Nested record for the customer attached to the video; like the outer class it only stores
     * and returns values, with unset fields at their defaults.
     */
    public static class CustomerBean {

        private int ID;
        private String CreatedAt;
        private String UpdatedAt;
        /**
         * Typed Object here, unlike the String DeletedAt of the outer class, so a reader must
         * check its runtime type before treating it as text.
         */
        private Object DeletedAt;
        private String uuid;
        private String phone;
        private String InviteCode;
        private String Qrcode;
        private int PId;
        private String WechatId;
        private String CustomerNickname;
        /**
         * Sex is a raw int; no mapping from its values to labels exists in this class.
         */
        private int Sex;
        private String HeaderImg;
        /**
         * An int, while the outer class holds its coin amount as the string MyCoinNumberStr;
         * nothing here keeps the two values consistent.
         */
        private int CoinNumber;
        private String Desc;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public void setCreatedAt(String createdAt) {
            CreatedAt = createdAt;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            UpdatedAt = updatedAt;
        }

        public Object getDeletedAt() {
            return DeletedAt;
        }

        public void setDeletedAt(Object deletedAt) {
            DeletedAt = deletedAt;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getInviteCode() {
            return InviteCode;
        }

        public void setInviteCode(String inviteCode) {
            InviteCode = inviteCode;
        }

        public String getQrcode() {
            return Qrcode;
        }

        public void setQrcode(String qrcode) {
            Qrcode = qrcode;
        }

        public int getPId() {
            return PId;
        }

        public void setPId(int PId) {
            this.PId = PId;
        }

        public String getWechatId() {
            return WechatId;
        }

        public void setWechatId(String wechatId) {
            WechatId = wechatId;
        }

        public String getCustomerNickname() {
            return CustomerNickname;
        }

        public void setCustomerNickname(String customerNickname) {
            CustomerNickname = customerNickname;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public String getHeaderImg() {
            return HeaderImg;
        }

        public void setHeaderImg(String headerImg) {
            HeaderImg = headerImg;
        }

        public int getCoinNumber() {
            return CoinNumber;
        }

        public void setCoinNumber(int coinNumber) {
            CoinNumber = coinNumber;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String desc) {
            Desc = desc;
        }
    }

    /**
     * One entry of EpisodeList with its own Id, Url, Episode, EpisodeTitle, EpisodeId and
     * EpisodeNum; these repeat names of outer fields but are set separately and never compared
     * with them.
     */
    public static class EpisodeListBean {

        private int Id;
        /**
         * Capitalized Url here versus url in the outer class; each is a separate field filled on
         * its own.
         */
        private String Url;
        private int Episode;
        private String EpisodeTitle;
        private int EpisodeId;
        private int EpisodeNum;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public int getEpisode() {
            return Episode;
        }

        public void setEpisode(int episode) {
            Episode = episode;
        }

        public String getEpisodeTitle() {
            return EpisodeTitle;
        }

        public void setEpisodeTitle(String episodeTitle) {
            EpisodeTitle = episodeTitle;
        }

        public int getEpisodeId() {
            return EpisodeId;
        }

        public void setEpisodeId(int episodeId) {
            EpisodeId = episodeId;
        }

        public int getEpisodeNum() {
            return EpisodeNum;
        }

        public void setEpisodeNum(int episodeNum) {
            EpisodeNum = episodeNum;
        }
    }
}
