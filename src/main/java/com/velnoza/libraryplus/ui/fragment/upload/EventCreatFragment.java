/*
 * Lets the user search the current library's topics page by page, then pick one, create a new one
 * from the search text, or leave without choosing. The chosen id and name, or null, go to
 * KeyValueUtils.keyValue before the fragment pops itself. initPresenter builds the
 * CreateEventPresent, initView sets up the list and fetches the first page, and initClick wires
 * the buttons. Every fetch goes through initWeb with the shared index. Results return through
 * initTopicListBean, or through initApiResponse after a topic is created.
 */
package com.velnoza.libraryplus.ui.fragment.upload;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.KeyValuesBean;
import com.velnoza.libraryplus.module.TopicBean;
import com.velnoza.libraryplus.module.TopicListBean;
import com.velnoza.libraryplus.ui.IView.ICreateEventView;
import com.velnoza.libraryplus.ui.adapter.SearchEventAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseNetFragment;
import com.velnoza.libraryplus.ui.present.CreateEventPresent;
import com.velnoza.libraryplus.utils.KeyValueUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class EventCreatFragment extends BaseNetFragment<CreateEventPresent> implements ICreateEventView {


    @BindView(R.id.search_eidt)
    EditText searchEidt;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.create)
    TextView create;
    @BindView(R.id.no_create)
    TextView noCreate;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.lmrecy)
    RecyclerView lmrecy;
    @BindView(R.id.smartfresh)
    SmartRefreshLayout smartfresh;
    private SearchEventAdapter searchEventAdapter;

    @Override
    protected void initPresenter() {
        // initWeb and showCreateEvent both call through this presenter, so it must be set before
        // either runs.
        present = new CreateEventPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public void initView() {
        topbar.setTitle(getResources().getString(R.string.event));
        // The create option stays hidden until a non-empty search has been made.
        create.setVisibility(View.GONE);
        topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        searchEventAdapter = new SearchEventAdapter(lmrecy);
        lmrecy.setAdapter(searchEventAdapter);
        lmrecy.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

        // Pull-to-refresh is off, so only reaching the end fetches more; that fetch reuses index
        // and so asks for the next page.
        smartfresh.setEnableRefresh(false);
        smartfresh.setEnableLoadMore(true);
        smartfresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initWeb();
            }
        });
        initWeb();
    }


    @Override
    public void initClick() {
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty box nothing happens, so no dialog ever offers a blank topic name.
                if (TextUtils.isEmpty(searchEidt.getText().toString()))
                    return;
                showCreateEvent(searchEidt.getText().toString());
            }
        });
        noCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null records that no topic was chosen before leaving.
                KeyValueUtils.keyValue(null);
                popBackStack();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIKeyboardHelper.hideKeyboard(searchEidt);
                // A non-empty query swaps the no-create option for a create option labelled with
                // the query. It then restarts paging at 1 so the results replace the list.
                if (!TextUtils.isEmpty(searchEidt.getText().toString())) {
                    noCreate.setVisibility(View.GONE);
                    create.setVisibility(View.VISIBLE);
                    create.setText(String.format(getStringRes(R.string.create_edit_event), searchEidt.getText().toString()));
                    index = 1;
                    initWeb();
                } else {
                    noCreate.setVisibility(View.VISIBLE);
                    create.setVisibility(View.GONE);
                }
            }
        });

        // Same handling as the search icon, for the keyboard's action key; returning true marks
        // the action as consumed.
        searchEidt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                QMUIKeyboardHelper.hideKeyboard(searchEidt);
                if (!TextUtils.isEmpty(searchEidt.getText().toString())) {
                    noCreate.setVisibility(View.GONE);
                    create.setVisibility(View.VISIBLE);
                    create.setText(String.format(getStringRes(R.string.create_edit_event), searchEidt.getText().toString()));
                    index = 1;
                    initWeb();
                } else {
                    noCreate.setVisibility(View.VISIBLE);
                    create.setVisibility(View.GONE);
                }
                return true;
            }
        });

        searchEventAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Picking a row hands its id and name on and leaves.
                KeyValueUtils.keyValue(new KeyValuesBean(searchEventAdapter.getItem(position).getId(), searchEventAdapter.getItem(position).getName()));
                popBackStack();
            }
        });
    }

    /**
     * Next page number to request; a new search resets it to 1, and initTopicListBean advances it
     * after each non-empty page. Example: once pages 1 and 2 have loaded it holds 3.
     */
    int index = 1;

    public void initWeb() {
        // Sends the page number, the library id from the activity and the raw search text; the
        // answer arrives in initTopicListBean.
        present.ListByPage(index, getBaseActivity().getLocalLibraryId(), searchEidt.getText().toString(), false);
    }

    @Override
    public void initTopicListBean(TopicListBean topicListBean) {
        // Stops the load-more indicator first, whether or not the page brought data.
        smartfresh.finishLoadMore();
        if (topicListBean.getDataList() != null && topicListBean.getDataList().size() > 0) {
            // Page 1 replaces the list, later pages append to it.
            if (index == 1)
                searchEventAdapter.setData(topicListBean.getDataList());
            else
                searchEventAdapter.addMoreData(topicListBean.getDataList());
            // The next load-more asks for the page after this one.
            index++;
        } else if (index == 1) {
            // A null or empty first page clears the list; an empty later page leaves it.
            searchEventAdapter.setData(null);
        }
    }

    @Override
    public void initApiResponse(TopicBean topicBean) {
        // Receives the newly created topic, which is picked just as a tapped row would be.
        KeyValueUtils.keyValue(new KeyValuesBean(topicBean.getId(), topicBean.getName()));
        popBackStack();
    }

    public void showCreateEvent(String search) {
        // Asks for confirmation first; only the confirm action calls topicAdd, with the text
        // captured when create was clicked.
        new QMUIDialog.MessageDialogBuilder(getBaseActivity())
                .setTitle(getStringRes(R.string.sure_create_event))
                .setMessage(search)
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
                        present.topicAdd(search, getBaseActivity().getLocalLibraryId());
                    }
                })
                .create()
                .show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_event_upload;
    }
}
