/*
 * Binds the shared dialog layout that PublicDialog inflates: a message, an optional text input,
 * and cancel and ok buttons.
 */
package com.norvivex.hasng19b92.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yst.weixingdaohang.R;

public final class DialogPublicBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvContent;
    public final EditText etInput;
    public final Button btnCancel;
    public final Button btnOk;

    private DialogPublicBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvContent = rootView.findViewById(R.id.tvContent);
        etInput = rootView.findViewById(R.id.etInput);
        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnOk = rootView.findViewById(R.id.btnOk);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * PublicDialog calls this directly after inflating dialog_public; the root must be a
     * LinearLayout or the cast throws.
     */
    public static DialogPublicBinding bind(View rootView) {
        return new DialogPublicBinding((LinearLayout) rootView);
    }
}
