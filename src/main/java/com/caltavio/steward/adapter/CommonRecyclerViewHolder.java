/*
 * Holds one RecyclerView row and caches its child views by id, so the row is searched only once
 * for each id the holder uses.
 */
package com.caltavio.steward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder for CommonRecyclerAdapter: caches the row's views by id.
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    public CommonRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // A miss is searched for in the row and stored; an id the row lacks stores null and is
        // searched for again on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * The view under viewId must be a TextView, or the cast throws ClassCastException.
     */
    public CommonRecyclerViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public void onItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
