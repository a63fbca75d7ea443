// Stand-in for Android-PickerView (com.bigkoo.pickerview): receives the chosen option's index (one column, so
// options2 and options3 are 0; v is null).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
