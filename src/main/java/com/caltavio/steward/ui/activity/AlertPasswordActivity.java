/*
 * Lets a user set a new password for the account whose number and gid arrive as intent extras. A
 * click validates the two entries, hashes the password with md5 and sends it with the gid to the
 * API. On success both fields are cleared, and if the gid is the signed-in user's own, every
 * activity is closed and the login screen opened.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.TextUtils;

import retrofit2.Call;

/**
 * 描述: 修改密码界面
 */
public class AlertPasswordActivity extends BaseActivity {
    /**
     * Extra keys the caller sets: KEY_NUMBER is only shown in tvAccount, KEY_GID chooses the
     * account to change.
     */
    public static final String KEY_NUMBER = "AlertPasswordActivity.KEY_NUMBER";
    public static final String KEY_GID = "AlertPasswordActivity.KEY_GID";
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_affirm_password)
    TextView etAffirmPassword;
    @Bind(R.id.btn_alert_password)
    Button btnAlertPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_password);
        ButterKnife.bind(this);
        // Read once when the screen is created and compared with the target gid after the request
        // succeeds.
        final UserAuth userAuth = UserAuth.getCurrentUserAuth(); // 当前 User
        tvAccount.setText(getIntent().getStringExtra(KEY_NUMBER));
        setTitle("修改密码");
        btnAlertPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 密码不为空且两次一致
                if (!isEmpty()) {
                    String gid = getIntent().getStringExtra(KEY_GID);
                    // Only the md5 hash of the password is sent, never the typed text.
                    String password = TextUtils.md5(etPassword.getText().toString());
                    Call<BaseResult<Object>> changePassword = ApiClient
                            .getApi().changePassword(gid, password);
                    changePassword.enqueue(new ApiDialogCallback<Object>(getActivity(), "正在修改密码") {
                        @Override
                        public void success(BaseResult baseResult) {
                            etPassword.setText("");
                            etAffirmPassword.setText("");
                            // Same gid means the user changed their own password, so the app sends
                            // them back to log in with it.
                            if (gid.equals(userAuth.getGid())) {
                                SuperToastUtils.showError("密码修改成功，请重新登录");
                                ActivityUtils.finishAllActivity();
                                ActivityUtils.startActivity(getActivity(), LoginActivity.class);
                            } else {
                                SuperToastUtils.showError("密码修改成功");
                            }
                        }

                    });
                }
            }
        });
    }

    /**
     * 两个密码一致且不能empty
     *
     * @return is
     */
    private boolean isEmpty() {
        // Despite its name, returns true whenever input is rejected, after showing a toast: an
        // empty first field, or two entries that differ, such as "abc" and "abd". Only the first
        // field is checked for emptiness, since an empty second field then fails the match.
        if (TextUtils.isEmpty(etPassword)) {
            SuperToastUtils.showError("请输入密码");
            return true;
        }
        if (!etAffirmPassword.getText().toString().equals(etPassword.getText().toString())) {
            SuperToastUtils.showError("两次输入密码不一致");
            return true;
        }
        return false;
    }

}
