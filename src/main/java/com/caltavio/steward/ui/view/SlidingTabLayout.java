/*
 * Builds one TextView tab per pager page inside an inner LinearLayout strip and keeps the strip in
 * step with the pager through a page change listener. The listener passes the pager's position and
 * offset to the strip, which colours the tab nearest the scroll point and draws the bar partway
 * between the current tab and the next. The outer view scrolls to keep that point centred.
 * setViewPager needs a pager that already has its adapter.
 */
package com.caltavio.steward.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltavio.steward.R;

/**
 * A row of tabs, one per page title of a ViewPager, with a bar under the current tab that follows
 * the pager's scrolling. Tapping a tab turns the pager to it. Tabs share the width when they fit,
 * otherwise the row scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int TEXT_COLOR = 0xFF666666;

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private int[] indicatorColors;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the view's width so weight-1 tabs share any spare width when
        // their total is narrower.
        setFillViewport(true);
        TypedValue value = new TypedValue();
        // Default bar colour comes from the theme attribute.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        indicatorColors = new int[]{value.data};
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Colours of the bar, used in turn by tab position.
     */
    public void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        // Only redraws the bar; tab text colours change on the next onScrolled call.
        tabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Clears tabs from an earlier call so the strip matches this adapter's page count.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // Wrap content with weight 1: tabs split the spare width when they fit, and the row
            // scrolls when they do not.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.onScrolled(position, positionOffset);
                View tab = tabStrip.getChildAt(position);
                if (tab != null) {
                    // Scrolls so the point positionOffset of the way across the current tab sits
                    // at the view's centre.
                    scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - getWidth() / 2 + tab.getWidth() / 2, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Settles on the selected page with zero offset, for example after a tap jumps
                // several pages.
                tabStrip.onScrolled(position, 0f);
            }
        });
        // Marks the pager's current page before any scroll event arrives.
        tabStrip.onScrolled(viewPager.getCurrentItem(), 0f);
    }

    private class TabStrip extends LinearLayout {

        private final Paint paint = new Paint();
        private final int indicatorHeight;
        private int selectedPosition;
        /**
         * Fraction, from 0 up to 1, of the way from selectedPosition to the next tab.
         */
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        }

        void onScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            // The highlight switches at halfway: position 2 with offset 0.6 highlights tab 3.
            int selected = offset > 0.5f ? position + 1 : position;
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i)).setTextColor(i == selected ? color(i) : TEXT_COLOR);
            }
            invalidate();
        }

        private int color(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selectedPosition);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(selectedPosition + 1);
            if (next != null && selectionOffset > 0f) {
                // Linear interpolation: offset 0.25 moves each edge a quarter of the way to the
                // next tab's matching edge.
                left += selectionOffset * (next.getLeft() - left);
                right += selectionOffset * (next.getRight() - right);
            }
            // The bar keeps the left page's colour for the whole scroll.
            paint.setColor(color(selectedPosition));
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
        }
    }
}
