/*
 * Describes one of the user's uploaded resources as it moves through review. It holds the status
 * code and name, title, type, preview, file count, the reasons it did not pass, and a log of
 * review steps. The nested LogsBean holds one step with its description and time, and Logs holds
 * these steps with the current step first.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

/**
 * Review status of one of my resources (MyResourceStatus).
 */
public class ResourseStatusBean extends ABase {

    private int Id;
    /**
     * 5 means published; only then can the detail page be opened.
     */
    private int Status;
    /**
     * StatusName is the readable text that goes with Status. Decisions test Status, so a check for
     * publishing compares Status with 5, not with this name.
     */
    private String StatusName;
    private String Title;
    private String ResourceType;
    private String Preview;
    private int FileCount;
    /**
     * NoPassReason and Problems carry the review's text when the resource did not pass. Both are
     * null until set.
     */
    private String NoPassReason;
    private String Problems;
    private List<LogsBean> Logs;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getResourceType() {
        return ResourceType;
    }

    public void setResourceType(String ResourceType) {
        this.ResourceType = ResourceType;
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

    public String getNoPassReason() {
        return NoPassReason;
    }

    public void setNoPassReason(String NoPassReason) {
        this.NoPassReason = NoPassReason;
    }

    public String getProblems() {
        return Problems;
    }

    public void setProblems(String Problems) {
        this.Problems = Problems;
    }

    /**
     * Returns the held list itself. A null or empty list has no current step, so check its size
     * before reading the first entry.
     */
    public List<LogsBean> getLogs() {
        return Logs;
    }

    public void setLogs(List<LogsBean> Logs) {
        this.Logs = Logs;
    }

    /**
     * One step of the review history. The first entry is the current step.
     */
    public static class LogsBean extends ABase {

        private String Description;
        /**
         * CreateTime stays a String as sent; no date parsing happens here.
         */
        private String CreateTime;

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }

}
