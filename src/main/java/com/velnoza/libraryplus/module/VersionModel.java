/*
 * Describes an app version record from the response sampled below: version string, platform,
 * update link, update notes and record timestamps, all with plain accessors.
 */
package com.velnoza.libraryplus.module;

/**
 * {"Data": {
 * "Id": 1,
 * "Version": "1.0.1",
 * "PlatForm": "ios",
 * "AppUrl": "需要更新的接口",
 * "UpdateContent"：”更新内容": "描述多个用^隔开",
 * "IsDelete": 0,
 * "CreateTime": "",
 * "UpdateTime": ""
 * },}
 */
public class VersionModel extends ABase {
	/**
	 * Several fields share one declaration line, but each still has its own getter and setter
	 * below.
	 */
	private String Version, PlatForm,AppUrl,UpdateContent;
	private int Id, IsDelete;
	private String CreateTime, UpdateTime;
	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public String getPlatForm() {
		return PlatForm;
	}
	public void setPlatForm(String platForm) {
		PlatForm = platForm;
	}
	public String getAppUrl() {
		return AppUrl;
	}
	public void setAppUrl(String appUrl) {
		AppUrl = appUrl;
	}
	/**
	 * Returned as one raw string. In the sample, multiple notes are joined with ^, so a caller
	 * splits on ^ to list them.
	 */
	public String getUpdateContent() {
		return UpdateContent;
	}
	public void setUpdateContent(String updateContent) {
		UpdateContent = updateContent;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getIsDelete() {
		return IsDelete;
	}
	public void setIsDelete(int isDelete) {
		IsDelete = isDelete;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	

}
