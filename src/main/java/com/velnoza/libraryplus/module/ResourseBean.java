/*
 * Carries the data of one resource card: id, type, title, description, file and view counts,
 * previews, duration, category, topic and the user shown on it. Only plain getters and setters act
 * on it. The type string decides how a card is drawn, and the preview list has to match the file
 * count, as the field notes say.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

/**
 * One resource card of the feeds and lists (home, category, topic, exhibition, search, a
 * user's page).
 */
public class ResourseBean extends ABase {

    /**
     * As an int it reads 0 until set, like CateId and TopicId below.
     */
    private int ResourceId;
    /**
     * "image", "video" or "audio". The adapters switch on it, so it must not be null.
     */
    private String ResourceType;
    private String ResourceTitle;
    private String ResourceDescription;
    /**
     * The number of files in the resource. For images it also sets how many previews are needed:
     * 12 files need 9 previews, and 4 files need 4.
     */
    private int ResourceFileCount;
    /**
     * Preview urls, at most nine are shown. Image rows need min(ResourceFileCount, 9) entries.
     */
    private List<String> ResourcePreviewList;
    private int ResourceViewCount;
    /**
     * Length in seconds of a single video or audio file.
     */
    private int FileDuration;
    private int CateId;
    private String CateName;
    /**
     * TopicId reads 0 until it is set. TopicName, not this id, is the field noted as empty when
     * the resource belongs to no topic.
     */
    private int TopicId;
    /**
     * Empty or null when the resource belongs to no topic.
     */
    private String TopicName;
    private String UserNickName;
    private String UserCoverImg;

    public int getResourceId() {
        return ResourceId;
    }

    public void setResourceId(int ResourceId) {
        this.ResourceId = ResourceId;
    }

    /**
     * Returns the string as it was set. A null here reaches the adapters' switch, and switching on
     * a null String throws NullPointerException.
     */
    public String getResourceType() {
        return ResourceType;
    }

    public void setResourceType(String ResourceType) {
        this.ResourceType = ResourceType;
    }

    public String getResourceTitle() {
        return ResourceTitle;
    }

    public void setResourceTitle(String ResourceTitle) {
        this.ResourceTitle = ResourceTitle;
    }

    public String getResourceDescription() {
        return ResourceDescription;
    }

    public void setResourceDescription(String ResourceDescription) {
        this.ResourceDescription = ResourceDescription;
    }

    public int getResourceFileCount() {
        return ResourceFileCount;
    }

    public void setResourceFileCount(int ResourceFileCount) {
        this.ResourceFileCount = ResourceFileCount;
    }

    /**
     * Returns the held list itself, not a copy, or null when it was never set.
     */
    public List<String> getResourcePreviewList() {
        return ResourcePreviewList;
    }

    public void setResourcePreviewList(List<String> ResourcePreviewList) {
        this.ResourcePreviewList = ResourcePreviewList;
    }

    public int getResourceViewCount() {
        return ResourceViewCount;
    }

    public void setResourceViewCount(int ResourceViewCount) {
        this.ResourceViewCount = ResourceViewCount;
    }

    /**
     * The value is in seconds, so 125 becomes 2 minutes 5 seconds when split into minutes and
     * seconds.
     */
    public int getFileDuration() {
        return FileDuration;
    }

    public void setFileDuration(int FileDuration) {
        this.FileDuration = FileDuration;
    }

    public int getCateId() {
        return CateId;
    }

    public void setCateId(int CateId) {
        this.CateId = CateId;
    }

    public String getCateName() {
        return CateName;
    }

    public void setCateName(String CateName) {
        this.CateName = CateName;
    }

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int TopicId) {
        this.TopicId = TopicId;
    }

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String TopicName) {
        this.TopicName = TopicName;
    }

    public String getUserNickName() {
        return UserNickName;
    }

    public void setUserNickName(String UserNickName) {
        this.UserNickName = UserNickName;
    }

    public String getUserCoverImg() {
        return UserCoverImg;
    }

    public void setUserCoverImg(String UserCoverImg) {
        this.UserCoverImg = UserCoverImg;
    }

}
