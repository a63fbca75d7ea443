/*
 * Shows library resources matching the current search text as a list that pages only by load-more,
 * with no pull-to-refresh. It registers with SearchTextUtils, so each broadcast search text resets
 * paging to page 1 and triggers initWeb. initWeb passes the page index, the local user and library
 * ids and the text to the presenter. Results come back through initResourseBeanList, which
 * replaces the list on page 1, appends on later pages and advances the index. Taps on an item open
 * a detail page chosen by resource type, and taps on child views open a photo at a slot, a
 * category or an event list.
 */
package com.velnoza.libraryplus.ui.fragment.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.ClassifyBean;
import com.velnoza.libraryplus.module.ResourseBean;
import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.ui.IView.ISearchLibraryView;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.adapter.ResourseAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.RecycleFragment;
import com.velnoza.libraryplus.ui.fragment.classify.ClassifyListFragment;
import com.velnoza.libraryplus.ui.fragment.des.MusicDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.fragment.event.EventListFragment;
import com.velnoza.libraryplus.ui.present.SeachLibararyPresent;
import com.velnoza.libraryplus.utils.SearchTextUtils;

public class LibraryCollectFragment  extends RecycleFragment<SeachLibararyPresent>implements SearchTextUtils.SearchTextListener,ISearchLibraryView {


    /**
     * Last search text received; any initWeb call before the first searchText sends null as the
     * title.
     */
    private String seachTitle;
    /**
     * Created in adapter(); initClick and initResourseBeanList dereference it, so both depend on
     * adapter() having run first.
     */
    private ResourseAdapter resourseAdapter;


    @Override
    public void initView() {

    }


    @Override
    protected boolean canDragBack() {
        return false;
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    /**
     * The empty view is shown before any search has run, and the presenter must exist before
     * initWeb is reached through searchText. Registration here is undone in onDestroy.
     */
    @Override
    public void initDate() {
        initEmpty(getStringRes(R.string.no_data));
        SearchTextUtils.registerAccountListener(this);
        present =new SeachLibararyPresent(getBaseActivity(),this);
        present.init();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        // Uses lmrecy, so the RecyclerView must already be bound when adapter() is called; a 10dp
        // divider is added on each call.
        lmrecy.addItemDecoration(BGADivider.newShapeDivider().setColorResource(R.color.app_color_device, true).setSizeDp(10));
        resourseAdapter =new ResourseAdapter(lmrecy);
        return resourseAdapter;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initWeb() {
        // index is the page number to request next; it is 1 after searchText and is raised only
        // when a non-empty page arrives.
        present.iniSearch(index,getBaseActivity().getLocalUserId(),getBaseActivity().getLocalLibraryId(),seachTitle);

    }

    @Override
    public void searchText(String text) {
        // Resetting to 1 makes the coming result replace the list instead of being appended to the
        // previous search's items.
        index=1;
        seachTitle=text;
        initWeb();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Without this, SearchTextUtils would keep a reference to this fragment and call
        // searchText on it after destruction.
        SearchTextUtils.unregisterAccountListener(this);
    }

    @Override
    public void initResourseBeanList(ResourseListBean resourseListBean) {
        // A null or empty page stops the load-more spinner in either case, but shows the empty
        // view only on page 1. index is not advanced, so if page 3 comes back empty, the next
        // load-more asks for page 3 again.
        if (resourseListBean.getDataList()==null||resourseListBean.getDataList().size() == 0) {
           if (index==1){
               initEmpty(getStringRes(R.string.no_data));
           }
            smartfresh.finishLoadMore();
            return;
        }else {
            smartfresh.finishLoadMore();
        }
        // Any non-empty page hides the empty view left by initDate or by an earlier empty first
        // page.
        if (emptyView.isShowing()){
            emptyView.hide();
        }
        // Example: after searchText, index is 1, so setData replaces the list and index becomes 2;
        // the next page with data is appended with addMoreData and index becomes 3.
        if (index==1){
            resourseAdapter.setData(resourseListBean.getDataList());
        }else {
            resourseAdapter.addMoreData(resourseListBean.getDataList());
        }
        index++;
    }

    @Override
    public void initClick() {

        resourseAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The item's type string selects the detail page; types other than the three
                // listed are ignored.
                switch (resourseAdapter.getItem(position).getResourceType()){
                    case "video":
                        //视频
                        startFragment(VideoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId()));
                        break;
                    case "image":
                        //图片
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),0));
                        break;
                    case "audio":
                        startFragment(MusicDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId()));
                        break;
                    default:
                        break;
                }

            }
        });


        resourseAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {

                // Each of the nine photo views passes its zero-based slot, 0 to 8, as the second
                // argument for the same resource.
                switch (childView.getId()){
                    case R.id.adapter_first_photo:
                        //第一图
                        startFragment(PhotoDesFragment.newInstenceFragment
                                (resourseAdapter.getItem(position).getResourceId(), 0));
                        break;
                    case R.id.adapter_second_photo:
                        //第二图
                        startFragment(PhotoDesFragment.newInstenceFragment
                                (resourseAdapter.getItem(position).getResourceId(),1));
                        break;
                    case R.id.adapter_third_photo:
                        //第三图
                        startFragment(PhotoDesFragment.newInstenceFragment
                                (resourseAdapter.getItem(position).getResourceId(),2));
                        break;
                    case R.id.adapter_four_photo:
                        //第四图
                        startFragment(PhotoDesFragment.newInstenceFragment
                                (resourseAdapter.getItem(position).getResourceId(),3));
                        break;
                    case R.id.adapter_five_photo:
                        //第五图
                        startFragment(PhotoDesFragment.newInstenceFragment
                                (resourseAdapter.getItem(position).getResourceId(),4));
                        break;
                    case R.id.adapter_six_photo:
                        //第六图
                        startFragment(PhotoDesFragment.newInstenceFragment
                                (resourseAdapter.getItem(position).getResourceId(),5));
                        break;
                    case R.id.adapter_seven_photo:
                        //第七图
                        startFragment(PhotoDesFragment.newInstenceFragment
                                (resourseAdapter.getItem(position).getResourceId(),6));
                        break;
                    case R.id.adapter_eight_photo:
                        //第八图
                        startFragment(PhotoDesFragment.newInstenceFragment
                                (resourseAdapter.getItem(position).getResourceId(),7));
                        break;
                    case R.id.adapter_nine_photo:
                        //第九图
                        startFragment(PhotoDesFragment.newInstenceFragment
                                (resourseAdapter.getItem(position).getResourceId(),8));
                        break;
                    case R.id.adapter_classify:
                        // Casts the host to MainActivity. Nothing opens if that activity has not
                        // loaded its category list yet.
                        if (((MainActivity)getBaseActivity()).getClassifyListBean()==null){
                            return;
                        }
                        // Linear scan for the category whose id equals the item's cateId; only the
                        // first match opens, and no match does nothing.
                        for (ClassifyBean c:((MainActivity)getBaseActivity()).getClassifyListBean().getData()){
                            if (c.getId()==resourseAdapter.getItem(position).getCateId()){
                                startFragment(ClassifyListFragment.newInstenceFragment(
                                        c,((MainActivity)getBaseActivity()).getClassifyListBean()));
                                // This break leaves only the for loop; the break after the loop
                                // ends the switch case.
                                break;
                            }
                        }

                        break;
                    case R.id.adapter_sport:
                        //活动
                        startFragment(EventListFragment.newInstenceFragment
                                (resourseAdapter.getItem(position).getTopicId(),
                                        resourseAdapter.getItem(position).getTopicName()));
                        break;

                }


            }
        });


    }
}
