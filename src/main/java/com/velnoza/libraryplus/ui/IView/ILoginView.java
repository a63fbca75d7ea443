/*
 * View with two callbacks that take a UserBean, initLogin and initWeixinUser. It also receives a
 * WEiXinModel token, a WeixinUserModel and a rank list, each through its own method.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.RankListBean;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.module.WEiXinModel;
import com.velnoza.libraryplus.module.WeixinUserModel;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface ILoginView extends IBaseView
	{

		void initLogin(UserBean body);

		void initWeixinToken(WEiXinModel body);

		void initWeixinUser(UserBean body);

		void initWeixinUserModel(WeixinUserModel body);

		void initRankList(RankListBean body);
	}
