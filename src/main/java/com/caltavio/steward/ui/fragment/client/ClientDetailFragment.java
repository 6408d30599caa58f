/*
 * Shows one client statistic, picked by a type code, over a chosen time range as two summary
 * figures, an optional ratio bar and an ECharts line chart in a web view. A radio group picks the
 * range; changing it stores the new range, broadcasts it on EventBus and reloads from the API.
 * Every registered instance that receives a range takes it and flags itself, and it reloads the
 * next time it becomes visible to the user. Each successful load fills the texts and chart and
 * posts the loaded data as a ClientInfoEvent.
 */
package com.caltavio.steward.ui.fragment.client;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.abel533.echarts.Option;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.data.LineData;
import com.github.abel533.echarts.series.Line;
import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ClientInfoEvent;
import com.caltavio.steward.event.ClientTimeRangeEvent;
import com.caltavio.steward.model.ClientInfo;
import com.caltavio.steward.ui.view.EChartsWebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@ContentViewId(R.layout.fragment_client_add)
public class ClientDetailFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.rg_client_time)
    RadioGroup mRadioGroup;
    @Bind(R.id.tv_client_right)
    TextView mTvRight;
    @Bind(R.id.text_client_right)
    TextView mTvRightTitle;
    @Bind(R.id.tv_client_left)
    TextView mTvLeft;
    @Bind(R.id.text_client_left)
    TextView mTvLeftTitle;
    @Bind(R.id.client_bar_text)
    TextView mTvBarTitle;
    @Bind(R.id.client_bar_text_right)
    TextView mTvBarRightTitle;
    @Bind(R.id.client_bar_tv_right)
    TextView mTvBarRight;
    @Bind(R.id.client_webView)
    EChartsWebView mWebView;
    @Bind(R.id.bar_client)
    ProgressBar mBar;
    /**
     * Range code sent to the API; codes 1 to 4 match the one-day, weekly, monthly and
     * three-monthly radio buttons, so 2 starts the fragment on weekly.
     */
    private int mTimeRange = 2;
    /**
     * Type code sent to the API with the range; it is 1 unless the constructor or the arguments
     * set it.
     */
    private int mType = 1;
    private ClientInfo mData;
    /**
     * Set when a range event arrives; while it is set, onViewVisible skips loading and
     * setUserVisibleHint does the reload instead.
     */
    private boolean isNeedUpdate = false;

    /**
     * The type is also kept in the arguments, so a fragment the system re-creates through the
     * empty constructor reads it back in onCreate.
     */
    public ClientDetailFragment(int type) {
        mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Used by the system on re-creation and by newInstance(); mType then stays 1 unless the
     * arguments carry a type.
     */
    public ClientDetailFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The stored argument wins, and the field's current value is only the fallback.
            mType = getArguments().getInt("type", mType);
        }
        // Registration lasts until onDestroy, so range events reach the fragment for its whole
        // lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view comes from the base class, and binding must come before initView because
        // initView uses mRadioGroup.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    private void initData() {
        // Each request uses the range and type current at the moment it is made.
        Call<BaseResult<ClientInfo>> call = ApiClient.getApi().getClientInfo(mTimeRange, mType);
        call.enqueue(new ApiDialogCallback<ClientInfo>(getActivity()) {
            @Override
            public void success(BaseResult<ClientInfo> result) {
                ClientInfo bean = result.getBody();
                // mData is kept so updateActivityUi can post it.
                mData = bean;
                initInfo(bean);
                initWebView(bean);
                updateActivityUi();
            }
        });
    }

    private void selectTimeRange(int rang) {
        // Codes outside 1 to 4 leave the radio group unchanged.
        switch (rang) {
            case 1:
                ((RadioButton) mRadioGroup.findViewById(R.id.rb_client_one_day)).setChecked(true);
                break;
            case 2:
                ((RadioButton) mRadioGroup.findViewById(R.id.rb_client_weekly)).setChecked(true);
                break;
            case 3:
                ((RadioButton) mRadioGroup.findViewById(R.id.rb_client_monthly)).setChecked(true);
                break;
            case 4:
                ((RadioButton) mRadioGroup.findViewById(R.id.rb_client_three_monthly)).setChecked(true);
                break;
            default:
                break;
        }
    }

    private void selectTimeRange() {
        selectTimeRange(mTimeRange);
    }

    /**
     * Posts the latest loaded data to other subscribers; this class has no ClientInfoEvent handler
     * of its own.
     */
    private void updateActivityUi() {
        ClientInfoEvent event = new ClientInfoEvent();
        event.setClient(mData);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // When a range event is pending, setUserVisibleHint does the load instead.
        if (!isNeedUpdate)
            initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: another instance posts range 3, so this one gets mTimeRange=3 and
        // isNeedUpdate=true. When it becomes visible, selectTimeRange checks the monthly button,
        // onCheckedChanged finds mTimeRange already at 3 and does nothing, then initData loads
        // once and the flag is cleared.
        if (isNeedUpdate && isVisibleToUser) {
            selectTimeRange();
            initData();
            isNeedUpdate = false;
        }
    }

    private void initInfo(ClientInfo bean) {
        // Branches on the type string the server returns, and an unknown type leaves every text
        // and the bar as they were. The first case hides the whole ratio row; the other three fill
        // it the same way.
        switch (bean.getType()) {
            case "新增会员" :
                mTvLeftTitle.setText("新增会员");
                mTvLeft.setText(bean.getTotal_new());
                mTvRightTitle.setText("平均每日新增");
                mTvRight.setText(bean.getAverage());
                mTvBarTitle.setVisibility(View.GONE);
                mTvBarRightTitle.setVisibility(View.GONE);
                mTvBarRight.setVisibility(View.GONE);
                mBar.setVisibility(View.GONE);
                break;
            case "消费金额" :
                mTvLeftTitle.setText("最高消费金额");
                mTvLeft.setText(bean.getMax());
                mTvRightTitle.setText("平均消费金额");
                mTvRight.setText(bean.getAverage());
                mTvBarTitle.setText("会员消费占总金额比");
                mTvBarRightTitle.setText(bean.getAmount() + "/" + bean.getTotal_amount());
                mTvBarRight.setText(bean.getRatio() + "%");
                mBar.setVisibility(View.VISIBLE);
                // The text shows the ratio as it is, while the bar gets it cast to int, so a
                // fractional ratio such as 37.9 gives a bar of 37.
                mBar.setProgress((int)bean.getRatio());
                break;
            case "充值金额" :
                mTvLeftTitle.setText("最高充值金额");
                mTvLeft.setText(bean.getMax());
                mTvRightTitle.setText("平均充值金额");
                mTvRight.setText(bean.getAverage());
                mTvBarTitle.setText("会员充值占总金额比");
                mTvBarRightTitle.setText(bean.getAmount() + "/" + bean.getTotal_amount());
                mTvBarRight.setText(bean.getRatio() + "%");
                mBar.setVisibility(View.VISIBLE);
                mBar.setProgress((int)bean.getRatio());
                break;
            case "消费次数" :
                mTvLeftTitle.setText("最高消费次数");
                mTvLeft.setText(bean.getMax());
                mTvRightTitle.setText("平均消费次数");
                mTvRight.setText(bean.getAverage());
                mTvBarTitle.setText("会员消费占总消费次数比");
                mTvBarRightTitle.setText(bean.getAmount() + "/" + bean.getTotal_amount());
                mTvBarRight.setText(bean.getRatio() + "%");
                mBar.setVisibility(View.VISIBLE);
                mBar.setProgress((int)bean.getRatio());
                break;
            default:
                break;
        }
    }

    private void initWebView(ClientInfo info) {
        List<String> xValue = new ArrayList<>();
        Line line =  new Line();
        line.name(info.getType());
        // Each chart entry adds one x-axis category and one point, in server order, so dates and
        // values stay aligned by index.
        for (ClientInfo.ChartBean bean:info.getChart()) {
            xValue.add(bean.getDate());
            LineData data = new LineData();
            data.name(info.getType());
            data.value(Float.valueOf(bean.getVal()));
            data.valueIndex((int)bean.getVal());
            line.data(data);
        }
        Option option = new Option();
        option.title().text("");
        option.tooltip().trigger(Trigger.axis);
        // containLabel keeps the axis labels inside the grid, with a margin of 16 above and below.
        option.grid().containLabel(true).top(16).bottom(16);
        CategoryAxis xAxis = new CategoryAxis();
        xAxis.boundaryGap(true);
        xAxis.data(xValue.toArray());
        option.xAxis(xAxis);
        ValueAxis axis = new ValueAxis();
        // The type string used in initInfo's first case gets the 人 unit on the y-axis, and every
        // other type gets 元.
        if (info.getType().equals("新增会员"))
            axis.name("人");
        else
            axis.name("元");
        option.yAxis(axis);
        option.series(line);
        mWebView.setOption(option);
    }

    public static ClientDetailFragment newInstance(int type) {
        return new ClientDetailFragment(type);
    }

    public static ClientDetailFragment newInstance() {
        return new ClientDetailFragment();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each case acts only when the range actually changes, so re-checking the current button,
        // as selectTimeRange does, neither posts nor reloads. This instance is registered too, so
        // its own posted event also reaches onEvent and sets isNeedUpdate.
        switch (checkedId) {
            case R.id.rb_client_one_day:
                if (mTimeRange != 1) {
                    mTimeRange = 1;
                    EventBus.getDefault().post(new ClientTimeRangeEvent(mTimeRange));
                    initData();
                }
                break;
            case R.id.rb_client_weekly:
                if (mTimeRange != 2){
                    mTimeRange = 2;
                    EventBus.getDefault().post(new ClientTimeRangeEvent(mTimeRange));
                    initData();
                }
                break;
            case R.id.rb_client_monthly:
                if (mTimeRange != 3) {
                    mTimeRange = 3;
                    EventBus.getDefault().post(new ClientTimeRangeEvent(mTimeRange));
                    initData();
                }
                break;
            case R.id.rb_client_three_monthly:
                if (mTimeRange != 4) {
                    mTimeRange = 4;
                    EventBus.getDefault().post(new ClientTimeRangeEvent(mTimeRange));
                    initData();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(ClientTimeRangeEvent event){
        isNeedUpdate = true;
        mTimeRange = event.getTime_range();
    }

}
