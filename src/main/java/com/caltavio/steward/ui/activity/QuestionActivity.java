/*
 * Loads the common-question list from the server and, once it arrives, binds it to a ListView
 * through a CommonAdapter that numbers each title from 1.
 */
package com.caltavio.steward.ui.activity;

import android.widget.ListView;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.Question;

import java.util.List;

import retrofit2.Call;

/**
 * 设备常见问题
 */
@ContentViewId(R.layout.activity_question)
public class QuestionActivity extends BaseActivity {

    @Override
    protected void initData() {
        setTitle("常见问题");
        Call<BaseResult<List<Question>>> call = ApiClient.getApi().getQuestionList();
        call.enqueue(new ApiDialogCallback<List<Question>>(getActivity()) {
            @Override
            public void success(BaseResult<List<Question>> result) {
                // The list view is looked up and given its adapter only on success, so until then
                // it has no adapter.
                ListView listView = (ListView) findViewById(R.id.listView);
                listView.setAdapter(new CommonAdapter<Question>(getActivity(), result.getBody(), R.layout.item_question) {
                    @Override
                    public void convert(CommonViewHolder holder, Question question) {
                        // Numbering is the row position plus one, so the first question shows as
                        // 1.<title>.
                        holder.setText(R.id.tv_title, (holder.getPosition() + 1) + "." + question.getTitle());
                        holder.setText(R.id.tv_content, question.getContent());
                    }
                });
            }
        });
    }
}
