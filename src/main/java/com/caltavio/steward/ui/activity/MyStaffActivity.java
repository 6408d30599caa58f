/*
 * Shows the staff list in a swipe-to-refresh list with a toggle that filters by staff status, and
 * lets the user call a staff member or open the staff editor. initData fetches roles first and
 * only then staff, and attaches each staff's role before the adapter is refreshed, so roles are in
 * place when rows render. A swipe or a StaffRefreshEvent reloads both lists. mStaffList is the
 * shared full list; the toggle only swaps what the adapter shows, and mRoleList goes along
 * whenever the editor opens.
 */
package com.caltavio.steward.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.application.Constant;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.StaffRefreshEvent;
import com.caltavio.steward.model.Role;
import com.caltavio.steward.model.Staff;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

@ContentViewId(R.layout.activity_my_staff)
public class MyStaffActivity extends BaseActivity {

    @Bind(R.id.toggle_staff)
    ToggleButton toggleStaff;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.srl_root)
    SwipeRefreshLayout srlRoot;

    /**
     * Full list from the last load, minus the excluded role; the adapter is created on this same
     * object, which is cleared and refilled in place rather than replaced.
     */
    private List<Staff> mStaffList = new ArrayList<>();

    private CommonAdapter<Staff> adapter;

    /**
     * Roles from the last successful role request, used to resolve each staff's role and handed to
     * StaffAddActivity as a Serializable ArrayList.
     */
    private ArrayList<Role> mRoleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy so the bus stops delivering StaffRefreshEvent to
        // a finished activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // Builds the adapter over the still-empty mStaffList; listView must already be bound at
        // this point.
        setListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(int from) {
        srlRoot.setColorSchemeColors(Constant.CHART_COLOR_ARRAY);
        srlRoot.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; the progress dialog from initData shows the load
                // instead.
                srlRoot.setRefreshing(false);
                initData();
            }
        });

        toggleStaff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, a fresh list holding only staff whose status is true is shown,
                // e.g. three staff with one false give two rows; unchecked swaps back to the full
                // mStaffList, which is never changed here.
                List<Staff> leaveStaffList = new ArrayList<>();
                if(isChecked){
                    for (Staff staff : mStaffList) {
                        if(staff.isStatus()){
                            leaveStaffList.add(staff);
                        }
                    }
                    adapter.setmDatas(leaveStaffList);
                }else{
                    adapter.setmDatas(mStaffList);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }



    private void setRoleTextView(TextView roleTV, Role role) {
        String role_name = role.getRole_name();
        roleTV.setText(role_name);
    }

    /**
     * 请求权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 125 from callMobile is handled; on a grant the stored mobileNumber is
        // dialled with isCall true so the permission check is not repeated.
        switch (requestCode) {
            /**
             * 允许打电话的授权回调
             */
            case 125:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callMobile(mobileNumber, true);
                }
                break;
        }
    }

    /**
     * Number from the last callMobile call, kept so the permission callback can dial it once
     * access is granted.
     */
    private String mobileNumber;

    /**
     * isCall true means permission was already granted and the call starts directly; false checks
     * CALL_PHONE first on Android 6.0 and later, while older versions start the ACTION_CALL intent
     * right away.
     */
    private void callMobile(String mobile, boolean isCall) {
        /**
         * 记录存储mobile
         */
        mobileNumber = mobile;
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + mobile));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /**
             * 未授权时先申请拨打电话权限，授权后在回调中再拨打
             */
            if (!isCall && (PackageManager.PERMISSION_GRANTED != ContextCompat
                    .checkSelfPermission(this, Manifest.permission.CALL_PHONE))) {
                //申请CALL_PHONE权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                        125);
                // Returns without dialling; onRequestPermissionsResult places the call if the user
                // grants it, and nothing happens on denial.
                return;
            }
        }
        startActivity(intent);
    }

    private void setListView() {
        // The first call builds and attaches the adapter; later calls point it back at mStaffList
        // and redraw, which also drops any filtered list the toggle set.
        if (adapter == null) {
            adapter = new CommonAdapter<Staff>(this, mStaffList, R.layout.item_my_staff) {
                @Override
                public void convert(CommonViewHolder holder, final Staff staff) {
                    TextView loginAccountTV = (TextView) holder.getView(R.id.tv_loginAccount);
                    holder.setText(R.id.tv_name, staff.getName());
                    setRoleTextView(((TextView) holder.getView(R.id.tv_staffRoleName)), staff.getRole());
                    holder.setText(R.id.tv_mobile, staff.getMobile());
                    loginAccountTV.setText(staff.getStaff_number());
                    ImageView callMobileIV = (ImageView) holder.getView(R.id.iv_callMobile);
                    // Listeners are set on every bind because rows are recycled; each captures the
                    // staff of its own row.
                    callMobileIV.setOnClickListener(new BaseOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            callMobile(staff.getMobile(), false);
                        }
                    });
                    TextView tipAccountTV = (TextView) holder.getView(R.id.tv_tip_account);
                    // Both branches set text, color and visibility so a recycled row never keeps a
                    // previous staff's state; status true shows the login account, false hides it
                    // and shows the label in red.
                    if(staff.isStatus()){
                        tipAccountTV.setText("登录账号");
                        tipAccountTV.setTextColor(Color.parseColor("#888888"));
                        loginAccountTV.setVisibility(View.VISIBLE);
                    }else{
                        tipAccountTV.setText("已离职");
                        tipAccountTV.setTextColor(Color.RED);
                        loginAccountTV.setVisibility(View.GONE);
                    }
                    holder.getConvertView().setOnClickListener(new BaseOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            // Opens StaffAddActivity with this staff under DATA_KEY and the
                            // current role list under DATA_ROLE.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("StaffAddActivity.DATA_KEY", staff);
                            bundle.putSerializable("StaffAddActivity.DATA_ROLE", mRoleList);
                            ActivityUtils.startActivity(MyStaffActivity.this.getActivity(), StaffAddActivity.class, bundle);
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.setmDatas(mStaffList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Links each staff to the role whose gid equals its FK_role_gid; with duplicate gids the last
     * match wins, and a staff with no match keeps its previous role.
     */
    private void setRoleToStaff(){
        for (Staff staff : mStaffList) {
            for (Role role : mRoleList) {
                if(role.getGid().equals(staff.getFK_role_gid())){
                    staff.setRole(role);
                }
            }
        }
    }

    @Override
    protected void initData() {
        // One dialog spans both requests: it is dismissed only after the staff load succeeds, and
        // an error or failure in either request turns it into an error dialog.
        final SweetAlertDialog dialog = DialogUtils.showProgress(this, "正在获取员工信息");
        final Call<BaseResult<List<Staff>>> staffCall = ApiClient.getApi().getStaff();
        Call<BaseResult<List<Role>>> roleCall = ApiClient.getApi().getRole();
        roleCall.enqueue(new ApiCallback<BaseResult<List<Role>>>(getClass()) {
            @Override
            public void success(Call<BaseResult<List<Role>>> call, Response<BaseResult<List<Role>>> response, BaseResult<List<Role>> result) {
                if (result.isSuccess()) {
                    mRoleList.clear();
                    mRoleList.addAll(result.getBody());
                    // Staff are requested only after roles succeed, so setRoleToStaff sees the new
                    // roles; if roles fail, staff are never fetched.
                    staffCall.enqueue(new ApiCallback<BaseResult<List<Staff>>>(MyStaffActivity.this.getClass()) {

                        @Override
                        public void success(Call<BaseResult<List<Staff>>> call, Response<BaseResult<List<Staff>>> response, BaseResult<List<Staff>> result) {
                            if (result.isSuccess()) {
                                mStaffList.clear();
                                // Unchecking now and checking again after the rebuild makes the
                                // change listener fire with the new data even if the toggle was
                                // already checked, so the list ends filtered to staff with status
                                // true.
                                toggleStaff.setChecked(false);
                                List<Staff> list = result.getBody();
                                for (int i = 0; i < list.size(); i++) {
                                    Staff staff = list.get(i);
                                    // 排除该角色的员工
                                    if(!staff.getFK_role_gid().equals("100500000000000026")){
                                        mStaffList.add(staff);
                                    }
                                }
                                setRoleToStaff();
                                setListView();
                                toggleStaff.setChecked(true);
                                dialog.dismiss();
                            } else {
                                DialogUtils.changeToApiError(dialog, result);
                            }
                        }

                        @Override
                        public void error(Call<BaseResult<List<Staff>>> call, Response<BaseResult<List<Staff>>> response) {
                            DialogUtils.changeToError(dialog, response);
                        }

                        @Override
                        public void failure(Call<BaseResult<List<Staff>>> call, Throwable t) {
                            DialogUtils.changeToFailure(dialog, t);
                        }
                    });
                } else {
                    DialogUtils.changeToApiError(dialog, result);
                }
            }

            @Override
            public void error(Call<BaseResult<List<Role>>> call, Response<BaseResult<List<Role>>> response) {
                DialogUtils.changeToError(dialog, response);
            }

            @Override
            public void failure(Call<BaseResult<List<Role>>> call, Throwable t) {
                DialogUtils.changeToFailure(dialog, t);
            }
        });


    }

    /**
     * 获取最新的员工列表信息
     *
     * @param event
     */
    @Subscribe
    public void onEvent(StaffRefreshEvent event) {
        // Reloads roles as well as staff, so the list reflects changes made elsewhere.
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_staff, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the role list is passed, with no DATA_KEY, unlike the row click, which also passes
        // the staff.
        if (id == R.id.action_add) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("StaffAddActivity.DATA_ROLE", mRoleList);
            ActivityUtils.startActivity(getActivity(), StaffAddActivity.class, bundle);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
