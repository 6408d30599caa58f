/*
 * Screen for filing or editing an after-sale complaint on one received product line. The Complaint
 * passed in the intent fills the labels, the quantity cap and four photo slots; two text watchers
 * then derive the non-complaint quantity from the complaint quantity, and the amount from that.
 * Photo slots are filled from the camera, the gallery or an image-cache screen, and are tracked in
 * two maps keyed by ImageView: imageKeyMap holds the upload key that commit sends, and imageUrlMap
 * holds the shown path that decides whether a slot is empty. EventBus events deliver cache
 * selections and pager deletions; commit validates the form, builds a ComplaintsCommit and posts
 * it.
 */
package com.caltavio.steward.ui.activity;

import android.Manifest;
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
import android.view.Menu;
import android.view.MenuItem;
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
import com.caltavio.steward.model.Complaint;
import com.caltavio.steward.model.ComplaintsCommit;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DialogUtils;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;

@ContentViewId(R.layout.activity_complaints_commit)
public class ComplaintInitDetailsActivity extends BaseActivity {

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
    /**
     * Latest price times non-complaint quantity from the amount watcher; commit sends it truncated
     * to int.
     */
    private double totalAmout;
    private double qty_scrap;

    private Complaint complaint;
    /**
     * Spinner labels; position plus one is the reason code that is sent on commit and read back on
     * load, so their order matters.
     */
    public static final String[] CAUSE_ARRAY = {"水烂", "压伤", "碰伤", "枝伤", "其他"};
    public static final String KEY_DATA = "ComplaintInitDetailsActivity.KEY_DATA";
    /**
     * Compared with the current user's role gid: a match shows the operator photo slots, hides the
     * cancel menu, skips the photo requirement and sends the operator fields on commit.
     */
    public static final String OPERATION_GID = "100500000000000022";
    /**
     * Both request codes are told apart in onActivityResult.
     */
    private int REQUEST_CODE_PICK_IMAGE = 0X102; // 选择照片
    private int REQUEST_CAMERA = 0X103; // 相机


    /**
     * Kept for onActivityResult, because with EXTRA_OUTPUT the camera writes the photo to this URI
     * instead of returning it in the result data.
     */
    private Uri cameraUri;
    /**
     * Slot last tapped while empty; the upload handler and the ImageSelectEvent handler both write
     * into it, so it must be set before either runs.
     */
    ImageView ivImage;
    private Map<ImageView, String> imageKeyMap = new HashMap<>();
    /**
     * Package-private so BigImageDeleteListener can clear entries. A null value marks an empty
     * slot; a non-null value is the shown URL or local path.
     */
    Map<ImageView, String> imageUrlMap = new HashMap<>();

    /**
     * Pairs with the EventBus register call in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the Complaint from the intent and sets the labels, the quantity cap and the input
     * types. The intent must carry a Complaint under KEY_DATA, because every step here reads from
     * it.
     */
    @Override
    protected void initView(int flags) {
        EventBus.getDefault().register(this);
        isFunction = false;
        complaint = (Complaint) getIntent().getSerializableExtra(KEY_DATA);
        Uom uom = Uom.getUomByGid(complaint.getFK_uom_gid());
        tvProductName.setText(complaint.getProduct_name() + "(" + uom.getName() + ")");
        tvReceiverTime.setText("收货时间：" + complaint.getReceive_time("MM-dd"));
        tvPrice.setText("单价：" + MathUtils.penny2dollar(complaint.getPrice()) + "元/" + uom.getName());
        tvComplaintsUom.setText(uom.getName());
        tvUncomplaintsUom.setText(uom.getName());
        if (uom.getNeed_to_weigh() == 1) {
            // The cap is the remaining claimable quantity plus standard scrap, e.g. residue 3000
            // and scrap 500 give 3500, passed through g2kg for weighed units so it matches the
            // unit the user types.
            maxQty = MathUtils.g2kg(complaint.getQty_complaint_residue() + complaint.getQty_scrap());
        } else {
            maxQty = complaint.getQty_complaint_residue() + complaint.getQty_scrap();
        }
        // Decimal input is allowed for weighed units and for that one unit gid; every other unit
        // takes whole numbers only.
        if (uom.getNeed_to_weigh() == 1 || uom.getGid().equals("100000000000003")) {
            etComplaintsQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            etComplaintsQty.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // The non-complaint quantity is read-only; only the complaint watcher fills it.
        etUncomplaintsQty.setEnabled(false);
        spCause.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, CAUSE_ARRAY));

        int visibility = View.GONE;
        // The operator photo slots stay hidden unless the user has the operator role gid.
        if (UserAuth.getCurrentUserAuth().getFK_role_gid().equals(OPERATION_GID))
            visibility = View.VISIBLE;
        ivQty2.setVisibility(visibility);
        ivScarp2.setVisibility(visibility);
    }

    /**
     * Fills the editable fields and photo slots from the complaint. It runs at the end of
     * addViewListener, so setting etComplaintsQty fires the watchers, which recompute the
     * non-complaint quantity and totalAmout before the explicit values below replace that text.
     */
    private void initViewByComplaint() {
        Uom uom = Uom.getUomByGid(complaint.getFK_uom_gid());
        try {
            // Scrap_reason is stored one-based, e.g. "2" selects position 1; a null or non-numeric
            // value falls back to the first cause.
            spCause.setSelection(Integer.parseInt(complaint.getScrap_reason()) - 1);
        } catch (Throwable e) {
            spCause.setSelection(0);
        }

        etMemo.setText(complaint.getMemo());
        ViewUtils.setImageUrl(complaint.getStore_closeUp_imageurl(), ivScarp1, R.drawable.add_image, R.drawable.add_image, R.drawable.add_image, null, null);
        ViewUtils.setImageUrl(complaint.getOperator_closeUp_imageurl(), ivScarp2, R.drawable.add_image, R.drawable.add_image, R.drawable.add_image, null, null);
        ViewUtils.setImageUrl(complaint.getStore_weighing_imageurl(), ivQty1, R.drawable.add_image, R.drawable.add_image, R.drawable.add_image, null, null);
        ViewUtils.setImageUrl(complaint.getOperator_weighing_imageurl(), ivQty2, R.drawable.add_image, R.drawable.add_image, R.drawable.add_image, null, null);

        // Both maps start with the complaint's stored URLs, so a slot that already has a photo
        // opens the pager instead of the picker, and commit resends the same value if the slot is
        // left untouched.
        imageKeyMap.put(ivScarp1, complaint.getStore_closeUp_imageurl());
        imageKeyMap.put(ivScarp2, complaint.getOperator_closeUp_imageurl());
        imageKeyMap.put(ivQty1, complaint.getStore_weighing_imageurl());
        imageKeyMap.put(ivQty2, complaint.getOperator_weighing_imageurl());

        imageUrlMap.put(ivScarp1, complaint.getStore_closeUp_imageurl());
        imageUrlMap.put(ivScarp2, complaint.getOperator_closeUp_imageurl());
        imageUrlMap.put(ivQty1, complaint.getStore_weighing_imageurl());
        imageUrlMap.put(ivQty2, complaint.getOperator_weighing_imageurl());

        tvNormalScarpSale.setText("标准损耗率：" + complaint.getScrap_rate());
        tvReceiveQty.setText("收货数量：" + complaint.getQuantity_receive() + uom.getName());
        tvReturnQty.setText("退货数量：" + complaint.getQuantity_return() + uom.getName());
        if (uom.getNeed_to_weigh() == 1) {
            etComplaintsQty.setText("" + MathUtils.g2kg(complaint.getQty_complaint()));
            // Set after etComplaintsQty so the stored non-complaint quantity replaces the one the
            // watcher derived; its own watcher then sets totalAmout from it.
            etUncomplaintsQty.setText("" + MathUtils.g2kg(complaint.getQty()));
            qty_scrap = MathUtils.g2kg(complaint.getQty_scrap());

            tvNormalScarpQty.setText("标准损耗数：" + MathUtils.g2kg(complaint.getQty_scrap()) + uom.getName());
        } else {
            etComplaintsQty.setText("" + complaint.getQty_complaint());
            etUncomplaintsQty.setText("" + complaint.getQty());
            qty_scrap = complaint.getQty_scrap();
            tvNormalScarpQty.setText("标准损耗数：" + complaint.getQty_scrap() + uom.getName());
        }
        etMemo.setText(complaint.getMemo());
        // The label shows the stored amount, while totalAmout, which commit sends, comes from the
        // watcher.
        tvAmount.setText(MathUtils.penny2dollar(complaint.getAmount()) + "元");
        // Puts the cursor after the prefilled quantity.
        etComplaintsQty.setSelection(etComplaintsQty.length());
    }

    /**
     * The cancel action appears only for status 0, 1 or 2 and only for users without the operator
     * role gid; returning true shows the menu even when nothing was inflated.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        List<Integer> array = new ArrayList<>();
        array.add(0);
        array.add(1);
        array.add(2);
        if (array.contains(complaint.getStatus()) && !UserAuth.getCurrentUserAuth().getFK_role_gid().equals(OPERATION_GID)) {
            getMenuInflater().inflate(R.menu.menu_complaint_cancel, menu);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_cancel) {
            cancelComplaints();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation, then calls the cancel API with the order id and the current user's
     * gid as a string.
     */
    private void cancelComplaints() {
        DialogUtils.showWarning(getActivity(), "确认取消", "", "确定", "取消", new DialogUtils.DialogListener() {
            @Override
            public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                Call<BaseResult<Complaint>> call = ApiClient.getApi().cancelComplaints(complaint.getOrder_id(), String.valueOf(UserAuth.getCurrentUserAuth().getGid()));
                call.enqueue(new ApiDialogCallback<Complaint>(getActivity(), "正在提交", "取消投诉成功") {
                    @Override
                    public void success(BaseResult<Complaint> result) {
                        // Announces success on EventBus in the same way a successful commit does.
                        EventBus.getDefault().post(new ComplaintCommitSuccessEvent());
                    }

                    @Override
                    public void dialogDismiss() {
                        super.dialogDismiss();
                        // The screen closes only after the progress dialog goes away and only if
                        // the call succeeded; a failure leaves the user on this screen.
                        if (isSuccess())
                            ActivityUtils.finishActivity();
                    }
                });
            }

            @Override
            public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    protected void addViewListener() {
        /**
         * 实报补损数量输入变化监听
         */
        etComplaintsQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Derives the non-complaint quantity as whatever exceeds the complaint's scrap
            // quantity, e.g. 5 typed with scrap 2 gives 3. At or below scrap it shows 0 and
            // reveals the hint, which isEmpty treats as blocking.
            @Override
            public void afterTextChanged(Editable s) {
                double qty;
                try {
                    qty = Double.parseDouble(s.toString());
                    // Over the cap the field is cleared; the cleared text re-enters this watcher,
                    // fails to parse and empties the non-complaint field as well.
                    if (maxQty < qty) {
                        SuperToastUtils.showError("输入数量大于可申报数量(" + maxQty + ")");
                        etComplaintsQty.setText("");
                        return;
                    }
                } catch (Throwable e) {
                    // Empty or non-numeric input clears the dependent field, whose watcher then
                    // shows a zero amount.
                    etUncomplaintsQty.setText("");
                    return;
                }
                if (qty > complaint.getQuantity_scrap()) {
                    tvUncomplaintsHint.setVisibility(View.GONE);
                    etUncomplaintsQty.setText("" + MathUtils.subtractForDouble(qty, complaint.getQuantity_scrap()));
                } else {
                    tvUncomplaintsHint.setVisibility(View.VISIBLE);
                    etUncomplaintsQty.setText("" + 0);
                }
            }
        });

        /**
         * 非投诉数量输入变化监听
         */
        etUncomplaintsQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The amount is price times the non-complaint quantity, e.g. price 250 and quantity 3
            // give 750, which penny2dollar formats for display. Unparsable text shows zero and
            // leaves totalAmout as it was.
            @Override
            public void afterTextChanged(Editable s) {
                double qty;
                try {
                    qty = Double.parseDouble(s.toString());
                } catch (Throwable e) {
                    tvAmount.setText("0元");
                    return;
                }

                totalAmout = MathUtils.multiplyForDouble(complaint.getPrice(), qty);
                tvAmount.setText(MathUtils.penny2dollar(totalAmout) + "元");
            }
        });

        // One listener serves all four slots and tells them apart by the view itself, which is the
        // map key.
        View.OnClickListener imageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty slot opens the source chooser and records itself in ivImage; a filled
                // slot opens the pager.
                if (imageUrlMap.get(v) == null) {
                    ivImage = (ImageView) v;
                    DialogUtils.showBottomDialog(getActivity(), R.layout.view_complaint_select_image_dialog, null, new DialogUtils.BottomDialogBuilder() {
                        @Override
                        public void dialogBuilder(View view, final AlertDialog dialog) {
                            view.findViewById(R.id.btn_img_select_camera).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // When perState is false nothing starts here;
                                    // onRequestPermissionsResult starts the camera on success when
                                    // the first permission it reports is not
                                    // READ_EXTERNAL_STORAGE.
                                    boolean perState = PermissionUtils.requestPermissions(getActivity(), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (perState) {
                                        cameraUri = buildUri();
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                                        startActivityForResult(intent, REQUEST_CAMERA);
                                    }
                                    dialog.dismiss();
                                }
                            });
                            view.findViewById(R.id.btn_img_select_cache).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    // Started without a request code, so no result comes back to
                                    // onActivityResult; ivImage stays set for the ImageSelectEvent
                                    // handler.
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
                    // A slot whose value is empty but not null does nothing when tapped.
                    if (!TextUtils.isEmpty(url)) {
                        // Store slots map to 0 (scrap) and 1 (weighing), operator slots to 2 and
                        // 3; select2ImagePager builds the matching two-URL list.
                        int i = v.getId() == R.id.iv_scarp1 ? 0 : v.getId() == R.id.iv_qty1 ? 1 : v.getId() == R.id.iv_scarp2 ? 2 : 3;
                        select2ImagePager(i);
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
                // isEmpty returns true after showing an error, so commit runs only when validation
                // passes; a quantity that fails to parse inside commit shows a format error
                // instead.
                try {
                    if (!isEmpty())
                        commit();
                } catch (NumberFormatException e) {
                    SuperToastUtils.showError("数值格式不正确");
                }
            }
        });
        initViewByComplaint();
    }

    /**
     * Opens the pager on the tapped slot's pair: an index below 2 uses the store scrap and
     * weighing slots, and 2 or 3 uses the operator pair.
     */
    private void select2ImagePager(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("ImagesPagerActivity.BTN_STATUS", 2);
        // A weighing photo is at index 1 only when its pair's scrap photo is in the list too.
        bundle.putInt("ImagesPagerActivity.SELECT_INDEX", i % 2 == 1 && imageUrlMap.get(i < 2 ? ivScarp1 : ivScarp2) != null ? 1 : 0);//当点击的是门店则返回0 称里则返回1
        bundle.putBooleanArray("ImagesPagerActivity.CAN_DELETE", new boolean[]{true, true});
        ArrayList<String> imageUrlList = new ArrayList<>();
        String url1 = imageUrlMap.get(i < 2 ? ivScarp1 : ivScarp2);
        String url2 = imageUrlMap.get(i < 2 ? ivQty1 : ivQty2);
        // Null slots are left out, so the list can hold a single URL, e.g. tapping ivQty2 while
        // ivScarp2 is empty yields only the weighing URL, at index 0.
        if (url1 != null)
            imageUrlList.add(url1);
        if (url2 != null)
            imageUrlList.add(url2);
        bundle.putStringArrayList("ImagesPagerActivity.IMAGES_URL", imageUrlList);
        //跳转到查看大图界面
        ActivityUtils.startActivity(getActivity(), ImagesPagerActivity.class, bundle);
    }

    /**
     * Builds the payload from the complaint and the form fields. Quantities are converted back
     * with kg2g for weighed units and truncated to int otherwise, e.g. 2.7 becomes 2. A
     * non-numeric field throws NumberFormatException up to the button listener.
     */
    private void commit() {
        ComplaintsCommit commit = new ComplaintsCommit();
        // Truncated, e.g. 750.6 is sent as 750.
        commit.setAmount((int) totalAmout);
        commit.setCreated_by(UserAuth.getCurrentUserAuth().getGid());
        commit.setLine_id(String.valueOf(complaint.getLine_id()));
        commit.setMemo(etMemo.getText().toString());
        commit.setPrice(complaint.getPrice());
        commit.setProduct_id(complaint.getFK_product_gid());
        Uom uom = Uom.getUomByGid(complaint.getFK_uom_gid());
        commit.setQty_scrap((int) complaint.getQty_scrap());
        if (uom.getNeed_to_weigh() == 1) {
            commit.setQty(MathUtils.kg2g(Double.parseDouble(etUncomplaintsQty.getText().toString())));
            commit.setQty_complaint(MathUtils.kg2g(Double.parseDouble(etComplaintsQty.getText().toString())));
        } else {
            commit.setQty((int) Double.parseDouble(etUncomplaintsQty.getText().toString()));
            commit.setQty_complaint((int) Double.parseDouble(etComplaintsQty.getText().toString()));
        }
        commit.setReceive_order_id(complaint.getReceive_order_id());
        // Sent one-based, as initViewByComplaint reads it back.
        commit.setScrap_reason(spCause.getSelectedItemPosition() + 1);
        // Store photos are sent as upload keys from imageKeyMap, not as the shown paths in
        // imageUrlMap.
        commit.setStore_closeUp_imageurl(imageKeyMap.get(ivScarp1));
        commit.setStore_weighing_imageurl(imageKeyMap.get(ivQty1));
        // Non-operators resend the operator photos already on the complaint; only the operator
        // role replaces them with its own slots and sets operate_by.
        commit.setOperator_closeUp_imageurl(complaint.getOperator_closeUp_imageurl());
        commit.setOperator_weighing_imageurl(complaint.getOperator_weighing_imageurl());
        if (UserAuth.getCurrentUserAuth().getFK_role_gid().equals(OPERATION_GID)) {
            commit.setOperate_by(UserAuth.getCurrentUserAuth().getGid());
            commit.setOperator_closeUp_imageurl(imageKeyMap.get(ivScarp2));
            commit.setOperator_weighing_imageurl(imageKeyMap.get(ivQty2));
        }
        commit.setOrder_id(complaint.getOrder_id());
        Call<BaseResult<Object>> call = ApiClient.getApi().createComplaint(AppConfig.getGson().toJson(commit));
        // Once the dialog closes after a successful call, this screen finishes itself directly
        // with finish().
        call.enqueue(new ApiDialogCallback<Object>(getActivity(), "正在提交", "提交售后投诉单成功") {
            @Override
            public void success(BaseResult<Object> result) {
                ComplaintCommitSuccessEvent event = new ComplaintCommitSuccessEvent();
                EventBus.getDefault().post(event);
            }

            @Override
            public void dialogDismiss() {
                if (isSuccess())
                    finish();
            }
        });
    }


    @Override
    protected void initData() {
        // Asks AppConfig to refresh the upload token used by the photo upload.
        AppConfig.updateQiniuToken(getActivity());
    }

    /**
     * Stays at Double.MAX_VALUE, meaning no cap, until initView sets it.
     */
    private double maxQty = Double.MAX_VALUE;

    /**
     * 创建一条图片地址uri,用于保存拍照后的照片
     *
     * @return 图片的uri
     */
    public Uri buildUri() {
        // Photos go into a crop folder under external storage; a failed mkdir is logged and the
        // URI is still returned.
        File cacheFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "crop");
        if (!cacheFolder.exists()) {
            try {
                boolean result = cacheFolder.mkdir();
                Log.d("uri", "generateUri " + cacheFolder + " result: " + (result ? "succeeded" : "failed"));
            } catch (Exception e) {
                Log.e("uri", "generateUri failed: " + cacheFolder, e);
            }
        }
        // Millisecond timestamps keep file names distinct between shots, e.g.
        // imagecrop-<millis>.jpg.
        String name = String.format("imagecrop-%d.jpg", System.currentTimeMillis());
        return Uri.fromFile(cacheFolder).buildUpon().appendPath(name).build();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On grant, READ_EXTERNAL_STORAGE as the first permission starts the gallery pick; any
        // other first permission starts the camera with a fresh cameraUri. Denial does nothing.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionUtils.HandlerPermissionsCallback() {
            @Override
            public void onSuccess(String[] permissions) {
                if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])) {
                    // 选择照片
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                } else {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with one of the two request codes produce a URI; cancelled picks
        // and other codes fall through without uploading.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                uri = data.getData();
            } else if (requestCode == REQUEST_CAMERA) {
                uri = cameraUri;
            }
            if (uri != null) {
                final SweetAlertDialog dialog = DialogUtils.showProgress(getActivity(), "正在上传");
                String filePath = uri.toString();
                // File URIs become a path by cutting off the scheme prefix; other URIs are
                // resolved through the media store by uri2File.
                if (filePath.contains("file://")) {
                    filePath = filePath.substring(6);
                } else {
                    filePath = uri2File(uri).getAbsolutePath();
                }
                final File file = new File(filePath);
                // The upload key is the current millis plus the original extension, e.g. photo.jpg
                // is uploaded as <millis>.jpg.
                String prefix = file.getName().substring(file.getName().lastIndexOf("."));
                AppConfig.getQiniuUploadManager().put(file,
                        System.currentTimeMillis() + prefix,
                        AppConfig.getString("QINIU_TOKEN", "YOUR_QINIU_UPLOAD_TOKEN"),
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, com.qiniu.android.http.ResponseInfo info, org.json.JSONObject res) {
                                // On success the returned key goes into imageKeyMap for commit and
                                // the local path into imageUrlMap, which marks the slot as filled;
                                // the progress dialog closes either way.
                                if (info.isOK()) {
                                    try {
                                        imageKeyMap.put(ivImage, res.getString("key"));
                                        imageUrlMap.put(ivImage, file.getAbsolutePath());
                                        ViewUtils.setImageFile(file, ivImage);
                                    } catch (Throwable e) {
                                    }
                                } else {
                                    SuperToastUtils.showError(info.error);
                                }
                                dialog.dismiss();
                            }
                        }, null);
            }
        }
    }

    /**
     * Fills the slot recorded in ivImage with the key and path from the event and loads that path
     * into it.
     */
    @Subscribe
    public void onEvent(ImageSelectEvent event) {
        imageKeyMap.put(ivImage, event.getKey());
        imageUrlMap.put(ivImage, event.getPath());
        Glide.with(getActivity()).load(event.getPath()).into(ivImage);

    }

    /**
     * Clears every slot whose stored value is contained in the deleted URL, e.g. a local path
     * inside a longer file URL, and resets its placeholder and both map entries.
     */
    @Subscribe
    public void onEvent(ImagePagerDeleteEvent event) {
        String url = event.getUrl();
        Set<ImageView> set = imageUrlMap.keySet();
        for (ImageView iv : set) {
            if (imageUrlMap.get(iv) != null && url.contains(imageUrlMap.get(iv))) {
                iv.setImageResource(R.drawable.add_image);
                imageUrlMap.put(iv, null);
                imageKeyMap.put(iv, null);
            }
        }
    }

    /**
     * Queries the media store for the URI and returns the file named in the DATA column of the
     * first row.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = getActivity().managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        img_path = actualimagecursor.getString(actual_image_column_index);
        return new File(img_path);
    }

    /**
     * Returns true, after showing the matching error, when the form must not be sent. The checks
     * run in order: the below-scrap hint, then an empty complaint quantity, then the photos, where
     * non-operators must fill both store slots.
     */
    private boolean isEmpty() {

        if (tvUncomplaintsHint.getVisibility() == View.VISIBLE) {
            SuperToastUtils.showError("实际申报补损数量低于标准损耗数");
        } else if (TextUtils.isEmpty(etComplaintsQty)) {
            SuperToastUtils.showError("请输入投诉数量");
        } else if (UserAuth.getCurrentUserAuth().getFK_role_gid().equals(OPERATION_GID) || (imageUrlMap.get(ivQty1) != null && imageUrlMap.get(ivScarp1) != null)) {
            return false;
        } else {
            SuperToastUtils.showError("请上传损耗图和称重图");
        }
        return true;
    }
}
