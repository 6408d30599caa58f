/*
 * About screen with no logic of its own; its layout comes from the ContentViewId annotation
 * instead of a setContentView call.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;

/**
 * 描述: 关于界面
 */
@ContentViewId(R.layout.abc_select_dialog_material)
public class AboutInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
