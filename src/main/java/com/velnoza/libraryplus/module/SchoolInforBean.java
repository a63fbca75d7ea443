/*
 * Holds one school record of a user: education, school name, InData and class, each with a plain
 * getter and setter.
 */
package com.velnoza.libraryplus.module;

/**
 * One school record of a user (UserBean.Schools).
 */
public class SchoolInforBean extends ABase {

    private int Id;
    private String Education;
    private String SchoolName;
    /**
     * InData is kept as the string that was sent and is not parsed here.
     */
    private String InData;
    /**
     * The JSON key is Class. The accessors are named ClassString so that they do not
     * read as getClass.
     */
    private String Class;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String Education) {
        this.Education = Education;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String SchoolName) {
        this.SchoolName = SchoolName;
    }

    public String getInData() {
        return InData;
    }

    public void setInData(String InData) {
        this.InData = InData;
    }

    /**
     * getClassString and setClassString read and write the Class field. A getClass getter could
     * not be declared here, because Object.getClass is final.
     */
    public String getClassString() {
        return Class;
    }

    public void setClassString(String Class) {
        this.Class = Class;
    }

}
