/*
 * Carries one HTTP reply: a success flag, a code string, a message and a payload of type T, read
 * and written through plain getters and setters.
 */
package com.velnoza.libraryplus.net.api;

import java.io.Serializable;

/**
 * http请求数据返回的公共字段
 *
 * @param <T> 数据类型
 */
public class ApiResponse<T> implements Serializable {
    private String Code;
    private Boolean IsSuccess;
    private T Data;
    private String Message;

    /**
     * Only the success flag is set here; code, data and message stay null until their setters run.
     */
    public  ApiResponse(Boolean IsSuccess){
        this.IsSuccess = IsSuccess;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public Boolean getSuccess() {
        return IsSuccess;
    }

    public void setSuccess(Boolean success) {
        this.IsSuccess = success;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        this.Data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }
}
