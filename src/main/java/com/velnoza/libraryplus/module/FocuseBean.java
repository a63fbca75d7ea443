/*
 * Holds one followed-account entry with ids, names, a cover image, publish and check counts, a
 * role and a followed flag, each kept exactly as set.
 */
package com.velnoza.libraryplus.module;

public class FocuseBean extends ABase {

	private int Id;
	/**
	 * Typed Object rather than int, so it can hold any type or null, and callers must check its
	 * type before use. MineDetailBean declares its LibraryId as an int instead.
	 */
	private Object LibraryId;
	private String LibraryName;
	private String NickName;
	private String CoverImg;
	private int PublishCount;
	private int CheckCount;
	private String Role;
	/**
	 * The getter is named isIsFollowed because the field name itself starts with Is. The flag is
	 * false until set.
	 */
	private boolean IsFollowed;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public Object getLibraryId() {
		return LibraryId;
	}
	public void setLibraryId(Object libraryId) {
		LibraryId = libraryId;
	}
	public String getLibraryName() {
		return LibraryName;
	}
	public void setLibraryName(String libraryName) {
		LibraryName = libraryName;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public String getCoverImg() {
		return CoverImg;
	}
	public void setCoverImg(String coverImg) {
		CoverImg = coverImg;
	}
	public int getPublishCount() {
		return PublishCount;
	}
	public void setPublishCount(int publishCount) {
		PublishCount = publishCount;
	}
	public int getCheckCount() {
		return CheckCount;
	}
	public void setCheckCount(int checkCount) {
		CheckCount = checkCount;
	}
	public String getRole() {
		return Role;
	}
	public void setRole(String role) {
		Role = role;
	}
	public boolean isIsFollowed() {
		return IsFollowed;
	}
	public void setIsFollowed(boolean isFollowed) {
		IsFollowed = isFollowed;
	}


}
