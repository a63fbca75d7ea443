/*
 * Binds resource items to RecyclerView rows and picks a row layout from each item's type and file
 * count. getItemViewType returns a layout resource id as the view type, so rows are only recycled
 * among items that share a layout. fillData fills the title, description, category, view count and
 * optional topic tag, then branches on the same type and count to load preview images or set the
 * video or audio label. Several counts share one layout, so the image branches set the visibility
 * of the shared slots every time, because a recycled row may still show them from an earlier item.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.ResourseBean;
import com.velnoza.libraryplus.utils.StringUtils;

/**
 * 资源适配器
 */

public class ResourseAdapter extends BGARecyclerViewAdapter<ResourseBean> {

    public ResourseAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Registers the nine photo slots, the topic tag and the category tag as child click targets,
     * so taps on them go to the item-child click listener set on the adapter rather than to the
     * row's own click.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.adapter_first_photo);
        helper.setItemChildClickListener(R.id.adapter_second_photo);
        helper.setItemChildClickListener(R.id.adapter_third_photo);
        helper.setItemChildClickListener(R.id.adapter_four_photo);
        helper.setItemChildClickListener(R.id.adapter_five_photo);
        helper.setItemChildClickListener(R.id.adapter_six_photo);
        helper.setItemChildClickListener(R.id.adapter_seven_photo);
        helper.setItemChildClickListener(R.id.adapter_eight_photo);
        helper.setItemChildClickListener(R.id.adapter_nine_photo);

        helper.setItemChildClickListener(R.id.adapter_sport);
        helper.setItemChildClickListener(R.id.adapter_classify);
    }

    /**
     * Image items load thumbnails into as many slots as the file count needs, up to nine. Video
     * items load one cover and show either a total-count label or a duration. Audio items put a
     * count or a duration into one text view, and any other type gets only the shared text fields.
     */
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ResourseBean resourseBean) {

        // These text fields exist in every layout getItemViewType can return, so they are set
        // before any type check; the view count goes through StringUtils.numberString and then
        // into the scanned format string.
        helper.setText(R.id.adapter_title, resourseBean.getResourceTitle())
                .setText(R.id.adapter_des, resourseBean.getResourceDescription())
                .setText(R.id.adapter_classify, resourseBean.getCateName())
                .setText(R.id.adapter_look_num, String.format(mContext.getResources().
                        getString(R.string.scanned), StringUtils.numberString(resourseBean.getResourceViewCount())));
        // An empty or null topic name hides the tag with GONE, so it takes up no space. The else
        // branch must show it again, because a recycled row may have hidden it.
        if (TextUtils.isEmpty(resourseBean.getTopicName())) {
            helper.setVisibility(R.id.adapter_sport, View.GONE);
        } else {
            helper.setVisibility(R.id.adapter_sport, View.VISIBLE);
            helper.setText(R.id.adapter_sport, resourseBean.getTopicName());
        }
        // 图片类型
        if (resourseBean.getResourceType().equals("image")) {

            // Each branch below keys on the file count, not on the preview list size, so it
            // assumes the list holds at least as many entries as the branch reads. A count of 0
            // loads nothing and leaves the single-photo layout as it is.
            if (resourseBean.getResourceFileCount() == 0) {
                // 无图片时不加载
            } else if (resourseBean.getResourceFileCount() == 1) {
                // Only the single-image case swaps the "!wap" marker in the URL for "!sg" before
                // loading; the multi-image branches pass every URL through unchanged.
                if (resourseBean.getResourcePreviewList().get(0).contains("!wap")) {
                    ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(0).replace
                            ("!wap", "!sg"),
                            R.mipmap.default_map, helper.getImageView(R.id.adapter_first_photo));
                } else {
                    ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(0), R
                            .mipmap.default_map, helper.getImageView(R.id.adapter_first_photo));
                }

            } else if (resourseBean.getResourceFileCount() == 2) {

                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(0), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_first_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(1), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_second_photo));

                // Counts 2 and 3 share the three-slot layout. With two images the third slot is
                // hidden, so a recycled row that last showed three images does not keep its old
                // third picture.
                helper.setVisibility(R.id.adapter_third_photo, View.GONE);

            } else if (resourseBean.getResourceFileCount() == 3) {
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(0), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_first_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(1), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_second_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(2), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_third_photo));

                // Shows the third slot again, because this row may have been recycled from a
                // two-image item that hid it.
                helper.setVisibility(R.id.adapter_third_photo, View.VISIBLE);

            } else if (resourseBean.getResourceFileCount() == 4) {

                // The four-image layout is used only for exactly four files, so all four slots are
                // always filled and no visibility needs resetting.
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(0), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_first_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(1), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_second_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(2), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_third_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(3), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_four_photo));
            } else if (resourseBean.getResourceFileCount() == 5) {

                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(0), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_first_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(1), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_second_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(2), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_third_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(3), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_four_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(4), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_five_photo));

                // Counts 5 and 6 share the six-slot layout, so with five images the sixth slot is
                // hidden in the same way as the third slot in the two-image case.
                helper.setVisibility(R.id.adapter_six_photo, View.GONE);

            } else if (resourseBean.getResourceFileCount() == 6) {

                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(0), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_first_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(1), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_second_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(2), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_third_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(3), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_four_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(4), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_five_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(5), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_six_photo));

                // Shows the sixth slot again in case this recycled row last held a five-image
                // item.
                helper.setVisibility(R.id.adapter_six_photo, View.VISIBLE);
            } else if (resourseBean.getResourceFileCount() == 7) {

                // Every count above 6 shares the nine-slot layout, so the branches for 7, 8, 9 and
                // more each set the eighth slot, the ninth slot and the "more" label explicitly,
                // whatever the previous item left.
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(0), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_first_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(1), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_second_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(2), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_third_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(3), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_four_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(4), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_five_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(5), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_six_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(6), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_seven_photo));

                // Seven images fill slots one to seven; the eighth and ninth slots and the "more"
                // label are hidden.
                helper.setVisibility(R.id.adapter_nine_photo, View.GONE).setVisibility(R.id.adapter_eight_photo, View
                        .GONE);
                helper.setVisibility(R.id.adapter_more_photo, View.GONE);
            } else if (resourseBean.getResourceFileCount() == 8) {

                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(0), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_first_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(1), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_second_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(2), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_third_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(3), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_four_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(4), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_five_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(5), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_six_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(6), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_seven_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(7), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_eight_photo));

                // Eight images hide only the ninth slot; the eighth slot is shown again because a
                // seven-image row may have hidden it.
                helper.setVisibility(R.id.adapter_nine_photo, View.GONE).setVisibility(R.id.adapter_eight_photo, View
                        .VISIBLE);
                helper.setVisibility(R.id.adapter_more_photo, View.GONE);
            } else if (resourseBean.getResourceFileCount() == 9) {

                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(0), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_first_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(1), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_second_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(2), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_third_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(3), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_four_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(4), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_five_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(5), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_six_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(6), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_seven_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(7), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_eight_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(8), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_nine_photo));

                // Exactly nine images fill the grid, so both trailing slots are shown and the
                // total label stays hidden.
                helper.setVisibility(R.id.adapter_nine_photo, View.VISIBLE).setVisibility(R.id.adapter_eight_photo,
                        View.VISIBLE);
                helper.setVisibility(R.id.adapter_more_photo, View.GONE);
            } else {

                // Above nine, only the first nine previews are loaded and the extra files appear
                // only through the total label. For example, a count of 12 shows nine thumbnails
                // plus the label formatted with 12.
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(0), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_first_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(1), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_second_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(2), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_third_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(3), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_four_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(4), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_five_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(5), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_six_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(6), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_seven_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(7), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_eight_photo));
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(8), R.mipmap
                        .default_map, helper.getImageView(R.id.adapter_nine_photo));

                // The all_total_photo format receives the full file count, not the number of
                // hidden images.
                helper.setText(R.id.adapter_more_photo, String.format(mContext.getResources().
                        getString(R.string.all_total_photo), resourseBean.getResourceFileCount()));

                helper.setVisibility(R.id.adapter_nine_photo, View.VISIBLE).setVisibility(R.id.adapter_eight_photo,
                        View.VISIBLE).setVisibility(R.id.adapter_more_photo, View.VISIBLE);
            }

        } else if (resourseBean.getResourceType().equals("video")) {

            // The cover load is guarded by the preview list size, unlike the image branches, so a
            // video with no previews keeps the layout's existing image.
            if (resourseBean.getResourcePreviewList().size() > 0) {
                ImageLoaderManager.loadImage(mContext, resourseBean.getResourcePreviewList().get(0), R
                        .mipmap.default_map, helper.getImageView(R.id.adapter_video));
            }
            // With more than one file, the total label replaces the duration. Each branch sets
            // both views' visibility, because video rows recycle among themselves whatever their
            // count.
            if (resourseBean.getResourceFileCount() > 1) {

                helper.setText(R.id.adapter_more_video, String.format(mContext.getResources().getString(R.string
                        .all_total_video), resourseBean.getResourceFileCount())).setVisibility(R.id
                        .adapter_more_video, View.VISIBLE).setVisibility(R.id.adapter_time_video, View.GONE);
            } else {
                // A single video shows its file duration through StringUtils.stringSecondForTime,
                // and the total label is hidden.
                helper.setText(R.id.adapter_time_video, StringUtils.stringSecondForTime(resourseBean
                        .getFileDuration())).setVisibility(R.id.adapter_more_video, View.GONE).setVisibility(R.id
                        .adapter_time_video, View.VISIBLE);
            }
        } else if (resourseBean.getResourceType().equals("audio")) {

            // Audio rows use adapter_time for both cases, either the total-file label or a spaced
            // duration from StringUtils.stringSecondSpaceForTime. The separate layouts chosen in
            // getItemViewType handle any visual difference, so no visibility is toggled here.
            if (resourseBean.getResourceFileCount() > 1) {
                helper.setText(R.id.adapter_time, String.format(mContext.getResources().getString(R.string
                        .all_total_music), resourseBean.getResourceFileCount()));
            } else {
                helper.setText(R.id.adapter_time, StringUtils.stringSecondSpaceForTime(resourseBean.getFileDuration()));
            }
        }
    }


    /**
     * Maps each item to a layout id. For audio, a count above 1 gives the multi layout. Video
     * always gets the video layout. For images, counts above 6 give nine slots, 5 to 6 give six, 4
     * gives four, 2 to 3 give three, and 0 or 1 give the single-photo layout. Any other type also
     * falls back to the single-photo layout.
     */
    @Override
    public int getItemViewType(int position) {
        int resid = R.layout.adapter_first_photo;
        switch (getData().get(position).getResourceType()) {
            case "audio":

                if (getItem(position).getResourceFileCount() > 1) {
                    resid = R.layout.adapter_first_music_more;
                } else {
                    resid = R.layout.adapter_first_music;
                }

                break;
            case "video":

                resid = R.layout.adapter_first_video;

                break;
            case "image":

                // The checks run from the highest threshold down, so a count of 5 fails "> 6" and
                // matches "> 4"; the "== 4" check must come before "> 1" or four would take the
                // three-slot layout.
                if (getData().get(position).getResourceFileCount() > 0) {

                    if (getData().get(position).getResourceFileCount() > 6) {
                        resid = R.layout.adapter_first_photo_nine;
                    } else if (getData().get(position).getResourceFileCount() > 4) {
                        resid = R.layout.adapter_first_photo_six;
                    } else if (getData().get(position).getResourceFileCount() == 4) {
                        resid = R.layout.adapter_first_photo_four;
                    } else if (getData().get(position).getResourceFileCount() > 1) {
                        resid = R.layout.adapter_first_photo_third;
                    } else if (getData().get(position).getResourceFileCount() == 1) {
                        resid = R.layout.adapter_first_photo;
                    }


                } else {
                    resid = R.layout.adapter_first_photo;
                }

                break;
            default:
                break;
        }
        return resid;
    }
}
