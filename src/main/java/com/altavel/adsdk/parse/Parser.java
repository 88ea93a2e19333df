/*
 * Contract for turning a raw response into its parsed result object.
 */
package com.altavel.adsdk.parse;

public interface Parser {

    Object parse(Object input);
}
