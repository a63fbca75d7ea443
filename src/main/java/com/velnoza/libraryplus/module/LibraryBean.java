/*
 * Holds one library record with location names and ids, contact details, counts, status and
 * expiry. It also exposes the record through the ABaseDate interface methods, which map onto the
 * bean's own fields: the name serves as the title, the cover image as the path and FileCount as
 * the size. The two id methods return fixed zeros and the status method returns a fixed string.
 * Code that reads libraries through that interface therefore sees the same ids and status for
 * every library.
 */
package com.velnoza.libraryplus.module;

public class LibraryBean extends ABase implements ABaseDate {
	private String Name;
	private String CoverImg;
	private String Info;
	private String Province;
	/**
	 * ProvinceId, CityId and CountyId are typed Object, so each can hold any type or null. Read
	 * them with a type check rather than a cast to a fixed type.
	 */
	private Object ProvinceId;
	private String City;
	private Object CityId;
	private String County;
	private Object CountyId;
	private String Address;
	private String LinkMan;
	private String LinkPhone;
	private int UserCount;
	private int ResourceCount;
	private int FileCount;
	private int Status;
	private int IsShare;
	/**
	 * Stored as a string with no parsing, so nothing here compares it to the current time.
	 */
	private String ExpireTime;
	private int Id;
	private int IsDelete;
	private String CreateTime;
	private String UpdateTime;

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getCoverImg() {
		return CoverImg;
	}

	public void setCoverImg(String CoverImg) {
		this.CoverImg = CoverImg;
	}

	public String getInfo() {
		return Info;
	}

	public void setInfo(String Info) {
		this.Info = Info;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String Province) {
		this.Province = Province;
	}

	public Object getProvinceId() {
		return ProvinceId;
	}

	public void setProvinceId(Object ProvinceId) {
		this.ProvinceId = ProvinceId;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String City) {
		this.City = City;
	}

	public Object getCityId() {
		return CityId;
	}

	public void setCityId(Object CityId) {
		this.CityId = CityId;
	}

	public String getCounty() {
		return County;
	}

	public void setCounty(String County) {
		this.County = County;
	}

	public Object getCountyId() {
		return CountyId;
	}

	public void setCountyId(Object CountyId) {
		this.CountyId = CountyId;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	public String getLinkMan() {
		return LinkMan;
	}

	public void setLinkMan(String LinkMan) {
		this.LinkMan = LinkMan;
	}

	public String getLinkPhone() {
		return LinkPhone;
	}

	public void setLinkPhone(String LinkPhone) {
		this.LinkPhone = LinkPhone;
	}

	public int getUserCount() {
		return UserCount;
	}

	public void setUserCount(int UserCount) {
		this.UserCount = UserCount;
	}

	public int getResourceCount() {
		return ResourceCount;
	}

	public void setResourceCount(int ResourceCount) {
		this.ResourceCount = ResourceCount;
	}

	public int getFileCount() {
		return FileCount;
	}

	public void setFileCount(int FileCount) {
		this.FileCount = FileCount;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int Status) {
		this.Status = Status;
	}

	public int getIsShare() {
		return IsShare;
	}

	public void setIsShare(int IsShare) {
		this.IsShare = IsShare;
	}

	public String getExpireTime() {
		return ExpireTime;
	}

	public void setExpireTime(String ExpireTime) {
		this.ExpireTime = ExpireTime;
	}

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	/**
	 * Returns 0 whatever Id holds, so getId and getMyId can disagree. Use getId for this library's
	 * own id.
	 */
	@Override
	public int getMyId() {
		return 0;
	}

	/**
	 * Also a constant 0, independent of every field of this bean.
	 */
	@Override
	public int getMyParentId() {
		return 0;
	}

	/**
	 * Goes through getName, so it returns null until setName is called.
	 */
	@Override
	public String getNameOrTitle() {
		return getName();
	}

	/**
	 * Returns the cover image, so an unset CoverImg yields null here.
	 */
	@Override
	public String getImageOrFilePath() {
		return getCoverImg();
	}

	/**
	 * Always returns the literal "share", regardless of Status or IsShare, so every library
	 * reports the same value.
	 */
	@Override
	public String getStatusOrType() {
		return "share";
	}

	/**
	 * Reports FileCount, not ResourceCount or UserCount. For example, a library with FileCount 12
	 * and ResourceCount 30 returns 12.
	 */
	@Override
	public int getSizeOrCourt() {
		return getFileCount();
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
