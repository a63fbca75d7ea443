/*
 * Runs the settings menu: each row set up in initDate pushes a sub-screen, shows a dialog or
 * bottom sheet, or starts a version check over HttpManager. The fragment registers as an account
 * listener in initDate and unregisters in onDestroy, so a login reaching onLogin reveals the
 * logout row that initDate hid when no user was present. An update goes from the server's
 * VersionModel through a version comparison to a cached dialog, then a storage permission request,
 * and only then to UpDateManager. Logout asks for confirmation, clears the stored member and
 * restarts MainActivity.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.module.VersionModel;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment;
import com.velnoza.libraryplus.utils.AccountUtils;
import com.velnoza.libraryplus.utils.UpDateManager;
import com.velnoza.libraryplus.utils.promiss.RxPermissions;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.functions.Consumer;

public class SetFragment extends BaseToobarFragment implements AccountUtils.OnAccountListener {


    @BindView(R.id.video_play_set)
    LinearLayout videoPlaySet;
    @BindView(R.id.mine_information_set)
    LinearLayout mineInformationSet;
    @BindView(R.id.kefu_center)
    LinearLayout kefuCenter;
    @BindView(R.id.mine_question)
    LinearLayout mineQuestion;
    @BindView(R.id.user_and_scrit)
    LinearLayout userAndScrit;
    @BindView(R.id.mine_about)
    LinearLayout mineAbout;
    @BindView(R.id.check_update)
    LinearLayout checkUpdate;
    @BindView(R.id.login_out)
    LinearLayout loginOut;
    /**
     * Built on the first update dialog and reused by later calls; its content is filled in only at
     * that first build.
     */
    private QMUIDialog qmuiDialog;

    @Override
    public String setTitle() {
        return getStringRes(R.string.mine_set);
    }

    /**
     * Called through AccountUtils while this fragment is registered, and it undoes the hiding done
     * in initDate when a user logs in later.
     */
    @Override
    public void onLogin(UserBean userBean) {
        loginOut.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void initDate() {
        // Registered first, so account events during this screen's life reach onLogin; it pairs
        // with the unregister in onDestroy.
        AccountUtils.registerAccountListener(this);
        // The logout row is only hidden here, and only onLogin shows it again.
        if (getBaseActivity().userBean == null) {
            loginOut.setVisibility(View.GONE);
        }
        mineInformationSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user the tap calls initAttestation on the activity instead of opening
                // the personal settings screen.
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    startFragment(new PersonSetFragment());
                }
            }
        });
        videoPlaySet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new PlaySetFragment());
            }
        });
        kefuCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSimpleBottomSheetList();
            }
        });
        mineQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new QuestionFragment());
            }
        });
        userAndScrit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new UserScritFragment());
            }
        });
        mineAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new AboutFragment());
            }
        });
        checkUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current app version from QMUIPackageHelper is sent with the request.
                // onSuccess still checks the returned version locally and shows the dialog only
                // when getCheckVersion returns true, so otherwise a successful reply shows
                // nothing.
                HttpManager.getInstance().GetNewVersion(new HttpSubscriber<>(new SubscriberOnNextListener<VersionModel>() {
                    @Override
                    public void onSuccess(VersionModel versionModel) {
                        if (QMUIPackageHelper.getCheckVersion(getBaseActivity(), versionModel.getVersion())) {
                            showDialogNewVersion(versionModel);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A null or empty error message is dropped instead of being shown as a
                        // blank toast.
                        if (!TextUtils.isEmpty(msg)) {
                            getBaseActivity().showTosast(msg);
                        }
                    }
                }), QMUIPackageHelper.getAppVersion(getBaseActivity()));
            }
        });
        loginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoginOut();
            }
        });


    }

    public void showDialogNewVersion(VersionModel versionModel) {
        // The view tree, texts and listeners are set up only when no dialog exists yet; later
        // calls just show the cached dialog.
        if (qmuiDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.item_update_version, null);
            qmuiDialog = new QMUIDialog(getBaseActivity());
            qmuiDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            TextView msg = view.findViewById(R.id.upload_version_content);
            TextView version = view.findViewById(R.id.version);
            version.setText(versionModel.getVersion());
            // Falls back to the version_app format string filled with the version when the update
            // notes are null or empty. For example, empty notes with version 2.1 show that
            // template with 2.1 in it.
            msg.setText(TextUtils.isEmpty(versionModel.getUpdateContent()) ?
                    String.format(getString(R.string.version_app), versionModel.getVersion()) : versionModel.getUpdateContent());

            TextView cansle = view.findViewById(R.id.cansle);
            TextView upload = view.findViewById(R.id.upload);
            cansle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qmuiDialog.dismiss();
                }
            });
            upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed first, and the download starts only after the
                    // permission result arrives.
                    qmuiDialog.dismiss();
                    new RxPermissions(SetFragment.this).request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // On true the update runs with the VersionModel captured when the
                            // dialog was built; on false no update starts and a fixed toast is
                            // shown.
                            if (aBoolean) {
                                UpDateManager.newInstance(getBaseActivity()).initUpdate(versionModel);
                            } else {
                                getBaseActivity().showTosast("请手动申请权限！");
                            }
                        }
                    });
                }
            });
        }

        qmuiDialog.show();
    }

    public void showDialogLoginOut() {
        // Cancel only dismisses. Confirm clears the stored member, finishes the current activity,
        // and then starts MainActivity from that same activity reference.
        new QMUIDialog.MessageDialogBuilder(getBaseActivity())
                .setMessage(getStringRes(R.string.login_out_sure))
                .addAction(getStringRes(R.string.cansle), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, getStringRes(R.string.sure), 0,
                        new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                AccountUtils.removeLoginMember(getBaseActivity());
                                getBaseActivity().finish();
                                MainActivity.startIntent(getBaseActivity());
                            }
                        })
                .create().show();
    }

    private void showSimpleBottomSheetList() {
        // Each item uses its label as its tag, so the click handler tells them apart by comparing
        // the tag with the cansle string.
        new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                .addItem(getStringRes(R.string.mobile_on), getStringRes(R.string.mobile_on))
                .addItem(getStringRes(R.string.cansle), getStringRes(R.string.cansle))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Any tag other than the cancel label calls callService, and here that
                        // means only the mobile_on item.
                        if (!tag.equals(getString(R.string.cansle))) {
                            callService();

                        }
                    }
                })
                .build().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops AccountUtils from calling onLogin on a destroyed fragment whose
        // views are gone.
        AccountUtils.unregisterAccountListener(this);
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_set;
    }
}
