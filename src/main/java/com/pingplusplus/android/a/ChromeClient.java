/*
 * Chrome client that leaves the activity when the page closes its window and hands file selection
 * to the shared controller.
 */
package com.pingplusplus.android.a;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingplusplus.android.WebViewEx;

class ChromeClient extends WebViewEx.a {

    final WebViewController controller;

    ChromeClient(WebViewController controller, WebViewEx webViewEx) {
        webViewEx.super();
        this.controller = controller;
    }

    @Override
    public void onCloseWindow(WebView view) {
        super.onCloseWindow(view);
        view.destroy();

        controller.activity.onBackPressed();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFile, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells WebView the controller now owns uploadFile and must call
        // onReceiveValue, with null to cancel.
        this.controller.openFileChooser(uploadFile);
        return true;
    }
}
