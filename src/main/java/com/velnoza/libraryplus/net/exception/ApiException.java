/*
 * Defines the runtime exception for API failures, along with the display texts and numeric codes
 * used for network errors; a message passed in that is null or empty is replaced by a fixed
 * default text.
 */
package com.velnoza.libraryplus.net.exception;

import android.text.TextUtils;

/**
 * 自定义Api异常
 */
public class ApiException extends RuntimeException {
    public static final String noData = "数据解析错误";
    public static final String SOCKET_TIMEOUT_EXCEPTION = "没网络了嘛？请检查后重试哦~\n";
    public static final String MALFORMED_JSON_EXCEPTION = "数据解析错误";
    public static final String CONNECT_EXCEPTION = "没网络了嘛？请检查后重试哦~";
    public static final int Code_Default = 1003;

    public static final int Code_TimeOut = 1000;
    public static final int Code_UnConnected = 1001;
    public static final int Code_MalformedJson = 1020;

    public ApiException(Boolean success, String msg) {
        this(getApiExceptionMessage(msg));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as empty, so either one gets the
     * default text.
     */
    private static String getApiExceptionMessage(String msg) {

        String message = msg;

        if (TextUtils.isEmpty(message)) {
            message = "网络数据错误";
        }
        return message;
    }

}
