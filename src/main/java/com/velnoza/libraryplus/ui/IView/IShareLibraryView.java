/*
 * View with two overloads of initShareLibraryListBean, chosen at compile time by argument type:
 * ShareLibraryListBean or ReasonListBean.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.ReasonListBean;
import com.velnoza.libraryplus.module.ShareLibraryListBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IShareLibraryView extends IBaseView
	{
		void initShareLibraryListBean(ShareLibraryListBean body);

		void initShareLibraryListBean(ReasonListBean body);
	}
