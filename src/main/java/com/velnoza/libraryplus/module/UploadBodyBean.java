/*
 * Gathers the request parameters for a file upload: platform, library and user ids, a resource
 * type, the files with their hashes, and attributes.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

/**
 * 上传文件的请求参数
 */
public class UploadBodyBean extends ABase {
	private String Platform;
	private int LibraryId;
	private int UserId;
	private String ResourceType;
	private List<UploadMD5Bean> Files;
	/**
	 * Attributes can be attached here for the whole request, and also per file in each
	 * UploadMD5Bean.
	 */
	private List<AttributesBean> Attributes;

	public String getPlatform() {
		return Platform;
	}

	public void setPlatform(String platform) {
		Platform = platform;
	}

	public int getLibraryId() {
		return LibraryId;
	}

	public void setLibraryId(int libraryId) {
		LibraryId = libraryId;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public String getResourceType() {
		return ResourceType;
	}

	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
	}

	public List<UploadMD5Bean> getFiles() {
		return Files;
	}

	public void setFiles(List<UploadMD5Bean> files) {
		Files = files;
	}

	public List<AttributesBean> getAttributes() {
		return Attributes;
	}

	public void setAttributes(List<AttributesBean> attributes) {
		Attributes = attributes;
	}
}
