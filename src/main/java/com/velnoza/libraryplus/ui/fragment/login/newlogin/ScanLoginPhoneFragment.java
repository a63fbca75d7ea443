/*
 * Drives a phone-number-and-code login for one library: the library id comes from the fragment
 * arguments, the user types a phone number and a code, and LoginPresent sends the code and
 * performs the login, then calls back into initLogin. Asking for a code starts a 60-second
 * countdown on the code button. The countdown is held in one shared Disposable, which a new
 * request and onDestroy both cancel. The agreement text gets clickable underlined spans that open
 * web pages, and the help link opens a bottom sheet that can place a call. The login result
 * decides between the main screen and a binding screen.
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
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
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

public class ScanLoginPhoneFragment extends BaseLoginFragment<LoginPresent> implements ILoginView {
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

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_new;
    }
    @BindView(R.id.look_read)
    QMUISpanTouchFixTextView lookRead;
    private Disposable disposable;
    /**
     * Countdown length in seconds; sendCodeTime emits Count + 1 values, from 60 down to 0.
     */
    public final int Count = 60;
    /**
     * Span colors used by SpannableString; they stay 0, which is transparent, until initView fills
     * them, so they must be set before any span is built.
     */
    private int highlightTextNormalColor;
    private int highlightTextPressedColor;
    private int highlightBgNormalColor;
    /**
     * Read from the arguments in initView and sent with every login request.
     */
    private int libId;
    private int highlightBgPressedColor;

    /**
     * Stores the id under "libid", the key that initView reads back.
     */
    public static ScanLoginPhoneFragment newInstenceFragment(int libId) {
        Bundle args = new Bundle();
        args.putInt("libid", libId);
        ScanLoginPhoneFragment fragment = new ScanLoginPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.login);
    }

    @Override
    public void initDate() {
        // The click listeners from initClick call present, so it has to exist before any click
        // arrives.
        present = new LoginPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public void initView() {
        // Falls back to 0 when no "libid" argument was stored.
        libId = getArguments().getInt("libid", 0);
        topbar.setBackgroundDividerEnabled(false);
        highlightTextNormalColor = ContextCompat.getColor(getContext(), R.color.app_color_gray);
        highlightTextPressedColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        highlightBgNormalColor = ContextCompat.getColor(getContext(), R.color.wihte);
        highlightBgPressedColor = ContextCompat.getColor(getContext(), R.color.wihte);
        // Lets touches on the text reach the touchable spans, so the links built below respond to
        // clicks.
        lookRead.setMovementMethodDefault();

        // Must come after the color lookups above, because SpannableString passes those fields to
        // each span.
        lookRead.setText(SpannableString(getResources().getString(R.string.login_tip2)));
    }

    // Turns every occurrence of the user agreement and privacy policy titles into an underlined link.
    public SpannableString SpannableString(String text) {

        SpannableString spanString = new SpannableString(text);
        int privacyIndex = 0;
        int userIndex = 0;
        while (true) {
            // Each search starts where the last match ended, so every occurrence gets its own
            // span, and the loop stops once indexOf returns -1. Example: a match at index 10 gives
            // the span [10, 16), and the next search starts at 16.
            userIndex = text.indexOf("用户服务协议", userIndex);
            if (userIndex > -1) {
                int start = userIndex;
                int end = userIndex + 6;
                userIndex = end;
                QMUITouchableSpan span = new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        startFragment(WebViewFragment.newInstance("https://library.example/V1/Article/Index?type=user"));
                    }
                };
                span.setIsNeedUnderline(true);
                // INCLUSIVE_EXCLUSIVE: text inserted at the start of the link joins the span, and
                // text inserted at its end does not.
                spanString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        // Same scan for the second title, whose length is 4. Here privacyIndex is advanced after the
        // span is set; either order works because start and end are already captured.
        while (true) {
            privacyIndex = text.indexOf("隐私政策", privacyIndex);
            if (privacyIndex > -1) {
                int start = privacyIndex;
                int end = privacyIndex + 4;
                QMUITouchableSpan span = new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        startFragment(WebViewFragment.newInstance("https://library.example/V1/Article/Index?type=privacy"));
                    }
                };
                span.setIsNeedUnderline(true);
                spanString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                privacyIndex = end;
            } else {
                break;
            }
        }
        return spanString;
    }
    @Override
    public void initClick() {
        loginQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSimpleBottomSheetList();
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only emptiness is checked. The phone is checked first, so when both fields are
                // empty only the phone prompt appears.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.phone_input));
                    return;
                } else if (TextUtils.isEmpty(yzmEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.yzm_input));
                    return;
                } else {
                    present.initLogin(libId, phoneEdit.getText().toString(), yzmEdit.getText().toString());
                }
            }
        });
        getEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.phone_input));
                    return;
                }
                // The countdown starts as soon as the request is handed to the presenter, without
                // waiting for a reply.
                present.initSendCode(phoneEdit.getText().toString());
                sendCodeTime();
            }
        });
    }

    /**
     * Offers two items, phone help and cancel. Each item's tag is the same as its label.
     */
    private void showSimpleBottomSheetList() {
        (new QMUIBottomSheet.BottomListSheetBuilder((getActivity()))).addItem(getStringRes(R.string.mobile_on), getStringRes(R.string.mobile_on)).addItem(getStringRes(R.string.cansle), getStringRes(R.string.cansle)).setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            // Each item's tag is its own label, so any item other than cancel places the call.
            // ACTION_CALL dials without the dialer's confirmation, so CALL_PHONE is asked for
            // first; if it is denied, a toast is shown and nothing is dialled.
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                if (!tag.equals(getString(R.string.cansle))) {
                    callService();
                }

            }
        }).build().show();
    }

    /**
     * Any countdown still running is cancelled first, so two timers never write to the button.
     * interval(0, 1s) emits 0, 1, 2, … starting at once, take(61) keeps 0..60, and map turns these
     * into 60..0. The label therefore shows 60 immediately and 0 after sixty seconds, and then
     * onComplete restores the button.
     */
    public void sendCodeTime() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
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
                        // Kept so that a later sendCodeTime or onDestroy can cancel this
                        // countdown. The button stays disabled until onComplete.
                        disposable = d;
                        getEdit.setEnabled(false);
                        getEdit.setTextColor(getBaseActivity().getResources().getColor(R.color.app_color_gray));

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Runs on the main thread because of observeOn. s_time_later receives the
                        // remaining seconds, for example 45 about fifteen seconds in.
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
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        // Gives the button back its color, its enabled state and its original
                        // label, so a new code can be requested.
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
    public void initLogin(UserBean userBean) {


        // A non-zero status stores the user on the activity and through AccountUtils, then
        // replaces this screen with MainFragment. Status 0 opens BingdReadFragment with the user's
        // id through plain startFragment.
        if (userBean.getStatus() != 0) {
            getBaseActivity().userBean = userBean;
            AccountUtils.writeLoginMember(getBaseActivity(), userBean);
            startFragmentAndDestroyCurrent(new MainFragment());
        } else {
            startFragment(BingdReadFragment.newInstenceFragment(userBean.getId()));

        }

    }

    /**
     * The WeChat and rank callbacks of ILoginView have no effect on this screen.
     */
    @Override
    public void initWeixinToken(WEiXinModel model) {

    }

    @Override
    public void initWeixinUser(UserBean userBean) {

    }

    @Override
    public void initWeixinUserModel(WeixinUserModel model) {

    }

    @Override
    public void initRankList(RankListBean bean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no later tick touches the destroyed views.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Hides the soft keyboard when it is still showing as the screen goes away.
        if (QMUIKeyboardHelper.isKeyboardVisible(getBaseActivity()))
            QMUIKeyboardHelper.hideKeyboard(phoneEdit);
    }


    @Override
    public boolean isShowBack() {
        // Asks the base screen to show a back control.
        return true;
    }

}
