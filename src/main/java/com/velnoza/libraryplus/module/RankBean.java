/*
 * Holds one library's id, name, cover image url, file count and user count. The class has only
 * plain getters and setters and no other logic.
 */
package com.velnoza.libraryplus.module;

/**
 * One library, as listed by ListAll and Rank.
 */
public class RankBean extends ABase {

    private int Id;
    private String Name;
    private String CoverImg;
    /**
     * FileCount and UserCount are ints, so each reads 0 until it is set.
     */
    private int FileCount;
    private int UserCount;
    /**
     * Not 0 when readers of this library may bind their reader account.
     */
    private int IsAutoAuth;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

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

    public int getFileCount() {
        return FileCount;
    }

    public void setFileCount(int FileCount) {
        this.FileCount = FileCount;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int UserCount) {
        this.UserCount = UserCount;
    }

    /**
     * Kept as an int, so callers compare it with 0 rather than reading it as a boolean.
     */
    public int getIsAutoAuth() {
        return IsAutoAuth;
    }

    public void setIsAutoAuth(int IsAutoAuth) {
        this.IsAutoAuth = IsAutoAuth;
    }

}
