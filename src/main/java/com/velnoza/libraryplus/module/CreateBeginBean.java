/*
 * Describes one input field definition for a library: code, name, index type, attribute type,
 * length limits, sort order, required and status flags, default value, placeholder, a raw Values
 * string and a ValuesModel list of named option entries with sort ids. It also carries two
 * lower-case slots, a KeyValuesBean and a writeString, next to the capitalized fields. Each getter
 * and setter stores or returns its value unchanged. No setter checks one field against another,
 * such as MinLength against MaxLength, or IsRequired against the written string.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class CreateBeginBean extends ABase {

    /**
     * This class only stores keyValuesBean and writeString; it never relates them to Values,
     * DefaultValue or ValuesModel.
     */
    private KeyValuesBean keyValuesBean;
    private String writeString;
    private int LibraryId;
    private String IndexType;
    private String Code;
    private String Name;
    /**
     * MinLength and MaxLength are plain ints with no check between them. A minimum of 5 with a
     * maximum of 2, or a maximum of 0, is kept exactly as given.
     */
    private int MinLength;
    private int MaxLength;
    private int SortId;
    private String AttributeType;
    /**
     * Values is one raw string and ValuesModel is a separate list; nothing here derives one from
     * the other or keeps them consistent.
     */
    private String Values;
    private String DefaultValue;
    private String PlaceHolder;
    /**
     * IsRequired and Status are int flags; the class gives their values no meaning and checks no
     * range.
     */
    private int IsRequired;
    private int Status;
    private int Id;
    private int IsDelete;
    private String CreateTime;
    private String UpdateTime;
    /**
     * ValuesModel is stored by reference and stays null until set.
     */
    private List<ValuesModelBean> ValuesModel;

    public KeyValuesBean getKeyValuesBean() {
        return keyValuesBean;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    public void setKeyValuesBean(KeyValuesBean keyValuesBean) {
        this.keyValuesBean = keyValuesBean;
    }

    public String getWriteString() {
        return writeString;
    }

    public void setWriteString(String writeString) {
        this.writeString = writeString;
    }

    public String getPlaceHolder() {
        return PlaceHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        PlaceHolder = placeHolder;
    }

    public int getLibraryId() {
        return LibraryId;
    }

    public void setLibraryId(int LibraryId) {
        this.LibraryId = LibraryId;
    }

    public String getIndexType() {
        return IndexType;
    }

    public void setIndexType(String IndexType) {
        this.IndexType = IndexType;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getMinLength() {
        return MinLength;
    }

    public void setMinLength(int MinLength) {
        this.MinLength = MinLength;
    }

    public int getMaxLength() {
        return MaxLength;
    }

    public void setMaxLength(int MaxLength) {
        this.MaxLength = MaxLength;
    }

    public String getAttributeType() {
        return AttributeType;
    }

    public void setAttributeType(String AttributeType) {
        this.AttributeType = AttributeType;
    }

    public String getValues() {
        return Values;
    }

    public void setValues(String Values) {
        this.Values = Values;
    }

    public int getSortId() {
        return SortId;
    }

    public void setSortId(int SortId) {
        this.SortId = SortId;
    }

    public int getIsRequired() {
        return IsRequired;
    }

    public void setIsRequired(int IsRequired) {
        this.IsRequired = IsRequired;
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

    public List<ValuesModelBean> getValuesModel() {
        return ValuesModel;
    }

    public void setValuesModel(List<ValuesModelBean> valuesModel) {
        ValuesModel = valuesModel;
    }



    /**
     * Option entry with a name and a sort id. Nothing here sorts a ValuesModel list by SortId, so
     * callers that need that order must sort it themselves.
     */
    public static class ValuesModelBean extends ABase{

        private String Name;
        private int SortId;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getSortId() {
            return SortId;
        }

        public void setSortId(int SortId) {
            this.SortId = SortId;
        }
    }
}
