/*
 * Turns a JSON ad response into an AdEntity: it copies the top-level res, msg and gotomi values,
 * then the nested ad object with its ctrl, adext and videoext blocks. Scalar reads go through the
 * JsonParser helpers, so a missing or mistyped value yields "", -1 or a chosen default instead of
 * an exception. Arrays and sub-objects are read directly, each inside its own catch at a different
 * depth. A JSONException that reaches the outer catch stops parsing but keeps every field already
 * filled. The ctrl block also writes two static settings, AdConfig.videoInterstitialFull and
 * Logger.logEnabled, which outlive the call.
 */
package com.altavel.adsdk.parse;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.altavel.adsdk.AdConfig;
import com.altavel.adsdk.model.AdEntity;
import com.altavel.adsdk.model.WordsEntity;

import common.util.log.Logger;

/**
 * parse json  ad info
 */
public class AdParser extends JsonParser<AdEntity> {

    @Override
    public Object parse(Object input) {
        // Created before the try, so the object returned is the same one however far parsing got.
        AdEntity entity = new AdEntity();
        try {
            // The input + "" conversion turns a null input into the text null, which JSONObject
            // rejects; the outer catch then returns the entity with nothing set.
            JSONObject resultJson = new JSONObject(input + "");
            entity.result = readInt(resultJson, "res");
            if (entity.result == 4) {
                entity.message = readString(resultJson, "msg");
            }
            // msg is read for every response, so message is "" when the key is absent, whatever
            // res holds; res itself is -1 when absent or not an integer.
            entity.message = readString(resultJson, "msg");
            if (resultJson.has("gotomi")) {
                // Read with getInt rather than readInt, so a non-integer gotomi throws to the
                // outer catch and no ad field is parsed. For example,
                // {"res":0,"gotomi":"x","ad":{...}} yields result 0 and a message but nothing from
                // ad.
                entity.gotoMi = resultJson.getInt("gotomi");
            }
            // Reads ad.ctrl.noadnum and noadwait ahead of everything else under a Throwable catch,
            // so a failure in this pass never ends the parse; when the keys are absent, both
            // fields keep their initial values.
            try {
                if (resultJson.has("ad")) {
                    JSONObject adJson = resultJson.getJSONObject("ad");
                    if (adJson.has("ctrl")) {
                        JSONObject ctrlJson = adJson.getJSONObject("ctrl");
                        if (ctrlJson.has("noadnum")) {
                            // The default 5 applies only when noadnum is present but not an
                            // integer, because the has() check keeps an absent key from reaching
                            // readIntOr; "noadnum":"x" gives 5.
                            entity.noAdNum = readIntOr(ctrlJson, "noadnum", 5);
                        }
                        if (ctrlJson.has("noadwait")) {
                            entity.noAdWait = readIntOr(ctrlJson, "noadwait", 1);
                        }
                    }
                }
            } catch (Throwable e) {
            }
            if (resultJson.has("ad")) {
                // Fetched again outside the earlier catch; if ad is not an object, this throws to
                // the outer catch and no ad field is set.
                JSONObject adJson = resultJson.getJSONObject("ad");
                // adt, img, title and txt are read unguarded, so each becomes -1 or "" when
                // absent, whereas img2 and img3 keep their initial values unless sent.
                entity.adTypeCode = readInt(adJson, "adt");
                entity.imageUrl = readString(adJson, "img");
                if (adJson.has(ParamKeys.IMG2)) {
                    entity.imageUrl2 = readString(adJson, ParamKeys.IMG2);
                }
                if (adJson.has(ParamKeys.IMG3)) {
                    entity.imageUrl3 = readString(adJson, ParamKeys.IMG3);
                }
                entity.title = readString(adJson, "title");
                entity.text = readString(adJson, "txt");
                if (adJson.has("ctrl")) {
                    // a broken ctrl block only skips the remaining ctrl fields
                    try {
                        JSONObject ctrlJson = adJson.getJSONObject("ctrl");
                        // Every ctrl key here sits behind a has() check: an absent key leaves its
                        // field at the initial value, while a present non-integer value stores -1
                        // through readInt or the given default through readIntOr.
                        if (ctrlJson.has("isbtn")) {
                            entity.isBtn = readInt(ctrlJson, "isbtn");
                        }
                        if (ctrlJson.has("btnid")) {
                            entity.btnId = readInt(ctrlJson, "btnid");
                        }
                        if (ctrlJson.has("logoid")) {
                            entity.logoId = readInt(ctrlJson, "logoid");
                        }
                        if (ctrlJson.has("btnsz")) {
                            entity.btnSize = readInt(ctrlJson, "btnsz");
                        }
                        if (ctrlJson.has("dtimes")) {
                            entity.dTimes = readInt(ctrlJson, "dtimes");
                        }
                        if (ctrlJson.has("waitsec")) {
                            entity.waitSec = readInt(ctrlJson, "waitsec");
                        }
                        if (ctrlJson.has("hidedtip")) {
                            entity.hideDTip = readInt(ctrlJson, "hidedtip");
                        }
                        if (ctrlJson.has("denypkg")) {
                            entity.denyPkg = readString(ctrlJson, "denypkg");
                        }
                        if (ctrlJson.has("havepkg")) {
                            entity.havePkg = readString(ctrlJson, "havepkg");
                        }
                        if (ctrlJson.has("noxy")) {
                            entity.noXy = readInt(ctrlJson, "noxy");
                        }
                        if (ctrlJson.has("isfxy")) {
                            entity.isFxy = readIntOr(ctrlJson, "isfxy", 0);
                        }
                        if (ctrlJson.has("starnum")) {
                            entity.starNum = readIntOr(ctrlJson, "starnum", 5);
                        }
                        if (ctrlJson.has("stardes")) {
                            entity.starDesc = readString(ctrlJson, "stardes");
                        }
                        if (ctrlJson.has("isbox")) {
                            entity.isBox = readIntOr(ctrlJson, "isbox", 1);
                        }
                        if (ctrlJson.has("vcclick")) {
                            entity.vcClick = readIntOr(ctrlJson, "vcclick", 3);
                        }
                        if (ctrlJson.has("delaytc")) {
                            entity.delayTc = readIntOr(ctrlJson, "delaytc", 0);
                        }
                        if (ctrlJson.has("openmdid")) {
                            entity.openMdId = readInt(ctrlJson, "openmdid");
                        }
                        if (ctrlJson.has("maxdelaytime")) {
                            // maxdelaytime and vdeltm go through readLongOr, so the defaults 20
                            // and 3600 apply only to values that are present but not whole
                            // numbers.
                            entity.maxDelayTime = readLongOr(ctrlJson, "maxdelaytime", 20);
                        }
                        if (ctrlJson.has("stretch")) {
                            entity.stretch = readIntOr(ctrlJson, "stretch", 1);
                        }
                        if (ctrlJson.has("issdcard")) {
                            entity.isSdCard = readIntOr(ctrlJson, "issdcard", 0);
                        }
                        if (ctrlJson.has("autoscreen")) {
                            entity.autoScreen = readIntOr(ctrlJson, "autoscreen", 0);
                        }

                        // noadnum and noadwait are read again from the same ctrl object with the
                        // same defaults, so they end with the values the earlier pass gave them.
                        if (ctrlJson.has("noadnum")) {
                            entity.noAdNum = readIntOr(ctrlJson, "noadnum", 5);
                        }
                        if (ctrlJson.has("noadwait")) {
                            entity.noAdWait = readIntOr(ctrlJson, "noadwait", 1);
                        }
                        // AdConfig.videoInterstitialFull is static, so each parse that carries
                        // this key overwrites it for all later ads; a non-integer value stores -1.
                        if(ctrlJson.has("video_interstitia_full")){
                            AdConfig.videoInterstitialFull = readInt(ctrlJson,"video_interstitia_full");
                        }
                        if (ctrlJson.has(ParamKeys.IS_MUTE))
                            entity.isMute = readInt(ctrlJson, ParamKeys.IS_MUTE);
                        if (ctrlJson.has(ParamKeys.IS_SUONA))
                            entity.isSuona = readInt(ctrlJson, ParamKeys.IS_SUONA);
                        if (ctrlJson.has(ParamKeys.VIDEO_DEL_TIME))
                            entity.videoDelTime = readLongOr(ctrlJson, ParamKeys.VIDEO_DEL_TIME, 3600);
                        // If ruleurl is not an array, nothing is added; if reading an element
                        // fails, the elements added before it stay in ruleUrls and the rest are
                        // skipped.
                        try {
                            if (ctrlJson.has("ruleurl")) {
                                JSONArray content = ctrlJson.getJSONArray("ruleurl");
                                for (int i = 0; i < content.length(); i++) {
                                    String urlString = content.getString(i);
                                    entity.ruleUrls.add(urlString);
                                }
                            }
                        } catch (JSONException e) {
                        }

                        try {
                            if (ctrlJson.has(ParamKeys.IS_LOG)) {
                                // Switches logging process-wide: on only for exactly 1. A value of
                                // 2, or a non-integer that falls back to 0, turns it off, and an
                                // absent key leaves it as it was.
                                Logger.logEnabled = readIntOr(ctrlJson, ParamKeys.IS_LOG, 0) == 1;
                            }
                        } catch (Throwable e) {
                        }

                        try {
                            if (ctrlJson.has(ParamKeys.FL_NUM)) {
                                entity.flNum = readInt(ctrlJson, ParamKeys.FL_NUM);
                            }
                        } catch (Throwable e) {
                        }

                        try {
                            if (ctrlJson.has(ParamKeys.IS_HN)) {
                                // This flag and the ones below are true only for exactly 1; since
                                // readInt returns -1 for a non-integer, "ishn":"yes" gives false.
                                entity.isHn = readInt(ctrlJson, ParamKeys.IS_HN) == 1;
                            }
                        } catch (Throwable e) {
                        }

                        try {
                            if (ctrlJson.has(ParamKeys.IS_BLUR)) {
                                entity.isBlur = readInt(ctrlJson, ParamKeys.IS_BLUR) == 1;
                            }
                        } catch (Throwable e) {
                        }

                        try {
                            if (ctrlJson.has(ParamKeys.IS_DROP)) {
                                entity.isDrop = readInt(ctrlJson, ParamKeys.IS_DROP) == 1;
                            }
                        } catch (Throwable e) {
                        }

                        // Because readInt returns -1 for a non-integer value, a malformed noplay
                        // or isv2lpg leaves isAutoPlay or isJump false rather than true.
                        try {
                            if (ctrlJson.has(ParamKeys.NO_PLAY)) {
                                // noplay == 0 means the ad plays automatically
                                entity.isAutoPlay = readInt(ctrlJson, ParamKeys.NO_PLAY) == 0;
                            }
                        } catch (Throwable e) {
                        }

                        try {
                            if (ctrlJson.has(ParamKeys.IS_V2_LPG)) {
                                // isv2lpg == 0 means jump to the landing page
                                entity.isJump = !(readInt(ctrlJson, ParamKeys.IS_V2_LPG) != 0);
                            }
                        } catch (Throwable e) {
                        }
                    } catch (Exception e) {
                    }
                }
                // click is read without an inner catch. If it is not an array, or an element read
                // fails, the JSONException reaches the outer catch, and imp, act, lpg, adext and
                // videoext are all left unparsed.
                if (adJson.has("click")) {
                    JSONArray content = adJson.getJSONArray("click");
                    for (int i = 0; i < content.length(); i++) {
                        String clickUrl = content.getString(i);
                        entity.clickUrls.add(clickUrl);
                    }
                }
                // imp follows the same rule as click, so a failure here also skips everything
                // after it.
                if (adJson.has("imp")) {
                    JSONArray content = adJson.getJSONArray("imp");
                    for (int i = 0; i < content.length(); i++) {
                        String impressionUrl = content.getString(i);
                        entity.impressionUrls.add(impressionUrl);
                    }
                }
                if (adJson.has("adlogo")) {
                    entity.adLogo = readString(adJson, "adlogo");
                }
                // act, lpg, adw, adh, logo, html, icon and dplink are unguarded reads, so each is
                // -1 or "" when absent; clktype and adlogo keep their initial values unless sent.
                entity.action = readInt(adJson, "act");
                entity.landingPage = readString(adJson, "lpg");
                if (adJson.has(ParamKeys.CLICK_TYPE)) {
                    entity.clickType = readInt(adJson, ParamKeys.CLICK_TYPE);
                }
                entity.adWidth = readInt(adJson, "adw");
                entity.adHeight = readInt(adJson, "adh");
                entity.logo = readString(adJson, "logo");
                entity.html = readString(adJson, "html");
                entity.icon = readString(adJson, "icon");
                entity.deeplink = readString(adJson, "dplink");
                // A non-object adext, like a non-object videoext below, throws to the outer catch
                // and ends the parse at that point.
                if (adJson.has("adext")) {
                    JSONObject extJson = adJson.getJSONObject("adext");
                    // st, pkg, sin, md5, rpt, iaction, appname and appicon are unguarded, giving
                    // -1 or "" when absent.
                    entity.status = readInt(extJson, "st");
                    entity.packageName = readString(extJson, "pkg");
                    // Each URL array in adext has its own catch, so a malformed one loses only its
                    // own remaining entries. installsucc fills closeUrls, kt fills skipUrls and
                    // appactive fills endUrls.
                    try {
                        if (extJson.has("downsucc")) {
                            JSONArray content = extJson.getJSONArray("downsucc");
                            for (int i = 0; i < content.length(); i++) {
                                String dlUrl = content.getString(i);
                                entity.dlUrls.add(dlUrl);
                            }
                        }
                    } catch (JSONException e) {
                    }
                    if (extJson.has("installsucc")) {
                        try {
                            JSONArray content = extJson.getJSONArray("installsucc");
                            for (int i = 0; i < content.length(); i++) {
                                String closeUrl = content.getString(i);
                                entity.closeUrls.add(closeUrl);
                            }
                        } catch (JSONException e) {
                        }
                    }
                    if (extJson.has("kt")) {
                        try {
                            JSONArray content = extJson.getJSONArray("kt");
                            for (int i = 0; i < content.length(); i++) {
                                String closeUrl = content.getString(i);
                                entity.skipUrls.add(closeUrl);
                            }
                        } catch (JSONException e) {
                        }
                    }
                    if (extJson.has("appactive")) {
                        try {
                            JSONArray content = extJson.getJSONArray("appactive");
                            for (int i = 0; i < content.length(); i++) {
                                String endUrl = content.getString(i);
                                entity.endUrls.add(endUrl);
                            }
                        } catch (JSONException e) {
                        }
                    }
                    entity.sin = readInt(extJson, "sin");
                    entity.md5 = readString(extJson, "md5");
                    entity.reportCount = readInt(extJson, "rpt");
                    if (extJson.has("cname")) {
                        try {
                            JSONArray content = extJson.getJSONArray("cname");
                            for (int i = 0; i < content.length(); i++) {
                                String cname = content.getString(i);
                                entity.clickNames.add(cname);
                            }
                        } catch (JSONException e) {
                        }
                    }
                    entity.installAction = readString(extJson, "iaction");
                    entity.appName = readString(extJson, "appname");
                    entity.appIcon = readString(extJson, "appicon");
                }
                if (adJson.has("videoext")) {
                    JSONObject videoExtJson = adJson.getJSONObject("videoext");
                    // vurl, vmd5, duation and keep are guarded and keep their initial values when
                    // absent, while lurl and lpic below become "".
                    if (videoExtJson.has("vurl"))
                        entity.videoUrl = readString(videoExtJson, "vurl");
                    if (videoExtJson.has("vmd5"))
                        entity.videoMd5 = readString(videoExtJson, "vmd5");
                    if (videoExtJson.has("duation"))
                        entity.duration = readInt(videoExtJson, "duation");
                    if (videoExtJson.has("keep"))
                        entity.keep = readInt(videoExtJson, "keep");
                    entity.landingUrl = readString(videoExtJson, "lurl");
                    entity.landingPic = readString(videoExtJson, "lpic");
                    // Each key of pt must be a decimal integer and maps to a list of URL strings;
                    // {"0":["u1"],"25":["u2","u3"]} stores 0 to [u1] and 25 to [u2, u3].
                    if (videoExtJson.has("pt")) {
                        try {
                            JSONObject json = videoExtJson.getJSONObject("pt");
                            Iterator iterator = json.keys();
                            while (iterator.hasNext()) {
                                String key = String.valueOf(iterator.next());
                                ArrayList<String> list = new ArrayList<String>();
                                // A value that is not an array, or that fails partway, still
                                // stores the list built so far, possibly empty.
                                try {
                                    JSONArray array = json.getJSONArray(key);
                                    for (int i = 0; i < array.length(); i++) {
                                        String item = array.getString(i);
                                        list.add(item);
                                    }
                                } catch (JSONException e) {
                                }
                                // A non-numeric key throws NumberFormatException, caught below,
                                // which stops reading the remaining keys; lists stored earlier
                                // stay.
                                entity.videoEventUrls.put(Integer.parseInt(key), list);
                            }
                        } catch (Exception e) {
                        }
                    }

                    // One JSONException catch covers vhtml through words: a non-object vt or a
                    // non-array words skips every later step in this block. The vs to lpgclose
                    // lists each catch their own errors.
                    try {
                        if (videoExtJson.has("vhtml"))
                            entity.videoText = readString(videoExtJson, "vhtml");
                        if (videoExtJson.has("hidelogo"))
                            entity.hideLogo = readInt(videoExtJson, "hidelogo");
                        if (videoExtJson.has("istouch"))
                            entity.isTouch = readInt(videoExtJson, "istouch");
                        if (videoExtJson.has("vt")) {
                            JSONObject jsonObject = videoExtJson.getJSONObject("vt");
                            if (jsonObject.has("vs")) {
                                try {
                                    JSONArray array = jsonObject.getJSONArray("vs");
                                    for (int i = 0; i < array.length(); i++) {
                                        String url = array.getString(i);
                                        entity.vs.add(url);
                                    }
                                } catch (JSONException e) {
                                }
                            }
                            if (jsonObject.has("vc")) {
                                try {
                                    JSONArray array = jsonObject.getJSONArray("vc");
                                    for (int i = 0; i < array.length(); i++) {
                                        String url = array.getString(i);
                                        entity.vc.add(url);
                                    }
                                } catch (JSONException e) {
                                }
                            }
                            if (jsonObject.has("vi")) {
                                try {
                                    JSONArray array = jsonObject.getJSONArray("vi");
                                    for (int i = 0; i < array.length(); i++) {
                                        String url = array.getString(i);
                                        entity.vi.add(url);
                                    }
                                } catch (JSONException e) {
                                }
                            }
                            // A vt array nested inside the vt object fills fvt, kept apart from
                            // the vs, vc and vi lists.
                            if (jsonObject.has("vt")) {
                                try {
                                    JSONArray array = jsonObject.getJSONArray("vt");
                                    for (int i = 0; i < array.length(); i++) {
                                        String url = array.getString(i);
                                        entity.fvt.add(url);
                                    }
                                } catch (JSONException e) {
                                }
                            }

                            if (jsonObject.has("lpgclick")) {
                                try {
                                    JSONArray array = jsonObject.getJSONArray("lpgclick");
                                    for (int i = 0; i < array.length(); i++) {
                                        String url = array.getString(i);
                                        entity.lpgClick.add(url);
                                    }
                                } catch (JSONException e) {
                                }
                            }
                            if (jsonObject.has("lpgclose")) {
                                try {
                                    JSONArray array = jsonObject.getJSONArray("lpgclose");
                                    for (int i = 0; i < array.length(); i++) {
                                        String url = array.getString(i);
                                        entity.lpgClose.add(url);
                                    }
                                } catch (JSONException e) {
                                }
                            }
                        }

                        // Each words element is read as a string and parsed as its own JSON
                        // object; an element missing s, w or c is skipped. An element holding the
                        // text {"s":3,"w":"a","c":"b"} adds WordsEntity(3, "a", "b").
                        if (videoExtJson.has(ParamKeys.WORDS)) {
                            JSONArray array = videoExtJson.getJSONArray(ParamKeys.WORDS);
                            for (int i = 0; i < array.length(); i++) {
                                String wordJson = array.getString(i);
                                // Text that is not a JSON object throws here and ends the loop;
                                // words added before it stay.
                                JSONObject object = new JSONObject(wordJson);
                                if (object.has("s") && object.has("w") && object.has("c")) {
                                    entity.words.add(new WordsEntity(object.getInt("s"), object.getString("w"), object.getString("c")));
                                }
                            }
                        }
                    } catch (JSONException e) {
                    }

                }
            }
        } catch (JSONException e) {
        }
        // Returned even after a caught failure, holding whatever was filled before it.
        return entity;
    }

}
