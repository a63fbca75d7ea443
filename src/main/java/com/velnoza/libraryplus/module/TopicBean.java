/*
 * Holds one topic record shaped like the JSON sample below, with plain getters and setters. It
 * also implements the ABaseDate accessors, so a topic can be read the same way as other items:
 * name, file count and id pass straight through, while path, parent id and type return fixed
 * values.
 */
package com.velnoza.libraryplus.module;

/**
 * “Data”: [
 {
 “Id”: 4,  主键
 “LibraryId”: 3,  学校ID
 “Name”: “dd”,主题名称
 "FileCount": 100,文件数
 “Status”, 状态
 “CreateTime”,
 “UpdateTime”,
 “IsDelete”: 0
 },
 ]
 */
public class TopicBean extends ABase implements ABaseDate{
	private int LibraryId;
	private String Name;
	private int Status;
	private int FileCount;//有多少文件
	private int Id;
	private int IsDelete;
	private String CreateTime;
	private String UpdateTime;

	public int getLibraryId() {
		return LibraryId;
	}

	public void setLibraryId(int libraryId) {
		LibraryId = libraryId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getFileCount() {
		return FileCount;
	}

	public void setFileCount(int fileCount) {
		FileCount = fileCount;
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

	@Override
	public String getNameOrTitle() {
		return getName();
	}

	@Override
	public int getSizeOrCourt() {
		return getFileCount();
	}

	@Override
	public int getMyId() {
		return getId();
	}

	/**
	 * Topics carry no image or file path, so this returns an empty string rather than null.
	 */
	@Override
	public String getImageOrFilePath() {
		return "";
	}

	/**
	 * Always 0, since a topic has no parent id here.
	 */
	@Override
	public int getMyParentId() {
		return 0;
	}

	/**
	 * Returns the fixed tag "topic" rather than the numeric Status field, which can only be read
	 * through getStatus.
	 */
	@Override
	public String getStatusOrType() {
		return "topic";
	}
}
