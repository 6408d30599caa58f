package com.caltavio.steward.ui.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltavio.steward.event.ChartWebViewPageFinishedEvent;
import com.github.abel533.echarts.Option;
import com.github.abel533.echarts.json.GsonUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * Draws an ECharts Option in the chart page of the assets (echarts/echarts.html). An option set
 * before the page has loaded is kept and drawn once it has; the finished load is also posted as
 * ChartWebViewPageFinishedEvent. A tap on a series comes back through the "Android" bridge.
 */
public class EChartsWebView extends WebView {

    private static final String PAGE_URL = "file:///android_asset/echarts/echarts.html";

    /**
     * Stays true after the first load. From then on, scripts run at once instead of waiting.
     */
    private boolean isPageFinished;
    /**
     * Script waiting for the page, the last setOption (or clear) before it loaded.
     */
    private String pendingScript;
    private OnWebViewClickListener onWvClickListener;

    public EChartsWebView(Context context) {
        super(context);
        init();
    }

    public EChartsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EChartsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EChartsWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // The page reaches onSeriesClick through the name "Android". From API 17, only
        // @JavascriptInterface methods are exposed to it.
        addJavascriptInterface(new JsBridge(), "Android");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set before the pending script runs, so any call made from here on runs at once.
                isPageFinished = true;
                if (pendingScript != null) {
                    runScript(pendingScript);
                    pendingScript = null;
                }
                // Posted after the pending script has been dispatched.
                EventBus.getDefault().post(new ChartWebViewPageFinishedEvent());
            }
        });
        loadUrl(PAGE_URL);
    }

    /**
     * Draws the option, replacing the chart drawn before.
     */
    public void setOption(Option option) {
        // The option is serialized to JSON and embedded in the script text.
        runOrKeep("setOption(" + GsonUtil.format(option) + ")");
    }

    public void clear() {
        runOrKeep("clearChart()");
    }

    public void setOnWvClickListener(OnWebViewClickListener onWvClickListener) {
        this.onWvClickListener = onWvClickListener;
    }

    private void runOrKeep(String script) {
        if (isPageFinished) {
            runScript(script);
        } else {
            pendingScript = script;
        }
    }

    private void runScript(String script) {
        // evaluateJavascript exists from API 19. Older versions run the script by loading a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    private class JsBridge {
        /**
         * Called by the page on a click of a series, off the main thread.
         */
        @JavascriptInterface
        public void onSeriesClick(String params, final int dataIndex) {
            // Parsing happens on the bridge thread. Only the listener call is posted to the UI
            // thread. dataIndex comes in as its own argument, separate from EventData.dataIndex.
            final EventData data = new Gson().fromJson(params, EventData.class);
            post(new Runnable() {
                @Override
                public void run() {
                    if (onWvClickListener != null) {
                        onWvClickListener.onSeriesClick(data, dataIndex);
                    }
                }
            });
        }
    }

    public interface OnWebViewClickListener {
        void onSeriesClick(EventData data, int dataIndex);
    }

    /**
     * The ECharts click parameters of a series item.
     */
    public static class EventData {
        public String componentType;
        public String seriesType;
        public int seriesIndex;
        public String seriesName;
        public String name;
        public int dataIndex;
    }
}
