/*
 * Shows a splash screen for a fixed delay while signing in with saved credentials in the
 * background, then opens either the main screen or the login screen. login() starts the sign-in
 * request and, at the same moment, posts a delayed handler message. When that message fires, the
 * handler picks the next screen by reading the shared resultEvent, which the network callbacks
 * fill in. A sign-in is marked successful only after the user, sign and stores are saved, a store
 * is chosen and a token has been fetched. Without a device ID, sign-in waits and retries through
 * the handler.
 */
package com.caltavio.steward.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.event.LoginResultEvent;
import com.caltavio.steward.logic.LoginLogic;
import com.caltavio.steward.logic.SyncDataLogic;
import com.caltavio.steward.model.NewUserAuth;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.DeviceUtils;
import com.caltavio.steward.utils.DialogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class GuideActivity extends Activity {

    /**
     * Handler message codes; WHAT_SUCCESS and WHAT_ERROR are also stored in resultEvent, so the
     * success case compares the event's code against WHAT_SUCCESS.
     */
    private static final int WHAT_FAILURE = 1;
    private static final int WHAT_ERROR = 2;
    private static final int WHAT_SUCCESS = 3;
    private static final int WHAT_FIRST = 4;
    private static final int WHAT_ABNORMAL = 5;
    private static final int WHAT_PERMISSION = 6;
    private static final int WHAT_REQUEST_PERMISSION = 7;

    /**
     * Splash delay in milliseconds before the handler moves on, whether or not credentials exist.
     */
    private static final long GUIDE_TIME = 3000;

    @Bind(R.id.logo)
    ImageView logo;

    /**
     * Set to null once the success route runs; a late login callback then falls back to
     * ActivityUtils.currentActivity() to host its dialog.
     */
    private Activity activity = this;
    /**
     * Shared between the network callbacks, which set its code and message, and the handler, which
     * reads it when the splash timer fires.
     */
    LoginResultEvent resultEvent = new LoginResultEvent();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int what = msg.what;

            Bundle bundle = new Bundle();
            // A message_id extra, when present, is passed in the bundle to whichever screen opens
            // next.
            int message_id = getIntent().getIntExtra("message_id", -1);
            if (message_id != -1) {
                bundle.putInt("message_id", message_id);
            }

            switch (what) {
                case WHAT_ERROR:
                case WHAT_FAILURE:
                    // msg.obj must be non-null for these codes; its text becomes the tip shown on
                    // the login screen.
                    bundle.putString("data_key_tip", msg.obj.toString());
                    ActivityUtils.startActivity(GuideActivity.this, LoginActivity.class, bundle);
                    break;

                case WHAT_SUCCESS:
                    // This runs GUIDE_TIME after login() started; if the callbacks have not yet
                    // set the code to WHAT_SUCCESS, because the request is still pending or has
                    // failed, the login screen opens with the event's message.
                    if (resultEvent.getWhat() == WHAT_SUCCESS) {
                        ActivityUtils.startActivity(GuideActivity.this, MainActivity.class, bundle);
                    } else {
                        bundle.putString("data_key_tip", resultEvent.getMessage());
                        ActivityUtils.startActivity(GuideActivity.this, LoginActivity.class, bundle);
                    }
                    GuideActivity.this.activity = null;
                    break;

                case WHAT_FIRST:
                    ActivityUtils.startActivity(GuideActivity.this, LoginActivity.class, bundle);
                    break;

                case WHAT_ABNORMAL:
                    bundle.putString("data_key_tip", msg.obj.toString());
                    ActivityUtils.startActivity(GuideActivity.this, LoginActivity.class, bundle);
                    break;
                case WHAT_REQUEST_PERMISSION:
                    // Second check after the 1500 ms wait in login(); if the ID is still missing,
                    // a dialog asks for permission, and its reload callback clears any pending
                    // splash timers before retrying, so only the new attempt moves on.
                    if (LoginLogic.getDeviceID(GuideActivity.this) == null) {
                        LoginLogic.showPermissionDialog(GuideActivity.this, new LoginLogic.onReloadListener() {
                            @Override
                            public void onReload() {
                                handler.removeMessages(WHAT_SUCCESS);
                                handler.removeMessages(WHAT_FIRST);
                                login();
                            }
                        });
                        // Returns instead of breaking, so finish() is skipped and the splash stays
                        // open while sign-in continues.
                        return;
                    } else {
                        login();
                        return;
                    }
            }

            // Cases that break, and any unmatched code, end up here and close the splash screen.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The permission request is not awaited; login() below handles a null device ID by
        // retrying through the handler.
        LoginLogic.requestPermission(this);
        // Pending messages from an earlier resume are removed before login() posts them again, so
        // coming back to this screen does not switch screens twice.
        handler.removeMessages(WHAT_SUCCESS);
        handler.removeMessages(WHAT_FIRST);
        handler.removeMessages(WHAT_REQUEST_PERMISSION);
        login();
    }

    /**
     * Needs a device ID first; with one, it either starts the sign-in request together with the
     * WHAT_SUCCESS timer, or starts only the WHAT_FIRST timer when no account or password is
     * saved.
     */
    private void login() {
        final String account = AppConfig.getAccount();
        final String password = AppConfig.getPassword();
        String deviceID = LoginLogic.getDeviceID(this);
        String deviceModel = DeviceUtils.getDeviceName();

        if (deviceID == null) {
            // Checked again by the WHAT_REQUEST_PERMISSION case after 1.5 seconds.
            handler.sendEmptyMessageDelayed(WHAT_REQUEST_PERMISSION, 1500);
        } else {
            Log.e("DeviceID", "is " + deviceID);

            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                Call<BaseResult<NewUserAuth>> call = ApiClient.getApi().userNewLogin(account, password, deviceID, deviceModel);
                call.enqueue(new ApiCallback<BaseResult<NewUserAuth>>(this.getClass()) {
                    @Override
                    public void success(Call<BaseResult<NewUserAuth>> call, Response<BaseResult<NewUserAuth>> response, BaseResult<NewUserAuth> result) {
                        // Only on success are the credentials stored again, the user record saved
                        // and the sign kept for the token request.
                        if (result.isSuccess()) {
                            AppConfig.setAccount(account);
                            AppConfig.setPassword(password);
                            DatabaseUtils.save(UserAuth.class, result.getBody().getUser_info(), true);
                            AppConfig.putString("sign", result.getBody().getSign());
                            if (result.getBody().getStore_list().isEmpty()) {
                                // With no stores, the pending timer is cancelled so the splash
                                // does not move on by itself; closing the warning dialog opens the
                                // login screen instead.
                                handler.removeMessages(WHAT_SUCCESS);
                                DialogUtils.showWarning((activity == null ? ActivityUtils.currentActivity() : activity),
                                        "权限不足", "您的门店权限不足，请联系管理员", "确定", "", new DialogUtils.DialogListener() {
                                            @Override
                                            public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {

                                            }

                                            @Override
                                            public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                                            }

                                            @Override
                                            public void onDismiss() {
                                                ActivityUtils.startActivity(GuideActivity.this, LoginActivity.class);
                                            }
                                        });
                            } else {
                                // Saved before the store check below, which may replace the
                                // selected store gid.
                                DatabaseUtils.bulkSave(Store.class, result.getBody().getStore_list(), true);

                                // 当前门店gid不存在门店列表中时，默认选第一个门店
                                boolean hasStore = false;
                                List<Store> storeList = result.getBody().getStore_list();
                                final String currentStoreGid = AppConfig.getStoreGid();
                                // Keeps the saved store if its gid is in the list; for example,
                                // saved gid X with list [Y, Z] falls back to Y. The list is
                                // non-empty here, so get(0) is valid.
                                for (int i = 0; i < storeList.size(); i++) {
                                    Store store = storeList.get(i);
                                    if (store.getGid().equals(currentStoreGid)) {
                                        hasStore = true;
                                    }
                                }
                                if (!hasStore) {
                                    AppConfig.setStoreGid(result.getBody().getStore_list().get(0).getGid());
                                }

                                // Uses the store gid settled above, so the token is requested for
                                // the chosen store.
                                Call<BaseResult<String>> tokenCall = ApiClient.getApi().updateToken(AppConfig.getStoreGid(), result.getBody().getSign(), result.getBody().getUser_info().getGid());
                                tokenCall.enqueue(new ApiCallback<BaseResult<String>>(GuideActivity.this.getClass()) {
                                    @Override
                                    public void success(Call<BaseResult<String>> call, Response<BaseResult<String>> response, BaseResult<String> result) {
                                        if (result.isSuccess()) {
                                            // resultEvent is set to success only after the token
                                            // is in place; the handler opens the main screen only
                                            // if this happens before the timer fires.
                                            ApiClient.setToken("Bearer " + result.getBody());
                                            SyncDataLogic.downloadData();
                                            resultEvent.setWhat(WHAT_SUCCESS);
                                        } else {
                                            resultEvent.setMessage(result.getMsg());
                                            resultEvent.setWhat(WHAT_ERROR);
                                        }

                                        EventBus.getDefault().post(resultEvent);
                                    }

                                    @Override
                                    public void error(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
                                        // Token request errors and failures report WHAT_ERROR with
                                        // an HTTP-code or network message, which the timer case
                                        // then shows on the login screen.
                                        resultEvent.setMessage("发生错误：" + response.code() + ",请稍后重试！");
                                        resultEvent.setWhat(WHAT_ERROR);
                                        EventBus.getDefault().post(resultEvent);
                                    }

                                    @Override
                                    public void failure(Call<BaseResult<String>> call, Throwable t) {
                                        resultEvent.setMessage("网络错误，请检查网络！");
                                        resultEvent.setWhat(WHAT_ERROR);
                                        EventBus.getDefault().post(resultEvent);
                                    }
                                });
                            }
                        } else {
                            // A rejected sign-in carries the server's message to the login screen
                            // through resultEvent.
                            resultEvent.setMessage(result.getMsg());
                            resultEvent.setWhat(WHAT_ERROR);
                            EventBus.getDefault().post(resultEvent);
                        }
                    }

                    @Override
                    public void error(Call<BaseResult<NewUserAuth>> call, Response<BaseResult<NewUserAuth>> response) {
                        resultEvent.setMessage("发生错误：" + response.code() + ",请稍后重试！");
                        resultEvent.setWhat(WHAT_ERROR);
                        EventBus.getDefault().post(resultEvent);
                    }

                    @Override
                    public void failure(Call<BaseResult<NewUserAuth>> call, Throwable t) {
                        resultEvent.setMessage("网络错误，请检查网络！");
                        resultEvent.setWhat(WHAT_ERROR);
                        EventBus.getDefault().post(resultEvent);
                    }

                });

                // Started right after enqueue, not after the response, so the splash always lasts
                // GUIDE_TIME; a response that arrives later is not waited for.
                handler.sendEmptyMessageDelayed(WHAT_SUCCESS, GUIDE_TIME);
            } else {
                // No saved credentials: the login screen opens after the same splash delay,
                // without a tip.
                handler.sendEmptyMessageDelayed(WHAT_FIRST, GUIDE_TIME);
            }
        }
    }
}
