/*
 * Three banner size options: normal, large and medium rectangle.
 */
package app.ad.core;

public enum BannerSize {
    TGBannerNormal,
    TGBannerLarge,
    TGBannerMediumRectangle;
}
