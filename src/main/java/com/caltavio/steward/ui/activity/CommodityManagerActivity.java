/*
 * Lists commodities fetched from the API in a RecyclerView, with pull-to-refresh, load-more and a
 * text search box. Three triggers run searchWithEditText: the enter key, the text button and the
 * image button. Pull-down and the first load run searchAllCommodity, and pull-up runs loadMore.
 * Every path ends in search, which sends an asynchronous request. Its callback replaces or appends
 * to mListData and then calls setRecyclerView to build or refresh the adapter. A
 * CommodityChangeSuccessEvent subscription, registered in onCreate and unregistered in onDestroy,
 * updates one row's status without fetching again.
 */
package com.caltavio.steward.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonRecyclerAdapter;
import com.caltavio.steward.adapter.CommonRecyclerViewHolder;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.CommodityChangeSuccessEvent;
import com.caltavio.steward.model.CommoditySearch;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.TextUtils;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

@ContentViewId(R.layout.activity_commodity_manager)
public class CommodityManagerActivity extends BaseActivity {
    @Bind(R.id.edit_commodity)
    EditText mEditText;
    @Bind(R.id.search_commodity)
    ImageButton mImgBtnSearch;
    @Bind(R.id.close_commodity)
    ImageButton mBtnClose;
    @Bind(R.id.tv_search_commodity)
    TextView mBtnSearch;

    @Bind(R.id.rv_commodity)
    RecyclerView mRv;
    @Bind(R.id.layout_pull_to_refresh)
    SpringView mLayoutRefresh;

    /**
     * Paging state shared by getPages, loadMore and the callbacks. A value of 0 means no page
     * parameter is sent and load-more is refused. A value n of 1 or more is the last page
     * requested, sent as "n:20". Example: the first load moves 0 to 1 and asks for "1:20", and
     * each load-more then asks for "2:20", "3:20" and so on.
     */
    private int mCurPages = 0;//当前页
    /**
     * The adapter is built around this same list object, so the callbacks clear and append to it
     * rather than replacing it.
     */
    private List<CommoditySearch> mListData = new ArrayList<>();
    private CommonRecyclerAdapter<CommoditySearch> mAdapter;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mToolbar);
        // This registration is paired with unregister in onDestroy, so the bus stops delivering
        // events once the activity is destroyed.
        EventBus.getDefault().register(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        searchAllCommodity();
    }

    @Override
    protected void initView(int flags) {
        super.initView(flags);
        // Starts hidden because the box starts empty; the text watcher shows and hides it from
        // then on.
        mBtnClose.setVisibility(View.INVISIBLE);
        mLayoutRefresh.setHeader(new DefaultHeader(getActivity()));
        mLayoutRefresh.setFooter(new DefaultFooter(getActivity()));
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        mRv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // 触摸列表时隐藏软键盘
                InputMethodManager imm = (InputMethodManager) (CommodityManagerActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE));
                if (imm != null) {
                    imm.hideSoftInputFromWindow(CommodityManagerActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }
                // Returning false lets the list keep scrolling and handling clicks. The listener
                // only uses the touch as a cue to hide the keyboard.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which hides this button again.
                mEditText.setText("");
            }
        });


        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(String.valueOf(s))) {
                    mBtnClose.setVisibility(View.INVISIBLE);
                } else {
                    mBtnClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter starts a search, so one press does not search twice.
                // Returning true marks the event as consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    searchWithEditText();
                    return true;
                } else {
                    return false;
                }
            }
        });
        mLayoutRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadmore() {
                loadMore();
            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchWithEditText();
            }
        });
        mImgBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchWithEditText();
            }
        });
    }

    /**
     * Pull-down sets paging back to zero, so searchAllCommodity clears the search box and reloads
     * the first page in place of the current list.
     */
    private void refresh() {
        mCurPages = 0;
        searchAllCommodity();
    }

    private void loadMore() {
        // A zero counter means the current list came from a typed search, which is not paged. No
        // request is sent, so the footer's loading state has to be ended here.
        if (mCurPages == 0) {
            SuperToastUtils.showError("无更多数据");
            mLayoutRefresh.onFinishFreshAndLoad();
        } else {
            searchAllCommodity();
        }
    }

    private String getSearchConditionWithEdit() {
        return mEditText.getText().toString();
    }

    private String getPages() {
        return mCurPages == 0 ? "" : mCurPages + ":20";
    }

    private void searchWithEditText() {
        // A typed search resets the counter to 0, so no page is sent and the result replaces the
        // list. Load-more then stays refused until a refresh.
        mCurPages = 0;
        search(getSearchConditionWithEdit(), true);
    }

    /**
     * The counter moves forward before the request so that getPages already sees the new page. The
     * first page also clears the search box to match the empty condition it sends, and it replaces
     * the list; later pages append to it.
     */
    private void searchAllCommodity() {
        if (mCurPages == 0) {
            mCurPages++;
            mEditText.setText("");
            search("", true);
        } else {
            mCurPages++;
            search("", false);
        }
    }

    private void search(String condition, final boolean isClearList) {
        // getPages is read at this point, so mCurPages must already hold the wanted page before
        // search is called.
        Call<BaseResult<List<CommoditySearch>>> call = ApiClient.getApi().searchCommodity(condition, getPages());
        call.enqueue(new ApiCallback<BaseResult<List<CommoditySearch>>>(getActivity().getClass()) {
            @Override
            public void success(Call<BaseResult<List<CommoditySearch>>> call, Response<BaseResult<List<CommoditySearch>>> response, BaseResult<List<CommoditySearch>> result) {
                // isClearList is true for a typed search or the first page, which replace the
                // list, and false for later pages, which append to it.
                if (isClearList) mListData.clear();

                mListData.addAll(result.getBody());

                if (mListData.size() == 0) {
                }

                setRecyclerView();
                // Ends whichever header or footer animation started the request; each of the three
                // callbacks calls this.
                mLayoutRefresh.onFinishFreshAndLoad();
            }

            @Override
            public void error(Call<BaseResult<List<CommoditySearch>>> call, Response<BaseResult<List<CommoditySearch>>> response) {
                // Shows the HTTP error code (an error response has no body).
                SuperToastUtils.showError("错误码：" + response.code());
                // A failed append rolls the counter back, so the next load-more asks for the same
                // page again. A failed replace leaves the counter as it is.
                if (!isClearList) mCurPages--;
                mLayoutRefresh.onFinishFreshAndLoad();
            }

            @Override
            public void failure(Call<BaseResult<List<CommoditySearch>>> call, Throwable t) {
                if (!isClearList) mCurPages--;
                mLayoutRefresh.onFinishFreshAndLoad();
            }
        });
    }

    private void setRecyclerView() {
        // The adapter and layout manager are set up once, on the first successful response. Later
        // responses only redraw the whole list, because rows may have been cleared or appended.
        if (mAdapter == null) {
            mAdapter = new CommonRecyclerAdapter<CommoditySearch>(
                    getActivity(), mListData, R.layout.item_commodity) {
                @Override
                public void convert(CommonRecyclerViewHolder holder, int position,
                                    final CommoditySearch bean) {
                    final String uom = bean.getUom_name();
                    // Each price goes through MathUtils.penny2dollar and ends with the unit name,
                    // giving text in the form 原价：price/unit.
                    final String price = "原价：" + MathUtils.penny2dollar(bean.getPrice()) + "/" + uom;
                    final String clientPrice = "会员价：" + MathUtils.penny2dollar(bean.getPrice_client()) + "/" + uom;

                    holder.setText(R.id.tv_commodity_name, bean.getName());
                    holder.setText(R.id.tv_commodity_price, price);
                    holder.setText(R.id.tv_commodity_client_price, clientPrice);
                    // A status of "0" shows as stopped sale in red, and any other value as on sale
                    // in green. getStatus must not return null, since equals is called on its
                    // result.
                    if (bean.getStatus().equals("0")) {
                        holder.setText(R.id.tv_commodity_status, "停售");
                        ((TextView) holder.getView(R.id.tv_commodity_status)).setTextColor(getActivity().getResources().getColor(R.color.redFont));
                    } else {
                        holder.setText(R.id.tv_commodity_status, "在售");
                        ((TextView) holder.getView(R.id.tv_commodity_status)).setTextColor(getActivity().getResources().getColor(R.color.greenFont));
                    }
                    holder.getView(R.id.img_commodity_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }

                @Override
                public void onItemClick(CommonRecyclerViewHolder holder, int position, CommoditySearch commoditySearch) {
                    Bundle bundle = new Bundle();
                    // The tapped commodity goes as a Parcelable under this key in the bundle
                    // passed to CommodityDetailActivity.
                    bundle.putParcelable("CommodityDetailActivity.COMMODITY_KEY", commoditySearch);
                    ActivityUtils.startActivity(getActivity(), CommodityDetailActivity.class, bundle);
                }
            };

            mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mListData);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Subscribe
    public void onEvent(CommodityChangeSuccessEvent event) {
        // -1 marks that no loaded row has the event's id, and in that case the event is ignored.
        int index = -1;
        String changeBeanGid = event.getId();
        String status = event.getStatus();

        // Linear search by gid where the first match wins. Each loaded bean's gid must be
        // non-null.
        for (int i = 0; i < mListData.size(); i++) {
            CommoditySearch bean = mListData.get(i);
            if (bean.getGid().equals(changeBeanGid)) {
                index = i;
                break;
            }
        }

        // A found index means at least one response succeeded, so mAdapter already exists. Only a
        // real change of status redraws the row.
        if (index != -1) {
            CommoditySearch changeBean = mListData.get(index);
            if (!changeBean.getStatus().equals(status)) {
                changeBean.setStatus(status);
                mAdapter.notifyItemChanged(index);
            }
        }
    }
}
