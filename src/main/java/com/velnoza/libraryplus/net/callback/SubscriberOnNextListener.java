package com.velnoza.libraryplus.net.callback;

/**
 * 关于网络响应监听
 */
public interface SubscriberOnNextListener<T> {

    void onSuccess(T t);

    /**
     * message is a display message, not the throwable.
     */
    void onError(String message);
}
