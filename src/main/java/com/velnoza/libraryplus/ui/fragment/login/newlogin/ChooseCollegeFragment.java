/*
 * Shows a list of colleges and stores the one the user taps as the current library before opening
 * the main screen. initDate creates the presenter, and adapter() builds the list adapter with a
 * header row. initClick attaches the tap handler and then calls initWeb to ask the presenter for
 * colleges; the presenter's answer comes back through initRankList. initClick dereferences
 * chooseCollegeAdapter, so it relies on adapter() having run before it.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.module.RankListBean;
import com.velnoza.libraryplus.ui.IView.IChooseCollegeView;
import com.velnoza.libraryplus.ui.adapter.ChooseCollegeAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.ToobarRecycleFragment;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.ui.present.ChooseCollegePresent;

public class ChooseCollegeFragment extends ToobarRecycleFragment<ChooseCollegePresent> implements IChooseCollegeView{
    private ChooseCollegeAdapter chooseCollegeAdapter;
    @Override
    public void initView() {

    }

    @Override
    public void initDate() {
        present=new ChooseCollegePresent(getBaseActivity(),this);
        present.init();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        chooseCollegeAdapter = new ChooseCollegeAdapter(lmrecy);
        // Inflating with a null parent drops the layout's own root params, so the next line sets
        // full width and content height for the header.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_college_text,null);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        chooseCollegeAdapter.addHeaderView(view);
        // The wrapping adapter is returned rather than the bare one, so the header row is shown
        // above the items.
        return chooseCollegeAdapter.getHeaderAndFooterAdapter();
    }
    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initWeb() {
        present.iniChooseCollege();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.toobar_refresha_recy;
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.please_choose);
    }

    @Override
    public boolean isShowBack() {
        return false;
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

    @Override
    public void initClick() {
        chooseCollegeAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The tapped college's id and name go both onto the activity fields and into
                // AppConfigUtil.
                getBaseActivity().libraryId = chooseCollegeAdapter.getItem(position).getId();
                getBaseActivity().libraryName = chooseCollegeAdapter.getItem(position).getName();
                AppConfigUtil.setLibraryName(getBaseActivity(),getBaseActivity().libraryName);
                AppConfigUtil.setLibraryId(getBaseActivity(),getBaseActivity().libraryId);
                // Popping with a null name and the inclusive flag clears the whole back stack, so
                // MainFragment starts with no login screens left to go back to.
                getActivity().getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                startFragment(new MainFragment());

            }
        });
        initWeb();
    }

    @Override
    public void initRankList(RankListBean bean) {
        // A failed call, a null list or an empty list all show the empty view instead; only a
        // non-empty successful list reaches the adapter.
        if(bean.isIsSuccess()&&bean.getData()!=null&&bean.getData().size()>0){
            emptyView.hide();
            chooseCollegeAdapter.setData(bean.getData());
        }else {
            initEmpty("");
        }

    }
}
