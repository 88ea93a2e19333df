/*
 * Tracks which providers remain to be shown from a configured level list, and stores that state in
 * SharedPreferences named after the class. The constructor runs loadFromLocal, then
 * loadFromConfig, then refreshIfExpired, so stored state is read first and a config with a new
 * lastTime overrides it. removeShown drops an entry and starts the timer on the first removal.
 * refreshIfExpired refills showList from levelList once durationMinutes have passed since that
 * start. Each of these writes back through saveToLocal.
 */
package app.ad.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrifen.SdkUtils;

public class AdShowRecord {
    /**
     * Value of the config's lastTime key. A config with a different value is what resets the list
     * and the timer.
     */
    private String lastUpdateTime;
    /**
     * Full list from the config's level key. Only loadFromConfig sets it; it is never stored
     * locally.
     */
    private ArrayList<String> levelList;
    private ArrayList<String> showList;
    private Context context;
    /**
     * Time of the first removal since the last reset, from SdkUtils.getUnixTime. A value of -1
     * means the timer has not started.
     */
    private long startTime;
    /**
     * Refill interval in minutes; -1 turns refreshIfExpired off.
     */
    private int durationMinutes;

    /**
     * Returns a new list with the first six characters, the length of "third_", stripped from each
     * entry, so "third_abc" becomes "abc". Returns null when hasShowList is false.
     */
    public List<String> getShowList() {
        if (!this.hasShowList()) {
            return null;
        }
        ArrayList<String> newShowList = new ArrayList<String>();
        for (int i = 0; i < this.showList.size(); ++i) {
            String name = this.showList.get(i).substring("third_".length());
            newShowList.add(name);
        }
        return newShowList;
    }

    // 从展示列表中移除指定的项（指定索引）
    public void removeShown(int idx) {
        // Only the first removal after a reset starts the timer, so the refill interval counts
        // from then and not from each removal.
        if (0 > this.startTime) {
            this.startTime = SdkUtils.getUnixTime();
        }
        // An index at or past the end removes nothing, but the state is still saved.
        if (this.showList != null && this.showList.size() > idx) {
            this.showList.remove(idx);
        }
        this.saveToLocal();
        SdkUtils.logDebug("remove showList at " + String.valueOf(idx));
    }

    /**
     * A null config changes nothing. A missing lastTime throws inside the try and is only logged,
     * after levelList may already have been replaced.
     */
    public void loadFromConfig(JSONObject config) {
        if (config == null) {
            return;
        }
        JSONArray jsonList = null;
        try {
            if (config.has("level")) {
                this.levelList = new ArrayList<String>();
                jsonList = config.getJSONArray("level");
                for (int i = 0; i < jsonList.length(); ++i) {
                    this.levelList.add(jsonList.getString(i));
                }
            }

            String timestamp = config.getString("lastTime");
            // If lastTime is the same, only levelList is updated and showList and the timer are
            // kept. A new lastTime resets the timer and duration. When level was present, it also
            // replaces showList with a copy of level; otherwise the old showList stays.
            if (null == this.lastUpdateTime || !this.lastUpdateTime.equalsIgnoreCase(timestamp)) {
                this.lastUpdateTime = timestamp;
                this.startTime = -1L;
                this.durationMinutes = -1;
                if (config.has("duration")) {
                    String s_value = String.valueOf(config.get("duration"));
                    try {
                        // A non-integer duration is logged and leaves -1, which turns off
                        // refreshIfExpired.
                        this.durationMinutes = Integer.parseInt(s_value);
                    } catch (NumberFormatException e) {
                        SdkUtils.logDebug("TGSDKADRecoard loadFromJSON duration Error : " + e.getLocalizedMessage());
                    }
                }
                if (jsonList != null) {
                    this.showList = new ArrayList<String>();
                    for (int i = 0; i < jsonList.length(); ++i) {
                        this.showList.add(jsonList.getString(i));
                    }
                }
                this.saveToLocal();
            }
        } catch (JSONException e) {
            SdkUtils.logDebug("TGSDKADRecoard loadFromJSON Error : " + e.getLocalizedMessage());
        }
    }

    public boolean hasShowList() {
        // True only when showList has entries and levelList is non-empty. Because levelList comes
        // only from config, a list restored from storage counts only after a config with level has
        // loaded.
        return this.showList != null && this.levelList != null && this.levelList.size() != 0 ? this.showList.size() > 0 : false;
    }

    protected void loadFromLocal() {
        int n = 0;
        String classDesp = AdShowRecord.class.getName();
        // Mode 0 is MODE_PRIVATE. The file name is the class's fully qualified name, which
        // saveToLocal shares.
        SharedPreferences sp = this.context.getSharedPreferences(classDesp, 0);
        String timestamp = sp.getString("lastTime", null);
        if (null != timestamp && timestamp.length() > 0) {
            this.lastUpdateTime = timestamp;
            SdkUtils.logDebug("loadFromLocation updateTime = " + this.lastUpdateTime);
        }
        this.startTime = sp.getLong("start_time", -1L);
        SdkUtils.logDebug("loadFromLocation startTime = " + String.valueOf(this.startTime));
        this.durationMinutes = sp.getInt("duration", -1);
        SdkUtils.logDebug("loadFromLocation resetTime = " + String.valueOf(this.durationMinutes));
        String showStr = sp.getString("show_list", null);
        if (null != showStr && showStr.length() > 0) {
            SdkUtils.logDebug("loadFromLocation showList = " + showStr);
            // Appends to any existing list, though the constructor calls this while showList is
            // still null. The stored string is the comma-joined form that saveToLocal writes.
            if (this.showList == null) {
                this.showList = new ArrayList<String>();
            }
            String[] shows = showStr.split(",");
            for (n = 0; n < shows.length; ++n) {
                this.showList.add(shows[n]);
                SdkUtils.logDebug("loadFromLocation showList[" + String.valueOf(n) + "] = " + shows[n]);
            }
        }
    }

    public void refreshIfExpired() {
        // Runs only when the timer has started and a duration is known.
        if (0 <= this.startTime && this.durationMinutes >= 0) {
            long timestamp = SdkUtils.getUnixTime();
            // The elapsed seconds from getUnixTime are compared with durationMinutes in seconds. For
            // example, start 1000, now 2800 and duration 30 refreshes.
            if (timestamp - this.startTime >= this.durationMinutes * 60L) {
                SdkUtils.logDebug("Refresh because " + String.valueOf(timestamp) + " - " + String.valueOf(this.startTime) + " = " + String.valueOf(timestamp - this.startTime) + " >= " + String.valueOf(this.durationMinutes));
                // Clears the timer so the next refill waits for a new first removal. If levelList
                // is null or empty, showList is kept as it is.
                this.startTime = -1L;
                if (this.levelList != null && this.levelList.size() > 0) {
                    this.showList = new ArrayList<String>();
                    for (int i = 0; i < this.levelList.size(); ++i) {
                        this.showList.add(this.levelList.get(i));
                    }
                }
                this.saveToLocal();
            }
        }
    }

    protected void saveToLocal() {
        String classDesp = AdShowRecord.class.getName();
        SharedPreferences sp = this.context.getSharedPreferences(classDesp, 0);
        SharedPreferences.Editor editor = sp.edit();
        // A null or empty lastUpdateTime is not written, so the value already stored remains.
        if (this.lastUpdateTime != null && this.lastUpdateTime.length() > 0) {
            editor.putString("lastTime", this.lastUpdateTime);
            SdkUtils.logDebug("saveToLocation updateTime = " + this.lastUpdateTime);
        }
        editor.putLong("start_time", this.startTime);
        SdkUtils.logDebug("saveToLocation startTime = " + String.valueOf(this.startTime));
        editor.putInt("duration", this.durationMinutes);
        SdkUtils.logDebug("saveToLocation resetTime = " + String.valueOf(this.durationMinutes));
        String showStr;
        // A null or empty showList removes the previously saved show_list from preferences.
        if (this.showList != null && this.showList.size() > 0) {
            if (1 == this.showList.size()) {
                editor.putString("show_list", this.showList.get(0));
                SdkUtils.logDebug("saveToLocation showList = " + this.showList.get(0));
            } else {
                // Joins entries with commas, so [third_a, third_b] becomes "third_a,third_b",
                // which loadFromLocal splits back apart.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(this.showList.get(0));
                for (int i = 1; i < this.showList.size(); ++i) {
                    stringBuffer.append(",");
                    stringBuffer.append(this.showList.get(i));
                }
                showStr = stringBuffer.toString();
                editor.putString("show_list", showStr);
                SdkUtils.logDebug("saveToLocation showList = " + showStr);
            }
        } else {
            editor.remove("show_list");
        }
        // commit writes synchronously before returning.
        editor.commit();
    }

    /**
     * Fields are reset before the context is set. The three calls must stay in this order so that
     * config handling and expiry act on the restored state; loadFromLocal needs a non-null
     * context.
     */
    public AdShowRecord(Context context, JSONObject config) {
        this.lastUpdateTime = null;
        this.context = null;
        this.startTime = -1L;
        this.durationMinutes = -1;
        this.levelList = null;
        this.showList = null;
        this.context = context;
        this.loadFromLocal();
        this.loadFromConfig(config);
        this.refreshIfExpired();
    }
}
