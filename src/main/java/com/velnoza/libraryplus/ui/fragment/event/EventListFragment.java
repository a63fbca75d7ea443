/*
 * Shows a paged list of resources for one event topic, chosen by an id and name passed in the
 * fragment arguments. adapter() builds a ResourseAdapter with a header that shows "#name".
 * initDate reads the arguments and creates the ClassifyResoursePresent. initClick wires the item
 * taps and then asks for the first page through initWeb. Replies come back through
 * initResourseListBean, which replaces or appends rows and advances the shared page counter index.
 * From initDate until onDestroy the fragment listens for account changes and reloads page 1 when a
 * new user logs in.
 */
package com.velnoza.libraryplus.ui.fragment.event;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.velnoza.libraryplus.ui.fragment.basefragment.ToobarRecycleFragment;
import com.velnoza.libraryplus.ui.fragment.classify.ClassifyListFragment;
import com.velnoza.libraryplus.ui.fragment.des.MusicDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.present.ClassifyResoursePresent;
import com.velnoza.libraryplus.utils.AccountUtils;

import java.util.List;

public class EventListFragment extends ToobarRecycleFragment<ClassifyResoursePresent> implements IClassifyResourseView, AccountUtils.OnAccountListener {
    /**
     * Event name and id, read from the arguments in initDate; id is the topic sent with every page
     * request.
     */
    private String name;
    private int id;
    private ResourseAdapter resourseAdapter;
    /**
     * Header title view; it is assigned only in adapter(), so initDate depends on adapter() having
     * run first.
     */
    private TextView textView;


    /**
     * Stores id and name as fragment arguments so they survive fragment recreation; initDate reads
     * them back under the same keys.
     */
    public static EventListFragment newInstenceFragment(int id, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("name", name);
        EventListFragment fragment = new EventListFragment();
        fragment.setArguments(bundle);


        return fragment;
    }


    @Override
    public void initDate() {
        // Registered here and removed in onDestroy, so onLogin can reload the list for as long as
        // the fragment exists.
        AccountUtils.registerAccountListener(this);
        name = getArguments().getString("name");
        id = getArguments().getInt("id");
        // An empty or missing name leaves the header text unchanged.
        if (!TextUtils.isEmpty(name)) {
            textView.setText("#" + name);
        }

        // present must exist before initClick runs, because its final initWeb call uses it.
        present = new ClassifyResoursePresent(getBaseActivity(), this);
        present.init();

    }

    @Override
    public RecyclerView.Adapter adapter() {
        // The header is inflated with no parent, so its layout params are set by hand.
        resourseAdapter = new ResourseAdapter(lmrecy);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_event_text, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView = (TextView) view.findViewById(R.id.table_title);
        resourseAdapter.addHeaderView(view);
        return resourseAdapter.getHeaderAndFooterAdapter();
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initWeb() {
        // Requests page index of topic id for the locally stored user and library; the reply
        // arrives in initResourseListBean.
        present.ResourceByPageTopic(index, id, getBaseActivity().getLocalUserId(), getBaseActivity().getLocalLibraryId());
    }

    @Override
    public void initClick() {
        resourseAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Opens the detail screen that matches the row's resource type, and photo detail
                // starts at the first photo (0). Any type other than image, video or audio does
                // nothing.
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
                switch (childView.getId()) {
                    case R.id.adapter_classify:
                        // This cast requires the host activity to be a MainActivity; when its
                        // classify list is null, the tap does nothing.
                        if (((MainActivity) getBaseActivity()).getClassifyListBean() != null) {
                            List<ClassifyBean> data = ((MainActivity) getBaseActivity()).getClassifyListBean().getData();
                            for (ClassifyBean bean : data
                            ) {
                                // The first category whose id equals the row's cateId opens its
                                // list in place of this fragment, and the return skips any later
                                // matches. With no match the code falls through to break without
                                // navigating.
                                if (bean.getId() == resourseAdapter.getItem(position).getCateId()) {
                                    startFragmentAndDestroyCurrent(ClassifyListFragment.newInstenceFragment(bean, ((MainActivity) getBaseActivity()).getClassifyListBean()));
                                    return;
                                }
                            }
                        }
                        break;
                    // Each photo slot opens photo detail at its 0-based position; for example, the
                    // third photo passes 2.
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
        // Loads the first page only after the listeners are in place.
        initWeb();
    }


    @Override
    public String setTitle() {
        return getStringRes(R.string.event);
    }

    @Override
    public void initClassifyList(ClassifyListBean classifyListBean) {
    }


    @Override
    public void initResourseListBean(ResourseListBean resourseListBean) {

        // The load-more indicator is stopped for every reply, including empty or null ones.
        smartfresh.finishLoadMore();
        // Example: a reply with 10 rows at index 1 replaces the list and moves index to 2; the
        // next reply with 10 rows appends them and moves index to 3.
        if (resourseListBean != null && resourseListBean.getDataList().size() > 0) {
            if (index == 1) {
                emptyView.hide();
                resourseAdapter.setData(resourseListBean.getDataList());
            } else {
                resourseAdapter.addMoreData(resourseListBean.getDataList());
            }
            // The next load-more asks for the following page.
            index++;
        } else if (index == 1) {
            resourseAdapter.clear();
            initEmpty(getStringRes(R.string.no_data_date));
        }
    }


    @Override
    public void initError() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.toobar_refresha_recy;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public boolean enableRefresh() {
        // Pull-to-refresh is off, so after the first load page 1 is reloaded only by onLogin.
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initDate.
        AccountUtils.unregisterAccountListener(this);
    }

    @Override
    public void onLogin(UserBean me) {
        // Scrolls to the top and reloads page 1 with the new user's ids, so the result replaces
        // the list.
        lmrecy.scrollToPosition(0);
        index = 1;
        // Uses the new user's ids instead of the locally stored ones that initWeb reads.
        present.ResourceByPageTopic(index, id, me.getId(), me.getLibraryId());
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected boolean canDragBack() {
        return true;
    }
}
