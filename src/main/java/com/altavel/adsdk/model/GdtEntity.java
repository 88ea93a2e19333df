/*
 * Extends LinkEntity with a destination link, a click id and a result string, and builds a click
 * link that can carry press and release coordinate placeholders.
 */
package com.altavel.adsdk.model;

import com.altavel.adsdk.util.AdUtils;

public class GdtEntity extends LinkEntity {
    String dstLink;
    String clickId;
    String ret;

    public String getClickId() {
        return clickId;
    }

    /**
     * Returns dstLink unchanged when AdUtils.isNullOrEmpty accepts it, when type is not 0, or when
     * it already contains IT_CLK_PNT_DOWN_X; otherwise it appends the &s={...} template. E.g. type
     * 0 with "x?a=1" gives "x?a=1&s={down_x:IT_CLK_PNT_DOWN_X,...}", and the dstLink field itself
     * is not changed.
     */
    public String buildLink(int type) {
        if (AdUtils.isNullOrEmpty(dstLink)) {
            return dstLink;
        }
        if (!dstLink.contains("IT_CLK_PNT_DOWN_X") && type == 0) {
            return dstLink + "&s={down_x:IT_CLK_PNT_DOWN_X,down_y:IT_CLK_PNT_DOWN_Y,up_x:IT_CLK_PNT_UP_X,up_y:IT_CLK_PNT_UP_Y}";
        }
        return dstLink;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setClickId(String clickid) {
        this.clickId = clickid;
    }

    public void setDstLink(String link) {
        this.dstLink = link;
    }

    @Override
    public String toString() {
        return "GdtEntity{" +
                "dstlink='" + dstLink + '\'' +
                ", clickid='" + clickId + '\'' +
                '}';
    }
}
