/*
 * Fetches reference data from the server: units, labels, categories and the product list for the
 * order commit screen, each in its own asynchronous call of the same shape. Units, labels and
 * categories replace their local table, while products are kept only in memory through
 * OrderCommitActivity.staticData. Server refusals show the returned message, HTTP errors the
 * status code and network failures the throwable's message, all as toasts, and no result reaches
 * the caller.
 */
package com.caltavio.steward.logic;

import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.model.Product;
import com.caltavio.steward.table.Category;
import com.caltavio.steward.table.Label;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.ui.activity.OrderCommitActivity;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商品业务逻辑类
 */
public class ProductLogic {

    /**
     * 获取计量单位列表
     */
    public static void getUom() {
        Call<BaseResult<List<Uom>>> call = ApiClient.getApi().getUom();
        call.enqueue(new ApiCallback<BaseResult<List<Uom>>>(call.getClass()) {
            @Override
            public void success(Call<BaseResult<List<Uom>>> call, Response<BaseResult<List<Uom>>> response, BaseResult<List<Uom>> result) {
                if (result.isSuccess()) {
                    // Clearing before the bulk save leaves only the units from this reply in the
                    // table.
                    DatabaseUtils.clearTable(Uom.class);
                    DatabaseUtils.bulkSave(Uom.class, result.getBody());
                    // The gid map is cleared and requested again only after the new rows are
                    // saved, so the request runs against the replaced table.
                    Uom.clearGidMap();
                    Uom.getGidMap();
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }
            }

            @Override
            public void error(Call<BaseResult<List<Uom>>> call, Response<BaseResult<List<Uom>>> response) {
                SuperToastUtils.showError("错误码：" + response.code());
            }

            @Override
            public void failure(Call<BaseResult<List<Uom>>> call, Throwable t) {
                SuperToastUtils.showFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取标签列表
     */
    public static void getLabel() {
        Call<BaseResult<List<Label>>> call = ApiClient.getApi().getLabel();
        call.enqueue(new ApiCallback<BaseResult<List<Label>>>(call.getClass()) {
            @Override
            public void success(Call<BaseResult<List<Label>>> call, Response<BaseResult<List<Label>>> response, BaseResult<List<Label>> result) {
                if (result.isSuccess()) {
                    // Unlike units and categories, no gid map is refreshed after the label table
                    // is replaced.
                    DatabaseUtils.clearTable(Label.class);
                    DatabaseUtils.bulkSave(Label.class, result.getBody());
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }
            }

            @Override
            public void error(Call<BaseResult<List<Label>>> call, Response<BaseResult<List<Label>>> response) {
                SuperToastUtils.showError("错误码：" + response.code());
            }

            @Override
            public void failure(Call<BaseResult<List<Label>>> call, Throwable t) {
                SuperToastUtils.showFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取分类列表
     */
    public static void getCategory() {
        Call<BaseResult<List<Category>>> call = ApiClient.getApi().getCategory();
        call.enqueue(new ApiCallback<BaseResult<List<Category>>>(call.getClass()) {
            @Override
            public void success(Call<BaseResult<List<Category>>> call, Response<BaseResult<List<Category>>> response, BaseResult<List<Category>> result) {
                if (result.isSuccess()) {
                    DatabaseUtils.clearTable(Category.class);
                    DatabaseUtils.bulkSave(Category.class, result.getBody());
                    // As with units, the category gid map is cleared and requested again after the
                    // new rows are saved.
                    Category.clearGidMap();
                    Category.getGidMap();
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }
            }

            @Override
            public void error(Call<BaseResult<List<Category>>> call, Response<BaseResult<List<Category>>> response) {
                SuperToastUtils.showError("错误码：" + response.code());
            }

            @Override
            public void failure(Call<BaseResult<List<Category>>> call, Throwable t) {
                SuperToastUtils.showFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取订货提交页的商品数据源
     */
    public static void getOrderProduct() {
        // The fixed tag string is passed as it stands to pick the products for the order commit
        // screen.
        Call<BaseResult<List<Product>>> call = ApiClient.getApi().getProductByTag("100100000000000001");
        call.enqueue(new ApiCallback<BaseResult<List<Product>>>(call.getClass()) {
            @Override
            public void success(Call<BaseResult<List<Product>>> call, Response<BaseResult<List<Product>>> response, BaseResult<List<Product>> result) {
                if (result.isSuccess()) {
                    // The body is assigned straight to the static field without touching the
                    // database, and nothing here notifies a screen already showing the previous
                    // list.
                    OrderCommitActivity.staticData = result.getBody();
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }
            }

            @Override
            public void error(Call<BaseResult<List<Product>>> call, Response<BaseResult<List<Product>>> response) {
                SuperToastUtils.showError("错误码：" + response.code());
            }

            @Override
            public void failure(Call<BaseResult<List<Product>>> call, Throwable t) {
                SuperToastUtils.showFailure(t.getMessage());
            }
        });
    }

}
