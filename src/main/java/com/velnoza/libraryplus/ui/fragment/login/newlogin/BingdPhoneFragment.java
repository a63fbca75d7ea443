/*
 * Collects a phone number and the yzmEdit value and submits them, together with the libraryId and
 * userKey arguments, through BindPresent.authBind_PhoneByCode. The code button checks the phone
 * field, asks BindPresent to send a code and starts a 60-second countdown that disables the
 * button. BindPresent reports back through initLogin, which stores any returned user with
 * AccountUtils. sendCodeTime and onDestroy share one Disposable, so only one countdown runs at a
 * time and it is stopped when the fragment is destroyed.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.ui.IView.IBindView;
import com.velnoza.libraryplus.ui.present.BindPresent;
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

public class BingdPhoneFragment extends BaseLoginFragment<BindPresent> implements IBindView {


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
     * Read in initDate; libraryId falls back to 0 when the key is absent.
     */
    private int libraryId;
    private String userKey;

    public static BingdPhoneFragment newInstenceFragment(int libraryId, String userKey) {
        Bundle bundle = new Bundle();
        bundle.putInt("libraryId", libraryId);
        bundle.putString("userKey", userKey);
        BingdPhoneFragment bingdPhoneFragment = new BingdPhoneFragment();
        bingdPhoneFragment.setArguments(bundle);
        return bingdPhoneFragment;
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.bing_phone);
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initDate() {
        present = new BindPresent(getBaseActivity(), this);
        present.init();
        if (getArguments() == null) {
            popBackStack();
        }
        libraryId = getArguments().getInt("libraryId", 0);
        userKey = getArguments().getString("userKey");
    }

    @Override
    public void initView() {
        // Turns off the divider that BaseLoginFragment enables when isShowBack returns true.
        topbar.setBackgroundDividerEnabled(false);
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
                // Both fields must be non-empty before the request is sent; each missing field
                // shows its own toast and stops the click.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.phone_input));
                    return;
                }
                if (TextUtils.isEmpty(yzmEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.yzm_input));
                    return;
                }
                present.authBind_PhoneByCode(libraryId, phoneEdit.getText().toString(), yzmEdit.getText().toString(), userKey);
            }
        });
        getEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.phone_input));
                    return;
                }
                // The countdown starts as soon as the request is issued, without waiting for its
                // outcome.
                present.initSendCode(phoneEdit.getText().toString());
                sendCodeTime();
            }
        });
    }

    /**
     * A two-item sheet whose tags equal their labels. "Cancel" only closes the sheet. The other
     * item places a call with ACTION_CALL, which dials directly instead of opening the dialer, once
     * CALL_PHONE is granted.
     */
    private void showSimpleBottomSheetList() {
        new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                .addItem(getStringRes(R.string.mobile_on), getStringRes(R.string.mobile_on))
                .addItem(getStringRes(R.string.cansle), getStringRes(R.string.cansle))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        if (tag.equals(getString(R.string.cansle))) {

                        } else {
                            callService();
                        }
                    }
                })
                .build()
                .show();
    }

    private Disposable disposable;
    /**
     * Countdown length in seconds; take(Count + 1) lets through Count + 1 ticks.
     */
    public final int Count = 60;


    public void sendCodeTime() {
        // Disposing a running countdown first makes a second tap restart from 60 instead of
        // running two timers on the same button.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // interval emits 0, 1, 2 ... one second apart, starting at once. take(61) stops after the
        // value 60, and the map turns the values into 60, 59 ... 0, so the label counts down to 0
        // before onComplete restores the button.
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
                        // Keeps the handle so a restart or onDestroy can stop this countdown.
                        disposable = d;
                        getEdit.setEnabled(false);
                        getEdit.setTextColor(getBaseActivity().getResources().getColor(R.color.app_color_gray));
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick is delivered on the main thread because of observeOn, which is
                        // needed because interval ticks off the main thread and this callback
                        // updates a view.
                        getEdit.setText(String.format(getStringRes(R.string.s_time_later), aLong));
                    }


                    @Override
                    public void onError(Throwable e) {
                        if (disposable == null || disposable.isDisposed()) {
                        } else {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Once 0 has been shown, the button is re-enabled in red with its original
                        // label.
                        if (disposable == null || disposable.isDisposed()) {
                        } else {
                            disposable.dispose();
                        }
                        getEdit.setTextColor(getBaseActivity().getResources().getColor(R.color.app_color_red));
                        getEdit.setEnabled(true);
                        getEdit.setText(getStringRes(R.string.get_input));
                    }
                });


    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bind_phone;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initLogin(UserBean me) {
        // A null user is ignored; any other user is written as the logged-in member.
        if (me != null) {
            AccountUtils.writeLoginMember(getBaseActivity(), me);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates views after destruction; the keyboard is
        // hidden only when it is showing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (QMUIKeyboardHelper.isKeyboardVisible(getBaseActivity())) {
            QMUIKeyboardHelper.hideKeyboard(phoneEdit);
        }
    }
}
