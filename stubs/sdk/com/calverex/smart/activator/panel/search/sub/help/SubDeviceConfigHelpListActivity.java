// Stand-in for the vendor's sub-device pairing help list: shows its title.
package com.calverex.smart.activator.panel.search.sub.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class SubDeviceConfigHelpListActivity extends Activity {
    public static final String TITLE = "Help for adding sub-devices";

    public static void actionStart(Context context, String gatewayId) {
        context.startActivity(new Intent(context, SubDeviceConfigHelpListActivity.class).putExtra("gateway_id", gatewayId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(TITLE);
        setContentView(title);
    }
}
