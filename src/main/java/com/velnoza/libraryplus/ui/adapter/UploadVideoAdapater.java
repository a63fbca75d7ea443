/*
 * Shows one tile per UploadMD5Bean: a bean whose source file name is "video" is an add tile, and
 * any other is a local file path that is uploaded to the server with its progress drawn on the
 * tile. OkUpload keeps tasks under the file path, so binding a tile again finds the running or
 * finished task rather than creating another. A listener made on each bind follows the task: on
 * success it stores the returned save path in the resourse map and the bean, and on failure it
 * swaps the bean for a fresh add tile. Taps on the delete view go to the host's item-child
 * listener.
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

public class UploadVideoAdapater extends BGARecyclerViewAdapter<UploadMD5Bean> {
    /**
     * Map from source file path to the save path the server returned, written on success and read
     * when a finished task is bound again.
     */
    public HashMap<String, String> resourse = new HashMap<>();

    public UploadVideoAdapater(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.delete);
    }

    @Override
    protected void fillData(final BGAViewHolderHelper helper, int position, final UploadMD5Bean model) {
        // The progress bar names the bean the tile shows, so an upload's listener updates the tile
        // only while it still shows that upload's bean.
        helper.getView(R.id.bottom_seek_progress).setTag(model);
        // The literal "video" marks an add tile, the same value the listener puts back on failure.
        if (model.getSourceFileName().equals("video")) {
            helper.setVisibility(R.id.add, View.VISIBLE);
            helper.setVisibility(R.id.adapter_video_frame, View.GONE);
        } else {
            // The file path itself is passed to the image loader for the tile's picture.
            ImageLoaderManager.loadImage(mContext, model.getSourceFileName(), R.mipmap.add, helper.getImageView(R.id.adapter_upload_image));
            helper.setVisibility(R.id.add, View.GONE);
            helper.setVisibility(R.id.adapter_video_frame, View.VISIBLE);
            // Tasks are looked up by file path, so null means this file has no task yet.
            UploadTask task = OkUpload.getInstance().getTask(model.getSourceFileName());
            // The carry view stays hidden unless the task turns out to be finished.
            helper.setVisibility(R.id.carry, View.GONE);
            if (task == null) {
                // Posts the file as the "file" part, with FileType=video and the bean's hash code
                // in the query; StringConvert hands the body to onFinish as a String.
                PostRequest request = OkGo.<String>post(HttpManager.getHost() + "v1/Resource/UploadFile?FileType=video&HashCode=" + model.getHashCode())
                        .params("file", new File(model.getSourceFileName())).converter(new StringConvert());
                task = OkUpload.request(model.getSourceFileName(), request).save();
            }
            // Any status other than finished starts the task and attaches a new listener bound to
            // this bean and holder, together with a logging listener.
            if (task.progress.status!= Progress.FINISH) {
                helper.setVisibility(R.id.bottom_seek_progress, View.VISIBLE);
                ListUploadListener listUploadListener = new ListUploadListener(model, helper);
                task.start();
                task.register(listUploadListener)
                        .register(new LogUploadListener<String>());
            }else{
                // A finished task restores the save path from the map when the map has it;
                // otherwise savePath is left as it was.
                if(resourse.containsKey(model.getSourceFileName())){
                    model.setSavePath(resourse.get(model.getSourceFileName()));
                }
                helper.setVisibility(R.id.bottom_seek_progress, View.GONE);
                helper.setVisibility(R.id.carry, View.VISIBLE);
            }

        }


    }

    @Override
    public int getItemViewType(int position) {
        // Every item uses the one video layout.
        return R.layout.adapter_upload_video;
    }

    /**
     * The bean passed to super becomes the listener's tag, which the callbacks compare with the
     * progress bar's tag and look up in the data list.
     */
    private class ListUploadListener extends UploadListener<String> {
        private BGAViewHolderHelper holder;

        ListUploadListener(UploadMD5Bean data, BGAViewHolderHelper helper) {
            super(data);
            holder = helper;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // A reference comparison, so only the same bean object counts. A fraction of 0.42 sets
            // progress 42.
            if (holder.getView(R.id.bottom_seek_progress).getTag() == tag)
                ((ProgressBar) holder.getView(R.id.bottom_seek_progress)).setProgress((int) (progress.fraction * 100));
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
            // A failed upload puts the add tile back, as a refused one does.
            if (getData().indexOf(tag) >= 0)
                setItem(getData().indexOf(tag), new UploadMD5Bean("video"));
        }

        @Override
        public void onFinish(String s, Progress progress) {
            // Only the tile's visuals depend on this check; the map, bean and list updates below
            // run even after the tile was reused.
            if (holder.getView(R.id.bottom_seek_progress).getTag() == tag) {
                holder.setVisibility(R.id.bottom_seek_progress, View.GONE);
                holder.setVisibility(R.id.carry, View.VISIBLE);
            }
            Gson gson = new Gson();
            // The body is parsed as an ApiResponse, whose data is cast to String on success.
            ApiResponse response = gson.fromJson(s, ApiResponse.class);
            // On success the returned data is the saved path, stored in both map and model. A
            // failed response drops its task, so the same file picked again is uploaded anew, and
            // puts the add tile back in the video's slot, its only one.
            if (response.getSuccess()) {
                resourse.put(((UploadMD5Bean) tag).getSourceFileName(), (String) response.getData());
                ((UploadMD5Bean) tag).setSavePath((String) response.getData());
            } else {
                OkUpload.getInstance().removeTask(((UploadMD5Bean) tag).getSourceFileName());
                if (getData().indexOf(tag) >= 0) {
                    setItem(getData().indexOf(tag), new UploadMD5Bean("video"));
                }
            }
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

}
