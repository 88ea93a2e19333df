/*
 * Passes the input through as its toString() text; a null input throws NullPointerException.
 */
package com.altavel.adsdk.parse;

/**
 * 字符串类型的解析
 */
public class StringParser extends JsonParser<String> {

    @Override
    public Object parse(Object input) {
        return input.toString();
    }
}
