/*
 * Shows the paged list of messages of one type, given as the messageType argument, with a
 * clear-all action and per-item navigation. setTitle reads the type, both to choose the title and
 * to store messageType for later requests. initClick wires the item and clear handlers and asks
 * present for the first page. initMessageDesBean fills or extends the adapter and advances index,
 * while initApiResponse empties the list on success or toasts a server message on failure. Tapping
 * an item opens a photo, video or music detail fragment, a web page, or a dialog pointing to
 * search.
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

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.DescripBean;
import com.velnoza.libraryplus.module.MessageBean;
import com.velnoza.libraryplus.module.MessageDesBean;
import com.velnoza.libraryplus.module.MessageInforBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.IView.IInfornView;
import com.velnoza.libraryplus.ui.adapter.InforDesAdapater;
import com.velnoza.libraryplus.ui.fragment.WebViewFragment;
import com.velnoza.libraryplus.ui.fragment.basefragment.ToobarRecycleFragment;
import com.velnoza.libraryplus.ui.fragment.des.MusicDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.fragment.search.SearchFragment;
import com.velnoza.libraryplus.ui.present.InforPresent;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class InformationDesFragment extends ToobarRecycleFragment<InforPresent> implements IInfornView {
    @BindView(R.id.delete_all)
    TextView deleteAll;
    @BindView(R.id.focuce_contain)
    FrameLayout focuceContain;
    /**
     * Holds the rows shown; the click handlers read items from it with getItem(position).
     */
    private InforDesAdapater publishAdapater;
    /**
     * Null until setTitle runs; initWeb and the clear confirmation send whatever value it holds.
     */
    private String messageType;

    /**
     * The type must be non-null because setTitle calls equals on it; an unrecognised type still
     * works and gets the fallback title.
     */
    public static InformationDesFragment newInstenceFragment(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("messageType", type);
        InformationDesFragment fragment = new InformationDesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.toobar_refresha_recy;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initDate() {
        // present is assigned only here, so initWeb and the dialog actions need initDate to have
        // run first.
        present = new InforPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        // Each call adds another 10dp divider decoration to lmrecy and replaces publishAdapater.
        lmrecy.addItemDecoration(BGADivider.newShapeDivider().setColorResource(R.color.app_color_device, true).setSizeDp(10));
        publishAdapater = new InforDesAdapater(lmrecy);
        return publishAdapater;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String setTitle() {
        deleteAll.setText(getStringRes(R.string.clear));
        // messageType is assigned only here, so looking up the title also sets the filter that
        // initWeb and showMessageClear use; for example "library" gives the library string, while
        // a type such as "other" falls through to the literal title.
        messageType = getArguments().getString("messageType");
        if (messageType.equals("system")) {
            return getStringRes(R.string.system);
        } else if (messageType.equals("library")) {
            return getStringRes(R.string.library);
        } else if (messageType.equals("check")) {
            return getStringRes(R.string.check);
        } else if (messageType.equals("apply")) {
            return getStringRes(R.string.apply);
        }
        return "消息";
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    /**
     * Pull-to-refresh is off, so data arrives only through load-more and the initWeb call in
     * initClick.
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
    public void initWeb() {
        // Sends the current page, the local user id and messageType; for example, with index 2 the
        // reply is appended by initMessageDesBean.
        present.messageListByPage(index, getBaseActivity().getLocalUserId(), messageType);
    }

    @Override
    public void initApiResponse(ApiResponse apiResponse) {
        // Success clears the adapter and shows the no-information tip; on failure the list is left
        // as it was and the message is toasted only when non-empty.
        if (apiResponse.getSuccess()) {
            publishAdapater.clear();
            initEmpty(getStringRes(R.string.no_information));
        } else {
            if (!TextUtils.isEmpty(apiResponse.getMessage())) {
                getBaseActivity().showTosast(apiResponse.getMessage());
            }
        }
    }

    @Override
    public void initMessageBean(MessageBean messageBean) {

    }

    @Override
    public void initMessageDesBean(MessageDesBean messageDesBean) {
        // The load-more spinner is ended first so that it stops whether or not the page has any
        // items.
        smartfresh.finishLoadMore();
        if (messageDesBean.getDataList() != null && messageDesBean.getDataList().size() > 0) {
            // Page 1 replaces the adapter data and hides emptyView, and any later page is
            // appended.
            if (index == 1) {
                emptyView.hide();
                publishAdapater.setData(messageDesBean.getDataList());
            } else {
                publishAdapater.addMoreData(messageDesBean.getDataList());
            }
            // The next load-more asks for the page after this one.
            index = index + 1;
        } else {
            // A null or empty page shows the empty tip at any index and leaves index unchanged, so
            // the next load-more requests the same page again.
            initEmpty(getStringRes(R.string.no_information));
        }
    }

    @Override
    public void initClick() {
        // Makes the clear-all container visible just before its click handler is attached.
        focuceContain.setVisibility(View.VISIBLE);
        publishAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
                if (view.getId() == R.id.adapter_infro_more) {
                    // Items whose targetType is resourceinfo, in any letter case, take the detail
                    // path; every other item opens its url in WebViewFragment when non-empty and
                    // otherwise does nothing.
                    if (!TextUtils.isEmpty(publishAdapater.getItem(position).getTargetType()) && publishAdapater.getItem(position).getTargetType().toLowerCase().equals("resourceinfo")) {
                        // When isCanGo() is false, a dialog pointing to search is shown instead of
                        // fetching details.
                        if (publishAdapater.getItem(position).isCanGo()) {//判断是否可以跳转
                            canGoDes(position);
                        } else {
                            showDialogInfor();
                        }
                    } else {
                        if (!TextUtils.isEmpty(publishAdapater.getItem(position).getUrl()))
                            startFragment(WebViewFragment.newInstance(publishAdapater.getItem(position).getUrl()));
                    }

                }
            }
        });

        focuceContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMessageClear();
            }
        });
        // Requests the first page once the click handlers are in place.
        initWeb();
    }


    @Override
    protected boolean canDragBack() {
        return false;
    }

    /**
     * Only the confirm action calls messageClear, with the local user id and messageType; cancel
     * just dismisses the dialog.
     */
    public void showMessageClear() {
        new QMUIDialog.MessageDialogBuilder(getBaseActivity())
                .setMessage(getStringRes(R.string.sure_clear_message))
                .addAction(getStringRes(R.string.cansle), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction(0, getStringRes(R.string.sure), 0, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                present.messageClear(getBaseActivity().getLocalUserId(), messageType);
            }
        }).create().show();
    }

    /**
     * Shown when an item cannot open its detail; the second action dismisses the dialog and opens
     * SearchFragment.
     */
    public void showDialogInfor() {
        new QMUIDialog.MessageDialogBuilder(getBaseActivity())
                .setMessage(getStringRes(R.string.infor_tip))
                .addAction(getStringRes(R.string.no_look), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction(0, getStringRes(R.string.go_search), 0, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                startFragment(SearchFragment.newInstenceFragment(3));
            }
        }).create().show();
    }

    /**
     * Requests details using the item's target, the local user id and 0, then opens a photo, video
     * or music detail fragment by matching resourceType in lower case; any other type, and any
     * error, leave the screen unchanged.
     */
    public void canGoDes(int position) {
        HttpManager.getInstance().Detail(new HttpSubscriber<DescripBean>(new SubscriberOnNextListener<DescripBean>() {
            @Override
            public void onSuccess(DescripBean descripBean) {
                switch (descripBean.getResourceType().toLowerCase()) {
                    case "image":
                        startFragment(PhotoDesFragment.newInstenceFragment(descripBean.getResourceId(), 0));
                        break;
                    case "video":
                        startFragment(VideoDesFragment.newInstenceFragment(descripBean.getResourceId()));
                        break;
                    case "audio":
                        startFragment(MusicDesFragment.newInstenceFragment(descripBean.getResourceId()));
                        break;
                }
            }

            @Override
            public void onError(String meg) {

            }
        }), publishAdapater.getItem(position).getTarget(), getBaseActivity().getLocalUserId(), 0);
    }
}
