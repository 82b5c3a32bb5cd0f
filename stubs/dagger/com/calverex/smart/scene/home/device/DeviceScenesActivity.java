// Stand-in for the vendor device scenes page (absent): shows the scene app tab for the device's home.
package com.calverex.smart.scene.home.device;

import android.os.Bundle;
import com.calverex.smart.scene.home.tab.app.SceneAppTabFragment;

public class DeviceScenesActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("devId"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, SceneAppTabFragment.Companion.newInstance()).commitNow();
        }
    }
}
