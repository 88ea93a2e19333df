/*
 * Holds one block of app configuration as plain mutable state: on/off display flags, coin amounts,
 * task and sign ids, a share link, and three nested groups for coin totals, protocol text and ad
 * platform settings. The class only stores and returns values, with no validation, parsing or
 * defaulting. A value that is never set reads as 0, false or null, according to its Java type. The
 * nested groups are separate static classes reached through getCoinInfo, getProtocol and
 * getSysConfig, and each of these returns null until its setter has been called.
 */
package com.yk.yikeshipin.bean;

public class ConfigBean {
    /**
     * Nested coin summary that stays null unless setCoinInfo is called, so callers must null-check
     * it before reading CoinNumber, MyCoinNumber or Rmb.
     */
    private CoinInfoBean CoinInfo;
    /**
     * Read through isShow and written through setShow; no accessor carries this field's own name.
     */
    private boolean IsApproving;
    private boolean IsShowAd;
    private boolean IsShowGame;
    private boolean IsShowNovel;
    private boolean IsShowTvAD;
    private int NewTaskCoinNumber;
    private int NewTaskId;
    private ProtocolBean Protocol;
    private String ShareUrl;
    private int ShowTipType;
    private int SignCoinNumber;
    private int SignId;
    private SysConfigBean SysConfig;
    /**
     * Plain int with no range check; a zero or negative value is stored as given.
     */
    private int AdDisplaySecond;

    public int getAdDisplaySecond() {
        return AdDisplaySecond;
    }

    public void setAdDisplaySecond(int adDisplaySecond) {
        AdDisplaySecond = adDisplaySecond;
    }

    /**
     * Coin figures in which CoinNumber is an int but MyCoinNumber and Rmb are kept as text, so any
     * arithmetic on the latter two needs parsing by the caller.
     */
    public static class CoinInfoBean {
        private int CoinNumber;
        private String MyCoinNumber;
        private String Rmb;

        public int getCoinNumber() {
            return CoinNumber;
        }

        public String getMyCoinNumber() {
            return MyCoinNumber;
        }

        public String getRmb() {
            return Rmb;
        }

        public void setCoinNumber(int CoinNumber) {
            this.CoinNumber = CoinNumber;
        }

        public void setMyCoinNumber(String MyCoinNumber) {
            this.MyCoinNumber = MyCoinNumber;
        }

        public void setRmb(String Rmb) {
            this.Rmb = Rmb;
        }
    }

    /**
     * Two text fields kept side by side; nothing here checks whether either is empty or null.
     */
    public static class ProtocolBean {
        private String CustomerProtocol;
        private String PrivateProtocol;

        public String getCustomerProtocol() {
            return CustomerProtocol;
        }

        public String getPrivateProtocol() {
            return PrivateProtocol;
        }

        public void setCustomerProtocol(String CustomerProtocol) {
            this.CustomerProtocol = CustomerProtocol;
        }

        public void setPrivateProtocol(String PrivateProtocol) {
            this.PrivateProtocol = PrivateProtocol;
        }
    }

    /**
     * Ad platform settings as two independent strings, one per mobile platform, with no check that
     * both are set.
     */
    public static class SysConfigBean {
        private String AdPlatformAndroid;
        private String AdPlatformIos;

        public String getAdPlatformAndroid() {
            return AdPlatformAndroid;
        }

        public String getAdPlatformIos() {
            return AdPlatformIos;
        }

        public void setAdPlatformAndroid(String adPlatformAndroid) {
            AdPlatformAndroid = adPlatformAndroid;
        }

        public void setAdPlatformIos(String adPlatformIos) {
            AdPlatformIos = adPlatformIos;
        }


    }

    public CoinInfoBean getCoinInfo() {
        return CoinInfo;
    }

    // Reports the IsApproving flag
    public boolean isShow() {
        return IsApproving;
    }

    /**
     * Returns false until setShowAd(true) is called, because boolean fields start false; the other
     * display flags behave the same way.
     */
    public boolean isShowAd() {
        return IsShowAd;
    }

    public boolean isShowGame() {
        return IsShowGame;
    }

    public boolean isShowNovel() {
        return IsShowNovel;
    }

    public boolean isShowTvAD() {
        return IsShowTvAD;
    }

    public int getNewTaskCoinNumber() {
        return NewTaskCoinNumber;
    }

    public int getNewTaskId() {
        return NewTaskId;
    }

    public ProtocolBean getProtocol() {
        return Protocol;
    }

    /**
     * Returned as stored, so it is null if never set and no URL format check is made.
     */
    public String getShareUrl() {
        return ShareUrl;
    }

    public int getShowTipType() {
        return ShowTipType;
    }

    public int getSignCoinNumber() {
        return SignCoinNumber;
    }

    public int getSignId() {
        return SignId;
    }

    public SysConfigBean getSysConfig() {
        return SysConfig;
    }

    public void setCoinInfo(CoinInfoBean CoinInfo) {
        this.CoinInfo = CoinInfo;
    }

    /**
     * Writes the same IsApproving field that isShow reads, so the two form the only get/set pair
     * for it.
     */
    public void setShow(boolean IsApproving) {
        this.IsApproving = IsApproving;
    }

    public void setShowAd(boolean IsShowAd) {
        this.IsShowAd = IsShowAd;
    }

    public void setShowGame(boolean IsShowGame) {
        this.IsShowGame = IsShowGame;
    }

    public void setShowNovel(boolean IsShowNovel) {
        this.IsShowNovel = IsShowNovel;
    }

    public void setShowTvAD(boolean IsShowTvAD) {
        this.IsShowTvAD = IsShowTvAD;
    }

    public void setNewTaskCoinNumber(int NewTaskCoinNumber) {
        this.NewTaskCoinNumber = NewTaskCoinNumber;
    }

    public void setNewTaskId(int NewTaskId) {
        this.NewTaskId = NewTaskId;
    }

    public void setProtocol(ProtocolBean Protocol) {
        this.Protocol = Protocol;
    }

    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public void setShowTipType(int ShowTipType) {
        this.ShowTipType = ShowTipType;
    }

    public void setSignCoinNumber(int SignCoinNumber) {
        this.SignCoinNumber = SignCoinNumber;
    }

    public void setSignId(int SignId) {
        this.SignId = SignId;
    }

    public void setSysConfig(SysConfigBean SysConfig) {
        this.SysConfig = SysConfig;
    }
}
