/*
 * Lets the user pick their own works to enter into an exhibition. It pages through the user's
 * resources that match the exhibition's resource type, and each row has a select toggle. The next
 * button sends the ids of the selected rows as one comma-separated string. A successful join
 * response closes the screen.
 */
package com.velnoza.libraryplus.ui.fragment.classify;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.CollectBean;
import com.velnoza.libraryplus.module.CollectBeanList;
import com.velnoza.libraryplus.module.ExihibitBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.ICollectView;
import com.velnoza.libraryplus.ui.adapter.MineExihibitAdapater;
import com.velnoza.libraryplus.ui.fragment.basefragment.ToobarRecycleFragment;
import com.velnoza.libraryplus.ui.present.CollectPresent;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ExihibitSelectFragment extends ToobarRecycleFragment<CollectPresent> implements ICollectView {
    /**
     * The next button is made visible only after a non-null exhibition has been read in initDate.
     */
    @BindView(R.id.next)
    QMUIRoundButton qmuiRoundButton;

    public static ExihibitSelectFragment newInstenceFragment(ExihibitBean exihibitBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("exihibitBean", exihibitBean);
        ExihibitSelectFragment fragment = new ExihibitSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.toobar_refresha_recy_circly;
    }

    private MineExihibitAdapater publishAdapater;
    private ExihibitBean exihibitBean;

    @Override
    public void initDate() {
        // A missing exhibition stops setup before the presenter is created.
        exihibitBean = (ExihibitBean) getArguments().getSerializable("exihibitBean");
        if (exihibitBean == null) {
            return;
        }
        qmuiRoundButton.setVisibility(View.VISIBLE);
        present = new CollectPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        // Rows are separated by 10dp dividers.
        lmrecy.addItemDecoration(BGADivider.newShapeDivider().setColorResource(R.color.app_color_device, true).setSizeDp(10));
        publishAdapater = new MineExihibitAdapater(lmrecy);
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
        return getStringRes(R.string.choose_my_work);
    }

    @Override
    public void initWeb() {
        // Asks for page index of the current user's resources, filtered by the exhibition's
        // resource type.
        present.selectResourceByPage(index, getBaseActivity().getLocalUserId(), exihibitBean.getResourceType());
    }

    @Override
    public void initClick() {
        publishAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
                // Only taps on the select child toggle the flag. notifyItemChanged then redraws
                // that one row.
                if (view.getId() == R.id.select) {
                    publishAdapater.getItem(i).setSelect(!publishAdapater.getItem(i).isSelect());
                    publishAdapater.notifyItemChanged(i);
                }
            }
        });
        qmuiRoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected id is added with a leading comma, and the first comma is removed
                // afterwards. For example, ids 4 and 9 give ",4,9" and then "4,9". Nothing
                // selected leaves the string empty and shows a prompt instead of sending a
                // request.
                String ids = "";
                for (CollectBean collectBean : publishAdapater.getData()) {
                    if (collectBean.isSelect()) {
                        ids += "," + collectBean.getId();
                    }
                }
                if (TextUtils.isEmpty(ids)) {
                    getBaseActivity().showTosast(getStringRes(R.string.please_choose));
                } else {
                    ids = ids.replaceFirst(",", "");
                    present.exhibitionJoin(exihibitBean.getId(), ids);
                }
            }
        });
        initWeb();

    }

    @Override
    public void initCollectBeanList(CollectBeanList collectBeanList) {
        smartfresh.finishLoadMore();
        // On page 1 an empty or null list shows the empty view. On later pages an empty result
        // changes nothing. The index moves forward only after a page with data.
        if (index == 1) {
            if (collectBeanList.getDataList() == null || collectBeanList.getDataList().size() <= 0) {
                initEmpty(getStringRes(R.string.your_no_publis));
            } else {
                emptyView.hide();
                publishAdapater.setData(collectBeanList.getDataList());
                index++;
            }
        } else if (collectBeanList.getDataList() != null && collectBeanList.getDataList().size() > 0) {
            publishAdapater.addMoreData(collectBeanList.getDataList());
            index++;
        }
    }

    @Override
    public void initApiResponse(ApiResponse apiResponse) {
        // Any server message is shown, whatever the outcome. Only a successful join pops back to
        // the exhibition page.
        if (!TextUtils.isEmpty(apiResponse.getMessage())) {
            getBaseActivity().showTosast(apiResponse.getMessage());
        }
        if (apiResponse.getSuccess())
            popBackStack();
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    protected boolean canDragBack() {
        return true;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initView() {

    }
}
