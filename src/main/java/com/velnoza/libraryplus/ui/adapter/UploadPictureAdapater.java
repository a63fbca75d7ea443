/*
 * Shows picked images as a grid in which an item whose file name is "image" is the add tile and
 * every other item is a local file uploaded through OkUpload as soon as its row is bound. Each
 * upload task is keyed by the file path, so binding a row again finds the running or finished task
 * rather than starting another. When an upload ends, the listener stores the server's path on the
 * bean and in resourse, or removes the item from the list.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.UploadMD5Bean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.utils.LogUploadListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.upload.UploadListener;
import com.lzy.okserver.upload.UploadTask;

import java.io.File;
import java.util.HashMap;

public class UploadPictureAdapater extends BGARecyclerViewAdapter<UploadMD5Bean> {
    /**
     * Maps a local file path to the path the server returned for it; it is filled on a successful
     * upload and read when the row of a finished task is bound again.
     */
    public HashMap<String, String> resourse = new HashMap<>();

    public UploadPictureAdapater(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Only the delete icon reports child clicks to the host.
        helper.setItemChildClickListener(R.id.delete);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, UploadMD5Bean model) {
        // The progress bar names the bean the row shows, so an upload's listener updates the row
        // only while it still shows that upload's bean.
        helper.getView(R.id.bottom_seek_progress).setTag(model);
        // The add tile has no upload, so delete, progress bar and carry view are all hidden.
        if (model.getSourceFileName().equals("image")) {
            helper.setImageResource(R.id.adapter_upload_image, R.mipmap.add);
            helper.setVisibility(R.id.delete, View.GONE);
            helper.setVisibility(R.id.bottom_seek_progress, View.GONE);
            helper.setVisibility(R.id.carry, View.GONE);
        } else {
            ImageLoaderManager.loadImage(mContext, model.getSourceFileName(), R.mipmap.add,
                    helper.getImageView(R.id.adapter_upload_image));
            helper.setVisibility(R.id.delete, View.VISIBLE);
            // Looked up by local path; null means no task exists yet for this file.
            UploadTask task = OkUpload.getInstance().getTask(model.getSourceFileName());
            helper.setVisibility(R.id.carry, View.GONE);
            if (task == null) {
                // Posts the file as the form part named file, with the bean's hash code in the
                // query string; the string converter hands the raw response body to onFinish.
                PostRequest<String> request = OkGo.<String>post(HttpManager.getHost() + "v1/Resource/UploadFile?FileType=image&HashCode="
                        + model.getHashCode()).params("file", new File(model.getSourceFileName()));
                request.converter(new StringConvert());
                // Creating the task under the path is what lets the getTask lookup above return it
                // on later binds.
                task = OkUpload.request(model.getSourceFileName(), request).save();
            }
            // Unfinished tasks get a listener holding the row helper of this bind; it replaces one
            // registered for the same bean.
            if (task.progress.status != Progress.FINISH) {
                helper.setVisibility(R.id.bottom_seek_progress, View.VISIBLE);
                task.start();
                task.register(new ListUploadListener(model,helper)).register(new LogUploadListener<String>());
            } else {
                // A finished task gets no listener, so the stored server path is copied onto the
                // bean here for beans that did not receive it in onFinish.
                if (resourse.containsKey(model.getSourceFileName())) {
                    model.setSavePath(resourse.get(model.getSourceFileName()));
                }
                helper.setVisibility(R.id.bottom_seek_progress, View.GONE);
                helper.setVisibility(R.id.carry, View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_upload_image;
    }

    /**
     * Listener whose tag is the bean; it updates views through the helper of the bind that
     * registered it and edits the adapter's list once the upload ends.
     */
    private class ListUploadListener extends UploadListener<String> {

        private BGAViewHolderHelper holder;

        ListUploadListener(UploadMD5Bean bean, BGAViewHolderHelper helper) {
            super(bean);
            holder=helper;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // After recycling, the helper may show another bean, so the bar moves only while its
            // tag is still this bean; a fraction of 0.375 shows as 37.
            if (holder.getView(R.id.bottom_seek_progress).getTag() == tag)
                ((ProgressBar)holder.getView(R.id.bottom_seek_progress)).setProgress((int) (progress.fraction * 100));
        }

        @Override
        public void onError(Progress progress) {
            // The stack trace is printed only when the progress carries an exception.
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
            // A failed upload drops the image from the list, as a refused one does.
            removeItem(((UploadMD5Bean)tag));
        }

        @Override
        public void onFinish(String t, Progress progress) {
            //上传完成：成功则保存服务器返回的路径，失败则从列表移除
            if (holder.getView(R.id.bottom_seek_progress).getTag() == tag) {
                holder.setVisibility(R.id.bottom_seek_progress, View.GONE);
                holder.setVisibility(R.id.carry, View.VISIBLE);
            }
            // The body is parsed into ApiResponse; on success its data is cast to String and taken
            // as the server path.
            Gson gson=new Gson();
            ApiResponse apiResponse=gson.fromJson(t, ApiResponse.class);
            if(apiResponse.getSuccess()){
                resourse.put(((UploadMD5Bean)tag).getSourceFileName(), (String) apiResponse.getData());
                ((UploadMD5Bean)tag).setSavePath((String) apiResponse.getData());
            }else{
                // A response without success drops the image from the list, and its task, so the
                // same file picked again is uploaded anew.
                OkUpload.getInstance().removeTask(((UploadMD5Bean)tag).getSourceFileName());
                removeItem(((UploadMD5Bean)tag));
            }
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

}
