/*
 * Form for adding a staff member, or editing one when a Staff is passed under DATA_KEY; the role
 * list comes from DATA_ROLE and feeds the role spinner. initData picks the mode: add defaults the
 * employment date to today and hides the change-password button, while edit fills the fields from
 * the staff, hides the discount rate and preselects the staff's role. submit checks name and
 * mobile, then calls addStaff or updateStaff; on success it posts StaffRefreshEvent and closes
 * once the dialog is dismissed.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.StaffRefreshEvent;
import com.caltavio.steward.model.Role;
import com.caltavio.steward.model.Staff;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 添加员工；传入 Staff 时为编辑员工
 */
@ContentViewId(R.layout.activity_staff_add)
public class StaffAddActivity extends BaseActivity {
    public static final String DATA_KEY = "StaffAddActivity.DATA_KEY";
    public static final String DATA_ROLE = "StaffAddActivity.DATA_ROLE";

    private EditText etName;
    private EditText etMobile;
    private EditText etDiscountRate;
    private Spinner spRole;
    private TextView tvEmploymentDate;
    private CheckBox cbStatus;

    /**
     * Null in add mode; whether it is set decides the title, the hidden views and which API submit
     * calls.
     */
    private Staff staff;
    /**
     * Unchecked cast from the intent extra; it must be present because initData iterates it, and
     * its order defines the spinner positions.
     */
    private List<Role> roleList;

    @Override
    protected void initView(int contentViewId) {
        etName = (EditText) findViewById(R.id.et_name);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etDiscountRate = (EditText) findViewById(R.id.et_discount_rate);
        spRole = (Spinner) findViewById(R.id.sp_role);
        tvEmploymentDate = (TextView) findViewById(R.id.tv_employment_date);
        cbStatus = (CheckBox) findViewById(R.id.cb_status);
    }

    @Override
    protected void initData() {
        staff = (Staff) getIntent().getSerializableExtra(DATA_KEY);
        roleList = (List<Role>) getIntent().getSerializableExtra(DATA_ROLE);

        List<String> roleNames = new ArrayList<>();
        for (Role role : roleList) {
            roleNames.add(role.getRole_name());
        }
        spRole.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, roleNames));

        if (staff == null) {
            setTitle("添加员工");
            // The date is kept as yyyy-MM-dd text in the view, and the picker handler parses that
            // same pattern back, so both places must keep this format.
            tvEmploymentDate.setText(DateUtils.format("yyyy-MM-dd", new Date()));
            // Hidden in add mode because the change-password action needs an existing staff's
            // number and gid.
            findViewById(R.id.btn_alert_password).setVisibility(View.GONE);
        } else {
            setTitle("编辑员工");
            etName.setText(staff.getName());
            etMobile.setText(staff.getMobile());
            tvEmploymentDate.setText(staff.getEmployment_date());
            cbStatus.setChecked(staff.isStatus());
            // 折扣率只在添加时提交
            etDiscountRate.setVisibility(View.GONE);
            // The loop does not break, so if several roles share the gid the last match is
            // selected; with no match the spinner stays at its first entry.
            for (int i = 0; i < roleList.size(); i++) {
                if (roleList.get(i).getGid().equals(staff.getFK_role_gid())) {
                    spRole.setSelection(i);
                }
            }
        }
    }

    @Override
    protected void addViewListener() {
        tvEmploymentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // The picker is seeded with the date currently shown; Calendar.MONTH is passed as
                // read, which is zero-based (March is 2).
                calendar.setTime(DateUtils.parse("yyyy-MM-dd", tvEmploymentDate.getText().toString()));
                DialogUtils.showDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
                    @Override
                    public void onDateSet(View view, Date date) {
                        tvEmploymentDate.setText(DateUtils.format("yyyy-MM-dd", date));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            }
        });

        findViewById(R.id.btn_submit).setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                submit();
            }
        });

        findViewById(R.id.btn_alert_password).setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                Bundle bundle = new Bundle();
                // Reachable only in edit mode since add mode hides this button, so staff is
                // non-null here.
                bundle.putString(AlertPasswordActivity.KEY_NUMBER, staff.getStaff_number());
                bundle.putString(AlertPasswordActivity.KEY_GID, staff.getGid());
                ActivityUtils.startActivity(getActivity(), AlertPasswordActivity.class, bundle);
            }
        });
    }

    private void submit() {
        if (TextUtils.isEmpty(etName)) {
            SuperToastUtils.showError("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etMobile)) {
            SuperToastUtils.showError("请输入手机号");
            return;
        }
        String name = etName.getText().toString();
        String mobile = etMobile.getText().toString();
        // The spinner position maps straight into roleList because the spinner entries were built
        // from it in the same order.
        String roleGid = roleList.get(spRole.getSelectedItemPosition()).getGid();
        String employmentDate = tvEmploymentDate.getText().toString();
        // 0 在职，1 离职
        int status = cbStatus.isChecked() ? 0 : 1;

        Call<BaseResult<Object>> call;
        // Add mode also sends the current store's gid and the discount rate text as typed; edit
        // mode identifies the staff by gid and sends no discount rate.
        if (staff == null) {
            call = ApiClient.getApi().addStaff(Store.getCurrentStore().getGid(), etDiscountRate.getText().toString(),
                    roleGid, name, status, mobile, employmentDate);
        } else {
            call = ApiClient.getApi().updateStaff(staff.getGid(), roleGid, name, status, mobile, employmentDate);
        }
        call.enqueue(new ApiDialogCallback<Object>(getActivity(), "正在提交", "保存成功") {
            @Override
            public void success(BaseResult<Object> result) {
                EventBus.getDefault().post(new StaffRefreshEvent());
            }

            @Override
            public void dialogDismiss() {
                super.dialogDismiss();
                // Finishing waits for the dialog to close and happens only after success, so a
                // failed save keeps the form open.
                if (isSuccess()) {
                    ActivityUtils.finishActivity(getActivity());
                }
            }
        });
    }
}
