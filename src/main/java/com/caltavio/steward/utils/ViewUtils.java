/*
 * Static view helpers: loading images by URL through Universal Image Loader and by file through
 * Glide, writing dates into text views, setting field errors and syncing the scroll of two list
 * views. The scroll sync shares a one-element holder between both touch listeners and both scroll
 * listeners, so the list touched most recently drives the other.
 */
package com.caltavio.steward.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.util.Date;

public class ViewUtils {

    /**
     * 用 Application 里配置的默认图片显示
     */
    public static void setImageUrl(String url, ImageView imageView) {
        // Needs ImageLoader to have been initialised with a configuration; otherwise the call
        // throws.
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * @param emptyRes   url 为空时的图片
     * @param loadingRes 加载中的图片
     * @param failRes    加载失败的图片
     */
    public static void setImageUrl(String url, ImageView imageView, int emptyRes, int loadingRes, int failRes,
                                   ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        // Caches both in memory and on disk, with separate images for an empty URL, for loading
        // and for failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(emptyRes)
                .showImageOnLoading(loadingRes)
                .showImageOnFail(failRes)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options, listener, progressListener);
    }

    public static void setImageFile(File file, ImageView imageView) {
        // Glide ties the request to the lifecycle of the view's context.
        Glide.with(imageView.getContext()).load(file).into(imageView);
    }

    /**
     * @param showDay true 显示 yyyy-MM-dd，false 显示 yyyy-MM
     */
    public static void setTimeWithTextView(Date date, TextView textView, boolean showDay) {
        textView.setText(DateUtils.format(showDay ? "yyyy-MM-dd" : "yyyy-MM", date));
    }

    public static void setError(EditText editText, String error) {
        editText.setError(error);
    }

    /**
     * 两个列表同步滚动：手指按在哪个列表上，另一个就跟着它滚
     */
    public static void setListViewOnTouchAndScrollListener(final ListView listView1, final ListView listView2) {
        // An array so the anonymous listener can write it; holds the last list view that received
        // a touch event.
        final View[] touched = new View[1];
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touched[0] = v;
                // Returns false so the list still handles the touch and scrolls itself.
                return false;
            }
        };
        listView1.setOnTouchListener(touchListener);
        listView2.setOnTouchListener(touchListener);
        listView1.setOnScrollListener(new SyncScrollListener(listView2, touched));
        listView2.setOnScrollListener(new SyncScrollListener(listView1, touched));
    }

    public static void setListOnTouchAndScrollListener(ListView listView1, ListView listView2) {
        setListViewOnTouchAndScrollListener(listView1, listView2);
    }

    private static class SyncScrollListener implements AbsListView.OnScrollListener {
        private final ListView other;
        private final View[] touched;

        SyncScrollListener(ListView other, View[] touched) {
            this.other = other;
            this.touched = touched;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            View first = view.getChildAt(0);
            // Only the touched list pushes its position; the scroll callbacks that
            // setSelectionFromTop triggers on the other list are ignored, which prevents a
            // feedback loop.
            if (view == touched[0] && first != null) {
                // Copies the first visible row and its pixel offset, so rows line up only when
                // both lists have equal row heights.
                other.setSelectionFromTop(firstVisibleItem, first.getTop());
            }
        }
    }
}
