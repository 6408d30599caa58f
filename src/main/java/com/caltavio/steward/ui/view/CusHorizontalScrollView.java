package com.caltavio.steward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that scrolls its partner to the same x, so a title row and its table
 * move together. Two views are paired by setting each as the other's partner.
 */
public class CusHorizontalScrollView extends HorizontalScrollView {

    private CusHorizontalScrollView synView;

    public CusHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSynHorizontalScrollView(CusHorizontalScrollView synView) {
        this.synView = synView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (synView != null) {
            // The partner's scroll calls back into this view with the same x. scrollTo to the
            // current position does not raise onScrollChanged, so the pair does not loop.
            synView.scrollTo(l, t);
        }
    }
}
