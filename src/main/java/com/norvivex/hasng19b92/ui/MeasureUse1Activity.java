/*
 * Measure screen opened through startAc with an int "mode" extra; init reads that extra and sets
 * the title and label to the area texts when it is 1, and to the distance texts otherwise.
 */
package com.norvivex.hasng19b92.ui;

import android.app.Activity;
import android.content.Intent;

/** Measure screen, opened in mode 0 (distance) or 1 (area); it shows its mode. */
public class MeasureUse1Activity extends PlainActivity {
    public static void startAc(Activity activity, int mode) {
        activity.startActivity(new Intent(activity, MeasureUse1Activity.class).putExtra("mode", mode));
    }

    @Override
    public void init() {
        // A missing extra reads as 0, and any other value, say 2, also gives the distance texts.
        boolean area = getIntent().getIntExtra("mode", 0) == 1;
        setCustomTitle(area ? "面积测量" : "距离测量");
        viewBinding.tvContent.setText(area ? "测量模式：面积" : "测量模式：距离");
    }
}
