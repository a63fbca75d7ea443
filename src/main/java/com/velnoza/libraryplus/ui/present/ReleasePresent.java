/*
 * Presenter bound to an IReleaseView that adds nothing beyond the context and view it passes to
 * BasePresenter.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;

import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IReleaseView;

public class ReleasePresent extends BasePresenter<IReleaseView> {
    public ReleasePresent(Context context, IReleaseView iView) {
        super(context, iView);
    }
}
