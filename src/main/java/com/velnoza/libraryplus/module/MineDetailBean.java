/*
 * Holds a user's profile summary: identity and library fields, publish and check tallies, a
 * library rank, a message flag and five more int counters. Each value is stored and returned as
 * given. No counter is derived from another here, so PublishCount and PublishListCount, for
 * example, can hold different numbers.
 */
package com.velnoza.libraryplus.module;

public class MineDetailBean extends ABase {

	private int Id;
	/**
	 * An int here, where FocuseBean types the same-named field as Object, so an unset value reads
	 * as 0 rather than null.
	 */
	private int LibraryId;
	private String NickName;
	private String CoverImg;
	private int PublishCount;
	private int CheckCount;
	private int Status;
	private String LibraryName;
	private String Role;
	/**
	 * Reads 0 until set, and the bean enforces no range on it.
	 */
	private int LibraryRank;
	/**
	 * A plain flag set by the caller and not computed from any message list.
	 */
	private boolean HaveMessage;

	/**
	 * These five counters are independent ints. None is summed or checked against CheckCount or
	 * PublishCount, so a caller that needs a total must add them itself.
	 */
	private int CollectCount;
	private int NeedCheckCount;
	private int CheckingCount;
	private int NoPassCount;
	private int PublishListCount;

	public int getPublishListCount() {
		return PublishListCount;
	}

	public void setPublishListCount(int publishListCount) {
		PublishListCount = publishListCount;
	}

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public int getLibraryId() {
		return LibraryId;
	}

	public void setLibraryId(int LibraryId) {
		this.LibraryId = LibraryId;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String NickName) {
		this.NickName = NickName;
	}

	public String getCoverImg() {
		return CoverImg;
	}

	public void setCoverImg(String CoverImg) {
		this.CoverImg = CoverImg;
	}

	public int getPublishCount() {
		return PublishCount;
	}

	public void setPublishCount(int PublishCount) {
		this.PublishCount = PublishCount;
	}

	public int getCheckCount() {
		return CheckCount;
	}

	public void setCheckCount(int CheckCount) {
		this.CheckCount = CheckCount;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int Status) {
		this.Status = Status;
	}

	public String getLibraryName() {
		return LibraryName;
	}

	public void setLibraryName(String LibraryName) {
		this.LibraryName = LibraryName;
	}

	public String getRole() {
		return Role;
	}

	public void setRole(String Role) {
		this.Role = Role;
	}

	public int getCollectCount() {
		return CollectCount;
	}

	public void setCollectCount(int collectCount) {
		CollectCount = collectCount;
	}

	public int getNeedCheckCount() {
		return NeedCheckCount;
	}

	public void setNeedCheckCount(int needCheckCount) {
		NeedCheckCount = needCheckCount;
	}

	public int getCheckingCount() {
		return CheckingCount;
	}

	public void setCheckingCount(int checkingCount) {
		CheckingCount = checkingCount;
	}

	public int getNoPassCount() {
		return NoPassCount;
	}

	public void setNoPassCount(int noPassCount) {
		NoPassCount = noPassCount;
	}

	public int getLibraryRank() {
		return LibraryRank;
	}

	public void setLibraryRank(int libraryRank) {
		LibraryRank = libraryRank;
	}

	public boolean isHaveMessage() {
		return HaveMessage;
	}

	public void setHaveMessage(boolean haveMessage) {
		HaveMessage = haveMessage;
	}
}
