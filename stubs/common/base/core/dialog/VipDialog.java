package common.base.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvivex.hasng19b92.net.event.PayEvent;
import com.norvivex.hasng19b92.net.event.PayResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the maker's billing dialog: billing is not rebuilt. The pay button posts PayEvent
 * and PayResultEvent with the billing answer, which is unpaid unless a test sets it.
 */
public class VipDialog extends Dialog {
    private static boolean paid;

    public VipDialog(Context context) {
        super(context);
    }

    public static void setPaidForTest(boolean paid) {
        VipDialog.paid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(getContext());
        text.setText("开通VIP，享受会员专属权益");
        Button pay = new Button(getContext());
        pay.setId(android.R.id.button1);
        pay.setText("立即开通");
        pay.setOnClickListener(v -> {
            EventBus.getDefault().post(new PayEvent(paid));
            EventBus.getDefault().post(new PayResultEvent(paid));
            dismiss();
        });
        layout.addView(text);
        layout.addView(pay);
        setContentView(layout);
    }
}
