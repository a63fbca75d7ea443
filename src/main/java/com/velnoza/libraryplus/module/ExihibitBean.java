/*
 * Holds one exhibition record as plain mutable state. Every field is private and is reached only
 * through a matching getter and setter, which store or return the value unchanged. There is no
 * validation, parsing or default beyond Java's own (0, false, null). Date and time values stay as
 * the strings that were set, so any comparison between the sign-up, run and check windows has to
 * happen wherever they are read. ExihibitListBean carries these records in its DataList.
 */
package com.velnoza.libraryplus.module;

public class ExihibitBean extends ABase {

	/**
	 * Set on its own. Nothing here derives it from SignUpStartTime or SignUpEndTime, so whoever
	 * fills the bean must keep the flag and those two times consistent.
	 */
	private boolean CanSignUp;
	private int LibraryId;
	private int UserId;
	private int CategoryId;
	private String Title;
	private String Info;
	/**
	 * The six window strings (sign-up, run and check) are never parsed or ordered against each
	 * other here, so an end earlier than its start is stored as given.
	 */
	private String SignUpStartTime;
	private String SignUpEndTime;
	private String StartTime;
	private String EndTime;
	private String CheckStartTime;
	private String CheckEndTime;
	/**
	 * Kept as free text, and no set of allowed values is checked.
	 */
	private String ResourceType;
	private String Reason;
	private String PCImage;
	private String PCColor;
	private String WapImage;
	private String WapColor;
	private String Preview;
	private String Poster;
	private String ExhibitionSource;
	/**
	 * Status and IsDelete are raw ints with no named constants in this class, so their meaning
	 * lives with the code that reads them. An unset bean reports 0 for both.
	 */
	private int Status;
	/**
	 * Reads 0 until setId is called, so 0 here cannot be told apart from an id that was never set.
	 */
	private int Id;
	private int IsDelete;
	private String CreateTime;
	private String UpdateTime;

	public boolean isCanSignUp() {
		return CanSignUp;
	}

	public void setCanSignUp(boolean CanSignUp) {
		this.CanSignUp = CanSignUp;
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

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int CategoryId) {
		this.CategoryId = CategoryId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public String getInfo() {
		return Info;
	}

	public void setInfo(String Info) {
		this.Info = Info;
	}

	public String getSignUpStartTime() {
		return SignUpStartTime;
	}

	public void setSignUpStartTime(String SignUpStartTime) {
		this.SignUpStartTime = SignUpStartTime;
	}

	public String getSignUpEndTime() {
		return SignUpEndTime;
	}

	public void setSignUpEndTime(String SignUpEndTime) {
		this.SignUpEndTime = SignUpEndTime;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String StartTime) {
		this.StartTime = StartTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String EndTime) {
		this.EndTime = EndTime;
	}

	public String getResourceType() {
		return ResourceType;
	}

	public void setResourceType(String ResourceType) {
		this.ResourceType = ResourceType;
	}

	public String getReason() {
		return Reason;
	}

	public void setReason(String Reason) {
		this.Reason = Reason;
	}

	public String getPCImage() {
		return PCImage;
	}

	public void setPCImage(String PCImage) {
		this.PCImage = PCImage;
	}

	public String getPCColor() {
		return PCColor;
	}

	public void setPCColor(String PCColor) {
		this.PCColor = PCColor;
	}

	public String getWapImage() {
		return WapImage;
	}

	public void setWapImage(String WapImage) {
		this.WapImage = WapImage;
	}

	public String getWapColor() {
		return WapColor;
	}

	public void setWapColor(String WapColor) {
		this.WapColor = WapColor;
	}

	public String getPreview() {
		return Preview;
	}

	public void setPreview(String Preview) {
		this.Preview = Preview;
	}

	public String getPoster() {
		return Poster;
	}

	public void setPoster(String Poster) {
		this.Poster = Poster;
	}

	public String getExhibitionSource() {
		return ExhibitionSource;
	}

	public void setExhibitionSource(String ExhibitionSource) {
		this.ExhibitionSource = ExhibitionSource;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int Status) {
		this.Status = Status;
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

	public String getCheckStartTime() {
		return CheckStartTime;
	}

	/**
	 * Unlike the setters above, these two assign the field without this. The parameter name starts
	 * lowercase, so it does not shadow the field.
	 */
	public void setCheckStartTime(String checkStartTime) {
		CheckStartTime = checkStartTime;
	}

	public String getCheckEndTime() {
		return CheckEndTime;
	}

	public void setCheckEndTime(String checkEndTime) {
		CheckEndTime = checkEndTime;
	}
}
