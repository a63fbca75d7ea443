/*
 * Adapter for the message list. Each row's category title and icon come from the message type, a
 * marker shows whether the message is unread, and the content and creation time are shown as the
 * bean returns them. Every row uses one layout, so all differences between rows come from fillData
 * setting or clearing views.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.MessageInforBean;

public class InforAdapater extends BGARecyclerViewAdapter<MessageInforBean>{
    public InforAdapater(RecyclerView recyclerView) {
        super(recyclerView);

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MessageInforBean model) {
                // The type is compared in lowercase, so its case does not matter; a null type
                // throws. An unmatched type clears the title and icon a recycled row held before.
                if (model.getMsgType().toLowerCase().equals("system"))
                {
                    helper.setText(R.id.adapter_infor_title, mContext.getResources().getString(R.string.system));
                    // Each branch sets both the title and the icon, so a recycled row never keeps
                    // either from another type.
                    helper.setImageResource(R.id.information_type,R.mipmap.informati);

                        }
                        else if (model.getMsgType().toLowerCase().equals("library")){
                            helper.setText(R.id.adapter_infor_title,mContext.getResources().getString(R.string.library));
                    helper.setImageResource(R.id.information_type,R.mipmap.announ);
                        }
                        else if (model.getMsgType().toLowerCase().equals("check")){
                            helper.setText(R.id.adapter_infor_title, mContext.getResources().getString(R.string.check));
                    helper.setImageResource(R.id.information_type,R.mipmap.review34);
                        } else if (model.getMsgType().toLowerCase().equals("apply")){
                            helper.setText(R.id.adapter_infor_title,mContext.getResources().getString(R.string.apply));
                    helper.setImageResource(R.id.information_type,R.mipmap.app12);
                        } else {
                            helper.setText(R.id.adapter_infor_title, "");
                    helper.setImageResource(R.id.information_type, 0);
                        }

                        // Unread messages show the marker. Once isIsRead is true it is hidden, so
                        // a read message has no marker.
                        helper.setVisibility(R.id.information_have,model.isIsRead()?View.GONE:View.VISIBLE);
                            // Content and time are passed through unformatted, so the time appears
                            // exactly as the bean holds it.
                            helper.setText(R.id.adapter_infor_des,model.getContent())
                                  .setText(R.id.adapter_infro_time,model.getCreateTime());


    }

    @Override
    public int getItemViewType(int position) {

        return R.layout.adapter_information;
    }


}
