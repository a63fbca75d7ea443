/*
 * Adapts an RxJava observer to a SubscriberOnNextListener: each emitted item goes to onSuccess,
 * and each error is turned into a display string for onError. Errors are mapped by type: timeout,
 * connect, unknown-host and malformed-JSON causes get fixed texts, and other errors pass their own
 * message. onSubscribe stores the Disposable so that onComplete or an explicit unSubscribe call
 * can dispose of it.
 */
package com.velnoza.libraryplus.net.subscriber;

import android.text.TextUtils;
import android.util.MalformedJsonException;

import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 由于启用了观察者模式，就会出现内存泄漏的问题， 这里须要我们手动在不需要该 Subscriber 的时候执行 的解注册
 */
public class HttpSubscriber<T> implements Observer<T> {

    private SubscriberOnNextListener mOnResultListener;

    /**
     * Set in onSubscribe; if unSubscribe runs before subscription, the field is still null and
     * nothing is disposed.
     */
    private Disposable mDisposable;

    public HttpSubscriber(SubscriberOnNextListener onResultListener) {
        mOnResultListener = onResultListener;
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(@io.reactivex.annotations.NonNull T t) {
        if (mOnResultListener != null) {
            mOnResultListener.onSuccess(t);
        }
    }

    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        // Each cause is checked on its own, so one composite can trigger several onError calls;
        // a composite with none of these causes gets the connection text once.
        if (e instanceof CompositeException) {
            boolean told = false;
            for (Throwable throwable : ((CompositeException) e).getExceptions()) {
                if (throwable instanceof SocketTimeoutException) {
                    mOnResultListener.onError(ApiException.SOCKET_TIMEOUT_EXCEPTION);
                } else if (throwable instanceof ConnectException) {
                    mOnResultListener.onError(ApiException.CONNECT_EXCEPTION);
                } else if (throwable instanceof UnknownHostException) {
                    mOnResultListener.onError(ApiException.CONNECT_EXCEPTION);
                } else if (throwable instanceof MalformedJsonException) {
                    mOnResultListener.onError(ApiException.noData);
                } else {
                    continue;
                }
                told = true;
            }
            if (!told) {
                mOnResultListener.onError(ApiException.CONNECT_EXCEPTION);
            }
        } else if (e instanceof UnknownHostException) {
            // A lone UnknownHostException is mapped to the connection text rather than to its own
            // message.
            mOnResultListener.onError(ApiException.CONNECT_EXCEPTION);
        } else {
            // Any other error shows its own message; for example, an ApiException built with an
            // empty message already carries ApiException's default text, so that text is shown. A
            // null or empty message falls back to the connection text.
            String evalue = e.getMessage();
            if (!TextUtils.isEmpty(evalue)) {
                mOnResultListener.onError(evalue);
            }else{
                mOnResultListener.onError(ApiException.CONNECT_EXCEPTION);
            }
        }
    }

    @Override
    public void onComplete() {
        // Completion disposes of the stored Disposable; the error path does not call unSubscribe.
        unSubscribe();
    }

    public void unSubscribe() {
        // Skips disposal when the Disposable is already disposed, so repeated calls dispose it
        // only once.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

}
