package com.iBookStar.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the iBookStar reader screen: a plain text in the title bar colours set through YmConfig.
 */
public class YmReaderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setBackgroundColor(YmConfig.titleBarColor);
        text.setTextColor(YmConfig.titleTextColor);
        text.setText("iBookStar reader (stand-in)");
        setContentView(text);
    }
}
