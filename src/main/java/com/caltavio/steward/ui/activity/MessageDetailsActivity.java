/*
 * Shows one message and marks it read. initData shows a Message passed under DATA_KEY at once;
 * otherwise it takes the id from DATA_ID. Either way it then fetches the message detail by id and
 * the current staff gid and redraws from the server body. After that succeeds it sends a read-mark
 * request whose outcome is ignored.
 */
package com.caltavio.steward.ui.activity;

import android.widget.TextView;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.Message;
import com.caltavio.steward.table.UserAuth;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息详情：由消息列表传入 Message，或由主界面/推送传入消息 id
 */
@ContentViewId(R.layout.activity_message_details)
public class MessageDetailsActivity extends BaseActivity {
    public static final String DATA_KEY = "MessageDetailsActivity.DATA_KEY";
    public static final String DATA_ID = "message_id";

    private TextView tvTitle;
    private TextView tvAt;
    private TextView tvContent;

    @Override
    protected void initView(int contentViewId) {
        setTitle("消息详情");
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvAt = (TextView) findViewById(R.id.tv_at);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void initData() {
        Message message = (Message) getIntent().getSerializableExtra(DATA_KEY);
        // id is final and assigned on exactly one branch so the nested callbacks can use it; with
        // neither extra present it is -1 and that value is still sent.
        final int id;
        if (message != null) {
            setMessage(message);
            id = message.getId();
        } else {
            id = getIntent().getIntExtra(DATA_ID, -1);
        }
        final String staffGid = UserAuth.getCurrentUserAuth().getGid();
        Call<BaseResult<Message>> call = ApiClient.getApi().getMessageDetailById(id, staffGid);
        call.enqueue(new ApiDialogCallback<Message>(getActivity()) {
            @Override
            public void success(BaseResult<Message> result) {
                // The server copy replaces whatever the passed Message showed.
                setMessage(result.getBody());
                // 置为已读
                ApiClient.getApi().setReadMessage(id, staffGid).enqueue(new ApiCallback<BaseResult<Object>>(MessageDetailsActivity.this.getClass()) {
                    // All three handlers are empty, so the read mark is fire and forget and
                    // nothing on screen changes whatever the outcome.
                    @Override
                    public void success(Call<BaseResult<Object>> call, Response<BaseResult<Object>> response, BaseResult<Object> result) {
                    }

                    @Override
                    public void error(Call<BaseResult<Object>> call, Response<BaseResult<Object>> response) {
                    }

                    @Override
                    public void failure(Call<BaseResult<Object>> call, Throwable t) {
                    }
                });
            }
        });
    }

    private void setMessage(Message message) {
        tvTitle.setText(message.getTitle());
        tvAt.setText(message.getCreated_at());
        tvContent.setText(message.getContent());
    }
}
