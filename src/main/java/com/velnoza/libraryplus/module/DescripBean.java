/*
 * Detail view of one resource: id, title, description, a can-get flag, file, view, collection,
 * like and share counts, level and status, and collected and liked flags. It also holds the topic,
 * the publishing user with nickname, cover image, role and follow flag, the library, the resource
 * type, tip-off reason strings, the file list, key/value attributes and share info. Each accessor
 * passes its value through unchanged, and the list getters return the stored list objects
 * themselves. Because the counts and flags are independent fields, any change a caller makes
 * locally must update each related field on its own.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class DescripBean extends ABase {

    private int ResourceId;
    private String ResourceTitle;
    private String ResourceDescription;
    /**
     * ResourceCanGet is an int flag, unlike the boolean collected and liked flags; the class gives
     * its values no meaning and never checks them.
     */
    private int ResourceCanGet;
    private int ResourceFileCount;
    /**
     * The counts are plain ints that this class never changes on its own. Setting ResourceIsLiked
     * to true, for example, leaves ResourceLikeCount as it was, so a caller must update both.
     */
    private int ResourceViewCount;
    private int ResourceCollectionCount;
    private int ResourceLikeCount;
    private int ResourceShareCount;
    private int ResourceLevelId;
    private int ResourceStatus;
    /**
     * These booleans default to false, so a bean whose flags were never set reads as not collected
     * and not liked.
     */
    private boolean ResourceIsCollected;
    private boolean ResourceIsLiked;
    private int TopicId;
    private String TopicName;
    private int UserId;
    private String UserNickName;
    private String UserCoverImg;
    private String UserRole;
    /**
     * UserIsFollow is independent of UserId; changing the user id does not reset the follow flag.
     */
    private boolean UserIsFollow;
    private int LibraryId;
    private String LibraryName;
    private String ResourceType;
    /**
     * TipoffReason holds plain strings and is null until set.
     */
    private List<String> TipoffReason;
    private List<FilesBean> Files;
    private List<AttributesBean> Attributes;
    /**
     * The accessors for this field are named getWxShareInfoModel and setWxShareInfoModel rather
     * than after the field, so a search on the field name will not find them.
     */
    private WxShareInfoModel WXShareInfo;

    public WxShareInfoModel getWxShareInfoModel() {
        return WXShareInfo;
    }

    public void setWxShareInfoModel(WxShareInfoModel wxShareInfo) {
        WXShareInfo = wxShareInfo;
    }

    public String getResourceType() {
        return ResourceType;
    }

    public void setResourceType(String ResourceType) {
        this.ResourceType = ResourceType;
    }

    public List<String> getTipoffReason() {
        return TipoffReason;
    }

    public void setTipoffReason(List<String> TipoffReason) {
        this.TipoffReason = TipoffReason;
    }

    public int getResourceId() {
        return ResourceId;
    }

    public void setResourceId(int ResourceId) {
        this.ResourceId = ResourceId;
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

    public int getResourceCanGet() {
        return ResourceCanGet;
    }

    public void setResourceCanGet(int resourceCanGet) {
        ResourceCanGet = resourceCanGet;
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

    public int getResourceViewCount() {
        return ResourceViewCount;
    }

    public void setResourceViewCount(int ResourceViewCount) {
        this.ResourceViewCount = ResourceViewCount;
    }

    public int getResourceCollectionCount() {
        return ResourceCollectionCount;
    }

    public void setResourceCollectionCount(int ResourceCollectionCount) {
        this.ResourceCollectionCount = ResourceCollectionCount;
    }

    public int getResourceLikeCount() {
        return ResourceLikeCount;
    }

    public void setResourceLikeCount(int ResourceLikeCount) {
        this.ResourceLikeCount = ResourceLikeCount;
    }

    public int getResourceShareCount() {
        return ResourceShareCount;
    }

    public void setResourceShareCount(int ResourceShareCount) {
        this.ResourceShareCount = ResourceShareCount;
    }

    public int getResourceLevelId() {
        return ResourceLevelId;
    }

    public void setResourceLevelId(int ResourceLevelId) {
        this.ResourceLevelId = ResourceLevelId;
    }

    public int getResourceStatus() {
        return ResourceStatus;
    }

    public void setResourceStatus(int ResourceStatus) {
        this.ResourceStatus = ResourceStatus;
    }

    public boolean isResourceIsCollected() {
        return ResourceIsCollected;
    }

    public void setResourceIsCollected(boolean ResourceIsCollected) {
        this.ResourceIsCollected = ResourceIsCollected;
    }

    public boolean isResourceIsLiked() {
        return ResourceIsLiked;
    }

    public void setResourceIsLiked(boolean ResourceIsLiked) {
        this.ResourceIsLiked = ResourceIsLiked;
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

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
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

    public String getUserRole() {
        return UserRole;
    }

    public void setUserRole(String UserRole) {
        this.UserRole = UserRole;
    }

    public boolean isUserIsFollow() {
        return UserIsFollow;
    }

    public void setUserIsFollow(boolean UserIsFollow) {
        this.UserIsFollow = UserIsFollow;
    }

    public int getLibraryId() {
        return LibraryId;
    }

    public void setLibraryId(int LibraryId) {
        this.LibraryId = LibraryId;
    }

    public String getLibraryName() {
        return LibraryName;
    }

    public void setLibraryName(String LibraryName) {
        this.LibraryName = LibraryName;
    }

    /**
     * Attributes and Files are returned as the stored list objects, so changes made through them
     * change this bean.
     */
    public List<AttributesBean> getAttributes() {
        return Attributes;
    }

    public void setAttributes(List<AttributesBean> Attributes) {
        this.Attributes = Attributes;
    }

    public List<FilesBean> getFiles() {
        return Files;
    }

    public void setFiles(List<FilesBean> Files) {
        this.Files = Files;
    }

}
