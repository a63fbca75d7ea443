/*
 * Abstract base fragment for list pages whose subclasses collect form values through a set of
 * shared pickers. initPresenter wires the bound top bar, refresh layout and RecyclerView from the
 * abstract hooks, then calls initDate last. Each picker reports back through one of two callbacks:
 * editViewString for the text dialog, the date picker and the two flat value sheets, or
 * eidtClassifyBean for the two cascading tree sheets. The tree sheets read classifyListBean1 and
 * subJectListBean, which subclasses must fill before opening them. Every dialog or sheet is built
 * on first use and then reused, so a later call starts from the state the previous one left.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.app.DatePickerDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.ClassifyBean;
import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.CreateBeginBean;
import com.velnoza.libraryplus.module.CreateBeginListBean;
import com.velnoza.libraryplus.module.KeyValuesBean;
import com.velnoza.libraryplus.module.SubJectBean;
import com.velnoza.libraryplus.module.SubJectListBean;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.adapter.SubjectBeanAdapter;
import com.velnoza.libraryplus.ui.adapter.SubjectBeanTitleAdapter;
import com.velnoza.libraryplus.ui.adapter.UploadClassifyAdapter;
import com.velnoza.libraryplus.ui.adapter.UploadClassifyTitleAdapter;
import com.velnoza.libraryplus.ui.adapter.ValuesModelAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Calendar;
import java.util.List;

/**
 *         在线投稿 发帖 投稿 编辑dialog
 */

public abstract class BaseAuthorizationFragment<T extends BasePresenter> extends BaseFragment {

    /**
     * Bound by ButterKnife; initPresenter sets its title from setTitle() and may add a back
     * button, so binding must be done before initPresenter runs.
     */
    @BindView(R.id.topbar)
    public QMUITopBarLayout topbar;
    //弹出输入框
    private QMUIDialog qmuiDialogEdit;
    /** The counter's watcher for the field last loaded into the edit dialog. */
    private TextWatcher editWatcher;
    /**
     * Page counter for initWeb. Pull-to-refresh resets it to 1; load-more leaves it alone, so the
     * subclass's initWeb must advance it after each page.
     */
    public int index = 1;
    //刷新控件
    @BindView(R.id.smartfresh)
    public SmartRefreshLayout smartfresh;
    //分类功能
    public ClassifyListBean classifyListBean1;
    //专题栏目功能
    public SubJectListBean subJectListBean;
    @BindView(R.id.lmrecy)
    public RecyclerView lmrecy;
    @BindView(R.id.emptyView)
    public QMUIEmptyView emptyView;
    /**
     * Trailing "请选择" placeholder crumb of the classification path. This single instance is given a
     * new parent id and appended again whenever a level with children is opened or the path is
     * cleared.
     */
    private ClassifyBean classifyBean;
    private UploadClassifyAdapter uploadClassifyAdapter;
    private UploadClassifyTitleAdapter uploadClassifyTitleAdapter;
    /**
     * Built once by showQuesiotnBottomSheetList and kept, so the breadcrumb path and highlighted
     * item survive between openings.
     */
    private QMUIBottomSheet qmuiBottomSheet;
    //subjectbean
    private SubJectBean subJectBean;
    private SubjectBeanTitleAdapter subjectBeanTitleAdapter;
    private SubjectBeanAdapter subjectBeanAdapter;
    private QMUIBottomSheet qmuiBottomSubjectSheet;

    /**
     * Adapter and sheet for the value list that reports "" on cancel; the two fields below serve
     * the variant without a cancel callback.
     */
    private ValuesModelAdapter valuesModelAdapter;
    private QMUIBottomSheet qmuiBottomValuesModelSheet;
    private ValuesModelAdapter valuesModelMoreAdapter;
    private QMUIBottomSheet qmuiBottomValuesModelMoreSheet;
    public CreateBeginListBean createBeginListBean;

    /**
     * Presenter set by the subclass; onDestroy releases it only when it is non-null.
     */
    public T present;

    /**
     * Gives the RecyclerView its layout manager and adapter before any loading starts. Refresh and
     * load-more listeners are attached only when the matching flag is true, and initDate runs last
     * so that subclass setup sees fully wired views.
     */
    @Override
    protected void initPresenter() {
        lmrecy.setLayoutManager(layoutManager());
        lmrecy.setAdapter(adapter());
        smartfresh.setEnableRefresh(enableRefresh());
        smartfresh.setEnableLoadMore(enableLoadMore());
        if (enableRefresh())
            smartfresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A refresh always restarts from page 1 before reloading.
                    index = 1;
                    initWeb();
                }
            });
        if (enableLoadMore())
            smartfresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more reuses the current index; advancing it is left to initWeb.
                    initWeb();
                }
            });
        topbar.setTitle(setTitle());
        if (isShowBack()) {
            // The back button delegates to the host activity's onBackPressed, so it behaves like
            // the system back key.
            topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBaseFragmentActivity().onBackPressed();
                }
            });
        }
        initDate();
    }


    //是否显示返回按钮
    public abstract boolean isShowBack();

    //标题设置
    public abstract String setTitle();

    //是否允许下拉刷新
    public abstract boolean enableRefresh();

    //是否允许上拉加载
    public abstract boolean enableLoadMore();


    //设置recycler 的layoutmanager
    public abstract RecyclerView.LayoutManager layoutManager();

    //设置recycler adapter
    public abstract RecyclerView.Adapter adapter();


    //点击事件选择分类
    public abstract void eidtClassifyBean(KeyValuesBean keyValuesBean);

    //添加数据
    public abstract void editViewString(String text);

    //初始化网络
    public abstract void initWeb();

    //初始化数据
    public abstract void initDate();

    /**
     * Calls super first, then releases the presenter if the subclass created one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (present != null)
            present.release();
    }

    /**
     * Shows the empty state with a retry button; tapping it runs initWeb again, which uses the
     * current index unchanged.
     */
    public void initEmpty() {
        emptyView.show(false, true, "空", "刷线", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWeb();
            }
        });
    }

    /**
     * edit 框 载入数据
     */
    public void showUploadEdit(CreateBeginBean bean) {
        // One dialog is reused for every field. That is why the old watcher is removed below and
        // the confirm listener is replaced each time, so only the current bean's limits apply.
        if (qmuiDialogEdit == null) {
            qmuiDialogEdit = new QMUIDialog.CustomDialogBuilder(getBaseActivity()).setLayout(R.layout.item_upload_edit).create();
        }
        // The dialog is shown before its views are looked up, so those lookups run on a created
        // dialog.
        qmuiDialogEdit.show();
        ((TextView) qmuiDialogEdit.findViewById(R.id.limit_size)).setText(String.format(getStringRes(R.string.limit_size), bean.getMinLength(), bean.getMaxLength()));
        EditText editText = (EditText) qmuiDialogEdit.findViewById(R.id.upload_edit);
        editText.setHint(bean.getPlaceHolder());
        TextView textView = (TextView) qmuiDialogEdit.findViewById(R.id.size_to_size);
        // The counter starts at a red 0 out of the bean's max length, whatever text the reused
        // EditText still holds.
        textView.setText(Html.fromHtml("<font color=\"#CD2828\">" + 0 + "</font>/<font color=\"#999999\">" + bean.getMaxLength() + "</font>"));
        editText.setHint(bean.getPlaceHolder());
        // Detaches the watcher left by the previous bean; otherwise it would keep writing that
        // bean's limits into the counter.
        editText.removeTextChangedListener(editWatcher);
        editText.addTextChangedListener(editWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is red when the text is empty, shorter than min, or longer than max,
                // and grey only inside the range. Example with min 2 and max 10: "a" shows a red
                // 1/10, "abc" a grey 3/10, and 11 characters a red 11/10.
                if (TextUtils.isEmpty(s.toString())) {
                    textView.setText(Html.fromHtml("<font color=\"#CD2828\">" + 0 + "</font>/<font color=\"#999999\">" + bean.getMaxLength() + "</font>"));
                } else if (s.toString().length() < bean.getMinLength()) {
                    textView.setText(Html.fromHtml("<font color=\"#CD2828\">" + s.toString().length() + "</font>/<font color=\"#999999\">" + bean.getMaxLength() + "</font>"));
                } else if (s.toString().length() > bean.getMaxLength()) {
                    textView.setText(Html.fromHtml("<font color=\"#CD2828\">" + s.toString().length() + "</font>/<font color=\"#999999\">" + bean.getMaxLength() + "</font>"));
                } else {
                    textView.setText(Html.fromHtml("<font color=\"#999999\">" + s.toString().length() + "</font>/<font color=\"#999999\">" + bean.getMaxLength() + "</font>"));
                }
            }
        });
        // Accepts only lengths from min to max inclusive. Example with min 2 and max 10: 2 or 10
        // characters close the dialog and go to editViewString, while 1 or 11 show the limit toast
        // and keep the dialog open.
        qmuiDialogEdit.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editText.getText().toString();
                if (s.length() >= bean.getMinLength() && s.length() <= bean.getMaxLength()) {

                    if (qmuiDialogEdit.isShowing()) {
                        qmuiDialogEdit.dismiss();
                    }
                    editViewString(s);
                } else {
                    getBaseActivity().showTosast(String.format(getStringRes(R.string.limit_size_toast), bean.getMinLength(), bean.getMaxLength()));
                }
            }
        });
    }

    /**
     * 显示时间选择
     */
    public void showDate() {
        // The picker opens on the current year, month and day.
        Calendar calendar = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getBaseActivity(),
                DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String paddedMonth = "";
                String paddedDay = "";
                // DatePicker months are 0-based, so month < 9 covers display months 1 to 9, which
                // get a leading zero. Example: month 2 becomes "03" and month 10 becomes "11".
                if (month < 9) {

                    paddedMonth = "0" + (month + 1);
                } else {
                    paddedMonth = String.valueOf(month + 1);
                }
                // Days are already 1-based, so days 1 to 9 are padded. Example: 5 becomes "05".
                if (dayOfMonth <= 9) {
                    paddedDay = "0" + (dayOfMonth);
                } else {
                    paddedDay = String.valueOf(dayOfMonth);
                }
                // Builds year-MM-dd with zero-padded month and day, then passes it to
                // editViewString.
                String date = String.valueOf(year) + "-" + paddedMonth + "-" + paddedDay;
                editViewString(date);

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * 显示分类
     */
    public void showQuesiotnBottomSheetList() {
        // Builds the classification sheet once, at three quarters of the screen height.
        // classify_title is a horizontal breadcrumb of the chosen path, and classify_recycle lists
        // the options at the checked level.
        if (qmuiBottomSheet == null) {
            qmuiBottomSheet = new QMUIBottomSheet(getBaseActivity());
            View listInDialog = getLayoutInflater().inflate(R.layout.item_bottom_dialog, null);
            qmuiBottomSheet.setContentView(listInDialog, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getScreenHeight(getBaseActivity()) * 3 / 4)));
            RecyclerView recyclerView = (RecyclerView) listInDialog.findViewById(R.id.classify_title);
            listInDialog.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (qmuiBottomSheet.isShowing())
                        qmuiBottomSheet.dismiss();
                }
            });
            // The path starts as a single placeholder with id 0 and parentId 0.
            classifyBean = new ClassifyBean();
            classifyBean.setParentId(0);
            classifyBean.setId(0);
            classifyBean.setCateName("请选择");
            uploadClassifyTitleAdapter = new UploadClassifyTitleAdapter(recyclerView);
            recyclerView.setAdapter(uploadClassifyTitleAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
            uploadClassifyTitleAdapter.addLastItem(classifyBean);
            //recycleview设置
            RecyclerView classifyRecycle = (RecyclerView) listInDialog.findViewById(R.id.classify_recycle);
            uploadClassifyAdapter = new UploadClassifyAdapter(classifyRecycle);
            classifyRecycle.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            classifyRecycle.setAdapter(uploadClassifyAdapter);
            // Fills the option list using id 0, the root placeholder's id. Later calls pass an
            // item's id to open its children, or a crumb's parentId to show its siblings.
            uploadClassifyAdapter.setDataList(classifyListBean1, classifyBean.getId());

            uploadClassifyAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    // Options that have children (isHaveSecond) grow the path; leaf options finish
                    // the selection in the else branch.
                    if (uploadClassifyAdapter.isHaveSecond(classifyListBean1, uploadClassifyAdapter.getItem(position).getId())) {
                        //判断是不是在最后一个选项 如果在最后一个选项
                        if (uploadClassifyTitleAdapter.getCheckedPosition() == uploadClassifyTitleAdapter.getItemCount() - 1) {
                            uploadClassifyTitleAdapter.setItem(uploadClassifyTitleAdapter.getCheckedPosition(), uploadClassifyAdapter.getItem(position));
                            classifyBean.setParentId(uploadClassifyAdapter.getItem(position).getId());
                            classifyBean.setId(0);
                            uploadClassifyTitleAdapter.addLastItem(classifyBean);
                            uploadClassifyTitleAdapter.setCheckedPosition(uploadClassifyTitleAdapter.getItemCount() - 1);

                        } else if (uploadClassifyTitleAdapter.getCheckedPosition() < uploadClassifyTitleAdapter.getItemCount() - 1) {
                            uploadClassifyTitleAdapter.setItem(uploadClassifyTitleAdapter.getCheckedPosition(), uploadClassifyAdapter.getItem(position));
                            if (uploadClassifyTitleAdapter.getItem(uploadClassifyTitleAdapter.getCheckedPosition() + 1).getParentId() != uploadClassifyAdapter.getItem(position).getId()) {
                                while (uploadClassifyTitleAdapter.getData().size() - 1 > uploadClassifyTitleAdapter.getCheckedPosition()) {
                                    uploadClassifyTitleAdapter.removeItem(uploadClassifyTitleAdapter.getCheckedPosition() + 1);
                                }
                                classifyBean.setParentId(uploadClassifyAdapter.getItem(position).getId());
                                classifyBean.setId(0);
                                uploadClassifyTitleAdapter.addLastItem(classifyBean);
                            }
                            // Moves the check one level deeper and highlights that crumb's id in
                            // the option list.
                            uploadClassifyTitleAdapter.setCheckedPosition(uploadClassifyTitleAdapter.getCheckedPosition() + 1);
                            uploadClassifyAdapter.setId(uploadClassifyTitleAdapter.getItem(uploadClassifyTitleAdapter.getCheckedPosition()).getId());
                        }
                        // Lists the children of the picked option for the next level.
                        uploadClassifyAdapter.setDataList(classifyListBean1, uploadClassifyAdapter.getItem(position).getId());
                    } else {
                        // Leaf branch. It does nothing if the checked position lies past the end
                        // of the path.
                        if (uploadClassifyTitleAdapter.getItemCount() <= uploadClassifyTitleAdapter.getCheckedPosition()) {
                            return;
                        }
                        // The leaf replaces the checked crumb and is highlighted;
                        // notifyDataSetChanged redraws the highlight without reloading the level.
                        uploadClassifyTitleAdapter.setItem(uploadClassifyTitleAdapter.getCheckedPosition(), uploadClassifyAdapter.getItem(position));
                        uploadClassifyAdapter.setId(uploadClassifyAdapter.getItem(position).getId());
                        uploadClassifyAdapter.notifyDataSetChanged();
                        // Drops every crumb after the checked one, so the leaf becomes the last
                        // crumb.
                        while (uploadClassifyTitleAdapter.getData().size() - 1 > uploadClassifyTitleAdapter.getCheckedPosition()) {
                            uploadClassifyTitleAdapter.removeItem(uploadClassifyTitleAdapter.getCheckedPosition() + 1);
                        }
                        if (qmuiBottomSheet.isShowing()) {
                            qmuiBottomSheet.dismiss();
                        }
                        // Reports the last crumb, the leaf just picked, as its id plus cateName.
                        eidtClassifyBean(new KeyValuesBean(uploadClassifyTitleAdapter.getLastItem().getId(), uploadClassifyTitleAdapter.getLastItem().getCateName()));

                    }
                }
            });

            // Tapping a crumb jumps back to that level. It highlights the crumb and lists its
            // siblings through its parentId. Deeper crumbs stay until a different option is
            // picked.
            uploadClassifyTitleAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    uploadClassifyTitleAdapter.setCheckedPosition(position);
                    uploadClassifyAdapter.setId(uploadClassifyTitleAdapter.getItem(position).getId());
                    uploadClassifyAdapter.setDataList(classifyListBean1, uploadClassifyTitleAdapter.getItem(position).getParentId());
                }
            });
            // Resets the path to the single root placeholder, lists the top level again, reports
            // null to eidtClassifyBean and closes the sheet.
            listInDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadClassifyTitleAdapter.clear();
                    classifyBean.setId(0);
                    classifyBean.setParentId(0);
                    uploadClassifyTitleAdapter.addLastItem(classifyBean);
                    uploadClassifyTitleAdapter.setCheckedPosition(0);
                    uploadClassifyAdapter.setId(0);
                    uploadClassifyAdapter.setDataList(classifyListBean1, 0);
                    eidtClassifyBean(null);
                    if (qmuiBottomSheet.isShowing())
                        qmuiBottomSheet.dismiss();
                }
            });
        }


        // Reopening shows the sheet as it was left: same path, checked crumb and highlight.
        if (!qmuiBottomSheet.isShowing()) {
            qmuiBottomSheet.show();
        }
    }


    /**
     * 显示栏目
     */
    public void showSubjectBottomSheetList() {
        // Subject sheet. It mirrors the classification sheet but reads subJectListBean and
        // SubJectBean names, and it reports through the same eidtClassifyBean callback.
        if (qmuiBottomSubjectSheet == null) {
            qmuiBottomSubjectSheet = new QMUIBottomSheet(getBaseActivity());
            View listInDialog = getLayoutInflater().inflate(R.layout.item_bottom_dialog, null);
            qmuiBottomSubjectSheet.setContentView(listInDialog, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getScreenHeight(getBaseActivity()) * 3 / 4)));
            RecyclerView recyclerView = (RecyclerView) listInDialog.findViewById(R.id.classify_title);
            listInDialog.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (qmuiBottomSubjectSheet.isShowing())
                        qmuiBottomSubjectSheet.dismiss();
                }
            });
            // This clear handler reads fields assigned further down. That works because it only
            // runs on a tap, after this whole block has finished.
            listInDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clear resets to the single root placeholder and sends null to
                    // eidtClassifyBean, the same signal the classification sheet sends.
                    subjectBeanTitleAdapter.clear();
                    subJectBean.setId(0);
                    subJectBean.setParentId(0);
                    subjectBeanTitleAdapter.addLastItem(subJectBean);
                    subjectBeanTitleAdapter.setCheckedPosition(0);
                    subjectBeanAdapter.setId(0);
                    subjectBeanAdapter.setDataList(subJectListBean, 0);
                    eidtClassifyBean(null);
                    if (qmuiBottomSubjectSheet.isShowing())
                        qmuiBottomSubjectSheet.dismiss();
                }
            });
            // Root placeholder for subjects, with id 0 and parentId 0, labelled by name instead of
            // cateName.
            subJectBean = new SubJectBean();
            subJectBean.setParentId(0);
            subJectBean.setId(0);
            subJectBean.setName("请选择");
            subjectBeanTitleAdapter = new SubjectBeanTitleAdapter(recyclerView);
            recyclerView.setAdapter(subjectBeanTitleAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
            //recycleview设置
            RecyclerView classifyRecycle = (RecyclerView) listInDialog.findViewById(R.id.classify_recycle);
            subjectBeanTitleAdapter.addLastItem(subJectBean);
            subjectBeanAdapter = new SubjectBeanAdapter(classifyRecycle);
            classifyRecycle.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            classifyRecycle.setAdapter(subjectBeanAdapter);
            // Fills the first level with id 0, the root placeholder's id, as in the classification
            // sheet.
            subjectBeanAdapter.setDataList(subJectListBean, 0);

            subjectBeanAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    // Same path logic as the classification sheet: options with children extend or
                    // rewrite the breadcrumb.
                    if (subjectBeanAdapter.isHaveSecond(subJectListBean, subjectBeanAdapter.getItem(position).getId())) {
                        //判断是不是在最后一个选项 如果在最后一个选项
                        if (subjectBeanTitleAdapter.getCheckedPosition() == subjectBeanTitleAdapter.getItemCount() - 1) {
                            subjectBeanTitleAdapter.setItem(subjectBeanTitleAdapter.getCheckedPosition(), subjectBeanAdapter.getItem(position));
                            subJectBean.setParentId(subjectBeanAdapter.getItem(position).getId());
                            subJectBean.setId(0);
                            subjectBeanTitleAdapter.addLastItem(subJectBean);
                            subjectBeanTitleAdapter.setCheckedPosition(subjectBeanTitleAdapter.getItemCount() - 1);

                        } else if (subjectBeanTitleAdapter.getCheckedPosition() < subjectBeanTitleAdapter.getItemCount() - 1) {
                            subjectBeanTitleAdapter.setItem(subjectBeanTitleAdapter.getCheckedPosition(), subjectBeanAdapter.getItem(position));
                            if (subjectBeanTitleAdapter.getItem(subjectBeanTitleAdapter.getCheckedPosition() + 1).getParentId() != subjectBeanAdapter.getItem(position).getId()) {
                                while (subjectBeanTitleAdapter.getData().size() - 1 > subjectBeanTitleAdapter.getCheckedPosition()) {
                                    subjectBeanTitleAdapter.removeItem(subjectBeanTitleAdapter.getCheckedPosition() + 1);
                                }
                                subJectBean.setParentId(subjectBeanAdapter.getItem(position).getId());
                                subJectBean.setId(0);
                                subjectBeanTitleAdapter.addLastItem(subJectBean);
                            }
                            // Moves the check one level deeper and highlights that crumb's id in
                            // the option list.
                            subjectBeanTitleAdapter.setCheckedPosition(subjectBeanTitleAdapter.getCheckedPosition() + 1);
                            subjectBeanAdapter.setId(subjectBeanTitleAdapter.getItem(subjectBeanTitleAdapter.getCheckedPosition()).getId());
                        }
                        // Lists the children of the picked subject.
                        subjectBeanAdapter.setDataList(subJectListBean, subjectBeanAdapter.getItem(position).getId());
                    } else {
                        // Leaf branch, skipped when the checked position lies past the end of the
                        // path.
                        if (subjectBeanTitleAdapter.getItemCount() <= subjectBeanTitleAdapter.getCheckedPosition()) {
                            return;
                        }
                        subjectBeanTitleAdapter.setItem(subjectBeanTitleAdapter.getCheckedPosition(), subjectBeanAdapter.getItem(position));
                        subjectBeanAdapter.setId(subjectBeanAdapter.getItem(position).getId());
                        subjectBeanAdapter.notifyDataSetChanged();
                        // Truncates the path after the checked crumb so the leaf is last, then
                        // closes the sheet.
                        while (subjectBeanTitleAdapter.getData().size() - 1 > subjectBeanTitleAdapter.getCheckedPosition()) {
                            subjectBeanTitleAdapter.removeItem(subjectBeanTitleAdapter.getCheckedPosition() + 1);
                        }
                        if (qmuiBottomSubjectSheet.isShowing()) {
                            qmuiBottomSubjectSheet.dismiss();
                        }
                        // Reports the leaf subject's id and name.
                        eidtClassifyBean(new KeyValuesBean(subjectBeanTitleAdapter.getLastItem().getId(), subjectBeanTitleAdapter.getLastItem().getName()));

                    }
                }
            });

            // Tapping a crumb shows that level's siblings through its parentId, without trimming
            // the path.
            subjectBeanTitleAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    subjectBeanTitleAdapter.setCheckedPosition(position);
                    subjectBeanAdapter.setId(subjectBeanTitleAdapter.getItem(position).getId());
                    subjectBeanAdapter.setDataList(subJectListBean, subjectBeanTitleAdapter.getItem(position).getParentId());
                }
            });
        }
        // Opens the sheet if it is not already showing, keeping whatever path it had.
        if (!qmuiBottomSubjectSheet.isShowing()) {
            qmuiBottomSubjectSheet.show();
        }

    }


    /**
     * 展示可选值列表
     */
    public void showValuesModelMoreBeanList(List<CreateBeginBean.ValuesModelBean> valuesModels) {
        // Reuses the tree layout but only its classify_title list, turned vertical, with
        // wrap-content height. The delete button closes the sheet without any callback, so the
        // field keeps its old value.
        if (qmuiBottomValuesModelMoreSheet == null) {
            qmuiBottomValuesModelMoreSheet = new QMUIBottomSheet(getBaseActivity());
            View listInDialog = getLayoutInflater().inflate(R.layout.item_bottom_dialog, null);
            qmuiBottomValuesModelMoreSheet.setContentView(listInDialog, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
            RecyclerView recyclerView = (RecyclerView) listInDialog.findViewById(R.id.classify_title);
            valuesModelMoreAdapter = new ValuesModelAdapter(recyclerView);
            recyclerView.setAdapter(valuesModelMoreAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            listInDialog.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (qmuiBottomValuesModelMoreSheet.isShowing())
                        qmuiBottomValuesModelMoreSheet.dismiss();
                }
            });

            // Closes the sheet, then sends the tapped item's name to editViewString.
            valuesModelMoreAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    if (qmuiBottomValuesModelMoreSheet.isShowing())
                        qmuiBottomValuesModelMoreSheet.dismiss();
                    editViewString(valuesModelMoreAdapter.getItem(position).getName());
                }
            });
        }


        // The list is replaced on every call, so one sheet can serve different fields with
        // different value sets.
        valuesModelMoreAdapter.setData(valuesModels);
        if (!qmuiBottomValuesModelMoreSheet.isShowing()) {
            qmuiBottomValuesModelMoreSheet.show();
        }
    }


    /**
     * 展示可选值列表
     */
    public void showValuesModelBeanList(List<CreateBeginBean.ValuesModelBean> valuesModels) {
        // Same flow on its own layout, except that cancel sends "" to editViewString and so clears
        // the field.
        if (qmuiBottomValuesModelSheet == null) {
            qmuiBottomValuesModelSheet = new QMUIBottomSheet(getBaseActivity());
            View listInDialog = getLayoutInflater().inflate(R.layout.item_bottom_values_dialog, null);
            qmuiBottomValuesModelSheet.setContentView(listInDialog, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
            RecyclerView recyclerView = (RecyclerView) listInDialog.findViewById(R.id.values_recycler);
            valuesModelAdapter = new ValuesModelAdapter(recyclerView);
            recyclerView.setAdapter(valuesModelAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            listInDialog.findViewById(R.id.canse).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (qmuiBottomValuesModelSheet.isShowing())
                        qmuiBottomValuesModelSheet.dismiss();
                    editViewString("");
                }
            });

            // Closes the sheet and reports the tapped item's name.
            valuesModelAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {

                    if (qmuiBottomValuesModelSheet.isShowing())
                        qmuiBottomValuesModelSheet.dismiss();
                    editViewString(valuesModelAdapter.getItem(position).getName());
                }
            });
        }


        // Each call swaps in the new values before showing, and a sheet that is already showing
        // only has its list replaced.
        valuesModelAdapter.setData(valuesModels);
        if (!qmuiBottomValuesModelSheet.isShowing()) {
            qmuiBottomValuesModelSheet.show();
        }
    }


}
