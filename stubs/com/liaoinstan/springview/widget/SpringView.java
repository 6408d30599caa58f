// Stand-in for SpringView (com.liaoinstan.springview, served by no registry here): a container for
// one scrolling child; pulling down at its top refreshes, pulling up at its bottom loads more.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {
    private View mHeader;
    private View mFooter;
    private OnFreshListener mListener;
    private boolean mBusy;
    private float mDownY;
    private final int mPull;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPull = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setHeader(View header) {
        mHeader = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooter(View footer) {
        mFooter = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    /** Watches every drag over the child: a long enough pull past an end starts a fresh or load. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mBusy) {
            View child = getChildAt(0);
            float dy = ev.getY() - mDownY;
            // A pull fires the moment it passes the threshold, with no dragging or release; the
            // header or footer then just appears until onFinishFreshAndLoad. The library instead
            // lets the header be dragged into view and refreshes on release.
            if (dy > mPull && !child.canScrollVertically(-1)) callFresh();
            else if (dy < -mPull && !child.canScrollVertically(1)) callLoadMore();
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    public void callFresh() {
        mBusy = true;
        if (mHeader != null) mHeader.setVisibility(VISIBLE);
        if (mListener != null) mListener.onRefresh();
    }

    public void callLoadMore() {
        mBusy = true;
        if (mFooter != null) mFooter.setVisibility(VISIBLE);
        if (mListener != null) mListener.onLoadmore();
    }

    public void onFinishFreshAndLoad() {
        mBusy = false;
        if (mHeader != null) mHeader.setVisibility(GONE);
        if (mFooter != null) mFooter.setVisibility(GONE);
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }
}
