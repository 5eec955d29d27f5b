/*
 * Shows one of two agreement texts, chosen by an int extra, with a matching title.
 */
package com.norvivex.hasng19b92.ui;

import android.content.Context;
import android.content.Intent;

import com.yst.weixingdaohang.R;

/** Agreement pages: type 1 the user agreement, 2 the privacy policy. */
public class HttpPrivacy3Activity extends PlainActivity {
    /**
     * A static launcher, so callers pass only the type; a Context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK to start it.
     */
    public static void startIntent(Context context, int type) {
        context.startActivity(new Intent(context, HttpPrivacy3Activity.class).putExtra("type", type));
    }

    @Override
    public void init() {
        // Only 2 picks the privacy policy; a missing extra defaults to 1, and any other value,
        // such as 3, shows the user agreement.
        boolean privacy = getIntent().getIntExtra("type", 1) == 2;
        setCustomTitle(getString(privacy ? R.string.privacy_policy : R.string.user_agreement));
        viewBinding.tvContent.setText(privacy ? R.string.privacy_policy_text : R.string.user_agreement_text);
    }
}
