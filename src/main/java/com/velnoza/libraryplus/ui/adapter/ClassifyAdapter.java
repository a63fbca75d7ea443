/*
 * Mixed-row RecyclerView adapter for the classify lists. getItemViewType maps each item's type
 * string, and for categories its parent id, to a layout id; fillData branches on that same id to
 * fill the matching views. Category rows show only a name. Shared rows show an avatar, a name and
 * a resource count. Topic rows show a title prefixed with "#" and a collection count.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.ABaseDate;

public class ClassifyAdapter extends BGARecyclerViewAdapter<ABaseDate>{

    public ClassifyAdapter(RecyclerView recyclerView) {
        super(recyclerView);

    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ABaseDate model) {
        // Each branch must match a layout that getItemViewType returns. A new type added there
        // needs a branch here, or its views are left as inflated or recycled.
        if (getItemViewType(position) == R.layout.adapter_classify_third )
        {
            helper.setText(R.id.adapter_classify_third,model.getNameOrTitle());
        }
        else if (getItemViewType(position) == R.layout.adapter_classify_second)
        {
            helper.setText(R.id.adapter_classify_second,model.getNameOrTitle());
        } else if (getItemViewType(position) == R.layout.adapter_user){

            ImageLoaderManager.loadImage(mContext, model.getImageOrFilePath(), R.drawable.avatar, helper.getImageView(R.id.adapter_user_head));
            // Shared rows reuse the user layout but hide its follow view.
            helper.setText(R.id.adapter_user_college,model.getNameOrTitle())
                    .setText(R.id.adapter_publish,model.getSizeOrCourt()+"\u6761\u5171\u4eab\u8d44\u6e90")
                    .setVisibility(R.id.adapter_focusing, View.GONE);
        }  else if (getItemViewType(position) == R.layout.adapter_classify_event){
            helper.setText(R.id.adapter_classify_event,"#"+model.getNameOrTitle())
            .setText(R.id.adapter_classify_des,String.format(mContext.getString(R.string.num_library_collect),model.getSizeOrCourt()));
        }
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {

    }

    @Override
    public int getItemViewType(int position) {
        // Matching is case-sensitive, and a null type throws. For resource or exhibition items,
        // parent id 0 selects the second-level layout and any other id the third-level one; for
        // example, type resource with parent 7 gives adapter_classify_third. Unknown types fall
        // back to the user layout.
        if (getItem(position).getStatusOrType().equals("resource"))
        {
            if (getItem(position).getMyParentId()==0)
            return R.layout.adapter_classify_second;
            else return R.layout.adapter_classify_third;

        } else if (getItem(position).getStatusOrType().equals("exhibition")){
            if (getItem(position).getMyParentId()==0)
                return R.layout.adapter_classify_second;
            else return R.layout.adapter_classify_third;
        }
        else if (getItem(position).getStatusOrType().equals("share")){
            return R.layout.adapter_user;
        }
        else if (getItem(position).getStatusOrType().equals("topic")){
            return R.layout.adapter_classify_event;
        }
        else
        return  R.layout.adapter_user;
    }


}
