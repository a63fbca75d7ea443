/*
 * Searches users by text and lets the signed-in user follow or unfollow them from the results.
 * Like the shared-library search, it listens on SearchTextUtils: searchText resets index to 1 and
 * calls initWeb, which asks MineFocusePresent for that page with the local user and library ids.
 * Page replies arrive in initFocuseList, and follow or unfollow replies arrive in initApiResponse.
 * That handler flips the followed flag of the row saved by setCheckedPosition. That saved position
 * is the shared state linking a tap, the optional confirm dialog and the later reply.
 */
package com.velnoza.libraryplus.ui.fragment.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.FocuseBean;
import com.velnoza.libraryplus.module.FocuseListBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.IMineFocuseView;
import com.velnoza.libraryplus.ui.adapter.UserSearchAdapater;
import com.velnoza.libraryplus.ui.fragment.basefragment.RecycleFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MinePersonFragment;
import com.velnoza.libraryplus.ui.fragment.mine.PersonPageFragment;
import com.velnoza.libraryplus.ui.present.MineFocusePresent;
import com.velnoza.libraryplus.utils.SearchTextUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class UserSearchFragment extends RecycleFragment<MineFocusePresent> implements IMineFocuseView, SearchTextUtils.SearchTextListener {

    /**
     * Created in adapter(). The click handlers and the reply handlers read rows and the checked
     * position from it.
     */
    private UserSearchAdapater userSearchAdapater;
    /**
     * Holds the last text passed to searchText and is sent to userSearch as it is, null before any
     * search.
     */
    private String seachTitle;

    @Override
    public void initDate() {
        initEmpty(getStringRes(R.string.no_data));
        // Paired with the unregister call in onDestroy.
        SearchTextUtils.registerAccountListener(this);
        present = new MineFocusePresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        this.userSearchAdapater = new UserSearchAdapater(this.lmrecy);
        return this.userSearchAdapater;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initView() {

    }

    @Override
    public void searchText(String seachTitle) {
        // Going back to page 1 makes the reply replace the old rows rather than append to them.
        this.index = 1;
        this.seachTitle = seachTitle;
        initWeb();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SearchTextUtils.unregisterAccountListener(this);
    }

    @Override
    public void initWeb() {
        // Shows the empty view before the first-page request only. Later pages leave the current
        // list as it is.
        if (index == 1) {
            emptyView.show(true);
        }
        // Unlike the shared-library search, this sends the request without checking for a user
        // bean, and it passes both the local user id and the local library id.
        present.userSearch(index, getBaseActivity().getLocalUserId(), getBaseActivity().getLocalLibraryId(), seachTitle);
    }

    @Override
    public void initFocuseList(FocuseListBean focuseListBean) {
        // Stops the load-more indicator before the data checks, whatever the page holds.
        smartfresh.finishLoadMore();
        // Same paging rule as the shared-library search: later pages are appended, and an empty
        // later page keeps the rows and the page index unchanged.
        if (index == 1) {
            if (focuseListBean.getDataList() != null && focuseListBean.getDataList().size() > 0) {
                emptyView.hide();
                userSearchAdapater.setData(focuseListBean.getDataList());
                index++;
            } else {
                // Uses no_find_person because the search ran and matched no users.
                initEmpty(getStringRes(R.string.no_find_person));
            }
        } else {
            if (focuseListBean.getDataList() != null && focuseListBean.getDataList().size() > 0) {
                userSearchAdapater.addMoreData(focuseListBean.getDataList());
                index++;
            }

        }
    }

    @Override
    public void initNetCheck() {

    }

    @Override
    public void initClick() {
        userSearchAdapater.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Tapping another user opens their page by id. Tapping your own row opens
                // MinePersonFragment instead.
                if (getBaseActivity().getLocalUserId() != userSearchAdapater.getItem(position).getId()) {
                    startFragment(PersonPageFragment.newInstenceFragment(userSearchAdapater.getItem(position).getId()));
                } else {
                    startFragment(new MinePersonFragment());
                }

            }
        });

        userSearchAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.adapter_focusing:
                        // Without a user bean, this starts initAttestation and sends no follow
                        // request.
                        if (UserSearchFragment.this.getBaseActivity().userBean == null) {
                            UserSearchFragment.this.getBaseActivity().initAttestation();
                            return;
                        }
                        // Tapping follow on your own row shows a toast instead of sending a
                        // request.
                        if (getBaseActivity().getLocalUserId() != userSearchAdapater.getItem(position).getId()) {
                            // Saved before the request because both the confirm dialog and
                            // initApiResponse read this position.
                            userSearchAdapater.setCheckedPosition(position);
                            // A row already followed needs confirming before UnFollow is sent. A
                            // row not yet followed is followed at once.
                            if (userSearchAdapater.getItem(position).isIsFollowed()) {
                                showDialogFocus();
                            } else {
                                present.Follow(userSearchAdapater.getItem(userSearchAdapater.getCheckedPosition()).getId(), getBaseActivity().getLocalUserId());

                            }
                        }else {
                            getBaseActivity().showTosast("不能关注自己哦");
                        }
                        break;
                }
            }
        });
    }

    /**
     * The cancel action only dismisses the dialog. The confirm action dismisses it and then sends
     * UnFollow for the checked row.
     */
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
                        present.UnFollow(userSearchAdapater.getItem(userSearchAdapater.getCheckedPosition()).getId(), UserSearchFragment.this.getBaseActivity().getLocalUserId());
                    }
                })
                .create().show();

    }

    @Override
    public void initApiResponse(ApiResponse apiResponse) {
        // Success toggles the local flag rather than reading server state. For example, a row with
        // followed true becomes false after a successful UnFollow, and notifyDataSetChanged
        // redraws it. A failure shows a toast only when the message is non-empty.
        if (apiResponse.getSuccess()) {
            FocuseBean focuseBean = userSearchAdapater.getItem(userSearchAdapater.getCheckedPosition());
            focuseBean.setIsFollowed(!focuseBean.isIsFollowed());
            userSearchAdapater.notifyDataSetChanged();
        } else {
            if (!TextUtils.isEmpty(apiResponse.getMessage())) {
                getBaseActivity().showTosast(apiResponse.getMessage());
            }
        }
    }

    /**
     * Pull-to-refresh is off, so results change only through searchText; load-more stays on for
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
