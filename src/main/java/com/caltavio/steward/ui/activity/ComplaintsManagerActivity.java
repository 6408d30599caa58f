/*
 * Opens an activity on the activity_complaints_manager layout named through ContentViewId. Its
 * three overrides only call the superclass, so its setup, views and listeners all come from
 * BaseActivity.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;

@ContentViewId(R.layout.activity_complaints_manager)
public class ComplaintsManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(int flags) {
        super.initView(flags);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
    }
}
