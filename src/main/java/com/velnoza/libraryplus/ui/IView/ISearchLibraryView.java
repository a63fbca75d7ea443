/*
 * View callback receiving a ResourseListBean body through initResourseBeanList.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface ISearchLibraryView extends IBaseView
	{
		void initResourseBeanList(ResourseListBean body);
	}
