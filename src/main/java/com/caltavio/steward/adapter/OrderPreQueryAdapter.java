/*
 * Adapts OrderQuery items for a sticky-header list, grouping rows under a header that shows each
 * item's expected arrival date. Header ids come from the date string's hashCode, so rows with
 * equal dates share one id.
 */
package com.caltavio.steward.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltavio.steward.R;
import com.caltavio.steward.model.OrderQuery;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public abstract class OrderPreQueryAdapter extends CommonAdapter<OrderQuery> implements StickyListHeadersAdapter {

    private List<OrderQuery> mDatas;
    private Context context;

    public OrderPreQueryAdapter(Context context, List<OrderQuery> datas, int layoutId) {
        super(context, datas, layoutId);
        mDatas = datas;
        this.context = context;
    }
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A fresh header view is inflated on every call; convertView is not reused.
        TextView tvHeader = (TextView) View.inflate(context, R.layout.view_order_pre_query_headers, null);
        OrderQuery orderQuery = mDatas.get(position);
        //header显示预计到店日期
        tvHeader.setText(orderQuery.getExpected_arrival_date() + "到店");
        return tvHeader;
    }

    /**
     * 以预计到店日期分组，同一日期返回相同的id
     */
    @Override
    public long getHeaderId(int position) {
        OrderQuery orderQuery = mDatas.get(position);
        // Equal date strings give equal hashes, so two rows dated the same return the same id and
        // fall under one header.
        return orderQuery.getExpected_arrival_date().hashCode();
    }
}
