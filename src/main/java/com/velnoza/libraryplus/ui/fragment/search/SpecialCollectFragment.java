/*
 * Lists shared-library resources that match a search text, one page at a time, and opens a detail
 * screen for each row the user may view. The fragment registers with SearchTextUtils. Each
 * searchText call resets index to 1, stores the text and calls initWeb, which asks
 * ShareLibraryPresent for that page unless no user is loaded. The presenter answers through the
 * two initShareLibraryListBean overloads: page results fill or extend the adapter, and reason
 * lists open a bottom sheet. Picking a reason sends WantWatch for the row saved by
 * setCheckedPosition when it was tapped, so the sheet depends on that earlier tap.
 */
package com.velnoza.libraryplus.ui.fragment.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.ReasonListBean;
import com.velnoza.libraryplus.module.ShareLibraryListBean;
import com.velnoza.libraryplus.ui.IView.IShareLibraryView;
import com.velnoza.libraryplus.ui.adapter.SpeciaCollegeAdapter;
import com.velnoza.libraryplus.ui.adapter.ValuesStringAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.RecycleFragment;
import com.velnoza.libraryplus.ui.fragment.des.MusicDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.present.ShareLibraryPresent;
import com.velnoza.libraryplus.utils.SearchTextUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.List;

public class SpecialCollectFragment extends RecycleFragment<ShareLibraryPresent> implements SearchTextUtils.SearchTextListener, IShareLibraryView {

    /**
     * Created in adapter(). initClick and showValuesModelBeanList both read rows and the checked
     * position from it, so they need it to exist first.
     */
    private SpeciaCollegeAdapter speciaCollegeAdapter;
    /**
     * Holds the last text passed to searchText. It stays null until the first search and is sent
     * to ShareSearch as it is.
     */
    private String seachTitle;
    /**
     * Built on the first successful reason reply and then reused for later replies.
     */
    private QMUIBottomSheet qmuiBottomValuesModelSheet;
    ValuesStringAdapter valuesStringAdapter;

    @Override
    public void initDate() {
        // Shows the placeholder before any search has run.
        initEmpty(getStringRes(R.string.no_data));
        // Paired with the unregister call in onDestroy.
        SearchTextUtils.registerAccountListener(this);
        // initWeb and the click handlers call present, so they need initDate to have run first.
        present = new ShareLibraryPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        // Adds a 1 dp divider between rows, coloured from app_color_device.
        lmrecy.addItemDecoration(BGADivider.newShapeDivider().setColorResource(R.color.app_color_device, true).setSizeDp(1));
        this.speciaCollegeAdapter = new SpeciaCollegeAdapter(this.lmrecy);
        return this.speciaCollegeAdapter;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initWeb() {
        // With no user bean there is no request, and the list shows the no_data placeholder
        // instead.
        if (this.getBaseActivity().userBean == null) {
            initEmpty(getStringRes(R.string.no_data));
            return;
        }

        // index is the page number to fetch. seachTitle may still be null here.
        present.ShareSearch(index, this.getBaseActivity().getLocalUserId(), seachTitle);
    }

    @Override
    public void searchText(String seachTitle) {
        // Resets to page 1 so the reply takes the first-page branch and replaces the old rows
        // instead of appending to them.
        this.index = 1;
        this.seachTitle = seachTitle;
        initWeb();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the search utility stops calling into this fragment once it is destroyed.
        SearchTextUtils.unregisterAccountListener(this);
    }

    @Override
    public void initShareLibraryListBean(ShareLibraryListBean shareLibraryListBean) {
        // Runs before the data checks, so the load-more indicator stops whether or not the page
        // has rows.
        smartfresh.finishLoadMore();
        // Only the first page switches between the list and the placeholder; later pages are
        // appended. An empty later page leaves the rows and index unchanged, so the next load-more
        // requests that same page again.
        if (index == 1) {
            if (shareLibraryListBean.getDataList() != null && shareLibraryListBean.getDataList().size() > 0) {
                emptyView.hide();
                speciaCollegeAdapter.setData(shareLibraryListBean.getDataList());
                // For example, once page 1 returns rows, index becomes 2 and the next request asks
                // for page 2.
                index++;
            } else {
                // Uses no_find_resourse rather than no_data, because a search did run and found
                // nothing.
                initEmpty(getStringRes(R.string.no_find_resourse));
            }
        } else {
            if (shareLibraryListBean.getDataList() != null && shareLibraryListBean.getDataList().size() > 0) {
                speciaCollegeAdapter.addMoreData(shareLibraryListBean.getDataList());
                index++;
            }

        }
    }

    /**
     * On success, the reason strings open in the bottom sheet. On failure, a toast shows only when
     * the message is non-empty, so a blank failure does nothing.
     */
    @Override
    public void initShareLibraryListBean(ReasonListBean reasonListBean) {
        if(reasonListBean.isIsSuccess()){
            showValuesModelBeanList(reasonListBean.getData());
        }else{
            if(TextUtils.isEmpty(reasonListBean.getMessage())){
                return;
            }
            getBaseActivity().showTosast(reasonListBean.getMessage());
        }


    }

    @Override
    public void initClick() {
        speciaCollegeAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only the adapter_line_focusing child is handled. Taps on other child views are
                // ignored.
                switch (childView.getId()) {
                    case R.id.adapter_line_focusing:
                        // Saves the tapped row, because the reason sheet's item click reads it
                        // later to build the WantWatch request.
                        speciaCollegeAdapter.setCheckedPosition(position);
                        // A viewable row opens a detail fragment chosen by its resource type. A
                        // type other than audio, image or video matches no case and opens nothing.
                        if (speciaCollegeAdapter.getItem(position).isCanView()) {
                            switch (speciaCollegeAdapter.getItem(position).getResourceType()) {
                                case "audio":
                                    startFragment(MusicDesFragment.newInstenceFragment(speciaCollegeAdapter.getItem(position).getResourceId()));
                                    break;
                                case "image":
                                    startFragment(PhotoDesFragment.newInstenceFragment(speciaCollegeAdapter.getItem(position).getResourceId(),0));
                                    break;
                                case "video":
                                    startFragment(VideoDesFragment.newInstenceFragment(speciaCollegeAdapter.getItem(position).getResourceId()));
                                    break;
                            }
                        } else {
                            // Asks for the reasons tied to this row's library. The reply comes
                            // back through the ReasonListBean overload.
                            present.ShareReasons(speciaCollegeAdapter.getItem(position).getLibraryId());
                        }
                        break;
                }
            }
        });
    }

    /**
     * On the first call, builds the sheet, its list and its listeners. Every call then replaces
     * the list rows and shows the sheet if it is hidden.
     */
    public void showValuesModelBeanList(List<String> valuesModelBeanList) {
        if (qmuiBottomValuesModelSheet == null) {
            qmuiBottomValuesModelSheet = new QMUIBottomSheet(getBaseActivity());
            View view = getLayoutInflater().inflate(R.layout.item_bottom_values_dialog, null);
            // The sheet content fills the width and wraps its height.
            qmuiBottomValuesModelSheet.setContentView(view, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
            RecyclerView values_recycler = (RecyclerView) view.findViewById(R.id.values_recycler);
            valuesStringAdapter = new ValuesStringAdapter(values_recycler);
            values_recycler.setAdapter(valuesStringAdapter);
            values_recycler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            // The canse button only dismisses the sheet and sends nothing.
            view.findViewById(R.id.canse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (qmuiBottomValuesModelSheet.isShowing())
                        qmuiBottomValuesModelSheet.dismiss();
                }
            });

            // Picking a reason dismisses the sheet, then sends WantWatch with the local user id,
            // the checked row's library and resource ids, and the chosen reason string.
            valuesStringAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    if (qmuiBottomValuesModelSheet.isShowing())
                        qmuiBottomValuesModelSheet.dismiss();
                    present.WantWatch(getBaseActivity().getLocalUserId(), speciaCollegeAdapter.getItem(speciaCollegeAdapter.getCheckedPosition()).getLibraryId(),speciaCollegeAdapter.getItem(speciaCollegeAdapter.getCheckedPosition()).getResourceId(),valuesStringAdapter.getItem(position));

                }
            });
        }
        // Runs on every call, so a reused sheet shows the latest reasons rather than those from
        // its first build.
        valuesStringAdapter.setData(valuesModelBeanList);
        if (!qmuiBottomValuesModelSheet.isShowing())
            qmuiBottomValuesModelSheet.show();
    }

    /**
     * Pull-to-refresh is off, so new results come only through searchText; load-more stays on for
     * later pages.
     */
    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }

}
