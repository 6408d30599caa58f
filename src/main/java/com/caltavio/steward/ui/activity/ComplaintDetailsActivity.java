/*
 * Shows one complaint received through the launching Intent, formats its prices and quantities
 * with its unit of measure, and lets users whose role gid equals OPERATION_GID attach review
 * photos and confirm, deny or cancel a complaint with status 1. Two maps keyed by the two review
 * ImageViews, ivScarp2 and ivQty2, hold each photo's display path and its upload key. Camera and
 * gallery results, image-cache selections and delete events from the image pager all write these
 * maps, and confirmComplaints reads the keys. ivImage remembers which empty slot was tapped, so
 * later asynchronous results land in that slot. The activity registers on EventBus in initView and
 * unregisters in onDestroy.
 */
package com.caltavio.steward.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.caltavio.steward.event.BigImageDeleteEvent;
import com.caltavio.steward.event.ComplaintCommitSuccessEvent;
import com.caltavio.steward.event.ImagePagerDeleteEvent;
import com.caltavio.steward.event.ImageSelectEvent;
import com.caltavio.steward.model.Complaint;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;

@ContentViewId(R.layout.activity_complaint_details)
public class ComplaintDetailsActivity extends BaseActivity {

    /**
     * Intent extra holding the Serializable Complaint. initView casts and dereferences it at once,
     * so every launcher must supply it.
     */
    public static final String DATA_KEY = "ComplaintDetailsActivity.DATA_KEY";

    /**
     * Role gid compared with the current user's role. Matching users get the review controls in
     * initView and are left out of the cancel menu in onCreateOptionsMenu.
     */
    public static final String OPERATION_GID = "100500000000000022";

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
    TextView etComplaintsQty;
    @Bind(R.id.et_uncomplaints_qty)
    TextView etUncomplaintsQty;
    @Bind(R.id.tv_cash)
    TextView tvCash;
    @Bind(R.id.tv_memo)
    TextView tvMemo;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.iv_scarp1)
    ImageView ivScarp1;
    @Bind(R.id.iv_scarp2)
    ImageView ivScarp2;
    @Bind(R.id.iv_qty1)
    ImageView ivQty1;
    @Bind(R.id.iv_qty2)
    ImageView ivQty2;

    @Bind(R.id.btn_complaints_confirm)
    Button mBtnConfirm;
    @Bind(R.id.btn_complaints_deny)
    Button mBtnDeny;
    @Bind(R.id.btn_complaints_cancel)
    Button mBtnCancel;
    @Bind(R.id.layout_complaints)
    LinearLayout mLayout;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;

    /**
     * Set once in initView. Every click handler, dialog callback and menu method reads it
     * afterwards.
     */
    private Complaint complaint;

    /**
     * Scrap-reason labels: reason "1" maps to index 0, "2" to index 1, and so on.
     */
    public static final String[] CAUSE_ARRAY = {"水烂", "压伤", "碰伤", "枝伤", "其他"};

    /**
     * The review slot last tapped while empty. The upload callback and the ImageSelectEvent
     * handler both write into it, and it stays null until such a tap happens.
     */
    private ImageView ivImage;

    /**
     * Kept in a field because the camera writes to this URI and returns no path; onActivityResult
     * reads it back for REQUEST_CAMERA.
     */
    private Uri cameraUri;
    /**
     * Results with this request code are read from data.getData() in onActivityResult rather than
     * from cameraUri.
     */
    private int REQUEST_CODE_PICK_IMAGE = 0x102;
    private int REQUEST_CAMERA = 0x103;

    /**
     * Display path or URL for each review ImageView. A null or absent value marks the slot as
     * empty, so tapping it opens the picker instead of the pager.
     */
    private Map<ImageView, String> imageUrlMap = new HashMap<>();
    /**
     * Keyed the same way, this map holds the upload key sent on confirm. A pager delete clears it
     * along with the URL, so a deleted image's key is not submitted.
     */
    private Map<ImageView, String> imageKeyMap = new HashMap<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events posted after the screen closes no
        // longer reach this instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(int savedInstanceState) {
        // Registered before any picker or pager can start, so every ImageSelectEvent and delete
        // event posted by those screens reaches this instance.
        EventBus.getDefault().register(this);
        complaint = (Complaint) getIntent().getSerializableExtra(DATA_KEY);
        // The unit supplies both the name appended to every quantity and the need_to_weigh flag
        // that picks the formatting below.
        Uom uom = Uom.getUomByGid(complaint.getFK_uom_gid());

        mTvStoreName.setText(complaint.getStore_name());

        tvProductName.setText(complaint.getProduct_name());
        tvReceiverTime.setText("收货时间：" + complaint.getReceive_time("MM-dd"));
        // The price is held in pennies. penny2dollar converts it before the unit name is appended,
        // giving text of the form "单价：<dollars>元/<unit>".
        tvPrice.setText("单价：" + MathUtils.penny2dollar(complaint.getPrice()) + "元/" + uom.getName());
        tvReceiveQty.setText("收货数量：" + complaint.getQuantity_receive() + uom.getName());
        tvReturnQty.setText("退货数量：" + complaint.getQuantity_return() + uom.getName());
        tvNormalScarpSale.setText("标准损耗率：" + complaint.getScrap_rate());

        // When need_to_weigh is 1, quantities are held in grams and shown through g2kg. Otherwise
        // the raw counts are shown as they are.
        if (uom.getNeed_to_weigh() == 1) {
            //称重商品，换算为kg显示
            etComplaintsQty.setText(MathUtils.g2kg(complaint.getQty_complaint()) + uom.getName());
            etUncomplaintsQty.setText(MathUtils.g2kg(complaint.getQty()) + uom.getName());
            tvNormalScarpQty.setText("标准损耗数：" + MathUtils.g2kg(complaint.getQty_scrap()) + uom.getName());
        } else {
            //计件
            etComplaintsQty.setText(complaint.getQty_complaint() + uom.getName());
            etUncomplaintsQty.setText(complaint.getQty() + uom.getName());
            tvNormalScarpQty.setText("标准损耗数：" + complaint.getQty_scrap() + uom.getName());
        }


        try {
            // The reason string is parsed as a 1-based index: "3" gives CAUSE_ARRAY[2]. A null or
            // non-numeric reason throws NumberFormatException, and "0" or "6" throws an
            // out-of-bounds error; the catch below handles both with the first label.
            tvCash.setText(CAUSE_ARRAY[Integer.parseInt(complaint.getScrap_reason()) - 1]);
        } catch (Throwable e) {
            tvCash.setText(CAUSE_ARRAY[0]);
        }

        tvMemo.setText(complaint.getMemo());
        tvAmount.setText(MathUtils.penny2dollar(complaint.getAmount()) + "元");

        //图片
        ViewUtils.setImageUrl(complaint.getStore_closeUp_imageurl(), ivScarp1);
        ViewUtils.setImageUrl(complaint.getStore_weighing_imageurl(), ivQty1);

        if (UserAuth.getCurrentUserAuth().getFK_role_gid().equals(OPERATION_GID)) {
            //理货员可审核待审核的投诉
            if (complaint.getStatus() == 1) {
                // For status 1 both review slots take taps, so an empty slot opens the picker and
                // a filled one opens the pager with delete flags.
                ivQty2.setOnClickListener(imageListener);
                ivScarp2.setOnClickListener(imageListener);
                mBtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelComplaints();
                    }
                });
                mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmComplaints();
                    }
                });
                mBtnDeny.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        denyComplaints();
                    }
                });
            } else {
                // For any other status a review slot becomes clickable only if it already holds a
                // photo, and the three action buttons are hidden, so the complaint cannot be
                // changed here.
                if (complaint.getOperator_weighing_imageurl() != null && !complaint.getOperator_weighing_imageurl().equals("")) {
                    ivQty2.setOnClickListener(imageListener);
                }
                if (complaint.getOperator_closeUp_imageurl() != null && !complaint.getOperator_closeUp_imageurl().equals("")) {
                    ivScarp2.setOnClickListener(imageListener);
                }
                mBtnCancel.setVisibility(View.GONE);
                mBtnConfirm.setVisibility(View.GONE);
                mBtnDeny.setVisibility(View.GONE);
            }

            if (complaint.getOperator_closeUp_imageurl() != null && !complaint.getOperator_closeUp_imageurl().equals("")) {
                // Seeds both maps with the existing review URLs. A filled slot then opens the
                // pager, and confirm resubmits that URL as the key unless the photo is deleted or
                // replaced.
                imageKeyMap.put(ivScarp2, complaint.getOperator_closeUp_imageurl());
                imageUrlMap.put(ivScarp2, complaint.getOperator_closeUp_imageurl());
            }
            if (complaint.getOperator_weighing_imageurl() != null && !complaint.getOperator_weighing_imageurl().equals("")) {
                imageKeyMap.put(ivQty2, complaint.getOperator_weighing_imageurl());
                imageUrlMap.put(ivQty2, complaint.getOperator_weighing_imageurl());
            }

            //设置图片
            if (complaint.getOperator_closeUp_imageurl() != null && !complaint.getOperator_closeUp_imageurl().equals("")) {
                ViewUtils.setImageUrl(complaint.getOperator_closeUp_imageurl(), ivScarp2);
            }
            if (complaint.getOperator_weighing_imageurl() != null && !complaint.getOperator_weighing_imageurl().equals("")) {
                ViewUtils.setImageUrl(complaint.getOperator_weighing_imageurl(), ivQty2);
            }

        } else {
            //其他角色隐藏审核按钮和复核图片
            mBtnCancel.setVisibility(View.GONE);
            mBtnConfirm.setVisibility(View.GONE);
            mBtnDeny.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
            ivQty2.setVisibility(View.GONE);
            ivScarp2.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The cancel menu is shown only when the status is 0, 1 or 2 and the user is not in the
        // OPERATION_GID role. The int status is boxed, so contains compares it with
        // Integer.equals.
        Integer[] status = {0, 1, 2};
        if (Arrays.asList(status).contains(complaint.getStatus())
                && !UserAuth.getCurrentUserAuth().getFK_role_gid().equals(OPERATION_GID)) {
            getMenuInflater().inflate(R.menu.menu_complaint_cancel, menu);
        }
        // Returning true lets the menu appear whenever it was inflated; when nothing was inflated
        // it is empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cancel) {
            // The menu path and the review cancel button both run the same confirmation and
            // request.
            cancelComplaints();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks for confirmation first. On confirm it sends the order id and the current user's gid,
     * then posts ComplaintCommitSuccessEvent on success so other subscribers can react.
     */
    private void cancelComplaints() {
        DialogUtils.showWarning(getActivity(), "确认取消", "", "确定", "取消", new DialogUtils.DialogListener() {
            @Override
            public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                Call<BaseResult<Complaint>> call = ApiClient.getApi().cancelComplaints(complaint.getOrder_id(), String.valueOf(UserAuth.getCurrentUserAuth().getGid()));
                call.enqueue(new ApiDialogCallback<Complaint>(getActivity(), "正在提交", "取消投诉成功") {
                    @Override
                    public void success(BaseResult<Complaint> result) {
                        EventBus.getDefault().post(new ComplaintCommitSuccessEvent());
                    }

                    @Override
                    public void dialogDismiss() {
                        super.dialogDismiss();
                        // The activity closes only after the progress dialog is dismissed and the
                        // call succeeded, so after a failure the user stays on this screen.
                        if (isSuccess()) {
                            ActivityUtils.finishActivity();
                        }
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

    private void denyComplaints() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_complaints_dialog, null);
        final EditText editText = (EditText) layout.findViewById(R.id.edit_complaints);
        // Both buttons are created with null listeners so that the positive button's handler can
        // be replaced after show().
        final AlertDialog reasonDialog = new AlertDialog.Builder(getActivity())
                .setTitle("拒绝原因").setView(layout).setPositiveButton("确定", null).setNegativeButton("取消", null).create();
        reasonDialog.show();
        // getButton returns a button only after show(). Replacing its listener stops the dialog
        // from closing by default, which is why an empty reason keeps it open with an error toast.
        reasonDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().equals("")) {
                    SuperToastUtils.showError("请填写拒绝原因");
                } else {
                    String reason = editText.getText().toString();
                    reasonDialog.dismiss();
                    // Sends the order id, the current user's role gid and the typed reason. The
                    // dialog is dismissed before the request is queued.
                    Call<BaseResult<Complaint>> call = ApiClient.getApi().denyComplaints(complaint.getOrder_id(), UserAuth.getCurrentUserAuth().getFK_role_gid(), reason);
                    call.enqueue(new ApiDialogCallback<Complaint>(getActivity(), "正在提交", "拒绝投诉成功") {
                        @Override
                        public void success(BaseResult<Complaint> result) {

                        }

                        @Override
                        public void dialogDismiss() {
                            super.dialogDismiss();
                            if (isSuccess()) {
                                ActivityUtils.finishActivity();
                            }
                        }
                    });
                }
            }
        });
    }

    private void confirmComplaints() {
        // Keys are read when the confirm button is tapped, before the dialog opens. A slot that is
        // empty or was cleared by a delete sends null.
        final String url1 = imageKeyMap.get(ivScarp2);
        final String url2 = imageKeyMap.get(ivQty2);
        DialogUtils.showWarning(getActivity(), "确认通过", "", "确定", "取消", new DialogUtils.DialogListener() {
            @Override
            public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                // Turns the warning dialog into a progress dialog while the request runs, in
                // addition to the progress shown by ApiDialogCallback.
                sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                Call<BaseResult<Complaint>> call = ApiClient.getApi().confirmComplaints(
                        complaint.getOrder_id(),
                        UserAuth.getCurrentUserAuth().getFK_role_gid(),
                        UserAuth.getCurrentUserAuth().getGid(), url1, url2);
                call.enqueue(new ApiDialogCallback<Complaint>(getActivity(), "正在提交", "审核投诉成功") {
                    @Override
                    public void success(BaseResult<Complaint> result) {

                    }

                    @Override
                    public void dialogDismiss() {
                        super.dialogDismiss();
                        if (isSuccess()) {
                            ActivityUtils.finishActivity();
                        }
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

    //图片选择
    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A missing or null URL means the slot is empty: tapping it opens the photo source
            // dialog. A filled slot opens the pager instead.
            if (imageUrlMap.get(v) == null) {
                // Remembered before any source is chosen, because the camera result and
                // ImageSelectEvent arrive later with no reference to the view.
                ivImage = (ImageView) v;
                DialogUtils.showBottomDialog(getActivity(), R.layout.view_complaint_select_image_dialog, null, new DialogUtils.BottomDialogBuilder() {
                    @Override
                    public void dialogBuilder(View view, final AlertDialog dialog) {
                        view.findViewById(R.id.btn_img_select_camera).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // When perState is false no capture starts, but the dialog still
                                // closes, so the user has to tap the slot again.
                                boolean perState = PermissionUtils.requestPermissions(getActivity(), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (perState) {
                                    // Each capture gets a new timestamped file, so earlier photos
                                    // are not overwritten.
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
                                // The cached-image screen is opened with BTN_STATUS 1. The
                                // selection comes back as an ImageSelectEvent, which onEvent
                                // stores into ivImage.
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
            }else {
                // These indexes assume all four images are present; select2ImagePager shifts them
                // when the review close-up is missing from its list.
                int index = 0;
                switch (v.getId()) {
                    case R.id.iv_scarp1:
                        index = 0;
                        break;
                    case R.id.iv_scarp2:
                        index = 1;
                        break;
                    case R.id.iv_qty1:
                        index = 2;
                        break;
                    case R.id.iv_qty2:
                        index = 3;
                        break;
                }

                select2ImagePager(index);
            }
        }
    };

    /*
    * 根据传入的Index查看大图
    */
    private void select2ImagePager(int index) {
        // The pager list leaves out an empty review close-up, so later indexes move down by one.
        // With no close-up the list is [store close-up, store weighing, review weighing], and a
        // tap on iv_qty2 (index 3) becomes 2.
        if (imageUrlMap.get(ivScarp2) == null && index > 1) index--;
        Bundle bundle = new Bundle();
        bundle.putInt("ImagesPagerActivity.SELECT_INDEX", index);
        ArrayList<String> imageUrlList = new ArrayList<>();
        String url1 = complaint.getStore_closeUp_imageurl();
        String url2 = imageUrlMap.get(ivScarp2);
        String url3 = complaint.getStore_weighing_imageurl();
        String url4 = imageUrlMap.get(ivQty2);
        List<Boolean> deleteBtnList = new ArrayList<>();

        //设置可删除标志
        imageUrlList.add(url1);
        deleteBtnList.add(false);
        if (url2 != null) {
            deleteBtnList.add(true);
            imageUrlList.add(url2);
        }
        imageUrlList.add(url3);
        deleteBtnList.add(false);
        if (url4 != null) {
            imageUrlList.add(url4);
            deleteBtnList.add(true);
        }

        // The Bundle needs a primitive boolean array, so the Boolean list is copied element by
        // element.
        boolean[] sendList = new boolean[deleteBtnList.size()];
        for (int i = 0; i < sendList.length; i++) {
            sendList[i] = deleteBtnList.get(i);
        }

        bundle.putStringArrayList("ImagesPagerActivity.IMAGES_URL", imageUrlList);
        // Only status 1 passes BTN_STATUS 2 and the deletable flags. Other statuses send only the
        // URLs and the index.
        if (complaint.getStatus() == 1) {
            bundle.putInt("ImagesPagerActivity.BTN_STATUS", 2);
            bundle.putBooleanArray("ImagesPagerActivity.CAN_DELETE", sendList);
        }

        ActivityUtils.startActivity(getActivity(), ImagesPagerActivity.class, bundle);
    }

    @Subscribe
    public void onEvent(ImageSelectEvent event) {
        // The cached image already has an upload key, so both maps are filled directly with no new
        // upload.
        imageKeyMap.put(ivImage, event.getKey());
        imageUrlMap.put(ivImage, event.getPath());
        Glide.with(getActivity()).load(event.getPath()).into(ivImage);
    }

    @Subscribe
    public void onEvent(ImagePagerDeleteEvent event) {
        // Matches by substring: a slot is cleared when the event's URL contains the slot's stored
        // value. The BigImageDeleteEvent handler instead requires exact equality.
        String url = event.getUrl();

        Set<ImageView> set = imageUrlMap.keySet();
        for (ImageView iv : set) {
            if (imageUrlMap.get(iv) != null && url.contains(imageUrlMap.get(iv))) {
                iv.setImageResource(R.drawable.add_image);
                // Putting null for a key already present changes no keys, so iterating over the
                // key set while writing stays valid.
                imageUrlMap.put(iv, null);
                imageKeyMap.put(iv, null);
            }
        }
    }

    /**
     * 生成拍照图片保存的uri
     *
     * @return uri
     */
    public Uri buildUri() {
        // Photos go to a "crop" folder at the root of external storage. The mkdir result is only
        // logged, and the URI is returned whether or not the folder exists.
        File cacheFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "crop");
        if (!cacheFolder.exists()) {
            try {
                boolean result = cacheFolder.mkdir();
                Log.d("uri", "generateUri " + cacheFolder + " result: " + (result ? "succeeded" : "failed"));
            } catch (Exception e) {
                Log.e("uri", "generateUri failed: " + cacheFolder, e);
            }
        }
        // For example, millis 1500000000000 gives "imagecrop-1500000000000.jpg".
        String name = String.format("imagecrop-%d.jpg", System.currentTimeMillis());
        return Uri.fromFile(cacheFolder).buildUpon().appendPath(name).build();
    }

    @Override
    protected void addViewListener() {
        ivQty1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = complaint.getStore_weighing_imageurl();
                // Store photos open the pager only when their URL is non-empty. The fixed index 2
                // for the weighing photo becomes 1 in select2ImagePager when there is no review
                // close-up.
                if (!TextUtils.isEmpty(url)) {
                    select2ImagePager(2);
                }
            }
        });

        ivScarp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = complaint.getStore_closeUp_imageurl();
                if (!TextUtils.isEmpty(url)) {
                    select2ImagePager(0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the slot keeps its previous state.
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
                // file URIs have their scheme prefix stripped to get a path. Other URIs, such as
                // content URIs, are resolved through the MediaStore DATA column in uri2File.
                if (filePath.contains("file://")) {
                    filePath = filePath.substring(6);
                } else {
                    filePath = uri2File(uri).getAbsolutePath();
                }
                final File file = new File(filePath);

                // The extension is everything from the last dot: "imagecrop-1.jpg" gives ".jpg".
                String prefix = file.getName().substring(file.getName().lastIndexOf("."));

                final String token = AppConfig.getQiniuToken();
                // The upload key is the current millis plus the extension. The completion handler
                // runs later and writes into whatever ivImage holds at that moment.
                AppConfig.getQiniuUploadManager().put(file, System.currentTimeMillis() + prefix, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (info.isOK()) {
                                    try {
                                        imageKeyMap.put(ivImage, res.getString("key"));

                                        imageUrlMap.put(ivImage, "file://" + file.getAbsolutePath());

                                        ViewUtils.setImageFile(file, ivImage);
                                    } catch (Throwable e) {
                                    }
                                } else {
                                    // On failure the upload error is shown and both maps stay
                                    // unchanged. The progress dialog is dismissed in either case.
                                    SuperToastUtils.showError(info.error);
                                }
                                dialog.dismiss();
                            }
                        }, null);
            }
        }
    }

    private File uri2File(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // Queries only the DATA column, moves to the first row and reads the file path stored
        // there.
        Cursor actualimagecursor = getActivity().managedQuery(uri, proj, null, null,
                null);

        int actual_image_column_index = actualimagecursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        actualimagecursor.moveToFirst();

        String img_path = actualimagecursor
                .getString(actual_image_column_index);

        return new File(img_path);
    }

    @Subscribe
    public void onEvent(BigImageDeleteEvent event) {
        // The confirmation is shown on the activity that posted the event, so it appears over the
        // pager rather than this screen.
        DialogUtils.showWarning(event.getActivity(), "提示", "确定删除图片？", "确定", "取消",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                        String url = event.getImageUrl();

                        Set<ImageView> set = imageUrlMap.keySet();
                        for (ImageView iv : set) {
                            // Unlike the pager delete, this handler clears only slots whose stored
                            // value equals the URL exactly, and it resets both the displayed image
                            // and the key.
                            if (imageUrlMap.get(iv) != null && imageUrlMap.get(iv).equals(url)) {
                                iv.setImageResource(R.drawable.add_image);
                                imageUrlMap.put(iv, null);
                                imageKeyMap.put(iv, null);
                            }
                        }

                        // Closes the activity that posted the event once the slot is cleared,
                        // which returns the user to this screen.
                        event.getActivity().finish();
                    }

                    @Override
                    public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }
}
