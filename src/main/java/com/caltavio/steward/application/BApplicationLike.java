/*
 * Application delegate that Tinker runs in place of a normal Application subclass. Startup runs
 * the constructor, then onBaseContextAttached, then onCreate. The constructor opens the ObjectBox
 * store, and onBaseContextAttached installs MultiDex and Tinker. onCreate then sets up leak
 * watching, push, analytics, preferences, Realm with its schema migration, toasts, image loading,
 * crash handling and the API client. The store and the leak watcher sit in static fields so other
 * code can reach them through getBoxStore and getWatcher. updateOb copies rows from the old model
 * classes into the com.caltavio.steward.table types through DatabaseUtils, then drops the old
 * tables and records completion in preferences.
 */
package com.caltavio.steward.application;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.caltavio.steward.BuildConfig;
import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.logic.Store;
import com.caltavio.steward.model.Category;
import com.caltavio.steward.model.Function;
import com.caltavio.steward.model.Label;
import com.caltavio.steward.model.OrderLine;
import com.caltavio.steward.model.Payment;
import com.caltavio.steward.model.RoleFunction;
import com.caltavio.steward.model.Uom;
import com.caltavio.steward.model.UserAuth;
import com.caltavio.steward.table.MyObjectBox;
import com.caltavio.steward.throwable.ThrowableUtils;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.DeviceUtils;
import com.caltavio.steward.utils.PreferenceUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.tendcloud.tenddata.TCAgent;

import io.objectbox.BoxStore;
import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.ArrayList;
import java.util.List;

public class BApplicationLike extends DefaultApplicationLike {

    /**
     * Set in onCreate from LeakCanary.install, so getWatcher returns null until onCreate has run.
     */
    private static RefWatcher mWatcher;
    /**
     * Static so that getBoxStore can hand out the store to any caller without a reference to this
     * delegate.
     */
    private static BoxStore mBoxStore;

    public BApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                            long applicationStartElapsedTime, long applicationStartMillisTime,
                            Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
        // The store is opened as soon as Tinker constructs this delegate, before onCreate runs,
        // using the real Application as its Android context.
        mBoxStore = MyObjectBox.builder().androidContext(application).build();
    }

    public static RefWatcher getWatcher() {
        return mWatcher;
    }

    /**
     * Every library below is started with the real Application from getApplication(), because this
     * delegate is not itself a Context.
     */
    @Override
    public void onCreate() {
        Log.e("getApplication", "BApplicationLike: " + getApplication());
        super.onCreate();
        // LeakCanary.install returns the watcher that is kept in mWatcher for getWatcher.
        mWatcher = LeakCanary.install(getApplication());//在application oncreate方法中初始化这个东西
        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        // 初始化 JPush
        JPushInterface.init(getApplication());
        //添加到初始化流程
        TCAgent.init(getApplication());
        //开启调试模式
        TCAgent.LOG_ON = AppConfig.IS_DEBUG;
        //设置全局是否需要捕获异常
        TCAgent.setReportUncaughtExceptions(false);

        // Runs before the AppConfig.getStoreGid read in the startup log below, which goes through
        // the same preference helpers.
        PreferenceUtils.initialize(getApplication());

        // Realm has to be initialized with a context before a RealmConfiguration can be built and
        // installed as the default.
        Realm.init(getApplication());
        // Realm compares schemaVersion 5 with the version stored on the device and calls migrate
        // only when the stored version is lower. The steps inside are cumulative and keyed on
        // oldVersion.
        RealmConfiguration config = new RealmConfiguration.Builder()
                // 数据库版本及数据格式升级
                .schemaVersion(5)
                .migration(new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

                        RealmSchema schema = realm.getSchema();

                        // Each block runs when the device's old version is below its threshold. A
                        // database at version 1 runs all three blocks in order, while one at
                        // version 3 runs only the Store block.
                        if (oldVersion < 2) {
                            // Function and RoleFunction both use gid as their primary key, so each
                            // gid maps to at most one row.
                            schema.create("Function")
                                    .addField("gid", String.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("parent_gid", String.class)
                                    .addField("func_name", String.class)
                                    .addField("func_tag", String.class)
                                    .addField("memo", String.class)
                                    .addField("created_at", String.class)
                                    .addField("updated_at", String.class)
                                    .addField("level", int.class);
                            schema.create("RoleFunction")
                                    .addField("gid", String.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("FK_role_gid", String.class)
                                    .addField("FK_func_gid", String.class)
                                    .addField("created_at", String.class)
                                    .addField("updated_at", String.class);
                        }

                        if (oldVersion < 3) {
                            // FK_product_gid is the primary key, so there is at most one
                            // ProductReceive row per product.
                            schema.create("ProductReceive")
                                    .addField("FK_product_gid", String.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("receive_order_gids", String.class)
                                    .addField("qty_receive", double.class)
                                    .addField("qty_rejected", double.class);
                        }

                        if (oldVersion < 4) {
                            // Adds columns to the already existing Store class. The oldVersion
                            // guard keeps them from being added a second time, which Realm rejects
                            // for a field that already exists.
                            schema.get("Store")
                                    .addField("city_name", String.class)
                                    .addField("usedCredit", int.class)
                                    .addField("store_name_pinyin", String.class);
                        }
                    }
                })
                .build();
        // Makes this the configuration that Realm.getDefaultInstance() uses elsewhere in the app.
        Realm.setDefaultConfiguration(config);

        SuperToastUtils.initialize(getApplication());

        //ImageLoader
        ImageLoader.getInstance().init(initImageLoaderConfiguration(getApplication()));

        ThrowableUtils.init(getApplication());
        // If any call here throws, the rest of the block, including ApiClient.init, is skipped and
        // the Throwable is dropped, so onCreate still returns normally.
        try {
            Log.e("APPLICATION_ID", BuildConfig.APPLICATION_ID);
            Log.e("BUILD_TYPE", BuildConfig.BUILD_TYPE);
            Log.e("FLAVOR", BuildConfig.FLAVOR);
            Log.e("VERSION_NAME", BuildConfig.VERSION_NAME);
            Log.e("DEBUG", BuildConfig.DEBUG + "");
            Log.e("VERSION_CODE", BuildConfig.VERSION_CODE + "");
            Log.e("appID", "onCreate: 1");
            Log.e("STORE_ID", AppConfig.getStoreGid());
            Log.e("PHONE_INFO", DeviceUtils.getHandSetInfo());
            ApiClient.init();
        } catch (Throwable t) {
        }
    }

    /**
     * 把旧数据库中的数据迁移到新表
     */
    private void updateOb() {
        Log.e("updateOb", "初次打开，更新数据库");

        // Every block follows the same pattern: read all rows of the old type, and skip when the
        // list is null or empty. Otherwise copy each field into a new table object and save the
        // whole batch with one bulkSave call.
        List<OrderLine> oldOrderLine = DatabaseUtils.listAll(OrderLine.class);
        if (oldOrderLine != null && oldOrderLine.size() > 0) {
            List<com.caltavio.steward.table.OrderLine> newOrderLine = new ArrayList<>();
            // Each old row becomes one new object carrying the same gid, so rows can still be
            // matched by gid after the copy.
            for (OrderLine bean : oldOrderLine) {
                com.caltavio.steward.table.OrderLine newBean = new com.caltavio.steward.table.OrderLine();
                newBean.setProduct_name(bean.getProduct_name());
                newBean.setProduct(bean.getProduct());
                newBean.setAddNumber(bean.getAddNumber());
                newBean.setCategory(bean.getCategory());
                newBean.setCategoryId(bean.getCategoryId());
                newBean.setGid(bean.getGid());
                newBean.setNumber(bean.getNumber());
                newBean.setProduct_gid(bean.getProduct_gid());
                newOrderLine.add(newBean);
            }
            DatabaseUtils.bulkSave(com.caltavio.steward.table.OrderLine.class, newOrderLine);
        }

        List<Label> oldLabel = DatabaseUtils.listAll(Label.class);
        if (oldLabel != null && oldLabel.size() > 0) {
            List<com.caltavio.steward.table.Label> newLabel = new ArrayList<>();
            for (Label bean : oldLabel) {
                com.caltavio.steward.table.Label newBean = new com.caltavio.steward.table.Label();
                newBean.setUpdated_at(bean.getUpdated_at());
                newBean.setName(bean.getName());
                newBean.setMemo(bean.getMemo());
                newBean.setGid(bean.getGid());
                newBean.setCreated_at(bean.getCreated_at());
                newLabel.add(newBean);
            }
            DatabaseUtils.bulkSave(com.caltavio.steward.table.Label.class, newLabel);
        }

        // Category copies keep parent_gid, level and sn, so parent links and ordering values carry
        // over to the new table.
        List<Category> oldCategory = DatabaseUtils.listAll(Category.class);
        if (oldCategory != null && oldCategory.size() > 0) {
            List<com.caltavio.steward.table.Category> newCategory = new ArrayList<>();
            for (Category bean : oldCategory) {
                com.caltavio.steward.table.Category newBean = new com.caltavio.steward.table.Category();
                newBean.setCreated_at(bean.getCreated_at());
                newBean.setGid(bean.getGid());
                newBean.setName(bean.getName());
                newBean.setUpdated_at(bean.getUpdated_at());
                newBean.setStatus(bean.getStatus());
                newBean.setSn(bean.getSn());
                newBean.setParent_gid(bean.getParent_gid());
                newBean.setLevel(bean.getLevel());
                newCategory.add(newBean);
            }
            DatabaseUtils.bulkSave(com.caltavio.steward.table.Category.class, newCategory);
        }
        List<Payment> oldPayment = DatabaseUtils.listAll(Payment.class);
        if (oldPayment != null && oldPayment.size() > 0) {
            List<com.caltavio.steward.table.Payment> newPayment = new ArrayList<>();
            for (Payment bean : oldPayment) {
                com.caltavio.steward.table.Payment newBean = new com.caltavio.steward.table.Payment();
                newBean.setUpdated_at(bean.getUpdated_at());
                newBean.setMemo(bean.getMemo());
                newBean.setName(bean.getName());
                newBean.setIn_service(bean.getIn_service());
                newBean.setGid(bean.getGid());
                newBean.setCreated_at(bean.getCreated_at());
                newBean.setAmount(bean.getAmount());
                newPayment.add(newBean);
            }
            DatabaseUtils.bulkSave(com.caltavio.steward.table.Payment.class, newPayment);
        }

        List<Uom> oldUom = DatabaseUtils.listAll(Uom.class);
        if (oldUom != null && oldUom.size() > 0) {
            List<com.caltavio.steward.table.Uom> newUom = new ArrayList<>();
            for (Uom bean : oldUom) {
                com.caltavio.steward.table.Uom newBean = new com.caltavio.steward.table.Uom();
                newBean.setCreated_at(bean.getCreated_at());
                newBean.setNeed_to_weigh(bean.getNeed_to_weigh());
                newBean.setMemo(bean.getMemo());
                newBean.setUpdated_at(bean.getUpdated_at());
                newBean.setName(bean.getName());
                newBean.setGid(bean.getGid());
                newUom.add(newBean);
            }
            DatabaseUtils.bulkSave(com.caltavio.steward.table.Uom.class, newUom);
        }

        List<RoleFunction> oldRoleFunction = DatabaseUtils.listAll(RoleFunction.class);
        if (oldRoleFunction != null && oldRoleFunction.size() > 0) {
            List<com.caltavio.steward.table.RoleFunction> newRoleFunction = new ArrayList<>();
            for (RoleFunction bean : oldRoleFunction) {
                com.caltavio.steward.table.RoleFunction newBean = new com.caltavio.steward.table.RoleFunction();
                newBean.setGid(bean.getGid());
                newBean.setFK_role_gid(bean.getFK_role_gid());
                newBean.setFK_func_gid(bean.getFK_func_gid());
                newBean.setCreated_at(bean.getCreated_at());
                newBean.setUpdated_at(bean.getUpdated_at());
                newRoleFunction.add(newBean);
            }
            DatabaseUtils.bulkSave(com.caltavio.steward.table.RoleFunction.class, newRoleFunction);
        }

        List<Function> oldFunction = DatabaseUtils.listAll(Function.class);
        if (oldFunction != null && oldFunction.size() > 0) {
            List<com.caltavio.steward.table.Function> newFunction = new ArrayList<>();
            for (Function bean : oldFunction) {
                com.caltavio.steward.table.Function newBean = new com.caltavio.steward.table.Function();
                newBean.setUpdated_at(bean.getUpdated_at());
                newBean.setParent_gid(bean.getParent_gid());
                newBean.setMemo(bean.getMemo());
                newBean.setLevel(bean.getLevel());
                newBean.setGid(bean.getGid());
                newBean.setFunc_tag(bean.getFunc_tag());
                newBean.setFunc_name(bean.getFunc_name());
                newBean.setCreated_at(bean.getCreated_at());
                newFunction.add(newBean);
            }
            DatabaseUtils.bulkSave(com.caltavio.steward.table.Function.class, newFunction);
        }

        // Every UserAuth field read here is copied one to one, including the token, password, role
        // and store keys.
        List<UserAuth> oldUserAuth = DatabaseUtils.listAll(UserAuth.class);
        if (oldUserAuth != null && oldUserAuth.size() > 0) {
            List<com.caltavio.steward.table.UserAuth> newUserAuth = new ArrayList<>();
            for (UserAuth bean : oldUserAuth) {
                com.caltavio.steward.table.UserAuth newBean = new com.caltavio.steward.table.UserAuth();
                newBean.setCreated_at(bean.getCreated_at());
                newBean.setGid(bean.getGid());
                newBean.setUpdated_at(bean.getUpdated_at());
                newBean.setToken(bean.getToken());
                newBean.setStore_name(bean.getStore_name());
                newBean.setStatus(bean.getStatus());
                newBean.setStaff_number(bean.getStaff_number());
                newBean.setDiscount_rate(bean.getDiscount_rate());
                newBean.setEmployment_date(bean.getEmployment_date());
                newBean.setFK_role_gid(bean.getFK_role_gid());
                newBean.setFK_store_gid(bean.getFK_store_gid());
                newBean.setFlag_super_grant(bean.getFlag_super_grant());
                newBean.setMemo(bean.getMemo());
                newBean.setMobile(bean.getMobile());
                newBean.setName(bean.getName());
                newBean.setPassword(bean.getPassword());
                newUserAuth.add(newBean);
            }
            DatabaseUtils.bulkSave(com.caltavio.steward.table.UserAuth.class, newUserAuth);
        }

        List<Store> oldStore = DatabaseUtils.listAll(Store.class);
        if (oldStore != null && oldStore.size() > 0) {
            List<com.caltavio.steward.table.Store> newStore = new ArrayList<>();
            // Store rows carry the most fields, and each one is copied through its matching
            // getter.
            for (Store bean : oldStore) {
                com.caltavio.steward.table.Store newBean = new com.caltavio.steward.table.Store();
                newBean.setGid(bean.getGid());
                newBean.setName(bean.getName());
                newBean.setWarehouse_name(bean.getWarehouse_name());
                newBean.setUsedCredit(bean.getUsedCredit());
                newBean.setUpdated_at(bean.getUpdated_at());
                newBean.setStore_name_pinyin(bean.getStore_name_pinyin());
                newBean.setStatus(bean.getStatus());
                newBean.setParent(bean.getParent());
                newBean.setMobile(bean.getMobile());
                newBean.setLevel(bean.getLevel());
                newBean.setAbbreviation(bean.getAbbreviation());
                newBean.setAddress(bean.getAddress());
                newBean.setBranch_id(bean.getBranch_id());
                newBean.setCity(bean.getCity());
                newBean.setCity_name(bean.getCity_name());
                newBean.setCreated_at(bean.getCreated_at());
                newBean.setCurrent_credit_amount(bean.getCurrent_credit_amount());
                newBean.setDeposit_account_balance(bean.getDeposit_account_balance());
                newBean.setFieldIndexBy(bean.getFieldIndexBy());
                // The pinyin index field takes its value from store_name_pinyin, so in the new
                // table both fields hold the same string.
                newBean.setFieldPinyinIndexBy(bean.getStore_name_pinyin());
                newBean.setFK_bank_account_gid(bean.getFK_bank_account_gid());
                newBean.setFK_res_address_city_gid(bean.getFK_res_address_city_gid());
                newBean.setFK_branch_type_gid(bean.getFK_branch_type_gid());
                newBean.setFK_warehouse_gid(bean.getFK_warehouse_gid());
                newBean.setFK_res_address_province_gid(bean.getFK_res_address_province_gid());
                newBean.setFK_res_address_district_gid(bean.getFK_res_address_district_gid());
                newBean.setIs_allow_order(bean.getIs_allow_order());
                newBean.setInitial_credit_amount(bean.getInitial_credit_amount());
                newStore.add(newBean);
            }
            DatabaseUtils.bulkSave(com.caltavio.steward.table.Store.class, newStore);
        }


        // The old tables are dropped only after all nine copies have been saved. If any read or
        // save throws first, the old data stays in place and ob_update is not written.
        DatabaseUtils.deleteTable(Category.class);
        DatabaseUtils.deleteTable(Label.class);
        DatabaseUtils.deleteTable(OrderLine.class);
        DatabaseUtils.deleteTable(Payment.class);
        DatabaseUtils.deleteTable(RoleFunction.class);
        DatabaseUtils.deleteTable(Uom.class);
        DatabaseUtils.deleteTable(UserAuth.class);
        DatabaseUtils.deleteTable(Store.class);
        DatabaseUtils.deleteTable(Function.class);
        // Records that the copy finished by storing 1 under ob_update.
        PreferenceUtils.putInt("ob_update", 1);
    }

    /**
     * Returns the store opened in the constructor.
     */
    public static BoxStore getBoxStore() {
        return mBoxStore;
    }


    /**
     * Tinker calls this while attaching the base context, after constructing this delegate and
     * before onCreate.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        // The order is super first, then MultiDex, then Tinker. MultiDex.install makes classes in
        // secondary dex files loadable before Beta.installTinker and later startup code need them.
        super.onBaseContextAttached(base);
        // you must install multiDex whatever tinker is installed!
        MultiDex.install(base);

        // 安装tinker（Bugly提供的方法）
        Beta.installTinker(this);
    }

    /*
     * registerActivityLifecycleCallbacks 在 ICE_CREAM_SANDWICH(API14) 版本添加
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        // This delegate is not an Application, so lifecycle callbacks are registered on the real
        // Application it wraps.
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * ImageLoader
     */
    private static ImageLoaderConfiguration initImageLoaderConfiguration(Context context) {
        // Sets defaults for every display call: images are cached in memory and on disk,
        // photo_loading shows while loading, and photo_error shows for empty URIs and failures.
        // IN_SAMPLE_POWER_OF_2 downsamples by halving. RGB_565 uses 2 bytes per pixel, so a
        // 1440x900 bitmap takes 1440*900*2 = 2,592,000 bytes instead of 5,184,000 at 4 bytes per
        // pixel.
        DisplayImageOptions defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.mipmap.photo_error)
                .showImageOnLoading(R.mipmap.photo_loading)
                .showImageOnFail(R.mipmap.photo_error)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .handler(new Handler())
                .considerExifParams(true)
                .build();

        // Images are capped at 1440x900 in memory and before being saved to disk. Three threads at
        // priority 3 serve requests first in, first out, and only one size per image URL is held
        // in memory. The LRU memory cache holds 2*1024*1024 = 2,097,152 bytes, and the disk cache
        // holds up to 50*1024*1024 = 52,428,800 bytes in at most 100 files named by hash code.
        // Connect and read timeouts are 20000 ms each.
        return new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(1440, 900)
                .diskCacheExtraOptions(1440, 900, null)
                .threadPoolSize(3)
                .threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))

                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024)

                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context, 20000, 20000))
                .imageDecoder(new BaseImageDecoder(false))
                .defaultDisplayImageOptions(defaultDisplayImageOptions)
                .writeDebugLogs()
                .build();
    }


}
