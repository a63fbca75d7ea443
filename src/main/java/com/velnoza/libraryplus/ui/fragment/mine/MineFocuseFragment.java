/*
 * Lists the users the signed-in user follows, page by page. A row tap opens that user's person
 * page, and the follow control toggles the follow state. initDate creates the presenter and
 * requests the first page at once, while initClick only attaches listeners. A follow tap stores
 * the row position in the adapter. Following happens right away. Unfollowing first needs a confirm
 * dialog. Either way, initApiResponse flips the stored row's follow flag when the server reports
 * success.
 */
package com.velnoza.libraryplus.ui.fragment.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.FocuseListBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.IMineFocuseView;
import com.velnoza.libraryplus.ui.adapter.UserSearchAdapater;
import com.velnoza.libraryplus.ui.fragment.basefragment.ToobarRecycleFragment;
import com.velnoza.libraryplus.ui.present.MineFocusePresent;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * @Description: 我的关注
 */
public class MineFocuseFragment extends ToobarRecycleFragment<MineFocusePresent> implements IMineFocuseView {

    /**
     * Holds the followed users and the checked position shared by the follow tap, the unfollow
     * dialog and initApiResponse.
     */
    private UserSearchAdapater publishAdapater;

    @Override
    public void initView() {
    }

    @Override
    public void initDate() {
        present = new MineFocusePresent(getBaseActivity(), this);
        present.init();
        // The first request is sent here, right after the presenter is set up. initClick does not
        // send one.
        initWeb();
    }


    @Override
    public RecyclerView.Adapter adapter() {
        publishAdapater = new UserSearchAdapater(lmrecy);
        return publishAdapater;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    protected boolean canDragBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.mine_focuce);
    }

    @Override
    public void initWeb() {
        // For page 1 only, emptyView.show(true) is called unless the empty view already reports
        // that it is loading, so a repeated first-page request does not show it again.
        if (index==1){
            if (!emptyView.isLoading()){
                emptyView.show(true);
            }
        }
        present.initMyFouseces(index, getBaseActivity().getLocalUserId());
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public void initClick() {
        publishAdapater.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Opens the person page for the id of the tapped user.
                startFragment(PersonPageFragment.newInstenceFragment(publishAdapater.getItem(position).getId()));
            }
        });
        publishAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()){
                    case R.id.adapter_focusing://关注/取消关注
                        publishAdapater.setCheckedPosition(position);
                        // A followed user needs confirmation before unfollowing. A user who is not
                        // followed is followed at once, using the position just stored.
                        if (publishAdapater.getItem(position).isIsFollowed()){
                            showDialogFocus();
                        }else {
                            present.Follow(publishAdapater.getItem(publishAdapater.getCheckedPosition()).getId(),getBaseActivity().getLocalUserId());
                        }
                        break;
                }
            }
        });
    }

    //显示取关dialog
    public void showDialogFocus() {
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
                        // Reads the stored checked position when the user confirms, so the
                        // unfollow goes to the row that opened the dialog.
                        present.UnFollow(publishAdapater.getItem(publishAdapater.getCheckedPosition()).getId(),getBaseActivity().getLocalUserId());
                    }
                })
                .create().show();

    }

    @Override
    public void initNetCheck() {
    }

    @Override
    public void initFocuseList(FocuseListBean focuseListBean) {
        // The load-more indicator is stopped for every result.
        smartfresh.finishLoadMore();
        // Page 1 replaces the list and page 2 onward is appended. index rises by one only when a
        // page has data. For example, a full page 1 moves index to 2, and an empty page 2 keeps it
        // at 2. An empty page 1 shows the "no follows" message.
        if (index==1){
            if (focuseListBean.getDataList()!=null&&focuseListBean.getDataList().size()>0){
                emptyView.hide();
                publishAdapater.setData(focuseListBean.getDataList());
                index=index+1;
            }else {
                initEmpty(getStringRes(R.string.focuce_no));
            }
        }else {
            if (focuseListBean.getDataList()!=null&&focuseListBean.getDataList().size()>0){
                publishAdapater.addMoreData(focuseListBean.getDataList());
                index=index+1;
            }
        }
    }

    @Override
    public void initApiResponse(ApiResponse apiResponse) {
       if (apiResponse.getSuccess()){
           // On success, the stored row's follow flag is inverted, from true to false or from
           // false to true, and the whole list is redrawn. No new request is sent.
           publishAdapater.getItem(publishAdapater.getCheckedPosition()).setIsFollowed(!publishAdapater.getItem(publishAdapater.getCheckedPosition()).isIsFollowed());
           publishAdapater.notifyDataSetChanged();
       }else {
           // A failure shows a toast only when the server sent a non-empty message.
           if (!TextUtils.isEmpty(apiResponse.getMessage())){
               getBaseActivity().showTosast(apiResponse.getMessage());
           }
       }
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.toobar_refresha_recy;
    }
}
