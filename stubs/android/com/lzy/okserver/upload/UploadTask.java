// Stand-in for OkServer's UploadTask (com.lzy.okserver.upload): sends one PostRequest with OkHttp on
// its own thread, counts the bytes written, and reports to its listeners on the main thread.
package com.lzy.okserver.upload;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkUpload;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class UploadTask<T> {

    private final Handler main = new Handler(Looper.getMainLooper());

    public Progress progress = new Progress();

    private final PostRequest<T> request;
    private final Map<Object, UploadListener<T>> listeners = new LinkedHashMap<>();
    private Call call;
    private boolean removed;

    public UploadTask(String tag, PostRequest<T> request) {
        this.request = request;
        progress.tag = tag;
    }

    /** Keeps the task under its tag so OkUpload.getTask finds it. */
    public UploadTask<T> save() {
        OkUpload.getInstance().addTask(progress.tag, this);
        return this;
    }

    /** Adds a listener; one registered earlier under the same tag is replaced. */
    public UploadTask<T> register(UploadListener<T> listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    /** Sends the request unless it is already on its way or done; a failed task is sent again. */
    public void start() {
        if (progress.status == Progress.LOADING || progress.status == Progress.FINISH) {
            return;
        }
        removed = false;
        progress.status = Progress.LOADING;
        progress.fraction = 0;
        progress.currentSize = 0;
        progress.exception = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (removed) return;
                for (UploadListener<T> l : new ArrayList<>(listeners.values())) l.onStart(progress);
            }
        });
        final StringConvert converter = request.getConverter();
        Request httpRequest = new Request.Builder().url(request.getUrl())
                .post(new CountingBody(request.buildBody())).build();
        call = OkGo.getOkHttpClient().newCall(httpRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                postError(e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final String body = converter.convertResponse(response);
                    main.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            if (removed) return;
                            progress.status = Progress.FINISH;
                            progress.fraction = 1;
                            progress.currentSize = progress.totalSize;
                            for (UploadListener<T> l : new ArrayList<>(listeners.values())) l.onFinish((T) body, progress);
                        }
                    });
                } catch (IOException e) {
                    postError(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Cancels the request, drops the task from OkUpload and tells the listeners. */
    public void remove() {
        removed = true;
        if (call != null) {
            call.cancel();
        }
        OkUpload.getInstance().forgetTask(progress.tag);
        for (UploadListener<T> l : new ArrayList<>(listeners.values())) l.onRemove(progress);
        listeners.clear();
    }

    private void postError(final Throwable e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (removed) return;
                progress.status = Progress.ERROR;
                progress.exception = e;
                for (UploadListener<T> l : new ArrayList<>(listeners.values())) l.onError(progress);
            }
        });
    }

    private void postProgress(final long current, final long total) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (removed || progress.status != Progress.LOADING) return;
                progress.currentSize = current;
                progress.totalSize = total;
                progress.fraction = total > 0 ? (float) current / total : 0;
                for (UploadListener<T> l : new ArrayList<>(listeners.values())) l.onProgress(progress);
            }
        });
    }

    /** Wraps the multipart body and reports each whole percent of it that has been written. */
    private class CountingBody extends RequestBody {
        private final RequestBody body;

        CountingBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long percent = total > 0 ? written * 100 / total : 0;
                    // This stub reports every change of whole percent, whereas OkGo paces its
                    // progress callbacks by time.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(written, total);
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
