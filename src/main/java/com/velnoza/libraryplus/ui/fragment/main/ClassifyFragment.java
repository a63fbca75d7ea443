/*
 * Runs a two-pane category screen: a left list of category types and a right three-column grid
 * showing the items of whichever type is checked. initClick wires the listeners to the adapters
 * that initView creates, then asks the presenter for the types. initTypeListBean checks the first
 * type and calls setIndex, which either reuses a cached result or asks the presenter. The
 * presenter's callbacks clear and refill the grid, and topics page in through the grid's load-more
 * listener. The span lookup and item clicks both branch on each grid item's getStatusOrType
 * string.
 */
package com.velnoza.libraryplus.ui.fragment.main;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.ABaseDate;
import com.velnoza.libraryplus.module.ClassifyBean;
import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.LibraryBean;
import com.velnoza.libraryplus.module.LibraryListBean;
import com.velnoza.libraryplus.module.TopicListBean;
import com.velnoza.libraryplus.module.TypeListBean;
import com.velnoza.libraryplus.ui.IView.IClassifyView;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.adapter.ClassifyAdapter;
import com.velnoza.libraryplus.ui.adapter.NameCodeAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseNetFragment;
import com.velnoza.libraryplus.ui.fragment.classify.ClassifyListFragment;
import com.velnoza.libraryplus.ui.fragment.classify.ExhibitListFragment;
import com.velnoza.libraryplus.ui.fragment.classify.ShareListFragment;
import com.velnoza.libraryplus.ui.fragment.event.EventListFragment;
import com.velnoza.libraryplus.ui.fragment.search.SearchFragment;
import com.velnoza.libraryplus.ui.present.ClassifyPresent;
import com.velnoza.libraryplus.widget.LMRecyclerView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseNetFragment<ClassifyPresent> implements IClassifyView {


    /**
     * Left type list, and below it the right item grid; both are filled in by
     * ClassifyFragment_ViewBinding.
     */
    @BindView(R.id.first_classify)
    RecyclerView firstClassify;
    @BindView(R.id.second_classify)
    LMRecyclerView secondClassify;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.search)
    QMUIRoundButton search;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;

    /**
     * Type entries whose getCode selects the branch in setIndex and the login check on click.
     */
    private NameCodeAdapter nameCodeAdapter;
    private ClassifyAdapter classifyAdapter;
    /**
     * Share libraries from the last successful request; while null, choosing share asks the
     * presenter again.
     */
    private LibraryListBean libraryListBean;
    /**
     * Topics gathered across every page received; empty until the first non-empty page arrives.
     */
    private List<ABaseDate> topicBeans = new ArrayList<>();
    /**
     * Exhibition categories from the last successful request, also handed to ExhibitListFragment.
     */
    private ClassifyListBean classifyExhibition;

    @Override
    protected boolean canDragBack() {
        return false;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the
        // IClassifyView methods below.
        present = new ClassifyPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_classify_page;
    }

    @Override
    public void initView() {
        topbar.setTitle(getStringRes(R.string.classify_page));
        nameCodeAdapter = new NameCodeAdapter(firstClassify);
        firstClassify.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        firstClassify.setAdapter(nameCodeAdapter);

        classifyAdapter = new ClassifyAdapter(secondClassify);
        secondClassify.setLayoutManager(layoutManager());
        secondClassify.setAdapter(classifyAdapter);
    }

    /**
     * Shows the items for the type at position i, from a cached result when there is one,
     * otherwise by a presenter request whose callback fills the grid. A code other than the four
     * handled leaves the grid as it is.
     */
    public void setIndex(int i) {
        if (nameCodeAdapter.getItem(i).getCode().equals("resource")) {
            // Resource categories are cached on the host, which this cast requires to be
            // MainActivity, not in this fragment.
            if (((MainActivity) getBaseActivity()).getClassifyListBean() == null)
                present.initClassify(getBaseActivity().getLocalLibraryId());
            else initClassifyList(((MainActivity) getBaseActivity()).getClassifyListBean());
        } else if (nameCodeAdapter.getItem(i).getCode().equals("exhibition")) {
            if (classifyExhibition == null) present.GetShowCategory(getBaseActivity().getLocalLibraryId());
            else initExhibition(classifyExhibition);
        } else if (nameCodeAdapter.getItem(i).getCode().equals("share")) {
            if (libraryListBean == null) present.ShareGetAllLibrary();
            else initLibraryListBean(libraryListBean);
        } else if (nameCodeAdapter.getItem(i).getCode().equals("topic")) {
            // An empty topic list means no page has arrived yet, so topIndex is still 1 and this
            // asks for the first page.
            if (topicBeans == null) present.ListByPage(topIndex, getBaseActivity().getLocalLibraryId(), "", true);
            else if (topicBeans.size() == 0)
                present.ListByPage(topIndex, getBaseActivity().getLocalLibraryId(), "", true);
            else {
                // Cached topics are shown again without a request, and later load-more calls carry
                // on from topIndex.
                classifyAdapter.clear();
                for (ABaseDate topicBean : topicBeans) classifyAdapter.addLastItem(topicBean);
            }
        }
    }

    /**
     * In the three-column grid, share and topic items take a full row. Resource and exhibition
     * items take a full row when their view type is adapter_classify_second and one column
     * otherwise, and any other type takes one column. For example, one full-row item followed by
     * five one-column items lays out as rows of 1, 3 and 2.
     */
    public RecyclerView.LayoutManager layoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (classifyAdapter.getItem(position).getStatusOrType().equals("share"))
                    return 3;
                else if (classifyAdapter.getItem(position).getStatusOrType().equals("topic"))
                    return 3;
                else if (classifyAdapter.getItem(position).getStatusOrType().equals("resource"))
                    if (classifyAdapter.getItemViewType(position) == R.layout.adapter_classify_second)
                        return 3;
                    else return 1;
                else if (classifyAdapter.getItem(position).getStatusOrType().equals("exhibition")) {
                    if (classifyAdapter.getItemViewType(position) == R.layout.adapter_classify_second)
                        return 3;
                    return 1;
                }
                return 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public void initClick() {
        secondClassify.setLoadMoreListener(new LMRecyclerView.LoadMoreListener() {
            @Override
            public void loadMore() {
                // With an empty grid there is nothing to continue.
                if (classifyAdapter.getData().size() == 0) return;
                // Only a grid whose first item uses the adapter_classify_event layout asks for the
                // next topic page.
                if (classifyAdapter.getItemViewType(0) == R.layout.adapter_classify_event)
                    present.ListByPage(topIndex, getBaseActivity().getLocalLibraryId(), "", true);
            }

            @Override
            public void loadFont() {

            }
        });
        nameCodeAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                // Tapping the entry that is already checked does nothing.
                if (i != nameCodeAdapter.getCheckedPosition()) {
                    // Topic, exhibition and share all need a logged-in userBean. Without one,
                    // initAttestation is shown and the checked entry stays where it was.
                    if (nameCodeAdapter.getItem(i).getCode().equals("topic") && getBaseActivity().userBean == null){
                        getBaseActivity().initAttestation();
                        return;
                    }

                    if (nameCodeAdapter.getItem(i).getCode().equals("exhibition") && getBaseActivity().userBean == null){
                        getBaseActivity().initAttestation();
                        return;
                    }

                    if (nameCodeAdapter.getItem(i).getCode().equals("share") && getBaseActivity().userBean == null){
                        getBaseActivity().initAttestation();
                        return;
                    }
                    // The check moves before setIndex because initTopicListBean drops pages unless
                    // the checked code is topic.
                    nameCodeAdapter.setCheckedPosition(i);
                    setIndex(i);
                }
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFragment(new SearchFragment());
            }
        });
        classifyAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                // The item's type picks the next fragment and the cast: share items must be
                // LibraryBean, and resource and exhibition items must be ClassifyBean. Resource
                // passes the whole list kept on MainActivity, while exhibition passes
                // classifyExhibition.
                if (classifyAdapter.getItem(i).getStatusOrType().equals("share"))
                    startFragment(ShareListFragment.newInstenceFragment((LibraryBean) classifyAdapter.getItem(i)));
                else if (classifyAdapter.getItem(i).getStatusOrType().equals("resource"))
                    startFragment(ClassifyListFragment.newInstenceFragment((ClassifyBean) classifyAdapter.getItem(i),
                            ((MainActivity) getBaseActivity()).getClassifyListBean()));
                else if (classifyAdapter.getItem(i).getStatusOrType().equals("topic"))
                    startFragment(EventListFragment.newInstenceFragment(classifyAdapter.getItem(i).getMyId(),
                            classifyAdapter.getItem(i).getNameOrTitle()));
                else if (classifyAdapter.getItem(i).getStatusOrType().equals("exhibition"))
                    startFragment(ExhibitListFragment.newInstenceFragment((ClassifyBean) classifyAdapter.getItem(i),
                            classifyExhibition));
            }
        });
        // The type request is sent last, so the listeners are already set when its callback calls
        // setIndex.
        initWeb();
    }

    public void initWeb() {
        // The result arrives in initTypeListBean.
        present.GetAllType(getBaseActivity().getLocalLibraryId());
    }

    @Override
    public void initClassifyList(ClassifyListBean listBeans) {
        // The grid is cleared before the success check, so a failed result leaves it empty.
        classifyAdapter.clear();
        if (listBeans.isIsSuccess()) {
            ((MainActivity) getBaseActivity()).setClassifyListBean(listBeans);
            // Orders a two-level tree: each item with parent id 0 is followed directly by its
            // children. For data A(id 1, parent 0), B(id 2, parent 1), C(id 3, parent 0) and D(id
            // 4, parent 3), the grid reads A, B, C, D. An item whose parent has a non-zero parent
            // id is never added.
            for (ABaseDate classifyBean : listBeans.getData())
                if (classifyBean.getMyParentId() == 0) {
                    classifyAdapter.addLastItem(classifyBean);
                    for (ABaseDate childBean : listBeans.getData())
                        if (childBean.getMyParentId() == classifyBean.getMyId())
                            classifyAdapter.addLastItem(childBean);
                }
        }
    }

    @Override
    public void initExhibition(ClassifyListBean bean) {
        classifyAdapter.clear();
        if (bean.isIsSuccess()) {
            // Cached only on success, so a failure makes the next visit request again.
            classifyExhibition = bean;
            for (ABaseDate classifyBean : bean.getData())
                if (classifyBean.getMyParentId() == 0) {
                    classifyAdapter.addLastItem(classifyBean);
                    for (ABaseDate childBean : bean.getData())
                        if (childBean.getMyParentId() == classifyBean.getMyId())
                            classifyAdapter.addLastItem(childBean);
                }
        }
    }

    @Override
    public void initLibraryListBean(LibraryListBean listBeans) {
        // A failed result leaves both the grid and the cache untouched.
        if (listBeans.isIsSuccess()) {
            classifyAdapter.clear();
            libraryListBean = listBeans;
            for (ABaseDate libraryBean : listBeans.getData())
                classifyAdapter.addLastItem(libraryBean);
        }
    }

    @Override
    public void initTypeListBean(TypeListBean listBeans) {

        // On success, the first type is checked and shown at once.
        if (listBeans.isIsSuccess()){
            emptyView.hide();
            nameCodeAdapter.setData(listBeans.getData());
            nameCodeAdapter.setCheckedPosition(0);
            setIndex(0);
        }else {
            // On failure, the empty view offers a retry that repeats the type request.
            emptyView.show(false,true,getStringRes(R.string.no_data),"重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initWeb();
                }
            });
        }

    }

    /**
     * Next topic page to request. It starts at 1 and rises by one after each non-empty page. A
     * null or empty page leaves this value as it is; an empty first page empties the grid, which
     * a null or an empty later page leaves alone.
     */
    private int topIndex = 1;

    @Override
    public void initTopicListBean(TopicListBean listBeans) {
        // A page that comes after another type was chosen is dropped, and asked for again when
        // topics are shown.
        if (!nameCodeAdapter.getItem(nameCodeAdapter.getCheckedPosition()).getCode().equals("topic")) return;
        // A null page is ignored entirely.
        if (listBeans.getDataList() == null) return;
        if (listBeans.getDataList().size() == 0) {
            if (topIndex == 1) classifyAdapter.clear();
            return;
        }
        // The first page replaces the grid, and later pages append to it. For example, a page of
        // 10 topics gives 10 items and topIndex 2; a second page of 5 gives 15 items and topIndex
        // 3. topicBeans collects the same items, so returning to topics shows all 15.
        if (topIndex == 1) {
            classifyAdapter.clear();
            for (ABaseDate classifyBean : listBeans.getDataList()) {
                topicBeans.add(classifyBean);
                classifyAdapter.addLastItem(classifyBean);
            }
            topIndex += 1;

        } else {
            for (ABaseDate classifyBean : listBeans.getDataList()) {
                topicBeans.add(classifyBean);
                classifyAdapter.addLastItem(classifyBean);
            }
            topIndex += 1;
        }
    }
}
