/*
 * Response wrapper for a city list: a success flag, a message and a list of DataBean entries. Each
 * entry carries a name, parent id, level and sort id plus record fields. Each entry also
 * implements IPickerViewData, so a picker from the contrarywind pickerview library can show it
 * directly with its name as the label.
 */
package com.velnoza.libraryplus.module;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CitysBean extends ABase {

    /**
     * The getter is named isIsSuccess because the field name itself starts with Is.
     */
    private boolean IsSuccess;
    private String Message;
    /**
     * Data is stored and returned by reference and stays null until set.
     */
    private List<DataBean> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * DataBean implements only IPickerViewData and does not extend ABase, unlike the outer class.
     */
    public static class DataBean implements IPickerViewData {

        private String Name;
        private int ParentId;
        private int Level;
        private int SortId;
        private int Id;
        /**
         * The delete flag is an int; nothing here gives its values a meaning.
         */
        private int IsDelete;
        private String CreateTime;
        private String UpdateTime;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public int getSortId() {
            return SortId;
        }

        public void setSortId(int SortId) {
            this.SortId = SortId;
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


        /**
         * Returns the Name unchanged, so an entry with a null name gives the picker a null label.
         */
        @Override
        public String getPickerViewText() {
            return getName();
        }
    }
}
