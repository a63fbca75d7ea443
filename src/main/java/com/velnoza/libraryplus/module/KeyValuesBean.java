/*
 * Holds one id and name pair. It is built either with both values or empty and then filled through
 * the setters.
 */
package com.velnoza.libraryplus.module;

/**
 * The chosen id and name of a form field (category, subject or topic).
 */
public class KeyValuesBean extends ABase {

    private int Id;
    private String Name;

    public KeyValuesBean(int id, String name) {
        Id = id;
        Name = name;
    }

    /**
     * Leaves Id at 0 and Name null until the setters run.
     */
    public KeyValuesBean() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

}
