/*
 * Shows a fixed list of four message categories (library, check, apply, system) and opens a
 * category's detail page when a row is tapped. initView fills the adapter with four placeholder
 * rows in that order. The single summary request in initWeb later replaces each row by matching
 * its message type. There is no paging and no refresh. Because initView uses the adapter, it
 * depends on adapter() having run first.
 */
package com.velnoza.libraryplus.ui.fragment.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.MessageBean;
import com.velnoza.libraryplus.module.MessageDesBean;
import com.velnoza.libraryplus.module.MessageInforBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.IInfornView;
import com.velnoza.libraryplus.ui.adapter.InforAdapater;
import com.velnoza.libraryplus.ui.fragment.basefragment.ToobarRecycleFragment;
import com.velnoza.libraryplus.ui.present.InforPresent;

/**
 * @Description: 消息
 */
public class MineInformationFragment extends ToobarRecycleFragment<InforPresent> implements IInfornView {

    /**
     * Holds exactly four rows, each addressed by a fixed index from 0 to 3.
     */
    private InforAdapater publishAdapater;


    @Override
    public void initDate() {
        present = new InforPresent(getBaseActivity(), this);
        present.init();
    }


    @Override
    public RecyclerView.Adapter adapter() {
       publishAdapater = new InforAdapater(lmrecy);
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
        return "消息";
    }

    @Override
    public void initWeb() {
        // Sends one summary request for the local user. No page number is passed, since load-more
        // is disabled.
        present.GetTypeNewes(getBaseActivity().getLocalUserId());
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
       publishAdapater.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
           @Override
           public void onRVItemClick(ViewGroup parent, View itemView, int position) {
               // Opens the detail page for the tapped row's message type, not for an item id.
               startFragment(InformationDesFragment.newInstenceFragment(publishAdapater.getItem(position).getMsgType()));
           }
       });
        initWeb();
        // The empty view is hidden after the request is sent, because the four placeholder rows
        // are always present.
        emptyView.hide();
    }

    @Override
    public void initMessageBean(MessageBean messageBean) {
    // An unsuccessful or empty response leaves the placeholders as they are.
    if (messageBean.isIsSuccess()){
        if (messageBean.getData()!=null&&messageBean.getData().size()>0) {
            for (MessageInforBean inforBean:messageBean.getData()){
                // The type is lowercased before matching, so "LIBRARY" also fills slot 0. Types
                // other than these four are skipped. If two entries share a type, the later one
                // wins.
                if (inforBean.getMsgType().toLowerCase().equals("library")){
                    publishAdapater.setItem(0,inforBean);
                }else if (inforBean.getMsgType().toLowerCase().equals("check")){
                    publishAdapater.setItem(1,inforBean);
                }else if (inforBean.getMsgType().toLowerCase().equals("apply")){
                    publishAdapater.setItem(2,inforBean);
                }else if (inforBean.getMsgType().toLowerCase().equals("system")){
                    publishAdapater.setItem(3,inforBean);
                }
            }
        }
    }
    }

    @Override
    public void initMessageDesBean(MessageDesBean messageBean) {

    }

    @Override
    public void initApiResponse(ApiResponse apiResponse) {

    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.toobar_refresha_recy;
    }

    @Override
    public void initView() {
    // The order of these calls fixes the slots that initMessageBean overwrites: library 0, check
    // 1, apply 2, system 3.
    publishAdapater.addLastItem(new MessageInforBean("library",true));
    publishAdapater.addLastItem(new MessageInforBean("check",true));
    publishAdapater.addLastItem(new MessageInforBean("apply",true));
    publishAdapater.addLastItem(new MessageInforBean("system",true));
    }
}
