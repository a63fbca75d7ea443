/*
 * Shows the signed-in user's certificate image fetched from the server and lets a long press save
 * it to the device. The image URL is built from the server host and the local user id, and both
 * the display load and the save load build it the same way. Choosing the save item in the bottom
 * sheet fetches the image again as a bitmap, writes it as a JPEG file into the photo folder, and
 * then asks the media scanner to index that file.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.config.FileUtils;
import com.velnoza.libraryplus.glide.GlideApp;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.utils.StringUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

public class AppCerFragment extends BaseFragment {


    @BindView(R.id.app_cer_image)
    ImageView appCerImage;

    @Override
    protected void initPresenter() {
        // The default map image is the placeholder for this request, and the URL carries the local
        // user id as the LoginId query value.
        ImageLoaderManager.loadImage(this, HttpManager.getHost() + "v1/User/GetCertificate?LoginId=" + getBaseActivity().getLocalUserId(), R.mipmap.default_map, appCerImage);
        appCerImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showQuesiotnBottomSheetList();
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }

    private void showQuesiotnBottomSheetList() {
        new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                .addItem(getStringRes(R.string.save_picture), getStringRes(R.string.save_picture))
                .addItem(getStringRes(R.string.cansle), getStringRes(R.string.cansle))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Each item's tag is the same string as its label, so comparing the tag to
                        // the cancel string picks the action, and any other item saves the image.
                        if (!tag.equals(getString(R.string.cansle))) {
                            GlideApp.with(AppCerFragment.this)
                                    .asBitmap()
                                    .load(HttpManager.getHost() + "v1/User/GetCertificate?LoginId=" + getBaseActivity().getLocalUserId())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Only a bitmap that loaded and decoded successfully
                                            // reaches this callback and gets written out.
                                            saveImage(resource);
                                        }
                                    });
                        }
                    }
                })
                .build()
                .show();
    }

    private void saveImage(Bitmap bitmap) {
        new Random();
        // The file name is the current compact time string with a .jpg suffix.
        String fname = StringUtils.getCompactTimeString() + ".jpg";
        File file = new File(FileUtils.getPhotoPath(), fname);
        String fileName = file.getAbsolutePath();
        // 保存图片至本地
        try {
            OutputStream fout = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();
        } catch (Exception e) {
            // A write failure is told to the user, and no gallery scan runs for the file.
            e.printStackTrace();
            getBaseActivity().showTosast("保存失败");
            return;
        }

        // Runs only after the stream has been closed, so the scanner finds the complete image.
        galleryAddPic(fileName);
    }

    private void galleryAddPic(String mCurrentPhotoPath) {
        // The scan broadcast makes the new file show up in gallery apps without waiting for a full
        // media rescan.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getBaseActivity().sendBroadcast(mediaScanIntent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_app_cer;
    }
}
