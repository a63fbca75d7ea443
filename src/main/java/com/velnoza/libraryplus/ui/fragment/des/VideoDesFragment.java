/*
 * Shows the detail page of one video resource, with its clips, author and counters. initDate
 * creates the player, its controller, the clip list and the presenter, so it must run before
 * initClick, which uses the clip adapter and, through initWeb, the presenter. initWeb asks the
 * presenter for the detail, and the answer comes back through initDescripBean, or initEmpter when
 * there is nothing to show. Each follow, share, collect or like tap first stores an action code in
 * the inherited click field and then calls the presenter. initApiResponse reads that code to
 * update the matching flag, count and icon on success.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.DescripBean;
import com.velnoza.libraryplus.module.FilesBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.IDescripeView;
import com.velnoza.libraryplus.ui.adapter.DesMainAdapter;
import com.velnoza.libraryplus.ui.adapter.VideoModelAdapter;
import com.velnoza.libraryplus.ui.present.DescripePresent;
import com.velnoza.libraryplus.utils.NetStatusUtils;
import com.velnoza.libraryplus.utils.SoundListenterUtils;
import com.velnoza.libraryplus.utils.VolumeChangeObserver;
import com.velnoza.videocontral.StandardHaveVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.util.ArrayList;

/**
 * Implements SoundListenter so that volume callbacks reach the player controller through sound().
 */
public class VideoDesFragment extends BaseDesFragment<DescripePresent> implements IDescripeView, SoundListenterUtils.SoundListenter {
    @BindView(R.id.videoplay)
    VideoView mVideoView;
    @BindView(R.id.public_library_recycler)
    RecyclerView publicLibraryRecycler;
    @BindView(R.id.public_sport_lin)
    FrameLayout publicSportLin;
    @BindView(R.id.video_num)
    TextView videoNum;


    /**
     * Adapter for the horizontal clip strip. Its checked position marks the clip that is playing,
     * and both publicSingleClip and the item click listener read it.
     */
    VideoModelAdapter videoModelAdapter;

    /**
     * Assigned only in initDate, right after this fragment registers for volume callbacks, and
     * read by sound().
     */
    private StandardHaveVideoController controller;

    /**
     * Created in adapter() over the inherited clipRecycle. initDescripBean fills it with the
     * resource attributes.
     */
    DesMainAdapter desMainAdapter;

    private VolumeChangeObserver mVolumeChangeObserver;

    /**
     * Stores the id and the isperson flag. The other two factories leave out keys, and initWeb
     * then reads its defaults: false for isperson and 0 for ExhibitionId.
     */
    public static VideoDesFragment newInstenceFragment(int id, boolean isPerson) {
        Bundle bundle = new Bundle();
        bundle.putInt("Id", id);
        bundle.putBoolean("isperson", isPerson);
        VideoDesFragment desFragment = new VideoDesFragment();
        desFragment.setArguments(bundle);
        return desFragment;
    }
    public static VideoDesFragment newInstenceFragment(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("Id", id);
        VideoDesFragment desFragment = new VideoDesFragment();
        desFragment.setArguments(bundle);
        return desFragment;
    }

    /**
     * Stores an exhibition id that initWeb passes on to the detail request.
     */
    public static VideoDesFragment newInstenceFragment(int id,int exhibitionId) {
        Bundle bundle = new Bundle();
        bundle.putInt("Id", id);
        bundle.putInt("ExhibitionId", exhibitionId);
        VideoDesFragment desFragment = new VideoDesFragment();
        desFragment.setArguments(bundle);
        return desFragment;
    }

    @Override
    public void sound(int volume) {
        // Passes the new volume straight to the controller.
        controller.setVolume(volume);
    }

    @Override
    public RecyclerView.Adapter adapter() {
        desMainAdapter = new DesMainAdapter(clipRecycle);
        return desMainAdapter;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }
    @Override
    public void collect() {
        // Action codes used by initApiResponse are 1 follow, 2 share, 3 collect and 4 like. The
        // code is written before the null check, so a tap made before the detail loads still
        // overwrites it.
        click = 3;
        if (descripBean == null) return;
        // Picks the request from the current flag, but the flag itself changes only in
        // initApiResponse after a successful response.
        if (descripBean.isResourceIsCollected()) {
            present.UnCollect(descripBean.getResourceId(), getBaseActivity().getLocalUserId());
        } else {
            present.Collect(descripBean.getResourceId(), getBaseActivity().getLocalUserId());
        }
    }
    @Override
    public void share() {
        // Sharing has no undo, so each success only adds one to the share count.
        click = 2;
        if (descripBean == null) return;
        present.Share(descripBean.getResourceId(), getBaseActivity().getLocalUserId());
    }
    @Override
    public void good() {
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
        // Unfollowing needs confirmation through a dialog, while following is sent straight away.
        if (descripBean.isUserIsFollow()) {
            showDialogFocus();

        } else {
            present.Follow(descripBean.getUserId(), getBaseActivity().getLocalUserId());

        }

    }

    /**
     * Cancel only closes the dialog. Confirm closes it and sends the unfollow request, and since
     * focusing already set click to 1, the response flips the follow state back.
     */
    public void showDialogFocus() {
        final QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(getBaseActivity())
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
                }).create();
        dialog.show();
    }

    @Override
    public void report() {
        if (descripBean==null)return;
        // Offers the reasons carried by the detail. The chosen reason comes back through
        // reportString.
        showReportList(descripBean.getTipoffReason());
    }

    @Override
    public void officialAuthorization() {
        if (descripBean==null)return;
        startFragment(AuthorizationFragment.newInstenceFragment(descripBean.getResourceId()));
    }

    @Override
    public void publicSingleClip() {
        if (descripBean==null)return;
        // Nothing opens while the clip list is null or empty.
        if (descripBean.getFiles()==null)return;
        if (descripBean.getFiles().size()==0)return;
        // Shows the attributes of the checked clip with a position label. For example, checked
        // position 1 out of 3 files gives the label "2/3".
        showSubjectBottomSheetList(descripBean.getFiles().get(videoModelAdapter.getCheckedPosition()).getAttributes(), (videoModelAdapter.getCheckedPosition() + 1)+"/"+(descripBean.getFiles().size()));
    }
    @Override
    public void initWeb() {
        // Keys that were never stored read as 0 or false.
        int id = getArguments().getInt("Id", 0);
        isperson = getArguments().getBoolean("isperson", false);
        ExhibitionId = getArguments().getInt("ExhibitionId", 0);
        // The result comes back through initDescripBean, or initEmpter when there is no data.
        present.iniDetail(id, getBaseActivity().getLocalUserId(), ExhibitionId);
    }

    private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {

        }
    };

    public void playVideo(String url) {
        // Releasing first stops the previous clip before the new URL is set.
        mVideoView.release();
        mVideoView.setUrl(url);
        // A play-only setting of 0 starts playback only on Wi-Fi, and 1 always starts it. Any
        // other value sets the URL without starting playback.
        if (AppConfigUtil.getPlayOnly(getBaseActivity()) == 0) {
            if (NetStatusUtils.isWifi(getBaseActivity())) {
                mVideoView.start();
            }
        } else if (AppConfigUtil.getPlayOnly(getBaseActivity()) == 1) {
            mVideoView.start();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video_des;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDate() {
        // The matching unregister call is in onDestroy.
        SoundListenterUtils.registerAccountListener(this);
        controller = new StandardHaveVideoController(getBaseActivity());
        mVideoView.setVideoController(controller);
        mVideoView.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);
        videoModelAdapter = new VideoModelAdapter(publicLibraryRecycler);
        publicLibraryRecycler.setAdapter(videoModelAdapter);
        // Clips scroll horizontally, one row.
        publicLibraryRecycler.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Every action method and initWeb use this presenter, so it must exist before they run.
        present = new DescripePresent(getBaseActivity(), this);
        present.init();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming follow the fragment lifecycle, so playback stops while the page is
        // in the background.
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and stops volume callbacks once the fragment is gone.
        mVideoView.release();
        SoundListenterUtils.unregisterAccountListener(this);
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void reportString(String data) {
        // Sends the chosen reason together with the user, library and resource ids.
        present.initTipoff(getBaseActivity().getLocalUserId(), descripBean.getLibraryId(), descripBean.getResourceId(), data);
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.library_title);
    }

    public boolean onBackPressed() {
        // In full screen, back leaves full screen and returns false; otherwise it returns true.
        return !mVideoView.onBackPressed();
    }

    @Override
    public void initDescripBean(DescripBean bean) {

        // A null detail switches the page to the "no data" empty state.
        if (bean != null) {
            emptyView.hide();
            descripBean = bean;
            ImageLoaderManager.loadImage(this, descripBean.getUserCoverImg(), R.drawable.avatar, publicListHead);
            publicName.setText(descripBean.getUserNickName());
            publicCollege.setText(descripBean.getLibraryName());
            publicTitle.setText(descripBean.getResourceTitle());
            publicDes.setText(descripBean.getResourceDescription());

            // Hides the follow button when the resource belongs to the signed-in user.
            publicFocusing.setVisibility(descripBean.getUserId()== getBaseActivity().getLocalUserId()?View.GONE:View.VISIBLE);

            setShareNum();
            setGoodNum();
            setCollectNum();
            // A red outline with the follow text means the user is not following yet. A gray
            // outline with the "already" icon means the user is following. initApiResponse case 1
            // reuses these same two styles.
            if (!descripBean.isUserIsFollow()) {
                ((QMUIRoundButtonDrawable) publicFocusing.getBackground()).setStrokeData(2, getBaseActivity().getResources().getColorStateList(R.color.app_color_red));
                publicFocusing.setText(getStringRes(R.string.focuce));
                publicFocusing.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                publicFocusing.setTextColor(getResources().getColor(R.color.app_color_red));
            } else {
                ((QMUIRoundButtonDrawable) publicFocusing.getBackground()).setStrokeData(2, getBaseActivity().getResources().getColorStateList(R.color.app_color_gray));
                publicFocusing.setText(getStringRes(R.string.focuce_cansle));
                publicFocusing.setCompoundDrawablesWithIntrinsicBounds(getBaseActivity().getResources().getDrawable(R.mipmap.already), null, null, null);
                publicFocusing.setTextColor(getResources().getColor(R.color.app_color_ccc));
            }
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
            // The topic label is hidden when the topic name is empty.
            if (!TextUtils.isEmpty(descripBean.getTopicName())) {
                publicSport.setText(descripBean.getTopicName());
            }else {
                publicSport.setVisibility(View.GONE);
            }
            // A null attribute list leaves the adapter's earlier data untouched.
            if (descripBean.getAttributes() != null)
                desMainAdapter.setData(descripBean.getAttributes());
            // On load, the clip count label is set and the first clip's description is shown and
            // played. A detail without files shows no clip.
            if (descripBean.getFiles() == null) descripBean.setFiles(new ArrayList<FilesBean>());
            videoNum.setText(String.format(getStringRes(R.string.all_total_video),descripBean.getFiles().size()));
            videoModelAdapter.setData(descripBean.getFiles());
            if (descripBean.getFiles().size() > 0) publicSingleDes.setText(descripBean.getFiles().get(0).getFileDescription());
            // A resourceCanGet value of 0 hides the authorization entry, and any other value shows
            // it.
            officialAuthorization.setVisibility(descripBean.getResourceCanGet()==0? View.GONE:View.VISIBLE);
            if (descripBean.getFiles().size() > 0) playVideo(descripBean.getFiles().get(0).getFileSavePath());
        } else {
            dateEmpter(getStringRes(R.string.no_data));
        }
    }

    @Override
    public void initApiResponse(ApiResponse apiResponse) {
        // A failed response changes nothing, so the flags, counts and icons keep their earlier
        // values.
        if (apiResponse.getSuccess()) {
            // Each case reverses the flag that chose the request and moves the count by one in the
            // same direction. For example, a liked resource with 5 likes sent UnLike, and on
            // success it shows 4 likes, the flag false and the plain icon.
            switch (click) {
                case 1:
                    // Follow has no count. Only the flag and the button style change.
                    if (descripBean.isUserIsFollow()) {
                        descripBean.setUserIsFollow(false);
                        ((QMUIRoundButtonDrawable) publicFocusing.getBackground()).setStrokeData(2, getBaseActivity().getResources().getColorStateList(R.color.app_color_red));
                        publicFocusing.setText(getStringRes(R.string.focuce));
                        publicFocusing.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        publicFocusing.setTextColor(getResources().getColor(R.color.app_color_red));
                    } else {
                        ((QMUIRoundButtonDrawable) publicFocusing.getBackground()).setStrokeData(2, getBaseActivity().getResources().getColorStateList(R.color.app_color_gray));
                        publicFocusing.setCompoundDrawablesWithIntrinsicBounds(getBaseActivity().getResources().getDrawable(R.mipmap.already), null, null, null);
                        publicFocusing.setTextColor(getResources().getColor(R.color.app_color_ccc));
                        publicFocusing.setText(getStringRes(R.string.focuce_cansle));
                        descripBean.setUserIsFollow(true);
                    }
                    break;
                case 2:
                    // Each successful share adds one to the share count.
                    descripBean.setResourceShareCount(descripBean.getResourceShareCount() + 1);
                    setShareNum();
                    break;
                case 3:
                    // Uncollecting subtracts one from the collection count, and collecting adds
                    // one.
                    if (descripBean.isResourceIsCollected()) {
                        descripBean.setResourceIsCollected(false);
                        descripBean.setResourceCollectionCount(descripBean.getResourceCollectionCount() - 1);
                        setCollectNum();
                        collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.coll), null, null, null);
                    } else {
                        descripBean.setResourceCollectionCount(descripBean.getResourceCollectionCount() + 1);
                        setCollectNum();
                        descripBean.setResourceIsCollected(true);
                        collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.coll_sele), null, null, null);

                    }
                    break;
                case 4:
                    if (descripBean.isResourceIsLiked()) {
                        descripBean.setResourceLikeCount(descripBean.getResourceLikeCount() - 1);
                        setGoodNum();
                        descripBean.setResourceIsLiked(false);
                        good.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.awes), null, null, null);
                    } else {
                        descripBean.setResourceLikeCount(descripBean.getResourceLikeCount() + 1);
                        setGoodNum();
                        descripBean.setResourceIsLiked(true);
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
    public void initClick() {
        videoModelAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                //点击实现分块播放
                if (position != videoModelAdapter.getCheckedPosition()) {
                    videoModelAdapter.setCheckedPosition(position);
                    publicSingleDes.setText(videoModelAdapter.getItem(position).getFileDescription());
                    playVideo(videoModelAdapter.getItem(position).getFileSavePath());
                }
            }
        });
        // Loading runs last, after the click listener is in place.
        initWeb();
    }
}
