/*
 * Shows the detail page of an audio resource and plays its files in an IjkMediaPlayer. initClick
 * attaches the listeners and then calls initWeb, which asks the presenter for the details. The
 * presenter answers through initDescripBean, which fills the header, the attribute list and the
 * horizontal file list, then prepares the first file. Follow, share, collect and like each store
 * an action code in click before calling the presenter, and initApiResponse reads that code to
 * decide which state and view to flip. While a track plays, a Handler reposts itself every second
 * to move the seek bar; onPause and onDestroy clear those messages.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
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
import com.velnoza.libraryplus.utils.StringUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.io.IOException;
import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The presenter type is fixed to DescripePresent, and the fragment acts as its view through
 * IDescripeView callbacks.
 */
public class MusicDesFragment extends BaseDesFragment<DescripePresent> implements IDescripeView {

    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.bottom_seek_progress)
    SeekBar bottomSeekProgress;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.public_start)
    QMUIAlphaImageButton publicStart;
    @BindView(R.id.video_library_recycler)
    RecyclerView videoLibraryRecycler;

    /**
     * Created in adapter() and filled with the resource attributes in initDescripBean.
     */
    DesMainAdapter desMainAdapter;
    /**
     * Holds the resource's files; its checked position selects the track that is playing and the
     * file that publicSingleClip describes.
     */
    VideoModelAdapter videoModelAdapter;
    /**
     * Stores Id and isperson only, so initWeb reads ExhibitionId as the default 0.
     */
    public static MusicDesFragment newInstenceFragment(int Id, boolean isperson) {

        Bundle bundle = new Bundle();
        bundle.putInt("Id", Id);
        bundle.putBoolean("isperson", isperson);
        MusicDesFragment fragment = new MusicDesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores only Id, so initWeb falls back to isperson false and ExhibitionId 0.
     */
    public static MusicDesFragment newInstenceFragment(int Id) {

        Bundle bundle = new Bundle();
        bundle.putInt("Id", Id);
        MusicDesFragment fragment = new MusicDesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores Id and ExhibitionId, so initWeb reads isperson as false.
     */
    public static MusicDesFragment newInstenceFragment(int Id,int ExhibitionId) {

        Bundle bundle = new Bundle();
        bundle.putInt("Id", Id);
        bundle.putInt("ExhibitionId", ExhibitionId);
        MusicDesFragment fragment = new MusicDesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initDate() {
        // The file list scrolls horizontally, unlike the vertical attribute list built by
        // layoutManager().
        videoModelAdapter = new VideoModelAdapter(videoLibraryRecycler);
        videoLibraryRecycler.setAdapter(videoModelAdapter);
        videoLibraryRecycler.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The presenter is created here, before any click handler can reach it, with this fragment
        // as the view it reports back to.
        present = new DescripePresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_music_des;
    }


    @Override
    public void initView() {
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
        // The code is stored before the null check and before the request. initApiResponse relies
        // on it to know that a success means collect or uncollect.
        click=3;
        if (descripBean == null) {
            return;
        }
        // The current flag picks the request. The flag itself changes only in initApiResponse
        // after a successful reply, so a failed call leaves the icon and the count unchanged.
        if (descripBean.isResourceIsCollected()){
            present.UnCollect(descripBean.getResourceId(), getBaseActivity().getLocalUserId());
        }else{
            present.Collect(descripBean.getResourceId(), getBaseActivity().getLocalUserId());
        }

    }

    @Override
    public void share() {
        click=2;
        if (descripBean == null) {
            return;
        }
        // Sharing has no undo branch, and a successful reply only adds one to the share count.
        present.Share(descripBean.getResourceId(), getBaseActivity().getLocalUserId());
    }

    @Override
    public void good() {
        click=4;
        if (descripBean == null) {
            return;
        }
        // Works like collect(): the current liked flag picks Like or UnLike, and the flag flips
        // only on success.
        if (descripBean.isResourceIsLiked()){
            present.UnLike(descripBean.getResourceId(), getBaseActivity().getLocalUserId());
        }else{
            present.Like(descripBean.getResourceId(), getBaseActivity().getLocalUserId());
        }
    }

    @Override
    public void focusing() {
        click=1;
        if (descripBean == null) {
            return;
        }
        // Unfollowing needs confirmation through a dialog, while following is sent at once. Both
        // use the resource owner's user id.
        if (descripBean.isUserIsFollow()) {
            showDialogFocus();
        } else {
            present.Follow(descripBean.getUserId(), getBaseActivity().getLocalUserId());
        }
    }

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
                        // The request is sent only after the user confirms. click is still 1 from
                        // focusing(), so on success initApiResponse sees isUserIsFollow true and
                        // switches the button back to the follow style.
                        present.UnFollow(descripBean.getUserId(), getBaseActivity().getLocalUserId());
                    }
                })
                .create().show();
    }

    @Override
    public void report() {
        if (descripBean == null) {
            return;
        }
        // The list of report reasons comes from the loaded bean, and the chosen one returns
        // through reportString.
        showReportList(descripBean.getTipoffReason());
    }

    @Override
    public void officialAuthorization() {
        if (descripBean == null) {
            return;
        }
        startFragment(AuthorizationFragment.newInstenceFragment(descripBean.getResourceId()));
    }

    @Override
    public void publicSingleClip() {
        //弹出弹窗
        if (descripBean == null) {
            return;
        }
        // Returns when the file list is null or empty, so that get() never runs on an empty list.
        if (descripBean.getFiles() == null) {
            return;
        }
        if (descripBean.getFiles().size() == 0) {
            return;
        }
        // Shows the attributes of the selected file with a position label, such as "2/5" when
        // checked position 1 of 5 files is selected.
        showSubjectBottomSheetList(descripBean.getFiles().get(videoModelAdapter.getCheckedPosition()).getAttributes(), (videoModelAdapter.getCheckedPosition() + 1) + "/" + descripBean.getFiles().size());
    }

    @Override
    public void initWeb() {
        // Each argument falls back to its default when the factory that was used did not store it:
        // 0 for the ints, false for isperson.
        int Id = getArguments().getInt("Id", 0);
        isperson = getArguments().getBoolean("isperson", false);
        ExhibitionId = getArguments().getInt("ExhibitionId", 0);
        present.iniDetail(Id, getBaseActivity().getLocalUserId(),ExhibitionId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The progress ticks are removed before pausing so that the handler stops reading the
        // player position while the page is hidden.
        myHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The native player is released only here. onPause just pauses it, so it survives a pause
        // and resume.
        if (mediaPlayer != null)
            mediaPlayer.release();
        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void reportString(String reason) {
        // Sends the reason picked from the report list together with the library and resource ids
        // of the loaded bean.
        present.initTipoff(getBaseActivity().getLocalUserId(), descripBean.getLibraryId(), descripBean.getResourceId(), reason);
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.library_title);
    }

    @Override
    public void initDescripBean(DescripBean descripBean) {
        if (descripBean != null) {
            // The bean is kept in a field because every action handler and initApiResponse read
            // and update it later.
            emptyView.hide();
            this.descripBean = descripBean;
            //设置头像
            ImageLoaderManager.loadImage(this, descripBean.getUserCoverImg(), R.drawable.avatar, publicListHead);
            publicName.setText(descripBean.getUserNickName());
            publicCollege.setText(descripBean.getLibraryName());
            publicTitle.setText(descripBean.getResourceTitle());
            publicDes.setText(descripBean.getResourceDescription());
            // Hides the follow button when the resource owner is the local user.
            publicFocusing.setVisibility(descripBean.getUserId() == getBaseActivity().getLocalUserId() ? View.GONE : View.VISIBLE);
            setShareNum();
            setGoodNum();
            setCollectNum();
            // Not following gives a red outline, the follow text and no icon. Following gives a
            // gray outline, the unfollow text and a leading check image.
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
            // The collect and like icons show the selected images when the user has already
            // collected or liked the resource.
            if (descripBean.isResourceIsCollected()){
                collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.coll_sele), null, null, null);
            }else{
                collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.coll), null, null, null);
            }
            if (descripBean.isResourceIsLiked()){
                good.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.awes_sele), null, null, null);
            }else{
                good.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.awes), null, null, null);
            }

            // The topic label is hidden when the topic name is null or empty.
            if (!TextUtils.isEmpty(descripBean.getTopicName())) {
                publicSport.setText(descripBean.getTopicName());
            } else {
                publicSport.setVisibility(View.GONE);
            }
            if (descripBean.getAttributes() != null) {
                desMainAdapter.setData(descripBean.getAttributes());
            }

            // The first file, if there is one, is shown and loaded straight away.
            if (descripBean.getFiles() == null) descripBean.setFiles(new ArrayList<FilesBean>());
            // The null check above swaps in an empty list, so the adapter and the size() checks
            // below always get a list.
            videoModelAdapter.setData(descripBean.getFiles());
            if (descripBean.getFiles().size() > 0) publicSingleDes.setText(descripBean.getFiles().get(0).getFileDescription());

            // The authorization entry is hidden when getResourceCanGet is 0 and shown for any
            // other value.
            officialAuthorization.setVisibility(descripBean.getResourceCanGet() == 0 ? View.GONE : View.VISIBLE);
            // Only the first file is prepared here. Whether it starts playing is decided in the
            // prepared listener set up in initMesic.
            if (descripBean.getFiles().size() > 0) startMusic(descripBean.getFiles().get(0).getFileSavePath());

        } else {
            // A null bean means nothing was found, so the empty state is shown instead of the
            // page.
            dateEmpter(getStringRes(R.string.no_data));
        }
    }

    @Override
    public void initApiResponse(ApiResponse apiResponse) {
       // Only a successful reply changes local state. click picks the branch: 1 follow, 2 share, 3
       // collect, 4 like.
       if (apiResponse.getSuccess()){
           switch (click){
               case 1://关注
                   if (descripBean.isUserIsFollow()){
                       descripBean.setUserIsFollow(false);
                       ((QMUIRoundButtonDrawable) publicFocusing.getBackground()).setStrokeData(2, getBaseActivity().getResources().getColorStateList(R.color.app_color_red));
                       publicFocusing.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                       publicFocusing.setText(getStringRes(R.string.focuce));
                       publicFocusing.setTextColor(getResources().getColor(R.color.app_color_red));

                   }else{
                       ((QMUIRoundButtonDrawable) publicFocusing.getBackground()).setStrokeData(2, getBaseActivity().getResources().getColorStateList(R.color.app_color_gray));
                       publicFocusing.setCompoundDrawablesWithIntrinsicBounds(getBaseActivity().getResources().getDrawable(R.mipmap.already), null, null, null);
                       publicFocusing.setTextColor(getResources().getColor(R.color.app_color_ccc));
                       publicFocusing.setText(getStringRes(R.string.focuce_cansle));
                       descripBean.setUserIsFollow(true);
                   }
                   break;
               case 2://分享
                   // The count is updated locally, not read back from the server: a share count of
                   // 7 becomes 8.
                   descripBean.setResourceShareCount(descripBean.getResourceShareCount()+1);
                   setShareNum();
                   break;
               case 3://收藏
                   // An already collected resource becomes uncollected and its count drops by one,
                   // for example from 5 to 4. Otherwise the count rises and the selected icon is
                   // shown.
                   if (descripBean.isResourceIsCollected()){
                       descripBean.setResourceIsCollected(false);
                       descripBean.setResourceCollectionCount(descripBean.getResourceCollectionCount()-1);
                       setCollectNum();
                       collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.coll), null, null, null); }else{
                       descripBean.setResourceCollectionCount(descripBean.getResourceCollectionCount()+1);
                       setCollectNum();
                       descripBean.setResourceIsCollected(true);
                       collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.coll_sele), null, null, null);
                   }
                   break;
               case 4://点赞
                   // Same pattern as collect: a liked resource loses one like and switches to the
                   // plain icon, and an unliked one gains one and switches to the selected icon.
                   if (descripBean.isResourceIsLiked()){
                       descripBean.setResourceLikeCount(descripBean.getResourceLikeCount()-1);
                       setGoodNum();
                       descripBean.setResourceIsLiked(false);
                       good.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.awes), null, null, null);
                   }else{
                       descripBean.setResourceLikeCount(descripBean.getResourceLikeCount()+1);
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
                // Tapping the file that is already selected does nothing. Any other file becomes
                // the selection, its description is shown, and startMusic resets the player to
                // load it.
                if (position != videoModelAdapter.getCheckedPosition()) {
                    videoModelAdapter.setCheckedPosition(position);
                    publicSingleDes.setText(videoModelAdapter.getItem(position).getFileDescription());
                    startMusic(videoModelAdapter.getItem(position).getFileSavePath());
                }
            }
        });

        bottomSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar counts whole seconds, because setMaxProgress divides the duration
                // by 1000. Progress 75 is therefore sent as seekTo(75000) ms, and the start label
                // shows that time.
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(seekBar.getProgress() * 1000);
                    startTime.setText(StringUtils.stringForTime(seekBar.getProgress() * 1000));
                }
            }
        });

        publicStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (descripBean == null) {
                    return;
                }
                if (mediaPlayer == null) {
                    return;
                }
                // Toggles playback. Pausing removes all handler messages so the bar stops moving;
                // starting posts PROGRESS_START, which refreshes the maximum and restarts the
                // one-second ticks.
                if (mediaPlayer.isPlaying()) {
                    myHandler.removeCallbacksAndMessages(null);
                    mediaPlayer.pause();
                    isPlaying(false);
                } else {
                    myHandler.sendEmptyMessage(PROGRESS_START);
                    mediaPlayer.start();
                    isPlaying(true);
                }
            }
        });

        // Loading the details starts only after every listener above has been attached.
        initWeb();
    }

    //-------------------------播放控制
    public IjkMediaPlayer mediaPlayer;

    private static final int PROGRESS_CHANGED = 0;
    private static final int PROGRESS_START = 1;
    private static final int PROGRESS_FINISH = 2;
    /**
     * Each PROGRESS_CHANGED message reposts itself 1000 ms later, so the chain runs until
     * removeCallbacksAndMessages(null) clears it. The Handler uses the Looper of the thread that
     * creates the fragment.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS_CHANGED:
                    // The current position in milliseconds becomes whole seconds on the bar.
                    setSeekProgress(mediaPlayer.getCurrentPosition());
                    sendEmptyMessageDelayed(PROGRESS_CHANGED, 1000);
                    break;
                case PROGRESS_START:
                    // Sets the bar maximum from the duration, then starts the repeating one-second
                    // updates.
                    setMaxProgress(mediaPlayer.getDuration());
                    sendEmptyMessageDelayed(PROGRESS_CHANGED, 1000);
                    break;
                // Resets the bar to zero and shows the stopped image.
                case PROGRESS_FINISH:
                    setSeekProgress(0);
                    isPlaying(false);
                    break;
            }
        }
    };

    /**
     * Integer division drops the leftover milliseconds: 65400 ms puts the bar at 65, while the
     * label is formatted from the full 65400.
     */
    public void setSeekProgress(long mill) {
        bottomSeekProgress.setProgress((int) (mill / 1000));
        startTime.setText(StringUtils.stringForTime(mill));
    }

    /**
     * Swaps the button image between the playing resource and the stopped resource, and has no
     * effect on the player.
     */
    public void isPlaying(boolean playing) {
        if (playing) {
            //播放中
            publicStart.setImageResource(R.mipmap.timeout);
        } else {
            //停止
            publicStart.setImageResource(R.mipmap.play1);
        }
    }

    /**
     * The maximum is stored in seconds, so a 185000 ms track gives a bar maximum of 185. The end
     * label shows the full duration.
     */
    public void setMaxProgress(long mill) {
        bottomSeekProgress.setMax((int) (mill / 1000));
        endTime.setText(StringUtils.stringForTime(mill));
    }

    /**
     * The player is created on the first call and reused for later tracks. reset() puts it back to
     * idle so that a new data source can be set even while another track is playing. prepareAsync
     * returns at once and leaves the play decision to onPrepared. An IOException is only printed,
     * so the button keeps its current state.
     */
    public void startMusic(String url) {
        initMesic();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void initMesic() {
        // The listeners are registered once, when the player is created, and serve every track
        // loaded later.
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // The play-only setting decides whether a prepared track starts. 0 plays only
                    // on Wi-Fi, 1 always plays, and any other value leaves the track paused with
                    // the stopped image.
                    if (AppConfigUtil.getPlayOnly(getBaseActivity()) == 0) {
                        //判断网络
                        if (NetStatusUtils.isWifi(getBaseActivity())) {
                            myHandler.sendEmptyMessage(PROGRESS_START);
                            isPlaying(true);
                            mediaPlayer.start();
                        } else {
                            myHandler.removeCallbacksAndMessages(null);
                            isPlaying(false);
                            mediaPlayer.pause();
                        }
                    } else if (AppConfigUtil.getPlayOnly(getBaseActivity()) == 1) {
                        myHandler.sendEmptyMessage(PROGRESS_START);
                        isPlaying(true);
                        mediaPlayer.start();
                    } else {
                        myHandler.removeCallbacksAndMessages(null);
                        isPlaying(false);
                        mediaPlayer.pause();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // On an error the user sees a toast, the button shows stopped, and the
                    // progress ticks are cleared.
                    getBaseActivity().showTosast("播放失败");
                    isPlaying(false);
                    myHandler.removeCallbacksAndMessages(null);
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // When the track ends, the ticks stop and the bar and button return to their
                    // start state. The player keeps the prepared track, so pressing play starts it
                    // again.
                    myHandler.removeCallbacksAndMessages(null);
                    isPlaying(false);
                    setSeekProgress(0);
                }
            });
        }

    }


}
