// Stand-in for com.flipboard.bottomsheet.BottomSheetLayout (served by no registry here): holds the screen's
// content; showWithSheetView lays a sheet at the bottom over a dimmed content, and a tap outside it hides it.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private final FrameLayout mDim;
    private View mSheet;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDim = new FrameLayout(context);
        mDim.setBackgroundColor(0x80000000);
        mDim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
    }

    /**
     * The sheet appears at once here. The Flipboard library slides it up and lets the user drag it
     * down.
     */
    public void showWithSheetView(View sheetView) {
        dismissSheet();
        mSheet = sheetView;
        mDim.addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addView(mDim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void dismissSheet() {
        if (mSheet == null) return;
        mDim.removeView(mSheet);
        removeView(mDim);
        mSheet = null;
    }
}
