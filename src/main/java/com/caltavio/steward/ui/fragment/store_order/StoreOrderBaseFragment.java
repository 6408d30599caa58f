/*
 * Shared base for store-order list tabs that load orders for one set of statuses, page by page,
 * into a pull-to-refresh list. Subclasses supply the status filter through getOrderStatus and the
 * row adapter through getAdapter. The base owns the list, the page counter, and the choice of
 * which of the list, spinner and empty layout is visible. init and pull-down reload page 1 and
 * replace the list, pull-up asks for the next page and appends, and each request puts the old page
 * back if it does not succeed. An EventBus StoreOrderRefreshEvent whose status appears in the
 * subclass's filter triggers init again.
 */
package com.caltavio.steward.ui.fragment.store_order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.event.StoreOrderRefreshEvent;
import com.caltavio.steward.model.StoreOrder;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public abstract class StoreOrderBaseFragment extends BaseFragment {

    /**
     * Found by id in onCreateView. It must be set before init, because showViewVisibility uses it
     * without a null check.
     */
    ProgressBar progressBar;
    PullToRefreshListView listView;

    /**
     * Page size sent with every request, and also the threshold for detecting the last page.
     */
    private static final int LIMIT = 20;
    private LinearLayout emptyLayout;
    private Button btnRefresh;
    /**
     * Created lazily from getAdapter on the first successful load and never replaced afterwards.
     */
    private BaseAdapter adapter;
    private View rootView;
    /**
     * Page last requested, counting from 1. Each request path saves it first so it can be restored
     * when the request fails.
     */
    private int page = 1;
    /**
     * Passed to getAdapter once and afterwards only cleared or appended to, so the adapter keeps
     * seeing current data.
     */
    private List<StoreOrder> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册事件
        EventBus.getDefault().register(this);
    }

    /**
     * Registration lasts from onCreate to onDestroy, the whole fragment lifetime rather than just
     * the view's.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销事件
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_store_order, null);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progress_bar);
        this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.listView);
        this.emptyLayout = (LinearLayout) this.rootView.findViewById(R.id.emptyLayout);
        this.btnRefresh = (Button) this.rootView.findViewById(R.id.btn_refresh);
        // The views above must be found before init, which changes their visibility right away.
        init();
        addViewListener();
        return this.rootView;
    }

    private void addViewListener() {
        this.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down discards the loaded pages and fetches page 1 again.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 旧页码
                int oldPage = page;
                // 设置下拉的页码为1
                page = 1;

                // With page 1 and LIMIT 20 the paging argument is "1:20"; the first argument is
                // the subclass's status filter.
                Call<BaseResult<List<StoreOrder>>> call = ApiClient.getApi().getStoreOrderList(getOrderStatus(), page + ":" + LIMIT);
                call.enqueue(new ApiCallback<BaseResult<List<StoreOrder>>>(getActivity().getClass()) {
                    @Override
                    public void success(Call<BaseResult<List<StoreOrder>>> call, Response<BaseResult<List<StoreOrder>>> response, BaseResult<List<StoreOrder>> result) {
                        if (result.isSuccess()) {
                            list.clear();
                            list.addAll(result.getBody());
                            setListView();
                        } else {
                            SuperToastUtils.showError(result.getMsg());
                            // 恢复旧页码
                            page = oldPage;
                        }
                        // Every callback ends the pull animation, whatever the outcome.
                        listView.onRefreshComplete();

                        // A short page means there is no more data. For example, 13 orders is
                        // below 20, so only pulling from the start stays enabled. A full page of
                        // 20 re-enables both directions and the load-more label.
                        if (result.getBody().size() < LIMIT) {
                            listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了~");
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            listView.getLoadingLayoutProxy(false, true).setPullLabel("加载更多...");
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    }

                    @Override
                    public void error(Call<BaseResult<List<StoreOrder>>> call, Response<BaseResult<List<StoreOrder>>> response) {
                        SuperToastUtils.showError("错误码：" + response.code());
                        // 恢复旧页码
                        page = oldPage;
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void failure(Call<BaseResult<List<StoreOrder>>> call, Throwable t) {
                        SuperToastUtils.showFailure(t.toString());
                        // 恢复旧页码
                        page = oldPage;
                        listView.onRefreshComplete();
                    }
                });
            }

            // Pull-up advances the page before requesting, for example from 2 to 3, and restores 2
            // if the request does not succeed.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 旧页码
                int oldPage = page;
                // 页码+1
                page++;

                // For page 3 the paging argument is "3:20".
                Call<BaseResult<List<StoreOrder>>> call = ApiClient.getApi().getStoreOrderList(getOrderStatus(), page + ":" + LIMIT);
                call.enqueue(new ApiCallback<BaseResult<List<StoreOrder>>>(getActivity().getClass()) {
                    @Override
                    public void success(Call<BaseResult<List<StoreOrder>>> call, Response<BaseResult<List<StoreOrder>>> response, BaseResult<List<StoreOrder>> result) {
                        if (result.isSuccess()) {
                            // Appends without clearing, so rows from earlier pages stay above the
                            // new ones.
                            list.addAll(result.getBody());
                            setListView();
                        } else {
                            SuperToastUtils.showError(result.getMsg());
                            // 页码-1
                            page = oldPage;
                        }
                        listView.onRefreshComplete();

                        // Same end-of-data test as the pull-down path: a page with fewer than 20
                        // orders disables further pull-up.
                        if (result.getBody().size() < LIMIT) {
                            listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了~");
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            listView.getLoadingLayoutProxy(false, true).setPullLabel("加载更多...");
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    }

                    @Override
                    public void error(Call<BaseResult<List<StoreOrder>>> call, Response<BaseResult<List<StoreOrder>>> response) {
                        SuperToastUtils.showError("错误码：" + response.code());
                        // 页码-1
                        page = oldPage;
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void failure(Call<BaseResult<List<StoreOrder>>> call, Throwable t) {
                        SuperToastUtils.showFailure(t.toString());
                        // 页码-1
                        page = oldPage;
                        listView.onRefreshComplete();
                    }
                });
            }
        });

        // The refresh button in the empty layout reloads from page 1 through init.
        this.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
            }
        });
    }

    /**
     * Shows only the spinner, resets the page to 1 and reloads. It is also called by the refresh
     * button and refresh events, and subclasses can call it.
     */
    protected void init() {
        showViewVisibility(false, true, false);

        // 旧页码
        int oldPage = page;
        // 页码重置为1
        page = 1;

        Call<BaseResult<List<StoreOrder>>> call = ApiClient.getApi().getStoreOrderList(getOrderStatus(), page + ":" + LIMIT);
        call.enqueue(new ApiCallback<BaseResult<List<StoreOrder>>>(getActivity().getClass()) {
            @Override
            public void success(Call<BaseResult<List<StoreOrder>>> call, Response<BaseResult<List<StoreOrder>>> response, BaseResult<List<StoreOrder>> result) {
                if (result.isSuccess()) {
                    list.clear();
                    list.addAll(result.getBody());
                    setListView();
                } else {
                    SuperToastUtils.showError(result.getMsg());
                    // 恢复旧页码
                    page = oldPage;
                }
                // On success, the list is shown if it holds orders and the empty layout otherwise.
                // On error or failure the earlier contents decide, so orders loaded before stay
                // visible.
                showViewVisibility(!list.isEmpty(), false, list.isEmpty());
            }

            @Override
            public void error(Call<BaseResult<List<StoreOrder>>> call, Response<BaseResult<List<StoreOrder>>> response) {
                SuperToastUtils.showError("错误码：" + response.code());
                // 恢复旧页码
                page = oldPage;
                showViewVisibility(!list.isEmpty(), false, list.isEmpty());
            }

            @Override
            public void failure(Call<BaseResult<List<StoreOrder>>> call, Throwable t) {
                t.printStackTrace();
                SuperToastUtils.showFailure(t.toString());
                // 恢复旧页码
                page = oldPage;
                showViewVisibility(!list.isEmpty(), false, list.isEmpty());
            }
        });
    }

    /**
     * Each flag sets one view to VISIBLE or GONE on its own; every caller in this class passes
     * exactly one true.
     */
    public void showViewVisibility(boolean showListView, boolean showProgress, boolean showEmpty) {
        this.listView.setVisibility(showListView ? View.VISIBLE : View.GONE);
        this.progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        this.emptyLayout.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates and attaches the adapter on first use and afterwards only notifies it. It then shows
     * the list or the empty layout depending on whether the list holds any orders.
     */
    public void setListView() {
        if (adapter == null) {
            adapter = getAdapter(list);
            this.listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        showViewVisibility(!list.isEmpty(), false, list.isEmpty());
    }

    /* 事件 */

    @Subscribe
    public void onEvent(StoreOrderRefreshEvent event) {
        // The event's numeric status is turned into a string and tested as a substring of the
        // filter string, so a filter naming several statuses reloads for any of them.
        String status = String.valueOf(event.getOrder_status());
        if (this.getOrderStatus().contains(status)) {
            init();
        }
    }

    /* 抽象代码 */
    public abstract BaseAdapter getAdapter(List<StoreOrder> list);

    /**
     * Returns the status filter sent as the first argument of every list request and matched
     * against refresh events.
     */
    public abstract String getOrderStatus();
}
