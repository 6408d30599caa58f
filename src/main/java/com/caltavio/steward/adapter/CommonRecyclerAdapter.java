/*
 * Binds a list to a RecyclerView with one row layout. onCreateViewHolder inflates a row for each
 * new holder, and onBindViewHolder takes the item at the position, sets the row's click handler
 * and then passes the row to convert. Subclasses supply convert and onItemClick. setData swaps the
 * list, after which the caller must notify.
 */
package com.caltavio.steward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list; every row is the item layout, filled by convert, and a tap on
 * a row calls onItemClick (convert may set its own listener instead).
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself; viewType is ignored, so
        // every row uses mLayoutId.
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new CommonRecyclerViewHolder(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(final CommonRecyclerViewHolder holder, final int position) {
        final T item = mDatas.get(position);
        // This is set on every bind and replaces the listener left by the row's previous item;
        // convert runs afterwards, so a listener it sets on the row wins.
        holder.onItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(holder, position, item);
            }
        });
        convert(holder, position, item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Callers call notifyDataSetChanged themselves.
     */
    public void setData(List<T> data) {
        this.mDatas = data;
    }

    public abstract void convert(CommonRecyclerViewHolder holder, int position, T item);

    public abstract void onItemClick(CommonRecyclerViewHolder holder, int position, T item);
}
