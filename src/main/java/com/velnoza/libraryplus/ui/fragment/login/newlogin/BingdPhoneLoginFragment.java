/*
 * Lets a user who arrives with a WeixinUserModel bind a phone number by entering a phone and yzm
 * value that are handed to LoginPresent. Each click handler uses the presenter that initDate
 * creates, and the model that initView reads from the arguments is passed along unchanged. The
 * send-code button calls present.initSendCode and then starts an RxJava countdown. The countdown's
 * Disposable is kept in a field so that a restart or onDestroy can cancel it. Results arrive in
 * initLogin, which either opens BingdReadFragment or stores the user through AccountUtils.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Created through newInstenceFragment and passes itself as the ILoginView to LoginPresent, so the
 * presenter's results come back to the init* methods below.
 */
public class BingdPhoneLoginFragment extends BaseLoginFragment<LoginPresent> implements ILoginView {


    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.yzm_edit)
    EditText yzmEdit;
    @BindView(R.id.get_edit)
    QMUIAlphaTextView getEdit;
    @BindView(R.id.login_question)
    QMUIAlphaTextView loginQuestion;
    @BindView(R.id.login)
    QMUIRoundButton login;
    /**
     * Read from the arguments in initView and passed unchanged to present.initLogin; it stays null
     * if the arguments lack it.
     */
    private WeixinUserModel weixinUserModel;
    /**
     * Subscription of the running countdown; it is replaced on each sendCodeTime call and disposed
     * before a new one starts or when the fragment is destroyed.
     */
    private Disposable disposable;
    /**
     * Countdown length in seconds; the countdown emits Count + 1 values, from 60 down to 0.
     */
    public final  int Count=60;
    /**
     * Stores the model under the key "weixinUserModel", the same key initView reads back.
     */
    public static BingdPhoneLoginFragment newInstenceFragment(WeixinUserModel weixinUserModel){
        Bundle bundle=new Bundle();
        bundle.putSerializable("weixinUserModel",weixinUserModel);
        BingdPhoneLoginFragment fragment=new BingdPhoneLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public String setTitle() {
        return getStringRes(R.string.bing_phone);
    }

    @Override
    public void initDate() {
        // A fresh presenter is built each time; every click handler below calls methods on it.
        present=new LoginPresent(getBaseActivity(),this);
        present.init();
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initView() {
        weixinUserModel= (WeixinUserModel) getArguments().getSerializable("weixinUserModel");
        // A null model stops setup early, so the top bar divider is left as it was.
        if(weixinUserModel==null){
            return;
        }
        topbar.setBackgroundDividerEnabled(false);
    }

    @Override
    public void initClick() {
        loginQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSimpleBottomSheetList();
            }
        });


        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run phone first, then yzm, so only the first empty field's message shows;
                // the text is not trimmed, so spaces count as input.
                if(TextUtils.isEmpty(phoneEdit.getText().toString())){
                    getBaseActivity().showTosast(getStringRes(R.string.phone_input));
                    return;
                }
                if(TextUtils.isEmpty(yzmEdit.getText().toString())){
                    getBaseActivity().showTosast(getStringRes(R.string.yzm_input));
                    return;
                }
                present.initLogin(phoneEdit.getText().toString(),yzmEdit.getText().toString(),weixinUserModel);
            }
        });
        getEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(phoneEdit.getText().toString())){
                    getBaseActivity().showTosast(getStringRes(R.string.phone_input));
                    return;
                }
                // The countdown starts as soon as initSendCode returns, whatever that call's
                // outcome.
                present.initSendCode(phoneEdit.getText().toString());
                sendCodeTime();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bind_phone;
    }
    // Counts down from Count to 0 on the send-code button, keeping it disabled meanwhile
    public void sendCodeTime() {
        // Cancels a countdown that is still running, so two subscriptions never write to the
        // button at once.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        // interval(0, 1s) emits 0, 1, 2, … starting at once; take(61) stops after the 61st value,
        // and map turns index i into 60 - i, so the label reads 60, 59, … 0 over about one minute.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(Count + 1).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return Count-aLong;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   // Runs at subscription, before the first tick, so the button is
                                   // disabled and greyed at once; the Disposable is captured here
                                   // because subscribe(Observer) returns nothing.
                                   disposable = d;
                                   getEdit.setEnabled(false);
                                   getEdit.setTextColor(getBaseActivity().getResources().getColor(R.color.app_color_gray));
                               }

                               @Override
                               public void onNext(Long aLong) {
                                   // s_time_later is a format string filled with the remaining
                                   // seconds.
                                   getEdit.setText(String.format(getStringRes(R.string.s_time_later),aLong));
                               }

                               @Override
                               public void onError(Throwable e) {
                                   if(disposable!=null&&!disposable.isDisposed()){
                                       disposable.dispose();
                                   }

                               }

                               @Override
                               public void onComplete() {
                                   // After the final value of 0, the button gets back its black
                                   // colour, its enabled state and its original get_input label.
                                   if(disposable!=null&&!disposable.isDisposed()){
                                       disposable.dispose();
                                   }
                                   getEdit.setTextColor(getBaseActivity().getResources().getColor(R.color.app_color_black));
                                   getEdit.setEnabled(true);
                                   getEdit.setText(getStringRes(R.string.get_input));
                               }
                           }

                );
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
        // Status 0 moves on to BingdReadFragment with the user's id; any other status stores the
        // user as the logged-in member.
        if(userBean.getStatus()==0) {
            startFragment(BingdReadFragment.newInstenceFragment(userBean.getId()));
        }else {
            AccountUtils.writeLoginMember(getBaseActivity(),userBean);
        }
    }

    @Override
    public void initRankList(RankListBean rankListBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops later onNext or onComplete calls from touching the views of a
        // destroyed fragment.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        // The keyboard is hidden only when it is visible, with phoneEdit as the view it is
        // attached to.
        if (QMUIKeyboardHelper.isKeyboardVisible(getBaseActivity())) {
            QMUIKeyboardHelper.hideKeyboard(phoneEdit);
        }
    }

    @Override
    public void initWeixinUserModel(WeixinUserModel weixinUserModel) {

    }
    /**
     * Help sheet with two items whose tags equal their label text, which the click handler relies
     * on.
     */
    private void showSimpleBottomSheetList() {
        new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                .addItem(getStringRes(R.string.mobile_on), getStringRes(R.string.mobile_on))
                .addItem(getStringRes(R.string.cansle), getStringRes(R.string.cansle))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Each item's tag is its label, so comparing against the cancel label
                        // skips the call. ACTION_CALL dials directly, so the CALL_PHONE permission
                        // is asked for first.
                        if(!tag.equals(getString(R.string.cansle))){
                            callService();
                        }

                    }


                })
                .build()
                .show();
    }
}
