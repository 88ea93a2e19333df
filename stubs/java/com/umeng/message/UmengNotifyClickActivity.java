package com.umeng.message;

import android.app.Activity;

/**
 * Stand-in for umeng push's notification-click screen base; vendor push channels are absent, so it adds nothing.
 */
public class UmengNotifyClickActivity extends Activity {
}
