/*
 * Syncs stores between the server and the local database and switches the active store. getStore
 * replaces the cached copy of the returned stores and then notifies any subscribers. convertStore
 * fetches a token for the target store, installs it, starts a data download, records the new
 * current gid and posts a switch event. These calls work on com.caltavio.steward.table.Store,
 * written out in full because this package has its own Store class.
 */
package com.caltavio.steward.logic;

import android.app.Activity;

import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.event.ConvertStoreEvent;
import com.caltavio.steward.event.GetStoreSuccessEvent;
import com.caltavio.steward.table.Store_;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class StoreLogic {

    public static void getStore () {

        Call<BaseResult<List<com.caltavio.steward.table.Store>>> call = ApiClient.getApi().getStore();
        call.enqueue(new ApiCallback<BaseResult<List<com.caltavio.steward.table.Store>>>(call.getClass()) {
            @Override
            public void success(Call<BaseResult<List<com.caltavio.steward.table.Store>>> call, Response<BaseResult<List<com.caltavio.steward.table.Store>>> response, BaseResult<List<com.caltavio.steward.table.Store>> result) {
                if (result.isSuccess()) {

                    try {
                        // Deletes only existing rows with the first returned store's gid, then
                        // bulk-saves the whole list. For a body of [A, B], the old A is removed
                        // and then both A and B are saved. An empty body makes get(0) throw, which
                        // the catch absorbs, so nothing is saved but the success event is still
                        // posted.
                        List<com.caltavio.steward.table.Store> oldStore = DatabaseUtils.query(com.caltavio.steward.table.Store.class, Store_.gid, result.getBody().get(0).getGid());

                        DatabaseUtils.remove(com.caltavio.steward.table.Store.class, oldStore);
                        DatabaseUtils.bulkSave(com.caltavio.steward.table.Store.class, result.getBody());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    // Posting only when a subscriber exists avoids a no-subscriber event.
                    if (EventBus.getDefault().hasSubscriberForEvent(GetStoreSuccessEvent.class)) {
                        GetStoreSuccessEvent storeSuccessEvent = new GetStoreSuccessEvent();
                        EventBus.getDefault().post(storeSuccessEvent);
                    }
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }
            }

            @Override
            public void error(Call<BaseResult<List<com.caltavio.steward.table.Store>>> call, Response<BaseResult<List<com.caltavio.steward.table.Store>>> response) {
                // Shows the HTTP status code when the call gets a response the callback treats as
                // an error.
                SuperToastUtils.showError("错误码：" + response.code());
            }

            @Override
            public void failure(Call<BaseResult<List<com.caltavio.steward.table.Store>>> call, Throwable t) {
                // Handles transport failures with no usable response.
                SuperToastUtils.showFailure(t.getMessage());
            }
        });

    }
    
    public static void convertStore (Activity activity, final com.caltavio.steward.table.Store newStore) {
    
        // Sends the target store's gid together with the saved "sign" value and the current user's
        // gid.
        Call<BaseResult<String>> call = ApiClient.getApi().updateToken(newStore.getGid(), AppConfig.getString("sign", ""), UserAuth.getCurrentUserAuth().getGid());
    
        call.enqueue(new ApiDialogCallback<String>(activity) {
            @Override
            public void success(BaseResult<String> result) {
                try {
                    String token = result.getBody();
                    // The token is installed before downloadData runs, so the download requests
                    // are built after the switch. Any exception in this block is swallowed, so
                    // later steps may be skipped without notice.
                    ApiClient.setToken("Bearer " + token);
                    SyncDataLogic.downloadData();
                
                    AppConfig.setStoreGid(newStore.getGid());
                
                    ConvertStoreEvent convertStoreEvent = new ConvertStoreEvent(newStore);
                    EventBus.getDefault().post(convertStoreEvent);
                } catch (Exception e) {

                }
            }
        });
    }
}
