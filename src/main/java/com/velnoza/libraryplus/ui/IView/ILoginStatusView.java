/*
 * View receiving a UserBean through initLogin, plus an initLoginNet callback that takes no
 * payload.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface ILoginStatusView extends IBaseView
	{
		void initLogin(UserBean body);

		void initLoginNet();

	}
