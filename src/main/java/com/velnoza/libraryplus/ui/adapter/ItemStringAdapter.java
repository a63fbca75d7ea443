/*
 * Adapter for a list of strings shown in the search_title view, with the row layout chosen from
 * the list size.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;

public class ItemStringAdapter extends BGARecyclerViewAdapter<String>{

    public ItemStringAdapter(RecyclerView recyclerView) {
        super(recyclerView);

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
         helper.setText(R.id.search_title,model);


    }

    @Override
    public int getItemViewType(int position) {
        // The choice depends on the whole list, so all rows switch together: 6 or more items use
        // item_upload_text, and 5 or fewer use item_values_text. Both layouts need a search_title
        // view.
        if (getData().size()>5)
            return R.layout.item_upload_text;
        else
            return R.layout.item_values_text;
    }
}
