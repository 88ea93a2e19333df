/*
 * Parses a trimmed JSON response into an HQEntity, copying ret, hvapi and hxapi only when each key
 * is present; ret becomes -1 if it is not an integer. Malformed JSON is logged and an empty entity
 * returned, while a null input throws NullPointerException.
 */
package com.altavel.adsdk.parse;

import org.json.JSONException;
import org.json.JSONObject;

import com.altavel.adsdk.model.HQEntity;

import common.util.log.Logger;

public class HvApiParser extends JsonParser<HQEntity> {

    @Override
    public Object parse(Object input) {
        HQEntity entity = new HQEntity();
        try {
            JSONObject resultJson = new JSONObject(input.toString().trim());
            if (resultJson.has("ret")) {
                entity.setRet(readInt(resultJson, "ret"));
            }
            if (resultJson.has("hvapi")) {
                entity.setHvApi(readString(resultJson, "hvapi"));
            }
            if (resultJson.has("hxapi")) {
                entity.setHxApi(readString(resultJson, "hxapi"));
            }
        } catch (JSONException e) {
            Logger.error(e.toString());
        }
        return entity;
    }
}
