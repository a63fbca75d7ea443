/*
 * Carries a resource offered by another library: the resource's id, type, title and description,
 * the owning library's id and name, the sharing user's nickname and avatar, and whether the reader
 * may open it now. CanView tells whether the reader may open the resource now or has to ask first.
 */
package com.velnoza.libraryplus.module;

/**
 * A resource shared by another library.
 */
public class ShareLibraryBean extends ABase {

    /**
     * ResourceId names the resource within the owning library; it reads 0 until set.
     */
    private int ResourceId;
    private String ResourceType;
    private String ResourceTitle;
    private String ResourceDescription;
    /**
     * LibraryId and LibraryName name the library that owns the shared resource.
     */
    private int LibraryId;
    private String LibraryName;
    private String UserNickName;
    private String UserCoverImg;
    /**
     * False when the reader must first ask the owning library for access.
     */
    private boolean CanView;

    public int getResourceId() {
        return ResourceId;
    }

    public void setResourceId(int ResourceId) {
        this.ResourceId = ResourceId;
    }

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

    /**
     * A primitive boolean, so it reads false until set, and false counts as having to ask first.
     */
    public boolean isCanView() {
        return CanView;
    }

    public void setCanView(boolean CanView) {
        this.CanView = CanView;
    }

}
