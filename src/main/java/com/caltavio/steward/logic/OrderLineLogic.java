/*
 * Polls the server's procurement queue for one order serial until it succeeds, returns a code
 * other than 9001, or runs out of attempts, and reports the outcome through CallBack. start resets
 * the counter and calls submitProcourement, and each 9001 reply calls it again, either at once or
 * later through mHandler, so mCurrentLimt and mStartTime carry across attempts. The static helpers
 * turn a product's purchase limit and expected stock into sale-unit figures.
 */
package com.caltavio.steward.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.model.OrderLineError;
import com.caltavio.steward.model.Product;
import com.caltavio.steward.table.OrderLine;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.utils.MathUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 处理订单业务的逻辑类
 */
public class OrderLineLogic {

    /**
     * Send time of the latest request, which the 9001 branch uses to size the wait before the next
     * one.
     */
    private long mStartTime;

    public static final int PAGE_TIME = 3000;
    /**
     * Highest number of requests per run; the call after the last one reports a timeout instead of
     * sending.
     */
    public static final int TOTAL_TIME = 20;

    private CallBack mCallback;
    private Context mContext;
    private String mSn;
    /**
     * Requests started in the current run, counted from 1; start sets it back to 0.
     */
    private int mCurrentLimt = 0;

    /**
     * Exactly one of these is called per run; an error reply is reported through onFailure.
     */
    public interface CallBack {
        void onSuccess(Object obj);

        void onTimeOut(Object obj);

        void onFailure(Throwable t);
    }

    /**
     * The context is only used for its class, which is handed to ApiCallback on each request.
     */
    public OrderLineLogic(Context context, String sn, CallBack callback) {
        mContext = context;
        mCallback = callback;
        mSn = sn;
    }

    public void start() {
        mCurrentLimt = 0;
        submitProcourement();
    }

    /**
     * 查询订单的采购队列状态，处理中时每隔 PAGE_TIME 毫秒重试，超过 TOTAL_TIME 次则按超时回调
     */
    public void submitProcourement() {
        // The counter is raised before the check, so with TOTAL_TIME 20 requests go out on calls 1
        // to 20 and call 21 ends the run.
        mCurrentLimt++;
        if (mCurrentLimt > TOTAL_TIME) {
            if (mCallback != null) {
                BaseResult result = new BaseResult<>();
                result.setMsg("订货信息提交失败,请重新提交。");
                result.setErr_gid("");
                mCallback.onTimeOut(result);
            }
            return;
        }
        mStartTime = System.currentTimeMillis();
        Call<BaseResult> call = ApiClient.getApi().queryProcourementQueue(mSn);
        call.enqueue(new ApiCallback<BaseResult>(mContext.getClass()) {
            @Override
            public void success(Call<BaseResult> call, Response<BaseResult> response, BaseResult result) {
                Log.e("订货:", result.getCode() + "");
                if (result.isSuccess()) {
                    if (mCallback != null)
                        mCallback.onSuccess(result);
                } else {
                    switch (result.getCode()) {
                        case 9001:
                            // 仍在处理中，等待后重试
                            if (mCurrentLimt == TOTAL_TIME) {
                                OrderLineError mOrderLineError = new OrderLineError(result.getMsg());
                                mOrderLineError.printStackTrace();
                            }
                            if (mCurrentLimt <= TOTAL_TIME) {
                                long currentTime = System.currentTimeMillis();
                                long elapsedTime = currentTime - mStartTime;
                                // A reply slower than PAGE_TIME triggers the next attempt at once;
                                // otherwise the rest is waited, e.g. a reply after 800 ms waits
                                // 2200 ms, keeping request starts at least 3000 ms apart.
                                if (elapsedTime > PAGE_TIME) {
                                    submitProcourement();
                                } else {
                                    mHandler.sendMessageDelayed(new Message(), PAGE_TIME - elapsedTime);
                                }
                            }
                            break;
                        // Any other unsuccessful code ends the run through onTimeOut with the
                        // server result, not onFailure.
                        default:
                            if (mCallback != null)
                                mCallback.onTimeOut(result);
                            break;
                    }
                }
            }

            @Override
            public void error(Call<BaseResult> call, Response<BaseResult> response) {
                if (mCallback != null)
                    mCallback.onFailure(new Exception("HTTP " + (response != null ? response.code() : -1)));
            }

            @Override
            public void failure(Call<BaseResult> call, Throwable t) {
                if (mCallback != null)
                    mCallback.onFailure(t);
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread
     * creating this object; the empty message only triggers the next attempt.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            submitProcourement();
        }
    };

    /**
     * With no sale unit, or a sale unit named like the purchase unit, a weighed unit divides the
     * limit by 1000 (5000 gives 5.0); a different sale unit keeps it unchanged. The unit gid must
     * resolve, since the lookup result is dereferenced.
     */
    public static double getMaxSale(OrderLine orderLine) {
        double maxSale;
        Product product = orderLine.getProduct();
        Uom uom = Uom.getUomByGid(product.getFK_uom_gid());
        if (product.getSale_uom_name() == null || product.getSale_uom_name().equals("")) {
            if (uom.getNeed_to_weigh() == 1) {
                maxSale = MathUtils.divideForDouble(product.getMax_procurement_qty(), 1000.);
            } else {
                maxSale = product.getMax_procurement_qty();
            }
        } else {
            if (product.getSale_uom_name().equals(uom.getName())) {/* 如果销售单位和采购单位相同 */
                if (uom.getNeed_to_weigh() == 1) {
                    maxSale = MathUtils.divideForDouble(product.getMax_procurement_qty(), 1000.);
                } else {
                    maxSale = product.getMax_procurement_qty();
                }
            } else {/* 不相同 则直接取限购数量 */
                maxSale = product.getMax_procurement_qty();
            }
        }
        Log.e(orderLine.getProduct().getName() + "限购", maxSale + "");
        return maxSale;
    }

    /**
     * Same unit rules as getMaxSale, but the name is compared with product.getUom(), and a
     * differing sale unit returns getSales_inv_expected.
     */
    public static double getInv_expected(Product product) {
        double inv_expected;
        if (product.getSale_uom_name() == null || product.getSale_uom_name().equals("")) {
            if (Uom.getUomByGid(product.getFK_uom_gid()).getNeed_to_weigh() == 1) {
                inv_expected = MathUtils.divideForDouble(product.getInv_expected(), 1000.);
            } else {
                inv_expected = product.getInv_expected();
            }
        } else {
            if (product.getSale_uom_name().equals(product.getUom().getName())) {
                if (Uom.getUomByGid(product.getFK_uom_gid()).getNeed_to_weigh() == 1) {
                    inv_expected = MathUtils.divideForDouble(product.getInv_expected(), 1000.);
                } else {
                    inv_expected = product.getInv_expected();
                }
            } else {
                inv_expected = product.getSales_inv_expected();
            }
        }

        return inv_expected;
    }

}
