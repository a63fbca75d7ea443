/*
 * Fetches a new app package and opens the system installer on it. initUpdate builds the target
 * file and the request, then enqueues the download on OkHttp. The callback writes the body to disk
 * on OkHttp's thread. The install, and any failure toast, are posted to the main thread through
 * mHandler. Each instance handles one download and keeps only the application context.
 */
package com.velnoza.libraryplus.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.velnoza.libraryplus.module.VersionModel;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads a new version of the app from VersionModel.AppUrl into the app's external download
 * folder and hands the file to the system installer. The download runs on OkHttp's own thread.
 */
public class UpDateManager {

    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final String APK_NAME = "update.apk";

    private Context mContext;
    /**
     * OkHttp callbacks do not run on the main thread, so toasts and the install are posted through
     * this main-looper handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private UpDateManager(Context context) {
        // The application context outlives any screen, so a long download holds no activity.
        mContext = context.getApplicationContext();
    }

    public static UpDateManager newInstance(Context context) {
        return new UpDateManager(context);
    }

    /**
     * Starts the download. The installer opens when it finishes; a failed download shows a toast
     * and leaves nothing to install.
     */
    public void initUpdate(VersionModel versionModel) {
        // The file name is fixed, so each download overwrites the previous file in the app's own
        // external files folder.
        final File apk = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
        Request request = new Request.Builder().url(versionModel.getAppUrl()).build();
        // This toast is shown on the caller's thread, so initUpdate has to be called on the main
        // thread.
        Toast.makeText(mContext, "正在下载新版本...", Toast.LENGTH_SHORT).show();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx reply is reported as a failure and nothing is written; the finally
                    // block still closes the response.
                    if (!response.isSuccessful()) {
                        showFailure();
                        return;
                    }
                    BufferedSink sink = Okio.buffer(Okio.sink(apk));
                    // The body is streamed to the file rather than held in memory.
                    sink.writeAll(response.body().source());
                    sink.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    showFailure();
                    return;
                } finally {
                    response.close();
                }
                // Reached only after the file was written and closed, since every failure path
                // returns first.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        install(apk);
                    }
                });
            }
        });
    }

    private void showFailure() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * From Android 7 a file:// uri may not leave the app, so the installer gets a content uri
     * from the FileProvider declared in the manifest under "<package>.fileprovider".
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
            // The installer gets read access to this content uri only.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        // Starting an activity from the application context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
