/*
 * Writes upload events from an okserver upload task to the log and does nothing else.
 */
package com.velnoza.libraryplus.utils;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.upload.UploadListener;

/**
 * Upload listener that only writes each upload event to the log. It is registered beside the
 * list's own listener.
 */
public class LogUploadListener<T> extends UploadListener<T> {

    private static final String TAG = "LogUploadListener";

    public LogUploadListener() {
        // The tag identifies this listener on the upload task it is registered with.
        super(TAG);
    }

    @Override
    public void onStart(Progress progress) {
        LogCat.d(TAG, "onStart");
    }

    @Override
    public void onProgress(Progress progress) {
        // fraction runs from 0 to 1 as the upload proceeds.
        LogCat.d(TAG, "onProgress: " + progress.fraction);
    }

    @Override
    public void onError(Progress progress) {
        LogCat.e(TAG, "onError");
        // progress.exception holds the error that ended the upload.
        LogCat.printStackTrace(progress.exception);
    }

    @Override
    public void onFinish(T t, Progress progress) {
        LogCat.d(TAG, "onFinish: " + t);
    }

    @Override
    public void onRemove(Progress progress) {
        LogCat.d(TAG, "onRemove");
    }
}
