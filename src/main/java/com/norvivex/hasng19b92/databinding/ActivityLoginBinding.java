/*
 * Gives the login screen typed access to its name and password fields, login button and register
 * link. Each view is found once by id under a LinearLayout root and kept in a public final field.
 */
package com.norvivex.hasng19b92.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yst.weixingdaohang.R;

public final class ActivityLoginBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText etUsername;
    public final EditText etPassword;
    public final Button btnLogin;
    public final TextView tvRegister;

    /**
     * findViewById returns null when the layout lacks an id, so a missing view shows up only when
     * its field is used.
     */
    private ActivityLoginBinding(LinearLayout rootView) {
        this.rootView = rootView;
        etUsername = rootView.findViewById(R.id.etUsername);
        etPassword = rootView.findViewById(R.id.etPassword);
        btnLogin = rootView.findViewById(R.id.btnLogin);
        tvRegister = rootView.findViewById(R.id.tvRegister);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * BaseActivity.bind calls this by reflection for screens bound to this class; a root that is
     * not a LinearLayout throws ClassCastException.
     */
    public static ActivityLoginBinding bind(View rootView) {
        return new ActivityLoginBinding((LinearLayout) rootView);
    }
}
