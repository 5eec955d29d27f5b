/*
 * Builds a confirm dialog from DialogPublicBinding; subclasses change only the message and whether
 * the input shows. The type lives in the fragment arguments, but the callback is a plain field, so
 * the caller sets it after each creation. If it is unset, ok only closes.
 */
package com.norvivex.hasng19b92.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.yst.weixingdaohang.R;
import com.norvivex.hasng19b92.databinding.DialogPublicBinding;
import com.norvivex.hasng19b92.entity.IDialogCallBack;

/**
 * A message with ok and cancel: ok hands the callback, if any, the text of the input (shown only
 * where hasInput) and closes; cancel closes. The type picks the message: 7 asks to log in before
 * VIP, 12 confirms the logout.
 */
public class PublicDialog extends DialogFragment {
    private IDialogCallBack callBack;

    /**
     * The type goes into the arguments so it survives the fragment being recreated; getMessage
     * reads it back.
     */
    public static PublicDialog newInstance(int type) {
        PublicDialog dialog = new PublicDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallBack(IDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * requireArguments throws when no arguments were set, so the base class must be created
     * through newInstance. Any type but 7 gives the logout text, for example 12 or 0.
     */
    String getMessage() {
        return requireArguments().getInt("type") == 7 ? "登录后才能开通VIP，是否去登录？" : "确定要退出登录吗？";
    }

    /**
     * Subclasses return true to show etInput.
     */
    boolean hasInput() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogPublicBinding binding = DialogPublicBinding.bind(inflater.inflate(R.layout.dialog_public, container, false));
        binding.tvContent.setText(getMessage());
        // GONE rather than INVISIBLE, so the hidden input takes no room in the layout.
        binding.etInput.setVisibility(hasInput() ? View.VISIBLE : View.GONE);
        binding.btnCancel.setOnClickListener(v -> dismiss());
        // The callback runs on the main thread before dismiss and gets the input's text even when
        // the input is hidden.
        binding.btnOk.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.ok(binding.etInput.getText().toString());
            }
            dismiss();
        });
        return binding.getRoot();
    }
}
