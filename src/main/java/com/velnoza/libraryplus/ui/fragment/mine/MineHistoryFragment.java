/*
 * Shows the signed-in user's paged browsing history, opens the detail page of a tapped item, and
 * offers a clear-all action. The layout's header container and "delete all" text are made visible
 * and relabelled, and their click opens a confirm dialog that asks the presenter to wipe the
 * history. Page results arrive through initCollectBeanList, the same view callback the collection
 * screen uses. The page counter moves forward only on non-empty pages. Any successful
 * initApiResponse empties the adapter and shows the no-history message.
 */
package com.velnoza.libraryplus.ui.fragment.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.CollectBeanList;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.ICollectView;
import com.velnoza.libraryplus.ui.adapter.MineHistoryAdapater;
import com.velnoza.libraryplus.ui.fragment.basefragment.ToobarRecycleFragment;
import com.velnoza.libraryplus.ui.fragment.des.MusicDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.present.CollectPresent;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * @Description: 我的历史
 */
public class MineHistoryFragment extends ToobarRecycleFragment<CollectPresent> implements ICollectView {

    /**
     * Built in adapter(). It holds only the rows, since clearing removes everything and needs no
     * stored position.
     */
    private MineHistoryAdapater publishAdapater;
    /**
     * Bound from the shared layout. This screen makes it visible because it is part of the
     * clear-all header.
     */
    @BindView(R.id.focuce_contain)
    FrameLayout focuceContain;
    /**
     * The shared layout's delete text, relabelled as "clear" and used as the clear-all button.
     */
    @BindView(R.id.delete_all)
    TextView delete_all;

    @Override
    public void initView() {
        // Makes the header container visible and renames its button. The layout may also be used
        // by screens that do not show these views.
        focuceContain.setVisibility(View.VISIBLE);
        delete_all.setText(getResources().getString(R.string.clear));
    }

    @Override
    public void initDate() {
        // The clear button is made visible here, separately from the container shown in initView.
        delete_all.setVisibility(View.VISIBLE);
        present = new CollectPresent(getBaseActivity(), this);
        present.init();
    }


    @Override
    public RecyclerView.Adapter adapter() {
        // Adds a 10 dp divider in the divider colour between history entries.
        lmrecy.addItemDecoration(BGADivider.newShapeDivider()
                .setColorResource(R.color.app_color_device, true).setSizeDp(10));
        publishAdapater = new MineHistoryAdapater(lmrecy);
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
        return getStringRes(R.string.mine_history);
    }

    @Override
    public void initWeb() {
        // Requests page index of the local user's history. Only initCollectBeanList advances
        // index.
        present.MyHistory(index, getBaseActivity().getLocalUserId());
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
                // Entries flagged as unable ignore taps.
                if (publishAdapater.getItem(position).isUnable()) {
                    return;
                }
                // Compares the type string in order image, video, audio. Image also passes 0. Any
                // other type opens nothing.
                if (publishAdapater.getItem(position).getResourceType().equals("image")) {
                    startFragment(PhotoDesFragment.newInstenceFragment(publishAdapater.getItem(position).getId(), 0));
                } else if (publishAdapater.getItem(position).getResourceType().equals("video")) {
                    startFragment(VideoDesFragment.newInstenceFragment(publishAdapater.getItem(position).getId()));
                } else if (publishAdapater.getItem(position).getResourceType().equals("audio")) {
                    startFragment(MusicDesFragment.newInstenceFragment(publishAdapater.getItem(position).getId()));
                }
            }
        });
        // The clear button only opens the confirm dialog. Nothing is deleted until the user
        // confirms.
        delete_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogHistoty();
            }
        });
        // The first page is requested after the listeners are attached.
        initWeb();
    }

    @Override
    public void initCollectBeanList(CollectBeanList collectBeanList) {
        // The first page ends the refresh indicator and a load-more begun while the history was
        // empty. Later pages end the load-more indicator.
        if (index == 1) {
            smartfresh.finishRefresh();
            smartfresh.finishLoadMore();
            if (collectBeanList.getDataList() != null && collectBeanList.getDataList().size() > 0) {
                emptyView.hide();
                publishAdapater.setData(collectBeanList.getDataList());
                // For example, a 10-item first page sets the list and moves index from 1 to 2.
                index = index + 1;
            } else {
                initEmpty(getStringRes(R.string.history_no_date));
            }
        } else {
            smartfresh.finishLoadMore();
            if (collectBeanList.getDataList() != null && collectBeanList.getDataList().size() > 0) {
                publishAdapater.addMoreData(collectBeanList.getDataList());
                // An empty later page keeps index unchanged, so the next load-more asks for the
                // same page again.
                index = index + 1;
            }
        }
    }

    @Override
    public void initApiResponse(ApiResponse apiResponse) {
        if (apiResponse.getSuccess()) {
            // Any success reported here is handled as a completed clear, so the adapter is emptied
            // and the empty message is shown without reloading.
            publishAdapater.clear();
            initEmpty(getStringRes(R.string.history_no_date));
        } else {
            // A failure with no message is ignored without any toast.
            if (TextUtils.isEmpty(apiResponse.getMessage())) {
                return;
            }
            getBaseActivity().showTosast(apiResponse.getMessage());
        }
    }

    //显示清空历史记录dialog
    public void showDialogHistoty() {
        new QMUIDialog.MessageDialogBuilder(getBaseActivity())
                .setMessage(getStringRes(R.string.sure_history_no))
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
                        // The clear request sends only the local user id, with no page or item id.
                        present.MyHistoryClear(getBaseActivity().getLocalUserId());
                    }
                })
                .create().show();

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
