/*
 * Holds the data for sharing a mini program page on WeChat, as returned in the response sketched
 * below. It covers the web page URL, mini program user name, page path, share-ticket flag, program
 * type, title, description and thumbnail, each with a plain getter and setter.
 */
package com.velnoza.libraryplus.module;

/**
 * {"Data": {
 * "WebpageUrl": "http://weixin.qq.com",
 * "UserName": "gh_xxxxxxxxxxxx",
 * "Path": "pages/book/detail?id=97xxxx",
 * "WithShareTicket": true,
 * "MiniprogramType": 1,
 * "Title": "小程序title",
 * "Description": "小程序描述",
 * "ThumbData": "BASE64的图片数据"
 * },}
 */
public class WxShareInfoModel extends ABase {
	private String WebpageUrl;
	private String UserName;
	private boolean WithShareTicket;
	private int MiniprogramType;
	private String Title;
	private String Description;
	/**
	 * The thumbnail arrives as Base64 text, per the sample, so it must be decoded before it can be
	 * used as image bytes.
	 */
	private String ThumbData;
	public String getWebpageUrl() {
		return WebpageUrl;
	}
	public void setWebpageUrl(String webpageUrl) {
		WebpageUrl = webpageUrl;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getPath() {
		return Path;
	}
	public void setPath(String path) {
		Path = path;
	}
	public boolean isWithShareTicket() {
		return WithShareTicket;
	}
	public void setWithShareTicket(boolean withShareTicket) {
		WithShareTicket = withShareTicket;
	}
	public int getMiniprogramType() {
		return MiniprogramType;
	}
	public void setMiniprogramType(int miniprogramType) {
		MiniprogramType = miniprogramType;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getThumbData() {
		return ThumbData;
	}
	public void setThumbData(String thumbData) {
		ThumbData = thumbData;
	}
	/**
	 * Declared after the accessors; Java lets getPath and setPath above use it whatever the order.
	 */
	private String Path;
}
