/*
 * Shows one submitted item for review and leaves data loading and the approve, reject and
 * value-edit actions to subclasses. initPresenter does the wiring: it sets up the banner's image
 * loading and click handling, keeps the per-file description in step with the banner page, wires
 * the help buttons, the approve and reject buttons and the attribute detail button, and creates
 * the clip list adapter and the video controller. It calls initDate last. The verifyBean field,
 * which subclasses assign, is the state the handlers read. Until it is set, the banner click,
 * approve, reject and detail buttons do nothing. Two bottom sheets are built on their first use
 * and then reused.
 */
package com.velnoza.libraryplus.ui.fragment.main;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.AttributesBean;
import com.velnoza.libraryplus.module.FilesBean;
import com.velnoza.libraryplus.module.VerifyBean;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.adapter.DesMainAdapter;
import com.velnoza.libraryplus.ui.adapter.SingDesAdapter;
import com.velnoza.libraryplus.ui.adapter.ValuesStringAdapter;
import com.velnoza.libraryplus.ui.fragment.WebViewFragment;
import com.velnoza.libraryplus.ui.fragment.des.ImgeDesFragment;
import com.velnoza.videocontral.StandardNoVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.List;

/**
 * T is the presenter type, and the field present is declared with it, so subclasses can call their
 * own presenter's methods without a cast.
 */
public abstract class BaseVerifyFragment<T extends BasePresenter> extends BaseFragment {



    /**
     * This is one of three media containers (photo, video and music). The detail button checks
     * their visibility in the order music, video, photo to decide which file's attributes to show.
     */
    @BindView(R.id.photo_contain)
    public ConstraintLayout photoContain;
    public T present;
    public static final int PROGRESS_CHANGED = 0;
    public static final int PROGRESS_START = 1;
    public static final int PROGRESS_FINISH = 2;
    public int totalSizeSecond=0;
    @BindView(R.id.emptyView)
    public  QMUIEmptyView emptyView;
    @BindView(R.id.video_contain)
    public  ConstraintLayout videoContain;
    @BindView(R.id.music_contain)
    public QMUIRoundLinearLayout musicContain;
    @BindView(R.id.public_title)
    public  TextView publicTitle;
    @BindView(R.id.public_des)
    public  TextView publicDes;
    @BindView(R.id.public_backgroud)
    public  ImageView publicBackgroud;
    @BindView(R.id.public_start)
    public  QMUIAlphaImageButton publicStart;
    @BindView(R.id.start_time)
    public  TextView startTime;

    @BindView(R.id.upload_num)
    public  TextView uploadNum;
    @BindView(R.id.end_time)
    public  TextView endTime;
    @BindView(R.id.public_single_des)
    public  TextView publicSingleDes;
    @BindView(R.id.public_single_clip)
    public  QMUIRoundButton publicSingleClip;
    @BindView(R.id.what_verify)
    public  QMUIRoundButton whatVerify;

    @BindView(R.id.topbar)
    public  QMUITopBarLayout topbar;
    @BindView(R.id.remarks)
    public  ImageButton remarks;

    @BindView(R.id.top_constran)
    public  ConstraintLayout topConstran;
    @BindView(R.id.verifying)
    public  LinearLayout verifying;
    @BindView(R.id.public_banner)
    public BGABanner publicBanner;
    @BindView(R.id.videoplay)
    public VideoView videoplay;
    @BindView(R.id.clip_recycle)
    public RecyclerView clipRecycle;

    /**
     * Created in initPresenter and attached to videoplay, so it is null before that method runs.
     */
    public StandardNoVideoController controller;
    /**
     * Public so that subclasses can give the clip list its data. It is null until initPresenter
     * creates it.
     */
    public DesMainAdapter desMainAdapter;

    public  boolean isClick=false;
    /**
     * This is the item under review. The banner click, page change, approve, reject and detail
     * handlers each check it for null and do nothing until a subclass assigns it.
     */
    public VerifyBean verifyBean;
    @BindView(R.id.verify_contain)
    public ConstraintLayout verifyContain;
    @BindView(R.id.top_linear)
    public  LinearLayout topLinear;

    @BindView(R.id.publish_succed)
    public  TextView publishSucced;


    /**
     * Created on the first showSubjectBottomSheetList call and reused afterwards. textView and
     * singDesAdapter are assigned in the same block, so all three are either null together or set
     * together.
     */
    private QMUIBottomSheet qmuiBottomSingSheet;
    private SingDesAdapter singDesAdapter;
    private TextView textView;
    /**
     * Created on the first showValuesModelBeanList call together with valuesModelAdapter, and kept
     * for later calls.
     */
    private QMUIBottomSheet  qmuiBottomValuesModelSheet;
    ValuesStringAdapter valuesModelAdapter;

    @BindView(R.id.bottom_seek_progress)
    public  ProgressBar bottomSeekProgress;
    @BindView(R.id.user_head)
    public ImageView userHead;
    @BindView(R.id.refuse1)
    public QMUIAlphaImageButton refuse1;
    @BindView(R.id.by1)
    public    QMUIAlphaImageButton  by1;
    @BindView(R.id.times)
    public   TextView times;
    @BindView(R.id.person_rank)
    public   TextView personRank;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_verify_page;
    }
    @Override
    protected void initPresenter() {
        topbar.setTitle(getStringRes(R.string.verify));
        publicBanner.setAdapter(new BGABanner.Adapter<ImageView, FilesBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView,@Nullable FilesBean model, int position) {
                // Loads the file's saved path into the banner cell and shows default_map as the
                // placeholder.
                ImageLoaderManager. loadImage(BaseVerifyFragment.this, model.getFileSavePath(), R.mipmap.default_map,itemView);
            }
        });
        publicBanner.setDelegate(new BGABanner.Delegate<ImageView, FilesBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView,@Nullable FilesBean model, int position) {
                // The image detail screen opens only when the item has at least one file. The
                // tapped banner position becomes the index it starts on.
                if (verifyBean==null){
                    return;
                }
                if (verifyBean.getResourceShowModel()==null){
                    return;
                }
                if (verifyBean.getResourceShowModel().getFiles().size()==0){
                    return;
                }
                startFragment(ImgeDesFragment.newInstenceFragment(verifyBean.getResourceShowModel(),position));
            }
        });



        publicBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int position1) {

            }
            @Override
            public void onPageSelected(int i) {
                // The index i of the selected page is used directly as the index into the file
                // list, so the description line under the banner always belongs to the visible
                // image.
                if (verifyBean!=null){
                    publicSingleDes.setText(verifyBean.getResourceShowModel().getFiles().get(i).getFileDescription());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });



        remarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the help article in a web view. whatVerify opens the same page.
                startFragment(WebViewFragment.newInstance("https://api.vendor.example/V1/Article/Index?type=check"));

            }
        });

        refuse1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejection is passed to the subclass only when an item is loaded.
                if (verifyBean!=null) {
                        refuse1();
                    }

            }
        });
        by1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyBean!=null) {
                    pass();
                }
            }
        });
        whatVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(WebViewFragment.newInstance("https://api.vendor.example/V1/Article/Index?type=check"));

            }
        });
        publicSingleClip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four guards (no item, no show model, a null file list, an empty file list)
                // each end the click without effect.
                if (verifyBean==null){
                    return;
                }
                if (verifyBean.getResourceShowModel()==null){
                    return;
                }
                if (verifyBean.getResourceShowModel().getFiles()==null){
                    return;
                }
                if (verifyBean.getResourceShowModel().getFiles().size()==0){
                    return;
                }
                // Music and video items always show file 0's attributes with a counter such as
                // "1/3" for three files. Photo items use the banner's current page instead, so
                // page index 1 of 3 files gives "2/3".
                if (musicContain.getVisibility() == View.VISIBLE) {
                    showSubjectBottomSheetList(verifyBean.getResourceShowModel().getFiles().get( 0).getAttributes(),"1/"+verifyBean.getResourceShowModel().getFiles().size());
                } else if (videoContain.getVisibility() == View.VISIBLE) {
                    showSubjectBottomSheetList(verifyBean.getResourceShowModel().getFiles().get( 0).getAttributes(),"1/"+verifyBean.getResourceShowModel().getFiles().size());
                } else if (photoContain.getVisibility() == View.VISIBLE) {
                    showSubjectBottomSheetList(verifyBean.getResourceShowModel().getFiles().get( publicBanner.getCurrentItem()).getAttributes(),(publicBanner.getCurrentItem()+1)+"/"+verifyBean.getResourceShowModel().getFiles().size());
                }

            }
        });
        // The clip list scrolls vertically and uses the activity as its context.
        desMainAdapter=new DesMainAdapter(clipRecycle);
        clipRecycle.setAdapter(desMainAdapter);
        clipRecycle.setLayoutManager(new LinearLayoutManager(getBaseActivity()));



        controller=new StandardNoVideoController(getBaseActivity());
        videoplay.setVideoController(controller);

        // initDate is called last, so a subclass loading data can already use desMainAdapter,
        // controller and the banner listeners.
        initDate();
    }
    /**
     * Called from by1's click handler, and only when verifyBean is non-null.
     */
    public abstract void pass();

    /**
     * Called from the refuse1 button's handler, and only when verifyBean is non-null.
     */
    public abstract void refuse1() ;

    /**
     * Called once, at the end of initPresenter, so the subclass can load the item and assign
     * verifyBean.
     */
    public abstract void initDate() ;
    @Override
    protected boolean canDragBack() {
        return false;
    }

    /**
     * Shows one file's attribute list in a bottom sheet, with string as the counter text. The
     * sheet, its header TextView and its adapter are built on the first call and only refreshed on
     * later calls, so repeated taps swap the data without inflating the layout again.
     */
    public void showSubjectBottomSheetList(List<AttributesBean> attributes,String string) {
        if (qmuiBottomSingSheet == null) {
            qmuiBottomSingSheet = new QMUIBottomSheet(getBaseActivity());
            View view = getLayoutInflater().inflate(R.layout.item_bottom_des, null);
            textView=view.findViewById(R.id.single_clip_num);
            // The sheet takes three quarters of the screen height
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    QMUIDisplayHelper.getScreenHeight(getBaseActivity()) * 3 / 4);
            // The height above uses integer math with the multiply first. A 1003 px screen gives
            // 3009 / 4 = 752 px, whereas dividing first would give 250 * 3 = 750.
            qmuiBottomSingSheet.setContentView(view, new ViewGroup.LayoutParams(params));

            RecyclerView recycle_values = view.findViewById(R.id.sing_rv);
            view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button only dismisses the sheet. The sheet object is kept so that
                    // later calls can reuse it.
                    if (qmuiBottomSingSheet.isShowing()){
                        qmuiBottomSingSheet.dismiss();
                    }
                }
            });

            singDesAdapter=new SingDesAdapter(recycle_values);
            recycle_values.setAdapter(singDesAdapter);
            recycle_values.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

        }
        // These lines run on every call, so each call replaces the counter text and the attribute
        // list.
        textView.setText(string);
        singDesAdapter.setData(attributes);
        // If the sheet is already open, a call only updates its contents and does not show it a
        // second time.
        if (!qmuiBottomSingSheet.isShowing()){
            qmuiBottomSingSheet.show();
        }

    }

    /**
     * Lets the user pick one string from values in a wrap-content bottom sheet. Picking an item
     * closes the sheet and passes the string to editViewString. Like the attribute sheet, it is
     * built once and then reused.
     */
    public void showValuesModelBeanList(List<String> values) {
        if (qmuiBottomValuesModelSheet==null){
            qmuiBottomValuesModelSheet = new QMUIBottomSheet(getBaseActivity());
            View view = getLayoutInflater().inflate(R.layout.item_bottom_values_dialog, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            qmuiBottomValuesModelSheet.setContentView(view, new ViewGroup.LayoutParams(params));

            RecyclerView recycle_values = view.findViewById(R.id.values_recycler);
            valuesModelAdapter=new ValuesStringAdapter(recycle_values);
            recycle_values.setAdapter(valuesModelAdapter);
            recycle_values.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            view.findViewById(R.id.canse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (qmuiBottomValuesModelSheet.isShowing()){
                        qmuiBottomValuesModelSheet.dismiss();
                    }
                }
            });
            // The item is read from the adapter at tap time, so it comes from whatever list the
            // latest call set.
            valuesModelAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    if (qmuiBottomValuesModelSheet.isShowing()){
                        qmuiBottomValuesModelSheet.dismiss();
                    }
         // The sheet is dismissed before the subclass callback runs, so the callback is free to
         // open other UI.
         editViewString(valuesModelAdapter.getItem(position));
                }
            });
        }
        // This runs on every call, so reopening the sheet shows the new values rather than the
        // first list.
        valuesModelAdapter.setData(values);

       if (!qmuiBottomValuesModelSheet.isShowing()){
           qmuiBottomValuesModelSheet.show();
       }

    }

    /**
     * Receives the string picked in the values sheet.
     */
    public abstract void editViewString(String s) ;
}
