/*
 * Shows a paged list of library resources filtered by five rows of horizontal chips: top-level
 * categories, their child categories, years, resource type and ordering. adapter() creates every
 * row adapter and the list adapter. initDate then fills the rows from the category list and the
 * chosen category passed in the arguments, and initClick wires the listeners and fires the first
 * load. initWeb either asks the presenter for the category list, whose answer arrives in
 * initClassifyList and triggers another load, or asks for one page of resources filtered by the
 * checked chips, whose answer arrives in initResourseListBean. The shared page counter index is
 * reset to 1 on every filter change and advanced after each non-empty page, and a login reloads
 * page 1 for the new user.
 */
package com.velnoza.libraryplus.ui.fragment.classify;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.ClassifyBean;
import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.ui.IView.IClassifyResourseView;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.adapter.ResourseAdapter;
import com.velnoza.libraryplus.ui.adapter.ResourseClassifyAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.AppBarRecycleFragment;
import com.velnoza.libraryplus.ui.fragment.des.MusicDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.fragment.event.EventListFragment;
import com.velnoza.libraryplus.ui.present.ClassifyResoursePresent;
import com.velnoza.libraryplus.utils.AccountUtils;

/**
 * 分类下面
 */

public class ClassifyListFragment extends AppBarRecycleFragment<ClassifyResoursePresent> implements IClassifyResourseView, AccountUtils.OnAccountListener {

    /**
     * Full category list. The second and third rows are built from it by parent id, and second-row
     * clicks reread it to rebuild the third row.
     */
    ClassifyListBean classifyListBean;
    /**
     * Category the fragment was opened on, if any; it decides which chips start checked and seeds
     * the year row.
     */
    ClassifyBean classifyBean;

    /**
     * Adapter of the paged resource list shown in lmrecy.
     */
    ResourseAdapter resourseAdapter;
    /**
     * One adapter per chip row: top-level categories, their children, years, resource type and
     * ordering. Each row's checked item feeds the query built in initWeb.
     */
    ResourseClassifyAdapter secondClipAdapter, thirdClipAdapter, yearClipAdapter, typeClipAdapter, loveClipAdapter;

    /**
     * Packs both beans as Serializable arguments that initDate reads back under the same keys.
     * Either may be null, which initDate treats as not passed.
     */
    public static ClassifyListFragment newInstenceFragment(ClassifyBean classifyBean, ClassifyListBean classifyListBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("classifyListBean", classifyListBean);
        bundle.putSerializable("classifyBean", classifyBean);
        ClassifyListFragment classifyListFragment = new ClassifyListFragment();
        classifyListFragment.setArguments(bundle);
        return classifyListFragment;
    }

    /**
     * Pull-to-refresh is off, so page 1 is reloaded through chip clicks, the category callback or
     * a login.
     */
    @Override
    public boolean enableRefresh() {
        return false;
    }

    /**
     * Load-more is on. The page it asks for is index, which initResourseListBean advances after
     * each non-empty page.
     */
    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.classify_page);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initDate() {
        // Registered ahead of the argument check, so even a fragment with no arguments hears
        // logins; onDestroy unregisters it.
        AccountUtils.registerAccountListener(this);
        if (getArguments() == null)
            return;
        // A missing key leaves the field null. Without a category list the category rows below are
        // left to initClassifyList; the type and order rows are filled either way.
        classifyListBean = getArguments().getSerializable("classifyListBean") == null ? null : (ClassifyListBean) getArguments().getSerializable("classifyListBean");
        classifyBean = getArguments().getSerializable("classifyBean") == null ? null : (ClassifyBean) getArguments().getSerializable("classifyBean");
        // The type and order rows get their data without any argument, so they are filled whatever
        // was passed. These calls need the adapters that adapter() has already created.
        typeClipAdapter.setDataType();
        loveClipAdapter.setDataOrderBy();
        //分类页进入
        if (classifyListBean != null) {
            // Parent id 0 selects the top-level categories for the second row.
            secondClipAdapter.setDataDes(classifyListBean.getData(), 0);
            if (classifyBean != null) {
                // A top-level category is checked directly, and its children form the third row,
                // which is hidden when there are none. A child category checks its parent in the
                // second row, lists its siblings in the third and checks itself there. For
                // example, id 5 with parent 2 checks 2, shows the children of 2 and checks 5.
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
                // The year row is built from the chosen category and hidden when that yields no
                // years.
                yearClipAdapter.setDataYear(classifyBean);
                if (yearClipAdapter.getData().size()==0){
                    yearClassify.setVisibility(View.GONE);
                }
            } else {
                // With no category chosen, 全部 stays checked in the second row, which has no
                // third or year row.
                thirdClassify.setVisibility(View.GONE);
                yearClassify.setVisibility(View.GONE);
            }
            // The label is drawn from the checked chips before the first page arrives.
            setTextClassify();
        }
        // initWeb and onLogin call this presenter, so both need initDate to have run past the
        // argument check.
        present = new ClassifyResoursePresent(getBaseActivity(), this);
        present.init();
    }

    /**
     * Builds the five chip rows, each with a horizontal LinearLayoutManager on its own
     * RecyclerView, and returns the resource adapter for the main list. initDate and initClick use
     * the row adapters made here.
     */
    @Override
    public RecyclerView.Adapter adapter() {
        secondClipAdapter = new ResourseClassifyAdapter(secondClassify);
        secondClassify.setAdapter(secondClipAdapter);
        secondClassify.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));

        thirdClipAdapter = new ResourseClassifyAdapter(thirdClassify);
        thirdClassify.setAdapter(thirdClipAdapter);
        thirdClassify.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));

        yearClipAdapter = new ResourseClassifyAdapter(yearClassify);
        yearClassify.setAdapter(yearClipAdapter);
        yearClassify.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));

        typeClipAdapter = new ResourseClassifyAdapter(typeClassify);
        typeClassify.setAdapter(typeClipAdapter);
        typeClassify.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));

        loveClipAdapter = new ResourseClassifyAdapter(loveClassify);
        loveClassify.setAdapter(loveClipAdapter);
        loveClassify.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));

        resourseAdapter = new ResourseAdapter(lmrecy);
        return resourseAdapter;
    }


    /**
     * Joins the names of the checked chips of every non-empty row, in the order second, third,
     * year, type, order. Each name is followed by a middle dot except the order row's. With the
     * third and year rows empty, the label holds just the second, type and order names, with two
     * dots between them.
     */
    public void setTextClassify() {
        classifyAll.setText(("" + (secondClipAdapter.getData().size() > 0 ? (secondClipAdapter.getItem(secondClipAdapter.getCheckedPosition()).getCateName() + " \u00B7 ") : "")
                + (thirdClipAdapter.getData().size() > 0 ? (thirdClipAdapter.getItem(thirdClipAdapter.getCheckedPosition()).getCateName() + " \u00B7 ") : ""))
                + (yearClipAdapter.getData().size() > 0 ? (yearClipAdapter.getItem(yearClipAdapter.getCheckedPosition()).getCateName() + " \u00B7 ") : "")
                + (typeClipAdapter.getData().size() > 0 ? (typeClipAdapter.getItem(typeClipAdapter.getCheckedPosition()).getCateName() + " \u00B7 ") : "")
                + (loveClipAdapter.getData().size() > 0 ? loveClipAdapter.getItem(loveClipAdapter.getCheckedPosition()).getCateName() : ""));
    }

    /**
     * The resource list scrolls vertically, unlike the horizontal chip rows.
     */
    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initError() {
    }

    /**
     * Requests the page held in index. On page 1 with no categories yet, it asks for the category
     * list instead, and initClassifyList calls back here once the second row holds data. Otherwise
     * the category id is the checked third-row chip when that row is visible, else the checked
     * second-row chip. The year id is the checked year chip, or 0 when that row is hidden. The
     * type and order rows pass their checked item's getUpdateTime value. Example: a visible third
     * row with checked id 7 and a hidden year row send category 7 and year 0.
     */
    @Override
    public void initWeb() {
        if (index == 1) {
            if (secondClipAdapter.getData().size() == 0) {
                present.initClassify(getBaseActivity().getLocalLibraryId());
            } else {
                present.initListByPage(index, getBaseActivity().getLocalUserId(), getBaseActivity().getLocalLibraryId(), thirdClassify.getVisibility() == View.VISIBLE ? thirdClipAdapter.getItem(thirdClipAdapter.getCheckedPosition()).getId() : secondClipAdapter.getItem(secondClipAdapter.getCheckedPosition()).getId()
                        , yearClassify.getVisibility() == View.VISIBLE ? yearClipAdapter.getItem(yearClipAdapter.getCheckedPosition()).getId() : 0, typeClipAdapter.getItem(typeClipAdapter.getCheckedPosition()).getUpdateTime(), loveClipAdapter.getItem(loveClipAdapter.getCheckedPosition()).getUpdateTime());
            }
        } else {
            // Later pages reuse the current chips, so appended items match the filter of page 1.
            present.initListByPage(index, getBaseActivity().getLocalUserId(), getBaseActivity().getLocalLibraryId(), thirdClassify.getVisibility() == View.VISIBLE ? thirdClipAdapter.getItem(thirdClipAdapter.getCheckedPosition()).getId() : secondClipAdapter.getItem(secondClipAdapter.getCheckedPosition()).getId()
                    , yearClassify.getVisibility() == View.VISIBLE ? yearClipAdapter.getItem(yearClipAdapter.getCheckedPosition()).getId() : 0, typeClipAdapter.getItem(typeClipAdapter.getCheckedPosition()).getUpdateTime(), loveClipAdapter.getItem(loveClipAdapter.getCheckedPosition()).getUpdateTime());

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initDate, so a destroyed fragment no longer receives
        // onLogin.
        AccountUtils.unregisterAccountListener(this);
    }

    @Override
    public void initClick() {
        // Every chip listener ignores a tap on the chip already checked. Otherwise it checks the
        // chip, redraws the label, resets index to 1 and reloads, so the list restarts from the
        // first page of the new filter.
        loveClipAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (loveClipAdapter.getCheckedPosition() != position) {
                    loveClipAdapter.setCheckedPosition(position);
                    setTextClassify();
                    index = 1;
                    initWeb();
                }
            }
        });
        typeClipAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (typeClipAdapter.getCheckedPosition() != position) {
                    typeClipAdapter.setCheckedPosition(position);
                    setTextClassify();
                    index = 1;
                    initWeb();
                }
            }
        });
        secondClipAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (secondClipAdapter.getCheckedPosition() != position) {
                    secondClipAdapter.setCheckedPosition(position);
                    // Position 0 empties and hides the third and year rows, so initWeb falls back
                    // to the second row's id and year 0.
                    if (position == 0) {
                        thirdClipAdapter.clear();
                        if (thirdClassify.getVisibility() == View.VISIBLE) {
                            thirdClassify.setVisibility(View.GONE);
                        }
                        yearClipAdapter.clear();
                        if (yearClassify.getVisibility() == View.VISIBLE) {
                            yearClassify.setVisibility(View.GONE);
                        }
                    } else {
                        // Other positions rebuild the third row from the children of the tapped
                        // category and check its first chip, or hide the row when there are none.
                        // The year row is rebuilt from the tapped category in the same way.
                        thirdClipAdapter.setDataDes(classifyListBean.getData(), secondClipAdapter.getItem(position).getId());
                        if (thirdClipAdapter.getData().size() == 0) {
                            if (thirdClassify.getVisibility() == View.VISIBLE) {
                                thirdClassify.setVisibility(View.GONE);
                            }
                        } else {
                            if (thirdClassify.getVisibility() == View.GONE) {
                                thirdClassify.setVisibility(View.VISIBLE);
                            }
                            // Checking 0 resets the position left over from the previous parent,
                            // whose chips are gone.
                            thirdClipAdapter.setCheckedPosition(0);
                        }
                        yearClipAdapter.setDataYear(secondClipAdapter.getItem(position));
                        if (yearClipAdapter.getData().size() == 0) {
                            if (yearClassify.getVisibility() == View.VISIBLE) {
                                yearClassify.setVisibility(View.GONE);
                            }
                        } else {
                            if (yearClassify.getVisibility() == View.GONE) {
                                yearClassify.setVisibility(View.VISIBLE);
                            }
                            yearClipAdapter.setCheckedPosition(0);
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
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (thirdClipAdapter.getCheckedPosition() != position) {
                    thirdClipAdapter.setCheckedPosition(position);
                    // Tapping the first third-row chip rebuilds the year row from the checked
                    // second-row category; other positions leave the year row as it was.
                    if (position == 0) {
                        yearClipAdapter.setDataYear(secondClipAdapter.getItem(secondClipAdapter.getCheckedPosition()));
                    }
                    setTextClassify();
                    index = 1;
                    initWeb();
                }
            }
        });
        yearClipAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (yearClipAdapter.getCheckedPosition() != position) {
                    yearClipAdapter.setCheckedPosition(position);
                    setTextClassify();
                    index = 1;
                    initWeb();
                }
            }
        });

        resourseAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Opens the detail page matching the resource type string, with photos opening at
                // index 0. A type other than image, video or audio does nothing.
                switch (resourseAdapter.getItem(position).getResourceType()) {
                    case "image":
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 0));
                        break;
                    case "video":
                        startFragment(VideoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId()));
                        break;
                    case "audio":
                        startFragment(MusicDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId()));
                        break;
                }
            }
        });
        resourseAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // The topic link and the category link replace this fragment. The photo grid cells
                // open the photo page at the cell's index, from 0 for the first cell to 8 for the
                // ninth.
                switch (childView.getId()) {
                    case R.id.adapter_sport:
                        startFragmentAndDestroyCurrent(EventListFragment.newInstenceFragment(resourseAdapter.getItem(position).getTopicId(), resourseAdapter.getItem(position).getTopicName()));
                        break;
                    case R.id.adapter_classify:
                        // Looks up the item's cateId in the list held by MainActivity, so the host
                        // must be a MainActivity. The first match opens a fresh fragment on that
                        // category and returns, and no match leaves the page as it is.
                        if (((MainActivity) getBaseActivity()).getClassifyListBean() != null) {
                            for (ClassifyBean bean : ((MainActivity) getBaseActivity()).getClassifyListBean().getData()) {
                                if (bean.getId() == resourseAdapter.getItem(position).getCateId()) {
                                    startFragmentAndDestroyCurrent(ClassifyListFragment.newInstenceFragment(bean, (((MainActivity) getBaseActivity()).getClassifyListBean())));
                                    return;
                                }
                            }
                        }
                        break;
                    case R.id.adapter_first_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 0));
                        break;
                    case R.id.adapter_second_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 1));
                        break;
                    case R.id.adapter_third_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 2));
                        break;
                    case R.id.adapter_four_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 3));
                        break;
                    case R.id.adapter_five_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 4));
                        break;
                    case R.id.adapter_six_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 5));
                        break;
                    case R.id.adapter_seven_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 6));
                        break;
                    case R.id.adapter_eight_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 7));
                        break;
                    case R.id.adapter_nine_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 8));
                        break;
                }
            }
        });
        //先加载
        initWeb();
    }

    /**
     * Handles a page from the presenter, ending the load-more spinner first in every case. An
     * empty or null page 1 clears the list and shows the empty message, while an empty later page
     * keeps what is shown and leaves index unchanged. A non-empty page 1 replaces the list and
     * hides the empty view; later pages are appended.
     */
    @Override
    public void initResourseListBean(ResourseListBean bean) {
        smartfresh.finishLoadMore();
        if (bean == null || bean.getDataList().size() <= 0) {
            if (index == 1) {
                resourseAdapter.clear();
                initEmpty(getStringRes(R.string.no_data));
            }
        } else {
            if (index == 1) {
                emptyView.hide();
                resourseAdapter.setData(bean.getDataList());
            } else {
                resourseAdapter.addMoreData(bean.getDataList());
            }
            // The next load-more asks for the following page.
            index++;
        }
    }

    /**
     * 初始化二级分类
     *
     * @param bean
     */
    @Override
    public void initClassifyList(ClassifyListBean bean) {
        // An unsuccessful answer changes nothing, so the second row stays empty and the next
        // page-1 initWeb asks for categories again.
        if (bean.isIsSuccess()) {
            // Fills the second row, with parent id 0, and keeps the list for the third row. The
            // first page of its 全部 chip follows, which has no third or year row.
            classifyListBean = bean;
            secondClipAdapter.setDataDes(bean.getData(), 0);
            thirdClassify.setVisibility(View.GONE);
            yearClassify.setVisibility(View.GONE);
            setTextClassify();
            // If the category list came back empty, calling initWeb would only request categories
            // again.
            if (secondClipAdapter.getData().size() > 0) {
                initWeb();
            }
        }
    }

    /**
     * Reloads page 1 for the newly logged-in user and scrolls the list to the top. It mirrors
     * initWeb but takes the user and library ids from the login result instead of the activity.
     */
    @Override
    public void onLogin(UserBean resultbean) {
        index = 1;
        lmrecy.scrollToPosition(0);
        if (index == 1) {
            if (secondClipAdapter.getData().size() == 0) {
                present.initClassify(resultbean.getLibraryId());
            } else {
                present.initListByPage(index, resultbean.getId(), resultbean.getLibraryId(), thirdClassify.getVisibility() == View.VISIBLE ? thirdClipAdapter.getItem(thirdClipAdapter.getCheckedPosition()).getId() : secondClipAdapter.getItem(secondClipAdapter.getCheckedPosition()).getId()
                        , yearClassify.getVisibility() == View.VISIBLE ? yearClipAdapter.getItem(yearClipAdapter.getCheckedPosition()).getId() : 0, typeClipAdapter.getItem(typeClipAdapter.getCheckedPosition()).getUpdateTime(), loveClipAdapter.getItem(loveClipAdapter.getCheckedPosition()).getUpdateTime());
            }
        } else {
            present.initListByPage(index, resultbean.getId(), resultbean.getLibraryId(), thirdClassify.getVisibility() == View.VISIBLE ? thirdClipAdapter.getItem(thirdClipAdapter.getCheckedPosition()).getId() : secondClipAdapter.getItem(secondClipAdapter.getCheckedPosition()).getId()
                    , yearClassify.getVisibility() == View.VISIBLE ? yearClipAdapter.getItem(yearClipAdapter.getCheckedPosition()).getId() : 0, typeClipAdapter.getItem(typeClipAdapter.getCheckedPosition()).getUpdateTime(), loveClipAdapter.getItem(loveClipAdapter.getCheckedPosition()).getUpdateTime());

        }

    }

    /**
     * Logging out leaves the list unchanged.
     */
    @Override
    public void onLogout() {

    }
}
