/*
 * Supplies an empty plain View as the footer, so entries of this kind get no extra footer content.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import com.caltavio.steward.base.BaseLimitLogDetailsActivity;
import com.caltavio.steward.model.AccountLogDetails;

public class LimitLogDetailsByNormalActivity extends BaseLimitLogDetailsActivity {
    @Override
    public View getFootView(AccountLogDetails accountLogDetails) {
        return new View(getActivity());
    }
}
