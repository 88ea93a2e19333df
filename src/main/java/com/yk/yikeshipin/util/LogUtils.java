/*
 * Logging facade whose log method discards its arguments, so every LogUtils.log call prints
 * nothing.
 */
package com.yk.yikeshipin.util;

public class LogUtils {

    //不输出任何日志
    public static final void log(String tag, String msg) {
    }

}
