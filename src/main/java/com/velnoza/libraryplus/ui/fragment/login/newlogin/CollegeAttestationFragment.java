/*
 * Lets the user confirm a college and enter a reader id and password, then opens the main screen
 * with that college stored as the current library. The college comes from the newInstenceFragment
 * argument or, when there is none, from the activity's locally saved library, and its name is
 * shown on the get_edit button. Tapping that button opens a bottom sheet of colleges fetched
 * lazily through ChooseCollegePresent, whose reply arrives in initRankList. Finish and skip both
 * resolve the library by matching the button text against the fetched list, and fall back to the
 * starting college when no list has been loaded.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.module.RankBean;
import com.velnoza.libraryplus.module.RankListBean;
import com.velnoza.libraryplus.ui.IView.IChooseCollegeView;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.ui.present.ChooseCollegePresent;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class CollegeAttestationFragment extends BaseLoginFragment<ChooseCollegePresent> implements IChooseCollegeView{
    @BindView(R.id.get_edit)
    QMUIRoundButton getEdit;
    @BindView(R.id.readId_edit)
    EditText readIdEdit;
    @BindView(R.id.readId_edit_pd)
    EditText readIdEditPd;
    @BindView(R.id.finish)
    QMUIRoundButton finish;
    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.login_question)
    TextView loginQuestion;
    /**
     * College used when no list has been fetched; set once in initDate.
     */
    private RankBean college;
    /**
     * Colleges from the presenter; stays null until a successful non-empty reply, and while null
     * the next tap on get_edit triggers a fetch.
     */
    private List<RankBean> rankBeanList;


    /**
     * The college travels as a Serializable under the key college, which initDate reads back.
     */
    public static CollegeAttestationFragment newInstenceFragment(RankBean college){
        Bundle bundle=new Bundle();
        bundle.putSerializable("college",college);
        CollegeAttestationFragment collegePwdAuth=new CollegeAttestationFragment();
        collegePwdAuth.setArguments(bundle);
        return collegePwdAuth;
    }
    @Override
    public void initView() {

    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.attestation);
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initDate() {
        topbar.setBackgroundDividerEnabled(false);
        // Without arguments, the college is rebuilt from the activity's locally saved library name
        // and id.
        if (getArguments()!=null){
            college= (RankBean) getArguments().getSerializable("college");
        }else {
            college=new RankBean();
            college.setName(getBaseActivity().getLocalLibraryName());
            college.setId(getBaseActivity().getLocalLibraryId());
        }

        // An empty name leaves the button with its layout text.
        if(!TextUtils.isEmpty(college.getName())){
            getEdit.setText(college.getName());
        }

        // The presenter is created only after college is resolved, and init() is called on it
        // before any fetch.
        present=new ChooseCollegePresent(getBaseFragmentActivity(),this);
        present.init();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_choose;
    }

    @Override
    public void initClick() {
        getEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSimpleBottomSheetList();
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both reader fields must be non-empty; each empty one shows its own message and
                // stops before anything is stored.
                if(TextUtils.isEmpty(readIdEdit.getText().toString())){
                    getBaseActivity().showTosast(getStringRes(R.string.readId));
                    return;
                }
                if(TextUtils.isEmpty(readIdEditPd.getText().toString())){
                    getBaseActivity().showTosast(getStringRes(R.string.readId_pd));
                    return;
                }
                // With a list loaded, the library is found by exact name equality with the button
                // text, which holds either the starting name or a name picked from the sheet. If
                // nothing matches, nothing is written and the stored library stays as it was, yet
                // the main screen still opens.
                if(rankBeanList!=null&&rankBeanList.size()>0){
                    for (RankBean bean:rankBeanList){
                        if (getEdit.getText().toString().equals(bean.getName())){
                            getBaseActivity().libraryId = bean.getId();
                            getBaseActivity().libraryName = bean.getName();
                            // The name and the id both go into AppConfigUtil, as a college choice
                            // stores them.
                            AppConfigUtil.setLibraryName(getBaseActivity(),getBaseActivity().libraryName);
                            AppConfigUtil.setLibraryId(getBaseActivity(),getBaseActivity().libraryId);
                            break;
                        }
                    }
                }else {
                    getBaseActivity().libraryId = college.getId();
                    getBaseActivity().libraryName = college.getName();
                    AppConfigUtil.setLibraryName(getBaseActivity(),getBaseActivity().libraryName);
                    AppConfigUtil.setLibraryId(getBaseActivity(),getBaseActivity().libraryId);
                }
                startFragmentAndDestroyCurrent(new MainFragment());
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip resolves and stores the library the same way as finish, but without
                // checking the reader fields.
                if(rankBeanList!=null&&rankBeanList.size()>0){
                    for (RankBean bean:rankBeanList){
                        if (getEdit.getText().toString().equals(bean.getName())){
                            getBaseActivity().libraryId = bean.getId();
                            getBaseActivity().libraryName = bean.getName();
                            AppConfigUtil.setLibraryName(getBaseActivity(),getBaseActivity().libraryName);
                            AppConfigUtil.setLibraryId(getBaseActivity(),getBaseActivity().libraryId);
                            break;
                        }
                    }
                }else {
                    getBaseActivity().libraryId = college.getId();
                    getBaseActivity().libraryName = college.getName();
                    AppConfigUtil.setLibraryName(getBaseActivity(),getBaseActivity().libraryName);
                    AppConfigUtil.setLibraryId(getBaseActivity(),getBaseActivity().libraryId);
                }
                startFragmentAndDestroyCurrent(new MainFragment());
            }
        });
        loginQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuesiotnBottomSheetList();
            }
        });
    }

    private void showQuesiotnBottomSheetList() {
        new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                .addItem(getStringRes(R.string.mobile_on),getStringRes(R.string.mobile_on))
                .addItem(getStringRes(R.string.cansle),getStringRes(R.string.cansle))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Any item except the one tagged with the cansle string starts
                        // callService().
                        if(!tag.equals(getString(R.string.cansle))){
                            callService();

                        }
                    }
                })
                .build()
                .show();
    }

    private void showSimpleBottomSheetList() {
        // On first use no list exists yet, so this only asks the presenter to fetch; initRankList
        // stores the reply and calls back here to show the sheet.
        if(rankBeanList==null){
            present.iniChooseCollege();
            return;
        }
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this.getActivity());
        for (int i=0;i<rankBeanList.size();i++){
            // Items are added by college name, in list order.
            builder.addItem(rankBeanList.get(i).getName());
        }
        builder.setTitleBottom("取消");
        builder .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();;
                        // A tag equal to the same literal passed to setTitleBottom leaves the
                        // button text unchanged; any other tag replaces it.
                        if (!tag.equals("取消"))
                            getEdit.setText(tag);
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden through readIdEdit only when it is currently visible.
        if (QMUIKeyboardHelper.isKeyboardVisible(getBaseActivity())) {
            QMUIKeyboardHelper.hideKeyboard(readIdEdit);
        }
    }

    @Override
    public void initRankList(RankListBean bean) {
        // A failed or empty reply is ignored: rankBeanList keeps its value and no sheet opens.
        if(bean.isIsSuccess()&&bean.getData()!=null&&bean.getData().size()>0){
            rankBeanList=  bean.getData();
            showSimpleBottomSheetList();
        }
    }


}
