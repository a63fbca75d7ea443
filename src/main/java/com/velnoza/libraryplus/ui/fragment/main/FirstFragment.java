/*
 * Home tab screen: a refreshable, paginated list of library resources with a single banner image
 * as its header. initDate creates the presenter, and initWeb asks it for the banner and a page of
 * resources for the library stored in the activity. The presenter answers through
 * initBannerListBean, initResourseListBean and initError, which fill the header and the list and
 * stop the refresh or load-more spinner. The inherited counter index is the page to request, with
 * 1 meaning the first page. Taps on the banner, a row, or a view inside a row open detail, topic
 * or category screens, and a login event reloads everything for the new user's library.
 */
package com.velnoza.libraryplus.ui.fragment.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.BannerListBean;
import com.velnoza.libraryplus.module.ClassifyBean;
import com.velnoza.libraryplus.module.ExihibitBean;
import com.velnoza.libraryplus.module.ResourseBean;
import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.IView.IFirstView;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.adapter.ResourseAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.ToobarRecycleFragment;
import com.velnoza.libraryplus.ui.fragment.classify.ClassifyListFragment;
import com.velnoza.libraryplus.ui.fragment.classify.ExibitUploadFragment;
import com.velnoza.libraryplus.ui.fragment.des.ExibitDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.MusicDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.fragment.event.EventListFragment;
import com.velnoza.libraryplus.ui.present.FirstPresent;
import com.velnoza.libraryplus.utils.AccountUtils;

import java.util.Iterator;

public class FirstFragment extends ToobarRecycleFragment<FirstPresent> implements IFirstView, AccountUtils.OnAccountListener {

    /**
     * Banner header view, inflated once in adapter() and kept so initBannerListBean can remove and
     * re-add this same instance.
     */
    private View view;
    private ImageView bgaBanner;

    private BannerListBean bannerListBean;


    @Override
    protected int getLayoutResId() {
        return R.layout.toobar_refresha_recy;
    }

    /**
     * Registers for login events, which onDestroy undoes, and creates the presenter; initWeb and
     * onLogin both call into present, so it must exist before either runs.
     */
    @Override
    public void initDate() {
        AccountUtils.registerAccountListener(this);
        present = new FirstPresent(getBaseActivity(), this);
        present.init();
    }

    /**
     * Jumps the list back to the top; MainFragment calls this when the home tab is tapped while it
     * is already selected.
     */
    public void setCroPosition(){
        lmrecy.scrollToPosition(0);
    }

    private ResourseAdapter resourseAdapter;



    @Override
    public RecyclerView.Adapter adapter() {
        // The header is attached before any data arrives, so the banner slot exists from the first
        // layout; initBannerListBean later drops it if the server sends no banner.
        resourseAdapter = new ResourseAdapter(lmrecy);
        // Inflating with a null parent discards the root layout params from the XML, so
        // full-width, wrap-content params are set by hand on the next line.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_first_banner, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));
        bgaBanner = (ImageView) view.findViewById(R.id.image_banner);
        resourseAdapter.addHeaderView(view);
        // The RecyclerView receives the header-and-footer wrapper rather than resourseAdapter
        // itself, which is what renders the banner above the rows.
        return resourseAdapter.getHeaderAndFooterAdapter();
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }


    /**
     * Requests the banner info and the page at the current index, both for the activity's stored
     * library; results come back through initBannerListBean and initResourseListBean.
     */
    @Override
    public void initWeb() {
        present.GetIndexInfo(getBaseActivity().getLocalLibraryId());
        present.DataListByPage(index, getBaseActivity().getLocalUserId(), getBaseActivity().getLocalLibraryId());
    }

    @Override
    public void initView() {
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.app_name) + " " + getBaseActivity().getLocalLibraryName();
    }


    @Override
    public boolean isShowBack() {
        return false;
    }


    @Override
    public void initBannerListBean(final BannerListBean bannerListBean) {
        // A null bean or a missing banner removes the header, so no empty image slot is shown.
        if (bannerListBean == null || bannerListBean.getBanner() == null) {
            resourseAdapter.removeHeaderView(view);
            return;
        }
        // Re-adds the header after an earlier removal; a header count of zero is taken to mean the
        // banner view is the one missing.
        if (resourseAdapter.getHeadersCount() == 0)
            resourseAdapter.addHeaderView(view);
        this.bannerListBean = bannerListBean;
        ImageLoaderManager.loadImage(this, bannerListBean.getBanner().getImage(), R.mipmap.default_map, bgaBanner);
        bgaBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap fetches the exhibition again by the banner's id, then chooses the
                // screen from the fresh result.
                HttpManager.getInstance().exhibitionDetail(new HttpSubscriber<ExihibitBean>(new SubscriberOnNextListener<ExihibitBean>() {
                    @Override
                    public void onSuccess(ExihibitBean exihibitBean) {
                        // Exhibitions open for sign-up go to the upload screen, and all others go
                        // to the description screen.
                        if (exihibitBean.isCanSignUp()) {
                            startFragment(ExibitUploadFragment.newInstenceFragment(exihibitBean));
                        } else {
                            startFragment(ExibitDesFragment.newInstenceFragment(exihibitBean));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Empty error messages are dropped; only non-empty ones reach a toast.
                        if (TextUtils.isEmpty(msg)) return;
                        getBaseActivity().showTosast(msg);
                    }
                }), bannerListBean.getBanner().getId());
            }
        });
    }

    @Override
    public void initClick() {
        resourseAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, int position) {
                // The resource type string picks the detail screen, and a row of any other type
                // does nothing. A whole-row tap on an image opens the photo viewer at index 0.
                switch (resourseAdapter.getItem(position).getResourceType()) {
                    case "image":// 图片
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 0));
                        break;
                    case "video"://视频
                        startFragment(VideoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId()));
                        break;
                    case "audio"://音频
                        startFragment(MusicDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId()));
                        break;
                }
            }
        });
        resourseAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
                // Each photo slot maps to its zero-based image index; for example,
                // adapter_four_photo opens the viewer at 3 and adapter_nine_photo at 8.
                switch (view.getId()) {
                    case R.id.adapter_five_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 4));
                        break;
                    case R.id.adapter_four_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 3));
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
                    case R.id.adapter_third_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 2));
                        break;
                    case R.id.adapter_second_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 1));
                        break;
                    case R.id.adapter_first_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 0));
                        break;
                    case R.id.adapter_sport:
                        //话题
                        startFragment(EventListFragment.newInstenceFragment(resourseAdapter.getItem(position).getTopicId(),resourseAdapter.getItem(position).getTopicName()));
                        break;
                    // Finds the category whose id equals the row's cateId in MainActivity's list
                    // and opens it along with the full list. If that list is null or nothing
                    // matches, the tap does nothing; the inner break exits only the for loop.
                    case R.id.adapter_classify:
                        //分类
                        if(((MainActivity)getBaseActivity()).getClassifyListBean()!=null)
                            for (ClassifyBean classyfyBean : ((MainActivity)getBaseActivity()).getClassifyListBean().getData()) {
                                if(classyfyBean.getId()==resourseAdapter.getItem(position).getCateId()){
                                    startFragment(ClassifyListFragment.newInstenceFragment(classyfyBean,((MainActivity)getBaseActivity()).getClassifyListBean()));
                                    break;
                                }
                            }

                        break;
                }

            }
        });
        // Starts the first load once the listeners are in place.
        initWeb();
    }

    @Override
    public void initResourseListBean(ResourseListBean resourseListBean) {
        // index decides between refresh and load-more handling. Example: index 1 with 10 items
        // replaces the data and moves index to 2. A later empty page at index 2 only stops the
        // load-more spinner and leaves index at 2, so the next pull asks for page 2 again.
        if (resourseListBean == null || resourseListBean.getDataList().size() <= 0) {
            if (index == 1) {
                smartfresh.finishRefresh();
                initEmpty(getStringRes(R.string.no_data));
            } else {
                smartfresh.finishLoadMore();
            }
        } else {
            if (index == 1) {
                smartfresh.finishRefresh();
                emptyView.hide();
                resourseAdapter.setData(resourseListBean.getDataList());
            } else {
                smartfresh.finishLoadMore();
                resourseAdapter.addMoreData(resourseListBean.getDataList());
            }
            // Advances only after a non-empty page, so index names the next page to request.
            index++;
        }
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }

    @Override
    public void initError() {
        // index is left unchanged, so retrying requests the same page. A failed refresh or first
        // page stops its spinner too.
        smartfresh.finishRefresh();
        smartfresh.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initDate, so the account listeners stop holding this
        // fragment once it is destroyed.
        AccountUtils.unregisterAccountListener(this);
    }

    /**
     * Reloads from page 1 using the logged-in user's id and library rather than the activity's
     * stored values. It also scrolls to the top and rewrites the toolbar title with the new
     * library name.
     */
    @Override
    public void onLogin(UserBean userBean) {
        lmrecy.scrollToPosition(0);
        topbar.setTitle(getStringRes(R.string.app_name) + " " + userBean.getLibraryName());
        index = 1;
        present.GetIndexInfo(userBean.getLibraryId());
        present.DataListByPage(index, userBean.getId(), userBean.getLibraryId());
    }

    /**
     * Logout leaves the current list and title in place.
     */
    @Override
    public void onLogout() {
    }

}
