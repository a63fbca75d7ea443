/*
 * Lets a user identified by an id pick a library, enter phone and yzm values, and submit them
 * through LoginPresent.bind_Auth. The library defaults to the one in AppConfigUtil. Tapping its
 * name asks the presenter for a list, which returns through initRankList, is kept in rankBeanList
 * and is offered as a bottom sheet. On submit, the displayed name is mapped back to an id through
 * that list, with the default library's id used when nothing matches. Login results arrive in
 * initLogin, which stores the member through AccountUtils.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import com.velnoza.libraryplus.ui.ABase.BaseActivity;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.ui.IView.ILoginView;
import com.velnoza.libraryplus.ui.present.LoginPresent;
import com.velnoza.libraryplus.utils.AccountUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class BingdReadFragment extends BaseLoginFragment<LoginPresent> implements ILoginView {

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
    private WeixinUserModel weixinUserModel;
    /**
     * Default selection built in initView from the app configuration; its id is the fallback
     * passed to bind_Auth.
     */
    private RankBean college;
    /**
     * Read from the arguments and passed unchanged to bind_Auth.
     */
    private int userId;
    /**
     * Last list accepted by initRankList; it stays null until a successful, non-empty response
     * arrives and is kept across later picks.
     */
    private List<RankBean> rankBeanList;
    /**
     * Stores userId under the key "userId", which initView reads back.
     */
    public static BingdReadFragment newInstenceFragment(int userId){
        Bundle    bundle=new Bundle();
        bundle.putInt("userId",userId);
        BingdReadFragment    fragment=new BingdReadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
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
        // Also creates the presenter that every click handler below uses.
        topbar.setBackgroundDividerEnabled(false);
        present=new LoginPresent(getBaseActivity(),this);
        present.init();
    }

    @Override
    public void initView() {
        // Without arguments, userId stays 0 and no default library is built.
        if(getArguments()==null){
            return;
        }
        userId=getArguments().getInt("userId");
        // The default library's name is the label shown until the user picks another entry.
        college=new RankBean();
        college.setName(AppConfigUtil.getLibraryName(getBaseActivity()));
        college.setId(AppConfigUtil.getLibraryId(getBaseActivity()));
        collegeChoose.setText(college.getName());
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
                // Only requests the list; the sheet opens later, from initRankList.
                present.iniChooseCollege();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run library, then phone, then yzm, and only the first empty field's
                // message shows; the yzm field reports pd_input.
                if(TextUtils.isEmpty(collegeChoose.getText().toString())){
                    getBaseActivity().showTosast(getStringRes(R.string.college_choose));
                    return;
                }
                if(TextUtils.isEmpty(phoneEdit.getText().toString())){
                    getBaseActivity().showTosast(getStringRes(R.string.phone_input));
                    return;
                }
                if(TextUtils.isEmpty(yzmEdit.getText().toString())){
                    getBaseActivity().showTosast(getStringRes(R.string.pd_input));
                    return;
                }
                // When a list is loaded, the id is found by matching the displayed name.
                if(rankBeanList!=null&&rankBeanList.size()>0){
                    // The first name match wins. For example, with entries A (id 3) and B (id 7)
                    // and the label showing B, bind_Auth receives 7.
                    for(RankBean b:rankBeanList){
                      if(collegeChoose.getText().toString().equals(b.getName())){
                          present.bind_Auth(b.getId(),phoneEdit.getText().toString(),yzmEdit.getText().toString(),userId);
                          return;
                      }
                    }
                }
                // No list loaded, or no entry matches: the displayed name is the configured
                // library, so its configured id is used.
                present.bind_Auth(college.getId(),phoneEdit.getText().toString(),yzmEdit.getText().toString(),userId);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bind_read;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initWeixinToken(WEiXinModel weiXinModel) {

    }

    @Override
    public void initWeixinUser(UserBean userBean) {

    }

    @Override
    public void initLogin(UserBean userBean) {
        // A null result is ignored, and the user stays on this screen.
        if(userBean!=null) {
            BaseActivity activity = getBaseActivity();
            AccountUtils.writeLoginMember(activity, userBean);
            // LoaginActivity closes on the login. On MainActivity the main tabs replace the login
            // screens, as ScanLoginPhoneFragment does for a bound user.
            if (activity instanceof MainActivity) {
                // Popping with a null name and the inclusive flag clears the whole back stack
                // before MainFragment is started.
                activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                activity.startFragment(new MainFragment());
            }
        }
    }

    @Override
    public void initRankList(RankListBean rankListBean) {
        // A failed or empty response leaves rankBeanList unchanged and opens no sheet.
        if(rankListBean.isIsSuccess()){
            if(rankListBean.getData()!=null&&rankListBean.getData().size()>0){
                rankBeanList=rankListBean.getData();
                showCollegeBottomSheetList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This screen has no countdown, so only the keyboard needs handling.
        if (QMUIKeyboardHelper.isKeyboardVisible(getBaseActivity())) {
            QMUIKeyboardHelper.hideKeyboard(phoneEdit);
        }
    }

    @Override
    public void initWeixinUserModel(WeixinUserModel weixinUserModel) {

    }
    private void showSimpleBottomSheetList() {
        new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                .addItem(getStringRes(R.string.mobile_on), getStringRes(R.string.mobile_on))
                .addItem(getStringRes(R.string.cansle), getStringRes(R.string.cansle))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        if(!tag.equals(getString(R.string.cansle))){
                            callService();
                        }

                    }


                })
                .build()
                .show();
    }
    private void showCollegeBottomSheetList() {
        if(rankBeanList==null){
            present.iniChooseCollege();
            return;
        }
        QMUIBottomSheet.BottomListSheetBuilder builder=new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
        for(RankBean b:rankBeanList){
            // Only entries with a non-zero getIsAutoAuth() are offered, but every entry stays in
            // rankBeanList for the name lookup at login.
            if(b.getIsAutoAuth()!=0) {
                builder.addItem(b.getName());
            }
        }
        builder.setTitleBottom("取消");
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                // A tag equal to the literal passed to setTitleBottom keeps the current label. Any
                // other tag is an entry name; it becomes the label that the login handler maps
                // back to an id.
                if(!tag.equals("取消")){
                    collegeChoose.setText(tag);
                }
            }
        });
        builder.build().show();
    }
}
