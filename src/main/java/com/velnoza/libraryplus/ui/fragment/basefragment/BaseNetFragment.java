/*
 * Base fragment that holds a presenter set by the subclass and releases it in onDestroy when one
 * was assigned.
 */
package com.velnoza.libraryplus.ui.fragment.basefragment;

import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;

public abstract class BaseNetFragment<T extends BasePresenter> extends BaseFragment {
    public T present;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (present != null) {
            present.release();
        }
    }
}
