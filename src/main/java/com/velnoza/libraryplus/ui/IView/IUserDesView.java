/*
 * View receiving a raw ApiResponse, a resource list and a FocuseBean; initVerifyBean here takes a
 * FocuseBean, unlike the one in IVerifyView.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.FocuseBean;
import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IUserDesView  extends IBaseView
	{
		void initApiResponse(ApiResponse body);

		void initResourseListBean(ResourseListBean body);

		void initVerifyBean(FocuseBean body);
	}
