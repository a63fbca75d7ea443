/*
 * Applies a blur to images that Glide has decoded. transform copies the pixels into an int array
 * and runs three rounds of two blurRows calls: the first blurs the rows into a buffer turned on
 * its side, the second blurs that buffer back. The result goes into a bitmap taken from Glide's
 * pool. The radius feeds equals, hashCode and the disk cache key, so Glide caches each radius
 * separately.
 */
package com.velnoza.libraryplus.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the decoded bitmap. Three box blurs in a row come close to a
 * Gaussian blur; radius is in pixels of the decoded bitmap, not of the screen.
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * Joined with the radius to make the cache key, and hashed for hashCode.
     */
    private static final String ID = "com.velnoza.libraryplus.utils.BlurTransformation";
    private static final int PASSES = 3;

    private int radius;

    public BlurTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A radius below 1 returns the input unchanged, so there is no copy and no pool bitmap.
        if (radius < 1) {
            return toTransform;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Two full-size arrays: each blurRows call reads one and writes the other, and the final
        // result is back in pixels.
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < PASSES; i++) {
            // Each pass writes its result turned sideways, so the second call blurs the columns
            // and turns the picture back.
            blurRows(pixels, buffer, width, height, radius);
            blurRows(buffer, pixels, height, width, radius);
        }
        // ARGB_8888 keeps the packed int channels exactly as blurRows computed them, alpha
        // included.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel of src with the radius pixels on either side in its row (edge pixels
     * repeat past the border) and writes the row as a column of dst, which is height wide.
     */
    private static void blurRows(int[] src, int[] dst, int width, int height, int radius) {
        // Window width; a radius of 2 averages 5 pixels.
        int size = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            // Fills the window for x = 0. Positions before the row start are clamped to the first
            // pixel, so with radius 2 the first pixel is counted three times.
            for (int i = -radius; i <= radius; i++) {
                int pixel = src[row + Math.min(Math.max(i, 0), width - 1)];
                // An unsigned shift keeps alpha in 0 to 255; a signed shift would make it negative
                // for opaque pixels.
                a += pixel >>> 24;
                r += (pixel >> 16) & 0xff;
                g += (pixel >> 8) & 0xff;
                b += pixel & 0xff;
            }
            for (int x = 0; x < width; x++) {
                // The row becomes column y of dst, which is what turns the picture sideways.
                // Integer division rounds each channel down.
                dst[x * height + y] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                // The window slides one pixel by dropping its left pixel and adding the next one
                // on the right, both clamped to the row. Each pixel therefore costs the same
                // whatever the radius.
                int out = src[row + Math.max(x - radius, 0)];
                int in = src[row + Math.min(x + radius + 1, width - 1)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Cached files are keyed by ID and radius, so changing the radius never reuses another
        // radius's blurred output.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal whenever their radii match, and hashCode uses only ID and
        // radius, so equal instances hash alike.
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000;
    }
}
