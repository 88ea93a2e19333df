/*
 * Holds one page of video entries: three int counters describe the page, and list carries the
 * entries as ListBean objects. Every member is a plain field with a getter and setter pair that
 * stores and returns values exactly as given, with no checks. Fields never set keep Java defaults
 * of 0, false or null. No method here relates page, pageSize and total to each other or to the
 * size of list, so callers that need them consistent must keep them so themselves.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class AboutMineListVideoListBean {

    /**
     * The page counters are independent ints; nothing here checks that page is positive or that
     * page times pageSize stays within total.
     */
    private int page;
    private int pageSize;
    private int total;
    /**
     * Null until setList is called; getList hands back this same list object rather than a copy,
     * so edits made through it change this bean's contents.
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
     * One video entry whose getters and setters store and return values unchanged; it declares no
     * interface and no item type, only the selection flag near the end.
     */
    public static class ListBean {

        /**
         * CatId and CatLabel are kept as separate fields; nothing here keeps the label in step
         * with the id.
         */
        private int CatId;
        private String CatLabel;
        private int CommentNum;
        private String coverImg;
        private int CustomerId;
        private String CustomerNickname;
        private String Desc;
        private int Episode;
        private int EpisodeId;
        /**
         * Typed as Object, so the stored value can be of any type, and callers must check for null
         * and its runtime type before using it as a list.
         */
        private Object EpisodeList;
        private int EpisodeNum;
        private String EpisodeTitle;
        private int FollowNum;
        /**
         * Id, PId, EpisodeId and CustomerId are separate int keys; none is derived from another in
         * this class.
         */
        private int Id;
        private String Intro;
        private int PId;
        private int PlayCount;
        /**
         * PublishTime and ShowDate are kept as strings with no parsing here, so any date
         * arithmetic needs the caller to parse them first.
         */
        private String PublishTime;
        private int ShareNum;
        private String ShowDate;
        private String Similar;
        private String Title;
        private int VideoStatus;
        private int VideoType;
        private String url;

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

        public String getCustomerNickname() {
            return CustomerNickname;
        }

        public void setCustomerNickname(String CustomerNickname) {
            this.CustomerNickname = CustomerNickname;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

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

        /**
         * Unlike the int counters above, this is a long, so values past the int maximum of
         * 2,147,483,647 still fit.
         */
        private long videoTime;//播放时长
        /**
         * Width and height are strings rather than numbers, so computing an aspect ratio first
         * needs both parsed, and neither value is checked when it is set.
         */
        private String videoWidth;
        private String videoHeight;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Every new entry starts unselected; only setCheck changes the flag, and no other method
         * in the entry reads it.
         */
        private boolean check = false;     //选中状态

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
