/*
 * Uses the same response-wrapper layout as LibraryListBean, except that its Data list holds
 * MessageInforBean items.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class MessageBean extends ABase {

	private boolean IsSuccess;
	private String Message;
	private Object ErrorDic;
	private String Code;
	/**
	 * Null until set. MessageInforBean declares only a two-argument constructor, so any code that
	 * builds these items must supply a message type and a read flag.
	 */
	private List<MessageInforBean> Data;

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

	public List<MessageInforBean> getData() {
		return Data;
	}

	public void setData(List<MessageInforBean> Data) {
		this.Data = Data;
	}
}
