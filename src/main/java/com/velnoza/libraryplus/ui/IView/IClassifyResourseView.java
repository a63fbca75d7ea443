/*
 * View receiving a classify list and a resource list as separate bodies, plus an initError
 * callback that takes no payload.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IClassifyResourseView  extends IBaseView
	{
		void initClassifyList(ClassifyListBean body);

		void initResourseListBean(ResourseListBean body);

		void initError();
	}
