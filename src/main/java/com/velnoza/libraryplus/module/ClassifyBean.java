/*
 * Category record that also implements ABaseDate, so category lists can be shown through the same
 * generic accessors as other items. Besides library id, name, parent id, type, sort order, file
 * count and record fields, it holds a list of integer years. The ABaseDate methods map onto these
 * fields: title to CateName, status or type to CateType, own and parent id to Id and ParentId. The
 * image path is always an empty string and the size is always 0.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class ClassifyBean extends ABase implements ABaseDate {

    private int LibraryId;
    private String CateName;
    private int ParentId;
    private String CateType;
    private int SortId;
    private int FileCount;
    private int Id;
    private int IsDelete;
    private String CreateTime;
    private String UpdateTime;
    /**
     * Years is stored by reference and is null until set.
     */
    private List<Integer> Years;


    /**
     * Sets only name, id and update time; every other field keeps its default of 0 or null. For
     * example, getMyParentId then returns 0 and getStatusOrType returns null.
     */
    public ClassifyBean(String cateName, int id, String updateTime) {
        CateName = cateName;
        Id = id;
        UpdateTime = updateTime;
    }

    /**
     * Leaves every field at its default, for code that fills the bean through setters.
     */
    public ClassifyBean() {
    }

    public int getLibraryId() {
        return LibraryId;
    }

    public void setLibraryId(int LibraryId) {
        this.LibraryId = LibraryId;
    }

    public String getCateName() {
        return CateName;
    }

    public void setCateName(String CateName) {
        this.CateName = CateName;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public String getCateType() {
        return CateType;
    }

    public void setCateType(String CateType) {
        this.CateType = CateType;
    }

    public int getSortId() {
        return SortId;
    }

    public void setSortId(int SortId) {
        this.SortId = SortId;
    }

    public int getFileCount() {
        return FileCount;
    }

    public void setFileCount(int FileCount) {
        this.FileCount = FileCount;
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

    public List<Integer> getYears() {
        return Years;
    }

    public void setYears(List<Integer> years) {
        Years = years;
    }

    /**
     * Categories hold no image or file path, so this returns an empty string rather than null.
     */
    @Override
    public String getImageOrFilePath() {
        return "";
    }

    @Override
    public String getStatusOrType() {
        return getCateType();
    }

    @Override
    public String getNameOrTitle() {
        return getCateName();
    }

    /**
     * Always 0 even though FileCount is held; callers that want the count must call getFileCount
     * directly.
     */
    @Override
    public int getSizeOrCourt() {
        return 0;
    }

    @Override
    public int getMyId() {
        return getId();
    }

    @Override
    public int getMyParentId() {
        return getParentId();
    }


}
