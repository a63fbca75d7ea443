/*
 * Lets the user fill in attributes for each file of a pending upload and then submits it. Files
 * appear in a three-column grid. Two lists of form fields, built from the same
 * CreateBeginListBean, sit below it, and mapHashMap keeps one map of field code to value for each
 * file index. Picking a file points both lists at that file's map, so values from dialogs, pickers
 * or KeyValueUtils callbacks land in it, and isFirstRv tells which list opened the editor. The
 * submit button checks required fields and lengths for every file, copies each map into that
 * file's attributes and hands the body to UploadPresent.initCreate, whose reply arrives in
 * initCreateUpload.
 */
package com.velnoza.libraryplus.ui.fragment.upload;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
import com.velnoza.libraryplus.ui.adapter.UploadPictureItemAdapater;
import com.velnoza.libraryplus.ui.adapter.UploadTypeItemAdapater;
import com.velnoza.libraryplus.ui.present.UploadPresent;
import com.velnoza.libraryplus.utils.KeyValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UploadPictureItemFragment extends BaseUploadFragment<UploadPresent> implements IUploadView, KeyValueUtils.KeyValueUtilsListener {
    /**
     * Stores both beans as Serializable arguments under the keys initDate reads back, so the key
     * strings here and there must match.
     */
    public static UploadPictureItemFragment newInstenceFragment(UploadBodyBean uploadBodyBean, CreateBeginListBean createBeginListBean) {
        Bundle args = new Bundle();
        args.putSerializable("createBeginListBean", createBeginListBean);
        args.putSerializable("uploadBodyBean", uploadBodyBean);
        UploadPictureItemFragment fragment = new UploadPictureItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    private UploadPictureItemAdapater uploadPictureItemAdapater;
    private UploadTypeItemAdapater uploadTypeItemAdapater2;
    private UploadTypeItemAdapater uploadTypeItemAdapater;
    /**
     * True when the last editor was opened from the first field list and false for the second;
     * editViewString and eidtClassifyBean read it to pick the list that receives the result.
     */
    private boolean isFirstRv = true;
    private CreateBeginListBean createBeginListBean;
    private UploadBodyBean uploadBodyBean;
    private List<AttributesBean> attributesBeanList;
    /**
     * Holds the value of the first attribute whose key equals "title" ignoring case, found while
     * initDate builds the per-file maps; it stays null when no such attribute exists.
     */
    private String title;
    /**
     * Holds the form values for each file, keyed by file index. Each inner map goes from field
     * code to entered text or chosen id, and the checked file's map is the same instance that both
     * field adapters hold through setResourse.
     */
    private HashMap<Integer, HashMap<String, String>> mapHashMap ;
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;

    /**
     * Needs adapter() and adapter2() to have run first, because it fills the adapters they create.
     * It must also run before initClick, which wires up uploadTypeItemAdapater2 created here. When
     * either argument is missing it returns before the lists are filled and before the presenter
     * is created.
     */
    @Override
    public void initDate() {
        // Registered here and removed in onDestroy; in between, picks from KeyValueUtils reach
        // keyValue.
        KeyValueUtils.registerAccountListener(this);
        mapHashMap=new HashMap<>();
        topbar.setTitle(getStringRes(R.string.release_page));
        topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        uploadBodyBean = (UploadBodyBean) getArguments().getSerializable("uploadBodyBean");
        if (uploadBodyBean == null)
            return;
        createBeginListBean = (CreateBeginListBean) getArguments().getSerializable("createBeginListBean");
        if (createBeginListBean == null)
            return;
        // When the bundle has a title, every file starts with a prefilled "Description" built from
        // it and a 1-based index. For example, title "Trip" with three files gives "Trip-1",
        // "Trip-2" and "Trip-3".
        for (int i = 0; i < uploadBodyBean.getFiles().size(); i++) {
            mapHashMap.put(i,new HashMap<String, String>());
            // The attribute search runs only until a title is found; every later index skips it
            // and takes the cached title in the next check.
            if(TextUtils.isEmpty(title)) {
                for (AttributesBean attributesBean : uploadBodyBean.getAttributes()) {
                    if (attributesBean.getKey().toLowerCase().equals("title")) {
                        title = attributesBean.getValue();
                        mapHashMap.get(i).put("Description", title + "-" + (i + 1));
                    }
                }
            }
            if (!TextUtils.isEmpty(title))
                mapHashMap.get(i).put("Description",title+"-"+(i+1));
        }
        uploadPictureItemAdapater.setData(uploadBodyBean.getFiles());
        // The first list takes the fields through setDataImages and the second through
        // setDataImagesIsRequired; submit checks the required fields of both lists against the
        // same per-file map.
        uploadTypeItemAdapater.setDataImages(createBeginListBean.getData());
        // Unlike the other two lists, this one is built here rather than in the base class hooks,
        // so it exists only after initDate has run.
        uploadTypeItemAdapater2 = new UploadTypeItemAdapater(recyclerView3);
        recyclerView3.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView3.setAdapter(uploadTypeItemAdapater2);
        uploadTypeItemAdapater2.setDataImagesIsRequired(createBeginListBean.getData());
        // Gives the checked file an empty attribute list when it has none.
        if(uploadBodyBean.getFiles().get(uploadPictureItemAdapater.getCheckedPosition()).getAttributes()==null)
            uploadBodyBean.getFiles().get(uploadPictureItemAdapater.getCheckedPosition()).setAttributes(new ArrayList<AttributesBean>());
        // The loop above already made maps for indexes 0 through size-1; this check covers a
        // checked position outside that range, so setResourse never receives null.
        if(!mapHashMap.containsKey(uploadPictureItemAdapater.getCheckedPosition()))
        mapHashMap.put(uploadPictureItemAdapater.getCheckedPosition(),new HashMap<String, String>());
        // Both adapters get the same map object, so a value entered in either list is stored for
        // the checked file.
        uploadTypeItemAdapater.setResourse(mapHashMap.get(uploadPictureItemAdapater.getCheckedPosition()));
        uploadTypeItemAdapater2.setResourse(mapHashMap.get(uploadPictureItemAdapater.getCheckedPosition()));
        present = new UploadPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public void initCreateBeginListBean(CreateBeginListBean createBeginListBean) {

    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.release_page);
    }

    /**
     * Creates the field list for recyclerView2; the reference kept here is the one that initDate
     * and the click handlers use.
     */
    @Override
    public RecyclerView.Adapter adapter2() {
        uploadTypeItemAdapater = new UploadTypeItemAdapater(recyclerView2);
        return uploadTypeItemAdapater;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager2() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public RecyclerView.Adapter adapter() {
        uploadPictureItemAdapater = new UploadPictureItemAdapater(recyclerView1);
        return uploadPictureItemAdapater;
    }

    /**
     * Shows the files three to a row.
     */
    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new GridLayoutManager(getBaseActivity(), 3);
    }

    /**
     * isFirstRv routes the result to whichever list was tapped last. Empty text is shown on the
     * item and removes any earlier value for that code from the map.
     */
    @Override
    public void editViewString(String uploadEdit) {
        if (isFirstRv) {
            if (!TextUtils.isEmpty(uploadEdit))
                uploadTypeItemAdapater.getResourse().put(uploadTypeItemAdapater.getItem(uploadTypeItemAdapater.getCheckedPosition()).getCode(),uploadEdit);
            else
                uploadTypeItemAdapater.getResourse().remove(uploadTypeItemAdapater.getItem(uploadTypeItemAdapater.getCheckedPosition()).getCode());
            // The text is also set on the item, so the row can show it when notifyItemChanged
            // redraws that one position.
            uploadTypeItemAdapater.getItem(uploadTypeItemAdapater.getCheckedPosition()).setWriteString(uploadEdit);
            uploadTypeItemAdapater.notifyItemChanged(uploadTypeItemAdapater.getCheckedPosition());
        } else {
            if (!TextUtils.isEmpty(uploadEdit))
                uploadTypeItemAdapater2.getResourse().put(uploadTypeItemAdapater2.getItem(uploadTypeItemAdapater2.getCheckedPosition()).getCode(),uploadEdit);
            else
                uploadTypeItemAdapater2.getResourse().remove(uploadTypeItemAdapater2.getItem(uploadTypeItemAdapater2.getCheckedPosition()).getCode());
            uploadTypeItemAdapater2.getItem(uploadTypeItemAdapater2.getCheckedPosition()).setWriteString(uploadEdit);
            uploadTypeItemAdapater2.notifyItemChanged(uploadTypeItemAdapater2.getCheckedPosition());
        }
    }

    /**
     * Stores the chosen bean's id, turned into a string, under the checked field's code in the
     * active list's map. A null bean leaves any earlier map value in place but still replaces the
     * bean shown on the item.
     */
    @Override
    public void eidtClassifyBean(KeyValuesBean classifyBean) {
        if (isFirstRv) {
            if(classifyBean!=null)
                uploadTypeItemAdapater.getResourse().put(uploadTypeItemAdapater.getItem(uploadTypeItemAdapater.getCheckedPosition()).getCode(),classifyBean.getId()+"");
            uploadTypeItemAdapater.getItem(uploadTypeItemAdapater.getCheckedPosition()).setKeyValuesBean(classifyBean);
            uploadTypeItemAdapater.notifyItemChanged(uploadTypeItemAdapater.getCheckedPosition());
        } else {
            if(classifyBean!=null)
                uploadTypeItemAdapater2.getResourse().put(uploadTypeItemAdapater2.getItem(uploadTypeItemAdapater2.getCheckedPosition()).getCode(),classifyBean.getId()+"");
            uploadTypeItemAdapater2.getItem(uploadTypeItemAdapater2.getCheckedPosition()).setKeyValuesBean(classifyBean);
            uploadTypeItemAdapater2.notifyItemChanged(uploadTypeItemAdapater2.getCheckedPosition());
        }
    }

    @Override
    public void initWeb() {

    }

    @Override
    public void initView() {
    }

    /**
     * Sets up the submit button, file selection and the tap handlers of both field lists. It
     * requires initDate to have assigned uploadTypeItemAdapater2.
     */
    @Override
    public void initClick() {
        next.setText(getStringRes(R.string.commite));
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Files are checked in order, and the first problem shows a toast and stops
                // without submitting. Files before the failing one already have their attributes
                // replaced.
                for(int i=0;i<uploadPictureItemAdapater.getData().size();i++){
                    if(!mapHashMap.containsKey(i)){
                        // The number in the toast is 1-based, so index 1 is shown as file 2.
                        getBaseActivity().showTosast(String.format(getStringRes(R.string.please_edit_photo),i+1));
                        return;
                    }
                    HashMap<String,String> hashMap;
                    for(CreateBeginBean createBeginBean:uploadTypeItemAdapater.getData()){
                        // Only required fields of the first list get presence and length checks,
                        // and a min or max of 0 turns that bound off. For example, with min 2, max
                        // 10 and value "a", the length 1 is below 2, so the toast reports the
                        // range 2 to 10.
                        if(createBeginBean.getIsRequired()==1){
                            hashMap = mapHashMap.get(i);
                            if(!hashMap.containsKey(createBeginBean.getCode())){
                                getBaseActivity().showTosast(String.format(getStringRes(R.string.num_cannet_skip),i+1,createBeginBean.getName()));
                                return;
                            }
                            String keyValue=null;
                            if(createBeginBean.getMinLength()!=0){
                                keyValue=hashMap.get(createBeginBean.getCode());
                                if(keyValue.toString().length()<createBeginBean.getMinLength()){
                                    getBaseActivity().showTosast(String.format(getStringRes(R.string.limit_size_toast),createBeginBean.getMinLength(),createBeginBean.getMaxLength()));
                                    return;
                                }
                            }
                            // keyValue is reused from the minimum check when it was set there;
                            // otherwise it is fetched here.
                            if(createBeginBean.getMaxLength()!=0){
                                if(TextUtils.isEmpty(keyValue)){
                                    keyValue=hashMap.get(createBeginBean.getCode());
                                }
                                if(keyValue.toString().length()>createBeginBean.getMaxLength()){
                                    getBaseActivity().showTosast(String.format(getStringRes(R.string.limit_size_toast),createBeginBean.getMinLength(),createBeginBean.getMaxLength()));
                                    return;
                                }
                            }
                        }
                    }
                    // Required fields of the second list are checked only for presence, not for
                    // length.
                    for(CreateBeginBean createBeginBean:uploadTypeItemAdapater2.getData()){
                        if(createBeginBean.getIsRequired()==1){
                            if(!mapHashMap.get(i).containsKey(createBeginBean.getCode())){
                                getBaseActivity().showTosast(String.format(getStringRes(R.string.num_cannet_skip),i+1,createBeginBean.getName()));
                                return;
                            }
                        }
                    }
                    // Every entry of the file's map becomes an attribute, including the prefilled
                    // Description and any optional fields. The order follows HashMap iteration and
                    // is not fixed.
                    Iterator<Map.Entry<String, String>> iterator = mapHashMap.get(i).entrySet().iterator();
                    attributesBeanList = new ArrayList<>();
                    while (iterator.hasNext()){
                        Map.Entry<String, String> stringStringEntry = iterator.next();
                        attributesBeanList.add(new AttributesBean(stringStringEntry.getKey(),stringStringEntry.getValue()));
                    }
                    uploadBodyBean.getFiles().get(i).setAttributes(attributesBeanList);
                }
                // Reached only when no file failed a check; the reply comes back through
                // initCreateUpload.
                present.initCreate(uploadBodyBean);
            }
        });
        uploadPictureItemAdapater.setOnRVItemClickListener(new BGAOnRVItemClickListener(){
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Tapping the file that is already checked does nothing. Otherwise both lists
                // switch to the newly checked file's map, and an empty map is created when needed.
                if(position!=uploadPictureItemAdapater.getCheckedPosition()) {
                   uploadPictureItemAdapater.setCheckedPosition(position);
                    if(!mapHashMap.containsKey(uploadPictureItemAdapater.getCheckedPosition())) {
                        mapHashMap.put(uploadPictureItemAdapater.getCheckedPosition(), new HashMap<>());
                    }
                    uploadTypeItemAdapater.setResourse(mapHashMap.get(uploadPictureItemAdapater.getCheckedPosition()));
                    uploadTypeItemAdapater2.setResourse(mapHashMap.get(uploadPictureItemAdapater.getCheckedPosition()));
                }
            }
        });
        uploadTypeItemAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only taps on a row's input area open an editor. isFirstRv is set first so the
                // result goes to this list, and each branch sets the checked position before
                // opening its editor because the result callbacks write to that row.
                if (childView.getId() == R.id.adapter_please_input) {
                    isFirstRv = true;
                    recyclerView2.clearFocus();
                    if (uploadTypeItemAdapater.getItem(position).getAttributeType().equals("textarea")) {
                        uploadTypeItemAdapater.setCheckedPosition(position);
                        showUploadEdit(uploadTypeItemAdapater.getItem(position));
                    } else if (uploadTypeItemAdapater.getItem(position).getAttributeType().equals("date")) {
                        uploadTypeItemAdapater.setCheckedPosition(position);
                        showDate();
                    } else if (uploadTypeItemAdapater.getItem(position).getAttributeType().equals("subject")) {
                        uploadTypeItemAdapater.setCheckedPosition(position);
                        // Subjects are fetched on first use; initSubjectListBean caches them and
                        // opens the sheet, so later taps show the cached list.
                        if (subJectListBean==null)
                            present.GetAllSubjec();
                        else
                            showSubjectBottomSheetList();
                    } else if (uploadTypeItemAdapater.getItem(position).getAttributeType().equals("category")) {
                        uploadTypeItemAdapater.setCheckedPosition(position);
                        // Categories for the local library id are fetched on first use and cached
                        // by initClassifyListBean, which also opens the sheet.
                        if (classifyListBean1==null)
                            present.GetAll(getBaseActivity().getLocalLibraryId());
                        else
                            showQuesiotnBottomSheetList();
                    } else if (uploadTypeItemAdapater.getItem(position).getAttributeType().equals("topic")) {
                        uploadTypeItemAdapater.setCheckedPosition(position);
                        startFragment(new EventCreatFragment());
                    } else if (uploadTypeItemAdapater.getItem(position).getAttributeType().equals("select")) {
                        uploadTypeItemAdapater.setCheckedPosition(position);
                        // With no values the tap only moves the checked position. More than five
                        // values uses the longer list, so six values go to
                        // showValuesModelMoreBeanList and five go to showValuesModelBeanList.
                        if(uploadTypeItemAdapater.getItem(position).getValuesModel()==null)
                            return;
                       if( uploadTypeItemAdapater.getItem(position).getValuesModel().size()>5){
                           showValuesModelMoreBeanList(uploadTypeItemAdapater.getItem(position).getValuesModel());
                       }else {
                           showValuesModelBeanList(uploadTypeItemAdapater.getItem(position).getValuesModel());
                       }
                    }
                }
            }
        });
        uploadTypeItemAdapater2.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Mirrors the first list's handler but sets isFirstRv to false, so results are
                // written to the second list's row and to the shared map.
                if (childView.getId() == R.id.adapter_please_input) {
                    isFirstRv = false;
                    recyclerView3.clearFocus();
                    if (uploadTypeItemAdapater2.getItem(position).getAttributeType().equals("textarea")) {
                        uploadTypeItemAdapater2.setCheckedPosition(position);
                        showUploadEdit(uploadTypeItemAdapater2.getItem(position));
                    } else if (uploadTypeItemAdapater2.getItem(position).getAttributeType().equals("date")) {
                        uploadTypeItemAdapater2.setCheckedPosition(position);
                        showDate();
                    } else if (uploadTypeItemAdapater2.getItem(position).getAttributeType().equals("subject")) {
                        uploadTypeItemAdapater2.setCheckedPosition(position);
                        if (subJectListBean==null)
                            present.GetAllSubjec();
                        else
                            showSubjectBottomSheetList();
                    } else if (uploadTypeItemAdapater2.getItem(position).getAttributeType().equals("category")) {
                        uploadTypeItemAdapater2.setCheckedPosition(position);
                        if (classifyListBean1==null)
                            present.GetAll(getBaseActivity().getLocalLibraryId());
                        else
                            showQuesiotnBottomSheetList();
                    } else if (uploadTypeItemAdapater2.getItem(position).getAttributeType().equals("topic")) {
                        uploadTypeItemAdapater2.setCheckedPosition(position);
                        startFragment(new EventCreatFragment());
                    } else if (uploadTypeItemAdapater2.getItem(position).getAttributeType().equals("select")) {
                        uploadTypeItemAdapater2.setCheckedPosition(position);
                        if(uploadTypeItemAdapater2.getItem(position).getValuesModel()==null)
                            return;
                        if( uploadTypeItemAdapater2.getItem(position).getValuesModel().size()>5) {
                            showValuesModelMoreBeanList(uploadTypeItemAdapater2.getItem(position).getValuesModel());
                        }else {
                            showValuesModelBeanList(uploadTypeItemAdapater2.getItem(position).getValuesModel());
                        }
                    }
                }
            }
        });
    }

    /**
     * On success any server message is shown and this screen is replaced by PublishSuccedFragment.
     * On failure only the message is shown and the filled form stays.
     */
    @Override
    public void initCreateUpload(ApiResponse apiResponse) {
        if (apiResponse.getSuccess()) {
            if (!TextUtils.isEmpty(apiResponse.getMessage()))
                getBaseActivity().showTosast(apiResponse.getMessage());
            startFragmentAndDestroyCurrent(new PublishSuccedFragment());
        } else {
            if (!TextUtils.isEmpty(apiResponse.getMessage()))
                getBaseActivity().showTosast(apiResponse.getMessage());
        }

    }

    @Override
    public void initClassifyListBean(ClassifyListBean classifyListBean) {
        // The list is cached and shown only for a successful, non-empty reply. Otherwise
        // classifyListBean1 keeps its old value, and if that was null the next category tap
        // requests the list again.
        if (classifyListBean.isIsSuccess()) {
            if (classifyListBean.getData() != null) {
                if (classifyListBean.getData().size() > 0) {
                    this.classifyListBean1=classifyListBean;
                    showQuesiotnBottomSheetList();
               }
            }
        }
    }

    @Override
    public void initSubjectListBean(SubJectListBean subJectListBean) {
        // Same rule for subjects: a failed or empty reply leaves the cache unchanged, so a null
        // cache makes the next subject tap fetch again.
        if (subJectListBean.isIsSuccess()) {
            if (subJectListBean.getData() != null) {
                if (subJectListBean.getData().size() > 0) {
                    this.subJectListBean=subJectListBean;
                    showSubjectBottomSheetList();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initDate.
        KeyValueUtils.unregisterAccountListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_upload_item;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void keyValue(KeyValuesBean keyValuesBean) {
        // Picks from KeyValueUtils are handled like any other chosen bean and go to whichever list
        // isFirstRv names.
        eidtClassifyBean(keyValuesBean);
    }
}
