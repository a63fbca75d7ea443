/*
 * Reader-account login screen. The user picks a library and fills both text fields, and
 * LoginPresent answers through the ILoginView callbacks, which either store the user or move on to
 * a phone-binding screen. WeChat sign-in runs as a chain of calls. onSucceed passes the code to
 * present.accessToken, initWeixinToken passes the token and openid to present.userinfo, and
 * initWeixinUserModel keeps the profile and passes it to present.loginWeiXin. The library list is
 * fetched only when the chooser is tapped. From then on, chosenCollege matches the shown name
 * against that list.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.module.RankBean;
import com.velnoza.libraryplus.module.RankListBean;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.module.WEiXinModel;
import com.velnoza.libraryplus.module.WeixinUserModel;
import com.velnoza.libraryplus.ui.IView.ILoginView;
import com.velnoza.libraryplus.ui.present.LoginPresent;
import com.velnoza.libraryplus.utils.AccountUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

import ezy.sdk3rd.social.AuthorizeSDK;
import ezy.sdk3rd.social.PlatformConfig;
import ezy.sdk3rd.social.sdk.OnCallback;

/**
 * 读者证登录
 * Root screen of LoaginActivity: reader-account login of the chosen library (Auth). It also leads
 * on to phone login and to WeChat sign-in. Any login that stores the user closes LoaginActivity.
 */
public class LoginReadFragment extends BaseLoginFragment<LoginPresent> implements ILoginView {

    /**
     * Its text alone decides the chosen library: chosenCollege matches on it, and the library
     * sheet writes the picked name into it.
     */
    @BindView(R.id.college_choose)
    TextView collegeChoose;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.yzm_edit)
    EditText yzmEdit;
    @BindView(R.id.login_question)
    QMUIAlphaTextView loginQuestion;
    @BindView(R.id.login)
    QMUIRoundButton login;
    @BindView(R.id.login_phone)
    QMUIAlphaTextView loginPhone;
    @BindView(R.id.login_weixin)
    QMUIAlphaTextView loginWeixin;

    /**
     * The same placeholder app id that BaseDesFragment gives the share SDK; the secret has no value
     * anywhere in the project yet.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * The library from AppConfigUtil. It counts as the choice only while rankBeanList is null or
     * empty.
     */
    private RankBean college;
    /**
     * Null until the first successful non-empty list arrives. Each later one replaces it whole.
     */
    private List<RankBean> rankBeanList;
    /**
     * The WeChat profile of the sign-in in progress; BingdPhoneLoginFragment needs it when the
     * WeChat account has no phone yet.
     */
    private WeixinUserModel weixinUserModel;

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.login);
    }

    @Override
    public void initDate() {
        topbar.setBackgroundDividerEnabled(false);
        // present.init() calls back initView and then initClick on this fragment, so both run from
        // here.
        present = new LoginPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public void initView() {
        // As in BingdReadFragment: the configured library is shown and used until a list is loaded.
        college = new RankBean();
        college.setName(AppConfigUtil.getLibraryName(getBaseActivity()));
        college.setId(AppConfigUtil.getLibraryId(getBaseActivity()));
        collegeChoose.setText(college.getName());
        // Registers the app id with the social SDK before the WeChat button can start authorize.
        PlatformConfig.useWeixin(WX_APP_ID);
    }

    @Override
    public void initClick() {
        loginQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSimpleBottomSheetList();
            }
        });
        collegeChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the library list. initRankList keeps it and opens the chooser.
                present.iniChooseCollege();
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: library label, first field, second field. The first
                // empty one shows its toast and stops the login.
                if (TextUtils.isEmpty(collegeChoose.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.college_choose));
                    return;
                }
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.phone_input));
                    return;
                }
                if (TextUtils.isEmpty(yzmEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.pd_input));
                    return;
                }
                // A loaded list with no entry of the shown name sends nothing, as in BingdReadFragment.
                RankBean bean = chosenCollege();
                if (bean != null) {
                    present.initLoginRead(bean.getId(), phoneEdit.getText().toString(), yzmEdit.getText().toString());
                }
            }
        });
        loginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RankBean bean = chosenCollege();
                // Phone login never stops on a missing match. It falls back to the configured
                // library's id.
                startFragment(LoginPhoneFragment.newInstenceFragment(bean == null ? college.getId() : bean.getId()));
            }
        });
        loginWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code comes back through onSucceed; LoaginActivity forwards the SDK's result.
                AuthorizeSDK.authorize(getBaseActivity(), "weixin", new OnCallback<String>() {
                    @Override
                    public void onStarted(Activity activity) {

                    }

                    @Override
                    public void onCompleted(Activity activity) {

                    }

                    @Override
                    public void onSucceed(Activity activity, String code) {
                        // The id and secret travel with the one-time code, and initWeixinToken
                        // continues from the answer.
                        present.accessToken(WX_APP_ID, WX_APP_SECRET, code);
                    }

                    @Override
                    public void onFailed(Activity activity, int code, String message) {
                        getBaseActivity().showTosast(getStringRes(R.string.weixin_authorize_fail));
                    }
                });
            }
        });
    }

    /**
     * The library whose name is shown: with a list loaded, the entry of that name (null if none
     * matches); without one, the configured library.
     */
    private RankBean chosenCollege() {
        // Example: the list holds A and B and the label still shows the configured name C. The
        // result is null, so the login button sends nothing and phone login uses college's id.
        if (rankBeanList != null && rankBeanList.size() > 0) {
            for (RankBean b : rankBeanList) {
                // Exact, case-sensitive match of the label against each name. If names repeat, the
                // first equal entry wins.
                if (collegeChoose.getText().toString().equals(b.getName())) {
                    return b;
                }
            }
            return null;
        }
        return college;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_read;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initLogin(UserBean userBean) {
        // A null answer is ignored and no message is shown.
        if (userBean == null) {
            return;
        }
        // A reader account with no phone yet binds one first (AuthBind_PhoneByCode with the
        // account's key); BingdPhoneFragment stores the user when that succeeds.
        if (TextUtils.isEmpty(userBean.getPhone()) && userBean.getAuthInfo() != null) {
            startFragment(BingdPhoneFragment.newInstenceFragment(userBean.getLibraryId(), userBean.getAuthInfo().getUserKey()));
        } else {
            // Also reached when the phone is empty but AuthInfo is null. Such a user is stored
            // without binding a phone.
            AccountUtils.writeLoginMember(getBaseActivity(), userBean);
        }
    }

    @Override
    public void initWeixinToken(WEiXinModel weiXinModel) {
        // A missing token ends the chain here with the same toast as a failed authorize.
        if (weiXinModel == null || TextUtils.isEmpty(weiXinModel.getAccess_token())) {
            getBaseActivity().showTosast(getStringRes(R.string.weixin_authorize_fail));
            return;
        }
        present.userinfo(weiXinModel.getAccess_token(), weiXinModel.getOpenid());
    }

    @Override
    public void initWeixinUserModel(WeixinUserModel weixinUserModel) {
        // Kept before loginWeiXin so that a later initWeixinUser can hand the profile on to phone
        // binding.
        this.weixinUserModel = weixinUserModel;
        present.loginWeiXin(weixinUserModel);
    }

    @Override
    public void initWeixinUser(UserBean userBean) {
        // getBaseActivity() is null once the fragment is detached, so a late answer is dropped.
        if (userBean == null || getBaseActivity() == null) {
            return;
        }
        // No phone yet: bind one to the WeChat account. Otherwise the same rule as the other
        // logins: status 0 still needs a reader binding, any other status is stored.
        if (TextUtils.isEmpty(userBean.getPhone())) {
            startFragment(BingdPhoneLoginFragment.newInstenceFragment(weixinUserModel));
        } else if (userBean.getStatus() == 0) {
            startFragment(BingdReadFragment.newInstenceFragment(userBean.getId()));
        } else {
            AccountUtils.writeLoginMember(getBaseActivity(), userBean);
        }
    }

    @Override
    public void initRankList(RankListBean rankListBean) {
        // A failed or empty answer leaves rankBeanList as it was and shows no sheet, so tapping
        // the chooser fetches again.
        if (rankListBean.isIsSuccess()) {
            if (rankListBean.getData() != null && rankListBean.getData().size() > 0) {
                rankBeanList = rankListBean.getData();
                showCollegeBottomSheetList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (QMUIKeyboardHelper.isKeyboardVisible(getBaseActivity())) {
            QMUIKeyboardHelper.hideKeyboard(phoneEdit);
        }
    }

    private void showSimpleBottomSheetList() {
        new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                .addItem(getStringRes(R.string.mobile_on), getStringRes(R.string.mobile_on))
                .addItem(getStringRes(R.string.cansle), getStringRes(R.string.cansle))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Each item's tag is its own text, so every item except cancel calls the
                        // service.
                        if (!tag.equals(getString(R.string.cansle))) {
                            callService();
                        }
                    }
                })
                .build()
                .show();
    }

    private void showCollegeBottomSheetList() {
        // Normally set by initRankList before this runs. The null branch fetches the list instead
        // of showing an empty sheet.
        if (rankBeanList == null) {
            present.iniChooseCollege();
            return;
        }
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
        for (RankBean b : rankBeanList) {
            // Only libraries that take reader accounts can be picked, as in BingdReadFragment.
            if (b.getIsAutoAuth() != 0) {
                builder.addItem(b.getName());
            }
        }
        builder.setTitleBottom("取消");
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                // Library items carry their name as tag, so the picked name goes straight into the
                // label that chosenCollege reads.
                if (!tag.equals("取消")) {
                    collegeChoose.setText(tag);
                }
            }
        });
        builder.build().show();
    }
}
