// Stand-in for the Ping++ SDK's WebView and its chrome client (extended by a.ChromeClient).
package com.pingplusplus.android;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewEx extends WebView {
    public WebViewEx(Context context) {
        super(context);
    }

    public class a extends WebChromeClient {
        public a() {
        }
    }
}
