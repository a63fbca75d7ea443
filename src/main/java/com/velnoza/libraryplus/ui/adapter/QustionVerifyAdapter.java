/*
 * Lists question strings in one row layout and writes only a number, built from the adapter
 * position, into each row's title.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;

/**
 * 验证问题列表adapter
 */

public class QustionVerifyAdapter extends BGARecyclerViewAdapter<String> {
    public QustionVerifyAdapter(RecyclerView recyclerView){
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String item) {
        // Numbering starts from the zero-based position, so the first row reads "0." and the third
        // reads "2.".
        helper.setText(R.id.adapter_verify_qustion_title,position + ".");

    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_verify_question;
    }
}
