// Stand-in for SpringView's DefaultFooter (com.liaoinstan.springview): the line shown at the bottom while loading more.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain text line here; SpringView's own footer also shows a progress indicator.
 */
public class DefaultFooter extends TextView {
    public DefaultFooter(Context context) {
        super(context);
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setBackgroundColor(Color.WHITE);
    }
}
