/*
 * Shows a pull-to-refresh list of messages of one type, loaded page by page from the API. initData
 * reads the type from the intent, sets the title and calls onRefresh, which shows the loading
 * state, empties the list and fetches page 1. Pulling down fetches page 1 again and replaces the
 * rows. Pulling up increments page and appends; a failed request puts page back. Every change to
 * data goes through setListView, which sorts the list and then creates the adapter or refreshes
 * it.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseLayoutActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.Message;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息列表界面
 */
@ContentViewId(R.layout.activity_message_list)
public class MessageListActivity extends BaseLayoutActivity {

    /**
     * Key of the int extra that selects the message type. initData falls back to 1 when the extra
     * is absent.
     */
    public static final String DATA_KEY = "MessageListActivity.DATA_KEY";

    /**
     * Filled by the generated binder and set back to null on unbind, so it is only usable while
     * bound.
     */
    @Bind(R.id.listView)
    PullToRefreshListView listView;

    // 消息类型
    private int type = 1;
    // 页码
    private int page = 1;
    // 数据源
    private List<Message> data = new LinkedList<>();
    // 适配器
    private CommonAdapter<Message> adapter;

    /**
     * Pull-down and pull-up each send their own request and handle their own callbacks, but both
     * write the shared data and page fields.
     */
    @Override
    protected void addViewListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                final int oldPage = page;
                // The previous page is kept in oldPage so a failed reload can restore it, and a
                // later pull-up then continues from the page that was last loaded.
                page = 1;
                // The request carries the current user's gid, the page, a constant 2 and the type
                // chosen in initData.
                Call<BaseResult<List<Message>>> call = ApiClient.getApi().getMessageTypeList(UserAuth.getCurrentUserAuth().getGid(), page, 2, type);
                call.enqueue(new ApiCallback<BaseResult<List<Message>>>(getActivity().getClass()) {
                    @Override
                    public void success(Call<BaseResult<List<Message>>> call, Response<BaseResult<List<Message>>> response, BaseResult<List<Message>> result) {
                        if (result.isSuccess()) {
                            List<Message> list = result.getBody();
                            // Clearing before addAll makes a pull-down replace the rows instead of
                            // duplicating them; setListView then sorts the new rows.
                            data.clear();
                            data.addAll(list);
                            setListView();
                            // When the server returns nothing, the page switches to the empty
                            // state, completes the refresh and returns early.
                            if (list.isEmpty()) {
                                setEmptyText("暂无相关数据\n点击重试");
                                setViewVisibility(ViewVisibility.EMPTY);
                                listView.onRefreshComplete();
                                return;
                            } else {
                                listView.onRefreshComplete();
                                // A short page limits the list to pull-down only, so the user can
                                // no longer pull up. For example, 12 rows give PULL_FROM_START,
                                // while 20 or more keep BOTH so the next page can be loaded.
                                if (list.size() < 20) {
                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                } else {
                                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                            }
                        } else {
                            SuperToastUtils.showError(result.getMsg());
                            // The reload failed, so page goes back to its value before the pull.
                            // The rows already shown stay as they were.
                            page = oldPage;
                        }
                        // When the result is not a success, this is the only call that stops the
                        // refresh indicator.
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void error(Call<BaseResult<List<Message>>> call, Response<BaseResult<List<Message>>> response) {
                        // The HTTP status code is shown in a toast. Only the indicator and page
                        // are reset; the list keeps its rows.
                        SuperToastUtils.showError("服务器错误：" + response.code());
                        page = oldPage;
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void failure(Call<BaseResult<List<Message>>> call, Throwable t) {
                        SuperToastUtils.showError(t.toString());
                        page = oldPage;
                        listView.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                page++;
                // page has already been incremented, so this asks for the next page, e.g. 2 after
                // the first load.
                Call<BaseResult<List<Message>>> call = ApiClient.getApi().getMessageTypeList(UserAuth.getCurrentUserAuth().getGid(), page, 2, type);
                call.enqueue(new ApiCallback<BaseResult<List<Message>>>(getActivity().getClass()) {
                    @Override
                    public void success(Call<BaseResult<List<Message>>> call, Response<BaseResult<List<Message>>> response, BaseResult<List<Message>> result) {
                        if (result.isSuccess()) {
                            List<Message> list = result.getBody();
                            // A load-more appends to the existing rows and never clears them. An
                            // empty page shows the whole-screen empty state only when no rows are
                            // held in data.
                            data.addAll(list);
                            setListView();
                            if (list.isEmpty()) {
                                // An empty page means there are no more rows, so the increment is
                                // undone and the next pull-up asks for the same page again. For
                                // example, if page 3 comes back empty, page returns to 2.
                                page--;
                                if (data.isEmpty()) {
                                    setEmptyText("暂无相关数据\n点击重试");
                                    setViewVisibility(ViewVisibility.EMPTY);
                                }
                                listView.onRefreshComplete();
                                return;
                            } else {
                                listView.onRefreshComplete();
                                if (list.size() < 20) {
                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                } else {
                                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                            }
                        } else {
                            SuperToastUtils.showError(result.getMsg());
                            // A failed result also undoes the increment, so the same page is
                            // requested on the next pull-up.
                            page--;
                        }
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void error(Call<BaseResult<List<Message>>> call, Response<BaseResult<List<Message>>> response) {
                        SuperToastUtils.showError("服务器错误：" + response.code());
                        page--;
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void failure(Call<BaseResult<List<Message>>> call, Throwable t) {
                        SuperToastUtils.showError(t.toString());
                        page--;
                        listView.onRefreshComplete();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The type is read before any request is sent, because every request and the title depend
        // on it.
        type = getIntent().getIntExtra(DATA_KEY, 1);
        // Only types 1 to 5 get a title here; any other value keeps whatever title the base class
        // sets.
        switch (type) {
            case 1:
                setTitle("系统消息");
                break;
            case 2:
                setTitle("额度变更消息");
                break;
            case 3:
                setTitle("产品策略");
                break;
            case 4:
                setTitle("公司活动");
                break;
            case 5:
                setTitle("门店消息");
                break;
            default:
                break;
        }
        // The first load starts here, after type is known.
        onRefresh();
    }

    @Override
    protected void initView(int flags) {
        // The drawable used by the empty state that the load handlers switch to.
        emptyIcon = R.drawable.empty;

        // The list starts with both pull directions enabled; each successful non-empty load
        // narrows or restores this.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onRefresh() {
        // The loading state covers the screen until a callback switches it to content, empty or
        // error.
        setViewVisibility(ViewVisibility.LOADING);
        // The list is cleared and redrawn first, so the screen never shows stale rows under the
        // loading state. The request starts again from page 1.
        data.clear();
        setListView();
        page = 1;
        // Always page 1; unlike the pull handlers, failures here show the error state instead of
        // restoring page.
        Call<BaseResult<List<Message>>> call = ApiClient.getApi().getMessageTypeList(UserAuth.getCurrentUserAuth().getGid(), page, 2, type);
        call.enqueue(new ApiCallback<BaseResult<List<Message>>>(getActivity().getClass()) {
            @Override
            public void success(Call<BaseResult<List<Message>>> call, Response<BaseResult<List<Message>>> response, BaseResult<List<Message>> result) {
                if (result.isSuccess()) {
                    List<Message> list = result.getBody();
                    // When the result is empty, data stays empty and the list mode is not changed.
                    if (list.isEmpty()) {
                        setEmptyText("暂无相关数据\n点击重试");
                        setViewVisibility(ViewVisibility.EMPTY);
                    } else {
                        data.addAll(list);
                        setListView();

                        // The content state is shown only after rows have been added and drawn.
                        setViewVisibility(ViewVisibility.CONTENT);
                        if (list.size() < 20) {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    }
                } else {
                    // The message from the server is shown with a tap-to-retry hint, and the error
                    // state replaces the loading state.
                    setErrorText(result.getMsg() + "\n点击重试");
                    setViewVisibility(ViewVisibility.ERROR);
                }
            }

            @Override
            public void error(Call<BaseResult<List<Message>>> call, Response<BaseResult<List<Message>>> response) {
                setErrorText("服务器错误：" + response.code() + "\n点击重试");
                setViewVisibility(ViewVisibility.ERROR);
            }

            @Override
            public void failure(Call<BaseResult<List<Message>>> call, Throwable t) {
                setErrorText(t.toString() + "\n点击重试");
                setViewVisibility(ViewVisibility.ERROR);
            }
        });
    }

    /**
     * 展示数据
     */
    private void setListView() {

        // Sorting happens in place before the adapter sees the list, so every redraw uses the
        // current priority and read order.
        sort();

        // The adapter is created on the first call only; later calls pass the same list again and
        // notify.
        if (adapter == null) {
            adapter = new CommonAdapter<Message>(getActivity(), data, R.layout.item_message_list) {
                @Override
                public void convert(CommonViewHolder holder, final Message message) {
                    holder.setText(R.id.tv_title, message.getTitle());
                    holder.setText(R.id.tv_content, message.getContent());

                    // created_at is parsed with the full date-time pattern and shown as month and
                    // day only.
                    holder.setText(R.id.tv_at, DateUtils.format("MM-dd", DateUtils.parse("yyyy-MM-dd HH:mm:ss", message.getCreated_at())));
                    // The red mark shows only while is_read is 0.
                    holder.setVisible(R.id.tv_red, message.getIs_read() == 0);

                    // 置顶标识：priority 为 2 时显示，过期消息的 priority 为 1
                    View topView = holder.getView(R.id.tv_top);
                    // Only priority 2 shows the pin mark. sort lowers expired messages to 1, so an
                    // expired pinned message loses its mark.
                    if (message.getPriority() == 2) { // 置顶
                        topView.setVisibility(View.VISIBLE);
                    } else { // 不置顶
                        // INVISIBLE instead of GONE keeps the space, so titles stay aligned across
                        // rows.
                        topView.setVisibility(View.INVISIBLE);
                    }

                    // 点击事件
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The detail screen receives the whole Message under this key, which
                            // requires Message to be Serializable.
                            bundle.putSerializable("MessageDetailsActivity.DATA_KEY", message);
                            ActivityUtils.startActivity(getActivity(), MessageDetailsActivity.class, bundle);

                            // 置为已读
                            message.setIs_read(1);
                            // Sorting and redrawing again hides the red mark and moves the read
                            // message below the unread ones of the same priority.
                            setListView();
                        }
                    });

                }
            };
            listView.setAdapter(adapter);
        } else {
            // The same list object is passed back; notifyDataSetChanged makes the list redraw with
            // the new order.
            adapter.setmDatas(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 排序规则
     */
    private void sort() {
        // 排序前给已过期的消息加过期标识
        for (int i = 0; i < data.size(); i++) {
            Message message = data.get(i);
            // end_time is compared in seconds, so the current time in milliseconds is divided by
            // 1000. For example, an end_time of 1000 with a current time of 1500 s marks the
            // message as expired.
            if (message.getEnd_time() <= System.currentTimeMillis() / 1000) {
                // This changes the shared Message object itself, so the lower priority stays for
                // later sorts and for the pin mark.
                message.setPriority(1);
            }
        }
        // Higher priority comes first. Within equal priority, unread messages come before read
        // ones. Ties are then broken by created_at, newest first, using string order, which
        // follows time order for the fixed-width date-time format.
        Collections.sort(data, new Comparator<Message>() {
            @Override
            public int compare(Message lhs, Message rhs) {
                if (lhs.getPriority() == rhs.getPriority()) {
                    if (rhs.getIs_read() == lhs.getIs_read()) {
                        return rhs.getCreated_at().compareTo(lhs.getCreated_at());
                    } else {
                        // is_read 0 against 1 gives -1, so unread messages sort earlier.
                        return lhs.getIs_read() - rhs.getIs_read();
                    }
                } else {
                    // rhs priority 2 against lhs priority 1 gives 1, so lhs moves after rhs and
                    // pinned messages lead.
                    return rhs.getPriority() - lhs.getPriority();
                }
            }
        });
    }
}
