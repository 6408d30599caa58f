/*
 * Shows a grid of thumbnail images loaded from the server, lets the user take a photo with the
 * camera and upload it, and, in select mode, lets the user check one image and send it back
 * through an event. initData loads an ImageListWithQiNiu: its small-key list fills the grid, and
 * its big-key list serves selection and the full-screen viewer, both indexed by grid position, so
 * the two lists must stay aligned. A capture flows from the add cell or from the permission
 * callback to onActivityResult, then to uploadImage2Qiniu, which compresses the photo and pushes
 * two sizes on a background thread. uploadImageCache then registers the keys with the server and
 * setRecyclerView redraws the grid. Rx subscriptions are collected so that onDestroy can
 * unsubscribe them.
 */
package com.caltavio.steward.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonRecyclerAdapter;
import com.caltavio.steward.adapter.CommonRecyclerViewHolder;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ImageSelectEvent;
import com.caltavio.steward.model.ImageListWithQiNiu;
import com.caltavio.steward.model.ImageUpload2QiNiuResult;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.ImageUtils;
import com.caltavio.steward.utils.PermissionUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ContentViewId(R.layout.activity_image_cache)
public class ImageCacheActivity extends BaseActivity {

    /**
     * Intent extra key. A value of 1 turns select mode on; any other value, or no extra (read as
     * -1), leaves it off.
     */
    public static final String BTN_STATUS = "ImageCacheActivity.BTN_STATUS";
    @Bind(R.id.rv_image_cache)
    RecyclerView mRvImage;
    private CommonRecyclerAdapter<String> mAdapter;
    /**
     * Set once in onCreate. It gates the menu, select(), checkbox visibility and the button flag
     * passed to the image viewer.
     */
    private boolean canSelect = false;
    private ArrayList<String> mImagePathList = new ArrayList<>();
    /**
     * Null until initData's request succeeds. select, onItemClick and uploadImageCache read it, so
     * they assume the load has finished.
     */
    private ImageListWithQiNiu mImgData;
    /**
     * Grid position of the checked image, or -1 for none. It indexes both the displayed small list
     * and mImgData's big-key list.
     */
    private int mCurSelectIndex = -1;

    /**
     * File URI handed to the camera as its output target. onActivityResult reads it back rather
     * than reading the returned Intent.
     */
    private Uri mCameraUri;
    private static final int REQUEST_CAMERA = 103;
    /**
     * Every Rx subscription this activity starts, so onDestroy can stop background work from
     * delivering to a destroyed activity.
     */
    private List<Subscription> mSubscriptionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("损耗称重图");
        // The default of -1 means only an explicit 1 from the caller enables selection.
        int status = getIntent().getIntExtra(BTN_STATUS, -1);
        if (status == 1) {
            canSelect = true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (canSelect) {
            // The select action exists only in select mode.
            getMenuInflater().inflate(R.menu.menu_cache_image, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_image:
                if (canSelect) {
                    select();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscriptionList.size() > 0) {
            for (Subscription subscription : mSubscriptionList) {
                // Subscriptions that already completed are skipped.
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
    }

    /**
     * Posts the checked image's full-size URL and its storage key as an ImageSelectEvent, then
     * finishes the activity. With no item checked (index -1) it returns without doing anything.
     */
    private void select() {
        if (mCurSelectIndex < 0 || mCurSelectIndex > mImgData.getbKeyList().size()) {
            return;
        }
        String path = mImgData.getbKeyList().get(mCurSelectIndex);
        // The key is whatever follows ".com/" in the full-size URL; a URL without that segment
        // yields null and a data-error toast.
        String key = getQiniuKeyWithUrl(mImgData.getbKeyList().get(mCurSelectIndex));
        if (key == null) {
            SuperToastUtils.showError("数据错误,请稍后重试。");
        } else {
            ImageSelectEvent event = new ImageSelectEvent();
            event.setPath(path);
            event.setKey(key);
            EventBus.getDefault().post(event);
            ActivityUtils.finishActivity();
        }
    }


    private String getQiniuKeyWithUrl(String url) {
        int index = url.indexOf(".com/");
        if (index == -1) {
            return null;
        } else {
            return url.substring(index + 5);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // Every callback below (success, error and failure) dismisses this dialog.
        final Dialog loadDialog = DialogUtils.showProgress(getActivity(), "正在加载");
        // uploadImage2Qiniu later reads the token through AppConfig.getQiniuToken.
        AppConfig.updateQiniuToken(getActivity());
        Call<BaseResult<ImageListWithQiNiu>> call = ApiClient.getApi().getImageWithQiniu();
        call.enqueue(new ApiCallback<BaseResult<ImageListWithQiNiu>>(getActivity().getClass()) {
            @Override
            public void success(Call<BaseResult<ImageListWithQiNiu>> call, Response<BaseResult<ImageListWithQiNiu>> response, BaseResult<ImageListWithQiNiu> result) {
                // The response body becomes the shared data for selection, viewing and uploads;
                // only its small-key list is shown in the grid.
                mImgData = result.getBody();
                loadDialog.dismiss();
                setRecyclerView(mImgData.getsKey());
            }

            @Override
            public void error(Call<BaseResult<ImageListWithQiNiu>> call, Response<BaseResult<ImageListWithQiNiu>> response) {
                SuperToastUtils.showError("获取数据失败，请稍后重试");
                loadDialog.dismiss();
            }

            @Override
            public void failure(Call<BaseResult<ImageListWithQiNiu>> call, Throwable t) {
                SuperToastUtils.showError("获取数据失败，请稍后重试");
                loadDialog.dismiss();
            }
        });


    }


    /**
     * Downloads each URL into Glide's disk cache on a new thread, blocking on future.get() one
     * image at a time, and dismisses the dialog in onCompleted after the last one. A failed
     * download shows a toast and emits null for that item.
     */
    private void loadImageBitmap(List<String> imageUrlList, final Dialog dialog) {
        Subscription subscription = Observable.from(imageUrlList)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        try {
                            FutureTarget<File> future = Glide.with(getActivity())
                                    .load(s)
                                    .downloadOnly(500, 500);
                            File cacheFile = future.get();
                            return cacheFile.getAbsolutePath();
                        } catch (InterruptedException e) {
                            SuperToastUtils.showError("下载图片失败");
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            SuperToastUtils.showError("下载图片失败");
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
        mSubscriptionList.add(subscription);
    }


    /**
     * Shows the list plus a trailing "add_image" marker, so the last cell is always the capture
     * button. For example, three thumbnails give four cells: positions 0 to 2 are images and 3 is
     * the add cell. The first call creates the adapter and a grid; later calls swap the data and
     * refresh every cell.
     */
    private void setRecyclerView(List<String> imageList) {
        List<String> showList = new ArrayList<>();
        // Copying keeps the marker out of mImgData's list, which is also read by index elsewhere.
        showList.addAll(imageList);
        showList.add("add_image");
        if (mAdapter == null) {
            mAdapter = new CommonRecyclerAdapter<String>(getActivity(),
                    showList,
                    R.layout.item_image_cache) {
                @Override
                public void convert(final CommonRecyclerViewHolder holder, final int position, final String item) {
                    // The add cell has no checkbox and shows a static icon scaled to fit.
                    if (item.equals("add_image")) {
                        holder.getView(R.id.check_image_cache).setVisibility(View.GONE);
                        ImageView addView = (ImageView) holder.getView(R.id.img_cache);
                        addView.setImageResource(R.drawable.add_image);
                        addView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        Glide.with(getActivity())
                                .load(item)
                                .into((ImageView) holder.getView(R.id.img_cache));
                        ((ImageView) holder.getView(R.id.img_cache)).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        CheckBox checkBox = (CheckBox) holder.getView(R.id.check_image_cache);
                        checkBox.setVisibility(canSelect ? View.VISIBLE : View.GONE);
                        // The checked state is taken from mCurSelectIndex on every bind, so
                        // recycled holders never keep a stale check.
                        checkBox.setChecked(position == mCurSelectIndex);
                        checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the position captured at bind time.
                                onSelectCheckBox(position, holder);
                            }
                        });
                    }
                }

                @Override
                public void onItemClick(CommonRecyclerViewHolder holder, int position, String url) {
                    if (url.equals("add_image")) {
                        // If the permissions are not yet granted, the same capture is started
                        // later from onRequestPermissionsResult's success callback.
                        boolean perState = PermissionUtils.requestPermissions(getActivity(),
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (!perState) {
                            return;
                        }
                        // Each capture gets a new timestamped target file.
                        mCameraUri = buildUri();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                .putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } else {
                        Bundle bundle = new Bundle();
                        // Because the add cell is last, an image's grid position equals its index
                        // in the big-key list handed to the viewer.
                        bundle.putStringArrayList("ImagesPagerActivity.IMAGES_URL", (ArrayList<String>) mImgData.getbKeyList());
                        bundle.putInt("ImagesPagerActivity.SELECT_INDEX", position);
                        if (canSelect) {
                            // The viewer gets the button flag only in select mode.
                            bundle.putInt("ImagesPagerActivity.BTN_STATUS", 1);
                        }
                        ActivityUtils.startActivity(getActivity(), ImagesPagerActivity.class, bundle);
                    }
                }
            };
            mRvImage.setAdapter(mAdapter);
            // Four columns.
            mRvImage.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            mRvImage.setItemAnimator(new DefaultItemAnimator());
        } else {
            mAdapter.setData(showList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the selection and rebinds the old and new cells, so at most one checkbox shows as
     * checked. For example, choosing 2 after 0 rebinds 0 (now unchecked) and 2 (now checked).
     * Tapping the checked image again keeps it checked, because convert sets the state from the
     * index.
     */
    private void onSelectCheckBox(int position, CommonRecyclerViewHolder holder) {
        int old = mCurSelectIndex;
        mCurSelectIndex = position;
        mAdapter.notifyItemChanged(old);
        mAdapter.notifyItemChanged(mCurSelectIndex);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionUtils.HandlerPermissionsCallback() {
            @Override
            public void onSuccess(String[] permissions) {
                // Same capture start as the add cell, run once the permissions are granted.
                mCameraUri = buildUri();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                startActivityForResult(intent, REQUEST_CAMERA);
            }

            @Override
            public void onFailure(String[] permissions) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture uploads nothing.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            switch (requestCode) {
                // Only the camera request yields a URI; any other request code leaves uri null, so
                // nothing is uploaded.
                case REQUEST_CAMERA:
                    uri = mCameraUri;
                    break;
            }
            if (uri != null) {
                uploadImage2Qiniu(uri);
            }
        }
    }

    /**
     * On a new thread, resolves the photo to a path, compresses it to the default size and to 120
     * by 120, and uploads both synchronously with the stored token. It emits both keys only when
     * both uploads report OK, otherwise null. On the main thread, onNext then registers the keys
     * or shows an error; an exception thrown anywhere in the mapping reaches onError.
     */
    private void uploadImage2Qiniu(Uri uri) {
        final SweetAlertDialog dialog = DialogUtils.showProgress(getActivity(), "正在上传");
        Subscription subscription = Observable.just(uri).map(new Func1<Uri, String[]>() {
            @Override
            public String[] call(Uri uri) {
                String filePath = uri.toString();
                // For a file-scheme URI, such as one from buildUri, the first six characters are
                // cut from its string form; any other URI is looked up through the media store.
                if (filePath.contains("file://")) {
                    filePath = filePath.substring(6);
                } else {
                    filePath = uri2File(uri).getAbsolutePath();
                }
                byte[] bigData = ImageUtils.compressImgWithDefaultSize(filePath);
                byte[] smallData = ImageUtils.compressImgWithSize(filePath, 120,120);
                File file = new File(filePath);
                // The suffix keeps the dot, so "imagecrop-123.jpg" gives ".jpg". A name without a
                // dot makes substring throw, which ends in onError.
                String prefix = file.getName().substring(file.getName().lastIndexOf("."));
                String token = AppConfig.getQiniuToken();
                long timeUnix = System.currentTimeMillis();
                // Both keys share one millisecond timestamp and the file suffix. For example,
                // timestamp 123 and ".jpg" give "big_123.jpg" and "small_123.jpg".
                String bigKey = "big_" + timeUnix + prefix;
                ResponseInfo bigResponse = AppConfig.getQiniuUploadManager().syncPut(bigData, bigKey, token, null);
                String smallKey = "small_" + timeUnix + prefix;
                ResponseInfo smallResponse = AppConfig.getQiniuUploadManager().syncPut(smallData, smallKey, token, null);
                // If only one of the two uploads succeeds, null is returned, and onNext treats
                // that as a failure.
                if (bigResponse.isOK() && smallResponse.isOK()) {
                    return new String[]{bigKey, smallKey};
                }
                return null;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String[]>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        SuperToastUtils.showError("上传图片失败");
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(String[] key) {
                        // The upload dialog stays open through the server call; uploadImageCache
                        // dismisses it.
                        if (key != null && key.length == 2) {
                            uploadImageCache(key[0], key[1], dialog);
                        } else {
                            SuperToastUtils.showError("上传图片失败");
                            dialog.dismiss();
                        }
                    }
                });
        mSubscriptionList.add(subscription);
    }

    /**
     * Registers the uploaded keys with the server. On success, the returned big and small entries
     * are inserted at index 0 of both lists, so the lists stay aligned and the newest image shows
     * first. Every path dismisses the dialog.
     */
    private void uploadImageCache(String key, String sKey, final Dialog dialog) {
        Call<BaseResult<ImageUpload2QiNiuResult>> call = ApiClient.getApi().uploadImage2Qiniu(key, sKey);
        call.enqueue(new ApiCallback<BaseResult<ImageUpload2QiNiuResult>>(getActivity().getClass()) {
            @Override
            public void success(Call<BaseResult<ImageUpload2QiNiuResult>> call, Response<BaseResult<ImageUpload2QiNiuResult>> response, BaseResult<ImageUpload2QiNiuResult> result) {
                ImageUpload2QiNiuResult bean = result.getBody();
                mImgData.getbKeyList().add(0, bean.getbKey());
                mImgData.getsKey().add(0, bean.getsKey());
                setRecyclerView(mImgData.getsKey());
                dialog.dismiss();
            }

            @Override
            public void error(Call<BaseResult<ImageUpload2QiNiuResult>> call, Response<BaseResult<ImageUpload2QiNiuResult>> response) {
                SuperToastUtils.showError("图片上传失败，请稍后重试");
                dialog.dismiss();
            }

            @Override
            public void failure(Call<BaseResult<ImageUpload2QiNiuResult>> call, Throwable t) {
                SuperToastUtils.showError("图片上传失败，请稍后重试");
                dialog.dismiss();
            }
        });
    }


    /**
     * Makes sure a "crop" directory exists on external storage and returns a file URI for a new
     * JPEG named with the current millisecond time. A failed mkdir is only logged, and the URI is
     * returned anyway.
     */
    public Uri buildUri() {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "crop");
        if (!dir.exists()) {
            try {
                boolean result = dir.mkdir();
                Log.d("uri", "generateUri " + dir + " result: " + (result ? "succeeded" : "failed"));
            } catch (Exception e) {
                Log.e("uri", "generateUri failed: " + dir, e);
            }
        }
        String fileName = String.format("imagecrop-%d.jpg", System.currentTimeMillis());
        return Uri.fromFile(dir).buildUpon().appendPath(fileName).build();
    }

    /**
     * Resolves a content URI to a file by reading the media store's DATA column from the first row
     * of the query result.
     */
    private File uri2File(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = getActivity().managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        String img_path = actualimagecursor.getString(actual_image_column_index);
        return new File(img_path);
    }
}
