/*
 * Ad kinds; AdPlacementConfig and AdPriceTable map numeric type codes onto these values.
 */
package app.ad.core;

public enum AdType {
    TGAdTypeNone,
    TGAdTypeCP,
    TGAdType3rdCP,
    TGAdType3rdPop,
    TGAdType3rdVideo,
    TGAdType3rdAward,
    TGAdType3rdNative,
    TGAdType3rdInteract,
    TGAdType3rdBanner;
}
