/*
 * Binds shared library resources to rows that show the sharer's name and avatar, the library, the
 * title and the description. Each row also has one button whose label depends on the item's
 * isCanView flag, and clicks on that button reach the host through the base adapter's item child
 * listener.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.ShareLibraryBean;

public class SpeciaCollegeAdapter extends BGARecyclerViewAdapter<ShareLibraryBean> {
    public SpeciaCollegeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Only this button is registered, so it is the one child view in a row whose clicks are
        // passed on.
        helper.setItemChildClickListener(R.id.adapter_line_focusing);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ShareLibraryBean model) {
        // Appending an empty string turns each value into text, so a null name, title or
        // description shows as the word null; the library name is passed as it is.
        helper.setText(R.id.adapter_line_name, model.getUserNickName() + "")
                .setText(R.id.adapter_line_college, model.getLibraryName())
                .setText(R.id.adapter_line_title, model.getResourceTitle() + "")
                .setText(R.id.adapter_line_des, model.getResourceDescription() + "");
        if (model.isCanView()) {
            helper.setText(R.id.adapter_line_focusing, R.string.limit_read);
        } else {
            helper.setText(R.id.adapter_line_focusing, R.string.look_limit_read);

        }
        // The default picture stands in while the avatar loads or when it cannot be loaded.
        ImageLoaderManager.loadImage(mContext, model.getUserCoverImg(), R.mipmap.default_map, helper.getImageView(R.id.adapter_line_head));
    }


    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_line_content;
    }
}
