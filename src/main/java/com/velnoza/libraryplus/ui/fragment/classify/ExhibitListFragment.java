/*
 * Shows a paged list of exhibitions that can be narrowed by three horizontal chip rows: a
 * top-level category row, a subcategory row and a type row. The category path passed in the
 * arguments sets which chips start checked. When no category list was passed, the category list is
 * requested first and the first page of exhibitions follows it. Every chip change resets paging to
 * page 1 and sets the summary label from the checked chips. The presenter returns pages to
 * initExihibitListBean, which replaces the list on page 1 and appends on later pages.
 */
package com.velnoza.libraryplus.ui.fragment.classify;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.ClassifyBean;
import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.ExihibitListBean;
import com.velnoza.libraryplus.ui.IView.IExihibitResourseView;
import com.velnoza.libraryplus.ui.adapter.ExhibitAdapter;
import com.velnoza.libraryplus.ui.adapter.ResourseClassifyAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.AppBarRecycleFragment;
import com.velnoza.libraryplus.ui.fragment.des.ExibitDesFragment;
import com.velnoza.libraryplus.ui.present.ExhibitResoursePresent;

/**
 * Every adapter field here is created in adapter(), so initDate and initClick depend on adapter()
 * having run before them.
 */
public class ExhibitListFragment extends AppBarRecycleFragment<ExhibitResoursePresent> implements IExihibitResourseView {
    ExhibitAdapter resourseAdapter;
    ResourseClassifyAdapter typeClipAdapter;
    ResourseClassifyAdapter secondClipAdapter;
    ResourseClassifyAdapter thirdClipAdapter;
    /**
     * Full category list used to fill both category rows. It comes either from the arguments or
     * from the presenter's response in initClassifyList.
     */
    ClassifyListBean classifyListBean;
    /**
     * Category to preselect, or null when none was chosen.
     */
    ClassifyBean classifyBean;

    /**
     * Packs both beans into the arguments under the keys that initDate reads back. Either bean may
     * be null.
     */
    public static ExhibitListFragment newInstenceFragment(ClassifyBean classifyBean, ClassifyListBean classifyListBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("classifyListBean", classifyListBean);
        bundle.putSerializable("classifyBean", classifyBean);
        ExhibitListFragment fragment = new ExhibitListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.classify_page);
    }

    @Override
    public void initDate() {
        // With no arguments, the method returns before the presenter is created.
        if (getArguments() == null) {
            return;
        }
        classifyListBean = getArguments().getSerializable("classifyListBean") == null ? null : (ClassifyListBean) getArguments().getSerializable("classifyListBean");
        classifyBean = getArguments().getSerializable("classifyBean") == null ? null : (ClassifyBean) getArguments().getSerializable("classifyBean");
        // The type row always gets its fixed set of chips, whatever the category arguments are.
        typeClipAdapter.setDataTypeAll();
        if (classifyListBean != null) {
            secondClipAdapter.setDataDes(classifyListBean.getData(), 0);
            if (classifyBean != null) {
                // Parent id 0 marks a top-level category. For example, id 5 with parent 0 checks
                // chip 5 in the top row and lists the children of 5 below it, and the lower row is
                // hidden if 5 has none. Id 7 with parent 3 checks 3 in the top row and then 7
                // among the children of 3.
                if (classifyBean.getParentId() == 0) {
                    secondClipAdapter.setCheckItem(classifyBean.getId());
                    thirdClipAdapter.setDataDes(classifyListBean.getData(), classifyBean.getId());
                    if (thirdClipAdapter.getData().size() == 0) {
                        thirdClassify.setVisibility(View.GONE);
                    }
                } else {
                    secondClipAdapter.setCheckItem(classifyBean.getParentId());
                    thirdClipAdapter.setDataDes(classifyListBean.getData(), classifyBean.getParentId());
                    thirdClipAdapter.setCheckItem(classifyBean.getId());
                }
            } else {
                // With no category chosen, 全部 stays checked in the second row, which has no
                // subcategory row.
                thirdClassify.setVisibility(View.GONE);
            }
            // The label is set only when a category list was passed. Otherwise initClassifyList
            // sets it once the list arrives.
            setTextClassify();
        }
        present = new ExhibitResoursePresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        // All three chip rows scroll horizontally. The year row and the love row are hidden
        // because this screen does not use them.
        secondClipAdapter = new ResourseClassifyAdapter(secondClassify);
        secondClassify.setAdapter(secondClipAdapter);
        secondClassify.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
        thirdClipAdapter = new ResourseClassifyAdapter(thirdClassify);
        thirdClassify.setAdapter(thirdClipAdapter);
        thirdClassify.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
        yearClassify.setVisibility(View.GONE);
        typeClipAdapter = new ResourseClassifyAdapter(typeClassify);
        typeClassify.setAdapter(typeClipAdapter);
        typeClassify.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
        loveClassify.setVisibility(View.GONE);
        resourseAdapter = new ExhibitAdapter(lmrecy);
        return resourseAdapter;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initWeb() {
        // On the first page with an empty top row, the category list is fetched instead of
        // exhibitions. initClassifyList calls back here once the row has chips, and at that point
        // the else branch runs.
        if (index == 1 && secondClipAdapter.getData().size() == 0) {
            present.initClassify(getBaseActivity().getLocalLibraryId());
        } else {
            // The category id comes from the subcategory chip while that row is visible, and
            // otherwise from the top-level chip. The type filter passes the getUpdateTime value of
            // the checked type chip.
            present.exhibitionListByPage(index, getBaseActivity().getLocalLibraryId(), typeClipAdapter.getItem(typeClipAdapter.getCheckedPosition()).getUpdateTime(), thirdClassify.getVisibility() == View.VISIBLE ? thirdClipAdapter.getItem(thirdClipAdapter.getCheckedPosition()).getId() : secondClipAdapter.getItem(secondClipAdapter.getCheckedPosition()).getId());
        }
    }

    @Override
    public void initClick() {
        typeClipAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                // Tapping the chip that is already checked does nothing, so no reload happens.
                if (typeClipAdapter.getCheckedPosition() != i) {
                    typeClipAdapter.setCheckedPosition(i);
                    setTextClassify();
                    // Resetting the index makes initWeb fetch page 1, and initExihibitListBean
                    // then replaces the list instead of appending to it.
                    index = 1;
                    initWeb();
                }
            }
        });
        secondClipAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                if (secondClipAdapter.getCheckedPosition() != i) {
                    secondClipAdapter.setCheckedPosition(i);
                    // Position 0 is the 全部 chip. It clears and hides the subcategory row, so the
                    // request falls back to the top-level chip's id.
                    if (i != 0) {
                        // This rebuilds the subcategory row from the children of the tapped
                        // category. When there are children, the row is shown and its first chip
                        // is checked, so initWeb always has a checked item to read.
                        thirdClipAdapter.setDataDes(classifyListBean.getData(), secondClipAdapter.getItem(i).getId());
                        if (thirdClipAdapter.getData().size() == 0) {
                            if (thirdClassify.getVisibility() == View.VISIBLE) {
                                thirdClassify.setVisibility(View.GONE);
                            }
                        } else {
                            if (thirdClassify.getVisibility() == View.GONE) {
                                thirdClassify.setVisibility(View.VISIBLE);
                            }
                            thirdClipAdapter.setCheckedPosition(0);
                        }
                    } else {
                        thirdClipAdapter.clear();
                        if (thirdClassify.getVisibility() == View.VISIBLE) {
                            thirdClassify.setVisibility(View.GONE);
                        }
                    }
                    setTextClassify();
                    index = 1;
                    initWeb();
                }
            }
        });
        thirdClipAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                if (thirdClipAdapter.getCheckedPosition() != i) {
                    thirdClipAdapter.setCheckedPosition(i);
                    setTextClassify();
                    index = 1;
                    initWeb();
                }
            }
        });
        // Exhibitions that accept sign-ups open the sign-up screen, and all others open the detail
        // screen.
        resourseAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                if (resourseAdapter.getItem(i).isCanSignUp()) {
                    startFragment(ExibitUploadFragment.newInstenceFragment(resourseAdapter.getItem(i)));
                } else {
                    startFragment(ExibitDesFragment.newInstenceFragment(resourseAdapter.getItem(i)));
                }
            }
        });
        // Loads the first request once all the listeners are in place.
        initWeb();
    }

    /**
     * Joins the checked chip names as "category · subcategory · type" and leaves out any row that
     * has no data. For example, an empty subcategory row gives "A · C".
     */
    public void setTextClassify() {
        classifyAll.setText(new StringBuilder().append(secondClipAdapter.getData().size() > 0 ? secondClipAdapter.getItem(secondClipAdapter.getCheckedPosition()).getCateName() + " · " : "")
                .append(thirdClipAdapter.getData().size() > 0 ? thirdClipAdapter.getItem(thirdClipAdapter.getCheckedPosition()).getCateName() + " · " : "")
                .append(typeClipAdapter.getData().size() > 0 ? typeClipAdapter.getItem(typeClipAdapter.getCheckedPosition()).getCateName() : "").toString());
    }

    @Override
    public void initError() {

    }

    @Override
    public void initExihibitListBean(ExihibitListBean exihibitListBean) {
        // The load-more spinner is stopped for every response, with data or without.
        smartfresh.finishLoadMore();
        if (exihibitListBean != null && exihibitListBean.getDataList().size() > 0) {
            if (index == 1) {
                emptyView.hide();
                resourseAdapter.setData(exihibitListBean.getDataList());
            } else {
                resourseAdapter.addMoreData(exihibitListBean.getDataList());
            }
            // The next load-more asks for the following page.
            index++;
        } else {
            // An empty or null response on page 1 clears the list and shows the empty view. On a
            // later page it only ends the load-more, and the index stays where it was.
            if (index == 1) {
                resourseAdapter.clear();
                initEmpty(getStringRes(R.string.no_data));
            }
        }
    }

    @Override
    public void initClassifyList(ClassifyListBean classifyListBean) {
        // Only a successful response fills the top-level row, using the entries whose parent id is
        // 0, and keeps the list for the subcategory row. The first page of its 全部 chip follows,
        // which has no subcategory row.
        if (classifyListBean.isIsSuccess()) {
            this.classifyListBean = classifyListBean;
            secondClipAdapter.setDataDes(classifyListBean.getData(), 0);
            thirdClassify.setVisibility(View.GONE);
            setTextClassify();
            // If the response has no top-level categories, no exhibition request is made.
            if (secondClipAdapter.getData().size() > 0) {
                initWeb();
            }
        }
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initView() {

    }

}
