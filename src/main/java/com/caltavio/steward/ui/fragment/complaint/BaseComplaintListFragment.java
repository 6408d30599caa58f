/*
 * Shows one status's complaints from the server and filters them locally by a chosen store.
 * onCreateView binds the views, runs init and registers on EventBus. init wires pull-to-refresh,
 * item clicks and the store picker, then starts a load; onResume loads again. loadData fills list,
 * reloadListWithSelectStore copies the matching entries into mShowList, and the subclass adapter
 * renders mShowList. A store choice is posted as a ComplaintsSelectStoreEvent, so every registered
 * fragment, this one included, applies the same filter through onEvent.
 */
package com.caltavio.steward.ui.fragment.complaint;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.event.ComplaintsSelectStoreEvent;
import com.caltavio.steward.model.Complaint;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.ui.activity.ComplaintDetailsActivity;
import com.caltavio.steward.ui.activity.ComplaintInitDetailsActivity;
import com.caltavio.steward.ui.activity.ComplaintListActivity;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseComplaintListFragment extends BaseFragment {

    /**
     * list holds the whole server response, and mShowList holds the store-filtered subset that is
     * displayed and indexed by item clicks. Both are cleared and refilled in place and never
     * reassigned, so an adapter built over mShowList stays current after notifyDataSetChanged.
     */
    protected List<Complaint> list = new LinkedList<>();
    protected List<Complaint> mShowList = new ArrayList<>();
    ProgressBar progress;
    ListView listView;
    LinearLayout layoutEmpty;
    SwipeRefreshLayout mRefreshLayout;
    TextView mTvSelectStore;

    /**
     * Null means no store filter, so all of list is shown.
     */
    protected Store mSelectStore;
    /**
     * Created on the first successful load by setListView through the subclass's getAdapter, and
     * only notified after that.
     */
    protected BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_base_complaint_list, null);
        progress = (ProgressBar) rootView.findViewById(R.id.progress);
        listView = (ListView) rootView.findViewById(R.id.listView);
        layoutEmpty = (LinearLayout) rootView.findViewById(R.id.layout_empty);
        mTvSelectStore = (TextView) rootView.findViewById(R.id.tv_complaint_select_store);
        mRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_complaint);
        // init needs the views found above, because it calls showView and sets listeners on them.
        init();
        // Paired with the unregister in onDestroy; while registered, this fragment receives store
        // events from itself and from any other registered fragment.
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so on first display one request comes from init
        // and another from here.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    protected void init() {

        // Starts in the loading state, with only the progress bar visible.
        showView(false, true, false);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // Returns true, which blocks the refresh gesture, only when the list is shown, has
                // rows, and its first row is scrolled away from the top. For example, with first
                // visible position 0 and a first child top of 0 against a padding top of 0, the
                // result is false and pulling down refreshes.
                return listView.isShown()
                        && listView.getChildCount() > 0
                        && !(listView.getChildCount() > 0
                        && listView.getFirstVisiblePosition() == 0
                        && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Re-posts the current store before reloading, so every registered fragment,
                // including this one through onEvent, applies the same filter again.
                ComplaintsSelectStoreEvent event = new ComplaintsSelectStoreEvent();
                event.setCurrentStore(mSelectStore);
                EventBus.getDefault().post(event);

                loadData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes mShowList, the filtered list the adapter shows, not the
                // full list.
                Complaint bean = mShowList.get(position);
                Bundle bundle = new Bundle();
                // Status 0 opens the init details screen; every other status opens the general
                // details screen, each under its own literal bundle key.
                if (bean.getStatus() == 0) {
                    bundle.putSerializable("ComplaintInitDetailsActivity.KEY_DATA", bean);
                    ActivityUtils.startActivity(getActivity(), ComplaintInitDetailsActivity.class, bundle);
                } else {
                    bundle.putSerializable("ComplaintDetailsActivity.DATA_KEY", bean);
                    ActivityUtils.startActivity(getActivity(), ComplaintDetailsActivity.class, bundle);
                }

            }
        });

        // The store picker label is shown and made clickable only when the host's isVisibility()
        // returns false; the cast throws ClassCastException if the host is not a
        // ComplaintListActivity.
        if (!((ComplaintListActivity) getActivity()).isVisibility()) {

            mTvSelectStore.setVisibility(View.VISIBLE);
            mTvSelectStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog2SelectStore();
                }
            });
        }

        loadData();
    }

    /**
     * 加载数据
     */
    protected void loadData() {
        // The server filters by the subclass's status string and by the current user's role gid
        // and gid; store filtering happens afterwards on the device.
        Call<BaseResult<List<Complaint>>> call = ApiClient.getApi().getComplaintList(getStatus(),
                UserAuth.getCurrentUserAuth().getFK_role_gid(), UserAuth.getCurrentUserAuth().getGid());
        call.enqueue(new ApiCallback<BaseResult<List<Complaint>>>(getActivity().getClass()) {

            @Override
            public void success(Call<BaseResult<List<Complaint>>> call, Response<BaseResult<List<Complaint>>> response, BaseResult<List<Complaint>> result) {
                // Each of the three outcomes stops the refresh spinner and leaves the loading
                // state.
                mRefreshLayout.setRefreshing(false);
                if (result.isSuccess()) {
                    // Replaced only on a successful result, so a failed result, an HTTP error or a
                    // network failure keeps the previous data on screen.
                    list.clear();
                    list.addAll(result.getBody());

                    // The filter runs before the adapter is created or notified, so the adapter
                    // sees the new mShowList.
                    reloadListWithSelectStore();

                    setListView();
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }
                // Visibility depends on the unfiltered list. For example, with 5 complaints none
                // of which belong to the selected store, the list view is shown with zero rows and
                // the empty layout stays hidden.
                showView(!list.isEmpty(), false, list.isEmpty());
            }

            @Override
            public void error(Call<BaseResult<List<Complaint>>> call, Response<BaseResult<List<Complaint>>> response) {
                mRefreshLayout.setRefreshing(false);
                SuperToastUtils.showError("网络错误，错误码：" + response.code());
                showView(!list.isEmpty(), false, list.isEmpty());
            }

            @Override
            public void failure(Call<BaseResult<List<Complaint>>> call, Throwable t) {
                mRefreshLayout.setRefreshing(false);
                SuperToastUtils.showFailure(t.toString());
                showView(!list.isEmpty(), false, list.isEmpty());
            }
        });
    }

    /**
     * A null store means all stores. Before the first load the adapter is still null, so only the
     * label and the filtered list change, and the filter is applied again when the load finishes.
     */
    protected void selectStore(Store currentStore) {
        if (currentStore != null) {
            mTvSelectStore.setText(currentStore.getName());
        } else {
            mTvSelectStore.setText("全部门店");
        }

        mSelectStore = currentStore;

        reloadListWithSelectStore();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds mShowList from list by comparing each complaint's FK_store_gid string with the
     * store gid passed through String.valueOf. For example, a store gid of 12 matches the string
     * "12".
     */
    protected void reloadListWithSelectStore() {
        mShowList.clear();
        if (mSelectStore == null) {
            mShowList.addAll(list);
        } else {

            for (Complaint bean : list) {
                if (bean.getFK_store_gid().equals(String.valueOf(mSelectStore.getGid()))) {
                    mShowList.add(bean);
                }
            }
        }
    }

    /**
     * The first call creates the adapter through the subclass and attaches it; later calls only
     * notify it.
     */
    private void setListView() {
        if (adapter == null) {
            adapter = getAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    protected void showDialog2SelectStore() {

        // Reads every store from the local database. Dialog item 0 is the all-stores entry and
        // item i+1 is store i, which is why the click handler subtracts one.
        List<Store> storeList = DatabaseUtils.findListAll(Store.class);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String[] items = new String[storeList.size() + 1];
        items[0] = "全部门店";
        for (int i = 0; i < storeList.size(); i++) {
            Store bean = storeList.get(i);
            items[i + 1] = bean.getName();
        }
        builder.setTitle("选择门店").setIcon(R.drawable.ic_launcher)
                .setItems(items,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    selectStore(null);

                                    // The event is posted without setting a store, so the other
                                    // registered fragments also clear their filter.
                                    EventBus.getDefault().post(new ComplaintsSelectStoreEvent());

                                } else {
                                    Store bean = storeList.get(which - 1);
                                    // The local call is skipped when the label already shows this
                                    // store's name, but the event below still reaches this
                                    // fragment's onEvent, which calls selectStore again.
                                    if (!bean.getName().equals(mTvSelectStore.getText().toString())) {
                                        selectStore(bean);
                                    }
                                    ComplaintsSelectStoreEvent event = new ComplaintsSelectStoreEvent();
                                    event.setCurrentStore(bean);
                                    EventBus.getDefault().post(event);
                                    dialog.dismiss();
                                }
                            }
                        }).create().show();
    }

    /**
     * EventBus delivers events from any registered fragment here, including this fragment's own
     * posts, on the posting thread by default.
     */
    @Subscribe
    public void onEvent(ComplaintsSelectStoreEvent event) {
        selectStore(event.getCurrentStore());
    }

    /**
     * Each of the three areas is shown or hidden independently, so callers decide which
     * combination is visible.
     */
    protected void showView(boolean isShowListView, boolean isShowLoading, boolean isShowEmpty) {
        listView.setVisibility(isShowListView ? View.VISIBLE : View.GONE);
        progress.setVisibility(isShowLoading ? View.VISIBLE : View.GONE);
        layoutEmpty.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
    }

    //设置不同的ListView的adapter
    public abstract BaseAdapter getAdapter();

    //设置不同的ListView对应的状态位
    public abstract String getStatus();
}
