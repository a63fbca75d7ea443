/*
 * Wraps a response whose Data is a list of name-code pairs, along with the reply's success flag,
 * message, error details and status code.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

/**
 * 类型的list
 */
public class TypeListBean extends ABase {
	private boolean IsSuccess;//	boolean	“true”
	private Object	Message;//	Object	”“
	private Object	ErrorDic;//	Object	{}
	/**
	 * Kept as a string, as in the sample value "1000", so compare it as text rather than as a
	 * number.
	 */
	private String Code;//	string	“1000”
	private List<NameCodeBean> Data;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public Object getMessage() {
		return Message;
	}

	public void setMessage(Object message) {
		Message = message;
	}

	public Object getErrorDic() {
		return ErrorDic;
	}

	public void setErrorDic(Object errorDic) {
		ErrorDic = errorDic;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public List<NameCodeBean> getData() {
		return Data;
	}

	public void setData(List<NameCodeBean> data) {
		Data = data;
	}
}
