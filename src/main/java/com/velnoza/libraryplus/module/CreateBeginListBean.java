/*
 * Response wrapper holding a success flag, a message and the list of CreateBeginBean field
 * definitions. Getters and setters are provided for the flag and the list.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class CreateBeginListBean extends ABase {

    private boolean IsSuccess;
    private String Message;
    private List<CreateBeginBean> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public List<CreateBeginBean> getData() {
        return Data;
    }

    public void setData(List<CreateBeginBean> Data) {
        this.Data = Data;
    }


}
