/*
 * Wraps an RxJava observer so that a loading dialog appears when the observer is constructed and
 * goes away when the stream completes, fails or is unsubscribed. The constructor posts a show
 * message to a ProgressDialogHandler and later code posts a dismiss message through the same
 * handler; both pass through that handler's message queue, so the dismiss runs after the show.
 * Items go to the listener's onSuccess, and errors are mapped to display strings in the same way
 * as in HttpSubscriber.
 */
package com.velnoza.libraryplus.net.subscriber;

import android.content.Context;
import android.os.Message;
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
 * 用于在Http请求开始时，自动显示一个ProgressDialog
 * 在Http请求结束时，关闭ProgressDialog
 * 调用者自己对请求数据进行处理,SubscriberOnNextListener提供回调接口
 * 由于启用了观察者模式，就会出现内存泄漏的问题， 这里须要我们手动在不需要该 Subscriber 的时候执行 的解注册
 */
public class ProgressHttpSubscriber<T> implements Observer<T> {
    private SubscriberOnNextListener mOnResultListener;
    /*progress 进度条弹框*/
    private ProgressDialogHandler mProgressDialogHandler;

    private Context context;

    private Disposable mDisposable;

    /**
     * what is one of ProgressDialogHandler's show codes and picks the tip text; the dialog is
     * requested at construction, before any subscription.
     */
    public ProgressHttpSubscriber(SubscriberOnNextListener onResultListener, int what, Context context) {
        this.mOnResultListener = onResultListener;
        this.context = context;
        showProgressDialog(what);
    }

    /**
     * Works like the other constructor but shows the generic loading dialog.
     */
    public ProgressHttpSubscriber(SubscriberOnNextListener onResultListener, Context context) {
        this.mOnResultListener = onResultListener;
        this.context = context;

        showProgressDialog(ProgressDialogHandler.SHOW_PROGRESS_DIALOG);
    }

    //show ProgressDialog
    private void showProgressDialog(int what) {
        // The handler is created here, on the constructing thread, so that thread must have a
        // Looper.
        if (mProgressDialogHandler == null) {
            mProgressDialogHandler = new ProgressDialogHandler(context);
        }
        Message msg = mProgressDialogHandler.obtainMessage(what);
        msg.sendToTarget();
    }

    //dismiss ProgressDialog
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            Message msg = mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG);
            /**
             * 消息通过sendToTarget方法都发送到目标handler，
             * 也就是handler的loop消息队列里面去了，等待被处理。
             */
            msg.sendToTarget();
            // Clearing the handler turns later dismiss calls into no-ops; the queued message keeps
            // its own target, so it is still delivered.
            mProgressDialogHandler = null;
        }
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
        // The dismiss is only queued here, so the dialog closes once the handler's looper
        // processes the message, which may come after the listener callback below.
        dismissProgressDialog();
        if (e instanceof CompositeException) {
            // Each matching cause gets its own callback; a composite with none of them gets the
            // connection text once.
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
            // A lone UnknownHostException gets the connection text; other errors show their own
            // message unless that message is null or empty.
            mOnResultListener.onError(ApiException.CONNECT_EXCEPTION);
        } else {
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
        // This only hides the dialog; unlike HttpSubscriber, completion does not dispose of the
        // stored Disposable.
        dismissProgressDialog();
    }

    public void unSubscribe() {
        // The dialog is hidden first and then the Disposable is disposed; after onComplete or
        // onError the dialog step does nothing, because the handler is already null.
        dismissProgressDialog();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

}
