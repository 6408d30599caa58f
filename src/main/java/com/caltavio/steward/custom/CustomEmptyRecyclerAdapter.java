/*
 * Wraps CommonRecyclerAdapter with one extra row at position 0 that holds an empty-state layout,
 * shown only when there is no data. getItemCount adds one and getItemViewType marks position 0 as
 * EMPTY_TYPE. onCreateViewHolder inflates the empty layout for that type. onBindViewHolder shifts
 * every other position down by one before handing it to the parent.
 */
package com.caltavio.steward.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonRecyclerAdapter;
import com.caltavio.steward.adapter.CommonRecyclerViewHolder;

import java.util.List;

/**
 * 在第0个角标处加上一个空布局提示同步
 */
public abstract class CustomEmptyRecyclerAdapter<T> extends CommonRecyclerAdapter<T> {

    /**
     * View type used only for the row at position 0.
     */
    private static final int EMPTY_TYPE = 1003;

    public CustomEmptyRecyclerAdapter(Context context, List<T> dataList, int layoutResId) {
        super(context, dataList, layoutResId);
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonRecyclerViewHolder recyclerViewHolder ;
        if (viewType == EMPTY_TYPE){
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            recyclerViewHolder = new CommonRecyclerViewHolder(mContext, layoutInflater.inflate(R.layout.view_recyclerview_cust_empty, parent, false));
        }else {
            recyclerViewHolder = super.onCreateViewHolder(parent,viewType);
        }
        return recyclerViewHolder;
    };

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        if (getItemViewType(position) == EMPTY_TYPE){
            // getItemCount is 1 only when the data list is empty, so the hint shows then and is
            // hidden as soon as any item exists.
            holder.getView(R.id.emptyLayout).setVisibility(getItemCount()==1?View.VISIBLE:View.GONE);
        }else {
            // Example: with three items getItemCount is 4, and adapter position 2 is bound as
            // parent position 1.
            super.onBindViewHolder(holder,position-1);//使用格外占位空布局，数据顺延一个
        }
    }

    @Override
    public int getItemViewType(int position) {
        int vType = 0;
        if (position == 0){
        //空布局
            vType = EMPTY_TYPE;
        }else {
            vType = super.getItemViewType(position);
        }
        return vType;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount()+1;//数据+ 一个空布局提示
    }

    public abstract void onClickRefreshButton(View v);

}
