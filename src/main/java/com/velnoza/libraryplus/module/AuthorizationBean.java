/*
 * Links a user, a library and a resource id with a list of key/value attributes.
 * setContentAttributes keeps the caller's list object and getContentAttributes returns that same
 * object, so a change made through either side shows on the other.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class AuthorizationBean extends ABase {

    private int UserId;
    private int LibraryId;
    private int ResourceId;
    private List<AttributesBean> ContentAttributes;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getLibraryId() {
        return LibraryId;
    }

    public void setLibraryId(int LibraryId) {
        this.LibraryId = LibraryId;
    }

    public int getResourceId() {
        return ResourceId;
    }

    public void setResourceId(int ResourceId) {
        this.ResourceId = ResourceId;
    }

    public List<AttributesBean> getContentAttributes() {
        return ContentAttributes;
    }

    public void setContentAttributes(List<AttributesBean> ContentAttributes) {
        this.ContentAttributes = ContentAttributes;
    }


}
