/*
 * Web page screen: startIntent passes a "type" extra, and init uses it to pick the title and the
 * URL string resource, then adds a WebView with JavaScript enabled to the plain layout's root and
 * loads the page.
 */
package com.norvivex.hasng19b92.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.yst.weixingdaohang.R;

/** Web pages: type 1 the subway page, 2 the bus page. */
public class SubwayBusWebViewActivity extends PlainActivity {
    public static void startIntent(Context context, int type) {
        context.startActivity(new Intent(context, SubwayBusWebViewActivity.class).putExtra("type", type));
    }

    @Override
    public void init() {
        // A missing extra defaults to 1, the subway page; any value other than 1 gives the bus
        // page.
        boolean subway = getIntent().getIntExtra("type", 1) == 1;
        setCustomTitle(subway ? "地铁线路" : "公交查询");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The WebView goes after the layout's own children; HomeTest finds it at index 2 of the
        // root.
        viewBinding.getRoot().addView(webView);
        webView.loadUrl(getString(subway ? R.string.subway_url : R.string.bus_url));
    }
}
