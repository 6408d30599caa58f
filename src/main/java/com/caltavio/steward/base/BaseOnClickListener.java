/*
 * Drops repeated clicks: onClick forwards to the subclass's doClick only when at least
 * intervalTime milliseconds have passed since the last forwarded click on the same listener. Each
 * listener keeps its own lastTime. clickEventMap is a single static map shared by all listeners,
 * and onEvent updates it when an ApiCancelEvent arrives.
 */
package com.caltavio.steward.base;

import android.view.View;

import com.caltavio.steward.event.ApiCancelEvent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 防止重复点击
 */
public abstract class BaseOnClickListener implements View.OnClickListener {

    private static final long DEFAULT_TIME = 1000L;

    private long intervalTime = DEFAULT_TIME;

    /**
     * Starts at 0, so the first click always passes; it is updated only by clicks that are
     * forwarded.
     */
    private long lastTime;

    public static Map<String, List<ClickEvent>> clickEventMap = new LinkedHashMap<>();

    @Override
    public void onClick(View v) {

        try {
            long thisTime = System.currentTimeMillis();

            // With the default 1000 ms, clicks at t, t+400 and t+1000 forward the first and the
            // third; the ignored t+400 does not restart the window.
            if (thisTime - lastTime >= intervalTime) {

                // Set before doClick, so the window still holds even if doClick throws.
                lastTime = thisTime;

                doClick(v);

            }
        } catch (Throwable e) {
            // Any throwable from doClick is printed and swallowed, so a failing handler does not
            // crash the app.
            e.printStackTrace();
        }
    }

    public abstract void doClick(View v);


    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    @Subscribe
    public void onEvent(ApiCancelEvent event){
        String key = event.getClz().getName();
        clickEventMap.put(key,null);
    }

    public class ClickEvent {

        private String clickTime;

        private String viewString;

        public String getClickTime() {
            return clickTime;
        }

        public void setClickTime(String clickTime) {
            this.clickTime = clickTime;
        }

        public String getViewString() {
            return viewString;
        }

        public void setViewString(String viewString) {
            this.viewString = viewString;
        }
    }

}
