/*
 * Shows a list of scrap records for a chosen date range, with the record count and total value in
 * the header. initView fills the start and end labels, either from the intent or with a seven-day
 * default, and those labels then act as the stored range. loadData reads them, turns them into
 * second timestamps and requests the records; the success callback rebuilds the list and the
 * total. Tapping a label opens a date picker, whose result is checked against the other label
 * before reloading. Tapping a row opens DamageItemActivity with that record's fields and its
 * items.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonRecyclerAdapter;
import com.caltavio.steward.adapter.CommonRecyclerViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.ProductScarpDetail;
import com.caltavio.steward.throwable.ThrowableUtils;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.ExceptionUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

@ContentViewId(R.layout.activity_damage_detail)
public class DamageDetailActivity extends BaseActivity {

  @Bind(R.id.rv_damage_detail) RecyclerView mRecyclerView;
  @Bind(R.id.tv_detail_num) TextView mTvNum;
  @Bind(R.id.tv_damage_detail_total) TextView mTvTotal;
  @Bind(R.id.tv_at_start_detail) TextView mTvStart;
  @Bind(R.id.tv_at_end_detail) TextView mTvEnd;

  private List<ProductScarpDetail> mList = new ArrayList<>();
  private CommonRecyclerAdapter<ProductScarpDetail> mAdapter;
  /**
   * Sum of getTotal_scrap_value over the loaded records, in hundredths; it is divided by 100.0
   * only for display.
   */
  private int mTotal;
  private String mStartTime;
  private String mEndTime;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override protected void initView(int flags) {
    // The end extra is only used when a start extra is present; otherwise both dates are replaced.
    String startTime = getIntent().getStringExtra("start_time");
    String endTime = getIntent().getStringExtra("end_time");

    // With no start date, the range defaults to the seven days back from today: start is today
    // minus seven days and end is today, both written as yyyy-MM-dd.
    if (startTime == null || startTime.length() <= 0) {
      Date dateNow = new Date(System.currentTimeMillis());
      String now = DateUtils.format("yyyy-MM-dd hh:mm:ss", dateNow);
      startTime = DateUtils.format("yyyy-MM-dd", DateUtils.addDay(now, -7));
      endTime = DateUtils.format("yyyy-MM-dd", dateNow);
      mTvStart.setText(startTime);
      mTvEnd.setText(endTime);
    } else {
      mTvStart.setText(startTime);
      mTvEnd.setText(endTime);
    }

    mTvStart.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        selectDate(mTvStart);
      }
    });

    mTvEnd.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        selectDate(mTvEnd);
      }
    });

    // The labels must hold yyyy-MM-dd text before this call, because loadData and selectDate parse
    // them.
    loadData();
  }

  private void loadData() {
    // Read once here and captured by the callback, so a failure can put back the range this
    // request was sent with.
    final String startTime = mTvStart.getText().toString();
    final String endTime = mTvEnd.getText().toString();
    // The business day runs from 04:00 to 04:00 of the next day
    long completeStartTime =
        DateUtils.parse("yyyy-MM-dd", startTime).getTime() / 1000 + 4 * 60 * 60;
    // Times are epoch seconds. Start adds 4 hours to midnight of the start day and end adds 28
    // hours to midnight of the end day, so picking the same day for both gives a 24-hour window
    // ending at 04:00 the day after.
    long completeEndTime =
        DateUtils.parse("yyyy-MM-dd", endTime).getTime() / 1000 + (28 * 60 * 60);
    Call<BaseResult<List<ProductScarpDetail>>> call =
        ApiClient.getApi().getProductScrap(completeStartTime, completeEndTime);

    call.enqueue(new ApiDialogCallback<List<ProductScarpDetail>>(getActivity()) {
      @Override public void success(BaseResult<List<ProductScarpDetail>> result) {
        // Resets mTotal before summing, so the total does not carry over from a previous load.
        clearData();
        // The list is replaced by the response body, which initRv then shows.
        mList = result.getBody();

        for (ProductScarpDetail bean : mList) {
          mTotal += bean.getTotal_scrap_value();
        }

        initRv();
      }

      @Override
      public void onFailure(Call<BaseResult<List<ProductScarpDetail>>> call, Throwable t) {
        super.onFailure(call, t);
        mTvStart.setText(startTime);
        mTvEnd.setText(endTime);
      }
    });
  }

  private void initRv() {
    mTvNum.setText(String.valueOf(mList.size()));
    // The total is stored in hundredths; for example 1250 displays as 12.5.
    mTvTotal.setText(String.valueOf(MathUtils.divideForDouble(mTotal, 100.0)));

    if (mAdapter == null) {
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      mRecyclerView.setAdapter(new CommonRecyclerAdapter<ProductScarpDetail>(getActivity(), mList,
          R.layout.item_damage_detail) {
        @Override public void convert(CommonRecyclerViewHolder holder, int position,
            ProductScarpDetail bean) {
          // Each record needs at least one item, since get(0) is read in both branches. With
          // several items the name reads as the first product name followed by the item count,
          // e.g. three items give the first name plus 等3类商品.
          if (bean.getItems().size() > 1) {
            String detail = bean.getItems().get(0).getProduct_name() +
                "等" +
                bean.getItems().size() +
                "类商品";
            holder.setText(R.id.item_detail_name, detail);
          } else {
            holder.setText(R.id.item_detail_name, bean.getItems().get(0).getProduct_name());
          }

          holder.setText(R.id.item_detail_time, bean.getCreated_at());
          holder.setText(R.id.item_detail_total,
              "￥" + String.valueOf(MathUtils.divideForDouble(bean.getTotal_scrap_value(), 100.0)));
          holder.setText(R.id.tv_detail_staff, bean.getStaff_name());
        }

        @Override public void onItemClick(CommonRecyclerViewHolder holder, int position,
            ProductScarpDetail bean) {
          Bundle bundle = new Bundle();
          bundle.putString("item_staff_name", bean.getStaff_name());
          bundle.putString("item_store_name", bean.getStore_name());
          bundle.putString("item_name", bean.getName());
          bundle.putString("item_time", bean.getCreated_at());
          bundle.putInt("item_total", bean.getTotal_scrap_value());
          // toArray into a sized ItemsBean array yields a typed array for putParcelableArray.
          // DamageItemActivity reads it back under the same key and converts it to ItemsBean[].
          ProductScarpDetail.ItemsBean[] list = new ProductScarpDetail.ItemsBean[bean.getItems()
              .size()];
          bundle.putParcelableArray("damage_detail_item", bean.getItems().toArray(list));
          ActivityUtils.startActivity(DamageDetailActivity.this.getActivity(),
              DamageItemActivity.class, bundle);
        }
      });
    } else {
      mAdapter.setData(mList);
      mAdapter.notifyDataSetChanged();
    }
  }

  private void clearData() {
    mList.clear();
    mTotal = 0;
  }

  private void selectDate(final TextView tvAt) {
    // The label text must be yyyy-MM-dd: splitting on '-' yields year, month and day, and the
    // month is handed to the picker one lower.
    String time = tvAt.getText().toString();
    String[] timeArray = time.split("-");
    int year = Integer.parseInt(timeArray[0]);
    int month = Integer.parseInt(timeArray[1]);
    int date = Integer.parseInt(timeArray[2]);
    DialogUtils.showDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
      @Override public void onDateSet(View view, Date date) {
        // Keeps the label's text from before the change so it can be restored if the new range is
        // rejected.
        String startDay = tvAt.getText().toString();
        ViewUtils.setTimeWithTextView(date, tvAt, true);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long diff = 0;
        try {
          Date begin = df.parse(mTvStart.getText().toString());
          Date end = df.parse(mTvEnd.getText().toString());
          // A positive diff means start is later than end, e.g. start on the 10th and end on the
          // 5th; the changed label is then put back and an error is shown. If either label fails
          // to parse, diff stays 0 and the data is reloaded anyway.
          diff = begin.getTime() - end.getTime();
        } catch (ParseException e) {
          ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
          e.printStackTrace();
        }

        if (diff > 0) {
          tvAt.setText(startDay);
          SuperToastUtils.showError("开始日期不能大于结束日期");
        } else {
          loadData();
        }
      }
    }, year, month - 1, date);
  }
}
