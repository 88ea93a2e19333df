/*
 * Thin static wrappers over Umeng's MobclickAgent that forward an event id and an attribute map
 * under the given Context; none of them keeps any state.
 */
package com.yk.yikeshipin.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件上报类
 */
public class EventReporter {
  /**
   * 视频播放埋点测试（忽略传入的参数，固定上报测试数据）
   */
  public static void reportTestEvent(Context mContext, String eventId, Map<String, Object> m) {
    Map<String, Object> map = new HashMap<>();
    map.put("test", "test_video");
    MobclickAgent.onEventObject(mContext, eventId, map);
  }

  /**
   * 通用埋点
   */
  public static void reportEvent(Context mContext, String eventId, Map<String, Object> maps) {
    MobclickAgent.onEventObject(mContext, eventId, maps);
  }

  /**
   * 注册打点
   */
  public static void reportRegister(Context context, int userId) {
    // Sends the numeric user id under the key userid with the fixed event id __register, through
    // onEvent rather than onEventObject.
    Map m = new HashMap();
    m.put("userid", userId);
    MobclickAgent.onEvent(context, "__register", m);
  }
}
