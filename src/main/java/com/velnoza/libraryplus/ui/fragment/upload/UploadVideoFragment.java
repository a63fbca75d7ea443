/*
 * Builds the page for publishing one video together with form attributes that the server defines.
 * The form definition comes from present.CreateBegin and fills two lists: uploadTypeAdapater gets
 * every field and drives the required checks, while uploadTypeAdapater3 gets only the optional
 * video fields. The isFirstRv flag records which list the user tapped last, so that editor and
 * picker results go back to that list's checked row and value map. A video chosen through
 * ImagePicker is hashed off the main thread and replaces the placeholder in slot 0 of
 * uploadVideoAdapater. The submit button checks the file and the fields, builds an UploadBodyBean
 * and hands it to present.initCreate, whose reply arrives in initCreateUpload.
 */
package com.velnoza.libraryplus.ui.fragment.upload;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.AttributesBean;
import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.CreateBeginBean;
import com.velnoza.libraryplus.module.CreateBeginListBean;
import com.velnoza.libraryplus.module.KeyValuesBean;
import com.velnoza.libraryplus.module.SubJectListBean;
import com.velnoza.libraryplus.module.UploadBodyBean;
import com.velnoza.libraryplus.module.UploadMD5Bean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.IUploadView;
import com.velnoza.libraryplus.ui.adapter.UploadTypeAdapater;
import com.velnoza.libraryplus.ui.adapter.UploadVideoAdapater;
import com.velnoza.libraryplus.ui.present.UploadPresent;
import com.velnoza.libraryplus.utils.GlideLoader;
import com.velnoza.libraryplus.utils.KeyValueUtils;
import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okserver.OkUpload;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description ：视频上传页面
 */
public class UploadVideoFragment extends BaseUploadFragment<UploadPresent> implements IUploadView, KeyValueUtils.KeyValueUtilsListener,
        UploadTypeAdapater.StringLisentUtils {

    /**
     * Request code passed to ImagePicker.start when the placeholder row is tapped.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;
    /**
     * True when the last tapped field belongs to uploadTypeAdapater, and false for
     * uploadTypeAdapater3; editViewString and eidtClassifyBean read it to pick the adapter whose
     * checked position and value map receive the result.
     */
    private boolean isFirstRv = true;
    @BindView(R.id.adapter_upload_title)
    TextView adapterUploadTitle;
    @BindView(R.id.upload_input)
    EditText uploadInput;
    @BindView(R.id.recyclerView3)
    public RecyclerView recyclerView3;

    @BindView(R.id.scrooview)
    public NestedScrollView sr;
    /**
     * Holds UploadMD5Bean rows; index 0 is either the "video" placeholder or the chosen file, and
     * every index-0 access in this class assumes the row exists.
     */
    private UploadVideoAdapater uploadVideoAdapater;
    /**
     * Receives the full field list through setDataDes; its value map becomes the body's top-level
     * attributes and is what the required-field loop checks.
     */
    private UploadTypeAdapater uploadTypeAdapater;
    /**
     * Holds only optional fields whose indexType is "video"; its value map is attached to the
     * first file rather than to the body.
     */
    private UploadTypeAdapater uploadTypeAdapater3;

    @Override
    public void initDate() {
        // Empties the shared OkUpload queue before the page is set up, so tasks from an earlier
        // visit do not carry over into this one.
        OkUpload.getInstance().removeAll();
        // Registers for keyValue callbacks; onDestroy removes the registration again.
        KeyValueUtils.registerAccountListener(this);
        next.setText(getStringRes(R.string.commite));
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /*
                选择视频
                 */
                if (uploadVideoAdapater.getData().size() == 0) {
                    return;
                }
                // The placeholder still in slot 0 means no video has been picked yet.
                if (uploadVideoAdapater.getData().get(0).getSourceFileName().equals("video")) {
                    getBaseActivity().showTosast(getStringRes(R.string.please_choose_video));
                    return;
                }
                // Every picked file must already have a save path; an empty one is treated as an
                // upload still in progress, and the user is asked to wait.
                for (UploadMD5Bean uploadMD5Bean : uploadVideoAdapater.getData()) {
                    if (!uploadMD5Bean.getSourceFileName().equals("video")) {
                        if (TextUtils.isEmpty(uploadMD5Bean.getSavePath())) {
                            getBaseActivity().showTosast(getStringRes(R.string.please_wait_upload));
                            return;
                        }
                    }
                }
                // A field counts as required when isRequired is non-zero, and it must have an
                // entry in the value map; editViewString removes entries that were cleared, so an
                // emptied field fails here.
                for (CreateBeginBean createBeginBean : uploadTypeAdapater.getData()) {
                    if (createBeginBean.getIsRequired() != 0) {//必选
                        if (!uploadTypeAdapater.getResourse().containsKey(createBeginBean.getCode())) {
                            getBaseActivity().showTosast(String.format(getStringRes(R.string.cannet_skip), createBeginBean.getName()));
                            return;
                        }
                        Object value = null;
                        // Length limits apply only when they are non-zero. For example, with min 2
                        // and max 50 the value "a" is rejected, and the toast shows both 2 and 50.
                        if (createBeginBean.getMinLength() != 0) {
                            value = uploadTypeAdapater.getResourse().get(createBeginBean.getCode());
                            if (value.toString().length() < createBeginBean.getMinLength()) {
                                getBaseActivity().showTosast(String.format(getStringRes(R.string.limit_size_toast), createBeginBean.getMinLength(), createBeginBean.getMaxLength()));
                                return;
                            }
                        }
                        if (createBeginBean.getMaxLength() != 0) {
                            // When the minimum length is 0, value is still null here, so it is
                            // fetched now. Map values are strings, so the cast holds.
                            if (TextUtils.isEmpty((CharSequence) value)) {
                                value = uploadTypeAdapater.getResourse().get(createBeginBean.getCode());
                            }
                            if (value.toString().length() > createBeginBean.getMaxLength()) {
                                getBaseActivity().showTosast(String.format(getStringRes(R.string.limit_size_toast), createBeginBean.getMinLength(), createBeginBean.getMaxLength()));
                                return;
                            }
                        }
                    }
                }
                // Built only after every check above has passed; each failed check returns early
                // with a toast.
                UploadBodyBean uploadBodyBean = new UploadBodyBean();
                uploadBodyBean.setResourceType("video");
                uploadBodyBean.setLibraryId(getBaseActivity().getLocalLibraryId());
                uploadBodyBean.setUserId(getBaseActivity().getLocalUserId());
                uploadBodyBean.setPlatform("android");
                List<AttributesBean> attributesBeans = new ArrayList<>();
                // The optional attributes become file attributes; the description is added to them
                // below.
                for (Map.Entry<String, String> entry : uploadTypeAdapater3.getResourse().entrySet()) {
                    attributesBeans.add(new AttributesBean(entry.getKey(), entry.getValue()));
                }
                // The description box is mandatory here, separately from the required-field loop;
                // with an empty box every other check can pass and still no request is sent.
                if (!TextUtils.isEmpty(uploadInput.getText().toString())) {
                    attributesBeans.add(new AttributesBean("Description", uploadInput.getText().toString()));
                    // Only the first file carries the attributes, and it is the same object that
                    // setFiles passes on in the next step.
                    uploadVideoAdapater.getData().get(0).setAttributes(attributesBeans);
                    uploadBodyBean.setFiles(uploadVideoAdapater.getData());
                    List<AttributesBean> bodyAttributes = new ArrayList<>();
                    for (Map.Entry<String, String> entry : uploadTypeAdapater.getResourse().entrySet()) {
                        bodyAttributes.add(new AttributesBean(entry.getKey(), entry.getValue()));
                    }
                    uploadBodyBean.setAttributes(bodyAttributes);
                    // The server's reply comes back through initCreateUpload.
                    present.initCreate(uploadBodyBean);
                } else {
                    getBaseActivity().showTosast("请填写说明");
                }
            }
        });
        topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        // The presenter is created here; the click handlers above use it only when a click
        // happens, and initWeb calls it directly.
        present = new UploadPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.release_page);
    }

    @Override
    public RecyclerView.Adapter adapter() {
        // Assigned here so that initClick and the submit handler find a non-null adapter.
        uploadVideoAdapater = new UploadVideoAdapater(recyclerView1);
        return uploadVideoAdapater;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public RecyclerView.Adapter adapter2() {
        // Builds both attribute adapters. recyclerView3 is wired directly because this method can
        // return only one adapter, the one for recyclerView2.
        uploadTypeAdapater3 = new UploadTypeAdapater(recyclerView3);
        recyclerView3.setAdapter(uploadTypeAdapater3);
        recyclerView3.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        uploadTypeAdapater = new UploadTypeAdapater(recyclerView2);
        // Only the main list reports strings back through initString.
        uploadTypeAdapater.setStringLisentUtils(this);
        return uploadTypeAdapater;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager2() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initWeb() {
        // Requests the form definition for resource type "video"; the result is handled in
        // initCreateBeginListBean.
        present.CreateBegin(getBaseActivity().getLocalLibraryId(), "video");
    }

    @Override
    public void initView() {
        initWeb();
    }

    @Override
    public void initClick() {
        uploadVideoAdapater.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Only the placeholder row opens the picker, set to a single video with no camera
                // and no images; tapping a chosen video does nothing.
                if (uploadVideoAdapater.getItem(position).getSourceFileName().equals("video")) {
                    ImagePicker.getInstance()
                            .setTitle("视频选择")
                            .showCamera(false)
                            .showImage(false)
                            .showVideo(true)
                            .setMaxCount(1)
                            .setSingleType(true)
                            .setImagePaths(null)
                            .setImageLoader(new GlideLoader())
                            .start(UploadVideoFragment.this.getBaseActivity(), REQUEST_SELECT_IMAGES_CODE);
                }
            }
        });
        uploadVideoAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.delete) {
                    if (!TextUtils.isEmpty(uploadVideoAdapater.getItem(position).getSavePath())) {
                        present.initDelete(uploadVideoAdapater.getItem(position).getSavePath());
                    }
                    // Deleting always restores the placeholder in slot 0. The server copy is
                    // removed only if the upload already produced a save path. The upload task,
                    // keyed by the local path, goes too, so the same video picked again is
                    // uploaded anew.
                    OkUpload.getInstance().removeTask(uploadVideoAdapater.getItem(position).getSourceFileName());
                    uploadVideoAdapater.setItem(0, new UploadMD5Bean("video"));
                }
            }
        });

        // Each branch first records the checked position, so that the result later lands on the
        // tapped row. Subject and category lists are fetched once and cached. On the first tap the
        // fetch is started, and the response callback opens the sheet itself.
        uploadTypeAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.adapter_please_input) {
                    // Clears focus from any field being edited in the list before a dialog or
                    // picker opens.
                    recyclerView2.clearFocus();

                    // Routes this field's result to uploadTypeAdapater and its value map.
                    isFirstRv = true;
                    if (uploadTypeAdapater.getItem(position).getAttributeType().equals("textarea")) {
                        uploadTypeAdapater.setCheckedPosition(position);
                        showUploadEdit(uploadTypeAdapater.getItem(position));
                    } else if (uploadTypeAdapater.getItem(position).getAttributeType().equals("date")) {
                        uploadTypeAdapater.setCheckedPosition(position);
                        showDate();
                    } else if (uploadTypeAdapater.getItem(position).getAttributeType().equals("subject")) {
                        uploadTypeAdapater.setCheckedPosition(position);
                        if (subJectListBean == null) {
                            present.GetAllSubjec();
                        } else {
                            showSubjectBottomSheetList();
                        }
                    } else if (uploadTypeAdapater.getItem(position).getAttributeType().equals("category")) {
                        uploadTypeAdapater.setCheckedPosition(position);
                        if (classifyListBean1 == null) {
                            present.GetAll(getBaseActivity().getLocalLibraryId());
                        } else {
                            showQuesiotnBottomSheetList();
                        }
                    } else if (uploadTypeAdapater.getItem(position).getAttributeType().equals("topic")) {
                        uploadTypeAdapater.setCheckedPosition(position);
                        startFragment(new EventCreatFragment());
                    } else if (uploadTypeAdapater.getItem(position).getAttributeType().equals("select")) {
                        uploadTypeAdapater.setCheckedPosition(position);
                        if (uploadTypeAdapater.getItem(position).getValuesModel() == null) {
                            return;
                        }
                        // More than five choices use the longer list view; for example, six values
                        // go to showValuesModelMoreBeanList and five go to
                        // showValuesModelBeanList.
                        if (uploadTypeAdapater.getItem(position).getValuesModel().size() > 5) {
                            showValuesModelMoreBeanList(uploadTypeAdapater.getItem(position).getValuesModel());
                        } else showValuesModelBeanList(uploadTypeAdapater.getItem(position).getValuesModel());
                    }
                }
            }
        });

        // Same dispatch as the main list, except that isFirstRv is set to false so that results go
        // to uploadTypeAdapater3.
        uploadTypeAdapater3.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.adapter_please_input) {
                    recyclerView3.clearFocus();
                    // Routes this field's result to uploadTypeAdapater3 and its value map.
                    isFirstRv = false;
                    if (uploadTypeAdapater3.getItem(position).getAttributeType().equals("textarea")) {
                        uploadTypeAdapater3.setCheckedPosition(position);
                        showUploadEdit(uploadTypeAdapater3.getItem(position));
                    } else if (uploadTypeAdapater3.getItem(position).getAttributeType().equals("date")) {
                        uploadTypeAdapater3.setCheckedPosition(position);
                        showDate();
                    } else if (uploadTypeAdapater3.getItem(position).getAttributeType().equals("subject")) {
                        uploadTypeAdapater3.setCheckedPosition(position);
                        if (subJectListBean == null) {
                            present.GetAllSubjec();
                        } else {
                            showSubjectBottomSheetList();
                        }
                    } else if (uploadTypeAdapater3.getItem(position).getAttributeType().equals("category")) {
                        uploadTypeAdapater3.setCheckedPosition(position);
                        if (classifyListBean1 == null) {
                            present.GetAll(getBaseActivity().getLocalLibraryId());
                        } else {
                            showQuesiotnBottomSheetList();
                        }
                    } else if (uploadTypeAdapater3.getItem(position).getAttributeType().equals("topic")) {
                        uploadTypeAdapater3.setCheckedPosition(position);
                        startFragment(new EventCreatFragment());
                    } else if (uploadTypeAdapater3.getItem(position).getAttributeType().equals("select")) {
                        uploadTypeAdapater3.setCheckedPosition(position);
                        if (uploadTypeAdapater3.getItem(position).getValuesModel() == null) {
                            return;
                        }

                        if (uploadTypeAdapater3.getItem(position).getValuesModel().size() > 5) {
                            showValuesModelMoreBeanList(uploadTypeAdapater3.getItem(position).getValuesModel());
                        } else showValuesModelBeanList(uploadTypeAdapater3.getItem(position).getValuesModel());
                    }
                }
            }
        });
    }

    /**
     * Only the first selected path is used. The MD5 is computed on the io scheduler because it
     * reads the whole file, and the bean replaces slot 0 on the main thread.
     */
    public void setImageOrVideo(List<String> selectImages) {
        if (selectImages != null && selectImages.size() != 0) {
            Observable.just(selectImages.get(0)).map(new Function<String, UploadMD5Bean>() {
                @Override
                public UploadMD5Bean apply(String s) throws Exception {
                    String fileMD5String = getFileMD5(new File(s));
                    return new UploadMD5Bean(s, fileMD5String);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UploadMD5Bean>() {
                        @Override
                        public void accept(UploadMD5Bean uploadMD5Bean) throws Exception {

                            uploadVideoAdapater.setItem(0, uploadMD5Bean);
                        }
                    });
        }
    }

    @Override
    public void editViewString(String data) {
        // An empty value removes any earlier map entry for this code, as the field now shows none.
        if (isFirstRv) {
            if (!TextUtils.isEmpty(data)) {
                uploadTypeAdapater.getResourse().put(uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).getCode(), data);
            } else {
                uploadTypeAdapater.getResourse().remove(uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).getCode());
            }
            uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).setWriteString(data);
            uploadTypeAdapater.notifyItemChanged(uploadTypeAdapater.getCheckedPosition());
        } else {
            if (!TextUtils.isEmpty(data)) {
                uploadTypeAdapater3.getResourse().put(uploadTypeAdapater3.getItem(uploadTypeAdapater3.getCheckedPosition()).getCode(), data);
            } else {
                uploadTypeAdapater3.getResourse().remove(uploadTypeAdapater3.getItem(uploadTypeAdapater3.getCheckedPosition()).getCode());
            }
            uploadTypeAdapater3.getItem(uploadTypeAdapater3.getCheckedPosition()).setWriteString(data);
            uploadTypeAdapater3.notifyItemChanged(uploadTypeAdapater3.getCheckedPosition());
        }
    }

    @Override
    public void eidtClassifyBean(KeyValuesBean valuesBean) {
        if (isFirstRv) {
            if (valuesBean != null) {
                uploadTypeAdapater.getResourse().put(uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).getCode(), valuesBean.getId() + "");
            }
            uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).setKeyValuesBean(valuesBean);
            uploadTypeAdapater.notifyItemChanged(uploadTypeAdapater.getCheckedPosition());
        } else {
            if (valuesBean != null) {
                uploadTypeAdapater3.getResourse().put(uploadTypeAdapater3.getItem(uploadTypeAdapater3.getCheckedPosition()).getCode(), valuesBean.getId() + "");
            }
            uploadTypeAdapater3.getItem(uploadTypeAdapater3.getCheckedPosition()).setKeyValuesBean(valuesBean);
            uploadTypeAdapater3.notifyItemChanged(uploadTypeAdapater3.getCheckedPosition());
        }
    }

    @Override
    public void initCreateUpload(ApiResponse apiResponse) {
        // A non-empty server message is shown in both cases; only on success is this fragment
        // replaced by the success page.
        if (apiResponse.getSuccess()) {
            if (!TextUtils.isEmpty(apiResponse.getMessage())) {
                getBaseActivity().showTosast(apiResponse.getMessage());
            }
            startFragmentAndDestroyCurrent(new PublishSuccedFragment());
        } else {
            if (!TextUtils.isEmpty(apiResponse.getMessage())) {
                getBaseActivity().showTosast(apiResponse.getMessage());
            }
        }
    }

    @Override
    public void initCreateBeginListBean(CreateBeginListBean data) {
        // The placeholder row is added only when the definition loads, so the video slot appears
        // only after a successful reply.
        if (data.isIsSuccess()) {
            uploadVideoAdapater.addFirstItem(new UploadMD5Bean("video"));
            createBeginListBean = data;
            if (data.getData() != null && data.getData().size() > 0) {//如果data数据列表不为空

                uploadTypeAdapater.setDataDes(data.getData());
                // Only entries with indexType "video" are sorted further: optional ones (0) join
                // the second list, and the required one (1) labels the description box with its
                // name and placeholder. Any other isRequired value is skipped.
                for (CreateBeginBean createBeginBean : data.getData()) {
                    if (createBeginBean.getIndexType().equals("video")) {
                        if (createBeginBean.getIsRequired() == 0) {//可以选
                            uploadTypeAdapater3.addLastItem(createBeginBean);
                        } else if (createBeginBean.getIsRequired() == 1) {//必选
                            adapterUploadTitle.setText(createBeginBean.getName());
                            uploadInput.setHint(createBeginBean.getPlaceHolder());
                        }
                    }
                }
            }
        }

    }

    @Override
    public void initClassifyListBean(ClassifyListBean data) {
        // The list is cached and shown only when it is non-empty; an empty reply leaves the cache
        // null, so the next tap fetches it again.
        if (data.isIsSuccess()) {
            //首先判空
            if (data.getData() != null && data.getData().size() > 0) {//如果data数据列表不为空
                classifyListBean1 = data;
                showQuesiotnBottomSheetList();
            }
        }

    }


    @Override
    public void initSubjectListBean(SubJectListBean data) {
        // Same caching rule as the category list: an empty reply keeps the cache null and nothing
        // is shown.
        if (data.isIsSuccess()) {
            //首先判空
            if (data.getData() != null && data.getData().size() > 0) {//如果data数据列表不为空
                subJectListBean = data;
                showSubjectBottomSheetList();
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initDate.
        KeyValueUtils.unregisterAccountListener(this);

    }

    /**
     * Reads the file in 1024-byte chunks into an MD5 digest. It returns null for a path that is
     * not a regular file or on any read error.
     */
    public String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 makes the digest a positive number, which is written in base 32. Leading zero
        // digits are dropped, so a digest that starts with a zero byte gives a shorter string.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(32);
    }

    @Override
    public void keyValue(KeyValuesBean keyValuesBean) {
        eidtClassifyBean(keyValuesBean);
    }

    @Override
    public void initString(String event) {
        if (TextUtils.isEmpty(event)) {
            uploadInput.setText("");
        } else {
            uploadInput.setText(event + "-1");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_upload_video;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

}
