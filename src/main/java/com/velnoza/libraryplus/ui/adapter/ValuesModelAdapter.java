/*
 * Shows each option's name from a list of ValuesModelBean items, one text row per option.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.CreateBeginBean;

public class ValuesModelAdapter extends BGARecyclerViewAdapter<CreateBeginBean.ValuesModelBean> {

    public ValuesModelAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(final BGAViewHolderHelper helper, int position, final CreateBeginBean.ValuesModelBean model) {
        helper.setText(R.id.search_title, model.getName());
    }

    @Override
    public int getItemViewType(int position) {
        // The layout depends on list size, not the item: six or more items put every row in
        // item_upload_text, five or fewer in item_values_text.
        if (getData().size() > 5)
            return R.layout.item_upload_text;
        return R.layout.item_values_text;
    }
}
