/*
 * Holds a show-count limit and a name list parsed from JSON. It checks the limit against
 * AdShowCache.getInstance().getShowCount(); a limit of 0 or less turns both checks off.
 */
package app.ad.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdShowLimit {
    private int limit = 0;
    private ArrayList<String> list = null;

    public List<String> getList() {
        return this.list;
    }

    /**
     * A missing limit keeps its old value, and one that is not an integer becomes 0. If the list
     * key is present but not readable as an array of strings, list becomes null.
     */
    public void parse(JSONObject conf) {
        if (conf != null && conf.has("limit")) {
            try {
                String value = String.valueOf(conf.get("limit"));
                this.limit = Integer.parseInt(value);
            } catch (JSONException e) {
                this.limit = 0;
            } catch (NumberFormatException e) {
                this.limit = 0;
            }
        }
        if (conf != null && conf.has("list")) {
            try {
                JSONArray listObject = conf.getJSONArray("list");
                int size = listObject.length();
                this.list = new ArrayList<String>(size);
                for (int i = 0; i < size; i++) {
                    String name = listObject.getString(i);
                    this.list.add(name);
                }
            } catch (JSONException e) {
                this.list = null;
            }
        }
    }

    /**
     * With limit 3, counts of 3 and 4 both return true.
     */
    public boolean isLimitReached() {
        if (this.limit <= 0) {
            return false;
        }
        return AdShowCache.getInstance().getShowCount() >= this.limit;
    }

    /**
     * With limit 3 and a non-empty list, only a count of 3 returns true; a count of 4 does not.
     */
    public boolean isLimitExact() {
        if (this.limit <= 0) {
            return false;
        }
        return AdShowCache.getInstance().getShowCount() == this.limit && this.list != null && !this.list.isEmpty();
    }
}
