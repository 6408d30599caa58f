/*
 * Declares the app's HTTP contract with its backend as a Retrofit interface. Each method names one
 * endpoint path, the HTTP verb and the form or query parameters, and its return type tells the
 * converter how to parse the reply into a BaseResult wrapping model or table objects.
 * Retrofit.create builds the implementation, and nothing is sent until a caller executes or
 * enqueues the returned Call. Each Call instance runs only once, so a repeat needs clone(). The
 * interface keeps no state, so callers supply staff, store and role ids on every request.
 */
package com.caltavio.steward.api;

import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.model.AccountLog;
import com.caltavio.steward.model.AccountLogDetails;
import com.caltavio.steward.model.AreaWeekRanking;
import com.caltavio.steward.model.ClientHot;
import com.caltavio.steward.model.ClientInfo;
import com.caltavio.steward.model.CommoditySearch;
import com.caltavio.steward.model.Complaint;
import com.caltavio.steward.model.ComplaintDetails;
import com.caltavio.steward.model.ImageListWithQiNiu;
import com.caltavio.steward.model.ImageUpload2QiNiuResult;
import com.caltavio.steward.model.Inventory;
import com.caltavio.steward.model.InventoryDetail;
import com.caltavio.steward.model.Message;
import com.caltavio.steward.model.MessageBean;
import com.caltavio.steward.model.MessageMain;
import com.caltavio.steward.model.MonthlyAnalyse;
import com.caltavio.steward.model.NewUserAuth;
import com.caltavio.steward.model.OperateAnalyse;
import com.caltavio.steward.model.OrderQuery;
import com.caltavio.steward.model.OrderReceiveQuery;
import com.caltavio.steward.model.PayRes;
import com.caltavio.steward.model.Product;
import com.caltavio.steward.model.ProductAnalyse;
import com.caltavio.steward.model.ProductAnalyseDetails;
import com.caltavio.steward.model.ProductAnalyseSalesDetails;
import com.caltavio.steward.model.ProductDailySales;
import com.caltavio.steward.model.ProductRealTimeSales;
import com.caltavio.steward.model.ProductSales;
import com.caltavio.steward.model.ProductScarpDetail;
import com.caltavio.steward.model.ProductSell;
import com.caltavio.steward.model.ProductWeeklyQtySales;
import com.caltavio.steward.model.Question;
import com.caltavio.steward.model.ReportDailyOperate;
import com.caltavio.steward.model.ReportDailyRetail;
import com.caltavio.steward.model.ReportDailyRetail2;
import com.caltavio.steward.model.ReportDailyRetailNew;
import com.caltavio.steward.model.RetailOrderParent;
import com.caltavio.steward.model.Role;
import com.caltavio.steward.model.SalesDailys;
import com.caltavio.steward.model.SalesReal;
import com.caltavio.steward.model.ScrapLine;
import com.caltavio.steward.model.Staff;
import com.caltavio.steward.model.StaffFunction;
import com.caltavio.steward.model.StoreOrder;
import com.caltavio.steward.model.StoreReceive;
import com.caltavio.steward.model.UserSet;
import com.caltavio.steward.model.WarehouseProduct;
import com.caltavio.steward.model.WarehouseProductQuery;
import com.caltavio.steward.model.WarehouseStartTime;
import com.caltavio.steward.table.Category;
import com.caltavio.steward.table.Function;
import com.caltavio.steward.table.Label;
import com.caltavio.steward.table.Payment;
import com.caltavio.steward.table.RoleFunction;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.table.UserAuth;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Sends staff number, password, MAC string and device id as four form pairs, and binds the
     * reply to UserAuth.
     */
    @FormUrlEncoded
    @POST("/api/Auth/userLogin")
    Call<BaseResult<UserAuth>> authUserLogin(@Field("number") String number,
                                           @Field("password") String psw,
                                           @Field("mac") String mac,
                                           @Field("device_id") String device_id);

    /**
     * Login variant that identifies the device by guid and device name instead of a MAC, and binds
     * the reply to NewUserAuth.
     */
    @FormUrlEncoded
    @POST("/api/Auth/userNewLogin")
    Call<BaseResult<NewUserAuth>> userNewLogin(@Field("number") String number,
                                           @Field("password") String psw,
                                           @Field("guid") String guid,
                                           @Field("device_name") String deviceName);

    @POST("/api/Payment/get")
    Call<BaseResult<List<Payment>>> getPayment();

    //Product
    //根据标签，获取商品列表
    @FormUrlEncoded
    @POST("/api/StockWarehouse/get-product-by-tags")
    Call<BaseResult<List<Product>>> getProductByTag(@Field("taglist") String taglist);

    /**
     * Returns the whole label list in one reply, with no paging field.
     */
    @POST("/api/Label/get")
    Call<BaseResult<List<Label>>> getLabel();

    //Uom
    @POST("/api/Uom/get")
    Call<BaseResult<List<Uom>>> getUom();

    //category表
    @POST("/api/Category/get")
    Call<BaseResult<List<Category>>> getCategory();

    //补货订单
    @FormUrlEncoded
    @POST("/api/ProcourementOrder/order-get")
    Call<BaseResult> queryProcourementQueue(@Field("sn") String sn);

    //批量判重接口
    @FormUrlEncoded
    @POST("/api/ProcourementOrder/is-duplicate-order")
    Call<BaseResult<String>> checkProcourementRepeat(
            @Field("FK_staff_gid") String FK_staff_gid,
            @Field("memo") String memo,
            @Field("orders") String lines,
            @Field("state") int state,
            @Field("sn") String sn
    );

    //补货提交队列
    @FormUrlEncoded
    @POST("/api/ProcourementOrder/order-new")
    Call<BaseResult> newProcourementQueue(@Field("FK_staff_gid") String FK_staff_gid,
                                          @Field("memo") String memo,
                                          @Field("orders") String lines,
                                          @Field("state") int state,
                                          @Field("sn") String sn);

    /**
     * Fetches the device question list in a single unpaged reply.
     */
    @POST("/api/PosDeviceProblem/admin-get")
    Call<BaseResult<List<Question>>> getQuestionList();


    //routers
    @POST("/api/PosFunction/all")
    Call<BaseResult<List<Function>>> getFunction();

    /**
     * Role list only; role-to-function links come from getRoleFunction, so a caller needing both
     * issues two calls.
     */
    @POST("/api/Role/get")
    Call<BaseResult<List<Role>>> getRole();

    /**
     * Unlike getFunction, this takes one staff gid and returns a single StaffFunction for that
     * staff member.
     */
    @FormUrlEncoded
    @POST("/api/Staff/app-staff-function")
    Call<BaseResult<StaffFunction>> getStaffFunction(@Field("gid") String gid);

    /**
     * Returns every RoleFunction link in one unpaged list.
     */
    @POST("/api/RoleFunction/get")
    Call<BaseResult<List<RoleFunction>>> getRoleFunction();

    /**
     * Unpaged store list.
     */
    @POST("/api/Store/get")
    Call<BaseResult<List<Store>>> getStore();

    /**
     * Unpaged staff list.
     */
    @POST("/api/Staff/get")
    Call<BaseResult<List<Staff>>> getStaff();

    /**
     * Sends store gid, a caller-built sign string and staff gid; the reply payload is a String.
     */
    @FormUrlEncoded
    @POST("/api/Auth/userCheck")
    Call<BaseResult<String>> updateToken(@Field("FK_store_gid") String FK_store_gid, @Field("sign") String sign, @Field("FK_staff_gid") String FK_staff_gid);

    /**
     * No store or date is sent with this request.
     */
    @POST("/api/ReportStoreDailyRealTimeSales/single-product-get")
    Call<BaseResult<List<ProductSell>>> getSingleProductSellList();

    /**
     * Parameterless, and the reply is a single SalesDailys object rather than a list.
     */
    @POST("/api/ReportStoreDailyRealTimeSales/yesterday-sales-get")
    Call<BaseResult<SalesDailys>> getSalesDaily();

    /**
     * Parameterless, returning one SalesReal object.
     */
    @POST("/api/ReportStoreDailyRealTimeSales/real-sales-get")
    Call<BaseResult<SalesReal>> getSalesReal();

    //门店订单
    @FormUrlEncoded
    @POST("/api/OnLineOrder/get")
    Call<BaseResult<List<StoreOrder>>> getStoreOrderList(@Field("order_status") String status, @Field("pages") String pages);

    //点击扫描记录
    @FormUrlEncoded
    @POST("/api/OnLineOrder/scan-order-package")
    Call<BaseResult<Object>> scanOrderPackage(@Field("package_number") String package_number);

    //点击确认完货
    @FormUrlEncoded
    @POST("/api/OnLineOrder/confirm-order")
    Call<BaseResult<Object>> confirmStoreOrder(@Field("retail_name") String retail_name, @Field("retail_type") int retail_type);

    /**
     * The edits travel as one pre-encoded string under the wire name order, even though the Java
     * parameter is called orders.
     */
    @FormUrlEncoded
    @POST("/api/OnLineOrder/update")
    Call<BaseResult<Object>> updateStoreOrder(@Field("order") String orders, @Field("retail_name") String retail_name);

    /**
     * Has no leading slash, so the path is appended to the base URL's own path; status and order
     * id are both sent as strings.
     */
    @FormUrlEncoded
    @POST("api/PricePos/change-status")
    Call<BaseResult<Object>> changeCommodityStatus(@Field("status") String status, @Field("order_id") String orderid);

    /**
     * Both time bounds are longs sent as decimal text; pages is a string while type is an int, and
     * the reply is one RetailOrderParent.
     */
    @FormUrlEncoded
    @POST("/api/RetailOrder/pos-list")
    Call<BaseResult<RetailOrderParent>> getRetailOrderList(@Field("start_time") long start_time,
                                                           @Field("end_time") long end_time,
                                                           @Field("pages")String page,
                                                           @Field("type")int type);

    // 请求搜索商品列表
    @FormUrlEncoded
    @POST("api/PricePos/search")
    Call<BaseResult<List<CommoditySearch>>> searchCommodity(@Field("condition") String condition,
                                                            @Field("pages") String pages);


    /**
     * The third value goes out under the wire name staff_gid, although the parameter is named
     * rc_staff_gid.
     */
    @FormUrlEncoded
    @POST("/api/ReceiveOrder/pos-get-complaint-list")
    Call<BaseResult<List<Complaint>>> getComplaintList(@Field("status") String status, @Field("FK_role_gid") String FK_role_gid, @Field("staff_gid") String rc_staff_gid);

    /**
     * Same path and fields as getComplaintDetails; only the response type differs, so here the
     * reply binds to Complaint.
     */
    @FormUrlEncoded
    @POST("/api/ReceiveOrder/pos-get-complaint-bill")
    Call<BaseResult<Complaint>> getComplaint(@Field("name") String orderid, @Field("FK_product_gid") String FK_product_gid, @Field("line_id") String line_id);

    /**
     * Same request as getComplaint, but the reply binds to ComplaintDetails.
     */
    @FormUrlEncoded
    @POST("/api/ReceiveOrder/pos-get-complaint-bill")
    Call<BaseResult<ComplaintDetails>> getComplaintDetails(@Field("name") String orderid, @Field("FK_product_gid") String FK_product_gid, @Field("line_id") String line_id);

    /**
     * The two image URLs are plain strings, and if either is null Retrofit leaves it out of the
     * body.
     */
    @FormUrlEncoded
    @POST("api/ReceiveOrder/pos-confirm-complaint")
    Call<BaseResult<Complaint>> confirmComplaints(@Field("order_id") String orderid, @Field("FK_role_gid") String FK_role_gid, @Field("staff_gid") String rc_staff_gid, @Field("operator_closeUp_imageurl") String operator_closeUp_imageurl, @Field("operator_weighing_imageurl") String operator_weighing_imageurl);

    /**
     * Unlike confirmComplaints, no staff gid is sent; the body carries only the order, the role
     * and the reason text.
     */
    @FormUrlEncoded
    @POST("api/ReceiveOrder/pos-deny-complaint")
    Call<BaseResult<Complaint>> denyComplaints(@Field("order_id") String orderid, @Field("FK_role_gid") String FK_role_gid, @Field("deny_reason") String pos_deny_reason);

    /**
     * Sends order id and staff gid but no role gid.
     */
    @FormUrlEncoded
    @POST("api/ReceiveOrder/cancel-complaint")
    Call<BaseResult<Complaint>> cancelComplaints(@Field("order_id") String orderid, @Field("staff_gid") String staff_gid);

    /**
     * The query date is a long sent as decimal text, together with a status string.
     */
    @FormUrlEncoded
    @POST("/api/PromotionProcurementOrder/pos-lines-get")
    Call<BaseResult<List<WarehouseProductQuery>>> queryWarehouseOrder(@Field("query_date") long timestamp, @Field("status") String status);

    /**
     * Shares this path with queryOrder; the same time and type fields are sent, and here the reply
     * binds to OrderReceiveQuery items.
     */
    @FormUrlEncoded
    @POST("/api/DeliveryOrder/store-order-get")
    Call<BaseResult<List<OrderReceiveQuery>>> queryReceiveOrder(@Field("time") long queryDate, @Field("type") int type);

    /**
     * Parameterless list of WarehouseProduct lines.
     */
    @POST("/api/WarehousePromotionOrder/pos-get-warehouse-promotion-order-lines")
    Call<BaseResult<List<WarehouseProduct>>> getWarehouseProducts();

    /**
     * Relative path without a leading slash; it returns a single WarehouseStartTime.
     */
    @POST("api/WarehousePromotionOrder/pos-get-promotion-start-time")
    Call<BaseResult<WarehouseStartTime>> getWarehouseStartTime();

    /**
     * total_amount is an int, and lines must already be encoded by the caller into one string; the
     * reply payload is a String.
     */
    @FormUrlEncoded
    @POST("/api/PromotionProcurementOrder/pos-add-promotion-procurement-order")
    Call<BaseResult<String>> sendWarehouseOrder(@Field("FK_warehouse_gid") String FK_warehouse_gid,
                                                @Field("memo") String memo,
                                                @Field("FK_store_gid") String FK_store_gid,
                                                @Field("FK_staff_gid") String FK_staff_gid,
                                                @Field("total_amount") int total_amount,
                                                @Field("lines") String data);

    /**
     * Same path and fields as queryReceiveOrder, but the reply binds to OrderQuery items.
     */
    @FormUrlEncoded
    @POST("/api/DeliveryOrder/store-order-get")
    Call<BaseResult<List<OrderQuery>>> queryOrder(@Field("time") long queryDate, @Field("type") int type);

    /**
     * Takes one long query date and returns Inventory records.
     */
    @FormUrlEncoded
    @POST("/api/StockInventory/pos-get-history-stock-inventory")
    Call<BaseResult<List<Inventory>>> getInventoryQueryList(@Field("query_date") long timestamp);

    /**
     * Takes the gid of one stock inventory record and returns its log lines as InventoryDetail
     * items.
     */
    @FormUrlEncoded
    @POST("/api/StockInventory/pos-get-history-stock-inventory-log")
    Call<BaseResult<List<InventoryDetail>>> getInventoryQueryDetails(@Field("FK_stock_inventory_gid") String FK_stock_inventory_gid);

    /**
     * Relative path; both bounds are longs sent as decimal text.
     */
    @FormUrlEncoded
    @POST("api/ProductScrap/get-product-scrap-details")
    Call<BaseResult<List<ProductScarpDetail>>> getProductScrap(@Field("start_time") long start_time, @Field("end_time") long end_time);

    /**
     * Narrows the time window by product gid and scrap type; a null value for either is omitted
     * from the body.
     */
    @FormUrlEncoded
    @POST("/api/ProductScrap/get")
    Call<BaseResult<List<ScrapLine>>> getScrapHistory(@Field("start_time") long start_time, @Field("end_time") long end_time, @Field("FK_product_gid") String FK_product_gid,
                                                      @Field("type_scrap") String type_scrap);

    /**
     * Parameterless POST whose reply carries an upload token as its String payload.
     */
    @POST("/api/ReceiveOrder/token")
    Call<BaseResult<String>> getQiniuToken();

    /**
     * Posts one pre-encoded data string and binds the reply to StoreReceive, the same type
     * getStoreReceive returns.
     */
    @FormUrlEncoded
    @POST("/api/ReceiveOrder/app-receive")
    Call<BaseResult<StoreReceive>> updateStore(@Field("data") String data);

    /**
     * Sends the same guid and device_name fields that userNewLogin uses, plus a username and a
     * free-text message.
     */
    @FormUrlEncoded
    @POST("api/Staff/device-register")
    Call<BaseResult<Object>> applyLogin(@Field("guid") String guid, @Field("device_name") String device_name, @Field("username") String username, @Field("message") String message);


    /**
     * Creates a complaint from one pre-encoded order string; the reply payload is untyped Object.
     */
    @FormUrlEncoded
    @POST("/api/ReceiveOrder/pos-create-complaint")
    Call<BaseResult<Object>> createComplaint(@Field("order") String data);

    /**
     * Parameterless fetch that binds to StoreReceive.
     */
    @POST("/api/ReceiveOrder/app-get")
    Call<BaseResult<StoreReceive>> getStoreReceive();


    /**
     * A null payment gid is dropped from the body, so only the two time bounds are sent.
     */
    @FormUrlEncoded
    @POST("/api/StoreAmountChange/get-store-credit-change-log")
    Call<BaseResult<List<AccountLog>>> qureyAccountLog(@Field("start_time") long start_time, @Field("end_time") long end_time, @Field("FK_payment_gid") String FK_payment_gid);

    /**
     * Shares the app-pay path with thirdPartyPay, but sends only an int fee and a staff gid and
     * binds the reply to PayRes.
     */
    @FormUrlEncoded
    @POST("/api/Swiftpass/app-pay")
    Call<BaseResult<PayRes>> pay(@Field("total_fee") int total_fee, @Field("FK_staff_gid") String FK_staff_gid);

    /**
     * Reads one staff member's push settings; updateUserSetInfo writes them and returns the same
     * UserSet type.
     */
    @FormUrlEncoded
    @POST("/api/Jpush/get-staff-push-type-setting")
    Call<BaseResult<UserSet>> getUserSetInfo(@Field("staff_gid") String staff_gid);

    /**
     * A GET with no parameters, overloaded by the getMessageMainList below, which uses another
     * path plus a staff_gid query; Retrofit parses each overload on its own, so both coexist.
     */
    @GET("/api/Jpush/message-summary")
    Call<BaseResult<List<MessageMain>>> getMessageMainList();


    /**
     * Message id is an int and staff gid a string, both sent in the form body.
     */
    @FormUrlEncoded
    @POST("/api/Jpush/get-message-detail")
    Call<BaseResult<Message>> getMessageDetailById(@Field("msg_id") int msg_id, @Field("staff_gid") String staff_gid);

    /**
     * Page, dest and type are ints; the page goes under the wire name p.
     */
    @FormUrlEncoded
    @POST("/api/Jpush/messages")
    Call<BaseResult<List<Message>>> getMessageList(@Field("p") int p, @Field("dest") int dest, @Field("type") int type);

    /**
     * staff_gid is encoded into the URL query string, and a null value leaves it out.
     */
    @GET("/api/Jpush/get-message-summary")
    Call<BaseResult<List<MessageBean>>> getMessageMainList(@Query("staff_gid") String staff_gid);

    /**
     * The int p goes out under the wire name page, unlike getMessageList, which sends it as p.
     */
    @FormUrlEncoded
    @POST("/api/Jpush/get-messages-by-type")
    Call<BaseResult<List<Message>>> getMessageTypeList(@Field("staff_gid") String staff_gid, @Field("page") int p, @Field("dest") int dest, @Field("type") int type);

    /**
     * Settings travel as one pre-encoded setting string, and the reply reuses UserSet.
     */
    @FormUrlEncoded
    @POST("/api/Jpush/set-staff-push-type")
    Call<BaseResult<UserSet>> updateUserSetInfo(@Field("staff_gid") String staff_gid, @Field("setting") String setting);

    /*New operate app started*/
    @FormUrlEncoded
    @POST("/api/ReportStoreDailyRealTimeSales/analyse-single-product-get")
    Call<BaseResult<ProductAnalyseDetails>> getProductAnalyseDetails(@Field("start_time") long start_time, @Field("end_time") long end_time, @Field("FK_product_gid") String FK_product_gid);

    /**
     * Takes two long bounds and returns one ProductAnalyse entry per item.
     */
    @FormUrlEncoded
    @POST("/api/ReportStoreDailyRealTimeSales/analyse-single-get")
    Call<BaseResult<List<ProductAnalyse>>> getProductAnalyseList(@Field("start_time") long start_time, @Field("end_time") long end_time);

    /**
     * Takes the same bounds as getProductAnalyseList plus one product gid.
     */
    @FormUrlEncoded
    @POST("/api/ReportStoreDailyRealTimeSales/analyse-product-sales-get")
    Call<BaseResult<List<ProductAnalyseSalesDetails>>> getProductAnalyseSalesDetails(@Field("start_time") long start_time, @Field("end_time") long end_time, @Field("FK_product_gid") String FK_product_gid);

    /**
     * Sends one long under the field timestamp.
     */
    @FormUrlEncoded
    @POST("/api/StoreMonthlyOperation/mobile-get-report")
    Call<BaseResult<List<MonthlyAnalyse>>> getMonthlyAnalyseList(@Field("timestamp") long month_time_Unix);

    /**
     * Sends the same search_date field and returns the same AreaWeekRanking type as
     * getAreaWeekRanking; only the path differs.
     */
    @FormUrlEncoded
    @POST("/api/Product/get-area-product-day-sales-ranking")
    Call<BaseResult<List<AreaWeekRanking>>> getAreaDayRanking(@Field("search_date") long day_time_Unix);

    /**
     * Weekly counterpart of getAreaDayRanking, with an identical request shape.
     */
    @FormUrlEncoded
    @POST("/api/Product/get-area-product-week-sales-ranking")
    Call<BaseResult<List<AreaWeekRanking>>> getAreaWeekRanking(@Field("search_date") long day_time_Unix);

    /**
     * Returns a list for the date and price pos gid, while getProductRealTimeSales takes the same
     * pair and returns one object.
     */
    @FormUrlEncoded
    @POST("/api/ReportStoreDailyRealTimeSales/daily-product-sales-get")
    Call<BaseResult<List<ProductDailySales>>> getProductDailySales(@Field("date") long date_time_Unix, @Field("FK_price_pos_gid") String FK_price_pos_gid);

    /**
     * Takes the same two fields as getProductDailySales but returns a single ProductRealTimeSales.
     */
    @FormUrlEncoded
    @POST("/api/ReportStoreDailyRealTimeSales/product-sales-get")
    Call<BaseResult<ProductRealTimeSales>> getProductRealTimeSales(@Field("date") long date_time_Unix, @Field("FK_price_pos_gid") String FK_price_pos_gid);

    /**
     * Keyed by price pos gid, not by product gid.
     */
    @FormUrlEncoded
    @POST("/api/Product/product-weekly-sales-and-profit")
    Call<BaseResult<List<ProductSales>>> getProductWeeklySales(@Field("FK_price_pos_gid") String FK_price_pos_gid);

    /**
     * Keyed by product gid, unlike getProductWeeklySales.
     */
    @FormUrlEncoded
    @POST("/api/Product/procurement-product-weekly-sales-quantity")
    Call<BaseResult<List<ProductWeeklyQtySales>>> getProductWeeklyQtySales(@Field("FK_product_gid") String FK_product_gid);

    /**
     * gid selects the staff record; status is an int while employment_date is a string the caller
     * must format.
     */
    @FormUrlEncoded
    @POST("/api/Staff/update")
    Call<BaseResult<Object>> updateStaff(@Field("gid") String gid, @Field("FK_role_gid") String FK_role_gid, @Field("name") String name, @Field("status") int status, @Field("mobile") String mobile, @Field("employment_date") String employment_date);

    /**
     * Sends no gid; the store gid and a discount_rate string go with the new staff member's
     * details.
     */
    @FormUrlEncoded
    @POST("/api/Staff/add")
    Call<BaseResult<Object>> addStaff(@Field("FK_store_gid") String FK_store_gid, @Field("discount_rate") String discount_rate, @Field("FK_role_gid") String FK_role_gid, @Field("name") String name,
                                      @Field("status") int status, @Field("mobile") String mobile, @Field("employment_date") String employment_date);

    /*New operate app end*/
    /*New daily report start*/
    @FormUrlEncoded
    @POST("/api/Store/mobile-store-daily-operation")
    Call<BaseResult<ReportDailyOperate>> getReportDailyOperate(@Field("start_time") long start_time, @Field("end_time") long end_time);

    /**
     * Overload of the two-bound getReportDailyOperate, on another path with one query_date and the
     * same ReportDailyOperate result.
     */
    @FormUrlEncoded
    @POST("/api/Store/store-daily-operation")
    Call<BaseResult<ReportDailyOperate>> getReportDailyOperate(@Field("query_date") long mQueryDate);

    /**
     * Takes two long bounds and returns a list of ReportDailyRetail.
     */
    @FormUrlEncoded
    @POST("/api/ViewShouyinDailyReport/mobile-list")
    Call<BaseResult<List<ReportDailyRetail>>> queryReportDailyRetail(@Field("start_time") long start_time, @Field("end_time") long end_time);

    /**
     * Takes one long query date and returns a single ReportDailyRetail2.
     */
    @FormUrlEncoded
    @POST("/api/ViewShouyinDailyReport/get-cashier-daily-report")
    Call<BaseResult<ReportDailyRetail2>> getCashierDailyReport(@Field("query_date") long query_date);


    /**
     * Takes the same query_date as getCashierDailyReport, on a different path, and binds to
     * ReportDailyRetailNew.
     */
    @FormUrlEncoded
    @POST("/api/ViewShouyinDailyReport/app-cashier-daily-report")
    Call<BaseResult<ReportDailyRetailNew>> getCashierDailyReportNew(@Field("query_date") long query_date);

    /**
     * Sends two long bounds plus an int type.
     */
    @FormUrlEncoded
    @POST("/api/Store/store-daily-sales-details")
    Call<BaseResult<List<OperateAnalyse>>> operateAnalyse(@Field("start_time") long start_time, @Field("end_time") long end_time, @Field("type") int type);

    /**
     * Same app-pay path as pay, but sends title, subject, out_trade_no, an int total_amount and
     * pay_type, and leaves the payload as Object.
     */
    @FormUrlEncoded
    @POST("/api/Swiftpass/app-pay")
    Call<BaseResult<Object>> thirdPartyPay(@Field("title") String title,
                                           @Field("subject") String subject,
                                           @Field("out_trade_no") String out_trade_no,
                                           @Field("total_amount") int total_amount,
                                           @Field("pay_type") String pay_type);

    /**
     * Relative path; sends the two key strings bKey and sKey.
     */
    @FormUrlEncoded
    @POST("api/ProductScrap/upload-product-scrap-thumbnail")
    Call<BaseResult<ImageUpload2QiNiuResult>> uploadImage2Qiniu(@Field("bKey") String bKey, @Field("sKey") String sKey);

    /**
     * Parameterless and relative, returning one ImageListWithQiNiu.
     */
    @POST("api/ProductScrap/get-product-scrap-thumbnail")
    Call<BaseResult<ImageListWithQiNiu>> getImageWithQiniu();

    /**
     * gid selects the staff member; the body carries only the new password as a form value.
     */
    @FormUrlEncoded
    @POST("/api/Staff/change-password")
    Call<BaseResult<Object>> changePassword(@Field("gid") String gid, @Field("newPassword") String newPassword);

    /**
     * Looks up one entry by payment gid and recharge gid.
     */
    @FormUrlEncoded
    @POST("/api/StoreAmountChange/get-order-details")
    Call<BaseResult<AccountLogDetails>> getAccountLogDetails(@Field("FK_payment_gid") String FK_payment_gid, @Field("FK_recharge_gid") String FK_recharge_gid);


    /**
     * Returns a raw BaseResult with no type argument, so the payload type is not fixed here;
     * created_at is a long and recharge_amount an int, both sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/api/StoreRechargeLog/store-credit-recharge")
    Call<BaseResult> depositFranchiseeLimit(@Field("created_at") long created_at,
                                            @Field("recharge_amount") int recharge_amount,
                                            @Field("FK_payment_gid") String FK_payment_gid,
                                            @Field("pay_number") String pay_number,
                                            @Field("FK_staff_gid") String FK_staff_gid,
                                            @Field("memo") String memo);

    /**
     * Uses the same path as getMessageById, but POSTs the id in a form body instead of a GET
     * query.
     */
    @FormUrlEncoded
    @POST("/api/Jpush/message")
    Call<BaseResult<Object>> readMessage(@Field("id") int msgID);

    /**
     * Splits its values: id goes in the form body, while staff_gid is appended to the URL query
     * string.
     */
    @FormUrlEncoded
    @POST("/api/Jpush/set-message-be-read")
    Call<BaseResult<Object>> setReadMessage(@Field("id") int msg_id, @Query("staff_gid") String staff_gid);

    /**
     * Both time_range and type are ints.
     */
    @FormUrlEncoded
    @POST("/api/Client/data-analyze")
    Call<BaseResult<ClientInfo>> getClientInfo(@Field("time_range") int timeRange, @Field("type") int type);

    /**
     * Pairs an int time_range with a client id string.
     */
    @FormUrlEncoded
    @POST("/api/Client/analyze-of-hot-product")
    Call<BaseResult<ClientHot>> getClientHotInfo(@Field("time_range") int timeRange, @Field("client_id") String client_id);

    /**
     * GET on the path readMessage POSTs to, with msg_id in the query string; it binds to a single
     * Message.
     */
    @GET("/api/Jpush/message")
    Call<BaseResult<Message>> getMessageById(@Query("msg_id") int msg_id);
}
