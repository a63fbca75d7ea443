/*
 * Shows and edits the signed-in user's profile through PersonInforPresent. initView first fills
 * the screen from the activity's stored user. Every onResume asks for a fresh copy, and
 * initPsersonInfor draws it and keeps it in userBean for the WeChat check. Binding WeChat and
 * changing the area are chains driven from the callbacks: authorize code to accessToken, token to
 * userinfo, profile to bindWx, and the area list to one picker per level, ending in changeAddress.
 * initApiResponse reloads the user after a successful write.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.CitysBean;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.module.WEiXinModel;
import com.velnoza.libraryplus.module.WeixinUserModel;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.IPersonInforView;
import com.velnoza.libraryplus.ui.adapter.SchoolsAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment;
import com.velnoza.libraryplus.ui.present.PersonInforPresent;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

import ezy.sdk3rd.social.AuthorizeSDK;
import ezy.sdk3rd.social.PlatformConfig;
import ezy.sdk3rd.social.sdk.OnCallback;

/**
 * 个人信息
 * The signed-in user's information: phone (→ PhoneChangeFragment), WeChat binding, area and the
 * education records (→ CommiteCollegeFragment to add, edit or delete one). Reloaded on every
 * resume, so changes made on those screens show on return.
 */
public class PersonSetFragment extends BaseToobarFragment<PersonInforPresent> implements IPersonInforView {

    @BindView(R.id.person_head)
    QMUIRadiusImageView personHead;
    @BindView(R.id.person_name)
    TextView personName;
    @BindView(R.id.phone_set)
    LinearLayout phoneSet;
    @BindView(R.id.person_phone)
    TextView personPhone;
    @BindView(R.id.weixin_set)
    LinearLayout weixinSet;
    @BindView(R.id.person_weixin)
    TextView personWeixin;
    @BindView(R.id.address_set)
    LinearLayout addressSet;
    @BindView(R.id.person_address)
    TextView personAddress;
    @BindView(R.id.school_add)
    QMUIAlphaTextView schoolAdd;
    @BindView(R.id.schools_recy)
    RecyclerView schoolsRecy;

    /**
     * The same placeholder app id that BaseDesFragment gives the share SDK; the secret has no value
     * anywhere in the project yet.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * Created in initView, before initClick sets the row listener on it. Swapping those two steps
     * would leave the adapter null there.
     */
    private SchoolsAdapter schoolsAdapter;
    /**
     * The latest user drawn on screen. It is null until a non-null user arrives, and the WeChat
     * row does nothing while it is null.
     */
    private UserBean userBean;
    /**
     * Every area in one flat list: provinces have ParentId 0, cities and counties point to their
     * parent's Id.
     */
    private List<CitysBean.DataBean> areaList;

    @Override
    public String setTitle() {
        return getStringRes(R.string.person_set_title);
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initDate() {
        // Built here because present.init() calls initView and initClick on this fragment.
        present = new PersonInforPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public void initView() {
        schoolsAdapter = new SchoolsAdapter(schoolsRecy);
        schoolsRecy.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        schoolsRecy.setAdapter(schoolsAdapter);
        // Registers the WeChat app id before the bind row can start authorize.
        PlatformConfig.useWeixin(WX_APP_ID);
        // The stored user is shown until GetUserInfo answers.
        initPsersonInfor(getBaseActivity().userBean);
    }

    @Override
    public void initClick() {
        phoneSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new PhoneChangeFragment());
            }
        });
        weixinSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an account without WeChat is bound.
                if (userBean == null || userBean.isWXBinded()) {
                    return;
                }
                AuthorizeSDK.authorize(getBaseActivity(), "weixin", new OnCallback<String>() {
                    @Override
                    public void onStarted(Activity activity) {

                    }

                    @Override
                    public void onCompleted(Activity activity) {

                    }

                    @Override
                    public void onSucceed(Activity activity, String code) {
                        // The one-time code goes to present.accessToken, and initWeixinToken and
                        // initWeixinUserModel carry the bind on from the answers.
                        present.accessToken(WX_APP_ID, WX_APP_SECRET, code);
                    }

                    @Override
                    public void onFailed(Activity activity, int code, String message) {
                        getBaseActivity().showTosast(getStringRes(R.string.weixin_authorize_fail));
                    }
                });
            }
        });
        addressSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area list is loaded once; initCitys opens the picker when it arrives.
                if (areaList == null) {
                    present.getAllArea();
                } else {
                    // Each tap starts again at the provinces (ParentId 0) with a fresh, empty
                    // choice list.
                    showAreaPicker(0, new ArrayList<CitysBean.DataBean>());
                }
            }
        });
        schoolAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null opens the form for a new record, while a row's item opens the form for that
                // record.
                startFragment(CommiteCollegeFragment.newInstenceFragment(null));
            }
        });
        schoolsAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                startFragment(CommiteCollegeFragment.newInstenceFragment(schoolsAdapter.getItem(position)));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on first show, so the stored user from initView is replaced as soon as the
        // answer comes.
        present.getUserInfor(getBaseActivity().getLocalUserId());
    }

    @Override
    public void initPsersonInfor(UserBean body) {
        // A null answer leaves the screen and userBean as they were.
        if (body == null) {
            return;
        }
        userBean = body;
        ImageLoaderManager.loadImage(this, body.getCoverImg(), R.drawable.avatar, personHead);
        personName.setText(body.getNickName());
        personPhone.setText(body.getPhone());
        personWeixin.setText(getStringRes(body.isWXBinded() ? R.string.weixin_binded : R.string.weixin_unbind));
        personAddress.setText(address(body));
        schoolsAdapter.setData(body.getSchools());
    }

    /**
     * Joins province, city and county with single spaces and skips empty parts. For example,
     * province P, an empty city and county C give "P C", and all-empty parts give an empty string.
     */
    private String address(UserBean body) {
        StringBuilder builder = new StringBuilder();
        for (String s : new String[]{body.getProvince(), body.getCity(), body.getCounty()}) {
            if (!TextUtils.isEmpty(s)) {
                if (builder.length() > 0) {
                    builder.append(" ");
                }
                builder.append(s);
            }
        }
        return builder.toString();
    }

    /**
     * Answer of Bind_WX and of ChangeAddress: the server message is shown, and on success the user
     * is loaded again.
     */
    @Override
    public void initApiResponse(ApiResponse body) {
        if (!TextUtils.isEmpty(body.getMessage())) {
            getBaseActivity().showTosast(body.getMessage());
        }
        if (body.getSuccess()) {
            present.getUserInfor(getBaseActivity().getLocalUserId());
        }
    }

    @Override
    public void initWeixinToken(WEiXinModel body) {
        // A missing token ends the bind with the authorize-failure toast.
        if (body == null || TextUtils.isEmpty(body.getAccess_token())) {
            getBaseActivity().showTosast(getStringRes(R.string.weixin_authorize_fail));
            return;
        }
        present.userinfo(body.getAccess_token(), body.getOpenid());
    }

    @Override
    public void initWeixinUserModel(WeixinUserModel body) {
        // Sends the profile's unionid, nickname, avatar URL and sex together with the local user
        // id.
        present.bindWx(getBaseActivity().getLocalUserId(), body.getUnionid(), body.getNickname(), body.getHeadimgurl(), body.getSex());
    }

    @Override
    public void initCitys(CitysBean body) {
        // A failed or empty answer keeps areaList null, so the next tap on the row fetches the
        // list again.
        if (body.isIsSuccess() && body.getData() != null && body.getData().size() > 0) {
            areaList = body.getData();
            showAreaPicker(0, new ArrayList<CitysBean.DataBean>());
        }
    }

    /**
     * One picker per level: province, then city, then county, each listing the children of the
     * area picked before. When the last pick has no children, the address is sent.
     */
    private void showAreaPicker(int parentId, final List<CitysBean.DataBean> chosen) {
        // Example: parentId 0 collects the provinces. Picking one with Id 11 adds it to chosen and
        // calls again with 11 to list its cities.
        final List<CitysBean.DataBean> options = new ArrayList<>();
        for (CitysBean.DataBean bean : areaList) {
            if (bean.getParentId() == parentId) {
                options.add(bean);
            }
        }
        // Stops when the level has no children or three levels have been chosen. The address is
        // sent only with at least a province and a city, and the county id is 0 when only two were
        // picked. A stop at the province level sends nothing.
        if (options.isEmpty() || chosen.size() == 3) {
            if (chosen.size() >= 2) {
                present.changeAddress(getBaseActivity().getLocalUserId(), chosen.get(0).getId(), chosen.get(1).getId(),
                        chosen.size() > 2 ? chosen.get(2).getId() : 0);
            }
            return;
        }
        // Every pick recurses with the same chosen list, so the list grows by one per level. A
        // picker closed without a pick leaves the list partial and sends nothing.
        OptionsPickerView<CitysBean.DataBean> picker = new OptionsPickerBuilder(getBaseActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first wheel counts, because each level is shown as a single-column
                // list.
                CitysBean.DataBean bean = options.get(options1);
                chosen.add(bean);
                showAreaPicker(bean.getId(), chosen);
            }
        })
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        picker.setPicker(options);
        picker.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_person_set;
    }
}
