/*
 * Lets the user file an after-sales complaint for one received order line passed in through the
 * intent. `initView` fills the header and input rules from the line and its unit. `initData`,
 * which reads `orderQuery` and so depends on `initView` having run, loads `ComplaintDetails` to
 * set the quantity cap and the standard scrap. Two text watchers derive the uncomplained quantity
 * and the amount from the typed complaint quantity. Four photo slots are filled either by a camera
 * shot uploaded to Qiniu or by a cached image that comes back as an `ImageSelectEvent`, with
 * `ivImage` marking the slot in flight. `commit` validates the form, posts JSON, announces success
 * on the EventBus and closes the screen.
 */
package com.caltavio.steward.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ComplaintCommitSuccessEvent;
import com.caltavio.steward.event.ImagePagerDeleteEvent;
import com.caltavio.steward.event.ImageSelectEvent;
import com.caltavio.steward.model.ComplaintDetails;
import com.caltavio.steward.model.ComplaintsCommit;
import com.caltavio.steward.model.OrderReceiveQuery;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.throwable.ThrowableUtils;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.ExceptionUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.PermissionUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.TextUtils;
import com.caltavio.steward.utils.ViewUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 提交售后投诉单
 */
@ContentViewId(R.layout.activity_complaints_commit)
public class ComplaintsCommitActivity extends BaseActivity {
    /**
     * 传入的收货单数据key
     */
    public static final String KEY_DATA = "ComplaintsCommitActivity.KEY_DATA";
    /**
     * Role gid of the current user that unlocks the second pair of photo slots, records the user
     * as operator on commit and lifts the required-photo check.
     */
    public static final String OPERATION_GID = "100500000000000022";

    /**
     * Spinner labels for the damage cause; `commit` sends the selected position plus one, so
     * reordering this array changes the codes sent.
     */
    public static final String[] CAUSE_ARRAY = new String[]{"水烂", "压伤", "碰伤", "枝伤", "其他"};
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_receiver_time)
    TextView tvReceiverTime;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_receive_qty)
    TextView tvReceiveQty;
    @Bind(R.id.tv_return_qty)
    TextView tvReturnQty;
    @Bind(R.id.tv_normal_scarp_sale)
    TextView tvNormalScarpSale;
    @Bind(R.id.tv_normal_scarp_qty)
    TextView tvNormalScarpQty;
    @Bind(R.id.et_complaints_qty)
    EditText etComplaintsQty;
    @Bind(R.id.tv_complaints_uom)
    TextView tvComplaintsUom;
    @Bind(R.id.et_uncomplaints_qty)
    EditText etUncomplaintsQty;
    @Bind(R.id.tv_uncomplaints_uom)
    TextView tvUncomplaintsUom;
    @Bind(R.id.sp_cause)
    Spinner spCause;
    @Bind(R.id.et_memo)
    EditText etMemo;
    @Bind(R.id.iv_scarp1)
    ImageView ivScarp1;
    @Bind(R.id.iv_scarp2)
    ImageView ivScarp2;
    @Bind(R.id.iv_qty1)
    ImageView ivQty1;
    @Bind(R.id.iv_qty2)
    ImageView ivQty2;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.tv_uncomplaints_hint)
    TextView tvUncomplaintsHint;
    private OrderReceiveQuery orderQuery;
    /**
     * The delivery price times the uncomplained quantity, in the unit of `getPrice_delivery`; it
     * is truncated to int when sent.
     */
    private double totalAmout;

    /**
     * Null until the details request succeeds; the quantity watcher returns early while it is
     * null.
     */
    private ComplaintDetails details;

    private int REQUEST_CODE_PICK_IMAGE = 0x102;
    private int REQUEST_CAMERA = 0x103;
    private static String[] PERMISSIONS_CAMERA_AND_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };
    /**
     * The slot the user last tapped while it was empty. Upload callbacks and `ImageSelectEvent`
     * write into whatever slot is here when they arrive, not the one active when they started.
     */
    ImageView ivImage;
    /**
     * Maps a slot to the storage key of its uploaded image; only these keys go into the commit
     * body.
     */
    Map<ImageView, String> imageKeyMap = new HashMap<>();
    /**
     * Maps a slot to its display path; a missing or null value means the slot is empty, which
     * decides between picking and previewing on tap.
     */
    Map<ImageView, String> imageUrlMap = new HashMap<>();
    private Uri cameraUri;
    /**
     * Stays at the largest double until details arrive, so no cap is enforced before then.
     */
    private double maxQty = Double.MAX_VALUE;
    /**
     * Only assigned from the details response; the watchers compare against `details` directly.
     */
    private double qty_scrap;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the `register` call in `initView`, so the `@Subscribe` handlers stop
        // receiving events once the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(int flags) {
        EventBus.getDefault().register(this);
        // The intent must carry this extra; every later step reads `orderQuery` without a null
        // check.
        orderQuery = (OrderReceiveQuery) getIntent().getSerializableExtra(KEY_DATA);

        Uom uom = Uom.getUomByGid(orderQuery.getFK_uom_gid());

        tvProductName.setText(orderQuery.getFull_name() + "(" + uom.getName() + ")");
        tvReceiverTime.setText("收货时间：" + orderQuery.getExpected_arrival_date("MM-dd"));
        tvPrice.setText("单价：" + MathUtils.penny2dollar(orderQuery.getPrice_delivery()) + "元/" + uom.getName());
        tvReceiveQty.setText("收货数量：" + orderQuery.getShow_qty_receive());
        tvReturnQty.setText("退货数量：" + orderQuery.getShow_qty_return());
        tvComplaintsUom.setText(uom.getName());
        tvUncomplaintsUom.setText(uom.getName());

        // Weighed units and the one fixed unit gid accept decimals; every other unit accepts whole
        // numbers only.
        if (uom.getNeed_to_weigh() == 1 || uom.getGid().equals("100000000000003")) {
            etComplaintsQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            etComplaintsQty.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Disabled because its value is always derived by the complaint-quantity watcher, never
        // typed.
        etUncomplaintsQty.setEnabled(false);
        spCause.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, CAUSE_ARRAY));

        // Users with the operation role see the operator photo slots; other users have them
        // hidden.
        int visibility = UserAuth.getCurrentUserAuth().getFK_role_gid().equals(OPERATION_GID) ? View.VISIBLE : View.GONE;

        ivQty2.setVisibility(visibility);
        ivScarp2.setVisibility(visibility);

    }

    @Override
    protected void addViewListener() {
        etComplaintsQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with `maxQty` 10, typing 12 shows the error and clears the field.
                // Clearing runs this watcher again, the parse of "" fails, and the uncomplained
                // field is cleared.
                double qty;
                try {
                    qty = Double.parseDouble(s.toString());
                    if (maxQty < qty) {
                        SuperToastUtils.showError("输入数量大于可申报数量(" + maxQty + ")");
                        etComplaintsQty.setText("");
                        return;
                    }
                } catch (Throwable throwable) {
                    // A parse failure covers both empty and malformed text; clearing the
                    // uncomplained field makes its own watcher show 0 as the amount.
                    etUncomplaintsQty.setText("");
                    return;
                }
                if (details == null) return;
                // Only the part above the standard scrap is claimable. Example: standard scrap 2
                // and typed 5 gives 3 through `subtractForDouble`. Typed 1.5 shows the hint and
                // sets 0, which `isEmpty` then rejects on commit.
                if (qty > details.getQuantity_scrap()) {
                    tvUncomplaintsHint.setVisibility(View.GONE);
                    etUncomplaintsQty.setText("" + MathUtils.subtractForDouble(qty, details.getQuantity_scrap()));
                } else {
                    tvUncomplaintsHint.setVisibility(View.VISIBLE);
                    etUncomplaintsQty.setText("0");
                }
            }
        });
        etUncomplaintsQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for every change written by the complaint watcher, so the amount follows
                // the derived quantity.
                double qty;
                try {
                    qty = Double.parseDouble(s.toString());
                } catch (Throwable throwable) {
                    tvAmount.setText("0元");
                    return;
                }
                // Example: price 250 and quantity 3 give 750, which is passed to `penny2dollar`
                // for display.
                totalAmout = MathUtils.multiplyForDouble(orderQuery.getPrice_delivery(), qty);
                tvAmount.setText(MathUtils.penny2dollar(totalAmout) + "元");
            }
        });

        View.OnClickListener imageListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An empty slot opens the source chooser; a filled one opens the preview pager at
                // that image.
                if (imageUrlMap.get(v) == null) {
                    // Records the slot before the chooser opens so the later upload or cache
                    // selection knows where to land.
                    ivImage = (ImageView) v;
                    DialogUtils.showBottomDialog(getActivity(), R.layout.view_complaint_select_image_dialog, null, new DialogUtils.BottomDialogBuilder() {
                        @Override
                        public void dialogBuilder(View view, final AlertDialog dialog) {
                            view.findViewById(R.id.btn_img_select_camera).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Capture starts here only when this returns true. Otherwise
                                    // the request result arrives in `onRequestPermissionsResult`,
                                    // whose non-storage branch starts the camera.
                                    boolean perState = PermissionUtils.requestPermissions(getActivity(),
                                            "android.permission.CAMERA",
                                            "android.permission.READ_EXTERNAL_STORAGE",
                                            "android.permission.WRITE_EXTERNAL_STORAGE");
                                    if (perState) {
                                        // The output uri is kept in a field because
                                        // `onActivityResult` reads it back to know which file to
                                        // upload.
                                        cameraUri = buildUri();
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                                        startActivityForResult(intent, REQUEST_CAMERA);
                                    }
                                    dialog.dismiss();
                                }
                            });
                            // The cached image chosen in `ImageCacheActivity` comes back as an
                            // `ImageSelectEvent`, which fills `ivImage`.
                            view.findViewById(R.id.btn_img_select_cache).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("ImageCacheActivity.BTN_STATUS", 1);
                                    ActivityUtils.startActivity(getActivity(), ImageCacheActivity.class, bundle);
                                    dialog.dismiss();
                                }
                            });
                            view.findViewById(R.id.btn_img_select_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                } else {
                    String url = imageUrlMap.get(v);
                    if (!TextUtils.isEmpty(url)) {
                        // The index counts the filled slots that come before the tapped one, in
                        // the order the pager list is built.
                        int index = 0;
                        // Example: if Scarp1 and Scarp2 are filled and Scarp2 is tapped, Qty1 is
                        // skipped as empty, so the index is 1. That matches Scarp2's place in the
                        // pager list, which uses the same slot order.
                        for (ImageView iv : new ImageView[]{ivScarp1, ivQty1, ivScarp2, ivQty2}) {
                            if (iv == v) break;
                            if (imageUrlMap.get(iv) != null) index++;
                        }
                        select2ImagePager(index);
                    }
                }
            }

        };

        ivScarp2.setOnClickListener(imageListener);
        ivScarp1.setOnClickListener(imageListener);
        ivQty1.setOnClickListener(imageListener);
        ivQty2.setOnClickListener(imageListener);

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `commit` parses the quantity fields with `Double.parseDouble`, so malformed text
                // ends up in this catch rather than crashing.
                try {
                    // `isEmpty` returns true when a check fails, so the request is sent only when
                    // every check passes.
                    if (!isEmpty())
                        commit();
                } catch (NumberFormatException e) {
                    SuperToastUtils.showError("数值格式不正确");
                }
            }
        });
    }

    /**
     * Pages the filled images: the first image of each pair, then the operator images.
     */
    private void select2ImagePager(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("ImagesPagerActivity.BTN_STATUS", 2);
        bundle.putInt("ImagesPagerActivity.SELECT_INDEX", index);
        ArrayList<String> imageUrlList = new ArrayList<>();
        String url1 = imageUrlMap.get(ivScarp1);
        String url2 = imageUrlMap.get(ivQty1);
        if (url1 != null)
            imageUrlList.add(url1);
        if (url2 != null)
            imageUrlList.add(url2);
        String url3 = imageUrlMap.get(ivScarp2);
        String url4 = imageUrlMap.get(ivQty2);
        if (url3 != null)
            imageUrlList.add(url3);
        if (url4 != null)
            imageUrlList.add(url4);

        // Every image is offered for deletion; deletions come back as `ImagePagerDeleteEvent`,
        // matched by url.
        bundle.putBooleanArray("ImagesPagerActivity.CAN_DELETE", new boolean[]{true, true, true, true});
        bundle.putStringArrayList("ImagesPagerActivity.IMAGES_URL", imageUrlList);

        ActivityUtils.startActivity(getActivity(), ImagesPagerActivity.class, bundle);
    }

    private void commit() {
        ComplaintsCommit commit = new ComplaintsCommit();

        // Casting to int drops any fraction of the computed amount.
        commit.setAmount((int) totalAmout);
        commit.setCreated_by(UserAuth.getCurrentUserAuth().getGid());
        commit.setLine_id(String.valueOf(orderQuery.getLine_id()));
        commit.setMemo(etMemo.getText().toString());
        commit.setPrice((int) orderQuery.getPrice_delivery());
        commit.setProduct_id(orderQuery.getFK_product_gid());

        Uom uom = Uom.getUomByGid(orderQuery.getFK_uom_gid());
        // Assumes the details request succeeded, since `details` is read without a null check.
        commit.setQty_scrap((int) details.getQty_scrap());
        // 称重商品的数量换算为克提交
        if (uom.getNeed_to_weigh() == 1) {
            // Example: 1.25 typed for a weighed item is converted by `kg2g` before sending; for
            // other units 3.0 is sent as 3.
            commit.setQty(MathUtils.kg2g(Double.parseDouble((etUncomplaintsQty.getText().toString()))));
            commit.setQty_complaint(MathUtils.kg2g(Double.parseDouble((etComplaintsQty.getText().toString()))));
        } else {
            commit.setQty((int) Double.parseDouble((etUncomplaintsQty.getText().toString())));
            commit.setQty_complaint((int) Double.parseDouble((etComplaintsQty.getText().toString())));
        }


        commit.setReceive_order_id(details.getReceive_order_id());
        // Position 0 is sent as 1, so the codes run from 1 to the array's length.
        commit.setScrap_reason(spCause.getSelectedItemPosition() + 1);
        // Slots the user never filled send null keys, because `imageKeyMap.get` finds no entry for
        // them.
        commit.setStore_closeUp_imageurl(imageKeyMap.get(ivScarp1));
        commit.setStore_weighing_imageurl(imageKeyMap.get(ivQty1));

        // Operator photos and the operator id are sent only for the operation role, matching the
        // slots shown in `initView`.
        if (UserAuth.getCurrentUserAuth().getFK_role_gid().equals(OPERATION_GID)) {
            commit.setOperate_by(UserAuth.getCurrentUserAuth().getGid());
            commit.setOperator_closeUp_imageurl(imageKeyMap.get(ivScarp2));
            commit.setOperator_weighing_imageurl(imageKeyMap.get(ivQty2));
        }
        commit.setOrder_id(details.getOrder_id());


        // The whole commit object is serialized with the app's shared Gson and sent as a single
        // string argument.
        Call<BaseResult<Object>> call = ApiClient.getApi().createComplaint(
                AppConfig.getGson().toJson(commit));
        call.enqueue(new ApiDialogCallback<Object>(getActivity(), "正在提交", "提交售后投诉单成功") {
            @Override
            public void success(BaseResult<Object> result) {
                // Other screens learn of the new complaint through this event, since the activity
                // itself finishes without returning a result.
                ComplaintCommitSuccessEvent event = new ComplaintCommitSuccessEvent();
                EventBus.getDefault().post(event);
            }

            @Override
            public void dialogDismiss() {
                // After a failed submit the form stays open so the user can retry.
                if (isSuccess()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {

        // The query needs the line's name, product gid and line id, all read from `orderQuery`.
        Call<BaseResult<ComplaintDetails>> call = ApiClient.getApi().getComplaintDetails(orderQuery.getName(), orderQuery.getFK_product_gid(),
                String.valueOf(orderQuery.getLine_id()));
        call.enqueue(new ApiDialogCallback<ComplaintDetails>(getActivity()) {
            // Without details the form cannot validate or commit, so a failed load closes the
            // screen when its dialog goes away.
            private boolean isSuccess = false;

            @Override
            public void success(BaseResult<ComplaintDetails> result) {
                isSuccess = true;
                details = result.getBody();
                Uom uom = Uom.getUomByGid(details.getFK_uom_gid());
                // The cap is the remaining complaint quantity plus the scrap quantity. For weighed
                // units it goes through `g2kg` to match the kilograms the user types. Example:
                // 1500 plus 500 gives 2000 before conversion.
                if (uom.getNeed_to_weigh() == 1)
                    maxQty = MathUtils.g2kg(details.getQty_complaint_residue() + details.getQty_scrap());
                else
                    maxQty = details.getQty_complaint_residue() + details.getQty_scrap();
                tvNormalScarpSale.setText("标准损耗率：" + result.getBody().getScrap_rate());
                // The unit name here comes from the order line, while the cap above uses the unit
                // from the details.
                tvNormalScarpQty.setText("标准损耗数：" + result.getBody().getQuantity_scrap() + Uom.getUomByGid(orderQuery.getFK_uom_gid()).getName());
                qty_scrap = result.getBody().getQuantity_scrap();
            }

            @Override
            public void dialogDismiss() {
                if (!isSuccess)
                    finish();
            }
        });
        // Refreshes the Qiniu token now so that `uploadImg2Qiniu` can read it with `getQiniuToken`
        // later.
        AppConfig.updateQiniuToken(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults,
                new PermissionUtils.HandlerPermissionsCallback() {
                    @Override
                    public void onSuccess(String[] permissions) {
                        // The first permission in the granted set chooses the action. The camera
                        // button lists CAMERA first, so it reaches the capture branch.
                        if ("android.permission.READ_EXTERNAL_STORAGE".equals(permissions[0])) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                        } else {
                            // A fresh uri is built because `onActivityResult` reads `cameraUri` to
                            // find the captured file.
                            cameraUri = buildUri();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                            startActivityForResult(intent, REQUEST_CAMERA);
                        }
                    }

                    @Override
                    public void onFailure(String[] permissions) {

                    }
                });
    }

    /**
     * Returns a file uri in a `crop` folder on external storage, named from the current time in
     * milliseconds. A failed `mkdir` is only logged, and the uri is still returned.
     */
    public Uri buildUri() {

        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "crop");
        if (!folder.exists()) {
            try {
                boolean result = folder.mkdir();
                Log.d("uri", "generateUri " + folder + " result: " + (result ? "succeeded" : "failed"));
            } catch (Exception e) {
                Log.e("uri", "generateUri failed: " + folder, e);
            }
        }

        String name = String.format("imagecrop-%d.jpg", System.currentTimeMillis());

        return Uri.fromFile(folder).buildUpon().appendPath(name).build();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            // Only camera results are uploaded; other request codes leave `uri` null and nothing
            // happens.
            if (requestCode == REQUEST_CAMERA) {
                uri = cameraUri;
            }

            if (uri != null) {
                uploadImg2Qiniu(uri);
            }
        }
    }

    @Subscribe
    public void onEvent(ImageSelectEvent event) {

        // Stores the key and path for the slot in `ivImage`, exactly as a finished upload does, so
        // a cached image needs no new upload.
        imageKeyMap.put(ivImage, event.getKey());
        imageUrlMap.put(ivImage, event.getPath());
        Glide.with(getActivity()).load(event.getPath()).into(ivImage);
    }

    private void uploadImg2Qiniu(Uri uri) {

        final SweetAlertDialog dialog = DialogUtils.showProgress(getActivity(), "正在上传");
        try {

            String filePath = uri.toString();
            if (filePath.contains("file://")) {
                filePath = filePath.substring(6);
            } else {
                filePath = uri2File(uri).getAbsolutePath();
            }
            final File file = new File(filePath);
            if (file == null) {
                ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance("报损-拍照回调-图片上传异常-获取图片文件失败"));
            }
            // Keeps the extension, dot included: a file named photo.jpg gives `.jpg`. That
            // extension is appended to the millisecond timestamp to form the upload key.
            String prefix = file.getName().substring(file.getName().lastIndexOf("."));
            String token = AppConfig.getQiniuToken();
            AppConfig.getQiniuUploadManager().put(file, System.currentTimeMillis() + prefix, token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // res包含hash、key等信息，具体字段取决于上传策略的设置
                            if (info.isOK()) {
                                try {
                                    // The slot is read when the upload completes, so the result
                                    // lands in whichever slot is current at that moment.
                                    imageKeyMap.put(ivImage, res.getString("key"));
                                    imageUrlMap.put(ivImage, "file://" + file.getAbsolutePath());
                                    ViewUtils.setImageFile(file, ivImage);
                                } catch (Throwable ex) {
                                    ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance("报损-拍照回调-图片上传七牛失败"));
                                }
                            } else {
                                SuperToastUtils.showError(info.error);
                            }

                            // Closes the progress dialog on both success and failure.
                            dialog.dismiss();
                        }
                    }, null
            );
        } catch (Exception ex) {
            ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance("报损-拍照回调-图片上传异常"));
        }
    }

    private File uri2File(Uri uri) {

        String[] proj = {MediaStore.Images.Media.DATA};
        // Asks the media store for the file-path column of the picked content uri.
        Cursor actualimagecursor = getActivity().managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Reads the path from the first row, the one row expected for a single image uri.
        actualimagecursor.moveToFirst();
        String img_path = actualimagecursor.getString(actual_image_column_index);
        return new File(img_path);
    }

    /**
     * 校验输入是否有误，有误时提示
     *
     * @return true为有误
     */
    private boolean isEmpty() {
        // Checked first: a visible hint means the complaint quantity is at or below the standard
        // scrap, so nothing is claimable.
        if (tvUncomplaintsHint.getVisibility() == View.VISIBLE) {
            SuperToastUtils.showError("实际申报补损数量低于标准损耗数");
            return true;
        }
        if (TextUtils.isEmpty(etComplaintsQty)) {
            SuperToastUtils.showError("请输入投诉数量");
            return true;
        }
        // Only users outside the operation role must supply both store photos; operators can
        // commit without them.
        if ((!UserAuth.getCurrentUserAuth().getFK_role_gid().equals(OPERATION_GID)) &&
                (imageUrlMap.get(ivQty1) == null || imageUrlMap.get(ivScarp1) == null)) {
            SuperToastUtils.showError("请上传损耗图和称重图");
            return true;
        }
        return false;
    }

    @Subscribe
    public void onEvent(ImagePagerDeleteEvent event) {

        String url = event.getUrl();
        Set<ImageView> set = imageUrlMap.keySet();
        for (ImageView iv : set) {
            // Uses `contains`, so the pager's url may carry extra text around the stored path and
            // still match.
            if (imageUrlMap.get(iv) != null && url.contains(imageUrlMap.get(iv))) {
                iv.setImageResource(R.drawable.add_image);
                // Both the url and the uploaded key are cleared, so nothing is sent on commit.
                imageUrlMap.put(iv, null);
                imageKeyMap.remove(iv);
            }
        }
    }
}
