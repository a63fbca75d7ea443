package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.AttributesBean;

/**
 * Key-value list adapter: each row shows an attribute key as its title and the key's value beneath
 * it.
 */
public class DesMainAdapter extends BGARecyclerViewAdapter<AttributesBean>{
    public DesMainAdapter(RecyclerView recyclerView) {
        super(recyclerView);

    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AttributesBean model) {
        // A null or empty value shows a dash, so a value of "" renders as "-" rather than a blank
        // line.
        helper.setText(R.id.title,model.getKey()).setText(R.id.title_des,TextUtils.isEmpty(model.getValue())?"-":model.getValue());
    }
    @Override
    public int getItemViewType(int position) {

        return R.layout.adapter_des_main;
    }
}
