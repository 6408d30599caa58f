/*
 * Lets a user type a note of at most ten characters and send it, through the menu's submit item,
 * as a login application. The request carries the device id, the device name and the account
 * passed in the LOGIN_USER_ACCOUNT_KEY extra. A successful request finishes the screen with a
 * slide-down exit. A missing device id shows a permission dialog instead, and nothing is sent.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.logic.LoginLogic;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DeviceUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import retrofit2.Call;

@ContentViewId(R.layout.activity_login_error)
public class LoginErrorActivity extends BaseActivity {

    @Bind(R.id.edit_login_error)
    EditText mEditText;
    /**
     * Intent extra key for the account string sent along with the note. onOptionsItemSelected
     * reads it on every menu tap and passes null if it is absent.
     */
    public static final String LOGIN_USER_ACCOUNT_KEY = "LoginErrorActivity.LOGIN_USER_ACCOUNT_KEY";
    private static final int MAX_TEXT = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private boolean isFirstLoad = true;
    @Override
    protected void initView(int from) {
        super.initView(from);

        // The length filter stops input at MAX_TEXT characters, so the watcher below never sees
        // more than 10. The toast then fires after each edit that leaves the text at exactly 10
        // characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(MAX_TEXT)};
        mEditText.setFilters(filters);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= MAX_TEXT) {
                    SuperToastUtils.showShort("已超过限定字数");
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    private void onSubmit(String login_user_account) {
        String deviceID = LoginLogic.getDeviceID(getActivity());
        // When the device id is null a permission dialog is shown and no request is sent.
        if (deviceID == null) {
            LoginLogic.showPermissionDialog(getActivity(), null);
            return;
        }

        Call<BaseResult<Object>> call = ApiClient.getApi().applyLogin(deviceID, DeviceUtils.getDeviceName(),login_user_account,
                mEditText.getText().toString());
        call.enqueue(new ApiDialogCallback<Object>(getActivity(),"正在提交","请等待管理员审核") {
            @Override
            public void success(BaseResult<Object> result) {

            }

            @Override
            public void dialogDismiss() {
                super.dialogDismiss();
                // success() does nothing, so closing happens only here, once the dialog is
                // dismissed and only if the request succeeded. A failed request leaves the screen
                // open for another try.
                if(isSuccess()){
                    ActivityUtils.finishActivity();
                    LoginErrorActivity.this.overridePendingTransition(0, R.anim.activity_down);
                }
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu_message item from menu_main is reused as the submit button: its icon is
        // cleared, its title becomes 提交, and a tap on it sends the note.
        MenuItem menuItem = menu.findItem(R.id.menu_message);
        menuItem.setIcon(null);
        menuItem.setTitle("提交");
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same activity_down exit animation is used as after a successful submit, so both ways
        // out of the screen look alike.
        this.overridePendingTransition(0, R.anim.activity_down);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String login_user_account = this.getIntent().getStringExtra(LOGIN_USER_ACCOUNT_KEY);

        int id = item.getItemId();

        if (id == R.id.menu_message) {
            onSubmit(login_user_account);
        }
        return super.onOptionsItemSelected(item);
    }
}
