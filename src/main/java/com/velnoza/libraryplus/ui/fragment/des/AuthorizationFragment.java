/*
 * Shows a list of form rows for an authorization request on one resource, checks the entered
 * values against each row's required flag and length limits, and sends them through the presenter.
 * The resource id arrives in the arguments bundle set by newInstenceFragment and is read in
 * initDate, which also creates the presenter. initClick wires the button and row listeners, then
 * calls initWeb to ask for the row definitions. The presenter answers through the
 * IAuthorizationView callbacks: the row list fills the adapter, subject and category lists are
 * cached and shown as bottom sheets, and a successful submit pops the fragment. Chosen values go
 * into the adapter's map, keyed by row code, for the row last recorded with setCheckedPosition.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.AttributesBean;
import com.velnoza.libraryplus.module.AuthorizationBean;
import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.CreateBeginBean;
import com.velnoza.libraryplus.module.CreateBeginListBean;
import com.velnoza.libraryplus.module.KeyValuesBean;
import com.velnoza.libraryplus.module.SubJectListBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.IAuthorizationView;
import com.velnoza.libraryplus.ui.adapter.UploadTypeAdapater;
import com.velnoza.libraryplus.ui.present.AuthorizationPresent;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AuthorizationFragment extends BaseAuthorizationFragment<AuthorizationPresent> implements IAuthorizationView {

    @BindView(R.id.next)
    QMUIRoundButton next;
    private UploadTypeAdapater uploadTypeAdapater;
    /**
     * Resource id read from the "Id" argument, 0 when that key is absent; it is sent as the
     * resource id of the request.
     */
    private int resourseID;

    /**
     * The resource id is stored under the "Id" key, which initDate reads back. A fragment built
     * with the bare constructor has no arguments, so getArguments() would be null there.
     */
    public static AuthorizationFragment newInstenceFragment(int Id) {
        Bundle bundle = new Bundle();
        bundle.putInt("Id", Id);
        AuthorizationFragment fragment = new AuthorizationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initDate() {
        resourseID = getArguments().getInt("Id", 0);
        // present is assigned here, and initWeb and every click handler call it.
        present = new AuthorizationPresent(getBaseActivity(),this);
        present.init();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        // The adapter is kept in a field because the click handlers and the edit callbacks read
        // its rows, its value map and its checked position.
        uploadTypeAdapater = new UploadTypeAdapater(lmrecy);
        return uploadTypeAdapater;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initWeb() {
        // Asks for the row definitions of the local library; the answer comes back through
        // initCreateBeginListBean.
        present.WantGetBegin(getBaseActivity().getLocalLibraryId());
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.official_authorization);
    }

    @Override
    public void initCreateBeginListBean(CreateBeginListBean createBeginListBean) {
        // A failed response and a null or empty list both show the empty view; otherwise the empty
        // view is hidden and the rows replace the adapter data.
        if (createBeginListBean.isIsSuccess()) {
            if (createBeginListBean.getData() == null || createBeginListBean.getData().size() <= 0) {
                initEmpty();
            } else {
                emptyView.hide();
                uploadTypeAdapater.setData(createBeginListBean.getData());
            }
        } else {
            initEmpty();
        }
    }

    @Override
    public void initClassifyListBean(ClassifyListBean classifyListBean) {
        // Only a successful, non-empty list is cached in classifyListBean1, and later category
        // taps reuse it without another request. A failed or empty answer shows nothing and leaves
        // the cache null, so the next tap asks again.
        if (classifyListBean.isIsSuccess() && classifyListBean.getData() != null && classifyListBean.getData().size() > 0) {
            this.classifyListBean1 = classifyListBean;
            showQuesiotnBottomSheetList();
        }
    }

    @Override
    public void initApiResponse(ApiResponse apiResponse) {
        // Any non-empty message is shown whether or not the submit succeeded; only success closes
        // the fragment.
        if (!TextUtils.isEmpty(apiResponse.getMessage()))
            getBaseActivity().showTosast(apiResponse.getMessage());
        if (apiResponse.getSuccess()) {
            popBackStack();
        }
    }

    @Override
    public void initSubjectListBean(SubJectListBean subJectListBean) {
        // Same caching as the category list: a valid subject list is kept in subJectListBean and
        // its sheet opens at once.
        if (subJectListBean.isIsSuccess() && subJectListBean.getData() != null && subJectListBean.getData().size() > 0) {
            this.subJectListBean = subJectListBean;
            //弹出bottomsheet
            showSubjectBottomSheetList();
        }
    }


    @Override
    public void initView() {
    }

    @Override
    public void initClick() {
        // Every row is checked before the request is built; the first failing row shows a toast
        // and stops the submit.
        next.setOnClickListener(view -> {
            for (CreateBeginBean createBeginBean : uploadTypeAdapater.getData()) {
                // Only rows with a non-zero isRequired are checked, so optional rows skip the
                // length limits. A required row with no entry in the map is rejected by its name.
                if (createBeginBean.getIsRequired() != 0) {
                    if (!uploadTypeAdapater.getResourse().containsKey(createBeginBean.getCode())) {
                        getBaseActivity().showTosast(String.format(getStringRes(R.string.cannet_skip), createBeginBean.getName()));
                        return;
                    }
                    Object value = null;
                    // A limit of 0 means no limit on that side. Example: minLength 2, maxLength 10
                    // and value "a" gives length 1 < 2, and the toast quotes both limits.
                    if (createBeginBean.getMinLength() != 0) {
                        value = uploadTypeAdapater.getResourse().get(createBeginBean.getCode());
                        if (value.toString().length() < createBeginBean.getMinLength()) {
                            getBaseActivity().showTosast(String.format(getStringRes(R.string.limit_size_toast), createBeginBean.getMinLength(), createBeginBean.getMaxLength()));
                            return;
                        }
                    }
                    if (createBeginBean.getMaxLength() != 0) {
                        // value is still null here when the minimum check was skipped, so it is
                        // fetched now.
                        if (TextUtils.isEmpty((CharSequence) value))
                            value = uploadTypeAdapater.getResourse().get(createBeginBean.getCode());
                        // Length is counted on the string form of the stored value, so a category
                        // id stored as "15" has length 2.
                        if (value.toString().length() > createBeginBean.getMaxLength()) {
                            getBaseActivity().showTosast(String.format(getStringRes(R.string.limit_size_toast), createBeginBean.getMinLength(), createBeginBean.getMaxLength()));
                            return;
                        }
                    }
                }
            }
            // Every map entry becomes an attribute, including optional rows the user filled; rows
            // never filled are left out.
            AuthorizationBean authorizationBean = new AuthorizationBean();
            authorizationBean.setLibraryId(getBaseActivity().getLocalLibraryId());
            authorizationBean.setUserId(getBaseActivity().getLocalUserId());
            authorizationBean.setResourceId(resourseID);
            List<AttributesBean> list = new ArrayList<>();
            for (Map.Entry<String, String> entry : uploadTypeAdapater.getResourse().entrySet()) {
                list.add(new AttributesBean(entry.getKey(), entry.getValue()));
            }
            authorizationBean.setContentAttributes(list);
            // The server's answer returns through initApiResponse.
            present.wantget(authorizationBean);
        });

        uploadTypeAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only taps on a row's input view act. The row's attribute type picks the editor,
                // and each branch first records the position so the result callback writes to this
                // row.
                if (childView.getId() == R.id.adapter_please_input) {
                    if (uploadTypeAdapater.getItem(position).getAttributeType().equals("textarea")) { //文本编辑
                        uploadTypeAdapater.setCheckedPosition(position);
                        showUploadEdit(uploadTypeAdapater.getItem(position));
                    } else if (uploadTypeAdapater.getItem(position).getAttributeType().equals("date")) {
                        //日期选择
                        uploadTypeAdapater.setCheckedPosition(position);
                        showDate();
                    } else if (uploadTypeAdapater.getItem(position).getAttributeType().equals("subject")) {
                        //主体(分类)
                        uploadTypeAdapater.setCheckedPosition(position);
                        // Subject and category lists load once: when not cached the presenter
                        // fetches them, and the matching init callback caches the list and opens
                        // the sheet.
                        if (subJectListBean == null) {
                            present.GetAllSubjec();
                        } else
                            showSubjectBottomSheetList();

                    } else if (uploadTypeAdapater.getItem(position).getAttributeType().equals("category")) {
                        //资源分类
                        uploadTypeAdapater.setCheckedPosition(position);
                        if (classifyListBean1 == null)
                            present.GetAll(getBaseActivity().getLocalLibraryId());
                        else showQuesiotnBottomSheetList();
                    } else if (uploadTypeAdapater.getItem(position).getAttributeType().equals("topic")) {
                        //主题 
                        uploadTypeAdapater.setCheckedPosition(position);
                    } else if (uploadTypeAdapater.getItem(position).getAttributeType().equals("select")) {
                        uploadTypeAdapater.setCheckedPosition(position);
                        // A select row without values only records the position. More than 5
                        // values use the longer list sheet, 5 or fewer the short one.
                        if (uploadTypeAdapater.getItem(position).getValuesModel() == null)
                            return;
                        if (uploadTypeAdapater.getItem(position).getValuesModel().size() > 5) {
                            showValuesModelMoreBeanList(uploadTypeAdapater.getItem(position).getValuesModel());
                        } else
                            showValuesModelBeanList(uploadTypeAdapater.getItem(position).getValuesModel());
                    }
                }
            }
        });
        // The row request is sent only after all listeners are in place.
        initWeb();
    }

    @Override
    public void editViewString(String text) {
        // Writes to the row recorded by the last setCheckedPosition; the row shows and sends the
        // value only once its code is in the adapter's map.
        if (!TextUtils.isEmpty(text))
            uploadTypeAdapater.getResourse().put(uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).getCode(), text);
        // The text is set on the row even when empty, but an empty text leaves any earlier map
        // entry as it was.
        uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).setWriteString(text);
        uploadTypeAdapater.notifyItemChanged(uploadTypeAdapater.getCheckedPosition());
    }

    @Override
    public void eidtClassifyBean(KeyValuesBean keyValuesBean) {
        // The map gets the chosen bean's id as a string. A null bean clears the row's shown choice
        // but keeps the earlier map entry.
        if (keyValuesBean != null)
            uploadTypeAdapater.getResourse().put(uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).getCode(), keyValuesBean.getId() + "");
        uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).setKeyValuesBean(keyValuesBean);
        uploadTypeAdapater.notifyItemChanged(uploadTypeAdapater.getCheckedPosition());
    }

    @Override
    public boolean enableRefresh() {
        // Refresh and load more are both off; the rows come only from the single request in
        // initWeb.
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.toobar_refresha_recy_circly;
    }
}
