/*
 * Wraps a subclass's layout in a container that also holds loading, empty and error views, and
 * setViewVisibility switches among those four. The wrapping happens in setContentView, which
 * BaseActivity.onCreate calls for annotated activities, so the setters here work only after that
 * call.
 */
package com.caltavio.steward.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltavio.steward.R;

/**
 * A BaseActivity whose layout sits under loading, empty and error views. Tapping the empty or
 * error view calls onRefresh, which subclasses override to load again.
 */
public class BaseLayoutActivity extends BaseActivity {

    public enum ViewVisibility {
        LOADING, EMPTY, CONTENT, ERROR
    }

    /**
     * Drawable shown above the empty text; 0 shows none.
     */
    protected int emptyIcon;

    private View contentView;
    private View loadingView;
    private TextView emptyView;
    private TextView errorView;

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup root = (ViewGroup) getLayoutInflater().inflate(R.layout.base_layout_activity, null);
        contentView = getLayoutInflater().inflate(layoutResID, root, false);
        // Index 0 places the content ahead of the state views that base_layout_activity already
        // holds.
        root.addView(contentView, 0);
        loadingView = root.findViewById(R.id.base_loading);
        emptyView = (TextView) root.findViewById(R.id.base_empty);
        errorView = (TextView) root.findViewById(R.id.base_error);
        View.OnClickListener refresh = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        };
        emptyView.setOnClickListener(refresh);
        errorView.setOnClickListener(refresh);
        super.setContentView(root);
    }

    public void onRefresh() {
    }

    public void setEmptyText(String text) {
        emptyView.setText(text);
    }

    public void setErrorText(String text) {
        errorView.setText(text);
    }

    public void setViewVisibility(ViewVisibility visibility) {
        // Exactly one of the four views is left VISIBLE and the rest are GONE; for example, EMPTY
        // shows only the empty text.
        contentView.setVisibility(visibility == ViewVisibility.CONTENT ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(visibility == ViewVisibility.LOADING ? View.VISIBLE : View.GONE);
        errorView.setVisibility(visibility == ViewVisibility.ERROR ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(visibility == ViewVisibility.EMPTY ? View.VISIBLE : View.GONE);
        // emptyIcon is applied on every call, so a changed icon appears from the next call on, and
        // 0 clears it.
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, emptyIcon, 0, 0);
    }
}
