/*
 * Builds the data analysis screen as a grid of tiles, one per analysis function found in a
 * function map, each opening its own activity when clicked. After the base class returns the
 * inflated view, ButterKnife binds the grid, initView adds tiles and addViewListener wires clicks.
 * Tiles are built only when the locally stored Function and RoleFunction tables both hold rows,
 * and only for names whose entry in the FuncLogic map is non-null. The call order matters:
 * listeners are attached only to text views that initView created, so running addViewListener
 * first would leave every tile without a handler.
 */
package com.caltavio.steward.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.logic.FuncLogic;
import com.caltavio.steward.table.Function;
import com.caltavio.steward.table.RoleFunction;
import com.caltavio.steward.ui.activity.AreaRankingActivity;
import com.caltavio.steward.ui.activity.ClientAnalyseActivity;
import com.caltavio.steward.ui.activity.MonthlyAnalyseActivity2;
import com.caltavio.steward.ui.activity.OperateAnalyseActivity;
import com.caltavio.steward.ui.activity.ProductAnalyseActivity;
import com.caltavio.steward.ui.activity.ReportDailyOperateActivity;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DeviceUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据分析Fragment
 */
@ContentViewId(R.layout.fragment_analyse)
public class MainAnalyseFragment extends BaseFragment {
    /**
     * Filled by the generated view binder in onCreateView and set to null by ButterKnife.unbind in
     * onDestroyView; initView adds every tile to it.
     */
    @Bind(R.id.gridLayout)
    GridLayout gridLayout;
    /**
     * Each tile text view stays null unless initView added its tile, and addViewListener checks
     * for null before attaching a handler.
     */
    TextView tvProductAnalyse;
    TextView tvOrderAnalyse;
    TextView tvOperateAnalyse;
    TextView tvRetailAnalyse;
    TextView tvAreaRanking;
    TextView tvClientAnalyse;

    public static MainAnalyseFragment newInstance() {
        MainAnalyseFragment fragment = new MainAnalyseFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView because ButterKnife looks up gridLayout inside
        // the returned view, and initView needs gridLayout bound before it can add tiles.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        addViewListener();
        return view;
    }

    private void initView() {
        // Tile width is a third of the display width in pixels, using integer division: 1080 and
        // 1081 pixels both give 360.
        int screenWidth = DeviceUtils.getDisplayMetrics(getActivity()).widthPixels;
        int textViewWidth = screenWidth / 3;
        try {
            List<Function> functionList = DatabaseUtils.findListAll(Function.class);
            List<RoleFunction> roleFunctionList = DatabaseUtils.findListAll(RoleFunction.class);

            // If either table is null or empty, no tile is added and the grid stays empty.
            if (functionList != null && !functionList.isEmpty() && roleFunctionList != null && !roleFunctionList.isEmpty()) {
                Map functionIdMap = new HashMap<>();
                // The map from getStaffFunctionMap(false) is used when non-null, otherwise the one
                // from getFunctionMap; the first call is made once to test and again to read.
                if (FuncLogic.getStaffFunctionMap(false) != null) {
                    functionIdMap = FuncLogic.getStaffFunctionMap(false);
                } else {
                    functionIdMap = FuncLogic.getFunctionMap();
                }

                // The grid order of the tiles follows the order of these checks, not the order of
                // the map; only whether a value is non-null matters, and the value itself is never
                // read.
                if (functionIdMap.get("APP经营日报") != null) {
                    // Each tile inflates its own view_analyse layout with no parent; its
                    // tv_analyse text view gets the label, the computed width and an icon placed
                    // in the top compound drawable slot, above the text.
                    View view = View.inflate(getActivity(), R.layout.view_analyse, null);
                    tvOperateAnalyse = (TextView) view.findViewById(R.id.tv_analyse);
                    tvOperateAnalyse.setText("经营分析");
                    tvOperateAnalyse.setWidth(textViewWidth);
                    tvOperateAnalyse.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.operate_analyse), null, null);
                    gridLayout.addView(view);
                }
                if (functionIdMap.get("APP单品分析") != null) {
                    View view = View.inflate(getActivity(), R.layout.view_analyse, null);
                    tvProductAnalyse = (TextView) view.findViewById(R.id.tv_analyse);
                    tvProductAnalyse.setText("单品分析");
                    tvProductAnalyse.setWidth(textViewWidth);
                    tvProductAnalyse.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.product_analyse), null, null);
                    gridLayout.addView(view);
                }
                if (functionIdMap.get("APP月进销存") != null) {
                    View view = View.inflate(getActivity(), R.layout.view_analyse, null);
                    tvOrderAnalyse = (TextView) view.findViewById(R.id.tv_analyse);
                    tvOrderAnalyse.setText("月进销存");
                    tvOrderAnalyse.setWidth(textViewWidth);
                    tvOrderAnalyse.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.order_analyse), null, null);
                    gridLayout.addView(view);
                }
                if (functionIdMap.get("APP销售分析") != null) {
                    View view = View.inflate(getActivity(), R.layout.view_analyse, null);
                    tvRetailAnalyse = (TextView) view.findViewById(R.id.tv_analyse);
                    tvRetailAnalyse.setText("销售分析");
                    tvRetailAnalyse.setWidth(textViewWidth);
                    tvRetailAnalyse.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.retail_analyse), null, null);
                    gridLayout.addView(view);
                }
                if (functionIdMap.get("APP区域单品排行") != null) {
                    View view = View.inflate(getActivity(), R.layout.view_analyse, null);
                    tvAreaRanking = (TextView) view.findViewById(R.id.tv_analyse);
                    tvAreaRanking.setText("区域单品排行");
                    tvAreaRanking.setWidth(textViewWidth);
                    tvAreaRanking.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.area_ranking), null, null);
                    gridLayout.addView(view);
                }
                if (functionIdMap.get("APP会员分析") != null) {
                    View view = View.inflate(getActivity(), R.layout.view_analyse, null);
                    tvClientAnalyse = (TextView) view.findViewById(R.id.tv_analyse);
                    tvClientAnalyse.setText("会员分析");
                    tvClientAnalyse.setWidth(textViewWidth);
                    tvClientAnalyse.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.client_analyse), null, null);
                    gridLayout.addView(view);
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Most tiles use BaseOnClickListener and override doClick, while the sales analysis and area
     * ranking tiles use a plain View.OnClickListener.
     */
    private void addViewListener() {
        // 单品分析
        if (tvProductAnalyse != null) {
            tvProductAnalyse.setOnClickListener(new BaseOnClickListener() {
                @Override
                public void doClick(View v) {
                    ActivityUtils.startActivity(getActivity(), ProductAnalyseActivity.class);
                }
            });
        }

        // 月进销存
        if (tvOrderAnalyse != null) {
            tvOrderAnalyse.setOnClickListener(new BaseOnClickListener() {
                @Override
                public void doClick(View v) {
                    ActivityUtils.startActivity(getActivity(), MonthlyAnalyseActivity2.class);
                }
            });
        }

        // 经营分析 --日报
        if (tvOperateAnalyse != null) {
            tvOperateAnalyse.setOnClickListener(new BaseOnClickListener() {
                @Override
                public void doClick(View v) {
                    ActivityUtils.startActivity(getActivity(), ReportDailyOperateActivity.class);
                }
            });
        }

        // 销售分析
        if (tvRetailAnalyse != null) {
            tvRetailAnalyse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sales analysis range ends today and starts six days earlier: with today
                    // as day 10 the start is day 4, so seven days counting both ends.
                    Date startDate = DateUtils.addDay("yyyy-MM-dd", DateUtils.format("yyyy-MM-dd", System.currentTimeMillis()), -6);
                    Bundle bundle = new Bundle();
                    // Both bounds go into the Bundle as yyyy-MM-dd strings under these two keys,
                    // and the Bundle is passed to ActivityUtils.startActivity along with
                    // OperateAnalyseActivity.
                    bundle.putString("OperateAnalyseActivity.DATA_START_TIME", DateUtils.format("yyyy-MM-dd", startDate.getTime()));
                    bundle.putString("OperateAnalyseActivity.DATA_END_TIME", DateUtils.format("yyyy-MM-dd", System.currentTimeMillis()));
                    ActivityUtils.startActivity(getActivity(), OperateAnalyseActivity.class, bundle);
                }
            });
        }

        // 区域单品排行
        if (tvAreaRanking != null) {
            tvAreaRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(getActivity(), AreaRankingActivity.class);
                }
            });
        }

        if (tvClientAnalyse != null) {
            // 会员分析
            tvClientAnalyse.setOnClickListener(new BaseOnClickListener() {
                @Override
                public void doClick(View v) {
                    ActivityUtils.startActivity(getActivity(), ClientAnalyseActivity.class);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView runs the view binder's unbind, which sets gridLayout
        // to null so the fragment drops its reference to the destroyed grid.
        ButterKnife.unbind(this);
    }
}
