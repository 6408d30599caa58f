/*
 * Shows one page of store orders in a pull-to-refresh list, with a spinner while the request runs.
 * onCreateView binds the views, then init requests page 1 with 20 entries. On a successful result,
 * init replaces the shared list and hands it to the adapter, and every outcome ends by swapping
 * the spinner back for the list. The inner adapter reads the same list field and picks a row
 * layout and the fields to show from each order's status. Server errors and network failures are
 * shown as toasts.
 */
package com.caltavio.steward.ui.fragment.store_order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.model.StoreOrder;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Created through newInstance with no arguments and no saved state, so each new view loads page 1
 * again.
 */
public class StoreOrderAllFragment extends BaseFragment {

    /**
     * Filled by the generated binder in onCreateView and set back to null in onDestroyView; the
     * methods that touch the views check for null first.
     */
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.listView)
    PullToRefreshListView listView;

    /**
     * Single list instance that the adapter also reads. It is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged shows the new contents.
     */
    private List<StoreOrder> list = new LinkedList<>();
    private ListViewAdapter adapter;
    /**
     * Page number sent with the request. Nothing in this class changes it, so the request always
     * asks for page 1.
     */
    private int page = 1;

    public static StoreOrderAllFragment newInstance() {
        return new StoreOrderAllFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_store_order, container, false);
        // Binding must come before init, because showProgress returns early while the fields are
        // still null and the spinner would never appear.
        ButterKnife.bind(this, view);
        init();
        addViewListener();
        return view;
    }

    private void addViewListener() {
        this.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    private void init() {
        showProgress(true);
        // The second argument has the form "page:size", so page 1 gives "1:20". The first argument
        // is passed as null.
        Call<BaseResult<List<StoreOrder>>> call = ApiClient.getApi().getStoreOrderList(null, page + ":20");
        // The callback is built from the host activity's class, so the fragment must be attached
        // when init runs, which holds during onCreateView.
        call.enqueue(new ApiCallback<BaseResult<List<StoreOrder>>>(getActivity().getClass()) {
            @Override
            public void success(Call<BaseResult<List<StoreOrder>>> call, Response<BaseResult<List<StoreOrder>>> response, BaseResult<List<StoreOrder>> result) {
                // A response can arrive yet carry a failure flag. In that case the old rows stay
                // and only the message is shown.
                if (result.isSuccess()) {
                    // Clearing before addAll replaces the rows rather than appending, so repeated
                    // loads do not duplicate orders.
                    list.clear();
                    list.addAll(result.getBody());
                    setListView();
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }
                showProgress(false);
            }

            @Override
            public void error(Call<BaseResult<List<StoreOrder>>> call, Response<BaseResult<List<StoreOrder>>> response) {
                // Shows the response's HTTP status code after a fixed prefix.
                SuperToastUtils.showError("错误码：" + response.code());
                showProgress(false);
            }

            @Override
            public void failure(Call<BaseResult<List<StoreOrder>>> call, Throwable t) {
                // failure receives the thrown exception, and its toString text (class name and
                // message) is shown.
                SuperToastUtils.showError(t.toString());
                showProgress(false);
            }
        });
    }

    /**
     * Shows exactly one of the spinner and the list: true shows the spinner and hides the list,
     * false does the reverse.
     */
    public void showProgress(boolean loading) {
        if (this.progressBar == null || this.listView == null) {
            return;
        }
        if (loading) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        } else {
            this.progressBar.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates and attaches the adapter on the first load. Later loads only notify it, since it
     * already reads the shared list.
     */
    private void setListView() {
        if (this.listView == null) {
            return;
        }
        if (adapter == null) {
            adapter = new ListViewAdapter();
            this.listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a callback arriving after this skips the null views.
        ButterKnife.unbind(this);
    }

    /**
     * Picks a layout per order_status: 0 awaiting confirmation, 1-2, 8-9 and 3-4 share one layout,
     * 5-6 another, 7 completed.
     */
    public class ListViewAdapter extends BaseAdapter {

        /**
         * The count comes straight from the shared list, so it changes as soon as init refills the
         * list.
         */
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, not an order identifier.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row for the order's status; convertView is not reused,
            // and every handled branch overwrites it.
            StoreOrder order = list.get(position);
            if (order.getOrder_status() == 0) { // 待确认
                convertView = View.inflate(getActivity(), R.layout.item_store_order_wait_confirm, null);
                // tv_profit later gets the commission, run through MathUtils.penny2dollar and
                // placed between a fixed prefix and suffix.
                TextView tvProfit = (TextView) convertView.findViewById(R.id.tv_profit);
                TextView tvState = (TextView) convertView.findViewById(R.id.tv_state);
                TextView tvReceiveAddress = (TextView) convertView.findViewById(R.id.tv_receive_address);
                TextView tvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
                TextView tvPackageNumber = (TextView) convertView.findViewById(R.id.tv_package_number);
                Button button = (Button) convertView.findViewById(R.id.btn_confirm_order);
                Button button1 = (Button) convertView.findViewById(R.id.btn_reject_order);

                // 设置数据
                tvProfit.setText("本单盈利" + MathUtils.penny2dollar(order.getCommission()) + "元");
                tvState.setText("待接单");
                // The address is the province, city, district and street fields joined with no
                // separator, after a fixed label.
                tvReceiveAddress.setText("收货地址：" + order.getProvince_name() + order.getCity_name() + order.getDistrict_name() + order.getAddress());
                // The package count is the number of order lines, so an order with 3 lines shows
                // "3".
                tvPackageNumber.setText(String.valueOf(order.getLines().size()));
                // The raw distance value gets a fixed unit suffix, with no rounding or formatting.
                tvDistance.setText(order.getDistance() + "米");
            } else if (order.getOrder_status() == 1 || order.getOrder_status() == 2 || order.getOrder_status() == 8 || order.getOrder_status() == 9) {
                convertView = View.inflate(getActivity(), R.layout.item_store_order_wait_receiver, null);
                TextView tvOrderNumber = (TextView) convertView.findViewById(R.id.tv_order_number);
                TextView tvReceiver = (TextView) convertView.findViewById(R.id.tv_receiver_name);
                TextView tvReceiverNumber = (TextView) convertView.findViewById(R.id.tv_receiver_number);
                TextView tvPackageNumber = (TextView) convertView.findViewById(R.id.tv_package_number);

                // 设置数据
                tvOrderNumber.setText(order.getErp_retail_name());
                tvReceiver.setText(order.getReceiver());
                tvReceiverNumber.setText(order.getMobile());
                tvPackageNumber.setText(String.valueOf(order.getLines().size()));
            } else if (order.getOrder_status() == 3 || order.getOrder_status() == 4) {
                // Same layout and fields as the previous branch; only the status values that reach
                // it differ.
                convertView = View.inflate(getActivity(), R.layout.item_store_order_wait_receiver, null);
                TextView tvOrderNumber = (TextView) convertView.findViewById(R.id.tv_order_number);
                TextView tvReceiver = (TextView) convertView.findViewById(R.id.tv_receiver_name);
                TextView tvReceiverNumber = (TextView) convertView.findViewById(R.id.tv_receiver_number);
                TextView tvPackageNumber = (TextView) convertView.findViewById(R.id.tv_package_number);

                // 设置数据
                tvOrderNumber.setText(order.getErp_retail_name());
                tvReceiver.setText(order.getReceiver());
                tvReceiverNumber.setText(order.getMobile());
                tvPackageNumber.setText(String.valueOf(order.getLines().size()));
            } else if (order.getOrder_status() == 5 || order.getOrder_status() == 6) {
                // Statuses 5 and 6 use the delivery layout. It shows the receiver, the mobile
                // number, the joined address without the label used for status 0, and the line
                // count.
                convertView = View.inflate(getActivity(), R.layout.item_store_order_wait_delivery, null);
                TextView tvReceiverName = (TextView) convertView.findViewById(R.id.tv_receiver_name);
                TextView tvReceiverNumber = (TextView) convertView.findViewById(R.id.tv_receiver_number);
                TextView tvReceiverAddress = (TextView) convertView.findViewById(R.id.tv_receive_address);
                TextView tvPackageNumber = (TextView) convertView.findViewById(R.id.tv_package_number);
                Button btnNav = (Button) convertView.findViewById(R.id.btn_navigation);
                Button btnFailure = (Button) convertView.findViewById(R.id.btn_failure);
                Button btnComplete = (Button) convertView.findViewById(R.id.btn_complete);

                // 设置数据
                tvReceiverName.setText(order.getReceiver());
                tvReceiverNumber.setText(order.getMobile());
                tvReceiverAddress.setText(order.getProvince_name() + order.getCity_name() + order.getDistrict_name() + order.getAddress());
                tvPackageNumber.setText(String.valueOf(order.getLines().size()));
            } else if (order.getOrder_status() == 7) { // 已完成
                // The completed row sets the profit, a fixed state label, the order number, the
                // receiver and the mobile number.
                convertView = View.inflate(getActivity(), R.layout.item_store_order_complete, null);
                TextView tvProfit = (TextView) convertView.findViewById(R.id.tv_profit);
                TextView tvState = (TextView) convertView.findViewById(R.id.tv_state);
                TextView tvOrderNumber = (TextView) convertView.findViewById(R.id.tv_order_number);
                TextView tvReceiverName = (TextView) convertView.findViewById(R.id.tv_receiver_name);
                TextView tvReceiverNumber = (TextView) convertView.findViewById(R.id.tv_receiver_number);
                TextView tvReceiveTime = (TextView) convertView.findViewById(R.id.tv_receive_time);

                // 设置数据
                tvProfit.setText("本单盈利" + MathUtils.penny2dollar(order.getCommission()) + "元");
                tvState.setText("已完成");
                tvOrderNumber.setText(order.getErp_retail_name());
                tvReceiverName.setText(order.getReceiver());
                tvReceiverNumber.setText(order.getMobile());
            }
            return convertView;
        }
    }
}
