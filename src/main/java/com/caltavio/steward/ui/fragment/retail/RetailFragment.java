/*
 * Shows a paged, pull-to-refresh list of retail orders for one type and time range, with the total
 * order count and amount above it. newInstance stores the type and range in the arguments, and
 * onCreateView reads them before making the first request. Pulling down, tapping the refresh
 * button, or receiving a RetailDateEvent with a new range reloads page 1 and replaces the rows;
 * pulling up appends the next page. Both paths share data, page and retailOrderParent, rebuild the
 * list through setListView, and switch between the list, empty and loading layouts with
 * setViewDisplay.
 */
package com.caltavio.steward.ui.fragment.retail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.RetailDateEvent;
import com.caltavio.steward.model.RetailOrder;
import com.caltavio.steward.model.RetailOrderParent;
import com.caltavio.steward.ui.activity.RetailActivity;
import com.caltavio.steward.ui.activity.RetailDetailsActivity;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

@ContentViewId(R.layout.fragment_retail)
public class RetailFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2{
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    @Bind(R.id.tv_retail_number)
    TextView tvRetailNumber;
    @Bind(R.id.tv_retail_amount)
    TextView tvRetailAmount;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;@Bind(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.layout_loading)
    LinearLayout layoutLoading;

    private CommonAdapter<RetailOrder> adapter;
    /**
     * The adapter is given this list when it is created. Pull-down clears and refills it and
     * pull-up appends to it, so after each successful load it holds the loaded pages in order.
     */
    private  List<RetailOrder> data=new LinkedList<>();
    /**
     * Page size sent with every request; together with page it forms the "page:limit" string, so
     * page 3 is sent as "3:20".
     */
    private static final int LIMIT = 20;
    /**
     * 1-based number of the page last requested; it is changed before a request is sent and
     * restored if that request fails.
     */
    private int page = 1;
    private int type;
    private  long start_time;
    private long endTime;
    /**
     * Body of the last successful response. Its count is the server's total for the range and
     * decides whether pull-up stays enabled.
     */
    private RetailOrderParent retailOrderParent;

    /**
     * These keys must match the ones onCreateView reads back.
     */
    public static RetailFragment newInstance(int type,long start_time,long endTime){
        RetailFragment retailFragment = new RetailFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putLong("start_time",start_time);
        bundle.putLong("endTime",endTime);
        retailFragment.setArguments(bundle);
        return retailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before the listener and refresh setup below touch listView and
        // btnRefresh.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        type = getArguments().getInt("type");
        start_time=getArguments().getLong("start_time");
        endTime = getArguments().getLong("endTime");
        // Shows the loading layout, then repeats the same full reload as a pull-down.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setViewDisplay(false,false,true);
                onPullDownToRefresh(listView);
            }
        });
        // Lets onEvent receive date-range changes; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setViewDisplay(false,false,true);
        // Both directions are allowed until the first response shows whether more pages exist.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        // Initial load, with the loading layout already shown.
        onPullDownToRefresh(listView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. Responses that arrive after this see listView == null and return
        // early.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private  void setListView(){
        // The adapter is built once over the data list. Later calls pass the same list again and
        // notify the adapter to redraw, so rows change without a new adapter.
        if (adapter==null){
            adapter=new CommonAdapter<RetailOrder>(getActivity(),data,R.layout.item_retail) {
                @Override
                public void convert(CommonViewHolder holder, final RetailOrder order) {
                    holder.setText(R.id.tv_time,order.getCreated_at());
                    holder.setText(R.id.tv_number,order.getRetail_name());
                    holder.setText(R.id.tv_client_number,order.getClient_mobile());
                    // This column shows the number of lines in the order.
                    holder.setText(R.id.tv_type,String.valueOf(order.getLines().size()));
                    if (order.getAbnormal()==1) {
                        holder.getView(R.id.tv_type_exception).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_type_exception).setVisibility(View.GONE);
                    }
                    // Exactly one of the two tags is visible: type_retail 1 or 2 shows
                    // tv_type_retail, and any other value shows tv_type_return.
                    if (order.getType_retail()==1||order.getType_retail()==2){
                        holder.getView(R.id.tv_type_retail).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_type_return).setVisibility(View.GONE);
                    }else {
                        holder.getView(R.id.tv_type_retail).setVisibility(View.GONE);
                        holder.getView(R.id.tv_type_return).setVisibility(View.VISIBLE);
                    }
                    // Both amounts pass through penny2dollar before they are shown.
                    holder.setText(R.id.tv_real_amount,String.valueOf(MathUtils.penny2dollar(order.getReceived_amount())));
                    holder.setText(R.id.tv_sub_total,String.valueOf(MathUtils.penny2dollar(order.getAmount_order())));
                    // The listener captures this row's order, so a tap opens RetailDetailsActivity
                    // with that order as a Serializable extra.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("RetailDetailsActivity.DATA_KEY", order);
                            ActivityUtils.startActivity(getActivity(), RetailDetailsActivity.class,bundle);
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.setmDatas(data);
            adapter.notifyDataSetChanged();
        }
        // The loading layout is hidden here. Empty data shows emptyLayout and hides the list; any
        // rows show the list and hide emptyLayout.
        setViewDisplay(!data.isEmpty(),data.isEmpty(),false);
    }

    /**
     * Needs retailOrderParent to be non-null; it is only called after a successful response has
     * set it.
     */
    private  void setRetailTextView(){
        tvRetailNumber.setText("单数："+retailOrderParent.getCount());
        tvRetailAmount.setText("总价："+MathUtils.penny2dollar(retailOrderParent.getAmount()));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // oldPage lets a failed reload restore the counter. If three pages were loaded and the
        // reload fails, page goes back to 3, the rows are kept, and the next pull-up still asks
        // for page 4.
        final int oldPage = page;
        page = 1;
        Call<BaseResult<RetailOrderParent>> call= ApiClient.getApi().getRetailOrderList(start_time,endTime,page+":"+LIMIT,type);
        call.enqueue(new ApiCallback<BaseResult<RetailOrderParent>>(getActivity().getClass()) {

            @Override
            public void success(Call<BaseResult<RetailOrderParent>> call, Response<BaseResult<RetailOrderParent>> response, BaseResult<RetailOrderParent> result) {
                // The response can arrive after onDestroyView has nulled the bound views, so it
                // returns before touching them.
                if (listView == null) {
                    return;
                }
                if (result.isSuccess()){
                    retailOrderParent = result.getBody();
                    // A reload starts over from page 1, so the old rows are replaced rather than
                    // appended to.
                    data.clear();
                    data.addAll(result.getBody().getOrders());
                    setListView();
                    setRetailTextView();
                    listView.onRefreshComplete();

                    // Once the loaded rows reach the server total, only pull-down remains. With a
                    // count of 45, 40 loaded rows keep BOTH, and 45 switch to PULL_FROM_START.
                    if (data.size()>=retailOrderParent.getCount()){
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }else {
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // For type 3 the total is also passed to the host through setErrorNumber,
                    // which relies on the host activity being a RetailActivity.
                    if (type==3){
                        ((RetailActivity)getActivity()).setErrorNumber(retailOrderParent.getCount());
                    }
                } else {
                    SuperToastUtils.showError(result.getMsg());
                    // When the server reports failure, the existing rows stay and the view leaves
                    // the loading state for either the list or the empty layout.
                    page = oldPage;
                    setViewDisplay(!data.isEmpty(),data.isEmpty(),false);
                }
                listView.onRefreshComplete();
            }

            @Override
            public void error(Call<BaseResult<RetailOrderParent>> call, Response<BaseResult<RetailOrderParent>> response) {
                if (listView == null) {
                    return;
                }
                // An HTTP error response; its status code is shown in the toast.
                SuperToastUtils.showError("服务器错误：" + response.code());
                page = oldPage;
                listView.onRefreshComplete();
                setViewDisplay(!data.isEmpty(),data.isEmpty(),false);
            }

            @Override
            public void failure(Call<BaseResult<RetailOrderParent>> call, Throwable t) {
                if (listView == null) {
                    return;
                }
                // Request failed without a response; the throwable's text is shown.
                SuperToastUtils.showError(t.toString());
                page = oldPage;
                listView.onRefreshComplete();
                setViewDisplay(!data.isEmpty(),data.isEmpty(),false);
            }
        });
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request so that it names the next page, and each failure path
        // decrements it back. For example, page 2 becomes 3 for the request and returns to 2 if
        // that request fails.
        page++;
        Call<BaseResult<RetailOrderParent>> call= ApiClient.getApi().getRetailOrderList(start_time,endTime,page+":"+LIMIT,type);
        call.enqueue(new ApiCallback<BaseResult<RetailOrderParent>>(getActivity().getClass()) {

            @Override
            public void success(Call<BaseResult<RetailOrderParent>> call, Response<BaseResult<RetailOrderParent>> response, BaseResult<RetailOrderParent> result) {
                if (listView == null) {
                    return;
                }
                if (result.isSuccess()){
                    retailOrderParent = result.getBody();
                    // Appends the new page, so rows already shown stay in place.
                    data.addAll(result.getBody().getOrders());
                    setListView();
                    setRetailTextView();
                    listView.onRefreshComplete();
                    // The same total check as in pull-down decides whether loading more is still
                    // offered.
                    if (data.size()>=retailOrderParent.getCount()){
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }else {
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                } else {
                    SuperToastUtils.showError(result.getMsg());
                    page--;
                    setViewDisplay(!data.isEmpty(),data.isEmpty(),false);
                }
                listView.onRefreshComplete();
            }

            @Override
            public void error(Call<BaseResult<RetailOrderParent>> call, Response<BaseResult<RetailOrderParent>> response) {
                if (listView == null) {
                    return;
                }
                SuperToastUtils.showError("服务器错误：" + response.code());
                page--;
                listView.onRefreshComplete();
                setViewDisplay(!data.isEmpty(),data.isEmpty(),false);
            }

            @Override
            public void failure(Call<BaseResult<RetailOrderParent>> call, Throwable t) {
                if (listView == null) {
                    return;
                }
                SuperToastUtils.showError(t.toString());
                page--;
                listView.onRefreshComplete();
                setViewDisplay(!data.isEmpty(),data.isEmpty(),false);
            }
        });
    }


    /**
     * Each flag controls one layer on its own. The list uses INVISIBLE so it keeps its layout
     * space, while the empty and loading layouts use GONE and collapse.
     */
    private void setViewDisplay(boolean showContent, boolean showEmpty, boolean showLoading) {
        if (showContent) {
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.INVISIBLE);
        }

        if (showEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        if (showLoading) {
            layoutLoading.setVisibility(View.VISIBLE);
        } else {
            layoutLoading.setVisibility(View.GONE);
        }
    }
    /**
     * The posted range replaces both stored times while type stays the same, then the list reloads
     * from page 1 with the loading layout shown.
     */
    @Subscribe
    public void onEvent(RetailDateEvent event){
        endTime=event.getEnd_time();
        start_time=event.getStart_time();
        Log.e("RetailDateEvent","RetailDateEvent");
        setViewDisplay(false,false,true);
        onPullDownToRefresh(listView);
    }
}
