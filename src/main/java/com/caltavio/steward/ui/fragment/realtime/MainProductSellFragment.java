/*
 * Shows a list of per-product sales figures fetched from the API, with a progress bar, an empty
 * layout and a pull-to-refresh list. onCreateView binds the views, registers for EventBus events,
 * shows the progress bar and starts the first fetch; bound views must exist before any helper
 * touches them. Each response refills the shared list in place, then builds or updates the adapter
 * and switches which of the three views is visible. Pulling down, the refresh button and a
 * store-change event all repeat the fetch; the store-change event also discards the adapter.
 */
package com.caltavio.steward.ui.fragment.realtime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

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
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ConvertStoreEvent;
import com.caltavio.steward.logic.OrderLineViewLogic;
import com.caltavio.steward.model.ProductSell;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.ui.activity.ProductSellDetailsActivity;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 单品销量
 */

@ContentViewId(R.layout.fragment_product_sell)
public class MainProductSellFragment extends BaseFragment {
    public static MainProductSellFragment newInstance() {
        MainProductSellFragment fragment = new MainProductSellFragment();
        return fragment;
    }

    @Bind(R.id.listView)
    PullToRefreshListView listView;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.emptyLayout)
    LinearLayout emptyLayout;

    /**
     * The adapter is given this exact list, so it is cleared and refilled in place, never
     * reassigned.
     */
    private List<ProductSell> list = new ArrayList<>();

    /**
     * Stays null until the first successful load. It is reset to null on a store change, so the
     * next load builds and attaches a fresh adapter.
     */
    private CommonAdapter<ProductSell> adapter;

    /**
     * Asynchronous. The visible state only changes when one of the callbacks below runs.
     */
    private void initData() {
        Call<BaseResult<List<ProductSell>>> call = ApiClient.getApi().getSingleProductSellList();
        call.enqueue(new ApiCallback<BaseResult<List<ProductSell>>>(getActivity().getClass()) {
            @Override
            public void success(Call<BaseResult<List<ProductSell>>> call,
                                Response<BaseResult<List<ProductSell>>> response,
                                BaseResult<List<ProductSell>> result) {
                // Once onDestroyView unbinds, listView is null, so a response that arrives after
                // the view is gone is dropped here.
                if (listView == null) {
                    return;
                }
                if (result.isSuccess()) {
                    list.clear();
                    list.addAll(result.getBody());
                    setListView();
                } else {
                    // On an unsuccessful result the list keeps its previous contents, so earlier
                    // rows stay on screen.
                    SuperToastUtils.showError(result.getMsg());
                }
                // The progress bar is always hidden here. Example: an empty body leaves the list
                // empty, so this shows the empty layout and hides the list; one or more rows do
                // the reverse.
                setViewDisplay(list.isEmpty(), false, !list.isEmpty());
                // Stops the pull-to-refresh indicator so the list accepts another pull.
                listView.onRefreshComplete();
            }

            @Override
            public void error(Call<BaseResult<List<ProductSell>>> call,
                              Response<BaseResult<List<ProductSell>>> response) {
                if (listView == null) {
                    return;
                }
                // Shows the response's status code after a fixed prefix.
                SuperToastUtils.showError("错误码：" + response.code());
                setViewDisplay(list.isEmpty(), false, !list.isEmpty());
                listView.onRefreshComplete();
            }

            @Override
            public void failure(Call<BaseResult<List<ProductSell>>> call, Throwable t) {
                if (listView == null) {
                    return;
                }
                // Shows the throwable's message, for a call that failed without producing a
                // response.
                SuperToastUtils.showFailure(t.getMessage());
                setViewDisplay(list.isEmpty(), false, !list.isEmpty());
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * The first call creates the adapter over the shared list and attaches it. Later calls reuse
     * that adapter and only refresh it.
     */
    private void setListView() {
        if (adapter == null) {
            adapter = new CommonAdapter<ProductSell>(getActivity(), list, R.layout.item_product_sell_new) {
                @Override
                public void convert(final CommonViewHolder holder, ProductSell productSell) {
                    // The rank shown is the row position plus one, so position 0 reads "1.".
                    holder.setText(R.id.tv_position, (holder.getPosition() + 1) + ".");
                    ImageView imageView = holder.getView(R.id.iv_photo);
                    OrderLineViewLogic.setPhoto(productSell.getImage(), imageView);
                    holder.setText(R.id.tv_product_name, productSell.getProduct_name());
                    holder.setText(R.id.tv_cost, "￥" + MathUtils.penny2dollar(productSell.getPurchase_price()));
                    Uom uom = Uom.getUomByGid(productSell.getFK_uom_gid());
                    // A weighing unit runs the quantity through MathUtils.g2kg; any other value
                    // shows the raw quantity. Either way the unit name is appended.
                    if (uom.getNeed_to_weigh() == 1) {
                        holder.setText(R.id.tv_qty,
                                MathUtils.g2kg(productSell.getQty_product()) + uom.getName());
                    } else {
                        holder.setText(R.id.tv_qty,
                                productSell.getQty_product() + uom.getName());
                    }
                    holder.setText(R.id.tv_amount,
                            "￥" + MathUtils.penny2dollar(productSell.getSub_price_amount()));
                    holder.getConvertView().setOnClickListener(new BaseOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            // The row is read from the list at click time, using the holder's
                            // current position. That position also gives the rank sent along,
                            // position plus one.
                            ProductSell productSell = list.get(holder.getPosition());
                            Bundle bundle = new Bundle();
                            // These literal strings are the bundle keys, so the details screen has
                            // to read exactly the same ones.
                            bundle.putSerializable("ProductSellDetailsActivity.DATA_KEY", productSell);
                            bundle.putSerializable("ProductSellDetailsActivity.KEY_RANK", holder.getPosition() + 1);
                            ActivityUtils.startActivity(getActivity(), ProductSellDetailsActivity.class, bundle);
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
        } else {
            // Passes the same list reference back in; notifyDataSetChanged is what redraws the
            // rows.
            adapter.setmDatas(list);
            adapter.notifyDataSetChanged();
            setViewDisplay(list.isEmpty(), false, !list.isEmpty());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife unbind sets the bound fields to null, which is what the null checks in the
        // callbacks rely on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before initView, setViewDisplay and addViewListener, because each of them
        // dereferences the bound fields.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView();
        // Until the first response arrives only the progress bar is visible.
        setViewDisplay(false, true, false);
        initData();
        addViewListener();
        return rootView;
    }

    private void initView() {
        // Only pulling from the top is enabled, so the pull-up callback below is never triggered.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    private void addViewListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the current view for the progress bar before fetching again.
                setViewDisplay(false, true, false);
                initData();
            }
        });
    }

    /**
     * Unlike the button handler, this does not show the progress bar, so the current rows stay
     * visible during the fetch.
     */
    private void refresh() {
        initData();
    }

    /**
     * Each flag sets one view to VISIBLE or GONE on its own, so callers state all three every
     * time.
     */
    private void setViewDisplay(boolean isShowEmpty, boolean isShowProgress, boolean isShowDataLayout) {
        if (isShowEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        if (isShowProgress) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
        if (isShowDataLayout) {
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * 门店转换
     */
    @Subscribe
    public void onEvent(ConvertStoreEvent event) {
        // The event's contents are not read. The old rows stay until the next load's response
        // arrives.
        adapter = null;
        refresh();
    }

}
