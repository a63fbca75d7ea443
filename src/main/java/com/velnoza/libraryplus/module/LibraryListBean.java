/*
 * Wraps a response made of a success flag, a message, an error object, a code string and a list of
 * LibraryBean items, all stored as given.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class LibraryListBean extends ABase {

	/**
	 * Read through isIsSuccess. Data is a separate field and can still be null whether this flag
	 * is true or false.
	 */
	private boolean IsSuccess;
	private String Message;
	/**
	 * Typed Object, so its shape is not fixed here, and callers must check its type before use.
	 */
	private Object ErrorDic;
	private String Code;
	private List<LibraryBean> Data;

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

	public List<LibraryBean> getData() {
		return Data;
	}

	public void setData(List<LibraryBean> Data) {
		this.Data = Data;
	}
}
