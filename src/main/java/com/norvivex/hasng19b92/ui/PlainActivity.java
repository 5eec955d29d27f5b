/*
 * Common base for simple screens: binds ActivityPlainBinding and always supplies the
 * activity_plain layout, while each subclass fills in init.
 */
package com.norvivex.hasng19b92.ui;

import android.os.Bundle;

import com.yst.weixingdaohang.R;
import com.norvivex.hasng19b92.databinding.ActivityPlainBinding;

/** Base of the screens that show their title bar and at most a text. */
public abstract class PlainActivity extends BaseActivity<ActivityPlainBinding> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_plain;
    }
}
