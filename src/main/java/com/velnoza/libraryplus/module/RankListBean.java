/*
 * Wraps a server answer whose Data is a list of RankBean. The success flag, message, error details
 * and code come with it.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class RankListBean extends ABase {

    private boolean IsSuccess;
    private String Message;
    private Object ErrorDic;
    private String Code;
    private List<RankBean> Data;

    /**
     * The getter keeps the "is" prefix in front of the field name IsSuccess.
     */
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
     * Returns the held list itself, or null when it was never set. Changes made to that list
     * change this bean.
     */
    public List<RankBean> getData() {
        return Data;
    }

    public void setData(List<RankBean> Data) {
        this.Data = Data;
    }

}
