/*
 * Runs a phone-and-code login screen. The user types a phone number and taps the code link. That
 * asks the presenter to send a code and starts a 60-second countdown that disables the link.
 * Tapping login then passes the library id, phone and code to LoginPresent, whose answer arrives
 * in initLogin: it either stores the account or opens BingdReadFragment with the user id. initView
 * turns the two policy titles in the footer text into clickable spans that open web pages, and the
 * help link offers a bottom sheet that can place a call. sendCodeTime and onDestroy share the
 * countdown's Disposable, so a running timer is cancelled when the fragment is destroyed.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.velnoza.libraryplus.ui.fragment.WebViewFragment;
import com.velnoza.libraryplus.ui.present.LoginPresent;
import com.velnoza.libraryplus.utils.AccountUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class LoginPhoneFragment extends BaseLoginFragment<LoginPresent> implements ILoginView {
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
    @BindView(R.id.look_read)
    QMUISpanTouchFixTextView lookRead;
    /**
     * Countdown length in seconds; sendCodeTime emits Count + 1 values, from Count down to 0.
     */
    public final int Count = 60;

    /**
     * Library id read from the arguments in initView and sent with every login request.
     */
    private int libId;

    /**
     * Stores libId in the arguments bundle under "libid", which initView reads back, so initView
     * relies on the fragment being created here.
     */
    public static LoginPhoneFragment newInstenceFragment(int libId) {
        Bundle bundle = new Bundle();
        bundle.putInt("libid", libId);
        LoginPhoneFragment loginFrament = new LoginPhoneFragment();
        loginFrament.setArguments(bundle);
        return loginFrament;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_new;
    }

    @Override
    public void initDate() {
        // The presenter gets this fragment as its ILoginView, so its results come back through the
        // overridden view callbacks below.
        present = new LoginPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public void initView() {
        // Falls back to 0 if the bundle lacks the key.
        libId = getArguments().getInt("libid", 0);
        topbar.setBackgroundDividerEnabled(false);
        // These colors must be set before SpannableString runs, because each span takes them in
        // its constructor.
        highlightTextNormalColor = ContextCompat.getColor(getContext(), R.color.app_color_gray);
        highlightTextPressedColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        highlightBgNormalColor = ContextCompat.getColor(getContext(), R.color.wihte);
        highlightBgPressedColor = ContextCompat.getColor(getContext(), R.color.wihte);
        // Lets the text view pass touches on to the clickable spans.
        lookRead.setMovementMethodDefault();
        lookRead.setText(SpannableString(getResources().getString(R.string.login_tip2)));
    }

    private int highlightTextNormalColor;
    private int highlightTextPressedColor;
    private int highlightBgNormalColor;
    private int highlightBgPressedColor;

    /**
     * Makes every occurrence of agreementTitle and privacyTitle in str an underlined, clickable
     * span. Each span opens its own web page. If neither marker occurs, the text is returned
     * unchanged.
     */
    public SpannableString SpannableString(String str) {
        SpannableString spannableStringBuilder = new SpannableString(str);
        String agreementTitle = "用户服务协议";
        // Each search starts where the previous match ended, so the loop stops once indexOf
        // returns -1; for example, a match at index 10 covers 10 to 16 (the six-character title),
        // and the next search starts at 16.
        int start = 0;
        while (true) {
            int to = start;
            int from=str.indexOf(agreementTitle,to);
            if(from>-1) {
                to=from+agreementTitle.length();
                start=to;
                // A new span is built for each match, since setting the same span object again
                // would move it rather than add a second one.
                QMUITouchableSpan normalTouchSpan = new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor,
                        highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        startFragment(WebViewFragment.newInstance("https://app.example/V1/Article/Index?type=user"));
                    }
                };
                normalTouchSpan.setIsNeedUnderline(true);
                spannableStringBuilder.setSpan(normalTouchSpan, from, to, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }else{
                break;
            }
        }
        String privacyTitle = "隐私政策";
        // Same scan for the privacy title, with its own counter so the search starts again at the
        // beginning of str.
        int start2 = 0;
        while (true) {
            int to = start2;
            int from=str.indexOf(privacyTitle,to);
            if(from>-1) {
                to=from+privacyTitle.length();
                start2=to;
                QMUITouchableSpan normalTouchSpan = new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor,
                        highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        startFragment(WebViewFragment.newInstance("https://app.example/V1/Article/Index?type=privacy"));
                    }
                };
                normalTouchSpan.setIsNeedUnderline(true);
                spannableStringBuilder.setSpan(normalTouchSpan, from, to, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }else{
                break;
            }
        }
        return spannableStringBuilder;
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
                // Checks the phone first, then the code, so the toast names the first empty field;
                // the request is sent only when both are filled.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.phone_input));
                } else if (TextUtils.isEmpty(yzmEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.yzm_input));
                } else {
                    present.initLogin(libId, phoneEdit.getText().toString(), yzmEdit.getText().toString());
                }
            }
        });
        getEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown starts right after the send request is issued, without waiting for
                // its outcome.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.phone_input));
                } else {
                    present.initSendCode(phoneEdit.getText().toString());
                    sendCodeTime();
                }
            }
        });
    }

    /**
     * Each item's tag equals its label, which lets the listener pick out the cancel item by
     * comparing the tag with the cansle string.
     */
    private void showSimpleBottomSheetList() {
        new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                .addItem(getStringRes(R.string.mobile_on), getStringRes(R.string.mobile_on))
                .addItem(getStringRes(R.string.cansle), getStringRes(R.string.cansle))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Tapping any item other than the cancel item places a call through the
                        // CALL intent, once CALL_PHONE is granted.
                        if (!tag.equals(getString(R.string.cansle))) {
                            callService();
                        }
                    }
                })
                .build().show();
    }

    /**
     * ILoginView callbacks that this phone login screen leaves empty.
     */
    @Override
    public void initWeixinToken(WEiXinModel model) {

    }

    @Override
    public void initWeixinUserModel(WeixinUserModel model) {

    }

    @Override
    public void initWeixinUser(UserBean model) {

    }


    @Override
    public void initRankList(RankListBean model) {

    }

    private Disposable disposable;

    public void sendCodeTime() {
        // Cancels a countdown still running from an earlier tap, so two timers never write the
        // same label.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Trace: interval emits 0, 1, 2 and so on, one second apart and starting at once; take(61)
        // stops after 0..60, and map turns these into 60, 59 … 0, so the label counts down from 60
        // and completes after about a minute. Values are observed on the main thread because
        // onNext changes the view.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(Count + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return Count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs when subscribe is called, before the first tick; the handle is
                        // saved so onDestroy and a later restart can cancel this timer.
                        disposable = d;
                        getEdit.setEnabled(false);
                        getEdit.setTextColor(getBaseActivity().getResources().getColor(R.color.app_color_gray));
                    }

                    @Override
                    public void onNext(Long aLong) {
                        getEdit.setText(String.format(getStringRes(R.string.s_time_later), aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Re-enables the link and restores its red color and original text so a
                        // new code can be requested.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        getEdit.setTextColor(getBaseActivity().getResources().getColor(R.color.app_color_red));
                        getEdit.setEnabled(true);
                        getEdit.setText(getStringRes(R.string.get_input));
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initLogin(UserBean model) {
        // A non-zero status stores the member through AccountUtils; status 0 instead opens
        // BingdReadFragment with the user's id.
        if (model.getStatus() != 0) {
            AccountUtils.writeLoginMember(getBaseActivity(), model);
        }else{
            startFragment(BingdReadFragment.newInstenceFragment(model.getId()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick touches the views after the fragment is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Hides the soft keyboard only if it is showing, using phoneEdit as the view it is taken
        // from.
        boolean keyboardShowing = QMUIKeyboardHelper.isKeyboardVisible(getBaseActivity());
        if (keyboardShowing) {
            QMUIKeyboardHelper.hideKeyboard(phoneEdit);
        }
    }
}
