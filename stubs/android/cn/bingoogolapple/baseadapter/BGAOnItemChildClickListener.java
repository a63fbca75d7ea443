// Stand-in for BGA base adapter (cn.bingoogolapple.baseadapter): click listener for views inside a row, given the data position.
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
