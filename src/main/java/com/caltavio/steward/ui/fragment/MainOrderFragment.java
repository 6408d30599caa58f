/*
 * Fragment that adds only a no-argument newInstance factory to BaseFragment.
 */
package com.caltavio.steward.ui.fragment;

import com.caltavio.steward.base.BaseFragment;

public class MainOrderFragment extends BaseFragment {
    public static MainOrderFragment newInstance() {
        MainOrderFragment fragment = new MainOrderFragment();
        return fragment;
    }
}
