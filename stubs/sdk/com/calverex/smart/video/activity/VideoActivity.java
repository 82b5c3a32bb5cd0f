// Stand-in for the vendor camera bundle's media player screen: a plain screen naming the message's media.
package com.calverex.smart.video.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class VideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("message_media_title"));
        setContentView(text);
    }
}
