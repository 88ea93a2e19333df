/*
 * Models one page of a video feed: page counters plus a list of entries. Each entry holds video
 * metadata, an optional nested customer record, counters and flags, and ad objects that are only
 * attached at runtime. The page, its entries and each customer are Parcelable. Every writeToParcel
 * emits its fields in exactly the order the matching Parcel constructor reads them. The page nests
 * entries through typed lists, and each entry nests its customer through writeParcelable. Entries
 * also implement MultiItemEntity, so a multi-type adapter can choose a layout from the stored item
 * type.
 */
package com.yk.yikeshipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * total, page and pageSize are plain counters filled by setters or read back from a parcel.
 * Nothing here compares them with the size of list, so they can disagree with it.
 */
public class SmallVideoListBean implements Parcelable {
    /**
     * Reads in the same order writeToParcel writes: three ints, then the entry list. Swapping the
     * order on either side would shift every later value, for example reading page into total.
     * createTypedArrayList rebuilds each entry through ListBean.CREATOR and returns null when a
     * null list was written.
     */
    protected SmallVideoListBean(Parcel in) {
        total = in.readInt();
        page = in.readInt();
        pageSize = in.readInt();
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * Used by the framework to rebuild a page from a Parcel. newArray only allocates an array of
     * nulls for the framework to fill.
     */
    public static final Creator<SmallVideoListBean> CREATOR = new Creator<SmallVideoListBean>() {
        @Override
        public SmallVideoListBean createFromParcel(Parcel in) {
            return new SmallVideoListBean(in);
        }

        @Override
        public SmallVideoListBean[] newArray(int size) {
            return new SmallVideoListBean[size];
        }
    };

    private int total;
    private int page;
    private int pageSize;
    /**
     * Public, so callers can assign it directly and bypass setList. It stays null until set, and
     * is null after unparceling a page whose list was null.
     */
    public List<ListBean> list;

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

    /**
     * Stores the caller's reference without copying, so later changes made through either
     * reference are seen by both.
     */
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is total, page, pageSize, list. The constructor above depends on exactly
        // this sequence.
        dest.writeInt(total);
        dest.writeInt(page);
        dest.writeInt(pageSize);
        // writeTypedList writes the element count, then each entry through ListBean.writeToParcel.
        // A null list is written as -1, which the reader turns back into null.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written by this class.
        return 0;
    }

    /**
     * Holds one feed entry. Besides its video data it can hold an ad object and an item type,
     * which getItemType reports through MultiItemEntity. Only the plain data fields are parceled.
     */
    public static class ListBean implements Parcelable , MultiItemEntity {
        private int Id;
        private int PId;
        private String Title;
        private int VideoType;
        private String coverImg;
        private String url;
        private long videoTime;
        private String videoWidth;
        private String videoHeight;
        private int CustomerId;
        private CustomerBean customer;
        private int CatId;
        private String CatLabel;
        private String ShowDate;
        private String PublishTime;
        private String Intro;
        private String Desc;
        private int EpisodeId;
        private int Episode;
        private String EpisodeTitle;
        private int FollowNum;
        private int CommentNum;
        private int ShareNum;
        private String Similar;
        private int PlayCount;
        private int VideoStatus;
        /**
         * Starts false and is parceled as one byte, so the checked state survives a round trip
         * through a Parcel.
         */
        private boolean check = false;
        private String ShareUrl;
        /**
         * Defaults to 0 and is what getItemType reports. Entries built without calling setItemType
         * therefore all share type 0.
         */
        private int itemType = 0;
        /**
         * Typed as Object and never written by writeToParcel, so it is null on any entry rebuilt
         * from a Parcel.
         */
        private Object EpisodeList;

        /**
         * Neither ad reference nor mObject is written by writeToParcel. After an entry passes
         * through a Parcel, getNativeUnifiedADData, getTTFeedAd and getObject all return null,
         * even if the original entry held an ad.
         */
        private NativeUnifiedADData mNativeUnifiedADData;
        private TTNativeExpressAd mTTFeedAd;
        private Object mObject;

        //是否喜欢
        private boolean IsLike;

        public int getLikeNum() {
            return LikeNum;
        }

        /**
         * Stores the count as given. No check keeps it non-negative or consistent with isLike.
         */
        public void setLikeNum(int LikeNum) {
            this.LikeNum = LikeNum;
        }

        //喜欢人数
        private int LikeNum;

        public int getEpisodeNewestNum()
        {
            return EpisodeNewestNum;
        }

        /**
         * Declared between its getter and setter but otherwise an ordinary field. It is parceled
         * after LikeNum and before EpisodeNum.
         */
        private int EpisodeNewestNum;

        public void setEpisodeNewestNum(int EpisodeNewestNum)
        {
            this.EpisodeNewestNum = EpisodeNewestNum;
        }

        public int getEpisodeNum()
        {
            return EpisodeNum;
        }

        private int EpisodeNum;

        public void setEpisodeNum(int EpisodeNum)
        {
            this.EpisodeNum = EpisodeNum;
        }

        /**
         * Wraps IsLike, which is parceled as a single byte: 1 for true, 0 for false.
         */
        public boolean isLike() {
            return IsLike;
        }

        public void setLike(boolean like) {
            IsLike = like;
        }


        /**
         * Accepts any object without a type check, so whoever reads getObject must know the stored
         * type and cast it.
         */
        public void setObject(Object object)
        {
            this.mObject = object;
        }

        public Object getObject()
        {
            return mObject;
        }

        public void setTTFeedAd(TTNativeExpressAd mTTFeedAd) {
            this.mTTFeedAd = mTTFeedAd;
        }
        public TTNativeExpressAd getTTFeedAd() {
            return mTTFeedAd;
        }
        public NativeUnifiedADData getNativeUnifiedADData() {
            return mNativeUnifiedADData;
        }
        public void setNativeUnifiedADData(NativeUnifiedADData mNativeUnifiedADData) {
            this.mNativeUnifiedADData = mNativeUnifiedADData;
        }

        /**
         * The page's createTypedArrayList calls this creator once per entry when a list is
         * unparceled.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Returns the stored itemType unchanged. Because itemType is parceled, an entry keeps its
         * view type after unparceling.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getId() {
            return Id;
        }

        public int getPId() {
            return PId;
        }

        public String getTitle() {
            return Title;
        }

        public int getVideoType() {
            return VideoType;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getUrl() {
            return url;
        }

        /**
         * A long, written with writeLong and read with readLong. Using an int on only one side
         * would misalign every later field.
         */
        public long getVideoTime() {
            return videoTime;
        }

        /**
         * Width and height are stored as strings, not numbers, so any numeric use needs parsing
         * first.
         */
        public String getVideoWidth() {
            return videoWidth;
        }

        public String getVideoHeight() {
            return videoHeight;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public CustomerBean getCustomer() {
            return customer;
        }

        public int getCatId() {
            return CatId;
        }

        public String getCatLabel() {
            return CatLabel;
        }

        public String getShowDate() {
            return ShowDate;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public String getIntro() {
            return Intro;
        }

        public String getDesc() {
            return Desc;
        }

        public int getEpisodeId() {
            return EpisodeId;
        }

        public int getEpisode() {
            return Episode;
        }

        public String getEpisodeTitle() {
            return EpisodeTitle;
        }

        public int getFollowNum() {
            return FollowNum;
        }

        public int getCommentNum() {
            return CommentNum;
        }

        public int getShareNum() {
            return ShareNum;
        }

        public String getSimilar() {
            return Similar;
        }

        public int getPlayCount() {
            return PlayCount;
        }

        public int getVideoStatus() {
            return VideoStatus;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public Object getEpisodeList() {
            return EpisodeList;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setPId(int PId) {
            this.PId = PId;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setVideoType(int VideoType) {
            this.VideoType = VideoType;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoTime(long videoTime) {
            this.videoTime = videoTime;
        }

        public void setVideoWidth(String videoWidth) {
            this.videoWidth = videoWidth;
        }

        public void setVideoHeight(String videoHeight) {
            this.videoHeight = videoHeight;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        public void setCatId(int CatId) {
            this.CatId = CatId;
        }

        public void setCatLabel(String CatLabel) {
            this.CatLabel = CatLabel;
        }

        public void setShowDate(String ShowDate) {
            this.ShowDate = ShowDate;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }

        public void setIntro(String Intro) {
            this.Intro = Intro;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public void setEpisodeId(int EpisodeId) {
            this.EpisodeId = EpisodeId;
        }

        public void setEpisode(int Episode) {
            this.Episode = Episode;
        }

        public void setEpisodeTitle(String EpisodeTitle) {
            this.EpisodeTitle = EpisodeTitle;
        }

        public void setFollowNum(int FollowNum) {
            this.FollowNum = FollowNum;
        }

        public void setCommentNum(int CommentNum) {
            this.CommentNum = CommentNum;
        }

        public void setShareNum(int ShareNum) {
            this.ShareNum = ShareNum;
        }

        public void setSimilar(String Similar) {
            this.Similar = Similar;
        }

        public void setPlayCount(int PlayCount) {
            this.PlayCount = PlayCount;
        }

        public void setVideoStatus(int VideoStatus) {
            this.VideoStatus = VideoStatus;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }

        public void setEpisodeList(Object EpisodeList) {
            this.EpisodeList = EpisodeList;
        }

        /**
         * Leaves every field at its default: null references, 0 for numbers, false for flags, and
         * itemType 0.
         */
        public ListBean(){}

        /**
         * Parcelable customer record nested inside an entry. ListBean writes it as one unit with
         * writeParcelable, so its internal field order is independent of ListBean's order.
         */
        public static class CustomerBean implements Parcelable {
            /**
             * Reads the thirteen values in writeToParcel's order. PId is read fourth even though
             * it is declared at the end of the class. DeletedAt is not among these values and
             * stays null.
             */
            protected CustomerBean(Parcel in) {
                ID = in.readInt();
                CreatedAt = in.readString();
                UpdatedAt = in.readString();
                PId = in.readInt();
                uuid = in.readString();
                WechatId = in.readString();
                CustomerNickname = in.readString();
                HeaderImg = in.readString();
                Sex = in.readInt();
                phone = in.readString();
                CoinNumber = in.readInt();
                InviteCode = in.readString();
                Desc = in.readString();
            }

            /**
             * No-arg constructor that leaves every field at its default. It is not used by the
             * Parcel path.
             */
            public CustomerBean() {}

            public static final Creator<CustomerBean> CREATOR = new Creator<CustomerBean>() {
                @Override
                public CustomerBean createFromParcel(Parcel in) {
                    return new CustomerBean(in);
                }

                @Override
                public CustomerBean[] newArray(int size) {
                    return new CustomerBean[size];
                }
            };

            public String getUpdatedAt() {
                return UpdatedAt;
            }

            public void setUpdatedAt(String updatedAt) {
                UpdatedAt = updatedAt;
            }

            private int ID;
            private String CreatedAt;
            private String UpdatedAt;
            /**
             * Typed as Object and not parceled, so it does not survive a round trip through a
             * Parcel.
             */
            private Object DeletedAt;
            private String phone;
            private String uuid;
            private String WechatId;
            private String CustomerNickname;
            private String HeaderImg;
            private int Sex;
            private int CoinNumber;
            private String InviteCode;
            private String Desc;

            public int getID() {
                return ID;
            }

            public int getPId() {
                return PId;
            }

            public void setPId(int PId) {
                this.PId = PId;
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



            public Object getDeletedAt() {
                return DeletedAt;
            }

            public void setDeletedAt(Object deletedAt) {
                DeletedAt = deletedAt;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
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

            public String getCustomerNickname() {
                return CustomerNickname;
            }

            public void setCustomerNickname(String CustomerNickname) {
                this.CustomerNickname = CustomerNickname;
            }

            public String getHeaderImg() {
                return HeaderImg;
            }

            public void setHeaderImg(String HeaderImg) {
                this.HeaderImg = HeaderImg;
            }

            public int getSex() {
                return Sex;
            }

            public void setSex(int Sex) {
                this.Sex = Sex;
            }

            public int getCoinNumber() {
                return CoinNumber;
            }

            public void setCoinNumber(int CoinNumber) {
                this.CoinNumber = CoinNumber;
            }

            public String getInviteCode() {
                return InviteCode;
            }

            public void setInviteCode(String InviteCode) {
                this.InviteCode = InviteCode;
            }

            public String getDesc() {
                return Desc;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(ID);
                dest.writeString(CreatedAt);
                dest.writeString(UpdatedAt);
                dest.writeInt(PId);
                dest.writeString(uuid);
                dest.writeString(WechatId);
                dest.writeString(CustomerNickname);
                dest.writeString(HeaderImg);
                dest.writeInt(Sex);
                dest.writeString(phone);
                dest.writeInt(CoinNumber);
                dest.writeString(InviteCode);
                dest.writeString(Desc);
            }

            /**
             * Declared last, but only the write and read sequence matters for parceling. There it
             * is the fourth value, after UpdatedAt.
             */
            private int PId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 33 values in a fixed order that the private Parcel constructor reads back one for
         * one. The omitted runtime fields are simply skipped, not written as placeholders.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(Id);
            dest.writeInt(PId);
            dest.writeString(Title);
            dest.writeInt(VideoType);
            dest.writeString(coverImg);
            dest.writeString(url);
            dest.writeLong(videoTime);
            dest.writeString(videoWidth);
            dest.writeString(videoHeight);
            dest.writeInt(CustomerId);
            // writeParcelable writes the customer's class name followed by its own fields, or a
            // null marker when customer is null. The reader below turns that marker back into a
            // null customer.
            dest.writeParcelable(customer, flags);
            dest.writeInt(CatId);
            dest.writeString(CatLabel);
            dest.writeString(ShowDate);
            dest.writeString(PublishTime);
            dest.writeString(Intro);
            dest.writeString(Desc);
            dest.writeInt(EpisodeId);
            dest.writeInt(Episode);
            dest.writeString(EpisodeTitle);
            dest.writeInt(FollowNum);
            dest.writeInt(CommentNum);
            dest.writeInt(ShareNum);
            dest.writeString(Similar);
            dest.writeInt(PlayCount);
            dest.writeInt(VideoStatus);
            // Booleans go out as one byte: 1 for true, 0 for false. The reader treats any non-zero
            // byte as true.
            dest.writeByte((byte) (check ? 1 : 0));
            dest.writeString(ShareUrl);
            dest.writeInt(itemType);
            dest.writeByte((byte) (IsLike?1:0));
            dest.writeInt(LikeNum);
            dest.writeInt(EpisodeNewestNum);
            dest.writeInt(EpisodeNum);
        }

        /**
         * Private, so the only way in is CREATOR. Each read must match the write at the same
         * position in writeToParcel.
         */
        private ListBean(Parcel in) {
            Id = in.readInt();
            PId = in.readInt();
            Title = in.readString();
            VideoType = in.readInt();
            coverImg = in.readString();
            url = in.readString();
            videoTime = in.readLong();
            videoWidth = in.readString();
            videoHeight = in.readString();
            CustomerId = in.readInt();
            // The CustomerBean class loader is passed so the nested class named in the parcel can
            // be resolved while unparceling.
            customer = in.readParcelable(CustomerBean.class.getClassLoader());
            CatId = in.readInt();
            CatLabel = in.readString();
            ShowDate = in.readString();
            PublishTime = in.readString();
            Intro = in.readString();
            Desc = in.readString();
            EpisodeId = in.readInt();
            Episode = in.readInt();
            EpisodeTitle = in.readString();
            FollowNum = in.readInt();
            CommentNum = in.readInt();
            ShareNum = in.readInt();
            Similar = in.readString();
            PlayCount = in.readInt();
            VideoStatus = in.readInt();
            // Restores the checked flag from the byte written by check ? 1 : 0.
            check = in.readByte() != 0;
            ShareUrl = in.readString();
            itemType = in.readInt();
            // IsLike is read as a byte here, mirroring the writeByte in writeToParcel. It comes
            // after itemType and before LikeNum.
            IsLike = in.readByte() != 0;
            LikeNum = in.readInt();
            EpisodeNewestNum = in.readInt();
            EpisodeNum = in.readInt();
        }
    }
}
