/*
 * App-wide constants; the color array holds four colors, parsed once when the class loads.
 */
package com.caltavio.steward.application;

import android.graphics.Color;

public class Constant {

    /** 下拉刷新圈的颜色 **/
    public static final int[] CHART_COLOR_ARRAY = {
            Color.parseColor("#4CAF50"),
            Color.parseColor("#FF9800"),
            Color.parseColor("#2196F3"),
            Color.parseColor("#F44336")};
}
