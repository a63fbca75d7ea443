/*
 * View receiving a UserBean, a raw ApiResponse, a WEiXinModel, a WeixinUserModel and a CitysBean,
 * each through its own callback. The two Weixin callbacks have the same signatures as those in
 * ILoginView.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.CitysBean;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.module.WEiXinModel;
import com.velnoza.libraryplus.module.WeixinUserModel;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IPersonInforView extends IBaseView
	{
		void initPsersonInfor(UserBean body);

		void initApiResponse(ApiResponse body);

		void initWeixinToken(WEiXinModel body);

		void initWeixinUserModel(WeixinUserModel body);

		void initCitys(CitysBean body);
	}
