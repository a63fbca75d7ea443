/*
 * View receiving a resource list and a banner list as separate bodies, plus an initError callback
 * that takes no payload.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.BannerListBean;
import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IFirstView extends IBaseView
	{

		void initResourseListBean(ResourseListBean body);
		void initError();
		void initBannerListBean(BannerListBean body);
	}
