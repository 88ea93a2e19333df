/*
 * Outcomes of an ad request: success, or the reason it cannot proceed.
 */
package app.ad.core;

public enum AdResultCode {
    TGADIsOK,
    NORRIFENNotInitialize,
    TGADNotPreload,
    TGADConfigNotFound,
    TGADIsABTest,
    TGADNotReady,
    TGADNoNetwork;
}
