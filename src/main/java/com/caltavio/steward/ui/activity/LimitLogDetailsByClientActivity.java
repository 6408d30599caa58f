/*
 * Builds the footer of a limit log detail screen for a client recharge entry. It inflates a layout
 * and fills seven text views from the entry's client recharge lines. The mobile number is shown as
 * is. Each of the six amounts is converted with MathUtils.penny2dollar and followed by 元.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseLimitLogDetailsActivity;
import com.caltavio.steward.model.AccountLogDetails;
import com.caltavio.steward.utils.MathUtils;

public class LimitLogDetailsByClientActivity extends BaseLimitLogDetailsActivity {

    @Override
    public View getFootView(AccountLogDetails accountLogDetails) {
        // The footer is inflated with no parent; it is returned to the base class, which decides
        // where it is placed.
        View view = View.inflate(getActivity(), R.layout.view_limit_log_details_client, null);
        TextView tvClientMobile = (TextView) view.findViewById(R.id.tv_client_mobile);
        TextView tvRealAmount = (TextView) view.findViewById(R.id.tv_real_amount);
        TextView tvDepositAmount = (TextView) view.findViewById(R.id.tv_deposit_amount);
        TextView tvPresentAmount = (TextView) view.findViewById(R.id.tv_present_amount);
        TextView tvDepositNewAmount = (TextView) view.findViewById(R.id.tv_deposit_new_amount);
        TextView tvBaseBalance = (TextView) view.findViewById(R.id.tv_base_balance);
        TextView tvPresentBalance = (TextView) view.findViewById(R.id.tv_present_balance);

        // Every line below reads from this object, so the entry must carry client recharge lines
        // or the first getter call fails.
        AccountLogDetails.ClientRechargeLinesBean client = accountLogDetails.getClientRechargeLines();
        tvClientMobile.setText(client.getClient_mobile());
        tvRealAmount.setText(MathUtils.penny2dollar(client.getCharge_amount()) + "元");
        tvDepositAmount.setText(MathUtils.penny2dollar(client.getTotal_charge_amount()) + "元");
        tvPresentAmount.setText(MathUtils.penny2dollar(client.getPresent_amount()) + "元");
        tvDepositNewAmount.setText(MathUtils.penny2dollar(client.getTotal_balance()) + "元");
        tvPresentBalance.setText(MathUtils.penny2dollar(client.getPresent_balance()) + "元");
        tvBaseBalance.setText(MathUtils.penny2dollar(client.getCharge_balance()) + "元");
        return view;
    }
}
