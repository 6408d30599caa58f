/*
 * Full-screen image browser. onCreate reads local paths, URLs, per-image delete flags, a start
 * index and a menu mode from the intent, picks which list to display, then builds a pager whose
 * adapter recycles PinchImageView pages through a cache. Scrolling updates the current index, the
 * page counter and the menu action's visibility. The single menu action either posts an
 * ImageSelectEvent and finishes (mode 1), or, after confirmation, posts an ImagePagerDeleteEvent
 * and removes the image (mode 2). The path, URL and display lists are kept index-aligned, so
 * mCurSelectIndex addresses the same image in each.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ImagePagerDeleteEvent;
import com.caltavio.steward.event.ImageSelectEvent;
import com.caltavio.steward.ui.view.PinchImageView;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片载入和显示
 * <p/>
 * 显示功能：1.图片大图浏览 2.单张图片删除功能（模式已控制） 3.单张图片选择功能（模式已控制）
 */
@ContentViewId(R.layout.activity_pager_image)
public class ImagesPagerActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate: paths and URLs arrive as string array lists, CAN_DELETE
     * as a boolean array aligned with the URLs, SELECT_INDEX as the starting page, BTN_STATUS as
     * the menu mode.
     */
    public static final String IMAGES_PATH = "ImagesPagerActivity.IMAGES_PATh";
    public static final String IMAGES_URL = "ImagesPagerActivity.IMAGES_URL";
    public static final String CAN_DELETE = "ImagesPagerActivity.CAN_DELETE";
    public static final String SELECT_INDEX = "ImagesPagerActivity.SELECT_INDEX";
    public static final String BTN_STATUS = "ImagesPagerActivity.BTN_STATUS";

    @Bind(R.id.pager_images)
    ViewPager mViewPager;

    @Bind(R.id.tv_image_page_number)
    TextView mTvPageNumber;

    /**
     * Assigned in onPrepareOptionsMenu; while it is null, visibility updates from page changes are
     * skipped.
     */
    MenuItem mMenuItem;

    private PagerAdapter mPagerAdapter;

    //缓存ViewPager的子view,统一管理
    final LinkedList<PinchImageView> mViewCache = new LinkedList<PinchImageView>();

    //按钮状态
    private int mBtnStatus = -1;
    /**
     * Current page index, shared by all three lists and rewritten on every scroll callback.
     */
    private int mCurSelectIndex;

    private List<String> mImagePathList = new ArrayList<>();
    private List<String> mImageUrlList = new ArrayList<>();
    /**
     * Sources handed to Glide: the local paths when there is one per URL, otherwise the URLs.
     */
    private List<String> mShowList = new ArrayList<>();
    /**
     * Keyed by URL, so equal URLs share one flag and the last one written wins.
     */
    private Map<String, Boolean> mDeleteBtnIsShow = new ArrayMap<>();

    private boolean isScreenFull = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("图片详情");
        // Paths are optional; a missing extra leaves the path list empty.
        List<String> imagePath = getIntent().getStringArrayListExtra(IMAGES_PATH);
        if (imagePath != null) {
            mImagePathList.addAll(imagePath);
        }
        mImageUrlList.addAll(getIntent().getStringArrayListExtra(IMAGES_URL));
        // Without delete flags every image is marked non-deletable; otherwise flag i belongs to
        // URL i.
        boolean[] deleteList = getIntent().getBooleanArrayExtra(CAN_DELETE);
        for (int i = 0; i < mImageUrlList.size(); i++) {
            if (deleteList == null) {
                mDeleteBtnIsShow.put(mImageUrlList.get(i), false);
            } else {
                mDeleteBtnIsShow.put(mImageUrlList.get(i), deleteList[i]);
            }
        }
        // Example: 3 paths and 3 URLs show the paths; 0 paths, or 2 paths against 3 URLs, show the
        // URLs.
        if (mImagePathList.size() > 0 && mImagePathList.size() == mImageUrlList.size()) {//储存本地优先
            mShowList.addAll(mImagePathList);
        } else {
            mShowList.addAll(mImageUrlList);
        }
        mCurSelectIndex = getIntent().getIntExtra(SELECT_INDEX, 0);
        mBtnStatus = getIntent().getIntExtra(BTN_STATUS, -1);
        // Set before the pager so the label reflects the start index, e.g. index 2 of 5 shows 3/5.
        setPageNumber();
        setViewPager();
    }

    private void setPageNumber() {
        mTvPageNumber.setText((mCurSelectIndex + 1) + "/" + mShowList.size());
    }

    private void setViewPager() {
        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager discard and rebuild every page on
                // notifyDataSetChanged, which the delete path needs so pages show the shifted
                // list.
                return PagerAdapter.POSITION_NONE;
            }

            @Override
            public int getCount() {
                return mShowList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PinchImageView piv;
                // Reused views are reset so zoom or pan from a previous image does not carry over.
                if (mViewCache.size() > 0) {
                    piv = mViewCache.remove();
                    piv.reset();
                } else {
                    piv = new PinchImageView(getActivity());
                }
                // The string may be a local path or a URL.
                Glide.with(getActivity())
                        .load(mShowList.get(position))
                        .into(piv);
                container.addView(piv);
                return piv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                PinchImageView piv = (PinchImageView) object;
                container.removeView(piv);
                // Removed pages are kept for the next instantiateItem instead of being discarded.
                mViewCache.add(piv);
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Index, counter and action visibility are updated on every scroll frame rather
                // than in onPageSelected; position is the leftmost visible page while a swipe is
                // in progress.
                mCurSelectIndex = position;
                isShowDeleteBtnWithPagerChange(position);
                setPageNumber();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The visibility call after this only acts once mMenuItem exists; onPrepareOptionsMenu
        // repeats it.
        mViewPager.setCurrentItem(mCurSelectIndex);
        isShowDeleteBtnWithPagerChange(mCurSelectIndex);
    }

    /**
     * Adds or clears the window's fullscreen flag.
     */
    public void fullScreen(boolean isFull) {
        if (isFull) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Only in delete mode: shows the action when the current page's URL is flagged deletable.
     */
    private void isShowDeleteBtnWithPagerChange(int pos) {
        if (mBtnStatus == 2 && mMenuItem != null) {
            mMenuItem.setVisible(mDeleteBtnIsShow.get(mImageUrlList.get(pos)));
        }
    }

    private void clickSelectBtn() {
        // The index is checked against the URL list, which is the list the key is read from.
        if (mCurSelectIndex >= 0 && mCurSelectIndex < mImageUrlList.size()) {
            String url;
            // Any local paths make the event carry the path; the key always comes from the URL.
            if (mImagePathList.size() > 0) {
                url = mImagePathList.get(mCurSelectIndex);
            } else {
                url = mImageUrlList.get(mCurSelectIndex);
            }
            String key = getQiniuKeyWithUrl(mImageUrlList.get(mCurSelectIndex));
            if (key == null) {
                SuperToastUtils.showError("数据错误,请稍后重试。");
            } else {
                ImageSelectEvent event = new ImageSelectEvent();
                event.setPath(url);
                event.setKey(key);
                EventBus.getDefault().post(event); // 发送
                // Finishes this screen, then also finishes ImageCacheActivity if ActivityUtils
                // reports it as the current activity.
                ActivityUtils.finishActivity();
                if (ActivityUtils.currentActivity().getClass().equals(ImageCacheActivity.class)) {
                    ActivityUtils.finishActivity(ImageCacheActivity.class);
                }
            }
        }
    }

    //根据url获取key
    private String getQiniuKeyWithUrl(String url) {
        // Key is everything after the first ".com/", e.g. a URL ending in .com/dir/x.jpg gives
        // dir/x.jpg; without that marker null is returned, which clickSelectBtn reports as an
        // error.
        int pos = url.indexOf(".com/");
        if (pos == -1) {
            return null;
        }
        return url.substring(pos + 5);
    }

    private void clickDeleteBtn() {
        DialogUtils.showWarning(getActivity(), "提示", "确定删除图片？", "确定", "取消",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                        ImagePagerDeleteEvent event = new ImagePagerDeleteEvent();
                        String url;
                        if (mImagePathList.size() > 0) {
                            // With paths present the event value is the URL and the path joined
                            // into one string, otherwise the URL alone.
                            url = mImageUrlList.get(mCurSelectIndex) + mImagePathList.get(mCurSelectIndex);
                        } else {
                            url = mImageUrlList.get(mCurSelectIndex);
                        }
                        event.setUrl(url);
                        EventBus.getDefault().post(event);
                        // Deleting the only remaining image closes the screen instead of leaving
                        // an empty pager.
                        if (mImageUrlList.size() == 1) {
                            ActivityUtils.finishActivity();
                        } else {
                            // The same index is removed from every list to keep them aligned;
                            // mCurSelectIndex is unchanged, so deleting page 2 of 4 shows 2/3 with
                            // the next image in that slot.
                            if (mImagePathList.size() > 0) {
                                mImagePathList.remove(mCurSelectIndex);
                            }
                            mImageUrlList.remove(mCurSelectIndex);
                            mShowList.remove(mCurSelectIndex);
                            mPagerAdapter.notifyDataSetChanged();
                            setPageNumber();
                        }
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when a mode was passed; the default -1 shows no action.
        if (mBtnStatus != -1) {
            getMenuInflater().inflate(R.menu.menu_cache_image, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Caches the item and reapplies delete visibility, since the page may have changed before
        // the menu existed.
        MenuItem item = menu.findItem(R.id.action_image);
        mMenuItem = item;
        isShowDeleteBtnWithPagerChange(mCurSelectIndex);
        // Mode 1 shows a text-only confirm action; mode 2 shows a delete icon.
        if (mBtnStatus == 1) {
            item.setIcon(null);
            item.setTitle("确定");
        } else if (mBtnStatus == 2) {
            item.setIcon(R.drawable.clean_white);
            item.setTitle("删除");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_image) {
            // The same item id is dispatched by mode; any other mode does nothing but still
            // consumes the click.
            if (mBtnStatus == 1) {
                clickSelectBtn();
            } else if (mBtnStatus == 2) {
                clickDeleteBtn();
            }
        } else {
            // Other items, such as home, go to the base activity.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
