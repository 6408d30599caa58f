/*
 * Shows one commodity passed in as a Parcelable extra and lets the user switch it between on sale
 * and off sale. initData fills the labels and calls setStatus, which derives both the status text
 * and the button label from the commodity's status string. Clicking the button sends the opposite
 * status to the server. On success it posts a CommodityChangeSuccessEvent carrying the gid and new
 * status for other screens, then stores the new status locally and redraws.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.CommodityChangeSuccessEvent;
import com.caltavio.steward.model.CommoditySearch;
import com.caltavio.steward.utils.MathUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 商品详情：查看商品并切换在售/停售
 */
@ContentViewId(R.layout.activity_commodity_detail)
public class CommodityDetailActivity extends BaseActivity {
    /**
     * Callers must put a CommoditySearch Parcelable under this key, because initData reads its
     * fields straight away.
     */
    public static final String COMMODITY_KEY = "CommodityDetailActivity.COMMODITY_KEY";

    private CommoditySearch commodity;
    private TextView tvName;
    private TextView tvBarcode;
    private TextView tvSpec;
    private TextView tvPrice;
    private TextView tvClientPrice;
    private TextView tvStatus;
    private Button btnStatus;

    @Override
    protected void initView(int contentViewId) {
        setTitle("商品详情");
        tvName = (TextView) findViewById(R.id.tv_commodity_name);
        tvBarcode = (TextView) findViewById(R.id.tv_commodity_barcode);
        tvSpec = (TextView) findViewById(R.id.tv_commodity_spec);
        tvPrice = (TextView) findViewById(R.id.tv_commodity_price);
        tvClientPrice = (TextView) findViewById(R.id.tv_commodity_client_price);
        tvStatus = (TextView) findViewById(R.id.tv_commodity_status);
        btnStatus = (Button) findViewById(R.id.btn_status);
    }

    @Override
    protected void initData() {
        commodity = getIntent().getParcelableExtra(COMMODITY_KEY);
        String uom = commodity.getUom_name();
        tvName.setText(commodity.getName());
        tvBarcode.setText("条码：" + commodity.getBarcode());
        tvSpec.setText("规格：" + commodity.getSpec());
        // Both prices go through penny2dollar before display and are suffixed with the unit name,
        // giving text of the form 原价：<price>/<uom>.
        tvPrice.setText("原价：" + MathUtils.penny2dollar(commodity.getPrice()) + "/" + uom);
        tvClientPrice.setText("会员价：" + MathUtils.penny2dollar(commodity.getPrice_client()) + "/" + uom);
        setStatus();
    }

    /**
     * "0" 为停售，其他为在售
     */
    private void setStatus() {
        if (commodity.getStatus().equals("0")) {
            tvStatus.setText("状态：停售");
            btnStatus.setText("上架在售");
        } else {
            tvStatus.setText("状态：在售");
            btnStatus.setText("停售");
        }
    }

    @Override
    protected void addViewListener() {
        btnStatus.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // Toggle rule: "0" becomes "1" and any other value becomes "0"; final so the
                // callback below can read it.
                final String status = commodity.getStatus().equals("0") ? "1" : "0";
                Call<BaseResult<Object>> call = ApiClient.getApi().changeCommodityStatus(status, commodity.getOrder_id());
                call.enqueue(new ApiDialogCallback<Object>(getActivity(), "正在提交", "修改成功") {
                    @Override
                    public void success(BaseResult<Object> result) {
                        // The event uses the commodity's gid as its id, while the request itself
                        // identified the commodity by order_id.
                        CommodityChangeSuccessEvent event = new CommodityChangeSuccessEvent();
                        event.setId(commodity.getGid());
                        event.setStatus(status);
                        EventBus.getDefault().post(event);
                        // Updating the local copy means the next click computes its toggle from
                        // the new state rather than the one loaded at start.
                        commodity.setStatus(status);
                        setStatus();
                    }
                });
            }
        });
    }
}
