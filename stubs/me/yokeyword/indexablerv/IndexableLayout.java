// Stand-in for me.yokeyword.indexablerv.IndexableLayout (IndexableRecyclerView, served by no registry here):
// a layout holding the RecyclerView that shows an IndexableAdapter's titled groups.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IndexableLayout extends FrameLayout {
    private final RecyclerView mRecyclerView;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        // The library's layout also adds a side letter index bar; this stub adds only the
        // RecyclerView.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
