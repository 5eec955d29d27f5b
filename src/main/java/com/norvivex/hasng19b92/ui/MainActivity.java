/*
 * Launcher activity: gives BaseActivity the main layout and, in init, puts a MineFragment (the
 * home tab) into the container view.
 */
package com.norvivex.hasng19b92.ui;

import android.os.Bundle;

import com.yst.weixingdaohang.R;
import com.norvivex.hasng19b92.databinding.ActivityMainBinding;

/** The launcher: holds the home tab. */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        // When the fragment manager already holds a fragment in the container, as it does after a
        // recreated activity restores it, nothing is added, so the tab is never stacked twice.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, MineFragment.newInstance()).commit();
        }
    }
}
