/*
 * Carries one update-check result as plain fields with getters and setters, with no logic of its
 * own.
 */
package com.yk.yikeshipin.bean;

public class VersionUpdateBean {

    private String Intro;
    private String Content;
    private String Url;
    /**
     * ForceUpdate is an int while NewVersion is a boolean. This class gives ForceUpdate's values
     * no meaning and checks no range.
     */
    private int ForceUpdate;
    private boolean NewVersion;
    private int NoticeFlag;

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public int getForceUpdate() {
        return ForceUpdate;
    }

    public void setForceUpdate(int ForceUpdate) {
        this.ForceUpdate = ForceUpdate;
    }

    public boolean isNewVersion() {
        return NewVersion;
    }

    public void setNewVersion(boolean NewVersion) {
        this.NewVersion = NewVersion;
    }

    public int getNoticeFlag() {
        return NoticeFlag;
    }

    public void setNoticeFlag(int NoticeFlag) {
        this.NoticeFlag = NoticeFlag;
    }
}
