package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;

/**
 * Adapter for plain strings that uses the topic row layout shared with ClassifyAdapter; the same
 * string fills both the title and the description field.
 */
public class EventAdapter extends BGARecyclerViewAdapter<String>{

    public EventAdapter(RecyclerView recyclerView) {
        super(recyclerView);

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
            helper.setText(R.id.adapter_classify_event,model)
                    .setText(R.id.adapter_classify_des,model);
    }

    @Override
    public int getItemViewType(int position) {

        // Every row uses this one layout, so the view type never varies.
        return R.layout.adapter_classify_event;
    }


}
