/*
 * Shows one exhibition or special topic: its dates, description, colour and cover image, plus a
 * paged two-column grid of its resources that opens an image, video or audio detail screen on tap.
 * The ExihibitBean arrives through the arguments Bundle built by newInstenceFragment and is read
 * in initView, which also builds the adapter. initClick then wires item clicks and makes the first
 * page request through initWeb, so it depends on initView having run first. The presenter answers
 * through initResourseListBean, which fills or appends to the adapter and advances index, while
 * the list's loadMore and loadFont callbacks request further pages and show or hide the
 * end-of-list tip.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.ExihibitBean;
import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.ui.IView.IExihibitEdsView;
import com.velnoza.libraryplus.ui.adapter.ExhibitDesAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseNetFragment;
import com.velnoza.libraryplus.ui.present.ExhibitDesPresent;
import com.velnoza.libraryplus.utils.StringUtils;
import com.velnoza.libraryplus.widget.LMRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 展览、专题资源 分类
 */
public class ExibitDesFragment extends BaseNetFragment<ExhibitDesPresent> implements IExihibitEdsView, LMRecyclerView.LoadMoreListener {


    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.descrip)
    TextView descrip;
    @BindView(R.id.lmrecy)
    LMRecyclerView lmrecy;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.contain_layout)
    CoordinatorLayout containLayout;
    @BindView(R.id.container_constra)
    ConstraintLayout containerConstra;
    @BindView(R.id.bottom_tip)
    TextView bottom_tip;
    @BindView(R.id.time_des)
    TextView timeDes;
    /**
     * Set from the arguments in initView; its id and library id go into every page request, and
     * its id is passed to each detail screen.
     */
    private ExihibitBean exihibitBean;

    private ExhibitDesAdapter exhibitDesAdapter;

    /**
     * Next page number to request, starting at 1; raised by one only after a page that returns
     * items, so an empty or null reply leaves it on the same page.
     */
    private int index = 1;
    /**
     * Cleared by the first empty or null reply and never set back in this class; once false,
     * loadMore shows the bottom tip instead of requesting.
     */
    private boolean isLoadMore = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_exihibit_recy;
    }

    public static ExibitDesFragment newInstenceFragment(ExihibitBean exihibitBean) {
        Bundle bundle = new Bundle();
        // The key "exihibitBean" must match the one read back in initView, and the bean must be
        // Serializable to go into the Bundle.
        bundle.putSerializable("exihibitBean", exihibitBean);
        ExibitDesFragment fragment = new ExibitDesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        present = new ExhibitDesPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public void initView() {
        topbar.setTitle(getStringRes(R.string.special_exhibit));
        topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        // With no bean the method returns here, leaving the time text, description, colours, image
        // and the grid adapter unset.
        exihibitBean = (ExihibitBean) getArguments().getSerializable("exihibitBean");
        if (exihibitBean == null) return;
        // Without a sign-up start time, only the start–end range fills the weekly format;
        // otherwise three ranges (sign-up, check and start–end) fill the three-slot format, each
        // built as two formatted dates joined by "至".
        if (TextUtils.isEmpty(exihibitBean.getSignUpStartTime())) {
            timeDes.setText(String.format(getStringRes(R.string.exhibit_time_des_week), StringUtils.getTimeYMD(exihibitBean.getStartTime()) + "至" + StringUtils.getTimeYMD(exihibitBean.getEndTime())));
        } else {
            timeDes.setText(String.format(getStringRes(R.string.exhibit_time_des), StringUtils.getTimeYMD(exihibitBean.getSignUpStartTime()) + "至" + StringUtils.getTimeYMD(exihibitBean.getSignUpEndTime()), StringUtils.getTimeYMD(exihibitBean.getCheckStartTime()) + "至" + StringUtils.getTimeYMD(exihibitBean.getCheckEndTime()), StringUtils.getTimeYMD(exihibitBean.getStartTime()) + "至" + StringUtils.getTimeYMD(exihibitBean.getEndTime())));
        }
        descrip.setText(exihibitBean.getInfo());
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // text it cannot parse; the same colour goes on both the inner and outer layout.
        if (!TextUtils.isEmpty(exihibitBean.getWapColor())) {
            containerConstra.setBackgroundColor(Color.parseColor(exihibitBean.getWapColor()));
            containLayout.setBackgroundColor(Color.parseColor(exihibitBean.getWapColor()));
        }
        ImageLoaderManager.loadImage(this, exihibitBean.getWapImage(), R.mipmap.default_map, backImage);
        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items to close
        // gaps between columns of uneven height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        lmrecy.setLayoutManager(staggeredGridLayoutManager);
        exhibitDesAdapter = new ExhibitDesAdapter(lmrecy);
        lmrecy.setAdapter(exhibitDesAdapter);
        lmrecy.setLoadMoreListener(this);
    }

    @Override
    public void initClick() {
        exhibitDesAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Only "image", "video" and "audio" open a screen, each given the tapped resource
                // id and the exhibition id; any other type does nothing.
                switch (exhibitDesAdapter.getItem(position).getResourceType()) {
                    case "image":
                        startFragment(PhotoDesFragment.newInstenceFragment(exhibitDesAdapter.getItem(position).getResourceId(), 0, exihibitBean.getId()));
                        break;
                    case "video":
                        startFragment(VideoDesFragment.newInstenceFragment(exhibitDesAdapter.getItem(position).getResourceId(), exihibitBean.getId()));

                        break;
                    case "audio":
                        startFragment(MusicDesFragment.newInstenceFragment(exhibitDesAdapter.getItem(position).getResourceId(), exihibitBean.getId()));

                        break;
                }
            }
        });
        // First page request, sent with index still at 1.
        initWeb();
    }

    public void initEmpty(String s) {
    }

    public void initWeb() {
        // Sends the current page index with the exhibition id, the local user id and the library
        // id; the reply comes back through initResourseListBean.
        present.initClassify(index, exihibitBean.getId(), getBaseActivity().getLocalUserId(), exihibitBean.getLibraryId());
    }

    @Override
    public void initResourseListBean(ResourseListBean resourseListBean) {
        // A null bean or empty list ends paging. On page 1 the grid is emptied; on a later page
        // the bottom tip appears under the items already shown.
        if (resourseListBean == null || resourseListBean.getDataList().size() <= 0) {
            isLoadMore = false;
            if (index == 1) {
                exhibitDesAdapter.clear();
                initEmpty(getStringRes(R.string.no_data));
            } else {
                bottom_tip.setVisibility(View.VISIBLE);
            }

        } else {
            // Page 1 replaces the adapter data and later pages append. For example, after pages 1
            // and 2 succeed, index is 3, and the next loadMore asks for page 3.
            if (index == 1) {
                exhibitDesAdapter.setData(resourseListBean.getDataList());
            } else {
                exhibitDesAdapter.addMoreData(resourseListBean.getDataList());
            }
            index += 1;

        }
    }

    @Override
    public void loadMore() {
        // While more pages may exist, each call requests page index; after paging ends it only
        // makes sure the tip is visible.
        if (isLoadMore) {
            initWeb();
        } else {
            if (bottom_tip.getVisibility() != View.VISIBLE)
                bottom_tip.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void loadFont() {
        // Hides the end-of-list tip whenever the list reports this event; the next loadMore shows
        // it again once paging has ended.
        if (bottom_tip.getVisibility() != View.GONE) {
            bottom_tip.setVisibility(View.GONE);
        }
    }

}
