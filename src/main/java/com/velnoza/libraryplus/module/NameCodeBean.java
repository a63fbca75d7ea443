/*
 * Pairs a Name string with a Code string. Both are null until their setters run, and the class
 * extends nothing besides Object.
 */
package com.velnoza.libraryplus.module;

public class NameCodeBean {
	private String Name;
	private String Code;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		this.Code = code;
	}
}
