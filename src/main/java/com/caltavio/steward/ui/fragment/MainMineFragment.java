/*
 * Shows the current store's name, balance and credit figures, the app version, and a grid of
 * entries that each open another screen. onCreateView binds the views, registers with EventBus,
 * fills the texts through initView and then attaches listeners in addViewListener. A pull to
 * refresh fetches the store list, saves it to the database and posts GetStoreSuccessEvent. This
 * fragment subscribes to that event and to ConvertStoreEvent, and both rerun setStoreInfo. The
 * view fields are filled by ButterKnife.bind and cleared in onDestroyView, while the EventBus
 * registration lasts until onDestroy.
 */
package com.caltavio.steward.ui.fragment;

import android.app.ActivityOptions;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.application.Constant;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ConvertStoreEvent;
import com.caltavio.steward.event.GetStoreSuccessEvent;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.ui.activity.CommodityManagerActivity;
import com.caltavio.steward.ui.activity.ComplaintListActivity;
import com.caltavio.steward.ui.activity.DamageQueryActivity;
import com.caltavio.steward.ui.activity.InventoryQueryActivity;
import com.caltavio.steward.ui.activity.LimitDepositActivity;
import com.caltavio.steward.ui.activity.LimitLogQueryActivity;
import com.caltavio.steward.ui.activity.MyStaffActivity;
import com.caltavio.steward.ui.activity.OrderQueryActivity;
import com.caltavio.steward.ui.activity.QuestionActivity;
import com.caltavio.steward.ui.activity.ReportDailyRetailActivity;
import com.caltavio.steward.ui.activity.RetailActivity;
import com.caltavio.steward.ui.activity.StoreDetailsActivity;
import com.caltavio.steward.ui.activity.StoreOrderActivity;
import com.caltavio.steward.ui.activity.StoreReceiveActivity;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.DeviceUtils;
import com.caltavio.steward.utils.MathUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@ContentViewId(R.layout.fragment_mine)
public class MainMineFragment extends BaseFragment {
    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.rl_retail_daily)
    RelativeLayout rlRetailDaily;
    @Bind(R.id.rl_limit_deposit)
    RelativeLayout rlLimitDeposit;
    @Bind(R.id.rl_limit_log_query)
    RelativeLayout rlLimitLogQuery;
    @Bind(R.id.rl_order_query)
    RelativeLayout rlOrderQuery;
    @Bind(R.id.rl_staff_manage)
    RelativeLayout rlStaffManage;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    @Bind(R.id.rl_retail)
    RelativeLayout rlRetail;
    @Bind(R.id.rl_question)
    RelativeLayout rlQuestion;
    @Bind(R.id.rl_store_order)
    RelativeLayout rlStoreOrder;
    @Bind(R.id.rl_complaint_query)
    RelativeLayout rlComplaintQuery;

    @Bind(R.id.rl_damage)
    RelativeLayout rlDamage;
    @Bind(R.id.rl_inventory)
    RelativeLayout rlInventory;

    @Bind(R.id.tv_total_limit)
    TextView tvTotalLimit;
    @Bind(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @Bind(R.id.tv_usable_limit)
    TextView tvUsableLimit;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Bind(R.id.rl_store_stock)
    RelativeLayout rlStoreStock;

    /**
     * Bound to rl_commodity_manager even though the field name does not follow the rl prefix
     * pattern used by the other entries.
     */
    @Bind(R.id.rl_commodity_manager)
    RelativeLayout mLayoutCommodity;

    @Bind(R.id.rl_store_receive)
    RelativeLayout rlStoreReceive;

    /**
     * Static and public, so the value read in initView stays readable from outside after this
     * fragment is gone. It is null when getVersionName throws or returns null.
     */
    public static String versionName;

    /**
     * Takes no arguments and sets no Bundle, so the fragment gets all its data from
     * Store.getCurrentStore and the network instead.
     */
    public static MainMineFragment newInstance() {
        MainMineFragment fragment = new MainMineFragment();
        return fragment;
    }

    /**
     * Unregisters from EventBus here, not in onDestroyView, so the onEvent methods stay subscribed
     * while the view is destroyed but the fragment still lives.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order matters: the views must be bound before initView and addViewListener use them.
     * Registering before initView means a store event posted from here on reaches setStoreInfo.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);

        // EventBus registration requires this class to have @Subscribe methods, which the two
        // onEvent overloads provide.
        EventBus.getDefault().register(this);
        initView();
        addViewListener();

        return rootView;
    }

    /**
     * Wires every entry to the screen it opens. It also wires the photo to a shared-element
     * transition and the swipe layout to a store reload. Some entries use BaseOnClickListener with
     * doClick, while the later ones use a plain View.OnClickListener.
     */
    private void addViewListener() {
        rlLimitDeposit.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // 打开押金的界面
                ActivityUtils.startActivity(getActivity(), LimitDepositActivity.class);
            }
        });

        rlOrderQuery.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // 打开订单查询的界面
                ActivityUtils.startActivity(getActivity(), OrderQueryActivity.class);
            }
        });

        rlRetailDaily.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // 打开专销日结报表的界面
                ActivityUtils.startActivity(getActivity(), ReportDailyRetailActivity.class);
            }
        });

        rlStaffManage.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // 打开专销员管理的界面
                ActivityUtils.startActivity(getActivity(), MyStaffActivity.class);
            }
        });

        ivPhoto.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                Bundle bundle;
                // 判断是否是 5.0 以上版本
                if (Build.VERSION.SDK_INT >= 21) {
                    // The name is set on the view and passed to the options with the same string.
                    // The opened screen can only pair its element with tvStoreName through
                    // "storeName".
                    tvStoreName.setTransitionName("storeName");
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), tvStoreName, "storeName");
                    bundle = options.toBundle();
                } else {
                    bundle = new Bundle();
                }
                // 打开门店详情的界面
                ActivityUtils.startActivity(getActivity(), StoreDetailsActivity.class, bundle);
            }
        });

        rlLimitLogQuery.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // 打开授信明细查询的界面
                ActivityUtils.startActivity(getActivity(), LimitLogQueryActivity.class);
            }
        });

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner is stopped at once, before the request is sent. Refresh progress is
                // therefore not tied to the call finishing.
                srlRefresh.setRefreshing(false);
                final Call<BaseResult<List<Store>>> call = ApiClient.getApi().getStore();
                // ApiDialogCallback is built with the hosting activity, and only its success path
                // is overridden here. A failed request saves nothing and posts no event.
                call.enqueue(new ApiDialogCallback<List<Store>>(getActivity()) {

                    @Override
                    public void success(BaseResult<List<Store>> result) {
                        try {
                            // Any Throwable from saving the store list is printed and swallowed.
                            // The event below is still posted, so setStoreInfo then re-reads
                            // whatever store is current.
                            DatabaseUtils.bulkSave(Store.class, result.getBody());
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                        // Posts only when some subscriber exists. While this fragment is
                        // registered it is one, so a successful refresh leads to
                        // onEvent(GetStoreSuccessEvent) and new texts.
                        if (EventBus.getDefault().hasSubscriberForEvent(GetStoreSuccessEvent.class)) {
                            GetStoreSuccessEvent getStoreSuccessEvent = new GetStoreSuccessEvent();
                            EventBus.getDefault().post(getStoreSuccessEvent);
                        }
                    }
                });
            }
        });

        rlRetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 专销
                ActivityUtils.startActivity(getActivity(), RetailActivity.class);
            }
        });

        rlQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 问题
                ActivityUtils.startActivity(getActivity(), QuestionActivity.class);
            }
        });

        rlStoreOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 专销 门店订单
                ActivityUtils.startActivity(getActivity(), StoreOrderActivity.class);
            }
        });

        rlComplaintQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 专销 客诉列表
                ActivityUtils.startActivity(getActivity(), ComplaintListActivity.class);
            }
        });

        rlStoreReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 专销 门店收货列表
                ActivityUtils.startActivity(getActivity(), StoreReceiveActivity.class);
            }
        });

        rlDamage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 专销 门店损耗流水
                ActivityUtils.startActivity(getActivity(), DamageQueryActivity.class);
            }
        });

        rlInventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 专销 门店盘点查询
                ActivityUtils.startActivity(getActivity(), InventoryQueryActivity.class);
            }
        });

        mLayoutCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 专销 商品管理
                ActivityUtils.startActivity(getActivity(), CommodityManagerActivity.class);
            }
        });

    }

    /**
     * Sets the refresh colors, fills the store figures, then the version text. An exception from
     * getVersionName is ignored, leaving tvVersion with its layout text and versionName unchanged.
     */
    private void initView() {
        srlRefresh.setColorSchemeColors(Constant.CHART_COLOR_ARRAY);

        setStoreInfo();

        try {
            versionName = DeviceUtils.getVersionName(getActivity());
            // A null version name is shown as an empty string rather than passing null to setText.
            tvVersion.setText(versionName == null ? "" : versionName);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound view fields through the binder's unbind, so they are null from here on.
        ButterKnife.unbind(this);
    }

    /**
     * Reads the store that Store.getCurrentStore returns and writes its name and three amounts.
     * Each amount is passed through MathUtils.penny2dollar and shown with String.valueOf, so the
     * text is whatever that number's default string form is. The store must not be null, or
     * getName fails.
     */
    private void setStoreInfo() {
        Store store = Store.getCurrentStore();
        tvStoreName.setText(store.getName());
        tvAccountBalance.setText(String.valueOf(MathUtils.penny2dollar(store.getDeposit_account_balance())));
        tvTotalLimit.setText(String.valueOf(MathUtils.penny2dollar(store.getInitial_credit_amount())));
        tvUsableLimit.setText(String.valueOf(MathUtils.penny2dollar(store.getCurrent_credit_amount())));
    }

    /**
     * Received after the refresh callback saves the store list, so the texts reflect the saved
     * data.
     */
    @Subscribe
    public void onEvent(GetStoreSuccessEvent event) {
        setStoreInfo();
    }

    /**
     * Runs the same refresh of the texts whenever a ConvertStoreEvent is posted while this
     * fragment is registered.
     */
    @Subscribe
    public void onEvent(ConvertStoreEvent event) {
        setStoreInfo();
    }

}
