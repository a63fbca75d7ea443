/*
 * Holds a library's start-up figures with plain getters and setters and no other logic. The
 * LibraryId value 0 that asks for the platform figures is also the value
 * AppConfigUtil.getLibraryId returns while no library is chosen.
 */
package com.velnoza.libraryplus.module;

/**
 * Start-up figures of a library (Begin): its motto, how many files and uploaders it has, and
 * its logo url. LibraryId 0 gives the figures of the whole platform.
 */
public class SplashBean extends ABase {

    private String Autograph;
    /**
     * FileCount and UserCount are ints, so each reads 0 until set.
     */
    private int FileCount;
    private int UserCount;
    private String Logo;

    public String getAutograph() {
        return Autograph;
    }

    public void setAutograph(String Autograph) {
        this.Autograph = Autograph;
    }

    public int getFileCount() {
        return FileCount;
    }

    public void setFileCount(int FileCount) {
        this.FileCount = FileCount;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int UserCount) {
        this.UserCount = UserCount;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

}
