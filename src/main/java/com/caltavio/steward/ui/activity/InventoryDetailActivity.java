/*
 * Shows the line items of one stock inventory as two side-by-side lists, with names on the left
 * and figures on the right, plus sortable column headers and a text filter. initData fetches the
 * items for the gid passed in the intent into mAllList. Every later change goes through
 * initListView, which stores the list to show in mList, sorts it by mSortType and hands it to both
 * adapters. The header click listeners flip mSortType and re-sort mList, while search filters
 * mAllList into a new list. Both lists share one data list so their rows stay paired.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.InventoryDetail;
import com.caltavio.steward.ui.view.CusHorizontalScrollView;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.ViewUtils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;

@ContentViewId(R.layout.activity_inventory_detail)
public class InventoryDetailActivity extends BaseActivity {
    @Bind(R.id.lv_inventory)
    ListView mLvLeft;
    @Bind(R.id.lv_inventory_detail)
    ListView mLvDetail;
    @Bind(R.id.tv_inventory_detail_amount)
    TextView mTvTotal;
    @Bind(R.id.tv_inventory_detail_diff_amount)
    TextView mTvDiffTotal;
    @Bind(R.id.toolbar_inventory)
    Toolbar toolbar;
    @Bind(R.id.search_view_inventory)
    MaterialSearchView mSearChView;
    @Bind(R.id.tv_inventory_number)
    TextView mTvNumber;
    @Bind(R.id.tv_inventory_diff_num)
    TextView mTvDiffNum;
    @Bind(R.id.tv_inventory_diff_value)
    TextView mTvDiffValue;
    @Bind(R.id.horizontal_title)
    CusHorizontalScrollView mHScrollViewTitle;
    @Bind(R.id.horizontal_list)
    CusHorizontalScrollView mHScrollViewList;

    /**
     * Left-hand adapter, showing row number and product name. Both adapters are created together
     * on the first initListView call and are non-null from then on.
     */
    private CommonAdapter<InventoryDetail> mNameLvAdapter;
    private CommonAdapter<InventoryDetail> mDetailLvAdapter;
    /**
     * Full result of the last successful fetch; search always filters from here, never from mList.
     */
    private List<InventoryDetail> mAllList=new ArrayList<>();
    /**
     * The list currently on screen, either mAllList itself or a filtered copy. The header
     * listeners re-sort this one, so a sort keeps the active filter.
     */
    private List<InventoryDetail> mList = new ArrayList<>();
    /**
     * Starts as descending quantity. A header's first click therefore gives ascending for the
     * quantity column, but descending for either difference column.
     */
    private SortType mSortType=SortType.NUMBER_BOTTOM;
    /**
     * Per the comparators in sort, each BOTTOM value orders largest first and each UP value orders
     * smallest first.
     */
    public enum SortType{
        NUMBER_UP ,
        NUMBER_BOTTOM ,
        DIFF_NUM_UP  ,
        DIFF_NUM_BOTTOM ,
        DIFF_VALUE_UP  ,
        DIFF_VALUE_BOTTOM,
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolbar must already be bound when super.onCreate returns, or a null toolbar would be
        // installed here.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Shows the up arrow while hiding the home icon.
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The gid must arrive in the intent that started this activity; it is passed unchanged to
        // the detail query.
        String gid=getIntent().getStringExtra("stock_inventory_gid");
        Call<BaseResult<List<InventoryDetail>>> call= ApiClient.getApi().getInventoryQueryDetails(gid);
        call.enqueue(new ApiDialogCallback<List<InventoryDetail>>(getActivity()) {
            @Override
            public void success(BaseResult<List<InventoryDetail>> result) {
                // Clear-then-addAll keeps the same mAllList instance, so mList, which may point at
                // it, sees the new rows.
                mAllList.clear();
                mAllList.addAll(result.getBody());
                // Passing mAllList makes sort reorder mAllList in place, so later searches scan it
                // in the sorted order.
                initListView(mAllList);
                int diffTotal=0;
                for (InventoryDetail bean:mAllList){
                    // Sums the raw integer difference values before the single conversion below.
                    // Example: items with 150 and -50 give 100, which is passed to divideForDouble
                    // with 100.0, the same divisor each row uses for this column.
                    diffTotal+=bean.getInventory_difference_value();
                }
                mTvDiffTotal.setText(String.valueOf(MathUtils.divideForDouble(diffTotal,100.0)));
            }

            @Override
            public void onFailure(Call<BaseResult<List<InventoryDetail>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @Override
    protected void initView(int flags) {
        super.initView(flags);
        // Each scroll view is registered with the other, keeping the header row and the body
        // horizontally paired in both directions.
        mHScrollViewTitle.setSynHorizontalScrollView(mHScrollViewList);
        mHScrollViewList.setSynHorizontalScrollView(mHScrollViewTitle);
        mTvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the active column reverses it; clicking from any other column starts at
                // descending. Example: from DIFF_VALUE_UP, a quantity click gives NUMBER_BOTTOM,
                // and a second click gives NUMBER_UP.
                if(mSortType==SortType.NUMBER_BOTTOM){
                    mSortType=SortType.NUMBER_UP;
                }else {
                    mSortType=SortType.NUMBER_BOTTOM;
                }
                initListView(mList);
                // Both lists jump to the top together so their rows still line up after the
                // re-sort.
                mLvDetail.setSelection(0);
                mLvLeft.setSelection(0);
            }
        });
        mTvDiffNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSortType==SortType.DIFF_NUM_BOTTOM){
                    mSortType=SortType.DIFF_NUM_UP;
                }else {
                    mSortType=SortType.DIFF_NUM_BOTTOM;
                }
                initListView(mList);
                mLvDetail.setSelection(0);
                mLvLeft.setSelection(0);
            }
        });
        mTvDiffValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSortType==SortType.DIFF_VALUE_BOTTOM){
                    mSortType=SortType.DIFF_VALUE_UP;
                }else {
                    mSortType=SortType.DIFF_VALUE_BOTTOM;
                }
                initListView(mList);
                mLvDetail.setSelection(0);
                mLvLeft.setSelection(0);
            }
        });
        mSearChView.setHintTextColor(getResources().getColor(R.color.grayFont));
        mSearChView.setHint("输入搜索");
        mSearChView.setTextColor(getResources().getColor(R.color.greenFont));
        mSearChView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is consumed without further action, since filtering already happens
                // on every text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                search(newText);
                return true;
            }
        });
        // A missing extra falls back to 0, which shows as "0.0".
        String total=String.valueOf(getIntent().getDoubleExtra("stock_inventory_total",0));
        mTvTotal.setText(total);
    }

    private void sort(){
        //按当前排序方式排列，并更新表头排序图标
        Collections.sort(mList, new Comparator<InventoryDetail>() {
            @Override
            public int compare(InventoryDetail lhs, InventoryDetail rhs) {
                int result=0;
                switch (mSortType){
                    case NUMBER_BOTTOM:
                        mTvNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                        mTvDiffNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        mTvDiffValue.setCompoundDrawablesWithIntrinsicBounds(0, 0,  R.drawable.sort_none, 0);
                        // Descending quantity. Example: lhs 3 and rhs 5 give 5-3=2, so the item
                        // with 5 is placed first.
                        result=rhs.getQty_stock_inventory()-lhs.getQty_stock_inventory();
                        break;
                    case NUMBER_UP:
                        mTvNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                        mTvDiffNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        mTvDiffValue.setCompoundDrawablesWithIntrinsicBounds(0, 0,  R.drawable.sort_none, 0);
                        result=lhs.getQty_stock_inventory()-rhs.getQty_stock_inventory();
                        break;
                    case DIFF_NUM_BOTTOM:
                        mTvNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        mTvDiffNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                        mTvDiffValue.setCompoundDrawablesWithIntrinsicBounds(0, 0,  R.drawable.sort_none, 0);
                        result=rhs.getQty_inventory_difference()-lhs.getQty_inventory_difference();
                        break;
                    case DIFF_NUM_UP:
                        mTvNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        mTvDiffNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                        mTvDiffValue.setCompoundDrawablesWithIntrinsicBounds(0, 0,  R.drawable.sort_none, 0);
                        result=lhs.getQty_inventory_difference()-rhs.getQty_inventory_difference();
                        break;
                    case DIFF_VALUE_BOTTOM:
                        mTvNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        mTvDiffNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        mTvDiffValue.setCompoundDrawablesWithIntrinsicBounds(0, 0,  R.drawable.sort_bottom, 0);
                        result=rhs.getInventory_difference_value()-lhs.getInventory_difference_value();
                        break;
                    case DIFF_VALUE_UP:
                        mTvNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        mTvDiffNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        mTvDiffValue.setCompoundDrawablesWithIntrinsicBounds(0, 0,  R.drawable.sort_up, 0);
                        result=lhs.getInventory_difference_value()-rhs.getInventory_difference_value();
                        break;
                }
                    return result;
            }
        });


    }
    /**
     * Builds a new list each time, so mAllList is never changed by filtering. The else-if chain
     * adds each item at most once, even when several fields match.
     */
    private void search(String newText){
        List<InventoryDetail> searchList=new ArrayList<>();
        searchList.clear();
        for (int i = 0; i <mAllList.size() ; i++) {
            InventoryDetail bean=mAllList.get(i);
            // Only the memory code match ignores case; barcode and product name must match case
            // exactly. An empty query is contained in every memory code, so it restores the whole
            // list.
            if (bean.getMemory_code().toUpperCase().contains(newText.toUpperCase())){
                searchList.add(mAllList.get(i));
            }else if (bean.getBarcode().contains(newText)){
                searchList.add(mAllList.get(i));
            }else if (bean.getProduct_name().contains(newText)){
                searchList.add(mAllList.get(i));
            }
        }
        // mList now points at the filtered list, so header sorts apply to the filtered rows until
        // the next search or fetch.
        initListView(searchList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_monthly_analyse, menu);

        // Set up the search item in the action bar
        MenuItem item = menu.findItem(R.id.action_search);
        // Hands the search action item to the search view, which then opens when that item is
        // chosen.
        mSearChView.setMenuItem(item);
        return true;
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open search, and only leaves the screen when no search is showing.
        if (mSearChView.isSearchOpen()) {
            mSearChView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Both adapters receive the same list, so a position in the left list always refers to the
     * same item as that position in the detail list.
     */
    private void initListView(List<InventoryDetail> list) {
        mList=list;
        // Sorting before the adapters are created or refreshed means the first draw already shows
        // the chosen order.
        sort();
        if (mNameLvAdapter==null){
            mNameLvAdapter =new CommonAdapter<InventoryDetail>(getActivity(), list,R.layout.item_inventory_product_info) {
                @Override
                public void convert(CommonViewHolder holder, InventoryDetail bean) {
                    // The row number comes from position, not from the item, so it always counts
                    // 1, 2, 3 in display order after any sort or filter.
                    holder.setText(R.id.item_inventory_num,String.valueOf(holder.getPosition()+1));
                    holder.setText(R.id.item_inventory_name,bean.getProduct_name());
                }
            };
            mLvLeft.setAdapter(mNameLvAdapter);

            mDetailLvAdapter =new CommonAdapter<InventoryDetail>(getActivity(), list,R.layout.item_inventory_detail) {
                @Override
                public void convert(CommonViewHolder holder, InventoryDetail bean) {
                    // Only the exact unit name "KG" takes this branch: its three quantities go
                    // through divideForDouble with 1000.0, while every other unit shows the raw
                    // integers.
                    if (bean.getUom_name().equals("KG")){
                        holder.setText(R.id.item_inventory_number,String.valueOf(MathUtils.divideForDouble(bean.getQty_stock_inventory(),1000.0)));
                        holder.setText(R.id.item_inventory_system,String.valueOf(MathUtils.divideForDouble(bean.getQty_product_pos(),1000.0)));
                        holder.setText(R.id.item_inventory_diff_num,String.valueOf(MathUtils.divideForDouble(bean.getQty_inventory_difference(),1000.0)));
                    }else {
                        holder.setText(R.id.item_inventory_number,String.valueOf(bean.getQty_stock_inventory()));
                        holder.setText(R.id.item_inventory_system,String.valueOf(bean.getQty_product_pos()));
                        holder.setText(R.id.item_inventory_diff_num,String.valueOf(bean.getQty_inventory_difference()));
                    }

                    holder.setText(R.id.item_inventory_unit,bean.getUom_name());
                    // Cost, stock value and difference value all go through divideForDouble with
                    // 100.0, the same divisor used for the header total.
                    holder.setText(R.id.item_inventory_cost,String.valueOf(MathUtils.divideForDouble(bean.getPrice_stock(),100.0)));
                    holder.setText(R.id.item_inventory_value,String.valueOf(MathUtils.divideForDouble(bean.getProduct_pos_value(),100.0)));
                    holder.setText(R.id.item_inventory_diff_value,String.valueOf(MathUtils.divideForDouble(bean.getInventory_difference_value(),100.0)));

                }
            };
            mLvDetail.setAdapter(mDetailLvAdapter);
            // Registered only once, on the first build, for this pair of lists; later refreshes
            // reuse the same adapters and list views.
            ViewUtils.setListOnTouchAndScrollListener(mLvLeft, mLvDetail);
        }else {
            // Both adapters are switched to the new list and refreshed together so that the paired
            // rows stay in step.
            mNameLvAdapter.setmDatas(list);
            mDetailLvAdapter.setmDatas(list);
            mNameLvAdapter.notifyDataSetChanged();
            mDetailLvAdapter.notifyDataSetChanged();
        }
    }

}
