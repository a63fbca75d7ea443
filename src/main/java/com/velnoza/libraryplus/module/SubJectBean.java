/*
 * Holds one subject node. The tree is formed by matching a node's ParentId to another node's Id.
 */
package com.velnoza.libraryplus.module;

/**
 * One node of the subject tree.
 */
public class SubJectBean extends ABase {

    /**
     * Id is the value that child nodes put in their ParentId.
     */
    private int Id;
    /**
     * 0 for a root subject.
     */
    private int ParentId;
    private String Name;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

}
