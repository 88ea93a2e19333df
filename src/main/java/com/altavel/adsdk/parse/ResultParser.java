/*
 * Parses a JSON response into a GdtEntity. ret is stored as text, so a non-integer ret becomes
 * "-1", and dstlink and clickid are copied from the nested data object only when present.
 */
package com.altavel.adsdk.parse;

import org.json.JSONException;
import org.json.JSONObject;

import com.altavel.adsdk.model.GdtEntity;

import common.util.log.Logger;

public class ResultParser extends JsonParser<GdtEntity> {

    @Override
    public Object parse(Object input) {
        GdtEntity entity = new GdtEntity();
        try {
            JSONObject resultJson = new JSONObject(input.toString());
            if (resultJson.has("ret")) {
                entity.setRet("" + readInt(resultJson, "ret"));
            }
            if (resultJson.has(ParamKeys.DATA)) {
                JSONObject dataJson = resultJson.getJSONObject(ParamKeys.DATA);
                if (dataJson.has(ParamKeys.DST_LINK)) {
                    entity.setDstLink(readString(dataJson, ParamKeys.DST_LINK));
                }
                if (dataJson.has(ParamKeys.CLICK_ID)) {
                    entity.setClickId(readString(dataJson, ParamKeys.CLICK_ID));
                }
            }
        } catch (JSONException e) {
            // Logs the error together with the raw input; fields set before the failure stay in
            // the returned entity. A null input instead throws an uncaught NullPointerException.
            Logger.error(e.toString() + '\n' + input.toString());
        }
        return entity;
    }
}
