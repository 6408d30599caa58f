package com.caltavio.steward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView of the order query page.
 */
public class BScrollView extends ScrollView {

    /**
     * Only the XML constructor exists, so this view can be built from a layout but not from code
     * alone.
     */
    public BScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
