// Stand-in for BGA base adapter (cn.bingoogolapple.baseadapter): row click listener, given the data position.
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
