// Stand-in for the vendor message bundle's message center screen that the first commit lacks: it hosts the first commit's MessageTabFragment.
package com.calverex.smart.api.router;

import android.os.Bundle;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import com.calverex.smart.message.base.activity.message.MessageTabFragment;

public class MessageCenterStandInActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.list_container);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.list_container, new MessageTabFragment()).commitNow();
        }
    }
}
