/*
 * Holds one user's profile as plain fields with getters and setters: identity and display strings,
 * coin, fan and follow counters, a follow flag, six Notice int values and a balance string. Every
 * accessor returns or stores its field unchanged, with no validation and no serialization hooks.
 */
package com.yk.yikeshipin.bean;

public class UserInfoBean {

    private int ID;
    private String CustomerNickname;
    private String HeaderImg;
    private int Sex;
    private String InviteCode;
    private int CoinNumber;
    private String Desc;
    private String phone;
    private String WechatId;
    /**
     * FansCount and FollowCount are reached through getFans_count/setFans_count and
     * getFollow_count/setFollow_count. Anything that maps by field name sees FansCount, while
     * anything that maps by accessor name sees fans_count.
     */
    private int FansCount;
    private int FollowCount;
    private String Qrcode;
    /**
     * The getter is named getIsFollow rather than isFollow, and setIsFollow stores the value as
     * given.
     */
    private boolean IsFollow;
    private String HomeImg;
    /**
     * The six Notice values are plain ints. This class enforces no range and gives them no
     * meaning.
     */
    private int NoticeAuthor;
    private int NoticeCat;
    private int NoticeComment;
    private int NoticeFollow;
    private int NoticeReply;
    private int NoticeSign;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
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

    public String getInviteCode() {
        return InviteCode;
    }

    public void setInviteCode(String InviteCode) {
        this.InviteCode = InviteCode;
    }

    public int getCoinNumber() {
        return CoinNumber;
    }

    public void setCoinNumber(int CoinNumber) {
        this.CoinNumber = CoinNumber;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechatId() {
        return WechatId;
    }

    public void setWechatId(String WechatId) {
        this.WechatId = WechatId;
    }

    public int getFans_count() {
        return FansCount;
    }

    public void setFans_count(int FansCount) {
        this.FansCount = FansCount;
    }

    public int getFollow_count() {
        return FollowCount;
    }

    public void setFollow_count(int FollowCount) {
        this.FollowCount = FollowCount;
    }

    public String getQrcode() {
        return Qrcode;
    }

    public void setQrcode(String Qrcode) {
        this.Qrcode = Qrcode;
    }

    public boolean getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(boolean IsFollow) {
        this.IsFollow = IsFollow;
    }

    public String getHomeImg() {
        return HomeImg;
    }

    public void setHomeImg(String HomeImg) {
        this.HomeImg = HomeImg;
    }

    public int getNoticeAuthor() {
        return NoticeAuthor;
    }

    public void setNoticeAuthor(int NoticeAuthor) {
        this.NoticeAuthor = NoticeAuthor;
    }

    public int getNoticeCat() {
        return NoticeCat;
    }

    public void setNoticeCat(int NoticeCat) {
        this.NoticeCat = NoticeCat;
    }

    public int getNoticeComment() {
        return NoticeComment;
    }

    public void setNoticeComment(int NoticeComment) {
        this.NoticeComment = NoticeComment;
    }

    public int getNoticeFollow() {
        return NoticeFollow;
    }

    public void setNoticeFollow(int NoticeFollow) {
        this.NoticeFollow = NoticeFollow;
    }

    public int getNoticeReply() {
        return NoticeReply;
    }

    public void setNoticeReply(int NoticeReply) {
        this.NoticeReply = NoticeReply;
    }

    public int getNoticeSign() {
        return NoticeSign;
    }

    public void setNoticeSign(int NoticeSign) {
        this.NoticeSign = NoticeSign;
    }

    /**
     * Declared after the accessors but an ordinary field. It is a String rather than a number, so
     * arithmetic on it needs parsing first.
     */
    private String Balance;

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }
}
