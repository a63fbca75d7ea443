/*
 * Attaches the school form's eight views to the fragment's fields after the toolbar binding runs,
 * and clears them before handing unbind back to the toolbar binding.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment_ViewBinding;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CommiteCollegeFragment_ViewBinding extends BaseToobarFragment_ViewBinding {
  private CommiteCollegeFragment target;

  @UiThread
  public CommiteCollegeFragment_ViewBinding(CommiteCollegeFragment target, View source) {
    // The parent binds the shared toolbar views first, and the form lookups then run against the
    // same root view.
    super(target, source);

    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.qualifications = Utils.findRequiredViewAsType(source, R.id.qualifications, "field 'qualifications'", TextView.class);
    target.qualificationsSet = Utils.findRequiredViewAsType(source, R.id.qualifications_set, "field 'qualificationsSet'", LinearLayout.class);
    target.colleageName = Utils.findRequiredViewAsType(source, R.id.colleage_name, "field 'colleageName'", EditText.class);
    target.collegeGoSet = Utils.findRequiredViewAsType(source, R.id.college_go_set, "field 'collegeGoSet'", LinearLayout.class);
    target.collegeGo = Utils.findRequiredViewAsType(source, R.id.college_go, "field 'collegeGo'", TextView.class);
    target.collegeClass = Utils.findRequiredViewAsType(source, R.id.college_class, "field 'collegeClass'", EditText.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", QMUIRoundButton.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  public void unbind() {
    CommiteCollegeFragment target = this.target;
    // Unbinding twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qualifications = null;
    target.qualificationsSet = null;
    target.colleageName = null;
    target.collegeGoSet = null;
    target.collegeGo = null;
    target.collegeClass = null;
    target.finish = null;
    target.delete = null;

    // The parent clears its own views last, after this class has dropped its references.
    super.unbind();
  }
}
