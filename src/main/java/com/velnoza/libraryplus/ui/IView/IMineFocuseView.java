/*
 * View receiving a FocuseListBean and a raw ApiResponse, plus an initNetCheck callback that takes
 * no payload.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.FocuseListBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IMineFocuseView extends IBaseView
	{
		void initNetCheck();

		void initFocuseList(FocuseListBean body);

		void initApiResponse(ApiResponse body);
	}
