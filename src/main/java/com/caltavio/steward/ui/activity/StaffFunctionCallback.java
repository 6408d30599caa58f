/*
 * Handles the staff rights request in the login sequence. A successful result stores the rights in
 * AppConfig and calls FuncLogic.getStaffFunctionMap with true. It then counts one success on the
 * shared TokenCallback and asks it to try opening the main screen. Failed results, HTTP errors and
 * thrown failures show a toast and restore the login form.
 */
package com.caltavio.steward.ui.activity;

import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.logic.FuncLogic;
import com.caltavio.steward.model.StaffFunction;
import com.caltavio.steward.utils.LogUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import retrofit2.Call;
import retrofit2.Response;

class StaffFunctionCallback extends ApiCallback<BaseResult<StaffFunction>> {

  /**
   * Shared with FunctionCallback, so its counter reaches two when both callbacks report success.
   */
  final TokenCallback tokenCallback;

  StaffFunctionCallback(TokenCallback callback, Class clz) {
    super(clz);
    tokenCallback = callback;
  }

  @Override public void success(Call<BaseResult<StaffFunction>> call,
      Response<BaseResult<StaffFunction>> response, BaseResult<StaffFunction> result) {
    if (result.isSuccess()) {
      AppConfig.setStaffFunction(result.getBody().getRights());
      FuncLogic.getStaffFunctionMap(true);
      // Must run before startActivity. With the counter at 1 after this success alone,
      // startActivity does nothing until FunctionCallback adds the second count.
      tokenCallback.incrementCounter();
      tokenCallback.startActivity();
    } else {
      SuperToastUtils.showError(result.getMsg());
      tokenCallback.activity.showProgress(false);
    }
  }

  @Override public void error(Call<BaseResult<StaffFunction>> call,
      Response<BaseResult<StaffFunction>> response) {
    SuperToastUtils.showError(String.valueOf(response.code()));
    tokenCallback.activity.showProgress(false);
  }

  @Override public void failure(Call<BaseResult<StaffFunction>> call, Throwable t) {
    LogUtils.e("getStaffFunction failure", String.valueOf(t.toString()));
    SuperToastUtils.showError(String.valueOf(t.toString()));
    tokenCallback.activity.showProgress(false);
  }
}
