/*
 * Handles the updateToken response during login, and holds the state shared with FunctionCallback
 * and StaffFunctionCallback. On a successful token result it sets the Bearer token on ApiClient,
 * starts the data download, closes LoginActivity and opens MainActivity with the pending message
 * id. startActivity does the same hand-off, but only once incrementCounter has been called at
 * least twice, and it then resets the counter. Every failure shows a toast and restores the login
 * form.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;

import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.logic.SyncDataLogic;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import retrofit2.Call;
import retrofit2.Response;

class TokenCallback extends ApiCallback<BaseResult<String>> {

  /**
   * Read by the other callbacks to reach showProgress and messageId.
   */
  final LoginActivity activity;
  // 已完成的同步请求数
  private int counter;

  TokenCallback(LoginActivity activity, Class clz) {
    super(clz);
    this.activity = activity;
  }

  void incrementCounter() {
    counter++;
  }

  /**
   * 跳转到主界面
   */
  void startActivity() {
    // Example: after one incrementCounter the counter is 1 and nothing happens. The second call
    // makes it 2, which passes, and resetting to 0 keeps a single later increment from navigating
    // again.
    if (counter >= 2) {
      counter = 0;
      SyncDataLogic.downloadData();
      Bundle bundle = new Bundle();
      // message_id is added only when one was received; otherwise MainActivity gets an empty
      // Bundle.
      if (activity.messageId != -1) {
        bundle.putInt("message_id", activity.messageId);
      }
      ActivityUtils.finishActivity(activity.getActivity());
      ActivityUtils.startActivity(activity.getActivity(), MainActivity.class, bundle);
      activity.showProgress(false);
    }
  }

  @Override public void success(Call<BaseResult<String>> call, Response<BaseResult<String>> response, BaseResult<String> result) {
    if (result.isSuccess()) {
      // The body is the raw token, prefixed with "Bearer " before it is passed to
      // ApiClient.setToken.
      ApiClient.setToken("Bearer " + result.getBody());
      SyncDataLogic.downloadData();
      Bundle bundle = new Bundle();
      if (activity.messageId != -1) {
        bundle.putInt("message_id", activity.messageId);
      }
      // The login screen is closed first, and its activity is still used as the context for
      // starting MainActivity.
      ActivityUtils.finishActivity(activity.getActivity());
      ActivityUtils.startActivity(activity.getActivity(), MainActivity.class, bundle);
      activity.showProgress(false);
    } else {
      SuperToastUtils.showError(result.getMsg());
      activity.showProgress(false);
    }
  }

  @Override public void error(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
    SuperToastUtils.showError("错误码：" + response.code());
    activity.showProgress(false);
  }

  @Override public void failure(Call<BaseResult<String>> call, Throwable t) {
    SuperToastUtils.showFailure(t.getMessage());
    activity.showProgress(false);
  }
}
