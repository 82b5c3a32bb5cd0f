// Stand-in for the vendor bundles' screens that the first commit lacks (home management, message center, help): shows the screen's title.
package com.calverex.smart.api.router;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import java.util.Map;

public class StandInScreenActivity extends Activity {
    static final Map<String, String> TITLES =
        Map.of("family_manage", "Home management", "messageCenter", "Message center", "helpCenter", "FAQ & feedback");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(TITLES.get(getIntent().getStringExtra(UrlRouter.TARGET)));
        setTitle(title.getText());
        setContentView(title);
    }
}
