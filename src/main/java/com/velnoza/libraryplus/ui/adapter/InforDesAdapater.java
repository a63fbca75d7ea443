/*
 * Adapter for message details: each row shows the date and content and, when the message has a
 * link name, a tappable "more" view.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.MessageInforBean;

public class InforDesAdapater extends BGARecyclerViewAdapter<MessageInforBean>{
    public InforDesAdapater(RecyclerView recyclerView) {
        super(recyclerView);

    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Registers clicks on the "more" view so they reach whichever item-child click listener
        // the host sets on this adapter.
        helper.setItemChildClickListener(R.id.adapter_infro_more);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MessageInforBean model) {

        helper.setText(R.id.adapter_infor_data,model.getCreateTime())
                .setText(R.id.adapter_infor_des,model.getContent());
                // A null or empty link name hides the view. For null, the text becomes "null" but
                // stays hidden.
                helper.setVisibility(R.id.adapter_infro_more,TextUtils.isEmpty(model.getUrlName())?View.GONE:View.VISIBLE)
                      .setText(R.id.adapter_infro_more,""+model.getUrlName());
    }

    @Override
    public int getItemViewType(int position) {

        return R.layout.adapter_information_des;
    }


}
