/*
 * View receiving a classify list and an exhibit list separately, plus an initError callback that
 * takes no payload.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.ExihibitListBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IExihibitResourseView extends IBaseView
	{
		void initClassifyList(ClassifyListBean body);

		void initExihibitListBean(ExihibitListBean body);
		void initError();
	}
