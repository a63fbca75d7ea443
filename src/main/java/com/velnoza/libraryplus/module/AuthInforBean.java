/*
 * Mutable record of a user's authentication details for one library: library and user ids, a user
 * key, card, education, faculty, identity, password and organisation info, plus its own record id,
 * delete flag and timestamps. Each getter and setter stores or returns the value unchanged with no
 * checks, so nulls and any int pass straight through. It is serializable through ABase, and
 * default Java serialization matches fields by name, so renaming a field changes the serialized
 * form.
 */
package com.velnoza.libraryplus.module;

public class AuthInforBean extends ABase {

    /**
     * Ids are plain ints, so an id that was never set reads as 0 rather than null.
     */
    private int LibraryId;
    private int UserId;
    private String UserKey;
    private String Card;
    private String Education;
    private String Faculty;
    private String RegIdentity;
    private String Password;
    private String OrgUserInfo;
    private int Id;
    /**
     * The delete flag is an int, not a boolean; this class gives its values no meaning and never
     * checks them.
     */
    private int IsDelete;
    /**
     * Timestamps are kept as strings and never parsed here, so their format is whatever the setter
     * was given.
     */
    private String CreateTime;
    private String UpdateTime;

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

    public String getUserKey() {
        return UserKey;
    }

    public void setUserKey(String UserKey) {
        this.UserKey = UserKey;
    }

    public String getCard() {
        return Card;
    }

    public void setCard(String Card) {
        this.Card = Card;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String Education) {
        this.Education = Education;
    }

    public String getFaculty() {
        return Faculty;
    }

    public void setFaculty(String Faculty) {
        this.Faculty = Faculty;
    }

    public String getRegIdentity() {
        return RegIdentity;
    }

    public void setRegIdentity(String RegIdentity) {
        this.RegIdentity = RegIdentity;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getOrgUserInfo() {
        return OrgUserInfo;
    }

    public void setOrgUserInfo(String OrgUserInfo) {
        this.OrgUserInfo = OrgUserInfo;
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
