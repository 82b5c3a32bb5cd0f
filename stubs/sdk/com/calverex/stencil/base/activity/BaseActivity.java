// Stand-in for the vendor SDK's base activity: colours the system bars on create.
package com.calverex.stencil.base.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBarColor();
    }

    protected abstract String getPageName();

    public void initSystemBarColor() {
    }
}
