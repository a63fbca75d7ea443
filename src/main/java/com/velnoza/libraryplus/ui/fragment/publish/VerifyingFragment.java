/*
 * Lists the current user's resources that are still being checked, page by page, and lets the user
 * withdraw one. The presenter created in initDate returns pages to initCollectBeanList and request
 * results to initApiResponse. initClick sends the first page request and wires the row and
 * delete-button listeners. A delete tap first records the row in the adapter's checked position.
 * It then opens either a reason dialog (status 5) or a yes/no dialog. A successful response
 * removes whichever row is recorded in that checked position.
 */
package com.velnoza.libraryplus.ui.fragment.publish;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.CollectBeanList;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.ICollectView;
import com.velnoza.libraryplus.ui.adapter.PublishAdapater;
import com.velnoza.libraryplus.ui.fragment.basefragment.RecycleFragment;
import com.velnoza.libraryplus.ui.fragment.verify.VerifyStatusFragment;
import com.velnoza.libraryplus.ui.present.CollectPresent;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class VerifyingFragment extends RecycleFragment<CollectPresent> implements ICollectView {

    /**
     * Holds the loaded rows; its checked position is the state shared between the delete tap and
     * initApiResponse.
     */
    private PublishAdapater publishAdapater;
    private QMUIDialog qmuiDialogdelete;

    @Override
    public void initView() {

    }

    @Override
    public void initDate() {
        // The presenter gets this fragment as its ICollectView, so its results come back through
        // initCollectBeanList and initApiResponse.
        present = new CollectPresent(getBaseActivity(),this);
        present.init();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        // Adds a 10dp coloured gap between rows; this runs when the adapter is built, so it is
        // attached before any data arrives.
        lmrecy.addItemDecoration(BGADivider.newShapeDivider()
                .setColorResource(R.color.app_color_device, true)
                .setSizeDp(10));
        publishAdapater = new PublishAdapater(lmrecy);
        return publishAdapater;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initWeb() {
        // Asks for page `index` of this user's resources with the "checking" filter; `index` is
        // advanced only when a non-empty page comes back.
        present.MyResourceByPage(index,getBaseActivity().getLocalUserId(),"checking");
    }

    /**
     * Builds the dialog for status-5 items: the user must enter a reason of 1 to 120 characters
     * before WantDelete is sent for the item at `postion`.
     */
    public void showUploadEdit(final int postion) {
        qmuiDialogdelete = new QMUIDialog.CustomDialogBuilder(getBaseActivity())
                .setLayout(R.layout.item_upload_edit)
                .create();
        qmuiDialogdelete.show();
        TextView sure = qmuiDialogdelete.findViewById(R.id.sure);
        TextView dialog_title = qmuiDialogdelete.findViewById(R.id.title);
        dialog_title.setText(getStringRes(R.string.delete_reson));
        sure.setText(getStringRes(R.string.commite_pb));
        final TextView sizeToSize = qmuiDialogdelete.findViewById(R.id.size_to_size);
        final EditText upload_edit = qmuiDialogdelete.findViewById(R.id.upload_edit);
        // The counter starts at 0/120 with the count in red, marking that an empty reason would be
        // rejected.
        sizeToSize.setText(Html.fromHtml("<font color=\"#CD2828\">" + 0 + "</font>/<font color=\"#999999\">" + 120 + "</font>"));
        upload_edit.setHint(getStringRes(R.string.delete_reson_des));
        upload_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Recolours the counter after every edit. The count is red when the text is empty
                // or over 120 and grey otherwise, e.g. 50 chars shows a grey "50/120" and 130
                // chars a red "130/120".
                if (TextUtils.isEmpty(s.toString())) {
                    sizeToSize.setText(Html.fromHtml("<font color=\"#CD2828\">" + 0 + "</font>/<font color=\"#999999\">" + 120 + "</font>"));
                } else {
                    if (s.toString().length() == 0) {
                        sizeToSize.setText(Html.fromHtml("<font color=\"#CD2828\">" + s.toString().length() + "</font>/<font color=\"#999999\">" + 120 + "</font>"));
                    } else if (s.toString().length() > 120) {
                        sizeToSize.setText(Html.fromHtml("<font color=\"#CD2828\">" + s.toString().length() + "</font>/<font color=\"#999999\">" + 120 + "</font>"));
                    } else {
                        sizeToSize.setText(Html.fromHtml("<font color=\"#999999\">" + s.toString().length() + "</font>/<font color=\"#999999\">" + 120 + "</font>"));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edit = upload_edit.getText().toString();
                // Enforces the same 1–120 range as the counter: empty or over-long text shows a
                // toast and keeps the dialog open.
                if (TextUtils.isEmpty(edit)) {
                    getBaseActivity().showTosast(getStringRes(R.string.limit_size_must));
                    return;
                }
                if(edit.toString().length() > 120){
                    getBaseActivity().showTosast(getStringRes(R.string.limit_size_must));
                    return;
                }
                qmuiDialogdelete.dismiss();
                // Uses the position captured when the dialog opened, so the adapter's rows must
                // not shift while the dialog is showing.
                present.WantDelete(getBaseActivity().getLocalUserId(),getBaseActivity().getLocalLibraryId(),publishAdapater.getItem(postion).getId(),edit);
            }
        });
    }

    @Override
    public void initCollectBeanList(CollectBeanList collectBeanList) {
        // Ends the load-more spinner whatever the page holds.
        smartfresh.finishLoadMore();
        // Page 1 replaces the list or shows the empty message. Later pages are appended, and an
        // empty later page changes nothing, so `index` stays put and the next load-more asks for
        // the same page again.
        if(index==1){
            if(collectBeanList.getDataList()!=null&&collectBeanList.getDataList().size()>0){
                emptyView.hide();
                publishAdapater.setData(collectBeanList.getDataList());
                index++;
            }else{
                initEmpty(getStringRes(R.string.no_library_o));
            }
        }else{
            if(collectBeanList.getDataList()!=null&&collectBeanList.getDataList().size()>0){
                publishAdapater.addMoreData(collectBeanList.getDataList());
                index++;
            }
        }
    }

    @Override
    public void initApiResponse(ApiResponse apiResponse) {
        // Any server message is shown whether or not the request succeeded.
        if(!TextUtils.isEmpty(apiResponse.getMessage())){
            getBaseActivity().showTosast(apiResponse.getMessage());
        }
        //删除成功则移除该项
        if(apiResponse.getSuccess()){
            // The removed row is the one set by setCheckedPosition in the delete-button listener,
            // not a position carried by the response.
            publishAdapater.removeItem(publishAdapater.getCheckedPosition());
        }
    }

    @Override
    public boolean enableRefresh() {
        // Pull-to-refresh is off, so the list is only extended by load-more; it is never reloaded
        // from page 1 here.
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public void initClick() {
        // Sends the first page request here, so initClick must run after initDate has created the
        // presenter.
        initWeb();
        publishAdapater.setOnRVItemClickListener(new BGAOnRVItemClickListener (){
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                startFragment(VerifyStatusFragment.newInstenceFragment(publishAdapater.getItem(position).getId()));
            }
        });
        publishAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only the delete button reacts. Its position is stored first so that
                // initApiResponse can find the row once the request completes.
                if(childView.getId()==R.id.adapter_publish_delete){
                    publishAdapater.setCheckedPosition(position);
                    // Status 5 needs a written reason (showUploadEdit); any other status gets a
                    // plain yes/no confirmation.
                    if(publishAdapater.getItem(position).getStatus()==5){
                        showUploadEdit(position);
                    }else{
                        showDialogFocus(position);
                    }

                }
            }
        });
    }


    /**
     * Shows a yes/no confirmation; only "sure" sends DeleteMyResource, with the item id and the
     * local user id.
     */
    public void showDialogFocus(final int positon) {
        new QMUIDialog.MessageDialogBuilder(getBaseActivity())
                .setMessage(getStringRes(R.string.sure_delete_no))
                .addAction(getStringRes(R.string.cansle), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, getStringRes(R.string.sure), 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        present.DeleteMyResource(publishAdapater.getItem(positon).getId(),getBaseActivity().getLocalUserId());
                    }
                })
                .create().show();
    }

    @Override
    protected boolean canDragBack() {
        // Turns off swipe-back dragging for this page.
        return false;
    }
}
