/*
 * Shows the current user's resources requested from CollectPresent under the "nopass" filter, page
 * by page, and handles deleting them. Each page returns through initCollectBeanList, which
 * replaces or extends PublishAdapater and moves the inherited index forward only when items
 * arrived. A delete tap records the item's position in the adapter and then opens a reason dialog
 * leading to WantDelete for status 5, or a confirmation leading to DeleteMyResource otherwise.
 * initApiResponse handles the reply to either call and drops the recorded row when it succeeded.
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

public class PublishingFragment extends RecycleFragment<CollectPresent> implements ICollectView {

  /**
   * Built in adapter(); every callback and listener below reads it, so adapter() has to run before
   * initClick or initCollectBeanList.
   */
  private PublishAdapater publishAdapater;
  /**
   * Holds the reason dialog from the most recent showUploadEdit so the submit handler can close
   * it; overwritten on every call.
   */
  private QMUIDialog      qmuiDialogdelete;

  @Override
  public void initDate() {
    // Passing this fragment as the view routes the presenter's results to initCollectBeanList and
    // initApiResponse; init() is called before any request.
    present = new CollectPresent(getBaseActivity(), this);
    present.init();
  }

  @Override
  public RecyclerView.Adapter adapter() {
    lmrecy.addItemDecoration(BGADivider.newShapeDivider().
        setColorResource(R.color.app_color_device, true).setSizeDp(10));
    publishAdapater = new PublishAdapater(lmrecy);
    return publishAdapater;
  }

  @Override
  public RecyclerView.LayoutManager layoutManager() {
    return new LinearLayoutManager(getBaseActivity());
  }

  @Override
  public void initWeb() {
    // Fetches page index for the current user; "nopass" chooses which set of resources is
    // requested.
    present.MyResourceByPage(index, getBaseActivity().getLocalUserId(), "nopass");
  }

  @Override
  public boolean enableRefresh() {
    return false;
  }

  @Override
  public boolean enableLoadMore() {
    return true;
  }

  @Override
  public void initView() {

  }

  /**
   * Opens a reason dialog for deleting the item at postion, counting characters against 120 as the
   * user types, and submits only a reason of 1 to 120 characters.
   */
  public void showUploadEdit(final int postion) {
    qmuiDialogdelete = new QMUIDialog.CustomDialogBuilder(getBaseActivity())
        .setLayout(R.layout.item_upload_edit)
        .create();
    qmuiDialogdelete.show();

    final TextView sure = qmuiDialogdelete.findViewById(R.id.sure);
    final TextView title = qmuiDialogdelete.findViewById(R.id.title);
    title.setText(getStringRes(R.string.delete_reson));
    sure.setText(getStringRes(R.string.commite_pb));

    final TextView sizeToSize = qmuiDialogdelete.findViewById(R.id.size_to_size);
    final EditText upload_edit = qmuiDialogdelete.findViewById(R.id.upload_edit);
    // The counter opens as a red 0/120, since an empty reason is rejected on submit.
    sizeToSize.setText(Html.fromHtml(
        "<font color=\"#CD2828\">0</font>" + "/" + "<font color=\"#999999\">120</font>"));
    upload_edit.setHint(getStringRes(R.string.delete_reson_des));
    upload_edit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {


      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each edit redraws the count, red for empty or longer than 120 and grey in between; 30
        // characters give a grey 30/120, 130 a red 130/120.
        if (TextUtils.isEmpty(s.toString())) {
          sizeToSize.setText(Html.fromHtml(
              "<font color=\"#CD2828\">0</font>" + "/" + "<font color=\"#999999\">120</font>"));
        } else {
          if (s.toString().length() == 0) {
            sizeToSize.setText(Html.fromHtml(
                "<font color=\"#CD2828\">" + s.toString().length() + "</font>" + "/" +
                    "<font color=\"#999999\">120</font>"));
          } else if (s.toString().length() > 120) {
            sizeToSize.setText(Html.fromHtml(
                "<font color=\"#CD2828\">" + s.toString().length() + "</font>" + "/" +
                    "<font color=\"#999999\">120</font>"));
          } else {

            sizeToSize.setText(Html.fromHtml(
                "<font color=\"#999999\">" + s.toString().length() + "</font>" + "/" +
                    "<font color=\"#999999\">120</font>"));

          }
        }
      }
    });

    sure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String textEdit = upload_edit.getText().toString();
        // Both rejections show the same toast and keep the dialog open so the reason can be
        // corrected.
        if (TextUtils.isEmpty(textEdit)) {
          getBaseActivity().showTosast(getStringRes(R.string.limit_size_must));
          return;
        }

        if (textEdit.toString().length() > 120) {
          getBaseActivity().showTosast(getStringRes(R.string.limit_size_must));
          return;
        }
        qmuiDialogdelete.dismiss();
        // Uses the position captured when the dialog was opened to read the item id.
        present.WantDelete(getBaseActivity().getLocalUserId(),
            getBaseActivity().getLocalLibraryId(),
            publishAdapater.getItem(postion).getId(), textEdit);

      }
    });



  }

  @Override
  public void initCollectBeanList(CollectBeanList collectBeanList) {
    // Ends the load-more indicator before inspecting the data, so it stops even for a null or
    // empty page.
    smartfresh.finishLoadMore();
    // On the first page (index 1), data replaces the list and sets index to 2; no data shows the
    // empty view.
    if (index == 1) {
      if (collectBeanList.getDataList() != null && collectBeanList.getDataList().size() > 0) {
        emptyView.hide();
        publishAdapater.setData(collectBeanList.getDataList());
        index++;
      } else {
        initEmpty(getStringRes(R.string.no_library_o));
      }
    } else {
      // Subsequent pages are appended only if they contain items; an empty page leaves index
      // unchanged, so the next load-more repeats that page.
      if (collectBeanList.getDataList() != null && collectBeanList.getDataList().size() > 0) {
        publishAdapater.addMoreData(collectBeanList.getDataList());
        index++;
      }
    }

  }

  @Override
  public void initApiResponse(ApiResponse apiResponse) {
    // Any non-empty message is toasted, for failures as well as successes.
    if (!TextUtils.isEmpty(apiResponse.getMessage())) {
      getBaseActivity().showTosast(apiResponse.getMessage());
    }
    if (apiResponse.getSuccess()) {
      // The row removed is the one stored by setCheckedPosition when delete was tapped; replies
      // from both delete paths arrive here.
      publishAdapater.removeItem(publishAdapater.getCheckedPosition());
    }
  }

  @Override
  public void initClick() {
    // Requests the first page, then installs listeners that resolve items by the adapter position
    // passed in.
    initWeb();

    publishAdapater.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
      @Override
      public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Opens the verification status screen for the tapped resource's id.
        startFragment(
            VerifyStatusFragment.newInstenceFragment(publishAdapater.getItem(position).getId()));
      }
    });
    publishAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
      @Override
      public void onItemChildClick(ViewGroup parent, View childView, int position) {
        if (childView.getId() == R.id.adapter_publish_delete) {
          // Stored before a dialog opens so initApiResponse can remove the right row after
          // success.
          publishAdapater.setCheckedPosition(position);

          publishAdapater.setCheckedPosition(position);
          // Status 5 requires a typed reason sent through WantDelete; every other status gets a
          // simple confirmation and DeleteMyResource.
          if (publishAdapater.getItem(position).getStatus() == 5) {
            showUploadEdit(position);

          } else {
            showDialogFocus(position);
          }
        }

      }
    });
  }


  @Override
  protected boolean canDragBack() {
    return false;
  }


  /**
   * Cancel just dismisses; confirm dismisses and calls DeleteMyResource with the id of the item at
   * positon and the current user's id, sending no reason or library id.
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
        .addAction(0, getStringRes(R.string.sure), 0,
            new QMUIDialogAction.ActionListener() {
              @Override
              public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                present.DeleteMyResource(publishAdapater.getItem(positon).getId(),
                    getBaseActivity().getLocalUserId());

              }
            }).create().show();
  }

}
