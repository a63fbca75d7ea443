/*
 * One collected resource item: ids, type, title, description, preview, file count, level, a status
 * with its name, a platform with its name, creation time, an Unable flag and a separate isSelect
 * flag. Each getter and setter stores or returns its value unchanged.
 */
package com.velnoza.libraryplus.module;

public class CollectBean extends ABase  {

    private int Id;
    private int LibraryId;
    private String ResourceType;
    private String Title;
    private String Description;
    private String Preview;
    private int FileCount;
    private int LevelId;
    /**
     * Status and StatusName are separate fields; nothing here keeps them in step, so setting one
     * leaves the other as it was.
     */
    private int Status;
    private String StatusName;
    /**
     * Platform is typed Object while PlatformName is a String, so the raw value needs a runtime
     * type check before use.
     */
    private Object Platform;
    private String PlatformName;
    private String CreateTime;
    /**
     * Unable defaults to false and is read through isUnable.
     */
    private boolean Unable;
    /**
     * isSelect is the only lower-case field, and its accessors are isSelect and setSelect. It
     * defaults to false for each new bean.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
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

    public String getResourceType() {
        return ResourceType;
    }

    public void setResourceType(String ResourceType) {
        this.ResourceType = ResourceType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getPreview() {
        return Preview;
    }

    public void setPreview(String Preview) {
        this.Preview = Preview;
    }

    public int getFileCount() {
        return FileCount;
    }

    public void setFileCount(int FileCount) {
        this.FileCount = FileCount;
    }

    public int getLevelId() {
        return LevelId;
    }

    public void setLevelId(int LevelId) {
        this.LevelId = LevelId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public Object getPlatform() {
        return Platform;
    }

    public void setPlatform(Object Platform) {
        this.Platform = Platform;
    }

    public String getPlatformName() {
        return PlatformName;
    }

    public void setPlatformName(String PlatformName) {
        this.PlatformName = PlatformName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public boolean isUnable() {
        return Unable;
    }

    public void setUnable(boolean Unable) {
        this.Unable = Unable;
    }


}
