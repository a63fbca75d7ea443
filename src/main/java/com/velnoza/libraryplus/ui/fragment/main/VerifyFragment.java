/*
 * Shows one resource at a time for review (an image set, a video or an audio track) and unlocks
 * the pass and refuse buttons only after the item has been viewed long enough. A Handler tick loop
 * counts down the seconds the server grants; when the count runs out, or after a decision
 * succeeds, the presenter is asked for the next item. That result arrives in initVerifyBean, which
 * resets the shared fields verifyBean, totalSizeSecond and isClick and picks the media container.
 * initDate must run first, because it creates the presenter that every later request uses. A
 * first-run guide of three highlight steps is chained through click callbacks.
 */
package com.velnoza.libraryplus.ui.fragment.main;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.SplashBean;
import com.velnoza.libraryplus.module.VerifyBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.IView.IVerifyView;
import com.velnoza.libraryplus.ui.present.VerifyPresent;
import com.velnoza.libraryplus.utils.NetStatusUtils;
import com.velnoza.libraryplus.utils.OnBottomPosCallbackItem;
import com.velnoza.libraryplus.utils.SoundListenterUtils;
import com.velnoza.libraryplus.utils.StringUtils;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.CircleLightShape;
import zhy.com.highlight.shape.RectLightShape;

public class VerifyFragment extends BaseVerifyFragment<VerifyPresent> implements IVerifyView, SoundListenterUtils.SoundListenter {
    /**
     * Created lazily by the first audio item and reused for later ones through reset. It is
     * released in onDestroy and stays null until an audio item arrives.
     */
    public IjkMediaPlayer mediaPlayer;
    /**
     * Drives the review countdown. PROGRESS_START starts a loop of one-second ticks without
     * decrementing, and each PROGRESS_CHANGED posts the next tick. Only one loop may be pending, or
     * the countdown runs at double speed, so every sender clears the queue first.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Order inside a tick: it checks the unlock rule for the visible container, then
            // decrements, then either stops or schedules the next tick. The video branch only
            // counts down, because video playback unlocks the buttons through its completion
            // state.
            switch (msg.what) {
                case PROGRESS_CHANGED:
                    if (videoContain.getVisibility() == View.VISIBLE) {

                    } else if (musicContain.getVisibility() == View.VISIBLE) {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            startTime.setText(StringUtils.stringForTime(mediaPlayer.getCurrentPosition()));
                            bottomSeekProgress.setProgress((int) mediaPlayer.getCurrentPosition());
                        }
                    } else if (photoContain.getVisibility() == View.VISIBLE) {
                        if (!isClick) {
                            // Images unlock after three seconds per file. With 4 files and 60
                            // total seconds, second is 12, and the test passes once 60 -
                            // totalSizeSecond reaches 13, on the 14th tick.
                            int second = verifyBean.getResourceShowModel().getFiles().size() * 3;
                            if (verifyBean.getTotalSecond() - totalSizeSecond > second) {
                                isClick = true;
                                refuse1.setImageResource(R.mipmap.refuse1);
                                by1.setImageResource(R.mipmap.by1);
                            }
                        }
                    }
                    // The countdown ends when the decrement reaches 0. For example, a value of 1
                    // becomes 0, and the fragment shows a toast, clears the queue and fetches a
                    // new item instead of scheduling another tick.
                    totalSizeSecond--;
                    if (totalSizeSecond < 1) {
                        getBaseActivity().showTosast("审核时间超时，请继续努力哦~");
                        myHandler.removeCallbacksAndMessages(null);
                        present.GetCheck(getBaseActivity().getLocalUserId());
                    } else {
                        myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 1000);
                    }
                    times.setText(StringUtils.stringSecondForTime(totalSizeSecond));
                    break;
                case PROGRESS_START:
                    if (videoContain.getVisibility() == View.VISIBLE) {
                        myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 1000);
                    } else if (musicContain.getVisibility() == View.VISIBLE) {
                        myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 1000);
                        // PROGRESS_START sets the duration only. Progress is updated on later
                        // ticks, and only while the audio is playing.
                        if (mediaPlayer != null) {
                            endTime.setText(StringUtils.stringForTime(mediaPlayer.getDuration()));
                            bottomSeekProgress.setMax((int) mediaPlayer.getDuration());
                        }
                    } else if (photoContain.getVisibility() == View.VISIBLE) {
                        myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 1000);
                    }

                    times.setText(StringUtils.stringSecondForTime(totalSizeSecond));
                    break;
            }
        }
    };

    /**
     * Replaced by each guide step. The click callbacks read this field, so they always see the
     * step currently shown.
     */
    private HighLight mHightLight;

    /**
     * Registered on the video view in initDate. It restarts the countdown when playback starts and
     * unlocks the decision buttons when the video finishes.
     */
    private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {


        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PREPARED:
                    // Only logged. The reported size is not used for layout.
                    int[] mVideoSize = videoplay.getVideoSize();
                    L.d("视频宽：" + mVideoSize[0]);
                    L.d("视频高：" + mVideoSize[1]);
                    break;
                case VideoView.STATE_PLAYING:
                    // Restarts the countdown. Clearing before sending keeps a single tick loop when
                    // playback resumes after a pause or a restart.
                    myHandler.removeCallbacksAndMessages(null);
                    myHandler.sendEmptyMessage(PROGRESS_START);
                    break;
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    // Same unlock as the audio completion and image timer. refuse1() and pass()
                    // return early while isClick is false.
                    isClick = true;
                    refuse1.setImageResource(R.mipmap.refuse1);
                    by1.setImageResource(R.mipmap.by1);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_verify_page;
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initDate() {

        // The presenter is assigned before init is called. Every later GetCheck, Pass and NoPass
        // call goes through this instance, so no request can run before initDate.
        videoplay.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);
        // Volume events then arrive in sound(), until the listener is unregistered in onDestroy.
        SoundListenterUtils.registerAccountListener(this);
        present = new VerifyPresent(getBaseActivity(), this);
        present.init();
    }


    @Override
    public void initClick() {
        // Play and pause toggle for audio only. It does nothing until an item has loaded and an
        // audio item has created the player.
        publicStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyBean == null)
                    return;
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    isPlaying(false);
                    mediaPlayer.pause();

                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        isPlaying(true);
                    }
                }
            }
        });
    }

    /**
     * Only swaps the button icon to match the player state; it never starts or pauses playback
     * itself.
     */
    public void isPlaying(boolean playing) {
        if (playing)
            publicStart.setImageResource(R.mipmap.timeout);
        else
            publicStart.setImageResource(R.mipmap.play1);
    }


    @Override
    public void initVerifyBean(ApiResponse<VerifyBean> response) {
        // Clearing first means every response, including the non-ok codes, stops the previous
        // item's countdown.
        myHandler.removeCallbacksAndMessages(null);
        // The code is lowercased before comparing, so letter case from the server does not matter.
        // A code outside the four handled values leaves the screen unchanged, apart from the
        // stopped countdown.
        if (response.getCode().toLowerCase().equals("nopermission")) {
            emptyView.hide();
            verifying.setVisibility(View.GONE);
            verifyContain.setVisibility(View.VISIBLE);
            // The permission screen fills its user-count label from a separate request for the
            // current library. Errors show a toast only when they carry a message.
            HttpManager.getInstance().Begin(new HttpSubscriber<SplashBean>(new SubscriberOnNextListener<SplashBean>() {
                @Override
                public void onSuccess(SplashBean splashBean) {
                    if (splashBean != null) {
                        uploadNum.setText(String.format(VerifyFragment.this.getStringRes(R.string.current_upload_person), splashBean.getUserCount()));
                    }
                }

                @Override
                public void onError(String e) {
                    if (!TextUtils.isEmpty(e)) {
                        getBaseActivity().showTosast(e);
                    }
                }
            }), getBaseActivity().getLocalLibraryId());

        } else if (response.getCode().toLowerCase().equals("nodata")) {
            emptyView.show(false, true, getStringRes(R.string.no_date_verify), "",null);
        } else if (response.getCode().toLowerCase().equals("limit")) {
            getBaseActivity().showTosast("达到日限");
            emptyView.show(false, true, getStringRes(R.string.no_data_date), "",null);
        } else if (response.getCode().toLowerCase().equals("ok")) {
            // Media still playing from the previous item is paused, so its completion cannot
            // unlock this one.
            videoPause();
            // A new item starts locked, with the disabled button images and isClick false, until
            // the viewing rule for its type is met.
            by1.setImageResource(R.mipmap.by2);
            refuse1.setImageResource(R.mipmap.refuse2);
            isClick = false;
            verifyBean = response.getData();
            emptyView.hide();
            verifying.setVisibility(View.VISIBLE);
            verifyContain.setVisibility(View.GONE);
            publicTitle.setText(verifyBean.getResourceShowModel().getResourceTitle());
            publicDes.setText(verifyBean.getResourceShowModel().getResourceDescription());
            ImageLoaderManager.loadImage(this, getBaseActivity().userBean.getCoverImg(), R.drawable.avatar, userHead);
            personRank.setText(String.format(getStringRes(R.string.person_rank), response.getData().getUserRank()));
            // 总计 时间

            times.setText(StringUtils.stringSecondForTime(response.getData().getTotalSecond()));
            // The countdown starts from the server's total for this item, not from any leftover
            // count of the previous one.
            totalSizeSecond = response.getData().getTotalSecond();

            // Types are matched exactly as lowercase strings. Any other type switches no container
            // and sends no PROGRESS_START, so no countdown runs.
            if (response.getData().getResourceShowModel().getResourceType().equals("image")) {
                photoContain.setVisibility(View.VISIBLE);
                publicBanner.setData(response.getData().getResourceShowModel().getFiles(), null);
                musicContain.setVisibility(View.GONE);
                videoContain.setVisibility(View.GONE);
                myHandler.sendEmptyMessage(PROGRESS_START);


            } else if (response.getData().getResourceShowModel().getResourceType().equals("video")) {
                photoContain.setVisibility(View.GONE);
                musicContain.setVisibility(View.GONE);
                videoContain.setVisibility(View.VISIBLE);

                // Only the first file is played. playVideo may leave the video stopped, depending
                // on the play setting and the network, yet the countdown starts here anyway.
                playVideo(verifyBean.getResourceShowModel().getFiles().get(0).getFileSavePath());
                myHandler.sendEmptyMessage(PROGRESS_START);

            } else if (response.getData().getResourceShowModel().getResourceType().equals("audio")) {
                photoContain.setVisibility(View.GONE);
                musicContain.setVisibility(View.VISIBLE);
                videoContain.setVisibility(View.GONE);
                // The countdown sent right after this is replaced in onPrepared once the audio is
                // ready.
                startMusic(verifyBean.getResourceShowModel().getFiles().get(0).getFileSavePath());
                myHandler.sendEmptyMessage(PROGRESS_START);
            }
            // Every type reads the first file's description, so the item needs at least one file.
            publicSingleDes.setText(verifyBean.getResourceShowModel().getFiles().get(0).getFileDescription());
            desMainAdapter.setData(verifyBean.getResourceShowModel().getAttributes());
            // The guide shows on each loaded item until initThird clears the first-run flag.
            if (AppConfigUtil.getFirst(getBaseActivity())) {
                initFirst();
            }
        }
    }

    /**
     * The previous video is released before the new URL is set. With play setting 0 it starts only
     * on Wi-Fi, with 1 it always starts, and any other value leaves it loaded but stopped.
     */
    public void playVideo(String video) {
        videoplay.release();
        videoplay.setUrl(video);
        if (AppConfigUtil.getPlayOnly(getBaseActivity()) == 0) {
            if (NetStatusUtils.isWifi(getBaseActivity())) {
                videoplay.start();
            }
        } else if (AppConfigUtil.getPlayOnly(getBaseActivity()) == 1) {
            videoplay.start();
        }
    }

    @Override
    public void initApiResponse(ApiResponse response) {
        if (response.getSuccess()) {
            myHandler.removeCallbacksAndMessages(null);
            emptyView.show(true);
            present.GetCheck(getBaseActivity().getLocalUserId());
        } else {
            if (TextUtils.isEmpty(response.getMessage())) {

            } else {
                getBaseActivity().showTosast(response.getMessage());
                emptyView.show(true);
                present.GetCheck(getBaseActivity().getLocalUserId());
            }
        }
    }


    /**
     * Refreshes only when the empty view or the permission screen is showing. An item under review
     * keeps its countdown and media. It also starts attestation when no user is loaded.
     */
    public void initState() {
        if (emptyView.isShowing()) {
            myHandler.removeCallbacksAndMessages(null);
            present.GetCheck(getBaseActivity().getLocalUserId());
        } else if (verifying.getVisibility() == View.VISIBLE) {

        } else if (verifyContain.getVisibility() == View.VISIBLE) {
            myHandler.removeCallbacksAndMessages(null);
            present.GetCheck(getBaseActivity().getLocalUserId());
        }
        if (getBaseActivity().userBean == null) {
            getBaseActivity().initAttestation();
        }
    }

    @Override
    public void editViewString(String value) {
        present.NoPass(verifyBean.getResourceShowModel().getResourceId(), getBaseActivity().getLocalUserId(), value);


    }

    @Override
    public void refuse1() {
        if (!isClick) {
            return;
        }
        showValuesModelBeanList(verifyBean.getReasons());

    }

    @Override
    public void pass() {
        if (!isClick) {
            return;
        }
        present.Pass(verifyBean.getResourceShowModel().getResourceId(), getBaseActivity().getLocalUserId());
    }


    /**
     * Listeners are attached only when the player is first created. Each call resets the player,
     * sets the new source and prepares asynchronously. If setDataSource throws, the stack trace is
     * printed and no prepared callback follows.
     */
    public void startMusic(String currentPlay) {
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();

            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    getBaseActivity().showTosast("播放失败");
                    myHandler.removeCallbacksAndMessages(null);
                    isPlaying(false);
                    myHandler.sendEmptyMessage(PROGRESS_START);
                    return false;
                }
            });
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {


                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // The tick loop starts only once the audio is prepared, because PROGRESS_START
                    // reads the duration for the end label and the seek bar maximum.
                    myHandler.removeCallbacksAndMessages(null);
                    myHandler.sendEmptyMessage(PROGRESS_START);
                    // The same play setting as for video: 0 plays only on Wi-Fi, 1 always plays,
                    // and any other value pauses after prepare.
                    if (AppConfigUtil.getPlayOnly(getBaseActivity()) == 0) {
                        if (NetStatusUtils.isWifi(getBaseActivity())) {
                            mediaPlayer.start();
                            isPlaying(true);
                        } else {
                            isPlaying(false);
                            mediaPlayer.pause();
                        }
                    } else if (AppConfigUtil.getPlayOnly(getBaseActivity()) == 1) {
                        isPlaying(true);
                        mediaPlayer.start();
                    } else {
                        isPlaying(false);
                        mediaPlayer.pause();
                    }

                }
            });
            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    isClick = true;
                    isPlaying(false);
                    refuse1.setImageResource(R.mipmap.refuse1);
                    by1.setImageResource(R.mipmap.by1);
                }
            });

        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(currentPlay);
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        SoundListenterUtils.unregisterAccountListener(this);
        if (mediaPlayer != null)
            mediaPlayer.release();
        videoplay.release();
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Pauses whichever media is playing and leaves the countdown running.
     */
    public void videoPause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                isPlaying(false);
            }
        }
        if (videoplay.isPlaying()) {
            videoplay.pause();
        }
    }

    @Override
    public void sound(int sound) {
        if (videoContain.getVisibility() == View.VISIBLE) {
            controller.setVolume(sound);
        }

    }

    /**
     * Pauses playback so the guide is not shown over running media. Each step builds a new
     * HighLight and, when clicked, hands off to the next method.
     */
    public void initFirst() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        if (videoplay.isPlaying()) {
            videoplay.pause();
        }

        mHightLight = new HighLight(getBaseActivity())
                .anchor(getBaseActivity().findViewById(R.id.container))
                .addHighLight(R.id.top_constran, R.layout.layout_bottom, new OnBottomPosCallback(45), new RectLightShape(0, 0, 0))
                .enableNext()
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        if (mHightLight.getHightLightView() == null) {
                            //不是遮罩
                            initSecond();
                        }
                    }
                });
        mHightLight.show();
    }

    /**
     * Second guide step: two highlights, one positioned below its target and one above. Clicking
     * moves on to initThird.
     */
    public void initSecond() {
        mHightLight = new HighLight(getBaseActivity())
                .anchor(getBaseActivity().findViewById(R.id.container))
                .addHighLight(R.id.top_linear, R.layout.layout_bottom_resulf, new OnBottomPosCallback(5), new RectLightShape(0, 0, 0, 30, 30))
                .addHighLight(R.id.public_single_clip, R.layout.layout_bottom_sing, new OnTopPosCallback(15), new RectLightShape(0, 0, 0, 30, 30))
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        if (mHightLight.getHightLightView() == null) {
                            //不是遮罩
                            initThird();
                        }
                    }
                });
        mHightLight.show();
    }


    /**
     * Final step. autoRemove is off, so the click callback advances the guide itself, and that
     * click is the only place the first-run flag is cleared.
     */
    public void initThird() {
        mHightLight = new HighLight(getBaseActivity())
                .enableNext()
                .autoRemove(false)
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        AppConfigUtil.setFirst(getBaseActivity(), false);
                        mHightLight.next();

                    }
                })
                .anchor(getBaseActivity().findViewById(R.id.container))
                .addHighLight(R.id.remarks_frame, R.layout.layout_bottom_remark, new OnBottomPosCallbackItem(60), new CircleLightShape());
        mHightLight.show();
    }


}
