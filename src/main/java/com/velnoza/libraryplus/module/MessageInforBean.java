/*
 * Holds one message entry: its text, link and link label, owning library and user, a target id and
 * type, a message type, read and go flags, and record bookkeeping fields. Unlike the other beans
 * here except NameCodeBean, it does not extend ABase. It declares a single two-argument
 * constructor, so it has no no-argument constructor.
 */
package com.velnoza.libraryplus.module;

public class MessageInforBean {

	private String Content;
	private String Url;
	private int LibraryId;
	private int UserId;
	/**
	 * Target is an int and TargetType is a string. They are set separately, so nothing here keeps
	 * them consistent.
	 */
	private int Target;
	private String TargetType;
	private String MsgType;
	private String UrlName;
	/**
	 * The only flag the constructor sets. CanGo starts false.
	 */
	private boolean IsRead;
	private boolean CanGo;
	private int Id;
	private int IsDelete;
	private String CreateTime;
	private String UpdateTime;

	// 自定义数据
	public MessageInforBean(String MsgType, boolean IsRead) {
		// Only MsgType and IsRead are filled here. Every other field keeps its Java default (null
		// strings, 0 ints, false CanGo) until its setter runs.
		super();
		this.MsgType = MsgType;
		this.IsRead = IsRead;
	}

	public int getLibraryId() {
		return LibraryId;
	}

	public void setLibraryId(int LibraryId) {
		this.LibraryId = LibraryId;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int UserId) {
		this.UserId = UserId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String Url) {
		this.Url = Url;
	}

	public int getTarget() {
		return Target;
	}

	public void setTarget(int Target) {
		this.Target = Target;
	}

	public String getTargetType() {
		return TargetType;
	}

	public void setTargetType(String TargetType) {
		this.TargetType = TargetType;
	}

	public String getMsgType() {
		return MsgType;
	}

	public void setMsgType(String MsgType) {
		this.MsgType = MsgType;
	}

	public String getUrlName() {
		return UrlName;
	}

	public void setUrlName(String UrlName) {
		this.UrlName = UrlName;
	}

	public boolean isIsRead() {
		return IsRead;
	}

	public void setIsRead(boolean IsRead) {
		this.IsRead = IsRead;
	}

	public boolean isCanGo() {
		return CanGo;
	}

	public void setCanGo(boolean CanGo) {
		this.CanGo = CanGo;
	}

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public int getIsDelete() {
		return IsDelete;
	}

	public void setIsDelete(int IsDelete) {
		this.IsDelete = IsDelete;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String UpdateTime) {
		this.UpdateTime = UpdateTime;
	}
}
