/*
 * Shows the signed-in user's paged list of collected resources, opens a detail page for a tapped
 * item, and removes an item from the collection after the user confirms. The presenter is created
 * in initDate, and initClick attaches the listeners and then sends the first page request. Results
 * come back through initCollectBeanList, which fills or extends the list and moves the page
 * counter forward. A delete tap stores the row position in the adapter. The confirm dialog and the
 * later initApiResponse both read that stored position, so they act on the row that was tapped.
 */
package com.velnoza.libraryplus.ui.fragment.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.CollectBeanList;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.ICollectView;
import com.velnoza.libraryplus.ui.adapter.MineCollegeAdapater;
import com.velnoza.libraryplus.ui.fragment.basefragment.ToobarRecycleFragment;
import com.velnoza.libraryplus.ui.fragment.des.MusicDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.present.CollectPresent;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * @Description: 我的收藏
 */
public class MineCollegeFragment extends ToobarRecycleFragment<CollectPresent> implements ICollectView {
    /**
     * Created in adapter() and used by every later step. Besides the rows, it holds the checked
     * position that links a delete tap, its confirm dialog and the server's answer.
     */
    private MineCollegeAdapater publishAdapater;


    @Override
    public void initView() {
    }

    @Override
    public void initDate() {
        present = new CollectPresent(getBaseActivity(),this);
        present.init();
    }


    @Override
    public RecyclerView.Adapter adapter() {
        // Puts a 10 dp divider in the app's divider colour between collection cards before the
        // adapter is attached.
        lmrecy.addItemDecoration(BGADivider.newShapeDivider()
                .setColorResource(R.color.app_color_device,true).setSizeDp(10));
        publishAdapater = new MineCollegeAdapater(lmrecy);
        return publishAdapater;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    protected boolean canDragBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.mine_collect);
    }

    @Override
    public void initWeb() {
        // Asks for page index of the local user's collection. Only initCollectBeanList moves index
        // forward, and only after a non-empty page arrives.
        present.MyCollect(index, getBaseActivity().getLocalUserId());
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
    public void initClick() {
        publishAdapater.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Items flagged as unable do nothing when tapped.
                if (publishAdapater.getItem(position).isUnable()){
                    return;
                }
                // Chooses the detail screen from the resource type string. An image also passes 0
                // as the second argument. Any type other than image, video or audio opens nothing.
                switch (publishAdapater.getItem(position).getResourceType()){
                    case "image":
                        startFragment(PhotoDesFragment.newInstenceFragment(publishAdapater.getItem(position).getId(),0));
                        break;
                    case "video":
                        startFragment(VideoDesFragment.newInstenceFragment(publishAdapater.getItem(position).getId()));
                        break;
                    case "audio":
                        startFragment(MusicDesFragment.newInstenceFragment(publishAdapater.getItem(position).getId()));
                        break;
                }
            }
        });
        publishAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
              switch (childView.getId()){
                  case R.id.adapter_college_delete://删除
                    // The position is stored before the dialog opens, because the confirm callback
                    // runs later and reads it back from the adapter.
                    publishAdapater.setCheckedPosition(position);
                    showDialogFocus();
                      break;
              }
            }
        });
        // The first page is requested only after both listeners are attached.
        initWeb();
    }

    @Override
    public void initCollectBeanList(CollectBeanList collectBeanList) {
        // The load-more indicator is stopped for every result, whatever its contents.
        smartfresh.finishLoadMore();
        // Page 1 replaces the list. For example, if 10 items arrive while index is 1, they become
        // the whole list and index becomes 2. If page 1 is empty, the empty message is shown
        // instead.
        if (index==1){
            if (collectBeanList.getDataList()!=null&&collectBeanList.getDataList().size()>0){
                emptyView.hide();
                publishAdapater.setData(collectBeanList.getDataList());
                index=index+1;
            }else {
                initEmpty(getStringRes(R.string.collect_no));
            }
        }else {
            // A later page is appended. An empty later page leaves index unchanged, so the next
            // load-more asks for the same page again.
            if (collectBeanList.getDataList()!=null&&collectBeanList.getDataList().size()>0){
                publishAdapater.addMoreData(collectBeanList.getDataList());
                index=index+1;
            }
        }
    }

    //显示取消收藏dialog
    public void showDialogFocus() {
        new QMUIDialog.MessageDialogBuilder(getBaseActivity())
                .setMessage(getStringRes(R.string.sure_collect_no))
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
                        // Looks up the id at the stored checked position when the user confirms,
                        // then asks the presenter to uncollect it for the local user.
                        present.UnCollect(publishAdapater.getItem(publishAdapater.getCheckedPosition()).getId(),getBaseActivity().getLocalUserId());
                    }
                })
                .create().show();

    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.toobar_refresha_recy;
    }

    @Override
    public void initApiResponse(ApiResponse apiResponse) {
     if (apiResponse.getSuccess()){
         // On success, only the row at the stored checked position is removed. The rest of the
         // list is not reloaded.
         publishAdapater.removeItem(publishAdapater.getCheckedPosition());
     }else {
         // A failure with an empty message is ignored without any toast.
         if (TextUtils.isEmpty(apiResponse.getMessage())){
             return;
         }
         getBaseActivity().showTosast(apiResponse.getMessage());
     }
    }
}
