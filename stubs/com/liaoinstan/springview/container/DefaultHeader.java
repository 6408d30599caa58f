// Stand-in for SpringView's DefaultHeader (com.liaoinstan.springview): the line shown at the top while refreshing.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain text line here; SpringView's own header also shows an arrow and progress indicator.
 */
public class DefaultHeader extends TextView {
    public DefaultHeader(Context context) {
        super(context);
        setText("正在刷新...");
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setBackgroundColor(Color.WHITE);
    }
}
