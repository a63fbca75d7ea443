/*
 * Adapts Glide to the image picker's ImageLoader interface, with one option set for thumbnails and
 * another for previews. Both show default_map while loading and on error.
 */
package com.velnoza.libraryplus.utils;

import android.widget.ImageView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.GlideApp;
import com.velnoza.libraryplus.ui.ABase.App;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class GlideLoader implements ImageLoader {

    /**
     * Thumbnail options: centre-cropped, with no animation, and decoded as RGB_565, which uses 2
     * bytes per pixel instead of 4 and has no alpha.
     */
    private RequestOptions mOptions = new RequestOptions()
            .centerCrop()
            .dontAnimate()
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.mipmap.default_map)
            .error(R.mipmap.default_map);

    /**
     * Preview options skip Glide's memory cache and apply no crop or format, so scaling is left to
     * the ImageView.
     */
    private RequestOptions mPreOptions = new RequestOptions()
            .skipMemoryCache(true)
            .placeholder(R.mipmap.default_map)
            .error(R.mipmap.default_map);

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        GlideApp.with(imageView.getContext())
                .load(imagePath)
                .apply(mOptions)
                .into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        GlideApp.with(imageView.getContext())
                .load(imagePath)
                .apply(mPreOptions)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application instance instead of a view's context. Glide requires clearMemory to
        // be called on the main thread.
        Glide.get(App.getInstance()).clearMemory();
    }
}
