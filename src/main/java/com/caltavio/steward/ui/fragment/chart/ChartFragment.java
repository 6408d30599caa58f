/*
 * Holds the chart data and zoom mode that chart fragments read when they draw; both are plain
 * settable fields, and zoom starts as horizontal and vertical.
 */
package com.caltavio.steward.ui.fragment.chart;

import com.caltavio.steward.base.BaseFragment;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.AbstractChartData;

public class ChartFragment extends BaseFragment {
    protected AbstractChartData mData;
    protected ZoomType zoomType = ZoomType.HORIZONTAL_AND_VERTICAL;

    public void setChartData(AbstractChartData data) {
        mData = data;
    }

    @SuppressWarnings("unchecked")
    public <T extends AbstractChartData> T getChartData() {
        // The cast is unchecked, so asking for a subtype other than the one stored fails only
        // where the result is assigned.
        return (T) mData;
    }
    
    public void setZoomType(ZoomType type){
        zoomType = type;
    }
}
