// Stand-in for OkServer's OkUpload (com.lzy.okserver): keeps one upload task per tag (the local file
// path), so a screen that is built again finds its running task.
package com.lzy.okserver;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.upload.UploadTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class OkUpload {

    private static final OkUpload INSTANCE = new OkUpload();

    /**
     * The tasks live only in memory here, whereas OkServer also writes saved tasks to its
     * database, so they outlast the process.
     */
    private final Map<String, UploadTask<?>> tasks = new LinkedHashMap<>();

    public static OkUpload getInstance() {
        return INSTANCE;
    }

    /** The saved task under this tag if there is one, else a new task that save() keeps. */
    @SuppressWarnings("unchecked")
    public static <T> UploadTask<T> request(String tag, PostRequest<T> request) {
        UploadTask<?> task = INSTANCE.getTask(tag);
        return task != null ? (UploadTask<T>) task : new UploadTask<>(tag, request);
    }

    /** The saved task under this tag, or null. */
    public UploadTask<?> getTask(String tag) {
        return tasks.get(tag);
    }

    /** Cancels the task under this tag and forgets it; its listeners get onRemove. */
    public void removeTask(String tag) {
        UploadTask<?> task = tasks.get(tag);
        if (task != null) {
            task.remove();
        }
    }

    public void removeAll() {
        for (UploadTask<?> task : new ArrayList<>(tasks.values())) {
            task.remove();
        }
    }

    /** Called by UploadTask.save() and UploadTask.remove(). */
    public void addTask(String tag, UploadTask<?> task) {
        tasks.put(tag, task);
    }

    public void forgetTask(String tag) {
        tasks.remove(tag);
    }
}
