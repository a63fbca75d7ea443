/*
 * Base for verify status screens. It supplies the shared layout and binds its views, and
 * initPresenter then installs the two lists from the subclass's layout manager and adapter pairs,
 * sets the top bar title, adds a back button when asked and makes the status area tappable before
 * handing over to initDate. Subclasses fill resourseStatusBean and present; initStart reads the
 * bean to open a detail screen, and onDestroy releases the presenter.
 */
package com.velnoza.libraryplus.ui.fragment.verify;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.ResourseStatusBean;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.fragment.des.MusicDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public abstract class ABaseVerifyStatusFragment<T extends BasePresenter> extends BaseFragment {
    @BindView(R.id.verify_image)
    public QMUIRadiusImageView verifyImage;
    @BindView(R.id.verify_image_num)
    public QMUIRoundButton verifyImageNum;
    @BindView(R.id.verify_status)
    public TextView verifyStatus;
    @BindView(R.id.recyclerView1)
    public RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    public RecyclerView recyclerView2;
    @BindView(R.id.topbar)
    public QMUITopBarLayout topbar;
    @BindView(R.id.college_image)
    public QMUIRoundFrameLayout collegeImage;
    @BindView(R.id.status_cons)
    public ConstraintLayout statusCons;
    @BindView(R.id.nopass_reson)
    public QMUISpanTouchFixTextView nopassReson;
    @BindView(R.id.nopass_reson_lin)
    public LinearLayout nopassResonLin;
    @BindView(R.id.question_lin)
    public LinearLayout questionLin;
    @BindView(R.id.reson_titile)
    public TextView resonTitile;
    @BindView(R.id.video_num)
    public ImageView videoNum;
    /**
     * Null until a subclass stores a loaded bean; until then tapping the status area does nothing.
     */
    public ResourseStatusBean resourseStatusBean;
    /**
     * Typed by T so subclasses can call their own presenter methods; it stays null until a
     * subclass assigns it.
     */
    public T present;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_verify;
    }

    public abstract RecyclerView.LayoutManager layoutManager();

    public abstract RecyclerView.Adapter adapter();


    public abstract RecyclerView.LayoutManager layoutManager2();

    public abstract RecyclerView.Adapter adapter2();


    @Override
    protected void initPresenter() {
        // Each list gets its layout manager before its adapter. adapter() and adapter2() are
        // called once here, so a subclass can keep the adapters it returns.
        recyclerView1.setLayoutManager(layoutManager());
        recyclerView1.setAdapter(adapter());
        recyclerView2.setLayoutManager(layoutManager2());
        recyclerView2.setAdapter(adapter2());
        // setTitle is the subclass's title supplier, not a setter.
        topbar.setTitle(setTitle());
        if (isShowBack()) {
            topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popBackStack();
                }
            });
        }
        statusCons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initStart();
            }
        });
        // initDate runs last, after the lists, top bar and listener are in place, so subclasses
        // may use them there.
        initDate();
    }

    public void initStart(){
        if(resourseStatusBean!=null){
            // Only status 5 opens a detail screen, and the resource type picks which one: image
            // opens the photo detail with a second argument of 0, video and audio open their own.
            // Other statuses or types do nothing.
            if(resourseStatusBean.getStatus()==5){
                if(resourseStatusBean.getResourceType().equals("image")){
                    startFragment(PhotoDesFragment.newInstenceFragment(resourseStatusBean.getId(),0));
                }else if(resourseStatusBean.getResourceType().equals("video")){
                    startFragment(VideoDesFragment.newInstenceFragment(resourseStatusBean.getId()));
                }else if(resourseStatusBean.getResourceType().equals("audio")){
                    startFragment(MusicDesFragment.newInstenceFragment(resourseStatusBean.getId()));
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // present is still null if the fragment is destroyed before a subclass created it.
        if (present != null) {
            present.release();
        }
    }

    public abstract boolean isShowBack();

    public abstract String setTitle();

    public abstract void initDate();

    public abstract void initWeb();
}
