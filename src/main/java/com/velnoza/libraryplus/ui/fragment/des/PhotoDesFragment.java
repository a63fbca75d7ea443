/*
 * Shows one photo resource: a banner of its images with a caption for each image, the uploader,
 * title, description, an attribute list, and follow, like, collect and share controls. The factory
 * methods store ids in the arguments, initWeb reads them and asks the DescripePresent for details,
 * and initDescripBean fills the views and keeps the DescripBean in descripBean. Each action method
 * records its kind in click before sending a request, and initApiResponse uses that value to
 * decide which flag, count and icon to update once the request succeeds. The banner can also be
 * moved from outside through the ImageListenterUtils listener, which is registered in initDate and
 * removed in onDestroy.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.GlideApp;
import com.velnoza.libraryplus.module.DescripBean;
import com.velnoza.libraryplus.module.FilesBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.IDescripeView;
import com.velnoza.libraryplus.ui.adapter.DesMainAdapter;
import com.velnoza.libraryplus.ui.present.DescripePresent;
import com.velnoza.libraryplus.utils.ImageListenterUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

/**
 * 描述：图片descriptions
 */
public class PhotoDesFragment extends BaseDesFragment<DescripePresent> implements IDescripeView, ImageListenterUtils.ImageListenter {

    /**
     * Bound by the view binding to R.id.public_banner; each page is an ImageView showing one
     * FilesBean.
     */
    @BindView(R.id.public_banner)
    BGABanner photoBanner;
    /**
     * Created in adapter(); initDescripBean passes it the resource attributes, so it must exist
     * before details arrive.
     */
    private DesMainAdapter desMainAdapter;
    /**
     * Banner page to show once details arrive; read from the arguments in initWeb and applied in
     * initDescripBean.
     */
    private int postion;

    /**
     * The argument keys are read back in initWeb; this overload stores no ExhibitionId, so it
     * reads as 0.
     */
    public static PhotoDesFragment newInstenceFragment(int Id, int postion, boolean isperson) {
        Bundle arguments = new Bundle();
        arguments.putInt("Id", Id);
        arguments.putBoolean("isperson", isperson);
        arguments.putInt("postion", postion);
        PhotoDesFragment fragment = new PhotoDesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Same as the three-argument boolean form with isperson false; ExhibitionId is absent and
     * reads as 0.
     */
    public static PhotoDesFragment newInstenceFragment(int Id, int postion) {
        Bundle arguments = new Bundle();
        arguments.putInt("Id", Id);
        arguments.putBoolean("isperson", false);
        arguments.putInt("postion", postion);
        PhotoDesFragment fragment = new PhotoDesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The only overload that stores an ExhibitionId, which initWeb passes on to the detail
     * request.
     */
    public static PhotoDesFragment newInstenceFragment(int Id, int postion, int ExhibitionId) {
        Bundle arguments = new Bundle();
        arguments.putInt("Id", Id);
        arguments.putBoolean("isperson", false);
        arguments.putInt("postion", postion);
        arguments.putInt("ExhibitionId", ExhibitionId);
        PhotoDesFragment fragment = new PhotoDesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_photo_des;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initDate() {
        // Registered so imageIdtem can move the banner; onDestroy unregisters it.
        ImageListenterUtils.registerAccountListener(this);
        photoBanner.setAdapter(new BGABanner.Adapter<ImageView, FilesBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, final ImageView itemView, @Nullable FilesBean model, int position) {
                // Loads a Bitmap into a SimpleTarget rather than straight into the view, so the
                // scale type can be chosen from the image's size before it is shown.
                GlideApp.with(PhotoDesFragment.this).asBitmap()
                        .error(R.mipmap.default_map)
                        .placeholder(R.mipmap.default_map)
                        .load(model.getFileSavePath())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                // Integer division: a 1000x3900 image gives 3 and is
                                // center-cropped, while 1000x4000 gives 4 and uses MATRIX, so only
                                // images at least four times as tall as wide skip cropping.
                                int wh = height / width;
                                if (wh > 3) {
                                    itemView.setScaleType(ImageView.ScaleType.MATRIX);
                                } else {
                                    itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                }
                                itemView.setImageBitmap(resource);
                            }
                        });
            }
        });

        photoBanner.setDelegate(new BGABanner.Delegate<ImageView, FilesBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable FilesBean model, int position) {
                // Opening the full-image screen needs a loaded resource with at least one file;
                // that screen gets the whole bean and the tapped page index.
                if (descripBean == null) return;
                if (descripBean.getFiles() == null) return;
                if (descripBean.getFiles().size() == 0) return;
                startFragment(ImgeDesFragment.newInstenceFragment(descripBean, position));
            }
        });
        photoBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (descripBean == null) return;
                // Keeps the caption under the banner in step with the page now showing.
                publicSingleDes.setText(descripBean.getFiles().get(i).getFileDescription());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Created last in initDate; initWeb and every action method call present, so they rely on
        // this having run first.
        present = new DescripePresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public void initWeb() {
        // Missing keys fall back to 0 or false.
        int Id = getArguments().getInt("Id", 0);
        postion = getArguments().getInt("postion", 0);
        ExhibitionId = getArguments().getInt("ExhibitionId", 0);
        isperson = getArguments().getBoolean("isperson", false);
        // The detail request sends the local user's id along with the resource and exhibition ids.
        present.iniDetail(Id, getBaseActivity().getLocalUserId(), ExhibitionId);
    }

    @Override
    public void initClick() {
        // Starts the detail load; no click listeners are set here.
        initWeb();
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.library_title);
    }

    @Override
    public void reportString(String reason) {
        // Sends the chosen reason with the library and resource ids of the loaded resource and the
        // local user's id.
        present.initTipoff(getBaseActivity().getLocalUserId(), descripBean.getLibraryId(), descripBean.getResourceId(), reason);
    }

    @Override
    public void initDescripBean(final DescripBean descripBean) {
        // A null bean switches the screen to the empty state instead.
        if (descripBean != null) {
            emptyView.hide();
            // Stored so the banner listeners and the action methods, which all read descripBean,
            // work from this data.
            this.descripBean = descripBean;
            GlideApp.with(getBaseActivity()).load(descripBean.getUserCoverImg())
                    .error(R.drawable.avatar)
                    .placeholder(R.drawable.avatar)
                    .into(publicListHead);// 头像
            publicName.setText(descripBean.getUserNickName());// 姓名
            publicCollege.setText(descripBean.getLibraryName());// 学院
            publicTitle.setText(descripBean.getResourceTitle());// 文件标题
            publicDes.setText(descripBean.getResourceDescription());// 文件描述
            // The follow button is hidden when the uploader is the local user.
            publicFocusing.setVisibility(descripBean.getUserId() == getBaseActivity().getLocalUserId() ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(descripBean.getTopicName())) {
                publicSport.setText(descripBean.getTopicName());
            } else {
                publicSport.setVisibility(View.GONE);
            }
            // Not following gives a red outline, red text and no icon; following gives a gray
            // outline, gray text and the already icon. initApiResponse applies the same two styles
            // when the state flips.
            if (!descripBean.isUserIsFollow()) {
                ((QMUIRoundButtonDrawable) publicFocusing.getBackground()).setStrokeData(2, getBaseActivity().getResources().getColorStateList(R.color.app_color_red));
                publicFocusing.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                publicFocusing.setText(getStringRes(R.string.focuce));
                publicFocusing.setTextColor(getResources().getColor(R.color.app_color_red));
            } else {
                ((QMUIRoundButtonDrawable) publicFocusing.getBackground()).setStrokeData(2, getBaseActivity().getResources().getColorStateList(R.color.app_color_gray));
                publicFocusing.setCompoundDrawablesWithIntrinsicBounds(getBaseActivity().getResources().getDrawable(R.mipmap.already), null, null, null);
                publicFocusing.setText(getStringRes(R.string.focuce_cansle));
                publicFocusing.setTextColor(getResources().getColor(R.color.app_color_ccc));
            }// 关注
            // initApiResponse calls these same setters again after it changes a count.
            setShareNum();
            setGoodNum();
            setCollectNum();
            if (descripBean.isResourceIsCollected()) {
                collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.coll_sele), null, null, null);
            } else {
                collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.coll), null, null, null);
            }
            if (descripBean.isResourceIsLiked()) {
                good.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.awes_sele), null, null, null);
            } else {
                good.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.awes), null, null, null);
            }
            if (descripBean.getAttributes() != null) {
                // Null attributes leave the list as it was.
                desMainAdapter.setData(descripBean.getAttributes());
            }
            // The caption starts from the first file, if there is one. The banner then moves to the
            // page passed in as postion.
            photoBanner.setData(descripBean.getFiles(), null);
            if (descripBean.getFiles() != null && descripBean.getFiles().size() > 0) {
                publicSingleDes.setText(descripBean.getFiles().get(0).getFileDescription());
            }
            photoBanner.setCurrentItem(postion);
            // The authorization entry shows for any nonzero getResourceCanGet value.
            officialAuthorization.setVisibility(descripBean.getResourceCanGet() == 0 ? View.GONE : View.VISIBLE);
        } else {
            dateEmpter(getStringRes(R.string.no_data));
        }
    }

    @Override
    public void initApiResponse(ApiResponse apiResponse) {
        // A failed response changes nothing, so flags and counts only move after the server
        // accepts the request.
        if (apiResponse.getSuccess()) {
            // click holds the last action started; any value other than 1 to 4 changes nothing.
            switch (click) {
                case 1://关注
                    // Flips the local follow flag and restyles the button to the opposite of the
                    // style that was showing.
                    if (descripBean.isUserIsFollow()) {
                        descripBean.setUserIsFollow(false);
                        ((QMUIRoundButtonDrawable) publicFocusing.getBackground()).setStrokeData(2, getBaseActivity().getResources().getColorStateList(R.color.app_color_red));
                        publicFocusing.setText(getStringRes(R.string.focuce));
                        publicFocusing.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        publicFocusing.setTextColor(getResources().getColor(R.color.app_color_red));
                    } else {
                        ((QMUIRoundButtonDrawable) publicFocusing.getBackground()).setStrokeData(2, getBaseActivity().getResources().getColorStateList(R.color.app_color_gray));
                        publicFocusing.setCompoundDrawablesWithIntrinsicBounds(getBaseActivity().getResources().getDrawable(R.mipmap.already), null, null, null);
                        publicFocusing.setText(getStringRes(R.string.focuce_cansle));
                        descripBean.setUserIsFollow(true);
                        publicFocusing.setTextColor(getResources().getColor(R.color.app_color_ccc));
                    }
                    break;
                case 2://分享
                    // Sharing only counts up; there is no undo.
                    descripBean.setResourceShareCount(descripBean.getResourceShareCount() + 1);
                    setShareNum();
                    break;
                case 3://收藏
                    // Toggles the collected flag and moves the count one step in the same
                    // direction, e.g. 7 collected becomes 6 on uncollect.
                    if (descripBean.isResourceIsCollected()) {
                        descripBean.setResourceIsCollected(false);
                        descripBean.setResourceCollectionCount(descripBean.getResourceCollectionCount() - 1);
                        setCollectNum();
                        collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.coll), null, null, null);
                    } else {
                        descripBean.setResourceIsCollected(true);
                        descripBean.setResourceCollectionCount(descripBean.getResourceCollectionCount() + 1);
                        setCollectNum();
                        collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.coll_sele), null, null, null);
                    }
                    break;
                case 4://点赞
                    // The same toggle for likes: liked with 5 likes becomes unliked with 4, and
                    // the icon switches to match.
                    if (descripBean.isResourceIsLiked()) {
                        descripBean.setResourceIsLiked(false);
                        descripBean.setResourceLikeCount(descripBean.getResourceLikeCount() - 1);
                        setGoodNum();
                        good.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.awes), null, null, null);
                    } else {
                        descripBean.setResourceIsLiked(true);
                        descripBean.setResourceLikeCount(descripBean.getResourceLikeCount() + 1);
                        setGoodNum();
                        good.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.awes_sele), null, null, null);
                    }
                    break;
            }
        }
    }

    @Override
    public void initEmpter() {
        dateEmpter(getStringRes(R.string.no_data));
    }

    @Override
    public RecyclerView.Adapter adapter() {
        // Kept in a field because initDescripBean later sets its data.
        desMainAdapter = new DesMainAdapter(clipRecycle);
        return desMainAdapter;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        // Attributes are laid out as a vertical list.
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void collect() {
        // click is set before the null check so initApiResponse knows which UI to update. The
        // request sent depends on the current flag, which only flips on success.
        click = 3;
        if (descripBean == null) return;
        if (descripBean.isResourceIsCollected()) {// 取消收藏
            present.UnCollect(descripBean.getResourceId(), getBaseActivity().getLocalUserId());
        } else {// 收藏
            present.Collect(descripBean.getResourceId(), getBaseActivity().getLocalUserId());
        }
    }

    @Override
    public void share() {
        // Share is a single request; success adds one to the share count.
        click = 2;
        if (descripBean == null) return;
        present.Share(descripBean.getResourceId(), getBaseActivity().getLocalUserId());
    }

    @Override
    public void good() {
        // Like or unlike is chosen from the current liked flag, in the same way as collect.
        click = 4;
        if (descripBean == null) return;
        if (descripBean.isResourceIsLiked()) {
            present.UnLike(descripBean.getResourceId(), getBaseActivity().getLocalUserId());
        } else {
            present.Like(descripBean.getResourceId(), getBaseActivity().getLocalUserId());
        }
    }

    @Override
    public void focusing() {
        click = 1;
        if (descripBean == null) return;
        // Unfollowing needs confirmation through showDialogFocus; following is sent at once.
        if (descripBean.isUserIsFollow()) {
            showDialogFocus();
        } else {
            present.Follow(descripBean.getUserId(), getBaseActivity().getLocalUserId());
        }
    }

    /**
     * Cancel just closes the dialog; confirm closes it and sends UnFollow, whose response is
     * handled while click is still 1.
     */
    public void showDialogFocus() {
        new QMUIDialog.MessageDialogBuilder(getBaseActivity())
                .setMessage(getStringRes(R.string.sure_focuce_no))
                .addAction(getStringRes(R.string.cansle), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, getStringRes(R.string.sure), 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        present.UnFollow(descripBean.getUserId(), getBaseActivity().getLocalUserId());
                    }
                })
                .create()
                .show();
    }

    @Override
    public void report() {
        if (descripBean == null) return;
        // The report reasons come from the loaded resource.
        showReportList(descripBean.getTipoffReason());
    }

    @Override
    public void officialAuthorization() {
        if (descripBean == null) return;
        startFragment(AuthorizationFragment.newInstenceFragment(descripBean.getResourceId()));
    }

    @Override
    public void publicSingleClip() {
        if (descripBean == null) return;
        if (descripBean.getFiles() == null) return;
        if (descripBean.getFiles().size() == 0) return;
        // Shows the current file's attributes with a page label, e.g. page index 1 of 3 files
        // gives "2/3".
        showSubjectBottomSheetList(descripBean.getFiles().get(photoBanner.getCurrentItem()).getAttributes(), (photoBanner.getCurrentItem() + 1) + "/" + descripBean.getFiles().size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initDate so it no longer holds this fragment.
        ImageListenterUtils.unregisterAccountListener(this);
    }

    @Override
    public void imageIdtem(int pooistion) {
        // Animated scroll of the banner to the page passed in by the listener.
        photoBanner.getViewPager().setCurrentItem(pooistion, true);
    }
}
