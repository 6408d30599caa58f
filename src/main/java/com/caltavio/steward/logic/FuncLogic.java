/*
 * Syncs permission data from the server and uses it to hide views the current user may not use.
 * getFunction and getRoleFunction fetch Function and RoleFunction rows, save them through
 * DatabaseUtils, drop the cached maps and post a sync-finished event; getStaffFunction stores the
 * staff's rights string in AppConfig. traversalView picks a mode from that string: "-1" means
 * role-based rights through getFunctionMap, and any other value is read as comma-separated
 * Function gids through getStaffFunctionMap. Both maps are static caches keyed by func_tag,
 * rebuilt lazily from the database, and each traversal hides tagged views whose tag has no entry.
 */
package com.caltavio.steward.logic;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.event.FunctionSyncFinishEvent;
import com.caltavio.steward.event.RoleFunctionSyncFinishEvent;
import com.caltavio.steward.event.StaffFunctionSyncEvent;
import com.caltavio.steward.model.StaffFunction;
import com.caltavio.steward.table.Function;
import com.caltavio.steward.table.RoleFunction;
import com.caltavio.steward.table.RoleFunction_;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class FuncLogic {
    /**
     * Cache from func_tag to RoleFunction for the current user's role; null means getFunctionMap
     * rebuilds it on its next call.
     */
    private static Map<String, RoleFunction> functionMap;
    /**
     * Cache from func_tag to Function for staff rights; it is rebuilt when null or when
     * getStaffFunctionMap is asked to clear.
     */
    private static Map<String, Function> mFunctionMap;

    public static void getFunction() {
        Call<BaseResult<List<Function>>> call = ApiClient.getApi().getFunction();
        ApiCallback<BaseResult<List<Function>>> callback = new ApiCallback<BaseResult<List<Function>>>(FuncLogic.class) {
            @Override
            public void success(Call<BaseResult<List<Function>>> call, Response<BaseResult<List<Function>>> response, BaseResult<List<Function>> result) {
                // Rows are saved and the caches reset only on a successful result; a failed result
                // leaves both the table and the caches as they were.
                if (result.isSuccess()) {
                    DatabaseUtils.bulkSave(Function.class, result.getBody(), true);
                    // Both maps are built from these rows, so they are dropped as getRoleFunction does.
                    functionMap = null; mFunctionMap = null;
                    FunctionSyncFinishEvent event = new FunctionSyncFinishEvent();
                    // Subscribers learn that the Function table changed only through this event.
                    EventBus.getDefault().post(event);
                } else {
                    LogUtils.e("getFunction api error", result.getMsg());
                }
            }

            @Override
            public void error(Call<BaseResult<List<Function>>> call, Response<BaseResult<List<Function>>> response) {
                LogUtils.e("getFunction error", String.valueOf(response.code()));
            }

            @Override
            public void failure(Call<BaseResult<List<Function>>> call, Throwable t) {
                LogUtils.e("getFunction failure", t.toString());
            }
        };
        call.enqueue(callback);
    }

    public static void getRoleFunction() {
        Call<BaseResult<List<RoleFunction>>> call = ApiClient.getApi().getRoleFunction();
        ApiCallback<BaseResult<List<RoleFunction>>> callback = new ApiCallback<BaseResult<List<RoleFunction>>>(FuncLogic.class) {
            @Override
            public void success(Call<BaseResult<List<RoleFunction>>> call, Response<BaseResult<List<RoleFunction>>> response, BaseResult<List<RoleFunction>> result) {
                if (result.isSuccess()) {
                    DatabaseUtils.bulkSave(RoleFunction.class, result.getBody(), true);
                    // Only functionMap is built from RoleFunction rows, so mFunctionMap keeps its
                    // cached value here.
                    functionMap = null;
                    RoleFunctionSyncFinishEvent event = new RoleFunctionSyncFinishEvent();
                    EventBus.getDefault().post(event);
                } else {
                    LogUtils.e("getRoleFunction api error", result.getMsg());
                }
            }

            @Override
            public void error(Call<BaseResult<List<RoleFunction>>> call, Response<BaseResult<List<RoleFunction>>> response) {
                LogUtils.e("getRoleFunction error", String.valueOf(response.code()));
            }

            @Override
            public void failure(Call<BaseResult<List<RoleFunction>>> call, Throwable t) {
                LogUtils.e("getRoleFunction failure", t.toString());
            }
        };
        call.enqueue(callback);
    }

    /**
     * 获取员工权限
     */
    public static void getStaffFunction() {
        // Needs a current UserAuth; its gid selects whose rights are fetched.
        Call<BaseResult<StaffFunction>> call = ApiClient.getApi().getStaffFunction(UserAuth.getCurrentUserAuth().getGid());
        call.enqueue(new ApiCallback<BaseResult<StaffFunction>>(FuncLogic.class) {
            @Override
            public void success(Call<BaseResult<StaffFunction>> call, Response<BaseResult<StaffFunction>> response, BaseResult<StaffFunction> result) {
                if (!result.isSuccess()) {
                    LogUtils.e("getStaffFunction api error", result.getMsg());
                    return;
                }
                // Only a successful result is stored. The stored rights string then drives
                // traversalView.
                AppConfig.setStaffFunction(result.getBody().getRights());
                // Rebuilds the staff map at once from the new rights; if the rights are "-1" it
                // returns null and the role map is used instead.
                getStaffFunctionMap(true);
                // Posted only after the rights are stored and the map rebuilt, so subscribers see
                // the new state.
                EventBus.getDefault().post(new StaffFunctionSyncEvent());
            }

            @Override
            public void error(Call<BaseResult<StaffFunction>> call, Response<BaseResult<StaffFunction>> response) {
                LogUtils.e("getStaffFunction error", String.valueOf(response.code()));
            }

            @Override
            public void failure(Call<BaseResult<StaffFunction>> call, Throwable t) {
                LogUtils.e("getStaffFunction failure", String.valueOf(t.toString()));
            }
        });
    }

    /**
     * 判断显示隐藏控件
     */
    public static void traversalView(ViewGroup viewGroup) {
        // The "-1" check runs on every call, so a change to the stored rights switches the mode on
        // the next traversal.
        if (AppConfig.getStaffFunction().equals("-1"))//-1为角色权限
            traversalViewWithRoleFunction(viewGroup);
        else
            traversalViewWithStaffFunction(viewGroup);
    }

    /**
     * 角色权限
     */
    public static void traversalViewWithRoleFunction(ViewGroup viewGroup) {
        // Walks the direct children. Untagged views, views with a non-string tag and views whose
        // tag contains "ignore" are only descended into if they are ViewGroups; a view with a
        // permission tag is checked but never descended into.
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            Object tag = view.getTag();
            if (tag == null || !(tag instanceof String) || tag.toString().contains("ignore")) {
                if (view instanceof ViewGroup) {
                    traversalViewWithRoleFunction((ViewGroup) view);
                }
            } else {
                // "invisible" is stripped to get the lookup key: a tag "reportinvisible" looks up
                // "report", and if the role lacks it the view becomes INVISIBLE instead of GONE.
                String tagString = tag.toString().replaceAll("invisible", "");
                // Builds the map on first use, so the first traversal may read the database.
                RoleFunction roleFunction = getFunctionMap().get(tagString);
                if (roleFunction == null && !tag.toString().contains("ignore")) {
                    if (tag.toString().contains("invisible")) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    // A granted function leaves visibility unchanged, so a view hidden earlier
                    // stays hidden.
                    Log.e("tagString", tagString);
                }
            }
        }
    }

    /**
     * 根据员工权限
     */
    public static void traversalViewWithStaffFunction(ViewGroup viewGroup) {
        // Same walk as the role version, but each key is looked up in the staff map.
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            Object tag = view.getTag();
            if (tag == null || !(tag instanceof String) || tag.toString().contains("ignore")) {
                if (view instanceof ViewGroup) {
                    traversalViewWithStaffFunction((ViewGroup) view);
                }
            } else {
                String tagString = tag.toString().replaceAll("invisible", "");
                // Valid only when the stored rights are not "-1", since getStaffFunctionMap
                // returns null for "-1"; traversalView takes this path only for other values.
                Function function = getStaffFunctionMap(false).get(tagString);
                if (function == null && !tag.toString().contains("ignore")) {
                    if (tag.toString().contains("invisible")) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    Log.e("tagString", tagString);
                }
            }
        }
    }

    /**
     * Joins each RoleFunction of the current user's role to the Function whose gid equals its
     * FK_func_gid, keyed by that Function's func_tag. With no current user the map stays empty and
     * is still cached, so every tagged view is hidden until a sync resets it.
     */
    public static Map<String, RoleFunction> getFunctionMap() {
        if (functionMap != null) {
            return functionMap;
        }
        List<Function> funcs = DatabaseUtils.findListAll(Function.class);
        UserAuth userAuth = UserAuth.getCurrentUserAuth();
        functionMap = new HashMap<>();
        if (userAuth != null) {
            List<RoleFunction> rolefuncs = DatabaseUtils.query(RoleFunction.class, RoleFunction_.FK_role_gid, userAuth.getFK_role_gid());
            // The nested loops make rows × functions comparisons, e.g. 20 role rows and 100
            // functions give 2000; when two matches share a func_tag, the later one overwrites.
            for (int i = 0; i < rolefuncs.size(); i++) {
                for (int j = 0; j < funcs.size(); j++) {
                    Function function = funcs.get(j);
                    RoleFunction roleFunction = rolefuncs.get(i);
                    if (function.getGid().equals(roleFunction.getFK_func_gid())) {
                        functionMap.put(function.getFunc_tag(), roleFunction);
                    }
                }
            }
        }
        return functionMap;
    }

    /**
     * isClear forces a rebuild from the current AppConfig rights, and false reuses the cache; for
     * rights "-1" it returns null without touching the cache.
     */
    public static Map<String, Function> getStaffFunctionMap(boolean isClear) {
        if (!isClear && mFunctionMap != null) {
            return mFunctionMap;
        }
        if (AppConfig.getStaffFunction().equals("-1")) //-1为角色权限
            return null;
        List<Function> funcs = DatabaseUtils.findListAll(Function.class);
        // The rights string is split on commas into gids: "3,7" gives gids 3 and 7, each Function
        // with one of those gids is added under its func_tag, and gids with no matching Function
        // are skipped.
        String[] staffFuncs = AppConfig.getStaffFunction().split(",");
        mFunctionMap = new HashMap<>();
        for (int i = 0; i < staffFuncs.length; i++) {
            for (int j = 0; j < funcs.size(); j++) {
                Function function = funcs.get(j);
                String gid = staffFuncs[i];
                if (function.getGid().equals(gid)) {
                    mFunctionMap.put(function.getFunc_tag(), function);
                }
            }
        }
        return mFunctionMap;
    }
}
