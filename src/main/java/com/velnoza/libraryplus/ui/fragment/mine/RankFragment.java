/*
 * Shows the college ranking. initClick calls initWeb, which asks the presenter for the ranking,
 * and the answer comes back to initRankList. The first entry fills the header with its name and
 * file and user counts, and the remaining entries fill the list. Refresh and load-more are both
 * disabled, so the ranking is fetched once per screen.
 */
package com.velnoza.libraryplus.ui.fragment.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.RankListBean;
import com.velnoza.libraryplus.ui.IView.IRankView;
import com.velnoza.libraryplus.ui.adapter.RankAdapter;
import com.velnoza.libraryplus.ui.present.RankPresent;

public class RankFragment extends ABasePageRecycleFragment<RankPresent> implements IRankView {
    private RankAdapter rankAdapter;

    @BindView(R.id.rank_upload)
    TextView rankUpload;
    @BindView(R.id.college_name)
    TextView collegeName;


    @Override
    public void initDate() {
        present = new RankPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        rankAdapter = new RankAdapter(lmrecy);
        return rankAdapter;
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
        return R.layout.fragment_rank;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initWeb() {
        present.initRank();
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.line_college_rank);
    }

    @Override
    public void initClick() {
        // The single fetch of the ranking is started here rather than by paging.
        initWeb();
    }

    @Override
    public void initRankList(RankListBean bean) {
        // Needs a successful response with at least one entry; anything else shows the no_data
        // empty view.
        if (bean.isIsSuccess() && bean.getData() != null && bean.getData().size() > 0) {
            emptyView.hide();
            collegeName.setText(bean.getData().get(0).getName());
            // The file count and user count are passed in that order to the adapter_rank_upload
            // format string.
            rankUpload.setText(String.format(getStringRes(R.string.adapter_rank_upload), bean.getData().get(0).getFileCount(), bean.getData().get(0).getUserCount()));
            rankAdapter.setData(bean.getData());
            // The first entry is shown in the header, so it is removed from the list; for example
            // 5 entries give a header for the first and 4 list rows.
            rankAdapter.removeItem(0);
        } else {
            initEmpty(getStringRes(R.string.no_data));
        }
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

}
