/*
 * Handles the response to a request for the list of Function records during login. On a successful
 * result it replaces the stored Function rows, posts a FunctionSyncFinishEvent, then adds one to
 * the shared TokenCallback counter and asks it to try opening the main screen. Every other outcome
 * shows an error toast and restores the login form through the TokenCallback's activity.
 * TokenCallback.startActivity opens the main screen only once the counter reaches two, for example
 * after both this callback and StaffFunctionCallback succeed.
 */
package com.caltavio.steward.ui.activity;

import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.event.FunctionSyncFinishEvent;
import com.caltavio.steward.table.Function;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.LogUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

class FunctionCallback extends ApiCallback<BaseResult<List<Function>>> {

  /**
   * Holds the shared success counter and the LoginActivity whose progress view is reset on
   * failure.
   */
  final TokenCallback tokenCallback;

  FunctionCallback(TokenCallback callback, Class clz) {
    super(clz);
    tokenCallback = callback;
  }

  @Override
  public void success(Call<BaseResult<List<Function>>> call, Response<BaseResult<List<Function>>> response, BaseResult<List<Function>> result) {
    if (result.isSuccess()) {
      // Saves the whole body list in one bulk call, passing the true flag through to
      // DatabaseUtils.
      DatabaseUtils.bulkSave(Function.class, result.getBody(), true);
      FunctionSyncFinishEvent event = new FunctionSyncFinishEvent();
      EventBus.getDefault().post(event);
      // The count must come before startActivity, which reads it. Reversed, the second success
      // would still see 1 and never navigate.
      tokenCallback.incrementCounter();
      tokenCallback.startActivity();
    } else {
      SuperToastUtils.showError(result.getMsg());
      tokenCallback.activity.showProgress(false);
    }
  }

  @Override public void error(Call<BaseResult<List<Function>>> call, Response<BaseResult<List<Function>>> response) {
    SuperToastUtils.showError(String.valueOf(response.code()));
    LogUtils.e("getFunction error", String.valueOf(response.code()));
    tokenCallback.activity.showProgress(false);
  }

  @Override public void failure(Call<BaseResult<List<Function>>> call, Throwable t) {
    LogUtils.e("getFunction failure", t.toString());
    SuperToastUtils.showError(String.valueOf(t.toString()));
    tokenCallback.activity.showProgress(false);
  }
}
