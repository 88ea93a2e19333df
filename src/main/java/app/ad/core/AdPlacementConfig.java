/*
 * Parses one ad placement's JSON settings into a scene, a type code mapped to an AdType and a
 * label, a params map, and two provider-weight maps, one for Wi-Fi and one for no Wi-Fi. parse can
 * run again on the same object: it clears and refills the maps in place. It keeps the rotation
 * position of the weight-sorted provider list when the provider order is unchanged. nextContentKey
 * walks that sorted list one provider per call and wraps at the end. A non-empty debugForceADSDK
 * config value replaces both maps with a single provider and skips the rest.
 */
package app.ad.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import norrifen.SdkUtils;
import norrifen.NorriFen;

public class AdPlacementConfig {

    boolean pending;
    private String typeLabel;
    public Map<String, String> content;
    public Map<String, Object> params;
    /**
     * Providers from content, sorted by weight with the highest first. parse rebuilds it only when
     * the key order changes, and nextContentKey reads it.
     */
    private List<Map.Entry<String, String>> sortedContent;
    /**
     * Index of the entry nextContentKey returns next; it is reset to 0 whenever sortedContent is
     * replaced.
     */
    private int rotateIndex;
    public String adScene;
    public AdType adType;
    public String typeCode;
    /**
     * Set from the integer "isab" key, and the constructor defaults it to 1. A non-integer "isab"
     * throws JSONException out of parse.
     */
    public int abFlag;
    public Map<String, String> contentNoWifi;

    /**
     * Builds a new set from the keys of both maps, so a provider in both appears once. The set is
     * empty when both maps are null.
     */
    public Set<String> getContentKeys() {
        HashSet<String> result = new HashSet<String>();
        if (this.content != null) {
            result.addAll(this.content.keySet());
        }
        if (this.contentNoWifi != null) {
            result.addAll(this.contentNoWifi.keySet());
        }
        return result;
    }

    public String getTypeLabel() {
        return this.typeLabel;
    }

    public String getType() {
        return this.typeCode;
    }

    /**
     * An absent key leaves its field as it was, except adType and typeLabel, which are reset on
     * every call. JSONException from isab or from a non-object adcontent section propagates to the
     * caller.
     */
    public void parse(JSONObject adIni) throws JSONException {
        if (adIni.has("name")) {
            String name = String.valueOf(adIni.get("name"));
            // 不保存 name
        }

        if (adIni.has("scene")) {
            this.adScene = String.valueOf(adIni.get("scene"));
        }

        if (adIni.has("status")) {
            String status = String.valueOf(adIni.get("status"));
            // 不保存 status
        }
        if (adIni.has("ab")) {
            String ab = String.valueOf(adIni.get("ab"));
            // 不保存 ab
        }
        if (adIni.has("type")) {
            this.typeCode = String.valueOf(adIni.get("type"));
        }
        if (adIni.has("isab")) {
            this.abFlag = adIni.getInt("isab");
        }
        // Reset before mapping, so an absent, non-numeric or unlisted type code gives TGAdTypeNone
        // and "Unknown". Integer.parseInt also throws NumberFormatException on a null typeCode,
        // which leaves 0.
        this.adType = AdType.TGAdTypeNone;
        this.typeLabel = "Unknown";
        int mediaType = 0;
        try {
            mediaType = Integer.parseInt(this.typeCode);
        } catch (NumberFormatException e) {
            // not a number: stays 0
        }
        // Codes 1 and 4 both get the label Interstitial but different AdType values. For example,
        // "3" gives TGAdType3rdVideo and "InterstitialVideo", while "5" stays TGAdTypeNone.
        if (1 == mediaType) {
            this.adType = AdType.TGAdType3rdCP;
            this.typeLabel = "Interstitial";
        } else if (2 == mediaType) {
            this.adType = AdType.TGAdType3rdAward;
            this.typeLabel = "RewardedVideo";
        } else if (4 == mediaType) {
            this.adType = AdType.TGAdType3rdPop;
            this.typeLabel = "Interstitial";
        } else if (3 == mediaType) {
            this.adType = AdType.TGAdType3rdVideo;
            this.typeLabel = "InterstitialVideo";
        } else if (6 == mediaType) {
            this.adType = AdType.TGAdType3rdInteract;
            this.typeLabel = "Interact";
        } else if (8 == mediaType) {
            this.adType = AdType.TGAdType3rdBanner;
            this.typeLabel = "Banner";
        }

        if (adIni.has("params_key")) {
            String params_key = String.valueOf(adIni.get("params_key"));
        }

        // Replaces params with the entries of the params_value object. If params_value is not an
        // object, params becomes null; if the key is absent, params keeps its earlier contents.
        if (adIni.has("params_value")) {
            try {
                JSONObject value = adIni.getJSONObject("params_value");
                if (this.params == null) {
                    this.params = new HashMap<String, Object>();
                } else {
                    this.params.clear();
                }
                Iterator<String> it = value.keys();
                while (it.hasNext()) {
                    String k = it.next();
                    try {
                        Object v = value.get(k);
                        this.params.put(k, v);
                    } catch (JSONException e) {
                        // skip entries that cannot be read
                    }
                }
            } catch (JSONException e) {
                this.params = null;
            }
        }
        "1".equals(adIni.optString("show_twice"));
        "1".equals(adIni.optString("withhold_reward"));
        // Both maps are cleared before any refill. After this point, a missing adcontent or
        // adcontent_nowifi section leaves its map empty rather than holding old entries.
        if (this.content != null) {
            this.content.clear();
        }
        if (this.contentNoWifi != null) {
            this.contentNoWifi.clear();
        }
        String forceDebugProvider = NorriFen.getConfig("debugForceADSDK");
        // Forced mode returns early, so sortedContent and rotateIndex are left from the previous
        // parse. nextContentKey does not see the forced provider.
        if (forceDebugProvider != null && forceDebugProvider.length() > 0) {
            SdkUtils.logDebug("[Waring] You enable debugForceADSDK and force use " + forceDebugProvider + " to show AD.");
            this.content = new HashMap<String, String>(1);
            this.content.put(forceDebugProvider, "100");
            this.contentNoWifi = new HashMap<String, String>(1);
            this.contentNoWifi.put(forceDebugProvider, "100");
            return;
        }
        if (adIni.has("adcontent")) {
            if (this.content == null) {
                this.content = new HashMap<String, String>(4);
            }
            JSONObject value = adIni.getJSONObject("adcontent");
            Iterator<String> it = value.keys();
            while (it.hasNext()) {
                String k = it.next();
                if (k.equalsIgnoreCase("third_heyzap")) {
                    SdkUtils.logDebug("[Waring!!!] Heyzap we have not support, do not add again please!!!");
                } else {
                    // Drops the first six characters, the length of "third_", without checking the
                    // prefix. "third_abc" gives "abc", and a six-character key gives "" and is
                    // skipped.
                    String provider = k.substring("third_".length());
                    if (0 != provider.length()) {
                        // Non-integer weights are stored as "0", so every value in content is an
                        // integer string; the finally block stores the value whether or not
                        // parsing failed. For example, "abc" becomes "0" and "25" stays "25".
                        String v = String.valueOf(value.get(k));
                        boolean isNumber = true;
                        try {
                            Integer.parseInt(v);
                        } catch (NumberFormatException e2) {
                            isNumber = false;
                        } finally {
                            if (!isNumber) {
                                v = "0";
                            }
                            this.content.put(provider, v);
                        }
                    }
                }
            }
            // If adcontent yields no providers, sortedContent and rotateIndex keep their previous
            // values.
            if (this.content != null && !this.content.isEmpty()) {
                List<Map.Entry<String, String>> oldList = new ArrayList(this.content.entrySet());
                // Sorts by weight with the highest first, so {a=30, b=70} gives [b, a]. The values
                // here are all integer strings, so the fallback of 0 is not reached. Equal weights
                // keep map iteration order because the sort is stable.
                Collections.sort(oldList, new Comparator<Map.Entry<String, String>>() {

                    public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                        int s1 = 0;
                        int s2 = 0;
                        try {
                            s1 = Integer.parseInt(o1.getValue());
                            s2 = Integer.parseInt(o2.getValue());
                        } catch (NumberFormatException e3) {
                            return 0;
                        }
                        return s2 - s1;
                    }
                });
                // keep the rotation position unless the provider order changed
                boolean reparse = true;
                // Compares provider names position by position, ignoring case. A same-size list in
                // the same order keeps the old list and rotateIndex, so re-parsing an unchanged
                // config does not restart rotation. A new or reordered list, such as [b, a] after
                // [a, b], resets to index 0.
                if (this.sortedContent != null && oldList.size() == this.sortedContent.size()) {
                    reparse = false;
                    int i = 0;
                    while (i < oldList.size()) {
                        if (!this.sortedContent.get(i).getKey().equalsIgnoreCase(oldList.get(i).getKey())) {
                            reparse = true;
                            break;
                        }
                        i++;
                    }
                }
                if (reparse) {
                    this.rotateIndex = 0;
                    this.sortedContent = oldList;
                }
            }
        }
        // Filled the same way as content but never sorted; nextContentKey reads only
        // sortedContent.
        if (adIni.has("adcontent_nowifi")) {
            if (this.contentNoWifi == null) {
                this.contentNoWifi = new HashMap();
            }
            JSONObject value = adIni.getJSONObject("adcontent_nowifi");
            Iterator<String> it2 = value.keys();
            while (it2.hasNext()) {
                String k = it2.next();
                if (k.equalsIgnoreCase("third_heyzap")) {
                    SdkUtils.logDebug("[Waring!!!] Heyzap we have not support, do not add again please!!!");
                } else {
                    String provider = k.substring("third_".length());
                    if (0 != provider.length()) {
                        String v = String.valueOf(value.get(k));
                        boolean isNumber = true;
                        try {
                            Integer.parseInt(v);
                        } catch (NumberFormatException e4) {
                            isNumber = false;
                        } finally {
                            if (!isNumber) {
                                v = "0";
                            }
                            this.contentNoWifi.put(provider, v);
                        }
                    }
                }
            }
        }
    }

    /**
     * Round-robins over sortedContent: with [b, a], successive calls return b, a, b, a. Weight
     * sets the order, not how often a provider is picked. Returns null when no sorted list exists.
     * The index wraps on the next call, which also covers a list shortened by parse.
     */
    public String nextContentKey() {
        if (this.sortedContent == null || this.sortedContent.isEmpty()) {
            return null;
        }
        if (this.rotateIndex >= this.sortedContent.size()) {
            this.rotateIndex = 0;
        }
        Map.Entry<String, String> entry = this.sortedContent.get(this.rotateIndex);
        this.rotateIndex++;
        return entry.getKey();
    }

    /**
     * Starts with no maps and abFlag 1; typeLabel stays null until parse runs.
     */
    public AdPlacementConfig() {
        this.adScene = null;
        this.adType = AdType.TGAdTypeNone;
        this.typeCode = null;
        this.typeLabel = null;
        BannerSize bannerSize = BannerSize.TGBannerNormal;
        this.content = null;
        this.contentNoWifi = null;
        this.params = null;
        this.sortedContent = null;
        this.rotateIndex = 0;
        this.pending = false;
        this.abFlag = 1;
    }
}
