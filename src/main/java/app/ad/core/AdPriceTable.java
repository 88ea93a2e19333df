/*
 * Builds a map from a JSON object whose keys are ad types and whose values are arrays of
 * {placement, price, type} items. Each key maps to its price entries, ordered by price with the
 * highest first. parsePrices clears and refills priceMap in place, so it can be rerun. Items with
 * an empty placement, an empty price, or a price that is not a float are dropped.
 */
package app.ad.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPriceTable {
    public Map<String, List<PriceEntry>> priceMap;

    public AdPriceTable(JSONObject json) {
        parsePrices(json);
    }

    private void parsePrices(JSONObject json) {
        if (priceMap == null) {
            priceMap = new HashMap<String, List<PriceEntry>>(1);
        } else {
            priceMap.clear();
        }
        // Every non-empty key gets a list. The list is empty when the key's value is not an array
        // or has no usable items.
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String adType = iterator.next();
            if (!TextUtils.isEmpty(adType)) {
                JSONArray entryArray = json.optJSONArray(adType);
                List<PriceEntry> entryList = new ArrayList<PriceEntry>();
                if (entryArray != null && entryArray.length() > 0) {
                    for (int i = 0; i < entryArray.length(); i++) {
                        JSONObject item = entryArray.optJSONObject(i);
                        String placement = item.optString("placement");
                        PriceEntry entry = new PriceEntry(placement);
                        // An entry is added only after its price parses, so every stored entry has
                        // both a placement and a price.
                        if (!TextUtils.isEmpty(placement)) {
                            String priceStr = item.optString("price");
                            if (!TextUtils.isEmpty(priceStr)) {
                                try {
                                    entry.price = Float.parseFloat(priceStr);
                                } catch (NumberFormatException e) {
                                    // Skips just this item and moves on to the next index.
                                    continue;
                                }
                                int type = 0;
                                String typeStr = item.optString("type");
                                try {
                                    type = Integer.parseInt(typeStr);
                                } catch (NumberFormatException e) {
                                    // not a number: stays 0
                                }
                                AdType adtype = AdType.TGAdTypeNone;
                                if (1 == type) {
                                    adtype = AdType.TGAdType3rdCP;
                                } else if (2 == type) {
                                    adtype = AdType.TGAdType3rdAward;
                                } else if (3 == type) {
                                    adtype = AdType.TGAdType3rdVideo;
                                } else if (4 == type) {
                                    adtype = AdType.TGAdType3rdPop;
                                } else if (6 == type) {
                                    adtype = AdType.TGAdType3rdInteract;
                                }
                                entryList.add(entry);
                            }
                        }
                    }
                }
                // Orders by descending price, so 0.5, 2.0, 1.2 becomes 2.0, 1.2, 0.5. Equal prices
                // keep their input order because Collections.sort is stable.
                Collections.sort(entryList, new Comparator<PriceEntry>() {

                    public int compare(PriceEntry lhs, PriceEntry rhs) {
                        return Float.compare(rhs.price, lhs.price);
                    }
                });
                priceMap.put(adType, entryList);
            }
        }
    }

    /**
     * Non-static inner class, so creating one outside AdPriceTable needs an instance, as in
     * table.new PriceEntry(placement).
     */
    public class PriceEntry {
        public float price;
        public String placement;

        public PriceEntry(String placement) {
            this.placement = placement;
        }
    }
}
