/*
 * Static helpers that each build one Glide request through GlideApp and start it into an
 * ImageView, bundling common settings. These cover one resource used as both placeholder and error
 * image, priority, disk cache strategy, and a transformation such as circle crop, rounded corners,
 * fixed size or blur. into(iv) starts the load, cancels any earlier request on the same view, and
 * ties the request to the lifecycle of the Context or Fragment passed in. No state is shared
 * between calls.
 */
package com.velnoza.libraryplus.glide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.velnoza.libraryplus.utils.BlurTransformation;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 *
 * 封装Glide的各种图片加载方法，具体可参照官方文档进行封装
 */
public class ImageLoaderManager {


    /**
     * 加载图片
     * URL加载
     * @param context
     * @param url
     * @param placeResId 站位图以及失败加载图片
     * @param iv
     */
    public static void loadImage(Context context, String url, int placeResId, ImageView iv) {
        // The same id is the placeholder while loading and the error image on failure; a null url
        // with no fallback set also ends on the error image.
        GlideApp.with(context)
                .load(url)
                .error(placeResId)
                .placeholder(placeResId)
                .into(iv);
    }

    /**
     * 加载图片
     * ResId加载
     * @param context
     * @param resId
     * @param placeResId 站位图以及失败加载图片
     * @param iv
     */
    public static void loadImage(Context context, int resId, int placeResId, ImageView iv) {
        // The int is boxed to Integer, which selects the resource-id overload of load.
        GlideApp.with(context)
                .load(resId)
                .error(placeResId)
                .placeholder(placeResId)
                .into(iv);
    }

    /**
     * 加载图片
     * URL加载 Fragemnt
     * @param fragment
     * @param url
     * @param placeResId 站位图以及失败加载图片
     * @param iv
     */
    public static void loadImage(Fragment fragment, String url, int placeResId, ImageView iv) {
        // Passing the fragment binds the request to its lifecycle, so the load pauses when the
        // fragment stops and is cleared when it is destroyed.
        GlideApp.with(fragment)
                .load(url)
                .error(placeResId)
                .placeholder(placeResId)
                .into(iv);
    }

    /**
     * 加载图片
     * ResId加载 Fragemnt
     * @param fragment
     * @param resId
     * @param placeResId 站位图以及失败加载图片
     * @param iv
     */
    public static void loadImage(Fragment fragment, int resId, int placeResId, ImageView iv) {
        GlideApp.with(fragment)
                .load(resId)
                .error(placeResId)
                .placeholder(placeResId)
                .into(iv);
    }

    /**
     * 加载圆形图片
     * @param context
     * @param url
     * @param placeResId
     * @param iv
     */
    public static void loadCircleImage(Context context, String url, int placeResId, ImageView iv) {

        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)//最高级别
                .error(placeResId)
                .placeholder(placeResId)
                .dontAnimate()//不进行淡入淡出，否者截取过后图片边缘出现锯齿
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Applied after requestOptions, apply overwrites only the fields this set changed, so
        // priority, placeholders and cache strategy stay and just the transformation comes from
        // here.
        RequestOptions circleCropOptions = RequestOptions.bitmapTransform(new CircleCrop());

        GlideApp.with(context).load(url)
                .apply(requestOptions)
                .apply(circleCropOptions)
                .transition(DrawableTransitionOptions.withCrossFade())//淡入
                .into(iv);
    }

    /**
     * 加载圆角图片
     * @param context
     * @param url
     * @param placeResId
     * @param iv
     * @param roundPixels 圆角像素
     */
    public static void loadRoundImage(Context context, String url, int placeResId, ImageView iv,
                                      int roundPixels) {
        // CenterCrop runs first so the image fills the view before RoundedCorners clips corners of
        // radius roundPixels; the other order would round the uncropped bitmap and then crop the
        // corners away.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .error(placeResId)
                .placeholder(placeResId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCorners(roundPixels));
        GlideApp.with(context).load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    /**
     * 加载指定大小图片
     * @param context
     * @param url
     * @param placeResId
     * @param iv
     * @param width
     * @param height
     */
    public static void loadSizeImage(Context context, String url, int placeResId, ImageView iv,
                                     int width, int height){
        // RESOURCE caches only the decoded, resized result, so a later request for the same url at
        // another size fetches the source again.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .error(placeResId)
                .placeholder(placeResId)
                .override(width, height)
                //这个是告诉图片加载的目标不能裁剪。
                // 并不是说这个请求的图片不能裁剪，
                // 你的请求会按照你的宽高比进行裁剪，
                // override这个方法有优先级，所以目标的图片最终不能被裁剪，但是请求的图片是可以裁剪的。
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        GlideApp.with(context).load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    /**
     * 加载本地文件
     * @param context
     * @param file
     * @param placeResId
     * @param iv
     */
    public static void loadFileImage(Context context, File file, int placeResId, ImageView iv){
        // centerCrop fills the view and cuts the overflow; ALL caches both the source data and the
        // cropped result.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .error(placeResId)
                .placeholder(placeResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        GlideApp.with(context).load(file)
                .apply(requestOptions)
                .into(iv);
    }

    /**
     * 加载图片高斯模糊
     * @param context
     * @param url
     * @param placeResId
     * @param iv
     * @param radius
     */
    public static void loadBlurImage(Context context, String url, int placeResId, ImageView iv,
                                     int radius) {
        // override(300) asks for a 300 by 300 decode, so the blur runs on a small bitmap whatever
        // the view size; setting transforms also keeps into(iv) from adding its scale-type crop.
        RequestOptions requestOptions = new RequestOptions()
                .override(300)
                .error(placeResId)
                .placeholder(placeResId)
                // 设置高斯模糊
                .transforms(new BlurTransformation(context, radius));
        GlideApp.with(context)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    /**
     * 加载 GIF图
     * @param context
     * @param url
     * @param iv
     */
    public static void loadGifImage(Context context, String url, ImageView iv) {
        // Without asGif this stays a Drawable request, so an animated GIF loads as an animated
        // drawable and a still image loads normally, with no placeholder or error image.
        GlideApp.with(context)
                .load(url)
                .into(iv);
    }


}
