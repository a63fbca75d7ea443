/*
 * Holds a user's profile as returned in the JSON sample below, with one plain getter and setter
 * per field and no logic of its own. Most fields mirror the sample's keys, while LibraryId,
 * AuthInfo and WXBinded appear only in the class.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

/**
 * "Data": {
 * "Id": 11,  //用户id
 * "LibraryName": "",//馆名
 * "NickName": "",  //昵称
 * "CoverImg": "", //头像地址
 * "Gender": 2, //性别
 * "Phone": "", //手机号
 * "UnionId": "", //微信平台唯一标识
 * "LoginTime": "",   //最后一次登录时间
 * "PlatForm": "WeChat", //平台
 * "PublishCount": 1511, //发布总数
 * "PublishFileCount": "", //文件数
 * "CheckCount": 87,      //审核总数
 * "Status": 1,  //状态
 * "Role": "WildUser", //角色
 * "IsChecker": 0, //是否审核人不是
 * "ChildId": 0,
 * "ProvinceId": "",
 * "Province": "", //省
 * "CityId": "",
 * "City": "", //市
 * "CountyId": "",
 * "County": "", //区
 * "IsShare": "true", //是否可以共享
 * "IsDelete": 0,
 * "CreateTime": "",
 * "UpdateTime": "",
 * "Schools": [] //关联的的区域信息 ， 野生用户 没有
 * }
 */
public class UserBean extends ABase {
	private int Id;
	private int LibraryId;//	学校ID
	private String LibraryName;//	学校名称
	private String NickName;//	名称
	private String CoverImg;// 用户头像
	private int Gender; //0:未填写 1:男:2女
	private String Phone;
	private String UnionId;
	/**
	 * Times are kept as the raw strings received, not parsed into dates.
	 */
	private String LoginTime;
	private String PlatForm;
	/**
	 * This is an int, while PublishFileCount below is a String, so the two counts must be
	 * converted before they can be compared or added.
	 */
	private int PublishCount;
	private String PublishFileCount;//即需要审核的文件个数
	private int CheckCount;
	private int Status;
	private String Role;
	/**
	 * An int flag rather than a boolean; the sample shows 0 for a user who is not a checker.
	 */
	private int IsChecker;//是审核员
	private int ChildId;
	/**
	 * The region ids are Strings, as the sample gives them as text, whereas ChildId above is an
	 * int.
	 */
	private String ProvinceId;//省Id
	private String Province;//省
	private String CityId;//市Id
	private String City;//市
	private String CountyId;//县Id
	private String County;//县
	/**
	 * A String such as "true" rather than a boolean, so callers have to compare it as text.
	 */
	private String IsShare;//是否可以共享
	private int IsDelete;
	private String CreateTime;
	private String UpdateTime;
	/**
	 * Nested authentication details, which stay null until set because nothing in this class
	 * creates one.
	 */
	private AuthInforBean AuthInfo;//认证信息
	/**
	 * Boolean field whose getter uses the is-prefix form, isWXBinded.
	 */
	private boolean WXBinded;//是否绑定微信
	/**
	 * According to the sample, this list is empty for wild users (Role "WildUser").
	 */
	private List<SchoolInforBean> Schools;//	所属学校

	public int getLibraryId() {
		return LibraryId;
	}

	public void setLibraryId(int libraryId) {
		LibraryId = libraryId;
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

	public int getGender() {
		return Gender;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getUnionId() {
		return UnionId;
	}

	public void setUnionId(String unionId) {
		UnionId = unionId;
	}

	public String getLoginTime() {
		return LoginTime;
	}

	public void setLoginTime(String loginTime) {
		LoginTime = loginTime;
	}

	public String getPlatForm() {
		return PlatForm;
	}

	public void setPlatForm(String platForm) {
		PlatForm = platForm;
	}

	public int getPublishCount() {
		return PublishCount;
	}

	public void setPublishCount(int publishCount) {
		PublishCount = publishCount;
	}

	public String getPublishFileCount() {
		return PublishFileCount;
	}

	public void setPublishFileCount(String publishFileCount) {
		PublishFileCount = publishFileCount;
	}

	public int getCheckCount() {
		return CheckCount;
	}

	public void setCheckCount(int checkCount) {
		CheckCount = checkCount;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getRole() {
		return Role;
	}

	public void setRole(String role) {
		Role = role;
	}

	public int getIsChecker() {
		return IsChecker;
	}

	public void setIsChecker(int isChecker) {
		IsChecker = isChecker;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getProvinceId() {
		return ProvinceId;
	}

	public void setProvinceId(String provinceId) {
		ProvinceId = provinceId;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getCityId() {
		return CityId;
	}

	public void setCityId(String cityId) {
		CityId = cityId;
	}

	public String getCounty() {
		return County;
	}

	public void setCounty(String county) {
		County = county;
	}

	public String getCountyId() {
		return CountyId;
	}

	public void setCountyId(String countyId) {
		CountyId = countyId;
	}

	public String getIsShare() {
		return IsShare;
	}

	public void setIsShare(String isShare) {
		IsShare = isShare;
	}

	public String getLibraryName() {
		return LibraryName;
	}

	public void setLibraryName(String libraryName) {
		LibraryName = libraryName;
	}

	public int getChildId() {
		return ChildId;
	}

	public void setChildId(int childId) {
		ChildId = childId;
	}

	public AuthInforBean getAuthInfo() {
		return AuthInfo;
	}

	public void setAuthInfo(AuthInforBean authInfo) {
		AuthInfo = authInfo;
	}

	public boolean isWXBinded() {
		return WXBinded;
	}

	/**
	 * The parameter has the same name as the field, so the assignment needs this. to reach the
	 * field. Without it, the parameter would be assigned to itself.
	 */
	public void setWXBinded(boolean WXBinded) {
		this.WXBinded = WXBinded;
	}

	public List<SchoolInforBean> getSchools() {
		return Schools;
	}

	public void setSchools(List<SchoolInforBean> schools) {
		Schools = schools;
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
