package common.base.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for the maker's ad library: the ad service is not rebuilt, so it shows no ad. */
public class AdControl {
    public void showAd(ViewGroup container, Activity activity) {
    }
}
