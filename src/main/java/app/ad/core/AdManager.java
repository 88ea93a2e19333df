package app.ad.core;

/**
 * Mediation manager that each AdPlatform is handed on load, show and close.
 */
public class AdManager {
}
