/*
 * Shows each string as the search_title text of its own row.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;

public class ValuesStringAdapter extends BGARecyclerViewAdapter<String> {

    public ValuesStringAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(final BGAViewHolderHelper helper, int position, final String model) {
        helper.setText(R.id.search_title, model);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses item_values_text, the layout ValuesModelAdapter uses for five or fewer
        // items.
        return R.layout.item_values_text;
    }
}
