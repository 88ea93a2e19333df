/*
 * Carries the fields of one ad as public mutable fields: creative URLs, text, tracking URL lists,
 * and many integer or boolean display switches. Fields start with fixed defaults and are read and
 * written directly by other code; the class itself adds only a shallow clone and a log-friendly
 * toString. It is Serializable, and its list and map fields hold String or WordsEntity values,
 * both of which are serializable.
 */
package com.altavel.adsdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every list and map field is created non-null, so readers can iterate them without null checks
 * unless other code assigns null.
 */
public class AdEntity implements Cloneable, Serializable {
    public int result = -1;//广告请求返回的状态码
    public String message;//返回消息
    public int adTypeCode;//广告素材类型
    public String imageUrl;//图片类广告图片地址1
    public String imageUrl2;//图片地址2
    public String imageUrl3;//图片地址3
    public String title;//内容标题
    public String text;//内容描述（标题右侧文字）
    public int action;// 动作，打开首页？打开某个页面？下载app？
    public String landingPage;//跳转页面，有可能是首页，由本地根据动作决定打开方式
    public int adWidth;//图片宽
    public int adHeight;//图片高
    public String logo;//广告logo
    /**
     * logoText, like html and videoText, is not printed by toString.
     */
    public String logoText;
    public String html;//html template of the ad
    public String icon;//广告素材icon
    public String videoUrl;//视频下载地址（视频类广告需要）
    public String landingUrl;//链接类广告跳转链接
    public String landingPic;//全屏类广告跳转页面图片
    /**
     * clickUrls and impressionUrls are left out of toString, while vs, vc, vi, fvt and ruleUrls
     * are printed.
     */
    public ArrayList<String> clickUrls = new ArrayList<>();//广告点击监测地址
    public ArrayList<String> impressionUrls = new ArrayList<>();//广播曝光监测地址
    /**
     * Keyed by an integer event code; toString prints this map under the label pt.
     */
    public HashMap<Integer, ArrayList<String>> videoEventUrls = new HashMap<>();//视频事件监测地址
    public int duration;//视频时长
    public int keep;//视频是否全部消耗
    public String videoText;
    /**
     * videoStartUrls and videoMidUrls are lists separate from vs, and neither is printed by
     * toString.
     */
    public ArrayList<String> videoStartUrls = new ArrayList<>();//视频开始播放监测
    public ArrayList<String> videoMidUrls = new ArrayList<>();//视频播放至中间位置监测
    public ArrayList<String> vs = new ArrayList<>();//视频开始事件地址
    public ArrayList<String> vc = new ArrayList<>();//视频点击跳转事件监测地址
    public ArrayList<String> vi = new ArrayList<>();//视频结束事件地址
    public ArrayList<String> fvt = new ArrayList<>();//用户与视频互动事件监测地址
    /**
     * Two list fields are declared on this line, and toString prints neither of them.
     */
    public ArrayList<String> lpgClick = new ArrayList<>(), lpgClose = new ArrayList<>();//landing page click / close tracking urls
    public int status;
    public String packageName;//下载类广告包名
    public int sin;//关屏后是否静默下载
    public String md5;//下载包md5
    public int reportCount;
    public ArrayList<String> clickNames = new ArrayList<>();//获取apk包名
    public String installAction;//静默下载后安装广播
    public int gotoMi;//是否打开小米应用商店市场详情
    public String appName;//app名字
    public String appIcon;//app图标图片地址
    public int isTouch;//是否禁止触摸穿透
    public int hideLogo;//首页是否显示logo
    public String deeplink;
    public String adLogo;
    public int clickType;//点击跳转方式（内跳外跳）
    public boolean isPlayGame;//是否开启小游戏模式
    public String denyPkg;//锁屏下载弹窗联网管控白名单
    public String havePkg;//开屏启用小游戏模式的本地判定
    /**
     * dlUrls is not printed by toString.
     */
    public ArrayList<String> dlUrls = new ArrayList<>();//下载点击监测链接
    public boolean isHn;
    public String adType;//广告类型(自己sdk内部用)
    /**
     * closeUrls, skipUrls and endUrls are likewise not printed by toString.
     */
    public ArrayList<String> closeUrls = new ArrayList<>();//关闭按钮事件链接地址
    public ArrayList<String> skipUrls = new ArrayList<>();//跳过按钮事件连接地址
    public ArrayList<String> endUrls = new ArrayList<>();//视频结束事件连接地址
    public boolean isDrop;
    public ArrayList<String> ruleUrls = new ArrayList<>();//获取用户规则链接列表（用于获取用户的安装列表）
    public boolean isBlur = true;//是否需要模糊背景图
    /**
     * toString prints this list through each WordsEntity's own toString.
     */
    public ArrayList<WordsEntity> words = new ArrayList<>();
    public int isMute;
    public int isSuona;
    public int isBtn;
    public int btnId;
    public int logoId;
    public int btnSize;
    public int dTimes;
    public int waitSec;
    public int hideDTip;
    public int noXy;
    public int isFxy;
    public int autoScreen;
    /**
     * Unlike most integer fields above, several from here on start non-zero: starNum 5, isBox 1,
     * delayTc 3, openMdId 1, stretch 1, noAdNum 5 and noAdWait 1.
     */
    public int starNum = 5;
    public String starDesc = "83万人评分";
    public int isBox = 1;
    public int vcClick;
    public int delayTc = 3;
    public int openMdId = 1;
    public int isSdCard = 0;
    /**
     * maxDelayTime and videoDelTime are long, with defaults of 20 and 3600.
     */
    public long maxDelayTime = 20;//延迟展示时间
    public int stretch = 1;//是否展示背景模糊图
    public int noAdNum = 5;//开屏无广告次数
    public int noAdWait = 1;//开屏变开图展示时是否有等待
    public String videoMd5;
    public long videoDelTime = 3600;
    public int flNum;
    public boolean isAutoPlay = true;//插屏视频是否自动播放，默认true
    public boolean isJump = true;
    /**
     * Makes a shallow copy through Object.clone: primitives and string references are copied, but
     * the clone shares every list and map with the original, so adding a URL to one entity's
     * clickUrls shows up in the other's. The class implements Cloneable, so super.clone does not
     * throw here, and the catch only handles the checked exception.
     */
    @Override
    public Object clone() {
        AdEntity o = null;
        try {
            o = (AdEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public String toString() {
        // Labels are short keys rather than field names (adt is adTypeCode, rpt is reportCount, pt
        // is videoEventUrls) and are spelled exactly as written, e.g. duation and isaotuplay, so
        // search logs by these labels.
        return "AdEntity{" +
                "res=" + result +
                ", msg='" + message + '\'' +
                ", adt=" + adTypeCode +
                ", img='" + imageUrl + '\'' +
                ", img2='" + imageUrl2 + '\'' +
                ", img3='" + imageUrl3 + '\'' +
                ", title='" + title + '\'' +
                ", txt='" + text + '\'' +
                ", act=" + action +
                ", lpg='" + landingPage + '\'' +
                ", adw=" + adWidth +
                ", adh=" + adHeight +
                ", logo='" + logo + '\'' +
                ", icon='" + icon + '\'' +
                ", vurl='" + videoUrl + '\'' +
                ", lurl='" + landingUrl + '\'' +
                ", lpic='" + landingPic + '\'' +
                ", pt=" + videoEventUrls +
                ", duation=" + duration +
                ", keep=" + keep +
                ", vs=" + vs +
                ", vc=" + vc +
                ", vi=" + vi +
                ", fvt=" + fvt +
                ", st=" + status +
                ", pkg='" + packageName + '\'' +
                ", sin=" + sin +
                ", md5='" + md5 + '\'' +
                ", rpt=" + reportCount +
                ", cname=" + clickNames +
                ", iaction='" + installAction + '\'' +
                ", gotomi=" + gotoMi +
                ", appname='" + appName + '\'' +
                ", appicon='" + appIcon + '\'' +
                ", istouch=" + isTouch +
                ", hidelogo=" + hideLogo +
                ", dplink='" + deeplink + '\'' +
                ", adlogo='" + adLogo + '\'' +
                ", clktype=" + clickType +
                ", isplaygame=" + isPlayGame +
                ", denypkg='" + denyPkg + '\'' +
                ", havepkg='" + havePkg + '\'' +
                ", ruleurl=" + ruleUrls +
                ", ad_type='" + adType + '\'' +
                ", ishn=" + isHn +
                ", isblur=" + isBlur +
                ", words=" + words +
                ", ismute=" + isMute +
                ", issuona=" + isSuona +
                ", isbtn=" + isBtn +
                ", btnid=" + btnId +
                ", logoid=" + logoId +
                ", btnsz=" + btnSize +
                ", dtimes=" + dTimes +
                ", waitsec=" + waitSec +
                ", hidedtip=" + hideDTip +
                ", noxy=" + noXy +
                ", isfxy=" + isFxy +
                ", autoscreen=" + autoScreen +
                ", starnum=" + starNum +
                ", stardes='" + starDesc + '\'' +
                ", isbox=" + isBox +
                ", vcclick=" + vcClick +
                ", delaytc=" + delayTc +
                ", openmdid=" + openMdId +
                ", issdcard=" + isSdCard +
                ", maxdelaytime=" + maxDelayTime +
                ", stretch=" + stretch +
                ", noadnum=" + noAdNum +
                ", noadwait=" + noAdWait +
                ", vmd5='" + videoMd5 + '\'' +
                ", vdeltm=" + videoDelTime +
                ", flnum=" + flNum +
                ", isdrop=" + isDrop +
                ", isaotuplay=" + isAutoPlay +
                ", isjump=" + isJump +
                '}';
    }
}
