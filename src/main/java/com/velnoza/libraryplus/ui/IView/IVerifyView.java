/*
 * View receiving a raw ApiResponse and, in initVerifyBean, an ApiResponse typed with VerifyBean.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.VerifyBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IVerifyView extends IBaseView
	{

		void initApiResponse(ApiResponse body);

		void initVerifyBean(ApiResponse<VerifyBean> body);
	}
