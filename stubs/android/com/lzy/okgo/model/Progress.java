// Stand-in for OkGo's Progress (com.lzy.okgo.model): the state of one upload task as its listeners see it.
package com.lzy.okgo.model;

public class Progress {

    /**
     * No WAITING or PAUSE status here, unlike OkGo's Progress.
     */
    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /** The tag of the task (the local file path). */
    public String tag;
    public int status = NONE;
    /** Bytes sent so far and in all; fraction = currentSize / totalSize, from 0 to 1. */
    public long currentSize;
    public long totalSize;
    public float fraction;
    /** Set when status is ERROR. */
    public Throwable exception;
}
