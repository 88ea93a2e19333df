/*
 * Mutable record for one ad entry: its URL, package, file path and name, icon, MD5, several status
 * strings and a few int counters. Each field is public and most also have a plain getter and
 * setter, so callers may use either path and the two always agree. toString prints every field for
 * logging.
 */
package com.altavel.adsdk.util;

public class AdRecord {
    public long recordId;
    public String url;
    public String pkgName;
    public String filePath;
    public String cname;
    public String iaction;
    public int delTimes = 0;
    public String downSucc;
    public String installSucc;
    public String appActive;
    /**
     * appName starts as "" rather than null, so toString shows appname='' until it is set, while
     * the other unset String fields print as null.
     */
    public String appName = "";
    public String appIcon;
    public int sin;
    public int rpt;
    public String apkMd5;
    public int dayOfYear;
    private int reportTasksFlag;
    
	public void setSin(int sin) {
		this.sin = sin;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getApkMd5() {
		return apkMd5;
	}
	public String getAppActive() {
		return appActive;
	}
	public String getAppIcon() {
		return appIcon;
	}
	public String getAppName() {
		return appName;
	}
	public String getCname() {
		return cname;
	}
	public int getDayOfYear() {
		return dayOfYear;
	}
	public String getDownSucc() {
		return downSucc;
	}
	public String getFilePath() {
		return filePath;
	}
	public String getIaction() {
		return iaction;
	}
	public String getInstallSucc() {
		return installSucc;
	}
	public String getPkgName() {
		return pkgName;
	}
	public int getRpt() {
		return rpt;
	}
	public int getSin() {
		return sin;
	}
	public String getUrl() {
		return url;
	}
	public void setApkMd5(String apkMd5) {
		this.apkMd5 = apkMd5;
	}
	public void setAppActive(String appActive) {
		this.appActive = appActive;
	}
	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public void setDayOfYear(int dayOfYear) {
		this.dayOfYear = dayOfYear;
	}
	public void setDownSucc(String downSucc) {
		this.downSucc = downSucc;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public void setIaction(String iaction) {
		this.iaction = iaction;
	}
	public void setInstallSucc(String installSucc) {
		this.installSucc = installSucc;
	}
	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}
	public void setRpt(int rpt) {
		this.rpt = rpt;
	}
	/**
	 * Renames recordId to id and lowercases several labels, such as downsucc and dayofyear. It
	 * quotes String values but not ints, and includes delTimes, recordId and reportTasksFlag,
	 * which have no accessors here. A fresh record prints id=0 and url='null'.
	 */
	@Override
	public String toString() {
		return "Record{" +
                "id=" + recordId +
                ", url='" + url + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", cname='" + cname + '\'' +
                ", iaction='" + iaction + '\'' +
                ", delTimes=" + delTimes +
                ", downsucc='" + downSucc + '\'' +
                ", installsucc='" + installSucc + '\'' +
                ", appactive='" + appActive + '\'' +
                ", appname='" + appName + '\'' +
                ", appicon='" + appIcon + '\'' +
                ", sin=" + sin +
                ", rpt=" + rpt +
                ", apkmd5='" + apkMd5 + '\'' +
                ", dayofyear=" + dayOfYear +
                ", reportTasksFlag=" + reportTasksFlag +
                '}';
	}
    
}
