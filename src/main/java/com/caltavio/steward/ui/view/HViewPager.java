package com.caltavio.steward.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HViewPager extends ViewPager {

    private boolean enabled;//是否可以滑动

    private int startX;
    private int startY;

    public HViewPager(Context context) {
        super(context);
    }

    public HViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 不可滑动时返回false，不消费触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when disabled means a disabled pager consumes no touch, so it never scrolls by
        // drag; setCurrentItem still changes pages.
        return this.enabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.enabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return enabled ? super.dispatchTouchEvent(event):super.dispatchTouchEvent(event);
    }

    /**
     * Starts false, so paging by touch stays off until this is called with true.
     */
    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
