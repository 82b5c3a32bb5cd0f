// Stand-in for the vendor activator kit's screen base: shows the layout, then the toolbar, data and view steps.
package com.calverex.smart.activator.ui.kit.base;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

public abstract class ConfigBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initToolbar();
        initData();
        initView();
    }

    public abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected void initToolbar() {
    }
}
