/*
 * ButterKnife binding for the profile page. The constructor first lets the base binding bind the
 * shared list views, then looks up each of the seven header views by id and assigns it to the
 * fragment's fields. unbind clears those fields and then the base ones. findRequiredViewAsType
 * throws when a view is missing from the layout or has another type, so the layout and the field
 * types must match.
 */
package com.velnoza.libraryplus.ui.fragment.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class PersonPageFragment_ViewBinding extends ABasePageRecycleFragment_ViewBinding {
  private PersonPageFragment target;

  @UiThread
  public PersonPageFragment_ViewBinding(PersonPageFragment target, View source) {
    // The superclass binds first so the inherited list fields exist before the header fields are
    // set.
    super(target, source);

    this.target = target;

    target.personPageImage = Utils.findRequiredViewAsType(source, R.id.person_page_image, "field 'personPageImage'", QMUIRadiusImageView.class);
    target.personPageName = Utils.findRequiredViewAsType(source, R.id.person_page_name, "field 'personPageName'", TextView.class);
    target.personPageCollege = Utils.findRequiredViewAsType(source, R.id.person_page_college, "field 'personPageCollege'", TextView.class);
    target.personPagePublishNum = Utils.findRequiredViewAsType(source, R.id.person_page_publish_num, "field 'personPagePublishNum'", TextView.class);
    target.personPageVerifyNum = Utils.findRequiredViewAsType(source, R.id.person_page_verify_num, "field 'personPageVerifyNum'", TextView.class);
    target.focuce = Utils.findRequiredViewAsType(source, R.id.focuce, "field 'focuce'", TextView.class);
    target.focuceContain = Utils.findRequiredViewAsType(source, R.id.focuce_contain, "field 'focuceContain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PersonPageFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personPageImage = null;
    target.personPageName = null;
    target.personPageCollege = null;
    target.personPagePublishNum = null;
    target.personPageVerifyNum = null;
    target.focuce = null;
    target.focuceContain = null;

    super.unbind();
  }
}
