/*
 * Describes one stored file by id, save path and description, plus a list of AttributesBean
 * entries, with plain getters and setters that keep each value as given.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class FilesBean extends ABase {

	private int FileId;
	private String FileSavePath;
	private String FileDescription;
	/**
	 * Null until setAttributes is called, and the getter hands back that same list rather than a
	 * copy.
	 */
	private List<AttributesBean> Attributes;

	public int getFileId() {
		return FileId;
	}

	public void setFileId(int FileId) {
		this.FileId = FileId;
	}

	public String getFileSavePath() {
		return FileSavePath;
	}

	public void setFileSavePath(String FileSavePath) {
		this.FileSavePath = FileSavePath;
	}

	public String getFileDescription() {
		return FileDescription;
	}

	public void setFileDescription(String FileDescription) {
		this.FileDescription = FileDescription;
	}

	public List<AttributesBean> getAttributes() {
		return Attributes;
	}

	public void setAttributes(List<AttributesBean> Attributes) {
		this.Attributes = Attributes;
	}

}
