// Stand-in for the Ping++ SDK's web page controller, as a.ChromeClient uses it. There is no file
// chooser here, so the chooser answers with no file.
package com.pingplusplus.android.a;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

class WebViewController {
    final Activity activity;

    WebViewController(Activity activity) {
        this.activity = activity;
    }

    void openFileChooser(ValueCallback<Uri[]> uploadFile) {
        uploadFile.onReceiveValue(null);
    }
}
