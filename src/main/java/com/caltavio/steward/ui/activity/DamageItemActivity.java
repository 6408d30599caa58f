/*
 * Shows one scrap record passed in by DamageDetailActivity: header labels come from its string and
 * int extras, and its items fill a non-scrolling list. initView decodes the extras and then calls
 * initRv, which sets up the list on the first call.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonRecyclerAdapter;
import com.caltavio.steward.adapter.CommonRecyclerViewHolder;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.ProductScarpDetail;
import com.caltavio.steward.utils.MathUtils;

import java.util.Arrays;
import java.util.List;

@ContentViewId(R.layout.activity_damage_item)
public class DamageItemActivity extends BaseActivity {

  @Bind(R.id.rv_damage) RecyclerView mRecyclerView;
  @Bind(R.id.tv_damage_staff) TextView mTvStaffName;
  @Bind(R.id.tv_damage_name) TextView mTvName;
  @Bind(R.id.tv_damage_num) TextView mTvNum;
  @Bind(R.id.tv_damage_time) TextView mTvTime;
  @Bind(R.id.tv_damage_amount) TextView mTvTotal;

  private CommonRecyclerAdapter mAdapter;
  List<ProductScarpDetail.ItemsBean> mList;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void initView(int flags) {
    super.initView(flags);
    // The extra must be present. The array arrives typed Parcelable[], so Arrays.copyOf with
    // ItemsBean[].class copies it into a correctly typed array, which Arrays.asList wraps as a
    // fixed-size list.
    Parcelable[] temp = getIntent().getParcelableArrayExtra("damage_detail_item");
    ProductScarpDetail.ItemsBean[] list = Arrays.copyOf(temp, temp.length,
        ProductScarpDetail.ItemsBean[].class);
    mList = Arrays.asList(list);
    mTvStaffName.setText(getIntent().getStringExtra("item_staff_name"));
    mTvName.setText(getIntent().getStringExtra("item_store_name"));
    mTvNum.setText(getIntent().getStringExtra("item_name"));
    mTvTime.setText(getIntent().getStringExtra("item_time"));
    // item_total is in hundredths and defaults to 0; e.g. 1250 shows as ￥12.5.
    mTvTotal.setText(
        "￥" + String.valueOf(MathUtils.divideForDouble(getIntent().getIntExtra("item_total"
            , 0), 100.0)));
    initRv();
  }

  private void initRv() {
    if (mAdapter == null) {
      // Vertical scrolling is turned off in the layout manager, so the list itself never scrolls.
      LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
        @Override public boolean canScrollVertically() {
          return false;
        }
      };
      mRecyclerView.setLayoutManager(manager);
      mAdapter =
          new CommonRecyclerAdapter<ProductScarpDetail.ItemsBean>(getActivity(), mList,
              R.layout.item_damageitem_detail) {
            @Override public void convert(CommonRecyclerViewHolder holder, int position,
                ProductScarpDetail.ItemsBean bean) {
              // Rows are numbered from 1, the unit column always reads KG, and the scrap value is
              // converted from hundredths like the header total.
              holder.setText(R.id.item_serial, String.valueOf(position + 1));
              holder.setText(R.id.item_variety, bean.getProduct_name());
              holder.setText(R.id.item_stock_num, "KG");
              holder.setText(R.id.item_num, bean.getQuantity_scrap());
              holder.setText(R.id.item_damage_num,
                  String.valueOf(MathUtils.divideForDouble(bean.getScrap_value(), 100.0)));
            }

            @Override public void onItemClick(CommonRecyclerViewHolder holder, int position,
                ProductScarpDetail.ItemsBean bean) {

            }
          };
      mRecyclerView.setAdapter(mAdapter);
    } else {
      mAdapter.setData(mList);
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override protected void initData() {
    super.initData();
  }
}
