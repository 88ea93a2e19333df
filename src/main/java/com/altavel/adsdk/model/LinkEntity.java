/*
 * Holds one link string with plain accessors; GdtEntity extends it.
 */
package com.altavel.adsdk.model;

public class LinkEntity {
    String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
