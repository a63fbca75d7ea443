/*
 * Builds an upload screen with two lists and a set of pickers whose results flow back to a
 * subclass. initPresenter takes the layout managers, adapters and title from the abstract hooks
 * and then calls initDate. Every picker except the date dialog is built on its first call, kept in
 * a field and reshown on later calls, so its state, including the breadcrumb trails, carries over
 * between openings. The classification and subject pickers report through eidtClassifyBean. The
 * text dialog, date dialog and both value sheets report through editViewString. onDestroy releases
 * the presenter held in present.
 */
package com.velnoza.libraryplus.ui.fragment.upload;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Calendar;
import java.util.List;

/**
 * 上传问题基类
 */
public abstract class BaseUploadFragment<T extends BasePresenter> extends BaseFragment {

    /**
     * This class only reads this field: onDestroy calls release on it when it is non-null.
     */
    public T present;

    /**
     * These views are bound from the layout by ButterKnife, and initPresenter configures them.
     */
    @BindView(R.id.topbar)
    public QMUITopBarLayout topbar;
    @BindView(R.id.recyclerView1)
    public RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    public RecyclerView recyclerView2;
    @BindView(R.id.next)
    public QMUIRoundButton next;
    /**
     * Classification sheet, built on the first showQuesiotnBottomSheetList call and reused after
     * that, so its breadcrumb trail and list position survive a dismiss.
     */
    private QMUIBottomSheet qmuiBottomSheet;
    /**
     * Subject sheet, built and kept the same way as the classification sheet, by
     * showSubjectBottomSheetList.
     */
    private QMUIBottomSheet qmuiBottomSubjectSheet;
    /**
     * Text dialog reused by every showUploadEdit call. Each call rebinds its limit text, counter,
     * watcher, prefilled text and confirm listener to the entry passed in.
     */
    private QMUIDialog qmuiDialogEdit;
    /**
     * Sheet built from item_bottom_values_dialog. Its list content is replaced on every
     * showValuesModelBeanList call.
     */
    private QMUIBottomSheet qmuiBottomValuesModelSheet;
    /**
     * Sheet that reuses the tree layout as a plain list. Its content is replaced on every
     * showValuesModelMoreBeanList call.
     */
    private QMUIBottomSheet qmuiBottomValuesModelMoreSheet;
    /**
     * Holds the last watcher attached to the reused edit field so the next opening can remove it.
     * Otherwise the watchers from earlier openings, each with its own limits, would also rewrite
     * the counter.
     */
    private TextWatcher uploadEditWatcher;


    /**
     * Flat classification data. It is passed to the list adapter when the sheet is built and on
     * every navigation click, so it should hold the data before the sheet is first opened.
     */
    public ClassifyListBean classifyListBean1;
    /**
     * Flat subject data, used the same way by the subject sheet.
     */
    public SubJectListBean subJectListBean;
    public CreateBeginListBean createBeginListBean;
    private UploadClassifyAdapter uploadClassifyAdapter;
    private UploadClassifyTitleAdapter uploadClassifyTitleAdapter;
    /**
     * A single placeholder entry named "请选择" with id 0. The same instance is appended as the
     * trailing breadcrumb each time, with its parentId changed to the item it now sits under.
     */
    private ClassifyBean classifyBean;
    /**
     * The subject sheet's placeholder. It behaves like classifyBean and is shown by its name.
     */
    private SubJectBean subJectBean;
    private SubjectBeanAdapter subjectBeanAdapter;
    private SubjectBeanTitleAdapter subjectBeanTitleAdapter;
    /**
     * Adapters for the two value sheets. Each is replaced only when its sheet is first built.
     */
    private ValuesModelAdapter valuesModelAdapter;
    private ValuesModelAdapter valuesModelMoreAdapter;


    // 分类的回调
    public abstract void eidtClassifyBean(KeyValuesBean keyValuesBean);

    // 正常的修改edittext的回调
    public abstract void editViewString(String s);


    // 在 initPresenter 中调用
    public abstract void initDate();

    public abstract void initWeb();

    public abstract boolean isShowBack();

    /**
     * Supplies the top bar title, read once in initPresenter.
     */
    public abstract String setTitle();

    /**
     * The two pairs below supply the manager and adapter for recyclerView1 and recyclerView2.
     * initPresenter calls each of them once.
     */
    public abstract RecyclerView.LayoutManager layoutManager();

    public abstract RecyclerView.LayoutManager layoutManager2();

    public abstract RecyclerView.Adapter adapter();

    public abstract RecyclerView.Adapter adapter2();

    /**
     * Each list gets its layout manager before its adapter. The title is set next, and initDate
     * runs last, after both lists have their adapters.
     */
    @Override
    protected void initPresenter() {
        recyclerView1.setLayoutManager(layoutManager());
        recyclerView1.setAdapter(adapter());
        recyclerView2.setLayoutManager(layoutManager2());
        recyclerView2.setAdapter(adapter2());
        topbar.setTitle(setTitle());
        initDate();
    }


    @Override
    public void onDestroy() {
        // The base class is torn down first, then the presenter is released if one was assigned.
        super.onDestroy();
        if (present != null) {
            present.release();
        }
    }

    /**
     * Opens the length-limited text dialog for one entry. The dialog is shown before its views are
     * looked up, so the custom layout is in place when findViewById runs on it.
     */
    public void showUploadEdit(CreateBeginBean createBeginBean) {
        if (qmuiDialogEdit == null) {
            qmuiDialogEdit = new QMUIDialog.CustomDialogBuilder(getBaseActivity())
                    .setLayout(R.layout.item_upload_edit).create();

        }
        qmuiDialogEdit.show();
        TextView limitSize = qmuiDialogEdit.findViewById(R.id.limit_size);
        // The limit_size resource receives the minimum and then the maximum. For example, min 5
        // and max 200 fill its two placeholders in that order.
        limitSize.setText(String.format(getStringRes(R.string.limit_size), createBeginBean.getMinLength(), createBeginBean.getMaxLength()));
        TextView sizeToSize = qmuiDialogEdit.findViewById(R.id.size_to_size);
        EditText editText = qmuiDialogEdit.findViewById(R.id.upload_edit);
        // The counter starts at a red 0 over the maximum. For example, with max 200 it reads
        // "0/200". The field's own text, set below, then recounts it.
        sizeToSize.setText(Html.fromHtml("<font color=\"#CD2828\">" + 0 + "</font>/<font color=\"#999999\">" +createBeginBean.getMaxLength() + "</font>"));
        // The entry's placeholder text is shown while the field is empty.
        editText.setHint(createBeginBean.getPlaceHolder());

        // The reused field keeps only this opening's watcher.
        editText.removeTextChangedListener(uploadEditWatcher);
        // The new watcher is stored in the field in the same expression, so the next opening can
        // remove exactly this instance.
        editText.addTextChangedListener(uploadEditWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count turns red when the text is empty, shorter than the minimum or longer
                // than the maximum, and grey otherwise. With min 10 and max 200, 5 characters show
                // a red "5/200", 50 show a grey "50/200" and 201 show a red "201/200".
                if (TextUtils.isEmpty(s.toString())) {
                    sizeToSize.setText(Html.fromHtml("<font color=\"#CD2828\">" + 0 + "</font>/<font color=\"#999999\">" +createBeginBean.getMaxLength() + "</font>"));
                } else if (s.toString().length() < createBeginBean.getMinLength()) {
                    sizeToSize.setText(Html.fromHtml("<font color=\"#CD2828\">" + s.toString().length() + "</font>/<font color=\"#999999\">" +createBeginBean.getMaxLength() + "</font>"));
                } else if (s.toString().length() > createBeginBean.getMaxLength()) {
                    sizeToSize.setText(Html.fromHtml("<font color=\"#CD2828\">" + s.toString().length() + "</font>/<font color=\"#999999\">" +createBeginBean.getMaxLength() + "</font>"));
                } else {
                    sizeToSize.setText(Html.fromHtml("<font color=\"#999999\">" + s.toString().length() + "</font>/<font color=\"#999999\">" +createBeginBean.getMaxLength() + "</font>"));

                }
            }
        });
        // Replaces whatever the reused field held from the previous opening with this entry's
        // saved text.
        editText.setText(createBeginBean.getWriteString());
        // setOnClickListener replaces the previous opening's listener, so the confirm button
        // always checks the current entry's limits.
        qmuiDialogEdit.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = qmuiDialogEdit.findViewById(R.id.upload_edit);
                String pram = editText.getText().toString();
                // Both bounds are inclusive. With min 5 and max 200, a length from 5 to 200 closes
                // the dialog and reports the text. A length of 4 shows the toast and leaves the
                // dialog open so the text can be corrected.
                if (pram.length() >= createBeginBean.getMinLength() && pram.length() <= createBeginBean.getMaxLength()) {
                    if (qmuiDialogEdit.isShowing()) {
                        qmuiDialogEdit.dismiss();
                    }
                    // The dialog is dismissed before the callback, so the subclass sees it closed
                    // when editViewString runs.
                    editViewString(pram);
                } else {
                    getBaseActivity().showTosast(String.format(getStringRes(R.string.limit_size_toast), createBeginBean.getMinLength(), createBeginBean.getMaxLength()));
                }

            }
        });
    }

    // 获取时间
    public void showDate() {
        // A new dialog is created on each call, opening at the current day.
        Calendar time = Calendar.getInstance();
        DatePickerDialog dateDlg = new DatePickerDialog(getBaseActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String mon = "";
                String day = "";
                // DatePicker months are zero-based, so month < 9 covers displayed months 1 to 9,
                // which need a leading zero. Month index 2 gives "03", and index 10 gives "11".
                if (month < 9) {
                    mon = "0" + (month + 1);
                } else {
                    mon = String.valueOf(month + 1);
                }
                // Days 1 to 9 get a leading zero, so day 5 gives "05" and day 12 stays "12".
                if (dayOfMonth <= 9) {
                    day = "0" + dayOfMonth;
                } else {
                    day = String.valueOf(dayOfMonth);
                }
                // The result is year, month and day joined by dashes, with month and day always
                // two digits.
                String time = String.valueOf(year) + "-" + mon + "-" + day;
                editViewString(time);
            }


        }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        dateDlg.show();
    }


    /**
     * Opens the cascading classification picker. A horizontal breadcrumb row shows the chosen path
     * and a vertical list shows the children of one parent id. Clicking a list item either goes
     * one level deeper or, for a leaf, finishes the pick.
     */
    public void showQuesiotnBottomSheetList() {
        if (qmuiBottomSheet == null) {
            qmuiBottomSheet = new QMUIBottomSheet(getBaseActivity());
            View customView = getLayoutInflater().inflate(R.layout.item_bottom_dialog, null);
            // The sheet is three quarters of the screen height. For example, a 1920-pixel screen
            // gives 1440.
            qmuiBottomSheet.setContentView(customView, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getScreenHeight(getBaseActivity()) * 3 / 4)));
            RecyclerView classifyTitle = customView.findViewById(R.id.classify_title);
            customView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (qmuiBottomSheet.isShowing()) {
                        qmuiBottomSheet.dismiss();
                    }
                }
            });
            // The trail starts as the single placeholder at root. Parent id 0 makes the list show
            // the top-level items.
            classifyBean = new ClassifyBean();
            classifyBean.setParentId(0);
            classifyBean.setId(0);
            classifyBean.setCateName("请选择");
            uploadClassifyTitleAdapter = new UploadClassifyTitleAdapter(classifyTitle);
            classifyTitle.setAdapter(uploadClassifyTitleAdapter);
            classifyTitle.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));

            uploadClassifyTitleAdapter.addLastItem(classifyBean);
            RecyclerView classifyRecycler = customView.findViewById(R.id.classify_recycle);
            uploadClassifyAdapter = new UploadClassifyAdapter(classifyRecycler);
            classifyRecycler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            classifyRecycler.setAdapter(uploadClassifyAdapter);

            // The second argument of setDataList is the parent id whose children are listed. Here
            // that is 0, the root.
            uploadClassifyAdapter.setDataList(classifyListBean1, classifyBean.getId());
            uploadClassifyAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    // isHaveSecond decides whether the clicked item has children in
                    // classifyListBean1. Items with children extend the trail, and leaves finish
                    // the pick.
                    if (uploadClassifyAdapter.isHaveSecond(classifyListBean1, uploadClassifyAdapter.getItem(position).getId())) {
                        // 点击了有下一级
                        if (uploadClassifyTitleAdapter.getCheckedPosition() == uploadClassifyTitleAdapter.getItemCount() - 1) {
                            uploadClassifyTitleAdapter.setItem(uploadClassifyTitleAdapter.getCheckedPosition(), uploadClassifyAdapter.getItem(position));
                            classifyBean.setParentId(uploadClassifyAdapter.getItem(position).getId());
                            classifyBean.setId(0);
                            uploadClassifyTitleAdapter.addLastItem(classifyBean);
                            uploadClassifyTitleAdapter.setCheckedPosition(uploadClassifyTitleAdapter.getItemCount() - 1);
                        } else if (uploadClassifyTitleAdapter.getCheckedPosition() < uploadClassifyTitleAdapter.getItemCount() - 1) {
                            uploadClassifyTitleAdapter.setItem(uploadClassifyTitleAdapter.getCheckedPosition(), uploadClassifyAdapter.getItem(position));
                            // 判断点击的是否属于当前的 id 不属于 移除后面所有的
                            if (uploadClassifyTitleAdapter.getItem(uploadClassifyTitleAdapter.getCheckedPosition() + 1).getParentId() == uploadClassifyAdapter.getItem(position).getId()) {
                                // 相等
                            } else {
                                // Removes every crumb after the checked one, so the trail ends at
                                // the item just chosen. For example, [C, B, 请选择] checked at 0
                                // becomes [C].
                                while (uploadClassifyTitleAdapter.getData().size() - 1 > uploadClassifyTitleAdapter.getCheckedPosition()) {
                                    uploadClassifyTitleAdapter.removeItem(uploadClassifyTitleAdapter.getCheckedPosition() + 1);
                                }
                                classifyBean.setParentId(uploadClassifyAdapter.getItem(position).getId());
                                classifyBean.setId(0);
                                uploadClassifyTitleAdapter.addLastItem(classifyBean);
                            }
                            // Moves the check to the next crumb and passes that crumb's id to the
                            // list adapter. For example, [A, B, 请选择] checked at 0 with A clicked
                            // again keeps the trail, checks B and passes B's id.
                            uploadClassifyTitleAdapter.setCheckedPosition(uploadClassifyTitleAdapter.getCheckedPosition() + 1);
                            uploadClassifyAdapter.setId(uploadClassifyTitleAdapter.getItem(uploadClassifyTitleAdapter.getCheckedPosition()).getId());
                        }
                        // In both branches the list now shows the children of the clicked item.
                        uploadClassifyAdapter.setDataList(classifyListBean1, uploadClassifyAdapter.getItem(position).getId());
                    } else {
                        // 点击了没有下一级

                        if (uploadClassifyTitleAdapter.getItemCount() <= uploadClassifyTitleAdapter.getCheckedPosition()) {
                            return;
                        }
                        uploadClassifyTitleAdapter.setItem(uploadClassifyTitleAdapter.getCheckedPosition(), uploadClassifyAdapter.getItem(position));
                        uploadClassifyAdapter.setId(uploadClassifyAdapter.getItem(position).getId());
                        uploadClassifyAdapter.notifyDataSetChanged();
                        // Cuts every crumb after the leaf, so the last crumb is the leaf itself.
                        // For example, [A, 请选择] with leaf L clicked becomes [A, L].
                        while (uploadClassifyTitleAdapter.getData().size() - 1 > uploadClassifyTitleAdapter.getCheckedPosition()) {
                            uploadClassifyTitleAdapter.removeItem(uploadClassifyTitleAdapter.getCheckedPosition() + 1);
                        }
                        if (qmuiBottomSheet.isShowing()) {
                            qmuiBottomSheet.dismiss();
                        }
                        // Reports the leaf's id and name, read from the last crumb.
                        eidtClassifyBean(new KeyValuesBean(uploadClassifyTitleAdapter.getLastItem().getId(), uploadClassifyTitleAdapter.getLastItem().getCateName()));
                    }
                }
            });
            // Tapping a crumb checks it and lists its siblings, that is, the children of its
            // parent. Crumbs to the right stay until the next list click keeps or cuts them.
            uploadClassifyTitleAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    uploadClassifyTitleAdapter.setCheckedPosition(position);
                    uploadClassifyAdapter.setId(uploadClassifyTitleAdapter.getItem(position).getId());
                    uploadClassifyAdapter.setDataList(classifyListBean1, uploadClassifyTitleAdapter.getItem(position).getParentId());
                }
            });
            // Resets the trail to the lone root placeholder, lists the top level again and passes
            // null to the callback.
            customView.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uploadClassifyTitleAdapter.clear();
                    classifyBean.setId(0);
                    classifyBean.setParentId(0);
                    uploadClassifyTitleAdapter.addLastItem(classifyBean);
                    uploadClassifyTitleAdapter.setCheckedPosition(0);
                    uploadClassifyAdapter.setId(0);
                    uploadClassifyAdapter.setDataList(classifyListBean1, 0);
                    eidtClassifyBean(null);
                    if (qmuiBottomSheet.isShowing()) {
                        qmuiBottomSheet.dismiss();
                    }
                }
            });
        }
        // The sheet is shown only if it is not already on screen, whether it was just built or is
        // being reopened.
        if (!qmuiBottomSheet.isShowing()) {
            qmuiBottomSheet.show();
        }
    }


    /**
     * Opens the subject picker. It follows the same trail rules as the classification picker, with
     * subject data and names, and also scrolls the trail so the checked crumb stays visible. Its
     * clear and leaf results go through the same eidtClassifyBean callback as the classification
     * picker.
     */
    public void showSubjectBottomSheetList() {
        if (qmuiBottomSubjectSheet == null) {
            qmuiBottomSubjectSheet = new QMUIBottomSheet(getBaseActivity());
            View customView = getLayoutInflater().inflate(R.layout.item_bottom_dialog, null);
            qmuiBottomSubjectSheet.setContentView(customView, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getScreenHeight(getBaseActivity()) * 3 / 4)));
            RecyclerView classifyTitle = customView.findViewById(R.id.classify_title);
            customView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (qmuiBottomSubjectSheet.isShowing()) {
                        qmuiBottomSubjectSheet.dismiss();
                    }
                }
            });
            // This listener reads subJectBean and the adapters only when clicked. By then the
            // lines below have created them.
            customView.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subjectBeanTitleAdapter.clear();
                    subJectBean.setId(0);
                    subJectBean.setParentId(0);
                    subjectBeanTitleAdapter.addLastItem(subJectBean);
                    subjectBeanTitleAdapter.setCheckedPosition(0);
                    subjectBeanAdapter.setId(0);
                    subjectBeanAdapter.setDataList(subJectListBean, 0);
                    eidtClassifyBean(null);
                    if (qmuiBottomSubjectSheet.isShowing()) {
                        qmuiBottomSubjectSheet.dismiss();
                    }
                }
            });
            subJectBean = new SubJectBean();
            subJectBean.setParentId(0);
            subJectBean.setId(0);
            subJectBean.setName("请选择");
            subjectBeanTitleAdapter = new SubjectBeanTitleAdapter(classifyTitle);
            classifyTitle.setAdapter(subjectBeanTitleAdapter);
            classifyTitle.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));

            RecyclerView classifyRecycler = customView.findViewById(R.id.classify_recycle);
            subjectBeanTitleAdapter.addLastItem(subJectBean);
            subjectBeanAdapter = new SubjectBeanAdapter(classifyRecycler);
            classifyRecycler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            classifyRecycler.setAdapter(subjectBeanAdapter);
            subjectBeanAdapter.setDataList(subJectListBean, 0);
            subjectBeanAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    if (subjectBeanAdapter.isHaveSecond(subJectListBean, subjectBeanAdapter.getItem(position).getId())) {
                        // 点击了有下一级
                        if (subjectBeanTitleAdapter.getCheckedPosition() == subjectBeanTitleAdapter.getItemCount() - 1) {
                            subjectBeanTitleAdapter.setItem(subjectBeanTitleAdapter.getCheckedPosition(), subjectBeanAdapter.getItem(position));
                            subJectBean.setParentId(subjectBeanAdapter.getItem(position).getId());
                            subJectBean.setId(0);
                            subjectBeanTitleAdapter.addLastItem(subJectBean);
                            subjectBeanTitleAdapter.setCheckedPosition(subjectBeanTitleAdapter.getItemCount() - 1);
                        } else if (subjectBeanTitleAdapter.getCheckedPosition() < subjectBeanTitleAdapter.getItemCount() - 1) {
                            subjectBeanTitleAdapter.setItem(subjectBeanTitleAdapter.getCheckedPosition(), subjectBeanAdapter.getItem(position));
                            // 判断点击的是否属于当前的 id 不属于 移除后面所有的
                            if (subjectBeanTitleAdapter.getItem(subjectBeanTitleAdapter.getCheckedPosition() + 1).getParentId() == subjectBeanAdapter.getItem(position).getId()) {
                                // 相等
                            } else {
                                while (subjectBeanTitleAdapter.getData().size() - 1 > subjectBeanTitleAdapter.getCheckedPosition()) {
                                    subjectBeanTitleAdapter.removeItem(subjectBeanTitleAdapter.getCheckedPosition() + 1);
                                }
                                subJectBean.setParentId(subjectBeanAdapter.getItem(position).getId());
                                subJectBean.setId(0);
                                subjectBeanTitleAdapter.addLastItem(subJectBean);
                            }
                            subjectBeanTitleAdapter.setCheckedPosition(subjectBeanTitleAdapter.getCheckedPosition() + 1);
                            subjectBeanAdapter.setId(subjectBeanTitleAdapter.getItem(subjectBeanTitleAdapter.getCheckedPosition()).getId());
                        }
                        // After the trail changes, it scrolls the horizontal row so the newly
                        // checked crumb is in view.
                        classifyTitle.smoothScrollToPosition(subjectBeanTitleAdapter.getCheckedPosition());
                        // As in the classification picker, the list now shows the children of the
                        // clicked item.
                        subjectBeanAdapter.setDataList(subJectListBean, subjectBeanAdapter.getItem(position).getId());
                    } else {
                        // 点击了没有下一级

                        if (subjectBeanTitleAdapter.getItemCount() <= subjectBeanTitleAdapter.getCheckedPosition()) {
                            return;
                        }
                        subjectBeanTitleAdapter.setItem(subjectBeanTitleAdapter.getCheckedPosition(), subjectBeanAdapter.getItem(position));
                        subjectBeanAdapter.setId(subjectBeanAdapter.getItem(position).getId());
                        subjectBeanAdapter.notifyDataSetChanged();
                        while (subjectBeanTitleAdapter.getData().size() - 1 > subjectBeanTitleAdapter.getCheckedPosition()) {
                            subjectBeanTitleAdapter.removeItem(subjectBeanTitleAdapter.getCheckedPosition() + 1);
                        }
                        // Keeps the leaf crumb in view before the sheet closes.
                        classifyTitle.smoothScrollToPosition(subjectBeanTitleAdapter.getCheckedPosition());
                        if (qmuiBottomSubjectSheet.isShowing()) {
                            qmuiBottomSubjectSheet.dismiss();
                        }
                        eidtClassifyBean(new KeyValuesBean(subjectBeanTitleAdapter.getLastItem().getId(), subjectBeanTitleAdapter.getLastItem().getName()));
                    }
                }
            });
            subjectBeanTitleAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    subjectBeanTitleAdapter.setCheckedPosition(position);
                    classifyTitle.smoothScrollToPosition(subjectBeanTitleAdapter.getCheckedPosition());
                    subjectBeanAdapter.setId(subjectBeanTitleAdapter.getItem(position).getId());
                    subjectBeanAdapter.setDataList(subJectListBean, subjectBeanTitleAdapter.getItem(position).getParentId());
                }
            });
        }
        if (!qmuiBottomSubjectSheet.isShowing()) {
            qmuiBottomSubjectSheet.show();
        }
    }


    /**
     * Shows a flat list of value choices in the tree dialog layout, using its trail row as a
     * vertical list. The sheet wraps its content height instead of taking three quarters of the
     * screen.
     */
    public void showValuesModelMoreBeanList(List<CreateBeginBean.ValuesModelBean> data) {
        if (qmuiBottomValuesModelMoreSheet == null) {
            qmuiBottomValuesModelMoreSheet = new QMUIBottomSheet(getBaseActivity());
            View customView = getLayoutInflater().inflate(R.layout.item_bottom_dialog, null);
            qmuiBottomValuesModelMoreSheet.setContentView(customView, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
            RecyclerView classifyTitle = customView.findViewById(R.id.classify_title);
            valuesModelMoreAdapter = new ValuesModelAdapter(classifyTitle);
            classifyTitle.setAdapter(valuesModelMoreAdapter);
            classifyTitle.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

            customView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (qmuiBottomValuesModelMoreSheet.isShowing()) {
                        qmuiBottomValuesModelMoreSheet.dismiss();
                    }
                }
            });
            // Clearing closes the sheet and reports an empty string through editViewString.
            customView.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (qmuiBottomValuesModelMoreSheet.isShowing()) {
                        qmuiBottomValuesModelMoreSheet.dismiss();
                    }
                    editViewString("");
                }
            });

            // Picking an item closes the sheet and reports that item's name.
            valuesModelMoreAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    if (qmuiBottomValuesModelMoreSheet.isShowing()) {
                        qmuiBottomValuesModelMoreSheet.dismiss();
                    }
                    editViewString(valuesModelMoreAdapter.getItem(position).getName());

                }
            });
        }
        // The data is replaced on every call, so a sheet built earlier shows the new choices.
        valuesModelMoreAdapter.setData(data);
        if (!qmuiBottomValuesModelMoreSheet.isShowing()) {
            qmuiBottomValuesModelMoreSheet.show();
        }
    }

    /**
     * Shows a flat list of value choices in its own layout. Picking an item reports its name and
     * the cancel button reports an empty string, both through editViewString.
     */
    public void showValuesModelBeanList(List<CreateBeginBean.ValuesModelBean> data) {
        if (qmuiBottomValuesModelSheet == null) {
            qmuiBottomValuesModelSheet = new QMUIBottomSheet(getBaseActivity());
            View customView = getLayoutInflater().inflate(R.layout.item_bottom_values_dialog, null);
            qmuiBottomValuesModelSheet.setContentView(customView, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
            RecyclerView classifyTitle = customView.findViewById(R.id.values_recycler);
            valuesModelAdapter = new ValuesModelAdapter(classifyTitle);
            classifyTitle.setAdapter(valuesModelAdapter);
            classifyTitle.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

            customView.findViewById(R.id.canse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (qmuiBottomValuesModelSheet.isShowing()) {
                        qmuiBottomValuesModelSheet.dismiss();
                    }
                    editViewString("");
                }
            });


            valuesModelAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    if (qmuiBottomValuesModelSheet.isShowing()) {
                        qmuiBottomValuesModelSheet.dismiss();
                    }
                    editViewString(valuesModelAdapter.getItem(position).getName());
                }
            });
        }
        // As with the other value sheet, each call replaces the list before the sheet is shown.
        valuesModelAdapter.setData(data);
        if (!qmuiBottomValuesModelSheet.isShowing()) {
            qmuiBottomValuesModelSheet.show();
        }
    }
}
