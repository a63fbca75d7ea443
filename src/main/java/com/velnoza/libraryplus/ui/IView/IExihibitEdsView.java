/*
 * View callback receiving a ResourseListBean body, plus base widget setup.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IExihibitEdsView extends IBaseView
	{
		void initResourseListBean(ResourseListBean body);
	}
