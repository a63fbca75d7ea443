/*
 * Edits one school record of the user's profile: education level, school name, entry date and
 * class. When a record is passed in through the arguments, its values fill the form, the finish
 * button sends an update and the delete link removes the record. With no record, the delete link
 * is hidden and finish adds a new one. The education level comes from a wheel picker over a fixed
 * list and the entry date from a date dialog, and both are written into text views that the
 * requests read later. Each request shows a progress dialog, toasts any message and leaves the
 * page only on a success flag.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.SchoolInforBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.ProgressDialogHandler;
import com.velnoza.libraryplus.net.subscriber.ProgressHttpSubscriber;
import com.velnoza.libraryplus.ui.adapter.ItemStringAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Arrays;
import java.util.Calendar;

public class CommiteCollegeFragment extends BaseToobarFragment {

    @BindView(R.id.qualifications)
    TextView qualifications;
    @BindView(R.id.qualifications_set)
    LinearLayout qualificationsSet;
    @BindView(R.id.colleage_name)
    EditText colleageName;
    @BindView(R.id.college_go_set)
    LinearLayout collegeGoSet;
    @BindView(R.id.college_go)
    TextView collegeGo;
    @BindView(R.id.college_class)
    EditText collegeClass;
    @BindView(R.id.finish)
    QMUIRoundButton finish;
    @BindView(R.id.delete)
    TextView delete;
    private ItemStringAdapter valuesModelMoreAdapter;
    private QMUIBottomSheet qmuiBottomValuesModelMoreSheet;
    /**
     * Null means add mode; it is set once in initDate and read by the button handlers.
     */
    private SchoolInforBean schoolInforBean;

    /**
     * Thirteen labels are shown in the picker in this order, and the position the picker reports
     * indexes straight back into this array.
     */
    String[] educationLevels = {
            "小学", "初中", "中技", "高中", "中专", "大专", "本科", "硕士", "MBA", "EMBA", "博士", "海外", "其他"
    };

    /**
     * The record is stored as a Serializable under the key schoolInforBean, which initDate reads
     * back, and passing null gives add mode.
     */
    public static CommiteCollegeFragment newInstenceFragment(SchoolInforBean schoolInforBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("schoolInforBean", schoolInforBean);
        CommiteCollegeFragment fragment = new CommiteCollegeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public String setTitle() {
        return getStringRes(R.string.person_information);
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initDate() {
        // Arguments are read here, so a fragment created without this factory also starts in add
        // mode.
        if (getArguments() != null) {
            schoolInforBean = (SchoolInforBean) getArguments().getSerializable("schoolInforBean");
        }
        if (schoolInforBean != null) {
            qualifications.setText(schoolInforBean.getEducation());
            colleageName.setText(schoolInforBean.getSchoolName());
            collegeGo.setText(schoolInforBean.getInData());
            collegeClass.setText(schoolInforBean.getClassString());
        } else {
            // With no record there is nothing to delete, so the link is hidden.
            delete.setVisibility(View.GONE);
        }

        qualificationsSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showValuesModelMoreBeanList();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard repeats the hidden-link rule, because deleteSchool reads the record's
                // id.
                if (schoolInforBean != null) {
                    deleteSchool();
                }
            }
        });

        collegeGoSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDate();
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The passed record alone decides between adding a record and updating one.
                if (schoolInforBean == null) {
                    addSchool();
                } else {
                    uploadSchool();
                }
            }
        });
    }

    private void showValuesModelMoreBeanList() {
        OptionsPickerView pvNoLinkage = new OptionsPickerBuilder(getBaseActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only one list is set, so options1 is the chosen row and the other two indexes
                // carry no choice.
                qualifications.setText(educationLevels[options1]);
            }
        })
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        pvNoLinkage.setPicker(Arrays.asList(educationLevels));
        pvNoLinkage.show();
    }

    public void showDate() {
        Calendar mCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The dialog's month is zero-based, so it is shifted by one and padded to two
                // digits. For month index 2 and day 5 the text becomes year-03-05, while index 9
                // becomes 10 and needs no padding.
                String mMonth = monthOfYear < 9 ? "0" + (monthOfYear + 1) : String.valueOf(monthOfYear + 1);
                String mDay = dayOfMonth <= 9 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                String data = String.valueOf(year) + "-" + mMonth + "-" + mDay;
                collegeGo.setText(data);
            }
        };
        // The dialog opens on today's date, not on the date already shown in the text view.
        DatePickerDialog dpd = new DatePickerDialog(getBaseActivity(), DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, listener, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }


    public void addSchool() {
        // After the subscriber come the user id, education, school name, entry date and class, all
        // read from the views at the moment of the tap, and the progress dialog is tied to the
        // host activity.
        HttpManager.getInstance().addUserSchool(new ProgressHttpSubscriber<ApiResponse>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Any server message is shown whether or not the call succeeded, and only the
                // success flag closes the page, so after a failure the form stays open for another
                // try.
                if (!TextUtils.isEmpty(response.getMessage())) {
                    getBaseActivity().showTosast(response.getMessage());
                }
                if (response.getSuccess()) {
                    popBackStack();
                }
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    getBaseActivity().showTosast(msg);
                }
            }
        }, ProgressDialogHandler.SHOW_PROGRESS_UPLOAD, getBaseActivity()), getBaseActivity().getLocalUserId(), qualifications.getText().toString(), colleageName.getText().toString(), collegeGo.getText().toString(), collegeClass.getText().toString());
    }


    public void deleteSchool() {
        // Deletes by the record's id alone and is only reached when a record was passed in.
        HttpManager.getInstance().deleteUserSchool(new ProgressHttpSubscriber<ApiResponse>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (!TextUtils.isEmpty(response.getMessage())) {
                    getBaseActivity().showTosast(response.getMessage());
                }
                if (response.getSuccess()) {
                    popBackStack();
                }
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    getBaseActivity().showTosast(msg);
                }
            }
        }, ProgressDialogHandler.SHOW_PROGRESS_UPLOAD, getBaseActivity()), schoolInforBean.getId());
    }

    public void uploadSchool() {
        // Sends the same five values as addSchool, followed by the record's id.
        HttpManager.getInstance().updateUserSchool(new ProgressHttpSubscriber<ApiResponse>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (!TextUtils.isEmpty(response.getMessage())) {
                    getBaseActivity().showTosast(response.getMessage());
                }
                if (response.getSuccess()) {
                    popBackStack();
                }
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    getBaseActivity().showTosast(msg);
                }
            }
        }, ProgressDialogHandler.SHOW_PROGRESS_UPLOAD, getBaseActivity()), getBaseActivity().getLocalUserId(), qualifications.getText().toString(), colleageName.getText().toString(), collegeGo.getText().toString(), collegeClass.getText().toString(), schoolInforBean.getId());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_commite;
    }
}
