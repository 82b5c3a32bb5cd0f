// Stand-in for the vendor bundles' screens that the first commit lacks (home management, and screens that a stand-in service opens): shows the screen's title.
package com.calverex.smart.api.router;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import java.util.Map;

public class StandInScreenActivity extends Activity {
    /** Extra that names a screen which no route target names (one that a service opens). */
    public static final String TITLE = "stand_in_title";
    static final Map<String, String> TITLES =
        Map.of("family_manage", "Home management",
            "personal_info", "Personal information", "account_and_safety", "Account and security",
            "scan", "Scan", "setting", "Settings");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        if (getIntent().hasExtra(UrlRouter.TARGET)) title.setText(TITLES.get(getIntent().getStringExtra(UrlRouter.TARGET)));
        if (getIntent().hasExtra(TITLE)) title.setText(getIntent().getStringExtra(TITLE));
        setTitle(title.getText());
        setContentView(title);
    }
}
