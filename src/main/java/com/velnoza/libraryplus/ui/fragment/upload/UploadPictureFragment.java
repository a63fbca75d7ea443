/*
 * Builds the picture-publishing screen, which has a three-column grid of chosen pictures and a
 * list of form attributes fetched for the local library. UploadMD5Bean entries named "image" serve
 * as the "add picture" tile, and most picture logic adds, skips or strips that tile. Picker
 * results are hashed off the main thread and replace the grid's data. Attribute edits are stored
 * in the type adapter's resource map, keyed by the checked row's code, through editViewString and
 * eidtClassifyBean. The next button checks pictures and required attributes, then hands an
 * UploadBodyBean to UploadPictureItemFragment.
 */
package com.velnoza.libraryplus.ui.fragment.upload;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
import com.velnoza.libraryplus.ui.adapter.UploadPictureAdapater;
import com.velnoza.libraryplus.ui.adapter.UploadTypeAdapater;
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
 * The presenter callbacks (initCreateBeginListBean, initClassifyListBean, initSubjectListBean)
 * feed the adapters. KeyValueUtils callbacks arrive through keyValue while the fragment is
 * registered.
 */
public class UploadPictureFragment extends BaseUploadFragment<UploadPresent> implements IUploadView, KeyValueUtils.KeyValueUtilsListener {

    /**
     * Request code passed to ImagePicker.start when the picker is opened from the add tile.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;
    private UploadPictureAdapater uploadPictureAdapater;
    private UploadTypeAdapater uploadTypeAdapater;
    /**
     * Rebuilt from the grid's real pictures before each picker launch, so the picker opens with
     * the current selection already marked.
     */
    private ArrayList mImagePaths = new ArrayList<>();

    /**
     * Registers for KeyValueUtils callbacks, paired with the unregister in onDestroy. It clears
     * every task held by the OkUpload singleton before the presenter is created.
     */
    @Override
    public void initDate() {
        KeyValueUtils.registerAccountListener(this);//监听
        topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        OkUpload.getInstance().removeAll();
        present = new UploadPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.release_page);
    }

    @Override
    public RecyclerView.Adapter adapter() {
        // The field set here is read by the click handlers and presenter callbacks, so they rely
        // on this adapter existing first.
        uploadPictureAdapater = new UploadPictureAdapater(recyclerView1);
        return uploadPictureAdapater;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new GridLayoutManager(getBaseActivity(), 3);
    }

    @Override
    public RecyclerView.Adapter adapter2() {
        uploadTypeAdapater = new UploadTypeAdapater(recyclerView2);
        return uploadTypeAdapater;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager2() {
        return new LinearLayoutManager(getBaseActivity());
    }

    /**
     * Asks the presenter for the attribute form of type "image" for the local library. The reply
     * comes back through initCreateBeginListBean.
     */
    @Override
    public void initWeb() {
        present.CreateBegin(getBaseActivity().getLocalLibraryId(), "image");
    }

    /**
     * Only non-empty text is stored for the checked row's code. Empty text updates the shown text
     * and removes any earlier stored value.
     */
    @Override
    public void editViewString(String s) {
        if (!TextUtils.isEmpty(s)) {
            uploadTypeAdapater.getResourse().put(uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).getCode(), s);
        } else {
            uploadTypeAdapater.getResourse().remove(uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).getCode());
        }
        uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).setWriteString(s);
        uploadTypeAdapater.notifyItemChanged(uploadTypeAdapater.getCheckedPosition());
    }

    /**
     * A non-null bean stores its id as a string under the checked row's code. A null bean stores
     * nothing and leaves any earlier value in the map, but it is still set on the row for display.
     */
    @Override
    public void eidtClassifyBean(KeyValuesBean keyValuesBean) {
        if (keyValuesBean != null) {
            uploadTypeAdapater.getResourse().put(uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).getCode(), keyValuesBean.getId() + "");
        }
        uploadTypeAdapater.getItem(uploadTypeAdapater.getCheckedPosition()).setKeyValuesBean(keyValuesBean);
        uploadTypeAdapater.notifyItemChanged(uploadTypeAdapater.getCheckedPosition());
    }

    @Override
    public void initView() {
        initWeb();
    }

    @Override
    public void initClick() {
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty grid means the form has not loaded yet, so the click does nothing. A
                // size of 1 means only the add tile is present, which gives the "choose a picture"
                // toast.
                if (uploadPictureAdapater.getData().size() == 0) {
                    return;
                }
                if (uploadPictureAdapater.getData().size() < 2) {
                    getBaseActivity().showTosast(getStringRes(R.string.please_choose_picture));
                    return;
                }
                // Every real picture must have a non-empty save path before continuing. Only the
                // add tile is exempt.
                for (UploadMD5Bean md5 : uploadPictureAdapater.getData()) {
                    if (!md5.getSourceFileName().equals("image")) {
                        if (TextUtils.isEmpty(md5.getSavePath())) {
                            getBaseActivity().showTosast(getStringRes(R.string.please_wait_upload));
                            return;
                        }
                    }
                }
                // Rows with isRequired 0 are skipped. A required row needs a stored value, and a
                // min or max length of 0 means no limit on that side. For example, with min 2 and
                // max 20, the value "a" (length 1) stops here with the limit toast.
                for (CreateBeginBean bean : uploadTypeAdapater.getData()) {
                    if (bean.getIsRequired() == 0) {
                        continue;
                    }
                    if (!uploadTypeAdapater.getResourse().containsKey(bean.getCode())) {
                        getBaseActivity().showTosast(String.format(getStringRes(R.string.cannet_skip), bean.getName()));
                        return;
                    }
                    String s = null;
                    if (bean.getMinLength() != 0) {
                        s = uploadTypeAdapater.getResourse().get(bean.getCode());
                        if (s.toString().length() < bean.getMinLength()) {
                            getBaseActivity().showTosast(String.format(getStringRes(R.string.limit_size_toast),bean.getMinLength(), bean.getMaxLength()));
                            return;
                        }
                    }
                    // The value is read again only if the min check did not already load it.
                    if (bean.getMaxLength() != 0) {
                        if (TextUtils.isEmpty(s)) {
                            s = uploadTypeAdapater.getResourse().get(bean.getCode());
                        }
                        if (s.toString().length() > bean.getMaxLength()) {
                            getBaseActivity().showTosast(String.format(getStringRes(R.string.limit_size_toast), bean.getMinLength(), bean.getMaxLength()));
                            return;
                        }
                    }
                }

                UploadBodyBean bean = new UploadBodyBean();
                bean.setResourceType("image");
                bean.setLibraryId(getBaseActivity().getLocalLibraryId());
                bean.setUserId(getBaseActivity().getLocalUserId());
                bean.setPlatform("android");
                // Only real pictures go into the body. When the last tile is the add tile, it is
                // removed from the list before setFiles.
                List<UploadMD5Bean> list = uploadPictureAdapater.getData();
                if (!list.get(list.size() - 1).getSourceFileName().equals("image")) {
                    bean.setFiles(uploadPictureAdapater.getData());
                } else {
                    list.remove(list.size() - 1);
                    bean.setFiles(list);
                }
                // Each stored code and value pair from the resource map becomes one
                // AttributesBean, in the map's iteration order.
                List<AttributesBean> attributesBeans = new ArrayList<>();
                for (Map.Entry<String, String> entry : uploadTypeAdapater.getResourse().entrySet()) {
                    attributesBeans.add(new AttributesBean(entry.getKey(), entry.getValue()));
                }
                bean.setAttributes(attributesBeans);
                startFragmentAndDestroyCurrent(UploadPictureItemFragment.newInstenceFragment(bean, createBeginListBean));

            }
        });

        uploadPictureAdapater.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Only the add tile opens the picker. Taps on real pictures are ignored.
                if (uploadPictureAdapater.getItem(position).getSourceFileName().equals("image")) {
                    //跳转选择图片
                    mImagePaths.clear();
                    for (UploadMD5Bean picture : uploadPictureAdapater.getData()) {
                        if (!picture.getSourceFileName().equals("image")) {
                            mImagePaths.add(picture.getSourceFileName());
                        }
                    }
                    // The picker allows up to 9 images and no videos. The same limit of 9 decides
                    // in setImageOrVideo whether the add tile is shown.
                    ImagePicker.getInstance()
                            .setTitle("图片选择")//设置标题
                            .showCamera(false)//设置是否显示拍照按钮
                            .showImage(true)//设置是否展示图片
                            .showVideo(false)//设置是否展示视频
                            .setMaxCount(9)//设置最大选择图片数目
                            .setSingleType(true)//设置图片视频不能同时选择
                            .setImagePaths(mImagePaths)//保存上一次选择图片的状态
                            .setImageLoader(new GlideLoader())//设置自定义图片加载器
                            .start(getBaseActivity(), REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的请求标志位
                }
            }
        });
        uploadPictureAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.delete) {
                    // The presenter's delete call is made only for a picture that has a save path.
                    // The OkUpload task is removed by the picture's source file name in every
                    // case.
                    if (!TextUtils.isEmpty(uploadPictureAdapater.getItem(position).getSavePath())) {
                        present.initDelete(uploadPictureAdapater.getItem(position).getSavePath());
                    }
                    OkUpload.getInstance().removeTask(uploadPictureAdapater.getItem(position).getSourceFileName());
                    uploadPictureAdapater.removeItem(position);
                    // After a removal the add tile is restored if it is not already last. With 9
                    // pictures and no add tile, deleting one leaves 8 pictures plus the add tile.
                    if (!uploadPictureAdapater.getData().get(uploadPictureAdapater.getItemCount() - 1).getSourceFileName().equals("image")) {
                        uploadPictureAdapater.addLastItem(new UploadMD5Bean("image"));
                    }

                }

            }
        });
        uploadTypeAdapater.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Each input type first records the row as checked, so later callbacks such as
                // editViewString or keyValue write to this row. Types that match no branch do
                // nothing.
                if (childView.getId() == R.id.adapter_please_input) {
                    if (uploadTypeAdapater.getItem(position).getAttributeType().equals("textarea")) {
                        uploadTypeAdapater.setCheckedPosition(position);
                        showUploadEdit(uploadTypeAdapater.getItem(position));
                    } else if (uploadTypeAdapater.getItem(position).getAttributeType().equals("date")) {
                        uploadTypeAdapater.setCheckedPosition(position);
                        showDate();
                    } else if (uploadTypeAdapater.getItem(position).getAttributeType().equals("subject")) {
                        uploadTypeAdapater.setCheckedPosition(position);
                        // The subject and category lists are fetched only on first use. Their
                        // callbacks cache the result and open the sheet, and later taps show the
                        // cached list directly.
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
                    }else if (uploadTypeAdapater.getItem(position).getAttributeType().equals("select")) {
                        uploadTypeAdapater.setCheckedPosition(position);
                        // A select row with no values only becomes checked. A row with more than 5
                        // values uses the longer list view, and one with 5 or fewer uses the short
                        // one.
                        if(uploadTypeAdapater.getItem(position).getValuesModel()==null){
                            return;
                        }
                        if (uploadTypeAdapater.getItem(position).getValuesModel().size()>5){
                            showValuesModelMoreBeanList(uploadTypeAdapater.getItem(position).getValuesModel());
                        }else {
                            showValuesModelBeanList(uploadTypeAdapater.getItem(position).getValuesModel());
                        }
                    }
                }
            }
        });
    }

    //选择照片视频结束调用
    public void setImageOrVideo(final List<String> uriList) {
        // A null or empty result leaves the grid as it is.
        if (uriList == null || uriList.size() == 0) {
            return;
        }
        // Hashing reads whole files, so it runs on the io scheduler. The grid is replaced on the
        // main thread, because the picker returns the full selection, not just new picks.
        Observable.just(uriList).map(new Function<List<String>, List<UploadMD5Bean>>() {
            @Override
            public List<UploadMD5Bean> apply(List<String> uris) throws Exception {
                List<UploadMD5Bean> list = new ArrayList<>();
                for (String s : uris) {
                    String md5 = getFileMD5(new File(s));
                    list.add(new UploadMD5Bean(s, md5));
                }
                return list;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UploadMD5Bean>>() {
            @Override
            public void accept(List<UploadMD5Bean> uploadMD5Beans) throws Exception {
                // Fewer than 9 pictures get a trailing add tile. For example, 3 picks give 4
                // tiles, while 9 picks give 9 tiles and no add tile.
                if (uploadMD5Beans.size() < 9) {
                    uploadMD5Beans.add(new UploadMD5Bean("image"));
                }
                uploadPictureAdapater.setData(uploadMD5Beans);
            }
        });
    }


    /**
     * On success, the add tile becomes the first grid item and the list bean is kept for the next
     * screen. The attribute rows are filled only when the data is non-empty.
     */
    @Override
    public void initCreateBeginListBean(CreateBeginListBean createBeginListBean) {
        if (createBeginListBean.isIsSuccess()) {
            uploadPictureAdapater.addFirstItem(new UploadMD5Bean("image"));
            this.createBeginListBean = createBeginListBean;
            if (createBeginListBean.getData() != null && createBeginListBean.getData().size() > 0) {
                uploadTypeAdapater.setDataDes(createBeginListBean.getData());
            }
        }
    }

    @Override
    public void initCreateUpload(ApiResponse apiResponse) {

    }

    /**
     * The list is cached and shown only when the call succeeds and the data is non-empty.
     * Otherwise classifyListBean1 stays as it was, and a later tap fetches again.
     */
    @Override
    public void initClassifyListBean(ClassifyListBean classifyListBean) {
        if (classifyListBean.isIsSuccess() && classifyListBean.getData() != null && classifyListBean.getData().size() > 0) {
            this.classifyListBean1 = classifyListBean;
            showQuesiotnBottomSheetList();
        }
    }

    @Override
    public void initSubjectListBean(SubJectListBean subJectListBean) {
        if (subJectListBean.isIsSuccess() && subJectListBean.getData() != null && subJectListBean.getData().size() > 0) {
            this.subJectListBean = subJectListBean;
            showSubjectBottomSheetList();
        }
    }

    //计算文件md5
    public String getFileMD5(File file) {
        // A missing path or a directory gives null. Any read or digest error also gives null after
        // printing the stack trace.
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
        // The digest is read as a positive number and written in base 32, so leading zero bytes
        // give no leading characters.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(32);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyValueUtils.unregisterAccountListener(UploadPictureFragment.this);
    }

    /**
     * Values chosen through KeyValueUtils go into the same path as other key-value selections, so
     * they land on the checked row.
     */
    @Override
    public void keyValue(KeyValuesBean keyValuesBean) {
        eidtClassifyBean(keyValuesBean);
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_upload;
    }


}
