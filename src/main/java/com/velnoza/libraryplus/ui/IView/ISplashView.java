/*
 * View callback receiving a SplashBean body, plus base widget setup.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.SplashBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface ISplashView extends IBaseView {
    void initSpalshBean(SplashBean body);
}
