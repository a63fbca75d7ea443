/*
 * View receiving a DescripBean, a raw ApiResponse and an initEmpter callback that takes no
 * payload.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.DescripBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IDescripeView extends IBaseView
	{
		void initDescripBean(DescripBean body);

		void initApiResponse(ApiResponse body);

		void initEmpter();
	}
