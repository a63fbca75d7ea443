/*
 * Shows the "mine" page for both signed-in and signed-out users: a header with avatar, name,
 * college line and badge, counts of published, checked and collected items, and rows that open
 * other pages. initDate caches the activity's current user and creates the MinePresent. initView
 * fills the header from the activity's userBean. initClick wires the rows, so that most of them
 * send a signed-out user to attestation or login. initWeb asks the presenter for details using the
 * stored user and library ids, and initMineDetailBean, the IMineView callback, writes those
 * details into the views. onResume compares the cached user with the activity's user by reference,
 * and on a change it redraws the header and reloads the details.
 */
package com.velnoza.libraryplus.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.MineDetailBean;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.ui.IView.IMineView;
import com.velnoza.libraryplus.ui.activity.LoaginActivity;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.BaseLoginFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MineCollegeFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MineFocuseFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MineHistoryFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MineInformationFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MinePersonFragment;
import com.velnoza.libraryplus.ui.fragment.mine.RankFragment;
import com.velnoza.libraryplus.ui.fragment.publish.PublisFragment;
import com.velnoza.libraryplus.ui.fragment.set.AppCerFragment;
import com.velnoza.libraryplus.ui.fragment.set.SetFragment;
import com.velnoza.libraryplus.ui.present.MinePresent;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 我的
 */

public class MineFragment extends BaseLoginFragment<MinePresent> implements IMineView {
    @BindView(R.id.mine_head)
    QMUIRadiusImageView mineHead;
    @BindView(R.id.mine_center)
    View mineCenter;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_qualification)
    ImageView mineQualification;
    @BindView(R.id.mine_college)
    TextView mineCollege;
    @BindView(R.id.mine_information)
    ImageView mineInformation;
    @BindView(R.id.publish_num)
    TextView publishNum;
    @BindView(R.id.public_lin)
    LinearLayout publicLin;
    @BindView(R.id.verify_num)
    TextView verifyNum;
    @BindView(R.id.verify_lin)
    LinearLayout verifyLin;
    @BindView(R.id.collect_num)
    TextView collectNum;
    @BindView(R.id.collect_lin)
    LinearLayout collectLin;
    @BindView(R.id.mine_num)
    LinearLayout mineNum;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.verifying)
    TextView verifying;
    @BindView(R.id.no_verifying)
    TextView noVerifying;
    @BindView(R.id.publish_finish)
    TextView publishFinish;
    @BindView(R.id.nopass)
    TextView nopass;
    @BindView(R.id.mine_focuce)
    LinearLayout mineFocuce;
    @BindView(R.id.mine_collect)
    LinearLayout mineCollect;
    @BindView(R.id.mine_history)
    LinearLayout mineHistory;
    @BindView(R.id.mine_set)
    LinearLayout mine_set;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.information_have)
    QMUIRoundButton informationHave;
    @BindView(R.id.mine_college_name)
    TextView mineCollegeName;
    @BindView(R.id.college_rank)
    LinearLayout collegeRank;
    @BindView(R.id.app_cer_set)
    LinearLayout appCerSet;
    /**
     * Holds the last user object this page was drawn for. onResume compares it by reference, not
     * with equals, so a sign-in, a sign-out or a new UserBean instance triggers a refresh, while
     * changes made inside the same instance do not.
     */
    private UserBean userBean = null;

    @Override
    public String setTitle() {
        return getStringRes(R.string.mine_page);
    }

    @Override
    public void initDate() {
        // Caching the user here means the first onResume after this sees no change and does not
        // run initView and initWeb a second time.
        userBean = getBaseActivity().userBean;
        // initWeb calls present directly, so the presenter has to be created here before any
        // reload can happen.
        present = new MinePresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Signed out: the default avatar is both the image and its fallback, the name shows the
        // login prompt, the college line shows the locally stored library name, and the
        // qualification badge is hidden.
        if (getBaseActivity().userBean == null) {
            ImageLoaderManager.loadImage(this, R.drawable.avatar, R.drawable.avatar, mineHead);
            mineName.setText(getStringRes(R.string.click_login));
            mineCollege.setText(getBaseActivity().getLocalLibraryName());
            mineQualification.setVisibility(View.GONE);
        } else {
            // When signed in, the user's cover image loads with the default avatar as its
            // placeholder. The college line is left unchanged here and is filled later by
            // initMineDetailBean.
            ImageLoaderManager.loadImage(this, getBaseActivity().userBean.getCoverImg(), R.drawable.avatar, mineHead);
            mineName.setText(getBaseActivity().userBean.getNickName());
            mineQualification.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initClick() {
        // Each click reads getBaseActivity().userBean again rather than the cached field, so the
        // check reflects the sign-in state at the moment of the tap. Ten rows send a signed-out
        // user to initAttestation, the name and avatar open LoaginActivity instead, and the
        // settings and rank rows open without any check.
        appCerSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    startFragment(new AppCerFragment());
                }
            }
        });
        mine_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFragment(new SetFragment());
            }
        });
        mineHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    startFragment(new MineHistoryFragment());
                }
            }
        });
        mineCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    startFragment(new MineCollegeFragment());
                }
            }
        });
        mineFocuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    startFragment(new MineFocuseFragment());
                }
            }
        });
        mineInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    startFragment(new MineInformationFragment());
                }
            }
        });
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    // The publication list opens with a different int for each row: all 0,
                    // noVerifying 1, verifying 2, publishFinish 3, nopass 4. The values do not
                    // follow the order of the rows here, so keep this mapping in step with
                    // PublisFragment when changing either side.
                    startFragment(PublisFragment.newInstenceFragment(0));
                }
            }
        });
        verifying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    startFragment(PublisFragment.newInstenceFragment(2));
                }
            }
        });
        noVerifying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    startFragment(PublisFragment.newInstenceFragment(1));
                }
            }
        });
        publishFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    startFragment(PublisFragment.newInstenceFragment(3));
                }
            }
        });
        nopass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    startFragment(PublisFragment.newInstenceFragment(4));
                }
            }
        });
        collegeRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFragment(new RankFragment());
            }
        });
        // The name and the avatar behave the same way: when signed out they start the login
        // activity rather than attestation, and when signed in they open the personal page.
        mineName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    LoaginActivity.startIntent(getBaseActivity());
                } else {
                    startFragment(new MinePersonFragment());
                }
            }
        });
        mineHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    LoaginActivity.startIntent(getBaseActivity());
                } else {
                    startFragment(new MinePersonFragment());
                }
            }
        });

    }

    public void initWeb() {
        // Details are requested only when a user is signed in. With no user nothing is requested,
        // and the numbers already on screen stay as they are.
        if (getBaseActivity().userBean != null) {
            present.initMyDetail(getBaseActivity().getLocalUserId(), getBaseActivity().getLocalLibraryId());
        }
    }

    @Override
    public void initMineDetailBean(MineDetailBean mineDetailBean) {
        // A null result is ignored, leaving every view unchanged.
        if (mineDetailBean != null) {
            // Concatenating with an empty string turns the count into text, so setText never
            // receives a bare number, which TextView would read as a string resource id.
            collectNum.setText("" + mineDetailBean.getCollectCount());
            publishNum.setText("" + mineDetailBean.getPublishCount());
            verifyNum.setText(mineDetailBean.getCheckCount() + "");
            // A rank of 0 hides the rank row entirely. Any other value shows the row, with the
            // library name and rank put into the library_rank format string; for example, rank 3
            // fills its placeholders with the library name and 3.
            if (mineDetailBean.getLibraryRank() == 0) {
                collegeRank.setVisibility(View.GONE);
            } else {
                collegeRank.setVisibility(View.VISIBLE);
                mineCollegeName.setText(String.format(getStringRes(R.string.library_rank), mineDetailBean.getLibraryName(), mineDetailBean.getLibraryRank()));
            }
            // The server's library name replaces the locally stored name that initView shows for
            // signed-out users.
            mineCollege.setText(mineDetailBean.getLibraryName() + "");
            // The informationHave marker is visible only when isHaveMessage() is true, and hidden
            // otherwise.
            informationHave.setVisibility(mineDetailBean.isHaveMessage() ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // This comparison catches three cases: null to a user (sign-in), a user to null (sign-out)
        // and one instance replaced by another. Each of these redraws the header and, when signed
        // in, reloads the details. Returning with the same instance does nothing, so the details
        // are not fetched again on every resume.
        if (userBean != getBaseActivity().userBean) {
            userBean = getBaseActivity().userBean;
            initView();
            initWeb();
        }
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine_page;
    }

    @Override
    public boolean isShowBack() {
        return false;
    }
}
