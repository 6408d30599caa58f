/*
 * Runs the account and password login screen. It fills the form from intent extras, keeps the
 * login button enabled only while both fields have text, and asks for phone-state and call
 * permissions, refusing to log in until they are granted. login hashes the password with md5 and
 * sends it with a device id and name. On success it stores the account, user record, sign token
 * and store list, picks a store gid, then enqueues updateToken with a TokenCallback that closes
 * this screen and opens MainActivity. showProgress swaps the form and spinner, and each failure
 * path calls it to restore the form.
 */
package com.caltavio.steward.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.CreateTipMessageEvent;
import com.caltavio.steward.event.JPushNotificationClickEvent;
import com.caltavio.steward.event.TipMessageEventBus;
import com.caltavio.steward.logic.LoginLogic;
import com.caltavio.steward.model.NewUserAuth;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.throwable.ThrowableUtils;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.DeviceUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.ExceptionUtils;
import com.caltavio.steward.utils.PermissionUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A login screen that offers login via account/password.
 */
@ContentViewId(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

  /**
   * Compared against the server's result message, not the HTTP status. A failed result whose msg
   * equals this string opens the other-device dialog in onLoginError.
   */
  private final static String LOGIN_MISSING_PERMISSIONS = "403";

  /**
   * Intent extra keys read in initView: a tip shown as a closable message, and a mobile number
   * pre-filled into the account field.
   */
  public static final String DATA_KEY_TIP = "data_key_tip";
  public static final String DATA_KEY_MOBILE = "data_key_mobile";

  @Bind(R.id.login_progress) ProgressBar loginProgress;
  @Bind(R.id.iv_photo) CircleImageView ivPhoto;
  @Bind(R.id.et_account) EditText etAccount;
  @Bind(R.id.et_password) EditText etPassword;
  @Bind(R.id.btn_login) Button btnLogin;
  @Bind(R.id.layout_form) LinearLayout loginForm;

  /**
   * Set true only by onRequestPermissionResultTrue and never reset in this class. Both login
   * triggers check it first.
   */
  private boolean permission;
  /**
   * -1 means no pending message. Filled from the message_id intent extra or a
   * JPushNotificationClickEvent, and passed on to MainActivity by TokenCallback when it is not -1.
   */
  int messageId = -1;

  @Override protected void initData() {
    super.initData();
  }

  @Override protected void initView(int flags) {
    // Registered here for the JPush click subscriber and unregistered in onDestroy.
    EventBus.getDefault().register(this);

    // 隐藏左上角APPLOGO
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    // 登录页提示
    String tip = getIntent().getStringExtra(DATA_KEY_TIP);
    String mobile = getIntent().getStringExtra(DATA_KEY_MOBILE);
    messageId = getIntent().getIntExtra("message_id", -1);

    if (!TextUtils.isEmpty(tip)) {
      // The tip's hashCode serves as the event id, so the same tip text always yields the same id.
      CreateTipMessageEvent tipMessageEvent = new CreateTipMessageEvent(tip.hashCode());
      tipMessageEvent.setAction("关闭");
      tipMessageEvent.setMessage(tip);
      tipMessageEvent.setOnActionClickListener(new CreateTipMessageEvent.OnActionClickListener() {
        @Override public void onClick(View tipMsgView, TextView actionView, Object object) {
          tipMsgView.setVisibility(View.GONE);
        }
      });
      // Limits the tip to this activity class; its action button only hides the tip view.
      tipMessageEvent.setSpecifiedActivity(this.getClass());
      TipMessageEventBus.getInstance().post(tipMessageEvent);
    }

    // 自动输入手机号并全部选中
    if (!com.caltavio.steward.utils.TextUtils.isEmpty(mobile)) {
      // selectAll highlights the pre-filled number so typing replaces it.
      etAccount.setText(mobile);
      etAccount.selectAll();
    }

    // Sets the starting button state, since the text watcher only reacts to later edits.
    btnLogin.setEnabled(isEnabled());

    //检查权限
    permission("android.permission.READ_PHONE_STATE",
          "android.permission.CALL_PHONE");
  }

  /**
   * Called with the granted permissions. This class ignores which ones were granted and just opens
   * the login gate.
   */
  @Override public void onRequestPermissionResultTrue(String... reqPermission) {
    permission = true;
  }

  @Override protected void addViewListener() {
    // Debug builds only. A long press on the photo opens a dialog that changes the API address
    // through ApiClient.setCustomizeApi. A rejected value is reported as a manual crash and shown
    // as a URL error toast instead of ending the screen.
    if (AppConfig.IS_DEBUG) {
      ivPhoto.setOnLongClickListener(new View.OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
          LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity())
              .inflate(R.layout.view_change_api_dialog, null);
          final EditText editText = (EditText) layout.findViewById(R.id.edit_api);
          AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(layout)
              .setTitle("")
              .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  try {
                    ApiClient.setCustomizeApi(editText.getText().toString());
                  } catch (Exception e) {
                    ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
                    SuperToastUtils.show("URL 错误", 0);
                  }
                }
              })
              .setNegativeButton("取消", null)
              .create();
          dialog.show();
          return true;
        }
      });
    }

    // One watcher serves both fields, so the button re-evaluates isEnabled after any edit to
    // either.
    TextWatcher textWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override public void afterTextChanged(Editable s) {
        btnLogin.setEnabled(isEnabled());
      }
    };
    etAccount.addTextChangedListener(textWatcher);
    etPassword.addTextChangedListener(textWatcher);

    etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Handles both the layout's custom sign-in action id and the keyboard Done action.
        // Returning true consumes the event; other IME actions return false and pass through.
        if (id == R.integer.action_sign_in || id == EditorInfo.IME_ACTION_DONE) {
          if (isEnabled()) {
            // Without the permission flag, a dialog is shown and the permission request is
            // repeated when it is dismissed. True is still returned so the keyboard action is
            // consumed.
            if (permission == false) {
              DialogUtils.showNormal(LoginActivity.this.getActivity(), "没有系统权限", "请点击对话框“允许”按钮，否则无法使用", "确定", "",
                  new DialogUtils.DialogListener() {
                    @Override public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                    }

                    @Override public void onClickCancel(SweetAlertDialog sweetAlertDialog) {
                    }

                    @Override public void onDismiss() {
                      permission("android.permission.READ_PHONE_STATE",
                          "android.permission.CALL_PHONE");
                    }
                  });
              return true;
            }
            showProgress(true);
            login();
          } else {
            SuperToastUtils.showError("请先输入账号/密码");
          }
          return true;
        }
        return false;
      }
    });

    btnLogin.setOnClickListener(new BaseOnClickListener() {
      @Override public void doClick(View view) {
        // Hides the keyboard first, whatever the permission outcome.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etAccount.getWindowToken(), 0);
        // Unlike the editor action, this path re-requests only READ_PHONE_STATE when the dialog
        // closes. It skips the isEnabled check because the button stays disabled while either
        // field is empty.
        if (permission == false) {
          DialogUtils.showNormal(LoginActivity.this.getActivity(), "没有系统权限", "请点击对话框“是”按钮，否则无法使用", "确定", "",
              new DialogUtils.DialogListener() {
                @Override public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                }

                @Override public void onClickCancel(SweetAlertDialog sweetAlertDialog) {
                }

                @Override public void onDismiss() {
                  permission("android.permission.READ_PHONE_STATE");
                }
              });
          return;
        }
        showProgress(true);
        login();
      }
    });
  }

  /**
   * Callers show the progress view before calling this. Every exit path must therefore call
   * showProgress(false) itself or hand off to a callback that does.
   */
  private void login() {
    final String account = etAccount.getText().toString();
    // Only the md5 of the password is sent, and that hash is what AppConfig.setPassword later
    // stores.
    final String password = com.caltavio.steward.utils.TextUtils.md5(etPassword.getText().toString());
    // 获取手机唯一标志用来登录
    String deviceID = LoginLogic.getDeviceID(getActivity());
    String deviceName = DeviceUtils.getDeviceName();

    // A null device id stops the login: the permission dialog is shown and the form is restored
    // without sending any request.
    if (deviceID == null) {
      // 弹出提示框
      LoginLogic.showPermissionDialog(getActivity(), null);
      showProgress(false);
      return;
    }
    Log.e("DeviceID", "is " + deviceID);
    Call<BaseResult<NewUserAuth>> call = ApiClient.getApi()
        .userNewLogin(account, password, deviceID, deviceName);
    // The anonymous callback captures account and password, so both are saved only after the
    // server accepts them.
    call.enqueue(new ApiCallback<BaseResult<NewUserAuth>>(this.getClass()) {
      @Override public void success(Call<BaseResult<NewUserAuth>> call,
          Response<BaseResult<NewUserAuth>> response, BaseResult<NewUserAuth> result) {
        if (result.isSuccess()) {
          AppConfig.setAccount(account);
          AppConfig.setPassword(password);
          // 保存用用户信息
          DatabaseUtils.save(UserAuth.class, result.getBody().getUser_info(), true);
          // 保存token
          AppConfig.putString("sign", result.getBody().getSign());

          // An empty store list ends the login here. The warning dialog restores the form on
          // dismiss, and no token update is sent.
          if (result.getBody().getStore_list().isEmpty()) {
            DialogUtils.showWarning(ActivityUtils.currentActivity(), "权限不足", "您的门店权限不足，请联系管理员", "确定", "",
                new DialogUtils.DialogListener() {
                  @Override public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                  }

                  @Override public void onClickCancel(SweetAlertDialog sweetAlertDialog) {
                  }

                  @Override public void onDismiss() {
                    showProgress(false);
                  }
                });
          } else {
            // 保存用户账号对应有管理权限的门店
            DatabaseUtils.bulkSave(Store.class, result.getBody().getStore_list(), true);
            // 若是当前登陆用户在本地已经记录了选择的门店，则不需要更新了
            boolean hasStore = false;
            // Keeps a previously saved store gid if it appears in the new list; otherwise the
            // first store is chosen. Example: saved gid B with list [A, B] keeps B, while list [A,
            // C] switches to A.
            List<Store> list = result.getBody().getStore_list();
            final String storeGid = AppConfig.getStoreGid();
            for (int i = 0; i < list.size(); i++) {
              Store store = list.get(i);
              if (store.getGid().equals(storeGid)) {
                hasStore = true;
              }
            }
            if (!hasStore) {
              // Index 0 exists because the empty-list case was handled above.
              AppConfig.setStoreGid(result.getBody().getStore_list().get(0).getGid());
            }

            // 更新token
            retrofit2.Call<BaseResult<String>> tokenCall =  ApiClient.getApi().updateToken(AppConfig.getStoreGid(), result.getBody().getSign(), result.getBody().getUser_info().getGid());
            // TokenCallback gets this activity so it can read messageId and reset the progress
            // view. Its success closes this screen and opens MainActivity.
            tokenCall.enqueue(new TokenCallback(LoginActivity.this, LoginActivity.this.getActivity().getClass()));
          }
        } else {
          showProgress(false);

          // The form is restored before branching. A message equal to "403" opens the other-device
          // dialog; any other message is shown as a toast.
          if (result.getMsg().equals(LOGIN_MISSING_PERMISSIONS)) {
            onLoginError(account);
          } else {
            SuperToastUtils.showError(result.getMsg());
          }
        }
      }

      // error receives the Response and shows its status code, while failure receives the
      // Throwable and shows its message. Both restore the form.
      @Override public void error(Call<BaseResult<NewUserAuth>> call,
          Response<BaseResult<NewUserAuth>> response) {
        SuperToastUtils.showError("错误码：" + response.code());
        showProgress(false);
      }

      @Override public void failure(Call<BaseResult<NewUserAuth>> call, Throwable t) {
        SuperToastUtils.showFailure(t.getMessage());
        showProgress(false);
      }
    });
  }

  /**
   * Offers to open LoginErrorActivity, passing the account in a Bundle under a literal key string.
   * The cancel and dismiss handlers are empty.
   */
  final void onLoginError(final String account) {
    DialogUtils.showError(getActivity(), "登录异常", "您在其他设备登录过，暂时无法在此设备登录。如需在此设备登录，请前往申请。",
        "申请", "退出", new DialogUtils.DialogListener() {
          @Override public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
            Bundle bundle = new Bundle();
            bundle.putString("LoginErrorActivity.LOGIN_USER_ACCOUNT_KEY", account);
            ActivityUtils.startActivity(getActivity(), LoginErrorActivity.class, bundle);
            // Applies the slide-up enter animation to the LoginErrorActivity transition; 0 gives
            // this screen no exit animation.
            overridePendingTransition(R.anim.activity_up, 0);
          }

          @Override public void onClickCancel(SweetAlertDialog sweetAlertDialog) {
          }

          @Override public void onDismiss() {
          }
        });
  }


  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the grant results to PermissionUtils. Both outcomes only log, and the device id read
    // on success is not kept.
    PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults,
        new PermissionUtils.HandlerPermissionsCallback() {
          @Override public void onSuccess(String[] permissions) {
            Log.e("HERE", "GetDeviceID onSuccess" + DeviceUtils.GetDeviceID(getActivity()));
          }

          @Override public void onFailure(String[] permissions) {
            Log.e("HERE", "GetDeviceID onFailure ");
          }
        });
  }


  /**
   * True only when both fields are non-empty, checked through the app's TextUtils overload that
   * takes an EditText.
   */
  public boolean isEnabled() {
    return !com.caltavio.steward.utils.TextUtils.isEmpty(etAccount) && !com.caltavio.steward.utils.TextUtils.isEmpty(etPassword);
  }

  /**
   * Shows the progress UI and hides the login form.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
  final void showProgress(final boolean show) {
    // The keyboard is hidden only when showing progress.
    if (show) {
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(etAccount.getWindowToken(), 0);
    }
    // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
    // for very easy animations. If available, use these APIs to fade-in
    // the progress spinner.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
      // Visibility is set at once and reapplied in onAnimationEnd, so each view ends GONE or
      // VISIBLE according to show. The alpha fade runs for the system's short animation time.
      int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
      loginForm.setVisibility(show ? View.GONE : View.VISIBLE);
      loginForm.animate()
          .setDuration(shortAnimTime)
          .alpha(show ? 0 : 1)
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              loginForm.setVisibility(show ? View.GONE : View.VISIBLE);
            }
          });

      loginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
      loginProgress.animate()
          .setDuration(shortAnimTime)
          .alpha(show ? 1 : 0)
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              loginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            }
          });
    } else {
      // The ViewPropertyAnimator APIs are not available, so simply show
      // and hide the relevant UI components.
      loginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
      loginForm.setVisibility(show ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * Overwrites messageId, so a notification click that arrives while this screen is open is still
   * passed to MainActivity after login.
   */
  @Subscribe public void onEvent(JPushNotificationClickEvent event) {
    this.messageId = event.getMessage_id();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The isRegistered check keeps unregister from running when this object is not registered.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
