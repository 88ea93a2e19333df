package com.altavel.adsdk.util;

/**
 * Same check as PermissionChecker.
 */
public class PermissionHelper extends PermissionChecker {
}
