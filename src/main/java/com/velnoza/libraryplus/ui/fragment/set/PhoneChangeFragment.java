/*
 * Changes the signed-in user's phone number in two steps. Asking for a code sends the number to
 * the presenter and starts a 60-second countdown on the button that was tapped. Confirming sends
 * phone, code and local user id to the presenter, and the presenter answers through
 * initChangePhone. The countdown's Disposable is the state that sendCodeTime and onDestroy share.
 * The phone value saved at confirm time is what gets stored when the change succeeds.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.IPhoneChangeView;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment;
import com.velnoza.libraryplus.ui.present.PhoneChangePresent;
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
 * 更换手机号
 * Sends a code to the new phone, then changes the user's phone with it. On success the stored
 * user gets the new phone and the screen closes.
 */
public class PhoneChangeFragment extends BaseToobarFragment<PhoneChangePresent> implements IPhoneChangeView {

    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.yzm_edit)
    EditText yzmEdit;
    @BindView(R.id.get_edit)
    QMUIAlphaTextView getEdit;
    @BindView(R.id.recerve_yzm)
    QMUIAlphaTextView recerveYzm;
    @BindView(R.id.finish)
    QMUIRoundButton finish;

    /**
     * Length of the resend countdown in seconds.
     */
    public final int Count = 60;
    /**
     * The running countdown subscription; null until the first countdown starts.
     */
    private Disposable disposable;
    /**
     * The phone sent with the change request, written to the stored user when it succeeds.
     */
    private String phone;

    @Override
    public String setTitle() {
        return getStringRes(R.string.phone_change_title);
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initDate() {
        // The presenter is built here with the activity and this view, so it must exist before
        // initClick's listeners can fire.
        present = new PhoneChangePresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initClick() {
        getEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number stops here with a toast, so no code is requested and the
                // countdown does not start.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.phone_input));
                    return;
                }
                present.initSendCode(phoneEdit.getText().toString());
                // The countdown starts as soon as the request is handed to the presenter, without
                // waiting for its reply.
                sendCodeTime();
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.phone_input));
                    return;
                }
                if (TextUtils.isEmpty(yzmEdit.getText().toString())) {
                    getBaseActivity().showTosast(getStringRes(R.string.yzm_input));
                    return;
                }
                // The number is captured before the request goes out, so initChangePhone stores
                // what was sent even if the field is edited while waiting.
                phone = phoneEdit.getText().toString();
                present.changePhone(phone, yzmEdit.getText().toString(), getBaseActivity().getLocalUserId());
            }
        });
        recerveYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSimpleBottomSheetList();
            }
        });
    }

    @Override
    public void initChangePhone(ApiResponse response) {
        // The server message is shown for failures and successes alike; an empty message shows
        // nothing.
        if (!TextUtils.isEmpty(response.getMessage())) {
            getBaseActivity().showTosast(response.getMessage());
        }
        if (response.getSuccess()) {
            UserBean userBean = getBaseActivity().userBean;
            // With no user in memory the change is still treated as done and the screen closes,
            // but nothing is written.
            if (userBean != null) {
                userBean.setPhone(phone);
                AccountUtils.writeLoginMember(getBaseActivity(), userBean);
            }
            popBackStack();
        }
    }

    /**
     * Customer-service sheet, as in SetFragment: calling asks for CALL_PHONE first.
     */
    private void showSimpleBottomSheetList() {
        new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                .addItem(getStringRes(R.string.mobile_on), getStringRes(R.string.mobile_on))
                .addItem(getStringRes(R.string.cansle), getStringRes(R.string.cansle))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // The item tag is the item's own text, so any choice other than the cancel
                        // text starts the call.
                        if (!tag.equals(getString(R.string.cansle))) {
                            callService();
                        }
                    }
                })
                .build().show();
    }

    public void sendCodeTime() {
        // A running countdown is stopped first, so two timers never write to the same label.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // interval fires at once and then every second; take(61) keeps ticks 0 to 60, which map
        // turns into 60, 59, ... 0. That is 61 labels over 60 seconds, after which onComplete
        // runs.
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
                        // onSubscribe runs on the calling thread before the first tick, so the
                        // button is greyed and disabled at once.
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
                        // On error the button is left disabled and its text is not reset.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        // Completion restores the red colour, enables the button and puts back the
                        // original label for a new request.
                        getEdit.setTextColor(getBaseActivity().getResources().getColor(R.color.app_color_red));
                        getEdit.setEnabled(true);
                        getEdit.setText(getStringRes(R.string.get_input));
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_phone_change;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here keeps later ticks from writing to the views of a destroyed
        // fragment.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (QMUIKeyboardHelper.isKeyboardVisible(getBaseActivity())) {
            QMUIKeyboardHelper.hideKeyboard(phoneEdit);
        }
    }
}
