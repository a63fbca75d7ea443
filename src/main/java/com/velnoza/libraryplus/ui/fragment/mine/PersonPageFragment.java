/*
 * Shows one user's profile page: a header with avatar, name, library, publish and check counts and
 * a follow toggle, above a paged list of that user's published resources. initDate creates the
 * presenter. initClick reads the user id from the arguments and asks for the profile. The answer
 * arrives in initVerifyBean, which fills the header and only then calls initWeb to request the
 * first page. Pages land in initResourseListBean, which advances the page index. Follow and
 * unfollow requests go through the presenter, and their results come back to initApiResponse,
 * which flips the cached follow flag and restyles the button.
 */
package com.velnoza.libraryplus.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.ClassifyBean;
import com.velnoza.libraryplus.module.FocuseBean;
import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.IUserDesView;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.adapter.ResourseAdapter;
import com.velnoza.libraryplus.ui.fragment.classify.ClassifyListFragment;
import com.velnoza.libraryplus.ui.fragment.des.MusicDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.fragment.event.EventListFragment;
import com.velnoza.libraryplus.ui.present.UserDesPresent;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class PersonPageFragment extends ABasePageRecycleFragment<UserDesPresent> implements IUserDesView {


    @BindView(R.id.person_page_image)
    public QMUIRadiusImageView personPageImage;
    @BindView(R.id.person_page_name)
    public TextView personPageName;
    @BindView(R.id.person_page_college)
    public TextView personPageCollege;
    @BindView(R.id.person_page_publish_num)
    public TextView personPagePublishNum;
    @BindView(R.id.person_page_verify_num)
    public TextView personPageVerifyNum;
    @BindView(R.id.focuce)
    public TextView focuce;
    @BindView(R.id.focuce_contain)
    public FrameLayout focuceContain;
    /**
     * User whose page is shown, or 0 when the "Id" argument is absent; it is set only in
     * initClick, so initWeb must not run before that.
     */
    private int id;//传入的id
    private ResourseAdapter resourseAdapter;
    /**
     * Header data of the shown user; null until initVerifyBean receives a non-null bean, and
     * follow taps are ignored while it is null.
     */
    private FocuseBean focuseBean;

    /**
     * The id is stored under the "Id" key that initClick reads back, so both keys must stay
     * identical.
     */
    public static PersonPageFragment newInstenceFragment(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("Id", id);
        PersonPageFragment fragment = new PersonPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initDate() {
        // Every other callback goes through present, so this must run before initClick and
        // initWeb.
        present = new UserDesPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        // Kept in a field because initClick attaches its listeners to it and initResourseListBean
        // fills it, so adapter() must have run before either.
        resourseAdapter = new ResourseAdapter(lmrecy);
        return resourseAdapter;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initView() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_person_page;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initWeb() {
        // Requests page number index of the resources published by id, sending the local user and
        // library ids along; index starts the list at 1 and is advanced only in
        // initResourseListBean.
        present.resourceByPage(index, getBaseActivity().getLocalUserId(), getBaseActivity().getLocalLibraryId(), id);
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.mine_main_page);
    }

    @Override
    public void initClick() {
        id = getArguments().getInt("Id", 0);
        // The reply is delivered to initVerifyBean, which starts the resource list load once the
        // profile is known.
        present.userDetail(id, getBaseActivity().getLocalUserId());
        /**关注事件*/
        focuceContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visitor without a user bean is sent to initAttestation instead of following.
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                    return;
                }
                if (focuseBean == null)
                    return;
                // Unfollowing needs a confirmation dialog first, while following is sent at once;
                // both results return to initApiResponse.
                if (focuseBean.isIsFollowed()) {
                    //取消关注
                    showDialogFocus();
                } else {
                    //关注
                    present.Follow(focuseBean.getId(), getBaseActivity().getLocalUserId());
                }
            }
        });

        /**各种跳转*/
        resourseAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // The nine photo children map to picture indexes 0 to 8 of the tapped resource;
                // for example adapter_third_photo opens PhotoDesFragment at index 2.
                switch (childView.getId()) {
                    case R.id.adapter_sport://活动
                        startFragment(EventListFragment.newInstenceFragment(resourseAdapter.getItem(position).getTopicId(), resourseAdapter.getItem(position).getTopicName()));
                        break;
                    case R.id.adapter_first_photo://图片预览
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 0,true));
                        break;
                    case R.id.adapter_second_photo://图片预览
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 1,true));
                        break;
                    case R.id.adapter_third_photo://图片预览
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 2,true));
                        break;
                    case R.id.adapter_four_photo://图片预览
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 3,true));
                        break;
                    case R.id.adapter_five_photo://图片预览
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 4,true));
                        break;
                    case R.id.adapter_six_photo://图片预览
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 5,true));
                        break;
                    case R.id.adapter_seven_photo://图片预览
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 6,true));
                        break;
                    case R.id.adapter_eight_photo://图片预览
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 7,true));
                        break;
                    case R.id.adapter_nine_photo://图片预览
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 8,true));
                        break;
                    case R.id.adapter_classify://分类
                        // Assumes the host is MainActivity; opens the first cached category whose
                        // id equals the item's cateId, and does nothing if the list is null or no
                        // category matches. The inner break leaves only the loop.
                        if (((MainActivity) getBaseActivity()).getClassifyListBean() != null) {
                            for (ClassifyBean item : ((MainActivity) getBaseActivity()).getClassifyListBean().getData()) {
                                if (item.getId() == resourseAdapter.getItem(position).getCateId()) {
                                    startFragment(ClassifyListFragment.newInstenceFragment(item, ((MainActivity) getBaseActivity()).getClassifyListBean()));
                                    break;
                                }
                            }
                        }
                        break;
                }

            }
        });
        /**列表详情*/
        resourseAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // A row tap dispatches on the resource type string; "image" opens at the first
                // picture, and any other type than the three listed does nothing.
                switch (resourseAdapter.getItem(position).getResourceType()) {
                    case "image":
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(), 0,true));
                        break;
                    case "audio":
                        startFragment(MusicDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),true));
                        break;
                    case "video":
                        startFragment(VideoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),true));
                        break;
                }

            }
        });
    }

    @Override
    public void initVerifyBean(FocuseBean bean) {
        // A null profile shows the empty view with an empty message and never loads the list.
        if (bean != null) {
            this.focuseBean = bean;
            ImageLoaderManager.loadImage(this, bean.getCoverImg(), R.drawable.avatar, personPageImage);
            personPageName.setText(bean.getNickName());
            personPageCollege.setText(bean.getLibraryName());
            // The counts are turned into strings because TextView.setText(int) would treat an int
            // as a string resource id.
            personPagePublishNum.setText(bean.getPublishCount() + "");
            personPageVerifyNum.setText(bean.getCheckCount() + "");
            // Followed shows grey text with the "already" icon; not followed shows black text with
            // no icon, matching the styling in initApiResponse.
            if (bean.isIsFollowed()) {
                focuce.setTextColor(getResources().getColor(R.color.app_color_ccc));
                focuce.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.already), null, null, null);
                focuce.setText(getStringRes(R.string.focuced));
            } else {
                focuce.setTextColor(getResources().getColor(R.color.app_color_black));
                focuce.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                focuce.setText(getStringRes(R.string.focuce));
            }
            // The list fetch starts here so that id has already been read by initClick.
            initWeb();
        } else {
            initEmpty("");
        }

    }

    @Override
    public void initApiResponse(ApiResponse response) {
        // On success the local flag is flipped instead of refetching the profile; for example
        // followed true plus a successful UnFollow gives false and the plain black "focuce" label.
        if (response.getSuccess()) {
            focuseBean.setIsFollowed(!focuseBean.isIsFollowed());
            if (focuseBean.isIsFollowed()) {
                focuce.setTextColor(getResources().getColor(R.color.app_color_ccc));
                focuce.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.already), null, null, null);
                focuce.setText(getStringRes(R.string.focuced));
            } else {
                focuce.setTextColor(getResources().getColor(R.color.app_color_black));
                focuce.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                focuce.setText(getStringRes(R.string.focuce));
            }
        } else {
            // A failure with an empty message is silent; otherwise the message is shown as a
            // toast.
            if (TextUtils.isEmpty(response.getMessage())) {
                return;
            }
            getBaseActivity().showTosast(response.getMessage());
        }
    }

    @Override
    public boolean enableRefresh() {
        // Pull-to-refresh is off, so the list only grows by loading further pages.
        return false;
    }

    /**
     * Turns on load-more for the paged list; each page's result is handled in
     * initResourseListBean.
     */
    public boolean enableLoadMore() {
        return true;
    }


    /**
     * 关注删除提示框
     */
    public void showDialogFocus() {
        // Cancel only dismisses; confirm dismisses and sends UnFollow for the cached user, whose
        // result reaches initApiResponse.
        new QMUIDialog.MessageDialogBuilder(getBaseActivity())
                .setMessage(getStringRes(R.string.sure_focuce_no))
                .addAction(getStringRes(R.string.cansle), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, getStringRes(R.string.sure), 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        //取消关注
                        present.UnFollow(focuseBean.getId(), getBaseActivity().getLocalUserId());
                    }
                })
                .create().show();
    }

    @Override
    public void initResourseListBean(ResourseListBean bean) {
        // Called for every result, empty ones included, so the load-more indicator always stops.
        smartfresh.finishLoadMore();
        // Page 1 replaces the data and hides the empty view, and later pages append. index grows
        // only when a page has items: after pages 1 and 2 it is 3, and an empty page leaves it
        // unchanged. An empty first page shows the "no publish" message, and an empty later page
        // is ignored.
        if (bean != null && bean.getDataList().size() > 0) {
            if (index == 1) {
                emptyView.hide();
                resourseAdapter.setData(bean.getDataList());
            } else {
                resourseAdapter.addMoreData(bean.getDataList());
            }
            index++;
        } else {
            if (index == 1) {
                initEmpty(getStringRes(R.string.your_no_publis));
            }
        }
    }
}
