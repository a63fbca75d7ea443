/*
 * Shows a list of key and value pairs, one row per item, with the key as the title and the value
 * as its description.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.AttributesBean;

public class SingDesAdapter extends BGARecyclerViewAdapter<AttributesBean> {
    public SingDesAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AttributesBean model) {
        // TextUtils.isEmpty is true for both null and an empty string, so a missing value shows as
        // a dash rather than a blank.
        helper.setText(R.id.title, model.getKey()).setText(R.id.title_des, TextUtils.isEmpty(model.getValue())?"-":model.getValue());
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_sing_des;
    }
}
