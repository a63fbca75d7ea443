/*
 * Shows the current user's published resources of every status as a paged list that grows only by
 * load-more, and lets each row be opened or deleted. The fragment creates CollectPresent in
 * initDate, asks it for pages through MyResourceByPage, and gets results back in
 * initCollectBeanList and initApiResponse. A tap on a row's delete button first stores that row as
 * the adapter's checked position. It then opens either a reason dialog or a plain confirmation,
 * and a later successful response removes the stored row. The page counter index is shared with
 * the base fragment and moves on only when a page brings rows.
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

public class AllStatusFragment extends RecycleFragment<CollectPresent> implements ICollectView {
    private PublishAdapater publishAdapater;
    /**
     * Holds the reason dialog so the submit listener can dismiss it; each call to showUploadEdit
     * replaces it with a new dialog.
     */
    private QMUIDialog qmuiDialogdelete;

    @Override
    public void initDate() {
        present = new CollectPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        lmrecy.addItemDecoration(BGADivider.newShapeDivider().setColorResource(R.color.app_color_device, true).setSizeDp(10));
        publishAdapater = new PublishAdapater(lmrecy);
        return publishAdapater;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initWeb() {
        // Requests page index with the "all" filter; DraughtFragment makes the same call with
        // "needcheck", and that string is the only difference between the two queries.
        present.MyResourceByPage(index, getBaseActivity().getLocalUserId(), "all");
    }

    /**
     * Asks for a deletion reason of 1 to 120 characters and sends it with WantDelete instead of
     * deleting directly; this is the path for rows whose status is 5. postion is the adapter
     * position captured when the delete button was tapped.
     */
    public void showUploadEdit(int postion) {
        qmuiDialogdelete = new QMUIDialog.CustomDialogBuilder(getBaseActivity())
                .setLayout(R.layout.item_upload_edit)
                .create();
        qmuiDialogdelete.show();
        TextView sure = qmuiDialogdelete.findViewById(R.id.sure);
        TextView title = qmuiDialogdelete.findViewById(R.id.title);
        title.setText(getStringRes(R.string.delete_reson));
        sure.setText(getStringRes(R.string.commite_pb));
        TextView sizeToSize = qmuiDialogdelete.findViewById(R.id.size_to_size);
        EditText upload_edit = qmuiDialogdelete.findViewById(R.id.upload_edit);
        // Starts the counter at 0/120 before anything is typed.
        sizeToSize.setText(Html.fromHtml("<font color=\"#CD2828\">0</font>/<font color=\"#999999\">" + 120 + "</font>"));
        upload_edit.setHint(getStringRes(R.string.delete_reson_des));

        upload_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Redraws the counter after every edit. Empty text and lengths over 120 put the count
            // in the first color, and lengths 1 to 120 use the limit's color; for example, 121
            // characters shows 121/120 in the first color, while 40 shows 40/120 in one color.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    sizeToSize.setText(Html.fromHtml("<font color=\"#CD2828\">0</font>/<font color=\"#999999\">" + 120 + "</font>"));
                } else if (s.toString().length() == 0) {
                    sizeToSize.setText(Html.fromHtml("<font color=\"#CD2828\">" + s.toString().length() + "</font>/<font color=\"#999999\">" + 120 + "</font>"));
                } else if (s.toString().length() > 120) {
                    sizeToSize.setText(Html.fromHtml("<font color=\"#CD2828\">" + s.toString().length() + "</font>/<font color=\"#999999\">" + 120 + "</font>"));
                } else
                    sizeToSize.setText(Html.fromHtml("<font color=\"#999999\">" + s.toString().length() + "</font>/<font color=\"#999999\">" + 120 + "</font>"));
            }
        });
        // The counter only colors its text, so submission is checked here: empty text and more
        // than 120 characters are both refused with the same toast.
        sure.setOnClickListener(v -> {
            String upload_text = upload_edit.getText().toString();
            if (TextUtils.isEmpty(upload_text)) {
                getBaseActivity().showTosast(getStringRes(R.string.limit_size_must));
                return;
            }
            if (upload_text.toString().length() > 120) {
                getBaseActivity().showTosast(getStringRes(R.string.limit_size_must));
                return;
            } else {
                // The dialog closes before the request is sent; the row stays in the list until
                // initApiResponse reports success.
                qmuiDialogdelete.dismiss();
                // The item id is read from the adapter at submit time using the captured position,
                // so it is the row at that position at that moment.
                present.WantDelete(getBaseActivity().getLocalUserId(), getBaseActivity().getLocalLibraryId(), publishAdapater.getItem(postion).getId(), upload_text);
            }
        });
    }

    /**
     * Plain confirmation for rows whose status is not 5; confirming calls DeleteMyResource with
     * the row id and the local user id, and no reason is sent.
     */
    public void showDialogFocus(int positon) {
        new QMUIDialog.MessageDialogBuilder(getBaseActivity())
                .setMessage(getStringRes(R.string.sure_delete_no))
                .addAction(getStringRes(R.string.cansle), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction(0, getStringRes(R.string.sure), 0, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                present.DeleteMyResource(publishAdapater.getItem(positon).getId(), getBaseActivity().getLocalUserId());
            }
        }).create().show();
    }

    @Override
    public void initView() {
    }

    /**
     * Handles one page of results. Index 1 is the first page: it replaces the adapter data or
     * shows the empty view, and later pages append. Index grows only when rows arrive, so an empty
     * later page leaves it as it is and the next load-more asks for the same page again. For
     * example, index 1 with 10 rows calls setData and index becomes 2.
     */
    @Override
    public void initCollectBeanList(CollectBeanList beanList) {
        // Load-more is finished before any checks, so the footer stops even when the page is empty
        // or null.
        smartfresh.finishLoadMore();
        if (index == 1) {
            if (beanList.getDataList() != null && beanList.getDataList().size() > 0) {
                emptyView.hide();
                publishAdapater.setData(beanList.getDataList());
                index = index + 1;
            } else {
                initEmpty(getStringRes(R.string.no_library_o));
            }
        } else {
            if (beanList.getDataList() != null && beanList.getDataList().size() > 0) {
                publishAdapater.addMoreData(beanList.getDataList());
                index = index + 1;
            }
        }
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }

    /**
     * Shows any server message. On success it removes the row stored by setCheckedPosition in the
     * delete-button handler, not a position passed in, so the result depends on that stored
     * position still pointing at the deleted row.
     */
    @Override
    public void initApiResponse(ApiResponse response) {
        if (!TextUtils.isEmpty(response.getMessage()))
            getBaseActivity().showTosast(response.getMessage());
        if (response.getSuccess()) {
            publishAdapater.removeItem(publishAdapater.getCheckedPosition());
        }
    }

    @Override
    public void initClick() {
        // The first page request is sent from here, before the listeners are registered.
        initWeb();
        publishAdapater.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, int position) {
                // Opens the verification status screen for the tapped row's id.
                startFragment(VerifyStatusFragment.newInstenceFragment(publishAdapater.getItem(position).getId()));
            }
        });
        publishAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.adapter_publish_delete) {
                    // Stored before any dialog opens so that initApiResponse knows which row to
                    // remove after a successful delete.
                    publishAdapater.setCheckedPosition(position);
                    // Status 5 needs a written reason through showUploadEdit; every other status
                    // gets the confirmation dialog.
                    if (publishAdapater.getItem(position).getStatus() == 5) {
                        showUploadEdit(position);
                    } else
                        showDialogFocus(position);
                }
            }
        });
    }

    /**
     * Pull-to-refresh is off and load-more is on, so this fragment never reloads the list from
     * page 1.
     */
    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }
}
