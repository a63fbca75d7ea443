/*
 * Wraps the answer that lists subject nodes, with the usual success flag, message, error details
 * and code.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class SubJectListBean extends ABase {

    private boolean IsSuccess;
    private String Message;
    private Object ErrorDic;
    private String Code;
    /**
     * A flat list: parents and children sit side by side and are told apart by ParentId, which is
     * 0 for a root.
     */
    private List<SubJectBean> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public Object getErrorDic() {
        return ErrorDic;
    }

    public void setErrorDic(Object ErrorDic) {
        this.ErrorDic = ErrorDic;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * Returns the held list itself, or null when it was never set.
     */
    public List<SubJectBean> getData() {
        return Data;
    }

    public void setData(List<SubJectBean> Data) {
        this.Data = Data;
    }

}
