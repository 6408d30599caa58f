package com.caltavio.steward.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list; each row is the item layout, filled by convert through a
 * CommonViewHolder that is kept on the row view.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    /**
     * Kept as passed in; the adapter reads it only to inflate new rows.
     */
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never reached with it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are inserted or removed above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row this adapter built earlier, so its tag holds the holder.
        CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(CommonViewHolder holder, T item);

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * Callers call notifyDataSetChanged themselves.
     */
    public void setmDatas(List<T> mDatas) {
        // The list is kept, not copied; later changes to it show after notifyDataSetChanged.
        this.mDatas = mDatas;
    }
}
