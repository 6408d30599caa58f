/*
 * Shows a countdown to 14:00 of the current day, updated once per second. ControlCountdownEvent
 * messages from EventBus can restart or hide it. initView wires the back image and starts the
 * ticker when canStart allows. The single subscription field holds the live ticker and is
 * unsubscribed on stop, on restart, when the countdown passes zero and in onDestroy. The activity
 * is registered with EventBus from onCreate until onDestroy.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ControlCountdownEvent;
import com.caltavio.steward.throwable.ThrowableUtils;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.ExceptionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentViewId(R.layout.activity_store_receive)
public class StoreReceiveActivity extends BaseActivity{
    @Bind(R.id.store_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.store_countdown)
    TextView mTextView;
    @Bind(R.id.layout_countdown)
    LinearLayout mCountdownLayout;
    @Bind(R.id.store_back)
    ImageView mBlack;

    /**
     * The running once-per-second ticker. Each startCountdown call replaces it.
     */
    Subscription subscription;

    /**
     * Last start/stop flag received by onEvent. initView reads it to decide whether to start the
     * ticker.
     */
    private boolean canStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        subscription.unsubscribe();
    }

    @Override
    protected void initView(int layoutResID) {
        super.initView(layoutResID);
        mBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity();
            }
        });

        if (canStart){
            startCountdown();
        }

    }


    private void startCountdown(){
        mCountdownLayout.setVisibility(View.VISIBLE);
        // The pattern keeps only the time of day. The target and each reformatted current time
        // therefore fall on the same date, and their difference counts only hours, minutes and
        // seconds.
        final SimpleDateFormat dfs = new SimpleDateFormat("HH:mm:ss");
        Date end = null;
        try {
            end = dfs.parse("14:00:00");
        } catch (ParseException e) {
            ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
            e.printStackTrace();
        }

        final Date finalEnd = end;
        // The first tick comes after one second. Results are observed on the main thread so onNext
        // can update mTextView.
        subscription = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                subscription.unsubscribe();
                ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
            }

            @Override
            public void onNext(Long aLong) {
                Date currentDate = new Date();
                try {
                    Date dateStart = dfs.parse(dfs.format(currentDate));
                    // Example: at 12:30:15, diff = 5385 s, so days 0, hours 1, minutes 29, second
                    // 45. Both times share one date, so days is 0 whenever diff is between 0 and
                    // 86399.
                    long diff = (finalEnd.getTime() - dateStart.getTime()) / 1000;//这样得到的差值是秒级别
                    long days = diff / (60 * 60 * 24);
                    long hours = (diff - days * (60 * 60 * 24)) / (60 * 60);
                    long minutes = (diff - days * (60 * 60 * 24) - hours * (60 * 60)) / 60;
                    long second = (diff - days * (60 * 60 * 24) - hours * (60 * 60) - minutes * 60);
                    // Once 14:00 has passed, the text shows "0" and the ticker stops until a start
                    // event arrives.
                    if (diff < 0){
                        mTextView.setText("0");
                        subscription.unsubscribe();
                    }else {
                        mTextView.setText(hours +"时"+minutes+"分"+second+"秒");
                    }
                } catch (ParseException e) {
                    ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void onEvent(ControlCountdownEvent event){
        // The flag is also stored so initView can check it.
        canStart = event.isStartCountdown();
        if (canStart){
            mCountdownLayout.setVisibility(View.VISIBLE);
            // Every start event calls startCountdown again, so the earlier ticker is stopped
            // before subscription is overwritten.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            startCountdown();
        }else{
            // A stop event hides the countdown and cancels the ticker.
            mCountdownLayout.setVisibility(View.INVISIBLE);
            subscription.unsubscribe();
        }
    }

}
