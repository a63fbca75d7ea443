/*
 * Shows a paged list of resources shared by one library, which arrives as a serialized fragment
 * argument, and filters it with two horizontal chip rows for resource type and sort order. The
 * overridden base-fragment hooks share state. setTitle loads shareLibraryBean, adapter builds
 * every adapter, initDate fills the chips and creates the presenter, and initClick wires listeners
 * and requests page one, so these steps depend on each other's results. The presenter replies
 * through two initShareLibraryListBean overloads. One fills or extends the list and advances
 * index; the other opens a bottom sheet of reasons when a tapped item cannot be viewed.
 */
package com.velnoza.libraryplus.ui.fragment.classify;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.LibraryBean;
import com.velnoza.libraryplus.module.ReasonListBean;
import com.velnoza.libraryplus.module.ShareLibraryListBean;
import com.velnoza.libraryplus.ui.IView.IShareLibraryView;
import com.velnoza.libraryplus.ui.adapter.ResourseClassifyAdapter;
import com.velnoza.libraryplus.ui.adapter.SpeciaCollegeAdapter;
import com.velnoza.libraryplus.ui.adapter.ValuesStringAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.AppBarRecycleFragment;
import com.velnoza.libraryplus.ui.fragment.des.MusicDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.present.ShareLibraryPresent;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.List;

public class ShareListFragment extends AppBarRecycleFragment<ShareLibraryPresent> implements IShareLibraryView {


    /**
     * The second, third and year adapters are built in adapter(), but initDate hides their rows,
     * so only the type and order rows are visible.
     */
    ResourseClassifyAdapter secondClipAdapter;

    /**
     * Main list adapter; its checked position records the last tapped item, which the reason sheet
     * later reads to know which resource the request is for.
     */
    SpeciaCollegeAdapter resourseAdapter;

    ResourseClassifyAdapter thirdClipAdapter;

    ResourseClassifyAdapter yearClipAdapter;

    ResourseClassifyAdapter typeClipAdapter;

    /**
     * Sort-order chips; the checked item's getUpdateTime is sent as the ordering key with every
     * page request.
     */
    ResourseClassifyAdapter loveClipAdapter;


    /**
     * Created together with the bottom sheet on its first display and reused afterwards.
     */
    ValuesStringAdapter valuesStringAdapter;

    private QMUIBottomSheet qmuiBottomValuesModelSheet;


    /**
     * Assigned in setTitle from the arguments; initDate skips all setup when it is null.
     */
    LibraryBean shareLibraryBean;

    /**
     * Stores the library under the same key that setTitle reads back, so the bean is restored from
     * the arguments whenever the fragment needs it.
     */
    public static ShareListFragment newInstenceFragment(LibraryBean shareLibraryBean) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("shareLibraryBean", shareLibraryBean);
        ShareListFragment shareListFragment = new ShareListFragment();
        shareListFragment.setArguments(bundle);
        return shareListFragment;
    }

    /**
     * Pull-to-refresh is off, so new pages arrive only through load-more, which enableLoadMore
     * turns on.
     */
    @Override
    public boolean enableRefresh() {
        return false;
    }


    @Override
    public void initView() {

    }

    /**
     * Besides returning the title, this fills shareLibraryBean, which initDate and initWeb rely
     * on.
     */
    @Override
    public String setTitle() {
        if (getArguments() == null) {
            return "";
        } else {
            shareLibraryBean = getArguments().getSerializable("shareLibraryBean") == null ? null : (LibraryBean) getArguments().getSerializable("shareLibraryBean");
            return shareLibraryBean.getNameOrTitle();
        }
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initDate() {
        // These rows are hidden before the null check, so they stay hidden even when no library
        // was passed.
        secondClassify.setVisibility(View.GONE);
        thirdClassify.setVisibility(View.GONE);
        yearClassify.setVisibility(View.GONE);
        if (shareLibraryBean == null)
            return;
        typeClipAdapter.setDataType();//资源类型
        loveClipAdapter.setDataOrderBy();
        // Runs after both chip lists are filled; if it ran earlier, both sizes would be zero and
        // the summary would be blank.
        setTextClassify();
        present = new ShareLibraryPresent(getBaseActivity(), this);
        present.init();

    }

    @Override
    public RecyclerView.Adapter adapter() {
        // Each chip row gets its own adapter and a horizontal LinearLayoutManager; only the main
        // list adapter is returned to the base class.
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


        resourseAdapter = new SpeciaCollegeAdapter(lmrecy);
        // Separates list items with a 10dp divider in the app colour.
        lmrecy.addItemDecoration(BGADivider.newShapeDivider().setColorResource(R.color.app_color_device, true).setSizeDp(10));
        return resourseAdapter;
    }

    /**
     * Builds the summary as "type · order", e.g. checked chips named A and B give "A · B". An
     * empty type list drops the first part and separator, leaving "B", and an empty order list
     * drops its name.
     */
    public void setTextClassify() {
        classifyAll.setText((typeClipAdapter.getData().size() > 0 ? typeClipAdapter.getItem(typeClipAdapter.getCheckedPosition()).getCateName() + " · " : "")
                + (loveClipAdapter.getData().size() > 0 ? loveClipAdapter.getItem(loveClipAdapter.getCheckedPosition()).getCateName() : ""));

    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    /**
     * Requests page number index for the current user and library, with the type and order keys
     * taken from each checked chip's getUpdateTime; it needs the presenter and chips set up by
     * initDate.
     */
    @Override
    public void initWeb() {
        present.ShareListByPage(index, getBaseActivity().getLocalUserId(), shareLibraryBean.getId(),//页码/登录用户ID/图书馆ID
                typeClipAdapter.getItem(typeClipAdapter.getCheckedPosition()).getUpdateTime(),//资源类型
                loveClipAdapter.getItem(loveClipAdapter.getCheckedPosition()).getUpdateTime());//排序关键字


    }

    @Override
    public void initClick() {
        loveClipAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Tapping the chip that is already checked does nothing. Otherwise index is reset
                // to 1 so the reply replaces the list instead of appending to it.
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

        resourseAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only taps on the focus child view inside a row are handled.
                if (childView.getId() == R.id.adapter_line_focusing) {
                    // Saved before branching because the reason sheet's item click reads this
                    // checked position later to pick the library and resource ids.
                    resourseAdapter.setCheckedPosition(position);
                    if (resourseAdapter.getItem(position).isCanView()) {
                        // Viewable items open a detail screen chosen by resource type; any other
                        // type string matches no case and nothing opens.
                        switch (resourseAdapter.getItem(position).getResourceType()) {
                            case "image":
                                startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 0));
                                break;
                            case "audio":
                                startFragment(MusicDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId()));
                                break;
                            case "video":
                                startFragment(VideoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId()));
                                break;
                        }
                    } else {
                        // Items that cannot be viewed ask for reasons for the item's library; the
                        // answer comes back through the ReasonListBean overload.
                        present.ShareReasons(resourseAdapter.getItem(position).getLibraryId());
                    }

                }
            }
        });
        // Loads the first page once every listener is attached.
        initWeb();

    }

    @Override
    public void initShareLibraryListBean(ShareLibraryListBean shareLibraryListBean) {
        // Stops the load-more indicator first, so it also ends when a page is empty.
        smartfresh.finishLoadMore();
        // index 1 means a fresh query: a non-empty page replaces the data and hides the empty
        // view, and an empty page shows the no-data message.
        if (index == 1) {
            if (shareLibraryListBean.getDataList() != null && shareLibraryListBean.getDataList().size() > 0) {
                emptyView.hide();
                resourseAdapter.setData(shareLibraryListBean.getDataList());
                // index grows only after a non-empty page, e.g. page 1 moves it to 2 and a filled
                // page 2 moves it to 3; an empty later page leaves it unchanged, so the next
                // load-more asks for the same page again.
                index++;
            } else {
                initEmpty(getStringRes(R.string.no_data));
            }
        } else {
            if (shareLibraryListBean.getDataList() != null && shareLibraryListBean.getDataList().size() > 0) {
                resourseAdapter.addMoreData(shareLibraryListBean.getDataList());
                index++;
            }
        }

    }

    @Override
    public void initShareLibraryListBean(ReasonListBean reasonListBean) {
        // Success shows the reason strings in the sheet; a failure shows the server message as a
        // toast, and shows nothing when that message is empty.
        if (reasonListBean.isIsSuccess()) {
            showValuesModelBeanList(reasonListBean.getData());
        } else {
            if (TextUtils.isEmpty(reasonListBean.getMessage()))
                return;
            getBaseActivity().showTosast(reasonListBean.getMessage());
        }
    }

    public void showValuesModelBeanList(List<String> data) {
        // The first call builds the sheet, its list and its listeners; later calls only replace
        // the data and show the sheet again.
        if (qmuiBottomValuesModelSheet == null) {
            qmuiBottomValuesModelSheet = new QMUIBottomSheet(getBaseActivity());
            View view = getLayoutInflater().inflate(R.layout.item_bottom_values_dialog, null);
            qmuiBottomValuesModelSheet.setContentView(view,
                    new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)));
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.values_recycler);
            valuesStringAdapter = new ValuesStringAdapter(recyclerView);
            recyclerView.setAdapter(valuesStringAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            view.findViewById(R.id.canse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses only when the sheet is showing, so a repeated tap does not dismiss
                    // it twice.
                    if (qmuiBottomValuesModelSheet.isShowing()) {
                        qmuiBottomValuesModelSheet.dismiss();
                    }
                }
            });
            valuesStringAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    if (qmuiBottomValuesModelSheet.isShowing()) {
                        qmuiBottomValuesModelSheet.dismiss();
                    }
                    // Sends the chosen reason with the user id and the library and resource ids of
                    // the item that was last tapped in the main list.
                    present.WantWatch(getBaseActivity().getLocalUserId(),
                            resourseAdapter.getItem(resourseAdapter.getCheckedPosition()).getLibraryId(),
                            resourseAdapter.getItem(resourseAdapter.getCheckedPosition()).getResourceId(),
                            valuesStringAdapter.getItem(position));
                }
            });
        }
        valuesStringAdapter.setData(data);
        // Shows the sheet only when it is hidden, so repeated replies update the open sheet
        // instead of opening it again.
        if (!qmuiBottomValuesModelSheet.isShowing()) {
            qmuiBottomValuesModelSheet.show();
        }

    }

}
