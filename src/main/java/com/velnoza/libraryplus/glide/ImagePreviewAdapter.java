/*
 * Shows a list of saved files as swipeable full-screen pages. Each page is a new zoomable
 * PhotoView, and the image loader configured in ConfigManager draws the file at its save path into
 * it. The pager asks for pages by position: instantiateItem adds a page and destroyItem takes it
 * away. closePage frees the loader's memory cache when the preview ends.
 */
package com.velnoza.libraryplus.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velnoza.libraryplus.module.FilesBean;
import com.lcw.library.imagepicker.manager.ConfigManager;
import com.lcw.library.imagepicker.view.photo.PhotoView;

import java.util.List;

/**
 * 使用封装好的 图片缓存加载数据
 */
public class ImagePreviewAdapter extends PagerAdapter {

    /**
     * Used only to build the PhotoViews.
     */
    private Context mContext;

    /**
     * The caller's own list is held, not a copy. A caller that changes the list must call
     * notifyDataSetChanged before the pager sees the change.
     */
    private List<FilesBean> mMediaFileList;

    public ImagePreviewAdapter(Context context, List<FilesBean> imageList) {
        this.mContext = context;
        this.mMediaFileList = imageList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mMediaFileList == null ? 0 : mMediaFileList.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is built for every page shown, and destroyItem drops it, so page views are
        // never reused.
        PhotoView photoView = new PhotoView(mContext);
        // Any exception while loading is printed, and the empty PhotoView is still added, so the
        // page count stays the same.
        try {
            ConfigManager.getInstance().getImageLoader().loadPreImage(photoView, mMediaFileList.get(position).getFileSavePath());


        } catch (Exception e) {
            e.printStackTrace();
        }
        // MATCH_PARENT in both directions makes each page fill the pager.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view is its own page key, so isViewFromObject compares by identity.
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This removes the PhotoView that instantiateItem added.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Called when the preview closes. The full-size previews are dropped from the image loader's
     * memory, so they don't stay held after the page is gone.
     */
    public void closePage() {
        try {
            ConfigManager.getInstance().getImageLoader().clearMemoryCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
