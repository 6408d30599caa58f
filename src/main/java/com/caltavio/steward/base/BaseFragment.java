package com.caltavio.steward.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.caltavio.steward.custom.ContentViewId;

/**
 * Inflates the layout named by @ContentViewId (none without it) and binds it. onViewVisible runs
 * each time the fragment is shown to the user while its view exists: when the view is created
 * with the hint on (a plain fragment, or the pager's current page) and when a pager turns to it.
 */
public class BaseFragment extends Fragment {

    protected View rootView;

    private boolean isViewCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContentViewId contentViewId = getClass().getAnnotation(ContentViewId.class);
        if (contentViewId != null && contentViewId.value() != -1) {
            rootView = inflater.inflate(contentViewId.value(), container, false);
            ButterKnife.bind(this, rootView);
        }
        // null without a layout; Fragment then skips onViewCreated, so onViewVisible never runs.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Covers a page that was made visible before its view existed.
        if (getUserVisibleHint()) {
            onViewVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the view is created; onViewCreated handles that case.
        if (isVisibleToUser && isViewCreated) {
            onViewVisible();
        }
    }

    public void onViewVisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a page whose view was destroyed gets no onViewVisible until it is recreated.
        isViewCreated = false;
    }
}
