/*
 * Lets the user pick a store from the locally stored Store rows and hands the choice back through
 * an EventBus SelectStoreEvent, then finishes. initData loads every store and groups them by city
 * into mMap and mNameList, with "全部" first. It then fills the city ListView, the indexable store
 * list and three recent-pick labels. Picking a city and typing in the search view both refill the
 * same StoreAdapter through initStoreList. mCurrentSelect is shared by the city adapter and the
 * search listeners to mark the highlighted city row. Recent picks are kept in mSearchLogList,
 * saved through AppConfig, and rebuilt by initSearchLog after each pick from the list.
 */
package com.caltavio.steward.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonRecyclerViewHolder;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.SelectStoreEvent;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

@ContentViewId(R.layout.activity_store_query)
public class StoreQueryActivity extends BaseActivity {
    @Bind(R.id.store_query_list)
    IndexableLayout mListLayout;
    @Bind(R.id.rl_store_query_left)
    ListView mLvCityName;
    @Bind(R.id.toolbar_store)
    Toolbar mToolbar;
    @Bind(R.id.search_view_store)
    MaterialSearchView mSearchView;
    @Bind(R.id.tv_store_log_1)
    TextView mTvLog1;
    @Bind(R.id.tv_store_log_2)
    TextView mTvLog2;
    @Bind(R.id.tv_store_log_3)
    TextView mTvLog3;

    /**
     * Maps a city name to the stores in that city. It is filled once in initData, and its keys are
     * the entries of mNameList after index 0.
     */
    private Map<String, List<Store>> mMap = new ArrayMap<>();
    /**
     * Row labels for the city ListView. Index 0 is "全部" (all stores), followed by each distinct
     * city name in first-seen order.
     */
    private List<String> mNameList = new ArrayList<>();
    /**
     * All stores from the database, unfiltered. Search and the "全部" row both read from it.
     */
    private List<Store> mAllCityList = new ArrayList<>();

    private CommonAdapter<String> mAdapter;
    StoreAdapter mStoreAdapter;
    String[] mSearchLogList;                //利用3个string存储搜索结果

    /**
     * Position in mNameList of the highlighted city row. 0 means "全部".
     */
    private int mCurrentSelect = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mAllCityList.addAll(DatabaseUtils.findListAll(Store.class));
        mNameList.add("全部");
        // Example: stores A(Rome), B(Milan), C(Rome) give mNameList ["全部","Rome","Milan"] and mMap
        // Rome→[A,C], Milan→[B]. Stores with a null city name get no group but stay in
        // mAllCityList, so they still appear under "全部" and in search.
        for (Store bean : mAllCityList) {
            if (bean.getCity_name() != null) {
                List<Store> list = mMap.get(bean.getCity_name());
                if (list == null) {
                    list = new ArrayList<>();
                    mMap.put(bean.getCity_name(), list);
                    mNameList.add(bean.getCity_name());
                }
                list.add(bean);
            }
        }
        initNameList();
        initStoreList(mAllCityList);
        initSearchLog();
        // This only positions the ListView. mCurrentSelect stays 0, so the highlighted row is
        // still "全部".
        mLvCityName.setSelection(1);
    }

    @Override
    protected void initView(int layoutResID) {
        super.initView(layoutResID);
        initSearchView();
        // The saved log may be null; initSearchLog handles that case.
        mSearchLogList = AppConfig.getStoreQueryLog();
    }

    /**
     * Checks the three saved names against the real stores and keeps the matches in their order.
     * Gaps are filled with the first stores of mAllCityList, then the result is saved, shown and
     * made clickable. Example: saved ["X","Gone","Y"] where X and Y exist gives logList [X,Y].
     * Slot 2 is then padded with the store at index 2. With fewer than three stores, the padding
     * is "" and a null store.
     */
    private void initSearchLog() {
        //如果没有应用本地保存有问题
        if (mSearchLogList == null){
            mSearchLogList = new String[3];
            for (int i = 0;i < 3;i++){
                mSearchLogList[i] = getStoreNameByIndex(i);
            }
        }
        //判断本地的应用是否正确
        Store[] currentLog = new Store[3];
        // Matching is by name. If several stores share a name, the last one in mAllCityList wins
        // for that slot.
        for (Store bean : mAllCityList) {
            if (mSearchLogList[0].equals(bean.getName())) {
                currentLog[0] = bean;
            }
            if (mSearchLogList[1].equals(bean.getName())) {
                currentLog[1] = bean;
            }
            if (mSearchLogList[2].equals(bean.getName())) {
                currentLog[2] = bean;
            }
        }
        //如果本地保存的值不正确将其重置
        List<Store> logList = new ArrayList<>();
        for (int i = 0;i < 3;i++){
            if (currentLog[i] != null){
                logList.add(currentLog[i]);
            }
        }

        final String[] log = new String[3];
        for (int i = 0;i < 3;i++){
            if (logList.size() > i){
                log[i] = logList.get(i).getName();
            }else {
                log[i] = getStoreNameByIndex(i);
                logList.add(getStoreByIndex(i));
            }
        }
        mSearchLogList = log;
        // Saves the corrected list, so the next launch starts from valid names.
        AppConfig.setStoreQueryLog(mSearchLogList);

        mTvLog1.setText(log[0]);
        mTvLog2.setText(log[1]);
        mTvLog3.setText(log[2]);
        // An empty label means no store filled that slot, so no click listener is attached.
        if (!log[0].equals("")) {
            mTvLog1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures logList. Label n selects logList entry n-1.
                    selectStore(logList.get(0));
                }
            });
        }
        if (!log[1].equals("")) {
            mTvLog2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectStore(logList.get(1));
                }
            });
        }
        if (!log[2].equals("")) {
            mTvLog3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectStore(logList.get(2));
                }
            });
        }
    }

    /**
     * Moves a picked name to the front of the three-entry log. If the name is already present, it
     * swaps places with entry 0: [A,B,C] picking C gives [C,B,A]. Otherwise the entries shift down
     * and the last one drops: picking D gives [D,A,B]. initSearchLog then re-validates, saves and
     * redraws the log.
     */
    private void updateSearchLog(String searchLog) {
        boolean isMatch = false;
        for (int i = 0;i < 3;i++){
            if (mSearchLogList[i].equals(searchLog)){
                mSearchLogList[i] = mSearchLogList[0];
                mSearchLogList[0] = searchLog;
                isMatch = true;
            }
        }
        if (!isMatch){
            mSearchLogList[2] = mSearchLogList[1];
            mSearchLogList[1] = mSearchLogList[0];
            mSearchLogList[0] = searchLog;
        }
        initSearchLog();
    }

    /**
     * Returns null past the end of the list, while getStoreNameByIndex returns "" in the same
     * case.
     */
    private Store getStoreByIndex(int index) {
        return mAllCityList.size() > index ? mAllCityList.get(index) : null;
    }

    private String getStoreNameByIndex(int index){
        return mAllCityList.size() > index ? mAllCityList.get(index).getName() : "";
    }

    private void initSearchView() {
        mSearchView.setHintTextColor(getResources().getColor(R.color.grayFont));
        mSearchView.setHint("输入搜索");
        mSearchView.setTextColor(getResources().getColor(R.color.greenFont));
        mSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // Search always covers all stores, so opening it moves the highlight back to "全部".
                mCurrentSelect = 0;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSearchViewClosed() {

            }
        });
        mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Results are already filtered on every text change, so submitting does nothing
                // more.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                search(newText);
                // Redraws the city list only when the highlight actually changes.
                if (mCurrentSelect != 0) {
                    mCurrentSelect = 0;
                    mAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_monthly_analyse, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The action_search item from this menu is what opens the search view.
        mSearchView.setMenuItem(item);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search and only leaves the activity when no search is showing.
        if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A case-sensitive substring match on the store name, always over every store whatever city is
     * picked. An empty query matches every store, so clearing the text restores the full list.
     */
    private void search(String searchStr) {
        List<Store> list = new ArrayList<>();
        for (Store bean : mAllCityList) {
            if (bean.getName().contains(searchStr)) {
                list.add(bean);
            }
        }
        initStoreList(list);
    }

    /**
     * The first call creates the adapter, layout manager and item click listener. Later calls only
     * swap the data and redraw.
     */
    private void initStoreList(List<Store> storeList) {
        if (mStoreAdapter == null) {
            mStoreAdapter = new StoreAdapter();
            mListLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
            mListLayout.setAdapter(mStoreAdapter);
            mStoreAdapter.setDatas(storeList);

            mStoreAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<Store>() {
                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, Store entity) {
                    // The log is updated before selectStore because selectStore finishes the
                    // activity.
                    updateSearchLog(entity.getName());
                    selectStore(entity);
                }
            });
        } else {
            mStoreAdapter.setDatas(storeList);
            mStoreAdapter.notifyDataSetChanged();
        }
    }

    private void selectStore(Store store) {
        // A null store comes from a padded recent-pick slot. It shows a toast and the activity
        // stays open.
        if (store == null) {
            SuperToastUtils.show("权限不足，请核实", 0);
            return;
        }
        SelectStoreEvent event = new SelectStoreEvent();
        event.setStore(store);
        // Subscribers on the default EventBus receive the chosen store. Only after posting is this
        // activity finished.
        EventBus.getDefault().post(event);
        ActivityUtils.finishActivity(StoreQueryActivity.class);
    }

    private void initNameList() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<String>(getActivity(), mNameList, R.layout.item_city_list) {

                @Override
                public void convert(final CommonViewHolder holder, String s) {
                    holder.setText(R.id.item_city_name, s);
                    holder.getView(R.id.item_city_name_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onListViewSelect(holder.getPosition());
                        }
                    });
                    // Both branches set the indicator and background because list rows are
                    // recycled. A row reused from the highlighted position would otherwise keep
                    // its highlight.
                    if (holder.getPosition() == mCurrentSelect) {
                        holder.getView(R.id.item_city_right).setVisibility(View.VISIBLE);
                        holder.getView(R.id.item_city_name_layout).setBackgroundColor(Color.parseColor("#68ffffff"));
                    } else {
                        holder.getView(R.id.item_city_right).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.item_city_name_layout).setBackgroundColor(Color.parseColor("#000000"));
                    }
                }
            };
            mLvCityName.setAdapter(mAdapter);
        } else {
            mAdapter.setmDatas(mNameList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Saves the highlight and redraws the rows. Row 0 then shows all stores, and any other row
     * shows that city's group from mMap.
     */
    private void onListViewSelect(int position) {
        mCurrentSelect = position;
        mAdapter.notifyDataSetChanged();
        if (position == 0) {
            initStoreList(mAllCityList);
        } else {
            initStoreList(mMap.get(mNameList.get(position)));
        }
    }

    /**
     * Supplies title and content rows to the IndexableLayout. Both are wrapped in
     * CommonRecyclerViewHolder, so the casts in the bind methods hold.
     */
    class StoreAdapter extends IndexableAdapter<Store> {

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_simple_title, parent, false);
            return new CommonRecyclerViewHolder(getActivity(), view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_simple, parent, false);
            return new CommonRecyclerViewHolder(getActivity(), view);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            CommonRecyclerViewHolder mHolder = (CommonRecyclerViewHolder) holder;
            mHolder.setText(R.id.item_simple_title, indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Store entity) {
            CommonRecyclerViewHolder mHolder = (CommonRecyclerViewHolder) holder;
            mHolder.setText(R.id.item_simple_text, entity.getName());
        }
    }
}
