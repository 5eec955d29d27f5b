/*
 * Binds a layout made of a LinearLayout root with a single content TextView, looked up once by id.
 */
package com.norvivex.hasng19b92.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yst.weixingdaohang.R;

public final class ActivityPlainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvContent;

    private ActivityPlainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvContent = rootView.findViewById(R.id.tvContent);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout; the cast fails otherwise.
     */
    public static ActivityPlainBinding bind(View rootView) {
        return new ActivityPlainBinding((LinearLayout) rootView);
    }
}
